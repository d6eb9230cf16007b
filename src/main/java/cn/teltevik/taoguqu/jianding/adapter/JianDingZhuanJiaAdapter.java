/*
 * Lists appraisal experts, where each row shows a name, a description, an appraisal count, a
 * specialty, a starting price and a circular head image. setList replaces all rows and redraws
 * them, while addList appends a page and announces only the inserted range. Row taps report the
 * position to the OnItemClickListener. The listener is attached only in rows bound after it was
 * set.
 */
package cn.teltevik.taoguqu.jianding.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.jianding.bean.JianDingShouYeBean;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;
import cn.teltevik.taoguqu.utils.ListUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class JianDingZhuanJiaAdapter extends RecyclerView.Adapter<JianDingZhuanJiaAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount and addList work before any setList.
     */
    private List<JianDingShouYeBean.DataBean> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public JianDingZhuanJiaAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference; later addList calls append to that same list.
     */
    public JianDingZhuanJiaAdapter(Context context, List<JianDingShouYeBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public List<JianDingShouYeBean.DataBean> getList() {
        return list;
    }

    /**
     * A null argument leaves the adapter with an empty list; otherwise the new list is held by
     * reference.
     */
    public void setList(List<JianDingShouYeBean.DataBean> list) {
        this.list = new ArrayList<>();
        if (list != null) {
            this.list = list;
        }

        notifyDataSetChanged();
    }

    /**
     * A null page changes nothing.
     */
    public void addList(List<JianDingShouYeBean.DataBean> list) {
        if (list != null) {
            this.list.addAll(list);
            // The inserted range starts at the old size, e.g. 10 rows plus a page of 5 gives size
            // 15, so the range is start 15 - 5 = 10 with count 5.
            notifyItemRangeInserted(this.list.size() - list.size(), list.size());
        }
    }

    /**
     * Must be called before rows are bound; rows bound earlier get no click handler until they are
     * bound again.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jianding_shouye, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.tvJdsyZhuanjiaName.setText(list.get(position).getName());
        holder.tvJdsyZhuanjiaDesc.setText(list.get(position).getDesc());
        // e.g. an appraisal count of 12 shows "已鉴定: 12".
        holder.tvJdsyZhuanjiaNum.setText("已鉴定: " + list.get(position).getAppraisal_num());
        holder.tvJdsyZhuanjiaType.setText(list.get(position).getSpecialty());
        // e.g. price 200 shows "￥200起".
        holder.tvJdsyZhuanjiaPrice.setText("￥" + list.get(position).getPrice() + "起");
        Glide.with(context).load(list.get(position).getHeadimg()).transform(new GlideCircleTransform(context)).error(R.drawable.goods_default).into(holder.ivJdsyHeader);
        // Skipped while the listener is null; a recycled row keeps whatever click handler it was
        // given before.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero whenever ListUtils.isEmpty reports the list as empty; otherwise its size.
        return ListUtils.isEmpty(list) ? 0 : list.size();
    }

    /**
     * ButterKnife fills the six annotated fields from the row in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_jdsy_header)
        ImageView ivJdsyHeader;
        @Bind(R.id.tv_jdsy_zhuanjia_name)
        TextView tvJdsyZhuanjiaName;
        @Bind(R.id.tv_jdsy_zhuanjia_num)
        TextView tvJdsyZhuanjiaNum;
        @Bind(R.id.tv_jdsy_zhuanjia_type)
        TextView tvJdsyZhuanjiaType;
        @Bind(R.id.tv_jdsy_zhuanjia_desc)
        TextView tvJdsyZhuanjiaDesc;
        @Bind(R.id.tv_jdsy_zhuanjia_price)
        TextView tvJdsyZhuanjiaPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
