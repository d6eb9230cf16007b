/*
 * Lists auction entries in a RecyclerView, one row per DataBean, showing the entry's header, name,
 * time, description and up to three thumbnails. setData replaces the whole list and redraws it,
 * and addData appends and notifies only the new range. A tap on a row passes that row's bean to
 * the optional OnItemListener.
 */
package cn.teltevik.taoguqu.auctionsite.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auctionsite.bean.AuctionListBean;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.utils.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class AuctionListAdapter extends RecyclerView.Adapter<AuctionListAdapter.Holder> {
    private LayoutInflater inflater;
    /**
     * Starts empty rather than null, so addData can append before any setData call.
     */
    private List<AuctionListBean.DataBean> list = new ArrayList<>();
    private OnItemListener<AuctionListBean.DataBean> listener;

    public OnItemListener<AuctionListBean.DataBean> getListener() {
        return listener;
    }

    public void setListener(OnItemListener<AuctionListBean.DataBean> listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list itself, not a copy, so later addData calls also add to that
     * caller's list. Passing null leaves the current rows unchanged.
     */
    public void setData(List<AuctionListBean.DataBean> data) {
        if (data != null) {
            list = data;
            notifyDataSetChanged();
        }
    }

    public void addData(List<AuctionListBean.DataBean> data) {
        // start is taken before addAll so the inserted range begins at the old end. For example,
        // 10 rows plus 5 new ones gives notifyItemRangeInserted(10, 5). Passing null does nothing.
        int start = list.size();
        if (data != null) {
            list.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_auctionlist, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // dataBean is final so the click handler reports the item bound at this moment, even after
        // the holder is recycled and rebound.
        final AuctionListBean.DataBean dataBean = list.get(position);
        setImages(holder,dataBean);
        holder.introduction.setText(dataBean.getDesc());
        ImageLoad.loadCircle(dataBean.getHeader(), holder.head, R.drawable.zhuanjia);
        holder.name.setText(dataBean.getName());
        holder.time.setText(dataBean.getAdd_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the row is clicked, so a listener set after binding
                // still receives clicks.
                if(listener!=null){
                    listener.onclick(dataBean);
                }
            }
        });
    }

    /**
     * img1, img2, img3 and the more marker are reset first because holders are recycled. Without
     * this, a row with fewer images would keep the previous row's thumbnails.
     */
    private void setImages(Holder holder, AuctionListBean.DataBean dataBean) {
        holder.img1.setVisibility(View.GONE);
        holder.img2.setVisibility(View.GONE);
        holder.img3.setVisibility(View.GONE);
        holder.imgMore.setVisibility(View.GONE);
        List<String> img = dataBean.getImg();
        if(img.size()>3){
            holder.imgMore.setVisibility(View.VISIBLE);
        }
        // show at most three thumbnails; cases fall through on purpose
        int count = img.size()<=3?img.size():3;
        switch (count) {
            case 3:
                holder.img3.setVisibility(View.VISIBLE);
                ImageLoad.loadPic(dataBean.getImg().get(2),holder.img3);
            case 2:
                holder.img2.setVisibility(View.VISIBLE);
                ImageLoad.loadPic(dataBean.getImg().get(1),holder.img2);
            case 1:
                holder.img1.setVisibility(View.VISIBLE);
                ImageLoad.loadPic(dataBean.getImg().get(0),holder.img1);
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 if the list is null.
        return list == null ? 0 : list.size();
    }

    /**
     * The view fields are filled by the generated binder when the constructor calls bind, and are
     * used directly by onBindViewHolder.
     */
    static
    class Holder extends RecyclerView.ViewHolder {
        @Bind(R.id.head)
        ImageView head;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.img_1)
        ImageView img1;
        @Bind(R.id.img_2)
        ImageView img2;
        @Bind(R.id.img_3)
        ImageView img3;
        @Bind(R.id.img_more)
        ImageView imgMore;
        @Bind(R.id.frg)
        FrameLayout frg;
        @Bind(R.id.introduction)
         TextView introduction;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
