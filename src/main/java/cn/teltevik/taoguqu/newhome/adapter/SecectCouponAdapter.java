/*
 * Shows coupons in a RecyclerView as a selectable card with a checkbox or as a plain card, picked
 * by each coupon's state. The caller supplies data with setList and may register a listener. When
 * the user ticks a box, checkOne rewrites the check flag on every bean by id and hands the same
 * beans back to setList, which redraws the list, and the listener gets the ticked bean. unCheckAll
 * clears every flag the same way. The flags live on the beans themselves, so the caller's objects
 * are changed in place.
 */
package cn.teltevik.taoguqu.newhome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.me.bean.Coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券
 */
public class SecectCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setList is called; setList replaces this reference
     * rather than copying.
     */
    private List<Coupon.DataBean> list = new ArrayList<>();
    private boolean onBind;
    /**
     * May stay null; the check handler tests it before calling.
     */
    private OnItemListener<Coupon.DataBean> listener;

    public void setListener(OnItemListener<Coupon.DataBean> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType comes from getItemViewType, which returns the coupon's state; 0 gets the
        // checkbox layout, and any other value, for example 1, gets the plain layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_useful, parent, false);
            holder = new UsefulHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_unuse, parent, false);
            holder = new UnUseHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so that the anonymous check listener below can capture the bean bound to this row.
        final Coupon.DataBean bean = list.get(position);
        if (holder instanceof UsefulHolder) {
            UsefulHolder usefulHolder = (UsefulHolder) holder;
            usefulHolder.price.setText("￥" + bean.getPrice());
            // A limit of 0 shows "usable for any amount"; a limit of 100 shows "满100可用".
            if (bean.getLimit_price() == 0) {
                usefulHolder.tv_privedesc.setText("任意金额可用");
            } else {
                usefulHolder.tv_privedesc.setText("满" + bean.getLimit_price() + "可用");
            }
            usefulHolder.tv_title.setText(bean.getTitle());
            usefulHolder.tv_limittime.setText(bean.getEnd_time());
            usefulHolder.tv_used.setText(bean.getDesc());
            // Removes the listener left by an earlier bind of this recycled view, so the
            // setChecked below does not fire it for some other coupon.
            usefulHolder.cb.setOnCheckedChangeListener(null);
            usefulHolder.cb.setChecked(bean.isCheck());
            usefulHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only ticking does anything; unticking a box leaves the bean's flag and the
                    // listener alone.
                    if (isChecked) {
                        checkOne(bean.getUser_coupon_id());
                        if (listener != null) {
                            listener.onclick(bean);
                        }
                    }
                }
            });
        } else {
            UnUseHolder unUseHolder = (UnUseHolder) holder;
            unUseHolder.price.setText("￥" + bean.getPrice());
            if (bean.getLimit_price() == 0) {
                unUseHolder.tv_privedesc.setText("任意金额可用");
            } else {
                unUseHolder.tv_privedesc.setText("满" + bean.getLimit_price() + "可用");
            }
            unUseHolder.tv_title.setText(bean.getTitle());
            unUseHolder.tv_limittime.setText(bean.getEnd_time());
            unUseHolder.tv_used.setText(bean.getDesc());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must return the same values onCreateViewHolder branches on: 0 for a selectable coupon,
        // anything else for the plain one.
        return list.get(position).getState();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class UsefulHolder extends RecyclerView.ViewHolder {
        TextView price, tv_privedesc, tv_title, tv_limittime, tv_used;
        LinearLayout ll_mainback;
        CheckBox cb;

        public UsefulHolder(View itemView) {
            super(itemView);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_privedesc = (TextView) itemView.findViewById(R.id.tv_privedesc);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_limittime = (TextView) itemView.findViewById(R.id.tv_limittime);
            tv_used = (TextView) itemView.findViewById(R.id.tv_used);
            ll_mainback = (LinearLayout) itemView.findViewById(R.id.ll_mainback);
            cb = (CheckBox) itemView.findViewById(R.id.cb);
        }
    }

    class UnUseHolder extends RecyclerView.ViewHolder {
        TextView price, tv_privedesc, tv_title, tv_limittime, tv_used;

        public UnUseHolder(View itemView) {
            super(itemView);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_privedesc = (TextView) itemView.findViewById(R.id.tv_privedesc);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_limittime = (TextView) itemView.findViewById(R.id.tv_limittime);
            tv_used = (TextView) itemView.findViewById(R.id.tv_used);
        }
    }

    /**
     * Compares ids as ints, so every bean sharing the chosen id ends up checked and all others
     * unchecked; the same bean objects go into a new list that setList then redraws.
     */
    private void checkOne(int userconponid) {
        ArrayList<Coupon.DataBean> templist = new ArrayList<>();
        for (Coupon.DataBean bean : list) {
            bean.setCheck(bean.getUser_coupon_id() == userconponid);
            templist.add(bean);
        }
        setList(templist);
    }

    /**
     * A null argument is ignored and the old list stays shown; otherwise the list is stored by
     * reference and the whole view is rebound.
     */
    public void setList(List<Coupon.DataBean> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the flag on every bean in place and redraws; the listener is not called.
     */
    public void unCheckAll() {
        ArrayList<Coupon.DataBean> templist = new ArrayList<>();
        for (Coupon.DataBean bean : list) {
            bean.setCheck(false);
            templist.add(bean);
        }
        setList(templist);
    }
}
