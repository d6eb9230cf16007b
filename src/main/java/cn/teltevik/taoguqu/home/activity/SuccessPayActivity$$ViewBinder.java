/*
 * Looks up each of nine views of a SuccessPayActivity by resource id and stores it in the matching
 * field, and clears those fields again on unbind. bind must run before the activity touches any of
 * these fields. unbind sets them back to null so the target no longer holds the views.
 */
package cn.teltevik.taoguqu.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class SuccessPayActivity$$ViewBinder<T extends SuccessPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws rather than returning null when an id is absent from source. castView
   * converts the found view to the field's declared type and also throws on a mismatch. A layout
   * lacking one of these ids, or holding a different widget type, therefore stops binding at that
   * step, and the quoted string names the field in the error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_shouhuoren, "field 'tvShouhuoren'");
    target.tvShouhuoren = finder.castView(view, R.id.tv_shouhuoren, "field 'tvShouhuoren'");
    view = finder.findRequiredView(source, R.id.ll_up, "field 'llUp'");
    target.llUp = finder.castView(view, R.id.ll_up, "field 'llUp'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.tv_shouhuodizhi, "field 'tvShouhuodizhi'");
    target.tvShouhuodizhi = finder.castView(view, R.id.tv_shouhuodizhi, "field 'tvShouhuodizhi'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view = finder.findRequiredView(source, R.id.tv_chakandingdan, "field 'tvChakandingdan'");
    target.tvChakandingdan = finder.castView(view, R.id.tv_chakandingdan, "field 'tvChakandingdan'");
    view = finder.findRequiredView(source, R.id.tv_backhome, "field 'tvBackhome'");
    target.tvBackhome = finder.castView(view, R.id.tv_backhome, "field 'tvBackhome'");
  }

  /**
   * Nulls exactly the nine fields that bind set, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvShouhuoren = null;
    target.llUp = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvShouhuodizhi = null;
    target.rlAddress = null;
    target.tvChakandingdan = null;
    target.tvBackhome = null;
  }
}
