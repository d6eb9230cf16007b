/*
 * Binds the goods detail screen's views. bind finds each of thirteen view ids in the source and
 * stores each view, cast to the field's declared type, in the matching field of the target
 * activity. unbind sets those same thirteen fields back to null. ButterKnife.bind(this) in the
 * activity's onCreate uses this binder, so it runs after setContentView and before any bound field
 * is read.
 */
package cn.teltevik.taoguqu.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

/**
 * Generic over T, so one binder serves the activity or any subclass of it. It assigns the
 * activity's fields directly, so they must stay non-private and in this package.
 */
public class GoodDetailsActivity$$ViewBinder<T extends GoodDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a layout without one of these ids, or with a view of the wrong type,
   * makes bind fail with the quoted field text in the message. The single local view is reused, so
   * each cast must come right after its own lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_details, "field 'ivBackDetails'");
    target.ivBackDetails = finder.castView(view, R.id.iv_back_details, "field 'ivBackDetails'");
    view = finder.findRequiredView(source, R.id.fl_cart, "field 'flCart'");
    target.flCart = finder.castView(view, R.id.fl_cart, "field 'flCart'");
    view = finder.findRequiredView(source, R.id.iv_news, "field 'ivNews'");
    target.ivNews = finder.castView(view, R.id.iv_news, "field 'ivNews'");
    view = finder.findRequiredView(source, R.id.iv_news_point, "field 'ivNewsPoint'");
    target.ivNewsPoint = finder.castView(view, R.id.iv_news_point, "field 'ivNewsPoint'");
    view = finder.findRequiredView(source, R.id.fl_news, "field 'flNews'");
    target.flNews = finder.castView(view, R.id.fl_news, "field 'flNews'");
    view = finder.findRequiredView(source, R.id.first, "field 'first'");
    target.first = finder.castView(view, R.id.first, "field 'first'");
    view = finder.findRequiredView(source, R.id.second, "field 'second'");
    target.second = finder.castView(view, R.id.second, "field 'second'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService'");
    target.tvService = finder.castView(view, R.id.tv_service, "field 'tvService'");
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    view = finder.findRequiredView(source, R.id.btn_cart, "field 'btnCart'");
    target.btnCart = finder.castView(view, R.id.btn_cart, "field 'btnCart'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
  }

  /**
   * Clears exactly the fields bind set. Any binding added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.ivBackDetails = null;
    target.flCart = null;
    target.ivNews = null;
    target.ivNewsPoint = null;
    target.flNews = null;
    target.first = null;
    target.second = null;
    target.layout = null;
    target.tvService = null;
    target.tvShop = null;
    target.btnCart = null;
    target.btnBuy = null;
    target.tvCollect = null;
  }
}
