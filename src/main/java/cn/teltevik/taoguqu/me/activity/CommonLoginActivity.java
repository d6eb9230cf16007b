/*
 * Logs a user in with phone and password and records the session. The button reads both fields and
 * rejects empty ones. toLogin then posts them with a version number. On status "0", the callback
 * saves user data and flags to preferences and starts MainActivity only when no live instance
 * exists. It then connects chat, sets result 1, posts "finish" and a LoginEvent, and finishes. The
 * activity is on EventBus between onCreate and onDestroy, and eventPay closes it whenever any
 * "finish" string is posted, including its own post.
 */
package cn.teltevik.taoguqu.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.im.util.IMUtils;
import cn.teltevik.taoguqu.me.LoginEvent;
import cn.teltevik.taoguqu.me.bean.UserBean;
import cn.teltevik.taoguqu.utils.AutoLogin;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import okhttp3.Call;
import okhttp3.Response;

public class CommonLoginActivity extends AppCompatActivity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_accout)
    ImageView ivAccout;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.view_1)
    View view1;
    @Bind(R.id.iv_cancel_name)
    ImageView ivCancelName;
    @Bind(R.id.iv_lock)
    ImageView ivLock;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.iv_eye)
    ImageView ivEye;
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
    /**
     * Set on each login click and read later inside toLogin and its callback, which saves them to
     * preferences.
     */
    private String name;
    private String pwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式通知栏
        WindowsUtils.setStatusBar( this );
        //文字  字体颜色改变
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_common_login);
        ButterKnife.bind(this);
        tvZhuce.setOnClickListener(this);

        // Registering lets eventPay receive posted strings. The matching unregister in onDestroy
        // stops posts reaching a destroyed activity.
        EventBus.getDefault().register(this);
        tvForget.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                name = etName.getText().toString().trim();
                pwd = etPassword.getText().toString().trim();
                // isEmpty is true for null or "". Because the text is trimmed first, an entry of "
                // " becomes "" and is rejected.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(this, "用户名或者密码不能为空");
                    return;
                }
                //开启登陆请求
                toLogin();

                break;
            case R.id.tv_zhuce:
                // The register link only closes this screen and starts nothing.
                finish();
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, FindPWDActivity.class));
                break;

        }
    }

    /**
     * Receives every posted String, but only "finish" closes the screen. That string comes from
     * ChangePWDActivity and from this class's own successful login.
     */
    @Subscribe
    public void eventPay(String event) {
        if ("finish".equals(event)) {
            finish();
        }
    }

    private void toLogin() {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("mobile", name);
        jsonObject.put("passwd", pwd);
        // version is sent as the number 2.4, not as a string.
        jsonObject.put("version", 2.4);
        OkGo.post("https://www.antiques.example/mobile/user?a=login")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {

                            AutoLogin.uploadToken(getApplicationContext());


                            //获取user_info,专家id,会员id
                            String data = jsonObject.getString("data");
                            // The same response is parsed twice: fastjson here for the ids and
                            // expert fields, and Gson below into UserBean for the new-user gift
                            // value.
                            com.alibaba.fastjson.JSONObject jsonObject1 = JSON.parseObject(data);
                            //专家id
                            String expert_id = jsonObject1.getString("expert_id");
                            String userid = jsonObject1.getString("uid");
                            //专家类型
                            String expert_type = jsonObject1.getString("expert_type");
                            //保存专家的类型
                            PrefeUtil.saveString(getApplicationContext(), "expert_type", expert_type);
                            PrefeUtil.saveString(getApplicationContext(), "expert_id", expert_id);
                            Gson gson = new Gson();
                            UserBean userBean = gson.fromJson(s, UserBean.class);
                            UserBean.DataBean usbean = userBean.getData();

                            // MainActivity.mainActivity is a static reference. A new MainActivity
                            // with flag 1 and the gift extra starts only when that reference is
                            // null or finishing, so an already live one receives no gift extra.
                            if (MainActivity.mainActivity == null || MainActivity.mainActivity.isFinishing()) {
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.putExtra("flag", 1);
                                intent.putExtra("gift", usbean.getNewuser_pag_receive());
                                startActivity(intent);
                            }


                            PrefeUtil.saveString(getApplicationContext(), Contant.USER_INFO, data);
                            //保存标志位
                            PrefeUtil.saveString(getApplication(), "taoguqu", "isLogin", "login");
                            //保存userid
                            PrefeUtil.saveString(getApplication(), "taoguqu", "userid", userid);
                            //保存手机号
                            PrefeUtil.saveString(getApplication(), "taoguqu", "phone", name);
                            //保存登陆成功的密码
                            PrefeUtil.saveString(getApplication(), "taoguqu", "pwd", pwd);
                            // 使用userId获取聊天token
                            IMUtils.getTokenAndCon(userid);
                            //登录成功
                            setResult(1);
                            // setResult(1) was set just before this, for a caller that started
                            // this screen for a result. Posting "finish" also reaches this
                            // activity's own eventPay, and other screens listening for that string
                            // close too.
                            EventBus.getDefault().post("finish");
                            // Announces the login to LoginEvent subscribers after the preferences
                            // above are written.
                            EventBus.getDefault().post(new LoginEvent("LoginEvent_LOGIN_MSG"));
                            finish();
                        } else {
                            // Any non-zero or missing status shows the mismatch message and leaves
                            // the screen open for another try.
                            Toast.makeText(CommonLoginActivity.this, "用户名和密码不匹配", Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only transport or HTTP failures land here. Nothing is saved and the
                        // screen stays open.
                        Toast.makeText(CommonLoginActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });

    }

}
