/*
 * Callback that receives the int position of the item behind the click.
 */
package cn.teltevik.taoguqu.mine.interfaces;

/**
 * 功能描述: 去支付
 */

public interface OnQuZhiFuClickListener {
    void onQuZhiFuClick(int position);
}
