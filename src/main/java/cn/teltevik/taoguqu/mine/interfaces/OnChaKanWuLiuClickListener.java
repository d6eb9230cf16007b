/*
 * Single-method callback that reports a click by its int position.
 */
package cn.teltevik.taoguqu.mine.interfaces;

/**
 * 功能描述: 查看物流
 */

public interface OnChaKanWuLiuClickListener {
    void onChaKanWuLiuClick(int position);
}
