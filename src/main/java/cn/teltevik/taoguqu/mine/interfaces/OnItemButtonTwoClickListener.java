/*
 * Callback for onButtonTwoClick, passing the int position of the item concerned.
 */
package cn.teltevik.taoguqu.mine.interfaces;

public interface OnItemButtonTwoClickListener {
    void onButtonTwoClick(int position);
}
