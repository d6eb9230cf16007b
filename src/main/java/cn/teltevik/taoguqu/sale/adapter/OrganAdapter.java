/*
 * Binds auction agency entries into item_saleor_list rows. Each bind sets the name, item count and
 * cover image, then shows a watch count when one is present. The status-dependent views are reset
 * to GONE and shown again only by the branch for the item's status. Taps on ll_sale go to the
 * child-click listener of BaseQuickAdapter.
 */
package cn.teltevik.taoguqu.sale.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.sale.bean.SaleOrganBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Description: 拍卖列表的adapter
 */
public class OrganAdapter extends BaseQuickAdapter<SaleOrganBean.DataBean, BaseViewHolder> {
    /**
     * Label prefix for the watch count; its length marks where the coloured number starts.
     */
    public static final String WAHCH_NUM = "围观量：";

    public OrganAdapter(int layoutResId) {
        super(R.layout.item_saleor_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleOrganBean.DataBean item) {
        helper.getView(R.id.iv_status_sale).setVisibility(View.GONE);
        ImageView imageView = (ImageView) helper.getView(R.id.iv_sale);
        helper.setText(R.id.tv_name_sale, item.getAgency_name());
        helper.setText(R.id.tv_num_sale, "共" + item.getAuction_num() + "件拍品");
        ImageLoad.loadPic(item.getCover_img(), imageView, R.drawable.find_img2_def, R.drawable.find_img2_def);

        //围观量
        String lookNum = item.getLook_num();
        // A null or empty look_num hides the line; otherwise only the number after the label is
        // coloured. Example: "围观量：" is 4 characters, so "120" gives "围观量：120" with indices 4 to 7
        // coloured.
        if (lookNum != null&&!lookNum.isEmpty()) {
            helper.getView(R.id.tv_watchnum).setVisibility(View.VISIBLE);
            SpannableString text = new SpannableString(WAHCH_NUM + lookNum);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffc64b"));
            text.setSpan(span, WAHCH_NUM.length(), text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_watchnum,text);
        } else {
            helper.getView(R.id.tv_watchnum).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_name_spec, item.getName());
        // These three views are hidden on every bind so that a recycled row does not keep the
        // previous item's time, bid count or badge.
        helper.getView(R.id.tv_time_spec).setVisibility(View.GONE);
        helper.getView(R.id.tv_offer_num).setVisibility(View.GONE);
        helper.getView(R.id.iv_status_sale).setVisibility(View.GONE);


        // Status "1" shows the start time with the preview badge. "2" and "3" show the end time,
        // the bid count and their own badge. A null status throws NullPointerException.
        switch (item.getStatus()){
            /**
             * 拍卖状态，1 = 未开始，2 = 拍卖中，3 = 已结束
             */
            case "1":
                helper.getView(R.id.tv_time_spec).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_status_sale).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_time_spec, "开拍时间：" + item.getBegin_time_string());
                helper.setImageResource(R.id.iv_status_sale, R.drawable.sale_pre);
                break;
            case "2":
                helper.getView(R.id.tv_time_spec).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_offer_num).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_status_sale).setVisibility(View.VISIBLE);

                helper.setText(R.id.tv_time_spec, "结拍时间：" + item.getEnd_time_string());
                helper.setImageResource(R.id.iv_status_sale, R.drawable.sale_proce);
                helper.setText(R.id.tv_offer_num, item.getOffer_num() + "次出价");
                break;

            case "3":
                helper.getView(R.id.tv_time_spec).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_offer_num).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_status_sale).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_time_spec, "结拍时间：" + item.getEnd_time_string());
                helper.setImageResource(R.id.iv_status_sale, R.drawable.sale_end);
                helper.setText(R.id.tv_offer_num, item.getOffer_num() + "次出价");
                break;
            // "0", "4" and any other value leave the time, bid count and badge hidden.
            case "0":
            case "4":

            default:
                break;
        }

        helper.addOnClickListener(R.id.ll_sale);
    }
}
