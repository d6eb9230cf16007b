/*
 * Fills item_reward rows with a reward's description, time, coupon price and money.
 */
package cn.teltevik.taoguqu.memberstm.adapter;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.memberstm.bean.RewardBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RewardAdapter extends BaseQuickAdapter<RewardBean.DataBean, BaseViewHolder> {

    public RewardAdapter(int layoutResId) {
        super(R.layout.item_reward);
    }

    @Override
    protected void convert(BaseViewHolder holder, RewardBean.DataBean dataBean) {
        holder.setText(R.id.name,dataBean.getDesc());
        holder.setText(R.id.time,dataBean.getAdd_time());
        // Both amounts are wrapped as "¥" plus value plus "元", so 5 shows "¥5元".
        holder.setText(R.id.coupon,"¥"+dataBean.getCoupon_price()+"元");
        holder.setText(R.id.money,"¥"+dataBean.getMoney()+"元");
    }
}
