/*
 * Single-method callback receiving the int position of the item that was clicked.
 */
package cn.teltevik.taoguqu.mine.interfaces;

/**
 * 功能描述: 去评价
 */

public interface OnQuPingJiaClickListener {
    void onQuPingJiaClick(int position);
}
