/*
 * Shows the detail screen for one appraised item whose id arrives as the "thing_id" intent extra.
 * onCreate binds the views, wires the click handlers and calls CircleAll. CircleAll fetches the
 * record over HTTP, stores its first data entry in the shared field entity and passes it to
 * setData, which fills the header, photo grid, like counts, comment list and the expert panel
 * chosen by the record's type and status. Liking, deleting a comment and an EventBus string equal
 * to TAG all re-run CircleAll, so the screen is always redrawn from fresh server data rather than
 * patched locally. The share menu reads entity and does nothing before the first successful load;
 * a result code of 111 from the comment screen brings up a dial prompt.
 */
package cn.teltevik.taoguqu.appreciate.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.circle.adapter.CircleAllPhotoAdapter;
import cn.teltevik.taoguqu.circle.adapter.XiangQinAdapter;
import cn.teltevik.taoguqu.circle.bean.CircleBean;
import cn.teltevik.taoguqu.circle.bean.CollectionDetail;
import cn.teltevik.taoguqu.circle.view.CosTextView;
import cn.teltevik.taoguqu.circle.view.MyListView;
import cn.teltevik.taoguqu.circleexpert.activity.CommentActivity;
import cn.teltevik.taoguqu.circleexpert.keyresale.KeyResaleActivity;
import cn.teltevik.taoguqu.circleexpert.utils.TimeUtils;
import cn.teltevik.taoguqu.jianding.activity.OfflineStoreListActivity;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.mine.views.CommonDialog;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.MediaEngine;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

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
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 鉴定详情
 */
public class AreLooksActivity extends AppCompatActivity implements View.OnClickListener{


