/*
 * Binds each auction lot to a row of the item_sale_sess layout and picks a pre-auction look or a
 * bidding look from the lot's status. Status "2" shows the start time and starting price, then
 * either a reminder toggle or a starting-soon button, chosen by the reminder flag and how close
 * the start is. Every other status shows the bid count, the current price and a join button. The
 * three registered child ids report taps back through the library's item-child click listener.
 */
package cn.teltevik.taoguqu.sale.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.sale.bean.SaleAllBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 所有
 */

public class SaleAllAdapter extends BaseQuickAdapter<SaleAllBean.DataBean.AuctionsInfoBean, BaseViewHolder> {
    public SaleAllAdapter(int layoutResId) {
        super(R.layout.item_sale_sess);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleAllBean.DataBean.AuctionsInfoBean item) {
        // Only the first image of the lot is loaded, so the image list is expected to hold at
        // least one entry; the same placeholder is used while loading and on error.
        ImageView imageView = (ImageView) helper.getView(R.id.img_sess_sale);
        ImageLoad.loadPic(item.getImg().get(0), imageView, R.drawable.find_img2_def, R.drawable.find_img2_def);
        helper.setText(R.id.tv_sess_name, item.getName());
        // Rows are recycled, so all three optional views are hidden first and each branch below
        // shows again only what it needs; without this a reused row would keep the previous lot's
        // buttons.
        helper.getView(R.id.ll_time_tx).setVisibility(View.GONE);
        helper.getView(R.id.tv_bt).setVisibility(View.GONE);
        helper.getView(R.id.bid_num).setVisibility(View.GONE);
        // Start time minus the item's now time, divided by 60 with integer truncation: begin 1000
        // and now 700 give 5, which is above 3, so the reminder toggle shows; begin 800 and now
        // 700 give 1, and a start already past gives zero or less, and both of those fall through
        // to the starting-soon button.
        long nowtime= (item.getBegin_time()-item.getNow_time())/60;
        if ("2".equals(item.getStatus())){
            helper.setText(R.id.kick_time, "开拍时间："+item.getBegin_time_string());
            helper.setText(R.id.start_price, "起拍价：");
            helper.setText(R.id.tv_sess_price, "¥"+item.getStarting_price());
            // Any reminder flag other than "0" counts as already set.
            if (item.getWake_status().equals("0")){
                //未设置

                if (3<nowtime){
                    //三分钟以外显示我要提醒
                    helper.getView(R.id.ll_time_tx).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_time_tx, "提醒我");
                    helper.setBackgroundRes(R.id.iv_time_tx,R.drawable.sale_ls_time);
                }else {
                    helper.getView(R.id.tv_bt).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_bt,"即将开拍");
                }
            }else {
                //已设置

                if (3<nowtime){
                    //三分钟以外显示已设置
                    helper.getView(R.id.ll_time_tx).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_time_tx, "已设置");
                    helper.setBackgroundRes(R.id.iv_time_tx,R.drawable.sale_os_time);
                }else {
                    helper.getView(R.id.tv_bt).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_bt,"即将开拍");
                }
            }
        }else {
            helper.getView(R.id.bid_num).setVisibility(View.VISIBLE);
            helper.setText(R.id.bid_num,item.getOffer_num()+"次出价");
            // kick_time ends up showing the end time, because the later setText in this branch
            // overwrites this one.
            helper.setText(R.id.kick_time, "结拍时间"+item.getBegin_time_string());
            helper.setText(R.id.start_price, "当前价：");
            helper.setText(R.id.tv_sess_price, "￥"+item.getMax_bid_price());
            helper.getView(R.id.tv_bt).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_bt,"立即参拍");
            helper.setText(R.id.kick_time, "结拍时间："+item.getEnd_time_string());
        }

        // Registering these ids sends taps on the whole row, the action button and the reminder
        // toggle to the adapter's item-child click listener, and the view id tells them apart.
        helper.addOnClickListener(R.id.ll_sess_sale);
        helper.addOnClickListener(R.id.tv_bt);
        helper.addOnClickListener(R.id.ll_time_tx);
    }
}
