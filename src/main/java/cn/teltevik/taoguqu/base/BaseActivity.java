/*
 * Base for the app's activities: onCreate sets up the status bar, layout flags and keyboard mode
 * before super.onCreate, then calls the subclass hooks initView and initEvent in that order.
 * Subclasses inflate their layout and find views in initView, so initEvent can rely on them. It
 * also provides helpers for a title-only warning dialog, starting an activity with optional
 * extras, checking permissions and showing a network-error toast.
 */
package cn.teltevik.taoguqu.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Holds the most recently shown warning dialog; each call to showWarningDialog replaces it.
     */
    protected Dialog mWarningDlg;

    protected abstract void initView();

    protected abstract void initEvent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //设置状态栏颜色
        WindowsUtils.setStatusBar(this);
        //布局延伸到状态栏下，状态栏使用浅色样式
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Window flags and the keyboard mode are applied before the framework restores state, and
        // the subclass hooks run after it.
        super.onCreate(savedInstanceState);

        // initView must come first because it sets the content view whose views initEvent uses.
        initView();
        initEvent();
    }

    /**
     * Cancel, the back key and a touch outside the dialog all close it; confirm only runs the
     * caller's listener, which must dismiss mWarningDlg itself if the dialog should close.
     */
    protected void showWarningDialog(String title, View.OnClickListener onConfirmClickListener){
        mWarningDlg = new Dialog(this, R.style.MyDialog);
        mWarningDlg.setContentView(R.layout.dialog_warning_only_title);
        mWarningDlg.setCancelable(true);



        TextView mTvTitle = (TextView) mWarningDlg.findViewById(R.id.dialog_warning_title);
        mTvTitle.setText(title);
        mWarningDlg.findViewById(R.id.dialog_warning_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mWarningDlg.isShowing()) mWarningDlg.dismiss();
            }
        });
        mWarningDlg.findViewById(R.id.dialog_warning_confirm).setOnClickListener(onConfirmClickListener);
        mWarningDlg.setCanceledOnTouchOutside(true);
        mWarningDlg.show();
    }

    /**
     * 页面跳转
     *
     * @ param targetActivity
     */
    protected void startActivity(Class<?> targetActivity, Bundle bundle) {
        // A null bundle starts the activity with no extras.
        Intent intent = new Intent();
        intent.setClass(this, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Whether every one of the given permissions has been granted. */
    protected boolean hasPermissions(String... permissions) {
        // Stops at the first permission that is not granted; with no arguments the loop never runs
        // and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected void netError() {
        ToastUtils.showToast(getApplication(), "网络错误！");

    }
}
