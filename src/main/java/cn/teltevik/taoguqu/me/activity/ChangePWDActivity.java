/*
 * Sets a new password for a phone number that was verified earlier, then logs in with that new
 * password. onCreate reads the phone and code from the launching Intent. The button validates the
 * two fields, and resetPwd posts them to the change-password endpoint. On status "0", go2Login
 * posts the same phone and password to the login endpoint. A successful login stores the user data
 * and flags in preferences, opens MainActivity and posts "finish" on EventBus. A failed login goes
 * to goError, which reopens LoginActivity. Both requests carry this activity as their tag, so
 * onDestroy can cancel them.
 */
package cn.teltevik.taoguqu.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.im.util.IMUtils;
import cn.teltevik.taoguqu.utils.AutoLogin;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

public class ChangePWDActivity extends AppCompatActivity implements View.OnClickListener {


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
    @Bind(R.id.view_2)
    View view2;
    @Bind(R.id.iv_cancel_mima)
    ImageView ivCancelMima;
    @Bind(R.id.btn)
    Button btn;
    /**
     * Read from the "phone" extra and null if that extra is absent. It is sent as "mobile" in both
     * the change and login requests.
     */
    private String phone;
    /**
     * The verification code from the "code" extra. Only the change-password request sends it.
     */
    private String code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // Must run after setContentView, because the binder looks the ids up in the inflated
        // layout. The listeners below use the bound fields.
        ButterKnife.bind(this);
        ivBack.setOnClickListener(this);
        btn.setOnClickListener(this);
        Intent intent = getIntent();
        //得到填写的手机号
        phone = intent.getStringExtra("phone");
        //得到验证码
        code = intent.getStringExtra("code");

    }

    @Override
    protected void onDestroy() {
        // Cancels any change or login request still pending under this activity's tag.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                // etName supplies the new password and etPassword its confirmation. Both are
                // trimmed, so "  abc123 " becomes "abc123" (length 6) and passes the length check.
                String password = etName.getText().toString().trim();
                String comform_wd = etPassword.getText().toString().trim();
                // Length is checked before equality, so "12345" in both fields (length 5) shows
                // the length message, and mismatched short entries also get the length message.
                if (password.length() < 6) {

                    ToastUtils.showToast(this, "密码长度不能小于6位！");
                } else if (!password.equals(comform_wd)) {
                    ToastUtils.showToast(this, "两次输入密码不一致！");
                } else {

                    resetPwd(password);
                }
                break;
        }
    }

    /**
     * Sends phone, new password and code as one JSON body. The login only starts after the server
     * answers with status "0".
     */
    private void resetPwd(final String password) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("mobile", phone);
        jsonObject.put("passwd", password);
        jsonObject.put("code", code);
        OkGo.post("https://www.antiques.example/mobile/user?a=changepasswd")
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Status is compared as the string "0". A response without a status yields
                        // null and falls through to the error branch.
                        if ("0".equals(status)) {
                            ToastUtils.showToast(ChangePWDActivity.this, "修改成功！");
                            //密码修改成功就去登陆页面
                            go2Login(phone, password);
                        } else {
                            // Shows the server's own "error" text. If the field is missing, that
                            // text is null.
                            ToastUtils.showToast(ChangePWDActivity.this, jsonObject.getString("error"));
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(ChangePWDActivity.this, "修改失败！");

                    }
                });

    }

    //进行登陆

    private void go2Login(final String phone, final String password) {
        // Logs in with the just-changed password. phone and password are passed in rather than
        // read from fields, so the values sent to resetPwd are reused.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("mobile", phone);
        jsonObject.put("passwd", password);
        OkGo.post("https://www.antiques.example/mobile/user?a=login")
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            //获取user_info
                            String data = jsonObject.getString("data");
                            // "data" arrives as a nested JSON object. It is parsed again to read
                            // uid and the expert fields, and its raw text is saved under
                            // Contant.USER_INFO.
                            com.alibaba.fastjson.JSONObject jsonObject1 = JSON.parseObject(data);
                            //专家id
                            String expert_id = jsonObject1.getString("expert_id");
                            String userid = jsonObject1.getString("uid");
                            //专家类型
                            String expert_type = jsonObject1.getString("expert_type");
                            //保存专家的类型
                            PrefeUtil.saveString(getApplicationContext(), "expert_type", expert_type);
                            PrefeUtil.saveString(getApplicationContext(), "expert_id", expert_id);
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            // The extra "flag" with value 1 is read by MainActivity.
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                            PrefeUtil.saveString(getApplication(), Contant.USER_INFO, data);
                            //保存登陆成功的标志位
                            PrefeUtil.saveString(getApplication(), "taoguqu", "isLogin", "login");
                            //保存userid
                            PrefeUtil.saveString(getApplication(), "taoguqu", "userid", userid);
                            //保存手机号
                            PrefeUtil.saveString(getApplication(), "taoguqu", "phone", phone);
                            //保存登陆成功的密码
                            PrefeUtil.saveString(getApplication(), "taoguqu", "pwd", password);
                            // 使用userId获取聊天token
                            IMUtils.getTokenAndCon(userid);

                            AutoLogin.uploadToken(getApplicationContext());


                            finish();
                            // finish() closes this screen. The "finish" post also closes any
                            // subscriber that reacts to that string, such as CommonLoginActivity's
                            // eventPay.
                            EventBus.getDefault().post("finish");


                        } else {
                            // A non-zero status shows the same mismatch message as a network
                            // error, then goError runs.
                            Toast.makeText(getApplicationContext(), "用户名和密码不匹配", Toast.LENGTH_SHORT).show();
                            goError();
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(getApplicationContext(), "用户名和密码不匹配", Toast.LENGTH_SHORT).show();
                        goError();


                    }
                });

    }
    /**
     * Posts "finish" so subscribed screens such as CommonLoginActivity close, then opens a fresh
     * LoginActivity. This activity itself is not finished here.
     */
    private void goError() {
        //登录失败时回到登录页面
        EventBus.getDefault().post("finish");
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);


    }

}
