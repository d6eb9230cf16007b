/*
 * Wires the fragment's recycler view and swipe-refresh layout to its fields. bind finds each
 * required view by id in the source and casts it into the matching field, and unbind sets both
 * fields back to null.
 */
package cn.teltevik.taoguqu.sale.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.teltevik.taoguqu.R;

public class MyPreAuctionFragment$$ViewBinder<T extends cn.teltevik.taoguqu.sale.fragment.MyPreAuctionFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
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
