/*
 * Callback reporting a click on a list item by its position.
 */
package cn.teltevik.taoguqu.mine.interfaces;

public interface OnItemClickListener {
    void onItemClick(int position);
}
