/*
 * Shows the goods of one order in a RecyclerView, one row per goods entry, with status labels
 * chosen from the order's state and each item's refund state. The constructor takes the order data
 * and keeps its goods list for the row count and row contents. It also keeps the order itself for
 * the state checks in onBindViewHolder. onCreateViewHolder inflates item_detail_order, and the
 * ViewHolder binds its views through ButterKnife. onBindViewHolder fills the text and image, hides
 * the three labels, shows at most one of them by state, and attaches click handlers for whichever
 * listeners were set beforehand.
 */
package cn.teltevik.taoguqu.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.mine.bean.GoodsDetail;
import cn.teltevik.taoguqu.mine.interfaces.OnItemButtonOneClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemButtonThreeClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemButtonTwoClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.StringUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class GoodsDetailListAdapter extends RecyclerView.Adapter<GoodsDetailListAdapter.ViewHolder> {


    private Context context;
    /**
     * Goods entries taken from the order at construction; each row position indexes into this
     * list.
     */
    private List<GoodsDetail.DataBean.GoodsBean> goodslist;
    private OnItemClickListener mOnItemClickListener;
    private OnItemButtonOneClickListener mOnItemButtonOneClickListener;
    private OnItemButtonTwoClickListener mOnItemButtonTwoClickListener;
    private OnItemButtonThreeClickListener mOnItemButtonThreeClickListener;
    /**
     * Whole order record; its order info supplies the state tested for every row, so it has to be
     * non-null whenever rows bind.
     */
    private GoodsDetail.DataBean dataBeen;

    /**
     * dataBeen must not be null, because getGoods is called on it straight away.
     */
    public GoodsDetailListAdapter(Context context, GoodsDetail.DataBean dataBeen) {
        this.context = context;
        goodslist = dataBeen.getGoods();
        this.dataBeen = dataBeen;
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemButtonOneClickListener(OnItemButtonOneClickListener mOnItemButtonOneClickListener) {
        this.mOnItemButtonOneClickListener = mOnItemButtonOneClickListener;
    }

    public void setOnItemButtonTwoClickListener(OnItemButtonTwoClickListener mOnItemButtonTwoClickListener) {
        this.mOnItemButtonTwoClickListener = mOnItemButtonTwoClickListener;
    }

    public void setOnItemButtonThreeClickListener(OnItemButtonThreeClickListener mOnItemButtonThreeClickListener) {
        this.mOnItemButtonThreeClickListener = mOnItemButtonThreeClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_detail_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvItemGoodName.setText(goodslist.get(position).getGoods_name());
        // A price of 12.5 is shown as "￥ 12.5".
        holder.tvItemGoodPrice.setText("￥ " + goodslist.get(position).getGoods_price()+""); //商品的价格
        holder.tvItemTuikuan.setVisibility(View.GONE);

        // A quantity of 2 is shown as X2.
        holder.tvItemGoodNum.setText("X" + goodslist.get(position).getGoods_num()); // 商品数量

        // The item's image id is appended to a fixed query address, and the result is loaded
        // center-cropped into the photo view.
        Glide.with(context).load("http://www.antiquemall.example/explorer?id=" + goodslist.get(position).getGoods_image())
                .centerCrop().into(holder.ivItemShopPhoto);   //商品的图片

        // All three labels are reset to hidden first because holders are reused; without this, a
        // label shown for an earlier row would stay visible on the new one.
        holder.tvItemTuikuan.setVisibility(View.GONE);
        holder.tvItemTuikuanchenggong.setVisibility(View.GONE);
        holder.tvItemShouhou.setVisibility(View.GONE);

        // Order state 2 or 3 shows the refund-success label only for items whose refund state is
        // 3. State 4 shows the after-sales label for every item. Any other state, 0 included,
        // leaves all labels hidden. "3".equals is used so that a null refund state simply counts
        // as no match.
        if ((StringUtils.isEquals(dataBeen.getOrder_info().getOrder_state(), "3") || StringUtils.isEquals(dataBeen.getOrder_info().getOrder_state(), "2"))) {
            if ("3".equals(goodslist.get(position).getRefund_state())) {
                holder.tvItemTuikuanchenggong.setVisibility(View.VISIBLE);   //有退款成功
            } else {
                holder.tvItemTuikuan.setVisibility(View.GONE);   //没有退款按钮
            }

        } else if (StringUtils.isEquals(dataBeen.getOrder_info().getOrder_state(), "4")) {
            holder.tvItemShouhou.setVisibility(View.VISIBLE); // 售后
        } else if (StringUtils.isEquals(dataBeen.getOrder_info().getOrder_state(), "0")) {
            if ("3".equals(goodslist.get(position).getRefund_state())) {
                holder.tvItemTuikuanchenggong.setVisibility(View.GONE);
            } else {
                holder.tvItemTuikuanchenggong.setVisibility(View.GONE);
            }
        }


        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            // Handlers are attached only for listeners already set when the row binds, so a setter
            // called later takes effect only on rows bound after it. Each handler reports the
            // position captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }
        if (mOnItemButtonOneClickListener != null) {
            holder.tvItemTuikuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemButtonOneClickListener.onButtonOneClick(position);
                }
            });
        }
        if (mOnItemButtonTwoClickListener != null) {
            holder.tvItemTuikuanchenggong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemButtonTwoClickListener.onButtonTwoClick(position);
                }
            });
        }
        if (mOnItemButtonThreeClickListener != null) {
            holder.tvItemShouhou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemButtonThreeClickListener.onButtonThreeClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the goods list obtained at construction.
        return goodslist.size();
    }


    /**
     * 商品列表
     */

    public static class ViewHolder extends RecyclerView.ViewHolder {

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
        @Bind(R.id.tv_item_tuikuanchenggong)
        TextView tvItemTuikuanchenggong;
        @Bind(R.id.tv_item_shouhou)
        TextView tvItemShouhou;
        @Bind(R.id.ll_item_main)
        LinearLayout llItemMain;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binder, which fills every @Bind field from itemView before the
            // holder is used.
            ButterKnife.bind(this, itemView);
        }
    }
}
