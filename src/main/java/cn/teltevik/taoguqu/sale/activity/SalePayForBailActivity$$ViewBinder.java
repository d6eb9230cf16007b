/*
 * Copies the bail payment screen's views into the activity's fields, and clears those fields
 * again. bind looks up each id in source, casts the view to its field's type and assigns it, while
 * unbind sets the same eleven fields back to null.
 */
package cn.teltevik.taoguqu.sale.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

/**
 * T lets one binder serve SalePayForBailActivity or a subclass. The fields are assigned directly,
 * so the activity cannot declare them private.
 */
public class SalePayForBailActivity$$ViewBinder<T extends SalePayForBailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: findRequiredView fails the bind when the id is missing, and the
    // quoted field name identifies the view in that failure.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView converts the view to the field's declared type, so a layout view of the wrong type
    // fails here instead of at first use.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.main_tv_toolbar_title, "field 'mainTvToolbarTitle'");
    target.mainTvToolbarTitle = finder.castView(view, R.id.main_tv_toolbar_title, "field 'mainTvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_bail, "field 'tvBail'");
    target.tvBail = finder.castView(view, R.id.tv_bail, "field 'tvBail'");
    view = finder.findRequiredView(source, R.id.tv_bail_price, "field 'tvBailPrice'");
    target.tvBailPrice = finder.castView(view, R.id.tv_bail_price, "field 'tvBailPrice'");
    view = finder.findRequiredView(source, R.id.tv_notice1, "field 'tvNotice1'");
    target.tvNotice1 = finder.castView(view, R.id.tv_notice1, "field 'tvNotice1'");
    view = finder.findRequiredView(source, R.id.tv_notice2, "field 'tvNotice2'");
    target.tvNotice2 = finder.castView(view, R.id.tv_notice2, "field 'tvNotice2'");
    view = finder.findRequiredView(source, R.id.tv_bail_service_rule, "field 'tvBailServiceRule'");
    target.tvBailServiceRule = finder.castView(view, R.id.tv_bail_service_rule, "field 'tvBailServiceRule'");
    view = finder.findRequiredView(source, R.id.tv_agree_pay_bail, "field 'tvAgreePayBail'");
    target.tvAgreePayBail = finder.castView(view, R.id.tv_agree_pay_bail, "field 'tvAgreePayBail'");
    view = finder.findRequiredView(source, R.id.tv_nowweb, "field 'tvNowweb'");
    target.tvNowweb = finder.castView(view, R.id.tv_nowweb, "field 'tvNowweb'");
    view = finder.findRequiredView(source, R.id.fl_noweb, "field 'flNoweb'");
    target.flNoweb = finder.castView(view, R.id.fl_noweb, "field 'flNoweb'");
  }

  @Override
  public void unbind(T target) {
    // This runs from ButterKnife.unbind in the activity's onDestroy. After it, every bound field
    // is null, so callbacks that arrive late must check them first.
    target.ivBack = null;
    target.mainTvToolbarTitle = null;
    target.toolbar = null;
    target.tvBail = null;
    target.tvBailPrice = null;
    target.tvNotice1 = null;
    target.tvNotice2 = null;
    target.tvBailServiceRule = null;
    target.tvAgreePayBail = null;
    target.tvNowweb = null;
    target.flNoweb = null;
  }
}
