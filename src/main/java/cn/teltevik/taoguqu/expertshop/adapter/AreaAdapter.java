/*
 * Shows area beans as selectable tag rows from item_pop_zhuanjia_zhuanchang. Selection lives in
 * each bean's select flag: a tap clears every flag, sets the tapped one, redraws all rows and then
 * calls onItemClick with the position. getAreaData later reads the selection back. Because the
 * list belongs to the caller, the flags written here are also visible there.
 */
package cn.teltevik.taoguqu.expertshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.expertshop.bean.AreaBean;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.ListUtils;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {

    private Context context;
    private List<AreaBean.DataBean> list;
    private OnItemClickListener onItemListener;

    public AreaAdapter(Context context, List<AreaBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemListener(OnItemClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_zhuanjia_zhuanchang, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvItemZhuanjiaZhuanchangType.setText(list.get(position).getAreaName());

        // Both branches set the background and text color, so recycled rows never keep the
        // selected look of another area.
        if (list.get(position).isSelect()) {
            holder.tvItemZhuanjiaZhuanchangType.setBackgroundResource(R.drawable.ex_sx_bjs);
            holder.tvItemZhuanjiaZhuanchangType.setTextColor(0xff7a593d);
        } else {
            holder.tvItemZhuanjiaZhuanchangType.setBackgroundResource(R.drawable.ex_sx_bj);
            holder.tvItemZhuanjiaZhuanchangType.setTextColor(0xff151515);
        }

        holder.tvItemZhuanjiaZhuanchangType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap changes nothing, not even the selection.
                if (onItemListener != null) {
                    onIsSelect(position);
                    onItemListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Single selection. Example: with index 1 selected, selecting index 3 clears all four flags,
     * sets index 3 and refreshes the whole list, because two rows change.
     */
    public void onIsSelect(int position) {
        for (AreaBean.DataBean bean : list) {
            bean.setSelect(false);
        }
        list.get(position).setSelect(true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 when ListUtils.isEmpty reports the list empty, otherwise its size.
        return ListUtils.isEmpty(list) ? 0 : list.size();
    }

    /**
     * Returns the first bean whose select flag is set, or null when none is selected.
     */
    public AreaBean.DataBean getAreaData() {
        for (AreaBean.DataBean bean : list) {
            if (bean.isSelect()) {
                return bean;
            }
        }
        return null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_item_zhuanjia_zhuanchang_type)
        TextView tvItemZhuanjiaZhuanchangType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
