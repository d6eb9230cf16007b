/*
 * Writes and posts a comment on the item named by the thing_id extra, or a reply when a parent_id
 * extra is present. onCreate reads the extras, switches the input hint to reply mode, wires the
 * cancel and send buttons, and attaches a watcher that shows the running character count.
 * faBiaoPinglun sends the trimmed text as JSON, tagged with the activity so that onDestroy can
 * cancel it. Any answer from the server closes the page, and a successful one also notifies
 * subscribers through EventBus.
 */
package cn.teltevik.taoguqu.circleexpert.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.columna.bean.CommentBack;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

public class CommentActivity extends AppCompatActivity {

    private TextView cancel;
    private TextView fabiao;
    private EditText edtText;
    private String thing_id;
    private String parent_id;
    private String name;
    private String replyHint;
    private TextView mTvNum;//显示评论字数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsUtils.setStatusBar(this);
        // The layout flag lets content extend under the status bar, and the light-status-bar flag
        // makes the status bar icons draw dark.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//更改为深色系
        setContentView(R.layout.activity_comment);
        Intent intent = getIntent();
        thing_id = intent.getStringExtra("thing_id");
        parent_id = intent.getStringExtra("parent_id");
        name = intent.getStringExtra("name");
        cancel = (TextView) findViewById(R.id.cancel);
        fabiao = (TextView) findViewById(R.id.fabiao);
        edtText = (EditText) findViewById(R.id.edt_text);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        // A non-empty parent_id means reply mode. replyHint then holds the "回复name:" hint, and its
        // non-emptiness later decides whether parent_id is sent.
        if (TextUtils.isEmpty(parent_id)) {
        } else {
            replyHint = "回复" + name + ":";
            edtText.setHint(replyHint);
            edtText.requestFocus();
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fabiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When NoDoubleClickUtils reports a double click, the tap is dropped silently with
                // no toast.
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                faBiaoPinglun();
            }
        });


        /*EditText输入文字实时显示字数*/
        edtText.addTextChangedListener(mTextWatch);

    }

    /**
     * Only afterTextChanged does anything: it shows the current length over 500, so 12 characters
     * display "12/500字".
     */
    TextWatcher mTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mTvNum.setText(s.length() + "/500字");
        }
    };

    private void faBiaoPinglun() {
        // The text is read and trimmed; the field is emptied only once the post succeeds.
        String desc = edtText.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showToast(this, "内容不能为空");
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("thing_id", thing_id);
            // Both branches send desc, but parent_id is added only in reply mode. For example,
            // parent_id "5" gives {"thing_id":…,"desc":…,"parent_id":"5"}, while an empty
            // parent_id sends only thing_id and desc.
            if (!TextUtils.isEmpty(replyHint)) {
                jsonObject.put("desc", desc);
                jsonObject.put("parent_id", parent_id);
            } else {
                jsonObject.put("desc", desc);
            }

            PostRequest postRequest = OkGo.<String>post("https://www.antique-shop.example/mobile/appraisal?a=thingevalu")
                    .tag(this)
                    .upJson(jsonObject.toJSONString());
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    JSONObject jsonObject = JSON.parseObject(s);
                    String status = jsonObject.getString("status");
                    // Status "0" means success: the field is cleared, the reply is parsed into
                    // CommentBack, and CircleExpertDetailsGoActivity.TAG is posted as the EventBus
                    // event so subscribers can refresh.
                    if ("0".equals(status)) {
                        edtText.setText("");
                        Gson gson = new Gson();
                        CommentBack bean = gson.fromJson(s, CommentBack.class);
                        ToastUtils.showToast(MyApplication.context, "发表成功");
                        //发表评论事件通知，刷新页面
                        EventBus.getDefault().post(CircleExpertDetailsGoActivity.TAG);
                        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        mInputMethodManager.hideSoftInputFromWindow(edtText.getWindowToken(), 0);
                        // When is_contact is "1", the page returns result code 111 to its caller
                        // before closing; any other value skips setResult and reaches the shared
                        // finish below.
                        if ("1".equals(bean.getData().getIs_contact())) {
                            //需要向上一个页面传值，刷新页面
                            Intent intent = new Intent();
                            setResult(111, intent);
                            finish();//关闭本页面，并刷新页面
                            return;
                        }
                    } else {
                        // A status other than "0" shows the server's error text and hides the
                        // keyboard, and the page still closes at the finish below, losing the
                        // typed text.
                        ToastUtils.showToast(CommentActivity.this, jsonObject.getString("error"));
                        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        mInputMethodManager.hideSoftInputFromWindow(edtText.getWindowToken(), 0);
                    }
                    // Every answered request ends here unless is_contact was "1", so the page
                    // closes whatever the server returned.
                    finish();
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // On a network error the page stays open with the text kept, so the user can
                    // send again.
                    tofail();
                }
            });
        }
    }


    private void tofail() {
        ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");
    }

    @Override
    protected void onDestroy() {
        // Drops any request still pending for this page before it is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

}
