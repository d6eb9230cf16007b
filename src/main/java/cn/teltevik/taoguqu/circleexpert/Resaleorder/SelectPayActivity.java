/*
 * Lets the user pick one of two payment methods for an order, then starts that payment. The order
 * serial, amount, tag and order type come in as intent extras. hiId reads these extras, shows the
 * amount and wires the two checkboxes so that at most one stays checked, recording the choice in
 * pay_way. zhifu checks the choice and the extras, then either calls WXPayUtil directly or first
 * asks the server whether the order may be paid before calling PayUtil. initView registers the
 * activity with AppManager and onDestroy removes it.
 */
package cn.teltevik.taoguqu.circleexpert.Resaleorder;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.PayUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:选择支付界面
 */

public class SelectPayActivity extends BaseActivity implements View.OnClickListener {

    private AppBarLayout mAppbarLayout;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private CheckBox mZfbCk;
    private CheckBox mWxCk;
    private TextView mOrderPrice;
    /**
     * Holds the chosen method: -1 for none, 0 for mWxCk and 1 for mZfbCk; zhifu branches on
     * exactly these values.
     */
    private int pay_way = -1;
    private AppManager appManager;
    private String pay_sn;
    private String tag;
    private String pay_amount;
    /**
     * Set to -1 when the intent has no "orderType" extra, and passed unchanged to WXPayUtil.wxpay.
     */
    private int orderType;

    @Override
    protected void initView() {
        appManager = AppManager.getInstance();
        appManager.add(this);
        setContentView(R.layout.activity_select_pay);

        hiId();
    }

    private void hiId() {
        mAppbarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mOrderPrice = (TextView) findViewById(R.id.order_price);
        mZfbCk = (CheckBox) findViewById(R.id.zfb_ck);
        mWxCk = (CheckBox) findViewById(R.id.wx_ck);

        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarTitle.setText("选择支付");

        //获取intent数据
        Intent intent = getIntent();
        pay_sn = intent.getStringExtra("Pay_sn");
        tag = intent.getStringExtra("tag");
        orderType = intent.getIntExtra("orderType", -1);
        pay_amount = intent.getStringExtra("Pay_amount");
        mOrderPrice.setText("￥" + pay_amount);//转售订单金额
        // finish does not return from this method, so the listeners below are still attached
        // before the page closes.
        if (TextUtils.isEmpty(tag)) {
            ToastUtils.showToast(getApplicationContext(), "tag is null");
            finish();
        }

        mZfbCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // pay_way is cleared only while it still equals 1, which keeps a choice just made
                // on the other box. For example, with mWxCk checked (pay_way 0), checking mZfbCk
                // sets pay_way to 1 and unchecks mWxCk. That box's listener then sees 1, not 0,
                // and leaves the value at 1.
                if (isChecked)
                {
                    pay_way = 1;
                } else if (pay_way == 1) {
                    pay_way = -1;
                }
                // Checking this box unchecks mWxCk; unchecking it leaves mWxCk as it is, since
                // setChecked(true) on a box that is already checked changes nothing.
                if (mWxCk.isChecked()) {
                    mWxCk.setChecked(isChecked ? false : true);
                }
            }
        });

        mWxCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the mZfbCk listener with the value 0; checking here unchecks mZfbCk, and
                // that listener's guard keeps the 0.
                if (isChecked) {
                    pay_way = 0;
                } else if (pay_way == 0) {
                    pay_way = -1;
                }
                if (mZfbCk.isChecked()) {
                    mZfbCk.setChecked(!isChecked ? true : false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }


    /*支付*/
    public void zhifu(View view) {
        // The checks run in order, and each one shows its own toast and stops: a rapid repeat tap,
        // no method chosen, then any missing extra.
        if (NoDoubleClickUtils.isDoubleClick()) {
            ToastUtils.showToast(getApplicationContext(), "不要着急~ 慢点点击");
        } else if (pay_way == -1) {
            ToastUtils.showToast(getApplication(),"请选择一种支付方式！");
        } else if (TextUtils.isEmpty(pay_sn) || TextUtils.isEmpty(pay_amount) || TextUtils.isEmpty(tag)) {
            ToastUtils.showToast(getApplication(), "网络连接失败，请返回后重新点击支付！");
        } else {
            // Value 0 starts payment at once, while value 1 first asks the server whether this
            // order serial may be paid.
            if (pay_way == 0) {
                WXPayUtil.wxpay(pay_sn, orderType, tag);
            } else if (pay_way == 1) {
                OkGo.<String>get("https://www.antique-shop.example/mobile/OneKeyResell?a=if_allow_payment&orderSn=" + pay_sn)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                JSONObject jsonObject = JSON.parseObject(s);
                                // Only status "0" goes on to PayUtil.pay; any other status shows
                                // the server's error text and starts no payment.
                                if (jsonObject.getString("status").equals("0")) {
                                    PayUtil.pay(SelectPayActivity.this, pay_sn, " ", pay_amount, tag);
                                } else {
                                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // The toast is the only effect, and pay_way and the extras are
                                // kept, so the user can tap again.
                                ToastUtils.showToast(getApplication(), "网络连接失败，请返回后重新点击支付！");
                            }
                        });
            }
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        appManager.remove(this);
        super.onDestroy();
    }
}
