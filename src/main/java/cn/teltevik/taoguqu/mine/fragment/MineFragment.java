/*
 * Inflates the "mine" screen, binds its views with ButterKnife and opens MyOrderActivity when the
 * order row is tapped. The bound view fields are valid only between onCreateView and
 * onDestroyView.
 */
package cn.teltevik.taoguqu.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.mine.activity.MyOrderActivity;

public class MineFragment extends BaseFragment {

    /**
     * These fields are not private because the binder in this package assigns them directly.
     */
    @Bind(R.id.iv_fg_mine_headerview)
    ImageView ivFgMineHeaderview;
    @Bind(R.id.tv_fg_mine_headertext)
    TextView tvFgMineHeadertext;
    @Bind(R.id.tv_fg_mine_attentions)
    TextView tvFgMineAttentions;
    @Bind(R.id.tv_fg_mine_fans)
    TextView tvFgMineFans;
    @Bind(R.id.rl_fg_mine_order)
    RelativeLayout rlFgMineOrder;
    @Bind(R.id.rl_fg_mine_collection)
    RelativeLayout rlFgMineCollection;
    @Bind(R.id.rl_fg_mine_attention)
    RelativeLayout rlFgMineAttention;
    @Bind(R.id.rl_fg_mine_authenticate)
    RelativeLayout rlFgMineAuthenticate;
    @Bind(R.id.rl_fg_mine_shiji)
    RelativeLayout rlFgMineShiji;
    @Bind(R.id.rl_fg_mine_shopping_cart)
    RelativeLayout rlFgMineShoppingCart;
    @Bind(R.id.rl_fg_mine_coupon)
    RelativeLayout rlFgMineCoupon;
    @Bind(R.id.rl_fg_mine_setting)
    RelativeLayout rlFgMineSetting;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding runs before initViews and initEvents so the fields are already set when those
        // run.
        ButterKnife.bind(this, view);
        initViews(view);
        initEvents(view);
        return view;
    }

    private void initEvents(View view) {

    }

    private void initViews(View view) {

    }

    @Override
    public void setData(String data) {

    }

    @Override
    public View initView() {
        // Returns null; the screen's view is built in onCreateView instead.
        return null;
    }

    /**
     * Called through the binder's debounced listener on the order row; getActivity is non-null
     * while the view is attached.
     */
    @OnClick(R.id.rl_fg_mine_order)
    public void onClickMyOrder() {
        startActivity(new Intent(getActivity(), MyOrderActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears every bound field, so the fragment holds no references to
        // the destroyed views.
        ButterKnife.unbind(this);
    }
}
