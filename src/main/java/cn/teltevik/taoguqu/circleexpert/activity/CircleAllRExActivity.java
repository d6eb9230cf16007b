/*
 * Shows one appraisal item, chosen by the thing_id extra, and lets viewers comment, like, share,
 * buy or drop a bid price. onCreate binds views in hiId and wires the comment entry in init.
 * CircleAll then fetches the item and passes the first data entry to setData. setData fills the
 * header, image grid, comments and expert replies, and calls resale for the resale section. The
 * loaded entry stays in the entity field, which popups, owner checks and the like button read
 * later. A like, a comment delete, a price drop, a new intent or a matching EventBus string each
 * reruns CircleAll, so changes appear by refetching.
 */
package cn.teltevik.taoguqu.circleexpert.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.ObScrollView;
import cn.teltevik.taoguqu.circle.adapter.XiangQinAdapter;
import cn.teltevik.taoguqu.circle.bean.BuyerReaderBean;
import cn.teltevik.taoguqu.circle.bean.CollectionDetail;
import cn.teltevik.taoguqu.circle.bean.ReCouponBean;
import cn.teltevik.taoguqu.circle.bean.ShootReadBean;
import cn.teltevik.taoguqu.circleexpert.Resaleorder.ResaleorderActivity;
import cn.teltevik.taoguqu.circleexpert.adapter.BiddingAdapter;
import cn.teltevik.taoguqu.circleexpert.adapter.EvaluationsAdapter;
import cn.teltevik.taoguqu.circleexpert.keyresale.KeyResaleActivity;
import cn.teltevik.taoguqu.jianding.activity.OfflineStoreListActivity;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.me.activity.MyCouponActivity;
import cn.teltevik.taoguqu.mine.views.CommonDialog;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.NineImageUtil;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ufreedom.floatingview.Floating;
import com.ufreedom.floatingview.FloatingBuilder;
import com.ufreedom.floatingview.FloatingElement;
import com.ufreedom.floatingview.effect.TranslateFloatingTransition;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The class implements View.OnClickListener, but its onClick at the bottom has a single case.
 * Every listener set in hiId, init, setData and resale is its own anonymous class, so changing
 * that onClick does not affect those views.
 */
