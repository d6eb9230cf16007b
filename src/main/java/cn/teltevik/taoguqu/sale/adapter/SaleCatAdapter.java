/*
 * Renders each category as a chip whose background and text colour come from the bean's select
 * flag; the adapter only reads that flag, and taps on a chip are passed out as child clicks on
 * tv_sale_cat.
 */
package cn.teltevik.taoguqu.sale.adapter;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.sale.bean.SaleAllBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 拍品分类
 */

public class SaleCatAdapter extends BaseQuickAdapter<SaleAllBean.DataBean.CatInfoBean,BaseViewHolder> {
    public SaleCatAdapter(int layoutResId) {
        super(R.layout.item_salecat);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleAllBean.DataBean.CatInfoBean item) {
        helper.setText(R.id.tv_sale_cat,item.getCat_name());
        if (item.isSelect()){
            helper.setBackgroundRes(R.id.tv_sale_cat,R.drawable.ex_sx_bjs);
            // The colour is a packed ARGB int with full alpha, so it is passed directly without
            // parsing.
            helper.setTextColor(R.id.tv_sale_cat,0xff7A593D);
        }else {
            helper.setBackgroundRes(R.id.tv_sale_cat,R.drawable.ex_sx_bj);
            helper.setTextColor(R.id.tv_sale_cat,0xff151515);
        }
        helper.addOnClickListener(R.id.tv_sale_cat);

    }
}
