/*
 * Wires the refund activity's seventeen view fields to views in its layout and clears them again.
 * bind looks up each id through the Finder as a required view, then casts it to the declared type
 * of the field it is assigned to. unbind nulls the same seventeen fields. The two methods' field
 * lists must stay in step: a field set in bind but left out of unbind keeps its view reachable
 * after unbinding.
 */
package cn.teltevik.taoguqu.resell.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class ApplyRefundActvity$$ViewBinder<T extends ApplyRefundActvity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches; when the activity calls ButterKnife.bind(this), that
   * is the activity itself. findRequiredView fails if an id is missing from the layout, and the
   * quoted text names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup, so each castView must follow its own
    // findRequiredView before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.ll_thing_desc, "field 'llThingDesc'");
    target.llThingDesc = finder.castView(view, R.id.ll_thing_desc, "field 'llThingDesc'");
    view = finder.findRequiredView(source, R.id.tv_cate, "field 'tvCate'");
    target.tvCate = finder.castView(view, R.id.tv_cate, "field 'tvCate'");
    view = finder.findRequiredView(source, R.id.ll_choose_cate, "field 'llChooseCate'");
    target.llChooseCate = finder.castView(view, R.id.ll_choose_cate, "field 'llChooseCate'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.ll_fill_reason, "field 'llFillReason'");
    target.llFillReason = finder.castView(view, R.id.ll_fill_reason, "field 'llFillReason'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.ed_notice, "field 'edNotice'");
    target.edNotice = finder.castView(view, R.id.ed_notice, "field 'edNotice'");
    view = finder.findRequiredView(source, R.id.tv_see_eg, "field 'tvSeeEg'");
    target.tvSeeEg = finder.castView(view, R.id.tv_see_eg, "field 'tvSeeEg'");
    view = finder.findRequiredView(source, R.id.iv_add_video, "field 'ivAddVideo'");
    target.ivAddVideo = finder.castView(view, R.id.iv_add_video, "field 'ivAddVideo'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh'");
    target.ivRefresh = finder.castView(view, R.id.iv_refresh, "field 'ivRefresh'");
    view = finder.findRequiredView(source, R.id.fl_error, "field 'flError'");
    target.flError = finder.castView(view, R.id.fl_error, "field 'flError'");
    // btnRecord has to be bound here because the activity sets its visibility right after
    // ButterKnife.bind returns.
    view = finder.findRequiredView(source, R.id.btn_record, "field 'btnRecord'");
    target.btnRecord = finder.castView(view, R.id.btn_record, "field 'btnRecord'");
  }

  /**
   * Called through ButterKnife.unbind from the activity's onDestroy. After it runs, every bound
   * field reads as null, so callbacks that arrive later must not touch these views.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.ivPic = null;
    target.tvDesc = null;
    target.llThingDesc = null;
    target.tvCate = null;
    target.llChooseCate = null;
    target.tvReason = null;
    target.llFillReason = null;
    target.tvPrice = null;
    target.edNotice = null;
    target.tvSeeEg = null;
    target.ivAddVideo = null;
    target.btnCommit = null;
    target.ivRefresh = null;
    target.flError = null;
    target.btnRecord = null;
  }
}
