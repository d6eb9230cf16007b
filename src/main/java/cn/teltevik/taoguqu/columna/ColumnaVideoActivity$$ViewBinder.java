/*
 * Binds the twelve @Bind fields of ColumnaVideoActivity. bind looks up each id in source through
 * the Finder, which fails if the view is missing, casts it to the field's type, and stores it on
 * the target. unbind sets the same twelve fields back to null, so the activity stops holding the
 * views.
 */
package cn.teltevik.taoguqu.columna;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

/**
 * The type parameter lets this binder serve ColumnaVideoActivity and any subclass of it.
 */
public class ColumnaVideoActivity$$ViewBinder<T extends ColumnaVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_maintitle, "field 'tvMaintitle'");
    // castView casts to the type of the field being assigned, so the field's declared type must
    // match the view in the layout.
    target.tvMaintitle = finder.castView(view, R.id.tv_maintitle, "field 'tvMaintitle'");
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civHead'");
    target.civHead = finder.castView(view, R.id.civ_head, "field 'civHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.iv_add_guanzhun, "field 'ivAddGuanzhun'");
    target.ivAddGuanzhun = finder.castView(view, R.id.iv_add_guanzhun, "field 'ivAddGuanzhun'");
    view = finder.findRequiredView(source, R.id.rv_head, "field 'rvHead'");
    target.rvHead = finder.castView(view, R.id.rv_head, "field 'rvHead'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    view = finder.findRequiredView(source, R.id.ll_zan, "field 'llZan'");
    target.llZan = finder.castView(view, R.id.ll_zan, "field 'llZan'");
    view = finder.findRequiredView(source, R.id.iv_meg, "field 'ivMeg'");
    target.ivMeg = finder.castView(view, R.id.iv_meg, "field 'ivMeg'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.rl_msg, "field 'rlMsg'");
    target.rlMsg = finder.castView(view, R.id.rl_msg, "field 'rlMsg'");
    view = finder.findRequiredView(source, R.id.show_time, "field 'show_time'");
    target.show_time = finder.castView(view, R.id.show_time, "field 'show_time'");
  }

  @Override
  public void unbind(T target) {
    // This list must name exactly the fields assigned in bind. A field added there and not cleared
    // here stays attached to its view after unbind.
    target.tvMaintitle = null;
    target.civHead = null;
    target.tvName = null;
    target.tvDesc = null;
    target.ivAddGuanzhun = null;
    target.rvHead = null;
    target.llShare = null;
    target.llZan = null;
    target.ivMeg = null;
    target.tvContent = null;
    target.rlMsg = null;
    target.show_time = null;
  }
}
