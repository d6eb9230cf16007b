/*
 * Hosts the key resale flow in the key_resale container and picks the first screen from a server
 * check. On a fresh start, onCreate reads thing_id from the intent and calls checkIsBind, whose
 * response adds either KeyResaleFragment or VerifiedkFragment. When the system restores the
 * activity, the existing fragment is kept and no request is made. Requests are tagged with the
 * activity so onDestroy can cancel them, and the Back key is redirected while certain fragments
 * are showing.
 */
package cn.teltevik.taoguqu.circleexpert.keyresale;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class KeyResaleActivity extends AppCompatActivity {

    /**
     * Public, so hosted fragments can read it through the activity; it is null when the launching
     * intent has no thing_id extra.
     */
    public String thing_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsUtils.setStatusBar(this);
        //设置状态栏字体颜色为黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_key_resale);
        thing_id = getIntent().getStringExtra("thing_id");
        // A non-null result means the fragment manager restored a fragment after recreation.
        // Adding another one would stack two screens in the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.key_resale) == null) {
            checkIsBind();
        }
    }

    private void checkIsBind() {
        OkGo.get("http://www.shop.example/mobile/BindBankCard?a=isbind")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is parsed twice. fastjson reads status and error, and Gson maps
                        // the whole body to IsBindBean only when status is "0".
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            IsBindBean isBindBean = new Gson().fromJson(s, IsBindBean.class);
                            // A bound account goes straight to KeyResaleFragment; otherwise
                            // VerifiedkFragment is shown first.
                            if (isBindBean.getData().isIsBind()) {
                                go2AddInfo();
                            } else {
                                go2Bind();
                            }
                        } else {
                            // Any status other than "0" shows the server's error field as a toast
                            // and adds no fragment, which leaves the container empty.
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplicationContext(), "网络连接失败！");
                    }
                });
    }

    /**
     * 直接去添加认证信息
     */
    private void go2AddInfo() {
        // commitAllowingStateLoss lets the transaction run even if the network callback arrives
        // after the activity has saved its state, where commit would throw. The cost is that the
        // change may be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.key_resale, new KeyResaleFragment())
                .commitAllowingStateLoss();
    }

    /**
     * 绑定账号
     */
    private void go2Bind() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.key_resale, new VerifiedkFragment())
                .commitAllowingStateLoss();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While KeyResaleFragment is showing, it handles Back itself through onBackDown. While
        // ResaleSucFragment is showing, Back is consumed with no action, so the key cannot leave
        // that screen. Any other fragment falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.key_resale);
            if (fragmentById instanceof KeyResaleFragment) {
                KeyResaleFragment fragment = (KeyResaleFragment) fragmentById;
                fragment.onBackDown();
                return true;
            }
            if (fragmentById instanceof ResaleSucFragment) {
                ResaleSucFragment fragment = (ResaleSucFragment) fragmentById;
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending request tagged in checkIsBind, so its callback does not run against
        // a destroyed activity.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
