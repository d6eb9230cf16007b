/*
 * Single-method callback that reports a click by the item's int position.
 */
package cn.teltevik.taoguqu.mine.interfaces;

/**
 * 功能描述: 完成鉴定
 */

public interface OnWanChengJianDingClickListener {
    void onWanChengJianDingClick(int position);
}
