/*
 * Binds expert entries into item_expert_list rows through BaseQuickAdapter. Each row gets a
 * circular avatar, the name, the appraisal count, the price and specialty tags inflated from
 * tv_tag. Taps on ll_ex are registered as child clicks, so they reach the adapter's item-child
 * click listener rather than being handled here.
 */
package cn.teltevik.taoguqu.expertshop.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.expertshop.bean.ExListBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExListAdapter extends BaseQuickAdapter<ExListBean.DataBean, BaseViewHolder> {
    public ExListAdapter(@Nullable List<ExListBean.DataBean> data) {
        super(R.layout.item_expert_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExListBean.DataBean dataBean) {
        int adapterPosition = holder.getAdapterPosition();
        ImageView imageView = holder.getView(R.id.header);
        LinearLayout llTag = holder.getView(R.id.ll_tag);
        // Recycled rows still hold the tags of their previous entry, so the container is emptied
        // before new tags are added.
        llTag.removeAllViews();

        ImageLoad.loadCircle(dataBean.getHeadimg(), imageView, R.drawable.zhuanjia);
        holder.setText(R.id.name, dataBean.getName());
        holder.setText(R.id.appraisals_num, "已鉴宝: " + dataBean.getAppraisal_num());
        // Strips ".00", for example "120.00" becomes "120", while "12.50" stays unchanged.
        holder.setText(R.id.price, dataBean.getPrice().replace(".00", ""));

        // only the first three specialties are shown as tags
        for (int i = 0; i < dataBean.getSpecialty_arr().size(); i++) {
            TextView tagview = (TextView) LayoutInflater.from(MyApplication.context).inflate(R.layout.tv_tag, llTag, false);
            tagview.setText((CharSequence) dataBean.getSpecialty_arr().get(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 20 px right margin spaces each tag from the next one.
            params.setMargins(0, 0, 20, 0);
            if (i < 3) {
                tagview.setLayoutParams(params);
                // Tags are inflated with attachToRoot false, so each must be added to llTag
                // explicitly.
                llTag.addView(tagview);
            }
        }
        holder.addOnClickListener(R.id.ll_ex);
    }
}
