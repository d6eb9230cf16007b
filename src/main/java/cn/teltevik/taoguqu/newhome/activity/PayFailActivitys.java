/*
 * Shows the payment-failed screen with two ways out. The retry button just closes this screen,
 * while the back arrow and the hardware back key both open a confirmation dialog. Confirming the
 * cancellation finishes the running MainActivity held in its static field, starts a fresh
 * MainActivity with CBQ set to 0 and closes this screen. Choosing to pay closes only the dialog
 * and this screen.
 */
package cn.teltevik.taoguqu.newhome.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.app.MyApplication;

//支付失败

public class PayFailActivitys extends AppCompatActivity {

    private RelativeLayout mFanhuiPay;
    private ImageView mImageTou;
    private CancelDialog cancelDialog;
    private Button mAgainPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fail);


        mFanhuiPay = (RelativeLayout) findViewById(R.id.fanhui_pay);
        mImageTou = (ImageView) findViewById(R.id.image_tou);
        mAgainPay = (Button) findViewById(R.id.again_pay);
        init();
    }

    private void init() {

        mAgainPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mFanhuiPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog();
            }
        });
    }


    protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定取消支付吗？");
        builder.setPositiveButton("取消支付", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {


                // Finishing the stored instance before starting a new one leaves a single
                // MainActivity; the null check covers the case where no instance is stored.
                if (MainActivity.mainActivity != null){
                    MainActivity.mainActivity.finish();
                }
                Intent intent = new Intent(MyApplication.context, MainActivity.class);
                intent.putExtra("CBQ",0);
                startActivity(intent);
                finish();
            }
        });
        builder.setNegativeButton("去支付", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press opens the dialog; repeats from a held key go
        // to the default handling. Returning false without calling super keeps the default back
        // action from starting for that first event, so the dialog decides how the screen closes.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            dialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
