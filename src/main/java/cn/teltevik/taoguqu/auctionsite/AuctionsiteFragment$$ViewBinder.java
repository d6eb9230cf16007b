/*
 * Connects the auction list fragment's seven @Bind fields to views found by id under the given
 * source, and clears them again on unbind.
 */
package cn.teltevik.taoguqu.auctionsite;

import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

/**
 * ButterKnife.bind(this, view) in the fragment locates this class by the fragment's class name and
 * calls bind. ButterKnife.unbind calls unbind.
 */
public class AuctionsiteFragment$$ViewBinder<T extends cn.teltevik.taoguqu.auctionsite.AuctionsiteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, quoting the field
    // description, so every bound view must exist in the inflated layout. castView then converts
    // the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_notice, "field 'ivNotice'");
    target.ivNotice = finder.castView(view, R.id.iv_notice, "field 'ivNotice'");
    view = finder.findRequiredView(source, R.id.tv_nowweb, "field 'tvNoweb'");
    target.tvNoweb = finder.castView(view, R.id.tv_nowweb, "field 'tvNoweb'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    view = finder.findRequiredView(source, R.id.layout_pullable, "field 'layoutPullable'");
    target.layoutPullable = finder.castView(view, R.id.layout_pullable, "field 'layoutPullable'");
    view = finder.findRequiredView(source, R.id.fl_noweb, "field 'fl_noweb'");
    target.fl_noweb = finder.castView(view, R.id.fl_noweb, "field 'fl_noweb'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets callbacks that arrive after onDestroyView detect that the view is
    // gone, as the fragment's null check on layoutPullable does.
    target.toolbarTitle = null;
    target.ivNotice = null;
    target.tvNoweb = null;
    target.toolbar = null;
    target.recy = null;
    target.layoutPullable = null;
    target.fl_noweb = null;
  }
}