    /**
     * Any String posted on the default EventBus reaches helloEventBus, but only one equal to this
     * value makes the screen reload its record.
     */
    public static String TAG="AAA";
    private LinearLayout fanhuiCircleDetails;
    private ImageView shareCircle;
    private ImageView circleAllImg;
    private TextView circleAllName;
    private TextView   circleAllMoshi;//模式
    private TextView circleAllIntroduction;
    private RecyclerView cicrcleAllPhoto;
    private TextView circleAllTime;
    private ImageView cicrcleAllZanImg;
    private TextView cicrcleAllZanNum;
    private ImageView cicrcleAllPlImg;
    private TextView cicrcleAllPlNum;
    private FrameLayout circleAllZhuantai;
    /**
     * Holds the comment action sheet built by showPop; each call replaces it, and the sheet's own
     * click handlers dismiss it through this field.
     */
    private PopupWindow mPopupWindow;
    /**
     * Used for every CommentActivity launch, whether from the count, the input bar or a reply;
     * onActivityResult only reacts when this code comes back with result 111.
     */
    private static final int REQUEST_CODE = 157;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    private ImageView expertImg;
    private TextView name;
    private TextView yuyue;
    private TextView expertName;
    private TextView jianjie;
    private ImageView biaoqian;
    private Button btnYy;
    private CosTextView textEv;
    private TextView kanguo;
    private TextView chankan;
    private MyListView circleMylv;
    private RelativeLayout toOne;
    /**
     * Share menu popup, rebuilt from scratch by showPopwd on every tap of the share icon.
     */
    private PopupWindow pw;
    private List<CircleBean.DataBean.AppraisalReplyBean> mData;
    private TextView tvNum;
    private RelativeLayout rlPj;
    /**
     * Guide overlay built by initPopwindow; it is set back to null after it is dismissed by a tap
     * or closed because the guide was already seen.
     */
    private PopupWindow guidepop;
    /**
     * Latest record from CircleAll; null until the first successful response, so the share and
     * like handlers return early while it is unset.
     */
    private CollectionDetail.DataEntity entity;
    private RelativeLayout rlBiaoti;
    private LinearLayout llOne;
    private ImageView dav;
    private TextView tg;
    private LinearLayout llReplyZan;
    private ImageView dz;
    private RelativeLayout tou;
    private TextView z;
    private Drawable drawable_zan;
    private Drawable drawable_no;
    private ImageView pl_ztl;
    private ImageView dv;
    private FrameLayout yu;
    private ImageView zhuanjiaExpertImg;
    private LinearLayout llItemZan;
    /**
     * Read once in onCreate; every reload, like request and comment intent uses this id.
     */
    private String mThing_id;
    private boolean uMeng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is styled before setContentView so the layout is inflated under the final
        // window flags.
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        // LAYOUT_FULLSCREEN lets content draw beneath the status bar, and LIGHT_STATUS_BAR asks
        // for dark status icons on the light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |View. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_ares_look);
        MobclickAgent.onEvent(MyApplication.context,"authenticateDetail_show");
        tg = (TextView) findViewById(R.id.tg);
        llReplyZan = (LinearLayout) findViewById(R.id.haha);
        // Both like areas are routed to this activity's onClick, which treats the two ids the same
        // way.
        llReplyZan.setOnClickListener(this);
        dz = (ImageView) findViewById(R.id.dz);
        z = (TextView) findViewById(R.id.z);
        pl_ztl = (ImageView) findViewById(R.id.pl_ztl);
        rlBiaoti = (RelativeLayout) findViewById(R.id.rl_biaoti);
        fanhuiCircleDetails = (LinearLayout) findViewById(R.id.fanhui_circle_details);
        shareCircle = (ImageView) findViewById(R.id.share_circle);
        circleAllImg = (ImageView) findViewById(R.id.circle_all_img);
        circleAllName = (TextView) findViewById(R.id.circle_all_name);
        circleAllMoshi = (TextView) findViewById(R.id.circle_all_moshi);
        circleAllIntroduction = (TextView) findViewById(R.id.circle_all_introduction);
        cicrcleAllPhoto = (RecyclerView) findViewById(R.id.cicrcle_all_photo);
        circleAllTime = (TextView) findViewById(R.id.circle_all_time);
        llItemZan = (LinearLayout) findViewById(R.id.ll_item_zan);
        llItemZan.setOnClickListener(this);
        cicrcleAllZanImg = (ImageView) findViewById(R.id.cicrcle_all_zan_img);
        cicrcleAllZanNum = (TextView) findViewById(R.id.cicrcle_all_zan_num);
        cicrcleAllPlImg = (ImageView) findViewById(R.id.cicrcle_all_pl_img);
        cicrcleAllPlNum = (TextView) findViewById(R.id.cicrcle_all_pl_num);
        circleAllZhuantai = (FrameLayout) findViewById(R.id.circle_all_zhuantai);
        llOne = (LinearLayout) findViewById(R.id.ll_one);
        toOne = (RelativeLayout) findViewById(R.id.to_one);
        expertImg = (ImageView) findViewById(R.id.expert_img);
        dv = (ImageView) findViewById(R.id.dv);
        name = (TextView) findViewById(R.id.name);
        yuyue = (TextView) findViewById(R.id.yuyue);
        rlPj = (RelativeLayout) findViewById(R.id.rl_pj);
        biaoqian = (ImageView) findViewById(R.id.biaoqian);
        tou = (RelativeLayout) findViewById(R.id.tou);
        zhuanjiaExpertImg = (ImageView) findViewById(R.id.zhuanjia_expert_img);
        dav = (ImageView) findViewById(R.id.dav);
        expertName = (TextView) findViewById(R.id.expert_name);
        jianjie = (TextView) findViewById(R.id.jianjie);
        yu = (FrameLayout) findViewById(R.id.yu);
        btnYy = (Button) findViewById(R.id.btn_yy);
        textEv = (CosTextView) findViewById(R.id.text_ev);
        chankan = (TextView) findViewById(R.id.chankan);
        circleMylv = (MyListView) findViewById(R.id.circle_mylv);
        tvNum = (TextView) findViewById(R.id.tv_num);
        // Registration is paired with the unregister in onDestroy; without that, the bus would
        // keep delivering to a destroyed activity.
        EventBus.getDefault().register(this);
        shareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the first load there is nothing to share and showPopwd reads the owner id
                // from entity, so the tap is ignored.
                if (entity == null) {
                    return;
                }
                showPopwd();
                // measure(0, 0) uses UNSPECIFIED specs to size the content before display. The x
                // offset of minus the anchor width minus 20 puts the popup's left edge 20px past
                // the icon's left side, to the left: with a 48px icon it lands 68px left of the
                // icon's left edge and 35px below its bottom.
                pw.getContentView().measure(0, 0);
                pw.showAsDropDown(view, -view.getWidth() - 20, 35, Gravity.NO_GRAVITY);
            }
        });
        // May be absent; CircleAll then sends no request when StringUtils.isEmpty reports the id
        // empty, and the screen stays unfilled.
        mThing_id = getIntent().getStringExtra("thing_id");
        // init attaches listeners to views bound above, so it must run after the findViewById
        // calls; its handlers read mThing_id only when clicked.
        init();
        uMeng = getIntent().getBooleanExtra("UMeng", false);

        // The request starts last, after every listener is in place; its result arrives later in
        // the StringCallback, which fills the screen.
        CircleAll(mThing_id);
    }

    private void showGuidePop() {
        // Posting to a view defers the work until the view's message queue runs it, after the
        // current pass, so the activity window exists when the popup is shown over it.
        pl_ztl.post(new Runnable() {
            @Override
            public void run() {
                // The guide is only offered to the item's owner: the logged-in id from
                // CheckLoadUtil must equal the record's vip id.
                if (CheckLoadUtil.getid(getApplicationContext()).equals(entity.getVip_id())){
                    initPopwindow();
                    guidepop.showAtLocation((View) AreLooksActivity.this.findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
                    // The "two" flag is written true by the dismiss listener in initPopwindow, so
                    // on later visits the overlay is closed right after it opens; that dismissal
                    // writes true again.
                    boolean two = PrefeUtil.getBoolean(getApplication(), "guide", "two", false);
                    if (two) {
                        guidepop.dismiss();
                        guidepop = null;
                    }
                }
            }
        });
    }

    /**
     * 分享的popupWindow
     */
    private void showPopwd() {
        // The menu is a focusable wrap-content popup; the window is dimmed to 0.8 while it is
        // open, and the dismiss listener restores full opacity however it closes.
        View schedulePopwindow = getLayoutInflater().inflate(R.layout.more_pop, null, false);
        pw = new PopupWindow(schedulePopwindow, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        backgroundAlpha(0.8F);
        // A non-null background lets the popup close on a touch outside it; the transparent color
        // keeps the inflated layout's own look.
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1F);
            }
        });
