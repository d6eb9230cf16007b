/*
 * Screen for setting a new account password. The user types the password twice, and setpw checks
 * both entries locally before posting them as JSON, with an added sign field, to the server.
 * initView binds the views, wires the toolbar back arrow to finish, and wires the button to setpw.
 * When the reply's status is "0", the screen posts a RenwuEvent REFRESH on EventBus so subscribers
 * such as TaskCenActivity reload, then closes; any other status shows the server's error text.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.memberstm.util.RenwuEvent;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 设置密码
 */

public class SettPasswordActivity extends BaseActivity {


    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TextView mNewTv;
    private EditText mEtXiugaimimaNew;
    private TextView mTv;
    private EditText mEtXiugaimimaAgain;
    private Button mTvSetpw;


    /**
     * Nothing is loaded at start; all network work begins only when the button is pressed.
     */
    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sett_password);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mNewTv = (TextView) findViewById(R.id.new_tv);
        mEtXiugaimimaNew = (EditText) findViewById(R.id.et_xiugaimima_new);
        mTv = (TextView) findViewById(R.id.tv);
        mEtXiugaimimaAgain = (EditText) findViewById(R.id.et_xiugaimima_again);
        mTvSetpw = (Button) findViewById(R.id.tv_setpw);
        mToolbarTitle.setText("设置密码");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvSetpw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setpw();
            }
        });


    }

    /**
     * Checks run in order and stop at the first failure: either field empty, then either field
     * shorter than 6 characters, then a mismatch. For example, "abc12" and "abc123" fail on length
     * before the two are ever compared.
     */
    private void setpw() {


        String newPwd = mEtXiugaimimaNew.getText().toString();

        String confrimPwd = mEtXiugaimimaAgain.getText().toString();

        if (TextUtils.isEmpty(newPwd)||TextUtils.isEmpty(confrimPwd)){

            ToastUtils.showToast(this,"设置密码不能为空！");
            return;
        }
        if (newPwd.length()<6){
            ToastUtils.showToast(this,"密码需为6-16位非特殊字符");
            return;
        }if (confrimPwd.length()<6){
            ToastUtils.showToast(this,"密码需为6-16位非特殊字符");
            return;
        }
        if (!newPwd.equals(confrimPwd)){
            ToastUtils.showToast(this,"两次密码输入不同，请重新输入！");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("new_passwd", newPwd);
        jsonObject.put("confirm_passwd", confrimPwd);


        // The sign is computed from the two password entries only, because it is put into the same
        // object after this call.
        final String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());

        jsonObject.put("sign", encryptCode);



        String url = "https://www.sample.example/mobile/user?a=setPasswd";



        // The request body is the JSON text of all three fields; tag(this) labels the request with
        // this activity.
        PostRequest post = OkGo.post(url).tag(this).upJson(jsonObject.toJSONString());

        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject1 = JSON.parseObject(s);
                String status = jsonObject1.getString("status");
                // Only status "0" counts as success; the REFRESH event goes out before finish so
                // listening screens reload their data.
                if (status.equals("0")){
                    EventBus.getDefault().post(new RenwuEvent(RenwuEvent.REFRESH));
                    finish();
                }else {
                    // Any other status shows the reply's error field as the server sent it, and
                    // the screen stays open.
                    ToastUtils.showToast(SettPasswordActivity.this.getApplication(), jsonObject1.get("error").toString());
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport or HTTP failures show a generic network toast, and the user can press
                // the button again.
                ToastUtils.showToast(SettPasswordActivity.this.getApplication(), "网络异常");
                super.onError(call, response, e);
            }
        });




    }


}
