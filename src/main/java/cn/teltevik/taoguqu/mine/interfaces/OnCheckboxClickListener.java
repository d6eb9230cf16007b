/*
 * Callback contract that receives the list position of a checkbox that was clicked.
 */
package cn.teltevik.taoguqu.mine.interfaces;

/**
 * 监听多选框选择与否的回调接口
 */
public interface OnCheckboxClickListener {

  void onCheckboxClick(int position);

}
