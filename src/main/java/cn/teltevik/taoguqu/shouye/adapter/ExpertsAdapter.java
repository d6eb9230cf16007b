/*
 * Binds expert rows to the item_jianding_shouye layout: each DataBean supplies name, description,
 * appraisal count and a price shown as a starting price, plus a head image cropped to a circle.
 */
package cn.teltevik.taoguqu.shouye.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.jianding.bean.JianDingShouYeBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 专家适配器
 */

public class ExpertsAdapter extends BaseQuickAdapter<JianDingShouYeBean.DataBean, BaseViewHolder> {

    /**
     * The data argument is handed to super as the first rows; a list given later replaces them.
     */
    public ExpertsAdapter(@Nullable List<JianDingShouYeBean.DataBean> data ) {

        super(R.layout.item_jianding_shouye, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, JianDingShouYeBean.DataBean item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_jdsy_zhuanjia_name, item.getName());
        helper.setText(R.id.tv_jdsy_zhuanjia_desc, item.getDesc());
        helper.setText(R.id.tv_jdsy_zhuanjia_num, "已鉴定: " + item.getAppraisal_num());
        helper.setText(R.id.tv_jdsy_zhuanjia_price, "￥" + item.getPrice() + "起");


        ImageView view = helper.getView(R.id.iv_jdsy_header);
        // loadCircle fetches the head image URL into the view and uses R.drawable.zhuanjia as the
        // fallback picture.
        ImageLoad.loadCircle(item.getHeadimg(), view, R.drawable.zhuanjia);

        // Taps on ll_expert reach the adapter's item-child click listener, not its item click
        // listener, so the host screen must set that listener to react.
        helper.addOnClickListener(R.id.ll_expert);



    }
}
