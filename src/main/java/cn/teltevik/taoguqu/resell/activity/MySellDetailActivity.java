/*
 * Shows the seller's side of one resale order, fetched by the order_id extra, and lets the seller
 * act on it. refreshData hides every status panel and requests the order, then setdata fills the
 * texts and shows the one panel that matches the order status. Clicks route to the refund, item,
 * shipping and payment screens, and all of them read the loaded bean. Payment results come back as
 * EventBus events filtered by TAG. A successful payment posts a BusinessNotice, which this
 * activity also receives, and that notice triggers another refreshData.
 */
package cn.teltevik.taoguqu.resell.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.circleexpert.Resaleorder.SelectPayActivity;
import cn.teltevik.taoguqu.me.bean.BusinessNotice;
import cn.teltevik.taoguqu.me.bean.ResellOrderDetailsBean;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.ImageLoad;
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
 * Handles the clicks of its own action views itself. setLinstener registers the activity as the
 * listener, and onClick switches on the view id.
 */
public class MySellDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The same string is sent as the "tag" extra to the payment screen and is compared against
     * incoming payment events, so it must match the literal checked in onevent.
     */
    private static final String TAG = "MySellDetailActivity";
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_paystatus)
    TextView tvPaystatus;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tv_price)
    TextView tvPrice;

    @Bind(R.id.tv_closed_selldetail)
    TextView tvClosedSelldetail;
    @Bind(R.id.tv_closed_addfee)
    TextView tvClosedAddfee;
    @Bind(R.id.ll_closed)
    LinearLayout llClosed;

    @Bind(R.id.tv_offshelves_see_reason)
    TextView tvOffshelvesSeeReason;
    @Bind(R.id.ll_offshelves)
    LinearLayout llOffshelves;

    @Bind(R.id.tv_selling_cancel_sell)
    TextView tvSellingCancelSell;
    @Bind(R.id.tv_selling_top)
    TextView tvSellingTop;
    @Bind(R.id.ll_selling)
    LinearLayout llSelling;
    @Bind(R.id.tv_ship_desc)
    TextView tvShipDesc;
    @Bind(R.id.tv_ship)
    TextView tvShip;
    @Bind(R.id.ll_shiping)
    LinearLayout llShiping;

    @Bind(R.id.tv_receiving_detail)
    TextView tvReceivingDetail;
    @Bind(R.id.tv_receiving_seelogistics)
    TextView tvReceivingSeelogistics;
    @Bind(R.id.ll_receiving)
    LinearLayout llReceiving;

    @Bind(R.id.tv_completed_seelogistics)
    TextView tvCompletedSeelogistics;
    @Bind(R.id.ll_completed)
    LinearLayout llCompleted;
    @Bind(R.id.ll_thing_desc)
    LinearLayout llThingDesc;
    @Bind(R.id.iv_refresh)
    ImageView ivRefresh;
    /**
     * Taken from the launching intent and used both in the request and as the order_id extra
     * passed to the refund screen.
     */
    private String order_id;
    /**
     * Becomes true once the toolbar back arrow is pressed. refreshData checks it so that an event
     * arriving after that does not start a new request.
     */
    private boolean isFinish;
    @Bind(R.id.fl_error)
    FrameLayout flError;
    /**
     * Stays null until the first successful response. The click handlers that start other screens
     * read their extras from it.
     */
    private ResellOrderDetailsBean.DataBean bean;
    @Bind(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Registration with EventBus happens here and is undone in onDestroy. Events posted while the
     * activity is alive therefore reach onReceived, eventPay and onevent.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_mysell);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        order_id = getIntent().getStringExtra("order_id");
        if (TextUtils.isEmpty(order_id)) {
        }
        toolbarTitle.setText("出售详情");
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only schedules teardown. isFinish is set right after it to block any
                // refreshData call that runs before onDestroy.
                MySellDetailActivity.this.finish();
                isFinish = true;
            }
        });
        setLinstener();
        // Starts with every status panel hidden, so nothing status-specific shows until setdata
        // picks one.
        hideAll();
    }

    private void setLinstener() {
        tvClosedAddfee.setOnClickListener(this);
        tvClosedSelldetail.setOnClickListener(this);
        tvOffshelvesSeeReason.setOnClickListener(this);
        tvSellingCancelSell.setOnClickListener(this);
        tvSellingTop.setOnClickListener(this);
        tvShip.setOnClickListener(this);
        tvShipDesc.setOnClickListener(this);
        tvReceivingSeelogistics.setOnClickListener(this);
        tvReceivingDetail.setOnClickListener(this);
        llThingDesc.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
    }

    private void hideAll() {
        llClosed.setVisibility(View.GONE);
        llOffshelves.setVisibility(View.GONE);
        llSelling.setVisibility(View.GONE);
        llShiping.setVisibility(View.GONE);
        llReceiving.setVisibility(View.GONE);
        llCompleted.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        refreshData();
    }

    /**
     * Every reload, whether the first load, the retry button or a refresh notice, goes through
     * here, so the screen is always rebuilt from a fresh response.
     */
    private void refreshData() {
        if (!isFinish) {
            // Hiding before the request matters because setdata only turns panels on. Without
            // this, the panel for an old status would stay visible after the status changes.
            hideAll();
            OkGo.get("https://www.antique-market.example/mobile/appraisalOrder?a=orderdetail&order_id=" + order_id)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            // The body is parsed twice: first loosely to read status, then into
                            // the bean with Gson only when status is "0". Any other status shows
                            // the error frame with the server's error text.
                            JSONObject jsonObject = JSON.parseObject(body);
                            if (jsonObject.getString("status").equals("0")) {
                                flError.setVisibility(View.GONE);
                                ResellOrderDetailsBean resellOrderDetailsBean = new Gson().fromJson(body, ResellOrderDetailsBean.class);
                                bean = resellOrderDetailsBean.getData();
                                setdata(bean);
                            } else {
                                flError.setVisibility(View.VISIBLE);
                                ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            flError.setVisibility(View.VISIBLE);
                            netError();
                        }
                    });
        }
    }

    /**
     * Reads only order_status and pay_status to decide visibility. For example, order_status 1
     * with pay_status 1 shows the shipping panel with tv_ship and hides tv_ship_desc, while
     * pay_status 2 or 3 reverses that.
     */
    public void setdata(ResellOrderDetailsBean.DataBean bean) {
        int pay_status = bean.getPay_status();
        switch (bean.getOrder_status()) {
                 case 1://待发货
                llShiping.setVisibility(View.VISIBLE);
                // A pay_status outside 1 to 3 leaves both buttons hidden while the shipping panel
                // itself stays visible.
                tvShipDesc.setVisibility(pay_status == 2 || pay_status == 3 ? View.VISIBLE : View.GONE);
                tvShip.setVisibility(pay_status == 1 ? View.VISIBLE : View.GONE);

                break;
            case 2://待收货
                llReceiving.setVisibility(View.VISIBLE);
                // In this panel only the refund-detail button depends on pay_status. The
                // visibility of the logistics button is not changed here.
                tvReceivingDetail.setVisibility(pay_status == 2 || pay_status == 3 ? View.VISIBLE : View.GONE);
                break;
            case 3://已完成
                llCompleted.setVisibility(View.VISIBLE);
                break;
            case 4://交易关闭
                llClosed.setVisibility(View.VISIBLE);
                int is_service_charge = bean.getIs_service_charge();
                //补缴服务费标识：0，关闭，1.开启
                tvClosedAddfee.setVisibility(is_service_charge == 1 ? View.VISIBLE : View.GONE);
                break;
            // An order_status outside 1 to 4 leaves all panels hidden, because hideAll already ran
            // in refreshData.
            default:
                break;
        }
        // The common fields are filled for every status, including ones that match no case.
        tvPaystatus.setText(bean.getOrder_status_text());
        tvName.setText(bean.getName());
        tvPhone.setText(bean.getTel());
        tvAddress.setText(bean.getAddress());
        // A null or empty remark becomes "", so the view is cleared instead of keeping earlier
        // text.
        tvRemark.setText(TextUtils.isEmpty(bean.getRemark()) ? "" : bean.getRemark());
        tvOrderNum.setText(bean.getOrder_sn());
        tvOrderTime.setText(bean.getAdd_time());


        ImageLoad.loadPic(bean.getThing_img(), ivPic, R.drawable.image_bg, R.drawable.image_bg);
        // The money value is shown as given by the server, with only a currency prefix added.
        tvPrice.setText("￥ " + bean.getMoney());
        tvDesc.setText(bean.getThing_desc());
    }

    /**
     * The content must equal the exact string posted by pushRefreshNotice. Any other
     * BusinessNotice is ignored.
     */
    @Subscribe
    public void onReceived(BusinessNotice notice) {
        if (notice.getContent().equals("RESELL_REGRESH_4444")) {
            refreshData();
        }
    }

    /**
     * tv_ship_desc, tv_receiving_detail and tv_closed_selldetail all open the same refund screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_thing_desc:
                go2ThingAct();
                break;
            case R.id.iv_refresh:
                refreshData();
                break;
            case R.id.tv_receiving_seelogistics:
                go2seelogistics(bean.getOrder_sn());
                break;
            case R.id.tv_completed_seelogistics:
                go2seelogistics(bean.getOrder_sn());
                break;
            case R.id.tv_closed_selldetail://退款详情
                go2SellerRefundDetail(order_id);
                break;
            case R.id.tv_closed_addfee://补系统服务费
                addFee();
                break;
            case R.id.tv_ship_desc://退款详情
                go2SellerRefundDetail(order_id);
                break;
            case R.id.tv_ship://去发货
                go2Ship(bean);
                break;
            case R.id.tv_receiving_detail://待收货（查看退款详情）
                go2SellerRefundDetail(order_id);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the payment screen with the seller's service charge and its serial number. TAG is
     * passed as "tag" so that the matching result event can be recognised in eventPay.
     */
    private void addFee() {
        Intent mIntent = new Intent();
        mIntent.setClass(getApplication(), SelectPayActivity.class);
        mIntent.putExtra("Pay_amount", bean.getSeller_service_charge());
        mIntent.putExtra("Pay_sn", bean.getService_charge_sn());
        mIntent.putExtra("orderType", WXPayUtil.F);
        mIntent.putExtra("tag", TAG);
        startActivity(mIntent);
    }

    /**
     * Runs on the main thread, so the toasts and the refresh it triggers touch the UI safely.
     * Events with any other tag are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String message = event.getMessage();
        if (StringUtils.isEquals(tag, TAG)) {
            // 支付宝
            String resultStatus = message;
            // "9000" counts as success and "8000" as still pending. Every other code, including
            // null, is treated as a failure.
            if (TextUtils.equals(resultStatus, "9000")) {// 支付回调成功
                onPaySuccess();
            } // 支付结果确认中
            else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {// 支付回调失败
                onPayFail();
            }
        }
    }

    /**
     * Handles the WeChatPayEvent result. Codes other than 0, -1 and -2 fall through the switch
     * with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {
        // 微信支付
        if ("MySellDetailActivity".equals(event.getTag())) {
            switch (event.getCode()) {
                case 0:// 成功
                    onPaySuccess();
                    break;
                case -1:// 错误
                    onPayFail();
                    break;
                case -2:// 用户取消
                    ToastUtils.showToast(MyApplication.context, "你取消了支付！");
                    break;
            }
        }

    }

    /**
     * Both outcomes ask AppManager to remove SelectPayActivity, so the payment screen does not
     * stay on the stack under this one.
     */
    private void onPayFail() {
        ToastUtils.showToast(getApplication(), "补缴失败");
        AppManager.getInstance().removeActivity(SelectPayActivity.class);
    }

    private void onPaySuccess() {
        ToastUtils.showToast(getApplication(), "补缴成功");
        AppManager.getInstance().removeActivity(SelectPayActivity.class);
        // 发出 RESELL_REGRESH_4444 通知，onReceived 收到后重新请求并刷新界面
        pushRefreshNotice();

    }


    /**
     * The parameter shadows the field and receives it from every caller. A null bean, meaning the
     * order has not loaded yet, makes the click do nothing.
     */
    private void go2SellerRefundDetail(String order_id) {
        //退款详情
        if (bean != null) {
            Intent intent = new Intent(getApplication(), RefundActivity.class);
            intent.putExtra("order_id", order_id);//这是订单Id
            intent.putExtra("order_sn", bean.getOrder_sn());//订单编号
            intent.putExtra("thing_img", bean.getThing_img());//图片
            intent.putExtra("thing_desc", bean.getThing_desc());//描述
            intent.putExtra("thing_id", bean.getThing_id());//thing_id
            intent.putExtra("pay_status", bean.getPay_status_text());//pay_status
            intent.putExtra("order_status", bean.getOrder_status_text());//order_status
            startActivity(intent);
        }
    }

    /**
     * Opens the item screen by thing_id and ignores the click until the order has loaded.
     */
    public void go2ThingAct() {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(getApplication(), CircleReAllActivity.class);
        intent.putExtra("thing_id", bean.getThing_id());
        startActivity(intent);
    }

    /**
     * Both the bean and its order number must be present. The order id sent here comes from the
     * bean, not from the intent extra.
     */
    private void go2Ship(ResellOrderDetailsBean.DataBean bean) {
        if (bean != null && bean.getOrder_sn() != null) {
            Intent intent = new Intent(getApplication(), FillInLogisticsActivity.class);
            intent.putExtra("order_id", bean.getOrder_id());
            intent.putExtra("order_sn", bean.getOrder_sn());
            startActivity(intent);
        }
    }

    private void go2seelogistics(String order_sn) {
    }

    //刷新出售详情
    public void pushRefreshNotice() {
        EventBus.getDefault().post(new BusinessNotice("RESELL_REGRESH_4444"));
    }

    /**
     * Pending requests are cancelled and the activity stops listening for events before the views
     * are released, so a late response or event cannot reach views that unbind has set to null.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
