/*
 * Shows each award record as one item_award row with its add time and description. The list given
 * to the constructor, which may be null, becomes the adapter's starting data.
 */
package cn.teltevik.taoguqu.memberstm.adapter;

import android.support.annotation.Nullable;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.memberstm.bean.AwardRecordBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AwardRecordAdapter extends BaseQuickAdapter<AwardRecordBean.DataBean,BaseViewHolder> {
    public AwardRecordAdapter(@Nullable List<AwardRecordBean.DataBean> data) {
        super(R.layout.item_award, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AwardRecordBean.DataBean item) {
        helper.setText(R.id.tv_time,item.getAdd_time());
        helper.setText(R.id.tv_desc,item.getDesc());
    }
}
