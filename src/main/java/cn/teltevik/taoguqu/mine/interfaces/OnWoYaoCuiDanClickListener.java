/*
 * Callback that hands the int position of a clicked item to its implementer.
 */
package cn.teltevik.taoguqu.mine.interfaces;

/**
 * 功能描述: 我要催单
 */

public interface OnWoYaoCuiDanClickListener {
    void onWoYaoCuiDanClick(int position);
}
