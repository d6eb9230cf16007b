/*
 * Fills FailPayActivity's three view fields from the layout views with matching ids when
 * ButterKnife.bind runs, and clears them in unbind. Each lookup goes through findRequiredView and
 * then castView, so a missing id or a view of another type makes bind fail, naming the quoted
 * field.
 */
package cn.teltevik.taoguqu.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class FailPayActivity$$ViewBinder<T extends cn.teltevik.taoguqu.home.activity.FailPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.fl_chongxinzhifu, "field 'flChongxinzhifu'");
    target.flChongxinzhifu = (FrameLayout) finder.castView(view, R.id.fl_chongxinzhifu, "field 'flChongxinzhifu'");
    view = finder.findRequiredView(source, R.id.fl_chakandingdan, "field 'flChakandingdan'");
    target.flChakandingdan = (FrameLayout) finder.castView(view, R.id.fl_chakandingdan, "field 'flChakandingdan'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views; the activity must not use them after unbind.
    target.ivBack = null;
    target.flChongxinzhifu = null;
    target.flChakandingdan = null;
  }
}
