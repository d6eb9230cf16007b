/*
 * Shows a fixed row of three filter tabs, built once in the constructor, and tracks the selected
 * one through each SaleTypeBean's select flag. A tap clears every flag, marks the tapped tab,
 * redraws the whole list and then passes the tab position to the registered listener. isEmpty
 * clears all flags and refreshes without calling the listener.
 */
package cn.teltevik.taoguqu.sale.adapter;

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
import cn.teltevik.taoguqu.sale.bean.SaleTypeBean;
import cn.teltevik.taoguqu.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SaleTypeAdapter extends RecyclerView.Adapter<SaleTypeAdapter.saleTpHolder> {
    private OnItemListener<Integer> onItemListener;
    /**
     * Tab labels in display order; their indices are the positions handed to the listener.
     */
    String[] list = {"全部", "进行中", "预展中"};
    List<SaleTypeBean> typeBeans = new ArrayList<>();

    public SaleTypeAdapter() {
        for (int i = 0; i < list.length; i++) {
            SaleTypeBean allBean = new SaleTypeBean();
            allBean.setLette(list[i]);

            typeBeans.add(allBean);
        }
    }

    @Override
    public saleTpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saletype, parent, false);
        saleTpHolder holder = new saleTpHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(saleTpHolder holder, final int position) {
        final SaleTypeBean allBean = typeBeans.get(position);
        holder.mTvItem.setText(allBean.getLette());

        // Selected tabs get the brown text and the corr marker, and the others get dark text with
        // the marker gone; both are set on every bind because holders are reused.
        holder.mTvItem.setTextColor(allBean.isSelect() ? Color.parseColor("#7A593D") : Color.parseColor("#333333"));
        holder.mCorr.setVisibility(allBean.isSelect() ? View.VISIBLE : View.GONE);


        holder.mRlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing at all and the selection does not
                // change.
                if (onItemListener != null) {
                    for (SaleTypeBean bean : typeBeans) {
                        bean.setSelect(false);
                    }
                    allBean.setSelect(true);
                    // A full refresh is used because two rows change at once, the old selection
                    // and the new one; the listener runs afterwards, so it sees the new state.
                    notifyDataSetChanged();
                    onItemListener.onclick(position);
                }
            }
        });
    }

    public void isEmpty() {
        for (SaleTypeBean bean : typeBeans) {
            bean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 when ListUtils.isEmpty reports the list empty and its size otherwise; with the
        // fixed constructor this is three.
        return ListUtils.isEmpty(typeBeans) ? 0 : typeBeans.size();
    }

    public void setOnItemListener(OnItemListener<Integer> onItemListener) {
        this.onItemListener = onItemListener;
    }

    static class saleTpHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRlAll;
        private TextView mTvItem;
        private ImageView mCorr;

        public saleTpHolder(View itemView) {
            super(itemView);
            mRlAll = (RelativeLayout) itemView.findViewById(R.id.rl_all);
            mTvItem = (TextView) itemView.findViewById(R.id.tv_item);
            mCorr = (ImageView) itemView.findViewById(R.id.corr);
        }
    }
}
