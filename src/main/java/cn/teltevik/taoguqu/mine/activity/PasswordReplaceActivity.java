/*
 * Lets the user change their password. onCreate binds the three input fields, points the submit
 * button at changPwd and makes the toolbar back arrow call finish. changPwd checks the inputs on
 * the device first. It then builds a JSON body, signs it with EncryptUtil and posts it through
 * OkGo. When the response status is "0" the screen closes; any other status shows the server's
 * error text in a toast.
 */
package cn.teltevik.taoguqu.mine.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.mine.bean.PasswordReplaceBean;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class PasswordReplaceActivity extends AppCompatActivity {
    private PasswordReplaceBean mPassword;

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private EditText mEtXiugaimimaOld;
    private EditText mEtXiugaimimaNew;
    private EditText mEtXiugaimimaAgain;
    private Button mTvXiugaimimaLijixiugai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsUtils.setStatusBar(this);//状态栏透明

        // Draws the content under the transparent status bar set just above, and asks for dark
        // status-bar icons so they stay readable on a light layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.fragment_xiugai_mima);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mEtXiugaimimaOld = (EditText) findViewById(R.id.et_xiugaimima_old);
        mEtXiugaimimaNew = (EditText) findViewById(R.id.et_xiugaimima_new);
        mEtXiugaimimaAgain = (EditText) findViewById(R.id.et_xiugaimima_again);
        mTvXiugaimimaLijixiugai = (Button) findViewById(R.id.tv_xiugaimima_lijixiugai);

        // The button only starts changPwd, and changPwd decides whether a request is sent at all.
        mTvXiugaimimaLijixiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changPwd();
            }
        });

        // toolbar的处理
        mToolbarTitle.setText("账号安全");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // 返回上一级代码
            }
        });
    }

    /**
     * 修改密码
     */
    private void changPwd() {
        String oldPwd = mEtXiugaimimaOld.getText().toString();
        String newPwd = mEtXiugaimimaNew.getText().toString();
        String confrimPwd = mEtXiugaimimaAgain.getText().toString();

        // The checks run in order and stop at the first one that fails, so each tap shows at most
        // one toast. Only a minimum length of 6 is checked here. For example, a new password of
        // "abc12" (5 characters) is rejected before the confirm field is looked at.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showToast(this, "旧密码不能为空！");
        } else if (newPwd.length() < 6) {
            ToastUtils.showToast(this, "密码需为6-16位非特殊字符");
        } else if (confrimPwd.length() < 6) {
            ToastUtils.showToast(this, "密码需为6-16位非特殊字符");
        } else if (!newPwd.equals(confrimPwd)) {
            ToastUtils.showToast(this, "两次密码输入不同，请重新输入！");
        } else {
            //构建post请求参数，加密的参数
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("old_passwd", oldPwd);
            jsonObject.put("new_passwd", newPwd);
            jsonObject.put("confirm_passwd", confrimPwd);
            // The sign is computed over a map that holds only the three password fields. "sign" is
            // put in afterwards, so it is never part of its own input. Reordering these steps
            // would change what gets signed.
            String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
            //加密之后再把sign放入jsonObj中
            jsonObject.put("sign", encryptCode);
            // Tags the request with this activity so OkGo can group it by tag.
            PostRequest stringPostRequest = OkGo.post("https://www.market.example/mobile/user?a=uppasswd")
                    .tag(this)
                    .upJson(jsonObject.toString());
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                    String status = jsonObject.getString("status");
                    // Status is compared as a string. "0" closes this screen and returns to the
                    // previous one, while the fields are kept for any other status.
                    if ("0".equals(status)) {
                        finish();
                    } else {
                        // Uses the application context, so the toast does not depend on this
                        // activity still being on screen.
                        ToastUtils.showToast(MyApplication.context, jsonObject.get("error").toString());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // A transport failure only shows a generic toast, and the typed passwords stay
                    // in place for another try.
                    ToastUtils.showToast(MyApplication.context, "网络异常");
                    super.onError(call, response, e);
                }
            });
        }
    }
}
