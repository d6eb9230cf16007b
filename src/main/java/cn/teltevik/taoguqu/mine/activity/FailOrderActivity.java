/*
 * Shows a two-button screen: one button closes it and returns to whatever started it, and the
 * other opens MyOrderActivity. onCreate sets the layout and then binds the views, and the action
 * bar's home item also finishes the screen.
 */
package cn.teltevik.taoguqu.mine.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.utils.ActivityUtils;
import cn.teltevik.taoguqu.utils.LogUtils;

public class FailOrderActivity extends BaseActivity {

    @Bind(R.id.fl_zfzx_chongxin_zhifu)
    Button flZfzxChongxinZhifu;
    @Bind(R.id.fl_zfzx_chakan_dingdan)
    Button flZfzxChakanDingdan;
    @BindDrawable(R.drawable.icon_left_jiantou)
    Drawable back;
    @BindString(R.string.title_zhifu_zhongxin)
    String title;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fail_jianding);
        LogUtils.log888("进入支付失败activity");
        // Binding must follow setContentView, because the binder looks the buttons up in the
        // content view and fails if they are absent.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isReturn;
        switch (item.getItemId()) {
            // android.R.id.home is the action bar's navigation item; it closes the screen just
            // like the first button does.
            case android.R.id.home:
                finish();
                isReturn=true;
                break;
            default:
                isReturn=super.onOptionsItemSelected(item);
        }
        return isReturn;
    }

    @OnClick({R.id.fl_zfzx_chongxin_zhifu, R.id.fl_zfzx_chakan_dingdan})
    public void onClick(View view) {
        // Only these two ids are wired to this method, so no other view reaches the switch.
        switch (view.getId()) {
            case R.id.fl_zfzx_chongxin_zhifu:
                finish();
                break;
            case R.id.fl_zfzx_chakan_dingdan:
                ActivityUtils.startActivity(this, MyOrderActivity.class);
                break;
        }
    }
}
