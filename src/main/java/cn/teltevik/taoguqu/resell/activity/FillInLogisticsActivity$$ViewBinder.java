/*
 * Binds every view field of FillInLogisticsActivity to its view in the inflated layout, and clears
 * those fields again when the activity is torn down. ButterKnife calls bind when the activity
 * calls ButterKnife.bind, and unbind when it calls ButterKnife.unbind. Each entry pairs a layout
 * ID with one field. The quoted field name is used only to build the error message for a failed
 * lookup or cast.
 */
package cn.teltevik.taoguqu.resell.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

/**
 * The type bound T keeps this binder usable for FillInLogisticsActivity and its subclasses, and it
 * lets the code assign the package-visible fields directly without reflection.
 */
public class FillInLogisticsActivity$$ViewBinder<T extends cn.teltevik.taoguqu.resell.activity.FillInLogisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view = finder.findRequiredView(source, R.id.ed_ordernum, "field 'edOrdernum'");
    target.edOrdernum = finder.castView(view, R.id.ed_ordernum, "field 'edOrdernum'");
    view = finder.findRequiredView(source, R.id.tv_log_company, "field 'tvLogCompany'");
    target.tvLogCompany = finder.castView(view, R.id.tv_log_company, "field 'tvLogCompany'");
    view = finder.findRequiredView(source, R.id.iv_add_video, "field 'ivAddVideo'");
    target.ivAddVideo = finder.castView(view, R.id.iv_add_video, "field 'ivAddVideo'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh'");
    target.ivRefresh = finder.castView(view, R.id.iv_refresh, "field 'ivRefresh'");
    view = finder.findRequiredView(source, R.id.fl_error, "field 'flError'");
    target.flError = finder.castView(view, R.id.fl_error, "field 'flError'");
    view = finder.findRequiredView(source, R.id.ll_samecity, "field 'llSamecity'");
    target.llSamecity = finder.castView(view, R.id.ll_samecity, "field 'llSamecity'");
    view = finder.findRequiredView(source, R.id.ll_choose_log, "field 'llChooseLog'");
    target.llChooseLog = finder.castView(view, R.id.ll_choose_log, "field 'llChooseLog'");
    view = finder.findRequiredView(source, R.id.tv_see_eg, "field 'tvSeeEg'");
    target.tvSeeEg = finder.castView(view, R.id.tv_see_eg, "field 'tvSeeEg'");
    view = finder.findRequiredView(source, R.id.btn_record, "field 'btnRecord'");
    target.btnRecord = finder.castView(view, R.id.btn_record, "field 'btnRecord'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order, so the activity holds no
   * references to views after unbinding. Any code that reads these fields after onDestroy will get
   * null.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.edOrdernum = null;
    target.tvLogCompany = null;
    target.ivAddVideo = null;
    target.btnCommit = null;
    target.flContent = null;
    target.ivRefresh = null;
    target.flError = null;
    target.llSamecity = null;
    target.llChooseLog = null;
    target.tvSeeEg = null;
    target.btnRecord = null;
  }
}
