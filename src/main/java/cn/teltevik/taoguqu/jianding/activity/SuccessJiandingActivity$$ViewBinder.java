/*
 * Connects the success screen's two buttons to their layout ids in bind and sets both fields back
 * to null in unbind. Both lookups are required views.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class SuccessJiandingActivity$$ViewBinder<T extends SuccessJiandingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_chakandingdan, "field 'tvChakandingdan'");
    target.tvChakandingdan = finder.castView(view, R.id.tv_chakandingdan, "field 'tvChakandingdan'");
    view = finder.findRequiredView(source, R.id.tv_fanhuishouye, "field 'tvFanhuishouye'");
    target.tvFanhuishouye = finder.castView(view, R.id.tv_fanhuishouye, "field 'tvFanhuishouye'");
  }

  @Override
  public void unbind(T target) {
    target.tvChakandingdan = null;
    target.tvFanhuishouye = null;
  }
}
