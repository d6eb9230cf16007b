/*
 * Collects feedback text from one input field and posts it as the JSON body {"content": text}.
 * initView wires the toolbar and finds the field, initEvent hooks the send button, and send
 * validates and then posts. On a reply with status "0" it thanks the user and closes; otherwise it
 * shows the server's error text. A network failure goes to the base class's netError.
 */
package cn.teltevik.taoguqu.mine.fragment.shezhi;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.ToastUtils;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 意见反馈 (opened from the settings list): sends the typed text to person?a=feedback.
 */
public class FeedbackActivity extends BaseActivity {

    private EditText mEtContent;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_feedback);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("意见反馈");
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtContent = (EditText) findViewById(R.id.et_feedback);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.btn_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of spaces counts as empty and is stopped by
                // the check in send.
                send(mEtContent.getText().toString().trim());
            }
        });
    }

    private void send(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getApplication(), "请输入反馈内容");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content", content);
        // Tagged with the activity, so OkGo can find or cancel the request by that tag. The body
        // is raw JSON rather than form fields.
        OkGo.post(Contant.USER_FEEDBACK).tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject json = JSON.parseObject(s);
                // Written as "0".equals(...), so a reply without a status gives false instead of a
                // NullPointerException.
                if ("0".equals(json.getString("status"))) {
                    ToastUtils.showToast(getApplication(), "感谢您的反馈！");
                    finish();
                } else {
                    ToastUtils.showToast(getApplication(), json.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // super.onError runs first, then the base class's shared network-failure handling.
                // The screen stays open, so the text can be sent again.
                netError();
            }
        });
    }
}
