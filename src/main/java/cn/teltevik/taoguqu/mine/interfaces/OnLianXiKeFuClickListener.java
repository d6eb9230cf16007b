/*
 * Callback that passes the int position of the clicked item to its implementer.
 */
package cn.teltevik.taoguqu.mine.interfaces;

/**
 * 功能描述: 联系客服
 */

public interface OnLianXiKeFuClickListener {
    void onLianXiKeFuClick(int position);
}
