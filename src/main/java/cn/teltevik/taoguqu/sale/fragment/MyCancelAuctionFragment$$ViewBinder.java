/*
 * Binds the fragment's recycler view and swipe-refresh fields to their views in the given source,
 * and clears both fields again on unbind.
 */
package cn.teltevik.taoguqu.sale.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class MyCancelAuctionFragment$$ViewBinder<T extends MyCancelAuctionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the ID is absent from source; the quoted field name only feeds that
   * error message, and castView converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_recyclerview_only, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.common_recyclerview_only, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swip, "field 'swip'");
    target.swip = finder.castView(view, R.id.swip, "field 'swip'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swip = null;
  }
}
