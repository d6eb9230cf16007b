/*
 * Shows an auction's image URLs as square thumbnails and reports taps by position. The caller sets
 * the side length through setWidth and the tap callback through setmItemListener. Each bind sizes,
 * loads and wires one image.
 */
package cn.teltevik.taoguqu.sale.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseSimpleAdapter;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.utils.ImageLoad;

public class AuctionDetailImgsAdapter extends BaseSimpleAdapter<String, AuctionDetailImgsAdapter.ImageHolder> {

    private OnItemListener<Integer> mItemListener;
    private int width;

    public void setmItemListener(OnItemListener<Integer> mItemListener) {
        this.mItemListener = mItemListener;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public AuctionDetailImgsAdapter() {
    }

    @Override
    protected ImageHolder onCreateChildViewHoler(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_auction_imgs, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        String url = mList.get(position);

        // Forces a width-by-width square through LinearLayout params. width stays 0 until setWidth
        // is called, which gives a zero-sized image.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        holder.imgview.setLayoutParams(params);

        ImageLoad.loadPic(holder.imgview.getContext(), url, holder.imgview, 0);

        // The click reports the position captured at bind time, and the listener is checked for
        // null on each tap, so setting it after binding still takes effect.
        holder.imgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mItemListener != null) {
                    mItemListener.onclick(position);
                }
            }
        });

    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imgview;
        View v_line;

        public ImageHolder(View itemView) {
            super(itemView);
            imgview = itemView.findViewById(R.id.iv_img);
            v_line = itemView.findViewById(R.id.v_line);
        }
    }
}
