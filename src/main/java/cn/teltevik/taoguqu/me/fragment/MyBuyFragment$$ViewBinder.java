/*
 * ButterKnife view binder for MyBuyFragment. bind looks up the recy and swip views by id in the
 * source, casts them and stores them in the target's fields; unbind clears those fields again.
 */
package cn.teltevik.taoguqu.me.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class MyBuyFragment$$ViewBinder<T extends cn.teltevik.taoguqu.me.fragment.MyBuyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the id is not in the inflated layout, so both views must
    // exist in fragment_mybuy.
    view = (View) finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = (RecyclerView) finder.castView(view, R.id.recy, "field 'recy'");
    view = (View) finder.findRequiredView(source, R.id.swip, "field 'swip'");
    target.swip = (SwipeRefreshLayout) finder.castView(view, R.id.swip, "field 'swip'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment detect a destroyed view; its network callbacks check
    // swip for null before touching the UI.
    target.recy = null;
    target.swip = null;
  }
}
