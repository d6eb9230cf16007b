/*
 * Changes the account's phone number in two steps. First the code button sends the new number to
 * request a verification code. Then the submit button posts the number together with the code.
 * Both requests put their fields in a JSON body, add an EncryptUtil "sign" over those fields and
 * post the body through OkGo. A successful code request starts a one-second Handler countdown on
 * the code button, driven by the shared field dt; onDestroy clears that countdown. A successful
 * change saves the number through PrefeUtil and opens MainActivity.
 */
package cn.teltevik.taoguqu.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.utils.DensityUtil;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class PhoneModifyActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout mActivityPhoneModify;
    private AppBarLayout mAppbarLayout;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private EditText mXiugaiNewPhone;
    private Button mXiugaiHuoquYangzhengma;
    private EditText mXiugaiYangzhengmaSelect;
    private Button mXiugaiSelect;
    /**
     * Written by the code button's click and read by getDataFromPhone, so it must be set before
     * that request is built.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsUtils.setStatusBar(this);//状态栏透明

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_phone_modify);

        mActivityPhoneModify = (LinearLayout) findViewById(R.id.activity_phone_modify);
        mAppbarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mXiugaiNewPhone = (EditText) findViewById(R.id.xiugai_new_phone);
        mXiugaiHuoquYangzhengma = (Button) findViewById(R.id.xiugai_huoqu_yangzhengma);
        mXiugaiYangzhengmaSelect = (EditText) findViewById(R.id.xiugai_yangzhengma_select);
        mXiugaiSelect = (Button) findViewById(R.id.xiugai_select);

        // toolbar的处理
        mToolbarTitle.setText("手机号码修改");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // 返回上一级代码
            }
        });
        mXiugaiHuoquYangzhengma.setOnClickListener(this);
        mXiugaiSelect.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xiugai_huoqu_yangzhengma:
                // Stores the trimmed number in phone. The request is sent only if
                // DensityUtil.isMobileNO accepts it and it is not empty.
                phone = mXiugaiNewPhone.getText().toString().trim();
                if (!DensityUtil.isMobileNO(phone)) {
                    ToastUtils.showLongToast(this, "手机号格式不正确");
                } else {
                    if (!TextUtils.isEmpty(phone)) {
                        getDataFromPhone();
                    }
                }
                break;
            case R.id.xiugai_select:
                // An empty code returns early without any request. A non-empty code goes to
                // changePhone.
                String checkcode = mXiugaiYangzhengmaSelect.getText().toString().trim();
                if (TextUtils.isEmpty(checkcode)) {
                    ToastUtils.showToast(this, "请输入验证码");
                    return;
                }
                changePhone(checkcode);
                break;
        }
    }

    /**
     * 修改手机号码
     */
    private void changePhone(String checkcode) {
        //构建post请求参数，加密的参数
        JSONObject jsonObject = new JSONObject();
        // The number is read again from the input box here, not taken from phone. It is final so
        // the success callback can save it.
        final String mobile = mXiugaiNewPhone.getText().toString().trim();
        jsonObject.put("mobile", mobile);
        jsonObject.put("code", checkcode);

        // The sign covers only mobile and code. It is added after signing, so it is not part of
        // its own input.
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        //加密之后再把sign放入jsonObj中
        jsonObject.put("sign", encryptCode);
        PostRequest stringPostRequest = OkGo.post("http://www.market.example/mobile/person?a=memchangetel")
                .tag(this)
                .upJson(jsonObject.toJSONString());
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String status = JSON.parseObject(s).getString("status");

                if ("0".equals(status)) {
                    ToastUtils.showToast(PhoneModifyActivity.this, "修改成功");
                    // Saves the new number through PrefeUtil under "taoguqu"/"phone" and then
                    // starts MainActivity.
                    PrefeUtil.saveString(getApplication(), "taoguqu", "phone", mobile);
                    startActivity(new Intent(PhoneModifyActivity.this, MainActivity.class));
                } else {
                    ToastUtils.showToast(PhoneModifyActivity.this, "修改失败,请重试");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Shows the exception's own text instead of a fixed message.
                ToastUtils.showToast(PhoneModifyActivity.this, e.toString());
            }
        });
    }

    /**
     * Milliseconds left in the countdown. getDataFromPhone resets it to 60000 and each Handler
     * tick lowers it by 1000.
     */
    private long dt = 60 * 1000;
    // 验证码按钮的倒计时，每秒刷新一次
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dt -= 1000;
            mXiugaiHuoquYangzhengma.setText(dt / 1000 + "s");
            // Removing pending ticks before queuing one keeps at most one tick waiting, so the
            // countdown cannot speed up.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 1000);
            if (dt < 0) {
                mXiugaiHuoquYangzhengma.setText("获取验证码");
                mXiugaiHuoquYangzhengma.setEnabled(true);
                handler.removeCallbacksAndMessages(null);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops any queued tick so the Handler does not update the button after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 发送验证码
     */
    private void getDataFromPhone() {
        String url = "http://www.market.example/mobile/user?a=sendmobile";
        //构建post请求参数，加密的参数
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", phone);
        // The fixed type value "2" is sent with the number and is included in the signed map.
        jsonObject.put("type", "2");
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        //加密之后再把sign放入jsonObj中
        jsonObject.put("sign", encryptCode);
        PostRequest stringPostRequest = OkGo.post(url)
                .tag(this)
                .upJson(jsonObject.toJSONString());
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(PhoneModifyActivity.this, "网络错误，请重新获取");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonOb = JSON.parseObject(s);
                String status = jsonOb.getString("status");
                if ("0".equals(status)) {
                    // Resets to a full minute and disables the button, so no further code can be
                    // requested until the countdown restores it. The first tick arrives after one
                    // second.
                    dt = 60 * 1000;
                    mXiugaiHuoquYangzhengma.setEnabled(false);
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    // A non-"0" status leaves the button enabled and shows the server's error
                    // text.
                    ToastUtils.showToast(PhoneModifyActivity.this, jsonOb.getString("error"));
                }
            }
        });
    }
}
