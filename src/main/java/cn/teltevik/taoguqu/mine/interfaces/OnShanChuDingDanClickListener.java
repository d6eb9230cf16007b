/*
 * Single-method callback giving the implementer the clicked item's int position.
 */
package cn.teltevik.taoguqu.mine.interfaces;

/**
 * 功能描述: 删除订单
 */

public interface OnShanChuDingDanClickListener {
    void onShanChuDingDanClick(int position);
}
