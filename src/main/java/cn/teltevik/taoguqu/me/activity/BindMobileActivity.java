/*
 * Binds a phone number to the account named by the openid in the launching Intent, then logs the
 * user in. The user types a number and taps the code button, which sends a verification code and
 * starts a 60-second countdown driven by the Handler; the user then types the code and taps
 * submit. registNumber posts number, code, openid and type, and on status "0" or "1" go2Login
 * fetches the bound user, saves login data to preferences and connects IM. Status "1" goes
 * straight to MainActivity, while status "0" first calls uploadAvater to send the avatar, nickname
 * and gender from the Intent, and uploadAvater then opens MainActivity. Every path that opens
 * MainActivity also finishes this screen.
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
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.auction.utils.ChannelUtil;
import cn.teltevik.taoguqu.im.util.IMUtils;
import cn.teltevik.taoguqu.me.bean.BindBeanInter;
import cn.teltevik.taoguqu.me.bean.UserBean;
import cn.teltevik.taoguqu.utils.AutoLogin;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.DensityUtil;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

public class BindMobileActivity extends AppCompatActivity implements View.OnClickListener {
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
     * type and openid are read once in onCreate and sent unchanged to both regmobile and
     * isbinding; type is 0 when the Intent lacks it.
     */
    private int type;
    private String openid; //登录唯一标示
    private String name; //用户昵称
    private String gender; //用户性别
    private String iconurl; //用户头像
    private String is_integr;
    private BindBeanInter bindBeanInter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        // Must follow setContentView so that the layout's views exist when the binder looks them
        // up.
        ButterKnife.bind(this);
        ivBack.setOnClickListener(this);
        btnYanzheng.setOnClickListener(this);
        btn.setOnClickListener(this);

        // A missing openid extra is null here; it is then put into the regmobile body, and
        // concatenated into the isbinding URL as the text null.
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        openid = intent.getStringExtra("openid");
        gender = intent.getStringExtra("gender");
        iconurl = intent.getStringExtra("iconurl");
        name = intent.getStringExtra("name");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown ticks are cleared first so handleMessage cannot run after the views
        // are unbound; the handler is then nulled, which getCheckCode's callback checks before it
        // starts a countdown.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_yanzheng:
                String phone = etName.getText().toString().trim();

                // The format check comes first, so the isEmpty test below only guards the request
                // call.
                if (!DensityUtil.isMobileNO(phone)) {
                    Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                // During a countdown the button shows the seconds left, so requiring this exact
                // idle text blocks repeat requests until the countdown restores it; the first
                // request also needs the layout's initial button text to equal this string.
                String codeText = btnYanzheng.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && "获取验证码".equals(codeText)) {
                    getCheckCode(phone);
                }

                break;
            case R.id.btn:
                String number = etName.getText().toString().trim();
                String checkcode = etPassword.getText().toString().trim();

                // Both values are trimmed first, so input that is only whitespace counts as empty.
                if (TextUtils.isEmpty(number) || TextUtils.isEmpty(checkcode)) {
                    Toast.makeText(getApplicationContext(), "输入不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!DensityUtil.isMobileNO(number)) {
                    Toast.makeText(getApplicationContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    // A bad number clears both fields, so the code must be typed again too.
                    etPassword.setText("");
                    etName.setText("");
                    return;

                }
                registNumber(number, checkcode);
                break;
        }
    }
    /**
     * Milliseconds left in the countdown: it starts at 60000 and is reset to that value when the
     * countdown ends.
     */
    private long dt = 60 * 1000;
    /**
     * Countdown driver: getCheckCode posts the first message one second after a successful send,
     * and each message subtracts 1000 ms, shows the whole seconds left and schedules the next one.
     * Trace: the first message shows 59s, and the sixtieth brings dt to 0, shows 0s and then at
     * once the idle text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dt = dt - 1000;
            btnYanzheng.setText(dt / 1000 + "s");
            //再次发出handler消息，不发则定时终结
            handler.removeMessages(0);
            // Together with the removeMessages(0) just above, this keeps at most one tick queued,
            // so a duplicate message cannot make the countdown run twice as fast.
            handler.sendEmptyMessageDelayed(0, 1000);
            // This check runs after the next tick is scheduled, so the removeCallbacksAndMessages
            // call inside it is what cancels that tick and ends the loop.
            if (dt <= 0) {
                btnYanzheng.setText("获取验证码");
                handler.removeCallbacksAndMessages(null);
                dt = 60 * 1000;
            }
        }
    };

    /**
     * 将手机号与openid做绑定
     */

    private void registNumber(String number, final String checkcode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", number);
        jsonObject.put("code", checkcode);
        jsonObject.put("openid", openid);
        // type is put in as a number here but goes into the isbinding URL as text in go2Login.
        jsonObject.put("type",type);

        OkGo.post("https://www.antiques.example/mobile/user?a=regmobile")
                .tag(this)
                 .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Both "0" and "1" lead to go2Login, and the status is passed on so that
                        // go2Login can choose the next screen; only "0" also reports the channel
                        // with the number.
                        if ("0".equals(status)) {
                          go2Login(status);
                         ChannelUtil.uploadChannle(getApplication(),number);
                        }else if ("1".equals(status)) {
                                go2Login(status);
                        }else {
                            // Any other status shows the server's error text and leaves the screen
                            // open for another try.
                            ToastUtils.showToast(getApplicationContext(),jsonObject.getString("error"));
                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getCheckCode(String phone) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile",phone);
        jsonObject.put("type","5");
        // The sign is computed over the inner map while it holds only mobile and type, and it is
        // added afterwards, so it never covers its own value; putting sign in before this line
        // would change what gets signed.
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign",encryptCode);

        OkGo.post("https://www.antiques.example/mobile/user?a=sendmobile")
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status =jsonObject.getString("status");
                        if ("0".equals(status)){
                            ToastUtils.showToast(getApplicationContext(), "获取成功");
                            // The callback can arrive after onDestroy has nulled the handler, and
                            // this check keeps it from calling a null reference.
                            if (handler != null) {
                                // Starts the countdown, with the first tick one second later; a
                                // failed send leaves the button idle so the user can retry.
                                handler.sendEmptyMessageDelayed(0, 1000);
                            }
                        }else {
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
     * 验证成功后登录
     */
   private void go2Login(final String loginStatus) {
        // With type 0 and openid abc, the URL ends in type=0&openid=abc&version=2.4.
        OkGo.get("https://www.antiques.example/mobile/userBinding?a=isbinding&type=" + type + "&openid=" + openid+ "&version=" + 2.4)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            // The response is read twice: data is parsed as a raw JSONObject for
                            // expert_id and uid, and the whole body again with Gson into UserBean
                            // for the gift value. The raw data string itself is what gets stored
                            // under Contant.USER_INFO.
                            String data = jsonObject.getString("data");
                            JSONObject jsonObject1 = JSON.parseObject(data);
                            String expert_id = jsonObject1.getString("expert_id");//专家id
                            String userid = jsonObject1.getString("uid");
                            Gson gson = new Gson();
                            UserBean userBean = gson.fromJson(s, UserBean.class);
                            UserBean.DataBean usbean = userBean.getData();
                            // Login state is saved here: expert_id and the raw data string through
                            // the two-argument saveString, and isLogin, userid and openid through
                            // the form taking the taoguqu argument.
                            PrefeUtil.saveString(getApplicationContext(), "expert_id", expert_id);
                            PrefeUtil.saveString(getApplicationContext(), Contant.USER_INFO, data);
                            PrefeUtil.saveString(getApplication(), "taoguqu", "isLogin", "login");
                            PrefeUtil.saveString(getApplication(), "taoguqu", "userid", userid);
                            PrefeUtil.saveString(getApplication(), "taoguqu", "openid", openid);
                            IMUtils.getTokenAndCon(userid);
                            AutoLogin.uploadToken(getApplication());
                            // loginStatus comes from regmobile: "1" opens MainActivity with flag 1
                            // and the gift value; any other value, which from registNumber can
                            // only be "0", goes through uploadAvater, and uploadAvater opens
                            // MainActivity itself.
                            if ("1".equals(loginStatus)) {
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.putExtra("flag", 1);
                                intent.putExtra("gift",usbean.getNewuser_pag_receive());
                                startActivity(intent);
                                finish();
                            }else {
                                uploadAvater();
                            }
                            // Posted in either branch, so any subscriber to the "finish" string
                            // event hears of it whichever path was taken; on the "0" path it fires
                            // before the avatar upload returns.
                            EventBus.getDefault().post("finish");

                        } else if (!"1".equals(status)) {
                            ToastUtils.showToast(getApplicationContext(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplicationContext(), "网络错误,请重新登录!");
                    }

                });
    }

    /**
     * 上传头像、昵称和性别
     */
    private void uploadAvater() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("avatar",iconurl);
        jsonObject.put("nickname",name);
        jsonObject.put("sex",gender);
        // As in getCheckCode, the sign covers avatar, nickname and sex and is put in only
        // afterwards.
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign",encryptCode);
        OkGo.post("https://www.antiques.example/mobile/person?a=personsetterup")
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        // Only status "0" navigates; any other status leaves this screen open,
                        // with the login data go2Login already saved.
                        if (status.equals("0")) {

                            Gson gson = new Gson();
                            bindBeanInter = gson.fromJson(s, BindBeanInter.class);
                            BindBeanInter.DataBean dataBean = bindBeanInter.getData();
                            String share = dataBean.getIntegral_remark();
                            // Both branches open MainActivity with flag 1 and finish; a non-empty
                            // integral_remark is shown as a toast first.
                            if (TextUtils.isEmpty(share)) {
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.putExtra("flag", 1);
                                startActivity(intent);
                                finish();
                            } else {

                                ToastUtils.showToast(getApplication(), dataBean.getIntegral_remark());
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.putExtra("flag", 1);
                                startActivity(intent);
                                finish();

                            }

                        }
                    }
                });

    }
}
