/*
 * Binds each order in the supplied list to an item_order_other row. A row shows the shop name,
 * amount, goods count and shipping text, a nested list of that order's goods, and one action panel
 * chosen from order_state. onCreateViewHolder makes holders whose constructor fills the view
 * fields through ButterKnife, and onBindViewHolder resets and fills them for a position. The nine
 * callbacks are wired at bind time, and only if they are non-null then, so they should be set
 * before rows are bound. The list is held by reference, so changes to it need a notify call to
 * reach the screen.
 */
package cn.teltevik.taoguqu.mine.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.mine.bean.OrderDetail;
import cn.teltevik.taoguqu.mine.interfaces.OnChaKanWuLiuClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnInsideItemClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnInsideItemClickToMainListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQuPingJiaClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQuXiaoDingDanClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQuZhiFuClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQueRengShouHuoClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnShanChuDingDanClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnTiXingFaHuoClickListener;
import cn.teltevik.taoguqu.utils.StringUtils;

import java.util.List;

/**
 * Shows one row per order in list, with a nested list of that order's goods and a set of action
 * panels picked by order state. Click callbacks report the row's adapter position, not the order
 * object.
 */
public class FukuanOrderAdapter extends RecyclerView.Adapter<FukuanOrderAdapter.ViewHolder> {

    /**
     * Optional callbacks that stay null until their setter runs. onBindViewHolder checks each one
     * for null while wiring a row; a null callback leaves its views without a new click handler.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnInsideItemClickToMainListener mOnInsideItemClickToMainListener;
    private OnChaKanWuLiuClickListener mOnChaKanWuLiuClickListener;
    private OnQueRengShouHuoClickListener mOnQueRengShouHuoClickListener;
    private OnQuPingJiaClickListener mOnQuPingJiaClickListener;
    private OnQuXiaoDingDanClickListener mOnQuXiaoDingDanClickListener;
    private OnQuZhiFuClickListener mOnQuZhiFuClickListener;
    private OnShanChuDingDanClickListener mOnShanChuDingDanClickListener;
    private OnTiXingFaHuoClickListener mOnTiXingFaHuoClickListener;
    /**
     * Used to inflate rows and to build each nested goods list's layout manager and adapter.
     */
    private Context context;
    /**
     * Shared with the caller, not copied. getItemCount and every bind read it directly, so it must
     * not be null.
     */
    private List<OrderDetail.DataBean> list;

