/*
 * Binds goods from BoonBean.DataBean.GoodsBean into item_gift rows, showing the name, the prize
 * with a 积分 suffix and the image loaded through ImageLoad. ly_gift is registered as a child click
 * so the owner handles taps.
 */
package cn.teltevik.taoguqu.memberstm.adapter;

import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.memberstm.bean.BoonBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GiftlistAdapter extends BaseQuickAdapter<BoonBean.DataBean.GoodsBean,BaseViewHolder> {
    public GiftlistAdapter(int layoutResId) {
        super(R.layout.item_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoonBean.DataBean.GoodsBean item) {
        ImageView imageView=helper.getView(R.id.iv_gift);
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.gift_price,item.getPrize()+"积分");
        ImageLoad.loadPic(item.getImg(),imageView);
        helper.addOnClickListener(R.id.ly_gift);
    }
}
