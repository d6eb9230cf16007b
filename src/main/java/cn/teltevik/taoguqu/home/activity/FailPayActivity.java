/*
 * Shows the screen after a failed payment and lets the user pay again or leave. onCreate reads the
 * payment number, amount and tag from the launching intent and builds one confirm dialog. The back
 * icon and the hardware back key both show that dialog: its positive button pays again through
 * go2Pay, and its negative button returns to MainActivity through go2Main. The retry frame calls
 * go2Pay directly, but only when both the number and the amount are present.
 */
package cn.teltevik.taoguqu.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.utils.AppManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 支付失败
 */
public class FailPayActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.fl_chongxinzhifu)
    FrameLayout flChongxinzhifu;
    @Bind(R.id.fl_chakandingdan)
    FrameLayout flChakandingdan;
    /**
     * Read from the "Pay_sn", "Pay_amount" and "tag" extras in onCreate, and forwarded unchanged
     * by go2Pay.
     */
    private String pay_sn;
    private String money;
    private MaterialDialog dialog;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fail_pay);
        ButterKnife.bind(this);
        AppManager.getInstance().add(this);
        pay_sn = getIntent().getStringExtra("Pay_sn");
        money = getIntent().getStringExtra("Pay_amount");
        tag = getIntent().getStringExtra("tag");
        //点击监听
        flChongxinzhifu.setOnClickListener(this);
        flChakandingdan.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        //初始化dialog
        dialog = new MaterialDialog.Builder(this).content("是否离开当前界面 !").negativeColor(Color.GRAY).positiveColor(Color.parseColor("#FFC64B")).positiveText("继续支付").negativeText("狠心离开").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                go2Pay();
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                go2Main();
            }
        }).build();
    }

    /**
     * Opens MainActivity and finishes this screen, so pressing back on the main screen does not
     * return here.
     */
    private void go2Main() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                dialog.show();
                break;
            case R.id.fl_chongxinzhifu:
                // With no payment number or amount there is nothing to resend, so the tap is
                // ignored. For example, an intent with "Pay_sn" but no "Pay_amount" makes the
                // retry frame do nothing.
                if (!TextUtils.isEmpty(pay_sn) && !TextUtils.isEmpty(money)) {
                    go2Pay();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so it shows the dialog instead of closing
        // the activity. Every other key goes to the default handling, and that result is returned.
        boolean dealt = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                dialog.show();
                break;
            default:
                dealt = super.onKeyDown(keyCode, event);
                break;
        }
        return dealt;
    }
    /**
     * Passes PayActivity.mPayact to AppManager.remove before starting a new PayActivity. The new
     * activity gets the payment extras, plus "orderType" (-1 when absent) and "Goods_name" copied
     * from this screen's own intent.
     */
    private void go2Pay() {
        AppManager.getInstance().remove(PayActivity.mPayact);
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("Pay_sn", pay_sn);
        intent.putExtra("Pay_amount", money);
        intent.putExtra("tag", tag);
        intent.putExtra("orderType", getIntent().getIntExtra("orderType", -1));
        intent.putExtra("Goods_name", getIntent().getStringExtra("Goods_name"));
        startActivity(intent);
        AppManager.getInstance().remove(this);
    }
}
