/*
 * Lets the user rate and describe an appraisal for an order, then submit it. onCreate reads the
 * order number, expert name and avatar, specialty list and apply id from the intent extras, shows
 * the expert, and adds one tag view per specialty. The submit button posts the order number,
 * trimmed text and an integer score as JSON. When the reply's status is "0", the screen closes,
 * opens SharesActvity with the apply id and posts a JianDingOrderEvent. onDestroy cancels requests
 * still pending under this activity's tag.
 */
package cn.teltevik.taoguqu.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.circleexpert.utils.StringUtil;
import cn.teltevik.taoguqu.mine.bean.AuthenticateOrderDetail;
import cn.teltevik.taoguqu.mine.event.JianDingOrderEvent;
import cn.teltevik.taoguqu.utils.DensityUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 问题的鉴定
 */

public class AccreditationActivity extends AppCompatActivity {
    private RelativeLayout cancel;
    private Button tijiao;
    private RatingBar ratingBar;
    private EditText editTv;
    /**
     * Order number from the "order_sn" extra, sent back as "order_sn" in the submitted JSON.
     */
    private String mOrderSn;
    private AuthenticateOrderDetail.DataBean entity;
    /**
     * Specialty names from the "specialty_arr" extra; each one becomes a tag view in lltag.
     */
    private ArrayList<String> spec;
    private LinearLayout lltag;
    private ImageView ivEx;
    private String headimg;
    private String mExpertName;
    private TextView nameex;
    /**
     * Value of the "apply_id" extra, forwarded to SharesActvity after a successful submit.
     */
    private String id;
    private TextView mZinum;
    private String descs;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        // Asks for dark status bar icons and lets the layout extend under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_accreditation);
        cancel = (RelativeLayout) findViewById(R.id.cancel);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        editTv = (EditText) findViewById(R.id.edit_tv);
        tijiao = (Button) findViewById(R.id.tijiao);
        ivEx = (ImageView) findViewById(R.id.iv_ex);
        nameex = (TextView) findViewById(R.id.name_ex);
        lltag = (LinearLayout) this.findViewById(R.id.ll_tag);
        mZinum = (TextView) findViewById(R.id.zi_num);
        Intent intent = getIntent();
        // Every field below comes from the launching screen; a missing key leaves its field null.
        if (intent != null) {
            mOrderSn = intent.getStringExtra("order_sn");
            descs = intent.getStringExtra("desc");
            mExpertName = intent.getStringExtra("expert_name");
            headimg = intent.getStringExtra("headimg");
            spec = intent.getStringArrayListExtra("specialty_arr");
            id = intent.getStringExtra("apply_id");
        }
        ImageLoad.loadCircle(headimg, ivEx, R.drawable.zhuanjia);
        // Appending "" makes a null name display as the text "null" instead of passing null to
        // setText.
        nameex.setText(mExpertName + "");
        for (int i = 0; i < spec.size(); ++i) {
            // The tag is inflated with lltag as the parent for layout params but is not attached
            // (false), so the addView below attaches it exactly once.
            TextView tagview = (TextView) LayoutInflater.from(MyApplication.context).inflate(R.layout.tv_tag, this.lltag, false);
            tagview.setText(this.spec.get(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The left margin comes from DensityUtil.dip2px(this, 10) and separates adjacent tags;
            // the other three sides stay 0.
            params.setMargins(DensityUtil.dip2px(this, 10.0f), 0, 0, 0);
            tagview.setLayoutParams(params);
            lltag.addView(tagview);
        }
        tijiao.setOnClickListener(new tijiaolisterner());
        cancel.setOnClickListener(new cancellisterner());
        // The counter is wired up after editTv has been found above.
        zinum();
    }

    /**
     * 判断用户输入的内容字数
     */
    private void zinum() {
        // leftNum is the same view as mZinum, looked up again by the same id.
        final TextView leftNum = (TextView) findViewById(R.id.zi_num);
        // The starting colour is read before the listener can ever turn the text red.
        final int normalColor = leftNum.getCurrentTextColor();
        editTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 120 characters show "120/500"; text past 500 is still accepted, and
                // only the colour reacts.
                leftNum.setText(s.length() + "/" + 500);
                // The colour turns red past 500 and returns to its original colour once the text
                // is back within the limit.
                if (s.length() > 500) {
                    leftNum.setTextColor(Color.RED);
                } else {
                    leftNum.setTextColor(normalColor);
                }
            }
        });
    }

    /**
     * 判断是否有输入
     */
    private boolean isNull() {
        if (StringUtil.isEmpty(editTv.getText().toString()) && StringUtil.isEmpty(ratingBar.toString())) {
            ToastUtils.showToast(getApplicationContext(), "请输入内容");
        }
        return true;
    }

    /**
     * 提交事件
     */
    private void pingjian() {
        String url = "http://www.shop.example/mobile/appraisal?a=appraisalevalu";
        int rat;
        // An untouched bar (rating 0) is submitted as 5; any other rating is truncated, so 3.5 is
        // sent as 3.
        if (ratingBar.getRating() == 0.0f) {
            rat = 5;
        } else {
            float rating = ratingBar.getRating();
            rat = (int) rating;
        }
        // Request body keys: "order_sn", "desc" and "scores".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("order_sn", mOrderSn);
        jsonObject.put("desc", editTv.getText().toString().trim());
        jsonObject.put("scores", rat);

        // The request is tagged with this activity and is cached under its url and body.
        OkGo.post(url).tag(this)
                .cacheKey(url + jsonObject)
                .cacheMode(CacheMode.DEFAULT)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only status "0" counts as success (any non-empty body used to); else the
                        // server's error is shown and the screen stays.
                        JSONObject reply = StringUtil.isEmpty(s) ? null : JSONObject.parseObject(s);
                        if (reply != null && !"0".equals(reply.getString("status"))) {
                            ToastUtils.showToast(getApplicationContext(), reply.getString("error"));
                        } else if (reply != null) {
                            // finish() only schedules closing, so the startActivity and event post
                            // below still run from this activity.
                            finish();
                            Intent intent = new Intent(AccreditationActivity.this, SharesActvity.class);
                            intent.putExtra("apply_id", id);
                            startActivity(intent);
                            // Subscribers to JianDingOrderEvent receive this fixed message string.
                            EventBus.getDefault().post(new JianDingOrderEvent("JIANDING_REFRESH_MSGx01"));

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network or HTTP failure the screen stays open, so the user can tap
                        // submit again.
                        ToastUtils.showToast(getApplicationContext(), "提交失败，请重试");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity so their callbacks do not run after it is
        // destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    //点击提交跳转事件
    class tijiaolisterner implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Every tap calls pingjian, which starts a new request of its own.
            pingjian();


        }
    }

    //点击取消跳转事件
    class cancellisterner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Leaves the screen without submitting anything.
            finish();
        }
    }
}
