/*
 * Shows one appraisal item, loaded from the server by the "thing_id" intent extra, with its owner,
 * description, photos, likes, a comment list and the expert replies for its mode. onCreate binds
 * views, reads the extras, then calls CircleAll, whose callback stores the first returned entry in
 * entity and hands it to setData and typeId. Liking, deleting a comment and a string event equal
 * to TAG all end by calling CircleAll again, so the page is rebuilt from a fresh server copy
 * rather than patched in place. The evaluation panel swaps a text or voice fragment into
 * fl_pingjian, but only after the server accepts the item in go2zhankeng. Requests tagged with
 * this activity are cancelled in onDestroy.
 */
package cn.teltevik.taoguqu.circleexpert.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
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
import cn.teltevik.taoguqu.circle.adapter.XiangQinAdapter;
import cn.teltevik.taoguqu.circle.bean.CollectionDetail;
import cn.teltevik.taoguqu.circleexpert.fragment.InputTextFragment;
import cn.teltevik.taoguqu.circleexpert.fragment.RecordVoiceFragment;
import cn.teltevik.taoguqu.circleexpert.keyresale.KeyResaleActivity;
import cn.teltevik.taoguqu.expertshop.ExpertShopActivity;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.jianding.helper.GlideCircleTransform;
import cn.teltevik.taoguqu.jianding.wiget.MyListView;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.views.CommonDialog;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.NineImageUtil;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.ShareInterUtils;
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
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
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
 * Screen class and the single View.OnClickListener for the like star; most other views get their
 * own anonymous listeners, set either while binding views or when data arrives.
 */
public class CircleExpertDetailsGoActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout mGoExpertDetails;
    private ImageView mCircleAllImg;
    private TextView mCircleAllName;
    private TextView mCircleAllMoshi;
    private TextView mCircleAllIntroduction;
    private TextView mCircleAllPositioning;
    private RecyclerView mCicrcleAllPhoto;
    private TextView mCircleAllTime;
    private TextView mStartCom;
    private TextView mCangyouLiuyan;
    private TextView mFuYuYue;
    private TextView mFuFuwu;
    private ImageView mGoGoodsShare;
    /**
     * Last detail entry returned by CircleAll; it stays null until the first successful load,
     * which is why the share icon, the like handler and showPopwd depend on it being set.
     */
    private CollectionDetail.DataEntity entity;
    private LinearLayout ll_ItemZan;
    /**
     * Event payload that helloEventBus compares against; a posted String equal to this value makes
     * the screen reload its data.
     */
    public static String TAG = "AAA";
    private TextView mTvStartNum;
    private LinearLayout mCircleAllZhuantai;
    private ImageView mZhuanjiaExpertImg;
    private TextView mExpertName;
    private LinearLayout mXuanshangMoshi;
    private TextView mQiangdaNum;
    private TextView mXuanshangNum;
    private LinearLayout mLlXuans1;
    private TextView mExpert1Name;
    private MyListView circleExpertMylv;
    private LinearLayout mLlpl;
    /**
     * Item id read from the "thing_id" intent extra in hiId; every request on this screen sends
     * it, and CircleAll skips the request entirely when it is empty.
     */
    public String mThing_id;
    private LinearLayout mLlOne;
    private ImageView mZhuanjia1ExpertImg;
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
    private ImageView mStartZan;
    private Button mCircleFabiao;
    private NineImageUtil mMultiImage;
    private EditText mFabiaoCircleNeirong;
    /**
     * Same object as entity, assigned in typeId; typeId reads the reward type through this
     * reference.
     */
    private CollectionDetail.DataEntity mEntity;
    /**
     * Share menu popup, rebuilt on each tap of the share icon by showPopwd, then measured and
     * shown by that click handler.
     */
    private PopupWindow pw;
    private TextView mCicrcleAllZanNum;
    private ImageView mCicrcleAllZanImg;
    private ImageView mCicrcleAllPlImg;
    private TextView mCicrcleAllPlNum;
    /**
     * Full-screen guide popup for the item owner, built by initPopwindow and set back to null once
     * dismissed.
     */
    private PopupWindow guidepop;
    private InputTextFragment inputTextFragment;
    private RecordVoiceFragment recordVoiceFragment;
    private TextView btn_yuying_pingjian;
    private TextView btn_wenzi_pingjian;
    private ImageView resale;
    /**
     * Request code for every CommentActivity launch; onActivityResult only reacts when this code
     * comes back with result code 111.
     */
    private static final int REQUEST_CODE = 157;
    /**
     * Evaluation panel mode from the "pingjianType" extra: 1 shows the text fragment, 2 the voice
     * fragment, and the -1 default (or any other value) hides the panel.
     */
    private int pingjianType;
    /**
     * Public mode flags recomputed by typeId after each successful load: item type "0", "3" and
     * "4" respectively; all three stay false before the first load.
     */
    public boolean oneType;
    public boolean grabType;
    public boolean rewardType;

    /**
     * Order matters: the layout must be inflated before hiId looks up views, hiId must read the
     * intent extras before CircleAll(mThing_id) uses the id, and the EventBus registration comes
     * first so a reload event can be received as soon as the screen exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout-fullscreen flag lets the content draw under the status bar, and the
        // light-status-bar flag switches its icons to a dark colour so they stay visible on a
        // light background.
        WindowsUtils.setStatusBar(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_circle_expert_details);
        // Analytics event recording that the detail screen was shown.
        MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_show");
        EventBus.getDefault().register(this);
        hiId();
        init();
        CircleAll(mThing_id);

    }

    /**
     * Binds views and wires the listeners that do not need loaded data. It also reads both intent
     * extras and applies the evaluation mode right away, so the panel's state is settled before
     * any data arrives.
     */
    private void hiId() {
        mStartZan = (ImageView) findViewById(R.id.start_zan);
        mTvStartNum = (TextView) findViewById(R.id.tv_start_num);
        mLlpl = (LinearLayout) findViewById(R.id.ll_pl);
        mStartCom = (TextView) findViewById(R.id.start_com);
        mCangyouLiuyan = (TextView) findViewById(R.id.cangyou_liuyan);
        pingjianType = getIntent().getIntExtra("pingjianType", -1);
        mThing_id = getIntent().getStringExtra("thing_id");
        btn_yuying_pingjian = (TextView) findViewById(R.id.btn_yuying_pingjian);
        btn_wenzi_pingjian = (TextView) findViewById(R.id.btn_wenzi_pingjian);
        inputTextFragment = new InputTextFragment();
        recordVoiceFragment = new RecordVoiceFragment();
        // Called before the remaining views are bound, which is fine because loadPingjian only
        // needs fl_pingjian and the two evaluation buttons, both already looked up above.
        loadPingjian(pingjianType);
        mCircleAllImg = (ImageView) findViewById(R.id.circle_all_img);
        mCircleAllName = (TextView) findViewById(R.id.circle_all_name);
        mCircleAllMoshi = (TextView) findViewById(R.id.circle_all_moshi);
        mCircleAllIntroduction = (TextView) findViewById(R.id.circle_all_introduction);
        mCicrcleAllPhoto = (RecyclerView) findViewById(R.id.cicrcle_all_photo);
        mCircleAllTime = (TextView) findViewById(R.id.circle_all_time);
        mCicrcleAllZanImg = (ImageView) findViewById(R.id.cicrcle_all_zan_img);
        mCicrcleAllZanNum = (TextView) findViewById(R.id.cicrcle_all_zan_num);
        mStartZan.setOnClickListener(this);
        mCicrcleAllPlImg = (ImageView) findViewById(R.id.cicrcle_all_pl_img);
        mCicrcleAllPlNum = (TextView) findViewById(R.id.cicrcle_all_pl_num);
        mCircleAllZhuantai = (LinearLayout) findViewById(R.id.circle_all_zhuantai);
        mZhuanjiaExpertImg = (ImageView) findViewById(R.id.zhuanjia_expert_img);
        mExpertName = (TextView) findViewById(R.id.expert_name);
        mFuYuYue = (TextView) findViewById(R.id.fu_yu_yue);
        mFuFuwu = (TextView) findViewById(R.id.fu_fuwu);
        mMultiImage = (NineImageUtil) findViewById(R.id.multi_image);
        // The text-evaluation button asks the server first; mode 1 is passed through so a
        // successful reply shows the text fragment.
        btn_wenzi_pingjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                go2zhankeng(mThing_id,1);
            }
        });
        //遗珠退回 按钮
        mGoExpertDetails = (LinearLayout) findViewById(R.id.go_expert_details);
        //按钮分享
        mGoGoodsShare = (ImageView) findViewById(R.id.go_goods_share);
        // The share icon does nothing until data has loaded, because showPopwd reads entity to
        // decide which entries to show and what to share.
        mGoGoodsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity == null) return;
                //动态弹出PopupWindow
                //展示上移
                showPopwd();
                // measure(0, 0) gives the popup's content a size before it is placed; the
                // drop-down offset then shifts it left by the anchor width plus 20 px and down by
                // 35 px, so for a 60 px wide icon the menu's left edge lands 80 px left of the
                // icon.
                pw.getContentView().measure(0, 0);
                pw.showAsDropDown(v, -v.getWidth() - 20, 35, 0);
            }
        });


        circleExpertMylv = (MyListView) findViewById(R.id.circle_expert_mylv);
        //专家回复区域
        mLlOne = (LinearLayout) findViewById(R.id.ll_one);
        mZhuanjiaExpertImg = (ImageView) findViewById(R.id.zhuanjia_expert_img);

        mExpertName = (TextView) findViewById(R.id.expert_name);
        mFuYuYue = (TextView) findViewById(R.id.fu_yu_yue);
        mFuFuwu = (TextView) findViewById(R.id.fu_fuwu);




        //悬赏抢答发表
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
        mXuanshangNum = (TextView) findViewById(R.id.xuanshang_num);


        // Sets the same listener that was already set above; the activity's onClick dispatches on
        // the view id, so either call routes taps to the start_zan case.
        mStartZan.setOnClickListener(this);

    }

    /**
     * Builds a fresh share menu popup each time and dims the window to 0.8 alpha; the dismiss
     * listener restores full alpha. The resale and take-offline entries are shown only when the
     * logged-in user id equals the item's vip_id, so other viewers see sharing alone.
     */
    private void showPopwd() {
        View custom = getLayoutInflater().inflate(R.layout.more_pop, null, false);
        pw = new PopupWindow(custom, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        backgroundAlpha(0.8f);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        LinearLayout l1 = (LinearLayout) custom.findViewById(R.id.zhuanm);
        LinearLayout l2 = (LinearLayout) custom.findViewById(R.id.off_xian);
        // Equality is checked on the id returned by CheckLoadUtil.getid against
        // entity.getVip_id(), so this branch requires entity to be loaded, which the share icon's
        // null check ensures.
        if (CheckLoadUtil.getid(getApplicationContext()).equals(entity.getVip_id())) {
            l1.setVisibility(View.VISIBLE);
            l2.setVisibility(View.VISIBLE);
        } else {
            l1.setVisibility(View.GONE);
            l2.setVisibility(View.GONE);
        }

        //一键转卖
        custom.findViewById(R.id.zhuanm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resale opens KeyResaleActivity for this item id; the take-offline entry below
                // opens ExpertShopActivity with no extras.
                MobclickAgent.onEvent(CircleExpertDetailsGoActivity.this.getApplication(), "authenticateDetail_oneKeyToResale");

                Intent intent = new Intent(MyApplication.context, KeyResaleActivity.class);
                intent.putExtra("thing_id", entity.getThing_id());
                startActivity(intent);
            }
        });
        //一键下线
        custom.findViewById(R.id.off_xian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CircleExpertDetailsGoActivity.this, ExpertShopActivity.class);
                startActivity(intent);
            }
        });
        //分享
        custom.findViewById(R.id.shar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_share");

                // Share callbacks: a completed share calls ShareInterUtils.intershare(), while an
                // error or a cancel shows a short toast that includes the platform name.
                UMShareListener umShareListener = new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ShareInterUtils.intershare();


                        Log.d("plat", "platform" + platform);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(CircleExpertDetailsGoActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                        if (t != null) {
                            Log.d("throw", "throw:" + t.getMessage());
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(CircleExpertDetailsGoActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
                    }
                };
                // The shared link is the web detail page for this item id, titled with the item
                // description; a thumbnail is attached only when the item has at least one
                // thumbnail URL, and only the first one is used.
                UMWeb web = new UMWeb("http://www.antiques.example/platform/wap/appraisalDetail/id/" + entity.getThing_id());
                web.setTitle(entity.getDesc());//标题
                if (entity.getThumb_img() != null && !entity.getThumb_img().isEmpty()) {
                    web.setThumb(new UMImage(CircleExpertDetailsGoActivity.this.getApplicationContext(), entity.getThumb_img().get(0)));  //缩略图
                }
                web.setDescription("藏宝阁－文鉴及艺术品交易平台");//描述
                // Opens the share board limited to the two platforms in the display list, with the
                // callback defined above.
                new ShareAction(CircleExpertDetailsGoActivity.this)
                        .withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();
            }
        });

    }

    /**
     * Shows or hides the evaluation panel: 1 swaps in the text fragment tagged "text", 2 swaps in
     * the voice fragment tagged "voice", and any other value hides the container. Because replace
     * is used, a second call swaps the fragment rather than stacking another one.
     */
    private void loadPingjian(int fastPingjianType) {
        if(fastPingjianType==1) {
            showPingjian();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_pingjian,inputTextFragment,"text").commit();
        }else if(fastPingjianType==2) {
            showPingjian();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_pingjian,recordVoiceFragment,"voice").commit();
        }else{
            dismissPingjian();
        }
    }

    /**
     * Wires the back control and the comment-bar tap; setData later replaces the comment-bar
     * listener with one that skips the login check, so this version only applies until the first
     * load completes.
     */
    private void init() {
        //遗珠返回按高
        mGoExpertDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLlpl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_commentTextfieldClick");

                //判断是否登录
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    Intent intent = new Intent(CircleExpertDetailsGoActivity.this.getApplication(), CommentActivity.class);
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
     * 发表评论    先不用了
     */
    private void faBiaoPinglun() {
        String desc = mFabiaoCircleNeirong.getText().toString().trim();
        mFabiaoCircleNeirong.setText("");
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showToast(CircleExpertDetailsGoActivity.this, "内容不能为空");
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("thing_id", mThing_id);
            jsonObject.put("desc", desc);
            OkGo.post("http://www.antiques.example/mobile/appraisal?a=thingevalu")//
                    .tag(this)//
                    .upJson(jsonObject.toJSONString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, okhttp3.Response response) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            if ("0".equals(status)) {
                                ToastUtils.showToast(MyApplication.context, "发表成功");
                                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(mFabiaoCircleNeirong.getWindowToken(), 0);
                                CircleAll(mThing_id);
                            } else {
                                ToastUtils.showToast(CircleExpertDetailsGoActivity.this, jsonObject.getString("error"));
                                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(mFabiaoCircleNeirong.getWindowToken(), 0);
                            }
                        }

                        @Override
                        public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                            super.onError(call, response, e);
                            tofail();
                        }
                    });

        }
    }

    /**
     * Shared network-failure toast used by the error callbacks of the like request and the detail
     * load.
     */
    private void tofail() {
        ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");
    }




    /***********链接网络获取鉴定区域数据*********/

    private void CircleAll(String thing_id) {
        String url = "http://www.antiques.example/mobile/appraisal?a=getappraisal";
        // The id is wrapped in a one-element list because addUrlParams is called with a List here,
        // which adds the value under the "thing_id" query key.
        List<String> things = new ArrayList<>();
        things.add(thing_id);
        if (!StringUtils.isEmpty(thing_id)) {
            OkGo.get(url)
                    .tag(this)
                    .addUrlParams("thing_id", things)
                    .execute(new com.lzy.okgo.callback.StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, okhttp3.Response response) {
                            // The whole body is mapped onto CollectionDetail by Gson; only
                            // getData() is read from the result.
                            Gson gson = new Gson();
                            CollectionDetail collectionDetail = gson.fromJson(s, CollectionDetail.class);
                            List<CollectionDetail.DataEntity> circleBeen = collectionDetail.getData();
                            if (circleBeen == null || circleBeen.isEmpty()) return;
                            entity = circleBeen.get(0);
                            setData(entity);
                            typeId();
                        }

                        @Override
                        public void onError(Call call, okhttp3.Response response, Exception e) {
                            super.onError(call, response, e);
                            tofail();
                        }
                    });
        }
    }

    /**
     * Runs on the main thread, so the reload and the view updates it triggers are safe to perform
     * here; any String event other than TAG is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(String message) {
        if (message.equals(TAG)) {
            CircleAll(mThing_id);
        }
    }

    /**
     * Fills every view from one detail entry and re-attaches listeners that capture it, so clicks
     * after a reload act on the newest data. It runs on each load, which means the listeners, the
     * adapter and the guide popup are all rebuilt every time.
     */
    private void setData(final CollectionDetail.DataEntity dataEntity) {

        // Posted to a view so that it runs after the view is attached; a PopupWindow needs the
        // window's token before showAtLocation can succeed.
        mLlOne.post(new Runnable() {
            @Override
            public void run() {

                // The guide is built and shown only to the item owner; if the "two" flag in the
                // "guide" preferences is already true it is dismissed straight away, so the full
                // guide is seen until it has been closed once.
                if (CheckLoadUtil.getid(getApplicationContext()).equals(entity.getVip_id())) {
                    initPopwindow();
                    guidepop.showAtLocation((View) findViewById(android.R.id.content), Gravity.CENTER, 0, 0);

                    boolean two = PrefeUtil.getBoolean(getApplication(), "guide", "two", false);

                    if (two) {
                        guidepop.dismiss();
                        guidepop = null;
                    }
                }

            }
        });

        mCircleAllName.setText(dataEntity.getVip_name());
        //用户头像
        Glide.with(this)
                .load(dataEntity.getUser_img())
                .transform(new GlideCircleTransform(this))
                .into(mCircleAllImg);
        // Tapping the owner's avatar opens their profile page, passing the owner's vip_id as
        // "user_id".
        mCircleAllImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_userHeaderImage");

                Intent intent = new Intent(MyApplication.context, GeRenzhuyeActivity.class);
                intent.putExtra("user_id", dataEntity.getVip_id());
                startActivity(intent);
            }
        });
        //评论
        List<CollectionDetail.DataEntity.ThingEvaluEntity> evaluEntityList = dataEntity.getThing_evalu();

        // A new adapter is set on every load, so the list always mirrors the freshly fetched
        // comments rather than merging with old ones.
        circleExpertMylv.setAdapter(new XiangQinAdapter(CircleExpertDetailsGoActivity.this, evaluEntityList));

        if (evaluEntityList.size() > 0) {
            // Tapping a comment dims the window to 0.5 and opens the bottom menu: comments whose
            // vip_id equals the logged-in id get the delete option, all others get reply. The item
            // is read from the adapter at click time, by its position.
            circleExpertMylv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CollectionDetail.DataEntity.ThingEvaluEntity item = (CollectionDetail.DataEntity.ThingEvaluEntity) parent.getAdapter().getItem(position);

                    String vip_id = item.getVip_id();
                    String getid = CheckLoadUtil.getid(getApplication());
                    if (vip_id.equals(getid)) {
                        backgroundAlpha(0.5f);
                        //放自己的
                        showPop(item.getVip_name(), item.getId(), true);
                    } else {
                        backgroundAlpha(0.5f);
                        //放别人的
                        showPop(item.getVip_name(), item.getId(), false);
                    }

                }
            });
        }

        // The comments header is shown only when at least one comment exists.
        if (evaluEntityList.size() > 0) {
            mCangyouLiuyan.setVisibility(View.VISIBLE);
        } else {
            mCangyouLiuyan.setVisibility(View.GONE);
        }
        //图片
        final List<String> imgList = dataEntity.getImg();
        final List<String> thumbImgList = dataEntity.getThumb_img();
        mMultiImage.setImageUrls(imgList);
        // The nine-image grid opens the pager at the tapped position; the full-size list is copied
        // into an ArrayList because that is the type the intent extra is written with.
        mMultiImage.setOnClickItemListener(new NineImageUtil.OnClickItemListener() {
            @Override
            public void onClick(int position, ArrayList<String> urls) {
                ArrayList<String> strings = new ArrayList<>(imgList);
                imageBrower(position, strings);
            }
        });

        // Item type chooses the mode label: "0" for one-to-one, "3" for grab and "4" for reward;
        // any other type leaves the label and the reply area as they were.
        if ("0".equals(dataEntity.getType())) {
            mCircleAllMoshi.setText("1v1");
            // In one-to-one mode, statuses "1" and "2" both load the expert's avatar and name;
            // other statuses leave the expert views untouched.
            if ("1".equals(dataEntity.getStatus())) {
                mLlOne.setVisibility(View.GONE);
                mXuanshangMoshi.setVisibility(View.GONE);
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.GONE);
                Glide.with(this)
                        .load(dataEntity.getHeadimg())
                        .transform(new GlideCircleTransform(this))
                        .into(mZhuanjiaExpertImg);
                mExpertName.setText(dataEntity.getExpert_name());
                // Expert avatar click opens the expert detail page with the entry's expert_id as
                // "id"; the same pattern repeats for each expert slot below.
                mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                        //专家头像跳转
                        Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                        intent.putExtra("id", dataEntity.getExpert_id());
                        startActivity(intent);
                    }
                });
            } else if ("2".equals(dataEntity.getStatus())) {
                mLlOne.setVisibility(View.GONE);
                mXuanshangMoshi.setVisibility(View.GONE);
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.GONE);
                Glide.with(this)
                        .load(dataEntity.getHeadimg())
                        .transform(new GlideCircleTransform(this))
                        .into(mZhuanjiaExpertImg);
                mExpertName.setText(dataEntity.getExpert_name());
                mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                        //专家头像跳转
                        Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                        intent.putExtra("id", dataEntity.getExpert_id());
                        startActivity(intent);
                    }
                });
            }

        } else if ("3".equals(dataEntity.getType())) {
            mCircleAllMoshi.setText("抢单");
            // Grab mode follows the same pattern: status "2" fills the avatar, name and click,
            // while status "1" fills the avatar and click but does not set the name.
            if ("2".equals(dataEntity.getStatus())) {
                mLlOne.setVisibility(View.GONE);
                mXuanshangMoshi.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.GONE);
                mFuYuYue.setVisibility(View.GONE);
                Glide.with(this)
                        .load(dataEntity.getHeadimg())
                        .transform(new GlideCircleTransform(this))
                        .into(mZhuanjiaExpertImg);
                mExpertName.setText(dataEntity.getExpert_name());
                mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                        //专家头像跳转
                        Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                        intent.putExtra("id", dataEntity.getExpert_id());
                        startActivity(intent);
                    }
                });
            } else if ("1".equals(dataEntity.getStatus())) {
                mLlOne.setVisibility(View.GONE);
                mXuanshangMoshi.setVisibility(View.GONE);
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.GONE);
                Glide.with(this)
                        .load(dataEntity.getHeadimg())
                        .transform(new GlideCircleTransform(this))
                        .into(mZhuanjiaExpertImg);
                mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                        //专家头像跳转
                        Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                        intent.putExtra("id", dataEntity.getExpert_id());
                        startActivity(intent);
                    }
                });
            }

        } else if ("4".equals(dataEntity.getType())) {
            mCircleAllMoshi.setText("悬赏");
            // Reward mode: only status "2" reads appraisal replies, and the number of replies
            // picks how many expert slots, from one to five, get a name, an avatar and a click
            // target.
            if ("1".equals(dataEntity.getStatus())) {
                mLlOne.setVisibility(View.GONE);
                mXuanshangMoshi.setVisibility(View.GONE);
                mQiangdaNum.setVisibility(View.GONE);
                mXuanshangNum.setVisibility(View.GONE);
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.GONE);
            } else if ("2".equals(dataEntity.getStatus())) {
                mLlOne.setVisibility(View.GONE);
                mXuanshangMoshi.setVisibility(View.GONE);
                mQiangdaNum.setVisibility(View.GONE);
                mXuanshangNum.setVisibility(View.GONE);
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.GONE);
                // A count of 0, or more than 5, matches no case, so no slot is filled; each case
                // reads indexes 0 to count-1, which stay within the list for that count.
                switch (dataEntity.getAppraisal_reply().size()) {
                    case 1:
                        mExpert1Name.setVisibility(View.GONE);
                        mLlXuans1.setVisibility(View.GONE);
                        mZhuanjia1ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        // With one reply the counter text is always the one-reply message,
                        // whatever the people limit is.
                        mXuanshangNum.setText("已有1人抢答");
                        mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(0).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjia1ExpertImg);
                        mZhuanjia1ExpertImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                                //专家头像跳转
                                Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                intent.putExtra("id", dataEntity.getAppraisal_reply().get(0).getExpert_id());
                                startActivity(intent);
                            }
                        });
                        break;
                    case 2:
                        mExpert1Name.setVisibility(View.GONE);
                        mLlXuans1.setVisibility(View.GONE);
                        mZhuanjia1ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                        // The people limit is compared as a string with the reply count: with two
                        // replies and people_limit "2" the "full, awaiting reward" text is used,
                        // and with limit "3" the "2 people answered" text instead.
                        if ("2".equals(dataEntity.getPeople_limit())) {
                            mXuanshangNum.setText("抢答人数已满 待打赏");
                        } else {
                            mXuanshangNum.setText("已有2人抢答");
                        }

                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(0).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjia1ExpertImg);
                        mExpert1Name.setVisibility(View.GONE);
                        mLlXuans2.setVisibility(View.GONE);
                        mZhuanjia2ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert2Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(1).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjia2ExpertImg);
                        // Each listener reads the reply at click time through the captured
                        // dataEntity, so slot one always opens the expert of reply 0, slot two
                        // that of reply 1, and so on.
                        mZhuanjia1ExpertImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                                //专家头像跳转
                                Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                intent.putExtra("id", dataEntity.getAppraisal_reply().get(0).getExpert_id());
                                startActivity(intent);
                            }
                        });
                        mZhuanjia2ExpertImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                                //专家头像跳转
                                Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                intent.putExtra("id", dataEntity.getAppraisal_reply().get(1).getExpert_id());
                                startActivity(intent);
                            }
                        });
                        break;
                    case 3:
                        mExpert1Name.setVisibility(View.GONE);
                        mLlXuans1.setVisibility(View.GONE);
                        mZhuanjia1ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                        // Same rule for three replies: the full text only when people_limit is
                        // exactly "3", for example limit "5" with three replies gives the "3
                        // people answered" text.
                        if ("3".equals(dataEntity.getPeople_limit())) {
                            mXuanshangNum.setText("抢答人数已满 待打赏");
                        } else {
                            mXuanshangNum.setText("已有3人抢答");
                        }
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(0).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjia1ExpertImg);
                        mExpert1Name.setVisibility(View.GONE);
                        mLlXuans2.setVisibility(View.GONE);
                        mZhuanjia2ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert2Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(1).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjia2ExpertImg);
                        mLlXuans3.setVisibility(View.GONE);
                        mZhuanjia3ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert3Name.setText(dataEntity.getAppraisal_reply().get(2).getExpert_name());
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(2).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjia3ExpertImg);
                        mZhuanjia1ExpertImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                                //专家头像跳转
                                Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                intent.putExtra("id", dataEntity.getAppraisal_reply().get(0).getExpert_id());
                                startActivity(intent);
                            }
                        });
                        mZhuanjia2ExpertImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                                //专家头像跳转
                                Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                intent.putExtra("id", dataEntity.getAppraisal_reply().get(1).getExpert_id());
                                startActivity(intent);
                            }
                        });
                        mZhuanjia3ExpertImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                                //专家头像跳转
                                Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                intent.putExtra("id", dataEntity.getAppraisal_reply().get(2).getExpert_id());
                                startActivity(intent);
                            }
                        });
                        break;
                    case 4:
                        mExpert1Name.setVisibility(View.GONE);
                        mLlXuans1.setVisibility(View.GONE);
                        mZhuanjia1ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(0).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjia1ExpertImg);
                        mExpert1Name.setVisibility(View.GONE);
                        mLlXuans2.setVisibility(View.GONE);
                        mZhuanjia2ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert2Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
                        // With four replies the full text needs people_limit "4"; the check sits
                        // after the second slot is filled, but it only changes the counter text,
                        // so the position has no effect.
                        if ("4".equals(dataEntity.getPeople_limit())) {
                            mXuanshangNum.setText("抢答人数已满 待打赏");
                        } else {
                            mXuanshangNum.setText("已有4人抢答");
                        }
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(1).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjia2ExpertImg);
                        mLlXuans3.setVisibility(View.GONE);
                        mZhuanjia3ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert3Name.setText(dataEntity.getAppraisal_reply().get(2).getExpert_name());
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(2).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjia3ExpertImg);
                        mLlXuans4.setVisibility(View.GONE);
                        mZhuanjia4ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert4Name.setText(dataEntity.getAppraisal_reply().get(3).getExpert_name());
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(3).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjia4ExpertImg);
                        mZhuanjia1ExpertImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                                //专家头像跳转
                                Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                intent.putExtra("id", dataEntity.getAppraisal_reply().get(0).getExpert_id());
                                startActivity(intent);
                            }
                        });
                        mZhuanjia2ExpertImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                                //专家头像跳转
                                Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                intent.putExtra("id", dataEntity.getAppraisal_reply().get(1).getExpert_id());
                                startActivity(intent);
                            }
                        });
                        mZhuanjia3ExpertImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                                //专家头像跳转
                                Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                intent.putExtra("id", dataEntity.getAppraisal_reply().get(2).getExpert_id());
                                startActivity(intent);
                            }
                        });
                        mZhuanjia4ExpertImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                                //专家头像跳转
                                Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                intent.putExtra("id", dataEntity.getAppraisal_reply().get(3).getExpert_id());
                                startActivity(intent);
                            }
                        });
                        break;
                    case 5:
                        mExpert1Name.setVisibility(View.GONE);
                        mLlXuans1.setVisibility(View.GONE);
                        mZhuanjia1ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(0).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjia1ExpertImg);
                        mExpert1Name.setVisibility(View.GONE);
                        mLlXuans2.setVisibility(View.GONE);
                        mZhuanjia2ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert2Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(1).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjia2ExpertImg);
                        mLlXuans3.setVisibility(View.GONE);
                        mZhuanjia3ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert3Name.setText(dataEntity.getAppraisal_reply().get(2).getExpert_name());
                        // Five replies always produce the full text; no people_limit comparison is
                        // made for this count.
                        mXuanshangNum.setText("抢答人数已满 待打赏");
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(2).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjia3ExpertImg);
                        mLlXuans4.setVisibility(View.GONE);
                        mZhuanjia4ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert4Name.setText(dataEntity.getAppraisal_reply().get(3).getExpert_name());
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(3).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjia4ExpertImg);
                        mLlXuans5.setVisibility(View.GONE);
                        mZhuanjia5ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert5Name.setText(dataEntity.getAppraisal_reply().get(4).getExpert_name());
                        Glide.with(this)
                                .load(dataEntity.getAppraisal_reply().get(4).getHeadimg())
                                .transform(new GlideCircleTransform(this))
                                .into(mZhuanjia5ExpertImg);
                        mZhuanjia1ExpertImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                                //专家头像跳转
                                Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                intent.putExtra("id", dataEntity.getAppraisal_reply().get(0).getExpert_id());
                                startActivity(intent);
                            }
                        });
                        mZhuanjia2ExpertImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                                //专家头像跳转
                                Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                intent.putExtra("id", dataEntity.getAppraisal_reply().get(1).getExpert_id());
                                startActivity(intent);
                            }
                        });
                        mZhuanjia3ExpertImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                                //专家头像跳转
                                Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                intent.putExtra("id", dataEntity.getAppraisal_reply().get(2).getExpert_id());
                                startActivity(intent);
                            }
                        });
                        mZhuanjia4ExpertImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                                //专家头像跳转
                                Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                intent.putExtra("id", dataEntity.getAppraisal_reply().get(3).getExpert_id());
                                startActivity(intent);
                            }
                        });
                        mZhuanjia5ExpertImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                                //专家头像跳转
                                Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                                intent.putExtra("id", dataEntity.getAppraisal_reply().get(4).getExpert_id());
                                startActivity(intent);
                            }
                        });
                        break;
                }

            }
        }



        // Likes: an is_likes of "0" shows the unliked star (dz) and anything else the liked one
        // (dzo), matching the "1" check in onClick.
        mStartZan.setImageResource("0".equals(dataEntity.getIs_likes()) ? R.drawable.dz : R.drawable.dzo);
        // Appending "" turns the count into a String, so setText treats it as text; a number like
        // 12 becomes "12" rather than being read as a resource id.
        mTvStartNum.setText(dataEntity.getLikes_num() + "");
        mCircleAllIntroduction.setText(dataEntity.getDesc());
        mCircleAllTime.setText(dataEntity.getTime_text());
        mStartCom.setText(dataEntity.getEvalu_num());
        // Replaces the listener from init: once data is loaded, tapping the comment bar opens
        // CommentActivity for the entry's own thing id without a login check.
        mLlpl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_commentNumClick");

                //评论数目
                Intent intent = new Intent(CircleExpertDetailsGoActivity.this.getApplication(), CommentActivity.class);
                intent.putExtra("thing_id", dataEntity.getThing_id());
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        // The voice-evaluation button is wired only here, so it does nothing until the first load;
        // like the text button it asks the server before showing the voice fragment, passing mode
        // 2.
        btn_yuying_pingjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
               go2zhankeng(dataEntity.getThing_id(),2);
            }
        });
    }

    private void checkIsUsed(final String thing_id) {
        String url = "http://www.antiques.example/mobile/appraisal?a=goappraisal";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", thing_id);
        OkGo.post(url)
                .upJson(jsonObject.toString())
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            Intent intent = new Intent(getApplicationContext(), DialogActivity.class);
                            intent.putExtra("thing_id", thing_id);
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(getApplicationContext(), "抢单失败！");
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplicationContext(), "抢单失败！");
                    }
                });
    }



    /**
     * Opens the full-screen image pager with the URL list and the starting index; the index is
     * used as given, with no range check here.
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Handles the like star: anonymous users go to login; logged-in users get a toast if is_likes
     * is already "1", otherwise a like request. The break on a null entity ignores taps that come
     * before the first load finishes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_zan:
                //热度点赞
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    if (entity == null) break;
                    if ("1".equals(entity.getIs_likes())) {
                        ToastUtils.showToast(this, "赞过了要坚定立场哦~");
                    } else {
                        changeItemZan();
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts a like for mThing_id; on status "0" the whole detail is reloaded so the star and the
     * count come from the server, and any other status shows the server's "error" text.
     */
    private void changeItemZan() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", mThing_id);
        OkGo.post("http://www.antiques.example/mobile/appraisal?a=appraisallikes")//
                .tag(this)//
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            CircleAll(mThing_id);
                        } else {
                            ToastUtils.showToast(CircleExpertDetailsGoActivity.this, jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        tofail();
                    }
                });
    }

    /**
     * Shows the evaluation container and makes both evaluation buttons unclickable while it is
     * open, so another server check cannot start on top of the open panel; dismissPingjian
     * reverses both steps.
     */
    public void showPingjian() {
        findViewById(R.id.fl_pingjian).setVisibility(View.VISIBLE);
        //防止乱点评价按钮
        btn_yuying_pingjian.setClickable(false);
        btn_wenzi_pingjian.setClickable(false);
    }

    public void dismissPingjian() {
        findViewById(R.id.fl_pingjian).setVisibility(View.GONE);
        //防止乱点评价按钮
        btn_yuying_pingjian.setClickable(true);
        btn_wenzi_pingjian.setClickable(true);
    }

    /**
     * Asks the server whether this item can be evaluated now; status "0" opens the panel in mode i
     * (1 text, 2 voice), any other status shows the server's "error" message, and a network
     * failure shows a generic error toast. The panel never opens without a successful reply.
     */
    private void go2zhankeng(final String thingid,final int i) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", thingid);
        OkGo.post("http://www.antiques.example/mobile/appraisal?a=goappraisal")//
                .tag(this)//
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            loadPingjian(i);
                        } else {
                            ToastUtils.showToast(getApplicationContext(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplicationContext(), "网络错误！");
                    }
                });
    }

    /**
     * 评论悬浮弹出的pop
     */
    private PopupWindow mPopupWindow;

    /**
     * Bottom sheet for one comment, spanning the full width. isDelete picks which action appears:
     * delete for the viewer's own comment, reply for someone else's, never both. Dismissing it in
     * any way restores the full window alpha set by the caller.
     */
    private void showPop(String vip_name, String id, boolean isDelete) {

        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_select_comment, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        view.findViewById(R.id.tv_delete).setVisibility(isDelete ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.tv_reply).setVisibility(isDelete ? View.GONE : View.VISIBLE);

        // Focusable plus outside-touchable with a transparent background lets a tap outside or the
        // back key close the sheet, which then fires the alpha reset.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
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
                // Deletes by comment id in the query string; this request is not tagged with the
                // activity, so onDestroy's cancelTag does not cancel it. On status "0" the sheet
                // closes and the detail reloads, otherwise the sheet stays open and shows the
                // server error.
                OkGo.get("http://www.antiques.example/mobile/appraisal?a=delthingevalu&thing_evalu_id=" + id).execute(new StringCallback() {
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
        // Reply opens CommentActivity with the item id, the comment id as "parent_id" and the
        // author's name, under the same request code as a new comment.
        view.findViewById(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent(CircleExpertDetailsGoActivity.this.getApplication(), CommentActivity.class);
                intent.putExtra("thing_id", mThing_id);
                intent.putExtra("parent_id", id);
                intent.putExtra("name", vip_name);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    /**
     * Changes the alpha of this activity's whole window, not of one view: 0.8 behind the share
     * menu, 0.5 behind the comment sheet, and 1.0 when either is dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Derives the three mode flags from the loaded type string; it must run after entity is set,
     * which CircleAll guarantees by calling it right after setData.
     */
    public void typeId() {
        oneType = "0".equals(entity.getType());
        grabType = "3".equals(entity.getType());
        mEntity = entity;
        rewardType = "4".equals(mEntity.getType());
        Log.e("heihei", "one:" + String.valueOf(oneType));
        Log.e("heihei", "grab:" + String.valueOf(grabType));
        Log.e("heihei", "rewardType:" + String.valueOf(rewardType));
    }

    /**
     * Only a CommentActivity launch (REQUEST_CODE) that ends with result code 111 shows the
     * support dialog; all other results are ignored, and cancel simply closes it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == 111) {
            final PopupWindow callPop = new CommonDialog.Builder(this)
                    .setTitle("藏宝阁猜测你要联系客服")
                    .setCancelText("取消")
                    .setSureText("联系客服")
                    .setSureTextColor(Color.BLUE)
                    .setCancelTextColor(Color.BLUE)
                    .setAllListener(new CommonDialog.AllListener() {
                        @Override
                        public void sure() {
                            LogUtils.log888("sure");
                            // Confirming starts the dial action from call().
                            call();
                        }

                        @Override
                        public void cancel() {

                        }
                    }).build();
            callPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        }
    }

    /**
     * ACTION_DIAL only opens the dialer with a fixed number filled in; the user still has to place
     * the call, so no phone-call permission is needed here.
     */
    private void call() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:4001234567"));
        startActivity(intent);
    }

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;


    /**
     * Builds the owner's guide overlay covering the whole screen. The second image stays hidden
     * except on API level 19 and below, where it replaces the first. Tapping the overlay closes
     * it, and any dismissal saves the "two" flag that setData checks, so later loads close the
     * guide immediately.
     */
    private void initPopwindow() {
        View popWindow_view = getLayoutInflater().inflate(R.layout.guide_pop, null, false);
        LinearLayout iv = (LinearLayout) popWindow_view.findViewById(R.id.iv);
        ImageView iv1 = (ImageView) popWindow_view.findViewById(R.id.iv1);
        ImageView iv2 = (ImageView) popWindow_view.findViewById(R.id.iv2);
        iv2.setVisibility(View.GONE);

        // Uses the fully qualified Build class; the comparison is inclusive, so API 19 itself
        // takes the second image.
        if (android.os.Build.VERSION.SDK_INT <= 19) {
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.VISIBLE);
        }


        guidepop = new PopupWindow(popWindow_view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        guidepop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the field after dismiss drops the reference; setData builds a new popup
                // on the next load whenever the owner check passes.
                guidepop.dismiss();
                guidepop = null;
            }
        });


        guidepop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PrefeUtil.saveBoolean(getApplicationContext(), "guide", "two", true);
            }
        });
    }

    /**
     * Cancels the pending requests tagged with this activity (detail load, like, evaluation check)
     * so their callbacks do not touch a destroyed screen, and unregisters from EventBus so reload
     * events stop reaching it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }
}
