/*
 * Payment screen that shows the amount from the "Money" extra and starts payment, with the order
 * number from "Pay_sn", through one of three buttons; the third only shows a toast. It needs a
 * non-empty "tag" extra: without one it shows a toast and finishes. The toolbar arrow finishes at
 * once with no confirmation, and the activity stays in AppManager from onCreate to onDestroy.
 */
package cn.teltevik.taoguqu.auction.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.PayUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;

/**
 * 支付界面
 */
public class PayFuKuanActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tv_price;
    private RelativeLayout rl_weixin, rl_zhifubao, rl_yinlian;
    private Toolbar mToolbar;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_popupwindow);
        AppManager.getInstance().add(PayFuKuanActivity.this);

        tv_price = (TextView) findViewById(R.id.tv_price);
        rl_weixin = (RelativeLayout) findViewById(R.id.rl_weixin);
        rl_zhifubao = (RelativeLayout) findViewById(R.id.rl_zhifubao);
        rl_yinlian = (RelativeLayout) findViewById(R.id.rl_yinlian);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayFuKuanActivity.this.finish();
            }
        });
        // Runs before the tag check, so the price and listeners are set even when the screen then
        // closes for a missing tag.
        init();

        tag = getIntent().getStringExtra("tag");
        // A null or empty tag closes the screen, so clicks only reach onClick when tag is
        // non-empty.
        if (TextUtils.isEmpty(tag)) {
            ToastUtils.showToast(getApplicationContext(), "Tag is null");
            finish();
        }
    }

    private void init() {
        tv_price.setText("￥ " + getIntent().getStringExtra("Money"));
        rl_weixin.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);
        rl_yinlian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both values are read from the Intent on every click; orderType defaults to -1.
        String pay_sn = getIntent().getStringExtra("Pay_sn"); //订单sn
        int orderType = getIntent().getIntExtra("orderType", -1);

        switch (v.getId()) {
            case R.id.rl_weixin:    //微信支付
                WXPayUtil.wxpay(pay_sn, orderType, tag);

                break;
            case R.id.rl_zhifubao:    //支付宝支付
                // "Desc" serves as the description, and "Money" is the same amount string shown in
                // tv_price.
                PayUtil.pay(this, pay_sn, getIntent().getStringExtra("Desc"), getIntent().getStringExtra("Money"), tag);

                break;
            case R.id.rl_yinlian:
                ToastUtils.showToast(this, "功能即将上线！");

                break;
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().remove(PayFuKuanActivity.this);
        super.onDestroy();
    }
}
