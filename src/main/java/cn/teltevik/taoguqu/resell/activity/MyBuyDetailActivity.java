/*
 * Shows the detail of one resale purchase order for the buyer and offers the actions allowed in
 * its current state. refreshData fetches the order by the order_id intent extra, stores the parsed
 * result in bean, and hands it to setdata, which reveals one action panel by order_status and
 * fills the shared text fields. Taps go through onClick either to network actions (cancel, delete,
 * remind shipping, confirm receipt) or to other screens built from bean's fields. A successful
 * change calls pushRefreshNotice, and every registered instance, this one included, reloads in
 * onReceived unless its isFinish flag is set. Payment results come back as EventBus events
 * filtered by the tag this screen hands to SelectPayActivity.
 */
package cn.teltevik.taoguqu.resell.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import cn.teltevik.taoguqu.mine.views.CommonDialog;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
 * Acts as the single click listener for all of its action views; the view fields are filled by
 * ButterKnife and are only usable between bind in initView and unbind in onDestroy.
 */
public class MyBuyDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MyBuyDetailActivity";
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_paystatus)
    TextView tvPaystatus;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.v_line)
    View vLine;
    @Bind(R.id.tv_notice)
    TextView tvNotice;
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
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_closed_del)
    TextView tvClosedDel;
    @Bind(R.id.ll_closed)
    LinearLayout llClosed;
    @Bind(R.id.tv_offshelves_see_reason)
    TextView tvOffshelvesSeeReason;
    @Bind(R.id.ll_offshelves)
    LinearLayout llOffshelves;
    @Bind(R.id.tv_cancel_pay)
    TextView tvCancelPay;
    @Bind(R.id.tv_unpaid_nowpay)
    TextView tvUnpaidNowpay;
    @Bind(R.id.ll_unpaid)
    LinearLayout llUnpaid;
    @Bind(R.id.tv_notice_ship)
    TextView tvNoticeShip;
    @Bind(R.id.tv_refund_del)
    TextView tvRefundDel;
    @Bind(R.id.ll_shiping)
    LinearLayout llShiping;
    @Bind(R.id.tv_apply_refund)
    TextView tvApplyRefund;
    @Bind(R.id.tv_receiving_seelogistics)
    TextView tvReceivingSeelogistics;
    @Bind(R.id.tv_receiving_confrim)
    TextView tvReceivingConfrim;
    @Bind(R.id.ll_receiving)
    LinearLayout llReceiving;
    @Bind(R.id.tv_completed_seelogistics)
    TextView tvCompletedSeelogistics;
    @Bind(R.id.ll_completed)
    LinearLayout llCompleted;
    @Bind(R.id.tv_closed_desc)
    TextView tvClosedDesc;
    @Bind(R.id.ll_thing_desc)
    LinearLayout llThingDesc;
    @Bind(R.id.tv_receiving_refund_detail)
    TextView tvReceivingRefundDetail;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.iv_refresh)
    ImageView ivRefresh;
    @Bind(R.id.fl_error)
    FrameLayout flError;

    /**
     * The order key read from the launching intent; it goes into the detail request and is passed
     * on unchanged to the refund screens.
     */
    private String order_id;

    /**
     * Stays null until the first successful load; handlers that dereference it without a check sit
     * in panels that setdata only reveals after bean has been assigned.
     */
    private ResellOrderDetailsBean.DataBean bean;

    /**
     * Holds at most one running countdown for the unpaid state; each reload cancels the previous
     * one before a new one can start.
     */
    private MyCountDownTimer timer;

    /**
     * Set once the screen has been told to finish, so refreshData stops issuing requests from
     * refresh notices that arrive afterwards.
     */
    private boolean isFinish = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mybuy);
        ButterKnife.bind(this);
        // Registering here is paired with unregister in onDestroy; eventPay, onevent and
        // onReceived receive events only while this instance is registered.
        EventBus.getDefault().register(this);
        order_id = getIntent().getStringExtra("order_id");
        if (TextUtils.isEmpty(order_id)) {
        }
        toolbarTitle.setText("出售详情");
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Setting the flag keeps a refresh notice delivered during teardown from starting
                // a new request against a closing screen.
                isFinish = true;
            }
        });
        setLinstener();
        // Panels start hidden so nothing state-specific is visible or tappable before the first
        // response arrives.
        hideAll();
    }

    /**
     * Every listener is this activity, and onClick dispatches on the view id, so a new action
     * button needs both a line here and a case there.
     */
    private void setLinstener() {
        tvClosedDel.setOnClickListener(this);
        tvOffshelvesSeeReason.setOnClickListener(this);
        tvUnpaidNowpay.setOnClickListener(this);
        tvCancelPay.setOnClickListener(this);
        tvNoticeShip.setOnClickListener(this);
        tvRefundDel.setOnClickListener(this);
        tvApplyRefund.setOnClickListener(this);
        tvReceivingSeelogistics.setOnClickListener(this);
        tvReceivingConfrim.setOnClickListener(this);
        tvCompletedSeelogistics.setOnClickListener(this);
        tvClosedDesc.setOnClickListener(this);
        llThingDesc.setOnClickListener(this);
        tvReceivingRefundDetail.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
    }

    /**
     * Hides only the six state panels and the header extras; the visibility of buttons inside the
     * panels is left to each case in setdata.
     */
    private void hideAll() {
        llClosed.setVisibility(View.GONE);
        llOffshelves.setVisibility(View.GONE);
        llUnpaid.setVisibility(View.GONE);
        llShiping.setVisibility(View.GONE);
        llReceiving.setVisibility(View.GONE);
        llCompleted.setVisibility(View.GONE);

        tvNotice.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        refreshData();
    }

    /**
     * Resets the screen before each request, because setdata only ever turns panels on and would
     * otherwise stack the previous state's panel with the new one.
     */
    private void refreshData() {
        if (isFinish) {
            return;
        }
        hideAll();
        if (timer != null) {
            // The old countdown must stop first; otherwise it keeps writing into tvTime while a
            // new order state is being drawn.
            timer.cancel();
        }
        // Tagging the request with this activity is what lets onDestroy cancel it; the action
        // requests further down carry no tag and are not cancelled that way.
        OkGo.get("http://www.shop.example/mobile/appraisalOrder?a=orderdetail&order_id=" + order_id).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                // The raw text is parsed twice: fastjson reads the status and error fields, and
                // Gson then maps the whole body to the typed bean only when status is "0".
                if (jsonObject.getString("status").equals("0")) {
                    flError.setVisibility(View.GONE);
                    bean = new Gson().fromJson(s, ResellOrderDetailsBean.class).getData();
                    setdata(bean);
                } else {
                    // A refused request and a network failure both reveal flError, whose ivRefresh
                    // button calls refreshData again.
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

    /**
     * Fills the screen from a freshly loaded bean: the switch chooses the state panel and the
     * buttons inside it, then the fields after the switch are filled whatever the state. An
     * order_status outside 0 to 4 matches no case, so every panel stays hidden but the text fields
     * are still set.
     */
    private void setdata(ResellOrderDetailsBean.DataBean bean) {
        int pay_status = bean.getPay_status();
        // pay_status=1  已支付
        // pay_status=2  部分退款
        // pay_status=3  全部退款
        switch (bean.getOrder_status()) {
            // order_status=0  待付款
            // order_status=1  待发货
            // order_status=2  已发货
            // order_status=3  已收货
            // order_status=4  已关闭
            case 0:
                llUnpaid.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                // remaining_time is a count of seconds; with 125 the label starts at "2:05" and
                // the timer then counts down one second per tick.
                int remaining_time = bean.getRemaining_time();
                // A zero or negative value starts no timer and pins the label at "0:00".
                if (remaining_time <= 0) {
                    tvTime.setText("0:00");
                } else {
                    beginCountTime(remaining_time);
                    tvTime.setText(caclTime(remaining_time));
                }
                break;
            case 1:
                llShiping.setVisibility(View.VISIBLE);
                // With pay_status 2 or 3 the remind-shipping button is swapped for the refund
                // detail link, so only one of the two is visible.
                if (pay_status == 2 || pay_status == 3) {
                    tvNoticeShip.setVisibility(View.GONE);
                    tvRefundDel.setVisibility(View.VISIBLE);
                } else {
                    tvNoticeShip.setVisibility(View.VISIBLE);
                    tvRefundDel.setVisibility(View.GONE);
                }
                break;
            case 2:
                llReceiving.setVisibility(View.VISIBLE);
                tvNotice.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
                if (pay_status == 2 || pay_status == 3) {
                    tvReceivingRefundDetail.setVisibility(View.VISIBLE);
                } else {
                    tvReceivingRefundDetail.setVisibility(View.GONE);
                }
                // Confirm receipt and apply refund appear only for pay_status 1; for any other
                // value both stay hidden, and the refund detail link is shown only for 2 or 3.
                tvReceivingConfrim.setVisibility(pay_status == 1 ? View.VISIBLE : View.GONE);
                tvApplyRefund.setVisibility(pay_status == 1 ? View.VISIBLE : View.GONE);
                break;
            case 3:
                llCompleted.setVisibility(View.VISIBLE);
                break;
            case 4:
                llClosed.setVisibility(View.VISIBLE);
                // The closed panel shows the refund detail link only for pay_status 2 or 3; for
                // any other value the panel offers its remaining actions alone.
                if (pay_status == 3 || pay_status == 2) {
                    tvClosedDesc.setVisibility(View.VISIBLE);
                } else {
                    tvClosedDesc.setVisibility(View.GONE);
                }
                break;
        }

        tvPaystatus.setText(bean.getOrder_status_text());
        tvName.setText(bean.getName());
        tvPhone.setText(bean.getTel());
        tvAddress.setText(bean.getAddress());
        String remark = bean.getRemark();
        // An empty or null remark is written as an empty string, so the field is cleared rather
        // than left with older text.
        tvRemark.setText(TextUtils.isEmpty(remark) ? "" : remark);
        tvOrderNum.setText(bean.getOrder_sn());
        tvOrderTime.setText(bean.getAdd_time());
        // image_bg is given both as the placeholder and as the error image, so a failed load looks
        // the same as one still in progress.
        ImageLoad.loadPic(bean.getThing_img(), ivPic, R.drawable.image_bg, R.drawable.image_bg);
        tvPrice.setText("￥ " + bean.getMoney());
        tvDesc.setText(bean.getThing_desc());
    }

    /**
     * Seconds are scaled to milliseconds with a one-second tick; for 90 the timer runs 90000 ms
     * and calls onTick about once per second.
     */
    private void beginCountTime(int time) {
        timer = new MyCountDownTimer(time * 1000, 1 * 1000);
        timer.start();
    }

    /**
     * Splits seconds into minutes and zero-padded seconds: 125 gives 125 % 60 = 5 and 125 / 60 =
     * 2, so "2:05"; 600 gives "10:00". Minutes are not wrapped into hours, so 3700 gives "61:40".
     */
    private String caclTime(long time) {
        int second = (int) time % 60;
        int minute = (int) (time / 60);
        return minute + ":" + (second >= 10 ? "" + second : ("0" + second));
    }

    @Override
    public void onClick(View v) {
        // Cases that read bean directly belong to buttons inside state panels, which are visible
        // only after bean is set; ll_thing_desc is not among the panels hidden by hideAll, so
        // go2ThingAct checks bean itself.
        switch (v.getId()) {
            case R.id.ll_thing_desc:
                go2ThingAct();
                break;
            case R.id.iv_refresh:
                refreshData();
                break;
            case R.id.tv_closed_del:
                delOrder();
                break;
            case R.id.tv_closed_desc:
//                申诉详情
                go2BuyerRefundDetail(order_id);
                break;
            case R.id.tv_cancel_pay:
//                取消订单
                cancelOrder();
                break;
            case R.id.tv_unpaid_nowpay:
//                立即支付
                go2pay();
                break;
            case R.id.tv_notice_ship:
//                提醒发货
                noticeShip(bean.getOrder_sn());
                break;
            case R.id.tv_refund_del:
//                申诉详情
                go2BuyerRefundDetail(order_id);
                break;
            case R.id.tv_apply_refund:
//                申请退款
                applyRefund(order_id);
                break;
            case R.id.tv_receiving_refund_detail:
//                申诉详情
                go2BuyerRefundDetail(order_id);
                break;
            case R.id.tv_receiving_seelogistics:
//                查看物流
                go2seelogistics(bean.getOrder_sn());
                break;
            case R.id.tv_receiving_confrim:
//                确认收货
                confrimReceived(bean.getOrder_sn());
                break;
            case R.id.tv_completed_seelogistics:
//                查看物流
                go2seelogistics(bean.getOrder_sn());
                break;

        }
    }

    private void cancelOrder() {
        // Nothing is sent until the user confirms: sure() runs _cancelOrder, and cancel() only
        // closes the popup.
        PopupWindow popDelOrder = new CommonDialog
                .Builder(this)
                .setAll("是否要取消本次交易", "点错了", "取消交易").setAllListener(new CommonDialog.AllListener() {
                    @Override
                    public void sure() {
                        _cancelOrder();
                    }

                    @Override
                    public void cancel() {
                    }
                }).build();
        // The popup is centred on the window's decor view, which exists once setContentView has
        // run.
        popDelOrder.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void _cancelOrder() {
        // The order is addressed by its order_sn from bean, not by order_id.
        OkGo.get("http://www.shop.example/mobile/OneKeyResell?a=cancel_order&orderSn=" + bean.getOrder_sn()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getString("status").equals("0")) {
                    ToastUtils.showToast(getApplication(), "取消订单成功！");
                    finish();
                    // isFinish is raised before the notice is posted, so this instance's own
                    // onReceived skips refreshData while other listening screens reload.
                    isFinish = true;
                    pushRefreshNotice();
                } else {
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                netError();
            }
        });
    }

    /**
     * Hands the amount and order_sn to the payment chooser; the "MyBuyDetailActivity" tag comes
     * back in the payment events and is how eventPay and onevent tell this order's result apart.
     */
    private void go2pay() {
        Intent mIntent = new Intent();
        mIntent.setClass(getApplication(), SelectPayActivity.class);
        mIntent.putExtra("Pay_amount", bean.getMoney());
        mIntent.putExtra("Pay_sn", bean.getOrder_sn());
        mIntent.putExtra("orderType", WXPayUtil.E);
        mIntent.putExtra("tag", "MyBuyDetailActivity");
        startActivity(mIntent);
    }

    /**
     * 支付回调处理
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        // tag picks out events meant for this screen, and message carries the payment result
        // status string.
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        if (StringUtils.isEquals(tag, "MyBuyDetailActivity")) {
            // "9000" is the only status treated as success; "8000" gets a notice only, and any
            // other value, null included, counts as a failure.
            if (TextUtils.equals(resultStatus, "9000")) {
                onPaySuccess();
            } else {
                // "8000" 表示支付结果确认中
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    // 其他值视为支付失败
                    onPayFail();
                }
            }
        }
    }

    /**
     * 微信支付回调
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {
        // Only code 0 counts as success; -2 just shows a toast, -1 goes to onPayFail, and any
        // other code is ignored.
        if ("MyBuyDetailActivity".equals(event.getTag())) {
            switch (event.getCode()) {
                case 0:
                    onPaySuccess();
                    break;
                case -2:
                    ToastUtils.showToast(MyApplication.context, "你取消了支付！");
                    break;
                case -1:
                    onPayFail();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 支付失败
     */
    private void onPayFail() {
        ToastUtils.showToast(getApplication(), "支付失败");
        // Closes the payment chooser from the activity stack, so the user returns to this screen
        // instead of the chooser.
        AppManager.getInstance().removeActivity(SelectPayActivity.class);
    }

    /**
     * 支付成功
     */
    private void onPaySuccess() {
        ToastUtils.showToast(getApplication(), "支付成功");
        AppManager.getInstance().removeActivity(SelectPayActivity.class);
        // After success a fresh instance of this screen is opened for the same order_id, and the
        // broadcast below also makes this instance reload.
        Intent intent = new Intent(getApplication(), MyBuyDetailActivity.class);
        intent.putExtra("order_id", order_id);
        startActivity(intent);
        pushRefreshNotice();
    }

    public void go2ThingAct() {
        // The guard keeps a tap that arrives before the first load from reading a null bean.
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(getApplication(), CircleReAllActivity.class);
        intent.putExtra("thing_id", bean.getThing_id());
        startActivity(intent);
    }

    private void applyRefund(String order_id) {
        // Passes the order's image, description, item id and amount so the refund screen can show
        // them without fetching the order itself.
        if (bean != null) {
            Intent intent = new Intent(getApplication(), ApplyRefundActvity.class);
            intent.putExtra("order_id", order_id);
            intent.putExtra("order_sn", bean.getOrder_sn());
            intent.putExtra("thing_img", bean.getThing_img());
            intent.putExtra("thing_desc", bean.getThing_desc());
            intent.putExtra("thing_id", bean.getThing_id());
            intent.putExtra("money", bean.getMoney());
            startActivity(intent);
        }
    }

    private void go2BuyerRefundDetail(String order_id) {
        if (bean != null) {
            // Unlike applyRefund this also sends the pay and order status texts, and the same
            // method serves all three refund detail links.
            Intent intent = new Intent(getApplication(), BuyersRefundActivity.class);
            intent.putExtra("order_id", order_id);
            intent.putExtra("order_sn", bean.getOrder_sn());
            intent.putExtra("thing_img", bean.getThing_img());
            intent.putExtra("thing_desc", bean.getThing_desc());
            intent.putExtra("thing_id", bean.getThing_id());
            intent.putExtra("pay_status", bean.getPay_status_text());
            intent.putExtra("order_status", bean.getOrder_status_text());
            startActivity(intent);
        }
    }

    //                提醒发货
    private void noticeShip(String order_sn) {
        // Only reports the result with a toast; the order state is not reloaded afterwards.
        OkGo.get("http://www.shop.example/mobile/OneKeyResell?a=remind_delivery_goods&orderSn=" + order_sn).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getString("status").equals("0")) {
                    ToastUtils.showToast(getApplication(), "提醒发货成功！");
                } else {
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                netError();
            }
        });
    }

    //    删除订单
    private void delOrder() {
        // No confirmation is asked for, and on success the screen closes and the same
        // finish-then-notify order as _cancelOrder applies.
        OkGo.get("http://www.shop.example/mobile/OneKeyResell?a=delete_order&orderSn=" + bean.getOrder_sn()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getString("status").equals("0")) {
                    ToastUtils.showToast(getApplication(), "删除成功！");
                    finish();
                    isFinish = true;
                    pushRefreshNotice();
                } else {
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                netError();
            }
        });
    }

    private void go2seelogistics(String order_sn) {
    }

    private void confrimReceived(final String order_sn) {
        // The request is sent only from the positive button; the negative button just dismisses
        // the dialog.
        new MaterialDialog.Builder(this)
                .content("请确定您收了货，否则钱货两空哦~")
                .positiveText("确认收货")
                .negativeText("点错了")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        _confrimReceived(order_sn);
                    }
                })
                .show();
    }

    private void _confrimReceived(String order_sn) {
        OkGo.get("http://www.shop.example/mobile/OneKeyResell?a=confirm_receipt&orderSn=" + order_sn).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getString("status").equals("0")) {
                    // Success shows no message; the reload that the notice triggers redraws the
                    // screen in its new state.
                    pushRefreshNotice();
                } else {
                    ToastUtils.showToast(getApplicationContext(), jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                netError();
            }
        });
    }

    private void pushRefreshNotice() {
        // Any screen registered for BusinessNotice that checks this content string will reload, so
        // the literal must match the one compared in onReceived.
        BusinessNotice notice = new BusinessNotice("RESELL_REGRESH_4444");
        EventBus.getDefault().post(notice);
    }

    @Subscribe
    public void onReceived(BusinessNotice notice) {
        // Notices with any other content are ignored; refreshData itself returns early once
        // isFinish is set.
        if (notice.getContent().equals("RESELL_REGRESH_4444")) {
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before unbind below, because an onTick after unbind would write to
        // a tvTime that is already null.
        if (timer != null) {
            timer.cancel();
        }
        // Only the tagged detail request is cancelled here; the untagged action requests can still
        // return after the screen is gone.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // unbind runs last, after every source of callbacks that could touch the views has been
        // stopped.
        ButterKnife.unbind(this);
    }

    /**
     * An inner, non-static class, so each tick reaches the outer activity's tvTime and caclTime
     * directly.
     */
    public class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *                          <p>
         *                          例如: countDownInterval =1000 表示每1000毫秒调用一次onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //剩余秒数
            long secondi = millisUntilFinished / 1000;
            // The division rounds down: 59999 ms left gives 59 seconds and shows "0:59".
            tvTime.setText(caclTime(secondi));
        }

        @Override
        public void onFinish() {
            // The label is set explicitly because the last onTick may fire before the count
            // reaches zero.
            tvTime.setText("0:00");
        }
    }
}
