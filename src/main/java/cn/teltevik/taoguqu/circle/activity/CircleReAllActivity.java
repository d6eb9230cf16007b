/*
 * Shows the detail page of one appraised collectible and lets the viewer like it, comment, tip
 * experts, knock down a resale price, buy it, share it or send it to auction. onCreate runs hiId
 * to bind views and read the launching intent, then init to wire the comment entries. CircleAll
 * then fetches the item by mThing_id and passes the first parsed entry to setData, which fills the
 * header and chooses sections from the item's type and status, calling resale for the price and
 * bidding block. Most successful actions (like, tip, price drop, comment delete, closing a coupon,
 * an EventBus "AAA" string) call CircleAll again, so the page is redrawn from a fresh server copy
 * rather than patched locally. The entity field holds the latest loaded item and is read by the
 * owner checks, the like handler and the share menu. Popups dim the window through backgroundAlpha
 * and restore full opacity in their dismiss listeners.
 */
package cn.teltevik.taoguqu.circle.activity;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.ObScrollView;
import cn.teltevik.taoguqu.circle.CircleaActivity;
import cn.teltevik.taoguqu.circle.adapter.XiangQinAdapter;
import cn.teltevik.taoguqu.circle.bean.BuyerReaderBean;
import cn.teltevik.taoguqu.circle.bean.CircleBean;
import cn.teltevik.taoguqu.circle.bean.CollectionDetail;
import cn.teltevik.taoguqu.circle.bean.ReCouponBean;
import cn.teltevik.taoguqu.circle.bean.ShootReadBean;
import cn.teltevik.taoguqu.circle.view.MyListView;
import cn.teltevik.taoguqu.circleexpert.Resaleorder.ResaleorderActivity;
import cn.teltevik.taoguqu.circleexpert.activity.CommentActivity;
import cn.teltevik.taoguqu.circleexpert.activity.InviteActivity;
import cn.teltevik.taoguqu.circleexpert.activity.ModifyActivity;
import cn.teltevik.taoguqu.circleexpert.adapter.BiddingAdapter;
import cn.teltevik.taoguqu.circleexpert.adapter.CirclePlayAdapter;
import cn.teltevik.taoguqu.circleexpert.adapter.CirclePlrewdAdapter;
import cn.teltevik.taoguqu.circleexpert.adapter.EvaluationsAdapter;
import cn.teltevik.taoguqu.circleexpert.keyresale.KeyResaleActivity;
import cn.teltevik.taoguqu.expertshop.ExpertShopActivity;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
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
import cn.teltevik.taoguqu.utils.ShareInterUtils;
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
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The activity is its own click listener, but hiId registers only the like row mLlZan with it;
 * every other view gets an anonymous listener, so onClick at the end of the class handles only
 * like taps.
 */
