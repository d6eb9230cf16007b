/*
 * Lists matched experts. Each row shows the name, up to two specialty tags, a price and a checkbox
 * that acts as a single choice. The checked state lives on the beans rather than on the views. The
 * checkbox listener clears every other checked bean and redraws its row, and getCheckData reads
 * the chosen bean back. setList replaces the data and redraws all rows.
 */
package cn.teltevik.taoguqu.mine.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.mine.bean.MatchExpectsBean;
import cn.teltevik.taoguqu.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择鉴宝专家Adapter
 */

public class ChooseExpertAdapter extends RecyclerView.Adapter<ChooseExpertAdapter.ChooseHold> {


    /**
     * Starts empty, so getItemCount is 0 before setList is called.
     */
    private List<MatchExpectsBean.DataBean> list = new ArrayList<>();

    /**
     * Keeps the caller's list object itself, so changes made to it later need a notify call to
     * show.
     */
    public void setList(List<MatchExpectsBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ChooseHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_expert, parent, false);
        return new ChooseHold(view);
    }

    @Override
    public void onBindViewHolder(ChooseHold holder, final int position) {
        final MatchExpectsBean.DataBean bean = list.get(position);
        // Detaching first stops a recycled checkbox's old listener from firing for its previous
        // bean when setChecked below changes the state.
        holder.cb.setOnCheckedChangeListener(null);
        List<String> specialty_list = bean.getSpecialty_arr();
        List<String> sp_list;
        // Only the first two specialties become tags; for example, three specialties show the
        // first two.
        if (specialty_list.size()>2){
            sp_list = specialty_list.subList(0, 2);
        } else {
            sp_list = specialty_list;
        }
        // Recycled holders still hold the previous row's tags, so they are removed before the new
        // ones are added.
        holder.llTags.removeAllViews();
        for (int i = 0; i < sp_list.size(); i++) {
            TextView tagview = (TextView) LayoutInflater.from(holder.cb.getContext()).inflate(R.layout.tv_tag_choose, holder.llTags, false);
            tagview.setText(sp_list.get(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first tag gets a 20dp left margin and each later tag gets 12dp.
            if (i == 0) {
                params.setMargins(DensityUtil.dip2px(holder.cb.getContext(), 20), 0, 0, 0);
            } else {
                params.setMargins(DensityUtil.dip2px(holder.cb.getContext(), 12), 0, 0, 0);
            }
            tagview.setLayoutParams(params);
            holder.llTags.addView(tagview);
        }
        holder.tvExpertName.setText(bean.getName());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String price = String.valueOf(bean.getPrice());
        // The "￥" sits at index 0 and the spans cover only the digits; for example, a price text
        // of "150" gives "￥150" with spans from 1 to 4.
        spannableStringBuilder.append("￥").append(price);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#151515"));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.dip2px(holder.cb.getContext(), 17));
        spannableStringBuilder.setSpan(absoluteSizeSpan, 1, price.length()+1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(colorSpan, 1, price.length()+1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.tv_price.setText(spannableStringBuilder);
        // Sets the state from the bean while no listener is attached, so rebinding never counts as
        // a tap.
        holder.cb.setChecked(bean.isChecked());
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Tapping row B while row A is checked clears A and redraws it, then marks B.
                // Unchecking B clears it, then sets it false.
                clearOtherCheck(bean);
                bean.setChecked(isChecked);
            }
        });
    }

    /**
     * Each cleared bean's row is redrawn through notifyItemChanged, at the index that indexOf
     * finds for it.
     */
    private void clearOtherCheck(MatchExpectsBean.DataBean bean) {
        for (MatchExpectsBean.DataBean b : list) {
            if (b.isChecked()){
                b.setChecked(false);
                notifyItemChanged(list.indexOf(b));
            }
        }
    }

    /**
     * Returns the first checked bean, or null when nothing is selected.
     */
    public MatchExpectsBean.DataBean getCheckData() {
        for (MatchExpectsBean.DataBean bean : list) {
            if (bean.isChecked()){
                return bean;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    static class ChooseHold extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_expert_name)
        TextView tvExpertName;
        @Bind(R.id.ll_tags)
        LinearLayout llTags;
        @Bind(R.id.cb)
        CheckBox cb;
        @Bind(R.id.tv_price)
        TextView tv_price;

        public ChooseHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
