/*
 * Binds one bid record per row: a shortened bidder name, the bid price and time, and a status icon
 * with matching text colour. Status "0" gets the salelead icon and dark text, and status "1" gets
 * the saleout icon and a brown tone.
 */
package cn.teltevik.taoguqu.sale.adapter;

import android.graphics.Color;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.sale.bean.SaleBidBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 出价列表
 */

public class SaleBidAdapter extends BaseQuickAdapter<SaleBidBean.DataBean,BaseViewHolder> {
    public SaleBidAdapter(int layoutResId) {
        super(R.layout.item_sale_biding);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleBidBean.DataBean item) {
        String status = item.getStatus();
        String user_name = item.getUser_name();

        // Names longer than three characters are cut to their first three plus an ellipsis, so
        // "abcdef" becomes "abc..."; names of three characters or fewer are shown whole.
        if (3<user_name.length()) {
            String substring = user_name.substring(0, 3);
            helper.setText(R.id.tv_name,substring+"...");
        }else {
            helper.setText(R.id.tv_name,user_name);
        }
        helper.setText(R.id.tv_price,"￥"+item.getBid_price());
        helper.setText(R.id.tv_time,item.getAdd_time());
        if (status.equals("0")){
            helper.setBackgroundRes(R.id.iv_status,R.drawable.salelead);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
            helper.setTextColor(R.id.tv_price,Color.parseColor("#333333"));
            helper.setTextColor(R.id.tv_time,Color.parseColor("#333333"));
        }else if (status.equals("1")){
            helper.setBackgroundRes(R.id.iv_status,R.drawable.saleout);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#7A593D"));
            helper.setTextColor(R.id.tv_price,Color.parseColor("#7A593D"));
            helper.setTextColor(R.id.tv_time,Color.parseColor("#7A593D"));
        }
    }
}
