/*
 * Lets a user prove they own a phone number by SMS code before changing the password. Tapping the
 * code button validates the number and, when the button is idle, sends a signed request; a
 * successful reply starts a 60-second countdown run by the Handler, and the button's text doubles
 * as the idle/busy flag. Tapping the main button sends the number and code for checking, and
 * status "0" opens ChangePWDActivity with both as extras. A "finish" string on the default
 * EventBus closes the screen, and onDestroy stops the countdown and cancels tagged requests.
 */
package cn.teltevik.taoguqu.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.utils.DensityUtil;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 找回密码
 */
public class FindPWDActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.view_1)
    View view1;
    @Bind(R.id.iv_cancel_name)
    ImageView ivCancelName;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.btn_yanzheng)
    Button btnYanzheng;
    @Bind(R.id.view_2)
    View view2;
    @Bind(R.id.iv_cancel_mima)
    ImageView ivCancelMima;
    @Bind(R.id.btn)
    Button btn;
    /**
     * Remaining countdown in milliseconds: 60000 gives sixty one-second ticks and is restored when
     * the countdown ends.
     */
    private long dt = 60000;

    /**
     * Each tick lowers dt by 1000, shows the seconds left and queues the next tick. For example,
     * the first tick after a successful request shows "59s". When dt reaches 0 the label shows
     * "0s", then returns to the idle text and every pending tick is dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dt -= 1000;
            btnYanzheng.setText(dt / 1000 + "s");
            // Removing any queued tick before queueing the next keeps only one tick pending at a
            // time.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 1000);
            if (dt <= 0) {
                //倒计时结束，重置以便再次获取
                dt = 60000;
                btnYanzheng.setText("获取验证码");
                // This also removes the tick queued just above, so nothing runs until another code
                // request succeeds.
                handler.removeCallbacksAndMessages(null);
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(this);
        btnYanzheng.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The code-request callback checks this field for null, so a reply arriving after
        // destruction cannot restart the countdown.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
        // Cancels requests still in flight that checkCode or getCheckCode tagged with this
        // activity.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_yanzheng:
                //获取验证码
                String phone = etName.getText().toString().trim();
                //验证手机号码合法性
                if (!DensityUtil.isMobileNO(phone)) {
                    Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                // While the countdown shows "Ns", the text differs from the idle label, so
                // repeated taps send no new request.
                String s = btnYanzheng.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && "获取验证码".equals(s)) {
                    getCheckCode(phone);
                }
                break;
            case R.id.btn:
                //检测验证码合法性
                checkCode();
                break;
        }
    }

    /**
     * A code shorter than 6 characters after trimming is rejected before any request. Status is
     * compared as a string, so only the exact value "0" counts as success; any other status shows
     * the server's "error" text.
     */
    private void checkCode() {
        final String phone = etName.getText().toString().trim();
        final String checkcode = etPassword.getText().toString().trim();
        if (checkcode.length() < 6) {
            ToastUtils.showToast(this, "验证码长度错误，请重新输入！");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", phone);
        jsonObject.put("code", checkcode);
        OkGo.post("https://www.app-server.example/mobile/user?a=check").tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            Intent intent = new Intent(FindPWDActivity.this, ChangePWDActivity.class);
                            intent.putExtra("phone", phone);
                            intent.putExtra("code", checkcode);
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(FindPWDActivity.this, jsonObject.getString("error"));
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(FindPWDActivity.this, "网络错误！");
                    }
                });
    }

    /**
     * Any String posted on the default EventBus reaches this method; only "finish" closes the
     * screen.
     */
    @Subscribe
    public void eventPay(String event) {
        if ("finish".equals(event)) {
            finish();
        }
    }

    /**
     * The signature is computed over the map holding only mobile and type "6", before "sign" is
     * added to it. On status "0" the first countdown tick is queued one second later, unless
     * onDestroy has already nulled the handler.
     */
    private void getCheckCode(String phone) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", phone);
        jsonObject.put("type", "6");
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign", encryptCode);
        OkGo.post("https://www.app-server.example/mobile/user?a=sendmobile").tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            ToastUtils.showToast(FindPWDActivity.this, "获取成功");
                            if (handler != null) {
                                handler.sendEmptyMessageDelayed(0, 1000);
                            }
                        } else {
                            ToastUtils.showToast(FindPWDActivity.this, jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(FindPWDActivity.this, "网络错误");
                    }
                });
    }
}
