/*
 * Callback for onButtonThreeClick, passing the int position of the item concerned.
 */
package cn.teltevik.taoguqu.mine.interfaces;

public interface OnItemButtonThreeClickListener {
    void onButtonThreeClick(int position);
}
