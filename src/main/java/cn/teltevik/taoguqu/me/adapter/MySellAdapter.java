/*
 * Binds the seller's orders (MyBusinessBean.DataBean) into item_mysell rows of a BaseQuickAdapter
 * list. convert hides all six status panels and shows the one for the order status: status 0 shows
 * the selling panel, and status 4 also decides whether the add-fee button appears. It then loads
 * the picture, fills the status, pay status, price and description texts, and registers the
 * buttons as child clicks. Taps reach the adapter's child-click listener with the view id that
 * tells the buttons apart.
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

public class MySellAdapter extends BaseQuickAdapter<MyBusinessBean.DataBean, BaseViewHolder> {

    public MySellAdapter(@Nullable List<MyBusinessBean.DataBean> data) {
        super(R.layout.item_mysell, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBusinessBean.DataBean item) {
        // Rows are recycled, so all panels are hidden first. Otherwise a row reused from another
        // status would keep its old panel visible next to the new one.
        closeAll(helper);
        //0待付款 1待发货 2待收货 3已完成 4已关闭 5已下架（即被举报）
        switch (item.getOrder_status()) {
            case 0:
                helper.getView(R.id.ll_selling).setVisibility(View.VISIBLE);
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
                // Set on every status-4 bind, so a recycled row cannot keep the previous item's
                // choice. Only is_service_charge equal to 1 shows the button; for other statuses
                // it stays out of sight because ll_closed is GONE.
                helper.getView(R.id.tv_closed_addfee).setVisibility(item.getIs_service_charge() == 1 ? View.VISIBLE : View.GONE);
                break;
            // Statuses outside 0 to 5 match no case and leave every panel hidden.
            case 5:
                helper.getView(R.id.ll_offshelves).setVisibility(View.VISIBLE);
                break;
        }

        String thing_img = item.getThing_img();
        ImageView iv = helper.getView(R.id.iv_pic);
        ImageLoad.loadPic(thing_img, iv);
        helper.setText(R.id.tv_status, item.getOrder_status_text());
        helper.setText(R.id.tv_paystatus, item.getPay_status_text());
        // Uses a full-width yen sign; money 80, for example, shows as "￥ 80".
        helper.setText(R.id.tv_price, "￥ " + item.getMoney());
        helper.setText(R.id.tv_desc, item.getThing_desc());

        // The same eleven ids are registered whatever the status. Only buttons in the visible
        // panel can receive taps.
        helper.addOnClickListener(R.id.tv_closed_addfee);
        helper.addOnClickListener(R.id.tv_closed_selldetail);
        helper.addOnClickListener(R.id.tv_offshelves_see_reason);
        helper.addOnClickListener(R.id.tv_selling_cancel_sell);
        helper.addOnClickListener(R.id.tv_selling_top);
        helper.addOnClickListener(R.id.tv_ship_desc);
        helper.addOnClickListener(R.id.tv_ship);
        helper.addOnClickListener(R.id.tv_receiving_detail);
        helper.addOnClickListener(R.id.tv_receiving_seelogistics);
        helper.addOnClickListener(R.id.tv_completed_seelogistics);
        helper.addOnClickListener(R.id.tv_completed_detail);
    }

    /**
     * Must hide every panel the switch can show. A new status panel has to be added both here and
     * there.
     */
    private void closeAll(BaseViewHolder helper) {
        helper.getView(R.id.ll_closed).setVisibility(View.GONE);
        helper.getView(R.id.ll_offshelves).setVisibility(View.GONE);
        helper.getView(R.id.ll_selling).setVisibility(View.GONE);
        helper.getView(R.id.ll_shiping).setVisibility(View.GONE);
        helper.getView(R.id.ll_receiving).setVisibility(View.GONE);
        helper.getView(R.id.ll_completed).setVisibility(View.GONE);
    }
}