    public FukuanOrderAdapter(Context context, List<OrderDetail.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * This setter, like the ones below, only stores the callback. Rows already on screen pick it
     * up on their next bind.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnInsideItemClickToMainListener(OnInsideItemClickToMainListener mOnInsideItemClickToMainListener) {
        this.mOnInsideItemClickToMainListener = mOnInsideItemClickToMainListener;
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
        // attachToRoot is false because RecyclerView adds the view itself. Passing parent still
        // lets the root's layout params be resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_other, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // list.get(position) is read again for each field. position stays within list.size() as
        // long as every change to list is notified to the adapter.
        holder.tvItemShopName.setText(list.get(position).getStore_name());
        holder.tvItemTotalPrice.setText(list.get(position).getPay_amount());
        // Example: an order_goods_num of 3 gives 共3件商品, and a shipping_fee of "10.00" gives
        // (含运费￥10.00).
        holder.tvItemGoodTotalNum.setText("共" + list.get(position).getOrder_goods_num() + "件商品");
        holder.tvItemGoodYunfei.setText("(含运费￥" + list.get(position).getShipping_fee() + ")");

        // A fresh layout manager and FukuanInsideAdapter are built on every bind. This way a
        // recycled holder never keeps the previous order's goods.
        holder.recyclerviewInsideOrder.setLayoutManager(new LinearLayoutManager(context));
        FukuanInsideAdapter mFukuanInsideAdapter = new FukuanInsideAdapter(context, list.get(position).getGoods());
        holder.recyclerviewInsideOrder.setAdapter(mFukuanInsideAdapter);
        holder.getPosition();

        // All six panels are hidden first because holders are recycled. Without this, a panel made
        // visible for an earlier order would stay on screen beside the one chosen below.
        holder.rlItemDengdaiMaijiafukuan.setVisibility(View.GONE);
        holder.rlItemJiaoyichenggong.setVisibility(View.GONE);
        holder.rlItemJiaoyichenggongNopingjia.setVisibility(View.GONE);
        holder.rlItemYifahuo.setVisibility(View.GONE);
        holder.rlItemYifukuan.setVisibility(View.GONE);

        holder.rlItemJiaoyiguanbi.setVisibility(View.GONE);

        // Each order_state from "0" to "4" sets a status label and shows one panel. Any other
        // value leaves all six panels hidden.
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
            // In state "4", an evaluation_state of "0" shows rlItemJiaoyichenggong. Any other
            // value that StringUtils.isEquals does not match to "0" shows
            // rlItemJiaoyichenggongNopingjia.
            if (StringUtils.isEquals("0", list.get(position).getEvaluation_state())) {
                holder.rlItemJiaoyichenggong.setVisibility(View.VISIBLE);
            } else {
                holder.rlItemJiaoyichenggongNopingjia.setVisibility(View.VISIBLE);
            }
        }

        // This handler and most of those below report the position argument of this bind, which
        // the anonymous class captures.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }

        if (mOnInsideItemClickToMainListener != null) {
            // Forwards a click on a goods row as the pair (goods index, order position), so the
            // receiver gets both the inner row and the order row it belongs to.
            mFukuanInsideAdapter.setOnInsideItemClickListener(new OnInsideItemClickListener() {
                @Override
                public void onInsideItemClick(int position_in) {
                    mOnInsideItemClickToMainListener.onInsideItemClickToMain(position_in, position);
                }
            });
        }

        // Each handler below is set on a view inside one of the panels. It is wired whatever the
        // order state, but it can only be clicked while its panel is visible.
        if (mOnQuPingJiaClickListener != null) {
            holder.tvItemQupingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnQuPingJiaClickListener.onQuPingJiaClick(position);
                }
            });
        }

        if (mOnQuXiaoDingDanClickListener != null) {
            holder.tvItemQuxiaodingdan3.setOnClickListener(new View.OnClickListener() {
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

        if (mOnShanChuDingDanClickListener != null) {
            holder.tvItemShanchudingdan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The three delete views read the holder's current adapter position at click
                    // time. They drop the click while that position is NO_POSITION, for example
                    // after the item has been removed from the adapter.
                    int current = holder.getAdapterPosition();
                    if (current != RecyclerView.NO_POSITION) {
                        mOnShanChuDingDanClickListener.onShanChuDingDanClick(current);
                    }
                }
            });
            // Routes to the same delete callback, with the same check on the current position.
            holder.tvItemShanchudingdan1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = holder.getAdapterPosition();
                    if (current != RecyclerView.NO_POSITION) {
                        mOnShanChuDingDanClickListener.onShanChuDingDanClick(current);
                    }
                }
            });
            // A third delete view that goes through the identical path.
            holder.tvItemShanchudingdan2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = holder.getAdapterPosition();
                    if (current != RecyclerView.NO_POSITION) {
                        mOnShanChuDingDanClickListener.onShanChuDingDanClick(current);
                    }
                }
            });
        }

        // Like most of the handlers here, reports the position captured at bind rather than the
        // one at click time.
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

        if (mOnChaKanWuLiuClickListener != null) {
            // The three chakanwuliu views share one callback, and each of them reports the bound
            // position.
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

    @Override
    public int getItemCount() {
        // The row count follows list directly, so adding or removing orders needs a matching
        // notify call.
        return list.size();
    }

    /**
     * Holds the 23 views of one row. The fields are package-private so that the ButterKnife binder
     * in this package can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_shop_name)
        TextView tvItemShopName;
        /**
         * The status label, which onBindViewHolder writes from order_state.
         */
        @Bind(R.id.tv_item_shop_deal)
        TextView tvItemShopDeal;
        @Bind(R.id.recyclerview_inside_order)
        RecyclerView recyclerviewInsideOrder;
        @Bind(R.id.tv_item_total_price)
        TextView tvItemTotalPrice;
        @Bind(R.id.tv_item_good_yunfei)
        TextView tvItemGoodYunfei;
        @Bind(R.id.tv_item_good_total_num)
        TextView tvItemGoodTotalNum;
        @Bind(R.id.rl_item_dengdai_maijiafukuan)
        RelativeLayout rlItemDengdaiMaijiafukuan;
        @Bind(R.id.rl_item_yifukuan)
        RelativeLayout rlItemYifukuan;
        @Bind(R.id.rl_item_yifahuo)
        RelativeLayout rlItemYifahuo;
        @Bind(R.id.rl_item_jiaoyichenggong)
        RelativeLayout rlItemJiaoyichenggong;
        @Bind(R.id.rl_item_jiaoyichenggong_nopingjia)
        RelativeLayout rlItemJiaoyichenggongNopingjia;
        @Bind(R.id.tv_item_quxiaodingdan3)
        TextView tvItemQuxiaodingdan3;
        @Bind(R.id.tv_item_tixingfahuo)
        TextView tvItemTixingfahuo;
        @Bind(R.id.tv_item_chakanwuliu)
        TextView tvItemChakanwuliu;
        @Bind(R.id.tv_item_shanchudingdan)
        TextView tvItemShanchudingdan;
        @Bind(R.id.tv_item_quzhifu)
        TextView tvItemQuzhifu;
        @Bind(R.id.tv_item_querenshouhuo)
        TextView tvItemQuerenshouhuo;
        @Bind(R.id.tv_item_chakanwuliu2)
        TextView tvItemChakanwuliu2;
        @Bind(R.id.tv_item_shanchudingdan1)
        TextView tvItemShanchudingdan1;
        @Bind(R.id.tv_item_qupingjia)
        TextView tvItemQupingjia;
        @Bind(R.id.tv_item_shanchudingdan2)
        TextView tvItemShanchudingdan2;
        @Bind(R.id.tv_item_chakanwuliu3)
        TextView tvItemChakanwuliu3;
        @Bind(R.id.rl_item_jiaoyiguanbi)
        RelativeLayout rlItemJiaoyiguanbi;

        public ViewHolder(View view) {
            super(view);
            // Fills every @Bind field from view when the holder is built, and throws if
            // item_order_other lacks any of the ids. As a result, onBindViewHolder can use the
            // fields without null checks.
            ButterKnife.bind(this, view);
        }
    }

}
