/*
 * Fills the five view fields of a PingJiaAuthenticateFragment by resource id from the given source
 * during bind, and sets the same fields back to null during unbind. Afterwards the fragment no
 * longer holds views from a layout that is gone.
 */
package cn.teltevik.taoguqu.mine.fragment.myauthenticate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class PingJiaAuthenticateFragment$$ViewBinder<T extends cn.teltevik.taoguqu.mine.fragment.myauthenticate.PingJiaAuthenticateFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView and castView pair looks up one id in the source and casts the view to
    // the field's declared type. The quoted field name only feeds ButterKnife's error message when
    // a required view is missing.
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    view = finder.findRequiredView(source, R.id.tv_jianding, "field 'tvJianding'");
    target.tvJianding = finder.castView(view, R.id.tv_jianding, "field 'tvJianding'");
    view = finder.findRequiredView(source, R.id.tv_dingdanwu, "field 'tvDingdanwu'");
    target.tvDingdanwu = finder.castView(view, R.id.tv_dingdanwu, "field 'tvDingdanwu'");
    view = finder.findRequiredView(source, R.id.common_recyclerview_only, "field 'commonRecyclerviewOnly'");
    target.commonRecyclerviewOnly = finder.castView(view, R.id.common_recyclerview_only, "field 'commonRecyclerviewOnly'");
    view = finder.findRequiredView(source, R.id.fragment_order_main, "field 'fragmentOrderMain'");
    target.fragmentOrderMain = finder.castView(view, R.id.fragment_order_main, "field 'fragmentOrderMain'");
  }

  @Override
  public void unbind(T target) {
    // Unbind must clear exactly the fields that bind sets. A field added to bind but not cleared
    // here would keep its view alive after the fragment's view is destroyed.
    target.tvShop = null;
    target.tvJianding = null;
    target.tvDingdanwu = null;
    target.commonRecyclerviewOnly = null;
    target.fragmentOrderMain = null;
  }
}
