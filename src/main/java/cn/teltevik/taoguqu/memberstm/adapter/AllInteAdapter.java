/*
 * Binds gift rows from AllinteBean.DataBean into the item_gifts layout through BaseQuickAdapter.
 * Each row shows the name, the prize with a 积分 suffix, and an image loaded through ImageLoad, with
 * find_toppic_def passed for both fallback drawables. ly_gift is registered as a child click, so
 * the owner handles taps through the adapter's child-click listener.
 */
package cn.teltevik.taoguqu.memberstm.adapter;

import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.memberstm.bean.AllinteBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AllInteAdapter extends BaseQuickAdapter<AllinteBean.DataBean,BaseViewHolder> {
    public AllInteAdapter(int layoutResId) {
        super(R.layout.item_gifts);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllinteBean.DataBean item) {
        ImageView imageView=helper.getView(R.id.iv_gift);

        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.gift_price,item.getPrize()+"积分");
        ImageLoad.loadPic(item.getImg(),imageView,R.drawable.find_toppic_def,R.drawable.find_toppic_def);
        helper.addOnClickListener(R.id.ly_gift);
    }
}
