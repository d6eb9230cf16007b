/*
 * Connects ListShopFragment's annotated fields and click methods to the views of an inflated
 * layout. bind looks up each of nine views by id, casts it to the field's type and stores it on
 * the target. For the two clickable rows it also installs a listener that calls back into the
 * fragment. unbind clears the same nine fields.
 */
package cn.teltevik.taoguqu.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

public class ListShopFragment$$ViewBinder<T extends ListShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is cast and stored before the next lookup
    // overwrites it.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error; all nine lookups here are required.
    view = finder.findRequiredView(source, R.id.tv_zonghe_order, "field 'tvZongheOrder'");
    target.tvZongheOrder = finder.castView(view, R.id.tv_zonghe_order, "field 'tvZongheOrder'");
    view = finder.findRequiredView(source, R.id.iv_zonghe_order, "field 'ivZongheOrder'");
    target.ivZongheOrder = finder.castView(view, R.id.iv_zonghe_order, "field 'ivZongheOrder'");
    view = finder.findRequiredView(source, R.id.rl_order, "field 'rlOrder' and method 'clickOrder'");
    target.rlOrder = finder.castView(view, R.id.rl_order, "field 'rlOrder'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
              ) {
        target.clickOrder(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filtrate, "field 'tvFiltrate'");
    target.tvFiltrate = finder.castView(view, R.id.tv_filtrate, "field 'tvFiltrate'");
    view = finder.findRequiredView(source, R.id.iv_filtrate, "field 'ivFiltrate'");
    target.ivFiltrate = finder.castView(view, R.id.iv_filtrate, "field 'ivFiltrate'");
    view = finder.findRequiredView(source, R.id.rl_filtrate, "field 'rlFiltrate' and method 'clickFiltrate'");
    target.rlFiltrate = finder.castView(view, R.id.rl_filtrate, "field 'rlFiltrate'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
              ) {
        target.clickFiltrate(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pop, "field 'rlPop'");
    target.rlPop = finder.castView(view, R.id.rl_pop, "field 'rlPop'");
    view = finder.findRequiredView(source, R.id.shop_recy, "field 'shopRecy'");
    target.shopRecy = finder.castView(view, R.id.shop_recy, "field 'shopRecy'");
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvshop'");
    target.tvshop = finder.castView(view, R.id.tv_shop, "field 'tvshop'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay on the views
    // themselves.
    target.tvZongheOrder = null;
    target.ivZongheOrder = null;
    target.rlOrder = null;
    target.tvFiltrate = null;
    target.ivFiltrate = null;
    target.rlFiltrate = null;
    target.rlPop = null;
    target.shopRecy = null;
    target.tvshop = null;
  }
}
