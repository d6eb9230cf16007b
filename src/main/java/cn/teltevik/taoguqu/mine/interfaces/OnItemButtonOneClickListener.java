/*
 * Callback reporting a click on an item's first button by position.
 */
package cn.teltevik.taoguqu.mine.interfaces;

public interface OnItemButtonOneClickListener {
    void onButtonOneClick(int position);
}
