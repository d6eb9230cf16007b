/*
 * Shows one appraisal post, chosen by the thing_id intent extra, and lets the viewer like it,
 * comment on it, share it, and listen to or pay for expert voice replies. onCreate binds the views
 * and calls CircleAll. CircleAll keeps the response in entity and passes it to setData, which
 * picks widgets by the post's type and status codes and by how many replies exist. Each successful
 * like, comment, delete, free listen or confirmed payment calls CircleAll again, so the screen is
 * rebuilt from a fresh server copy. Paid listening runs produceform, go2Pay, PayActivity, then a
 * CommonTagEvent back to eventPay and changedingdan.
 */
package cn.teltevik.taoguqu.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.circle.adapter.CircleAllPhotoAdapter;
import cn.teltevik.taoguqu.circle.adapter.XiangQinAdapter;
import cn.teltevik.taoguqu.circle.bean.CircleDetailBean;
import cn.teltevik.taoguqu.circle.view.MyListView;
import cn.teltevik.taoguqu.circleexpert.activity.CircleDetailsLookActivity;
import cn.teltevik.taoguqu.circleexpert.activity.CommentActivity;
import cn.teltevik.taoguqu.circleexpert.utils.TimeUtils;
import cn.teltevik.taoguqu.home.activity.FailPayActivity;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.shouye.bean.IsListenBean;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Activity and shared click handler in one class. onClick below serves the like row, the like
 * count, the comment send button and the six voice-like counters that register this activity as
 * their listener. Share, back, avatars, voice buttons and reward icons get their own anonymous
 * listeners inside onCreate and setData. Most fields are view references bound once in onCreate
 * and written again on each setData pass.
 */
