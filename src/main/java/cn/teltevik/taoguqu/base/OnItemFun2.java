/*
 * Callback that receives two values of separate types in one click call.
 */
package cn.teltevik.taoguqu.base;

public interface OnItemFun2<T,U> {
    void click(T t, U u);
}
