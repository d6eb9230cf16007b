/*
 * Binds the six views of a conversation row into MsgAdapter.MessageHold and clears them in unbind.
 * The ids match those of the first header row, so the item layout must define all six.
 */
package cn.teltevik.taoguqu.shouye.msg;

import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class MsgAdapter$MessageHold$$ViewBinder<T extends MsgAdapter.MessageHold> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails if its id is missing from the item layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lg, "field 'lg'");
    target.lg = finder.castView(view, R.id.lg, "field 'lg'");
    view = finder.findRequiredView(source, R.id.lgtv, "field 'lgtv'");
    target.lgtv = finder.castView(view, R.id.lgtv, "field 'lgtv'");
    view = finder.findRequiredView(source, R.id.lg_con, "field 'lgCon'");
    target.lgCon = finder.castView(view, R.id.lg_con, "field 'lgCon'");
    view = finder.findRequiredView(source, R.id.lg_jt, "field 'lgJt'");
    target.lgJt = finder.castView(view, R.id.lg_jt, "field 'lgJt'");
    view = finder.findRequiredView(source, R.id.lg_num, "field 'lgNum'");
    target.lgNum = finder.castView(view, R.id.lg_num, "field 'lgNum'");
    view = finder.findRequiredView(source, R.id.my_log, "field 'myLog'");
    target.myLog = finder.castView(view, R.id.my_log, "field 'myLog'");
  }

  /**
   * Nulls the same six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.lg = null;
    target.lgtv = null;
    target.lgCon = null;
    target.lgJt = null;
    target.lgNum = null;
    target.myLog = null;
  }
}