public class CircleReAllActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout mLlCly;
    private LinearLayout mLlZan;
    private FrameLayout mFrgSold;
    private TextView mEstimated;
    private LinearLayout mAdditional;
    private TextView mTvAdditional;
    private LinearLayout mLlImgAdd;
    private ImageView mAddImg1;
    private ImageView mAddImg2;
    private ImageView mAddImg3;
    private FrameLayout mFlImg4;
    private ImageView mAddImg4;
    private ImageView mAddMore;
    private LinearLayout mNoSold;
    private RecyclerView mRecyNoSold;
    private TextView mLookMore;
    private RelativeLayout mYesSold;
    private TextView mRecording;
    private ImageView mVipHead;
    private TextView mVipName;
    private TextView mVipPrice;
    private TextView mVipTime;
    private ImageView mStartZan;
    private TextView mTvZ;
    private TextView mTvStartNum;
    private TextView mStartCom;
    private TextView mDropPrice;
    private TextView mBuyNow;
    private TextView mCirCity;

    private LinearLayout mLlPl;
    private LinearLayout llItemZan;

    private  NineImageUtil mMultiImage;
    private TextView expert_pj;
    private RelativeLayout pl_ztl;
    private RelativeLayout rlyc;
    private RelativeLayout rlBiaoti;
    private LinearLayout fanhuiCircleDetails;
    private ImageView shareCircle;
    private ImageView circleAllImg;
    private TextView circleAllName;
    private TextView circleAllMoshi;
    private TextView circleAllIntroduction;
    private TextView circleAllTime;
    private ImageView cicrcleAllZanImg;
    private TextView cicrcleAllZanNum;
    private ImageView cicrcleAllPlImg;
    private TextView cicrcleAllPlNum;
    private LinearLayout circleAllZhuantai;
    private PopupWindow pw;
    private LinearLayout llOneQuick;
    private ImageView zhuanjiaExpertImg;
    private TextView expertName;
    private Button yuyingbt;
    private TextView yuyue;
    private TextView fuwu;
    private RecyclerView xuanshang;
    private MyListView circleMylv;
    private ImageView resale;
    private EvaluationsAdapter eAdapter;
    /**
     * Id of the item on screen. It comes from the thing_id extra or, when that is empty, from the
     * param query parameter of the launching URI. Every request here sends it, and the comment,
     * invite, buy and reload paths all read this field at tap time rather than copying it.
     */
    private String mThing_id;
    private LinearLayout tingZan;
    private TextView soutingNum;
    private TextView yuyingZan;
    private BiddingAdapter bAdapter;
    private CirclePlayAdapter adapter;
    /**
     * Parsed body of the last successful price drop. Zajia stores it and calls coupon() straight
     * after, and coupon() reads its data, so coupon must only run after Zajia has set this field.
     */
    private ReCouponBean lists;
    private PopupWindow cupop;


    private Drawable drawable_zan;
    private Drawable drawable_no;
    private PopupWindow feepop;
    private Button btn_dashang;
    private CirclePlrewdAdapter pAdapter;
    private View expertPjLine;
    private PopupWindow mPopupWindow;
    /**
     * Item from the latest successful CircleAll. It is null until the first load, which is why the
     * like handler checks it before use. setData, resale, showPopwd and SeelRead read this field
     * for the owner check or the item id instead of their own parameter; the two are the same
     * object because CircleAll assigns it just before calling setData.
     */
    private CollectionDetail.DataEntity entity;

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 0x01;

    /**
     * Request code for every CommentActivity launch; onActivityResult only offers the
     * customer-service dialog when this code comes back with result code 111.
     */
    private static final int REQUEST_CODE = 157;

    /**
     * Preference key in the guide file that records the send-to-auction notice was accepted.
     * onCreate reads it into isRead and save() writes it as true.
     */
    public static final String SEND_KEY = "SEND_KEY";
    private PopupWindow guidepop;
    /**
     * Local copy of the SEND_KEY flag. When true, SeelRead skips its notice dialog even if the
     * server reports the agreement as unread.
     */
    private boolean isRead;
    /**
     * Holds whichever valuation card was opened last. Each tvlook or yuyinglook callback replaces
     * it before showing, and the card's i_konw button dismisses through this field, so it always
     * refers to the card just opened.
     */
    private PopupWindow mPopValu;
    /**
     * Set from the UMeng extra. When true, onDestroy starts MainActivity, so closing this page
     * lands on the main screen instead of whatever was beneath it.
     */
    private boolean uMeng;
    private List<CircleBean.DataBean.AppraisalReplyBean> mData;
    /**
     * From the jsq boolean extra, false when absent. It is only passed on to each
     * EvaluationsAdapter through setIsJSQ and logged as JSQ or CBQ; nothing in this class branches
     * on it.
     */
    private boolean jsq;
    /**
     * From the fromInfos int extra, -1 when absent. Only the value 1 makes a 1006 status close
     * this page and open CircleaActivity.
     */
    private int fromInfos;

    /**
     * Setup order matters: hiId binds views and reads mThing_id, init needs those views, isRead
     * must be loaded before any SeelRead, and CircleAll runs last so its callback finds every view
     * bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar helper runs before setContentView so the window flags are in place when
        // the layout is attached.
        WindowsUtils.setStatusBar(this);
        // LAYOUT_FULLSCREEN lets the content draw beneath the status bar, and LIGHT_STATUS_BAR
        // switches the status bar icons to dark for a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_circle_re_all);
        // Logs the page-shown analytics event once per creation, not on every reload.
        MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_show");
        //初始化id
        hiId();
        // init only sets listeners; the mThing_id they read is taken at tap time, so a later
        // change to the field is picked up without rewiring.
        init();

        // Reads the send-to-auction notice flag from the guide preferences, false on first run;
        // SeelRead consults it and save() sets it.
        isRead = PrefeUtil.getBoolean(getApplicationContext(), "guide", SEND_KEY, false);

        // First load of the item. If mThing_id is still empty, CircleAll sends no request and the
        // page keeps its layout defaults with no error shown.
        CircleAll(mThing_id);

    }

    /**
     * Teardown: optional jump to the main screen, cancel pending requests, then unregister from
     * EventBus.
     */
    @Override
    protected void onDestroy() {
        // The uMeng flag comes from the UMeng extra read in hiId; the new activity is started
        // before this one is fully torn down.
        if (uMeng) {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Cancels pending requests tagged with this activity so their callbacks do not update
        // views after destruction.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        // Matches the register call at the end of hiId; without it EventBus would keep delivering
        // AAA messages to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wires the back button and the two comment entries. Both comment entries check login first:
     * logged-in users open CommentActivity for this item and wait for its result under
     * REQUEST_CODE, others are sent to LoginActivity without a result.
     */
    private void init() {

        /**
         * 返回键
         */
        fanhuiCircleDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleReAllActivity.this.finish();
            }
        });

        /**
         * 评论点击事件 一
         */
        mStartCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each comment entry logs its own analytics event name, so the two entries can be
                // told apart in reports even though they open the same screen.
                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_commentNumClick");
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    Intent intent = new Intent(CircleReAllActivity.this, CommentActivity.class);
                    intent.putExtra("thing_id", mThing_id);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    Intent intent = new Intent(CircleReAllActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        /**
         * 评论点击事件 二
         */
        mLlPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_commentTextfieldClick");
                // Same flow as the count entry above, but the intent is built from the application
                // context; startActivityForResult still runs on this activity, so the result comes
                // back here.
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    Intent intent = new Intent(getApplication(), CommentActivity.class);
                    intent.putExtra("thing_id", mThing_id);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    Intent intent = new Intent(CircleReAllActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends the ids of the expert replies the owner ticked for a tip. The ids are gathered in list
     * order and sent as one string in List.toString form, so ids 12 and 15 become "[12, 15]" under
     * reply_ids. On status "0" the tip button is hidden and the page reloads; any other status
     * shows the server's error text.
     */
    private void go2DaShang(List<CollectionDetail.DataEntity.AppraisalReplyEntity> checkList) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (CollectionDetail.DataEntity.AppraisalReplyEntity bean : checkList) {
            arrayList.add(bean.getId());
        }

        JSONObject jsonObject = new JSONObject();

        // The value is a string, not a JSON array, because toString is called on the list before
        // it is put.
        jsonObject.put("reply_ids", arrayList.toString());
        // The request is tagged with the activity, so onDestroy can cancel it if the page closes
        // while it is in flight.
        OkGo.<String>post("http://www.antiquehub.example/mobile/appraisal?a=selectedreplys").tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    // Hiding the button first stops a second tip on the same selection before the
                    // reload finishes.
                    btn_dashang.setVisibility(View.GONE);
                    ToastUtils.showToast(getApplicationContext(), "打赏成功");
                    CircleAll(mThing_id);

                } else {
                    // Any non-zero status shows the server's error field; the tip button stays in
                    // its current label and the checkboxes were already closed by the caller.
                    ToastUtils.showToast(getApplicationContext(), jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network failures only show a toast; the selection is not restored.
                ToastUtils.showToast(getApplicationContext(), "网络连接失败，请检查网络!");
            }
        });
    }


    /**
     * Loads the item by id and redraws the page. Status 0 parses the body into CollectionDetail,
     * stores the first entry in entity and calls setData. Status 1006 shows a taken-down notice
     * and, when opened with fromInfos 1, swaps this page for CircleaActivity. Other statuses show
     * the server error, and a network failure shows the generic toast from tofail.
     */
    private void CircleAll(final String thing_id) {
        String url = "http://www.antiquehub.example/mobile/appraisal?a=getappraisal";
        List<String> strings = new ArrayList<>();
        strings.add(thing_id);
        // An empty or null id sends nothing at all: no request, no toast, no redraw.
        if (!StringUtils.isEmpty(thing_id)) {
            // addUrlParams with a one-element list adds a single thing_id query parameter. The tag
            // lets onDestroy cancel the request.
            OkGo.<String>get(url).tag(this).addUrlParams("thing_id", strings).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                            // fastjson reads only the status field here; the full body is parsed
                            // again with Gson below.
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            if ("0".equals(status)) {
                                Gson gson = new Gson();
                                // Only the first data entry is used, so a status-0 response must
                                // carry at least one entry in data.
                                List<CollectionDetail.DataEntity> circleBeen = gson.fromJson(s, CollectionDetail.class).getData();
                                // Assigned before setData so that the owner checks inside setData
                                // and resale, which read entity, see this item and not the
                                // previous one.
                                entity = circleBeen.get(0);

                                setData(entity);

                            } else if ("1006".equals(status)) {
                                // Status 1006 shows the taken-down notice. Without fromInfos 1 the
                                // page stays open and keeps whatever the last load drew.
                                ToastUtils.showToast(getApplication(), "该藏品已下架！");
                                // finish comes first so this page is removed; the CircleaActivity
                                // start is still issued from the finishing activity.
                                if (fromInfos==1){
                                    finish();
                                    startActivity(new Intent(getApplication(), CircleaActivity.class));
                                }
                            } else {
                                // Any other non-zero status shows the server's error text and
                                // leaves the page unchanged.
                                ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Failures from this load share the generic network toast with
                            // changeItemZan.
                            tofail();
                        }
                    }

            );
        }

    }

    /**
     * The string that helloEventBus reacts to; any other string event is ignored. It is a mutable
     * public static, so other code that reassigns it changes what triggers a reload.
     */
    public static String TAG = "AAA";
    /**
     * Runs on the main thread because the reload ends in setData, which touches views. Any
     * EventBus post of the string AAA reloads this page while it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(String message) {
        // equals is called on the message, so a null string event would throw here.
        if (message.equals(TAG)) {
            CircleAll(mThing_id);
        }
    }

    /**
     * Fills the page from one item. The header, image grid, description, counts and user comments
     * are set for every type; a switch on getType then shows or hides the expert, tip and resale
     * sections and, for appraised statuses, calls resale. It runs again after every reload, so
     * listeners are replaced and new adapters are built each time rather than added to.
     */
    private void setData(final CollectionDetail.DataEntity dataEntity) {
        // Posting to pl_ztl defers the guide check until the view is attached, so showAtLocation
        // has a window to attach the popup to.
        pl_ztl.post(new Runnable() {
            @Override
            public void run() {
                // Only the item's owner gets the guide overlay. It is built and shown on every
                // load, then dismissed at once when the two flag is already stored; the dismiss
                // listener from initPopwindow stores that flag, so the overlay stays up only until
                // its first dismissal.
                if (CheckLoadUtil.getid(getApplicationContext()).equals(entity.getVip_id())){
                    initPopwindow();
                    // The overlay is anchored on the content root and centred; as a full-screen
                    // popup it covers the page until dismissed.
                    guidepop.showAtLocation((View) findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
                    // Read after showing, so on later loads the overlay appears and is closed
                    // within the same runnable.
                    boolean two = PrefeUtil.getBoolean(getApplication(), "guide", "two", false);
                    if (two) {
                        guidepop.dismiss();
                        guidepop = null;
                    }
                }
            }
        });




        /**
         * 头像用户名
         */
        circleAllName.setText(dataEntity.getVip_name());
        // The zhuanjia drawable stands in while the avatar loads or when it cannot be loaded.
        ImageLoad.loadCircle(dataEntity.getUser_img(), circleAllImg, R.drawable.zhuanjia);

        // Tapping the avatar opens the poster's profile page with their vip id as user_id.
        circleAllImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_userHeaderImage");
                Intent userMsg = new Intent(MyApplication.context, GeRenzhuyeActivity.class);
                userMsg.putExtra("user_id", dataEntity.getVip_id());
                startActivity(userMsg);
            }
        });

        //拿到图片数组鉴定图片
        final List<String> imgList = dataEntity.getImg();
        // The grid shows thumbnails but a tap opens the full-size list at the same index, so
        // getImg and getThumb_img must list images in the same order and length for the right
        // image to open.
        final List<String> imgLists = dataEntity.getThumb_img();
        // setImageUrls receives the thumbnail list; the full list is kept only for the viewer.
        mMultiImage.setImageUrls(imgLists);


        // The listener is replaced on every reload, so it always refers to the imgList of the
        // latest item.
        mMultiImage.setOnClickItemListener(new NineImageUtil.OnClickItemListener() {
            @Override public void onClick(int i, ArrayList<String> url) {
                // Copies into an ArrayList because imageBrower needs that type for the intent
                // extra; the url argument from the grid is not used.
                ArrayList<String> list = new ArrayList<>(imgList);
                imageBrower(i, list);
            }
        });


        /**
         * 藏品介绍
         */
        circleAllIntroduction.setText(dataEntity.getDesc());

        /**
         * start 评论数
         */
        mStartCom.setText(dataEntity.getEvalu_num() + "");

        // is_likes "0" shows the not-liked icon dz; any other value, null included, shows the
        // liked icon dzo.
        String is_likes = dataEntity.getIs_likes();
        //点赞
        mStartZan.setImageResource("0".equals(is_likes) ? R.drawable.dz : R.drawable.dzo);
        //点赞数量
        mTvStartNum.setText(dataEntity.getLikes_num() + "");
        /**
         * 得到所有专家的评论
         */
        List<CollectionDetail.DataEntity.AppraisalReplyEntity> appraisal_reply = dataEntity.getAppraisal_reply();
        /**
         * 藏品发布时间
         */
        circleAllTime.setText(dataEntity.getTime_text());

        // User comments on the item; the list is read for size, so it must not be null.
        List<CollectionDetail.DataEntity.ThingEvaluEntity> evaluEntityList = dataEntity.getThing_evalu();
        /**
         * 用户评论ListView
         */
        circleMylv.setAdapter(new XiangQinAdapter(CircleReAllActivity.this, evaluEntityList));
        // With no comments the block is hidden and no item click listener is set; the list still
        // gets an adapter over the empty list.
        if (evaluEntityList.size() > 0) {
            circleMylv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Items come back from the adapter by position, so the adapter must return
                    // ThingEvaluEntity objects. The author's vip id is compared with the logged-in
                    // id: the author gets the delete variant of showPop, anyone else the reply
                    // variant.
                    CollectionDetail.DataEntity.ThingEvaluEntity item = (CollectionDetail.DataEntity.ThingEvaluEntity) parent.getAdapter().getItem(position);
                    String vip_id = item.getVip_id();
                    String getid = CheckLoadUtil.getid(getApplication());
                    // equals is called on the comment's vip id, so each comment needs one.
                    if (vip_id.equals(getid)) {
                        backgroundAlpha(0.5f);
                        showPop(item.getVip_name(), item.getId(), true);
                    } else {
                        backgroundAlpha(0.5f);
                        showPop(item.getVip_name(), item.getId(), false);
                    }
                }
            });
            // The comment block becomes visible only when there is at least one comment.
            mLlCly.setVisibility(View.VISIBLE);
        } else {
            mLlCly.setVisibility(View.GONE);
        }
        /**
         * 按鉴定类型显示不同内容
         */
        switch (dataEntity.getType()) {
            // Type 0 is labelled 1V1. Every optional section is hidden first, then the status
            // brings parts back: 1 shows the expert with a booking label, 2 the expert with a
            // service label, and 3 or 4 the expert header, the reply list and the resale block.
            // Any other status leaves them all hidden.
            case "0":
                llOneQuick.setVisibility(View.GONE);
                xuanshang.setVisibility(View.GONE);
                yuyue.setVisibility(View.GONE);
                fuwu.setVisibility(View.GONE);
                expert_pj.setVisibility(View.GONE);
                expertPjLine.setVisibility(View.GONE);
                mEstimated.setVisibility(View.GONE);
                mCirCity.setVisibility(View.GONE);
                mAdditional.setVisibility(View.GONE);
                mNoSold.setVisibility(View.GONE);
                mYesSold.setVisibility(View.GONE);
                mDropPrice.setVisibility(View.GONE);
                mBuyNow.setVisibility(View.GONE);
                circleAllMoshi.setText("1V1");
                // Status is compared as a string; numeric values from the server must arrive as
                // strings for these branches to match.
                if ("1".equals(dataEntity.getStatus())) {
                    /**
                     * 线上快速预约 专家头像/专家名字
                     */
                    llOneQuick.setVisibility(View.VISIBLE);
                    yuyue.setVisibility(View.VISIBLE);
                    yuyue.setText("正在预约中");
                    ImageLoad.loadCircle(dataEntity.getHeadimg(), zhuanjiaExpertImg, R.drawable.zhuanjia);
                    expertName.setText(dataEntity.getExpert_name());

                    // Avatar and name both open NewExpertDelActivity with the expert id and expert
                    // type, so either tap leads to the same expert page.
                    zhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent exPertIntent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                            exPertIntent.putExtra("id", dataEntity.getExpert_id());
                            exPertIntent.putExtra("JIAN_TYPE", dataEntity.getExpert_type());
                            startActivity(exPertIntent);

                        }
                    });

                    expertName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent exPertIntent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                            exPertIntent.putExtra("id", dataEntity.getExpert_id());
                            exPertIntent.putExtra("JIAN_TYPE", dataEntity.getExpert_type());
                            startActivity(exPertIntent);

                        }
                    });

                } else if ("2".equals(dataEntity.getStatus())) {
                    /**
                     * 线上快速服务 专家头像/专家名字
                     */
                    llOneQuick.setVisibility(View.VISIBLE);
                    // Status 2 shows the same expert row as status 1 but with the service label
                    // instead of the booking label and booking text.
                    fuwu.setVisibility(View.VISIBLE);
                    ImageLoad.loadCircle(dataEntity.getHeadimg(), zhuanjiaExpertImg, R.drawable.zhuanjia);
                    expertName.setText(dataEntity.getExpert_name());
                    zhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent exPertIntent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                            exPertIntent.putExtra("id", dataEntity.getExpert_id());
                            exPertIntent.putExtra("JIAN_TYPE", dataEntity.getExpert_type());
                            startActivity(exPertIntent);
                        }
                    });
                    expertName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent exPertIntent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                            exPertIntent.putExtra("id", dataEntity.getExpert_id());
                            exPertIntent.putExtra("JIAN_TYPE", dataEntity.getExpert_type());
                            startActivity(exPertIntent);
                        }
                    });

                } else if ("3".equals(dataEntity.getStatus()) || "4".equals(dataEntity.getStatus())) {
                    /**
                     * 专家评价
                     */
                    expert_pj.setVisibility(View.VISIBLE);
                    // The divider under the expert header is shown and hidden together with the
                    // header in every branch.
                    expertPjLine.setVisibility(View.VISIBLE);
                    xuanshang.setVisibility(View.VISIBLE);
                    // A new layout manager and adapter are set on each reload, replacing the
                    // previous ones on the same RecyclerView.
                    xuanshang.setLayoutManager(new LinearLayoutManager(this));
                    List<CollectionDetail.DataEntity.AppraisalReplyEntity> appraisalReplyEntityList = dataEntity.getAppraisal_reply();
                    // The adapter gets the owner's vip id so it can compare it against each row;
                    // setMVP passes the item type and setIsJSQ the jsq extra.
                    eAdapter = new EvaluationsAdapter(LayoutInflater.from(this), this, appraisalReplyEntityList, dataEntity.getVip_id());
                    eAdapter.setMVP(dataEntity.getType());
                    xuanshang.setAdapter(eAdapter);
                    // setIsJSQ comes after setAdapter; the adapter must read the flag when binding
                    // rows for it to take effect on the first draw.
                    eAdapter.setIsJSQ(jsq);

                    // Both callbacks open the same valuation card for the reply at the tapped
                    // position, showing its thing type, dynasty and price range. The position
                    // indexes dataEntity's reply list, which is the list the adapter was built
                    // from.
                    eAdapter.Ontvlook(new EvaluationsAdapter.Ontvlook() {
                        @Override public void tvlook(int position) {
                            MobclickAgent.onEvent(getApplication(), "authenticateDetail_seeHowMuch");

                            // The card layout is inflated fresh on every tap, so each card shows
                            // only the tapped reply's values.
                            View onTvLookView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_expert_valuation,null);
                            // Focusable true lets the card take touches and the back key; with the
                            // transparent background set below, back and outside taps can dismiss
                            // it, which fires the dismiss listener that undoes the dimming.
                            mPopValu = new PopupWindow(onTvLookView,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,true);
                            mPopValu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            backgroundAlpha(0.5f);

                            // The three TextViews are looked up in the card's own view, not the
                            // activity layout.
                            TextView type_of = (TextView) onTvLookView.findViewById(R.id.types_of);
                            TextView dynasty = (TextView) onTvLookView.findViewById(R.id.dynasty);
                            TextView valuation = (TextView) onTvLookView.findViewById(R.id.valuation);

                            // Each call re-reads the reply list from dataEntity; position must be
                            // within its size.
                            type_of.setText(dataEntity.getAppraisal_reply().get(position).getThing_type());
                            dynasty.setText(dataEntity.getAppraisal_reply().get(position).getDynasty());
                            valuation.setText(dataEntity.getAppraisal_reply().get(position).getPrice_range());


                            // The i_konw button closes the card through the mPopValu field, which
                            // at this point holds this card.
                            onTvLookView.findViewById(R.id.i_konw).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPopValu.dismiss();

                                }
                            });

                            // Restoring alpha in the dismiss listener covers every way the card
                            // closes, not just the button.
                            mPopValu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    backgroundAlpha(1.0f);
                                }
                            });

                            // Centred both ways on the decor view, so the card sits in the middle
                            // of the screen.
                            mPopValu.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);

                        }
                    });

                    // The voice-reply callback shows the same card as tvlook and logs the same
                    // analytics event.
                    eAdapter.Onyuyinlook(new EvaluationsAdapter.Onyuyinlook() {
                        @Override public void yuyinglook(int position) {
                            MobclickAgent.onEvent(getApplication(), "authenticateDetail_seeHowMuch");

                            View onTvLookView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_expert_valuation,null);
                            mPopValu = new PopupWindow(onTvLookView,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,true);
                            mPopValu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            backgroundAlpha(0.5f);

                            TextView type_of = (TextView) onTvLookView.findViewById(R.id.types_of);
                            TextView dynasty = (TextView) onTvLookView.findViewById(R.id.dynasty);
                            TextView valuation = (TextView) onTvLookView.findViewById(R.id.valuation);

                            type_of.setText(dataEntity.getAppraisal_reply().get(position).getThing_type());
                            dynasty.setText(dataEntity.getAppraisal_reply().get(position).getDynasty());
                            valuation.setText(dataEntity.getAppraisal_reply().get(position).getPrice_range());


                            onTvLookView.findViewById(R.id.i_konw).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPopValu.dismiss();

                                }
                            });

                            mPopValu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    backgroundAlpha(1.0f);
                                }
                            });

                            mPopValu.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);

                        }
                    });

                    // resale only fills the price and bidding block; for type 0 it is reached only
                    // with status 3 or 4.
                    resale(dataEntity);
                }

                break;
            // Type 3 is labelled 抢单 and hides the same sections as type 0. Status 1 adds nothing
            // back, status 2 shows the serving expert, and 3 or 4 show the expert header, reply
            // list and resale block as in type 0.
            case "3":
                circleAllMoshi.setText("抢单");
                llOneQuick.setVisibility(View.GONE);
                xuanshang.setVisibility(View.GONE);
                yuyue.setVisibility(View.GONE);
                fuwu.setVisibility(View.GONE);
                expert_pj.setVisibility(View.GONE);
                expertPjLine.setVisibility(View.GONE);
                mEstimated.setVisibility(View.GONE);
                mCirCity.setVisibility(View.GONE);
                mAdditional.setVisibility(View.GONE);
                mNoSold.setVisibility(View.GONE);
                mYesSold.setVisibility(View.GONE);
                mDropPrice.setVisibility(View.GONE);
                mBuyNow.setVisibility(View.GONE);
                // Status 1 for this type shows nothing beyond the header and comments.
                if ("1".equals(dataEntity.getStatus())) {
                    // 状态1无需额外显示

                } else if ("2".equals(dataEntity.getStatus())) {
                    /**
                     * 线上快速服务 专家头像/专家名字
                     */
                    llOneQuick.setVisibility(View.VISIBLE);
                    // Same expert row and listeners as type 0 status 2.
                    fuwu.setVisibility(View.VISIBLE);
                    ImageLoad.loadCircle(dataEntity.getHeadimg(), zhuanjiaExpertImg, R.drawable.zhuanjia);
                    expertName.setText(dataEntity.getExpert_name());
                    zhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent exPertIntent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                            exPertIntent.putExtra("id", dataEntity.getExpert_id());
                            exPertIntent.putExtra("JIAN_TYPE", dataEntity.getExpert_type());
                            startActivity(exPertIntent);
                        }
                    });
                    expertName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent exPertIntent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                            exPertIntent.putExtra("id", dataEntity.getExpert_id());
                            exPertIntent.putExtra("JIAN_TYPE", dataEntity.getExpert_type());
                            startActivity(exPertIntent);
                        }
                    });
                } else if ("3".equals(dataEntity.getStatus()) || "4".equals(dataEntity.getStatus())) {
                    /**
                     * 专家评价
                     */
                    expert_pj.setVisibility(View.VISIBLE);
                    expertPjLine.setVisibility(View.VISIBLE);
                    xuanshang.setVisibility(View.VISIBLE);
                    xuanshang.setLayoutManager(new LinearLayoutManager(this));
                    List<CollectionDetail.DataEntity.AppraisalReplyEntity> appraisalReplyEntityList = dataEntity.getAppraisal_reply();
                    eAdapter = new EvaluationsAdapter(LayoutInflater.from(this), this, appraisalReplyEntityList, dataEntity.getVip_id());
                    eAdapter.setMVP(dataEntity.getType());
                    xuanshang.setAdapter(eAdapter);
                    eAdapter.setIsJSQ(jsq);

                    // Same valuation card flow as in type 0, indexed by the tapped position in the
                    // reply list.
                    eAdapter.Ontvlook(new EvaluationsAdapter.Ontvlook() {
                        @Override public void tvlook(int position) {
                            MobclickAgent.onEvent(getApplication(), "authenticateDetail_seeHowMuch");

                            View onTvLookView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_expert_valuation,null);
                            mPopValu = new PopupWindow(onTvLookView,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,true);
                            mPopValu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            backgroundAlpha(0.5f);

                            TextView type_of = (TextView) onTvLookView.findViewById(R.id.types_of);
                            TextView dynasty = (TextView) onTvLookView.findViewById(R.id.dynasty);
                            TextView valuation = (TextView) onTvLookView.findViewById(R.id.valuation);

                            type_of.setText(dataEntity.getAppraisal_reply().get(position).getThing_type());
                            dynasty.setText(dataEntity.getAppraisal_reply().get(position).getDynasty());
                            valuation.setText(dataEntity.getAppraisal_reply().get(position).getPrice_range());


                            onTvLookView.findViewById(R.id.i_konw).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPopValu.dismiss();

                                }
                            });

                            mPopValu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    backgroundAlpha(1.0f);
                                }
                            });

                            mPopValu.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);

                        }
                    });

                    // Unlike tvlook, this callback logs no analytics event before opening the
                    // card.
                    eAdapter.Onyuyinlook(new EvaluationsAdapter.Onyuyinlook() {
                        @Override public void yuyinglook(int position) {
                            View onTvLookView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_expert_valuation,null);
                            mPopValu = new PopupWindow(onTvLookView,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,true);
                            mPopValu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            backgroundAlpha(0.5f);

                            TextView type_of = (TextView) onTvLookView.findViewById(R.id.types_of);
                            TextView dynasty = (TextView) onTvLookView.findViewById(R.id.dynasty);
                            TextView valuation = (TextView) onTvLookView.findViewById(R.id.valuation);

                            type_of.setText(dataEntity.getAppraisal_reply().get(position).getThing_type());
                            dynasty.setText(dataEntity.getAppraisal_reply().get(position).getDynasty());
                            valuation.setText(dataEntity.getAppraisal_reply().get(position).getPrice_range());


                            onTvLookView.findViewById(R.id.i_konw).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPopValu.dismiss();

                                }
                            });

                            mPopValu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    backgroundAlpha(1.0f);
                                }
                            });

                            mPopValu.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);

                        }
                    });
                    resale(dataEntity);
                }
                break;
            // Type 4 is labelled 悬赏. Only the expert-related views are hidden here; the resale
            // views are not reset in this case, so they keep their layout state or the state a
            // previous load left.
            case "4":
                circleAllMoshi.setText("悬赏");
                llOneQuick.setVisibility(View.GONE);
                xuanshang.setVisibility(View.GONE);
                yuyue.setVisibility(View.GONE);
                fuwu.setVisibility(View.GONE);
                expert_pj.setVisibility(View.GONE);
                expertPjLine.setVisibility(View.GONE);
                // Status 1 for this type shows nothing beyond the header and comments.
                if ("1".equals(dataEntity.getStatus())) {
                    // 状态1无需额外显示

                } else if ("2".equals(dataEntity.getStatus())) {
                    // Status 2 always shows the reply list. The owner gets CirclePlrewdAdapter
                    // wired to the tip button; anyone else gets an EvaluationsAdapter and the
                    // expert header.
                    xuanshang.setVisibility(View.VISIBLE);
                    // Every branch below also leaves the tip button hidden.
                    btn_dashang.setVisibility(View.GONE);
                    if (CheckLoadUtil.getid(getApplicationContext()).equals(dataEntity.getVip_id())) {

                        // The try block guards get(0): an empty reply list throws, the exception
                        // is only printed, and the expert header stays hidden. When the first
                        // reply's voice is not "0", the header and divider are shown.
                        try {
                            String voice = dataEntity.getAppraisal_reply().get(0).getVoice();
                            if ("0".equals(voice)) {
                                btn_dashang.setVisibility(View.GONE);
                            } else {
                                btn_dashang.setVisibility(View.GONE);
                                expert_pj.setVisibility(View.VISIBLE);
                                expertPjLine.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Two-step button. A tap while it reads 打赏专家 turns on the adapter's
                        // checkboxes and relabels it 确定打赏; any other label sends the ticked
                        // replies through go2DaShang, or warns when none is ticked. pAdapter is
                        // assigned a few lines below, before any tap can reach this listener.
                        btn_dashang.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Button btn = (Button) v;
                                String text = btn.getText().toString().trim();
                                // The label is trimmed and compared exactly, so changing the
                                // button text in the layout or in setText below changes which step
                                // a tap takes.
                                if ("打赏专家".equals(text)) {
                                    pAdapter.showCheck();
                                    btn.setText("确定打赏");

                                } else {
                                    List<CollectionDetail.DataEntity.AppraisalReplyEntity> checkList = pAdapter.getCheckList();
                                    // An empty selection keeps the checkboxes open and the label
                                    // unchanged, so the user can tick and tap again.
                                    if (checkList.size() < 1) {
                                        ToastUtils.showToast(getApplicationContext(), "至少选择一个！");
                                    } else {
                                        // go2DaShang reads the ids from the list now; closeCheck
                                        // runs right after the request is queued, not after it
                                        // answers.
                                        go2DaShang(checkList);
                                        pAdapter.closeCheck();
                                    }
                                }

                            }
                        });
                        // The owner's list uses the application context for inflation and this
                        // activity as the second argument.
                        xuanshang.setLayoutManager(new LinearLayoutManager(this));
                        List<CollectionDetail.DataEntity.AppraisalReplyEntity> appraisalReplyEntityList = dataEntity.getAppraisal_reply();
                        pAdapter = new CirclePlrewdAdapter(LayoutInflater.from(MyApplication.context), CircleReAllActivity.this, appraisalReplyEntityList, false);
                        xuanshang.setAdapter(pAdapter);
                    } else {
                        // The reply list was already made visible above; this branch adds the
                        // expert header and divider for non-owners.
                        xuanshang.setVisibility(View.VISIBLE);
                        expert_pj.setVisibility(View.VISIBLE);
                        expertPjLine.setVisibility(View.VISIBLE);
                        xuanshang.setLayoutManager(new LinearLayoutManager(this));
                        List<CollectionDetail.DataEntity.AppraisalReplyEntity> appraisalReplyEntityList = dataEntity.getAppraisal_reply();
                        // No setMVP call and no valuation callbacks here, so non-owners at status
                        // 2 get the adapter's defaults for those.
                        eAdapter = new EvaluationsAdapter(LayoutInflater.from(this), this, appraisalReplyEntityList, dataEntity.getVip_id());
                        eAdapter.setIsJSQ(jsq);
                        xuanshang.setAdapter(eAdapter);
                    }


                } else if ("3".equals(dataEntity.getStatus()) || "4".equals(dataEntity.getStatus())) {
                    // Statuses 3 and 4 show the reply list and expert header for everyone. The
                    // owner and non-owner branches build the same adapter; they differ only in
                    // which valuation callbacks log an analytics event, and both end in resale.
                    xuanshang.setVisibility(View.VISIBLE);
                    expert_pj.setVisibility(View.VISIBLE);
                    expertPjLine.setVisibility(View.VISIBLE);
                    // Owner check against the logged-in id; in the owner branch tvlook logs no
                    // event and yuyinglook does.
                    if (CheckLoadUtil.getid(getApplicationContext()).equals(dataEntity.getVip_id())) {
                        xuanshang.setLayoutManager(new LinearLayoutManager(this));
                        List<CollectionDetail.DataEntity.AppraisalReplyEntity> appraisalReplyEntityList = dataEntity.getAppraisal_reply();
                        eAdapter = new EvaluationsAdapter(LayoutInflater.from(this), this, appraisalReplyEntityList, dataEntity.getVip_id());
                        eAdapter.setIsJSQ(jsq);
                        eAdapter.setMVP(dataEntity.getType());
                        xuanshang.setAdapter(eAdapter);

                        // Owner card for a text reply: same fields and dismissal as the other
                        // cards, without the analytics event.
                        eAdapter.Ontvlook(new EvaluationsAdapter.Ontvlook() {
                            @Override public void tvlook(int position) {
                                View onTvLookView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_expert_valuation,null);
                                mPopValu = new PopupWindow(onTvLookView,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,true);
                                mPopValu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                backgroundAlpha(0.5f);

                                TextView type_of = (TextView) onTvLookView.findViewById(R.id.types_of);
                                TextView dynasty = (TextView) onTvLookView.findViewById(R.id.dynasty);
                                TextView valuation = (TextView) onTvLookView.findViewById(R.id.valuation);

                                type_of.setText(dataEntity.getAppraisal_reply().get(position).getThing_type());
                                dynasty.setText(dataEntity.getAppraisal_reply().get(position).getDynasty());
                                valuation.setText(dataEntity.getAppraisal_reply().get(position).getPrice_range());


                                onTvLookView.findViewById(R.id.i_konw).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPopValu.dismiss();

                                    }
                                });

                                mPopValu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        backgroundAlpha(1.0f);
                                    }
                                });

                                mPopValu.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);

                            }
                        });

                        // Owner card for a voice reply; this one does log the see-how-much event.
                        eAdapter.Onyuyinlook(new EvaluationsAdapter.Onyuyinlook() {
                            @Override public void yuyinglook(int position) {
                                MobclickAgent.onEvent(getApplication(), "authenticateDetail_seeHowMuch");

                                View onTvLookView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_expert_valuation,null);
                                mPopValu = new PopupWindow(onTvLookView,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,true);
                                mPopValu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                backgroundAlpha(0.5f);

                                TextView type_of = (TextView) onTvLookView.findViewById(R.id.types_of);
                                TextView dynasty = (TextView) onTvLookView.findViewById(R.id.dynasty);
                                TextView valuation = (TextView) onTvLookView.findViewById(R.id.valuation);

                                type_of.setText(dataEntity.getAppraisal_reply().get(position).getThing_type());
                                dynasty.setText(dataEntity.getAppraisal_reply().get(position).getDynasty());
                                valuation.setText(dataEntity.getAppraisal_reply().get(position).getPrice_range());


                                onTvLookView.findViewById(R.id.i_konw).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPopValu.dismiss();

                                    }
                                });

                                mPopValu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        backgroundAlpha(1.0f);
                                    }
                                });

                                mPopValu.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);

                            }
                        });

                    } else {
                        // Non-owner branch: same adapter setup as the owner branch, with both
                        // callbacks logging the event.
                        xuanshang.setLayoutManager(new LinearLayoutManager(this));
                        List<CollectionDetail.DataEntity.AppraisalReplyEntity> appraisalReplyEntityList = dataEntity.getAppraisal_reply();
                        eAdapter = new EvaluationsAdapter(LayoutInflater.from(this), this, appraisalReplyEntityList, dataEntity.getVip_id());
                        eAdapter.setIsJSQ(jsq);
                        eAdapter.setMVP(dataEntity.getType());
                        xuanshang.setAdapter(eAdapter);

                        // Each card replaces mPopValu, so opening a second card before closing the
                        // first leaves the first reachable only through its own outside tap or
                        // back key.
                        eAdapter.Ontvlook(new EvaluationsAdapter.Ontvlook() {
                            @Override public void tvlook(int position) {
                                MobclickAgent.onEvent(getApplication(), "authenticateDetail_seeHowMuch");

                                View onTvLookView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_expert_valuation,null);
                                mPopValu = new PopupWindow(onTvLookView,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,true);
                                mPopValu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                backgroundAlpha(0.5f);

                                TextView type_of = (TextView) onTvLookView.findViewById(R.id.types_of);
                                TextView dynasty = (TextView) onTvLookView.findViewById(R.id.dynasty);
                                TextView valuation = (TextView) onTvLookView.findViewById(R.id.valuation);

                                type_of.setText(dataEntity.getAppraisal_reply().get(position).getThing_type());
                                dynasty.setText(dataEntity.getAppraisal_reply().get(position).getDynasty());
                                valuation.setText(dataEntity.getAppraisal_reply().get(position).getPrice_range());


                                onTvLookView.findViewById(R.id.i_konw).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPopValu.dismiss();

                                    }
                                });

                                mPopValu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        backgroundAlpha(1.0f);
                                    }
                                });

                                mPopValu.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);

                            }
                        });

                        // Voice-reply card for non-owners, identical to the text-reply card above.
                        eAdapter.Onyuyinlook(new EvaluationsAdapter.Onyuyinlook() {
                            @Override public void yuyinglook(int position) {
                                MobclickAgent.onEvent(getApplication(), "authenticateDetail_seeHowMuch");
                                View onTvLookView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_expert_valuation,null);
                                mPopValu = new PopupWindow(onTvLookView,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,true);
                                mPopValu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                backgroundAlpha(0.5f);

                                TextView type_of = (TextView) onTvLookView.findViewById(R.id.types_of);
                                TextView dynasty = (TextView) onTvLookView.findViewById(R.id.dynasty);
                                TextView valuation = (TextView) onTvLookView.findViewById(R.id.valuation);

                                type_of.setText(dataEntity.getAppraisal_reply().get(position).getThing_type());
                                dynasty.setText(dataEntity.getAppraisal_reply().get(position).getDynasty());
                                valuation.setText(dataEntity.getAppraisal_reply().get(position).getPrice_range());


                                onTvLookView.findViewById(R.id.i_konw).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPopValu.dismiss();

                                    }
                                });

                                mPopValu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        backgroundAlpha(1.0f);
                                    }
                                });

                                mPopValu.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);

                            }
                        });
                    }


                    // Reached for both owner and non-owner at statuses 3 and 4.
                    resale(dataEntity);

                }

                break;
            // Type 5 is labelled 晒宝. It hides the rlyc block and the status strip along with the
            // reply list, expert header and resale views, and never calls resale.
            case "5":
                // Hiding rlyc and circleAllZhuantai is specific to this type; no other case here
                // touches them.
                rlyc.setVisibility(View.GONE);
                circleAllZhuantai.setVisibility(View.GONE);

                xuanshang.setVisibility(View.GONE);
                expert_pj.setVisibility(View.GONE);
                circleAllMoshi.setText("晒宝");
                mEstimated.setVisibility(View.GONE);
                mCirCity.setVisibility(View.GONE);
                mAdditional.setVisibility(View.GONE);
                mNoSold.setVisibility(View.GONE);
                mYesSold.setVisibility(View.GONE);
                mDropPrice.setVisibility(View.GONE);
                mBuyNow.setVisibility(View.GONE);

                break;
        }
        // The menu is rebuilt on every tap from the item passed to this setData call, so it
        // reflects the latest load.
        shareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopwd(dataEntity);
                //获取子View的宽高
                pw.getContentView().measure(0, 0);

                // Measuring first gives the menu content a size. The offset places it left of the
                // share icon by the icon's width plus 20 px and 35 px below it, e.g. a 60 px icon
                // gives x -80, y 35.
                pw.showAsDropDown(v, -v.getWidth() - 20, 35, 0);
            }
        });
    }

    /**
     * Fills the price block. It does nothing unless the supplementary description, full image list
     * and thumbnail list are all present and the order list is non-null; then a switch on
     * getThing_status picks hidden (0), open bidding (1 and 2) or sold (3). In each of the four
     * cases the buy and drop-price buttons end hidden.
     */
    private void resale(CollectionDetail.DataEntity dataEntity) {
        // The city text is hidden on entry and is only given text below, never made visible in
        // this method.
        mCirCity.setVisibility(View.GONE);
        String supple_desc = dataEntity.getSupple_desc();
        final List<String> supple_thumb_img = dataEntity.getSupple_thumb_img();
        List<String> supple_img = dataEntity.getSupple_img();

        // All three supplementary fields must be non-null, but they may be empty; the empty cases
        // are sorted out further down.
        if (supple_desc != null && supple_img != null && supple_thumb_img != null) {

            /**
             * 拍卖的价格
             */
            List<CollectionDetail.DataEntity.AppraisalOrderBean> appraisal_order = dataEntity.getAppraisal_order();
            // A null order list skips the whole block, including the image listeners.
            if (appraisal_order!=null){

                // Full-size images for the viewer. Each thumbnail slot opens this list at its own
                // index, and the more button opens it at index 3, the fourth image; e.g. with six
                // images, more opens the viewer on the fourth of six.
                final ArrayList<String> listsup= new ArrayList<>(supple_img);
                mAddImg1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getApplication(), "authenticateDetail_wannaResell_addPictures");
                        imageBrower(0, listsup);
                    }
                });
                mAddImg2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getApplication(), "authenticateDetail_wannaResell_addPictures");
                        imageBrower(1, listsup);
                    }
                });
                mAddImg3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getApplication(), "authenticateDetail_wannaResell_addPictures");
                        imageBrower(2, listsup);
                    }
                });
                mAddImg4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getApplication(), "authenticateDetail_wannaResell_addPictures");
                       imageBrower(3, listsup);
                    }
                });
                // The more button reuses index 3, the same start as the fourth slot.
                mAddMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getApplication(), "authenticateDetail_wannaResell_addPictures");
                        imageBrower(3, listsup);
                    }
                });
                // Thing status is compared as a string; a value outside 0 to 3 matches no case and
                // leaves the block as it was.
                switch (dataEntity.getThing_status()) {
                // Status 0 hides the whole price and bidding block.
                case "0":

                    mCirCity.setVisibility(View.GONE);

                    mBuyNow.setVisibility(View.GONE);
                    mDropPrice.setVisibility(View.GONE);
                    mAdditional.setVisibility(View.GONE);
                    mYesSold.setVisibility(View.GONE);
                    mNoSold.setVisibility(View.GONE);
                    mEstimated.setVisibility(View.GONE);

                    break;
                // Open for bidding. The bidder list shows only when orders exist, the sold block
                // is hidden, and the estimated price text is filled while the view stays hidden.
                case "1":
                    if (CheckLoadUtil.getid(getApplicationContext()).equals(entity.getVip_id())) {
                        /**
                         * 是我自己
                         */
                        mBuyNow.setVisibility(View.GONE);
                        mDropPrice.setVisibility(View.GONE);
                    } else {
                    /**
                     * 不是我自己
                     */
                        mBuyNow.setVisibility(View.GONE);
                        mDropPrice.setVisibility(View.GONE);
                    }
                    // An empty order list hides the bidder section; it needs at least one order to
                    // show.
                    if (appraisal_order.size() == 0) {
                        mNoSold.setVisibility(View.GONE);
                    } else {
                        mNoSold.setVisibility(View.VISIBLE);
                    }
                    // The sold block is never shown while bidding is open.
                    mYesSold.setVisibility(View.GONE);
                    // A tap logs the buy event, checks login, then asks the server whether the
                    // buyer agreement was read. Status 0 hands the parsed data to BuyRead; other
                    // statuses show the server error.
                    mBuyNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(getApplication(), "authenticateDetail_buyItRightNow");
                            // Logged-out users go to LoginActivity and no request is sent.
                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)){
                                OkGo.<String>get("http://www.antiquehub.example/mobile/OneKeyResell?a=is_read_buyer_agreement").tag(this).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {

                                        JSONObject jsonObject = JSON.parseObject(s);
                                        String status = jsonObject.getString("status");
                                        if ("0".equals(status)) {
                                            // Gson parses the same body again to get the typed
                                            // isRead flag and agreement content for BuyRead.
                                            BuyerReaderBean buyerReaderBean = new Gson().fromJson(s, BuyerReaderBean.class);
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

                            }else {
                                Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    // The price text below is prepared with a yuan sign, e.g. a resell price of
                    // 300 reads ￥300, though the view is hidden here.
                    mEstimated.setVisibility(View.GONE);
                    // City is prefixed with an empty string so a null city becomes the text null
                    // rather than a crash.
                    mCirCity.setText("" + dataEntity.getCity());
                    mEstimated.setText("￥" + dataEntity.getResell_price());
                    // Drop-price taps on a bidder row come back with that row's order and view.
                    // Logged-in users log the event and go to Zajia, which uses the view as the
                    // anchor of the floating amount; others go to login.
                    bAdapter.OnZajia(new BiddingAdapter.OnZajia() {
                        @Override
                        public void zajia(CollectionDetail.DataEntity.AppraisalOrderBean orderBean, int position, View v) {
                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                MobclickAgent.onEvent(getApplication(), "authenticateDetail_helpZajia");
                                Zajia(orderBean, v);
                            } else {
                                Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                startActivity(intent);
                            }

                        }
                    });
                    // Replaces the bidder rows with the orders from this load.
                    bAdapter.setList(appraisal_order);
                    // Four layouts for the supplementary block: hidden when both text and
                    // thumbnails are empty; text and images; text only with the image row hidden;
                    // images only with the text hidden.
                    if (TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() == 0) {
                        mAdditional.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() > 0) {
                        mAdditional.setVisibility(View.VISIBLE);
                        mTvAdditional.setText(supple_desc);
                        // One to four thumbnails fill that many slots; five to nine fill all four
                        // and reveal the more button; a longer list matches no case and loads
                        // none. E.g. 6 thumbnails fill slots 1 to 4 and show more, whose tap opens
                        // the viewer at index 3.
                        switch (supple_thumb_img.size()) {
                            case 1:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                break;
                            case 2:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                break;
                            case 3:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                                break;
                            case 4:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                                ImageLoad.loadPic(supple_thumb_img.get(3), mAddImg4);
                                break;
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                                ImageLoad.loadPic(supple_thumb_img.get(3), mAddImg4);
                                mAddMore.setVisibility(View.VISIBLE);
                                break;
                        }
                    } else if (!TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() == 0) {
                        // Text only: the image row is hidden so empty slots do not show.
                        mAdditional.setVisibility(View.VISIBLE);
                        mTvAdditional.setVisibility(View.VISIBLE);
                        mLlImgAdd.setVisibility(View.GONE);
                        mTvAdditional.setText(supple_desc);
                    } else if (TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() > 0) {
                        // Images only: the text view is hidden and the thumbnails fill slots as in
                        // the mixed case.
                        mAdditional.setVisibility(View.VISIBLE);
                        mTvAdditional.setVisibility(View.GONE);
                        mLlImgAdd.setVisibility(View.VISIBLE);

                        switch (supple_thumb_img.size()) {
                            case 1:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                break;
                            case 2:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                break;
                            case 3:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                                break;
                            case 4:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                                ImageLoad.loadPic(supple_thumb_img.get(3), mAddImg4);
                                break;
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                                ImageLoad.loadPic(supple_thumb_img.get(3), mAddImg4);
                                mAddMore.setVisibility(View.VISIBLE);
                                break;
                        }
                    }


                    break;
                // Same handling as status 1: bidder list when orders exist, buy flow through
                // BuyRead, drop-price through Zajia, and the same supplementary layouts.
                case "2":
                    if (CheckLoadUtil.getid(getApplicationContext()).equals(entity.getVip_id())) {
                    /**
                     * 是我自己
                     */
                        mBuyNow.setVisibility(View.GONE);
                        mDropPrice.setVisibility(View.GONE);
                    } else {
                    /**
                     * 不是我自己
                     */
                        mBuyNow.setVisibility(View.GONE);
                        mDropPrice.setVisibility(View.GONE);
                    }
                    // As with status 1, the bidder section needs at least one order to show.
                    if (appraisal_order.size() == 0) {
                        mNoSold.setVisibility(View.GONE);
                    } else {
                        mNoSold.setVisibility(View.VISIBLE);
                    }
                    mYesSold.setVisibility(View.GONE);
                    mBuyNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(getApplication(), "authenticateDetail_buyItRightNow");
                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)){
                                OkGo.<String>get("http://www.antiquehub.example/mobile/OneKeyResell?a=is_read_buyer_agreement").tag(this).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {

                                        JSONObject jsonObject = JSON.parseObject(s);
                                        String status = jsonObject.getString("status");
                                        if ("0".equals(status)) {
                                            BuyerReaderBean buyerReaderBean = new Gson().fromJson(s, BuyerReaderBean.class);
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

                            }else {
                                Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    mEstimated.setVisibility(View.GONE);
                    mCirCity.setText("" + dataEntity.getCity());
                    mEstimated.setText("￥" + dataEntity.getResell_price());
                    bAdapter.OnZajia(new BiddingAdapter.OnZajia() {
                        @Override
                        public void zajia(CollectionDetail.DataEntity.AppraisalOrderBean orderBean, int position, View v) {
                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                MobclickAgent.onEvent(getApplication(), "authenticateDetail_helpZajia");
                                Zajia(orderBean, v);
                            } else {
                                Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                startActivity(intent);
                            }

                        }
                    });
                    bAdapter.setList(appraisal_order);
                    if (TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() == 0) {
                        mAdditional.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() > 0) {
                        mAdditional.setVisibility(View.VISIBLE);
                        mTvAdditional.setText(supple_desc);
                        switch (supple_thumb_img.size()) {
                            case 1:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                break;
                            case 2:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                break;
                            case 3:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                                break;
                            case 4:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                                ImageLoad.loadPic(supple_thumb_img.get(3), mAddImg4);
                                break;
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                                ImageLoad.loadPic(supple_thumb_img.get(3), mAddImg4);
                                mAddMore.setVisibility(View.VISIBLE);
                                break;
                        }
                    } else if (!TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() == 0) {
                        mAdditional.setVisibility(View.VISIBLE);
                        mTvAdditional.setVisibility(View.VISIBLE);
                        mLlImgAdd.setVisibility(View.GONE);
                        mTvAdditional.setText(supple_desc);
                    } else if (TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() > 0) {
                        mAdditional.setVisibility(View.VISIBLE);
                        mTvAdditional.setVisibility(View.GONE);
                        mLlImgAdd.setVisibility(View.VISIBLE);

                        switch (supple_thumb_img.size()) {
                            case 1:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                break;
                            case 2:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                break;
                            case 3:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                                break;
                            case 4:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                                ImageLoad.loadPic(supple_thumb_img.get(3), mAddImg4);
                                break;
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                                ImageLoad.loadPic(supple_thumb_img.get(3), mAddImg4);
                                mAddMore.setVisibility(View.VISIBLE);
                                break;
                        }
                    }


                    break;
                // Sold. The buyer row is filled from the first order's avatar, name, price and pay
                // time, so a sold item needs at least one order; the bidder list is hidden.
                case "3":
                    mBuyNow.setVisibility(View.GONE);
                    mDropPrice.setVisibility(View.GONE);
                    mEstimated.setVisibility(View.GONE);
                    mCirCity.setText("" + dataEntity.getCity());
                    // The estimated text gets a sold label while the view itself stays hidden.
                    mEstimated.setText("已售出");
                    mNoSold.setVisibility(View.GONE);
                    mYesSold.setVisibility(View.VISIBLE);
                    // The zhuanjia drawable stands in while the buyer's avatar loads.
                    ImageLoad.loadCircle(appraisal_order.get(0).getAvatar(), mVipHead, R.drawable.zhuanjia);
                    mVipName.setText("" + appraisal_order.get(0).getVip_name());
                    mVipPrice.setText("￥" + appraisal_order.get(0).getPrice());
                    mVipTime.setText(appraisal_order.get(0).getPay_time());

                    // Same four supplementary layouts as the bidding cases; image taps still open
                    // listsup at the slot's index.
                    if (TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() == 0) {
                        mAdditional.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() > 0) {
                        mAdditional.setVisibility(View.VISIBLE);
                        mTvAdditional.setText(supple_desc);
                        switch (supple_thumb_img.size()) {
                            case 1:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                break;
                            case 2:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                break;
                            case 3:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                                break;
                            case 4:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                                ImageLoad.loadPic(supple_thumb_img.get(3), mAddImg4);
                                break;
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                                ImageLoad.loadPic(supple_thumb_img.get(3), mAddImg4);
                                mAddMore.setVisibility(View.VISIBLE);
                                break;
                        }
                    } else if (!TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() == 0) {
                        mAdditional.setVisibility(View.VISIBLE);
                        mTvAdditional.setVisibility(View.VISIBLE);
                        mLlImgAdd.setVisibility(View.GONE);
                        mTvAdditional.setText(supple_desc);
                    } else if (TextUtils.isEmpty(supple_desc) && supple_thumb_img.size() > 0) {
                        mAdditional.setVisibility(View.VISIBLE);
                        mTvAdditional.setVisibility(View.GONE);
                        mLlImgAdd.setVisibility(View.VISIBLE);

                        switch (supple_thumb_img.size()) {
                            case 1:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                break;
                            case 2:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                break;
                            case 3:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                                break;
                            case 4:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                                ImageLoad.loadPic(supple_thumb_img.get(3), mAddImg4);
                                break;
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                ImageLoad.loadPic(supple_thumb_img.get(0), mAddImg1);
                                ImageLoad.loadPic(supple_thumb_img.get(1), mAddImg2);
                                ImageLoad.loadPic(supple_thumb_img.get(2), mAddImg3);
                                ImageLoad.loadPic(supple_thumb_img.get(3), mAddImg4);
                                mAddMore.setVisibility(View.VISIBLE);
                                break;
                        }
                    }


                    break;
                }

            }


        }
    }

    /**
     * Kept as a field so the refuse button and the agree request callback can dismiss the same
     * popup.
     */
    private PopupWindow buyerPop;
    /**
     * Shows the buyer agreement when the server says it is unread, otherwise goes straight to
     * yesNoBuy. The popup's agree path records the read on the server before buying.
     */
    private void BuyRead(BuyerReaderBean.DataBean buy) {
        if (!buy.isIsRead()) {
            View inflate = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.buyer_dialog, null);
            // Focusable with a transparent background so back and outside taps close it; the
            // dismiss listener below then restores the window alpha.
            buyerPop = new PopupWindow(inflate, WRAP_CONTENT, WRAP_CONTENT, true);
            buyerPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dims the page before showing; every way of closing the popup undoes this through the
            // dismiss listener.
            backgroundAlpha(0.5f);

            TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
            TextView tv_contant = (TextView) inflate.findViewById(R.id.tv);
            final Button bt_refuse = (Button) inflate.findViewById(R.id.refuse);
            final Button bt_agree = (Button) inflate.findViewById(R.id.agree);
            ObScrollView obScrollView = (ObScrollView) inflate.findViewById(R.id.scroll);
            // Agree and refuse are visible only while the scroll view reports it is at the bottom,
            // so the user must scroll through the text before they can answer.
            obScrollView.setOnScrollToBottomListener(new ObScrollView.onScrollToBottomListener() {
                @Override
                public void onBottom(boolean b) {
                    if (b){
                        bt_agree.setVisibility(View.VISIBLE);
                        bt_refuse.setVisibility(View.VISIBLE);
                    }else if (!b){
                        bt_agree.setVisibility(View.GONE);
                        bt_refuse.setVisibility(View.GONE);

                    }
                }
            });
            // Prefixing an empty string shows null as text rather than failing when content is
            // missing.
            tv_contant.setText(""+buy.getContent());
            bt_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing only closes the popup; no request is sent and no purchase starts.
                    buyerPop.dismiss();
                }
            });
            tv_title.setText("买家必读");

            // Ten-second timer ticking each second. Each tick shows the whole seconds left, e.g.
            // 4300 ms left reads 我同意(4s). The agree button gets its click listener only in
            // onFinish, so this code gives it no action during the countdown.
            CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    bt_agree.setText("我同意(" + millisUntilFinished / 1000 + "s)");
                }

                @Override
                public void onFinish() {
                    // After the countdown the label drops the seconds and the listener is
                    // attached.
                    bt_agree.setText("我同意");
                    bt_agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records on the server that the agreement was read. The tag here is
                            // the click listener, not the activity.
                            OkGo.<String>get("http://www.antiquehub.example/mobile/OneKeyResell?a=read_buyer_agreement").tag(this).execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    JSONObject jsonObject = JSON.parseObject(s);
                                    String status = jsonObject.getString("status");
                                    // Only status 0 moves on to the purchase and closes the popup;
                                    // any other status leaves it open with no message.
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
            // The timer starts before the popup is shown, so the first tick can run while it is
            // still opening.
            countDownTimer.start();

            // Restores full opacity however the popup closes: refuse, agree, back key or outside
            // tap.
            buyerPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1.0f);
                }
            });

            buyerPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);

        } else if (buy.isIsRead()) {
            // Already read on the server: skip the popup and request the purchase directly.
            yesNoBuy();
        }
    }

    /**
     * Posts thing_id to the buynow action. Status 0 opens ResaleorderActivity for this item; other
     * statuses show the server error, and a network failure shows a toast.
     */
    private void yesNoBuy() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", mThing_id);
        OkGo.<String>post("http://www.antiquehub.example/mobile/appraisalResell?a=buynow").tag(this).upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                // The order screen is opened with the same thing_id, so it works on this item
                // rather than on anything from the response.
                if ("0".equals(status)) {
                    Intent intent = new Intent(CircleReAllActivity.this, ResaleorderActivity.class);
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
     * Runs a price drop on one bid. is_minprice 1 stops with a floor message and is_dropprice 1
     * with an already-done message; only 0 for both sends the request, and any other value does
     * nothing.
     */
    private void Zajia(CollectionDetail.DataEntity.AppraisalOrderBean orderBean, View v) {
        // The floor check comes first, so a bid at its minimum reports that even if the user
        // already dropped it.
        if (orderBean.getIs_minprice() == 1) {
            ToastUtils.showToast(MyApplication.context, "不能再低了");
        } else if (orderBean.getIs_minprice() == 0) {
            // Each bid can be dropped once per user as the server marks it; this flag comes from
            // the last load.
            if (orderBean.getIs_dropprice() == 1) {
                ToastUtils.showToast(MyApplication.context, "您已砸过");
            } else if (orderBean.getIs_dropprice() == 0) {

                //先拿到offerID
                final String offer_id = orderBean.getOffer_id();
                // The body starts with offer_id alone so the signature below covers just that
                // field.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("offer_id", offer_id);
                //计算请求签名
                String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
                jsonObject.put("sign", encryptCode);

                // Tagged with the activity, so closing the page cancels the drop request if it is
                // still pending.
                OkGo.<String>post("http://www.antiquehub.example/mobile/appraisalResell?a=dropprice").tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            ToastUtils.showToast(MyApplication.context, "砸价成功");
                            // Reloads so the new price and this bid's drop state come from the
                            // server; the floating amount and coupon below use this response, not
                            // the reload.
                            CircleAll(mThing_id);

                            Gson gson = new Gson();
                            // Stored in lists because coupon() reads it right after.
                            lists = gson.fromJson(s, ReCouponBean.class);
                            final ReCouponBean.DataBean dataBean = lists.getData();

                            TextView textView = new TextView(getApplication());
                            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            textView.setLayoutParams(layoutParams);
                            textView.setTextColor(Color.RED);
                            textView.setTextSize(17);
                            // Shows the dropped amount with a minus sign, e.g. a drop_price of 5
                            // floats as -5, in red at 17 sp.
                            textView.setText("-" + dataBean.getDrop_price());


                            // Anchors the floating text on the tapped row view v and animates it
                            // with the library's translate transition.
                            FloatingElement builder = new FloatingBuilder()
                                    .anchorView(v)
                                    .targetView(textView)
                                    .floatingTransition(new TranslateFloatingTransition(-500, 1500))
                                    .build();
                            // A new Floating is created per drop, so several drops in a row each
                            // animate on their own.
                            Floating floating = new Floating(CircleReAllActivity.this);
                            floating.startFloating(builder);

                            /**
                             * 如果有优惠券，就显示优惠券界面
                             */
                            coupon();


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
     * Shows the coupon card from the last drop response when it carries a coupon. Both the close
     * icon and the look button reload the page, and the card's dismiss listener restores the
     * window alpha.
     */
    private void coupon() {
        ReCouponBean.DataBean dataBean = lists.getData();
        // Nothing is shown unless the drop response has data and a coupon inside it.
        if (dataBean != null && dataBean.getCoupon()!=null) {

            View inflate = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_coupon, null);
            // Focusable with a transparent background so back and outside taps also close it.
            cupop = new PopupWindow(inflate, WRAP_CONTENT, WRAP_CONTENT, true);
            cupop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            backgroundAlpha(0.5f);

            ImageView shut = (ImageView) inflate.findViewById(R.id.shut);
            // Closing the card reloads the page, as the look button does below.
            shut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cupop.dismiss();
                    CircleAll(mThing_id);
                }
            });

            TextView tv_con = (TextView) inflate.findViewById(R.id.coupon_content);
            // Joins the offer name and drop price into one sentence about how much was saved.
            tv_con.setText("已为 " + dataBean.getOffer_name() + "节省了 " + dataBean.getDrop_price() + "元！");

            TextView tv_title = (TextView) inflate.findViewById(R.id.coupon_title);
            // The coupon title is set in two views, coupon_title and tv_title, within this card.
            tv_title.setText("" + dataBean.getCoupon().getTitle());

            TextView tv_price = (TextView) inflate.findViewById(R.id.tv_price);
            tv_price.setText("￥" + dataBean.getCoupon().getPrice());

            TextView tv_price_desc = (TextView) inflate.findViewById(R.id.tv_privedesc);
            tv_price_desc.setText("" + dataBean.getCoupon().getLimit_price());

            TextView tv_titles = (TextView) inflate.findViewById(R.id.tv_title);
            tv_titles.setText("" + dataBean.getCoupon().getTitle());

            TextView tv_time = (TextView) inflate.findViewById(R.id.tv_limittime);
            tv_time.setText("" + dataBean.getCoupon().getEnd_time());

            Button look_coupon = (Button) inflate.findViewById(R.id.look_coupon);
            look_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The coupon list opens before the card closes and the page reloads, so
                    // returning from it shows fresh data.
                    Intent intent = new Intent(CircleReAllActivity.this, MyCouponActivity.class);
                    startActivity(intent);
                    cupop.dismiss();
                    CircleAll(mThing_id);
                }
            });

            // Covers both buttons and any back or outside dismissal.
            cupop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1.0f);
                }
            });

            cupop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Bottom sheet for a tapped comment: the comment's author sees delete, others see reply, and
     * cancel is always there. The caller dims the window before calling; the sheet's dismiss
     * listener restores it.
     */
    private void showPop(final String vip_name, final String id, boolean isDelete) {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_select_comment, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the content.
        mPopupWindow = new PopupWindow(view, -1, -2, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View tv_delete = view.findViewById(R.id.tv_delete);
        // Delete and reply are mutually exclusive, so exactly one of them is visible.
        tv_delete.setVisibility(isDelete ? View.VISIBLE : View.GONE);

        View tv_reply = view.findViewById(R.id.tv_reply);
        tv_reply.setVisibility(isDelete ? View.GONE : View.VISIBLE);

        // Focusable and outside-touchable with the transparent background set above let an outside
        // tap close the sheet, which restores the window alpha through the dismiss listener.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        // The animation style must be set before showing for it to apply to this sheet.
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Cancel only closes the sheet.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by the comment id passed in the query string. On status 0 the sheet
                // closes and the page reloads; otherwise the server error is shown and the sheet
                // stays open.
                OkGo.<String>get("http://www.antiquehub.example/mobile/appraisal?a=delthingevalu&thing_evalu_id=" + id).execute(new StringCallback() {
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


        // Reply continues in CommentActivity with the tapped comment as parent.
        view.findViewById(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the login check, so both paths leave no sheet on screen.
                mPopupWindow.dismiss();
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    Intent intent = new Intent(getApplication(), CommentActivity.class);
                    intent.putExtra("thing_id", mThing_id);
                    // parent_id and name tell the comment screen which comment and author the
                    // reply is for; the result returns under REQUEST_CODE like other comments.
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


    /**
     * Handles results from the comment screen and from the share SDK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK first so share callbacks can finish, whatever
        // the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Result code 111 from a comment launch offers a customer-service call; any other code
        // only reaches the share SDK.
        if (requestCode == REQUEST_CODE && resultCode == 111) {
            // The dialog's sure action dials the service line through call(); cancel does nothing
            // beyond closing.
            PopupWindow callPop = new CommonDialog.Builder(this)
                    .setTitle("珍藏家猜测你要联系客服")
                    .setCancelText("取消")
                    .setSureText("联系客服")
                    .setSureTextColor(Color.BLUE)
                    .setCancelTextColor(Color.BLUE)
                    .setAllListener(new CommonDialog.AllListener() {
                        @Override
                        public void sure() {
                            //拨打客服电话
                            call();
                        }

                        @Override
                        public void cancel() {

                        }
                    })
                    .build();
            // Shown centred on the decor view like the other popups.
            callPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Opens the dialer with the fixed service number filled in.
     */
    private void call() {
        Intent intent = new Intent();
        // ACTION_DIAL only opens the dialer; the user still places the call, so no call permission
        // is needed.
        intent.setAction("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:4001234567"));
        startActivity(intent);
    }

    /**
     * Opens the image viewer on the given list, starting at the 0-based position.
     */
    public void imageBrower(int position, ArrayList<String>Urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        // 图片url
        intent.putExtra("image_urls", Urls);
        // Position must be a valid index in the list for the viewer to open on the intended image.
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * 设置屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole window's alpha, 0.0 to 1.0; popups here set 0.5 or 0.8 before showing
        // and 1.0 in their dismiss listeners.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Binds views, builds the bidding adapter, registers with EventBus and reads the launch
     * extras. It must run after setContentView and before init and CircleAll, which use the views
     * and mThing_id it sets.
     */
    private void hiId() {
        mLlCly = (LinearLayout) findViewById(R.id.ll_cly);
        mLlZan = (LinearLayout) findViewById(R.id.ll_zan);
        mFrgSold = (FrameLayout) findViewById(R.id.frg_sold);
        mEstimated = (TextView) findViewById(R.id.estimated);
        mAdditional = (LinearLayout) findViewById(R.id.additional);
        mTvAdditional = (TextView) findViewById(R.id.tv_additional);
        mLlImgAdd = (LinearLayout) findViewById(R.id.ll_img_add);
        mAddImg1 = (ImageView) findViewById(R.id.add_img1);
        mAddImg2 = (ImageView) findViewById(R.id.add_img2);
        mAddImg3 = (ImageView) findViewById(R.id.add_img3);
        mFlImg4 = (FrameLayout) findViewById(R.id.fl_img4);
        mAddImg4 = (ImageView) findViewById(R.id.add_img4);
        mAddMore = (ImageView) findViewById(R.id.add_more);
        mNoSold = (LinearLayout) findViewById(R.id.no_sold);
        mRecyNoSold = (RecyclerView) findViewById(R.id.recy_no_sold);
        mLookMore = (TextView) findViewById(R.id.look_more);
        mYesSold = (RelativeLayout) findViewById(R.id.yes_sold);
        mRecording = (TextView) findViewById(R.id.recording);
        mVipHead = (ImageView) findViewById(R.id.vip_head);
        mVipName = (TextView) findViewById(R.id.vip_name);
        mVipPrice = (TextView) findViewById(R.id.vip_price);
        mVipTime = (TextView) findViewById(R.id.vip_time);
        mStartZan = (ImageView) findViewById(R.id.start_zan);
        mTvZ = (TextView) findViewById(R.id.tv_z);
        mTvStartNum = (TextView) findViewById(R.id.tv_start_num);
        mStartCom = (TextView) findViewById(R.id.start_com);
        mDropPrice = (TextView) findViewById(R.id.drop_price);
        mBuyNow = (TextView) findViewById(R.id.buy_now);
        // Routes the like row to this activity's onClick.
        mLlZan.setOnClickListener(this);
        mCirCity = (TextView) findViewById(R.id.cir_city);
        mLlPl = (LinearLayout) findViewById(R.id.ll_pl);

        //nineImage
        mMultiImage = (NineImageUtil) findViewById(R.id.multi_image);

        //竞拍的recycler
        mRecyNoSold.setLayoutManager(new LinearLayoutManager(getApplication()));
        // Size may change with the bid count, so fixed size is turned off.
        mRecyNoSold.setHasFixedSize(false);

        // The bidding adapter lives for the whole activity; resale only swaps its list and its
        // drop-price callback.
        bAdapter = new BiddingAdapter(this);
        mRecyNoSold.setAdapter(bAdapter);


        //邀请好友砸价
        mDropPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invite-to-drop button: logged-in users open InviteActivity for this item,
                // others go to login.
                MobclickAgent.onEvent(getApplication(), "authenticateDetail_inviteFriendsToZajia");
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    Intent intent = new Intent(CircleReAllActivity.this, InviteActivity.class);
                    intent.putExtra("thing_id", mThing_id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The sold frame is hidden at startup; no code here shows it again.
        mFrgSold.setVisibility(View.GONE);

        expert_pj = (TextView) findViewById(R.id.expert_pj);

        pl_ztl = (RelativeLayout) findViewById(R.id.pl_ztl);

        rlyc = (RelativeLayout) findViewById(R.id.rlyc);

        rlBiaoti = (RelativeLayout) findViewById(R.id.rl_biaoti);

        fanhuiCircleDetails = (LinearLayout) findViewById(R.id.fanhui_circle_details);
        shareCircle = (ImageView) findViewById(R.id.share_circle);
        circleAllImg = (ImageView) findViewById(R.id.circle_all_img);
        circleAllName = (TextView) findViewById(R.id.circle_all_name);
        circleAllMoshi = (TextView) findViewById(R.id.circle_all_moshi);
        circleAllIntroduction = (TextView) findViewById(R.id.circle_all_introduction);
        circleAllTime = (TextView) findViewById(R.id.circle_all_time);
        cicrcleAllZanImg = (ImageView) findViewById(R.id.cicrcle_all_zan_img);
        cicrcleAllZanNum = (TextView) findViewById(R.id.cicrcle_all_zan_num);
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
        // Nested scrolling is turned off so the reply list scrolls with the page instead of on its
        // own.
        xuanshang.setNestedScrollingEnabled(false);
        circleMylv = (MyListView) findViewById(R.id.circle_mylv);
        btn_dashang = (Button) findViewById(R.id.btn_dashang);
        expertPjLine = findViewById(R.id.view_haha);

        drawable_zan = ResourcesCompat.getDrawable(getResources(), R.drawable.dianzan, null);
        drawable_zan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());

        drawable_no = ResourcesCompat.getDrawable(getResources(), R.drawable.tingsouzan, null);
        drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());
        // Registered here and unregistered in onDestroy, so AAA messages reach only a live page.
        EventBus.getDefault().register(this);

        /**
         * 获取跳转而来的信息的id查询所有
         */
        Intent intent = getIntent();
        // Read once here and again below from the same intent; both reads give the same value.
        jsq =getIntent().getBooleanExtra("jsq",false);
        mThing_id = intent.getStringExtra("thing_id");

        // Without a thing_id extra the id comes from the param query parameter of the launching
        // URI, e.g. a link ending in ?param=42 gives id 42. With neither, mThing_id stays empty
        // and CircleAll sends nothing.
        if (TextUtils.isEmpty(mThing_id)) {
            Uri uri = intent.getData();
            if (uri != null) {
                uri.getHost();
                // getQueryParameter returns null when the parameter is missing, leaving mThing_id
                // null.
                String param = uri.getQueryParameter("param");
                LogUtils.log888(param);
                mThing_id = param;
                uri.getPath();
                uri.getEncodedPath();
                uri.getQuery();
            }
        }

        jsq =intent.getBooleanExtra("jsq",false);
        LogUtils.log888(jsq?"JSQ":"CBQ");

        // The UMeng extra defaults to false, so a normal launch does not open MainActivity on
        // close.
        uMeng = getIntent().getBooleanExtra("UMeng", false);
        // Defaults to -1 so that only an explicit 1 changes how CircleAll treats status 1006.
        fromInfos=getIntent().getIntExtra("fromInfos",-1);
    }

    /**
     * Posts thing_id to the like action and reloads on status 0, so the icon and count come from
     * the server rather than being changed locally. Other statuses show the server error; a
     * network failure shows the generic toast.
     */
    private void changeItemZan() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", mThing_id);
        OkGo.<String>post("http://www.antiquehub.example/mobile/appraisal?a=appraisallikes").tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                // The reload brings is_likes 1, which makes later taps show the already-liked
                // toast.
                if ("0".equals(status)) {
                    CircleAll(mThing_id);


                } else {
                    ToastUtils.showToast(CircleReAllActivity.this, jsonObject.getString("error"));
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
     * Builds the more menu under the share icon. The owner sees the send-to-auction row (zhuanm)
     * and the shop row (off_xian); the modify row appears only for thing_type 0 with status 1. For
     * everyone else those three rows are hidden, while the share row is never hidden here.
     */
    private void showPopwd(CollectionDetail.DataEntity dataEntity) {
        View contentView = getLayoutInflater().inflate(R.layout.more_pop, null, false);
        pw = new PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT, true);
        // Dims to 0.8, lighter than the 0.5 used by the other popups; the dismiss listener
        // restores 1.0.
        backgroundAlpha(0.8f);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Covers every close path, including the dismiss calls in each row's listener.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        LinearLayout l1 = (LinearLayout)contentView. findViewById(R.id.zhuanm);
        LinearLayout l2 = (LinearLayout)contentView. findViewById(R.id.off_xian);
        LinearLayout l3 = (LinearLayout)contentView. findViewById(R.id.modify);
        TextView textView = (TextView) contentView.findViewById(R.id.key_re);

        // The owner check reads entity, not the dataEntity parameter; both are the latest loaded
        // item.
        if (CheckLoadUtil.getid(getApplicationContext()).equals(entity.getVip_id())){
            l1.setVisibility(View.VISIBLE);
            l2.setVisibility(View.VISIBLE);

            // Thing types other than 0 and 1 leave the modify row at its layout visibility.
            switch (dataEntity.getThing_type()) {
                case "0":
                    textView.setText("一键送拍");
                    // equals is called on the status string, so the item must carry one.
                    if (dataEntity.getStatus().equals("1")){
                        l3.setVisibility(View.VISIBLE);
                    }else {
                        l3.setVisibility(View.GONE);
                    }

                    break;
                case "1":
                    l3.setVisibility(View.GONE);
                    l1.setVisibility(View.VISIBLE);

                    break;
            }
        }else {
            // Non-owners see none of the owner rows; the row listeners below are still set but
            // cannot be reached while hidden.
            l1.setVisibility(View.GONE);
            l2.setVisibility(View.GONE);
            l3.setVisibility(View.GONE);

        }

        contentView.findViewById(R.id.zhuanm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only thing_status 0 can be sent on; statuses 1 to 5 report it was
                        // already submitted, and other values do nothing. Anonymous items
                        // (is_anonymous 1) are refused.
                        switch (dataEntity.getThing_status()){
                            case "0":
                                // Only is_anonymous 0 proceeds; values other than 0 and 1 do
                                // nothing.
                                if (dataEntity.getIs_anonymous().equals("0")){
                                    switch (dataEntity.getType()) {
                                        case "0":

                                        case "3":
                                            // Type 0 falls through to this case, so types 0, 3 and
                                            // 4 all go through Judgment, which checks the
                                            // appraisal status first.
                                            Judgment(dataEntity);
                                            break;
                                        case "4":
                                            Judgment(dataEntity);

                                            break;
                                        case "5":
                                            // Type 5 skips the appraisal check and opens
                                            // DeliveryActivity for this item directly.
                                            Intent intent1 = new Intent(CircleReAllActivity.this, DeliveryActivity.class);
                                            intent1.putExtra("thing_id", mThing_id);
                                            startActivity(intent1);

                                            break;
                                    }

                                }else if (dataEntity.getIs_anonymous().equals("1")){
                                    ToastUtils.showToast(MyApplication.context,"匿名单不可以送拍哦！");
                                }
                                break;
                            case "1":
                                ToastUtils.showToast(MyApplication.context,"您已提交过！");

                                break;
                            case "2":
                                ToastUtils.showToast(MyApplication.context,"您已提交过！");

                                break;
                            case "3":
                                ToastUtils.showToast(MyApplication.context,"您已提交过！");

                                break;
                            case "4":
                                ToastUtils.showToast(MyApplication.context,"您已提交过！");

                                break;
                            case "5":
                                ToastUtils.showToast(MyApplication.context,"您已提交过！");

                                break;
                        }
                        // The menu closes after any tap on this row, even when only a toast was
                        // shown.
                        pw.dismiss();

                    }
                });

        contentView.findViewById(R.id.modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the server whether the item may be edited: 0 opens ModifyActivity with the
                // type and id, 1004 and 1006 show messages, other statuses do nothing. The menu is
                // dismissed right away without waiting for the answer.
                OkGo.<String>get("http://www.antiquehub.example/mobile/appraisal?a=goupthing&thing_id="+dataEntity.getThing_id()).tag(this).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");

                        // equals is called on status, so a body without a status field would throw
                        // here.
                        if (status.equals("0")){
                            Intent intent = new Intent(CircleReAllActivity.this,ModifyActivity.class);
                            intent.putExtra("type",dataEntity.getType());
                            intent.putExtra("id",dataEntity.getThing_id());
                            startActivity(intent);
                        }else if (status.equals("1004")){
                            ToastUtils.showToast(getApplication(),"有专家在服务中，暂不可以修改");
                        }else if (status.equals("1006")){
                            ToastUtils.showToast(getApplication(),"网络错误");
                        }
                    }

                    @Override public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplication(),"网络错误");

                    }
                });
                // Dismissed before the check returns, so the result appears over the page, not the
                // menu.
                pw.dismiss();

            }
        });

        contentView.findViewById(R.id.off_xian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop screen with no item data and closes the menu.
                Intent intent = new Intent(CircleReAllActivity.this, ExpertShopActivity.class);
                startActivity(intent);
                pw.dismiss();
            }
        });

        contentView.findViewById(R.id.shar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_share");
                // Share outcome listener: success reports to ShareInterUtils and shows a toast,
                // failure logs the throwable's message when present, cancel shows a toast.
                UMShareListener umShareListener = new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // Called only on a successful share, before the toast.
                        ShareInterUtils.intershare();
                        Log.d("plat", "platform" + platform);
                        Toast.makeText(CircleReAllActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(CircleReAllActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                        if (t != null) {
                            Log.d("throw", "throw:" + t.getMessage());
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(CircleReAllActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
                    }
                };
                // The shared link is the web detail page for this item's thing_id, titled with the
                // item description.
                UMWeb umWeb = new UMWeb("http://www.antiquehub.example/platform/wap/appraisalDetail/id/" + entity.getThing_id());
                umWeb.setTitle(entity.getDesc());         //标题
                // The thumbnail is the first entry of the thumbnail list, so the list must not be
                // empty when sharing.
                umWeb.setThumb(new UMImage(CircleReAllActivity.this.getApplicationContext(), entity.getThumb_img().get(0)));  //缩略图
                // Fixed description text shown under the link in the share card.
                umWeb.setDescription("珍藏家－文鉴及艺术品交易平台");//描述

                //微信 微信朋友圈
                new ShareAction(CircleReAllActivity.this)
                        .withMedia(umWeb)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();


                // The menu closes after the share sheet has been opened.
                pw.dismiss();

            }
        });
    }

    /**
     * Gate for sending to auction: statuses 1 and 2 mean no expert appraisal yet and only show a
     * toast; 3 and 4 ask whether the auction agreement was read and pass the answer to SeelRead.
     * Any other status does nothing.
     */
    private void Judgment(CollectionDetail.DataEntity dataEntity) {
        // equals is called on the status string, so a null status would throw.
        if (dataEntity.getStatus().equals("1")){
            ToastUtils.showToast(getApplication(),"专家评鉴过才可送拍哦");
        }else if (dataEntity.getStatus().equals("2")){
            ToastUtils.showToast(getApplication(),"专家评鉴过才可送拍哦");

        }else if (dataEntity.getStatus().equals("3") || dataEntity.getStatus().equals("4")){
            // Only appraised items reach the server check; the request is tagged with the activity
            // for cancellation in onDestroy.
            OkGo.<String>get("http://www.antiquehub.example/mobile/appraisalAuction?a=is_read_auction_agreement").tag(this).execute(new StringCallback() {
                @Override public void onSuccess(String s, Call call, Response response) {
                    JSONObject jsonObject = JSON.parseObject(s);
                    String status = jsonObject.getString("status");
                    // Status 0 parses the body with Gson into the read flag and notice text; other
                    // statuses show the server error.
                    if ("0".equals(status)) {
                        ShootReadBean buydata = new Gson().fromJson(s, ShootReadBean.class);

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
    }

    /**
     * Shows the send-to-auction notice only when both the server flag and the local isRead flag
     * are false. Confirming opens KeyResaleActivity and calls save(), so later taps in this
     * install skip the dialog even if the server still reports it unread. Otherwise
     * KeyResaleActivity opens at once.
     */
    private void SeelRead(final ShootReadBean.DataBean seel) {
        // Either flag being true skips the dialog; both must be false for it to appear.
        if (!seel.isIsRead() && !isRead){
            new MaterialDialog.Builder(this)
                    .title("一键送拍须知")
                    .content(seel.getContent())
                    .positiveText("我知道了")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_oneKeyToResale");
                            Intent intent = new Intent(MyApplication.context, KeyResaleActivity.class);
                            intent.putExtra("thing_id", entity.getThing_id());
                            startActivity(intent);
                            save();

                        }
                    })
                    .show();
        }else {
            // The same analytics event and screen as the dialog's confirm path, without saving the
            // flag again.
            MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_oneKeyToResale");
            Intent intent = new Intent(MyApplication.context, KeyResaleActivity.class);
            intent.putExtra("thing_id", entity.getThing_id());
            startActivity(intent);
        }


    }

    /**
     * Persists the notice flag and updates the field, so the rest of this session and later
     * launches both skip the dialog.
     */
    private void save() {
        PrefeUtil.saveBoolean(getApplicationContext(), "guide", SEND_KEY, true);
        isRead = true;
    }

    private void goMySell() {
    }

    /**
     * Builds the full-screen owner guide overlay but does not show it; setData shows it. On API 19
     * and below the image iv2 replaces iv1. Tapping the iv container dismisses it and clears
     * guidepop, and every dismissal stores the two flag so later loads close it at once.
     */
    private void initPopwindow() {
        View popWindow_view = getLayoutInflater().inflate(R.layout.guide_pop,
                null,
                false);
        LinearLayout iv = (LinearLayout) popWindow_view
                .findViewById(R.id.iv);
        ImageView iv1 = (ImageView) popWindow_view
                .findViewById(R.id.iv1);
        ImageView iv2 = (ImageView) popWindow_view
                .findViewById(R.id.iv2);
        // iv2 starts hidden so that only one of the two images is visible on any API level.
        iv2.setVisibility(View.GONE);
        // API 19 and below get the alternate image; newer versions keep iv1.
        if (Build.VERSION.SDK_INT<=19) {

            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.VISIBLE);
        }

        // Match-parent in both directions so the overlay covers the whole page.
        guidepop = new PopupWindow(popWindow_view,
                MATCH_PARENT,
                MATCH_PARENT,
                true);
        guidepop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing guidepop after dismissing lets setData build a fresh overlay on the next load.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                guidepop.dismiss();
                guidepop = null;
            }
        });
        // Storing the flag in the dismiss listener covers every close path, including the
        // immediate dismiss in setData.
        guidepop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                PrefeUtil.saveBoolean(getApplication(), "guide", "two", true);
            }
        });

    }

    /**
     * Shared network-failure toast for the item load and the like request.
     */
    private void tofail() {
        ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");
    }

    /**
     * Handles like taps. A logged-out user is sent to login first. For the like row, taps before
     * the first load (entity null) are ignored, an item already liked (is_likes 1) shows a toast,
     * and rapid repeats are dropped by NoDoubleClickUtils before changeItemZan runs.
     */
    @Override
    public void onClick(View v) {
        // Login is checked before the switch, so every case below runs only for a logged-in user.
        if (!CheckLoadUtil.checkIsLoad(MyApplication.context)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            switch (v.getId()) {

                //点赞
                case R.id.ll_zan:
                    // The like row can be tapped before CircleAll returns; without this check
                    // entity would be null below.
                    if (entity == null) {
                        break;
                    }
                    if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                        // Only is_likes 1 counts as already liked; any other value lets the
                        // request go ahead.
                        if ("1".equals(entity.getIs_likes())) {
                            ToastUtils.showToast(this, "赞过了要坚定立场哦~");
                        } else {
                            // Drops a tap that follows the previous one too closely, so a double
                            // tap sends one like request.
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                changeItemZan();
                            }
                        }
                    } else {
                        Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                        startActivity(intent);
                    }
                    break;
                // Same like logic for the count view, without the null check on entity.
                case R.id.cicrcle_all_zan_num:
                    if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                        if ("1".equals(entity.getIs_likes())) {
                            ToastUtils.showToast(this, "赞过了要坚定立场哦~");
                        } else {
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                changeItemZan();
                            }
                        }
                    } else {
                        Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                        startActivity(intent);
                    }

                    break;

            }
        }
    }
}
