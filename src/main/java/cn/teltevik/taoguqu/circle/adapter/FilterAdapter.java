/*
 * Binds a list of checkable parentBean items to RecyclerView rows that show each item's toString
 * text. A checked item shows the tick image and yellow text, and an unchecked one hides the tick
 * and uses grey. A row's click passes its bound item to the OnItemListener. That handler is
 * attached only while a listener is set at bind time, so set the listener before rows are bound.
 */
package cn.teltevik.taoguqu.circle.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.circleexpert.utils.parentBean;
import cn.teltevik.taoguqu.utils.ListUtils;

import java.util.List;

public class FilterAdapter<T extends parentBean> extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    /**
     * Stored by reference; getItemCount treats a null or empty list as zero rows.
     */
    private List<T> lists;
    private OnItemListener<T> mOnItemClickListener;
    public  FilterAdapter(List<T> lists) {
            this.lists = lists;
    }
    public void setOnItemClickLitener(OnItemListener<T> mOnItemClickListener)
    {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder,int position){
        final T t = lists.get(position);
        // The row label is whatever the item's toString returns.
        holder.mTvItem.setText(t.toString());
        // Both branches set the tick visibility and the text colour so that a recycled holder
        // never keeps the previous item's look.
        if (t.isChecked){
            holder.mCorr.setVisibility(View.VISIBLE);
            holder.mTvItem.setTextColor(Color.parseColor("#ffc64b"));
        }else {
            holder.mCorr.setVisibility(View.GONE);
            holder.mTvItem.setTextColor(Color.parseColor("#939496"));
        }
        if (mOnItemClickListener != null){
            // The handler is created on every bind and replaces the row's earlier one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured item object is reported, not the position, so the listener gets
                    // the bean that was bound to this row.
                    mOnItemClickListener.onclick(t);
                }
            });
        }

    }
    @Override
    public int getItemCount(){
        return ListUtils.isEmpty(lists)?0:lists.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mTvItem;
        private ImageView mCorr;
        private RelativeLayout mRlTv;
        public ViewHolder(View itemView) {
            super(itemView);
            mTvItem = (TextView) itemView.findViewById(R.id.tv_item);
            mCorr = (ImageView) itemView.findViewById(R.id.corr);
            mRlTv = (RelativeLayout) itemView.findViewById(R.id.rl_tv);
        }
    }
}
