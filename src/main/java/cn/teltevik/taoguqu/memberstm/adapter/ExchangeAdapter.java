/*
 * Shows exchange history rows from PrizeLogBean. Each row has the prize image, its cost with a 积分
 * suffix, the prize name, the time and a coloured status label. rl_record is registered as a child
 * click so the owner can react to taps on a record.
 */
package cn.teltevik.taoguqu.memberstm.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.memberstm.bean.ExchangeBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExchangeAdapter extends BaseQuickAdapter<ExchangeBean.DataBean.PrizeLogBean,BaseViewHolder> {
    public ExchangeAdapter(int layoutResId) {
        super(R.layout.item_exchange);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeBean.DataBean.PrizeLogBean item) {
        ImageView imageView=helper.getView(R.id.iv_change);
        ImageLoad.loadPic(item.getImg(),imageView);
        helper.setText(R.id.tv_num_change,item.getPrize()+"积分");
        helper.setText(R.id.tv_name_change,item.getPrize_name());
        helper.setText(R.id.tv_time_change,item.getAdd_time());
        // Status arrives as a string. "0" shows as under review, "1" as exchange succeeded and "2"
        // as exchange failed, each in its own colour. Any other value leaves the label text and
        // colour from the view's previous item.
        switch (item.getStatus()){
            case "0":
                helper.setText(R.id.tv_status_change,"审核中");
                helper.setTextColor(R.id.tv_status_change, Color.parseColor("#B18750"));
                break;
            case "1":
                helper.setText(R.id.tv_status_change,"兑换成功");
                helper.setTextColor(R.id.tv_status_change, Color.parseColor("#12B83E"));
                break;
            case "2":
                helper.setText(R.id.tv_status_change,"兑换失败");
                helper.setTextColor(R.id.tv_status_change, Color.parseColor("#ADADAD"));
                break;
        }
        helper.addOnClickListener(R.id.rl_record);
    }
}
