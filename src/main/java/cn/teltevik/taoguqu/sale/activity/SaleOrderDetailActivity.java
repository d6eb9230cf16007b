/*
 * Shows the details of one auction sale order and the actions that fit its state. The order id
 * comes from the launching intent; refresh fetches the order, keeps the parsed data in bean, and
 * setData fills the views and picks a status-specific layout. The click handlers read bean to pay
 * the balance, confirm or extend receipt, view logistics or copy the order number. Payment runs
 * through PayActivity: payEndPrice records the pending order number, and EventBus result events
 * resolve it and clear it. A refresh message, posted after a successful payment or receipt
 * confirmation and handled by onRefreshEvent, reloads the order.
 */
package cn.teltevik.taoguqu.sale.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.mine.activity.ChaKanWuLiuActivity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.sale.AuctionEventUtils;
import cn.teltevik.taoguqu.sale.bean.AuctionDetailBean;
import cn.teltevik.taoguqu.sale.event.AuctionOrderEvent;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.ClipboardUtils;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements OnClickListener itself, so initListener registers this one instance for every
 * tappable view and onClick dispatches on view id.
 */
public class SaleOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Payment result events are handled only when their tag equals this value; payEndPrice passes
     * the same literal as the "tag" extra to PayActivity.
     */
    private static final String TAG = "SaleOrderDetailActivity";
    /**
     * Intent extra key holding the order id, read in initView and again in onNewIntent.
     */
    public static final String ORDERID = "ORDERID";

    /**
     * Views bound by ButterKnife in initView; the null checks on flNoweb and llStatus in the
     * callbacks stop a response that arrives after onDestroy's unbind from touching views.
     */
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_nowweb)
    TextView tvNowweb;
    @Bind(R.id.fl_noweb)
    FrameLayout flNoweb;
    @Bind(R.id.fl_bottom)
    FrameLayout flBottom;
    @Bind(R.id.tv_pend)
    TextView tvPend;
    @Bind(R.id.main_tv_toolbar_title)
    TextView mainTvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_status_text)
    TextView tvStatusText;
    @Bind(R.id.tv_rest_time)
    TextView tvRestTime;
    @Bind(R.id.iv_bail_address)
    ImageView ivBailAddress;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.tv_getauction_time)
    TextView tvGetauctionTime;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_auctionname)
    TextView tvAuctionname;
    @Bind(R.id.tv_current_price)
    TextView tvCurrentPrice;
    @Bind(R.id.tv_pay_status)
    TextView tvPayStatus;
    @Bind(R.id.ll_price)
    LinearLayout llPrice;
    @Bind(R.id.tv_myprice)
    TextView tvMyprice;
    @Bind(R.id.tv_unpay_notice)
    TextView tvUnpayNotice;
    @Bind(R.id.ll_unpay_notice)
    LinearLayout llUnpayNotice;
    @Bind(R.id.v_order)
    View vOrder;
    @Bind(R.id.tv_name_dealprice)
    TextView tvNameDealprice;
    @Bind(R.id.tv_dealprice)
    TextView tvDealprice;
    @Bind(R.id.tv_name_bond)
    TextView tvNameBond;
    @Bind(R.id.tv_bond)
    TextView tvBond;
    @Bind(R.id.tv_name_tail)
    TextView tvNameTail;
    @Bind(R.id.tv_tail)
    TextView tvTail;
    @Bind(R.id.tv_order)
    TextView tvOrder;
    @Bind(R.id.tv_copy_order)
    TextView tvCopyOrder;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_pay_mode)
    TextView tvPayMode;
    @Bind(R.id.ll_pay_mode)
    LinearLayout llPayMode;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    @Bind(R.id.ll_pay_money)
    LinearLayout llPayMoney;
    @Bind(R.id.ll_status)
    LinearLayout llStatus;
    @Bind(R.id.tv_pay_time)
    TextView tvPayTime;
    @Bind(R.id.ll_pay_time)
    LinearLayout llPayTime;
    @Bind(R.id.tv_bottom_money)
    TextView tvBottomMoney;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.ll_bottom_unpay)
    LinearLayout llBottomUnpay;
    @Bind(R.id.tv_extend_time)
    TextView tvExtendTime;
    @Bind(R.id.tv_see_log)
    TextView tvSeeLog;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.ll_uncollected)
    LinearLayout llUncollected;
    @Bind(R.id.tv_completed_see_log)
    TextView tvCompletedSeeLog;
    @Bind(R.id.ll_completed)
    LinearLayout llCompleted;
    @Bind(R.id.tv_timeout)
    TextView tvTimeout;


    /**
     * At most one timer runs: setData cancels any previous one before a redraw, and onDestroy
     * cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * May be null when the launching intent had no extra, in which case refresh only shows the
     * no-network panel.
     */
    private String order_id;
    /**
     * Together with mEnd_order_sn, set by payEndPrice and reset to "" by onPaySuccess or
     * onPayFail.
     */
    private String mEnd_price;
    /**
     * A non-empty value marks a payment started from this screen; payment result events that
     * arrive when it is empty are ignored.
     */
    private String mEnd_order_sn;
    /**
     * Last successfully loaded order, null until the first load succeeds; the pay, confirm, extend
     * and logistics actions read from it.
     */
    private AuctionDetailBean.DataBean bean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sale_order_detail);
        ButterKnife.bind(this);
        // Registered after binding so subscriber methods can update views; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);

        // @1 获取前一个页面传过来的值
        order_id = getIntent().getStringExtra(ORDERID);
        initListener();
    }

    private void initListener() {
        tvNowweb.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvCopyOrder.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        tvExtendTime.setOnClickListener(this);
        tvSeeLog.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvCompletedSeeLog.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String id = intent.getStringExtra(ORDERID);
        if(!TextUtils.isEmpty(id)){
            order_id = id;
        }
        refresh();
    }

    @Override
    protected void initEvent() {
        // @2 根据order_id 获取当前订单数据
        refresh();
    }

    /**
     * Loads the order for order_id. On status "0" it hides the error panel, stores bean and
     * redraws. Any other status or a network error shows the error panel, whose retry text calls
     * back here.
     */
    private void refresh() {
        if(TextUtils.isEmpty(order_id)){
            LogUtils.logError("order_id", "order_id is Null");
            flNoweb.setVisibility(View.VISIBLE);
            return;
        }

        OkGo.get("http://www.antiques.example/mobile/auctionOrder?a=auction_order_detail&order_id=" + order_id).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (flNoweb == null)
                    return;
                // The body is read first with fastjson only for status and error; Gson maps it to
                // AuctionDetailBean only on success.
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if("0".equals(status)){
                    flNoweb.setVisibility(View.GONE);
                    AuctionDetailBean auctionDetailBean = new Gson().fromJson(s, AuctionDetailBean.class);
                    AuctionDetailBean.DataBean dataBean = auctionDetailBean.getData();
                    bean = dataBean;
                    setData(bean);
                }else{
                    flNoweb.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (flNoweb == null)
                    return;
                flNoweb.setVisibility(View.VISIBLE);
                ToastUtils.showToast(getApplication(), "网络错误！");
            }
        });
    }

    /**
     * Redraws every field from dataBean. It first fills what all states share, then shows or hides
     * the payment rows, resets the bottom bar, and hands the state-specific parts to one setter
     * per order_status. Because it can run again after a refresh, each state's views are reset
     * here before being set.
     */
    private void setData(AuctionDetailBean.DataBean dataBean) {
        if (llStatus == null)
            return;
        // Without this a reload in the waiting-for-payment state would start a second timer, and
        // two timers would both write tvRestTime.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        tvName.setText(dataBean.getName());
        tvPhone.setText(dataBean.getTel());
        tvAddress.setText(dataBean.getAddress());
        tvGetauctionTime.setText("获拍时间:  " + dataBean.getAuction_end_time());
        ImageLoad.loadPic(this, dataBean.getAuction_img(), ivImg, R.drawable.auction_def_img, R.drawable.auction_def_img);
        tvAuctionname.setText(dataBean.getAuction_name());
        setBond(dataBean.getDeposit_price());
        setDealPrice(dataBean.getOffer_price());
        tvDealprice.setText("¥" + dataBean.getOffer_price());
        tvBond.setText("¥" + dataBean.getDeposit_price());
        tvTail.setText("¥" + dataBean.getEnd_price());
        // Default tail label; setWaitForPay and setTimeOut overwrite it, so states 0 and 4 show
        // the unpaid wording.
        tvNameTail.setText("已付尾款:");
        tvOrder.setText(dataBean.getEnd_order_sn());
        tvOrderTime.setText(dataBean.getAuction_end_time());

        int order_status = dataBean.getOrder_status();
        // States 0 and 4 hide the pay mode, amount and time rows; every other state shows them.
        if (order_status == 0 || order_status == 4) {
            llPayMode.setVisibility(View.GONE);
            llPayMoney.setVisibility(View.GONE);
            llPayTime.setVisibility(View.GONE);
        } else {
            llPayMode.setVisibility(View.VISIBLE);
            llPayMoney.setVisibility(View.VISIBLE);
            llPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText(dataBean.getAuction_end_time());
            String pay_type = dataBean.getPay_type();
            String payMode;
            // Values "0", "1" and "2" map to specific labels; any other value gets the generic
            // online-payment label.
            switch (pay_type) {
                case "0":
                    payMode = "微信公众号";
                    break;
                case "1":
                    payMode = "微信";
                    break;
                case "2":
                    payMode = "支付宝";
                    break;
                default:
                    payMode = "在线支付";
                    break;
            }
            tvPayMode.setText(payMode);

            // This overwrites the end time set a few lines above, so the pay-time row ends up
            // showing getPay_time.
            tvPayTime.setText(dataBean.getPay_time());
            tvPayMoney.setText("¥" + String.valueOf(dataBean.getOffer_price()));
        }

        // Resets the bottom area to a visible bar with every state section hidden, so sections
        // from an earlier state do not linger after a reload.
        flBottom.setVisibility(View.VISIBLE);
        llBottomUnpay.setVisibility(View.GONE);
        llUncollected.setVisibility(View.GONE);
        llCompleted.setVisibility(View.GONE);
        tvTimeout.setVisibility(View.GONE);
        tvBack.setVisibility(View.GONE);

        // States 1 and 2 share the waiting-for-receipt layout, but state 1 hides the whole bottom
        // bar. A value outside 0 to 5 leaves the bar visible with no section shown.
        switch (order_status) {
            case 0:
                // 等待付款
                setWaitForPay(dataBean);
                break;
            case 1:
                flBottom.setVisibility(View.GONE);
                setWaitCollect(dataBean);
                break;
            case 2:
                setWaitCollect(dataBean);
                break;
            case 3:
                // 已完成
                setCollected(dataBean);
                break;
            case 4:
                // 订单已超时
                setTimeOut(dataBean);
                break;
            case 5:
                // 交易退款
                setRefund(dataBean);
                break;
        }
    }

    /**
     * Builds "成交价:  ¥<price>" with the price part grey. priceName has 7 characters, so the span
     * starts at index 6, the "¥". For 1200 the text is 11 long and [6,11) colours "¥1200".
     * EXCLUSIVE_INCLUSIVE makes text appended at the end join the span.
     */
    private void setDealPrice(int offer_price) {
        String priceName = "成交价:  ¥";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(priceName);
        spannableStringBuilder.append(String.valueOf(offer_price));
        //1 前景色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
        spannableStringBuilder.setSpan(colorSpan, priceName.length() - 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvMyprice.setText(spannableStringBuilder);
    }

    /**
     * Same layout as setDealPrice, but for the deposit, which arrives as a string and is appended
     * as given; the span again starts at the "¥".
     */
    private void setBond(String deposit_price) {
        String priceName = "保证金:  ¥";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(priceName);
        spannableStringBuilder.append(deposit_price);
        //1 前景色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
        spannableStringBuilder.setSpan(colorSpan, priceName.length() - 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvCurrentPrice.setText(spannableStringBuilder);
    }

    /**
     * Deposit status "2" or "3" gives the plain refund notice and "4" gives the balance-refund
     * notice. Any other value leaves tag at -1, so tvBack is visible with empty text.
     */
    private void setRefund(AuctionDetailBean.DataBean dataBean) {
        llStatus.setBackgroundResource(R.drawable.bg_saleorder_completed);
        tvStatusText.setTextColor(Color.parseColor("#7a593d"));
        tvStatusText.setText("交易退款");
        tvRestTime.setVisibility(View.GONE);
        llUnpayNotice.setVisibility(View.GONE);

        String deposit_status = dataBean.getDeposit_status();
        tvBack.setVisibility(View.VISIBLE);
        int tag = -1;
        String content = "";
        switch (deposit_status) {
            case "2":
                tag = 0;
                break;
            case "3":
                tag = 1;
                break;
            case "4":
                tag = 2;
                break;
        }
        switch (tag) {
            case 0:
            case 1:
                content = "退款订单所付金额将原路退回，请注意查收";
                break;
            case 2:
                content = "因您原因退款订单所付尾款将原路退回，请注意查收";
                break;
        }
        tvBack.setText(content);
    }

    /**
     * Shows the timeout notice and the unpaid tail label; the countdown and unpaid notice are
     * hidden.
     */
    private void setTimeOut(AuctionDetailBean.DataBean dataBean) {

        llStatus.setBackgroundResource(R.drawable.bg_saleorder_timeout);
        tvStatusText.setTextColor(Color.parseColor("#666666"));
        tvStatusText.setText("订单已超时");
        tvRestTime.setVisibility(View.GONE);
        tvNameTail.setText("应付尾款:");
        llUnpayNotice.setVisibility(View.GONE);

        tvTimeout.setVisibility(View.VISIBLE);
    }

    /**
     * Completed state: hides the countdown and unpaid notice and shows only the completed section
     * with its logistics button.
     */
    private void setCollected(AuctionDetailBean.DataBean dataBean) {
        llStatus.setBackgroundResource(R.drawable.bg_saleorder_completed);
        tvStatusText.setTextColor(Color.parseColor("#7A593D"));
        tvStatusText.setText("已完成");
        tvRestTime.setVisibility(View.GONE);
        llUnpayNotice.setVisibility(View.GONE);

        llCompleted.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the receipt section. The extend button follows is_delay_receipt on each redraw, which
     * also brings it back after delayComfirm hid it.
     */
    private void setWaitCollect(AuctionDetailBean.DataBean dataBean) {
        llStatus.setBackgroundResource(R.drawable.bg_saleorder_uncollected);
        tvStatusText.setTextColor(Color.parseColor("#7A593D"));
        tvStatusText.setText("等待收货");
        tvRestTime.setVisibility(View.GONE);
        llUnpayNotice.setVisibility(View.GONE);
        llUncollected.setVisibility(View.VISIBLE);
        // tvPend is shown only for state 2. setData does not reset it, so it stays visible if a
        // later reload returns another state.
        if (dataBean.getOrder_status() == 2) {
            tvPend.setVisibility(View.VISIBLE);
        }
        tvExtendTime.setVisibility(dataBean.isIs_delay_receipt()?View.VISIBLE:View.GONE);
    }

    /**
     * Shows the unpaid layout, the countdown when time remains, and the bottom pay bar with the
     * balance.
     */
    private void setWaitForPay(AuctionDetailBean.DataBean dataBean) {
        llStatus.setBackgroundResource(R.drawable.bg_saleorder_unpay);
        tvStatusText.setTextColor(Color.parseColor("#7A593D"));
        tvStatusText.setText("等待付款");
        tvRestTime.setVisibility(View.VISIBLE);
        llUnpayNotice.setVisibility(View.VISIBLE);

        // The remaining time is in seconds and is scaled to milliseconds for the timer. For 3725
        // the first tick shows "0天1小时2分5秒". Zero or a negative value hides the countdown instead
        // of starting a timer.
        long pay_surplus_time = dataBean.getPay_surplus_time();
        if(pay_surplus_time <= 0){
            tvRestTime.setVisibility(View.GONE);
        }else{
            countDownTimer = new CountDownTimer(pay_surplus_time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long secondsLeft = millisUntilFinished / 1000;
                    tvRestTime.setText(caclTimeSec(((int) secondsLeft)));
                }

                @Override
                public void onFinish() {
                    // The finish text uses a shorter format than caclTimeSec's output.
                    tvRestTime.setText("0分:00秒");
                }
            };
            countDownTimer.start();
        }
        tvNameTail.setText("应付尾款:");

        llBottomUnpay.setVisibility(View.VISIBLE);
        tvBottomMoney.setText("¥" + dataBean.getEnd_price());
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_nowweb:
                refresh();
                break;
            case R.id.tv_pay:
                payEndPrice(bean.getEnd_order_sn(), bean.getEnd_price());
                break;
            case R.id.tv_confirm:
                // The confirmation dialog opens only when isDoubleClick returns false.
                if(!NoDoubleClickUtils.isDoubleClick())
                    confirm(bean.getEnd_order_sn());
                break;
            case R.id.tv_copy_order:
                // Copies the order number as displayed, trimmed, rather than reading it from bean.
                ClipboardUtils.copy(tvOrder.getText().toString().trim(), this);
                ToastUtils.showToast(getApplicationContext(), "复制成功");
                break;
            case R.id.tv_extend_time:
                delayComfirm();
                break;
            case R.id.tv_see_log:
                // 查看物流
                seeLog(bean);
                break;
            case R.id.tv_completed_see_log:
                // 查看物流
                seeLog(bean);
                break;
        }
    }

    /**
     * Asks for confirmation with the base class warning dialog. Its confirm button sends the
     * request and then dismisses mWarningDlg if it is still showing.
     */
    private void confirm(final String order_sn) {
        showWarningDialog("是否确认收货？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // 请求确认收货
                _confirm(order_sn);
                if (mWarningDlg != null && mWarningDlg.isShowing()) {
                    mWarningDlg.dismiss();
                }
            }
        });
    }

    /**
     * On status "0" it shows a toast and pushes the same refresh message that onRefreshEvent
     * reacts to, so the screen reloads into the new state.
     */
    private void _confirm(String order_sn) {
        OkGo.get("http://www.antiques.example/mobile/auctionOrder?a=confirm_receipt&order_sn=" + order_sn).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if("0".equals(status)){
                    ToastUtils.showToast(getApplication(), "确认收货成功！");
                    AuctionEventUtils.pushRefreshMsg("AUCTION_REFRESH_MSGx7894");
                }else{
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }
            }
        });
    }

    /**
     * Opens the logistics screen, passing the balance order number under the "order_sn" key.
     */
    private void seeLog(AuctionDetailBean.DataBean bean) {
        Intent intent = new Intent(getApplication(), ChaKanWuLiuActivity.class);
        intent.putExtra("order_sn", bean.getEnd_order_sn());
        startActivity(intent);
    }

    /**
     * Requests a delay of receipt for bean's order. It is guarded by isDoubleClick, and on success
     * it hides the button until a later redraw reads is_delay_receipt again.
     */
    private void delayComfirm() {

        if (!NoDoubleClickUtils.isDoubleClick()){
            OkGo.get("http://www.antiques.example/mobile/auctionOrder?a=delay_receipt&order_sn=" + bean.getEnd_order_sn()).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    JSONObject jsonObject = JSON.parseObject(s);
                    String status = jsonObject.getString("status");
                    if("0".equals(status)){
                        ToastUtils.showToast(getApplication(), "延长收货成功！");
                        tvExtendTime.setVisibility(View.GONE);
                    }else{
                        ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.showToast(getApplication(), "网络错误！");
                }
            });
    }
    }

    /**
     * Records the order number and amount before validating them, then opens PayActivity only when
     * both are non-empty. Otherwise it shows the order-failed toast.
     */
    private void payEndPrice(String end_order_sn, String end_price) {

        mEnd_order_sn = end_order_sn;
        mEnd_price = end_price;

        if(!TextUtils.isEmpty(mEnd_order_sn) && !TextUtils.isEmpty(end_price)){
            Intent mIntent = new Intent(getApplication(),PayActivity.class);
            mIntent.putExtra("Pay_amount",end_price);
            mIntent.putExtra("Pay_sn",mEnd_order_sn);
            mIntent.putExtra("tag","SaleOrderDetailActivity");
            mIntent.putExtra("orderType", WXPayUtil.H);
            startActivity(mIntent);
        }else{
            ToastUtils.showToast(getApplication(), "订单生成失败！");
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        if (StringUtils.isEquals(tag,TAG)) {
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                LogUtils.log888("cccccccccccccccccccccccccccccccccccc");
                onPaySuccess();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(getApplication(), "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                onPayFail();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event){
        if(TAG.equals(event.getTag())){
            switch (event.getCode()) {
                case 0:
                    onPaySuccess();
                    break;
                case -1:
                    onPayFail();
                    break;
                case -2:
                    ToastUtils.showToast(MyApplication.context,"你取消了支付！");
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshEvent(AuctionOrderEvent event) {
        if ("AUCTION_REFRESH_MSGx7894".equals(event.getMessage())) {
            refresh();
        }
    }

    /**
     * Acts only while a payment is pending. It removes PayActivity through AppManager, shows the
     * failure toast and clears the pending order so repeat events do nothing.
     */
    private void onPayFail() {
        if(!TextUtils.isEmpty(mEnd_order_sn)) {
            AppManager.getInstance().removeActivity(PayActivity.class);
            ToastUtils.showToast(getApplication(), "支付失败！");
            mEnd_order_sn = "";
            mEnd_price = "";
        }
    }

    /**
     * Same guard and cleanup as onPayFail, but it also pushes the refresh message so this screen
     * reloads the now-paid order.
     */
    private void onPaySuccess() {
        if(!TextUtils.isEmpty(mEnd_order_sn)) {
            AppManager.getInstance().removeActivity(PayActivity.class);
            ToastUtils.showToast(getApplication(), "支付成功！");

            AuctionEventUtils.pushRefreshMsg("AUCTION_REFRESH_MSGx7894");

            mEnd_order_sn = "";
            mEnd_price = "";
        }
    }

    /**
     * Splits seconds into days, hours, minutes and seconds without zero padding. For 90061 =
     * 86400+3600+60+1 it returns "1天1小时1分1秒".
     */
    private String caclTimeSec(int timeSeconds) {
        final int day = timeSeconds / 86400;
        final int hour = (timeSeconds % 86400) / 3600;
        final int min = (timeSeconds % 3600) / 60;
        final int sec = timeSeconds % 60;

        return day + "天" + hour + "小时" + min + "分" + sec + "秒";
    }
}
