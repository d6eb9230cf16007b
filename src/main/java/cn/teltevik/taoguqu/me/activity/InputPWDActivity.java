/*
 * Completes a phone registration by letting the user set a password or skip that step, using the
 * phone and code passed in the starting Intent. registUser sends the registration; on status "0"
 * it uploads channel info and calls toLogin. toLogin logs in with the same phone and code, saves
 * the returned user data, posts a LoginEvent and connects IM. With a password, the Next button
 * also opens LastRegistActivity at once. Skipping, from btnIgnore or the back dialog, registers
 * without a password and, after login, opens MainActivity with the new-user gift.
 */
package cn.teltevik.taoguqu.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.auction.utils.ChannelUtil;
import cn.teltevik.taoguqu.im.util.IMUtils;
import cn.teltevik.taoguqu.me.LoginEvent;
import cn.teltevik.taoguqu.me.bean.UserBean;
import cn.teltevik.taoguqu.utils.AutoLogin;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.TiShiDialog;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import okhttp3.Call;
import okhttp3.Response;

public class InputPWDActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The intent extra key that carries the password to LastRegistActivity.
     */
    public static String EXTRA_PASSWORD = "PASSWORD";
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_zhuce)
    RelativeLayout rlZhuce;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.view_1)
    View view1;
    @Bind(R.id.iv_cancel_name)
    ImageView ivCancelName;
    @Bind(R.id.rl_shoujihao)
    RelativeLayout rlShoujihao;
    @Bind(R.id.et_second)
    EditText etSecond;
    @Bind(R.id.view_2)
    View view2;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.btn_ignore)
    Button btnIgnore;
    /**
     * Made non-cancelable in onCreate, so back presses and outside touches do not dismiss it.
     */
    private TiShiDialog tiShiDialog;
    /**
     * phone and checkcode are read from the extras "phone" and "checkcode" and reused by both
     * registUser and toLogin; each is null if its extra is absent.
     */
    private String phone;
    private String checkcode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_pwd);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        EventBus.getDefault().register(this);
        phone = intent.getStringExtra("phone");
        checkcode = intent.getStringExtra("checkcode");

        // Skipping passes an empty password, which registUser leaves out of the body, and
        // ignore=true, so a successful login goes straight to MainActivity.
        btnIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registUser("", true);

            }
        });
        btnNext.setOnClickListener(this);
        // The back arrow opens the same skip dialog as the hardware back key instead of closing
        // the screen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSkipDialog();
            }
        });
        tiShiDialog = new TiShiDialog(this);
        tiShiDialog.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * Validation runs before the id switch, and only btnNext uses this listener. A password
     * shorter than 6 characters, or one that differs from the confirmation, clears both fields and
     * stops. For example, "abc123" with confirmation "abc12" fails the second check.
     */
    @Override
    public void onClick(View v) {
        String password = etName.getText().toString().trim();
        String confrim_pwd = etSecond.getText().toString().trim();
        if (password.length() < 6) {
            ToastUtils.showToast(this, "密码长度必须大于6位");
            clearPwd();
            return;
        }
        if (!password.equals(confrim_pwd)) {
            ToastUtils.showToast(this, "两次密码不一致，请重新输入");
            clearPwd();
            return;
        }
        switch (v.getId()) {
            case R.id.btn_next:
                // registUser only starts the request, so LastRegistActivity opens at once with the
                // password. With ignore=false, toLogin saves the login but does not navigate.
                registUser(password, false);
                Intent intent = new Intent(this, LastRegistActivity.class);
                intent.putExtra(EXTRA_PASSWORD, password);
                startActivity(intent);
                break;
        }
    }

    /**
     * "passwd" is added only when the password is non-empty, so the skip path sends mobile, code
     * and type 3 alone. Any status other than "0" shows the server's "error" text.
     */
    private void registUser(String password, final boolean ignore) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", phone);
        if (!TextUtils.isEmpty(password)){
            jsonObject.put("passwd", password);
        }
        jsonObject.put("code", checkcode);
        jsonObject.put("type", 3);
        OkGo.post("https://www.app-server.example/mobile/user?a=regmobile").tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            //上传渠道信息
                            ChannelUtil.uploadChannle(getApplicationContext(), phone);
                            toLogin(ignore);
                        } else {
                            ToastUtils.showToast(InputPWDActivity.this, jsonObject.getString("error"));
                        }
                    }
                });
    }

    /**
     * Logs in with the phone and verification code (type "3"), not with the password. On status
     * "0" it parses the nested data object and stores expert_type, expert_id, the raw data string,
     * the login flag and uid. It then posts LoginEvent, connects IM with the uid and uploads the
     * token. Any other status shows the same "网络错误" toast as a request failure.
     */
    private void toLogin(final boolean ignore) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", phone);
        jsonObject.put("type", "3");
        jsonObject.put("code", checkcode);
        OkGo.post("https://www.app-server.example/mobile/user?a=login").tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            String data = jsonObject.getString("data");

                            JSONObject dataJson = JSON.parseObject(data);
                            String expert_id = dataJson.getString("expert_id");
                            //我的userid
                            String userid = dataJson.getString("uid");
                            String expert_type = dataJson.getString("expert_type");
                            PrefeUtil.saveString(getApplicationContext(), "expert_type", expert_type);
                            PrefeUtil.saveString(getApplicationContext(), "expert_id", expert_id);
                            PrefeUtil.saveString(getApplicationContext(), Contant.USER_INFO, data);
                            PrefeUtil.saveString(InputPWDActivity.this.getApplication(), "taoguqu", "isLogin", "login");
                            PrefeUtil.saveString(InputPWDActivity.this.getApplication(), "taoguqu", "userid", userid);
                            EventBus.getDefault().post(new LoginEvent("LoginEvent_LOGIN_MSG"));
                            IMUtils.getTokenAndCon(userid);
                            //上传Token信息
                            AutoLogin.uploadToken(getApplicationContext());

                            // Gson parses the whole reply again into UserBean to read the new-user
                            // gift value sent to MainActivity.
                            Gson gson = new Gson();
                            UserBean userBean = gson.fromJson(s, UserBean.class);
                            UserBean.DataBean usbean = userBean.getData();
                            if (ignore){
                                //跳过设置密码，直接进入主页并带上新人礼包
                                Intent intent = new Intent(InputPWDActivity.this, MainActivity.class);
                                intent.putExtra("flag", 1);
                                intent.putExtra("gift",usbean.getNewuser_pag_receive());
                                startActivity(intent);
                                finish();
                            }

                        } else {
                            Toast.makeText(InputPWDActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(InputPWDActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The back key never closes the screen directly. It opens the skip dialog if that is not
     * already showing, and it always consumes the event by returning true; other keys keep their
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {//返回键
            //点击弹出对话框
            if (!tiShiDialog.isShowing()) {
                showSkipDialog();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showSkipDialog() {
        // The listener is set after show(), once the dialog has found its buttons, and replaced
        // each time. Continuing does nothing here, while skipping registers without a password,
        // just like btnIgnore.
        tiShiDialog.show();
        tiShiDialog.setListerer(new TiShiDialog.DialogListerer() {
            @Override
            public void onclickGoOn() {
            }

            @Override
            public void onclickJump() {
                registUser("", true);
            }
        });
    }

    //清空两个输入框让用户重新输入
    private void clearPwd() {
        etName.setText("");
        etSecond.setText("");
    }

    /**
     * Any String posted on the default EventBus reaches this method, and only "finish" closes the
     * screen. Registration happens in onCreate and removal in onDestroy.
     */
    @Subscribe
    public void eventPay(String event) {
        if ("finish".equals(event)) {
            finish();
        }
    }
}
