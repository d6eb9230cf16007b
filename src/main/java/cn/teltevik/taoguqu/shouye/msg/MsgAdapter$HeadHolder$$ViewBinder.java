/*
 * Binds the header row's views for MsgAdapter.HeadHolder. bind looks up each of the eighteen ids
 * in the inflated layout and stores it, cast to the field's type, in the matching field; unbind
 * clears the same fields. ButterKnife.bind in the HeadHolder constructor relies on this class, so
 * the ids here must stay in step with the @Bind fields and the header layout.
 */
package cn.teltevik.taoguqu.shouye.msg;

import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class MsgAdapter$HeadHolder$$ViewBinder<T extends MsgAdapter.HeadHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, and the quoted field description
   * appears in its error message.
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
    // myLog, myInter and myGuyu are the three clickable row containers whose ids
    // MesageFragment.onClick switches on.
    view = finder.findRequiredView(source, R.id.my_log, "field 'myLog'");
    target.myLog = finder.castView(view, R.id.my_log, "field 'myLog'");
    view = finder.findRequiredView(source, R.id.in, "field 'in'");
    target.in = finder.castView(view, R.id.in, "field 'in'");
    view = finder.findRequiredView(source, R.id.intv, "field 'intv'");
    target.intv = finder.castView(view, R.id.intv, "field 'intv'");
    view = finder.findRequiredView(source, R.id.ic_con, "field 'icCon'");
    target.icCon = finder.castView(view, R.id.ic_con, "field 'icCon'");
    view = finder.findRequiredView(source, R.id.ic_jt, "field 'icJt'");
    target.icJt = finder.castView(view, R.id.ic_jt, "field 'icJt'");
    view = finder.findRequiredView(source, R.id.ic_num, "field 'icNum'");
    target.icNum = finder.castView(view, R.id.ic_num, "field 'icNum'");
    view = finder.findRequiredView(source, R.id.my_inter, "field 'myInter'");
    target.myInter = finder.castView(view, R.id.my_inter, "field 'myInter'");
    view = finder.findRequiredView(source, R.id.xx, "field 'xx'");
    target.xx = finder.castView(view, R.id.xx, "field 'xx'");
    view = finder.findRequiredView(source, R.id.xxtv, "field 'xxtv'");
    target.xxtv = finder.castView(view, R.id.xxtv, "field 'xxtv'");
    view = finder.findRequiredView(source, R.id.xx_con, "field 'xxCon'");
    target.xxCon = finder.castView(view, R.id.xx_con, "field 'xxCon'");
    // The count badge of the third row, which the adapter shows or hides from is_aboutus.
    view = finder.findRequiredView(source, R.id.tv_aboutus_num, "field 'tvAboutusNum'");
    target.tvAboutusNum = finder.castView(view, R.id.tv_aboutus_num, "field 'tvAboutusNum'");
    view = finder.findRequiredView(source, R.id.xx_jt, "field 'xxJt'");
    target.xxJt = finder.castView(view, R.id.xx_jt, "field 'xxJt'");
    view = finder.findRequiredView(source, R.id.my_guyu, "field 'myGuyu'");
    target.myGuyu = finder.castView(view, R.id.my_guyu, "field 'myGuyu'");
  }

  /**
   * Sets every field bound above back to null, so the holder no longer references the views.
   */
  @Override public void unbind(T target) {
    target.lg = null;
    target.lgtv = null;
    target.lgCon = null;
    target.lgJt = null;
    target.lgNum = null;
    target.myLog = null;
    target.in = null;
    target.intv = null;
    target.icCon = null;
    target.icJt = null;
    target.icNum = null;
    target.myInter = null;
    target.xx = null;
    target.xxtv = null;
    target.xxCon = null;
    target.tvAboutusNum = null;
    target.xxJt = null;
    target.myGuyu = null;
  }
}
