/*
 * Binds goods from a search result into rows of the search_item_goodsrecommend layout, with
 * Commonadapter supplying items through getitem and the count through getTrueSize. GoodsHolder
 * caches the row's views when the row is inflated. onBindDataHolder copies the name, price, jingle
 * text and image into them and marks the last row. A tap on a row is passed to the optional
 * listener.
 */
package cn.teltevik.taoguqu.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.search.bean.SearchResult;
import cn.teltevik.taoguqu.utils.ImageLoad;

public class GoodsRecommendAdapter extends Commonadapter<SearchResult.DataBean.GoodsBean, GoodsRecommendAdapter.GoodsHolder> {
    /**
     * Checked for null at tap time, so leaving it unset makes taps do nothing.
     */
    private OnItemListener<SearchResult.DataBean.GoodsBean> listener;

    @Override
    public GoodsHolder createDataHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_goodsrecommend, parent, false);
        return new GoodsHolder(view);
    }

    public void setListener(OnItemListener<SearchResult.DataBean.GoodsBean> listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindDataHolder(GoodsHolder holder, int position) {
        final  SearchResult.DataBean.GoodsBean goodsBean = getitem(position);
        holder.tv_desc.setText(goodsBean.getName());
        // The price is shown as returned by the bean, with no prefix or formatting added here.
        holder.tv_price.setText(goodsBean.getPrice());
        holder.tv_subtitle.setText(goodsBean.getJingle());
        ImageLoad.loadPic(goodsBean.getImage(), holder.iv_img);
        int itemSize = getTrueSize();
        // Only the row at getTrueSize() minus one shows v_last. Every other bind hides it again,
        // since a recycled holder may still be VISIBLE from an earlier last row.
        holder.v_last.setVisibility(position ==itemSize-1?View.VISIBLE:View.GONE);
        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                {
                    // goodsBean is captured at bind time, so the callback receives the item this
                    // row showed when it was last bound.
                    listener.onclick(goodsBean);
                }
            }
        });
    }


    static class GoodsHolder extends RecyclerView.ViewHolder {

        public View v;
        public ImageView iv_img;
        public TextView tv_price, tv_desc, tv_subtitle;
        public View v_last;

        public GoodsHolder(View itemView) {
            super(itemView);
            v = itemView;
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            v_last = itemView.findViewById(R.id.v_last);
        }
    }
}
