/*
 * Shows the amount due for an order and lets the user start payment through one of three buttons,
 * using the order number, amount, goods name, order type, tag and an order flag taken from the
 * launching Intent. onCreate registers the activity with AppManager and publishes it in the static
 * mPayact, and onDestroy undoes both. The first two buttons hand the order data to WXPayUtil.wxpay
 * or PayUtil.pay, and the third only shows a toast. The toolbar arrow and the hardware back key
 * both go through dialogpay, which asks for confirmation before the screen closes.
 */
package cn.teltevik.taoguqu.auction.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.me.activity.MyPingJianActivity;
import cn.teltevik.taoguqu.mine.activity.MyAuthenticateActivity;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.CloseOrderProcess;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.PayUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;
import cn.teltevik.taoguqu.utils.WindowsUtils;

/**
 * 订单 去支付弹窗类
 */
public class PayActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout ll_order_zhifu_weixin;     //微信支付
    private LinearLayout ll_order_zhifu_yinlian;    //银联支付
    private LinearLayout ll_order_zhifu_zhifubao;   //支付宝支付
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    /**
     * Filled in init from the "Pay_sn" extra; onClick reads that extra again into its own local of
     * the same name.
     */
    private String pay_sn; //订单单号 支付用 拿到后传入
    /**
     * Stays -1 when the Intent has no "order" extra; only the value 1 makes the cancel button in
     * dialogpay open a follow-up screen before finishing.
     */
    int order=-1;
    private TextView tv_pop_zhifu_price;        //应付金额
    /**
     * True when CheckLoadUtil.getUserType returns a non-empty string; it chooses between
     * MyPingJianActivity and MyAuthenticateActivity in dialogpay.
     */
    private boolean isExpert;
    /**
     * Static handle to the showing instance, set in onCreate and reset to null in onDestroy.
     */
    public static PayActivity mPayact=null;
    /**
     * Passed to both payment utilities; when it is null or empty, "1" is sent in its place.
     */
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        // Lets the layout draw behind the status bar and asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.pop_myorder_quzhifu);
        // Paired with the remove call in onDestroy.
        AppManager.getInstance().add(PayActivity.this);
        mPayact=PayActivity.this;

        tv_pop_zhifu_price = (TextView) findViewById(R.id.tv_pop_zhifu_price);

        ll_order_zhifu_weixin = (LinearLayout) findViewById(R.id.ll_order_zhifu_weixin);   //微信支付
        ll_order_zhifu_zhifubao = (LinearLayout) findViewById(R.id.ll_order_zhifu_zhifubao);   //支付宝支付
        ll_order_zhifu_yinlian = (LinearLayout) findViewById(R.id.ll_order_zhifu_yinlian);  //银联支付

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);


        Intent intent = getIntent();

        tag = intent.getStringExtra("tag");
        order = intent.getIntExtra("order",-1);
        // Must run after the findViewById calls above, because init sets text and listeners on
        // those views.
        init();
        isExpert = !TextUtils.isEmpty(CheckLoadUtil.getUserType(getApplication()));
    }

    private void init() {


        pay_sn = getIntent().getStringExtra("Pay_sn"); //订单id 支付用
        // A missing "Pay_amount" extra is concatenated as "null", so the view shows "￥ null";
        // "99.00" shows "￥ 99.00".
        tv_pop_zhifu_price.setText("￥ " + getIntent().getStringExtra("Pay_amount"));    //订单价格

        ll_order_zhifu_weixin.setOnClickListener(this);
        ll_order_zhifu_zhifubao.setOnClickListener(this);
        ll_order_zhifu_yinlian.setOnClickListener(this);

        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        // The arrow does not finish directly; it asks for confirmation first.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogpay();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps go on to a payment call only when isDoubleClick returns false; otherwise the tap is
        // ignored.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            String pay_sn = getIntent().getStringExtra("Pay_sn"); //订单sn
            // Defaults to -1 when the Intent has no "orderType" extra.
            int orderType = getIntent().getIntExtra("orderType", -1);
            switch (v.getId()) {
                case R.id.ll_order_zhifu_weixin:    //微信支付
                    // With tag null or "", "1" is sent; with tag "3", "3" is sent.
                    WXPayUtil.wxpay(pay_sn, orderType,TextUtils.isEmpty(tag)?"1":tag);

                    break;
                case R.id.ll_order_zhifu_zhifubao:    //支付宝支付
                    // The amount passed here is the same "Pay_amount" string shown in the price
                    // view.
                    PayUtil.pay(PayActivity.this, pay_sn, getIntent().getStringExtra("Goods_name"), getIntent().getStringExtra("Pay_amount"),TextUtils.isEmpty(tag)?"1":tag);
                    break;
                case R.id.ll_order_zhifu_yinlian:
                    ToastUtils.showToast(PayActivity.this, "功能即将上线！");
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity only closes through the dialog's
        // cancel button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialogpay();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        AppManager.getInstance().remove(PayActivity.this);
        mPayact=null;
        super.onDestroy();
    }

    //支付的时候
    public void dialogpay(){
        AlertDialog.Builder builder = new AlertDialog
                .Builder(PayActivity.this);//先得到构造器
        builder.setMessage("确定取消支付吗？");
        builder.setPositiveButton("取消支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only when order is 1 does a follow-up screen open and
                // CloseOrderProcess.closephoSub run; in every case this activity then finishes.
                if(order==1){
                	// The Intent takes the application context only to name the target class;
                	// startActivity is called on this activity.
                	Intent intent=new Intent(MyApplication.context,isExpert?MyPingJianActivity.class:MyAuthenticateActivity.class);
                		startActivity(intent);
                	CloseOrderProcess.closephoSub();
                	PayActivity.this.finish();
                }else{
                	PayActivity.this.finish();
                }
            }
        });
        builder.setNegativeButton("去支付",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "去支付" button only closes the dialog, so the user stays on the
                        // payment screen.
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


}
