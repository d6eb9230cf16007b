/*
 * Fills item_zhuanhu rows by copying each ZhuangHuYBean.DataBean's desc, ctime and money strings
 * unchanged into three text views.
 */
package cn.teltevik.taoguqu.me.adapter;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.me.bean.ZhuangHuYBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The account's transactions (账户余额明细): what, when and the signed amount, in item_zhuanhu.
 */
public class ZhuanHuAdapter extends BaseQuickAdapter<ZhuangHuYBean.DataBean, BaseViewHolder> {

    /**
     * Whatever layout id is passed, the row layout is item_zhuanhu.
     */
    public ZhuanHuAdapter(int layoutResId) {
        super(R.layout.item_zhuanhu);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhuangHuYBean.DataBean item) {
        helper.setText(R.id.tv_zhuanhu_desc, item.getDesc());
        helper.setText(R.id.tv_zhuanhu_time, item.getCtime());
        helper.setText(R.id.tv_zhuanhu_money, item.getMoney());
    }
}
