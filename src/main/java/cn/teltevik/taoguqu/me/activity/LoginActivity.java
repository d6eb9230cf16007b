/*
 * Phone-number login screen that requests a verification code, submits number plus code, or signs
 * in through a social platform via the Umeng share API. onCreate binds views, registers with
 * EventBus and adds text watchers that enable the code buttons only for an 11-character number and
 * the login button only for a 6-character code. onClick sends taps to getCheckCode or
 * getCheckCodes (request a code, then run a 60-second countdown on btnYanzheng), to quickLogin, or
 * to checkOpenId after platform authorization. A successful login stores the returned user data
 * and ids through PrefeUtil, starts the IM connection and token upload, launches MainActivity if
 * none is alive, and finishes with result 1. onDestroy cancels this screen's tagged requests,
 * unregisters from EventBus, unbinds views and stops the countdown.
 */
package cn.teltevik.taoguqu.me.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.im.util.IMUtils;
import cn.teltevik.taoguqu.me.LoginEvent;
import cn.teltevik.taoguqu.me.bean.UserBean;
import cn.teltevik.taoguqu.utils.AutoLogin;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.DensityUtil;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The activity is its own click listener, so a single switch on the view id in onClick handles
 * every view registered in onCreate.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These fields are set by the generated ViewBinder during ButterKnife.bind and set back to
     * null by ButterKnife.unbind.
     */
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
    @Bind(R.id.tv_zhuce)
    TextView tvZhuce;
    @Bind(R.id.tv_forget)
    TextView tvForget;
    @Bind(R.id.tv_sanfang)
    TextView tvSanfang;
    @Bind(R.id.iv_qq)
    ImageView ivQq;
    @Bind(R.id.iv_weixin)
    ImageView ivWeixin;
    @Bind(R.id.tv_yuyi)
    LinearLayout tvYuyi;
    @Bind(R.id.huo_yuyi)
    TextView huoYuyi;
    @Bind(R.id.tv_yuyi_ts)
    TextView tvYuyiTs;

    /**
     * Countdown shown on btnYanzheng. It is null until the first successful code request, replaced
     * by a new timer on each later success, and cancelled in onDestroy.
     */
    private MyCountDownTimer mcTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        // Lets the layout draw under the status bar and asks for dark status-bar icons over a
        // light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_qucik_login);
        MobclickAgent.onEvent(this, "login_show");

        // Must run before the listener setup below, because every bound field is null until bind
        // fills it.
        ButterKnife.bind(this);

        // Registration lets eventPay receive String events from the default bus. It is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);

        ivBack.setOnClickListener(this);
        btnYanzheng.setOnClickListener(this);
        btn.setOnClickListener(this);
        tvZhuce.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        ivQq.setOnClickListener(this);
        ivWeixin.setOnClickListener(this);
        huoYuyi.setOnClickListener(this);

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked: "1380013800" (10 characters) greys out and disables
                // both code triggers, and any 11th character enables them. The real format check
                // happens in onClick through DensityUtil.isMobileNO.
                if (s.length() != 11) {
                    btnYanzheng.setClickable(false);
                    btnYanzheng.setTextColor(Color.parseColor("#C9CACB"));
                    huoYuyi.setClickable(false);
                    huoYuyi.setTextColor(Color.parseColor("#c9cacb"));
                } else {
                    btnYanzheng.setClickable(true);
                    btnYanzheng.setTextColor(Color.parseColor("#666666"));
                    huoYuyi.setClickable(true);
                    huoYuyi.setTextColor(Color.parseColor("#ffc64b"));
                }
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "12345" keeps btn disabled with grey text. The sixth character makes it
                // clickable and white, and a seventh disables it again.
                if (s.length() != 6) {
                    btn.setClickable(false);
                    btn.setTextColor(Color.parseColor("#939496"));
                } else {
                    btn.setClickable(true);
                    btn.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        String phone;
        String s;
        String Pwd;
        switch (v.getId()) {
            // go2Main starts MainActivity only when no live instance exists, then this screen
            // closes.
            case R.id.iv_back:
                go2Main();
                finish();
                break;
            case R.id.btn_yanzheng:
                MobclickAgent.onEvent(this, "login_getCheckCode");
                phone = etName.getText().toString().trim();
                // The number is validated before the label check, so an invalid number shows the
                // toast even while a countdown is running.
                if (!DensityUtil.isMobileNO(phone)) {
                    Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The button label doubles as the countdown state. While MyCountDownTimer runs it
                // reads like "42s", so the equality with the idle label blocks another request
                // until onFinish restores that label.
                s = btnYanzheng.getText().toString().trim();

                if (!TextUtils.isEmpty(phone) && "获取验证码".equals(s)) {
                    getCheckCode(phone);
                }

                break;

            case R.id.btn:
                MobclickAgent.onEvent(this, "login_quickLogin");
                phone = etName.getText().toString().trim();
                Pwd = etPassword.getText().toString().trim();
                // Emptiness is checked first. A number that fails isMobileNO clears both inputs,
                // which also fires the watchers and disables the buttons again.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(Pwd)) {
                    if (!DensityUtil.isMobileNO(phone)) {
                        Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
                        etPassword.setText("");
                        etName.setText("");
                        return;
                    }

                    quickLogin(phone, Pwd);
                } else {
                    Toast.makeText(getApplicationContext(), "输入不能为空", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_zhuce:

                // The target screen is opened on top and this screen stays in the back stack.
                startActivity(new Intent(this, YuEActivity.class));

                break;
            case R.id.tv_forget:

                startActivity(new Intent(this, CommonLoginActivity.class));

                break;
            // Uses the same guard as btn_yanzheng, including btnYanzheng's label, so one countdown
            // throttles both kinds of code request.
            case R.id.huo_yuyi:
                MobclickAgent.onEvent(this, "login_getVoiceCheckCode");
                phone = etName.getText().toString().trim();
                if (!DensityUtil.isMobileNO(phone)) {
                    Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }

                s = btnYanzheng.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && "获取验证码".equals(s)) {
                    getCheckCodes(phone);
                }
                break;

            case R.id.iv_qq:
                MobclickAgent.onEvent(this, "login_QQ");
                // getPlatformInfo authorizes with the platform and delivers the user profile map
                // to onComplete. The SDK needs the result that onActivityResult forwards below.
                MyApplication.shareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // Reads the profile keys "uid", "gender", "iconurl" and "name". Type 1
                        // marks the SHARE_MEDIA.QQ branch for checkOpenId and is passed on to
                        // BindMobileActivity if the account is unbound.
                        String openid = map.get("uid");
                        String gender = map.get("gender");
                        String iconurl = map.get("iconurl");
                        String name = map.get("name");
                        checkOpenId(openid, 1, gender, iconurl, name);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Toast.makeText(getApplicationContext(), "获取失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        Toast.makeText(getApplicationContext(), "已取消", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.iv_weixin:
                MobclickAgent.onEvent(this, "login_WeChat");
                MyApplication.shareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {


                        String openid = map.get("uid");
                        String gender = map.get("gender");
                        String iconurl = map.get("iconurl");
                        String name = map.get("name");


                        Set<String> strings = map.keySet();
                        for (String s1 : strings) {

                        }
                        // Type 2 marks the SHARE_MEDIA.WEIXIN branch and goes into the binding
                        // query and any BindMobileActivity extras.
                        checkOpenId(openid, 2, gender, iconurl, name);

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Toast.makeText(getApplicationContext(), "获取失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        Toast.makeText(getApplicationContext(), "已取消", Toast.LENGTH_SHORT).show();
                    }
                });
                break;

        }

    }

    /**
     * Called when the login response has status "1". It hands the number and the entered code to
     * InputPWDActivity under the extras "phone" and "checkcode", then closes this screen.
     */
    private void go2Next(String phone, String Pwd) {
        Intent intent = new Intent(this, InputPWDActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("checkcode", Pwd);
        startActivity(intent);
        finish();
    }


    /**
     * Posts a JSON body with mobile, type "3", the 6-character code as "code", and version. Status
     * "0" completes the login, status "1" continues in go2Next, and any other status shows the
     * response's "error" text.
     */
    private void quickLogin(final String phone, final String Pwd) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", phone);
        jsonObject.put("type", "3");
        jsonObject.put("code", Pwd);
        jsonObject.put("version", 2.4);

        // The request is tagged with this activity so that cancelTag in onDestroy can cancel it if
        // it is still pending.
        PostRequest postRequest = OkGo.post("https://www.shop.example/mobile/user?a=login").tag(this).upJson(jsonObject.toJSONString());


        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String o, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(o);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {

                    // The "data" field is read as a string and parsed again, so the same string
                    // can later be stored whole under Contant.USER_INFO.
                    String data = jsonObject.getString("data");
                    JSONObject jsonObject1 = JSON.parseObject(data);
                    String expert_id = jsonObject1.getString("expert_id");
                    String userid = jsonObject1.getString("uid");
                    String expert_type = jsonObject1.getString("expert_type");

                    PrefeUtil.saveString(getApplicationContext(), "expert_type", expert_type);
                    PrefeUtil.saveString(getApplicationContext(), "expert_id", expert_id);

                    // A new MainActivity with extra flag 1 is started only when none exists or the
                    // existing one is finishing; otherwise no new instance is started.
                    if (MainActivity.mainActivity == null || MainActivity.mainActivity.isFinishing()) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("flag", 1);
                        startActivity(intent);
                    }

                    PrefeUtil.saveString(getApplicationContext(), Contant.USER_INFO, data);

                    // These writes use the overload with the "taoguqu" name, unlike the expert and
                    // USER_INFO writes above, which use the shorter form.
                    PrefeUtil.saveString(getApplication(), "taoguqu", "isLogin", "login");
                    PrefeUtil.saveString(getApplication(), "taoguqu", "userid", userid);
                    PrefeUtil.saveString(getApplication(), "taoguqu", "phone", phone);

                    // Runs after userid has been read from the response, which it needs to start
                    // the IM connection.
                    IMUtils.getTokenAndCon(userid);
                    AutoLogin.uploadToken(getApplicationContext());
                    EventBus.getDefault().post(new LoginEvent("LoginEvent_LOGIN_MSG"));
                    // Result code 1 tells a caller that started this screen for a result that
                    // login succeeded.
                    setResult(1);
                    finish();


                } else if ("1".equals(status)) {
                    go2Next(phone, Pwd);
                } else {
                    Toast.makeText(getApplicationContext(), jsonObject.getString("error"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network or server failures only show a toast. The inputs and the button states
                // stay as they were, so the user can tap again.
                super.onError(call, response, e);
                ToastUtils.showToast(getApplicationContext(), "网络错误");
            }
        });


    }


    /**
     * Requests a code for the number with type "5". On status "0" it moves focus to the code
     * field, shows a success toast and starts a fresh 60-second countdown. Otherwise it shows the
     * response's "error" text.
     */
    private void getCheckCode(String phone) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", phone);
        jsonObject.put("type", "5");
        // The sign is computed over the inner map before "sign" itself is added, so it covers only
        // mobile and type here.
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign", encryptCode);


        PostRequest postRequest = OkGo.post("https://www.shop.example/mobile/user?a=sendmobile").tag(this).upJson(jsonObject.toJSONString());

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String o, Call call, Response response) {

                JSONObject jsonObject = JSON.parseObject(o);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    etPassword.requestFocus();
                    // Puts the cursor at the start of the code field, ready for typing.
                    etPassword.setSelection(0);
                    ToastUtils.showToast(getApplicationContext(), "获取成功");
                    // 60 * 1000 = 60000 ms in total, with onTick every 1000 ms. With 45000 ms left
                    // the label reads "45s".
                    mcTime = new MyCountDownTimer(60 * 1000, 1000);
                    mcTime.start();
                } else {
                    ToastUtils.showToast(getApplicationContext(), jsonObject.getString("error"));
                }

            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(getApplicationContext(), "网络错误");
            }
        });

    }


    /**
     * Same request as getCheckCode plus send_type "1", which is also included in the sign. On
     * success it additionally swaps tvYuyi for tvYuyiTs.
     */
    private void getCheckCodes(String phone) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", phone);
        jsonObject.put("type", "5");
        jsonObject.put("send_type", "1");
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign", encryptCode);

        PostRequest postRequest = OkGo.post("https://www.shop.example/mobile/user?a=sendmobile").tag(this).upJson(jsonObject.toJSONString());

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String o, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(o);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    etPassword.requestFocus();
                    etPassword.setSelection(0);
                    ToastUtils.showToast(getApplicationContext(), "获取成功");
                    mcTime = new MyCountDownTimer(60 * 1000, 1000);
                    mcTime.start();
                    tvYuyi.setVisibility(View.GONE);
                    tvYuyiTs.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToast(getApplicationContext(), jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(getApplicationContext(), "网络错误");
            }
        });
    }

    /**
     * Declared as an inner class, not a static one, so the callbacks can reach the activity's
     * btnYanzheng field directly.
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * 参数 millisInFuture 表示以毫秒为单位 倒计时的总数
         * <p>
         * 例如 millisInFuture=1000 表示1秒
         * <p>
         * 参数 countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         * <p>
         * 例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The field is null after ButterKnife.unbind, so a tick that arrives late must not
            // touch it. Integer division turns 59999 ms into "59s".
            if (btnYanzheng != null) {
                btnYanzheng.setText(millisUntilFinished / 1000 + "s");
            }

        }

        @Override
        public void onFinish() {
            if (btnYanzheng != null) {
                // Restoring the idle label reopens both code requests guarded by the label
                // comparison in onClick.
                btnYanzheng.setText("获取验证码");
            }
        }
    }


    /**
     * Back is handled here only when no live MainActivity exists. In that case go2Main starts one
     * and closes this screen, and returning true stops the default back handling. In all other
     * cases the default behaviour applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isfinish = false;
        if (MainActivity.mainActivity == null || MainActivity.mainActivity.isFinishing() || MainActivity.mainActivity.isDestroyed()) {
            isfinish = true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && isfinish) {

            go2Main();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void go2Main() {

        // Unlike the success paths, this check also treats a destroyed instance as absent, and it
        // starts MainActivity without extras.
        if (MainActivity.mainActivity == null || MainActivity.mainActivity.isFinishing() || MainActivity.mainActivity.isDestroyed()) {

            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);


        }
        finish();


    }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Forwards the result to the Umeng SDK so that the getPlatformInfo authorization
            // started in onClick can reach its listener.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }


        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Pending requests tagged with this screen are cancelled before the views are unbound
            // below.
            OkGo.getInstance().cancelTag(this);
            EventBus.getDefault().unregister(this);
            ButterKnife.unbind(this);
            if (mcTime != null) {
                mcTime.cancel();
            }

        }

        /**
         * Receives String events from the default EventBus. Only "finish" closes the screen; any
         * other string is ignored.
         */
        @Subscribe
        public void eventPay(String event) {
            if ("finish".equals(event))
                finish();
        }

        /**
         * Asks the server whether a platform openid is bound, passing type, openid and version as
         * query parameters. Status "0" logs in like quickLogin, but stores openid instead of
         * phone, adds a "gift" extra and posts no LoginEvent. Status "1" opens BindMobileActivity
         * with the profile fields and leaves this screen open. Any other status shows the
         * response's "error" text.
         */
        private void checkOpenId(final String openid, final int type, final String gender, final String iconurl, final String name) {

            GetRequest getRequest = OkGo.get("https://www.shop.example/mobile/userBinding?a=isbinding&type=" + type + "&openid=" + openid + "&version=" + 2.4).tag(this);

            getRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String o, Call call, Response response) {

                    JSONObject jsonObject = JSON.parseObject(o);
                    String status = jsonObject.getString("status");

                    if ("0".equals(status)) {
                        String data = jsonObject.getString("data");
                        JSONObject jsonObject1 = JSON.parseObject(data);
                        String expert_id = jsonObject1.getString("expert_id");
                        String userid = jsonObject1.getString("uid");
                        String expert_type = jsonObject1.getString("expert_type");
                        // The whole response is parsed again with Gson into UserBean. Its data is
                        // used only to read getNewuser_pag_receive for the "gift" extra below.
                        UserBean userBean = new Gson().fromJson(o, UserBean.class);
                        UserBean.DataBean usbean = userBean.getData();

                        PrefeUtil.saveString(getApplicationContext(), "expert_type", expert_type);
                        PrefeUtil.saveString(getApplicationContext(), "expert_id", expert_id);

                        if (MainActivity.mainActivity == null || MainActivity.mainActivity.isFinishing()) {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.putExtra("flag", 1);
                            intent.putExtra("gift", usbean.getNewuser_pag_receive());
                            startActivity(intent);
                        }
                        PrefeUtil.saveString(getApplicationContext(), Contant.USER_INFO, data);
                        PrefeUtil.saveString(getApplication(), "taoguqu", "isLogin", "login");
                        PrefeUtil.saveString(getApplication(), "taoguqu", "userid", userid);
                        PrefeUtil.saveString(getApplication(), "taoguqu", "openid", openid);

                        IMUtils.getTokenAndCon(userid);
                        AutoLogin.uploadToken(getApplicationContext());
                        setResult(1);
                        finish();

                    } else if ("1".equals(status)) {
                        // The type, openid and profile values from the platform callback are
                        // passed on, so the binding screen can use them together with a phone
                        // number.
                        Intent intent = new Intent(getApplicationContext(), BindMobileActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("openid", openid);
                        intent.putExtra("gender", gender);
                        intent.putExtra("iconurl", iconurl);
                        intent.putExtra("name", name);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), jsonObject.getString("error"));
                    }


                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // Any network failure in the binding check only shows this toast. The user
                    // must start the platform sign-in again by tapping its icon.
                    ToastUtils.showToast(getApplicationContext(), "网络错误,请重新登录!");
                }
            });

        }
    }
