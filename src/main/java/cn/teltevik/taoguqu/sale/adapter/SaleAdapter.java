/*
 * Binds auction goods into item_sale rows: the first image, the name, the bid count and a status
 * label. The status switch resets the label and bid-count visibility on every bind, so recycled
 * rows do not keep old values. Taps on ll_sale go to the child-click listener of BaseQuickAdapter.
 */
package cn.teltevik.taoguqu.sale.adapter;

import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.sale.bean.SaleBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Description: 拍卖列表的adapter
 */
public class SaleAdapter extends BaseQuickAdapter<SaleBean.DataBean.GoodsBean, BaseViewHolder> {

    public SaleAdapter(int layoutResId) {
        super(R.layout.item_sale);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleBean.DataBean.GoodsBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_sale);
        // Only the first image URL is used. An empty image list throws IndexOutOfBoundsException,
        // and a null list throws NullPointerException.
        ImageLoad.loadPic(item.getImg().get(0), imageView, R.drawable.find_img2_def, R.drawable.find_img2_def);

        // The string concatenation turns a null name into the text "null" instead of failing.
        helper.setText(R.id.tv_sale_name, "" + item.getName());
        helper.setText(R.id.tv_sale_bids, item.getOffer_num() + "次出价");

        // Only "2" (preview) and "3" (in progress) set the status text and the bid count
        // visibility; other values show an empty status and the bid count. A null status throws
        // NullPointerException.
        helper.setText(R.id.tv_sale_status, "");
        helper.setVisible(R.id.tv_sale_bids, true);
        switch (item.getStatus()) {
            case "0":
            case "1":
                break;
            case "2":
                helper.setText(R.id.tv_sale_status, "预展中");
                helper.setVisible(R.id.tv_sale_bids, false);
                break;
            case "3":
                helper.setText(R.id.tv_sale_status, "进行中");
                helper.setVisible(R.id.tv_sale_bids, true);
                break;
            case "4":
            case "5":
            case "6":
            case "7":
            default:
                break;
        }

        helper.addOnClickListener(R.id.ll_sale);

    }
}
