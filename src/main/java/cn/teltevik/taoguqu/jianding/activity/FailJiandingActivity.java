/*
 * Result screen with two buttons and a header. One button simply closes the screen; the other
 * removes OfflineComfirmActivity from the app's activity stack and opens MyAuthenticateActivity.
 * The showdialog extra decides how leaving works: when true, the header shows a confirmation
 * dialog and the hardware back key is swallowed; when false, the header just closes the screen.
 * onCreate does all the setup, so initView and initEvent stay empty.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.activity.PayOfflineActivity;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.mine.activity.MyAuthenticateActivity;
import cn.teltevik.taoguqu.utils.ActivityUtils;
import cn.teltevik.taoguqu.utils.AppManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class FailJiandingActivity extends BaseActivity{
    /**
     * Read once from the launch Intent, and false when the extra is absent.
     */
    private boolean showdialog;
    @Bind(R.id.fl_zfzx_chongxin_zhifu)
    Button flZfzxChongxinZhifu;
    @Bind(R.id.fl_zfzx_chakan_dingdan)
    Button flZfzxChakanDingdan;
    @Bind(R.id.image_tou)
    LinearLayout image_tou;
    @BindDrawable(R.drawable.icon_left_jiantou)
    Drawable back;
    @BindString(R.string.title_zhifu_zhongxin)
    String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fail_jianding);
        // Must follow setContentView, because binding looks up the views in the layout just set.
        ButterKnife.bind(this);
        showdialog = getIntent().getBooleanExtra("showdialog", false);

        // Built once here and reused on every header tap, so a tap only has to call show.
        dialog = new MaterialDialog.Builder(this).content("是否离开当前界面 !")
                .negativeColor(Color.GRAY).positiveColor(Color.parseColor("#FFC64B"))

                .positiveText("继续支付").negativeText("狠心离开").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        FailJiandingActivity.this.finish();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    // The negative button removes both offline screens from AppManager's stack
                    // before opening MyAuthenticateActivity and closing this screen.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        AppManager.getInstance().removeActivity(OfflineComfirmActivity.class);
                        AppManager.getInstance().removeActivity(PayOfflineActivity.class);
                        ActivityUtils.startActivity(FailJiandingActivity.this, MyAuthenticateActivity.class);
                        FailJiandingActivity.this.finish();
                    }
                }).build();
        image_tou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When showdialog is false, no confirmation is needed and the header closes the
                // screen directly.
                if (showdialog) {
                    dialog.show();
                } else {
                    FailJiandingActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Unlike the dialog's negative action, this path removes only OfflineComfirmActivity and
     * leaves PayOfflineActivity in place.
     */
    @OnClick({ R.id.fl_zfzx_chongxin_zhifu, R.id.fl_zfzx_chakan_dingdan })
    public void onClick(View view){
        switch (view.getId()){
            case R.id.fl_zfzx_chongxin_zhifu:
                finish();
                break;
            case R.id.fl_zfzx_chakan_dingdan:
                AppManager.getInstance().removeActivity(OfflineComfirmActivity.class);
                ActivityUtils.startActivity(this, MyAuthenticateActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so while showdialog is set the screen can be left
        // only through the header dialog or the two buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK && showdialog) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Assigned in onCreate before the header listener is set, so it is non-null whenever a tap can
     * reach dialog.show.
     */
    private MaterialDialog dialog;
}
