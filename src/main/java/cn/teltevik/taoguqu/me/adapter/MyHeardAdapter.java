/*
 * Binds liked or listened entries (ListenZanBean.DataBean) into item_list_tz rows of a
 * BaseQuickAdapter list. Each row shows a description, a result badge chosen by result_type and an
 * item picture. The row container ting_zan_ll is registered as a child click, so taps reach the
 * adapter's child-click listener.
 */
package cn.teltevik.taoguqu.me.adapter;

import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.me.bean.ListenZanBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//我赞/听过的
public class MyHeardAdapter extends BaseQuickAdapter<ListenZanBean.DataBean,BaseViewHolder> {

    public MyHeardAdapter(int layoutResId) {
        super(R.layout.item_list_tz);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListenZanBean.DataBean item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_shangpin_jianjie,item.getDesc());

        ImageView imgview = helper.getView(R.id.kanzhen);
        // Only "1", "2" and "3" load a badge. Any other value clears it, so a recycled row does
        // not keep the previous item's badge.
        switch (item.getResult_type()) {
            //1是看真，2是看假
            case "1":
                Glide.with(mContext).load(R.drawable.kz).into(imgview);
                break;
            case "2":
                Glide.with(mContext).load(R.drawable.kj).into(imgview);
                break;
            case "3":
                Glide.with(mContext).load(R.drawable.cy).into(imgview);
                break;
            default:
                Glide.with(mContext).load((Integer) null).into(imgview);
                break;
        }
        // Registered again on every bind; the listener tells rows apart by position.
        helper.addOnClickListener(R.id.ting_zan_ll);
        ImageView wupImg = helper.getView(R.id.item_image_myzanting);
        // find_toppic_def is shown while the picture loads and stays if the load fails.
        Glide.with(mContext).load(item.getImg())
                .placeholder(R.drawable.find_toppic_def)
                .error(R.drawable.find_toppic_def)
                .into(wupImg);
    }
}
