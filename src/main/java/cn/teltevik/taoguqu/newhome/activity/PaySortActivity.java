/*
 * Lets the user pick a payment method for an order whose serial, goods name and amount arrive as
 * intent extras. init shows the amount after a yuan sign and wires the three method rows and the
 * toolbar back arrow. Only the zhifubao row starts a payment, handing the extras to PayUtil.pay;
 * the weixin and yinlian rows only show a "coming soon" toast.
 */
package cn.teltevik.taoguqu.newhome.activity;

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

/*
** 支付选择界面
*/
public class PaySortActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tv_pop_zhifu_price;
    private LinearLayout ll_order_zhifu_weixin;
    private LinearLayout ll_order_zhifu_zhifubao;
    private LinearLayout ll_order_zhifu_yinlian;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//  状态栏文字图标变黑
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
        // Example: a Pay_amount of "12.50" is shown as "￥ 12.50"; the same extra is passed again
        // as the amount when paying.
        tv_pop_zhifu_price.setText("￥ " + getIntent().getStringExtra("Pay_amount"));
        ll_order_zhifu_weixin.setOnClickListener(this);
        ll_order_zhifu_zhifubao.setOnClickListener(this);
        ll_order_zhifu_yinlian.setOnClickListener(this);

        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The clicked row's id picks the method; a click on any other view is ignored.
        switch (v.getId()) {
            case R.id.ll_order_zhifu_weixin:
                ToastUtils.showToast(this, "功能即将上线！");
                break;
            case R.id.ll_order_zhifu_zhifubao:
                // Serial, goods name and amount are read from the launch intent at tap time and
                // passed with a fixed last argument of "0".
                PayUtil.pay(this, getIntent().getStringExtra("Pay_sn"), getIntent().getStringExtra("Goods_name")
                        , getIntent().getStringExtra("Pay_amount"), "0");
                break;
            case R.id.ll_order_zhifu_yinlian:
                ToastUtils.showToast(this, "功能即将上线！");
                break;
            default:
                break;
        }
    }


}
