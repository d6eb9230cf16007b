/*
 * Payment screen on the same layout as PayActivity but driven by different extras: "zhiFuDanHao"
 * for the order number, "money" for the amount and "desc" for the description. The first two
 * buttons pass these, with "orderType" and the "tag" extra, to WXPayUtil.wxpay or PayUtil.pay; the
 * third only shows a toast. A non-empty tag is required, otherwise the screen shows a toast and
 * finishes. The back key and the toolbar arrow both go through dialogpay, which confirms the
 * cancel and, when the "order" extra is 1, opens a follow-up screen and calls
 * CloseOrderProcess.closephoSub before finishing.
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
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.PayUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;
import cn.teltevik.taoguqu.utils.WindowsUtils;

/**
 * 订单 去支付弹窗类
 */
public class PayOfflineActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout ll_order_zhifu_weixin;     //微信支付
    private LinearLayout ll_order_zhifu_yinlian;    //银联支付
    private LinearLayout ll_order_zhifu_zhifubao;   //支付宝支付
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    /**
     * Stays -1 without an "order" extra; only 1 triggers the follow-up screen in dialogpay.
     */
    int order=-1;
    private TextView tv_pop_zhifu_price;        //应付金额
    /**
     * True when CheckLoadUtil.getUserType returns a non-empty string; chooses the follow-up screen
     * in dialogpay.
     */
    private boolean isExpert;
    /**
     * Set at the end of onCreate and passed unchanged to both payment utilities.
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
        AppManager.getInstance().add(PayOfflineActivity.this);

        tv_pop_zhifu_price = (TextView) findViewById(R.id.tv_pop_zhifu_price);

        ll_order_zhifu_weixin = (LinearLayout) findViewById(R.id.ll_order_zhifu_weixin);   //微信支付
        ll_order_zhifu_zhifubao = (LinearLayout) findViewById(R.id.ll_order_zhifu_zhifubao);   //支付宝支付
        ll_order_zhifu_yinlian = (LinearLayout) findViewById(R.id.ll_order_zhifu_yinlian);  //银联支付

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        
        // init reads the "money" extra itself, so it does not depend on the extras read below.
        init();

        Intent intent = getIntent();
        isExpert = !TextUtils.isEmpty(CheckLoadUtil.getUserType(getApplication()));
        order = intent.getIntExtra("order",-1);
        tag = getIntent().getStringExtra("tag");
        // A null or empty tag shows a toast and closes the screen, so onClick never sends an empty
        // tag.
        if(TextUtils.isEmpty(tag)){
            ToastUtils.showToast(getApplicationContext(),"Tag is null");
            finish();
        }
    }

    private void init() {


        // A missing "money" extra shows as "￥ null"; "120" shows as "￥ 120".
        tv_pop_zhifu_price.setText("￥ " + getIntent().getStringExtra("money"));    //订单价格

        ll_order_zhifu_weixin.setOnClickListener(this);
        ll_order_zhifu_zhifubao.setOnClickListener(this);
        ll_order_zhifu_yinlian.setOnClickListener(this);

        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	dialogpay();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps here do not pass through NoDoubleClickUtils, so each tap calls the payment utility.
        switch (v.getId()) {
            case R.id.ll_order_zhifu_weixin:    //微信支付
                // orderType defaults to -1 when the Intent has no "orderType" extra.
                WXPayUtil.wxpay(getIntent().getStringExtra("zhiFuDanHao"), getIntent().getIntExtra("orderType", -1),tag);

                break;
            case R.id.ll_order_zhifu_zhifubao:    //支付宝支付
                // Logs the order number through LogUtils.log888 before the payment call.
                LogUtils.log888(getIntent().getStringExtra("zhiFuDanHao"));
                PayUtil.pay(PayOfflineActivity.this, getIntent().getStringExtra("zhiFuDanHao"),getIntent().getStringExtra("desc"), getIntent().getStringExtra("money"),tag);
                break;
            case R.id.ll_order_zhifu_yinlian:
                ToastUtils.showToast(PayOfflineActivity.this, "功能即将上线！");
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().remove(PayOfflineActivity.this);
    }

    //支付的时候
    public void dialogpay(){
        AlertDialog.Builder builder = new AlertDialog
                .Builder(PayOfflineActivity.this);//先得到构造器
        builder.setMessage("确定取消支付吗？");

        builder.setPositiveButton("取消支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With order 1, the follow-up screen is started and CloseOrderProcess.closephoSub
                // runs before this activity finishes; any other value just finishes.
                if(order==1){
                	Intent intent=new Intent(MyApplication.context,isExpert?MyPingJianActivity.class:MyAuthenticateActivity.class);
                		startActivity(intent);
                	CloseOrderProcess.closephoSub();
                	PayOfflineActivity.this.finish();
                }else{
                	PayOfflineActivity.this.finish();
                }
            }
        });
        builder.setNegativeButton("去支付",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "去支付" only closes the dialog and leaves the payment screen open.
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means the screen closes only through the dialog's cancel button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	dialogpay();
        	return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
