/*
 * Shows the goods of one order as RecyclerView rows, each with a name, quantity, price, a
 * Glide-loaded image and a refund label. The adapter reads from the list given to its constructor.
 * Each ViewHolder binds its views through ButterKnife when it is constructed. onBindViewHolder
 * fills those views for a position and, if a listener was set, reports clicks on the row's main
 * layout with that position.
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
import cn.teltevik.taoguqu.mine.bean.OrderDetail;
import cn.teltevik.taoguqu.mine.interfaces.OnInsideItemClickListener;
import cn.teltevik.taoguqu.utils.StringUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class FukuanInsideAdapter extends RecyclerView.Adapter<FukuanInsideAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list is held by reference, so getItemCount and onBindViewHolder always see its
     * current contents.
     */
    private List<OrderDetail.DataBean.GoodsBean> list;
    private OnInsideItemClickListener mOnInsideItemClickListener;

    public FukuanInsideAdapter(Context context, List<OrderDetail.DataBean.GoodsBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Rows bound before this call get no click handler, because onBindViewHolder only attaches one
     * when the listener is non-null.
     */
    public void setOnInsideItemClickListener(OnInsideItemClickListener onInsideItemClickListener) {
        this.mOnInsideItemClickListener = onInsideItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // RecyclerView to attach the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_inside_order_fukuan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvItemGoodName.setText(list.get(position).getGoods_name());
        // A goods_num of 2 displays as "X2".
        holder.tvItemGoodNum.setText("X" + list.get(position).getGoods_num());
        holder.tvItemGoodPrice.setText("￥ " + list.get(position).getGoods_price());

        // The goods image value is appended as the id query parameter of a fixed address, and
        // centerCrop fills the ImageView.
        Glide.with(context).load("http://www.shop.example/explorer?id=" + list.get(position).getGoods_image())
                .centerCrop().into(holder.ivItemShopPhoto);


        // A refund_state of "3" is the only value that shows the refund-success label.
        if (StringUtils.isEquals("3", list.get(position).getRefund_state())) {
            //有退款操作
            holder.tvItemTuikuan.setVisibility(View.VISIBLE);
            holder.tvItemTuikuan.setText("退款成功");
        } else {
            // Hiding the label with GONE matters because holders are recycled, and a row that
            // showed the label earlier would otherwise keep it.
            holder.tvItemTuikuan.setVisibility(View.GONE);
        }

        if (mOnInsideItemClickListener != null) {
            holder.llItemMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position reported is the one captured at bind time.
                    mOnInsideItemClickListener.onInsideItemClick(position);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.iv_item_shop_photo)
        ImageView ivItemShopPhoto;
        @Bind(R.id.tv_item_good_name)
        TextView tvItemGoodName;
        @Bind(R.id.tv_item_good_num)
        TextView tvItemGoodNum;
        @Bind(R.id.tv_item_good_price)
        TextView tvItemGoodPrice;
        @Bind(R.id.ll_item_main)
        LinearLayout llItemMain;
        @Bind(R.id.tv_item_tuikuan)
        TextView tvItemTuikuan;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @Bind fields below from itemView, so they are ready
            // before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
