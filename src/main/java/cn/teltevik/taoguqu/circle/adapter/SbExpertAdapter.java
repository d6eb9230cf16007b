/*
 * Shows expert cards in a RecyclerView: avatar, name, description, appraisal count, specialty and
 * a starting price. The data list is replaced with setList, which refreshes every row, or extended
 * with addList, which announces only the new range. Views come from the ButterKnife-bound
 * ViewHolder. A click reports the adapter position to an OnItemClickListener set beforehand.
 */
package cn.teltevik.taoguqu.circle.adapter;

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

public class SbExpertAdapter extends RecyclerView.Adapter<SbExpertAdapter.ViewHolder> {
    private Context context;
    /**
     * It starts as an empty ArrayList so that addList works after the one-argument constructor.
     */
    private List<JianDingShouYeBean.DataBean> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public SbExpertAdapter(Context context) {
        this.context = context;
    }

    public SbExpertAdapter(Context context, List<JianDingShouYeBean.DataBean> list) {
        this.context = context;
        // The caller's list is kept as it is, so later addList calls add into that same list.
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public List<JianDingShouYeBean.DataBean> getList() {
        return list;
    }

    public void setList(List<JianDingShouYeBean.DataBean> list) {
        // A null argument leaves a fresh empty list; otherwise the caller's list is adopted by
        // reference.
        this.list = new ArrayList<>();
        if (list != null) {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    public void addList(List<JianDingShouYeBean.DataBean> list) {
        if (list != null) {
            this.list.addAll(list);
            // This must run after addAll: with 10 existing items and 4 added, size is 14, so the
            // inserted range starts at 14 - 4 = 10 and has 4 items.
            notifyItemRangeInserted(this.list.size() - list.size(), list.size());
        }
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
        holder.tvJdsyZhuanjiaNum.setText("已鉴定: " + list.get(position).getAppraisal_num());
        holder.tvJdsyZhuanjiaType.setText(list.get(position).getSpecialty());
        holder.tvJdsyZhuanjiaPrice.setText("￥" + list.get(position).getPrice() + "起");
        // The avatar is cropped round by GlideCircleTransform, and goods_default is shown if the
        // load fails.
        Glide.with(context).load(list.get(position).getHeadimg()).transform(new GlideCircleTransform(context)).error(R.drawable.goods_default).into(holder.ivJdsyHeader);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time; addList only appends, so the
                    // positions of existing rows stay the same.
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return ListUtils.isEmpty(list) ? 0 : list.size();
    }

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
            // Fills the @Bind fields through the matching ViewBinder.
            ButterKnife.bind(this, itemView);
        }

    }
}
