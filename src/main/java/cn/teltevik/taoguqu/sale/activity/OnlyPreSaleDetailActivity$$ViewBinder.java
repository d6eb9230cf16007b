/*
 * Connects the detail screen's view fields to the views of its inflated layout, and later drops
 * those references. ButterKnife calls bind with the screen as target and the layout root or
 * activity as source. bind finds each view by resource id and stores it, cast to the field's
 * declared type. unbind sets the same fields back to null, so the screen must not touch them
 * afterwards. The screen's network callbacks check one of these fields for null for this reason.
 */
package cn.teltevik.taoguqu.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

/**
 * Generic on T, so the same binder serves the screen class and any subclass. It writes the
 * screen's package-private fields directly, which requires it to sit in the same package.
 */
public class OnlyPreSaleDetailActivity$$ViewBinder<T extends OnlyPreSaleDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up under source and throws an
   * exception naming the field if the layout lacks it. castView then casts the found view to the
   * field's type and quotes the same text if the cast fails. The lookups are independent of each
   * other, so adding a view means adding one pair here and one null line in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text appears only in error messages, so it should match the field assigned on the
    // next line.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.main_tv_toolbar_title, "field 'mainTvToolbarTitle'");
    target.mainTvToolbarTitle = finder.castView(view, R.id.main_tv_toolbar_title, "field 'mainTvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_before_bid_startprice, "field 'tvBeforeBidStartprice'");
    target.tvBeforeBidStartprice = finder.castView(view, R.id.tv_before_bid_startprice, "field 'tvBeforeBidStartprice'");
    view = finder.findRequiredView(source, R.id.ll_before_bid_startprice, "field 'llBeforeBidStartprice'");
    target.llBeforeBidStartprice = finder.castView(view, R.id.ll_before_bid_startprice, "field 'llBeforeBidStartprice'");
    view = finder.findRequiredView(source, R.id.tv_before_bid_addwidth, "field 'tvBeforeBidAddwidth'");
    target.tvBeforeBidAddwidth = finder.castView(view, R.id.tv_before_bid_addwidth, "field 'tvBeforeBidAddwidth'");
    view = finder.findRequiredView(source, R.id.ll_before_bid_addwidth, "field 'llBeforeBidAddwidth'");
    target.llBeforeBidAddwidth = finder.castView(view, R.id.ll_before_bid_addwidth, "field 'llBeforeBidAddwidth'");
    view = finder.findRequiredView(source, R.id.ll_before_bid, "field 'llBeforeBid'");
    target.llBeforeBid = finder.castView(view, R.id.ll_before_bid, "field 'llBeforeBid'");
    view = finder.findRequiredView(source, R.id.recy_imgs, "field 'recyImgs'");
    target.recyImgs = finder.castView(view, R.id.recy_imgs, "field 'recyImgs'");
    view = finder.findRequiredView(source, R.id.iv_organ, "field 'ivOrgan'");
    target.ivOrgan = finder.castView(view, R.id.iv_organ, "field 'ivOrgan'");
    view = finder.findRequiredView(source, R.id.tv_organ, "field 'tvOrgan'");
    target.tvOrgan = finder.castView(view, R.id.tv_organ, "field 'tvOrgan'");
    view = finder.findRequiredView(source, R.id.ll_organ_info, "field 'llOrganInfo'");
    target.llOrganInfo = finder.castView(view, R.id.ll_organ_info, "field 'llOrganInfo'");
    view = finder.findRequiredView(source, R.id.ll_organ, "field 'llOrgan'");
    target.llOrgan = finder.castView(view, R.id.ll_organ, "field 'llOrgan'");
    view = finder.findRequiredView(source, R.id.ll_saler_promise, "field 'llSalerPromise'");
    target.llSalerPromise = finder.castView(view, R.id.ll_saler_promise, "field 'llSalerPromise'");
    view = finder.findRequiredView(source, R.id.swip, "field 'swip'");
    target.swip = finder.castView(view, R.id.swip, "field 'swip'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.head_status, "field 'headStatus'");
    target.headStatus = finder.castView(view, R.id.head_status, "field 'headStatus'");
    view = finder.findRequiredView(source, R.id.tv_nowweb, "field 'tvNowweb'");
    target.tvNowweb = finder.castView(view, R.id.tv_nowweb, "field 'tvNowweb'");
    view = finder.findRequiredView(source, R.id.fl_noweb, "field 'flNoweb'");
    target.flNoweb = finder.castView(view, R.id.fl_noweb, "field 'flNoweb'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.tv_watchnum, "field 'tv_watchnum'");
    target.tv_watchnum = finder.castView(view, R.id.tv_watchnum, "field 'tv_watchnum'");
  }

  /**
   * Clears every field that bind assigned, in the same order. Afterwards the screen's view fields
   * are null, and the screen's asynchronous HTTP callbacks test for exactly that before touching
   * any view.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.mainTvToolbarTitle = null;
    target.toolbar = null;
    target.banner = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvBeforeBidStartprice = null;
    target.llBeforeBidStartprice = null;
    target.tvBeforeBidAddwidth = null;
    target.llBeforeBidAddwidth = null;
    target.llBeforeBid = null;
    target.recyImgs = null;
    target.ivOrgan = null;
    target.tvOrgan = null;
    target.llOrganInfo = null;
    target.llOrgan = null;
    target.llSalerPromise = null;
    target.swip = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.headStatus = null;
    target.tvNowweb = null;
    target.flNoweb = null;
    target.ivShare = null;
    target.tv_watchnum = null;
  }
}
