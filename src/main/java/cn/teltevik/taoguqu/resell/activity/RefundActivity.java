/*
 * Shows the refund details of one resell order and lets the seller act on it. The order fields
 * come from the launching Intent's extras, and those extras fill the header, image and item text
 * directly. The reason, description, amount, time and refund number come from a server query keyed
 * by order_sn. The refresh icon repeats that query. The agree button asks for confirmation, then
 * sends the agree request, posts a refresh notice on EventBus and closes the screen. The other
 * buttons open the logistics screen in reship mode or the item's listing. The error frame is shown
 * when an extra is missing or a query fails, and hidden again after a successful query.
 */
package cn.teltevik.taoguqu.resell.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.me.bean.BusinessNotice;
import cn.teltevik.taoguqu.resell.bean.RefundDetail;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements OnClickListener itself, so each clickable view registered in setListener is routed
 * through the single onClick switch.
 */
public class RefundActivity extends BaseActivity implements View.OnClickListener {

    private AppBarLayout mAppbarLayout;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TextView mRefunding;
    private TextView mRefundingContent;
    private TextView mReasonReturn;
    private TextView mReasonInstructions;
    private TextView mReasonPrice;
    private TextView mReasonTime;
    private TextView mReasonNumber;
    private TextView mReasonStatus;
    private ImageView mReasonImg;
    private TextView mReasonDesc;
    private LinearLayout mRlBtn;
    private TextView mTvAgreeReson;
    private TextView mTvRedeliver;
    /**
     * These order fields are copied from Intent extras of the same names; order_sn is the key sent
     * in both server requests below.
     */
    private String order_id;
    private String order_sn;
    private String thing_img;
    private String thing_desc;
    private String thing_id;
    private String pay_status;
    private String order_status;
    /**
     * Holds the most recent successfully parsed query response; each successful refresh replaces
     * it.
     */
    private RefundDetail refundDetail;
    private ImageView ivRefresh;
    private FrameLayout flError;
    private RelativeLayout rl_thing;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_refund);
        Intent intent = getIntent();
        order_id = intent.getStringExtra("order_id");
        order_sn = intent.getStringExtra("order_sn");
        thing_img = intent.getStringExtra("thing_img");
        thing_desc = intent.getStringExtra("thing_desc");
        thing_id = intent.getStringExtra("thing_id");
        pay_status = intent.getStringExtra("pay_status");
        order_status = intent.getStringExtra("order_status");

        hiId();
        // When any extra is empty, only the error frame is shown; setup still continues, so the
        // listeners are attached and the refresh icon can retry.
        if (TextUtils.isEmpty(order_id) || TextUtils.isEmpty(order_sn) || TextUtils.isEmpty(thing_img) || TextUtils.isEmpty(thing_desc)
                || TextUtils.isEmpty(thing_id) || TextUtils.isEmpty(pay_status) || TextUtils.isEmpty(order_status)) {
            showErrorView(true);
        }

        setListener();
    }

    /**
     * Dereferences views bound in hiId, so it must run after hiId.
     */
    private void setListener() {
        ivRefresh.setOnClickListener(this);
        mTvAgreeReson.setOnClickListener(this);
        rl_thing.setOnClickListener(this);
        mTvRedeliver.setOnClickListener(this);
    }

    /**
     * Binds every view field and sets up the toolbar; the other methods use these fields without
     * null checks, so this must run first.
     */
    private void hiId() {
        mAppbarLayout =
                (AppBarLayout)

                        findViewById(R.id.appbar_layout);
        mToolbar =

                (Toolbar)

                        findViewById(R.id.toolbar);
        mToolbarTitle =

                (TextView)

                        findViewById(R.id.toolbar_title);
        mRefunding =

                (TextView)

                        findViewById(R.id.refunding);
        mRefundingContent =

                (TextView)

                        findViewById(R.id.refunding_content);
        mReasonReturn =

                (TextView)

                        findViewById(R.id.reason_return);
        mReasonInstructions =

                (TextView)

                        findViewById(R.id.reason_instructions);
        mReasonPrice =

                (TextView)

                        findViewById(R.id.reason_price);
        mReasonTime =

                (TextView)

                        findViewById(R.id.reason_time);
        mReasonNumber =

                (TextView)

                        findViewById(R.id.reason_number);
        mReasonImg =

                (ImageView)

                        findViewById(R.id.reason_img);
        mReasonDesc =

                (TextView)

                        findViewById(R.id.reason_desc);
        mReasonStatus =

                (TextView)

                        findViewById(R.id.reason_status);
        mRlBtn =

                (LinearLayout)

                        findViewById(R.id.rl_btn);
        mTvAgreeReson =

                (TextView)

                        findViewById(R.id.tv_agree_reson);
        mTvRedeliver =

                (TextView)

                        findViewById(R.id.tv_redeliver);

        ivRefresh =

                (ImageView)

                        findViewById(R.id.iv_refresh);
        flError =

                (FrameLayout)

                        findViewById(R.id.fl_error);
        rl_thing =

                (RelativeLayout)

                        findViewById(R.id.rl_thing);

        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);

        // The toolbar's back arrow simply closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarTitle.setText(

                "退款详情");

    }

    @Override
    protected void initEvent() {
        // The status line, status label, image and description come from the launch extras, not
        // from the server response.
        mRefunding.setText(order_status);
        ImageLoad.loadPic(thing_img, mReasonImg);
        mReasonStatus.setText(pay_status);
        mReasonDesc.setText(thing_desc);
        // An order whose status text contains the "closed" marker hides both action buttons; any
        // other status, including a null one, shows them.
        if (order_status != null && order_status.contains("已关闭")) {
            //隐藏按钮
            mTvAgreeReson.setVisibility(View.GONE);
            mTvRedeliver.setVisibility(View.GONE);
        } else {
            mTvAgreeReson.setVisibility(View.VISIBLE);
            mTvRedeliver.setVisibility(View.VISIBLE);
        }
        refresh();
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // order_sn is appended to the query string as is. The body is parsed twice: once with
        // fastjson to read "status", then with Gson into RefundDetail.
        OkGo.get("http://www.shop.example/mobile/OneKeyResell?a=query_refund_detail&orderSn=" + order_sn)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        // A status of "0" counts as success and hides the error frame. Any other
                        // status shows the error frame and toasts the server's "error" field.
                        if (jsonObject.getString("status").equals("0")) {
                            showErrorView(false);
                            refundDetail = new Gson().fromJson(s, RefundDetail.class);
                            setdata(refundDetail.getData());
                        } else {
                            showErrorView(true);
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a transport or HTTP failure, netError is called and the error frame
                        // is shown, leaving earlier data in place.
                        super.onError(call, response, e);
                        netError();
                        showErrorView(true);
                    }
                });
    }

    /**
     * Each line is a fixed label plus a server value. Only refund_extra is normalised: an empty
     * extra yields "refund description:" with nothing after it. The other values are concatenated
     * exactly as the getters return them.
     */
    private void setdata(RefundDetail.DataBean refundDetail2) {
        mReasonReturn.setText("退款原因：" + refundDetail2.getRefund_reason());
        String refund_extra = refundDetail2.getRefund_extra();
        if (TextUtils.isEmpty(refund_extra)) {
            refund_extra = "";
        }
        mReasonInstructions.setText("退款说明：" + refund_extra);
        mReasonPrice.setText("退款金额：¥" + refundDetail2.getRefund_amount());
        mReasonTime.setText("申请时间：" + refundDetail2.getRefund_application_time());
        mReasonNumber.setText("退款单号：" + refundDetail2.getRefund_order_sn());
    }

    /**
     * 推送订单刷新通知
     */
    public void pushRefreshNotice() {
        // Posts a BusinessNotice carrying this key to the default EventBus so that subscribers
        // elsewhere can refresh order lists; ResellH5Activity posts the same key.
        EventBus.getDefault().post(new BusinessNotice("RESELL_REGRESH_4444"));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the view that was tapped.
        switch (v.getId()) {
            case R.id.iv_refresh:
                refresh();

                break;
            case R.id.rl_thing:
                go2ThingAct();

                break;
            case R.id.tv_agree_reson:
                agreeRefund();

                break;
            case R.id.tv_redeliver:
                reShip();

                break;
        }
    }

    /**
     * 重新发货
     */
    private void reShip() {
        // Passes the order id and number, plus a reship flag of 1, to the logistics screen.
        Intent intent = new Intent(getApplication(), FillInLogisticsActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("order_sn", order_sn);
        intent.putExtra("reship", 1);
        startActivity(intent);
    }

    /**
     * 弹窗确认是否同意退款
     */
    private void agreeRefund() {
        // Ignores a tap that NoDoubleClickUtils reports as a double click, so a rapid double tap
        // opens only one dialog.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Only the positive button has a callback. The negative button just dismisses the dialog
        // without sending anything.
        new MaterialDialog.Builder(this)
                .title("确认退款吗？")
                .positiveText("确定")
                .positiveColor(Color.RED)
                .negativeText("我在想想")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        _agreeRefund();
                    }
                })
                .show();
    }

    /**
     * 确认退款
     */
    private void _agreeRefund() {
        // On status "0" it toasts success, posts the refresh notice and finishes this screen.
        // Otherwise it toasts the server error and the screen stays open.
        OkGo.get("http://www.shop.example/mobile/OneKeyResell?a=seller_agree_refund&orderSn=" + order_sn)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getString("status").equals("0")) {
                            ToastUtils.showToast(getApplication(), "同意退款成功！");
                            pushRefreshNotice();
                            finish();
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
     * Opens the item's listing screen, identified only by the thing_id extra.
     */
    public void go2ThingAct() {
        Intent intent = new Intent(getApplication(), CircleReAllActivity.class);
        intent.putExtra("thing_id", thing_id);
        startActivity(intent);
    }

    /**
     * Toggles the full-screen error frame between VISIBLE and GONE.
     */
    private void showErrorView(boolean isshow) {
        flError.setVisibility(isshow ? View.VISIBLE : View.GONE);
    }

}
