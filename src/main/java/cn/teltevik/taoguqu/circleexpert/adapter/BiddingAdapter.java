/*
 * Feeds a RecyclerView with bid rows, each showing a bidder's avatar, name and price plus a
 * tappable action icon. Rows come from setList, which replaces the list, or from adddata, which
 * appends to it. Tapping the icon reports the row's bean, its position and its price TextView to
 * whoever registered through OnZajia, so the caller can act on that row and update the shown
 * price.
 */
package cn.teltevik.taoguqu.circleexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.circle.bean.CollectionDetail;
import cn.teltevik.taoguqu.utils.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class BiddingAdapter extends RecyclerView.Adapter<BiddingAdapter.Holder> {
    private List<CollectionDetail.DataEntity.AppraisalOrderBean> list = new ArrayList<>();
    private Context context;
    private OnZajia mOnzajia;
    private OnItemListener<String> subListener;

    public BiddingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Registers the icon-tap callback; when none is set, taps do nothing.
     */
    public void OnZajia(OnZajia onZajia) {
        this.mOnzajia = onZajia;
    }

    public interface OnZajia {
        void zajia(CollectionDetail.DataEntity.AppraisalOrderBean appraisal_order, int position, View v);
    }

    public OnItemListener<String> getSubListener() {
        return subListener;
    }

    public void setSubListener(OnItemListener<String> subListener) {
        this.subListener = subListener;
    }

    public List<CollectionDetail.DataEntity.AppraisalOrderBean> getList() {
        return list;
    }

    public void setList(List<CollectionDetail.DataEntity.AppraisalOrderBean> list) {
        // Stores the caller's list itself, so later adddata calls append into that same list
        // object.
        this.list = list;
        notifyDataSetChanged();
    }

    public void adddata(List<CollectionDetail.DataEntity.AppraisalOrderBean> list) {
        // The old size is taken before appending, so the insert notice starts at the first new
        // row. For example, with 5 rows and 3 new items, it reports 3 insertions at position 5.
        int lastsize = this.list.size();
        if (list != null) {
            this.list.addAll(list);
            notifyItemRangeInserted(lastsize, list.size());
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bidding, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final CollectionDetail.DataEntity.AppraisalOrderBean appraisal_order = list.get(position);
        holder.mTvName.setText(appraisal_order.getVip_name());
        ImageLoad.loadCircle(appraisal_order.getAvatar(),holder.mHeadImg,R.drawable.zhuanjia);
        appraisal_order.getVip_id();
        // Prefixes a yuan sign, so a price of 12 shows as "￥12".
        holder.mTvPrice.setText("￥" + appraisal_order.getPrice());

        holder.mZajia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnzajia != null) {
                    // Passes the price view so the listener can rewrite that row's price in place.
                    mOnzajia.zajia(appraisal_order, position, holder.mTvPrice);
                }

            }
        });
        // Icon choice: an is_minprice of 1 always gives zajiadi. An is_minprice of 0 gives zajias
        // when is_dropprice is 1, and zajia when it is 0. Any other flag values load nothing, so a
        // recycled holder keeps its previous icon.
        if(appraisal_order.getIs_minprice() == 1){
            ImageLoad.loadPic(R.drawable.zajiadi,holder.mZajia);
        }else if(appraisal_order.getIs_minprice() == 0){
            if(appraisal_order.getIs_dropprice() == 1){
                ImageLoad.loadPic(R.drawable.zajias,holder.mZajia);
            }else if(appraisal_order.getIs_dropprice() == 0){
                ImageLoad.loadPic(R.drawable.zajia,holder.mZajia);
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's four views once per inflated item, so binding only sets their contents.
     */
    class Holder extends RecyclerView.ViewHolder {
        private ImageView mHeadImg;
        private TextView mTvName;
        private TextView mTvPrice;
        private ImageView mZajia;

        public Holder(View itemView) {
            super(itemView);
            mHeadImg = (ImageView) itemView.findViewById(R.id.head_img);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mZajia = (ImageView) itemView.findViewById(R.id.zajia);
        }
    }
}
