/*
 * Shows an expert's profile screen and lets the user follow the expert or start an online or
 * offline appraisal with them. onCreate binds the views in morethan, then fetches the expert by
 * the "id" extra; processData fills the views from the first record returned and keeps it in
 * mDataEntity, which every click handler then reads. Follow and unfollow requests report back
 * through mHandler, which updates the follower count kept in both expert_collect and the fsn text.
 * Which appraisal buttons appear depends on the "type" extra and on the expert's comma-separated
 * cert_type codes.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.jianding.adapter.EexpertDetailComAdapter;
import cn.teltevik.taoguqu.jianding.adapter.ExpertLanAdapter;
import cn.teltevik.taoguqu.jianding.bean.NewExpertBean;
import cn.teltevik.taoguqu.jianding.wiget.MyListView;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.memberstm.util.RenwuEvent;
import cn.teltevik.taoguqu.newhome.activity.CustomCameraActivity;
import cn.teltevik.taoguqu.utils.ActivityUtils;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.DensityUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.ListUtils;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.RatingBar;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewExpertDelActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * First record of the detail response; stays null until a non-empty response arrives, so
     * handlers that need it either check for null or are reached only through views shown after
     * loading.
     */
    private NewExpertBean.DataBean mDataEntity;
    private TextView name;
    private LinearLayout llTag, xsLv, xxLv, xsOv, xxOv;
    private TextView gzn, fsn, xsMoney, xxMoney, xsOMoney, xxOMoney;
    private ImageView xiangqing, fanhui, head, expBg;
    private TextView xiangqingExpert;
    private RelativeLayout pj_jp, zhuanjiaLlXiangqin, expertZl;
    private RecyclerView zjZl;
    private View zl, youyou;
    private View pj;
    private TextView pjNum;
    private MyListView aedListView;
    private EexpertDetailComAdapter adapter;
    private ExpertLanAdapter eplAdapter;
    private LinearLayout aedRLCollect;
    private TextView aedTextCollect;
    /**
     * Follower count mirrored from fsn; seeded from getFun_num in processData and changed by one
     * per follow or unfollow.
     */
    private int expert_collect = 0;
    private RatingBar mRatingBar;
    private List<NewExpertBean.DataBean.CateBean> specialty_all;
    private String id;
    /**
     * Created during construction, so it takes that thread's Looper and its messages are handled
     * there. What 1 means a follow succeeded and 0 an unfollow; for example, with expert_collect
     * at 12, what 1 shows "13" and expert_collect becomes 13 again by parsing fsn back.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Keeps the count from going below zero: at 0, an unfollow leaves both the
                    // count and the button text unchanged.
                    if (expert_collect > 0) {
                        fsn.setText(String.valueOf(expert_collect - 1));
                        aedTextCollect.setText("+ 关注");
                        expert_collect = Integer.parseInt(fsn.getText().toString().trim());
                    }
                    break;
                case 1:
                    fsn.setText(String.valueOf(expert_collect + 1));
                    aedTextCollect.setText("已关注");
                    expert_collect = Integer.parseInt(fsn.getText().toString().trim());
                    break;
            }
        }
    };
    /**
     * Launch mode read from the "type" extra, -1 when absent; the value 4 makes setButton show
     * only the single offline button.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏
        WindowsUtils.setStatusBar(this);
        // Lets the layout draw behind the status bar and asks for dark status bar icons over a
        // light background.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_new_expert_del);
        Bundle bundle = getIntent().getExtras();
        // getExtras is used without a null check, so the activity expects to be started with a
        // Bundle carrying "id".
        id = bundle.getString("id");
        type = bundle.getInt("type", -1);
        // Views and click listeners must be bound before the request, because its callback writes
        // straight into these fields.
        morethan();
        //获取网络数据
        httpExpertDetail(id);
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity, both the detail load and any follow or
        // unfollow call still in flight.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    //初始化控件
    private void morethan() {
        expBg = findViewById(R.id.exp_bg);
        fanhui = findViewById(R.id.fanhui);
        head = findViewById(R.id.head);
        aedRLCollect = findViewById(R.id.aedRLCollect);
        aedTextCollect = findViewById(R.id.aedTextCollect);
        name = findViewById(R.id.name);
        llTag = findViewById(R.id.ll_tag);
        gzn = findViewById(R.id.gzn);
        fsn = findViewById(R.id.fsn);
        xsLv = findViewById(R.id.xs_lv);
        xsMoney = findViewById(R.id.xs_money);
        xxLv = findViewById(R.id.xx_lv);
        xxMoney = findViewById(R.id.xx_money);
        xsOv = findViewById(R.id.xs_ov);
        xsOMoney = findViewById(R.id.xs_o_money);
        xxOv = findViewById(R.id.xx_ov);
        xxOMoney = findViewById(R.id.xx_o_money);
        zhuanjiaLlXiangqin = findViewById(R.id.zhuanjia_ll_xiangqin);
        xiangqing = findViewById(R.id.xiangqing);
        xiangqingExpert = findViewById(R.id.xiangqing_expert);
        zl = findViewById(R.id.zl);
        expertZl = findViewById(R.id.expert_zl);
        zjZl = findViewById(R.id.zj_zl);
        pj = findViewById(R.id.pj);
        pjNum = findViewById(R.id.pj_num);
        aedListView = findViewById(R.id.aedListView);
        youyou = findViewById(R.id.youyou);
        pj_jp = findViewById(R.id.pj_jp);
        mRatingBar = findViewById(R.id.rating_bar);
        //设置不可触摸显示
        mRatingBar.setClickable(false);
        //设置为半星
        mRatingBar.setStepSize(RatingBar.StepSize.Half);
        //配置recyclerview
        zjZl.setLayoutManager(new LinearLayoutManager(this));
        // Disabled so the column list scrolls with its parent instead of on its own.
        zjZl.setNestedScrollingEnabled(false);
        //设置点击事件
        fanhui.setOnClickListener(this);
        aedTextCollect.setOnClickListener(this);
        xsOv.setOnClickListener(this);
        xsLv.setOnClickListener(this);
        xxLv.setOnClickListener(this);
        xxOv.setOnClickListener(this);
        pj_jp.setOnClickListener(this);
        expertZl.setOnClickListener(this);
        zhuanjiaLlXiangqin.setOnClickListener(this);
        //适配器
        eplAdapter = new ExpertLanAdapter(this);
        adapter = new EexpertDetailComAdapter(this);
        // Adapters are attached empty here; processData later hands them the evaluation and
        // article lists.
        aedListView.setAdapter(adapter);
        zjZl.setAdapter(eplAdapter);

    }

    //从网络中获取数据
    private void httpExpertDetail(String id) {
        // An empty id sends no request, so the screen keeps its layout defaults and mDataEntity
        // stays null.
        if (!StringUtils.isEmpty(id)) {
            // The cache key includes the expert id, so each expert's response is cached
            // separately.
            OkGo.get("http://www.app-server.example/mobile/appraisal?a=getexperts&id=" + id)
                    .tag(this)
                    .cacheKey("taoguqu_expert_" + id)
                    .cacheMode(CacheMode.DEFAULT)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The body is parsed twice: fastjson reads only the status field, and
                            // Gson maps the full body only when status is "0".
                            String status = JSON.parseObject(s).getString("status");
                            if ("0".equals(status)) {
                                List<NewExpertBean.DataBean> mList = new Gson().fromJson(s, NewExpertBean.class).getData();
                                processData(mList);
                            } else {
                                ToastUtils.showToast(NewExpertDelActivity.this, "网络异常");
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            ToastUtils.showToast(NewExpertDelActivity.this, "网络异常");
                            super.onError(call, response, e);
                        }
                    });
        }
    }

    //处理数据
    private void processData(List<NewExpertBean.DataBean> dataEntity) {
        // Only the first record is used; an empty list leaves every view and mDataEntity
        // untouched.
        if (dataEntity.size() > 0) {
            mDataEntity = dataEntity.get(0);
            specialty_all = mDataEntity.getSpecialty_all();
            name.setText("" + mDataEntity.getName());
            ImageLoad.loadCircle(mDataEntity.getHeadimg(), head, R.drawable.zhuanjia);
            gzn.setText(mDataEntity.getAttion_num() + "   关注数");
            fsn.setText(mDataEntity.getFun_num() + "");
            xiangqingExpert.setText(mDataEntity.getDesc());
            expert_collect = mDataEntity.getFun_num();
            ImageLoad.loadPic(mDataEntity.getBackimg(), expBg, R.drawable.expert_bj);
            // The button text set here is what guanzhu later reads to choose between follow and
            // unfollow: is_collect 0 shows the follow label.
            if (mDataEntity.getIs_collect() == 0) {
                aedTextCollect.setText("+ 关注");
            } else {
                aedTextCollect.setText("已关注");
            }
            //专家标签
            for (int i = 0; i < mDataEntity.getSpecialty_arr().size(); i++) {
                // Inflated with llTag as parent only to resolve layout params; the view is not
                // attached until addView below. Each specialty becomes one tag, spaced 10 dp from
                // the previous one.
                TextView tagview = (TextView) LayoutInflater.
                        from(MyApplication.context).
                        inflate(R.layout.tv_tag, llTag, false);
                tagview.setText((CharSequence) mDataEntity.getSpecialty_arr().get(i));
                //自己创建参数
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(DensityUtil.dip2px(this, 10), 0, 0, 0);
                tagview.setLayoutParams(params);
                llTag.addView(tagview);
            }

            //修改设置布局显示或者隐藏
            xsLv.setVisibility(View.GONE);
            xxLv.setVisibility(View.GONE);
            xsOv.setVisibility(View.GONE);
            xxOv.setVisibility(View.GONE);
            youyou.setVisibility(View.GONE);
            pj_jp.setVisibility(View.GONE);
            // cert_type holds comma-separated codes: "0" stands for online, "1" or "2" for
            // offline. For example "0,2" yields ["0","2"] and setButton shows both paired buttons.
            String[] split = mDataEntity.getCert_type().split(",");
            List<String> strings = Arrays.asList(split);
            setButton(strings);

            // The paired and the single variants of each button show the same price: offline uses
            // nocert_price, online uses online_price.
            xxMoney.setText("¥" + mDataEntity.getNocert_price());
            xsMoney.setText("¥" + mDataEntity.getOnline_price());
            xxOMoney.setText("¥" + mDataEntity.getNocert_price());
            xsOMoney.setText("¥" + mDataEntity.getOnline_price());

            if (mDataEntity.getExpert_article().size() == 0) {
                expertZl.setVisibility(View.GONE);
            } else {
                expertZl.setVisibility(View.GONE);
            }
            //评论
            List<NewExpertBean.DataBean.EvaluateBean> evaluateBeen = mDataEntity.getEvaluate();
            // The header count comes from evalu_num, not from the size of the returned list, which
            // may hold fewer items than the total.
            if (!ListUtils.isEmpty(evaluateBeen)) {
                pj_jp.setVisibility(View.VISIBLE);
                pjNum.setText("评价(" + mDataEntity.getEvalu_num() + ")");
                adapter.setmData(evaluateBeen);
            } else {
                pj_jp.setVisibility(View.GONE);
                pjNum.setText("评价(0)");
            }

            //专栏
            List<NewExpertBean.DataBean.Expert_article> articleList = mDataEntity.getExpert_article();
            if (!ListUtils.isEmpty(articleList)) {
                zjZl.setVisibility(View.GONE);
                eplAdapter.setList(articleList);
            } else {
                zjZl.setVisibility(View.GONE);
            }
        }
        // Checked separately because an empty response skips the block above and leaves the field
        // null.
        if (mDataEntity != null) {
            mRatingBar.setStar(mDataEntity.getExpert_star());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.fanhui:
                finish();
                break;
            //关注按钮
            case R.id.aedTextCollect:
                // Rapid repeated taps are ignored, so one tap sends at most one follow or unfollow
                // request.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    guanzhu();
                }

                break;
            //线上鉴定
            case R.id.xs_lv:
                MobclickAgent.onEvent(MyApplication.context, "specialPage_onlineAuthenticate");
                xianshang();
                break;
            //线下鉴定
            case R.id.xx_lv:
                MobclickAgent.onEvent(MyApplication.context, "specialPage_offlineAuthenticate");
                xianxia();
                break;
            //显示一个的时候的鉴定方式
            //线上鉴定
            case R.id.xs_ov:
                // The single-button variants route to the same handlers as the paired ones and log
                // the same analytics events.
                MobclickAgent.onEvent(MyApplication.context, "specialPage_onlineAuthenticate");
                xianshang();
                break;
            //线下鉴定
            case R.id.xx_ov:
                MobclickAgent.onEvent(MyApplication.context, "specialPage_offlineAuthenticate");
                xianxia();
                break;
            //专家详情
            case R.id.zhuanjia_ll_xiangqin:
                MobclickAgent.onEvent(MyApplication.context, "specialPage_specialDetail");
                // Guarded because this row is clickable before the detail request finishes.
                if (mDataEntity != null) {
                    WebExpertDe();
                }

                break;
            //专家专栏
            case R.id.expert_zl:
                MobclickAgent.onEvent(MyApplication.context, "specialPage_specialColumn");
                goColumn();
                break;
            //评价更多
            case R.id.pj_jp:
                // pj_jp becomes visible only once an evaluation list has been loaded, so
                // mDataEntity is set by the time this runs.
                goPingjia();
                break;
            default:
                break;
        }
    }

    private void WebExpertDe() {
        // Only the values 0 and 1 open a screen; any other is_description value makes the tap do
        // nothing.
        if (mDataEntity.getIs_description() == 0) {//文字
            Bundle mBundleMore = new Bundle();
            mBundleMore.putString("id", mDataEntity.getId());
            ActivityUtils.startActivity(this, ExpertMoreActivity.class, mBundleMore);
        } else if (mDataEntity.getIs_description() == 1) {//富文本
            Intent intent = new Intent(MyApplication.context, WebExpertDeActivity.class);
            intent.putExtra("id", mDataEntity.getId());
            startActivity(intent);
        }
    }

    private void goPingjia() {
        MobclickAgent.onEvent(MyApplication.context, "specialPage_moreComment");
        Intent intent = new Intent(this, MoreEvtionActivity.class);
        intent.putExtra("expert_id", mDataEntity.getId());
        startActivity(intent);
    }

    private void goColumn() {
        Intent intent = new Intent(this, MoreColumActivity.class);
        intent.putExtra("user_id", mDataEntity.getUser_id());
        startActivity(intent);
    }

    private void xianxia() {
        // Logged-out users are sent to the login screen and have to tap again after signing in.
        if (CheckLoadUtil.checkIsLoad(this)) {
            //已登录
            Bundle mBundleAI = new Bundle();
            mBundleAI.putString("id", mDataEntity.getId());
            mBundleAI.putString("nocert_price", mDataEntity.getNocert_price());
            mBundleAI.putString("cert_price", mDataEntity.getCert_price());
            mBundleAI.putString("appoint_price", mDataEntity.getAppoint_price());
            // "price" receives the same nocert_price value as "nocert_price", and the appraisal
            // count is passed as a string.
            mBundleAI.putString("price", mDataEntity.getNocert_price());
            mBundleAI.putString("appraisal_num", mDataEntity.getAppraisal_num() + "");
            mBundleAI.putString("name", mDataEntity.getName());
            ActivityUtils.startActivity(this, AppointIdentifyActivity.class, mBundleAI);
        } else {
            //未登录
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    private void guanzhu() {
        // The follow state is not stored separately: the current button text decides which request
        // is sent.
        if (CheckLoadUtil.checkIsLoad(getApplicationContext())) {    //已登录
            //判断进行关注或者取消关注
            if ("+ 关注".equals(aedTextCollect.getText())) {
                OkGo.get("http://www.app-server.example/mobile/appraisal?a=expertcollect&expert_id=" + id).tag(this).execute(new StringCallback() {
                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        // Only status "0" changes the UI; any other status or a failed request
                        // leaves the count and text as they were, with no message to the user.
                        if ("0".equals(status)) {
                            Log.e("tag", "收藏成功");
                            mHandler.sendEmptyMessage(1);
                            // Broadcasts a refresh event so other subscribers can reload after the
                            // follow.
                            EventBus.getDefault().post(new RenwuEvent(RenwuEvent.REFRESH));
                            ToastUtils.showToast(getApplication(), "已关注专家");
                        }
                    }
                });
            } else {
                OkGo.get("http://www.app-server.example/mobile/appraisal?a=canclecollect&expert_id=" + id).tag(this).execute(new StringCallback() {
                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Runs on every response, before the status is checked.
                        aedTextCollect.setFocusable(true);
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            ToastUtils.showToast(getApplication(), "已取消关注");
                            // The count is decremented through the handler only after the server
                            // confirms; the toast appears first.
                            mHandler.sendEmptyMessage(0);
                        }

                    }
                });
            }
        } else {        //未登录
            Intent intent = new Intent(MyApplication.context, LoginActivity.class);
            startActivity(intent);
        }
    }

    private void setButton(List<String> strings) {
        // Type 4 ignores cert_type and shows only the single offline button, whatever codes the
        // expert has.
        if (type == 4) {
            youyou.setVisibility(View.GONE);
            xxOv.setVisibility(View.VISIBLE);
        } else {
            // Any offline code together with "0" shows the paired online and offline buttons plus
            // youyou; offline codes alone show the single offline button.
            if (strings.contains("1") || strings.contains("2")) {
                if (strings.contains("0")) {
                    //线上和线下放一起
                    xsLv.setVisibility(View.VISIBLE);
                    xxLv.setVisibility(View.VISIBLE);
                    youyou.setVisibility(View.VISIBLE);
                } else {
                    youyou.setVisibility(View.GONE);
                    //只有线下
                    xxOv.setVisibility(View.VISIBLE);
                }
            } else {
                // With no offline code, only "0" shows the single online button; a cert_type with
                // none of "0", "1" or "2" leaves every appraisal button hidden.
                if (strings.contains("0")) {
                    youyou.setVisibility(View.GONE);
                    //全在线上
                    xsOv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void xianshang() {
        if (CheckLoadUtil.checkIsLoad(this)) {
            if (mDataEntity != null) {
                Intent target = new Intent(this, CustomCameraActivity.class);
                target.putExtra("money", mDataEntity.getOnline_price());
                // The expert id is read again from the launching intent rather than from
                // mDataEntity; it is the same value stored in the id field.
                target.putExtra("id", getIntent().getStringExtra("id"));
                target.putExtra("name", mDataEntity.getName());
                // Fixed flags tell the camera screen that it was opened from this appraisal flow,
                // with no category chosen in advance.
                target.putExtra("is_appraisal", 0);
                target.putExtra("categary", "");
                target.putExtra("formJianDing", 1);
                // The specialty list is passed as a Serializable extra, so its runtime list class
                // and elements must be serializable for the intent to carry it.
                target.putExtra("cate", ((Serializable) specialty_all));
                startActivity(target);
            }
        } else {
            //未登录
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);

        }
    }
}