public class CircleAllRExActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout fanhuiCircleDetails;
    private ImageView circleAllImg;
    private TextView circleAllName;
    private TextView circleAllMoshi;
    private TextView circleAllIntroduction;
    private ImageView kanzhen;
    private TextView circleAllTime;
    private ImageView cicrcleAllZanImg;
    private TextView cicrcleAllZanNum;
    private ImageView cicrcleAllPlImg;
    private TextView cicrcleAllPlNum;
    private LinearLayout circleAllZhuantai;
    private ImageView zhuanjiaExpertImg;
    private TextView expertName;
    private Button yuyingbt;
    private LinearLayout tingZan;
    private TextView soutingNum;
    private TextView yuyingZan;
    private TextView yuyue;
    private TextView fuwu;
    private RecyclerView xuanshang;
    private ListView circle_mylv;
    /**
     * Menu popup for sharing and resale. showPopwd replaces it on every tap of the share icon, so
     * each opening gets fresh views and listeners that read the current entity.
     */
    private PopupWindow pw;
    /**
     * Item id taken from the launching intent in hiId, or from onNewIntent. Every request and
     * every screen started from here is given this value. CircleAll sends nothing while it is null
     * or empty.
     */
    private String mThing_id;

    /**
     * First entry of the last successful getappraisal response. It stays null until the first load
     * completes, which is why the like handler checks it. Owner checks compare its vip_id with the
     * logged-in id.
     */
    private CollectionDetail.DataEntity entity;

    private Drawable drawable_zan;
    private Drawable drawable_no;
    private EvaluationsAdapter adapter;
    private ImageView shareCircle;
    private List<CollectionDetail.DataEntity> mData;
    private PopupWindow mPopupWindow;
    /**
     * Request code for every CommentActivity launch. onActivityResult pairs it with result code
     * 111 to decide whether to offer the customer service dialog.
     */
    private static final int REQUEST_CODE = 157;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private TextView mDropPrice;
    private LinearLayout mLlPl;
    private LinearLayout llItemZan;
    private RelativeLayout pl_ztl;
    private RelativeLayout rlBiaoti;
    private LinearLayout llOneQuick;
    /**
     * Copied from the UMeng boolean extra, default false. When it is true, onDestroy starts
     * MainActivity as this screen closes.
     */
    private boolean uMeng;
    private TextView mCirCity;
    private LinearLayout mAdditional;
    private TextView mTvAdditional;
    private LinearLayout mLlImgAdd;
    private ImageView mAddImg1;
    private ImageView mAddImg2;
    private ImageView mAddImg3;
    private FrameLayout mFlImg4;
    private ImageView mAddImg4;
    private ImageView mAddMore;
    private ImageView mStartZan;
    private TextView mTvStartNum;
    private TextView mStartCom;
    private BiddingAdapter bAdapter;
    private TextView mTvValuation;
    private TextView mBuyNow;
    private RecyclerView mRecyNoSold;
    private TextView mLookMore;
    private ImageView mVipHead;
    private TextView mVipName;
    private TextView mVipPrice;
    private TextView mVipTime;
    private TextView mRecording;
    private LinearLayout mLlZan;
    /**
     * Read from the jsq extra, default false. It is passed to EvaluationsAdapter.setIsJSQ on every
     * load.
     */
    private boolean jsq;
    private RecyclerView mRecyRecords;
    /**
     * Local flag for the resale notice. It is loaded from the guide preferences under SEND_KEY and
     * set by save(). SeelRead shows the notice only while both this flag and the server's flag say
     * it is unread.
     */
    private boolean isRead;
    private NineImageUtil mMultiImage;
    private LinearLayout mNoSold;
    private RelativeLayout mYesSold;
    private FrameLayout mFrgSold;
    /**
     * Payload that makes helloEventBus reload the item. Any other String posted on the default bus
     * is ignored.
     */
    public static String TAG = "AAA";
    private PopupWindow cupop;
    /**
     * Response of the last successful price drop. Zajia assigns it before it calls coupon(),
     * because coupon() reads it instead of taking a parameter.
     */
    private ReCouponBean lists;
    /**
     * Guide overlay shown only to the item's owner. It is set back to null when dismissed from its
     * own tap area, or right after showing when the stored "two" flag is already true.
     */
    private PopupWindow guidepop;
    private PopupWindow mPopValu;
    /**
     * Preference key, in the "guide" preference set, under which the resale notice's read state is
     * stored.
     */
    public static final String SEND_KEY = "SEND_KEY";
    private PopupWindow buyerPop;//买家必读
    private PopupWindow sellerPop;
    private PopupWindow feepop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        // Lays the content out behind the status bar and asks for dark status bar icons. The light
        // status bar flag only has an effect from API 23 on.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_circle_all_rex);
        //获取id
        hiId();
        MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_show");
        //注册
        EventBus.getDefault().register(this);
        //初始化
        init();
        // Restores the local resale notice flag. Missing preferences give false, so the notice can
        // be shown.
        isRead = PrefeUtil.getBoolean(getApplicationContext(), "guide", SEND_KEY, false);
        //发送网络请求
        CircleAll(mThing_id);
    }

    /**
     * Unregisters from EventBus so the bus drops its reference to this activity. If the launching
     * intent carried UMeng=true, closing this screen also starts MainActivity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (uMeng) {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Cancels every OkGo request whose tag is this activity, so their callbacks do not run
        // against destroyed views.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Builds the more_pop menu that the share icon drops down. The window is dimmed to 0.8 as soon
     * as the menu is built, before it is shown, and the dismiss listener restores it to 1. All
     * three entries read the entity field, not the parameter.
     */
    private void showPopwd(final CollectionDetail.DataEntity dataEntity) {
        View custom = getLayoutInflater().inflate(R.layout.more_pop, null, false);
        pw = new PopupWindow(custom, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        backgroundAlpha(0.8f);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                backgroundAlpha(1f);
            }
        });
        LinearLayout l1 = (LinearLayout) custom.findViewById(R.id.zhuanm);
        LinearLayout l2 = (LinearLayout) custom.findViewById(R.id.off_xian);
        TextView view1 = (TextView) custom.findViewById(R.id.key_re);
        // Only the owner, whose logged-in id equals the item's vip_id, gets the off_xian row. The
        // zhuanm row is hidden for owner and non-owner alike, so its listener below runs only if
        // that visibility is changed.
        if (CheckLoadUtil.getid(getApplicationContext()).equals(entity.getVip_id())) {
            l1.setVisibility(View.GONE);

            l2.setVisibility(View.VISIBLE);
        } else {
            l1.setVisibility(View.GONE);
            l2.setVisibility(View.GONE);
        }

        custom.findViewById(R.id.zhuanm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A resale submission can start only while thing_status is "0". The item must also
                // not be anonymous, and its type must be "0", "3" or "4", which all go through
                // oneBeat. Type "5" and unknown types do nothing. Statuses "1" to "5" mean a
                // submission already exists and only show a toast. Other statuses are silent.
                switch (entity.getThing_status()) {

                    case "0":
                        if (entity.getIs_anonymous().equals("0")) {

                            switch (entity.getType()) {

                                //1v1
                                case "0":
                                    oneBeat();

                                    break;
                                //抢单
                                case "3":

                                    oneBeat();

                                    break;
                                //悬赏
                                case "4":

                                    oneBeat();

                                    break;
                                case "5":
                                    break;
                            }
                            //匿名单不允许送拍
                        } else if (entity.getIs_anonymous().equals("1")) {
                            ToastUtils.showToast(MyApplication.context, "匿名单不可以送拍哦！");
                        }


                        break;
                    case "1":

                        ToastUtils.showToast(MyApplication.context, "您已提交过！");

                        break;
                    case "2":

                        ToastUtils.showToast(MyApplication.context, "您已提交过！");
                        break;
                    case "3":
                        ToastUtils.showToast(MyApplication.context, "您已提交过！");

                        break;
                    case "4":

                        ToastUtils.showToast(MyApplication.context, "您已提交过！");
                        break;
                    case "5":
                        ToastUtils.showToast(MyApplication.context, "您已提交过！");
                        break;


                }
            }
        });
        //到店送拍

        custom.findViewById(R.id.off_xian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the offline store list with no extras and closes the menu behind it.
                Intent intent = new Intent(CircleAllRExActivity.this, OfflineStoreListActivity.class);

                startActivity(intent);
                pw.dismiss();

            }
        });
        custom.findViewById(R.id.shar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_share");

                // The share callbacks only toast or log the platform and the outcome. They are
                // reached through UMShareAPI, which onActivityResult forwards every result to.
                UMShareListener umShareListener = new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Log.d("plat", "platform" + platform);

                        Toast.makeText(CircleAllRExActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(CircleAllRExActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                        if (t != null) {
                            Log.d("throw", "throw:" + t.getMessage());
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(CircleAllRExActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
                    }
                };

                // The shared page is built from the item's thing_id and uses desc as its title.
                // The thumbnail is the first thumb_img entry, so sharing needs at least one
                // thumbnail.
                UMWeb web = new UMWeb("http://www.shop.example/platform/wap/appraisalDetail/id/" + entity.getThing_id());
                web.setTitle(entity.getDesc());//标题
                web.setThumb(new UMImage(getApplicationContext(), entity.getThumb_img().get(0)));  //缩略图
                web.setDescription("藏珍坊－文鉴及艺术品交易平台");
                // The share board offers only the two WEIXIN targets. The menu is dismissed right
                // after the board opens.
                new ShareAction(CircleAllRExActivity.this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)/*监听*/
                        .open();

                pw.dismiss();
            }
        });
    }

    /**
     * Asks the server whether the auction agreement has been read. On status "0" the parsed
     * ShootReadBean data goes to SeelRead. Otherwise the server's error text is shown. Each
     * response is parsed twice: fastjson reads status, and Gson builds the typed bean.
     */
    private void oneBeat() {
        String url_communication = "http://www.shop.example/mobile/appraisalAuction?a=is_read_auction_agreement";
        OkGo.get(url_communication)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            Gson gson = new Gson();
                            ShootReadBean buydata = gson.fromJson(s, ShootReadBean.class);
                            ShootReadBean.DataBean seel = buydata.getData();
                            SeelRead(seel);
                        } else {
                            ToastUtils.showToast(MyApplication.context, jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(MyApplication.context, "网络错误");
                    }
                });


    }

    private void goMySell() {
    }

    /**
     * Wires the back button and the comment entry. mLlPl is given two listeners in a row, and
     * setOnClickListener keeps only the last, so a tap logs
     * authenticateDetail_commentTextfieldClick. The two bodies are otherwise the same.
     */
    private void init() {
        fanhuiCircleDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLlPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_commentNumClick");
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    Intent intent = new Intent(MyApplication.getContexts(), CommentActivity.class);
                    intent.putExtra("thing_id", mThing_id);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                    startActivity(intent);

                }
            }
        });

        mLlPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_commentTextfieldClick");
                // A logged-in user opens CommentActivity for a result under REQUEST_CODE. Anyone
                // else is sent to LoginActivity, and no comment screen follows automatically.
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    Intent intent = new Intent(MyApplication.getContexts(), CommentActivity.class);
                    intent.putExtra("thing_id", mThing_id);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                    startActivity(intent);

                }
            }
        });


    }

    /**
     * Loads the item detail. The id is passed as a one-element list because addUrlParams takes a
     * list of values for one key. With a null or empty id nothing is sent and the screen stays as
     * it is. On status "0" the first element of data becomes entity and setData renders it, so an
     * empty data array throws at get(0). Any other status shows the server's error.
     */
    private void CircleAll(String thing_id) {

        String url = "http://www.shop.example/mobile/appraisal?a=getappraisal";
        List<String> list = new ArrayList<>();
        list.add(thing_id);
        if (!StringUtils.isEmpty(thing_id)) {
            OkGo.get(url)
                    .tag(this)
                    .addUrlParams("thing_id", list)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            if ("0".equals(status)) {
                                Gson gson = new Gson();
                                CollectionDetail collectionDetail = gson.fromJson(s, CollectionDetail.class);
                                List<CollectionDetail.DataEntity> circleBeen = collectionDetail.getData();
                                entity = circleBeen.get(0);

                                setData(entity);
                            } else {
                                // Error path for a non-zero status. It leaves entity and all views
                                // from any earlier load untouched.
                                ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");


                        }
                    });
        }
    }

    //EventBus订阅者
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(String message) {
        // ThreadMode.MainThread delivers on the UI thread whatever thread posted, which the view
        // updates in setData need. Only a message equal to TAG reloads. The current mThing_id is
        // reused, so a reload always shows the same item.
        if (message.equals(TAG)) {
            CircleAll(mThing_id);
        }
    }

    /**
     * Renders one item entry and replaces what any earlier load set. The guide check is posted to
     * pl_ztl. A posted Runnable runs only once that view is attached, so the popup then has a
     * window to attach to. All other work below runs synchronously.
     */
    private void setData(final CollectionDetail.DataEntity dataEntity) {

        pl_ztl.post(new Runnable() {
            @Override
            public void run() {
                // Skips the guide if the activity closed before the Runnable ran; isDestroyed
                // needs API 17. The nested if is the only statement under the check. For the owner
                // the guide is built and shown, then dismissed at once if "two" is already true.
                // Its dismiss listener writes "two"=true on any dismissal, so once closed the
                // guide no longer stays on screen.
                if (!CircleAllRExActivity.this.isFinishing() && !CircleAllRExActivity.this.isDestroyed())
                    if (CheckLoadUtil.getid(getApplicationContext()).equals(entity.getVip_id())) {
                        initPopwindow();
                        guidepop.showAtLocation((View) findViewById(android.R.id.content), Gravity.CENTER,0,0);//创建提示
                        boolean two = PrefeUtil.getBoolean(getApplication(), "guide", "two", false);

                        if (two){
                            guidepop.dismiss();
                            guidepop = null;
                        }
                    }
            }
        });

        //获得数据并赋值
        circleAllName.setText(dataEntity.getVip_name());
        ImageLoad.loadCircle(dataEntity.getUser_img(), circleAllImg, R.drawable.zhuanjia);
        circleAllImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_userHeaderImage");
                Intent intent = new Intent(MyApplication.context, GeRenzhuyeActivity.class);
                intent.putExtra("user_id", dataEntity.getVip_id());
                startActivity(intent);

            }
        });
        // img holds full-size urls and thumb_img holds the grid thumbnails. The grid shows
        // thumbnails, but a tap at position n opens the viewer on img at n. Both lists are
        // therefore expected in the same order and of the same length.
        final List<String> imgList = dataEntity.getImg();
        final List<String> imgLists = dataEntity.getThumb_img();

        //九宫格的引用

        mMultiImage.setImageUrls(imgLists);
        mMultiImage.setOnClickItemListener(new NineImageUtil.OnClickItemListener() {
            @Override
            public void onClick(int position, ArrayList<String> imgs) {
                // A fresh ArrayList copy is made on each tap because imageBrower puts an ArrayList
                // into the intent.
                ArrayList<String> url = new ArrayList<String>(imgList);


                imageBrower(position, url);
            }
        });

        circleAllTime.setText(dataEntity.getTime_text());

        circleAllIntroduction.setText(dataEntity.getDesc());


        // Comment and like counts are turned into text by appending an empty string. Passing the
        // raw value to setText would instead be read as a resource id.
        mStartCom.setText(dataEntity.getEvalu_num() + "");

        // An Is_likes value of "0" shows the dz icon. Any other value, including null, shows dzo.
        mStartZan.setImageResource("0".equals(dataEntity.getIs_likes()) ? R.drawable.dz : R.drawable.dzo);
        mTvStartNum.setText(dataEntity.getLikes_num() + "");
        dataEntity.getAppraisal_reply();
        final List<CollectionDetail.DataEntity.ThingEvaluEntity> evaluEntityList = dataEntity.getThing_evalu();

        // A new XiangQinAdapter is built on every load, so a reload replaces the comment list
        // instead of merging into it.
        circle_mylv.setAdapter(new XiangQinAdapter(this, evaluEntityList));

        // The item listener is attached only when there are comments. A tap on the viewer's own
        // comment, whose vip_id equals the login id, offers delete. Any other comment offers
        // reply. The window is dimmed to 0.5 before showPop, and showPop's dismiss listener
        // restores it.
        if (evaluEntityList.size() > 0) {
            circle_mylv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    //获得当前数据
                    CollectionDetail.DataEntity.ThingEvaluEntity item = (CollectionDetail.DataEntity.ThingEvaluEntity) parent.getAdapter().getItem(position);
                    String vip_id = item.getVip_id();
                    String getid = CheckLoadUtil.getid(getApplication());
                    //判断id，是不是当前登录账号的评论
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

        // Type "0" is labelled 1V1, "3" grab order and "4" bounty. For "5" and any other value the
        // label keeps its earlier text, either from a previous load or from the layout.
        switch (dataEntity.getType()) {
            //1v1
            case "0":
                circleAllMoshi.setText("1V1");
                break;
            //抢单
            case "3":
                circleAllMoshi.setText("抢单");
                break;
            //悬赏
            case "4":
                circleAllMoshi.setText("悬赏");
                break;
            case "5":
                break;
        }

        xuanshang.setLayoutManager(new LinearLayoutManager(this));
        List<CollectionDetail.DataEntity.AppraisalReplyEntity> appraisalReplyEntityList = dataEntity.getAppraisal_reply();
        // A new EvaluationsAdapter is built on every load, given the owner id, the item type and
        // the jsq flag. Both callbacks below are registered again on that new instance.
        adapter = new EvaluationsAdapter(LayoutInflater.from(this), this, appraisalReplyEntityList, dataEntity.getVip_id());
        adapter.setMVP(dataEntity.getType());
        adapter.setIsJSQ(jsq);
        xuanshang.setAdapter(adapter);
        // Shows a card with the thing type, dynasty and price range of the reply at the clicked
        // position. The reply list is read again from dataEntity, so the position must index
        // appraisal_reply. Tapping i_konw or outside dismisses the card, and that restores the
        // window alpha dimmed to 0.5 here.
        adapter.Ontvlook(new EvaluationsAdapter.Ontvlook() {
            @Override
            public void tvlook(int position) {
                //获取布局
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.item_expert_valuation, null);
                //创建popup
                mPopValu = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                mPopValu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                backgroundAlpha(0.5f);
                TextView type_of = (TextView) view.findViewById(R.id.types_of);
                TextView dynasty = (TextView) view.findViewById(R.id.dynasty);
                TextView valuation = (TextView) view.findViewById(R.id.valuation);
                type_of.setText(dataEntity.getAppraisal_reply().get(position).getThing_type());
                dynasty.setText(dataEntity.getAppraisal_reply().get(position).getDynasty());
                valuation.setText(dataEntity.getAppraisal_reply().get(position).getPrice_range());

                //pop布局中的点击取消事件
                view.findViewById(R.id.i_konw).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopValu.dismiss();
                    }
                });
                mPopValu.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    /*在dismiss中恢复透明度*/
                    public void onDismiss() {

                        backgroundAlpha(1f);
                    }
                });

                mPopValu.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


            }
        });
        // Same valuation card as tvlook, opened from the other reply entry. Both callbacks write
        // to mPopValu, so only the card opened last is referenced.
        adapter.Onyuyinlook(new EvaluationsAdapter.Onyuyinlook() {
            @Override
            public void yuyinglook(int position) {
                //获取布局
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.item_expert_valuation, null);
                //创建popup
                mPopValu = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                mPopValu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                backgroundAlpha(0.5f);
                TextView type_of = (TextView) view.findViewById(R.id.types_of);
                TextView dynasty = (TextView) view.findViewById(R.id.dynasty);
                TextView valuation = (TextView) view.findViewById(R.id.valuation);
                type_of.setText(dataEntity.getAppraisal_reply().get(position).getThing_type());
                dynasty.setText(dataEntity.getAppraisal_reply().get(position).getDynasty());
                valuation.setText(dataEntity.getAppraisal_reply().get(position).getPrice_range());

                //pop布局中的点击取消事件
                view.findViewById(R.id.i_konw).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopValu.dismiss();
                    }
                });
                mPopValu.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    /*在dismiss中恢复透明度*/
                    public void onDismiss() {

                        backgroundAlpha(1f);
                    }
                });

                mPopValu.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });


        //一键转卖赋值实例化
        resale(dataEntity);

        // showPopwd rebuilds pw each time. The content is measured with unspecified specs (0, 0)
        // before showing. An x offset of minus the anchor width minus 20 px places the menu to the
        // left of the icon, and 35 px moves it below.
        shareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPopwd(dataEntity);
                pw.getContentView().measure(0, 0);
                pw.showAsDropDown(v, -v.getWidth() - 20, 35, 0);


            }
        });


    }

    //一键转卖逻辑
    private void resale(final CollectionDetail.DataEntity dataEntity) {

        // Fills the resale section according to thing_status. Nothing below runs, and none of the
        // section's listeners are set, unless supple_desc, both supplement image lists and
        // appraisal_order are all non-null. An empty string or an empty list still passes.
        String supple_desc = dataEntity.getSupple_desc();
        List<String> supple_thumb_img = dataEntity.getSupple_thumb_img();
        List<String> supple_img = dataEntity.getSupple_img();
        //添加描述，添加图片，报价用户名，报价用户头像，价格，翻译后的时间。
        if (supple_desc == null || supple_img == null || supple_thumb_img == null) {

            return;
        }

        final List<CollectionDetail.DataEntity.AppraisalOrderBean> appraisal_order = dataEntity.getAppraisal_order();
        if (appraisal_order == null) {

            return;
        }

        // The four supplement slots open the full-size supple_img list at indexes 0 to 3. The plus
        // overlay also opens at index 3, so the viewer starts on the fourth image and the rest
        // follow by swiping.
        final ArrayList<String> listsup = new ArrayList<>(supple_img);
        mAddImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageBrower(0, listsup);
            }
        });
        mAddImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageBrower(1, listsup);
            }
        });
        mAddImg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageBrower(2, listsup);
            }
        });
        mAddImg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageBrower(3, listsup);
            }
        });
        mAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageBrower(3, listsup);
            }
        });


        // Status "0": every resale element and both the sold and unsold blocks are hidden. The
        // supplement block is hidden too, whatever text or images exist.
        switch (dataEntity.getThing_status()) {
            case "0":
                mCirCity.setVisibility(View.GONE);
                //竞拍价。
                mTvValuation.setVisibility(View.GONE);
                //立即购买。
                mBuyNow.setVisibility(View.GONE);
                //一口价降价
                mDropPrice.setVisibility(View.GONE);


                mAdditional.setVisibility(View.GONE);

                //没有可以竞拍
                mYesSold.setVisibility(View.GONE);
                mNoSold.setVisibility(View.GONE);
                break;

            // Statuses "1" and "2" are handled the same way. Buy-now and drop-price stay hidden
            // whether or not the viewer owns the item. The bid list appears only when
            // appraisal_order has entries, and the sold block is hidden.
            case "1":
                if (CheckLoadUtil.getid(getApplicationContext()).equals(entity.getVip_id())) {
                    //立即购买。
                    mBuyNow.setVisibility(View.GONE);
                    mDropPrice.setVisibility(View.GONE);


                } else {
                    //立即购买。
                    mBuyNow.setVisibility(View.GONE);
                    //一口价降价
                    mDropPrice.setVisibility(View.GONE);

                }

                if (appraisal_order.size() == 0) {
                    //没有可以竞拍
                    mNoSold.setVisibility(View.GONE);
                } else {
                    mNoSold.setVisibility(View.VISIBLE);
                }

                mYesSold.setVisibility(View.GONE);
                //立即购买点击事件
                mBuyNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断是否登录
                        if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                            //查询买家必读的阅读状态
                            String url = "http://www.shop.example/mobile/OneKeyResell?a=is_read_buyer_agreement";

                            OkGo.get(url)
                                    .tag(this)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            JSONObject jsonObject = JSON.parseObject(s);
                                            String status = jsonObject.getString("status");
                                            if ("0".equals(status)) {
                                                Gson gson = new Gson();
                                                BuyerReaderBean buyerReaderBean = gson.fromJson(s, BuyerReaderBean.class);
                                                BuyerReaderBean.DataBean buy = buyerReaderBean.getData();
                                                BuyRead(buy);
                                            } else {

                                                ToastUtils.showToast(MyApplication.context, jsonObject.getString("error"));
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            ToastUtils.showToast(MyApplication.context, "网络状态不是很好呦~");
                                        }
                                    });
                        } else {
                            //跳转登录
                            Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                            startActivity(intent);

                        }
                    }
                });
                //竞拍价。
                mTvValuation.setVisibility(View.GONE);


                //城市
                mCirCity.setText(dataEntity.getCity() + "");
                // Price text is "￥" followed by resell_price, so 1200 shows as ￥1200.
                mTvValuation.setText("￥" + dataEntity.getResell_price());


                //竞价列表
                bAdapter.OnZajia(new BiddingAdapter.OnZajia() {
                    @Override
                    public void zajia(CollectionDetail.DataEntity.AppraisalOrderBean orderBean, int position, View v) {

                        if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {


                            Zajia(orderBean, v);
                        } else {
                            //跳转登录

                            Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                            startActivity(intent);

                        }
                    }
                });
                bAdapter.setList(appraisal_order);

                // The supplement block has four cases. No text and no images hides it. Text and
                // images show both. Text alone hides the image row. Images alone hide the text.
                // The image switch falls through from its entry case: 6 thumbnails show the plus
                // and load indexes 3, 2, 1 and 0, and 2 thumbnails load indexes 1 and 0. Counts
                // above 9 match no case and load nothing.
                if (TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() == 0) {
                    //全部没有，隐藏
                    mAdditional.setVisibility(View.GONE);

                } else if (!TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() > 0) {
                    //全部显示
                    mAdditional.setVisibility(View.VISIBLE);
                    mTvAdditional.setText(supple_desc);

                    //图片加载，从最后一张依次向前加载
                    switch (supple_thumb_img.size()) {
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            //显示加号
                            mAddMore.setVisibility(View.VISIBLE);
                        case 4:
                            ImageLoad.loadPic(supple_thumb_img.get(3), mAddImg4);
                        case 3:
                            ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                        case 2:
                            ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                        case 1:
                            ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                            break;


                    }


                } else if (!TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() == 0) {
                    //描述显示
                    mAdditional.setVisibility(View.VISIBLE);
                    //图片隐藏
                    mTvAdditional.setVisibility(View.VISIBLE);
                    mLlImgAdd.setVisibility(View.GONE);
                    mTvAdditional.setText(supple_desc);
                } else if (TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() > 0) {
                    //描述隐藏
                    mAdditional.setVisibility(View.VISIBLE);
                    mTvAdditional.setVisibility(View.GONE);

                    //图片加载
                    mLlImgAdd.setVisibility(View.VISIBLE);

                    switch (supple_thumb_img.size()) {
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            //显示加号
                            mAddMore.setVisibility(View.VISIBLE);
                        case 4:
                            ImageLoad.loadPic(supple_thumb_img.get(3), mAddImg4);
                        case 3:
                            ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                        case 2:
                            ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                        case 1:
                            ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                            break;
                    }
                }

                break;
            case "2":
                // Same handling as status "1", from the owner check through to the supplement
                // block.
                if (CheckLoadUtil.getid(getApplicationContext()).equals(entity.getVip_id())) {

                    //立即购买。
                    mBuyNow.setVisibility(View.GONE);
                    mDropPrice.setVisibility(View.GONE);
                } else {
                    //立即购买。
                    mBuyNow.setVisibility(View.GONE);
                    //一口价降价
                    mDropPrice.setVisibility(View.GONE);

                }

                if (appraisal_order.size() == 0) {
                    //没有可以竞拍
                    mNoSold.setVisibility(View.GONE);
                } else {
                    mNoSold.setVisibility(View.VISIBLE);
                }

                mYesSold.setVisibility(View.GONE);
                //立即购买点击事件
                mBuyNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断是否登录
                        if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                            //查询买家必读的阅读状态
                            String url = "http://www.shop.example/mobile/OneKeyResell?a=is_read_buyer_agreement";

                            OkGo.get(url)
                                    .tag(this)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            JSONObject jsonObject = JSON.parseObject(s);
                                            String status = jsonObject.getString("status");
                                            if ("0".equals(status)) {
                                                Gson gson = new Gson();
                                                BuyerReaderBean buyerReaderBean = gson.fromJson(s, BuyerReaderBean.class);
                                                BuyerReaderBean.DataBean buy = buyerReaderBean.getData();
                                                BuyRead(buy);
                                            } else {

                                                ToastUtils.showToast(MyApplication.context, jsonObject.getString("error"));
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            ToastUtils.showToast(MyApplication.context, "网络状态不是很好呦~");
                                        }
                                    });
                        } else {
                            //跳转登录
                            Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                            startActivity(intent);

                        }
                    }
                });
                //竞拍价。
                mTvValuation.setVisibility(View.GONE);

                //城市
                mCirCity.setText(dataEntity.getCity() + "");
                mTvValuation.setText("￥" + dataEntity.getResell_price());


                //竞价列表
                bAdapter.OnZajia(new BiddingAdapter.OnZajia() {
                    @Override
                    public void zajia(CollectionDetail.DataEntity.AppraisalOrderBean orderBean, int position, View v) {
                        if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {


                            Zajia(orderBean, v);
                        } else {
                            //跳转登录

                            Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                            startActivity(intent);

                        }
                    }
                });
                bAdapter.setList(appraisal_order);

                if (TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() == 0) {
                    //全部没有，隐藏
                    mAdditional.setVisibility(View.GONE);

                } else if (!TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() > 0) {
                    //全部显示
                    mAdditional.setVisibility(View.VISIBLE);
                    mTvAdditional.setText(supple_desc);

                    //图片加载，从最后一张依次向前加载
                    switch (supple_thumb_img.size()) {
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            //显示加号
                            mAddMore.setVisibility(View.VISIBLE);
                        case 4:
                            ImageLoad.loadPic(supple_thumb_img.get(3), mAddImg4);
                        case 3:
                            ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                        case 2:
                            ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                        case 1:
                            ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                            break;
                    }


                } else if (!TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() == 0) {
                    //描述显示
                    mAdditional.setVisibility(View.VISIBLE);
                    //图片隐藏
                    mTvAdditional.setVisibility(View.VISIBLE);
                    mLlImgAdd.setVisibility(View.GONE);
                    mTvAdditional.setText(supple_desc);
                } else if (TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() > 0) {
                    //描述隐藏
                    mAdditional.setVisibility(View.VISIBLE);
                    mTvAdditional.setVisibility(View.GONE);

                    //图片加载
                    mLlImgAdd.setVisibility(View.VISIBLE);

                    switch (supple_thumb_img.size()) {
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            //显示加号
                            mAddMore.setVisibility(View.VISIBLE);
                        case 4:
                            ImageLoad.loadPic(supple_thumb_img.get(3), mAddImg4);
                        case 3:
                            ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                        case 2:
                            ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                        case 1:
                            ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                            break;
                    }
                }
                break;
            // Status "3", sold: the buyer shown is appraisal_order.get(0), with avatar, name,
            // price and pay time. A sold item therefore needs at least one order. The bid list is
            // hidden, and the supplement block follows the same four cases as status "1".
            case "3":
                //立即购买。
                mBuyNow.setVisibility(View.GONE);
                //一口价降价
                mDropPrice.setVisibility(View.GONE);

                //竞拍价。
                mTvValuation.setVisibility(View.GONE);


                //城市
                mCirCity.setText(dataEntity.getCity() + "");
                mTvValuation.setText("已售出");

                //已售出
                mYesSold.setVisibility(View.VISIBLE);
                mNoSold.setVisibility(View.GONE);
                //头像
                ImageLoad.loadCircle(appraisal_order.get(0).getAvatar(), mVipHead, R.drawable.zhuanjia);


                //姓名
                mVipName.setText(appraisal_order.get(0).getVip_name() + "");
                //价格
                mVipPrice.setText("￥" + appraisal_order.get(0).getPrice());
                //完成时间
                mVipTime.setText(appraisal_order.get(0).getPay_time());


                if (TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() == 0) {
                    //全部没有，隐藏
                    mAdditional.setVisibility(View.GONE);

                } else if (!TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() > 0) {
                    //全部显示
                    mAdditional.setVisibility(View.VISIBLE);
                    mTvAdditional.setText(supple_desc);

                    //图片加载，从最后一张依次向前加载
                    switch (supple_thumb_img.size()) {
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            //显示加号
                            mAddMore.setVisibility(View.VISIBLE);
                        case 4:
                            ImageLoad.loadPic(supple_thumb_img.get(3), mAddImg4);
                        case 3:
                            ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                        case 2:
                            ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                        case 1:
                            ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                            break;
                    }


                } else if (!TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() == 0) {
                    //描述显示
                    mAdditional.setVisibility(View.VISIBLE);
                    //图片隐藏
                    mTvAdditional.setVisibility(View.VISIBLE);
                    mLlImgAdd.setVisibility(View.GONE);
                    mTvAdditional.setText(supple_desc);
                } else if (TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() > 0) {
                    //描述隐藏
                    mAdditional.setVisibility(View.VISIBLE);
                    mTvAdditional.setVisibility(View.GONE);

                    //图片加载
                    mLlImgAdd.setVisibility(View.VISIBLE);

                    switch (supple_thumb_img.size()) {
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            //显示加号
                            mAddMore.setVisibility(View.VISIBLE);
                        case 4:
                            ImageLoad.loadPic(supple_thumb_img.get(3), mAddImg4);
                        case 3:
                            ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                        case 2:
                            ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                        case 1:
                            ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                            break;
                    }
                }

                break;


        }
    }

    /**
     * Shows the buyer agreement when the server reports it unread, and goes straight to yesNoBuy
     * when it reports it read. The popup dims the window to 0.5, and its dismiss listener restores
     * it. Refuse only closes the popup.
     */
    private void BuyRead(BuyerReaderBean.DataBean buy) {
        if (!buy.isIsRead()) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.buyer_dialog, null);
            //创建popup
            buyerPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            buyerPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            backgroundAlpha(0.5f);

            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_contant = (TextView) view.findViewById(R.id.tv);
            final Button bt_refuse = (Button) view.findViewById(R.id.refuse);
            final Button bt_agree = (Button) view.findViewById(R.id.agree);
            ObScrollView obScrollView = (ObScrollView) view.findViewById(R.id.scroll);

            // Refuse and agree appear only while the text is scrolled to the bottom, and hide
            // again when it is scrolled away from it.
            obScrollView.setOnScrollToBottomListener(new ObScrollView.onScrollToBottomListener() {
                @Override
                public void onBottom(boolean b) {
                    if (b) {
                        bt_agree.setVisibility(View.VISIBLE);
                        bt_refuse.setVisibility(View.VISIBLE);
                    } else if (!b) {

                        bt_agree.setVisibility(View.GONE);
                        bt_refuse.setVisibility(View.GONE);
                    }

                }
            });
            tv_contant.setText(buy.getContent() + "");
            bt_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    buyerPop.dismiss();
                }
            });
            tv_title.setText("买家必读");
            // Agree becomes usable only after 10 s. Each tick shows the whole seconds left by
            // integer division, so 6300 ms shows "6s". Only onFinish attaches the click listener,
            // so taps during the countdown do nothing.
            CountDownTimer countDownTimer = new CountDownTimer(10 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    bt_agree.setText("我同意(" + millisUntilFinished / 1000 + "s)");
                }

                @Override
                public void onFinish() {
                    bt_agree.setText("我同意");
                    bt_agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Records on the server that the agreement was read. Only on status
                            // "0" does the purchase go ahead and the popup close. Any other status
                            // leaves the popup open without a message.
                            String url = "http://www.shop.example/mobile/OneKeyResell?a=read_buyer_agreement";

                            OkGo.get(url)
                                    .tag(this)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {

                                            JSONObject jsonObject = JSON.parseObject(s);
                                            String status = jsonObject.getString("status");
                                            if ("0".equals(status)) {

                                                yesNoBuy();
                                                buyerPop.dismiss();

                                            }

                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            ToastUtils.showToast(MyApplication.context, "网络不太好哟~");
                                        }
                                    });
                        }
                    });
                }
            };
            countDownTimer.start();

            buyerPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                /*在dismiss中恢复透明度*/
                public void onDismiss() {

                    backgroundAlpha(1f);
                }
            });
            buyerPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


        } else if (buy.isIsRead()) {

            yesNoBuy();
        }
    }

    /**
     * Places the buy-now order with the JSON body {"thing_id": mThing_id}. On status "0" it opens
     * ResaleorderActivity for the same item. Otherwise it shows the server's error.
     */
    private void yesNoBuy() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", mThing_id);
        OkGo.post("http://www.shop.example/mobile/appraisalResell?a=buynow")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            Intent intent = new Intent(CircleAllRExActivity.this, ResaleorderActivity.class);
                            intent.putExtra("thing_id", mThing_id);
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(MyApplication.context, jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(MyApplication.context, "网络状态不好呦~");

                    }
                });
    }

    /**
     * Price drop on one bid. is_minprice 1 means the bid is at its floor, so a toast is shown and
     * nothing is sent. is_minprice 0 with is_dropprice 1 means this user already dropped it. Only
     * 0 and 0 sends the request. Other values fall through without a message.
     */
    private void Zajia(CollectionDetail.DataEntity.AppraisalOrderBean orderBean, final View v) {

        if (orderBean.getIs_minprice() == 1) {
            //最低价
            ToastUtils.showToast(MyApplication.context, "不能再低了");
            return;
        } else if (orderBean.getIs_minprice() == 0) {
            if (orderBean.getIs_dropprice() == 1) {
                //砸过

                ToastUtils.showToast(MyApplication.context, "您已砸过");

            } else if (orderBean.getIs_dropprice() == 0) {
                //请求接口
                String offer_id = orderBean.getOffer_id();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("offer_id", offer_id);
                // The sign is computed over the map holding only offer_id and is added afterwards,
                // so it is not part of its own input.
                String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
                jsonObject.put("sign", encryptCode);
                String url = "http://www.shop.example/mobile/appraisalResell?a=dropprice";

                OkGo.post(url)
                        .tag(this)
                        .upJson(jsonObject.toJSONString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                JSONObject jsonObject = JSON.parseObject(s);
                                String status = jsonObject.getString("status");
                                if ("0".equals(status)) {
                                    ToastUtils.showToast(MyApplication.context, "砸价成功");
                                    // The refetch is sent first. The same response is then parsed
                                    // into lists, which coupon() reads, so that assignment must
                                    // stay before the call. A red label made from drop_price
                                    // floats away from the tapped view, so 50 shows as "-50".
                                    CircleAll(mThing_id);
                                    Gson gson = new Gson();
                                    lists = gson.fromJson(s, ReCouponBean.class);
                                    ReCouponBean.DataBean dataBean = lists.getData();

                                    //砸价后弹出优惠券
                                    coupon();
                                    //漂浮的view
                                    TextView textView = new TextView(getApplication());
                                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    textView.setLayoutParams(layoutParams);
                                    textView.setTextColor(Color.RED);
                                    textView.setTextSize(17);
                                    textView.setText("-" + dataBean.getDrop_price());
                                    //定制浮动view


                                    FloatingElement builder = new FloatingBuilder()
                                            .anchorView(v)
                                            .targetView(textView)
                                            .floatingTransition(new TranslateFloatingTransition(-500, 1500))
                                            .build();
                                    Floating floating = new Floating(CircleAllRExActivity.this);
                                    floating.startFloating(builder);


                                } else {
                                    ToastUtils.showToast(MyApplication.context, jsonObject.getString("error"));
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showToast(MyApplication.context, "网络不是很好哦~");
                            }
                        });


            }
        }

    }

    /**
     * Shows the coupon popup only when the drop response carried both data and a coupon; otherwise
     * nothing appears. The text joins offer_name and drop_price, for example "已为 A节省了 50元！". The
     * coupon title is written to both coupon_title and tv_title.
     */
    private void coupon() {

        ReCouponBean.DataBean dataBean = lists.getData();


        if (dataBean != null && dataBean.getCoupon() != null) {


            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_coupon, null);
            //创建popup
            cupop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            cupop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            backgroundAlpha(0.5f);
            ImageView shut = (ImageView) view.findViewById(R.id.shut);
            //pop布局中的点击取消事件
            shut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cupop.dismiss();
                }
            });

            TextView tv_con = (TextView) view.findViewById(R.id.coupon_content);
            tv_con.setText("已为 " + dataBean.getOffer_name() + "节省了 " + dataBean.getDrop_price() + "元！");
            TextView tv_title = (TextView) view.findViewById(R.id.coupon_title);
            tv_title.setText(dataBean.getCoupon().getTitle() + "");

            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_price.setText("￥" + dataBean.getCoupon().getPrice() + "");
            TextView tv_price_desc = (TextView) view.findViewById(R.id.tv_privedesc);
            tv_price_desc.setText(dataBean.getCoupon().getLimit_price() + "");


            TextView tv_titles = (TextView) view.findViewById(R.id.tv_title);
            tv_titles.setText(dataBean.getCoupon().getTitle() + "");


            TextView tv_time = (TextView) view.findViewById(R.id.tv_limittime);
            tv_time.setText(dataBean.getCoupon().getEnd_time() + "");


            Button look_coupon = (Button) view.findViewById(R.id.look_coupon);
            //点击跳转到优惠券页面
            look_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CircleAllRExActivity.this, MyCouponActivity.class);
                    startActivity(intent);
                    cupop.dismiss();
                }
            });


            cupop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                /*在dismiss中恢复透明度*/
                public void onDismiss() {

                    backgroundAlpha(1f);
                }
            });

            cupop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


        }


    }


    /**
     * Gate before the resale screen. The notice dialog appears only when the server reports the
     * notice unread and the local isRead is false. Confirming it stores the local flag through
     * save(). The else branch, taken once either flag says read, logs the event and starts
     * KeyResaleActivity with the item's thing_id.
     */
    private void SeelRead(final ShootReadBean.DataBean seel) {
        if (!seel.isIsRead() && !isRead) {

            new MaterialDialog.Builder(this)
                    .title("一键送拍须知")
                    .content(seel.getContent())
                    .positiveText("我知道了")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            Intent intent = new Intent(MyApplication.context, KeyResaleActivity.class);
                            intent.putExtra("thing_id", entity.getThing_id());
                            save();
                        }
                    })
                    .show();

        } else {
            MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_oneKeyToResale");


            Intent intent = new Intent(MyApplication.context, KeyResaleActivity.class);
            intent.putExtra("thing_id", entity.getThing_id());
            startActivity(intent);


        }
    }

    /**
     * Persists the flag and mirrors it in isRead, so the current screen and later launches both
     * skip the notice.
     */
    private void save() {
        PrefeUtil.saveBoolean(getApplicationContext(), "guide", SEND_KEY, true);
        isRead = true;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window. The 0.5 and 0.8 values set before popups
        // dim everything behind them, and each popup's dismiss listener sets it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Bottom sheet for one comment. isDelete true offers delete, for the viewer's own comment;
     * false offers reply. It is focusable and outside-touchable, so a tap outside dismisses it,
     * and the dismiss listener restores full brightness.
     */
    private void showPop(String vip_name, final String id, boolean isDelete) {
        //显示pop
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_select_comment, null);
        //创建popup
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //判断删除和回复的显示和隐藏
        view.findViewById(R.id.tv_delete).setVisibility(isDelete ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_reply).setVisibility(isDelete ? View.GONE : View.VISIBLE);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        //设置popup的动画
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            /*在dismiss中恢复透明度*/
            public void onDismiss() {

                backgroundAlpha(1f);
            }
        });

        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        //pop布局中的点击取消事件
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        //删除评论
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment id is appended to the query string. On success the sheet closes and
                // the item reloads, so the list no longer shows the deleted comment.
                OkGo.get("http://www.shop.example/mobile/appraisal?a=delthingevalu&thing_evalu_id=" + id)
                        .execute(new StringCallback() {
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

        //回复评论
        view.findViewById(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the login check. parent_id and name are passed with the
                // item id, and the result comes back through onActivityResult under REQUEST_CODE.
                mPopupWindow.dismiss();
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    Intent intent = new Intent(MyApplication.getContexts(), CommentActivity.class);
                    intent.putExtra("thing_id", mThing_id);
                    intent.putExtra("parent_id", id);
                    intent.putExtra("name", vip_name);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                    startActivity(intent);

                }
            }
        });
    }

    //点赞代码，该接口点赞无法取消
    private void changeItemZan() {
        // Posts the like. On success the item reloads, and setData then updates the icon and
        // count. An error status shows the server's text. A network error shows nothing.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", mThing_id);
        OkGo.post("http://www.shop.example/mobile/appraisal?a=appraisallikes")
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            CircleAll(mThing_id);
                        } else {
                            ToastUtils.showToast(getApplicationContext(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    /**
     * Every result is first forwarded to UMShareAPI, so the share listener in showPopwd gets its
     * outcome. Result code 111 from a CommentActivity launch opens the customer service dialog.
     * Its confirm button calls call(), and cancel does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == 111) {

            final PopupWindow callPop = new CommonDialog.Builder(this)
                    .setTitle("藏珍坊猜测你要联系客服")
                    .setCancelText("取消")
                    .setSureText("联系客服")
                    .setSureTextColor(Color.BLUE)
                    .setCancelTextColor(Color.BLUE)
                    .setAllListener(new CommonDialog.AllListener() {
                        @Override
                        public void sure() {

                            LogUtils.log888("sure");
                            call();
                        }

                        @Override
                        public void cancel() {

                        }
                    })
                    .build();
            callPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session tracking needs onPause and onResume paired on each activity.
        MobclickAgent.onPause(this);
    }

    /**
     * Runs when this activity instance receives a new intent. setIntent keeps getIntent() current.
     * Only thing_id is read again, so jsq and uMeng keep the values read in hiId.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mThing_id = intent.getStringExtra("thing_id");
        CircleAll(mThing_id);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user, so it needs no CALL_PHONE permission.
     */
    private void call() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel" + ":" + "4000000000"));
        startActivity(intent);
    }


    /**
     * 打开图片查看器
     *
     * @param position
     * @param urls2s
     */
    public void imageBrower(int position, ArrayList<String> urls2s) {
        // ImagePagerActivity receives the list under image_urls and the start index under
        // image_index. Callers here pass full-size urls.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2s);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    //获取Id
    private void hiId() {
        // Binds views and attaches the listeners that do not depend on loaded data. It reads the
        // intent extras at the end. onCreate relies on it running before init and CircleAll.
        mFrgSold = (FrameLayout) findViewById(R.id.frg_sold);
        mLlPl = (LinearLayout) findViewById(R.id.ll_pl);

        mTvValuation = (TextView) findViewById(R.id.tv_valuation);

        mDropPrice = (TextView) findViewById(R.id.drop_price);
        mBuyNow = (TextView) findViewById(R.id.buy_now);
        mStartZan = (ImageView) findViewById(R.id.start_zan);
        mTvStartNum = (TextView) findViewById(R.id.tv_start_num);
        mStartCom = (TextView) findViewById(R.id.start_com);

        mCirCity = (TextView) findViewById(R.id.cir_city);

        mAdditional = (LinearLayout) findViewById(R.id.additional);
        mTvAdditional = (TextView) findViewById(R.id.tv_additional);
        mLlImgAdd = (LinearLayout) findViewById(R.id.ll_img_add);
        mAddImg1 = (ImageView) findViewById(R.id.add_img1);
        mAddImg2 = (ImageView) findViewById(R.id.add_img2);
        mAddImg3 = (ImageView) findViewById(R.id.add_img3);
        mFlImg4 = (FrameLayout) findViewById(R.id.fl_img4);
        mAddImg4 = (ImageView) findViewById(R.id.add_img4);
        mAddMore = (ImageView) findViewById(R.id.add_more);
        //未售
        mNoSold = (LinearLayout) findViewById(R.id.no_sold);
        mRecyNoSold = (RecyclerView) findViewById(R.id.recy_no_sold);
        mLookMore = (TextView) findViewById(R.id.look_more);


        //已售
        mYesSold = (RelativeLayout) findViewById(R.id.yes_sold);
        mRecording = (TextView) findViewById(R.id.recording);
        mVipHead = (ImageView) findViewById(R.id.vip_head);

        mVipName = (TextView) findViewById(R.id.vip_name);
        mVipPrice = (TextView) findViewById(R.id.vip_price);
        mVipTime = (TextView) findViewById(R.id.vip_time);

        //九宫格
        mMultiImage = (NineImageUtil) findViewById(R.id.multi_image);

        mLlZan = (LinearLayout) findViewById(R.id.ll_zan);

        // The frg_sold frame is always hidden on creation. resale toggles only the yes_sold and
        // no_sold blocks.
        mFrgSold.setVisibility(View.GONE);
        // Drop-price tap: a logged-in user opens InviteActivity for the item, and anyone else goes
        // to login.
        mDropPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    Intent intent = new Intent(CircleAllRExActivity.this, InviteActivity.class);
                    intent.putExtra("thing_id", mThing_id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        //未售卖的列表
        mRecyNoSold.setLayoutManager(new LinearLayoutManager(getApplication()));
        mRecyNoSold.setHasFixedSize(false);
        bAdapter = new BiddingAdapter(this);
        mRecyNoSold.setAdapter(bAdapter);


        pl_ztl = (RelativeLayout) findViewById(R.id.pl_ztl);
        rlBiaoti = (RelativeLayout) findViewById(R.id.rl_biaoti);
        fanhuiCircleDetails = (LinearLayout) findViewById(R.id.fanhui_circle_details);
        shareCircle = (ImageView) findViewById(R.id.share_circle);
        circleAllImg = (ImageView) findViewById(R.id.circle_all_img);
        circleAllName = (TextView) findViewById(R.id.circle_all_name);
        circleAllMoshi = (TextView) findViewById(R.id.circle_all_moshi);
        circleAllIntroduction = (TextView) findViewById(R.id.circle_all_introduction);
        kanzhen = (ImageView) findViewById(R.id.kanzhen);
        circleAllTime = (TextView) findViewById(R.id.circle_all_time);
        llItemZan = (LinearLayout) findViewById(R.id.ll_item_zan);
        cicrcleAllZanImg = (ImageView) findViewById(R.id.cicrcle_all_zan_img);
        cicrcleAllZanNum = (TextView) findViewById(R.id.cicrcle_all_zan_num);
        mLlZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until the first load sets entity. Likes cannot be undone, so
                // Is_likes "1" only shows a toast. Otherwise NoDoubleClickUtils drops a quick
                // second tap before changeItemZan posts.
                if (entity == null) {
                    return;
                }
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {

                    if ("1".equals(entity.getIs_likes())) {

                        ToastUtils.showToast(MyApplication.context, "赞过了要坚定立场哦~");
                    } else if (!"1".equals(entity.getIs_likes())) {

                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        changeItemZan();


                    }


                } else {
                    Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        cicrcleAllPlImg = (ImageView) findViewById(R.id.cicrcle_all_pl_img);
        cicrcleAllPlNum = (TextView) findViewById(R.id.cicrcle_all_pl_num);
        circleAllZhuantai = (LinearLayout) findViewById(R.id.circle_all_zhuantai);
        llOneQuick = (LinearLayout) findViewById(R.id.ll_one_quick);
        zhuanjiaExpertImg = (ImageView) findViewById(R.id.zhuanjia_expert_img);
        expertName = (TextView) findViewById(R.id.expert_name);
        yuyingbt = (Button) findViewById(R.id.yuyingbt);
        tingZan = (LinearLayout) findViewById(R.id.ting_zan);
        soutingNum = (TextView) findViewById(R.id.souting_num);
        yuyingZan = (TextView) findViewById(R.id.yuying_zan);
        yuyue = (TextView) findViewById(R.id.yuyue);
        fuwu = (TextView) findViewById(R.id.fuwu);
        xuanshang = (RecyclerView) findViewById(R.id.xuanshang);
        // With nested scrolling off, the enclosing scroll container handles flings instead of the
        // reply list.
        xuanshang.setNestedScrollingEnabled(false);

        circle_mylv = (ListView) findViewById(R.id.circle_mylv);

        // setBounds gives each drawable its minimum size, which setCompoundDrawables requires
        // before a drawable can be drawn.
        drawable_zan = ResourcesCompat.getDrawable(getResources(), R.drawable.dianzan, null);
        drawable_zan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());

        drawable_no = ResourcesCompat.getDrawable(getResources(), R.drawable.tingsouzan, null);
        drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());


        // A missing thing_id leaves mThing_id null, and CircleAll then sends no request.
        mThing_id = getIntent().getStringExtra("thing_id");
        jsq = getIntent().getBooleanExtra("jsq", false);
        uMeng = getIntent().getBooleanExtra("UMeng", false);
    }

    //弹出框方法
    private void initPopwindow() {
        //view
        View popWindow_view = getLayoutInflater().inflate(R.layout.guide_pop, null, false);
        // Builds the full-screen guide overlay. On API 19 and below iv2 replaces iv1; otherwise
        // iv2 stays hidden. Any dismissal writes "two"=true to the guide preferences, and setData
        // reads that flag to close the overlay as soon as it is shown.
        LinearLayout iv = (LinearLayout) popWindow_view.findViewById(R.id.iv);
        ImageView iv1 = (ImageView) popWindow_view.findViewById(R.id.iv1);
        ImageView iv2 = (ImageView) popWindow_view.findViewById(R.id.iv2);
        iv2.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT<=19){
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.VISIBLE);
        }
        // 创建一个PopuWidow对象
        guidepop = new PopupWindow(popWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        guidepop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //关闭时按钮执行隐藏事件
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guidepop.dismiss();
                // Clearing the reference after dismissing lets setData's next check build a new
                // overlay.
                guidepop = null;
            }
        });
        guidepop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PrefeUtil.saveBoolean(getApplication(), "guide", "two", true);
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Only drop_price is handled: it opens InviteActivity for the current item. Any other view
        // id does nothing.
        switch (v.getId()) {
            case R.id.drop_price://降价
                Intent intent = new Intent(MyApplication.context, InviteActivity.class);
                intent.putExtra("thing_id", mThing_id);
                startActivity(intent);
                break;
        }

    }


}
