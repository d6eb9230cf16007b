/*
 * Wires MineFragment's view fields to views in an inflated layout and routes the order row's
 * clicks to onClickMyOrder. bind looks up each id with findRequiredView, which throws with the
 * given description when the id is absent, then castView converts the view to the field's type.
 * unbind sets every field back to null so the fragment keeps no views once its view is torn down.
 * The fields must be visible in this package for these writes to compile.
 */
package cn.teltevik.taoguqu.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_fg_mine_headerview, "field 'ivFgMineHeaderview'");
        target.ivFgMineHeaderview = finder.castView(view, R.id.iv_fg_mine_headerview, "field 'ivFgMineHeaderview'");
        view = finder.findRequiredView(source, R.id.tv_fg_mine_headertext, "field 'tvFgMineHeadertext'");
        target.tvFgMineHeadertext = finder.castView(view, R.id.tv_fg_mine_headertext, "field 'tvFgMineHeadertext'");
        view = finder.findRequiredView(source, R.id.tv_fg_mine_attentions, "field 'tvFgMineAttentions'");
        target.tvFgMineAttentions = finder.castView(view, R.id.tv_fg_mine_attentions, "field 'tvFgMineAttentions'");
        view = finder.findRequiredView(source, R.id.tv_fg_mine_fans, "field 'tvFgMineFans'");
        target.tvFgMineFans = finder.castView(view, R.id.tv_fg_mine_fans, "field 'tvFgMineFans'");
        // The description names both the field and the method, so a missing view reports both
        // uses.
        view = finder.findRequiredView(source, R.id.rl_fg_mine_order, "field 'rlFgMineOrder' and method 'onClickMyOrder'");
        target.rlFgMineOrder = finder.castView(view, R.id.rl_fg_mine_order, "field 'rlFgMineOrder'");
        // The listener goes on the same view assigned to rlFgMineOrder; DebouncingOnClickListener
        // ignores clicks that follow one another too quickly, so a double tap does not open two
        // order screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickMyOrder();
            }
        });
        // The remaining rows are only assigned to fields; no click handling is attached to them.
        view = finder.findRequiredView(source, R.id.rl_fg_mine_collection, "field 'rlFgMineCollection'");
        target.rlFgMineCollection = finder.castView(view, R.id.rl_fg_mine_collection, "field 'rlFgMineCollection'");
        view = finder.findRequiredView(source, R.id.rl_fg_mine_attention, "field 'rlFgMineAttention'");
        target.rlFgMineAttention = finder.castView(view, R.id.rl_fg_mine_attention, "field 'rlFgMineAttention'");
        view = finder.findRequiredView(source, R.id.rl_fg_mine_authenticate, "field 'rlFgMineAuthenticate'");
        target.rlFgMineAuthenticate = finder.castView(view, R.id.rl_fg_mine_authenticate, "field 'rlFgMineAuthenticate'");
        view = finder.findRequiredView(source, R.id.rl_fg_mine_shiji, "field 'rlFgMineShiji'");
        target.rlFgMineShiji = finder.castView(view, R.id.rl_fg_mine_shiji, "field 'rlFgMineShiji'");
        view = finder.findRequiredView(source, R.id.rl_fg_mine_shopping_cart, "field 'rlFgMineShoppingCart'");
        target.rlFgMineShoppingCart = finder.castView(view, R.id.rl_fg_mine_shopping_cart, "field 'rlFgMineShoppingCart'");
        view = finder.findRequiredView(source, R.id.rl_fg_mine_coupon, "field 'rlFgMineCoupon'");
        target.rlFgMineCoupon = finder.castView(view, R.id.rl_fg_mine_coupon, "field 'rlFgMineCoupon'");
        view = finder.findRequiredView(source, R.id.rl_fg_mine_setting, "field 'rlFgMineSetting'");
        target.rlFgMineSetting = finder.castView(view, R.id.rl_fg_mine_setting, "field 'rlFgMineSetting'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the order row keeps its click listener.
        target.ivFgMineHeaderview = null;
        target.tvFgMineHeadertext = null;
        target.tvFgMineAttentions = null;
        target.tvFgMineFans = null;
        target.rlFgMineOrder = null;
        target.rlFgMineCollection = null;
        target.rlFgMineAttention = null;
        target.rlFgMineAuthenticate = null;
        target.rlFgMineShiji = null;
        target.rlFgMineShoppingCart = null;
        target.rlFgMineCoupon = null;
        target.rlFgMineSetting = null;
    }
}
