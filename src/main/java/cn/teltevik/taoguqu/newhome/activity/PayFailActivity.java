/*
 * Screen shown after a failed payment, letting the user retry or give up. The retry button and the
 * dialog's "去支付" choice only close this screen, while tapping the header or pressing back opens a
 * confirm dialog. Confirming the cancel calls finishPayAndThisAndSubmit, which closes the open
 * PayActivity and the order flow and then this screen, and for most "FAIL" values it then opens a
 * target screen. The bottom button runs the same closing and always opens the circle screen.
 */
package cn.teltevik.taoguqu.newhome.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.circle.CircleaActivity;
import cn.teltevik.taoguqu.columna.MyPrerogativeActivity;
import cn.teltevik.taoguqu.me.activity.MyPingJianActivity;
import cn.teltevik.taoguqu.mine.activity.MyAuthenticateActivity;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.CloseOrderProcess;
import cn.teltevik.taoguqu.utils.WindowsUtils;

/**
 * 支付失败
 */
public class PayFailActivity extends AppCompatActivity {
    private Button btn_back;
    private CancelDialog cancelDialog;
    private LinearLayout mImageTou;
    private Button mAgainPay;
    /**
     * Origin tag from the "FAIL" extra; dialog maps it to the screen opened after cancelling, and
     * null is treated like "MAIN".
     */
    private String fail;
    /**
     * True when the stored user type is non-empty; only read to choose the order screen for
     * "MYORDER".
     */
    private boolean isExpert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//  状态栏文字图标变黑
        setContentView(R.layout.activity_pay_fail);
        btn_back = (Button) findViewById(R.id.btn_back);
        mImageTou = (LinearLayout) findViewById(R.id.image_tou);
        mAgainPay = (Button) findViewById(R.id.again_pay);
        fail = getIntent().getStringExtra("FAIL");
        init();
        // Set after init, which is fine because it is only read inside the dialog callback, on a
        // later click.
        isExpert = TextUtils.isEmpty(CheckLoadUtil.getUserType(getApplication())) ? false : true;//有无专家身份判断专家中心
    }

    private void init() {
        mAgainPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mImageTou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog();
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payment screens are closed first, then the circle screen starts as a new
                // activity.
                finishPayAndThisAndSubmit();
                Intent intent = new Intent(MyApplication.context, CircleaActivity.class);
                startActivity(intent);
            }
        });

    }

    protected void dialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定取消支付吗？");

        builder.setPositiveButton("取消支付", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only stays null in the branches that return before it is used.
                Intent intent = null;
                if (fail == null) {
                    intent = new Intent(MyApplication.context, MainActivity.class);
                } else {
                    switch (fail) {
                        case "MAIN": //主目录
                            intent = new Intent(MyApplication.context, MainActivity.class);
                            break;
                        case "ZHUAN_LAN": //关闭
                            finishPayAndThisAndSubmit();
                            return;

                        case "CBQ": //藏宝圈
                            intent = new Intent(MyApplication.context, CircleaActivity.class);
                            break;

                        case "VIP": //权利阁
                            intent = new Intent(MyApplication.context, MyPrerogativeActivity.class);
                            break;

                        case "MYORDER": //我的订单
                            intent = new Intent(MyApplication.context, isExpert ? MyPingJianActivity.class : MyAuthenticateActivity.class);
                            break;

                        // JSQ (and any other value) opened nothing and crashed on the null intent:
                        // like ZHUAN_LAN it only closes the payment screens.
                        default:
                            finishPayAndThisAndSubmit();
                            return;
                    }
                }
                // The payment screens close before the target starts; every target opened here
                // gets the extra CBQ=1.
                finishPayAndThisAndSubmit();
                intent.putExtra("CBQ", 1);
                startActivity(intent);
            }

        });


        builder.setNegativeButton("去支付", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes only this screen, without touching PayActivity or the order flow.
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        //按返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flag = true;
            dialog();

        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    //关闭前面订单
    private void finishPayAndThisAndSubmit() {
        // PayActivity exposes its live instance statically; it is finished only when set and not
        // already finishing. CloseOrderProcess.closephoSub runs next, and this screen closes last.
        if (PayActivity.mPayact != null && !PayActivity.mPayact.isFinishing()) {
            PayActivity.mPayact.finish();
        }
        CloseOrderProcess.closephoSub();
        finish();
    }

}
