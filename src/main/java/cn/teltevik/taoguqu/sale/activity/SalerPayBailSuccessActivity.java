/*
 * Screen shown after a bail payment succeeds, offering a way back to the main screen. ButterKnife
 * binds the views in initView and releases them in onDestroy. The back arrow, and the Back key
 * when no usable MainActivity exists, go through toFininsh. toFininsh starts MainActivity only if
 * MainActivity.mainActivity is null, finishing or destroyed, so leaving this screen does not leave
 * the user with no main screen. The home button always starts MainActivity.
 */
package cn.teltevik.taoguqu.sale.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.base.BaseActivity;

public class SalerPayBailSuccessActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.main_tv_toolbar_title)
    TextView mainTvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_pay_bail_success)
    ImageView ivPayBailSuccess;
    @Bind(R.id.tv_backhome)
    TextView tvBackhome;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_saler_paybail_success);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(this);
        tvBackhome.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // isfinis is true when there is no usable MainActivity. Only then is the Back key handled
        // here and reported as consumed; otherwise the default handling runs.
        boolean isfinis;
        if (MainActivity.mainActivity == null || MainActivity.mainActivity.isFinishing() || MainActivity.mainActivity.isDestroyed()) {
            isfinis = true;
        } else {
            isfinis = false;
        }
        boolean v = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && isfinis) {
            toFininsh();
        } else {
            v = super.onKeyDown(keyCode, event);
        }
        return v;
    }

    private void toFininsh() {
        // A null, finishing or destroyed MainActivity starts a new one.
        if (MainActivity.mainActivity == null || MainActivity.mainActivity.isFinishing() || MainActivity.mainActivity.isDestroyed()) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the fields set by the generated binder before the superclass teardown.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                toFininsh();
                break;
            case R.id.tv_backhome:
                // Unlike the back arrow, this always starts MainActivity, even when one is still
                // alive.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
