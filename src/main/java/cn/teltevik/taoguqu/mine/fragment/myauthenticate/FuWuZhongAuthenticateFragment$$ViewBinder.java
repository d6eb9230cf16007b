/*
 * Wires the fragment's five view fields to the inflated layout. bind looks up each view by
 * resource id through the Finder, casts it to the field's type and assigns it to the target.
 * unbind sets the same five fields back to null. The quoted field names only feed the error
 * message for a missing view.
 */
package cn.teltevik.taoguqu.mine.fragment.myauthenticate;

import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class FuWuZhongAuthenticateFragment$$ViewBinder<T extends cn.teltevik.taoguqu.mine.fragment.myauthenticate.FuWuZhongAuthenticateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, so all five fields
    // are non-null once bind returns.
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

  @Override public void unbind(T target) {
    target.tvShop = null;
    target.tvJianding = null;
    target.tvDingdanwu = null;
    target.commonRecyclerviewOnly = null;
    target.fragmentOrderMain = null;
  }
}
