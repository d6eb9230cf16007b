/*
 * Shows one appraisal item, chosen by the "thing_id" intent extra, and lets a logged-in user
 * comment on it, like it, share it or open related screens. onCreate binds the views, init wires
 * the back and post buttons, and CircleAll fetches the item, stores the first record in entity and
 * passes it to setData. setData picks which blocks to show from the record's type and status
 * strings and, in reward mode, from how many expert replies came back. Successful posts, deletes
 * and likes, and a matching EventBus string, each reload through CircleAll rather than patching
 * the page. One MediaPlayer is shared by playMusic on an io thread and by onDestroy, and both lock
 * on the activity.
 */
package cn.teltevik.taoguqu.circleexpert.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.view.ViewGroup;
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
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.circle.adapter.CircleAllPhotoAdapter;
import cn.teltevik.taoguqu.circle.adapter.XiangQinAdapter;
import cn.teltevik.taoguqu.circle.bean.CollectionDetail;
import cn.teltevik.taoguqu.circle.view.MyListView;
import cn.teltevik.taoguqu.circleexpert.keyresale.KeyResaleActivity;
import cn.teltevik.taoguqu.circleexpert.utils.TimeUtils;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.jianding.activity.OfflineStoreListActivity;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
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
 * The activity is its own View.OnClickListener, so every view registered with
 * setOnClickListener(this) is dispatched through the single onClick below, which tells sources
 * apart by view id. Most other click handling lives in anonymous listeners created inside
 * onCreate, init, setData and the popup builders.
 */
