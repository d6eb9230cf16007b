/*
 * Collects an expert's appraisal verdict for an item and posts it, together with a previously
 * recorded voice clip, as JSON to the server. initView reads the item id, voice id and clip length
 * from the launching Intent, then binds the form views and listeners. The radio group records the
 * verdict in jianzhen as the user picks. Pressing submit runs sendIdentify, which validates the
 * form, builds the payload and opens the success screen when the post returns.
 */
package cn.teltevik.taoguqu.circleexpert.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.newhome.activity.PaySuccessActivity;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class TiJiaoPinJiaActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private String thing_id;
    private LinearLayout mActivityTiJiaoPinJia;
    private RadioGroup mrgroup;
    private RadioButton mZhen;
    private RadioButton mJia;
    private RadioButton mCunyi;
    private EditText mLeixing;
    private EditText mCaodai;
    private EditText mJiage;
    private Button mTijiaoBtnYuyin;
    private String voiceId;
    private int voicelength;
    /**
     * Verdict code: 0 until a radio button is picked, then 1, 2 or 3 for the zhen, jia or cunyi
     * buttons; sendIdentify refuses to submit while it is 0.
     */
    private int jianzhen = 0;
    private ImageView mCancel;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ti_jiao_pin_jia);
        Intent intent = getIntent();
        voiceId = intent.getStringExtra("voiceId");
        thing_id = intent.getStringExtra("thing_id");
        // Falls back to 0 when the launcher did not supply a length.
        voicelength = intent.getIntExtra("voicelength", 0);


        mActivityTiJiaoPinJia = (LinearLayout) findViewById(R.id.activity_ti_jiao_pin_jia);
        mrgroup = (RadioGroup) findViewById(R.id.rgroup);
        mZhen = (RadioButton) findViewById(R.id.zhen);
        mJia = (RadioButton) findViewById(R.id.jia);
        mCunyi = (RadioButton) findViewById(R.id.cunyi);
        mLeixing = (EditText) findViewById(R.id.leixing);
        mCaodai = (EditText) findViewById(R.id.caodai);
        mJiage = (EditText) findViewById(R.id.jiage);
        mTijiaoBtnYuyin = (Button) findViewById(R.id.tijiao_btn_yuyin);
        // Must run after the findViewById calls above, because it registers listeners on mrgroup
        // and the submit button.
        initlistener();


        mCancel = (ImageView) findViewById(R.id.cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TiJiaoPinJiaActivity.this.finish();
            }
        });
    }

    private void initlistener() {
        mrgroup.setOnCheckedChangeListener(this);
        mTijiaoBtnYuyin.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.zhen:
                jianzhen = 1;
                break;
            case R.id.jia:
                jianzhen = 2;
                break;
            case R.id.cunyi:
                jianzhen = 3;
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tijiao_btn_yuyin:
                sendIdentify();
                break;
        }
    }

    private void sendIdentify() {
        String categary = mLeixing.getText().toString().trim();
        String dynasty = mCaodai.getText().toString().trim();
        String pricerange = mJiage.getText().toString().trim();
        // All four checks must pass: a verdict is picked, and category, dynasty and price range
        // are non-empty after trimming. Otherwise only the incomplete-form toast is shown.
        if (jianzhen != 0 && !TextUtils.isEmpty(categary) && !TextUtils.isEmpty(dynasty) && !TextUtils.isEmpty(pricerange)) {
            ArrayList<String> voices = new ArrayList<>();
            voices.add(voiceId);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("thing_id",thing_id);
            // The single voice id is sent as the list's string form, so an id "v1" goes out as
            // "[v1]", not as a JSON array.
            jsonObject.put("voice",voices.toString());
            jsonObject.put("voice_length",voicelength);
            jsonObject.put("result_type",jianzhen);
            jsonObject.put("thing_type",categary);
            jsonObject.put("dynasty",dynasty);
            jsonObject.put("price_range",pricerange);
            // The request is posted as a JSON body and is tagged with this activity instance.
            OkGo.post("http://api.example/mobile/appraisal?a=appraisalreply").tag(this).upJson(jsonObject.toJSONString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // This screen is not finished here, so returning from the success
                            // screen comes back to the filled form.
                            Intent intent = new Intent(TiJiaoPinJiaActivity.this, PaySuccessActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Any network or server failure only shows a retry toast, and the form
                            // keeps its input for another attempt.
                            ToastUtils.showToast(TiJiaoPinJiaActivity.this, "网络连接失败请重试!");
                        }
                    });
        } else {
            ToastUtils.showToast(this, "评鉴信息填写不完整");
        }
    }
}
