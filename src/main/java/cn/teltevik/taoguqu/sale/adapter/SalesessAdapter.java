/*
 * Binds session lots to the same item_sale_sess layout as the all-lots list, with the same status
 * and reminder logic plus a watch-count line. Status "2" gets the pre-auction start time, the
 * starting price and a reminder or starting-soon button. Other statuses get the bidding view,
 * except that status "4" then hides the bid count and join button again.
 */
package cn.teltevik.taoguqu.sale.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.sale.bean.SalesessBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SalesessAdapter extends BaseQuickAdapter<SalesessBean.DataBean.AuctionsInfoBean, BaseViewHolder> {
	public SalesessAdapter(int layoutResId) {
		super(R.layout.item_sale_sess);
	}

	@Override
	protected void convert(BaseViewHolder helper, SalesessBean.DataBean.AuctionsInfoBean item) {

		ImageView imageView = (ImageView) helper.getView(R.id.img_sess_sale);
		// Only the first image is used, so getImg() must hold at least one entry.
		ImageLoad.loadPic(item.getImg().get(0), imageView, R.drawable.find_img2_def, R.drawable.find_img2_def);
		helper.setText(R.id.tv_sess_name, item.getName());
		// Optional views are reset to hidden because rows are recycled; the branches below turn on
		// again only what the lot needs.
		helper.getView(R.id.ll_time_tx).setVisibility(View.GONE);
		helper.getView(R.id.tv_bt).setVisibility(View.GONE);
		helper.getView(R.id.bid_num).setVisibility(View.GONE);

		String liveurl = item.getLook_num();
		if (liveurl != null && !liveurl.isEmpty()) {
			helper.getView(R.id.tv_watchnum).setVisibility(View.VISIBLE);
			SpannableString liveStr = new SpannableString("围观量：" + liveurl);
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffc64b"));
			// The colour span starts after the four-character label, so only the count itself is
			// highlighted.
			liveStr.setSpan(colorSpan, "围观量：".length(), liveStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			helper.setText(R.id.tv_watchnum, liveStr);
		} else {
			helper.getView(R.id.tv_watchnum).setVisibility(View.GONE);
		}


		// Begin minus now, divided by 60 and truncated: a difference of 250 gives 4, which shows
		// the reminder toggle; 180 gives exactly 3, which is not above 3, so the starting-soon
		// button shows instead.
		long nowtime = (item.getBegin_time() - item.getNow_time()) / 60;
		if ("2".equals(item.getStatus())) {
			helper.setText(R.id.kick_time, "开拍时间：" + item.getBegin_time_string());
			helper.setText(R.id.start_price, "起拍价：");
			helper.setText(R.id.tv_sess_price, "¥" + item.getStarting_price());
			if (item.getWake_status().equals("0")) {
				//未设置

				if (3 < nowtime) {
					//三分钟以外显示我要提醒
					helper.getView(R.id.ll_time_tx).setVisibility(View.VISIBLE);
					helper.setText(R.id.tv_time_tx, "提醒我");
					helper.setBackgroundRes(R.id.iv_time_tx, R.drawable.sale_ls_time);
				} else {
					helper.getView(R.id.tv_bt).setVisibility(View.VISIBLE);
					helper.setText(R.id.tv_bt, "即将开拍");
				}
			} else {
				//已设置

				if (3 < nowtime) {
					//三分钟以外显示已设置
					helper.getView(R.id.ll_time_tx).setVisibility(View.VISIBLE);
					helper.setText(R.id.tv_time_tx, "已设置");
					helper.setBackgroundRes(R.id.iv_time_tx, R.drawable.sale_os_time);
				} else {
					helper.getView(R.id.tv_bt).setVisibility(View.VISIBLE);
					helper.setText(R.id.tv_bt, "即将开拍");
				}
			}
		} else {
			helper.getView(R.id.bid_num).setVisibility(View.VISIBLE);
			helper.setText(R.id.bid_num, item.getOffer_num() + "次出价");
			helper.setText(R.id.kick_time, "结拍时间" + item.getBegin_time_string());
			helper.setText(R.id.start_price, "当前价：");
			helper.setText(R.id.tv_sess_price, "¥" + item.getMax_bid_price());
			helper.getView(R.id.tv_bt).setVisibility(View.VISIBLE);
			helper.setText(R.id.tv_bt, "立即参拍");
			helper.setText(R.id.kick_time, "结拍时间：" + item.getEnd_time_string());

			// Status "4" reaches this branch because it isn't "2", so it keeps the end time and
			// current price, but the bid count and button just shown are hidden again.
			if ("4".equals(item.getStatus())) {
				helper.getView(R.id.bid_num).setVisibility(View.GONE);
				helper.getView(R.id.tv_bt).setVisibility(View.GONE);
			}
		}

		// Taps on the row, the button and the reminder toggle go to the item-child click listener,
		// which tells them apart by view id.
		helper.addOnClickListener(R.id.ll_sess_sale);
		helper.addOnClickListener(R.id.tv_bt);
		helper.addOnClickListener(R.id.ll_time_tx);
	}
}
