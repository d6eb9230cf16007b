/*
 * Callback that receives a single item of type T through onclick.
 */
package cn.teltevik.taoguqu.base;

public interface OnItemListener<T> {
    void onclick(T t);
}
