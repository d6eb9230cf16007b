/*
 * Binds the buyer's orders (MyBusinessBean.DataBean) into item_mybuy rows of a BaseQuickAdapter
 * list. convert first hides all six status panels, then shows the one that matches the order
 * status. It then loads the item picture, fills the status, pay status, price and description
 * texts, and registers the buttons as child clicks. Taps on those buttons reach the adapter's
 * child-click listener together with the view id, which tells the buttons apart.
 */
package cn.teltevik.taoguqu.me.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.me.bean.MyBusinessBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyBuyAdapter extends BaseQuickAdapter<MyBusinessBean.DataBean, BaseViewHolder> {

    public MyBuyAdapter(@Nullable List<MyBusinessBean.DataBean> data) {
        super(R.layout.item_mybuy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBusinessBean.DataBean item) {

        // Rows are recycled, so every panel must be hidden first. Without this, a row reused from
        // an order with another status would show two panels.
        closeAll(helper);
        //0待付款 1待发货 2待收货 3已完成 4已关闭 5已下架（即被举报）
        switch (item.getOrder_status()) {
            case 0:
                helper.getView(R.id.ll_unpaid).setVisibility(View.VISIBLE);
                break;
            case 1:
                helper.getView(R.id.ll_shiping).setVisibility(View.VISIBLE);
                break;
            case 2:
                helper.getView(R.id.ll_receiving).setVisibility(View.VISIBLE);
                break;
            case 3:
                helper.getView(R.id.ll_completed).setVisibility(View.VISIBLE);
                break;
            case 4:
                helper.getView(R.id.ll_closed).setVisibility(View.VISIBLE);
                break;
            // Any status outside 0 to 5 matches no case and leaves the row with no action panel,
            // because closeAll has already hidden them all.
            case 5:
                helper.getView(R.id.ll_offshelves).setVisibility(View.VISIBLE);
                break;
        }
        String thing_img = item.getThing_img();
        ImageView iv = helper.getView(R.id.iv_pic);
        // The raw thing_img string is passed straight to ImageLoad for this row's picture.
        ImageLoad.loadPic(thing_img, iv);
        helper.setText(R.id.tv_status, item.getOrder_status_text());
        helper.setText(R.id.tv_paystatus, item.getPay_status_text());
        // Uses a full-width yen sign; money 120, for example, shows as "￥ 120".
        helper.setText(R.id.tv_price, "￥ " + item.getMoney());
        helper.setText(R.id.tv_desc, item.getThing_desc());

        // The same eleven ids are registered on every bind, whatever the status. Buttons inside a
        // GONE panel cannot be tapped, so only the visible panel's buttons fire.
        helper.addOnClickListener(R.id.tv_closed_selldetail);
        helper.addOnClickListener(R.id.tv_closed_del);
        helper.addOnClickListener(R.id.tv_offshelves_see_reason);
        helper.addOnClickListener(R.id.tv_unpaid_cdetail);
        helper.addOnClickListener(R.id.tv_unpaid_nowpay);
        helper.addOnClickListener(R.id.tv_ship_desc);
        helper.addOnClickListener(R.id.tv_receiving_detail);
        helper.addOnClickListener(R.id.tv_receiving_seelogistics);
        helper.addOnClickListener(R.id.tv_receiving_confrim);
        helper.addOnClickListener(R.id.tv_completed_seelogistics);
        helper.addOnClickListener(R.id.tv_completed_detail);
    }

    /**
     * Hides the six panels the status switch can show. A panel added to the layout has to be added
     * both here and to the switch.
     */
    private void closeAll(BaseViewHolder helper) {
        helper.getView(R.id.ll_closed).setVisibility(View.GONE);
        helper.getView(R.id.ll_offshelves).setVisibility(View.GONE);
        helper.getView(R.id.ll_unpaid).setVisibility(View.GONE);
        helper.getView(R.id.ll_shiping).setVisibility(View.GONE);
        helper.getView(R.id.ll_receiving).setVisibility(View.GONE);
        helper.getView(R.id.ll_completed).setVisibility(View.GONE);
    }
}
