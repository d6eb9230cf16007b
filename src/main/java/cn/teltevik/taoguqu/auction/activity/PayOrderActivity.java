/*
 * Presents the pop_myorder_quzhifu payment layout as a full activity for an order whose total
 * arrives in the Order_amount extra. The zhifubao row calls PayUtil.pay with Pay_sn, Goods_name
 * and Order_amount and the fixed code "1"; the weixin and yinlian rows only show a toast. onCreate
 * styles the status bar before inflating the layout, binds the views, and calls init. init shows
 * the amount, attaches the row listeners and turns the toolbar arrow into a finish button.
 */
package cn.teltevik.taoguqu.auction.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.utils.PayUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

/**
 * 一口价、保证金支付
 */
public class PayOrderActivity extends AppCompatActivity implements View.OnClickListener{

    private TextView tv_pop_zhifu_price;
    private LinearLayout ll_order_zhifu_weixin;
    private LinearLayout ll_order_zhifu_zhifubao;
    private LinearLayout ll_order_zhifu_yinlian;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the window styling is already in place when the layout is
        // inflated.
        WindowsUtils.setStatusBar(this);
        // LAYOUT_FULLSCREEN lets the layout draw beneath the status bar, so the layout must leave
        // room for it. LIGHT_STATUS_BAR takes effect only on API 23 and later.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);  //状态栏黑色字体

        setContentView(R.layout.pop_myorder_quzhifu);

        tv_pop_zhifu_price = (TextView) findViewById(R.id.tv_pop_zhifu_price);
        ll_order_zhifu_weixin = (LinearLayout) findViewById(R.id.ll_order_zhifu_weixin);
        ll_order_zhifu_zhifubao = (LinearLayout) findViewById(R.id.ll_order_zhifu_zhifubao);
        ll_order_zhifu_yinlian = (LinearLayout) findViewById(R.id.ll_order_zhifu_yinlian);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        init();
    }

    private void init() {
        // A missing Order_amount extra is read as null and displayed as "￥ null".
        tv_pop_zhifu_price.setText("￥ " + getIntent().getStringExtra("Order_amount"));
        ll_order_zhifu_weixin.setOnClickListener(this);
        ll_order_zhifu_zhifubao.setOnClickListener(this);
        ll_order_zhifu_yinlian.setOnClickListener(this);
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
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
                ToastUtils.showToast(PayOrderActivity.this,"功能即将上线！");
                break;
            case R.id.ll_order_zhifu_zhifubao:
                // The label and the payment both read Order_amount, so the shown and paid sums
                // match.
                PayUtil.pay(this, getIntent().getStringExtra("Pay_sn"), getIntent().getStringExtra("Goods_name"), getIntent().getStringExtra("Order_amount"), "1");
                break;
            case R.id.ll_order_zhifu_yinlian:
                ToastUtils.showToast(PayOrderActivity.this,"功能即将上线！");
                break;

        }
    }
}