public class CircleDetailsLookActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Public, static and not final. helloEventBus compares every String posted on the default bus
     * against this value, so posting exactly this string from anywhere in the app reloads the
     * detail page. Changing it changes which posts trigger a reload.
     */
    public static String TAG = "AAA";
    private LinearLayout mFanhuiCircleDetails;
    private AppBarLayout mAppbarLayout;
    private Toolbar mToolbar;
    private ImageView mCircleAllImg, mExpertImg;
    private TextView mCircleAllName, mCircleAllMoshi, mCircleAllPositioning, mCircleAllIntroduction, mCircleAllTime;
    private RecyclerView mCicrcleAllPhoto;
    private ImageView mCicrcleAllZanImg, mCicrcleAllPlImg, mCicrcleAllSixinImg;
    private TextView mCicrcleAllZanNum, mCicrcleAllPlNum, mCicrcleAllSixin;
    private TextView mToolbarTitle;
    private LinearLayout mCircleAllZhuantai;
    private ImageView mZhuanjiaExpertImg, mKanzhen;
    private TextView mExpertName;
    private TextView mFuYuYue;
    private RecyclerView mXsLv;
    private TextView mFuFuwu;
    private EditText mFabiaoCircleNeirong;
    private Button mCircleFabiao;
    private LinearLayout ll_one_quick;
    private Button mYuyingbt;
    private LinearLayout mTingZan, mTingZan1, mTingZan2, mTingZan3, mTingZan4, mTingZan5, mTingZanExpert, mXuanshangMoshi1,
            mXuanshangMoshi3, mXuanshangMoshi4, mXuanshangMoshi5, mLlOne1Quick, mLlOne3Quick, mLlOne4Quick, mLlOne5Quick,
            mXuanshangMoshi21, mLlOne2Quick;
    private TextView mSoutingNum, mYuyingZan;
    private TextView mYouName, mYouneirong;
    private ImageView mShareCircle, mZhuanjiaExpertImg1, mZhuanjiaExpertImg2, mZhuanjiaExpertImg3, mZhuanjiaExpertImg4, mZhuanjiaExpertImg5, mZhuanjia1ExpertImg, mZhuanjia2ExpertImg, mZhuanjia3ExpertImg, mZhuanjia4ExpertImg, mZhuanjia5ExpertImg;
    /**
     * Created once in onCreate and reused for every clip. playMusic resets it before loading each
     * new source, and onDestroy releases it and sets the field to null. playMusic checks for null
     * under the same lock, so it never touches a player that has been released.
     */
    private MediaPlayer player;
    private SharedPreferences sp;
    /**
     * Read once from the launching intent and never changed afterwards. Every reload, comment
     * post, like request and reply intent uses this id. When StringUtils.isEmpty reports it empty,
     * CircleAll sends no request and the page keeps its layout defaults.
     */
    private String mThing_id;
    /**
     * Comment action sheet. showPop replaces it on every call, and the cancel, delete and reply
     * handlers dismiss whatever instance the field holds when they run.
     */
    private PopupWindow mPopupWindow;
    /**
     * Share menu popup, rebuilt by each call to showPopwd. The share button's handler measures and
     * anchors it immediately after building, so it is never shown before it has content.
     */
    private PopupWindow pw;
    private MyListView circleMylv;
    private TextView mName, mCangyouLiuyan;
    private Button mYuyingbtExpert, mYuyingbt1, mYuyingbt2, mYuyingbt3, mYuyingbt4, mYuyingbt5;
    private TextView mYuyingZanExpert, mSoutingNumExpert, mSoutingNum1, mSoutingNum2, mSoutingNum3, mSoutingNum4, mSoutingNum5, mYuyingZan1, mYuyingZan2, mYuyingZan3, mYuyingZan4, mYuyingZan5;
    private LinearLayout mXuanshangMoshi, mLlExpert, mExpertZt;
    private LinearLayout mXuanshangDasanghou, mExpertMoshi;
    private TextView mExpert1Name, mExpert2Name, mExpert3Name, mExpert4Name, mExpert5Name, mQiangdaNum, mQiangdaWeiman;
    private TextView mExpertDname1, mExpertDname2, mExpertDname3, mExpertDname4, mExpertDname5;
    private LinearLayout mExpertDashang1, mExpertDashang2, mExpertDashang3, mExpertDashang4, mExpertDashang5, mLlXuans1, mLlXuans2, mLlXuans3, mLlXuans4, mLlXuans5;
    private ImageView mExpertDimage1, mExpertDimage2, mExpertDimage3, mExpertDimage4, mExpertDimage5;
    private ImageView mBq1, mBq2, mBq3, mBq4, mBq5, mDashang1, mDashang2, mDashang3, mDashang4, mDashang5;
    private Button mDyuyingbt1, mDyuyingbt2, mDyuyingbt3, mDyuyingbt4, mDyuyingbt5;
    private LinearLayout mLlXsLv;
    /**
     * Null until the first successful detail load. The share button returns early while it is
     * null, because showPopwd and its handlers read the vip id, thing id, description and
     * thumbnails from it. Each reload replaces it with the first record of the new response before
     * setData runs.
     */
    private CollectionDetail.DataEntity entity;
    private TextView mExpertName1, mExpertName2, mExpertName3, mExpertName4, mExpertName5;

    /**
     * Order matters here. The views must be bound before init and setData touch them, and the
     * EventBus registration has to happen before any post that should trigger a reload. The
     * network load is started last, after every field it writes to is ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = new MediaPlayer();
        // Routes playback to the music stream, so expert voice clips follow the device's media
        // volume rather than the ringer or call volume.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        WindowsUtils.setStatusBar(this);
        //标志LIGHT_STATUS_BAR是最顶层窗口具有灰色图标和黑色文字的状态栏。
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The system UI flags set just above include LAYOUT_FULLSCREEN, so this layout is drawn
        // starting underneath the status bar rather than below it.
        setContentView(R.layout.activity_circle_details);
        MobclickAgent.onEvent(MyApplication.context,"authenticateDetail_show");//埋点统计
        // Registered here and unregistered in onDestroy. Between the two calls helloEventBus
        // receives every String posted on the default bus.
        EventBus.getDefault().register(this);
        mCircleAllImg = (ImageView) findViewById(R.id.circle_all_img);
        //收藏
        LinearLayout itemZAN = (LinearLayout) findViewById(R.id.ll_item_zan);
        // Uses the activity as listener. onClick matches this row's id and, if the user is logged
        // in, starts the same like request as the like count does.
        itemZAN.setOnClickListener(this);
        mCangyouLiuyan = (TextView) findViewById(R.id.cangyou_liuyan);
        ll_one_quick = (LinearLayout) findViewById(R.id.ll_one_quick);
        mCircleAllName = (TextView) findViewById(R.id.circle_all_name);
        mCircleAllMoshi = (TextView) findViewById(R.id.circle_all_moshi);
        mCircleAllPositioning = (TextView) findViewById(R.id.circle_all_positioning);
        mCircleAllIntroduction = (TextView) findViewById(R.id.circle_all_introduction);
        mCicrcleAllPhoto = (RecyclerView) findViewById(R.id.cicrcle_all_photo);
        mCircleAllTime = (TextView) findViewById(R.id.circle_all_time);
        mCicrcleAllZanImg = (ImageView) findViewById(R.id.cicrcle_all_zan_img);
        mCicrcleAllZanNum = (TextView) findViewById(R.id.cicrcle_all_zan_num);
        // Same like request as the like row. Both ids share one code path in onClick, including
        // the login check.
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
        mFanhuiCircleDetails = (LinearLayout) findViewById(R.id.fanhui_circle_details);
        mShareCircle = (ImageView) findViewById(R.id.share_circle);
        mShareCircle.setOnClickListener(new View.OnClickListener() {//分享
            @Override
            public void onClick(View v) {
                // entity is only set once CircleAll succeeds. Before that, showPopwd would have no
                // record to read for the owner check and the share data, so a tap is simply
                // ignored.
                if (entity == null) {
                    return;
                }
                showPopwd();
                // Measuring with 0 and 0 is UNSPECIFIED in both directions, which gives the
                // wrap-content popup its natural size before it is placed.
                pw.getContentView().measure(0, 0);
                // The x offset moves the menu left of the anchor by the anchor's own width plus 20
                // pixels. For a 60-pixel-wide share icon the menu's left edge starts 80 pixels
                // left of the icon's left edge, and 35 pixels below its bottom.
                pw.showAsDropDown(v, -v.getWidth() - 20, 35, 0);
            }
        });
        circleMylv = (MyListView) findViewById(R.id.circle_mylv);
        mKanzhen = (ImageView) findViewById(R.id.kanzhen);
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
        mLlExpert = (LinearLayout) findViewById(R.id.ll_expert);
        mExpertImg = (ImageView) findViewById(R.id.expert_img);
        mName = (TextView) findViewById(R.id.name);
        mYuyingbtExpert = (Button) findViewById(R.id.yuyingbt_expert);
        mTingZanExpert = (LinearLayout) findViewById(R.id.ting_zan_expert);
        mSoutingNumExpert = (TextView) findViewById(R.id.souting_num_expert);
        mYuyingZanExpert = (TextView) findViewById(R.id.yuying_zan_expert);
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
        mXuanshangMoshi1 = (LinearLayout) findViewById(R.id.xuanshang_moshi1);
        mLlOne1Quick = (LinearLayout) findViewById(R.id.ll_one1_quick);
        mZhuanjiaExpertImg1 = (ImageView) findViewById(R.id.zhuanjia_expert_img1);
        mExpertName1 = (TextView) findViewById(R.id.expert_name1);
        mYuyingbt1 = (Button) findViewById(R.id.yuyingbt1);
        mTingZan1 = (LinearLayout) findViewById(R.id.ting_zan1);
        mSoutingNum1 = (TextView) findViewById(R.id.souting_num1);
        mYuyingZan1 = (TextView) findViewById(R.id.yuying_zan1);

        mExpertMoshi = (LinearLayout) findViewById(R.id.expert_moshi);
        mLlExpert = (LinearLayout) findViewById(R.id.ll_expert);
        mExpertImg = (ImageView) findViewById(R.id.expert_img);
        mName = (TextView) findViewById(R.id.name);
        mYuyingbtExpert = (Button) findViewById(R.id.yuyingbt_expert);
        mTingZanExpert = (LinearLayout) findViewById(R.id.ting_zan_expert);
        mSoutingNumExpert = (TextView) findViewById(R.id.souting_num_expert);
        mYuyingZanExpert = (TextView) findViewById(R.id.yuying_zan_expert);
        mThing_id = getIntent().getStringExtra("thing_id");
        // init only attaches listeners. CircleAll is asynchronous, so setData runs later when the
        // response arrives, and until then the page shows whatever the layout defines.
        init();
        CircleAll(mThing_id);
    }

    /**
     * Builds a fresh share menu on every call rather than reusing pw, so the owner check below
     * always reflects the entity that is currently loaded. The popup is created focusable, so the
     * back key and outside touches dismiss it, and the dismiss listener then restores full window
     * opacity.
     */
    private void showPopwd() {
        View contentview = getLayoutInflater().inflate(R.layout.more_pop, null, false);
        pw = new PopupWindow(contentview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Dims the whole activity window to 80 percent opacity while the menu is open. The dismiss
        // listener set just below puts it back to 1.
        backgroundAlpha(0.8f);
        // Gives the popup a non-null background so outside touches can dismiss it on older
        // platform versions, while the transparent colour keeps the menu's own layout look.
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        LinearLayout l1 = (LinearLayout) contentview.findViewById(R.id.zhuanm);
        LinearLayout l2 = (LinearLayout) contentview.findViewById(R.id.off_xian);
        // The resale row and the offline-store row are shown only when the id CheckLoadUtil
        // returns for the current user equals the record's vip id. For every other viewer both
        // rows are GONE, and only sharing remains.
        if (CheckLoadUtil.getid(getApplicationContext()).equals(entity.getVip_id())) {
            l1.setVisibility(View.VISIBLE);
            l2.setVisibility(View.VISIBLE);
        } else {
            l1.setVisibility(View.GONE);
            l2.setVisibility(View.GONE);
        }
        // These handlers are attached even when their rows are GONE. A view that is gone receives
        // no clicks, so the handlers can only fire for the matching user.
        contentview.findViewById(R.id.zhuanm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context,"authenticateDetail_oneKeyToResale");//埋点统计
                Intent intent = new Intent(MyApplication.context, KeyResaleActivity.class);
                // The resale screen gets the item's thing id from the loaded record, not from
                // mThing_id. After a load both values refer to the same item.
                intent.putExtra("thing_id", entity.getThing_id());//转卖ID
                startActivity(intent);
            }
        });
        contentview.findViewById(R.id.off_xian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CircleDetailsLookActivity.this, OfflineStoreListActivity.class);
                startActivity(intent);
            }
        });
        //分享
        contentview.findViewById(R.id.shar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context,"authenticateDetail_share");//埋点统计
                // Each callback shows a toast with the platform's enum name in front of the
                // message, for example success, failure or cancel. onError also logs the
                // throwable's message when one is supplied.
                UMShareListener umShareListener = new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        //分享开始的回调
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Log.d("plat", "platform" + platform);

                        Toast.makeText(CircleDetailsLookActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(CircleDetailsLookActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                        if (t != null) {
                            Log.d("throw", "throw:" + t.getMessage());
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(CircleDetailsLookActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
                    }
                };
                // The shared link is the item's web detail page, built by appending the loaded
                // record's thing id to a fixed path.
                UMWeb web = new UMWeb("http://www.appraisal-app.example/platform/wap/appraisalDetail/id/" + entity.getThing_id());
                web.setTitle(entity.getDesc());//标题
                // Uses the first thumbnail as the preview image, so the record is expected to
                // carry at least one thumbnail.
                web.setThumb(new UMImage(getApplicationContext(), entity.getThumb_img().get(0)));  //缩略图
                web.setDescription("淘古趣－文鉴及艺术品交易平台");//描述

                // Only the two WEIXIN targets appear in the share board. The result of sharing
                // comes back through umShareListener.
                new ShareAction(CircleDetailsLookActivity.this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();
            }
        });
    }

    /**
     * Wires the two controls that do not depend on loaded data. Listeners that need the record are
     * attached in setData instead, and setData attaches them again on every reload.
     */
    private void init() {
        mFanhuiCircleDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //评论
        mCircleFabiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting a comment requires login. Otherwise LoginActivity is opened and the
                // typed text stays in the input box, so it can be sent after the user returns.
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    faBiaoPinglun();
                } else {
                    Intent intent = new Intent(CircleDetailsLookActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * 详情
     */
    private void CircleAll(String thing_id) {
        String url = "http://www.appraisal-app.example/mobile/appraisal?a=getappraisal";
        // The id is wrapped in a one-element list because the list form of addUrlParams is used.
        // With a single element it adds one thing_id query parameter.
        List<String> list = new ArrayList<>();
        list.add(thing_id);
        // An empty id sends no request at all, so neither onSuccess nor onError runs and the page
        // is left as it is.
        if (!StringUtils.isEmpty(thing_id)) {
            // Tagged with this activity, so the cancelTag(this) call in onDestroy drops the
            // request if the screen closes before the response arrives.
            GetRequest getRequest = OkGo.get(url).tag(this).addUrlParams("thing_id", list);
            getRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {

                    JSONObject jsonObject = JSON.parseObject(s);
                    String status = jsonObject.getString("status");
                    // Only status "0" counts as success. Any other status is ignored: there is no
                    // toast, and entity and the page keep their previous state.
                    if ("0".equals(status)) {
                        Gson gson = new Gson();
                        // fastjson was only used to read the status. The same body is then parsed
                        // again with Gson into the typed CollectionDetail model that setData
                        // consumes.
                        CollectionDetail collectionDetail = gson.fromJson(s, CollectionDetail.class);
                        List<CollectionDetail.DataEntity> circleBeen = collectionDetail.getData();
                        // Only the first record is used. entity is replaced before setData runs,
                        // so the share menu reads the same record the page displays.
                        entity = circleBeen.get(0);
                        setData(entity);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // Transport failures show the shared network toast. The page keeps whatever it
                    // showed before.
                    tofail();
                }
            });

        }
    }

    /**
     * Fills the page from one record. It first sets what every type shares (author, photos,
     * description, counts and comments), then branches on type and, inside each type, on status.
     * It changes only the views each branch touches; every other view keeps the visibility the
     * layout or an earlier call gave it. Listeners capture dataEntity, so taps always act on the
     * record from the most recent call that set them.
     */
    private void setData(final CollectionDetail.DataEntity dataEntity) {


        mCircleAllName.setText(dataEntity.getVip_name());
        // Loads the author's avatar cropped to a circle by GlideCircleTransform. If the load
        // fails, the zhuanjia drawable is shown instead.
        Glide.with(this).load(dataEntity.getUser_img()).transform(new GlideCircleTransform(this))
                .error(R.drawable.zhuanjia).into(mCircleAllImg);
        //头像点击事件
        mCircleAllImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context,"authenticateDetail_userHeaderImage");//埋点统计
                // Opens the author's page, passing the record's vip id under the key "user_id".
                Intent intent = new Intent(CircleDetailsLookActivity.this, GeRenzhuyeActivity.class);
                intent.putExtra("user_id", dataEntity.getVip_id());
                startActivity(intent);
            }
        });
        mCircleAllTime.setText(dataEntity.getTime_text());

        // A three-column grid. A new layout manager and adapter are installed on every reload.
        mCicrcleAllPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        final List<String> imgList = dataEntity.getImg();
        List<String> imglists = dataEntity.getThumb_img();
        // The grid shows the thumb_img list, but a tap opens the img list at the same position.
        // Both lists must therefore be in the same order, and img must be at least as long as the
        // thumbnails shown.
        CircleAllPhotoAdapter mAdapter = new CircleAllPhotoAdapter(this, imglists);
        mCicrcleAllPhoto.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Copied into an ArrayList because imageBrower puts it into the intent as a
                // Serializable extra, and a plain List does not qualify.
                ArrayList<String> list = new ArrayList<>(imgList);
                imageBrower(position, list);
            }

        });
        mCircleAllIntroduction.setText(dataEntity.getDesc());
        // Counts are shown as the server's strings with a label in front. For example, evalu_num
        // "3" becomes "评论3" (comments) and likes_num "12" becomes "赞12" (likes).
        mCicrcleAllPlNum.setText("评论" + dataEntity.getEvalu_num());
        mCicrcleAllZanNum.setText("赞" + dataEntity.getLikes_num());
        // is_likes "0" selects the dz icon. Any other value, including null, selects dzo.
        mCicrcleAllZanImg.setImageResource("0".equals(dataEntity.getIs_likes()) ? R.drawable.dz : R.drawable.dzo);
        mCircleAllTime.setText(dataEntity.getTime_text());

        //显示评论的地方
        final List<CollectionDetail.DataEntity.ThingEvaluEntity> evaluEntityList = dataEntity.getThing_evalu();
        // The comment list adapter is rebuilt from thing_evalu on each load. The item click is
        // attached only when at least one comment exists.
        circleMylv.setAdapter(new XiangQinAdapter(CircleDetailsLookActivity.this, evaluEntityList));
        if (evaluEntityList.size() > 0) {
            circleMylv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the clicked comment from the adapter rather than from evaluEntityList,
                    // so position is resolved against what the list actually displays.
                    CollectionDetail.DataEntity.ThingEvaluEntity item = (CollectionDetail.DataEntity.ThingEvaluEntity) parent.getAdapter().getItem(position);
                    String vip_id = item.getVip_id();
                    String getid = CheckLoadUtil.getid(getApplication());
                    // If the comment's vip id equals the logged-in id, the sheet opens in delete
                    // mode; for anyone else's comment it opens in reply mode. Both paths dim the
                    // window to half opacity before the sheet appears, and showPop's dismiss
                    // listener restores it.
                    if (vip_id.equals(getid)) {
                        backgroundAlpha(0.5f);
                        showPop(item.getVip_name(), item.getId(), true);
                    } else {
                        backgroundAlpha(0.5f);
                        showPop(item.getVip_name(), item.getId(), false);
                    }
                }
            });
        }
        //评论模块
        final List<CollectionDetail.DataEntity.AppraisalReplyEntity> appraisalReplyEntities = dataEntity.getAppraisal_reply();
        // Tapping the comment count opens the full comment screen for this item.
        mCicrcleAllPlNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context,"authenticateDetail_commentNumClick");//埋点统计
                Intent intent = new Intent(MyApplication.getContexts(), CommentActivity.class);
                intent.putExtra("thing_id", dataEntity.getThing_id());
                startActivity(intent);
            }
        });
        // Default expert-avatar handler. Several status branches below attach an identical one
        // again to the same view.
        mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                intent.putExtra("id", dataEntity.getExpert_id());
                startActivity(intent);
            }
        });
        // With an empty reply list, get(0) throws and the catch skips both lines. The listen and
        // like counters then keep their previous text instead of crashing the load.
        try {
            mSoutingNum.setText(dataEntity.getAppraisal_reply().get(0).getListen_num());
            mYuyingZan.setText(dataEntity.getAppraisal_reply().get(0).getLikes_num());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Type "0" is labelled 1v1. Status "1" shows the expert row with mFuYuYue and the reward
        // block. Status "2" shows the same row with mFuFuwu instead and hides the reward block.
        // Any other status leaves these views untouched.
        if ("0".equals(dataEntity.getType())) {
            mCircleAllMoshi.setText("1v1");
            if ("1".equals(dataEntity.getStatus())) {
                mCircleAllZhuantai.setVisibility(View.VISIBLE);
                ll_one_quick.setVisibility(View.VISIBLE);
                ImageLoad.loadCircle(dataEntity.getHeadimg(), mZhuanjiaExpertImg, R.drawable.zhuanjia);
                mExpertName.setText(dataEntity.getExpert_name());
                mFuYuYue.setVisibility(View.VISIBLE);
                mFuFuwu.setVisibility(View.GONE);
                mYuyingbt.setVisibility(View.GONE);
                mXuanshangMoshi.setVisibility(View.VISIBLE);

                mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);

                        intent.putExtra("id", dataEntity.getExpert_id());
                        startActivity(intent);
                    }
                });
            } else if ("2".equals(dataEntity.getStatus())) {
                // In status "2" the voice button stays hidden, just as in status "1". Only the
                // visible label and the reward block differ between the two.
                mCircleAllZhuantai.setVisibility(View.VISIBLE);
                ll_one_quick.setVisibility(View.VISIBLE);
                ImageLoad.loadCircle(dataEntity.getHeadimg(), mZhuanjiaExpertImg, R.drawable.zhuanjia);
                mExpertName.setText(dataEntity.getExpert_name());
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.VISIBLE);
                mYuyingbt.setVisibility(View.GONE);
                mXuanshangMoshi.setVisibility(View.GONE);
                mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);

                        intent.putExtra("id", dataEntity.getExpert_id());
                        startActivity(intent);
                    }
                });
            }
        } else if ("3".equals(dataEntity.getType())) {
            // Type "3" is labelled 抢单 (grab order). Its statuses "1", "2" and "4" each set a
            // different mix of expert-row, label and voice views.
            mCircleAllMoshi.setText("抢单");
            if ("1".equals(dataEntity.getStatus())) {
                mCircleAllZhuantai.setVisibility(View.VISIBLE);
                ll_one_quick.setVisibility(View.VISIBLE);

                // In status "1" the avatar and name are loaded and then hidden, and so is
                // mCircleAllZhuantai, which was made visible two lines earlier. The net effect
                // shows ll_one_quick and the reward block only.
                ImageLoad.loadCircle(dataEntity.getHeadimg(), mZhuanjiaExpertImg, R.drawable.zhuanjia);
                mExpertName.setText(dataEntity.getExpert_name());
                mZhuanjiaExpertImg.setVisibility(View.GONE);
                mExpertName.setVisibility(View.GONE);
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.GONE);
                mCircleAllZhuantai.setVisibility(View.GONE);
                mXuanshangMoshi.setVisibility(View.VISIBLE);
            } else if ("2".equals(dataEntity.getStatus())) {
                // Status "2" shows the expert row with mFuFuwu. The avatar and name views are not
                // made visible here, so they keep whatever visibility an earlier load or the
                // layout gave them.
                mCircleAllZhuantai.setVisibility(View.VISIBLE);
                ll_one_quick.setVisibility(View.VISIBLE);

                ImageLoad.loadCircle(dataEntity.getHeadimg(), mZhuanjiaExpertImg, R.drawable.zhuanjia);

                mExpertName.setText(dataEntity.getExpert_name());
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.VISIBLE);
                mXuanshangMoshi.setVisibility(View.GONE);

                mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);

                        intent.putExtra("id", dataEntity.getExpert_id());
                        startActivity(intent);
                    }
                });
            } else if ("4".equals(dataEntity.getStatus())) {
                // Status "4" shows the expert row together with the voice button and the listen
                // and like counters. The counters' text was filled from the first reply before the
                // type branches.
                mCircleAllZhuantai.setVisibility(View.VISIBLE);
                mZhuanjiaExpertImg.setVisibility(View.VISIBLE);
                mExpertName.setVisibility(View.VISIBLE);
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.GONE);
                mYuyingbt.setVisibility(View.VISIBLE);
                mTingZan.setVisibility(View.VISIBLE);
                mXuanshangMoshi.setVisibility(View.GONE);

                mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);

                        intent.putExtra("id", dataEntity.getExpert_id());
                        startActivity(intent);
                    }
                });
            }
        } else if ("5".equals(dataEntity.getType())) {
            // Type "5" is labelled 晒宝 (show treasure). It hides every expert and reward block
            // whatever the status is, so only the shared fields set earlier are visible.
            mCircleAllMoshi.setText("晒宝");
            mCircleAllZhuantai.setVisibility(View.GONE);
            mZhuanjiaExpertImg.setVisibility(View.GONE);
            mExpertName.setVisibility(View.GONE);
            mFuYuYue.setVisibility(View.GONE);
            mFuFuwu.setVisibility(View.GONE);
            mXuanshangMoshi.setVisibility(View.GONE);

        } else if ("4".equals(dataEntity.getType())) {
            // Type "4" is labelled 悬赏 (reward). Status "1" hides every expert block. Status "2"
            // branches on is_appraisal. Statuses "3" and "4" list the replies, each in its own
            // row.
            mCircleAllMoshi.setText("悬赏");
            if ("1".equals(dataEntity.getStatus())) {
                mCircleAllZhuantai.setVisibility(View.GONE);
                mZhuanjiaExpertImg.setVisibility(View.GONE);
                mExpertName.setVisibility(View.GONE);
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.GONE);
                mXuanshangMoshi.setVisibility(View.GONE);
            } else if ("2".equals(dataEntity.getStatus())) {

                // is_appraisal is an int, unlike the string type and status. 0 shows the expert
                // voice block built from the first reply plus the responder slots. 1 shows the
                // responder slots only. Any other value changes nothing in this branch.
                if (dataEntity.getIs_appraisal() == 0) {

                    mXuanshangMoshi.setVisibility(View.GONE);
                    mCircleAllZhuantai.setVisibility(View.GONE);
                    mExpertZt.setVisibility(View.GONE);
                    mExpertMoshi.setVisibility(View.VISIBLE);
                    mLlExpert.setVisibility(View.VISIBLE);
                    mYuyingbtExpert.setVisibility(View.VISIBLE);
                    mTingZanExpert.setVisibility(View.VISIBLE);
                    // These lines read reply 0 without a guard, so this branch relies on the
                    // server sending at least one reply whenever status is "2".
                    mSoutingNumExpert.setText(dataEntity.getAppraisal_reply().get(0).getListen_num());
                    mYuyingZanExpert.setText(dataEntity.getAppraisal_reply().get(0).getLikes_num());
                    String voice_length = dataEntity.getAppraisal_reply().get(0).getVoice_length();
                    // The button's text is the first reply's voice length, formatted by
                    // TimeUtils.getMinAndSec.
                    mYuyingbtExpert.setText(TimeUtils.getMinAndSec(voice_length));
                    mYuyingbtExpert.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Plays the first reply's voice URL. playMusic ignores the tap if a
                            // clip is already playing.
                            playMusic(dataEntity.getAppraisal_reply().get(0).getVoice());


                        }
                    });
                    mYuyingZanExpert.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(0).getHeadimg(), mExpertImg, R.drawable.zhuanjia);
                    mName.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());

                    // The reply count decides how many responder slots are filled, up to five.
                    // With zero replies, or more than five, no case matches and no slot changes.
                    switch (dataEntity.getAppraisal_reply().size()) {
                        // One reply fills slot 1 only. The label is always 已有1人抢答 (one responder
                        // so far), because people_limit is not checked in this case.
                        case 1:
                            mExpert1Name.setVisibility(View.VISIBLE);
                            mLlXuans1.setVisibility(View.VISIBLE);
                            mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                            mQiangdaNum.setVisibility(View.VISIBLE);
                            mQiangdaWeiman.setVisibility(View.VISIBLE);
                            mQiangdaWeiman.setText("已有1人抢答");
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(0).getHeadimg(), mZhuanjia1ExpertImg, R.drawable.zhuanjia);
                            mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                            mZhuanjia1ExpertImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);

                                    // Every slot listener indexes dataEntity's reply list at click
                                    // time. Slot n therefore opens NewExpertDelActivity with the
                                    // expert id of reply n-1.
                                    intent.putExtra("id", dataEntity.getAppraisal_reply().get(0).getExpert_id());
                                    startActivity(intent);
                                }
                            });
                            break;
                        // Two replies fill slots 1 and 2. mQiangdaNum is turned on for slot 1 and
                        // immediately off again for slot 2, so it ends GONE here and in every
                        // larger case. Only the one-reply case leaves it visible.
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
                            // people_limit is compared as a string with the reply count. With 2
                            // replies and a limit of "2", the label reads 抢答人数已满 (responders
                            // full); with a limit of "3" it reads 已有2人抢答 (two responders so far).
                            if ("2".equals(dataEntity.getPeople_limit())) {
                                mQiangdaWeiman.setText("抢答人数已满");
                            } else {
                                mQiangdaWeiman.setText("已有2人抢答");
                            }

                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(0).getHeadimg(), mZhuanjia1ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(1).getHeadimg(), mZhuanjia2ExpertImg, R.drawable.zhuanjia);
                            Glide.with(this).load(dataEntity.getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(this))
                                    .into(mZhuanjia1ExpertImg);
                            mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                            Glide.with(this).load(dataEntity.getAppraisal_reply().get(1).getHeadimg()).transform(new GlideCircleTransform(this))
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

                        // Three replies fill slots 1 to 3. Reply indices 0, 1 and 2 go to the
                        // views suffixed 1, 2 and 3, in that order.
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
                            // With 3 replies and people_limit "3" the label shows the full
                            // message. A limit of "5" gives 已有3人抢答 instead.
                            if ("3".equals(dataEntity.getPeople_limit())) {
                                mQiangdaWeiman.setText("抢答人数已满");
                            } else {
                                mQiangdaWeiman.setText("已有3人抢答");
                            }
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(0).getHeadimg(), mZhuanjia1ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(1).getHeadimg(), mZhuanjia2ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(2).getHeadimg(), mZhuanjia3ExpertImg, R.drawable.zhuanjia);
                            mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                            mExpert2Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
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


                        // Four replies fill slots 1 to 4 in reply order. mQiangdaWeiman ends
                        // visible and mQiangdaNum ends GONE.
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
                            // The full message appears only when people_limit is exactly "4". A
                            // value such as "04" or null falls to the 已有4人抢答 text.
                            if ("4".equals(dataEntity.getPeople_limit())) {
                                mQiangdaWeiman.setText("抢答人数已满");
                            } else {
                                mQiangdaWeiman.setText("已有4人抢答");
                            }
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(0).getHeadimg(), mZhuanjia1ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(1).getHeadimg(), mZhuanjia2ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(2).getHeadimg(), mZhuanjia3ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(3).getHeadimg(), mZhuanjia4ExpertImg, R.drawable.zhuanjia);
                            mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                            mExpert2Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
                            mExpert3Name.setText(dataEntity.getAppraisal_reply().get(2).getExpert_name());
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


                        // Five replies, the most these slots hold, fill every slot. A sixth reply
                        // matches no case, and the slots keep their earlier state.
                        case 5:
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

                            mExpert5Name.setVisibility(View.VISIBLE);
                            mLlXuans5.setVisibility(View.VISIBLE);
                            mZhuanjia5ExpertImg.setVisibility(View.VISIBLE);
                            mQiangdaNum.setVisibility(View.GONE);
                            mQiangdaWeiman.setVisibility(View.VISIBLE);
                            // The full message appears only when the limit string is "5".
                            // Otherwise the label reads 已有5人抢答.
                            if ("5".equals(dataEntity.getPeople_limit())) {
                                mQiangdaWeiman.setText("抢答人数已满");
                            } else {
                                mQiangdaWeiman.setText("已有5人抢答");
                            }
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(0).getHeadimg(), mZhuanjia1ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(1).getHeadimg(), mZhuanjia2ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(2).getHeadimg(), mZhuanjia3ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(3).getHeadimg(), mZhuanjia4ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(4).getHeadimg(), mZhuanjia5ExpertImg, R.drawable.zhuanjia);
                            mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                            mExpert2Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
                            mExpert3Name.setText(dataEntity.getAppraisal_reply().get(2).getExpert_name());
                            mExpert4Name.setText(dataEntity.getAppraisal_reply().get(3).getExpert_name());
                            mExpert5Name.setText(dataEntity.getAppraisal_reply().get(4).getExpert_name());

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
                    }

                } else if (dataEntity.getIs_appraisal() == 1) {


                    // In the is_appraisal 1 branch the expert voice block is not made visible;
                    // only the responder slots are filled. The mapping from reply size to slots
                    // matches the branch above.
                    mXuanshangMoshi.setVisibility(View.GONE);
                    mCircleAllZhuantai.setVisibility(View.GONE);
                    mExpertZt.setVisibility(View.GONE);
                    // Same size-driven cases as before: reply i fills the slot suffixed i+1, and
                    // the count is compared with people_limit as a string to choose the label.
                    switch (dataEntity.getAppraisal_reply().size()) {
                        // A single reply shows 已有1人抢答 without consulting people_limit, as in the
                        // branch above.
                        case 1:
                            mExpert1Name.setVisibility(View.VISIBLE);
                            mLlXuans1.setVisibility(View.VISIBLE);
                            mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                            mQiangdaNum.setVisibility(View.VISIBLE);
                            mQiangdaWeiman.setVisibility(View.VISIBLE);
                            mQiangdaWeiman.setText("已有1人抢答");
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(0).getHeadimg(), mZhuanjia1ExpertImg, R.drawable.zhuanjia);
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
                        // Two replies fill slots 1 and 2, and mQiangdaNum ends GONE.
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
                            // With limit "2" the label is the full message; otherwise it reads
                            // 已有2人抢答.
                            if ("2".equals(dataEntity.getPeople_limit())) {
                                mQiangdaWeiman.setText("抢答人数已满");
                            } else {
                                mQiangdaWeiman.setText("已有2人抢答");
                            }

                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(0).getHeadimg(), mZhuanjia1ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(1).getHeadimg(), mZhuanjia2ExpertImg, R.drawable.zhuanjia);
                            mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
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

                        // Three replies fill slots 1 to 3. Avatars go through ImageLoad.loadCircle
                        // with the zhuanjia drawable as fallback.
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
                            // The full message appears only when people_limit equals "3".
                            if ("3".equals(dataEntity.getPeople_limit())) {
                                mQiangdaWeiman.setText("抢答人数已满");
                            } else {
                                mQiangdaWeiman.setText("已有3人抢答");
                            }
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(0).getHeadimg(), mZhuanjia1ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(1).getHeadimg(), mZhuanjia2ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(2).getHeadimg(), mZhuanjia3ExpertImg, R.drawable.zhuanjia);

                            mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                            mExpert2Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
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


                        // Four replies fill slots 1 to 4.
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
                            // The full message appears only when the limit string is "4".
                            if ("4".equals(dataEntity.getPeople_limit())) {
                                mQiangdaWeiman.setText("抢答人数已满");
                            } else {
                                mQiangdaWeiman.setText("已有4人抢答");
                            }
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(0).getHeadimg(), mZhuanjia1ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(1).getHeadimg(), mZhuanjia2ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(2).getHeadimg(), mZhuanjia3ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(3).getHeadimg(), mZhuanjia4ExpertImg, R.drawable.zhuanjia);

                            mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                            mExpert2Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
                            mExpert3Name.setText(dataEntity.getAppraisal_reply().get(2).getExpert_name());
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


                        // Five replies fill every slot. Larger lists match no case.
                        case 5:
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

                            mExpert5Name.setVisibility(View.VISIBLE);
                            mLlXuans5.setVisibility(View.VISIBLE);
                            mZhuanjia5ExpertImg.setVisibility(View.VISIBLE);
                            mQiangdaNum.setVisibility(View.GONE);
                            mQiangdaWeiman.setVisibility(View.VISIBLE);
                            // The full message appears only when people_limit is exactly "5".
                            if ("5".equals(dataEntity.getPeople_limit())) {
                                mQiangdaWeiman.setText("抢答人数已满");
                            } else {
                                mQiangdaWeiman.setText("已有5人抢答");
                            }
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(0).getHeadimg(), mZhuanjia1ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(1).getHeadimg(), mZhuanjia2ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(2).getHeadimg(), mZhuanjia3ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(3).getHeadimg(), mZhuanjia4ExpertImg, R.drawable.zhuanjia);
                            ImageLoad.loadCircle(dataEntity.getAppraisal_reply().get(4).getHeadimg(), mZhuanjia5ExpertImg, R.drawable.zhuanjia);

                            mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                            mExpert2Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
                            mExpert3Name.setText(dataEntity.getAppraisal_reply().get(2).getExpert_name());
                            mExpert4Name.setText(dataEntity.getAppraisal_reply().get(3).getExpert_name());
                            mExpert5Name.setText(dataEntity.getAppraisal_reply().get(4).getExpert_name());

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
                    }

                }

            } else if ("3".equals(dataEntity.getStatus()) || "4".equals(dataEntity.getStatus())) {


                // For statuses "3" and "4" the reward block is hidden and mXuanshangDasanghou
                // holds one row per reply, each with an avatar, name, listen count, like count and
                // voice button.
                mXuanshangMoshi.setVisibility(View.GONE);
                mXuanshangDasanghou.setVisibility(View.VISIBLE);
                // This switch has no break statements, so each case falls through to every case
                // below it. Five replies fill five rows, three replies fill the rows for indices
                // 2, 1 and 0, and so on. A size outside 1 to 5 fills none.
                switch (dataEntity.getAppraisal_reply().size()) {

                    case 5:
                        mXuanshangMoshi1.setVisibility(View.VISIBLE);
                        // Reply index 4 fills the row whose views are suffixed 1. Index 3 goes to
                        // row 5, index 2 to row 4, index 1 to row 3, and index 0 to row 21 with
                        // the views suffixed 2. Field suffixes therefore do not match reply
                        // positions. The name TextViews are the same fields the responder slots
                        // use.
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(4).getHeadimg()).transform(new GlideCircleTransform(this))
                                .into(mZhuanjiaExpertImg1);
                        mExpert1Name.setText(dataEntity.getAppraisal_reply().get(4).getExpert_name());
                        mSoutingNum1.setText(dataEntity.getAppraisal_reply().get(4).getListen_num());
                        mYuyingZan1.setText(dataEntity.getAppraisal_reply().get(4).getLikes_num());
                        mYuyingZan1.setOnClickListener(this);
                        // is_listen 1 makes the voice button show the clip length. Otherwise it
                        // shows a price label: exactly "0.00" gives 限时免费听 (free for a limited
                        // time), and any other string is placed before 元偷偷听. For example, "9.90"
                        // becomes "9.90元偷偷听".
                        if (dataEntity.getAppraisal_reply().get(4).getIs_listen() == 1) {
                            String voice_length = dataEntity.getAppraisal_reply().get(4).getVoice_length();
                            mYuyingbt1.setText(TimeUtils.getMinAndSec(voice_length));
                            mYuyingbt1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LogUtils.log888("5");
                                }
                            });
                        } else {
                            mYuyingbt1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            // The price is compared as an exact string. "0" or "0.0" would
                            // therefore get the paid label with that number in front.
                            if ("0.00".equals(dataEntity.getAppraisal_reply().get(4).getListen_price())) {
                                mYuyingbt1.setText("限时免费听");

                            } else {
                                mYuyingbt1.setText(dataEntity.getAppraisal_reply().get(4).getListen_price() + "元偷偷听");
                            }
                        }

                        mZhuanjiaExpertImg1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the detail page of reply 4's expert. Like the other row
                                // listeners, it reads the list when clicked.
                                Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                intent.putExtra("id", dataEntity.getAppraisal_reply().get(4).getExpert_id());
                                startActivity(intent);
                            }
                        });

                    case 4:
                        // Reply index 3 fills row 5. The price check here is an else-if chain,
                        // with the same three outcomes: clip length, free label or price label.
                        mXuanshangMoshi5.setVisibility(View.VISIBLE);
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(3).getHeadimg()).transform(new GlideCircleTransform(this))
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
                                }
                            });
                        } else if ("0.00".equals(dataEntity.getAppraisal_reply().get(3).getListen_price())) {

                            mYuyingbt5.setText("限时免费听");
                            mYuyingbt5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        } else {

                            mYuyingbt5.setText(dataEntity.getAppraisal_reply().get(3).getListen_price() + "元偷偷听");
                            mYuyingbt5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }

                    case 3:

                        // Reply index 2 fills row 4. Note that likes are set before listens here,
                        // the reverse of the index-4 and index-3 blocks; the order has no effect
                        // on the result.
                        mXuanshangMoshi4.setVisibility(View.VISIBLE);
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(2).getHeadimg()).transform(new GlideCircleTransform(this))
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
                                }
                            });
                        } else if ("0.00".equals(dataEntity.getAppraisal_reply().get(2).getListen_price())) {
                            mYuyingbt4.setText("限时免费听");
                            mYuyingbt4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        } else {
                            mYuyingbt4.setText(dataEntity.getAppraisal_reply().get(2).getListen_price() + "元偷偷听");
                            mYuyingbt4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }

                    case 2:


                        // Reply index 1 fills row 3, using the same is_listen and price rules as
                        // the rows above.
                        mXuanshangMoshi3.setVisibility(View.VISIBLE);
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(1).getHeadimg()).transform(new GlideCircleTransform(this))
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
                                }
                            });
                        } else if ("0.00".equals(dataEntity.getAppraisal_reply().get(1).getListen_price())) {

                            mYuyingbt3.setText("限时免费听");
                            mYuyingbt3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        } else {
                            mYuyingbt3.setText(dataEntity.getAppraisal_reply().get(1).getListen_price() + "元偷偷听");
                            mYuyingbt3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                    case 1:


                        // Reply 0 goes to row 21 with the views suffixed 2. Every non-empty list
                        // reaches this block through the fall-through.
                        mXuanshangMoshi21.setVisibility(View.VISIBLE);
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(this))
                                .into(mZhuanjiaExpertImg2);
                        mExpert2Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                        mYuyingZan2.setText(dataEntity.getAppraisal_reply().get(0).getLikes_num());
                        mSoutingNum2.setText(dataEntity.getAppraisal_reply().get(0).getListen_num());

                        mYuyingZan2.setOnClickListener(this);
                        if (dataEntity.getAppraisal_reply().get(0).getIs_listen() == 1) {
                            String voice_length = dataEntity.getAppraisal_reply().get(0).getVoice_length();
                            mYuyingbt2.setText(TimeUtils.getMinAndSec(voice_length));
                            // Within this switch, playback is wired only for reply 0. When
                            // is_listen is 1, tapping this row passes reply 0's voice URL to
                            // playMusic.
                            mYuyingbt2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LogUtils.log888("1");
                                    playMusic(dataEntity.getAppraisal_reply().get(0).getVoice());
                                }
                            });
                        } else if ("0.00".equals(dataEntity.getAppraisal_reply().get(0).getListen_price())) {
                            mYuyingbt2.setText("限时免费听");
                            mYuyingbt2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        } else {

                            mYuyingbt2.setText(dataEntity.getAppraisal_reply().get(0).getListen_price() + "元偷偷听");
                            mYuyingbt2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                }

                // The badge comes from the first reply only and is set only for status "3".
                // result_type "1", "2" and "3" select kanzhen, kanjia and cunyi. Any other value
                // leaves mKanzhen unchanged.
                if ("3".equals(dataEntity.getStatus())) {              //已鉴定

                    if ("1".equals(appraisalReplyEntities.get(0).getResult_type())) {                      //看真
                        ImageLoad.loadPic(R.drawable.kanzhen, mKanzhen);

                    } else if ("2".equals(appraisalReplyEntities.get(0).getResult_type())) {               //看假
                        ImageLoad.loadPic(R.drawable.kanjia, mKanzhen);

                    } else if ("3".equals(appraisalReplyEntities.get(0).getResult_type())) {
                        ImageLoad.loadPic(R.drawable.cunyi, mKanzhen);
                    }
                }


            }
        }

    }


    /**
     * Builds a bottom action sheet for one comment. isDelete chooses between showing the delete
     * entry and showing the reply entry, never both. vip_name and id are captured for the reply
     * intent and for the delete request.
     */
    private void showPop(final String vip_name, final String id, boolean isDelete) {
        // 实例化
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_select_comment, null);
        // Full width with a fixed height of 450 raw pixels, not dp, so the sheet's physical size
        // varies with screen density. Created focusable so it takes the back key.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 450, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.tv_delete).setVisibility(isDelete ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_reply).setVisibility(!isDelete ? View.VISIBLE : View.GONE);
        // 设置弹出窗体可点击
        mPopupWindow.setFocusable(true);
        // Together with the non-null background, a tap outside the sheet dismisses it, and the
        // dismiss listener restores full window opacity.
        mPopupWindow.setOutsideTouchable(true);

        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        //添加pop窗口关闭事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        // Anchored to the decor view with BOTTOM gravity and zero offsets, so it sits at the
        // bottom edge of the window.
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing goes through the dismiss listener, so the dim the comment click
                // applied is undone here as well.
                mPopupWindow.dismiss();
            }
        });

        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by comment id. On status "0" the sheet closes and the whole detail
                // reloads, so the comment list and the counts come from the server again.
                OkGo.get("http://www.appraisal-app.example/mobile/appraisal?a=delthingevalu&thing_evalu_id=" + id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                JSONObject jsonObject = JSON.parseObject(s);
                                String status = jsonObject.getString("status");
                                if ("0".equals(status)) {
                                    mPopupWindow.dismiss();
                                    CircleAll(mThing_id);
                                } else {
                                    // Any other status shows the server's "error" field and leaves
                                    // the sheet open for another try.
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

        view.findViewById(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed first, so the window's opacity is restored before
                // leaving. CommentActivity receives the thing id, the parent comment id and the
                // author's name for the reply.
                mPopupWindow.dismiss();
                Intent intent = new Intent(MyApplication.getContexts(), CommentActivity.class);
                intent.putExtra("thing_id", mThing_id);
                intent.putExtra("parent_id", id);
                intent.putExtra("name", vip_name);
                startActivity(intent);
            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the opacity of the whole activity window, not an overlay. Each caller that
        // lowers it is paired with a popup dismiss listener that sets it back to 1: the share menu
        // uses 0.8 and the comment sheet uses 0.5.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * @param position 点击的position
     * @param Urls2    集合
     */
    public void imageBrower(int position, ArrayList<String> Urls2) {
        // Passes the full image list and the tapped index to ImagePagerActivity under the keys
        // image_urls and image_index.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls2);
        intent.putExtra("image_index", position);
        // 开启Activity
        startActivity(intent);
    }

    /**
     * 发表评论
     */
    private void faBiaoPinglun() {
        // The text is trimmed, so input made only of spaces counts as empty. It shows the 内容不能为空
        // (content cannot be empty) toast and sends no request.
        String desc = mFabiaoCircleNeirong.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showToast(this, "内容不能为空");
        } else {
            // The body is a JSON string holding thing_id and desc. The request is tagged, so
            // onDestroy cancels it if the activity closes first.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("thing_id", mThing_id);
            jsonObject.put("desc", desc);
            OkGo.post("http://www.appraisal-app.example/mobile/appraisal?a=thingevalu")
                    .tag(this)
                    .upJson(jsonObject.toJSONString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            // On success the box is cleared, the keyboard is hidden and the detail
                            // reloads, so the new comment appears from server data.
                            if ("0".equals(status)) {
                                ToastUtils.showToast(MyApplication.context, "发表成功");
                                mFabiaoCircleNeirong.setText("");
                                InputMethodManager imm = (InputMethodManager) getSystemService(
                                        INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(mFabiaoCircleNeirong.getWindowToken(), 0);
                                CircleAll(mThing_id);
                            } else {
                                // On failure the server's error is shown and the keyboard is
                                // hidden, but the text stays in the box so it can be resent.
                                ToastUtils.showToast(CircleDetailsLookActivity.this, jsonObject.getString("error"));
                                InputMethodManager imm = (InputMethodManager) getSystemService(
                                        INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(mFabiaoCircleNeirong.getWindowToken(), 0);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Transport errors show the shared failure toast and keep the typed
                            // text.
                            tofail();
                        }
                    });
        }
    }

    /**
     * 改变喜欢状态
     */
    private void changeItemZan() {
        // The request carries only the thing id, with no desired like state. The page learns the
        // result by reloading the whole detail, not by flipping the icon or the count locally.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", mThing_id);

        OkGo.post("http://www.appraisal-app.example/mobile/appraisal?a=appraisallikes")
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            // A successful response redraws everything through CircleAll,
                            // including the like icon chosen from is_likes.
                            CircleAll(mThing_id);
                        } else {
                            ToastUtils.showToast(CircleDetailsLookActivity.this, jsonObject.getString("error"));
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
     * Runs on the main thread for every String posted to the default bus while the activity is
     * registered. Only a post equal to TAG reloads the detail; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(String message) {
        if (message.equals(TAG)) {
            CircleAll(mThing_id);
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters from the bus and cancels the tagged requests, so their callbacks cannot
        // touch a finished activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        // Locks the same monitor as playMusic. A clip being prepared on the io thread finishes its
        // synchronized block before release runs, and any later playMusic call sees null and
        // returns.
        synchronized (this) {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }

    /**
     * Shared network-failure toast for the detail load, the comment post and the like request. It
     * uses the application context, so it does not depend on this activity still being shown.
     */
    private void tofail() {
        ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");
    }


    @Override
    public void onClick(View v) {
        // Only the like row and the like count are dispatched here. Both require login and either
        // start the like request or open LoginActivity.
        switch (v.getId()) {
            case R.id.ll_item_zan:
                //喜欢点击事件
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    changeItemZan();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.cicrcle_all_zan_num:
                // 点赞
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    changeItemZan();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * Moves playback onto an io thread, because prepare blocks while it fetches the remote voice
     * data. The synchronized block keeps a clip from starting on a player that onDestroy is
     * releasing.
     */
    private void playMusic(final String voice) {
        Observable.just(voice).subscribeOn(Schedulers.io()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                synchronized (CircleDetailsLookActivity.this) {
                    if (player == null) {
                        return;
                    }
                    // A request that arrives while a clip is playing is dropped, not queued. A
                    // second tap therefore does not interrupt the first clip.
                    if (player.isPlaying()) {
                        return;
                    }
                    try {
                        // reset returns the player to the idle state, which setDataSource requires
                        // when a previous clip was loaded.
                        player.reset();
                        player.setDataSource(s);
                        //装载声音数据
                        player.prepare();
                        //预加载音频
                        player.start();
                        //开始播放
                    } catch (IOException e) {
                        e.printStackTrace();
                        // After a failed load the player is reset again, so the next call starts
                        // from the idle state instead of an error state.
                        player.reset();
                    }
                }

            }
        });
    }


}
