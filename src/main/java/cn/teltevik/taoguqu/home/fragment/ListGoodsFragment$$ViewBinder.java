/*
 * Connects a ListGoodsFragment's annotated view fields and click handlers to the views of its
 * inflated layout, and releases them again. bind looks up each view by id in source through the
 * Finder, casts it to the field's declared type and stores it on the target. The two clickable
 * rows also get listeners that forward taps to the fragment's clickOrder and clickFiltrate. unbind
 * clears the same nine fields, so the fragment holds no views once its view is gone.
 */
package cn.teltevik.taoguqu.home.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

public class ListGoodsFragment$$ViewBinder<T extends ListGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not found, so
    // every id bound here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.rl_pop, "field 'rlPop'");
    target.rlPop = finder.castView(view, R.id.rl_pop, "field 'rlPop'");
    view = finder.findRequiredView(source, R.id.tv_zonghe_order, "field 'tvZongheOrder'");
    target.tvZongheOrder = finder.castView(view, R.id.tv_zonghe_order, "field 'tvZongheOrder'");
    view = finder.findRequiredView(source, R.id.iv_zonghe_order, "field 'ivZongheOrder'");
    target.ivZongheOrder = finder.castView(view, R.id.iv_zonghe_order, "field 'ivZongheOrder'");
    view = finder.findRequiredView(source, R.id.rl_order, "field 'rlOrder' and method 'clickOrder'");
    target.rlOrder = finder.castView(view, R.id.rl_order, "field 'rlOrder'");
    // The debouncing listener filters rapid repeat taps before calling the fragment; the filter
    // row below is wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_filtrate, "field 'ivFiltrate'");
    target.ivFiltrate = finder.castView(view, R.id.iv_filtrate, "field 'ivFiltrate'");
    view = finder.findRequiredView(source, R.id.tv_filtrate, "field 'tvFiltrate'");
    target.tvFiltrate = finder.castView(view, R.id.tv_filtrate, "field 'tvFiltrate'");
    view = finder.findRequiredView(source, R.id.rl_filtrate, "field 'rlFiltrate' and method 'clickFiltrate'");
    target.rlFiltrate = finder.castView(view, R.id.rl_filtrate, "field 'rlFiltrate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFiltrate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field left out would keep its view reachable
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.gridview = null;
    target.rlPop = null;
    target.tvZongheOrder = null;
    target.ivZongheOrder = null;
    target.rlOrder = null;
    target.ivFiltrate = null;
    target.tvFiltrate = null;
    target.rlFiltrate = null;
    target.textView = null;
  }
}