public class CircleDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Public and static, so other classes can read it. It has two uses. Posted as a plain String
     * on EventBus, it makes helloEventBus reload the post. Passed to PayActivity as the "tag"
     * extra, it is matched in eventPay so that only payment results tagged with it are handled.
     * Changing the value affects both paths at once.
     */
    public static String TAG = "AAA";
    /**
     * Post id read from the thing_id intent extra in onCreate. The load, comment, like and reload
     * requests all send it, and it is not reassigned after onCreate.
     */
    private String mThing_id;
    private ImageView mCircleAllImg;
    private TextView mCircleAllName;
    private TextView mCircleAllMoshi;
    private TextView mCircleAllPositioning;
    private TextView mCircleAllIntroduction;
    private RecyclerView mCicrcleAllPhoto;
    private TextView mCircleAllTime;
    private ImageView mCicrcleAllZanImg;
    private TextView mCicrcleAllZanNum;
    private ImageView mCicrcleAllPlImg;
    private TextView mCicrcleAllPlNum;
    private ImageView mCicrcleAllSixinImg;
    private TextView mCicrcleAllSixin;
    private LinearLayout mCircleAllZhuantai;
    private ImageView mZhuanjiaExpertImg;
    private TextView mExpertName;
    private TextView mFuYuYue;
    private TextView mFuFuwu;
    private Button mYuyingbt;
    private LinearLayout mTingZan;
    private TextView mSoutingNum;
    private TextView mYuyingZan;
    private TextView mYouName;
    private TextView mYouneirong;
    private MyListView circleMylv;
    private EditText mFabiaoCircleNeirong;
    private Button mCircleFabiao;
    private LinearLayout mFanhuiCircleDetails;
    private ImageView mShareCircle;
    private ImageView mKanzhen;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private LinearLayout ll_one_quick;
    private AppBarLayout mAppbarLayout;
    /**
     * Icon pair for the voice-reply like counter. drawable_zan is used when the first reply's
     * is_likes is "1"; drawable_no is used otherwise or when there are no replies. Bounds are set
     * once in onCreate so that setCompoundDrawables can draw them.
     */
    private Drawable drawable_zan;
    private Drawable drawable_no;
    /**
     * True when the launching intent carried UMeng=true. onDestroy then starts MainActivity before
     * this activity goes away.
     */
    private boolean uMeng;
    /**
     * Latest post data received by CircleAll, taken as the first element of the response's data
     * list. It stays null until the first successful load. The share button checks for null, and
     * listenZan reads its reply list by index.
     */
    private CircleDetailBean.DataEntity entity;
    //播放音乐
    private MediaPlayer player;
    /**
     * Preferences file named "taoguqu". setData reads its userid entry to decide whether the
     * viewer is the poster of a reward-type post.
     */
    private SharedPreferences sp;
    /**
     * Payment serial returned by the appraisallisten request. go2Pay stores it, and changedingdan
     * sends it back once eventPay reports success. It stays null until a paid listen has been
     * ordered in this activity instance.
     */
    private String pay_sn;

    private GoogleApiClient client;


    /**
     * Prepares the player and the like icons, registers for EventBus, binds every view, reads the
     * intent extras and then starts the first load. The load has to come after the bindings,
     * because setData writes into those view fields from the response callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // One MediaPlayer serves both playback paths, playMusic and gotolisten. It is created
        // before any view exists so that no click can reach it before it is set, and it is
        // released in onDestroy.
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // setCompoundDrawables draws a Drawable using the bounds it already has. Each icon
        // therefore gets bounds equal to its minimum size here; a drawable with empty bounds would
        // not appear next to the like count.
        drawable_zan = getResources().getDrawable(R.drawable.dianzan);
        drawable_zan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
        drawable_no = getResources().getDrawable(R.drawable.tingsouzan);
        drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());
        // Paired with unregister in onDestroy. helloEventBus and eventPay both depend on this
        // registration, so it happens before any reload or payment event could be posted for this
        // screen.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_circle_details);
        // The like row and the like count both route through onClick to changeItemZan, which likes
        // the whole post rather than a single reply.
        LinearLayout itemZAN = (LinearLayout) findViewById(R.id.ll_item_zan);
        itemZAN.setOnClickListener(this);
        sp = MyApplication.context.getSharedPreferences("taoguqu", Context.MODE_PRIVATE);
        mCangyouLiuyan = (TextView) findViewById(R.id.cangyou_liuyan);
        mExpertMoshi = (LinearLayout) findViewById(R.id.expert_moshi);
        mCircleAllImg = (ImageView) findViewById(R.id.circle_all_img);
        mCircleAllName = (TextView) findViewById(R.id.circle_all_name);
        mCircleAllMoshi = (TextView) findViewById(R.id.circle_all_moshi);
        mCircleAllPositioning = (TextView) findViewById(R.id.circle_all_positioning);
        mCircleAllIntroduction = (TextView) findViewById(R.id.circle_all_introduction);
        mCicrcleAllPhoto = (RecyclerView) findViewById(R.id.cicrcle_all_photo);
        mCircleAllTime = (TextView) findViewById(R.id.circle_all_time);
        mCicrcleAllZanImg = (ImageView) findViewById(R.id.cicrcle_all_zan_img);
        mCicrcleAllZanNum = (TextView) findViewById(R.id.cicrcle_all_zan_num);
        mCicrcleAllZanNum.setOnClickListener(this);
        mCicrcleAllPlImg = (ImageView) findViewById(R.id.cicrcle_all_pl_img);
        mCicrcleAllPlNum = (TextView) findViewById(R.id.cicrcle_all_pl_num);
        mCicrcleAllSixinImg = (ImageView) findViewById(R.id.cicrcle_all_sixin_img);
        mCicrcleAllSixin = (TextView) findViewById(R.id.cicrcle_all_sixin);
        mCircleAllZhuantai = (LinearLayout) findViewById(R.id.circle_all_zhuantai);
        mZhuanjiaExpertImg = (ImageView) findViewById(R.id.zhuanjia_expert_img);
        mExpertName = (TextView) findViewById(R.id.expert_name);
        mFuYuYue = (TextView) findViewById(R.id.yuyue);
        mFuFuwu = (TextView) findViewById(R.id.fuwu);
        mYuyingbt = (Button) findViewById(R.id.yuyingbt);
        mTingZan = (LinearLayout) findViewById(R.id.ting_zan);
        mSoutingNum = (TextView) findViewById(R.id.souting_num);
        mYuyingZan = (TextView) findViewById(R.id.yuying_zan);
        mYouName = (TextView) findViewById(R.id.you_name);
        mYouneirong = (TextView) findViewById(R.id.youneirong);
        mFabiaoCircleNeirong = (EditText) findViewById(R.id.fabiao_circle_neirong);
        mCircleFabiao = (Button) findViewById(R.id.circle_fabiao);
        mCircleFabiao.setOnClickListener(this);
        mFanhuiCircleDetails = (LinearLayout) findViewById(R.id.fanhui_circle_details);
        mShareCircle = (ImageView) findViewById(R.id.share_circle);
        // The share button is wired here, but what it shares comes from the network. Until entity
        // is set, a click returns without opening the share panel.
        mShareCircle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (entity == null) {
                    return;
                }
                // These callbacks only report the outcome to the user. Success, error and cancel
                // each show a toast that includes the platform name. An error also logs the
                // throwable's message when one is given.
                UMShareListener umShareListener = new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {

                        Log.d("plat", "platform" + platform);

                        Toast.makeText(CircleDetailsActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(CircleDetailsActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                        if (t != null) {
                            Log.d("throw", "throw:" + t.getMessage());
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(CircleDetailsActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
                    }
                };

                // The shared link is a web page for this post, built from its thing_id. The post
                // description becomes the title, and a fixed keyword string becomes the
                // description.
                UMWeb web = new UMWeb("http://www.antique.example/platform/wap/appraisalDetail/id/" + entity.getThing_id());
                web.setTitle(entity.getDesc());//标题
                // The first thumbnail is used as the share image. The post must therefore carry at
                // least one thumb_img entry, or get(0) throws.
                web.setThumb(new UMImage(getApplicationContext(), entity.getThumb_img().get(0)));  //缩略图
                web.setDescription("淘古，古玩，工艺品，收藏爱好, 鉴宝");//描述
                // setDisplayList limits the share panel to the five targets listed. The share SDK
                // reports the result to the listener above through onActivityResult below.
                new ShareAction(CircleDetailsActivity.this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .open();
            }
        });

        circleMylv = (MyListView) findViewById(R.id.circle_mylv);
        mKanzhen = (ImageView) findViewById(R.id.kanzhen);
        ll_one_quick = (LinearLayout) findViewById(R.id.ll_one_quick);
        // The reward-mode groups follow. There are five responder slots (mLlXuans1..5) for
        // viewers, five reward rows (mExpertDashang1..5) for the poster, and five voice rows for
        // ended or offline reward posts.
        mXuanshangMoshi = (LinearLayout) findViewById(R.id.xuanshang_moshi);

        mLlXuans1 = (LinearLayout) findViewById(R.id.ll_xuans_1);
        mZhuanjia1ExpertImg = (ImageView) findViewById(R.id.zhuanjia1_expert_img);
        mExpert1Name = (TextView) findViewById(R.id.expert1_name);
        mLlXuans2 = (LinearLayout) findViewById(R.id.ll_xuans_2);
        mZhuanjia2ExpertImg = (ImageView) findViewById(R.id.zhuanjia2_expert_img);
        mExpert2Name = (TextView) findViewById(R.id.expert2_name);
        mLlXuans3 = (LinearLayout) findViewById(R.id.ll_xuans_3);
        mZhuanjia3ExpertImg = (ImageView) findViewById(R.id.zhuanjia3_expert_img);
        mExpert3Name = (TextView) findViewById(R.id.expert3_name);
        mLlXuans4 = (LinearLayout) findViewById(R.id.ll_xuans_4);
        mZhuanjia4ExpertImg = (ImageView) findViewById(R.id.zhuanjia4_expert_img);
        mExpert4Name = (TextView) findViewById(R.id.expert4_name);
        mLlXuans5 = (LinearLayout) findViewById(R.id.ll_xuans_5);
        mZhuanjia5ExpertImg = (ImageView) findViewById(R.id.zhuanjia5_expert_img);
        mExpert5Name = (TextView) findViewById(R.id.expert5_name);
        mQiangdaNum = (TextView) findViewById(R.id.qiangda_num);
        mQiangdaWeiman = (TextView) findViewById(R.id.qiangda_weiman);
        mLlXsLv = (LinearLayout) findViewById(R.id.ll_xs_lv);
        mXsLv = (RecyclerView) findViewById(R.id.xs_lv);

        mXuanshangDasanghou = (LinearLayout) findViewById(R.id.xuanshang_dasanghou);
        mXuanshangMoshi21 = (LinearLayout) findViewById(R.id.xuanshang_moshi21);
        mLlOne2Quick = (LinearLayout) findViewById(R.id.ll_one2_quick);
        mZhuanjiaExpertImg2 = (ImageView) findViewById(R.id.zhuanjia_expert_img2);
        mExpertName2 = (TextView) findViewById(R.id.expert_name2);
        mYuyingbt2 = (Button) findViewById(R.id.yuyingbt2);
        mTingZan2 = (LinearLayout) findViewById(R.id.ting_zan2);
        mSoutingNum2 = (TextView) findViewById(R.id.souting_num2);
        mYuyingZan2 = (TextView) findViewById(R.id.yuying_zan2);
        mXuanshangMoshi3 = (LinearLayout) findViewById(R.id.xuanshang_moshi3);
        mLlOne3Quick = (LinearLayout) findViewById(R.id.ll_one3_quick);
        mZhuanjiaExpertImg3 = (ImageView) findViewById(R.id.zhuanjia_expert_img3);
        mExpertName3 = (TextView) findViewById(R.id.expert_name3);
        mYuyingbt3 = (Button) findViewById(R.id.yuyingbt3);
        mTingZan3 = (LinearLayout) findViewById(R.id.ting_zan3);
        mSoutingNum3 = (TextView) findViewById(R.id.souting_num3);
        mYuyingZan3 = (TextView) findViewById(R.id.yuying_zan3);
        mXuanshangMoshi4 = (LinearLayout) findViewById(R.id.xuanshang_moshi4);
        mLlOne4Quick = (LinearLayout) findViewById(R.id.ll_one4_quick);
        mZhuanjiaExpertImg4 = (ImageView) findViewById(R.id.zhuanjia_expert_img4);
        mExpertName4 = (TextView) findViewById(R.id.expert_name4);
        mYuyingbt4 = (Button) findViewById(R.id.yuyingbt4);
        mTingZan4 = (LinearLayout) findViewById(R.id.ting_zan4);
        mSoutingNum4 = (TextView) findViewById(R.id.souting_num4);
        mYuyingZan4 = (TextView) findViewById(R.id.yuying_zan4);
        mXuanshangMoshi5 = (LinearLayout) findViewById(R.id.xuanshang_moshi5);
        mLlOne5Quick = (LinearLayout) findViewById(R.id.ll_one5_quick);
        mZhuanjiaExpertImg5 = (ImageView) findViewById(R.id.zhuanjia_expert_img5);
        mExpertName5 = (TextView) findViewById(R.id.expert_name5);
        mTingZan5 = (LinearLayout) findViewById(R.id.ting_zan5);
        mSoutingNum5 = (TextView) findViewById(R.id.souting_num5);
        mYuyingZan5 = (TextView) findViewById(R.id.yuying_zan5);
        mYuyingbt5 = (Button) findViewById(R.id.yuyingbt5);
        mExpertZt = (LinearLayout) findViewById(R.id.expert_zt);
        mExpertDashang1 = (LinearLayout) findViewById(R.id.expert_dashang1);
        mExpertDimage1 = (ImageView) findViewById(R.id.expert_dimage1);
        mExpertDname1 = (TextView) findViewById(R.id.expert_dname1);
        mBq1 = (ImageView) findViewById(R.id.bq1);
        mDyuyingbt1 = (Button) findViewById(R.id.dyuyingbt1);
        mDashang1 = (ImageView) findViewById(R.id.dashang1);
        mExpertDashang2 = (LinearLayout) findViewById(R.id.expert_dashang2);
        mExpertDimage2 = (ImageView) findViewById(R.id.expert_dimage2);
        mExpertDname2 = (TextView) findViewById(R.id.expert_dname2);
        mBq2 = (ImageView) findViewById(R.id.bq2);
        mDyuyingbt2 = (Button) findViewById(R.id.dyuyingbt2);
        mDashang2 = (ImageView) findViewById(R.id.dashang2);
        mExpertDashang3 = (LinearLayout) findViewById(R.id.expert_dashang3);
        mExpertDimage3 = (ImageView) findViewById(R.id.expert_dimage3);
        mExpertDname3 = (TextView) findViewById(R.id.expert_dname3);
        mBq3 = (ImageView) findViewById(R.id.bq3);
        mDyuyingbt3 = (Button) findViewById(R.id.dyuyingbt3);
        mDashang3 = (ImageView) findViewById(R.id.dashang3);
        mExpertDashang4 = (LinearLayout) findViewById(R.id.expert_dashang4);
        mExpertDimage4 = (ImageView) findViewById(R.id.expert_dimage4);
        mExpertDname4 = (TextView) findViewById(R.id.expert_dname4);
        mBq4 = (ImageView) findViewById(R.id.bq4);
        mDyuyingbt4 = (Button) findViewById(R.id.dyuyingbt4);
        mDashang4 = (ImageView) findViewById(R.id.dashang4);
        mExpertDashang5 = (LinearLayout) findViewById(R.id.expert_dashang5);
        mExpertDimage5 = (ImageView) findViewById(R.id.expert_dimage5);
        mExpertDname5 = (TextView) findViewById(R.id.expert_dname5);
        mBq5 = (ImageView) findViewById(R.id.bq5);
        mDyuyingbt5 = (Button) findViewById(R.id.dyuyingbt5);
        mDashang5 = (ImageView) findViewById(R.id.dashang5);

        mXuanshangDasanghou = (LinearLayout) findViewById(R.id.xuanshang_dasanghou);
        mXuanshangMoshi21 = (LinearLayout) findViewById(R.id.xuanshang_moshi21);
        mLlOne2Quick = (LinearLayout) findViewById(R.id.ll_one2_quick);
        mZhuanjiaExpertImg2 = (ImageView) findViewById(R.id.zhuanjia_expert_img2);
        mExpertName2 = (TextView) findViewById(R.id.expert_name2);
        mYuyingbt2 = (Button) findViewById(R.id.yuyingbt2);
        mTingZan2 = (LinearLayout) findViewById(R.id.ting_zan2);
        mSoutingNum2 = (TextView) findViewById(R.id.souting_num2);
        mYuyingZan2 = (TextView) findViewById(R.id.yuying_zan2);
        mXuanshangMoshi3 = (LinearLayout) findViewById(R.id.xuanshang_moshi3);
        mLlOne3Quick = (LinearLayout) findViewById(R.id.ll_one3_quick);
        mZhuanjiaExpertImg3 = (ImageView) findViewById(R.id.zhuanjia_expert_img3);
        mExpertName3 = (TextView) findViewById(R.id.expert_name3);
        mYuyingbt3 = (Button) findViewById(R.id.yuyingbt3);
        mTingZan3 = (LinearLayout) findViewById(R.id.ting_zan3);
        mSoutingNum3 = (TextView) findViewById(R.id.souting_num3);
        mYuyingZan3 = (TextView) findViewById(R.id.yuying_zan3);
        mXuanshangMoshi4 = (LinearLayout) findViewById(R.id.xuanshang_moshi4);
        mLlOne4Quick = (LinearLayout) findViewById(R.id.ll_one4_quick);
        mZhuanjiaExpertImg4 = (ImageView) findViewById(R.id.zhuanjia_expert_img4);
        mExpertName4 = (TextView) findViewById(R.id.expert_name4);
        mYuyingbt4 = (Button) findViewById(R.id.yuyingbt4);
        mTingZan4 = (LinearLayout) findViewById(R.id.ting_zan4);
        mSoutingNum4 = (TextView) findViewById(R.id.souting_num4);
        mYuyingZan4 = (TextView) findViewById(R.id.yuying_zan4);
        mXuanshangMoshi5 = (LinearLayout) findViewById(R.id.xuanshang_moshi5);
        mLlOne5Quick = (LinearLayout) findViewById(R.id.ll_one5_quick);
        mZhuanjiaExpertImg5 = (ImageView) findViewById(R.id.zhuanjia_expert_img5);
        mExpertName5 = (TextView) findViewById(R.id.expert_name5);
        mTingZan5 = (LinearLayout) findViewById(R.id.ting_zan5);
        mSoutingNum5 = (TextView) findViewById(R.id.souting_num5);
        mYuyingZan5 = (TextView) findViewById(R.id.yuying_zan5);
        mYuyingbt5 = (Button) findViewById(R.id.yuyingbt5);

        // The voice-row group suffixed 1 is bound last. In the ended and offline reward branches
        // it shows the fifth reply (index 4), while the group built on mXuanshangMoshi21 shows the
        // first.
        mXuanshangMoshi1 = (LinearLayout) findViewById(R.id.xuanshang_moshi1);
        mLlOne1Quick = (LinearLayout) findViewById(R.id.ll_one1_quick);
        mZhuanjiaExpertImg1 = (ImageView) findViewById(R.id.zhuanjia_expert_img1);
        mExpertName1 = (TextView) findViewById(R.id.expert_name1);
        mYuyingbt1 = (Button) findViewById(R.id.yuyingbt1);
        mTingZan1 = (LinearLayout) findViewById(R.id.ting_zan1);
        mSoutingNum1 = (TextView) findViewById(R.id.souting_num1);
        mYuyingZan1 = (TextView) findViewById(R.id.yuying_zan1);


        // If this extra is missing or empty, CircleAll skips the request and the screen keeps its
        // layout defaults.
        mThing_id = getIntent().getStringExtra("thing_id");
        uMeng = getIntent().getBooleanExtra("UMeng", false);

        // init only attaches the back button. CircleAll then starts the asynchronous load, and
        // setData fills the views once the response arrives.
        init();
        CircleAll(mThing_id);
        // The comment count opens CommentActivity with the same thing_id. This path does not check
        // whether the user is logged in.
        mCicrcleAllPlNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApplication.getContexts(), CommentActivity.class);
                intent.putExtra("thing_id", mThing_id);
                startActivity(intent);
            }
        });


        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    private TextView mCangyouLiuyan;
    private LinearLayout mExpertMoshi;
    private LinearLayout mXuanshangMoshi;
    private LinearLayout mLlXuans1;
    private ImageView mZhuanjia1ExpertImg;
    private TextView mExpert1Name;
    private LinearLayout mLlXuans2;
    private ImageView mZhuanjia2ExpertImg;
    private TextView mExpert2Name;
    private LinearLayout mLlXuans3;
    private ImageView mZhuanjia3ExpertImg;
    private TextView mExpert3Name;
    private LinearLayout mLlXuans4;
    private ImageView mZhuanjia4ExpertImg;
    private TextView mExpert4Name;
    private LinearLayout mLlXuans5;
    private ImageView mZhuanjia5ExpertImg;
    private TextView mExpert5Name;
    private Button mYuyingbt1;
    private LinearLayout mTingZan1;
    private TextView mSoutingNum1;
    private TextView mYuyingZan1;
    private TextView mQiangdaNum;
    private TextView mQiangdaWeiman;
    private LinearLayout mLlXsLv;
    private RecyclerView mXsLv;
    private LinearLayout mXuanshangDasanghou;
    private LinearLayout mLlOne2Quick;
    private ImageView mZhuanjiaExpertImg2;
    private TextView mExpertName2;
    private Button mYuyingbt2;
    private LinearLayout mTingZan2;
    private TextView mSoutingNum2;
    private TextView mYuyingZan2;
    private LinearLayout mXuanshangMoshi21;
    private LinearLayout mLlOne3Quick;
    private ImageView mZhuanjiaExpertImg3;
    private TextView mExpertName3;
    private Button mYuyingbt3;
    private LinearLayout mTingZan3;
    private TextView mSoutingNum3;
    private TextView mYuyingZan3;
    private LinearLayout mXuanshangMoshi3;
    private LinearLayout mLlOne4Quick;
    private ImageView mZhuanjiaExpertImg4;
    private TextView mExpertName4;
    private Button mYuyingbt4;
    private LinearLayout mTingZan4;
    private TextView mSoutingNum4;
    private TextView mYuyingZan4;
    private LinearLayout mXuanshangMoshi4;
    private LinearLayout mLlOne5Quick;
    private ImageView mZhuanjiaExpertImg5;
    private TextView mExpertName5;
    private LinearLayout mTingZan5;
    private TextView mSoutingNum5;
    private TextView mYuyingZan5;
    private Button mYuyingbt5;
    private LinearLayout mXuanshangMoshi5;
    private LinearLayout mXuanshangMoshi1;
    private LinearLayout mLlOne1Quick;
    private ImageView mZhuanjiaExpertImg1;
    private TextView mExpertName1;
    private LinearLayout mExpertZt;
    private LinearLayout mExpertDashang1;
    private ImageView mExpertDimage1;
    private TextView mExpertDname1;
    private Button mDyuyingbt1;
    private ImageView mDashang1;
    private LinearLayout mExpertDashang2;
    private ImageView mExpertDimage2;
    private TextView mExpertDname2;
    private Button mDyuyingbt2;
    private ImageView mDashang2;
    private LinearLayout mExpertDashang3;
    private ImageView mExpertDimage3;
    private TextView mExpertDname3;
    private ImageView mBq1;
    private ImageView mBq2;
    private ImageView mBq3;
    private Button mDyuyingbt3;
    private ImageView mDashang3;
    private LinearLayout mExpertDashang4;
    private ImageView mExpertDimage4;
    private TextView mExpertDname4;
    private ImageView mBq4;
    private Button mDyuyingbt4;
    private ImageView mDashang4;
    private LinearLayout mExpertDashang5;
    private ImageView mExpertDimage5;
    private TextView mExpertDname5;
    private ImageView mBq5;
    private Button mDyuyingbt5;
    private ImageView mDashang5;
    /**
     * Index into entity's appraisal_reply list, set by onClick just before it calls listenZan. It
     * is -1 until a voice-like counter has been tapped.
     */
    int position = -1;

    /**
     * Attaches the back control, which simply finishes the activity. Any onDestroy work, including
     * the MainActivity launch for UMeng entries, follows from that.
     */
    private void init() {
        mFanhuiCircleDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * The share SDK's external screens return their results here. Forwarding them to UMShareAPI
     * lets the SDK call the UMShareListener built in the share click handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*完成回调*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Plays or stops a voice reply for the poster's reward rows, without first asking the server
     * whether the user may listen. The work runs on an RxJava io thread because prepare blocks
     * while the source loads. The body is synchronized on the activity so that it cannot overlap
     * the release in onDestroy.
     */
    private void playMusic(String voice) {
        Observable.just(voice)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        synchronized (CircleDetailsActivity.this) {
                            // Acts as a toggle. A tap while nothing plays loads and starts the
                            // given voice; a tap while something plays stops it, whatever URL was
                            // passed.
                            if (player != null && !player.isPlaying()) {
                                try {
                                    // reset returns the player to the idle state that
                                    // setDataSource requires, whether an earlier clip finished,
                                    // was stopped or failed.
                                    player.reset();
                                    player.setDataSource(s);
                                    player.prepare();
                                    player.start();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // After a failed load the player is reset again, so the next
                                    // tap starts from idle rather than from an error state.
                                    player.reset();
                                }
                            } else {
                                player.pause();
                                player.stop();
                            }
                        }
                    }
                });


    }

    /**
     * Loads one post and renders it. The request is tagged with the activity, so onDestroy cancels
     * it if it is still pending. The response is parsed with Gson into CircleDetailBean. A status
     * other than "0" shows the server's error field; otherwise the first data entry is stored in
     * entity and passed to setData. Every like, comment, delete, listen and payment success calls
     * this again to refresh the whole screen.
     */
    private void CircleAll(String thing_id) {
        String url = "http://www.antique.example/mobile/appraisal?a=getappraisal";
        // The id goes in as a one-element list through addUrlParams and is sent as the thing_id
        // query parameter.
        List list = new ArrayList();
        list.add(thing_id);
        if (!StringUtils.isEmpty(thing_id)) {
            OkGo.get(url).tag(this)
                    .addUrlParams("thing_id", list)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            CircleDetailBean all = gson.fromJson(s, CircleDetailBean.class);
                            if (!"0".equals(all.getStatus())) {
                                ToastUtils.showToast(MyApplication.context, JSON.parseObject(s).getString("error"));
                                return;
                            }
                            // Only the first element is used. An empty list that comes with status
                            // "0" makes get(0) throw inside the callback.
                            List<CircleDetailBean.DataEntity> circleBeen = all.getData();
                            //保存数据
                            entity = circleBeen.get(0);
                            //加载显示
                            setData(entity);
                        }

                        // Network failures go to the base callback only. No message is shown, and
                        // the screen keeps whatever it showed before.
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });
        }
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(String message) {
        // Reloads only when the posted String equals TAG; other String events on the bus are
        // ignored. The handler runs on the main thread, which the view updates in setData need.
        if (message.equals(TAG)) {
            CircleAll(mThing_id);
        }
    }

    /**
     * Renders a post into the views. Parts common to every post come first: author header, photo
     * grid, text, counters, comment list, verdict badge and like icons. Nested branches then
     * choose widgets by type ("0", "3", "4", "5"), by status ("1" to "4"), and for reward posts by
     * the number of replies, up to five. The method runs again after each reload and only touches
     * the views each branch names. A view a branch leaves alone keeps the visibility, text and
     * listener it got from the layout or an earlier call.
     */
    private void setData(final CircleDetailBean.DataEntity dataEntity) {

        mCircleAllName.setText(dataEntity.getVip_name());
        Glide.with(getApplicationContext())
                .load(dataEntity.getUser_img())
                .transform(new GlideCircleTransform(this))
                .error(R.drawable.zhuanjia)
                .into(mCircleAllImg);

        // Tapping the author avatar opens GeRenzhuyeActivity for the poster's vip_id.
        mCircleAllImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApplication.context, GeRenzhuyeActivity.class);
                intent.putExtra("user_id", dataEntity.getVip_id());
                startActivity(intent);
            }
        });
        // A new three-column grid manager and a new adapter are installed on each call, so a
        // reload replaces the photo list rather than adding to it.
        mCicrcleAllPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        final List<String> imgList = dataEntity.getImg();
        List<String> imgLists = dataEntity.getThumb_img();

        CircleAllPhotoAdapter mAdapter = new CircleAllPhotoAdapter(this, imgLists);
        mCicrcleAllPhoto.setAdapter(mAdapter);
        // The grid shows thumb_img, but a tap opens the full img list at the same index, so the
        // two lists are expected to be in the same order. A new ArrayList copy is made because
        // imageBrower puts an ArrayList into the intent.
        mAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ArrayList list = new ArrayList<>(imgList);
                imageBrower(position, list);
            }
        });
        mCircleAllIntroduction.setText(dataEntity.getDesc());
        // Counts are shown exactly as the server sends them, after a fixed label. For example,
        // evalu_num 12 gives the comment label followed by 12.
        mCicrcleAllPlNum.setText("评论" + dataEntity.getEvalu_num());
        mCicrcleAllZanNum.setText("赞" + dataEntity.getLikes_num());

        List<CircleDetailBean.DataEntity.AppraisalReplyEntity> appraisalReplyEntities = dataEntity.getAppraisal_reply();
        List<CircleDetailBean.DataEntity.ThingEvaluEntity> evaluEntityList = dataEntity.getThing_evalu();
        // Comments are rebound on every render, but the item click is attached only when at least
        // one comment exists.
        circleMylv.setAdapter(new XiangQinAdapter(this, evaluEntityList));


        if (evaluEntityList.size() > 0) {
            circleMylv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only a comment's author may delete it. The tapped item's vip_id is compared
                    // with the current user's id from CheckLoadUtil. On a match the window is
                    // dimmed to 0.5 and the delete popup opens; other taps do nothing.
                    CircleDetailBean.DataEntity.ThingEvaluEntity entity = (CircleDetailBean.DataEntity.ThingEvaluEntity) parent.getAdapter().getItem(position);
                    String vip_id = entity.getVip_id();
                    String getid = CheckLoadUtil.getid(CircleDetailsActivity.this.getApplication());
                    if (vip_id.equals(getid)) {
                        backgroundAlpha(0.5f);
                        showPop(entity.getId());
                    }

                }
            });
        }

        // An ended post shows a verdict badge chosen from the first reply's result_type: "1" gives
        // kanzhen, "2" kanjia and "3" cunyi. Any other value leaves mKanzhen unchanged. The branch
        // reads get(0), so status "3" assumes at least one reply exists.
        if (dataEntity.getStatus().equals("3")) {
            if (appraisalReplyEntities.get(0).getResult_type().equals("1")) {
                ImageLoad.loadPic(R.drawable.kanzhen, mKanzhen);
            } else if (appraisalReplyEntities.get(0).getResult_type().equals("2")) {
                ImageLoad.loadPic(R.drawable.kanjia, mKanzhen);

            } else if (appraisalReplyEntities.get(0).getResult_type().equals("3")) {
                ImageLoad.loadPic(R.drawable.cunyi, mKanzhen);

            }
        }

        // Shows the first reply's listen_num, or "0" when there are no replies.
        if (dataEntity.getAppraisal_reply().size() > 0) {
            mSoutingNum.setText(dataEntity.getAppraisal_reply().get(0).getListen_num());
        } else {
            mSoutingNum.setText("0");
        }

        // Reads the entity field rather than the parameter; when setData is called from CircleAll
        // both refer to the same object. is_likes "1" shows dzo, and any other value shows dz.
        String is_likes = entity.getIs_likes();
        mCicrcleAllZanImg.setImageResource(is_likes.equals("1") ? R.drawable.dzo : R.drawable.dz);
        if (dataEntity.getAppraisal_reply().size() > 0) {
            mYuyingZan.setText("" + dataEntity.getAppraisal_reply().get(0).getLikes_num());
        } else {
            mYuyingZan.setText("0");
        }
        if (dataEntity.getAppraisal_reply().size() > 0) {
            // The voice-like counter gets drawable_zan only when the first reply's is_likes is
            // "1". Any other value, or an empty reply list, gets drawable_no.
            Drawable drawable = dataEntity.getAppraisal_reply().get(0).getIs_likes().equals("1") ? drawable_zan : drawable_no;
            mYuyingZan.setCompoundDrawables(null, drawable, null, null);
        } else {
            mYuyingZan.setCompoundDrawables(null, drawable_no, null, null);
        }
        // A tap on this counter goes to onClick, which sets position to 0 and calls listenZan for
        // the first reply.
        mYuyingZan.setOnClickListener(this);
        // One-to-one posts use the single expert row ll_one_quick for every status. What changes
        // between statuses is which of the two service texts and the voice widgets are visible.
        if (dataEntity.getType().equals("0")) { //一对一
            mCircleAllMoshi.setText("1v1");
            // While the post is open, the expert's avatar and name show together with mFuYuYue.
            // The voice button, like counter and reward panel are hidden, and no avatar click is
            // attached.
            if (dataEntity.getStatus().equals("1")) { //抢单中
                ll_one_quick.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext())
                        .load(dataEntity.getHeadimg())
                        .transform(new GlideCircleTransform(this))
                        .into(mZhuanjiaExpertImg);
                mExpertName.setText(dataEntity.getExpert_name());
                mFuYuYue.setVisibility(View.VISIBLE);
                mFuFuwu.setVisibility(View.GONE);
                mYuyingbt.setVisibility(View.GONE);
                mXuanshangMoshi.setVisibility(View.GONE);
                mTingZan.setVisibility(View.GONE);
            } else if (dataEntity.getStatus().equals("2")) {//已选中
                // Once an expert is selected, mFuFuwu replaces mFuYuYue, and the avatar opens
                // NewExpertDelActivity for expert_id.
                ll_one_quick.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext())
                        .load(dataEntity.getHeadimg())
                        .transform(new GlideCircleTransform(this))
                        .into(mZhuanjiaExpertImg);
                mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                        intent.putExtra("id", dataEntity.getExpert_id());
                        startActivity(intent);
                    }
                });
                mExpertName.setText(dataEntity.getExpert_name());
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.VISIBLE);
                mYuyingbt.setVisibility(View.GONE);
                mTingZan.setVisibility(View.GONE);
                mXuanshangMoshi.setVisibility(View.GONE);
            } else if (dataEntity.getStatus().equals("3")) { //已结束
                ll_one_quick.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext())
                        .load(dataEntity.getHeadimg())
                        .transform(new GlideCircleTransform(this))
                        .into(mZhuanjiaExpertImg);
                mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                        intent.putExtra("id", dataEntity.getExpert_id());
                        startActivity(intent);
                    }
                });
                mExpertName.setText(dataEntity.getExpert_name());
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.GONE);
                // An ended post shows the voice button and its like counter. The button's label
                // and action depend on the first reply's is_listen. A value of 1 means the user
                // may already listen; any other value means the listen must be ordered first.
                mYuyingbt.setVisibility(View.VISIBLE);
                mTingZan.setVisibility(View.VISIBLE);
                mXuanshangMoshi.setVisibility(View.GONE);
                //是否是偷偷听
                if (dataEntity.getAppraisal_reply().get(0).getIs_listen() == 1) {
                    // For a reply that is already unlocked, the button shows the clip length
                    // formatted by TimeUtils.getMinAndSec.
                    String voice_length = dataEntity.getAppraisal_reply().get(0).getVoice_length();
                    mYuyingbt.setText(TimeUtils.getMinAndSec(voice_length));
                    mYuyingbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logged-in users go through checkLisenerful, which asks the server
                            // again before playing. Other users are sent to LoginActivity.
                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                checkLisenerful(dataEntity.getAppraisal_reply().get(0).getId(),
                                        dataEntity.getAppraisal_reply().get(0).getVoice());
                            } else {
                                Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                startActivity(intent);
                            }

                        }
                    });
                } else {
                    mYuyingbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // produceform orders the listen for this reply at its listen_price. A
                            // price of "0.00" only refreshes the post; any other price leads on to
                            // payment.
                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                produceform(dataEntity.getAppraisal_reply().get(0).getId(),
                                        dataEntity.getAppraisal_reply().get(0).getListen_price());
                            } else {
                                Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    String listen_price = dataEntity.getAppraisal_reply().get(0).getListen_price();
                    // Prices are compared as exact strings, so only "0.00" shows the free label.
                    // Any other text is shown as the amount followed by the paid label.
                    if (listen_price.equals("0.00")) {
                        mYuyingbt.setText("限时免费听");
                    } else {
                        mYuyingbt.setText(listen_price + "元偷偷听");
                    }
                }
            } else if (dataEntity.getStatus().equals("4")) {//线下
                // The offline status repeats the ended layout with two differences: no avatar
                // click is attached, and the unlocked play button calls checkLisenerful without a
                // login check.
                ll_one_quick.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext())
                        .load(dataEntity.getHeadimg())
                        .transform(new GlideCircleTransform(this))
                        .into(mZhuanjiaExpertImg);
                mExpertName.setText(dataEntity.getExpert_name());
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.GONE);
                mYuyingbt.setVisibility(View.VISIBLE);
                mTingZan.setVisibility(View.VISIBLE);
                mXuanshangMoshi.setVisibility(View.GONE);
                if (dataEntity.getAppraisal_reply().get(0).getIs_listen() == 1) {
                    String voice_length = dataEntity.getAppraisal_reply().get(0).getVoice_length();
                    mYuyingbt.setText(TimeUtils.getMinAndSec(voice_length));
                    mYuyingbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkLisenerful(dataEntity.getAppraisal_reply().get(0).getId(),
                                    dataEntity.getAppraisal_reply().get(0).getVoice());
                        }
                    });
                } else {
                    mYuyingbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                produceform(dataEntity.getAppraisal_reply().get(0).getId(),
                                        dataEntity.getAppraisal_reply().get(0).getListen_price());
                            } else {
                                Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    String listen_price = dataEntity.getAppraisal_reply().get(0).getListen_price();
                    if (listen_price.equals("0.00")) {
                        mYuyingbt.setText("限时免费听");
                    } else {
                        mYuyingbt.setText(listen_price + "元偷偷听");
                    }
                }
            }
        } else if (dataEntity.getType().equals("3")) {//抢单
            // Grab-order posts. Their status branches show or hide the expert avatar and name
            // directly instead of relying only on ll_one_quick.
            mCircleAllMoshi.setText("抢单");
            if (dataEntity.getStatus().equals("1")) {//抢单中
                // Open grab orders hide every expert and reward widget, including
                // mCircleAllZhuantai and the reward strip.
                mXuanshangDasanghou.setVisibility(View.GONE);
                mZhuanjiaExpertImg.setVisibility(View.GONE);
                mExpertName.setVisibility(View.GONE);
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.GONE);
                mCircleAllZhuantai.setVisibility(View.GONE);
                mXuanshangMoshi.setVisibility(View.GONE);
            } else if (dataEntity.getStatus().equals("2")) {
                // A selected grab order hides ll_one_quick, the voice widgets and the reward
                // widgets. It shows the avatar, name and mFuFuwu, and the avatar opens the
                // expert's detail page.
                ll_one_quick.setVisibility(View.GONE);
                mYuyingbt.setVisibility(View.GONE);
                mTingZan.setVisibility(View.GONE);
                mXuanshangMoshi.setVisibility(View.GONE);
                mZhuanjiaExpertImg.setVisibility(View.VISIBLE);
                mExpertName.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext())
                        .load(dataEntity.getHeadimg())
                        .transform(new GlideCircleTransform(this))
                        .into(mZhuanjiaExpertImg);
                mExpertName.setText(dataEntity.getExpert_name());
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.VISIBLE);
                mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                        intent.putExtra("id", dataEntity.getExpert_id());
                        startActivity(intent);
                    }
                });

            } else if (dataEntity.getStatus().equals("4")) {//线下
                // Offline grab orders, and the ended ones in the status "3" branch below, show the
                // same widget set: expert row, avatar, name, voice button and like counter, with
                // both service texts hidden.
                mXuanshangMoshi.setVisibility(View.GONE);
                ll_one_quick.setVisibility(View.VISIBLE);
                mTingZan.setVisibility(View.VISIBLE);
                mZhuanjiaExpertImg.setVisibility(View.VISIBLE);
                mExpertName.setVisibility(View.VISIBLE);
                mYuyingbt.setVisibility(View.VISIBLE);
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.GONE);
                Glide.with(getApplicationContext())
                        .load(dataEntity.getHeadimg())
                        .transform(new GlideCircleTransform(this))
                        .into(mZhuanjiaExpertImg);
                mExpertName.setText(dataEntity.getExpert_name());
                mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                        intent.putExtra("id", dataEntity.getExpert_id());
                        startActivity(intent);
                    }
                });
                // The unlocked case plays through checkLisenerful, with no login check on this
                // path.
                if (dataEntity.getAppraisal_reply().get(0).getIs_listen() == 1) {
                    String voice_length = dataEntity.getAppraisal_reply().get(0).getVoice_length();
                    mYuyingbt.setText(TimeUtils.getMinAndSec(voice_length));
                    mYuyingbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkLisenerful(dataEntity.getAppraisal_reply().get(0).getId(),
                                    dataEntity.getAppraisal_reply().get(0).getVoice());
                        }
                    });
                } else {
                    String listen_price = dataEntity.getAppraisal_reply().get(0).getListen_price();
                    // An exact "0.00" price gets the free label and a listener that calls
                    // produceform. produceform then reloads the post instead of opening payment.
                    if (listen_price.equals("0.00")) {
                        //免费听
                        mYuyingbt.setText("限时免费听");
                        mYuyingbt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                produceform(dataEntity.getAppraisal_reply().get(0).getId(),
                                        dataEntity.getAppraisal_reply().get(0).getListen_price());
                            }
                        });
                    } else {
                        mYuyingbt.setText(listen_price + "元偷偷听");
                    }

                }
            } else if (dataEntity.getStatus().equals("3")) {
                // Ended grab orders use the same widget set and the same listen handling as the
                // offline branch above.
                mXuanshangMoshi.setVisibility(View.GONE);
                ll_one_quick.setVisibility(View.VISIBLE);
                mTingZan.setVisibility(View.VISIBLE);
                mZhuanjiaExpertImg.setVisibility(View.VISIBLE);
                mExpertName.setVisibility(View.VISIBLE);
                mYuyingbt.setVisibility(View.VISIBLE);
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.GONE);
                Glide.with(getApplicationContext())
                        .load(dataEntity.getHeadimg())
                        .transform(new GlideCircleTransform(this))
                        .into(mZhuanjiaExpertImg);
                mExpertName.setText(dataEntity.getExpert_name());
                mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                        intent.putExtra("id", dataEntity.getExpert_id());
                        startActivity(intent);
                    }
                });
                if (dataEntity.getAppraisal_reply().get(0).getIs_listen() == 1) {
                    String voice_length = dataEntity.getAppraisal_reply().get(0).getVoice_length();
                    mYuyingbt.setText(TimeUtils.getMinAndSec(voice_length));
                    mYuyingbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkLisenerful(dataEntity.getAppraisal_reply().get(0).getId(),
                                    dataEntity.getAppraisal_reply().get(0).getVoice());
                        }
                    });
                } else {
                    String listen_price = dataEntity.getAppraisal_reply().get(0).getListen_price();
                    if (listen_price.equals("0.00")) {
                        //免费听
                        mYuyingbt.setText("限时免费听");
                        mYuyingbt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                produceform(dataEntity.getAppraisal_reply().get(0).getId(),
                                        dataEntity.getAppraisal_reply().get(0).getListen_price());
                            }
                        });
                    } else {
                        mYuyingbt.setText(listen_price + "元偷偷听");
                    }

                }

            }
        } else if (dataEntity.getType().equals("5")) {//晒宝
            // Show-off posts have no expert, so the avatar, name, both service texts and the
            // reward panel are hidden.
            mCircleAllMoshi.setText("晒宝");
            mZhuanjiaExpertImg.setVisibility(View.GONE);
            mExpertName.setVisibility(View.GONE);
            mFuYuYue.setVisibility(View.GONE);
            mFuFuwu.setVisibility(View.GONE);
            mXuanshangMoshi.setVisibility(View.GONE);
        } else if (dataEntity.getType().equals("4")) {//悬赏

            // Reward posts can have up to five expert replies. The views for each reply are chosen
            // by its index in appraisal_reply.
            mCircleAllMoshi.setText("悬赏");
            if (dataEntity.getStatus().equals("1")) {//抢答中
                // While answers are still being collected, every expert widget and the reward
                // panel stay hidden.
                ll_one_quick.setVisibility(View.GONE);
                mZhuanjiaExpertImg.setVisibility(View.GONE);
                mExpertName.setVisibility(View.GONE);
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.GONE);
                mXuanshangMoshi.setVisibility(View.GONE);
            } else if (dataEntity.getStatus().equals("2")) {//已选中
                // Selected reward posts look different depending on the viewer. When the stored
                // userid equals the poster's vip_id, the poster sees mExpertZt with a reward
                // button for each reply. Everyone else sees the responder strip mXuanshangMoshi.
                if (sp.getString("userid", "").equals(dataEntity.getVip_id())) {
                    mXuanshangMoshi.setVisibility(View.GONE);
                    ll_one_quick.setVisibility(View.GONE);
                    mExpertZt.setVisibility(View.VISIBLE);
                    // The cases have no break until case 1, so control falls through. With 3
                    // replies it enters case 3 and fills rows 3, 2 and 1 in turn; row k always
                    // shows reply index k-1. A count of 0 or more than 5 matches no case and
                    // leaves every row unchanged.
                    switch (dataEntity.getAppraisal_reply().size()) {
                        case 5:
                            mExpertDashang5.setVisibility(View.VISIBLE);
                            mExpertDname5.setText(dataEntity.getAppraisal_reply().get(4).getExpert_name());
                            Glide.with(this)
                                    .load(dataEntity.getAppraisal_reply().get(4).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mExpertDimage5);
                            // Each row's badge uses that reply's result_type with the same mapping
                            // as the page badge: "1", "2" and "3" pick kanzhen, kanjia and cunyi.
                            if (dataEntity.getAppraisal_reply().get(4).getResult_type().equals("1")) {
                                ImageLoad.loadPic(R.drawable.kanzhen, mBq5);
                            } else if (dataEntity.getAppraisal_reply().get(4).getResult_type().equals("2")) {
                                ImageLoad.loadPic(R.drawable.kanjia, mBq5);
                            } else if (dataEntity.getAppraisal_reply().get(4).getResult_type().equals("3")) {
                                ImageLoad.loadPic(R.drawable.cunyi, mBq5);
                            }
                            mDyuyingbt5.setText(TimeUtils.getMinAndSec(dataEntity.getAppraisal_reply().get(4).getVoice_length()));
                            // The poster's voice buttons call playMusic directly, without the
                            // islisten check used elsewhere. Only the login state is checked.
                            mDyuyingbt5.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                        playMusic(dataEntity.getAppraisal_reply().get(4).getVoice());
                                    } else {
                                        Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                            // Each case reassigns the single avatar listener on
                            // mZhuanjiaExpertImg. Because the fall-through ends in case 1, the
                            // listener left in place is the one for reply index 0.
                            mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(4).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            mDashang5.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Tapping a reward icon posts the reply's identifier to the
                                    // selectedreply action. On status "0" a toast confirms, and
                                    // CircleDetailsLookActivity opens for the same thing_id. This
                                    // screen stays on the back stack and is not reloaded.
                                    String url = "http://www.antique.example/mobile/appraisal?a=selectedreply";
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("reply_id", dataEntity.getAppraisal_reply().get(4).getReply_id());
                                    System.out.println("5555555555555555555555555555555555" + dataEntity.getAppraisal_reply().get(4).getId());
                                    // This request is not tagged with the activity, so cancelTag
                                    // in onDestroy does not stop it.
                                    OkGo.post(url)
                                            .upJson(jsonObject.toString())
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    JSONObject json1 = JSON.parseObject(s);
                                                    if (json1.getString("status").equals("0")) {
                                                        ToastUtils.showToast(MyApplication.context, "打赏成功");
                                                        Intent intent = new Intent(MyApplication.context, CircleDetailsLookActivity.class);
                                                        intent.putExtra("thing_id", dataEntity.getThing_id());
                                                        startActivity(intent);
                                                    }
                                                }


                                            });
                                }
                            });
                        // Row 4 mirrors row 5 for reply index 3, and execution then continues into
                        // case 3.
                        case 4:
                            mExpertDashang4.setVisibility(View.VISIBLE);
                            mExpertDname4.setText(dataEntity.getAppraisal_reply().get(3).getExpert_name());
                            Glide.with(this)
                                    .load(dataEntity.getAppraisal_reply().get(3).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mExpertDimage4);
                            if (dataEntity.getAppraisal_reply().get(3).getResult_type().equals("1")) {
                                ImageLoad.loadPic(R.drawable.kanzhen, mBq4);
                            } else if (dataEntity.getAppraisal_reply().get(3).getResult_type().equals("2")) {
                                ImageLoad.loadPic(R.drawable.kanjia, mBq4);
                            } else if (dataEntity.getAppraisal_reply().get(3).getResult_type().equals("3")) {
                                ImageLoad.loadPic(R.drawable.cunyi, mBq4);
                            }
                            mDyuyingbt4.setText(TimeUtils.getMinAndSec(dataEntity.getAppraisal_reply().get(3).getVoice_length()));
                            mDyuyingbt4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                        playMusic(dataEntity.getAppraisal_reply().get(3).getVoice());
                                    } else {
                                        Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                            mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(3).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            mDashang4.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    String url = "http://www.antique.example/mobile/appraisal?a=selectedreply";
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("reply_id", dataEntity.getAppraisal_reply().get(3).getId());
                                    System.out.println("5555555555555555555555555555555555" + dataEntity.getAppraisal_reply().get(3).getId());
                                    OkGo.post(url)
                                            .upJson(jsonObject.toString())
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    JSONObject json1 = JSON.parseObject(s);
                                                    if (json1.getString("status").equals("0")) {
                                                        ToastUtils.showToast(MyApplication.context, "打赏成功");
                                                        Intent intent = new Intent(MyApplication.context, CircleDetailsLookActivity.class);
                                                        intent.putExtra("thing_id", dataEntity.getThing_id());
                                                        startActivity(intent);
                                                    }
                                                }

                                            });
                                }
                            });
                        // Row 3 shows reply index 2. Its reward request is the only one here that
                        // also has an onError handler, which shows a network toast.
                        case 3:
                            mExpertDashang3.setVisibility(View.VISIBLE);
                            mExpertDname3.setText(dataEntity.getAppraisal_reply().get(2).getExpert_name());
                            Glide.with(this)
                                    .load(dataEntity.getAppraisal_reply().get(2).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mExpertDimage3);
                            if (dataEntity.getAppraisal_reply().get(2).getResult_type().equals("1")) {
                                ImageLoad.loadPic(R.drawable.kanzhen, mBq3);
                            } else if (dataEntity.getAppraisal_reply().get(2).getResult_type().equals("2")) {
                                ImageLoad.loadPic(R.drawable.kanjia, mBq3);
                            } else if (dataEntity.getAppraisal_reply().get(2).getResult_type().equals("3")) {
                                ImageLoad.loadPic(R.drawable.cunyi, mBq3);
                            }
                            mDyuyingbt3.setText(TimeUtils.getMinAndSec(dataEntity.getAppraisal_reply().get(2).getVoice_length()));
                            mDyuyingbt3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                        playMusic(dataEntity.getAppraisal_reply().get(2).getVoice());
                                    } else {
                                        Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                            mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(2).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            mDashang3.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    String url = "http://www.antique.example/mobile/appraisal?a=selectedreply";
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("reply_id", dataEntity.getAppraisal_reply().get(2).getReply_id());
                                    System.out.println("5555555555555555555555555555555555" + dataEntity.getAppraisal_reply().get(2).getId());

                                    OkGo.post(url)
                                            .upJson(jsonObject.toJSONString())
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    JSONObject json1 = JSON.parseObject(s);
                                                    if (json1.getString("status").equals("0")) {
                                                        ToastUtils.showToast(MyApplication.context, "打赏成功");
                                                        Intent intent = new Intent(MyApplication.context, CircleDetailsLookActivity.class);
                                                        intent.putExtra("thing_id", dataEntity.getThing_id());
                                                        startActivity(intent);
                                                    }
                                                }

                                                @Override
                                                public void onError(Call call, Response response, Exception e) {
                                                    super.onError(call, response, e);
                                                    ToastUtils.showToast(MyApplication.context, "网络不好哟~");
                                                }
                                            });
                                }
                            });
                        // Row 2 shows reply index 1, and execution then continues into case 1.
                        case 2:
                            mExpertDashang2.setVisibility(View.VISIBLE);
                            mExpertDname2.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
                            Glide.with(this)
                                    .load(dataEntity.getAppraisal_reply().get(1).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mExpertDimage2);
                            if (dataEntity.getAppraisal_reply().get(1).getResult_type().equals("1")) {
                                ImageLoad.loadPic(R.drawable.kanzhen, mBq2);
                            } else if (dataEntity.getAppraisal_reply().get(1).getResult_type().equals("2")) {
                                ImageLoad.loadPic(R.drawable.kanjia, mBq2);
                            } else if (dataEntity.getAppraisal_reply().get(1).getResult_type().equals("3")) {
                                ImageLoad.loadPic(R.drawable.cunyi, mBq2);
                            }
                            mDyuyingbt2.setText(TimeUtils.getMinAndSec(dataEntity.getAppraisal_reply().get(1).getVoice_length()));
                            mDyuyingbt2.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                        playMusic(dataEntity.getAppraisal_reply().get(1).getVoice());
                                    } else {
                                        Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                            mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(1).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            mDashang2.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    String url = "http://www.antique.example/mobile/appraisal?a=selectedreply";
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("reply_id", dataEntity.getAppraisal_reply().get(1).getId());
                                    System.out.println("5555555555555555555555555555555555" + dataEntity.getAppraisal_reply().get(1).getId());

                                    OkGo.post(url)
                                            .upJson(jsonObject.toJSONString())
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    JSONObject json1 = JSON.parseObject(s);
                                                    if (json1.getString("status").equals("0")) {
                                                        ToastUtils.showToast(MyApplication.context, "打赏成功");
                                                        Intent intent = new Intent(MyApplication.context, CircleDetailsLookActivity.class);
                                                        intent.putExtra("thing_id", dataEntity.getThing_id());
                                                        startActivity(intent);
                                                    }
                                                }

                                            });
                                }
                            });
                        // Row 1, for reply index 0, is reached by every count from 1 to 5, and its
                        // break ends the switch.
                        case 1:
                            mExpertDashang1.setVisibility(View.VISIBLE);
                            mExpertDname1.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                            Glide.with(this)
                                    .load(dataEntity.getAppraisal_reply().get(0).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mExpertDimage1);
                            if (dataEntity.getAppraisal_reply().get(0).getResult_type().equals("1")) {
                                ImageLoad.loadPic(R.drawable.kanzhen, mBq1);
                            } else if (dataEntity.getAppraisal_reply().get(0).getResult_type().equals("2")) {
                                ImageLoad.loadPic(R.drawable.kanjia, mBq1);
                            } else if (dataEntity.getAppraisal_reply().get(0).getResult_type().equals("3")) {
                                ImageLoad.loadPic(R.drawable.cunyi, mBq1);
                            }
                            mDyuyingbt1.setText(TimeUtils.getMinAndSec(dataEntity.getAppraisal_reply().get(0).getVoice_length()));
                            mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(0).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            // The reward request for row 1 sends the first reply's id and, on
                            // success, opens the same read-only detail screen as the other rows.
                            mDashang1.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    String url = "http://www.antique.example/mobile/appraisal?a=selectedreply";
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("reply_id", dataEntity.getAppraisal_reply().get(0).getId());
                                    OkGo.post(url)
                                            .upJson(jsonObject.toJSONString())
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    JSONObject json1 = JSON.parseObject(s);
                                                    if (json1.getString("status").equals("0")) {
                                                        ToastUtils.showToast(MyApplication.context, "打赏成功");
                                                        Intent intent = new Intent(MyApplication.context, CircleDetailsLookActivity.class);
                                                        intent.putExtra("thing_id", dataEntity.getThing_id());
                                                        startActivity(intent);
                                                    }
                                                }

                                            });
                                }
                            });
                            mDyuyingbt1.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                        playMusic(dataEntity.getAppraisal_reply().get(0).getVoice());
                                    } else {
                                        Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                            break;
                    }

                } else {
                    // Viewers of a selected reward post see the responder strip. The switch below
                    // has a break in each case, so exactly the first n slots are filled, with slot
                    // i showing reply index i-1.
                    mXuanshangDasanghou.setVisibility(View.GONE);
                    mXuanshangMoshi.setVisibility(View.VISIBLE);
                    ll_one_quick.setVisibility(View.GONE);
                    switch (dataEntity.getAppraisal_reply().size()) {
                        case 5:
                            mExpert1Name.setVisibility(View.VISIBLE);
                            mLlXuans1.setVisibility(View.VISIBLE);
                            mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                            mQiangdaNum.setVisibility(View.VISIBLE);
                            mQiangdaWeiman.setVisibility(View.VISIBLE);
                            mExpert2Name.setVisibility(View.VISIBLE);
                            mLlXuans2.setVisibility(View.VISIBLE);
                            mZhuanjia2ExpertImg.setVisibility(View.VISIBLE);
                            // These visibility calls are repeated for each slot, and only the last
                            // value of each matters. The net result is mQiangdaNum GONE and
                            // mQiangdaWeiman VISIBLE.
                            mQiangdaNum.setVisibility(View.GONE);
                            mQiangdaWeiman.setVisibility(View.VISIBLE);
                            mExpert3Name.setVisibility(View.VISIBLE);
                            mLlXuans3.setVisibility(View.VISIBLE);
                            mZhuanjia3ExpertImg.setVisibility(View.VISIBLE);
                            mQiangdaNum.setVisibility(View.GONE);
                            mQiangdaWeiman.setVisibility(View.VISIBLE);
                            mExpert4Name.setVisibility(View.VISIBLE);
                            mLlXuans4.setVisibility(View.VISIBLE);
                            mZhuanjia4ExpertImg.setVisibility(View.VISIBLE);
                            mQiangdaNum.setVisibility(View.GONE);
                            mQiangdaWeiman.setVisibility(View.VISIBLE);
                            mExpert5Name.setVisibility(View.VISIBLE);
                            mLlXuans5.setVisibility(View.VISIBLE);
                            mZhuanjia5ExpertImg.setVisibility(View.VISIBLE);
                            mQiangdaNum.setVisibility(View.GONE);
                            mQiangdaWeiman.setVisibility(View.VISIBLE);
                            //判断人数
                            if (dataEntity.getPeople_limit().equals("5")) {
                                // With five replies, the label says the answer limit is reached
                                // when people_limit is "5", and otherwise says five have answered.
                                // Example: 5 replies with people_limit "8" show the five-answered
                                // label.
                                mQiangdaWeiman.setText("抢答人数已满");
                            } else {
                                mQiangdaWeiman.setText("已有5人抢答");
                            }
                            // In this case images load from index 4 down to 0, while the smaller
                            // cases load upward. Either way, slot i receives reply index i-1.
                            Glide.with(this)
                                    .load(dataEntity.getAppraisal_reply().get(4).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mZhuanjia5ExpertImg);
                            mExpert5Name.setText(dataEntity.getAppraisal_reply().get(4).getExpert_name());
                            Glide.with(this)
                                    .load(dataEntity.getAppraisal_reply().get(3).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mZhuanjia4ExpertImg);
                            mExpert4Name.setText(dataEntity.getAppraisal_reply().get(3).getExpert_name());
                            Glide.with(this)
                                    .load(dataEntity.getAppraisal_reply().get(2).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mZhuanjia3ExpertImg);
                            mExpert3Name.setText(dataEntity.getAppraisal_reply().get(2).getExpert_name());
                            Glide.with(this)
                                    .load(dataEntity.getAppraisal_reply().get(1).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mZhuanjia2ExpertImg);
                            mExpert2Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
                            Glide.with(this)
                                    .load(dataEntity.getAppraisal_reply().get(0).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mZhuanjia1ExpertImg);
                            mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                            // Each responder avatar opens NewExpertDelActivity with the expert_id
                            // of its own reply, read by index from the dataEntity of this render.
                            mZhuanjia1ExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(0).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            mZhuanjia2ExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(1).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            mZhuanjia3ExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(2).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            mZhuanjia4ExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(3).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            mZhuanjia5ExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(4).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            break;
                        case 4:
                            mExpert1Name.setVisibility(View.VISIBLE);
                            mLlXuans1.setVisibility(View.VISIBLE);
                            mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                            mQiangdaNum.setVisibility(View.VISIBLE);
                            mQiangdaWeiman.setVisibility(View.VISIBLE);
                            mExpert2Name.setVisibility(View.VISIBLE);
                            mLlXuans2.setVisibility(View.VISIBLE);
                            mZhuanjia2ExpertImg.setVisibility(View.VISIBLE);
                            mQiangdaNum.setVisibility(View.GONE);
                            mQiangdaWeiman.setVisibility(View.VISIBLE);
                            mExpert3Name.setVisibility(View.VISIBLE);
                            mLlXuans3.setVisibility(View.VISIBLE);
                            mZhuanjia3ExpertImg.setVisibility(View.VISIBLE);
                            mQiangdaNum.setVisibility(View.GONE);
                            mQiangdaWeiman.setVisibility(View.VISIBLE);
                            mExpert4Name.setVisibility(View.VISIBLE);
                            mLlXuans4.setVisibility(View.VISIBLE);
                            mZhuanjia4ExpertImg.setVisibility(View.VISIBLE);
                            mQiangdaNum.setVisibility(View.GONE);
                            mQiangdaWeiman.setVisibility(View.VISIBLE);
                            //判断人数
                            if (dataEntity.getPeople_limit().equals("4")) {
                                // The same rule for four replies: the limit-reached label shows
                                // only when people_limit equals "4".
                                mQiangdaWeiman.setText("抢答人数已满");
                            } else {
                                mQiangdaWeiman.setText("已有4人抢答");
                            }
                            Glide.with(this)
                                    .load(dataEntity.getAppraisal_reply().get(0).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mZhuanjia1ExpertImg);
                            mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                            Glide.with(this)
                                    .load(dataEntity.getAppraisal_reply().get(1).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mZhuanjia2ExpertImg);
                            mExpert2Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
                            Glide.with(this)
                                    .load(dataEntity.getAppraisal_reply().get(2).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mZhuanjia3ExpertImg);
                            mExpert3Name.setText(dataEntity.getAppraisal_reply().get(2).getExpert_name());
                            Glide.with(this)
                                    .load(dataEntity.getAppraisal_reply().get(3).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mZhuanjia4ExpertImg);
                            mExpert4Name.setText(dataEntity.getAppraisal_reply().get(3).getExpert_name());
                            mZhuanjia1ExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(0).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            mZhuanjia2ExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(1).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            mZhuanjia3ExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(2).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            mZhuanjia4ExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(3).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            break;
                        case 3:
                            mExpert1Name.setVisibility(View.VISIBLE);
                            mLlXuans1.setVisibility(View.VISIBLE);
                            mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                            mQiangdaNum.setVisibility(View.VISIBLE);
                            mQiangdaWeiman.setVisibility(View.VISIBLE);
                            mExpert2Name.setVisibility(View.VISIBLE);
                            mLlXuans2.setVisibility(View.VISIBLE);
                            mZhuanjia2ExpertImg.setVisibility(View.VISIBLE);
                            mQiangdaNum.setVisibility(View.GONE);
                            mQiangdaWeiman.setVisibility(View.VISIBLE);
                            mExpert3Name.setVisibility(View.VISIBLE);
                            mLlXuans3.setVisibility(View.VISIBLE);
                            mZhuanjia3ExpertImg.setVisibility(View.VISIBLE);
                            mQiangdaNum.setVisibility(View.GONE);
                            mQiangdaWeiman.setVisibility(View.VISIBLE);
                            //判断人数
                            if (dataEntity.getPeople_limit().equals("3")) {
                                // With three replies, the limit-reached label shows only when
                                // people_limit is "3"; otherwise the label reports three answers.
                                mQiangdaWeiman.setText("抢答人数已满");
                            } else {
                                mQiangdaWeiman.setText("已有3人抢答");
                            }
                            Glide.with(this)
                                    .load(dataEntity.getAppraisal_reply().get(0).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mZhuanjia1ExpertImg);
                            mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                            Glide.with(this)
                                    .load(dataEntity.getAppraisal_reply().get(1).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mZhuanjia2ExpertImg);
                            mExpert2Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
                            Glide.with(this)
                                    .load(dataEntity.getAppraisal_reply().get(2).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mZhuanjia3ExpertImg);
                            mExpert3Name.setText(dataEntity.getAppraisal_reply().get(2).getExpert_name());
                            mZhuanjia1ExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(0).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            mZhuanjia2ExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(1).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            mZhuanjia3ExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(2).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            break;
                        case 2:
                            mExpert1Name.setVisibility(View.VISIBLE);
                            mLlXuans1.setVisibility(View.VISIBLE);
                            mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                            mQiangdaNum.setVisibility(View.VISIBLE);
                            mQiangdaWeiman.setVisibility(View.VISIBLE);
                            mExpert2Name.setVisibility(View.VISIBLE);
                            mLlXuans2.setVisibility(View.VISIBLE);
                            mZhuanjia2ExpertImg.setVisibility(View.VISIBLE);
                            mQiangdaNum.setVisibility(View.GONE);
                            mQiangdaWeiman.setVisibility(View.VISIBLE);
                            //判断人数
                            if (dataEntity.getPeople_limit().equals("2")) {
                                mQiangdaWeiman.setText("抢答人数已满");
                            } else {
                                mQiangdaWeiman.setText("已有2人抢答");
                            }
                            // Cases 2 and 1 load avatars with the application context, while the
                            // larger cases use the activity. Glide ties a request's lifetime to
                            // the context it is given.
                            Glide.with(getApplicationContext())
                                    .load(dataEntity.getAppraisal_reply().get(0).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mZhuanjia1ExpertImg);
                            mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                            Glide.with(getApplicationContext())
                                    .load(dataEntity.getAppraisal_reply().get(1).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mZhuanjia2ExpertImg);
                            mExpert2Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
                            mZhuanjia1ExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(0).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            mZhuanjia2ExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(1).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            break;
                        case 1:
                            mExpert1Name.setVisibility(View.VISIBLE);
                            mLlXuans1.setVisibility(View.VISIBLE);
                            mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                            mQiangdaNum.setVisibility(View.GONE);
                            mQiangdaWeiman.setVisibility(View.VISIBLE);
                            // A single reply never shows the limit-reached label. The count label
                            // is fixed, with no people_limit check.
                            mQiangdaWeiman.setText("已有1人抢答");
                            Glide.with(getApplicationContext())
                                    .load(dataEntity.getAppraisal_reply().get(0).getHeadimg())
                                    .transform(new GlideCircleTransform(this))
                                    .into(mZhuanjia1ExpertImg);
                            mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                            mZhuanjia1ExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(0).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            break;
                    }

                }
            } else if (dataEntity.getStatus().equals("4")) {//线下
                // Offline reward posts list every reply with its voice controls in
                // mXuanshangDasanghou. The five rows are named out of reply order: index 0 goes to
                // the rows suffixed 2 (mXuanshangMoshi21), 1 to 3, 2 to 4, 3 to 5 and 4 to 1.
                // onClick uses the same mapping when a like counter is tapped.
                mXuanshangMoshi.setVisibility(View.GONE);
                ll_one_quick.setVisibility(View.GONE);
                mXuanshangDasanghou.setVisibility(View.VISIBLE);
                // The cases fall through with no break, so a count of n fills reply indices n-1
                // down to 0. For example, 2 replies enter case 2 and fill the rows suffixed 3,
                // then the mXuanshangMoshi21 group. Counts of 0 or above 5 fill nothing.
                switch (dataEntity.getAppraisal_reply().size()) {
                    case 5:
                        mXuanshangMoshi1.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(4).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjiaExpertImg1);
                        mExpert1Name.setText(dataEntity.getAppraisal_reply().get(4).getExpert_name());
                        // Listen and like counts are passed as the reply's strings. A tap on
                        // mYuyingZan1 goes to onClick, which maps it to position 4.
                        mSoutingNum1.setText(dataEntity.getAppraisal_reply().get(4).getListen_num());
                        mYuyingZan1.setText(dataEntity.getAppraisal_reply().get(4).getLikes_num());
                        mYuyingZan1.setOnClickListener(this);
                        // Unlocked replies show the clip length and play once checkLisenerful
                        // confirms. Locked replies order the listen through produceform. Only this
                        // row and the index-0 row check the login state before either action.
                        if (dataEntity.getAppraisal_reply().get(4).getIs_listen() == 1) {
                            String voice_length = dataEntity.getAppraisal_reply().get(4).getVoice_length();
                            mYuyingbt1.setText(TimeUtils.getMinAndSec(voice_length));
                            mYuyingbt1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                        LogUtils.log888("5");
                                        checkLisenerful(dataEntity.getAppraisal_reply().get(4).getId(),
                                                dataEntity.getAppraisal_reply().get(4).getVoice());
                                    } else {
                                        Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            mYuyingbt1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                        produceform(dataEntity.getAppraisal_reply().get(4).getId(),
                                                dataEntity.getAppraisal_reply().get(4).getListen_price());
                                    } else {
                                        Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                            String listen_price = dataEntity.getAppraisal_reply().get(4).getListen_price();
                            if (listen_price.equals("0.00")) {
                                mYuyingbt1.setText("限时免费听");
                            } else {
                                mYuyingbt1.setText(listen_price + "元偷偷听");
                            }
                        }
                    // Row 5 holds reply index 3. In the locked case, free and paid prices attach
                    // the same produceform call; only the label differs.
                    case 4:
                        mXuanshangMoshi5.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(3).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjiaExpertImg5);
                        mExpert5Name.setText(dataEntity.getAppraisal_reply().get(3).getExpert_name());
                        mSoutingNum5.setText(dataEntity.getAppraisal_reply().get(3).getListen_num());
                        mYuyingZan5.setText(dataEntity.getAppraisal_reply().get(3).getLikes_num());
                        mYuyingZan5.setOnClickListener(this);
                        // The unlocked branch for this row calls checkLisenerful straight away,
                        // with no login check.
                        if (dataEntity.getAppraisal_reply().get(3).getIs_listen() == 1) {
                            String voice_length = dataEntity.getAppraisal_reply().get(3).getVoice_length();
                            mYuyingbt5.setText(TimeUtils.getMinAndSec(voice_length));
                            mYuyingbt5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LogUtils.log888("4");
                                    checkLisenerful(dataEntity.getAppraisal_reply().get(3).getId(),
                                            dataEntity.getAppraisal_reply().get(3).getVoice());
                                }
                            });
                        } else {
                            String listen_price = dataEntity.getAppraisal_reply().get(3).getListen_price();
                            if (listen_price.equals("0.00")) {
                                mYuyingbt5.setText("限时免费听");
                                mYuyingbt5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        produceform(dataEntity.getAppraisal_reply().get(3).getId(),
                                                dataEntity.getAppraisal_reply().get(3).getListen_price());
                                    }
                                });
                            } else {
                                mYuyingbt5.setText(listen_price + "元偷偷听");
                                mYuyingbt5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        produceform(dataEntity.getAppraisal_reply().get(3).getId(),
                                                dataEntity.getAppraisal_reply().get(3).getListen_price());
                                    }
                                });
                            }
                        }
                    // Row 4 holds reply index 2, and onClick maps its like counter to position 2.
                    case 3:

                        mXuanshangMoshi4.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(2).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjiaExpertImg4);
                        mExpert4Name.setText(dataEntity.getAppraisal_reply().get(2).getExpert_name());
                        mYuyingZan4.setText(dataEntity.getAppraisal_reply().get(2).getLikes_num());
                        mSoutingNum4.setText(dataEntity.getAppraisal_reply().get(2).getListen_num());
                        mYuyingZan4.setOnClickListener(this);
                        if (dataEntity.getAppraisal_reply().get(2).getIs_listen() == 1) {
                            String voice_length = dataEntity.getAppraisal_reply().get(2).getVoice_length();
                            mYuyingbt4.setText(TimeUtils.getMinAndSec(voice_length));
                            mYuyingbt4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LogUtils.log888("3");
                                    checkLisenerful(dataEntity.getAppraisal_reply().get(2).getId(),
                                            dataEntity.getAppraisal_reply().get(2).getVoice());
                                }
                            });
                        } else {
                            String listen_price = dataEntity.getAppraisal_reply().get(2).getListen_price();
                            if (listen_price.equals("0.00")) {
                                mYuyingbt4.setText("限时免费听");
                                mYuyingbt4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        produceform(dataEntity.getAppraisal_reply().get(2).getId(),
                                                dataEntity.getAppraisal_reply().get(2).getListen_price());
                                    }
                                });
                            } else {
                                mYuyingbt4.setText(listen_price + "元偷偷听");
                                mYuyingbt4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        produceform(dataEntity.getAppraisal_reply().get(2).getId(),
                                                dataEntity.getAppraisal_reply().get(2).getListen_price());
                                    }
                                });
                            }
                        }
                    // Row 3 holds reply index 1, and onClick maps its like counter to position 1.
                    case 2:

                        mXuanshangMoshi3.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(1).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjiaExpertImg3);
                        mExpert3Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
                        mYuyingZan3.setText(dataEntity.getAppraisal_reply().get(1).getLikes_num());
                        mSoutingNum3.setText(dataEntity.getAppraisal_reply().get(1).getListen_num());
                        mYuyingZan3.setOnClickListener(this);
                        if (dataEntity.getAppraisal_reply().get(1).getIs_listen() == 1) {
                            String voice_length = dataEntity.getAppraisal_reply().get(1).getVoice_length();
                            mYuyingbt3.setText(TimeUtils.getMinAndSec(voice_length));
                            mYuyingbt3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LogUtils.log888("2");
                                    checkLisenerful(dataEntity.getAppraisal_reply().get(1).getId(),
                                            dataEntity.getAppraisal_reply().get(1).getVoice());
                                }
                            });
                        } else {
                            String listen_price = dataEntity.getAppraisal_reply().get(1).getListen_price();
                            if (listen_price.equals("0.00")) {
                                mYuyingbt3.setText("限时免费听");
                                mYuyingbt3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        produceform(dataEntity.getAppraisal_reply().get(1).getId(),
                                                dataEntity.getAppraisal_reply().get(1).getListen_price());
                                    }
                                });
                            } else {
                                mYuyingbt3.setText(listen_price + "元偷偷听");
                                mYuyingbt3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        produceform(dataEntity.getAppraisal_reply().get(1).getId(),
                                                dataEntity.getAppraisal_reply().get(1).getListen_price());
                                    }
                                });
                            }
                        }
                    // The mXuanshangMoshi21 group holds reply index 0 and is reached by every
                    // count from 1 to 5. No case follows it, so the switch ends here.
                    case 1:

                        mXuanshangMoshi21.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(0).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjiaExpertImg2);
                        mExpert2Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                        mYuyingZan2.setText(dataEntity.getAppraisal_reply().get(0).getLikes_num());
                        mSoutingNum2.setText(dataEntity.getAppraisal_reply().get(0).getListen_num());
                        mYuyingZan2.setOnClickListener(this);
                        if (dataEntity.getAppraisal_reply().get(0).getIs_listen() == 1) {
                            String voice_length = dataEntity.getAppraisal_reply().get(0).getVoice_length();
                            mYuyingbt2.setText(TimeUtils.getMinAndSec(voice_length));
                            mYuyingbt2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Both the play path and the order path of this row send a
                                    // logged-out user to LoginActivity first.
                                    if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                        LogUtils.log888("1");
                                        checkLisenerful(dataEntity.getAppraisal_reply().get(0).getId(),
                                                dataEntity.getAppraisal_reply().get(0).getVoice());
                                    } else {
                                        Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            String listen_price = dataEntity.getAppraisal_reply().get(0).getListen_price();
                            if (listen_price.equals("0.00")) {
                                mYuyingbt2.setText("限时免费听");
                                mYuyingbt2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                            produceform(dataEntity.getAppraisal_reply().get(0).getId(),
                                                    dataEntity.getAppraisal_reply().get(0).getListen_price());
                                        } else {
                                            Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                mYuyingbt2.setText(listen_price + "元偷偷听");
                                mYuyingbt2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                            produceform(dataEntity.getAppraisal_reply().get(0).getId(),
                                                    dataEntity.getAppraisal_reply().get(0).getListen_price());
                                        } else {
                                            Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                        }
                }
            } else if (dataEntity.getStatus().equals("3")) {//已结束
                // Ended reward posts repeat the offline layout row for row, with the same index
                // mapping and the same login checks. A change to one of these two branches
                // generally needs the matching change in the other.
                mXuanshangMoshi.setVisibility(View.GONE);
                ll_one_quick.setVisibility(View.GONE);
                mXuanshangDasanghou.setVisibility(View.VISIBLE);
                // Same fall-through as the offline switch: n replies fill indices n-1 down to 0.
                switch (dataEntity.getAppraisal_reply().size()) {
                    case 5:
                        mXuanshangMoshi1.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(4).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjiaExpertImg1);
                        mExpert1Name.setText(dataEntity.getAppraisal_reply().get(4).getExpert_name());
                        mSoutingNum1.setText(dataEntity.getAppraisal_reply().get(4).getListen_num());
                        mYuyingZan1.setText(dataEntity.getAppraisal_reply().get(4).getLikes_num());
                        mYuyingZan1.setOnClickListener(this);
                        if (dataEntity.getAppraisal_reply().get(4).getIs_listen() == 1) {
                            String voice_length = dataEntity.getAppraisal_reply().get(4).getVoice_length();
                            mYuyingbt1.setText(TimeUtils.getMinAndSec(voice_length));
                            mYuyingbt1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                        LogUtils.log888("5");
                                        checkLisenerful(dataEntity.getAppraisal_reply().get(4).getId(),
                                                dataEntity.getAppraisal_reply().get(4).getVoice());
                                    } else {
                                        Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            mYuyingbt1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                        produceform(dataEntity.getAppraisal_reply().get(4).getId(),
                                                dataEntity.getAppraisal_reply().get(4).getListen_price());
                                    } else {
                                        Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                            String listen_price = dataEntity.getAppraisal_reply().get(4).getListen_price();
                            if (listen_price.equals("0.00")) {
                                mYuyingbt1.setText("限时免费听");
                            } else {
                                mYuyingbt1.setText(listen_price + "元偷偷听");
                            }
                        }
                    // Row 5 again shows reply index 3 and is reached from case 5 or entered
                    // directly with four replies.
                    case 4:
                        mXuanshangMoshi5.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(3).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjiaExpertImg5);
                        mExpert5Name.setText(dataEntity.getAppraisal_reply().get(3).getExpert_name());
                        mSoutingNum5.setText(dataEntity.getAppraisal_reply().get(3).getListen_num());
                        mYuyingZan5.setText(dataEntity.getAppraisal_reply().get(3).getLikes_num());
                        mYuyingZan5.setOnClickListener(this);
                        if (dataEntity.getAppraisal_reply().get(3).getIs_listen() == 1) {
                            String voice_length = dataEntity.getAppraisal_reply().get(3).getVoice_length();
                            mYuyingbt5.setText(TimeUtils.getMinAndSec(voice_length));
                            mYuyingbt5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LogUtils.log888("4");
                                    checkLisenerful(dataEntity.getAppraisal_reply().get(3).getId(),
                                            dataEntity.getAppraisal_reply().get(3).getVoice());
                                }
                            });
                        } else {
                            String listen_price = dataEntity.getAppraisal_reply().get(3).getListen_price();
                            if (listen_price.equals("0.00")) {
                                mYuyingbt5.setText("限时免费听");
                                mYuyingbt5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        produceform(dataEntity.getAppraisal_reply().get(3).getId(),
                                                dataEntity.getAppraisal_reply().get(3).getListen_price());
                                    }
                                });
                            } else {
                                mYuyingbt5.setText(listen_price + "元偷偷听");
                                mYuyingbt5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        produceform(dataEntity.getAppraisal_reply().get(3).getId(),
                                                dataEntity.getAppraisal_reply().get(3).getListen_price());
                                    }
                                });
                            }
                        }
                    // Row 4 shows reply index 2; its free and paid listeners both call produceform
                    // with that reply's price.
                    case 3:

                        mXuanshangMoshi4.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(2).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjiaExpertImg4);
                        mExpert4Name.setText(dataEntity.getAppraisal_reply().get(2).getExpert_name());
                        mYuyingZan4.setText(dataEntity.getAppraisal_reply().get(2).getLikes_num());
                        mSoutingNum4.setText(dataEntity.getAppraisal_reply().get(2).getListen_num());
                        mYuyingZan4.setOnClickListener(this);
                        if (dataEntity.getAppraisal_reply().get(2).getIs_listen() == 1) {
                            String voice_length = dataEntity.getAppraisal_reply().get(2).getVoice_length();
                            mYuyingbt4.setText(TimeUtils.getMinAndSec(voice_length));
                            mYuyingbt4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LogUtils.log888("3");
                                    checkLisenerful(dataEntity.getAppraisal_reply().get(2).getId(),
                                            dataEntity.getAppraisal_reply().get(2).getVoice());
                                }
                            });
                        } else {
                            String listen_price = dataEntity.getAppraisal_reply().get(2).getListen_price();
                            if (listen_price.equals("0.00")) {
                                mYuyingbt4.setText("限时免费听");
                                mYuyingbt4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        produceform(dataEntity.getAppraisal_reply().get(2).getId(),
                                                dataEntity.getAppraisal_reply().get(2).getListen_price());
                                    }
                                });
                            } else {
                                mYuyingbt4.setText(listen_price + "元偷偷听");
                                mYuyingbt4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        produceform(dataEntity.getAppraisal_reply().get(2).getId(),
                                                dataEntity.getAppraisal_reply().get(2).getListen_price());
                                    }
                                });
                            }
                        }
                    // Row 3 shows reply index 1; its like counter goes through onClick as position
                    // 1.
                    case 2:

                        mXuanshangMoshi3.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(1).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjiaExpertImg3);
                        mExpert3Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
                        mYuyingZan3.setText(dataEntity.getAppraisal_reply().get(1).getLikes_num());
                        mSoutingNum3.setText(dataEntity.getAppraisal_reply().get(1).getListen_num());
                        mYuyingZan3.setOnClickListener(this);
                        if (dataEntity.getAppraisal_reply().get(1).getIs_listen() == 1) {
                            String voice_length = dataEntity.getAppraisal_reply().get(1).getVoice_length();
                            mYuyingbt3.setText(TimeUtils.getMinAndSec(voice_length));
                            mYuyingbt3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LogUtils.log888("2");
                                    checkLisenerful(dataEntity.getAppraisal_reply().get(1).getId(),
                                            dataEntity.getAppraisal_reply().get(1).getVoice());
                                }
                            });
                        } else {
                            String listen_price = dataEntity.getAppraisal_reply().get(1).getListen_price();
                            if (listen_price.equals("0.00")) {
                                mYuyingbt3.setText("限时免费听");
                                mYuyingbt3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        produceform(dataEntity.getAppraisal_reply().get(1).getId(),
                                                dataEntity.getAppraisal_reply().get(1).getListen_price());
                                    }
                                });
                            } else {
                                mYuyingbt3.setText(listen_price + "元偷偷听");
                                mYuyingbt3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        produceform(dataEntity.getAppraisal_reply().get(1).getId(),
                                                dataEntity.getAppraisal_reply().get(1).getListen_price());
                                    }
                                });
                            }
                        }
                    // The index-0 row comes last and checks login on both its play and order
                    // listeners.
                    case 1:

                        mXuanshangMoshi21.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(0).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjiaExpertImg2);
                        mExpert2Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                        mYuyingZan2.setText(dataEntity.getAppraisal_reply().get(0).getLikes_num());
                        mSoutingNum2.setText(dataEntity.getAppraisal_reply().get(0).getListen_num());
                        mYuyingZan2.setOnClickListener(this);
                        if (dataEntity.getAppraisal_reply().get(0).getIs_listen() == 1) {
                            String voice_length = dataEntity.getAppraisal_reply().get(0).getVoice_length();
                            mYuyingbt2.setText(TimeUtils.getMinAndSec(voice_length));
                            mYuyingbt2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                        LogUtils.log888("1");
                                        checkLisenerful(dataEntity.getAppraisal_reply().get(0).getId(),
                                                dataEntity.getAppraisal_reply().get(0).getVoice());
                                    } else {
                                        Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            String listen_price = dataEntity.getAppraisal_reply().get(0).getListen_price();
                            if (listen_price.equals("0.00")) {
                                mYuyingbt2.setText("限时免费听");
                                mYuyingbt2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                            produceform(dataEntity.getAppraisal_reply().get(0).getId(),
                                                    dataEntity.getAppraisal_reply().get(0).getListen_price());
                                        } else {
                                            Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                mYuyingbt2.setText(listen_price + "元偷偷听");
                                mYuyingbt2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                            produceform(dataEntity.getAppraisal_reply().get(0).getId(),
                                                    dataEntity.getAppraisal_reply().get(0).getListen_price());
                                        } else {
                                            Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                        }
                }
            }

            // This block is inside the reward-type branch, so it runs only for type "4". It
            // replaces the like count's onClick(this) listener from onCreate with one that does
            // nothing. For reward posts, tapping the count therefore no longer calls
            // changeItemZan, while the like row ll_item_zan still does.
            mCicrcleAllZanNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Attaches onClick to the first voice-like counter again; setData already did this
            // above, so the result is the same listener.
            mYuyingZan.setOnClickListener(this);

            // The post's time label arrives preformatted as time_text. Because it sits in this
            // branch, it is written only for reward posts.
            String createTime = dataEntity.getTime_text();
            mCircleAllTime.setText(createTime);
        }

    }

    /**
     * Opens ImagePagerActivity on the tapped picture. image_urls carries the full list and
     * image_index the starting position; for example, a tap on the third thumbnail passes index 2.
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Asks the islisten action whether the current user may play the reply, and plays the voice
     * through gotolisten only if the server says yes. The request is tagged, so onDestroy cancels
     * it if it is still pending.
     */
    private void checkLisenerful(String reply_id, final String voice) {
        String url = "http://www.antique.example/mobile/appraisal?a=islisten&reply_id=" + reply_id;
        OkGo.get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // A malformed body throws JsonSyntaxException, which is caught and
                            // reported with the network failure toast. With status "0", is_listen
                            // 1 plays the voice and any other is_listen value shows a
                            // no-permission toast. A non-zero status shows the server's error
                            // text.
                            IsListenBean listenBean = new Gson().fromJson(s, IsListenBean.class);
                            if (listenBean.getStatus().equals("0")) {
                                if (listenBean.getData().getIs_listen() == 1) {
                                    gotolisten(voice);
                                } else {
                                    ToastUtils.showToast(MyApplication.context, "你没有权限");
                                }
                            } else {
                                ToastUtils.showToast(MyApplication.context, listenBean.getError());
                            }

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            tofail();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        tofail();
                    }
                });
    }

    /**
     * Plays the voice on the main thread without blocking. The data source is set, prepareAsync
     * loads it in the background, and the OnPreparedListener starts playback. A tap while
     * something is playing stops it instead, the same toggle as in playMusic.
     */
    private void gotolisten(String url) {
        if (player != null && !player.isPlaying()) {
            player.reset();
            try {
                player.setDataSource(url);
                // The listener is set on every call and replaces the previous one. It starts the
                // MediaPlayer it is given, which here is the shared player.
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                // prepareAsync returns immediately. Playback cannot start until onPrepared fires,
                // which is why start is not called here.
                player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                player.reset();
            }
        } else {
            player.pause();
            player.stop();
        }

    }

    /**
     * Shared failure toast for network errors, parse errors and rejected listen or like requests.
     */
    private void tofail() {
        ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");
    }

    /**
     * Hands the order to PayActivity. sn is kept in pay_sn before the launch because success
     * reaches changedingdan later through eventPay, and no intent data carries the serial back.
     */
    private void go2Pay(String sn, String price) {
        Intent intent = new Intent(CircleDetailsActivity.this, PayActivity.class);
        pay_sn = sn;
        intent.putExtra("Pay_sn", sn);
        intent.putExtra("Pay_amount", !TextUtils.isEmpty("") ? "" : price);
        // eventPay only reacts to a CommonTagEvent whose tag equals TAG, the value sent here.
        intent.putExtra("tag", TAG);
        startActivity(intent);
    }

    /**
     * Orders a listen for one reply. The body carries reply_id, price and a sign from EncryptUtil.
     * On status "0" it either opens payment with the serial found in data, or, for a price of
     * exactly "0.00", reloads the post so the unlocked reply shows. Any other status, or a network
     * error, shows the failure toast.
     */
    private void produceform(String reply_id, final String price) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("reply_id", reply_id);
        jsonObject.put("price", price);
        // The sign is computed from the inner map before sign itself is added, so it covers
        // reply_id and price only. A field added after this line would not be part of the signed
        // map.
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign", encryptCode);
        OkGo.post("http://www.antique.example/mobile/appraisal?a=appraisallisten")
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            // Example: price "0.00" skips payment and calls CircleAll; price
                            // "9.90" passes the returned data string to go2Pay as the pay serial.
                            if (!price.equals("0.00")) {
                                go2Pay(jsonObject.getString("data"), price);
                            } else {
                                CircleAll(mThing_id);
                            }

                        } else {
                            tofail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        tofail();
                    }
                });
    }

    /**
     * Receives payment results, and only events tagged with TAG are handled. "9000" confirms the
     * order through changedingdan. "8000" only shows a toast. Any other value shows a failure
     * toast and opens FailPayActivity.
     */
    @Subscribe
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        if (StringUtils.isEquals(tag, TAG)) {
            if (TextUtils.equals(resultStatus, "9000")) {
                LogUtils.log888("cccccccccccccccccccccccccccccccccccc");
                changedingdan();
            } else {
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, FailPayActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    private void changedingdan() {
        JSONObject jsonObject = new JSONObject();
        // This is the serial stored by go2Pay. If no paid order was made in this activity
        // instance, it is null here.
        jsonObject.put("pay_sn", pay_sn);
        jsonObject.put("pay_type", 1);
        OkGo.post("http://www.antique.example/mobile/appraisal?a=listenpayback")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject json = JSON.parseObject(s);
                        String status = json.getString("status");
                        // On success the post is reloaded so the reply shows as unlocked. In every
                        // outcome (success, rejection or network error), the PayActivity still
                        // open is finished through its static mPayact reference.
                        if ("0".equals(status)) {
                            Log.e("tag", "订单状态已修改");
                            CircleAll(mThing_id);
                            if (PayActivity.mPayact != null && !PayActivity.mPayact.isFinishing()) {
                                PayActivity.mPayact.finish();
                            }

                        } else {
                            if (PayActivity.mPayact != null && !PayActivity.mPayact.isFinishing()) {
                                PayActivity.mPayact.finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (PayActivity.mPayact != null && !PayActivity.mPayact.isFinishing()) {
                            PayActivity.mPayact.finish();
                        }

                    }
                });
    }

    /**
     * Teardown runs in this order: optional MainActivity launch, framework teardown, EventBus
     * unregister, cancellation of requests tagged with this activity, then player release.
     */
    @Override
    protected void onDestroy() {
        // Screens opened with UMeng=true start MainActivity as they close.
        if (uMeng) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only requests built with tag(this) are cancelled: CircleAll, checkLisenerful,
        // produceform, changedingdan, faBiaoPinglun and changeItemZan. The reward, reply-like and
        // comment-delete requests are untagged and keep running.
        OkGo.getInstance().cancelTag(this);
        // Synchronized on the same monitor as playMusic's io-thread body, so release cannot run in
        // the middle of that body's reset, prepare or start.
        synchronized (this) {
            player.release();
        }
    }

    /**
     * Central handler for the views registered with this activity. The view id picks the action.
     * The voice-like ids map to reply indices for listenZan: yuying_zan and yuying_zan2 to 0,
     * yuying_zan3 to 1, zan4 to 2, zan5 to 3 and zan1 to 4. This matches where setData placed each
     * reply.
     */
    @Override
    public void onClick(View v) {
        // Every id handled below needs a logged-in user. A logged-out tap opens LoginActivity and
        // does nothing else.
        if (!CheckLoadUtil.checkIsLoad(MyApplication.context)) {
            Intent intent = new Intent(CircleDetailsActivity.this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        switch (v.getId()) {
            // The like row and the like count both like the whole post.
            case R.id.ll_item_zan:
                //点赞
                changeItemZan();
                break;
            case R.id.cicrcle_all_zan_num:

                changeItemZan();
                break;
            case R.id.circle_fabiao:
                //发表评论
                faBiaoPinglun();
                break;
            case R.id.cicrcle_all_pl_num:
                if (!CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    Intent intent = new Intent(CircleDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            // The one-to-one and grab-order layouts show only the first reply, so their counter
            // always targets index 0.
            case R.id.yuying_zan:
                position = 0;
                listenZan(position);
                break;


            case R.id.yuying_zan2:
                LogUtils.log888("1");
                position = 0;
                listenZan(position);
                break;

            case R.id.yuying_zan3:
                LogUtils.log888("2");
                position = 1;
                listenZan(position);
                break;

            case R.id.yuying_zan4:
                LogUtils.log888("3");
                position = 2;
                listenZan(position);
                break;

            case R.id.yuying_zan5:
                LogUtils.log888("4");
                position = 3;
                listenZan(position);
                break;

            // In the ended and offline reward layouts, the rows suffixed 1 show the fifth reply,
            // hence index 4.
            case R.id.yuying_zan1:
                LogUtils.log888("5");
                position = 4;
                listenZan(position);
                break;
        }
    }

    /**
     * Delete popup, kept in a field so the delete request's callback can dismiss it. Each showPop
     * call creates a new one.
     */
    private PopupWindow mPopupWindow;

    /**
     * Shows a bottom sheet with cancel and delete for one of the user's own comments. However it
     * is dismissed, including by an outside touch, the dismiss listener resets the window alpha to
     * 1, undoing the 0.5 dim applied before the call.
     */
    private void showPop(final String id) {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_select_comment, null);
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup; a PopupWindow without a background does not handle them on older platform
        // versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
        // The popup is anchored to the bottom of the decor view, so it spans the screen width
        // whatever view triggered it.
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletes by the comment's own id. On status "0" the popup closes and the post
                // reloads, so the list no longer shows the comment. Otherwise the server's error
                // text is shown and the popup stays open.
                String url = "http://www.antique.example/mobile/appraisal?a=delthingevalu&thing_evalu_id=" + id;
                OkGo.get(url).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");

                        if ("0".equals(status)) {
                            mPopupWindow.dismiss();
                            CircleAll(mThing_id);

                        } else {
                            ToastUtils.showToast(getApplicationContext(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplicationContext(), "网络连接失败!");
                    }
                });

            }
        });
    }

    /**
     * Posts a new comment on this post. The field is cleared before the input is checked, so an
     * empty or whitespace-only entry also empties the box and only shows a warning.
     */
    private void faBiaoPinglun() {
        String desc = mFabiaoCircleNeirong.getText().toString().trim();
        mFabiaoCircleNeirong.setText("");
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showToast(CircleDetailsActivity.this, "内容不能为空");
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("thing_id", mThing_id);
            jsonObject.put("desc", desc);
            String url = "http://www.antique.example/mobile/appraisal?a=thingevalu";
            OkGo.post(url)
                    .tag(this)
                    .upJson(jsonObject.toJSONString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            // Both outcomes hide the keyboard. Only success reloads the post so
                            // that the new comment appears.
                            if (jsonObject.getString("status").equals("0")) {
                                ToastUtils.showToast(MyApplication.context, "发表成功");
                                InputMethodManager inimm = (InputMethodManager) getSystemService
                                        (Context.INPUT_METHOD_SERVICE);
                                inimm.hideSoftInputFromWindow(mFabiaoCircleNeirong.getWindowToken(), 0); //强制隐藏键盘
                                CircleAll(mThing_id);
                            } else {
                                ToastUtils.showToast(CircleDetailsActivity.this, jsonObject.getString("error"));
                                InputMethodManager inimm = (InputMethodManager) getSystemService
                                        (Context.INPUT_METHOD_SERVICE);
                                inimm.hideSoftInputFromWindow(mFabiaoCircleNeirong.getWindowToken(), 0); //强制隐藏键盘
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            tofail();
                        }
                    });
        }
    }

    /**
     * Sends the post's thing_id to the appraisallikes action. On status "0" the post reloads, and
     * the like icon and count come from the server's new values; no count is changed locally.
     */
    private void changeItemZan() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", mThing_id);
        String url = "http://www.antique.example/mobile/appraisal?a=appraisallikes";
        OkGo.post(url)
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getString("status").equals("0")) {
                            CircleAll(mThing_id);
                        } else {
                            ToastUtils.showToast(CircleDetailsActivity.this, jsonObject.getString("error"));

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        tofail();
                    }
                });
    }

    /**
     * Likes one voice reply, chosen by index into entity's reply list. Replies the user has not
     * listened to (is_listen 0) are refused locally with a toast. For any other value the reply id
     * is posted, and the post reloads on success. entity must be loaded and hold an entry at
     * position, or get throws.
     */
    private void listenZan(int position) {
        CircleDetailBean.DataEntity.AppraisalReplyEntity replyEntity = entity.getAppraisal_reply().get(position);

        if (replyEntity.getIs_listen() == 0) {
            ToastUtils.showToast(CircleDetailsActivity.this, "请先收听!");
        } else {
            String url = "http://www.antique.example/mobile/appraisal?a=replylikes";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("reply_id", replyEntity.getId());
            OkGo.post(url)
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject jsonObject1 = JSON.parseObject(s);
                            String status = jsonObject1.getString("status");
                            // Any non-zero status is reported with the generic failure toast
                            // rather than the server's error text.
                            if ("0".equals(status)) {
                                CircleAll(mThing_id);
                            } else {
                                tofail();
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            tofail();
                        }
                    });

        }
    }


    /**
     * Dims or restores the whole activity window by setting its alpha attribute: 0.5 while the
     * delete popup is open and 1 once it is dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


}
