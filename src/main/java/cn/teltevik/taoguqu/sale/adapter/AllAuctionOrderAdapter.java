/*
 * Binds each of the user's auction orders to a recycled row, one section per state. convert first
 * hides every state-specific section and registers the button ids, then fills the name and image
 * and branches on auction_status (0 bidding, 1 won, 2 lost). The won branch branches again on
 * order_status into the pay, undelivered, awaiting-receipt, received, timed-out and refunded
 * layouts. setPrice and setOfferprice build the coloured price labels that all branches share.
 * Taps on the buttons go to the child-click listener of BaseQuickAdapter, not to this class.
 */
package cn.teltevik.taoguqu.sale.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.sale.bean.SaleOrderBean;
import cn.teltevik.taoguqu.utils.DensityUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Description: 参与拍卖订单adapter
 */
public class AllAuctionOrderAdapter extends BaseQuickAdapter<SaleOrderBean.DataBean, BaseViewHolder> {

    /**
     * Rows inflate item_allauction_order, and the list goes to BaseQuickAdapter, which calls
     * convert once for each bound position.
     */
    public AllAuctionOrderAdapter(@Nullable List<SaleOrderBean.DataBean> data) {
        super(R.layout.item_allauction_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleOrderBean.DataBean item) {

        //先隐藏所有与状态相关的视图
        goneAll(helper);

        // Registers the four button ids on every bind so that taps reach the adapter's item-child
        // click listener; which buttons are visible decides which of them the user can press.
        addListener(helper);
        helper.setText(R.id.tv_name, item.getAuction_name());
        ImageView iv = (ImageView) helper.getView(R.id.iv_img);
        ImageLoad.loadPic(iv.getContext(), item.getAuction_img(), iv, R.drawable.auction_def_img, R.drawable.auction_def_img);

        //竞拍订单，竞拍状态:0=拍卖中;1=拍得;2=未拍得
        switch (item.getAuction_status()) {
            case 0:
                setAucting(helper, item);
                break;

            case 1:
                setGetAuction(helper, item);
                break;

            case 2:
                setUnGetAuction(helper, item);
                break;

            // An auction_status outside 0 to 2 fills only the name and image, so every section
            // goneAll hid stays hidden.
            default:
                break;
        }

    }


    /**
     * Lost auction: shows the end time, the deposit and the final price, and opens the refund box
     * with the deposit and its refund state.
     */
    private void setUnGetAuction(BaseViewHolder helper, SaleOrderBean.DataBean item) {
        helper.setText(R.id.tv_time, "结束时间:  " + item.getAuction_end_time());
        helper.setText(R.id.tv_status, "未获拍");

        helper.getView(R.id.ll_unget_atuction).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_current_price, "保证金: ¥" + item.getDeposit_price());
        helper.getView(R.id.tv_pay_status).setVisibility(View.VISIBLE);
        // setOfferprice writes into tv_myprice, the same view the bidding state uses for the
        // user's own bid, and makes it visible again.
        setOfferprice(helper, item.getEffective_offer_price(), "成交价: ¥");

        //未获拍 保证金
        setPrice(helper.getView(R.id.tv_unget_money), item.getDeposit_price(), "保证金:  ¥");

        // Deposit status "2" reads as refunding and "3" or "4" as returned by the original route.
        // Any other value, including null, leaves the label empty, because equals is called on the
        // literal.
        String preDesprice = "";
        if ("2".equals(item.getDeposit_status())) {
            preDesprice = "退款中";
        } else if ("3".equals(item.getDeposit_status()) || "4".equals(item.getDeposit_status())) {
            preDesprice = "已原路返还";
        }

        helper.setText(R.id.tv_unget_status, preDesprice);


    }

    /**
     * Won auction: fills the fields common to all won orders, then order_status picks the
     * sub-layout. A null order_status throws NullPointerException in the string switch, and "6" or
     * an unknown value adds nothing beyond the common fields.
     */
    private void setGetAuction(BaseViewHolder helper, SaleOrderBean.DataBean item) {
        helper.setText(R.id.tv_time, "获拍时间:  " + item.getAuction_end_time());
        helper.setText(R.id.tv_current_price, "保证金: ¥" + item.getDeposit_price());
        helper.getView(R.id.tv_pay_status).setVisibility(View.VISIBLE);
        setOfferprice(helper, item.getEffective_offer_price(), "成交价: ¥");
        switch (item.getOrder_status()) {
            case "0":
                setShouldPay(helper, item);
                break;

            case "1":
                setUnDeliver(helper, item);
                break;

            case "2":
                setUnCollect(helper, item);
                break;

            case "3":
                setCollected(helper, item);
                break;

            case "4":
                setTimeout(helper, item);
                break;

            case "5":
                setPayBack(helper, item);
                break;

            case "6":
            default:
                break;
        }

    }


