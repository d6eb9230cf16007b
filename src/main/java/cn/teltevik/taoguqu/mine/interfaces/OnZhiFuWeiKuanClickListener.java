/*
 * Callback that reports which item was clicked through one int position argument.
 */
package cn.teltevik.taoguqu.mine.interfaces;

/**
 * 功能描述: 支付尾款
 */

public interface OnZhiFuWeiKuanClickListener {
    void onZhiFuWeiKuanClick(int position);
}
