/*
 * Lists sign-in reward coupons. setData replaces the list and refreshes the whole RecyclerView at
 * once. Each item_receive_award row shows the coupon title and its price, with a smaller yen sign
 * in front of the price.
 */
package cn.teltevik.taoguqu.memberstm.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.memberstm.bean.SignBean;
import cn.teltevik.taoguqu.utils.DensityUtil;

import java.util.List;

public class ReceiveAwardAdapter extends RecyclerView.Adapter<ReceiveAwardAdapter.ViewHolder> {

    /**
     * May be null until setData runs; getItemCount then reports 0.
     */
    List<SignBean.DataBean.CouponsBean> coupons;

    public void setData(List<SignBean.DataBean.CouponsBean> coupons){
        this.coupons = coupons;
        // Redraws all rows, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public ReceiveAwardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_award, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ReceiveAwardAdapter.ViewHolder holder, int position) {
        SignBean.DataBean.CouponsBean bean = coupons.get(position);
        holder.tv_desc.setText(bean.getTitle());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Builds "¥" plus the price, so a price of 20 gives "¥20".
        spannableStringBuilder.append("¥").append(bean.getPrice());
        // The size is 11dp converted to pixels with the application context.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.dip2px(MyApplication.context, 11));
        // Covers only index 0 to 1, the yen sign, so the sign is drawn at 11dp and the digits keep
        // the TextView's own size.
        spannableStringBuilder.setSpan(absoluteSizeSpan,0,1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.tv_money.setText(spannableStringBuilder);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the view can lay out before data arrives.
        return coupons == null?0:coupons.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_money;
        TextView tv_desc;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }
}
