/*
 * Shows a list of orders in a RecyclerView, one row per OrderDetail.DataBean. onCreateViewHolder
 * inflates a single row layout, and the ViewHolder fills its fields through ButterKnife.
 * onBindViewHolder writes the order's totals and store name, builds a nested list of the order's
 * goods, hides every status panel and then shows the one matching order_state, and loads the first
 * goods item's image. Click callbacks are stored by the setters and only attached to row views
 * during binding, and each one reports the row's adapter position to the caller.
 */
package cn.teltevik.taoguqu.mine.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.mine.bean.OrderDetail;
import cn.teltevik.taoguqu.mine.interfaces.OnChaKanWuLiuClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQuPingJiaClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQuXiaoDingDanClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQuZhiFuClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQueRengShouHuoClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnShanChuDingDanClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnTiXingFaHuoClickListener;
import cn.teltevik.taoguqu.utils.StringUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class AllOrderAdapter extends RecyclerView.Adapter<AllOrderAdapter.ViewHolder> {
    /**
     * Used on every bind, because the nested LinearLayoutManager, FukuanInsideAdapter and
     * Glide.with all take it.
     */
    private Context context;
    /**
     * The list passed to the constructor is held as given, not copied. getItemCount and
     * onBindViewHolder therefore read the caller's current contents, and a caller that changes
     * that list has to notify the adapter for rows to refresh.
     */
    private List<OrderDetail.DataBean> list;
    /**
     * Every callback field starts null and is only read in onBindViewHolder. A listener set after
     * rows are already bound does not reach those rows until they are bound again. Setting a
     * listener back to null leaves any handlers already attached in place.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnQuPingJiaClickListener mOnQuPingJiaClickListener;
    private OnQuXiaoDingDanClickListener mOnQuXiaoDingDanClickListener;
    private OnQuZhiFuClickListener mOnQuZhiFuClickListener;
    private OnShanChuDingDanClickListener mOnShanChuDingDanClickListener;
    private OnTiXingFaHuoClickListener mOnTiXingFaHuoClickListener;
    private OnQueRengShouHuoClickListener mOnQueRengShouHuoClickListener;
    private OnChaKanWuLiuClickListener mOnChaKanWuLiuClickListener;


    /**
     * data may be null. getItemCount then reports zero, so onBindViewHolder never runs against it.
     */
    public AllOrderAdapter(Context context, List<OrderDetail.DataBean> data) {
        this.context = context;
        this.list = data;
    }

    /**
     * Like the other setters below, this only stores the callback; nothing is attached to views
     * until the next onBindViewHolder.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnChaKanWuLiuClickListener(OnChaKanWuLiuClickListener mOnChaKanWuLiuClickListener) {
        this.mOnChaKanWuLiuClickListener = mOnChaKanWuLiuClickListener;
    }

    public void setOnQueRengShouHuoClickListener(OnQueRengShouHuoClickListener mOnQueRengShouHuoClickListener) {
        this.mOnQueRengShouHuoClickListener = mOnQueRengShouHuoClickListener;
    }

    public void setOnQuPingJiaClickListener(OnQuPingJiaClickListener mOnQuPingJiaClickListener) {
        this.mOnQuPingJiaClickListener = mOnQuPingJiaClickListener;
    }

    public void setOnQuXiaoDingDanClickListener(OnQuXiaoDingDanClickListener mOnQuXiaoDingDanClickListener) {
        this.mOnQuXiaoDingDanClickListener = mOnQuXiaoDingDanClickListener;
    }

    public void setOnQuZhiFuClickListener(OnQuZhiFuClickListener mOnQuZhiFuClickListener) {
        this.mOnQuZhiFuClickListener = mOnQuZhiFuClickListener;
    }

    public void setOnShanChuDingDanClickListener(OnShanChuDingDanClickListener mOnShanChuDingDanClickListener) {
        this.mOnShanChuDingDanClickListener = mOnShanChuDingDanClickListener;
    }

    public void setOnTiXingFaHuoClickListener(OnTiXingFaHuoClickListener mOnTiXingFaHuoClickListener) {
        this.mOnTiXingFaHuoClickListener = mOnTiXingFaHuoClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout. Passing parent with attachToRoot
        // false lets the layout params resolve against the list while leaving attachment to
        // RecyclerView.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_order_all, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // These four fields are set from the current order on each bind, so a recycled holder
        // never keeps the previous order's values in them. For example, an order with 3 goods and
        // a pay amount of 58.00 puts 3 into the count label and 58.00 after the currency sign in
        // the total label.
        holder.tvItemGoodTotalNum.setText("共" + list.get(position).getOrder_goods_num() + "件商品");
        holder.tvItemTotalPrice.setText("￥ " + list.get(position).getPay_amount());
        holder.tvItemShopName.setText(list.get(position).getStore_name());
        holder.tvItemGoodYunfei.setText("（含运费￥" + list.get(position).getShipping_fee() + ")");

        // A fresh layout manager and a fresh FukuanInsideAdapter are created on every bind,
        // replacing whatever the recycled holder had. The nested list shows only this order's
        // getGoods().
        holder.recyclerviewInsideOrder.setLayoutManager(new LinearLayoutManager(context));
        FukuanInsideAdapter mFukuanInsideAdapter = new FukuanInsideAdapter(context, list.get(position).getGoods());
        holder.recyclerviewInsideOrder.setAdapter(mFukuanInsideAdapter);

        // All status panels and the refund label are hidden first because holders are reused.
        // Without this step, a panel shown for an earlier order would stay visible alongside the
        // new order's panel.
        holder.tvItemTuikuan.setVisibility(View.GONE);
        holder.rlItemDengdaiMaijiafukuan.setVisibility(View.GONE);
        holder.rlItemJiaoyichenggong.setVisibility(View.GONE);
        holder.rlItemJiaoyichenggongNopingjia.setVisibility(View.GONE);
        holder.rlItemYifahuo.setVisibility(View.GONE);
        holder.rlItemYifukuan.setVisibility(View.GONE);
        holder.rlItemJiaoyiguanbi.setVisibility(View.GONE);

        // order_state picks at most one panel. Values 0, 1, 2 and 3 each show their own panel and
        // status text, and 4 shows one of two panels. For any other value no panel is shown and
        // the status text is not set, so it keeps whatever the holder last displayed.
        if (StringUtils.isEquals(list.get(position).getOrder_state(), "0")) {
            holder.tvItemShopDeal.setText("交易关闭");
            holder.rlItemJiaoyiguanbi.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEquals(list.get(position).getOrder_state(), "1")) {
            holder.tvItemShopDeal.setText("等待买家付款");
            holder.rlItemDengdaiMaijiafukuan.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEquals(list.get(position).getOrder_state(), "2")) {
            holder.tvItemShopDeal.setText("买家已付款");
            holder.rlItemYifukuan.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEquals(list.get(position).getOrder_state(), "3")) {
            holder.tvItemShopDeal.setText("卖家已发货");
            holder.rlItemYifahuo.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEquals(list.get(position).getOrder_state(), "4")) {
            holder.tvItemShopDeal.setText("交易成功");
            // In state 4, an evaluation_state of "0" selects rlItemJiaoyichenggong; any other
            // evaluation_state selects rlItemJiaoyichenggongNopingjia.
            if (StringUtils.isEquals("0", list.get(position).getEvaluation_state())) {
                holder.rlItemJiaoyichenggong.setVisibility(View.VISIBLE);
            } else {
                holder.rlItemJiaoyichenggongNopingjia.setVisibility(View.VISIBLE);
            }
        }
        // refund state "3" of the first goods item shows the refund-succeeded label
        if (StringUtils.isEquals("3", list.get(position).getGoods().get(0).getRefund_state())) {
            holder.tvItemTuikuan.setVisibility(View.VISIBLE);
            holder.tvItemTuikuan.setText("退款成功");
        } else {
            holder.tvItemTuikuan.setVisibility(View.GONE);
        }

        // The refund check above and this image load both read getGoods().get(0), so every order
        // must carry at least one goods item; an empty goods list throws IndexOutOfBoundsException
        // at the refund check. The request loads a fixed address prefix followed by the
        // goods_image value and center-crops it into the shop photo view.
        Glide.with(context)
                .load("http://img.shop.example/explorer?id=" + list.get(position).getGoods().get(0).getGoods_image())
                .centerCrop()
                .into(holder.ivItemShopPhoto);

        // Each handler captures position as it was at bind time, and callbacks receive that index.
        // It matches the list only as long as rows are rebound after items are inserted, removed
        // or moved.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }
        if (mOnQuPingJiaClickListener != null) {
            holder.tvItemQupingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnQuPingJiaClickListener.onQuPingJiaClick(position);
                }
            });
        }
        if (mOnQuXiaoDingDanClickListener != null) {
            holder.tvItemQuxiaodingdan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnQuXiaoDingDanClickListener.onQuXiaoDingDanClick(position);
                }
            });
        }
        if (mOnQuZhiFuClickListener != null) {
            holder.tvItemQuzhifu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnQuZhiFuClickListener.onQuZhiFuClick(position);
                }
            });
        }
        // The three delete views share one callback and report the same position, so the caller
        // cannot tell which of them was tapped.
        if (mOnShanChuDingDanClickListener != null) {
            holder.tvItemShanchudingdan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnShanChuDingDanClickListener.onShanChuDingDanClick(position);
                }
            });
            holder.tvItemShanchudingdan2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnShanChuDingDanClickListener.onShanChuDingDanClick(position);
                }
            });
            holder.tvItemShanchudingdan1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnShanChuDingDanClickListener.onShanChuDingDanClick(position);
                }
            });
        }
        if (mOnTiXingFaHuoClickListener != null) {
            holder.tvItemTixingfahuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTiXingFaHuoClickListener.onTiXingFaHuoClick(position);
                }
            });
        }
        if (mOnQueRengShouHuoClickListener != null) {
            holder.tvItemQuerenshouhuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnQueRengShouHuoClickListener.onQueRengShouHuoClick(position);
                }
            });
        }
        // Likewise, tvItemChakanwuliu, tvItemChakanwuliu2 and tvItemChakanwuliu3 all call
        // onChaKanWuLiuClick with the same position.
        if (mOnChaKanWuLiuClickListener != null) {
            holder.tvItemChakanwuliu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChaKanWuLiuClickListener.onChaKanWuLiuClick(position);
                }
            });
            holder.tvItemChakanwuliu2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChaKanWuLiuClickListener.onChaKanWuLiuClick(position);
                }
            });
            holder.tvItemChakanwuliu3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChaKanWuLiuClickListener.onChaKanWuLiuClick(position);
                }
            });
        }
    }

    /**
     * The null check matches the constructor accepting a null list; an empty list also gives zero
     * rows.
     */
    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Holds the views of one row, including every view onBindViewHolder writes to. The fields are
     * package-private so the binder class in this package can assign them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_shop_name)
        TextView tvItemShopName;
        @Bind(R.id.tv_item_shop_deal)
        TextView tvItemShopDeal;
        @Bind(R.id.iv_item_shop_photo)
        ImageView ivItemShopPhoto;
        @Bind(R.id.tv_item_good_name)
        TextView tvItemGoodName;
        @Bind(R.id.tv_item_good_num)
        TextView tvItemGoodNum;
        @Bind(R.id.tv_item_good_price)
        TextView tvItemGoodPrice;
        @Bind(R.id.tv_item_tuikuan)
        TextView tvItemTuikuan;
        @Bind(R.id.tv_item_total_price)
        TextView tvItemTotalPrice;
        @Bind(R.id.tv_item_good_yunfei)
        TextView tvItemGoodYunfei;
        @Bind(R.id.tv_item_good_total_num)
        TextView tvItemGoodTotalNum;
        @Bind(R.id.tv_item_tixingfahuo)
        TextView tvItemTixingfahuo;
        @Bind(R.id.rl_item_yifukuan)
        RelativeLayout rlItemYifukuan;
        @Bind(R.id.tv_item_qupingjia)
        TextView tvItemQupingjia;
        @Bind(R.id.tv_item_shanchudingdan1)
        TextView tvItemShanchudingdan1;
        @Bind(R.id.tv_item_chakanwuliu)
        TextView tvItemChakanwuliu;
        @Bind(R.id.rl_item_jiaoyichenggong)
        RelativeLayout rlItemJiaoyichenggong;
        @Bind(R.id.tv_item_shanchudingdan2)
        TextView tvItemShanchudingdan2;
        @Bind(R.id.tv_item_chakanwuliu2)
        TextView tvItemChakanwuliu2;
        @Bind(R.id.rl_item_jiaoyichenggong_nopingjia)
        RelativeLayout rlItemJiaoyichenggongNopingjia;
        @Bind(R.id.tv_item_quzhifu)
        TextView tvItemQuzhifu;
        @Bind(R.id.tv_item_quxiaodingdan)
        TextView tvItemQuxiaodingdan;
        @Bind(R.id.rl_item_dengdai_maijiafukuan)
        RelativeLayout rlItemDengdaiMaijiafukuan;
        @Bind(R.id.tv_item_querenshouhuo)
        TextView tvItemQuerenshouhuo;
        @Bind(R.id.tv_item_chakanwuliu3)
        TextView tvItemChakanwuliu3;
        @Bind(R.id.rl_item_yifahuo)
        RelativeLayout rlItemYifahuo;
        @Bind(R.id.tv_item_shanchudingdan)
        TextView tvItemShanchudingdan;
        @Bind(R.id.rl_item_jiaoyiguanbi)
        RelativeLayout rlItemJiaoyiguanbi;
        @Bind(R.id.recyclerview_inside_order)
        RecyclerView recyclerviewInsideOrder;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
