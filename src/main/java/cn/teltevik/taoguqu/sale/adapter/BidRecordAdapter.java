/*
 * Lists the bids on an auction. The first row is drawn as the leading bid and every later row as
 * outbid, so the list must hold the highest bid first. User names are shortened and prices are
 * shown with a ¥ prefix.
 */
package cn.teltevik.taoguqu.sale.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseSimpleAdapter;
import cn.teltevik.taoguqu.sale.bean.AuctionThingBean;

public class BidRecordAdapter extends BaseSimpleAdapter<AuctionThingBean.DataBean.OfferBean, BidRecordAdapter.BidHolder> {

    @Override
    protected BidHolder onCreateChildViewHoler(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bid_record, parent, false);
        return new BidHolder(view);
    }

    @Override
    public void onBindViewHolder(BidHolder holder, int position) {
        AuctionThingBean.DataBean.OfferBean offerBean = mList.get(position);

        // The badge depends only on the position: row 0 gets the yellow "领先" style and all other
        // rows get the grey "出局" style.
        if (position == 0) {
            holder.tvStatus.setBackgroundColor(Color.parseColor("#FFC83F"));
            holder.tvStatus.setTextColor(Color.parseColor("#53371F"));
            holder.tvStatus.setText("领先");
        } else {
            holder.tvStatus.setBackgroundColor(Color.parseColor("#D5D5D5"));
            holder.tvStatus.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tvStatus.setText("出局");
        }

        String name = offerBean.getUser_name();
        // Names longer than 3 characters keep their first 2 characters plus "..": "ABCD" becomes
        // "AB..", while "ABC" is kept whole. A null name throws NullPointerException.
        if (name.length() > 3) {
            name = name.substring(0, 2) + "..";
        }

        holder.tvName.setText(name);
        holder.tvBidPrice.setText("¥ " + offerBean.getBid_price());
    }

    static class BidHolder extends RecyclerView.ViewHolder {
        TextView tvStatus;
        TextView tvName;
        TextView tvBidPrice;

        public BidHolder(View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvName = itemView.findViewById(R.id.tv_name);
            tvBidPrice = itemView.findViewById(R.id.tv_bidprice);
        }
    }
}
