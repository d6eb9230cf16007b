/*
 * Single-method callback whose only data is the clicked item's int position.
 */
package cn.teltevik.taoguqu.mine.interfaces;

/**
 * 功能描述: 取消鉴定
 */

public interface OnQuXiaoJianDingClickListener {
    void onQuXiaoJianDingClick(int position);
}
