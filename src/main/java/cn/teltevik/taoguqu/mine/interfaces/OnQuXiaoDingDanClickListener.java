/*
 * Callback that reports which item was clicked through one int position argument.
 */
package cn.teltevik.taoguqu.mine.interfaces;

/**
 * 功能描述: 取消订单
 */

public interface OnQuXiaoDingDanClickListener {
    void onQuXiaoDingDanClick(int position);
}
