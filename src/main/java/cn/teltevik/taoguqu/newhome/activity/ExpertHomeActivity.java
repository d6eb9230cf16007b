/*
 * Shows one expert's profile, loaded over HTTP by the id passed in the launching Intent, and lets
 * the user follow or unfollow the expert or go on to book an appraisal. initView reads the Intent
 * extras, looks up the views, installs the click listeners and starts laaddata. The load response
 * fills the views and caches the expert record in entity, along with the price strings that the
 * booking click later forwards. Following goes through changeCollection, which picks follow or
 * unfollow from the current button label. A successful reply is applied through mHandler, which
 * adjusts the follower count shown and the label.
 */
package cn.teltevik.taoguqu.newhome.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.jianding.activity.AppointIdentifyActivity;
import cn.teltevik.taoguqu.jianding.activity.ExpertDetailActivity;
import cn.teltevik.taoguqu.jianding.bean.ExpertsBean;
import cn.teltevik.taoguqu.jianding.wiget.MyListView;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.newhome.bean.ExInfo;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class ExpertHomeActivity extends BaseActivity {

    private TextView mAedTextMoreBot;
    private MyListView mAedListView;
    private TextView mAedTextCommentNum;
    private TextView mAedTextDesc;
    private RelativeLayout mExpertMore;
    private LinearLayout mExpertQuJianding;
    private TextView mAedTextComment;
    private TextView mAedTextEd;
    private TextView mTextView2;
    private String id;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private ExInfo detailBean;
    private TextView mAedTextCollect;
    private LinearLayout mAedRLCollect;
    /**
     * Mirrors the follower count shown in mAedTextFans; it is re-read from that text after each
     * change, so the two stay equal. It stays 0 if the loaded count is not an integer.
     */
    private int expert_collect = 0;
    private TextView mAedTextFans;
    private SharedPreferences mPreferences;
    /**
     * Read from the "str" extra, default 0; only the value 2 sends the booking click to
     * SpeedOnlineActivity.
     */
    private int type;
    private TextView tvname;
    private TextView tvcatagary;
    private String categary;
    /**
     * Read from the "JIAN_TYPE" extra, -1 when absent, and passed unchanged to
     * SpeedOnlineActivity.
     */
    private int jiandingType;
    private TextView tv_2jd;
    private ImageView mAedImageHead;
    private TextView mAedTextName;
    private TextView mAedGoods;
    /**
     * First record of the loaded response; it is null until laaddata succeeds with status "0",
     * which is why the click listeners check it before use.
     */
    private ExInfo.DataBean entity;
    /**
     * appoint_price, cert_price, price, appraisal_num and name are copied from entity on load and
     * forwarded to AppointIdentifyActivity; they are null if the user books before the load
     * finishes.
     */
    private String appoint_price;
    private String cert_price;
    private String price;
    private String appraisal_num;
    private ExpertsBean.DataBean expertsBean;
    private String name;


    /**
     * Applies the result of a follow (what 1) or unfollow (what 0) request to the screen. Unfollow
     * lowers the count only when it is above 0, so it cannot go negative: with 5 followers it
     * shows 4 and "+ 关注", and with 0 nothing changes. Follow always raises the count, so 5 becomes
     * 6 and the label becomes "已关注".
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (expert_collect > 0) {
                        mAedTextFans.setText(String.valueOf(expert_collect - 1));
                        mAedTextCollect.setText("+ 关注");
                        // Parsing back the text just written keeps expert_collect equal to what is
                        // displayed.
                        expert_collect = Integer.parseInt(mAedTextFans.getText().toString().trim());
                    }
                    break;
                case 1:
                    mAedTextFans.setText(String.valueOf(expert_collect + 1));
                    mAedTextCollect.setText("已关注");
                    expert_collect = Integer.parseInt(mAedTextFans.getText().toString().trim());
                    break;

            }
        }
    };


    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_expert_home);
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            categary = intent.getStringExtra("categary");
            type = intent.getIntExtra("str", 0);//2表示快速鉴定
            jiandingType = intent.getIntExtra("JIAN_TYPE", -1);
        }
        // The follow click below reads the login state from these "taoguqu" preferences.
        mPreferences = MyApplication.context.getSharedPreferences("taoguqu", MODE_PRIVATE);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        tvname = (TextView) findViewById(R.id.name);
        tv_2jd = (TextView) findViewById(R.id.tvgo2jd);
        tvcatagary = (TextView) findViewById(R.id.categary);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mAedImageHead = (ImageView) findViewById(R.id.aedImageHead);
        mAedTextName = (TextView) findViewById(R.id.aedTextName);
        mAedRLCollect = (LinearLayout) findViewById(R.id.aedRLCollect);
        mAedTextCollect = (TextView) findViewById(R.id.aedTextCollect);
        mTextView2 = (TextView) findViewById(R.id.textView2);
        mAedTextFans = (TextView) findViewById(R.id.aedTextFans);
        mAedTextEd = (TextView) findViewById(R.id.aedTextEd);
        mAedTextComment = (TextView) findViewById(R.id.aedTextComment);
        mAedGoods = (TextView) findViewById(R.id.aedGoods);
        mExpertQuJianding = (LinearLayout) findViewById(R.id.expert_qu_jianding);
        mExpertMore = (RelativeLayout) findViewById(R.id.expert_more);
        mAedTextDesc = (TextView) findViewById(R.id.aedTextDesc);
        mAedTextCommentNum = (TextView) findViewById(R.id.aedTextCommentNum);
        mAedListView = (MyListView) findViewById(R.id.aedListView);
        mAedTextMoreBot = (TextView) findViewById(R.id.aedTextMoreBot);
        mToolbarTitle.setText("专家主页");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The load starts before the listeners below are set, but its response arrives later, so
        // the listeners must cope with entity and the cached prices still being unset.
        laaddata();
        mExpertMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity == null) {
                    return;
                }
                Intent intent = new Intent(ExpertHomeActivity.this, ExpertDetailActivity.class);
                // detailBean.getData().get(0) is the same record as entity, so the null check
                // above also guards this call.
                intent.putExtra("id", detailBean.getData().get(0).getId());
                startActivity(intent);
            }
        });

        mExpertQuJianding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A user who is not logged in is sent to LoginActivity, and this screen is closed.
                if (!CheckLoadUtil.checkIsLoad(getApplicationContext())) {
                    Intent intent = new Intent(ExpertHomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                }

                if (type == 2) {//快速鉴定
                    // Quick appraisal needs the loaded price, id and name, so the click does
                    // nothing before the load succeeds.
                    if (entity == null) {
                        return;
                    }
                    Intent intent = new Intent(ExpertHomeActivity.this, SpeedOnlineActivity.class);
                    intent.putExtra("money", entity.getOnline_price());
                    intent.putExtra("id", entity.getId());
                    intent.putExtra("name", entity.getName());
                    intent.putExtra("categary", categary);
                    intent.putExtra("JIAN_TYPE", jiandingType);
                    startActivity(intent);
                } else {
                    // Any other type books through AppointIdentifyActivity, using the id from the
                    // Intent and the cached strings, without waiting for entity.
                    Intent intent = new Intent(ExpertHomeActivity.this, AppointIdentifyActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("cert_price", cert_price);
                    intent.putExtra("appoint_price", appoint_price);
                    intent.putExtra("price", price);
                    intent.putExtra("appraisal_num", appraisal_num);
                    intent.putExtra("name", name);

                    intent.putExtra("nocert", "fsjldksf");
                    intent.putExtra("cert", "fsjldksf");
                    startActivity(intent);
                }

            }
        });

        mAedTextCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showToast(ExpertHomeActivity.this, "数据获取失败请重新打开");
                    return;
                }

                // A missing "isLogin" key defaults to "1", so only a stored value of exactly
                // "login" counts as logged in.
                if (mPreferences.getString("isLogin", "1").equals("login")) {
                    changeCollection();
                } else {
                    Intent intent = new Intent(ExpertHomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Chooses the request from the button label: "+ 关注" sends expertcollect, and anything else
     * sends canclecollect. Only a reply whose status is "0" changes the screen, through mHandler
     * messages 1 and 0.
     */
    private void changeCollection() {
        if (mAedTextCollect.getText().equals("+ 关注")) {
            String URL = "https://www.antiques.example/mobile/appraisal?a=expertcollect&expert_id=" + id;
            OkGo.get(URL).tag(this)//
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject object = JSON.parseObject(s);
                            if (object.getString("status").equals("0")) {
                                // The count and label are not touched here; they change only when
                                // mHandler handles the message.
                                mHandler.sendEmptyMessage(1);
                            }
                        }

                        @Override
                        public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                        }
                    });
        } else {
            String URL = "https://www.antiques.example/mobile/appraisal?a=canclecollect&expert_id=" + id;
            OkGo.get(URL).tag(this)//
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mAedTextCollect.setFocusable(true);
                            JSONObject object = JSON.parseObject(s);
                            if (object.getString("status").equals("0")) {
                                mHandler.sendEmptyMessage(0);
                            }

                        }

                        @Override
                        public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                        }
                    });
        }
    }

    /**
     * Requests the expert by id and, when status is "0", fills the header, description, counters
     * and follow label from the first record. An empty id shows a toast and sends no request, and
     * a failed request shows a network-error toast through onError.
     */
    private void laaddata() {

        if (TextUtils.isEmpty(id)) {
            ToastUtils.showToast(this, "数据获取失败请重新打开");
            return;
        }
        String URL = "https://www.antiques.example/mobile/appraisal?a=getexperts&id=" + id;
        OkGo.get(URL).tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The whole response is kept in detailBean because the "more" click reads
                        // the record from it again.
                        detailBean = new Gson().fromJson(s, ExInfo.class);
                        if (detailBean.getStatus().equals("0")) {
                            entity = detailBean.getData().get(0);
                            name = entity.getName();
                            appraisal_num = entity.getAppraisal_num();
                            price = entity.getPrice();
                            appoint_price = entity.getAppoint_price();
                            cert_price = entity.getCert_price();

                            Glide.with(MyApplication.context)
                                    .load(entity.getHeadimg())
                                    .transform(new GlideCircleTransform(MyApplication.context))
                                    .into(mAedImageHead);
                            tvname.setText(name);
                            tvcatagary.setText(entity.getSpecialty());

                            mAedTextDesc.setText(entity.getDesc());
                            // fun_num is shown as given; the parse below turns it into the counter
                            // and falls back to 0 for text such as "" or "1.2k".
                            mAedTextFans.setText(entity.getFun_num());
                            try {
                                expert_collect = Integer.parseInt(mAedTextFans.getText().toString().trim());
                            } catch (NumberFormatException e) {
                                expert_collect = 0;
                            }
                            mAedTextEd.setText(appraisal_num);
                            mAedTextEd.setText("0");
                            mAedTextComment.setText("0");
                            mAedGoods.setText("0");

                            // is_collect "0" means not followed; any other value shows the
                            // followed label, which later makes changeCollection send an unfollow.
                            if (entity.getIs_collect().equals("0")) {
                                mAedTextCollect.setText("+ 关注");
                            } else {
                                mAedTextCollect.setText("已关注");
                            }


                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(ExpertHomeActivity.this, "网络连接失败,请检查网络");

                    }

                });

    }
}
