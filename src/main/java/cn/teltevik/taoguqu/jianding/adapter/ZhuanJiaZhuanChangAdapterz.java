/*
 * Shows categories from the caller's list as tappable text rows, each styled by its bean's select
 * flag. A tap makes that row the only selection through onIsSelect, redraws the rows, then passes
 * the position to the listener. The caller can then read the choice with getDatas. Because the
 * flags live in the beans, a caller that sets them directly must call notifyDataSetChanged before
 * the rows show it.
 */
package cn.teltevik.taoguqu.jianding.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.jianding.bean.ZhuanJiaZhuanChangBean;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.ListUtils;

import java.util.List;

/**
 * Single-choice grid of expert categories, the category twin of expertshop's AreaAdapter. The
 * selection is kept in each bean's select flag, so it lives in the caller's list.
 */
public class ZhuanJiaZhuanChangAdapterz extends RecyclerView.Adapter<ZhuanJiaZhuanChangAdapterz.ViewHolder> {

    /**
     * Protected, so subclasses such as ZJZChangAdapterz can reach the context and the list.
     */
    protected Context context;
    protected List<ZhuanJiaZhuanChangBean.DataBean> list;
    private OnItemClickListener onItemClickListener;

    public ZhuanJiaZhuanChangAdapterz(Context context, List<ZhuanJiaZhuanChangBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_zhuanjia_zhuanchang, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ZhuanJiaZhuanChangBean.DataBean bean = list.get(position);
        holder.tvItemZhuanjiaZhuanchangType.setText(bean.getName());
        // Both branches set the background and the text colour, because a recycled holder still
        // carries the look of the row it showed before.
        if (bean.isSelect()) {
            holder.tvItemZhuanjiaZhuanchangType.setBackgroundResource(R.drawable.ex_sx_bjs);
            holder.tvItemZhuanjiaZhuanchangType.setTextColor(0xff7a593d);
        } else {
            holder.tvItemZhuanjiaZhuanchangType.setBackgroundResource(R.drawable.ex_sx_bj);
            holder.tvItemZhuanjiaZhuanchangType.setTextColor(0xff151515);
        }
        // A new listener is set on each bind, so the captured position matches the row now shown.
        holder.tvItemZhuanjiaZhuanchangType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated first, so getDatas inside the callback returns the
                // tapped category.
                if (onItemClickListener != null) {
                    // The selection changes only when a listener is set; without one, a tap does
                    // nothing.
                    onIsSelect(position);
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /** Keeps at most one category selected and redraws all rows. */
    public void onIsSelect(int position) {
        // Example: with flags false, true, false and a tap on index 2, this loop clears index 1
        // and the next line sets index 2, giving false, false, true.
        for (ZhuanJiaZhuanChangBean.DataBean bean : list) {
            bean.setSelect(false);
        }
        list.get(position).setSelect(true);
        // Redraws every row, because the previously selected position is not kept anywhere.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(list) ? 0 : list.size();
    }

    /** Returns the first selected category, or null when none is selected. */
    public ZhuanJiaZhuanChangBean.DataBean getDatas() {
        for (ZhuanJiaZhuanChangBean.DataBean bean : list) {
            if (bean.isSelect()) {
                return bean;
            }
        }
        // Reached before any tap when the caller's list has no bean already flagged.
        return null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemZhuanjiaZhuanchangType;

        public ViewHolder(View itemView) {
            super(itemView);
            tvItemZhuanjiaZhuanchangType = (TextView) itemView.findViewById(R.id.tv_item_zhuanjia_zhuanchang_type);
        }
    }
}
