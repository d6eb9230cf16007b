package cn.teltevik.taoguqu.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal banner that pages one item at a time and loops: its LoopAdapter repeats the items
 * without end, so position p shows item p % size (callers scroll to e.g. 1002 to start on item 0
 * of 6 with room to swipe both ways).
 */
public class BannerRecycler extends RecyclerView {

    public BannerRecycler(Context context) {
        this(context, null);
    }

    public BannerRecycler(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public abstract static class LoopAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        protected List<T> datas = new ArrayList<>();

        public void setDatas(List<T> datas) {
            this.datas = datas == null ? new ArrayList<T>() : datas;
            notifyDataSetChanged();
        }

        /** Binds item position (0 to size - 1) of datas. */
        public abstract void onBindLoopViewHolder(VH holder, int position);

        @Override
        public void onBindViewHolder(VH holder, int position) {
            onBindLoopViewHolder(holder, position % datas.size());
        }

        @Override
        public int getItemCount() {
            return datas.isEmpty() ? 0 : Integer.MAX_VALUE;
        }
    }
}
