/*
 * Lists coupons in a RecyclerView using two row layouts: state 0 gets the usable-coupon layout,
 * and every other state gets the used-or-expired layout. getItemViewType chooses the type from the
 * row's state, onCreateViewHolder inflates the matching layout, and onBindViewHolder checks the
 * holder's class to fill it. Both layouts show price, spend threshold, title and end time. The
 * usable one adds a description and a background chosen by coupon type, and the other adds a tag
 * image and an optional section header.
 */
package cn.teltevik.taoguqu.me.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.me.bean.Coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setList is called.
     */
    private List<Coupon.DataBean> list = new ArrayList<>();

    public void setList(List<Coupon.DataBean> list) {
        // Replaces the list reference without notifying, so the caller must call
        // notifyDataSetChanged or a similar method afterwards for the rows to redraw.
        this.list = list;
    }

    /**
     * View-type keys returned by getItemViewType and matched in onCreateViewHolder.
     */
    private int Normal = 0;
    private int Invalid = 1;

    @Override
    public int getItemViewType(int position) {
        // Every nonzero state counts as invalid and shares one layout; the state is checked again
        // at bind time to pick the tag image.
        return list.get(position).getState() == 0 ? Normal : Invalid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder hold = null;
        if (viewType == Normal) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_normal, parent, false);
            hold = new NormalHolder(view);
        } else if (viewType == Invalid) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_invalid, parent, false);
            hold = new InvalidHolder(view);
        }

        // getItemViewType only yields Normal or Invalid, so one of the two branches always sets
        // the holder.
        return hold;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Coupon.DataBean bean = list.get(position);
        if (holder instanceof NormalHolder) {
            NormalHolder normalHolder = (NormalHolder) holder;
            // The price is shown with a yuan sign, so a price of 50 reads "￥50".
            normalHolder.price.setText("￥" + bean.getPrice() + "");
            // A threshold of 0 means no minimum spend; otherwise the text is "满" plus the amount,
            // so 100 gives "满100可用".
            if (bean.getLimit_price() == 0) {
                normalHolder.tv_privedesc.setText("任意金额可用");
            } else {
                normalHolder.tv_privedesc.setText("满" + bean.getLimit_price() + "可用");
            }
            normalHolder.tv_title.setText(bean.getTitle());
            normalHolder.tv_limittime.setText(bean.getEnd_time());
            normalHolder.tv_used.setText(bean.getDesc());
            // Type 3 coupons get their own background image, and every other type uses the
            // standard one.
            if (bean.getType() == 3) {
                normalHolder.ll_mainback.setBackgroundResource(R.drawable.img_listen);
            } else {
                normalHolder.ll_mainback.setBackgroundResource(R.drawable.normal_coupon);
            }
        } else if (holder instanceof InvalidHolder) {
            InvalidHolder invalidHolder = (InvalidHolder) holder;
            // The header above the invalid section shows only on the item flagged as the first
            // invalid one. It is hidden on the rest, since holders are recycled.
            invalidHolder.ll_invalid_title.setVisibility(bean.isFirstInvalid ? View.VISIBLE : View.GONE);
            invalidHolder.price.setText("￥" + bean.getPrice() + "");
            if (bean.getLimit_price() == 0) {
                invalidHolder.tv_privedesc.setText("任意金额可用");
            } else {
                invalidHolder.tv_privedesc.setText("满" + bean.getLimit_price() + "可用");
            }
            invalidHolder.tv_title.setText(bean.getTitle());
            invalidHolder.tv_limittime.setText(bean.getEnd_time());
            // State 1 shows the used tag, and any other nonzero state shows the expired tag.
            if (bean.getState() == 1) {
                invalidHolder.iv_tag.setImageResource(R.drawable.img_used);
            } else {
                invalidHolder.iv_tag.setImageResource(R.drawable.invalid);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class NormalHolder extends RecyclerView.ViewHolder {
        TextView price;
        TextView tv_privedesc;
        TextView tv_title;
        TextView tv_limittime;
        TextView tv_used;
        LinearLayout ll_mainback;

        public NormalHolder(View itemView) {
            super(itemView);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_privedesc = (TextView) itemView.findViewById(R.id.tv_privedesc);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_limittime = (TextView) itemView.findViewById(R.id.tv_limittime);
            tv_used = (TextView) itemView.findViewById(R.id.tv_used);
            ll_mainback = (LinearLayout) itemView.findViewById(R.id.ll_mainback);
        }

    }

    //失效，或者已用
    class InvalidHolder extends RecyclerView.ViewHolder {
        TextView price;
        TextView tv_privedesc;
        TextView tv_title;
        TextView tv_limittime;
        LinearLayout ll_invalid_title;
        ImageView iv_tag;

        public InvalidHolder(View itemView) {
            super(itemView);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_privedesc = (TextView) itemView.findViewById(R.id.tv_privedesc);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_limittime = (TextView) itemView.findViewById(R.id.tv_limittime);
            ll_invalid_title = (LinearLayout) itemView.findViewById(R.id.ll_invalid_title);
            iv_tag = (ImageView) itemView.findViewById(R.id.iv_tag);
        }

    }
}