//        初始化专属于的控件
        LinearLayout l1 = (LinearLayout) schedulePopwindow.findViewById(R.id.zhuanm);
        LinearLayout l2 = (LinearLayout) schedulePopwindow.findViewById(R.id.off_xian);

        // Only the owner sees the two owner-only entries, by the same id comparison as the guide
        // overlay; the share entry stays visible for everyone.
        if (CheckLoadUtil.getid(getApplicationContext()).equals(entity.getVip_id())){
            l1.setVisibility(View.VISIBLE);
            l2.setVisibility(View.VISIBLE);
        }else {
            l1.setVisibility(View.GONE);
            l2.setVisibility(View.GONE);
        }
//        为控件设置点击事件
        schedulePopwindow.findViewById(R.id.zhuanm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context,"authenticateDetail_oneKeyToResale");
                // The resale screen gets the thing id from the loaded record, not from mThing_id.
                Intent intent = new Intent(MyApplication.context, KeyResaleActivity.class);
                intent.putExtra("thing_id", entity.getThing_id());
                startActivity(intent);
            }
        });
        schedulePopwindow.findViewById(R.id.off_xian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AreLooksActivity.this, OfflineStoreListActivity.class);
                startActivity(intent);
            }
        });

        schedulePopwindow.findViewById(R.id.shar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context,"authenticateDetail_share");
                // Each callback toasts a message prefixed with the platform name; errors also log
                // the throwable's message when one is given.
                UMShareListener umShareListener = new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        //分享开始的回调
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Log.d("plat", "platform" + platform);
                        Toast.makeText(AreLooksActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(AreLooksActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                        if (t != null) {
                            Log.d("throw", "throw:" + t.getMessage());
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(AreLooksActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
                    }
                };
                // The shared page is addressed by the record's thing id. Its title is the item
                // description and its thumbnail the first thumbnail URL, so the record is expected
                // to carry at least one thumbnail.
                UMWeb web = new UMWeb("http://www.app-host.example/platform/wap/appraisalDetail/id/" + entity.getThing_id());
                web.setTitle(entity.getDesc());//标题
                web.setThumb(new UMImage(getApplicationContext(), entity.getThumb_img().get(0)));  //缩略图
                web.setDescription("藏珍阁－文鉴及艺术品交易平台");//描述
                // Opens the Umeng share board limited to the five listed platforms, with the
                // listener above receiving the outcome.
                new ShareAction(AreLooksActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
                                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .open();

            }
        });
    }
    /**
     * 请求鉴定详情界面
     * @param thing_id
     */
    private void CircleAll(String thing_id) {
        // The id goes in a one-element list because addUrlParams here is given a list of values
        // for the key; the request is tagged with this activity.
        String url = "http://www.app-host.example" + "/mobile/appraisal?a=getappraisal";
        List<String> list = new ArrayList<>();
        list.add(thing_id);
        if (!StringUtils.isEmpty(thing_id)) {
            OkGo.get(url)
                    .tag(this)
                    .addUrlParams("thing_id", list)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // fastjson reads only the status first; the full Gson mapping into
                            // CollectionDetail happens only for status "0". Any other status
                            // leaves the screen unchanged without a message.
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            if ("0".equals(status)) {
                                CollectionDetail collectionDetail = new Gson().fromJson(s, CollectionDetail.class);
                                List<CollectionDetail.DataEntity> dataEntityList = collectionDetail.getData();
                                    // Only the first data entry is used. entity is updated before
                                    // setData so the like and share handlers see the fresh like
                                    // state and owner.
                                    entity = dataEntityList.get(0);
                                    setData(entity);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Network or HTTP failures only show the shared failure toast; the
                            // previously shown data stays on screen.
                            tofail();
                        }
                    });

        }
    }
    /**
     * The back control simply finishes; the comment count and pl_ztl both open CommentActivity for
     * a result with REQUEST_CODE, carrying only the thing id, so a new top-level comment is
     * written.
     */
    private  void init(){

        fanhuiCircleDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        cicrcleAllPlNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context,"authenticateDetail_commentNumClick");
                Intent intent = new Intent(MyApplication.getContexts(), CommentActivity.class);
                intent.putExtra("thing_id", mThing_id);
                startActivityForResult(intent, REQUEST_CODE);

            }
        });
        pl_ztl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context,"authenticateDetail_commentTextfieldClick");
                Intent intent = new Intent(MyApplication.getContexts(), CommentActivity.class);
                intent.putExtra("thing_id", mThing_id);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

    }
    /**
     * setData runs after every successful load, so it rebuilds adapters and re-registers listeners
     * each time instead of updating the old ones.
     */
    private void setData(final CollectionDetail.DataEntity dataEntity) {
        showGuidePop();
        //顶部
        circleAllName.setText(dataEntity.getVip_name());
        ImageLoad.loadCircle(dataEntity.getUser_img(), circleAllImg, R.drawable.zhuanjia);
        circleAllImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context,"authenticateDetail_userHeaderImage");
                Intent intent = new Intent(MyApplication.context, GeRenzhuyeActivity.class);
                intent.putExtra("user_id",dataEntity.getVip_id());
                startActivity(intent);
            }
        });
        // The grid uses three columns and shows the thumbnail list, but a tap opens the full image
        // list at the same index. Tapping the third cell (position 2) starts the browser on the
        // third full-size image, so both lists must be in the same order.
        cicrcleAllPhoto.setLayoutManager(new GridLayoutManager(this,3));
        final List<String> imgList = dataEntity.getImg();
        List<String> imgLists = dataEntity.getThumb_img();
        CircleAllPhotoAdapter mAdapter = new CircleAllPhotoAdapter(this, imgLists);
        cicrcleAllPhoto.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The list is copied into an ArrayList so it can travel in the Intent as a
                // Serializable extra.
                ArrayList<String> Urls = new ArrayList<String>(imgList);
                imageBrower(position, Urls);
            }
        });
        circleAllIntroduction.setText(dataEntity.getDesc());
        cicrcleAllPlNum.setText("评论" + dataEntity.getEvalu_num());
        // Any is_likes value other than "0" shows the liked icon here, while the reply row below
        // tests for exactly "1".
        cicrcleAllZanImg.setImageResource("0".equals(dataEntity.getIs_likes()) ? R.drawable.dz : R.drawable.dzo);
        cicrcleAllZanNum.setText("赞" + dataEntity.getLikes_num());
        //专家点评
        List<CollectionDetail.DataEntity.AppraisalReplyEntity> appraisalReplyEntities = dataEntity.getAppraisal_reply();
        // The reply-row like state is only refreshed when the record has at least one appraisal
        // reply.
        if (appraisalReplyEntities.size() > 0) {
            String likes = dataEntity.getIs_likes();
            if ("1".equals(likes)) {
                dz.setImageResource(R.drawable.thumb);
                z.setTextColor(Color.parseColor("#ffc64b"));
            } else {
                dz.setImageResource(R.drawable.thumbs);
                z.setTextColor(Color.GRAY);
            }
            String likes_num = dataEntity.getLikes_num();
            // Once the item is liked ("1") the reply row stops taking clicks; onClick still guards
            // the other like area with a toast.
            llReplyZan.setClickable(!"1".equals(likes));
            // A zero count shows the bare word for "like" instead of a number; a count of "12"
            // shows "12".
            z.setText("0".equals(likes_num) ? "赞" : "" + likes_num);
        }


        //底部
        circleAllTime.setText(dataEntity.getTime_text());
        // The adapter is set even for an empty list so the old rows are cleared, but the item
        // listener is only attached when there are comments.
        List<CollectionDetail.DataEntity.ThingEvaluEntity>evaluEntityList=   dataEntity.getThing_evalu();
        circleMylv.setAdapter(new XiangQinAdapter(this,evaluEntityList));
        if (evaluEntityList.size()>0){
            circleMylv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CollectionDetail.DataEntity.ThingEvaluEntity item = (CollectionDetail.DataEntity.ThingEvaluEntity) parent.getAdapter().getItem(position);
                    String vip_id = item.getVip_id();
                    String getid = CheckLoadUtil.getid(getApplication());
                    // Tapping one's own comment offers delete; anyone else's offers reply. The
                    // window is dimmed to 0.5 first, and showPop's dismiss listener restores it.
                    if (vip_id.equals(getid)){
                        backgroundAlpha(0.5F);
                        showPop(item.getVip_name(),item.getId(),true);
                    }else {
                        backgroundAlpha(0.5F);
                        showPop(item.getVip_name(),item.getId(),false);
                    }
                }
            });
        }

        //状态
        String type = dataEntity.getType();
        switch (type) {
            case "0":
                circleAllMoshi.setText("1V1");
                llOne.setVisibility(View.GONE);
                rlPj.setVisibility(View.GONE);
                tou.setVisibility(View.GONE);
                // Only an item not yet appraised (is_appraisal 0) shows the expert strip: status
                // "1" labels it as booking in progress, "2" as in service, and any other status
                // keeps it hidden.
                if ( dataEntity.getIs_appraisal() == 0) {
                    if ("1".equals(dataEntity.getStatus())) {
                        llOne.setVisibility(View.VISIBLE);
                        ImageLoad.loadCircle(dataEntity.getHeadimg(), expertImg, R.drawable.zhuanjia);
                        name.setText(dataEntity.getExpert_name());
                        yuyue.setText("正在预约中");
                    } else if ("2".equals(dataEntity.getStatus())) {
                        llOne.setVisibility(View.VISIBLE);
                        ImageLoad.loadCircle(dataEntity.getHeadimg(), expertImg, R.drawable.zhuanjia);
                        name.setText(dataEntity.getExpert_name());
                        yuyue.setText("正在服务中");
                    }
                }
                break;
            case "2":
                break;
            case "3":
                circleAllMoshi.setText("抢单");
                llOne.setVisibility(View.GONE);
                rlPj.setVisibility(View.GONE);
                tou.setVisibility(View.GONE);
                // In this mode only status "2" (in service) shows the assigned expert; status "1"
                // keeps the strip hidden.
                if ( dataEntity.getIs_appraisal() == 0) {
                    if ("2".equals(dataEntity.getStatus())) {
                        llOne.setVisibility(View.VISIBLE);
                        ImageLoad.loadCircle(dataEntity.getHeadimg(), expertImg, R.drawable.zhuanjia);
                        name.setText(dataEntity.getExpert_name());
                        yuyue.setText("正在服务中");
                    }
                }
                break;
            case "4":
                circleAllMoshi.setText("悬赏");
                llOne.setVisibility(View.GONE);
                rlPj.setVisibility(View.GONE);
                tou.setVisibility(View.GONE);
                if ( dataEntity.getIs_appraisal() == 0) {
                    if ("1".equals(dataEntity.getStatus())) {
                        llOne.setVisibility(View.VISIBLE);
                        ImageLoad.loadCircle(dataEntity.getHeadimg(), expertImg, R.drawable.zhuanjia);
                        name.setText(dataEntity.getExpert_name());
                        yuyue.setText("正在预约中");
                    } else if ("2".equals(dataEntity.getStatus())) {
                        // The expert id saved in preferences, default empty, picks which reply to
                        // show: the first reply whose expert id matches. If none match, rlPj and
                        // tou stay hidden.
                        String ex_id = PrefeUtil.getString(getApplicationContext(), "expert_id", "");
                        Observable.from(dataEntity.getAppraisal_reply())
                                .filter(new Func1<CollectionDetail.DataEntity.AppraisalReplyEntity, Boolean>() {
                                    @Override
                                    public Boolean call(CollectionDetail.DataEntity.AppraisalReplyEntity entity) {
                                        return ex_id.equals(entity.getExpert_id());
                                    }
                                })
                                .take(1)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<CollectionDetail.DataEntity.AppraisalReplyEntity>() {
                                    @Override
                                    public void call(final CollectionDetail.DataEntity.AppraisalReplyEntity entity) {
                                        rlPj.setVisibility(View.VISIBLE);
                                        tou.setVisibility(View.VISIBLE);
                                        ImageLoad.loadCircle(entity.getHeadimg(), zhuanjiaExpertImg, R.drawable.zhuanjia);
                                        expertName.setText(entity.getExpert_name());
                                        // Result type "1", "2" or "3" picks the badge drawable;
                                        // any other value leaves biaoqian showing whatever it had
                                        // before.
                                        if ("1".equals(entity.getResult_type())) {
                                            ImageLoad.loadPic(R.drawable.kz, biaoqian);
                                        } else if ("2".equals(entity.getResult_type())) {
                                            ImageLoad.loadPic(R.drawable.kj, biaoqian);
                                        } else if ("3".equals(entity.getResult_type())) {
                                            ImageLoad.loadPic(R.drawable.cy, biaoqian);
                                        }

                                        // Expert type "0" or "1" picks the title suffix appended
                                        // to the specialty; other values leave jianjie unchanged.
                                        if ("0".equals(entity.getExpert_type())) {
                                            jianjie.setText(entity.getSpecialty() + "鉴宝专家 ");
                                        } else if ("1".equals(entity.getExpert_type())) {
                                            jianjie.setText(entity.getSpecialty() + "鉴赏专家");
                                        }
                                        // Reply type "0" is a voice reply, shown as a play button
                                        // labelled with its length and counted as listens; "1" is
                                        // a text reply shown in the CosTextView and counted as
                                        // views. Each hides the other's view.
                                        if ("0".equals(entity.getType())) {
                                            btnYy.setVisibility(View.VISIBLE);
                                            textEv.setVisibility(View.GONE);
                                            final String voice_length = entity.getVoice_length();
                                            // The button rests on the duration formatted by
                                            // TimeUtils.getMinAndSec; playVoice puts the same text
                                            // back when playback completes or pauses.
                                            btnYy.setText(TimeUtils.getMinAndSec(voice_length));
                                            btnYy.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String voice = entity.getVoice();
                                                    playVoice(voice, voice_length, btnYy);
                                                }
                                            });
                                            tg.setText("听过" + entity.getListen_num());
                                        } else if ("1".equals(entity.getType())) {
                                            textEv.setVisibility(View.VISIBLE);
                                            btnYy.setVisibility(View.GONE);
                                            textEv.setType(CosTextView.NORMAl);
                                            textEv.setText(entity.getDesc());
                                            tg.setText("看过" + entity.getListen_num());
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    // Supplying an error action stops RxJava from raising
                                    // OnErrorNotImplementedException; any error here is dropped.
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });
                    } else if ("3".equals(dataEntity.getStatus())) {
                    } else if ("4".equals(dataEntity.getStatus())) {
                    }

                }
                break;
            case "5":
                // Only the label changes for this mode; the expert views keep their existing
                // visibility.
                circleAllMoshi.setText("晒宝");
                break;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to this activity's whole window: 1 is fully opaque, 0.8 is used behind the
        // share menu and 0.5 behind the comment sheet, and each popup's dismiss listener sets it
        // back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * 打开图片浏览器
     * @param position
     * @param Urls
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        // ImagePagerActivity receives the full URL list under "image_urls" and the starting index
        // under "image_index".
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }


    /**
     * 点赞接口
     */
    private void changeItemZan() {
        // The body is the JSON object {"thing_id": id}. On status "0" the whole record is
        // reloaded, so the icons and counts come from the server rather than a local increment;
        // other statuses toast the server's "error" text.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", mThing_id);
        OkGo.post("http://www.app-host.example" + "/mobile/appraisal?a=appraisallikes")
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
                            ToastUtils.showToast(AreLooksActivity.this, jsonObject.getString("error"));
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
     * Delivered on the main thread, so CircleAll can start from here and its result update views
     * as usual.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(String message) {
        if (message.equals(TAG)) {
            CircleAll(mThing_id);
        }
    }

    private void tofail() {
        ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Both like areas share one path: a logged-out user goes to LoginActivity, a missing
        // record is ignored, an already-liked item gets a toast, and only otherwise is the like
        // request sent.
        switch (v.getId()) {
            case R.id.ll_item_zan:
            case R.id.haha:
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    if (entity == null) {
                        return;
                    }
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
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the comment screen with result 111 shows the dialog; "sure" opens the
        // dialer through call(), and cancel just lets the dialog close.
        if (requestCode == REQUEST_CODE && resultCode == 111) {
            PopupWindow callPop = new CommonDialog.Builder(AreLooksActivity.this)
                    .setTitle("藏珍阁猜测你要联系客服")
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
                    }).build();
            // The dialog is a PopupWindow from CommonDialog.Builder, centred over the decor view.
            callPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    private void initPopwindow() {
        // Builds the guide overlay without showing it; showGuidePop shows it. iv1 is used normally
        // and iv2 replaces it on API 19 and below.
        View popWindow_view = getLayoutInflater().inflate(R.layout.guide_pop, null, false);
        LinearLayout iv = (LinearLayout) popWindow_view.findViewById(R.id.iv);
        ImageView iv1 = (ImageView) popWindow_view.findViewById(R.id.iv1);
        ImageView iv2 = (ImageView) popWindow_view.findViewById(R.id.iv2);
        iv2.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT <= 19) {
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.VISIBLE);
        }

        // Full-screen and focusable, so the overlay takes all touches until it is closed.
        guidepop = new PopupWindow(popWindow_view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        guidepop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置背景透明
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field after a tap lets a later showGuidePop build a new overlay
                // instead of reusing a dismissed one.
                guidepop.dismiss();
                guidepop = null;
            }
        });
        guidepop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether tap or programmatic, records the guide as seen, which
                // showGuidePop checks on later loads.
                PrefeUtil.saveBoolean(getApplicationContext(), "guide", "two", true);
            }
        });
    }

    private void call() {
        Intent intent = new Intent();
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

    private void playVoice(String voiceUrl, final String voice_length , final Button currentBtn) {
        // MediaEngine is used as a single shared instance; the listener turns the button label
        // into a status line, showing buffering, then playing, then the formatted duration again
        // on completion or pause.
        MediaEngine.getInstance().beginPlay(voiceUrl, new MediaEngine.OnMeidaStateListener() {
            @Override
            public void onPrepared() {
                currentBtn.setText("正在播放!");
            }
            @Override
            public void onCompletion() {
                currentBtn.setText(TimeUtils.getMinAndSec(voice_length));

            }
            @Override
            public void onBeginLoad() {
                currentBtn.setText("正在缓冲!");
            }
            @Override
            public void onPaused() {
                currentBtn.setText(TimeUtils.getMinAndSec(voice_length));
            }
        });

    }


    /**
     * 删除评论
     * @param vip_name
     * @param id
     * @param isDelete
     */
    private void showPop(final String vip_name, final String id, boolean isDelete) {
        // A full-width sheet shown at the bottom of the screen. isDelete shows exactly one of the
        // delete and reply entries, and the caller has already dimmed the window before this runs.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_select_comment, null);
        mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置背景透明
        view.findViewById(R.id.tv_delete).setVisibility(isDelete ? View.VISIBLE:View.GONE);
        view.findViewById(R.id.tv_reply).setVisibility(isDelete ? View.GONE:View.VISIBLE);
        mPopupWindow.setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside close the sheet, and the dismiss
        // listener then restores the window alpha.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);//设置动画
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1F);
            }
        });
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);//设置窗口显示位置
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment id is appended to the query string. On status "0" the sheet closes
                // and the record reloads so the deleted row disappears; on another status the
                // sheet stays open and the server's "error" text is toasted.
                OkGo.get("http://www.app-host.example/mobile/appraisal?a=delthingevalu&thing_evalu_id="+id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                JSONObject jsonObject = JSON.parseObject(s);
                                String status = jsonObject.getString("status");
                                if ("0".equals(status)){
                                    mPopupWindow.dismiss();
                                    CircleAll(mThing_id);
                                }else {
                                    ToastUtils.showToast(getApplicationContext(),jsonObject.getString("error"));
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showToast(getApplicationContext(),"网络连接失败!");
                            }
                        });
            }
        });
        view.findViewById(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the login check, so it is gone whether the user goes to
                // CommentActivity or LoginActivity.
                mPopupWindow.dismiss();
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    // parent_id and name make the new comment a reply to the tapped one;
                    // REQUEST_CODE is reused, so result 111 is handled here too.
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
}
