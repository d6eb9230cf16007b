/*
 * Loads the user's fans from the server, shows them in a list with the first ten already checked,
 * and sends the checked ids as invitees for the item named by the "thing_id" extra. Both buttons
 * send the invite without waiting for its reply. One then posts "AAA" on EventBus and closes the
 * screen. The other opens a WeChat share panel for a page about the item, and a successful share
 * reports a share task and closes the screen. mAdapter stays null until a non-empty fans list has
 * loaded, and every step that reads the selection checks for that.
 */
package cn.teltevik.taoguqu.circleexpert.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.circleexpert.adapter.InviteAdapter;
import cn.teltevik.taoguqu.me.bean.BindBeanInter;
import cn.teltevik.taoguqu.me.bean.MyGuanzuFunsBean;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Screen for inviting fans to bid on one item; it is the click listener for both action buttons,
 * and the list, select-all box and requests all read the shared adapter and item id.
 */
public class InviteActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private AppBarLayout mAppbarLayout;
    private CheckBox mAllCk;
    private Button mWxShare;
    private Button mOkZajia;
    private ImageView mNoWeb;
    private RecyclerView mRecyYqzj;
    private LinearLayout mHave;
    private InviteAdapter mAdapter;
    /**
     * Item id read once from the intent. getStringExtra gives null when the extra is absent, and
     * that null then goes into both the invite body and the share URL.
     */
    private String thingid;
    /**
     * Rebuilt from scratch on each inviteFans call, so ids from an earlier press never carry over.
     */
    private List<String> fansId = new ArrayList<>();
    private TextView mTvFsZj;
    private BindBeanInter bindBeanInter;
    //分享图标
    private Bitmap bmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        // The id is read before any request starts, because both the invite body and the share
        // link use it.
        thingid = getIntent().getStringExtra("thing_id");
        // Views must be bound before getResult, because its callbacks switch mNoWeb and mHave.
        hiId();
        getResult();

    }

    private void hiId() {
        mHave = (LinearLayout) findViewById(R.id.have);
        mAllCk = (CheckBox) findViewById(R.id.all_ck);
        mRecyYqzj = (RecyclerView) findViewById(R.id.recy_yqzj);
        mNoWeb = (ImageView) findViewById(R.id.no_web);
        mTvFsZj = (TextView) findViewById(R.id.tv_fs_zj);
        mOkZajia = (Button) findViewById(R.id.ok_zajia);
        mWxShare = (Button) findViewById(R.id.wx_share);
        //标题栏
        mAppbarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);


        mToolbarTitle.setText("邀请砸价");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAllCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Before the fans list arrives, or when it is empty or fails, there is no adapter,
                // so toggling select-all does nothing.
                if (mAdapter != null) {
                    mAdapter.checkAll(isChecked);
                }
            }

        });
        mOkZajia.setOnClickListener(this);
        mWxShare.setOnClickListener(this);


    }

    /**
     * Requests the fans list, tagged with this activity. A "status" of "0" means success; any
     * other status, or a network error, hides the list area and shows the mNoWeb image instead.
     */
    private void getResult() {
        //关注粉丝数据
        OkGo.get("http://www.app.example/mobile/person?a=myfollowandfuns&is_funs=1&type=1")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            MyGuanzuFunsBean myGuanzuFunsBean = new Gson().fromJson(s, MyGuanzuFunsBean.class);
                            List<MyGuanzuFunsBean.DataBean> dataBean = myGuanzuFunsBean.getData();
                            // An empty or missing list returns early: no adapter is made and the
                            // no-data image stays hidden.
                            if (dataBean == null || dataBean.size() == 0) {
                                return;
                            }
                            // Preselects by position only. With 25 fans, indexes 0 to 9 are
                            // checked, and 10 to 24 keep the checked value Gson parsed.
                            for (int i = 0; i < dataBean.size(); i++) {
                                if (i<10){
                                    dataBean.get(i).setChecked(true);
                                }
                            }
                            setdata(dataBean);
                        } else {
                            mNoWeb.setVisibility(View.VISIBLE);
                            mHave.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplication(), "网络异常");
                        mNoWeb.setVisibility(View.VISIBLE);
                        mHave.setVisibility(View.GONE);


                    }
                });

    }

    /**
     * Builds a fresh adapter over the parsed list, so check state lives in those beans, and
     * inviteFans reads it back through getmData.
     */
    private void setdata(List<MyGuanzuFunsBean.DataBean> dataBean) {
        mRecyYqzj.setLayoutManager(new LinearLayoutManager(InviteActivity.this));
        mRecyYqzj.setHasFixedSize(true);
        mAdapter = new InviteAdapter(InviteActivity.this, dataBean);
        mRecyYqzj.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wx_share://一键分享
                MobclickAgent.onEvent(getApplication(),"authenticateDetail_inviteFriendsToZajia_doneAndShare");
                // The invite request is asynchronous, so the share panel opens before its reply
                // arrives.
                inviteFans();
                go2Share();
                break;
            case R.id.ok_zajia://完成
                MobclickAgent.onEvent(getApplication(),"authenticateDetail_inviteFriendsToZajia_done");
                inviteFans();
                // "AAA" is posted right away, and inviteFans' success callback posts it again, so
                // subscribers can receive it twice for one press.
                EventBus.getDefault().post("AAA");
                finish();
                break;
        }
    }

    /**
     * Gathers the ids of every checked bean and posts them with the item id. Replies are shown as
     * toasts and do not change this screen's state.
     */
    private void inviteFans() {
        fansId.clear();
        if (mAdapter == null) {

            // With no adapter the list holds one null, so the uids field is sent as the text
            // "[null]".
            fansId.add(null);
        } else {
            List<MyGuanzuFunsBean.DataBean> mdata = mAdapter.getmData();
            for (MyGuanzuFunsBean.DataBean bean : mdata) {
                if (bean.isChecked()) {
                    fansId.add(bean.getId());
                }
            }
        }

        //邀请粉丝参与砸价
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", thingid);
        // uids is the List's toString text, not a JSON array. For example, ids "12" and "34"
        // become the string "[12, 34]".
        jsonObject.put("uids", fansId.toString());
        OkGo.post("http://www.app.example/mobile/appraisalResell?a=reselloffer")
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        // Only status "0" counts as success. Its data may carry an integral_remark
                        // that is shown to the user.
                        if (("0").equals(status)) {
                             bindBeanInter = new Gson().fromJson(s, BindBeanInter.class);
                            BindBeanInter.DataBean bindbean = bindBeanInter.getData();
                            if (TextUtils.isEmpty(bindbean.getIntegral_remark())) {
                                ToastUtils.showToast(InviteActivity.this, "出价成功");
                                EventBus.getDefault().post("AAA");
                            } else {
                                // A non-empty remark is shown twice: once alone through the
                                // application context, and once appended to the success text.
                                String tisi = bindbean.getIntegral_remark();
                                ToastUtils.showToast(getApplication(), tisi);
                                ToastUtils.showToast(InviteActivity.this, "出价成功"+tisi);
                                EventBus.getDefault().post("AAA");
                            }
                        } else {
                            ToastUtils.showToast(InviteActivity.this, "出价失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(InviteActivity.this, "网络错误");
                    }
                });
    }

    /**
     * Builds a web link to the item page with a fixed title, description and thumbnail, then opens
     * the share panel. The listener below handles start, success, failure and cancel.
     */
    private void go2Share() {
        //匿名内部类
        UMShareListener umShareListener = new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {

                Log.d("plat", "platform" + platform);
                // Runs only after a confirmed share. This request has no tag, unlike the others in
                // this class.
                OkGo.get("http://www.app.example/mobile/task?a=shareTask&type=2")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                String status = JSON.parseObject(s).getString("status");
                                if (status.equals("0")) {

                                    BindBeanInter bindBeanInter = new Gson().fromJson(s, BindBeanInter.class);
                                    BindBeanInter.DataBean bindbean = bindBeanInter.getData();
                                    // An empty remark means no toast. Only a non-empty one is
                                    // shown, after "分享成功".
                                    if (TextUtils.isEmpty(bindbean.getIntegral_remark())) {
                                    } else {
                                        String tisi = bindbean.getIntegral_remark();
                                        // The toast uses MyApplication.context rather than the
                                        // activity, because finish() below closes this screen
                                        // before the reply arrives.
                                        ToastUtils.showToast(MyApplication.context, "分享成功"+tisi);
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                            }
                        });
                // The screen closes right after a successful share, without waiting for the task
                // reply.
                finish();
            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(InviteActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();

                // A null Throwable only skips the log line; the failure toast above still shows.
                if(t!=null){
                    Log.d("throw","throw:"+t.getMessage());
                }

            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(InviteActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();

            }
        };
        // The thumbnail bitmap is decoded again on every share press and stored in bmp.
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.tubiao);
        // The link is the item's page path with thingid appended, so a null id yields a URL ending
        // in "null".
        UMWeb web = new UMWeb("http://www.app.example/platform/wap/appraisalDetail/id/" + thingid);
        web.setTitle("我在示例鉴定平台购买一件藏品，快来帮我砸价！！！砸价有奖励！！！");//标题
        web.setThumb(new UMImage(getApplicationContext(), bmp));  //缩略图
        web.setDescription("示例－文鉴及艺术品交易平台");//描述


        //微信
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }


}
