/*
 * Shows a payment screen for the amount passed in the launching Intent and offers three payment
 * rows. Only the zhifubao row starts a payment: it calls PayUtil.pay with the Intent's Pay_sn,
 * Desc and price extras and the fixed code "1", while the other two rows show a toast. onCreate
 * looks up the views and then calls init, which fills the price and wires the listeners, so init
 * must run after the lookups. The activity registers itself with AppManager on creation and
 * removes itself on destruction.
 */
package cn.teltevik.taoguqu.auction.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.PayUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;

/**
 * 认证费支付
 */
public class PayAuthenActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_pop_zhifu_price;
    private LinearLayout ll_order_zhifu_weixin;
    private LinearLayout ll_order_zhifu_zhifubao;
    private LinearLayout ll_order_zhifu_yinlian;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_myorder_quzhifu);
        // Paired with the remove in onDestroy, so the AppManager registration spans this
        // activity's lifetime.
        AppManager.getInstance().add(this);
        tv_pop_zhifu_price = (TextView) findViewById(R.id.tv_pop_zhifu_price);
        ll_order_zhifu_weixin = (LinearLayout) findViewById(R.id.ll_order_zhifu_weixin);
        ll_order_zhifu_zhifubao = (LinearLayout) findViewById(R.id.ll_order_zhifu_zhifubao);
        ll_order_zhifu_yinlian = (LinearLayout) findViewById(R.id.ll_order_zhifu_yinlian);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        init();
    }

    private void init() {
        // getStringExtra returns null when no "price" extra was sent, and string concatenation
        // then shows "￥ null".
        tv_pop_zhifu_price.setText("￥ " + getIntent().getStringExtra("price"));
        ll_order_zhifu_weixin.setOnClickListener(this);
        ll_order_zhifu_zhifubao.setOnClickListener(this);
        ll_order_zhifu_yinlian.setOnClickListener(this);
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        // The toolbar's back arrow only finishes this screen; no result is set for the caller.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_order_zhifu_weixin:
                ToastUtils.showToast(PayAuthenActivity.this,"功能即将上线！");
                break;
            case R.id.ll_order_zhifu_zhifubao:
                // The amount passed is the same price extra shown in the label, so the paid sum
                // matches the displayed one. The extras are re-read on each tap, so every tap
                // calls PayUtil.pay again.
                PayUtil.pay(PayAuthenActivity.this, getIntent().getStringExtra("Pay_sn"), getIntent().getStringExtra("Desc"), getIntent().getStringExtra("price"), "1");

                break;
            case R.id.ll_order_zhifu_yinlian:
                ToastUtils.showToast(PayAuthenActivity.this,"功能即将上线！");
                break;

        }
    }


    @Override
    protected void onDestroy() {
        //从AppManager中移除本activity
        AppManager.getInstance().remove(this);
        super.onDestroy();
    }
}
