/*
 * Connects ConfirmActivity's annotated fields to the views in its layout and routes taps on the
 * back icon and pay button to eventClick. unbind clears the same five fields so the activity no
 * longer holds the views.
 */
package cn.teltevik.taoguqu.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

public class ConfirmActivity$$ViewBinder<T extends ConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is missing. The text names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'eventClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores rapid repeat taps, so one double tap on pay cannot call
    // eventClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.expand_lv, "field 'expandLv'");
    target.expandLv = finder.castView(view, R.id.expand_lv, "field 'expandLv'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'eventClick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
  }

  /**
   * Only fields are cleared here. The click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.expandLv = null;
    target.tvPrice = null;
    target.btnPay = null;
    target.llBottom = null;
  }
}
