/*
 * Shows a logistics trace as a vertical list. Each row takes its position's entry from
 * wuliu.getData() for its description and time text. Row 0 is styled apart from the rest, and both
 * branches set colours and the dot, so a recycled row never keeps the other style.
 */
package cn.teltevik.taoguqu.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.mine.bean.WuLiuXinXi;

public class WuLiuXinXiAdapter extends RecyclerView.Adapter<WuLiuXinXiAdapter.ViewHolder>{
    private Context context;
    /**
     * The entries are read from this object on every bind and count, so edits to its data list
     * show only after a notify call.
     */
    private WuLiuXinXi.DataBeanXX.DataBeanX wuliu;

    public WuLiuXinXiAdapter(Context context, WuLiuXinXi.DataBeanXX.DataBeanX wuliu) {
        this.context = context;
        this.wuliu = wuliu;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wuliuxinxi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both rows read the same position from getData(); concatenating with "" turns whatever
        // getContext and getTime return into text.
        holder.tvItemAddressWuliuxinxi.setText(wuliu.getData().get(position).getContext() + "");
        holder.tvItemTimeWuliuxinxi.setText(wuliu.getData().get(position).getTime() + "");

        // 第一条（最新）物流记录高亮显示
        if (position == 0) {
            // Colours are resolved with MyApplication.context, not the context passed to the
            // constructor.
            holder.tvItemTimeWuliuxinxi.setTextColor(ContextCompat
                    .getColor(MyApplication.context, R.color.bg_green));
            holder.tvItemAddressWuliuxinxi.setTextColor(ContextCompat
                    .getColor(MyApplication.context, R.color.bg_green));
            holder.ivItemDian.setBackgroundResource(R.drawable.icon_dian_white);
        } else {
            holder.tvItemTimeWuliuxinxi.setTextColor(ContextCompat
                    .getColor(MyApplication.context, R.color.text_grey));
            holder.tvItemAddressWuliuxinxi.setTextColor(ContextCompat
                    .getColor(MyApplication.context, R.color.text_grey));
            holder.ivItemDian.setBackgroundResource(R.drawable.icon_dian_green);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of wuliu's data list.
        return wuliu.getData().size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_time_wuliuxinxi)
        TextView tvItemTimeWuliuxinxi;
        @Bind(R.id.tv_item_address_wuliuxinxi)
        TextView tvItemAddressWuliuxinxi;
        @Bind(R.id.iv_item_line)
        ImageView ivItemLine;
        @Bind(R.id.iv_item_dian)
        ImageView ivItemDian;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