    private void setPaybacking(BaseViewHolder helper, SaleOrderBean.DataBean item) {
        helper.setText(R.id.tv_status, "退款中");
        helper.getView(R.id.ll_unget_atuction).setVisibility(View.VISIBLE);
        //保证金 退款中
        setPrice(helper.getView(R.id.tv_unget_money), item.getDeposit_price(), "保证金:  ¥");
        helper.setText(R.id.tv_unget_status, "退款中");
    }

    private void setPayBack(BaseViewHolder helper, SaleOrderBean.DataBean item) {
        helper.setText(R.id.tv_status, "已退款");
        helper.getView(R.id.ll_unget_atuction).setVisibility(View.VISIBLE);

        //保证金 退款状态
        setPrice(helper.getView(R.id.tv_unget_money), item.getDeposit_price(), "保证金:  ¥");
        String preDesprice = "";
        // Unlike the lost-auction case, deposit status "4" here reads as paid to the seller.
        // Values other than "2", "3" and "4" leave the label empty.
        switch (item.getDeposit_status()) {
            case "2":
                preDesprice = "退款中";
                break;

            case "3":
                preDesprice = "已原路返还";
                break;

            case "4":
                preDesprice = "已赔付卖家";
                break;

            default:
                break;
        }

        helper.setText(R.id.tv_unget_status, preDesprice);
    }

    /**
     * A timed-out order shows only the timeout notice and opens no price box.
     */
    private void setTimeout(BaseViewHolder helper, SaleOrderBean.DataBean item) {
        helper.setText(R.id.tv_status, "已超时");
        helper.getView(R.id.tv_get_timeout).setVisibility(View.VISIBLE);
    }

    /**
     * Received: the same paid-balance box as the awaiting-receipt state, but with the confirm
     * button hidden.
     */
    private void setCollected(BaseViewHolder helper, SaleOrderBean.DataBean item) {
        helper.setText(R.id.tv_status, "恭喜获拍");
        helper.getView(R.id.ll_getpay_atuction).setVisibility(View.VISIBLE);
        //已付尾款
        helper.getView(R.id.tv_getpay_confirm).setVisibility(View.GONE);
        setPrice(helper.getView(R.id.tv_getpay_money), item.getEnd_price(), "已付尾款:  ¥");
    }

    /**
     * Awaiting receipt: shows the confirm and log buttons, the notice and the v_confirm view.
     * goneAll hides the last two on every bind, so they appear only in this state.
     */
    private void setUnCollect(BaseViewHolder helper, SaleOrderBean.DataBean item) {
        helper.setText(R.id.tv_status, "恭喜获拍");
        helper.getView(R.id.ll_getpay_atuction).setVisibility(View.VISIBLE);
        //已付尾款
        helper.getView(R.id.tv_getpay_confirm).setVisibility(View.VISIBLE);

        helper.getView(R.id.tv_getpay_seelog).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_confirm_notice).setVisibility(View.VISIBLE);
        helper.getView(R.id.v_confirm).setVisibility(View.VISIBLE);

