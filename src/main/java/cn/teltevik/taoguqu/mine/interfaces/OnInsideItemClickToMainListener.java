/*
 * Callback that reports one click with two ints, position and insidePosition.
 */
package cn.teltevik.taoguqu.mine.interfaces;

public interface OnInsideItemClickToMainListener {
    void onInsideItemClickToMain(int position, int insidePosition);
}
