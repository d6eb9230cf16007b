/*
 * Callback that passes the position of the clicked item as an int.
 */
package cn.teltevik.taoguqu.mine.interfaces;

/**
 * 功能描述: 提醒发货
 */

public interface OnTiXingFaHuoClickListener {
    void onTiXingFaHuoClick(int position);
}