        setPrice(helper.getView(R.id.tv_getpay_money), item.getEnd_price(), "已付尾款:  ¥");
    }

    /**
     * Undelivered: the paid-balance box with both the log and the confirm buttons hidden.
     */
    private void setUnDeliver(BaseViewHolder helper, SaleOrderBean.DataBean item) {
        helper.setText(R.id.tv_status, "恭喜获拍");
        helper.getView(R.id.ll_getpay_atuction).setVisibility(View.VISIBLE);
        //已付尾款
        helper.getView(R.id.tv_getpay_seelog).setVisibility(View.GONE);
        helper.getView(R.id.tv_getpay_confirm).setVisibility(View.GONE);
        setPrice(helper.getView(R.id.tv_getpay_money), item.getEnd_price(), "已付尾款:  ¥");
    }

    /**
     * Payment due: uses the separate ll_get_atuction box and labels end_price as the amount
     * payable.
     */
    private void setShouldPay(BaseViewHolder helper, SaleOrderBean.DataBean item) {
        helper.setText(R.id.tv_status, "恭喜获拍");
        helper.getView(R.id.ll_get_atuction).setVisibility(View.VISIBLE);

        helper.getView(R.id.tv_getpay_seelog).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_getpay_confirm).setVisibility(View.VISIBLE);
        setPrice(helper.getView(R.id.tv_get_money), item.getEnd_price(), "应付款:  ¥");

    }

    /**
     * Builds "label + price". The red colour starts one character early, so it covers the final ¥
     * of the label as well as the digits. The 16dp size covers the digits only. Example: "保证金:  ¥"
     * is 7 characters and a deposit of 500 gives "保证金:  ¥500", coloured from index 6 to 10 and
     * enlarged from 7 to 10.
     */
    private void setPrice(TextView tvMoney, int priceInt, String priceName) {
        String depPreString = String.valueOf(priceInt);
        SpannableStringBuilder ssb = new SpannableStringBuilder(priceName);
        ssb.append(depPreString);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#D14531"));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.dip2px(tvMoney.getContext(), 16));

        ssb.setSpan(fcs, priceName.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(absoluteSizeSpan, priceName.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvMoney.setText(ssb);
    }

    //设置拍卖中的状态
    private void setAucting(BaseViewHolder helper, SaleOrderBean.DataBean item) {
        //预计结拍时间
        helper.setText(R.id.tv_time, "预计结拍时间:  " + item.getAuction_end_time());
        helper.setText(R.id.tv_status, "参拍中");

        // Bidding: the current price is shown as plain text, while the deposit uses the styled
        // setPrice label inside ll_join_atuction.
        int currentPrice = item.getEffective_offer_price();
        helper.setText(R.id.tv_current_price, "当前价:  ¥" + currentPrice);

        //我的出价
        int myPrice = item.getMy_offer_price();
        // A my_offer_price of 0 counts as no bid yet, so the line is hidden; any other value shows
        // it.
        if (myPrice == 0) {
            helper.getView(R.id.tv_myprice).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_myprice).setVisibility(View.VISIBLE);
            setOfferprice(helper, myPrice, "我的出价: ¥");
        }

        //设置参拍时特有的部分
        helper.getView(R.id.tv_pay_status).setVisibility(View.GONE);
        helper.getView(R.id.ll_join_atuction).setVisibility(View.VISIBLE);


        //参拍中 保证金
        setPrice(helper.getView(R.id.tv_join_money), item.getDeposit_price(), "保证金:  ¥");

    }

    /**
     * Same layout as setPrice, but only the colour span is set, starting at the final ¥ of the
     * label; no size span. Example: "成交价: ¥" is 6 characters, so the colour covers index 5 onward.
     */
    private void setOfferprice(BaseViewHolder helper, int myPrice, String priceName) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(priceName);
        String stringPrice = String.valueOf(myPrice);
        ssb.append(stringPrice);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#FF000000"));
        ssb.setSpan(fcs, priceName.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_myprice, ssb);
        helper.getView(R.id.tv_myprice).setVisibility(View.VISIBLE);
    }


    private void addListener(BaseViewHolder helper) {
        helper.addOnClickListener(R.id.tv_join_bid);
        helper.addOnClickListener(R.id.tv_get_pay);
        helper.addOnClickListener(R.id.tv_getpay_seelog);
        helper.addOnClickListener(R.id.tv_getpay_confirm);
    }

    /**
     * Rows are recycled, so each bind first resets these sections to GONE, and a row does not keep
     * sections from its previous item. tv_myprice and tv_pay_status are not reset here; the
     * branches for statuses 0 to 2 set them instead.
     */
    private void goneAll(BaseViewHolder helper) {
        helper.getView(R.id.ll_join_atuction).setVisibility(View.GONE);
        helper.getView(R.id.ll_get_atuction).setVisibility(View.GONE);
        helper.getView(R.id.ll_getpay_atuction).setVisibility(View.GONE);
        helper.getView(R.id.tv_get_timeout).setVisibility(View.GONE);
        helper.getView(R.id.ll_unget_atuction).setVisibility(View.GONE);
        helper.getView(R.id.ll_ungetrefund_atuction).setVisibility(View.GONE);
        helper.getView(R.id.tv_confirm_notice).setVisibility(View.GONE);
        helper.getView(R.id.v_confirm).setVisibility(View.GONE);
    }
}
