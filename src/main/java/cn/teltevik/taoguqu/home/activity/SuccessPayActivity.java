/*
 * Shows the name, phone and joined address fields of the AddressBean.Addresses it is started with.
 * The user can leave either to MainActivity or straight back to the screen beneath. onCreate binds
 * the views, registers the activity with AppManager and routes three clickable views to onClick.
 * The back icon, the tv_backhome text and the hardware back key all go through go2Home, while
 * tv_chakandingdan only finishes.
 */
package cn.teltevik.taoguqu.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.home.bean.AddressBean;
import cn.teltevik.taoguqu.utils.AppManager;

public class SuccessPayActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.tv_backhome)
    TextView tvBackhome;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_shouhuoren)
    TextView tvShouhuoren;
    @Bind(R.id.ll_up)
    RelativeLayout llUp;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.tv_shouhuodizhi)
    TextView tvShouhuodizhi;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.tv_chakandingdan)
    TextView tvChakandingdan;
    private AddressBean.Addresses addressInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_pay);
        ButterKnife.bind(this);
        AppManager.getInstance().add(this);
        tvChakandingdan.setOnClickListener(this);
        tvBackhome.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // Requires an AddressBean.Addresses extra under "addresses". The four address parts are
        // concatenated with no separator, so they display as one unbroken string.
        addressInfo = (AddressBean.Addresses)getIntent().getSerializableExtra("addresses");
        tvName.setText(addressInfo.getRname());
        tvTel.setText(addressInfo.getRtel());
        tvShouhuodizhi.setText(addressInfo.getRprovince()+addressInfo.getRcity()+addressInfo.getRcounty()+addressInfo.getRaddress());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                go2Home();
                break;
            case R.id.tv_backhome:
                go2Home();
                break;
            case R.id.tv_chakandingdan:
                this.finish();
                break;
        }
    }

    private void go2Home() {
        // Starts MainActivity before finishing this one, so the user lands there rather than on
        // whatever screen launched this activity.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键就关闭当前界面 直接回到首页
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            go2Home();
            // Returning true consumes the back key, so the default finish-only handling in super
            // does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
