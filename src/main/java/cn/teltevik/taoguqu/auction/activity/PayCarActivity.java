/*
 * Shows a payment screen built from the pay_popupwindow layout for the Intent's price extra, with
 * three payment rows handled by one click listener. Only the zhifubao row pays: it hands
 * PayUtil.pay the Cnt, goods_id and price extras with the fixed code "2" and logs goods_id. The
 * weixin and yinlian rows show a toast. The toolbar is set up in onCreate before init fills the
 * price and attaches the row listeners.
 */
package cn.teltevik.taoguqu.auction.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.PayUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;

/**
 * 保证金支付
 */

public class PayCarActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tv_price;
    private RelativeLayout rl_weixin;
    private RelativeLayout rl_zhifubao;
    private RelativeLayout rl_yinlian;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_popupwindow);
        tv_price = (TextView) findViewById(R.id.tv_price);
        rl_weixin = (RelativeLayout) findViewById(R.id.rl_weixin);
        rl_zhifubao = (RelativeLayout) findViewById(R.id.rl_zhifubao);
        rl_yinlian = (RelativeLayout) findViewById(R.id.rl_yinlian);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The back arrow finishes the activity and returns to whatever screen started it.
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init();
    }

    private void init() {
        // A missing price extra comes back as null and is shown as "￥ null".
        tv_price.setText("￥ " + getIntent().getStringExtra("price"));
        rl_weixin.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);
        rl_yinlian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_weixin:
                ToastUtils.showToast(PayCarActivity.this, "功能即将上线！");
                break;
            case R.id.rl_zhifubao:
                // Arguments are positional: Cnt fills the first slot and goods_id the second. Each
                // tap re-reads them from the Intent and calls PayUtil.pay again.
                PayUtil.pay(this, getIntent().getStringExtra("Cnt"), getIntent().getStringExtra("goods_id"), getIntent().getStringExtra("price"), "2");
                // Writes goods_id to the log under COMMON_TAG; a missing extra is logged as
                // "null".
                LogUtils.logtag("COMMON_TAG", getIntent().getStringExtra("goods_id") + "==================获得是什么============");
                break;
            case R.id.rl_yinlian:
                ToastUtils.showToast(PayCarActivity.this, "功能即将上线！");
                break;
        }
    }
}
