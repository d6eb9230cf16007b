/*
 * Binds the auction item detail screen's twelve view fields to their layout views, and clears them
 * again on unbind. bind finds each required view in source by id through the Finder, then casts it
 * to the field's declared type. unbind sets the same fields back to null. The quoted text beside
 * each id names the target field, so the Finder can describe which field failed if a view is
 * absent or has the wrong type.
 */
package cn.teltevik.taoguqu.auctionsite.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class AuctionThingDetailActivity$$ViewBinder<T extends cn.teltevik.taoguqu.auctionsite.activity.AuctionThingDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup, and each lookup is followed at once by the
    // cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    view = finder.findRequiredView(source, R.id.net_scor, "field 'netScor'");
    target.netScor = finder.castView(view, R.id.net_scor, "field 'netScor'");
    view = finder.findRequiredView(source, R.id.buy_now, "field 'buyNow'");
    target.buyNow = finder.castView(view, R.id.buy_now, "field 'buyNow'");
    view = finder.findRequiredView(source, R.id.tv_nowweb, "field 'tvNowweb'");
    target.tvNowweb = finder.castView(view, R.id.tv_nowweb, "field 'tvNowweb'");
    // The field is spelled ll_Content while the id is ll_content, so the description string
    // follows the field name, not the id.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_Content'");
    target.ll_Content = finder.castView(view, R.id.ll_content, "field 'll_Content'");
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.img = null;
    target.name = null;
    target.time = null;
    target.tvStatus = null;
    target.desc = null;
    target.recy = null;
    target.netScor = null;
    target.buyNow = null;
    target.tvNowweb = null;
    target.ll_Content = null;
  }
}
