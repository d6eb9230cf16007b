/*
 * Shows one expert's profile: initView sets the layout, binds the views, reads the expert id and
 * appraisal type from the launching intent, and wires the follow button. initEvent then requests
 * the expert's details with that id, and processData fills the views, stores the first data record
 * in mDataEntity and sets mFlag. onClick reads that stored record to launch online or offline
 * appraisal and the more-details screen, so those actions do nothing useful until the request has
 * succeeded. Following and unfollowing send a request, then post a message to mHandler, which
 * changes the follower count and the button label together through expert_collect.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.jianding.bean.ExpertsDetailBean;
import cn.teltevik.taoguqu.jianding.helper.GlideCircleTransform;
import cn.teltevik.taoguqu.jianding.wiget.MyListView;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.newhome.activity.SpeedOnlineActivity;
import cn.teltevik.taoguqu.utils.ActivityUtils;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.ListUtils;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 专家详情界面
 */
public class ExpertDetailActivity extends BaseActivity {

    /**
     * Follower count currently shown in mTextFans; processData seeds it from the server and
     * mHandler moves it by one per follow or unfollow.
     */
    private int expert_collect = 0;
    private SharedPreferences mPreferences;
    private TextView mTedian;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_expert_detail);
        // Binding has to follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        // This view has no binding annotation, so it is looked up by hand and is not cleared by
        // unbind.
        mTedian = (TextView) findViewById(R.id.tedian);
        mPreferences = MyApplication.context.getSharedPreferences("taoguqu", Context.MODE_PRIVATE);
        // Without extras, getExtras returns null and the resulting exception is caught, leaving id
        // null and jiandingType 0, so initEvent sends no request; with extras but no JIAN_TYPE,
        // jiandingType becomes -1.
        try {
            Bundle extras = getIntent().getExtras();
            id = extras.getString("id");
            jiandingType = extras.getInt("JIAN_TYPE", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        aedTextCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是不是登陆了
                if ("login".equals(mPreferences.getString("isLogin", "1"))) {
                    String AddUrl = "";
                    // The button's own label is the follow state: "+ 关注" (follow) means not yet
                    // following, so this sends the follow request; any other label sends the
                    // unfollow request.
                    if ("+ 关注".equals(aedTextCollect.getText())) {
                        AddUrl = "http://www.shop.example/mobile/appraisal?a=expertcollect";
                        OkGo.get(AddUrl)//
                                .tag(this)//
                                .params("expert_id", id)//
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {

                                        // Only status "0" counts as success; any other status
                                        // changes nothing on screen and shows no message.
                                        String status = JSON.parseObject(s).getString("status");

                                        if ("0".equals(status)) {
                                            Log.e("tag", "收藏成功");
                                            // Message 1 makes mHandler add one follower and switch
                                            // the label to followed.
                                            mHandler.sendEmptyMessage(1);
                                        }
                                    }

                                    @Override
                                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                                    }


                                });

                    } else {
                        AddUrl = "http://www.shop.example/mobile/appraisal?a=canclecollect";
                        OkGo.get(AddUrl)//
                                .tag(this)//
                                .params("expert_id", id)//
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        aedTextCollect.setFocusable(true);
                                        String status = JSON.parseObject(s).getString("status");
                                        if ("0".equals(status)) {
                                            Log.e("tag", "取消收藏");
                                            // Message 0 makes mHandler remove one follower and
                                            // switch the label back to "+ 关注".
                                            mHandler.sendEmptyMessage(0);
                                        }

                                    }

                                    @Override
                                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                                    }


                                });

                    }
                } else {
                    Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Created during construction on the main thread, so the Handler is tied to the main looper
     * and handleMessage can touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://取消收藏
                    // The unfollow update is skipped entirely when the count is 0, so the count
                    // never goes negative; in that case the label also keeps its current text.
                    if (expert_collect > 0) {
                        mTextFans.setText(String.valueOf(expert_collect - 1));
                        aedTextCollect.setText("+ 关注");
                        // Reading the count back from the text keeps expert_collect equal to what
                        // is displayed, e.g. 5 becomes the text "4" and then expert_collect 4.
                        expert_collect = Integer.parseInt(mTextFans.getText().toString().trim());
                    }

                    break;
                case 1://收藏
                    mTextFans.setText(String.valueOf(expert_collect + 1));
                    aedTextCollect.setText("已关注");
                    expert_collect = Integer.parseInt(mTextFans.getText().toString().trim());
                    break;
            }
        }
    };

    @Override
    protected void initEvent() {
        // With no id no request is made, so the views keep their layout defaults and mFlag stays
        // false.
        if (!StringUtils.isEmpty(id)) {
            httpExpertDetail(id);
        }
    }


    /**
     * 专家
     *
     * @param id 专家id
     */
    private void httpExpertDetail(String id) {
        if (!StringUtils.isEmpty(id)) {
            OkGo.get("http://www.shop.example/mobile/appraisal?a=getexperts")//
                    .tag(this)//
                    .params("id", id)//
                    .cacheKey("taoguqu_expert_" + id)
                    .cacheMode(CacheMode.DEFAULT)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // An empty body is ignored with no message; a parsed response whose
                            // status is not "0" shows the network error toast.
                            if (!StringUtils.isEmpty(s)) {
                                ExpertsDetailBean mExpertsDetailBean = JSON.parseObject(s, ExpertsDetailBean.class);
                                if (StringUtils.isEquals(mExpertsDetailBean.getStatus(), "0")) {
                                    List<ExpertsDetailBean.DataBean> mDataEntity = mExpertsDetailBean.getData();
                                    processData(mDataEntity);
                                } else {
                                    ToastUtils.showToast(ExpertDetailActivity.this, "网络异常");
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Shows the network error toast, then passes the failure on to the
                            // superclass handler.
                            ToastUtils.showToast(ExpertDetailActivity.this, "网络异常");
                            super.onError(call, response, e);
                        }
                    });
        }
    }

    /**
     * First record of the last successful response; null until then, which the online appraisal
     * click checks.
     */
    private ExpertsDetailBean.DataBean mDataEntity;
    /**
     * Starts from the JIAN_TYPE extra and is replaced by the server's type once details arrive.
     */
    private int jiandingType;
    /**
     * Set once details have been shown; the offline-appraisal and more-details clicks read
     * mDataEntity only when this is true.
     */
    boolean mFlag = false;
    private String id;

    /**
     * 处理专家详情数据
     *
     * @param dataEntity 专家详情数据
     */
    private void processData(List<ExpertsDetailBean.DataBean> dataEntity) {
        // An empty list leaves every view and mFlag unchanged.
        if (dataEntity.size() > 0) {
            LogUtils.logtag("COMMON_TAG", "dataEntity:" + dataEntity.toString());
            mDataEntity = dataEntity.get(0);
            jiandingType = mDataEntity.getType();
            mFlag = true;
            // Prefixing "" turns numbers into text, so setText receives a string rather than an
            // int that would be taken as a resource id.
            mTextName.setText("" + mDataEntity.getName());
            mTextFans.setText("" + mDataEntity.getFun_num());
            mTextEd.setText("" + mDataEntity.getAttion_num());
            mTextComment.setText("" + mDataEntity.getAppraisal_num());
            aedGoods.setText(mDataEntity.getThing_num());
            xiangqingExpert.setText(mDataEntity.getDesc());
            mTedian.setText(mDataEntity.getSpecialty());
            // Seeds the follower count that the follow and unfollow handlers adjust.
            expert_collect = mDataEntity.getFun_num();
            // is_collect 0 means the user does not follow this expert yet; any other value shows
            // the followed label.
            if (mDataEntity.getIs_collect() == 0) {
                aedTextCollect.setText("+ 关注");
            } else {
                aedTextCollect.setText("已关注");
            }

            //设置线下鉴定显示类型
            String[] mCertTypes = mDataEntity.getCert_type().split(",");
            List<String> mCertTypeList = new ArrayList<String>() {
            };
            for (int i = 0; i < mCertTypes.length; i++) {
                mCertTypeList.add(mCertTypes[i]);
            }

            // Type "0" only adds the online button; types "1" and "2" are handled the same in both
            // branches. Buttons are only ever made visible here, never hidden.
            if (mCertTypeList.contains("0")) {
                //线上：0
                mTextOnline.setVisibility(View.VISIBLE);
                if (mCertTypeList.contains("1")) {
                    //无证线下：1
                    typeNoCert = "1";
                    mTextOffline.setVisibility(View.VISIBLE);
                }
                if (mCertTypeList.contains("2")) {
                    //有证线下：2
                    typeCert = "2";
                    mTextOffline.setVisibility(View.VISIBLE);
                }
            } else {
                if (mCertTypeList.contains("1")) {
                    //无证线下：1
                    typeNoCert = "1";
                    mTextOffline.setVisibility(View.VISIBLE);
                }
                if (mCertTypeList.contains("2")) {
                    //有证线下：2
                    typeCert = "2";
                    mTextOffline.setVisibility(View.VISIBLE);
                }
            }
            //不显示线下鉴定
            if (jiandingType == 1) {
                mTextOffline.setVisibility(View.INVISIBLE);
            }

            //评价部分显示
            List<ExpertsDetailBean.DataBean.EvaluateBean> evaluateList = mDataEntity.getEvaluate();
            // A missing or empty list shows a count of 0 and removes the "more" button.
            if (!ListUtils.isEmpty(evaluateList)) {
                mTextCommentNum.setText("评价(" + evaluateList.size() + ")");
            } else {
                mTextCommentNum.setText("评价(0)");
                mTextMoreBot.setVisibility(View.GONE);
            }

            // The avatar is cropped to a circle; the same drawable shows while it loads and when
            // loading fails.
            Glide.with(this)
                    .load(mDataEntity.getHeadimg())
                    .placeholder(emptyImg)
                    .error(erroImg)
                    .transform(new GlideCircleTransform(this))
                    .into(mImageHead);
        }
    }


    /**
     * Stay "" unless cert_type lists type 1 or 2; both are passed to the offline appraisal screen.
     */
    private String typeNoCert = "";
    private String typeCert = "";

    /**
     * Handles the five views that also get listeners in bind; any other id does nothing.
     */
    @OnClick({R.id.aedTextOnline, R.id.aedTextOffline, R.id.zhuanjia_ll_xiangqin, R.id.aedTextMoreBot, R.id.fanhui_expert})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aedTextOnline:
                // Signed-out users are sent to the login screen; signed-in users reach the online
                // appraisal screen only once details have loaded, otherwise the tap does nothing.
                if (CheckLoadUtil.checkIsLoad(this)) {
                    if (mDataEntity != null) {
                        Intent target = new Intent(ExpertDetailActivity.this, SpeedOnlineActivity.class);
                        target.putExtra("money", mDataEntity.getOnline_price());
                        // The id comes again from the launching intent rather than the stored
                        // field.
                        target.putExtra("id", getIntent().getStringExtra("id"));
                        target.putExtra("name", mDataEntity.getName());
                        target.putExtra("categary", "");
                        // The type is narrowed to 1 or 0, e.g. a server type of 2 is sent as 0.
                        target.putExtra("JIAN_TYPE", jiandingType == 1 ? 1 : 0);
                        target.putExtra("formJianDing", 1);
                        startActivity(target);
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.aedTextOffline:
                if (CheckLoadUtil.checkIsLoad(this)) {
                    if (mFlag) {
                        Bundle mBundleAI = new Bundle();
                        mBundleAI.putString("id", mDataEntity.getId());
                        mBundleAI.putString("nocert", typeNoCert);
                        mBundleAI.putString("cert", typeCert);
                        mBundleAI.putString("nocert_price", mDataEntity.getNocert_price());
                        mBundleAI.putString("cert_price", mDataEntity.getCert_price());
                        mBundleAI.putString("appoint_price", mDataEntity.getAppoint_price());
                        // "price" carries the no-certificate price as the initial price.
                        mBundleAI.putString("price", mDataEntity.getNocert_price());
                        mBundleAI.putString("appraisal_num", mDataEntity.getAppraisal_num() + "");
                        mBundleAI.putString("name", mDataEntity.getName());
                        ActivityUtils.startActivity(ExpertDetailActivity.this,
                                AppointIdentifyActivity.class, mBundleAI);
                    } else {
                        ToastUtils.showToast(this, "网络异常，请稍后再试！");
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.zhuanjia_ll_xiangqin:
                // Needs no login, only loaded details, since mDataEntity is read only when mFlag
                // is set.
                if (mFlag) {
                    Bundle mBundleMore = new Bundle();
                    mBundleMore.putString("id", mDataEntity.getId());
                    ActivityUtils.startActivity(ExpertDetailActivity.this, ExpertMoreActivity.class, mBundleMore);
                } else {
                    ToastUtils.showToast(this, "网络异常，请稍后再试！");
                }
                break;
            case R.id.aedTextMoreBot:
                // Shows a "no more data" toast and hides the button.
                ToastUtils.showToast(ExpertDetailActivity.this, "没有更多数据！");
                mTextMoreBot.setVisibility(View.GONE);
                break;
            case R.id.fanhui_expert:
                finish();
                break;
        }
    }

    @Bind(R.id.aedImageHead)
    ImageView mImageHead;
    @Bind(R.id.aedTextName)
    TextView mTextName;
    @Bind(R.id.aedTextFans)
    TextView mTextFans;
    @Bind(R.id.aedTextEd)
    TextView mTextEd;
    @Bind(R.id.aedTextComment)
    TextView mTextComment;
    @Bind(R.id.aedTextCommentNum)
    TextView mTextCommentNum;
    @Bind(R.id.aedTextMoreBot)
    TextView mTextMoreBot;
    @Bind(R.id.aedListView)
    MyListView mListView;
    @Bind(R.id.aedTextOnline)
    TextView mTextOnline;
    @Bind(R.id.aedTextOffline)
    TextView mTextOffline;
    @Bind(R.id.aedRLCollect)
    LinearLayout aedRLCollect;
    @Bind(R.id.aedTextCollect)
    TextView aedTextCollect;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.fanhui_expert)
    ImageView fanhuiExpert;
    @Bind(R.id.expert_zhuye)
    TextView expertZhuye;
    @Bind(R.id.aedGoods)
    TextView aedGoods;
    @Bind(R.id.xiangqing)
    ImageView xiangqing;
    @Bind(R.id.xiangqing_expert)
    TextView xiangqingExpert;
    @Bind(R.id.zhuanjia_ll_xiangqin)
    RelativeLayout zhuanjiaLlXiangqin;

    /**
     * Both fields hold the same drawable; processData uses them as the avatar's loading and error
     * images.
     */
    @SuppressWarnings("deprecation")
    @BindDrawable(R.drawable.zhuanjia)
    Drawable emptyImg;
    @SuppressWarnings("deprecation")
    @BindDrawable(R.drawable.zhuanjia)
    Drawable erroImg;
}
