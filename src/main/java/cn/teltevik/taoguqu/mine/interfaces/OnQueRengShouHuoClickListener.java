/*
 * Callback that reports a click on an item by its int position.
 */
package cn.teltevik.taoguqu.mine.interfaces;

/**
 * 功能描述: 确认收货
 */

public interface OnQueRengShouHuoClickListener {
    void onQueRengShouHuoClick(int position);
}
