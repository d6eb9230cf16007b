/*
 * Shows points history rows from IntegreBean.DataBean, with the description, the time and the
 * integral amount.
 */
package cn.teltevik.taoguqu.memberstm.adapter;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.memberstm.bean.IntegreBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IntegrAdapter extends BaseQuickAdapter<IntegreBean.DataBean,BaseViewHolder> {

    public IntegrAdapter(int layoutResId) {
        super(R.layout.item_integr);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegreBean.DataBean item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.task_name,item.getDesc());
        helper.setText(R.id.task_time,item.getAdd_time());
        // replace removes every ".00" in the string, so "15.00" shows as "15" while "15.50" is
        // left unchanged.
        helper.setText(R.id.task_num,item.getIntegral().replace(".00",""));

    }
}
