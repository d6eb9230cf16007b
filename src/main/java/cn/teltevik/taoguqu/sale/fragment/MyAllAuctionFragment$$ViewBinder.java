/*
 * Wires the fragment's two bound views from its inflated layout: bind looks up the recycler view
 * and swipe-refresh layout by id, failing if either is absent, and unbind sets both fields back to
 * null so the fragment stops holding them.
 */
package cn.teltevik.taoguqu.sale.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class MyAllAuctionFragment$$ViewBinder<T extends MyAllAuctionFragment> implements ButterKnife.ViewBinder<T> {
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
