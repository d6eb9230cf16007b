/*
 * Callback that hands its implementer the int position of a clicked item.
 */
package cn.teltevik.taoguqu.mine.interfaces;

public interface OnInsideItemClickListener {
    void onInsideItemClick(int position);
}
