/*
 * Binds one auction agency per row with its name, lot count, cover image, an optional watch count
 * and a status block that describes its current sale. All the status-dependent views are hidden
 * first, and the switch then shows again those that status "1" (preview), "2" (live auction) or
 * "4" (preview plus auction) needs. Statuses "0" and "3", and any value with no matching case,
 * leave them hidden. Only taps on ll_sale are reported as child clicks.
 */
package cn.teltevik.taoguqu.sale.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.sale.bean.SaleOrganBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 预售机构
 */

public class SaleOrganAdapter extends BaseQuickAdapter<SaleOrganBean.DataBean, BaseViewHolder> {

	/**
	 * Label prefixes whose lengths also set where the colour spans start or end, so editing a
	 * label moves the coloured range with it.
	 */
	public static final String PRE_ADDRESS = "预展地址：";
	public static final String SALE_ADDRESS = "拍卖地址：";
	public static final String WAHCH_NUM = "围观量：";

	public SaleOrganAdapter(int layoutResId) {
		super(R.layout.item_presale_organ);
	}

	@Override
	protected void convert(BaseViewHolder helper, SaleOrganBean.DataBean item) {
		ImageView iv_sale = (ImageView) helper.getView(R.id.iv_sale);
		helper.setText(R.id.tv_name_sale, item.getAgency_name());
		helper.setText(R.id.tv_num_sale, "共" + item.getAuction_num() + "件拍品");
		ImageLoad.loadPic(item.getCover_img(), iv_sale, R.drawable.find_img2_def, R.drawable.find_img2_def);

		// The watch count is shown only when it is non-null and non-empty; otherwise the view is
		// hidden, so a recycled row drops the previous agency's count.
		String liveurl = item.getLook_num();
		if (liveurl != null && !liveurl.isEmpty()) {
			helper.getView(R.id.tv_watchnum).setVisibility(View.VISIBLE);
			SpannableString liveStr = new SpannableString(WAHCH_NUM + liveurl);
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffc64b"));
			// The span covers the value after the label, not the label itself: with the
			// four-character prefix and "120", characters 4 to 7 are coloured.
			liveStr.setSpan(colorSpan, WAHCH_NUM.length(), liveStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			helper.setText(R.id.tv_watchnum, liveStr);
		} else {
			helper.getView(R.id.tv_watchnum).setVisibility(View.GONE);
		}

		//拍品名字
		helper.setText(R.id.tv_name_spec, item.getName());
		//开拍时间
		helper.getView(R.id.tv_time_spec).setVisibility(View.GONE);
		//次数
		helper.getView(R.id.tv_offer_num).setVisibility(View.GONE);
		//标签
		helper.getView(R.id.iv_status_sale).setVisibility(View.GONE);

		// Both address frames start hidden and only case "4" can show them, each one only when its
		// address is non-empty.
		helper.getView(R.id.fl_pre).setVisibility(View.GONE);
		helper.getView(R.id.fl_sale).setVisibility(View.GONE);

		switch (item.getStatus()) {
			case "1":
				//预展
				helper.getView(R.id.tv_time_spec).setVisibility(View.VISIBLE);
				helper.getView(R.id.iv_status_sale).setVisibility(View.VISIBLE);
				helper.setText(R.id.tv_time_spec, "开拍时间：" + item.getBegin_time_string());
				helper.setImageResource(R.id.iv_status_sale, R.drawable.sale_pre);
				break;
			case "2":
				//拍卖
				helper.getView(R.id.tv_time_spec).setVisibility(View.VISIBLE);
				helper.getView(R.id.tv_offer_num).setVisibility(View.VISIBLE);
				helper.getView(R.id.iv_status_sale).setVisibility(View.VISIBLE);
				// A live auction shows its end time on the time line and also shows its bid count.
				helper.setText(R.id.tv_time_spec, "结拍时间：" + item.getEnd_time_string());
				helper.setImageResource(R.id.iv_status_sale, R.drawable.sale_proce);
				helper.setText(R.id.tv_offer_num, item.getOffer_num() + "次出价");
				break;
			case "4":
				//预展加拍卖
				helper.getView(R.id.tv_time_spec).setVisibility(View.VISIBLE);
				helper.getView(R.id.iv_status_sale).setVisibility(View.VISIBLE);
				helper.setText(R.id.tv_time_spec, "开拍时间：" + item.getBegin_time_string());
				helper.setImageResource(R.id.iv_status_sale, R.drawable.sale_pre);

				String pre_ad = item.getPreview_address();
				if (pre_ad != null && pre_ad.length() > 0) {
					helper.getView(R.id.fl_pre).setVisibility(View.VISIBLE);
					SpannableString preStr = new SpannableString(PRE_ADDRESS + pre_ad);
					ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffc64b"));
					// Unlike the watch count, this span colours the label itself, from 0 up to the
					// prefix length, and leaves the address in the default colour.
					preStr.setSpan(colorSpan, 0, PRE_ADDRESS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					helper.setText(R.id.tv_address, preStr);
				}

				String sale_ad = item.getAuction_address();
				if (sale_ad != null && sale_ad.length() > 0) {
					helper.getView(R.id.fl_sale).setVisibility(View.VISIBLE);
					SpannableString saleStr = new SpannableString(SALE_ADDRESS + sale_ad);
					ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffc64b"));
					saleStr.setSpan(colorSpan, 0, SALE_ADDRESS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					helper.setText(R.id.tv_auction, saleStr);
				}
				break;
			// These statuses keep the hidden state set above.
			case "0":
			case "3":
				break;
		}
		helper.addOnClickListener(R.id.ll_sale);
	}
}
