/*
 * Shows the detail page for one appraisal post, whose id arrives as the "thing_id" intent extra.
 * The page fetches the post over HTTP with OkGo and fills the header, photo grid, like and comment
 * counts, comment list and an expert panel whose contents depend on the post type and status. A
 * successful like, a successful comment delete and an EventBus string equal to TAG each call
 * CircleAll again, which re-runs setData, so the screen is rebuilt from the server response. The
 * fetched entity is kept in a field for the share button, which does nothing until the first fetch
 * succeeds. One lazily created MediaPlayer plays voice appraisals; it is stopped or reset in
 * onPause and released in onDestroy, where the EventBus registration from onCreate is also undone.
 */
package cn.teltevik.taoguqu.appreciate.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import cn.teltevik.taoguqu.circle.bean.CircleDetailBean;
import cn.teltevik.taoguqu.circle.view.CosTextView;
import cn.teltevik.taoguqu.circle.view.MyListView;
import cn.teltevik.taoguqu.circleexpert.activity.CommentActivity;
import cn.teltevik.taoguqu.circleexpert.utils.TimeUtils;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 朋友圈详情
 *
 */
public class AreLookActivity extends AppCompatActivity implements View.OnClickListener {
    
    /**
     * Event string that helloEventBus matches to trigger a reload; being public static, other
     * classes can post this exact value.
     */
    public  static String TAG="AAA";
    private TextView soutingNum;
    private TextView kanguo;
    private RelativeLayout rlBiaoti;
    private LinearLayout fanhuiCircleDetails;
    private ImageView shareCircle;

    private ImageView circleAllImg;
    private TextView circleAllName;
    private TextView circleAllMoshi;
    private TextView circleAllIntroduction;
    private RecyclerView cicrcleAllPhoto;
    private ImageView kanzhen;
    private TextView circleAllTime;
    private LinearLayout llItemZan;
    private ImageView cicrcleAllZanImg;
    private TextView cicrcleAllZanNum;
    private ImageView cicrcleAllPlImg;
    private TextView cicrcleAllPlNum;
    private LinearLayout circleAllZhuantai;
    private LinearLayout llOneQuick;
    private ImageView zhuanjiaExpertImg;
    private TextView expertName;
    private Button yuyingbt;
    private CosTextView textPj;
    private LinearLayout tingZan;
    private TextView yuyingZan;
    private TextView yuyue;
    private TextView fuwu;
    private PopupWindow mPopupWindow;
    private SharedPreferences sp;
    /**
     * Post id from the launching intent; it is used by the fetch, the like request and the intents
     * that open the comment screen.
     */
    private String mThing_id;
    private boolean uMeng;
    private MyListView circleMylv;
    /**
     * Created on the first playMusic call and reused after that; it is null before any playback
     * and again after onDestroy.
     */
    private MediaPlayer player;
    private Drawable drawable_zan;
    private Drawable drawable_no;
    private List<CircleBean.DataBean.AppraisalReplyBean> mData;
    /**
     * Null until the first successful fetch and replaced on every reload; the share handler reads
     * it and returns early while it is null.
     */
    private CircleDetailBean.DataEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_are_look);
        //top内容
        kanguo = (TextView) this.findViewById(R.id.kanguo);
        rlBiaoti = (RelativeLayout) this.findViewById(R.id.rl_biaoti);
        fanhuiCircleDetails = (LinearLayout) this.findViewById(R.id.fanhui_circle_details);
        shareCircle = (ImageView) this.findViewById(R.id.share_circle);
        circleAllImg = (ImageView) this.findViewById(R.id.circle_all_img);
        circleAllName = (TextView) this.findViewById(R.id.circle_all_name);
        circleAllMoshi = (TextView) this.findViewById(R.id.circle_all_moshi);
        circleAllIntroduction = (TextView) this.findViewById(R.id.circle_all_introduction);
        cicrcleAllPhoto = (RecyclerView) this.findViewById(R.id.cicrcle_all_photo);
        kanzhen = (ImageView) this.findViewById(R.id.kanzhen);
        circleAllTime = (TextView) this.findViewById(R.id.circle_all_time);
        llItemZan = (LinearLayout) this.findViewById(R.id.ll_item_zan);
        llItemZan.setOnClickListener(this);
        cicrcleAllZanImg = (ImageView) this.findViewById(R.id.cicrcle_all_zan_img);
        cicrcleAllZanNum = (TextView) this.findViewById(R.id.cicrcle_all_zan_num);
        cicrcleAllPlImg = (ImageView) this.findViewById(R.id.cicrcle_all_pl_img);
        cicrcleAllPlNum = (TextView) this.findViewById(R.id.cicrcle_all_pl_num);
        //.....................................................
        //抢单
        circleAllZhuantai = (LinearLayout) this.findViewById(R.id.circle_all_zhuantai);
        llOneQuick = (LinearLayout) this.findViewById(R.id.ll_one_quick);
        zhuanjiaExpertImg = (ImageView) this.findViewById(R.id.zhuanjia_expert_img);
        expertName = (TextView) this.findViewById(R.id.expert_name);
        yuyingbt = (Button) this.findViewById(R.id.yuyingbt);
        textPj = (CosTextView) this.findViewById(R.id.text_pj);
        tingZan = (LinearLayout) this.findViewById(R.id.ting_zan);
        soutingNum = (TextView) this.findViewById(R.id.souting_num);
        yuyingZan = (TextView) this.findViewById(R.id.yuying_zan);
        yuyue = (TextView) this.findViewById(R.id.yuyue);
        fuwu = (TextView) this.findViewById(R.id.fuwu);
        //......................................................
        circleMylv = (MyListView) this.findViewById(R.id.circle_mylv);
        drawable_zan = getResources().getDrawable(R.drawable.dianzan);
        drawable_zan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
        drawable_no = getResources().getDrawable(R.drawable.tingsouzan);
        drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());
        sp = MyApplication.context.getSharedPreferences("taoguqu", MODE_PRIVATE);
        // Registration is needed for helloEventBus to receive events; onDestroy unregisters so the
        // bus does not keep a destroyed activity.
        EventBus.getDefault().register(this);
        //分享
        shareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 数据尚未加载时无可分享内容
                if (entity == null) {
                    return;
                }
                UMShareListener umShareListener = new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Log.d("plat", "platform" + platform);
                        Toast.makeText(AreLookActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(AreLookActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                        if (t != null) {
                            Log.d("throw", "throw:" + t.getMessage());
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(AreLookActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
                    }
                };
                // The shared link ends with the current post id, and its title is the post
                // description.
                UMWeb web = new UMWeb("http://www.antique-appraisal.example/platform/wap/appraisalDetail/id/" + entity.getThing_id());
                web.setTitle(entity.getDesc());
                // The share thumbnail is the first entry of the post's thumbnail list.
                web.setThumb(new UMImage(getApplicationContext(), entity.getThumb_img().get(0)));
                web.setDescription("淘古，古玩，工艺品，收藏爱好, 鉴宝");
                // Opens the share panel limited to these five platforms; the listener above only
                // logs and shows a toast for each outcome.
                new ShareAction(AreLookActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
                                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .open();
            }
        });

        mThing_id = getIntent().getStringExtra("thing_id");
        init();
        uMeng = getIntent().getBooleanExtra("UMeng", false);
        // The fetch is started after every view and listener is bound, because its callback writes
        // straight into those views.
        CircleAll(mThing_id);
    }

    /**
     * 得到数据
     * @param thing_id
     */
    private void CircleAll(String thing_id) {
        // Requests a single post; on success setData redraws the whole page. Callers use it both
        // for the first load and for every refresh.
        String url = "http://www.antique-appraisal.example/mobile/appraisal?a=getappraisal";
        List<String> list = new ArrayList<>();
        // The id is wrapped in a one-element list because addUrlParams here takes a list of values
        // for the key.
        list.add(thing_id);
        // With a null or empty id no request is made, so the page stays on its layout defaults.
        if (!StringUtils.isEmpty(thing_id)) {
            OkGo.get(url).tag(this).addUrlParams("thing_id", list).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    JSONObject jsonObject = JSON.parseObject(s);
                    // Status "0" marks success; any other status is ignored without feedback,
                    // while transport errors show the network-failure toast.
                    if (jsonObject.getString("status").equals("0")) {
                        CircleDetailBean mCircleDetailBean = new Gson().fromJson(s, CircleDetailBean.class);
                        List<CircleDetailBean.DataEntity> mList = mCircleDetailBean.getData();
                        // Only the first element of the returned data is shown; it is also kept in
                        // the field for sharing.
                        entity = mList.get(0);
                        setData(entity);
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
     * Binds the listeners that do not depend on fetched data: back closes the page, and tapping
     * the comment count opens the comment screen.
     */
    private void init() {
        fanhuiCircleDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cicrcleAllPlNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only thing_id is passed, which starts a top-level comment; the reply path in
                // showPop also adds parent_id and name.
                Intent intent = new Intent(MyApplication.getContexts(), CommentActivity.class);
                intent.putExtra("thing_id", mThing_id);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs after every successful fetch. Views are overwritten and adapters and listeners are
     * created again, so a reload replaces the earlier ones.
     */
    private void setData(final CircleDetailBean.DataEntity dataEntity) {
        final List<String> imgList = dataEntity.getImg();
        final List<String> imgLists = dataEntity.getThumb_img();
        circleAllName.setText(dataEntity.getVip_name());
        ImageLoad.loadCircle(dataEntity.getUser_img(), circleAllImg, R.drawable.zhuanjia);
        circleAllImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApplication.context, GeRenzhuyeActivity.class);
                intent.putExtra("user_id", dataEntity.getVip_id());
                startActivity(intent);
            }
        });
        cicrcleAllPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid shows thumbnails, but a tap opens the full-size list at the same index, so the
        // two lists are paired by position.
        CircleAllPhotoAdapter mAdapter = new CircleAllPhotoAdapter(this, imgLists);
        cicrcleAllPhoto.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Copied into an ArrayList because the intent extra is stored as a Serializable
                // ArrayList.
                ArrayList<String> Urls = new ArrayList<String>(imgList);
                imageBrower(position, Urls);
            }
        });

        circleAllIntroduction.setText(dataEntity.getDesc());
        //评论数与赞数
        cicrcleAllPlNum.setText("评论" + dataEntity.getEvalu_num());
        // is_likes "0" means the current user has not liked the post and selects the dz icon; any
        // other value selects dzo.
        cicrcleAllZanImg.setImageResource(dataEntity.getIs_likes().equals("0") ? R.drawable.dz : R.drawable.dzo);
        cicrcleAllZanNum.setText("赞" + dataEntity.getLikes_num());
        List<CircleDetailBean.DataEntity.AppraisalReplyEntity> appraisalList = dataEntity.getAppraisal_reply();
        circleAllTime.setText(dataEntity.getTime_text());

        //评论
        final List<CircleDetailBean.DataEntity.ThingEvaluEntity> evaluEntityList = dataEntity.getThing_evalu();
        circleMylv.setAdapter(new XiangQinAdapter(this, evaluEntityList));
        // The tap listener is attached only when the comment list has at least one entry.
        if(evaluEntityList.size()>0)
        circleMylv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped comment comes from the adapter. If its author id equals the logged-in
                // id, the popup offers delete; otherwise it offers reply. The window is dimmed to
                // half alpha first, and the popup's dismiss listener restores it.
                CircleDetailBean.DataEntity.ThingEvaluEntity entity = (CircleDetailBean.DataEntity.ThingEvaluEntity) parent.getAdapter().getItem(position);
                String vip_id = entity.getVip_id();
                String getid = CheckLoadUtil.getid(getApplication());
                if (vip_id.equals(getid)) {
                    backgroundAlpha(0.5f);
                    showPop(entity.getVip_name(), entity.getId(), true);
                } else {
                    backgroundAlpha(0.5f);
                    showPop(entity.getVip_name(), entity.getId(), false);
                }
            }
        });


        // Post type selects the mode label and the expert panel: "0" is 1V1, "3" is 抢单, "4" is 悬赏
        // and "5" is 晒宝, while "1", "2" and "6" change nothing. Types 0, 3 and 4 first hide every
        // panel widget and then reveal only those their status calls for.
        String type = dataEntity.getType();
        switch (type) {
            case "0":
                circleAllMoshi.setText("1V1");
                llOneQuick.setVisibility(View.GONE);
                tingZan.setVisibility(View.GONE);
                yuyue.setVisibility(View.GONE);
                fuwu.setVisibility(View.GONE);
                textPj.setVisibility(View.GONE);
                // Only posts with is_appraisal 0 show an expert. Status "1" shows the assigned
                // expert with the yuyue label, and status "2" shows the expert with the fuwu
                // label.
                if (dataEntity.getIs_appraisal() == 0) {
                    String status = dataEntity.getStatus();
                    if (status.equals("1")) {
                        llOneQuick.setVisibility(View.VISIBLE);
                        tingZan.setVisibility(View.GONE);
                        ImageLoad.loadCircle(dataEntity.getHeadimg(), zhuanjiaExpertImg, R.drawable.zhuanjia);
                        expertName.setText(dataEntity.getExpert_name());
                        yuyue.setVisibility(View.VISIBLE);
                    } else if (status.equals("2")) {
                        llOneQuick.setVisibility(View.VISIBLE);
                        tingZan.setVisibility(View.GONE);
                        ImageLoad.loadCircle(dataEntity.getHeadimg(), zhuanjiaExpertImg, R.drawable.zhuanjia);
                        expertName.setText(dataEntity.getExpert_name());
                        fuwu.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case "1":
                break;
            case "2":
                break;
            case "3":
                circleAllMoshi.setText("抢单");
                llOneQuick.setVisibility(View.GONE);
                tingZan.setVisibility(View.GONE);
                yuyue.setVisibility(View.GONE);
                fuwu.setVisibility(View.GONE);
                textPj.setVisibility(View.GONE);
                if (dataEntity.getIs_appraisal() == 0) {
                    // In 抢单 mode only status "2" reveals the assigned expert, with the fuwu label.
                    if (dataEntity.getStatus().equals("2")) {
                        llOneQuick.setVisibility(View.VISIBLE);
                        tingZan.setVisibility(View.GONE);
                        ImageLoad.loadCircle(dataEntity.getHeadimg(), zhuanjiaExpertImg, R.drawable.zhuanjia);
                        expertName.setText(dataEntity.getExpert_name());
                        fuwu.setVisibility(View.VISIBLE);
                    }

                }

                break;
            case "4":
                circleAllMoshi.setText("悬赏");
                llOneQuick.setVisibility(View.GONE);
                tingZan.setVisibility(View.GONE);
                yuyue.setVisibility(View.GONE);
                fuwu.setVisibility(View.GONE);
                textPj.setVisibility(View.GONE);
                if (dataEntity.getIs_appraisal() == 0) {
                    String status = dataEntity.getStatus();
                    if (status.equals("1")) {
                        llOneQuick.setVisibility(View.VISIBLE);
                        ImageLoad.loadCircle(dataEntity.getHeadimg(), zhuanjiaExpertImg, R.drawable.zhuanjia);
                        expertName.setText(dataEntity.getExpert_name());
                        yuyue.setVisibility(View.VISIBLE);

                    } else if (status.equals("2")) {
                        // Status "2" in 悬赏 mode shows only the reply that belongs to the logged-in
                        // expert, found by comparing the stored expert_id with each reply's
                        // expert_id.
                        tingZan.setVisibility(View.VISIBLE);
                        final String ex_id = PrefeUtil.getString(getApplicationContext(), "expert_id", "");

                         // Observable.from over a plain list emits at once on the calling thread;
                         // take(1) keeps the first matching reply. If none matches, the expert row
                         // stays hidden and only tingZan is shown.
                         Observable.from(dataEntity.getAppraisal_reply())
                                .filter(new Func1<CircleDetailBean.DataEntity.AppraisalReplyEntity, Boolean>() {
                                    @Override
                                    public Boolean call(CircleDetailBean.DataEntity.AppraisalReplyEntity entity) {
                                        return ex_id.equals(entity.getExpert_id());
                                    }
                                }).take(1).subscribeOn(AndroidSchedulers.mainThread())//只取一个结果
                                .subscribe(new Action1<CircleDetailBean.DataEntity.AppraisalReplyEntity>() {
                                    @Override
                                    public void call(final CircleDetailBean.DataEntity.AppraisalReplyEntity entity) {
                                        llOneQuick.setVisibility(View.VISIBLE);
                                        ImageLoad.loadCircle(entity.getHeadimg(), zhuanjiaExpertImg, R.drawable.zhuanjia);
                                        expertName.setText(entity.getExpert_name());
                                        // Reply type "0" is a voice answer shown as a play button
                                        // with its length; type "1" is a text answer shown in
                                        // textPj.
                                        if(entity.getType().equals("0")){
                                            yuyingbt.setVisibility(View.VISIBLE);
                                            textPj.setVisibility(View.GONE);
                                            String voice_length = entity.getVoice_length();
                                            // The raw voice_length string is formatted by
                                            // TimeUtils.getMinAndSec before it is shown.
                                            yuyingbt.setText(TimeUtils.getMinAndSec(voice_length));
                                            yuyingbt.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    playMusic(entity.getVoice());
                                                }
                                            });
                                        }else if(entity.getType().equals("1")){
                                            textPj.setVisibility(View.VISIBLE);
                                            yuyingbt.setVisibility(View.GONE);
                                            textPj.setType(CosTextView.NORMAl);
                                            textPj.setText(entity.getDesc());

                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    // Errors from the reply filter are swallowed, so a failure
                                    // leaves the panel as the earlier steps set it.
                                    @Override
                                    public void call(Throwable throwable) {
                                    }
                                });

                    } else if (status.equals("3") || status.equals("4")) {
                        llOneQuick.setVisibility(View.VISIBLE);
                        ImageLoad.loadCircle(dataEntity.getHeadimg(), zhuanjiaExpertImg, R.drawable.zhuanjia);
                        expertName.setText(dataEntity.getExpert_name());
                        tingZan.setVisibility(View.VISIBLE);
                        kanguo.setVisibility(View.GONE);
                        soutingNum.setVisibility(View.GONE);
                        // This branch reads element 0 of the reply list, so it expects at least
                        // one reply for these statuses.
                        if (dataEntity.getAppraisal_reply().get(0).getType().equals("0")) {
                            yuyingbt.setVisibility(View.VISIBLE);
                            soutingNum.setVisibility(View.VISIBLE);
                            soutingNum.setText(dataEntity.getAppraisal_reply().get(0).getListen_num());
                            textPj.setVisibility(View.GONE);
                            String voice_length = dataEntity.getAppraisal_reply().get(0).getVoice_length();
                            yuyingbt.setText(TimeUtils.getMinAndSec(voice_length));
                            yuyingbt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The voice URL is read again from the reply when the button
                                    // is tapped, and the same button starts or stops playback
                                    // through playMusic.
                                    playMusic(dataEntity.getAppraisal_reply().get(0).getVoice());
                                }
                            });
                        } else if (dataEntity.getAppraisal_reply().get(0).getType().equals("1")) {
                            textPj.setVisibility(View.VISIBLE);
                            kanguo.setVisibility(View.VISIBLE);
                            kanguo.setText(dataEntity.getAppraisal_reply().get(0).getListen_num());
                            yuyingbt.setVisibility(View.GONE);
                            textPj.setType(CosTextView.NORMAl);
                            textPj.setText(dataEntity.getAppraisal_reply().get(0).getDesc());
                        }
                    }
                }

                break;
            case "5":
                // 晒宝 only sets the mode label; the panel widgets keep whatever visibility they
                // already have.
                circleAllMoshi.setText("晒宝");
                break;
            case "6":
                break;
        }
    }


    /**
     * 设置弹出PopWindow时背景
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 dims it behind the comment popup and
        // 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


   
    public void imageBrower(int position, ArrayList<String> Urls) {
        // The image pager reads the URL list and the start index from the "image_urls" and
        // "image_index" extras.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls); // 图片url 集合
        intent.putExtra("image_index", position); // 用户点击位置
        startActivity(intent);

    }


    private void changeItemZan() {
        // Sends {"thing_id": id} as a JSON body. On status "0" the post is fetched again, so the
        // like icon and count come from the server instead of being changed locally. Any other
        // status shows the server's error text.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", mThing_id);
        OkGo.post("http://www.antique-appraisal.example/mobile/appraisal?a=appraisallikes").tag(this).upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getString("status").equals("0")) {
                            //更新页面
                            CircleAll(mThing_id);

                        } else {
                            ToastUtils.showToast(AreLookActivity.this, jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        tofail();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(String message) {

        // Every String event posted on the bus reaches this method; only the value equal to TAG
        // reloads the post.
        if (message.equals(TAG)) {
            CircleAll(mThing_id);
        }
    }

    /**
     * 网络连接失败
     */
    private void tofail() {
        ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_item_zan:
                // Liking needs a logged-in user; without one, the login screen opens and no
                // request is sent.
                boolean isLoad =CheckLoadUtil.checkIsLoad(MyApplication.context);
                if (isLoad) {
                    changeItemZan();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * 播放音乐
     * @param voice
     */
    private void playMusic(String voice) {
        // Observable.just emits at once on the calling thread, so this runs synchronously on the
        // tap.
        Observable.just(voice).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The player and its listeners are set up once. The prepared listener
                        // starts playback because prepareAsync returns before the source is ready.
                        if (player == null) {
                            player = new MediaPlayer();
                            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mp.start();
                                }
                            });
                            // Returning true marks the error as handled, so MediaPlayer does not
                            // also call a completion listener; reset returns the player to idle
                            // for the next attempt.
                            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    mp.reset();
                                    ToastUtils.showToast(AreLookActivity.this, "语音播放失败");
                                    return true;
                                }
                            });
                        }
                        // Tapping toggles playback: an idle or stopped player is reset and given
                        // the new source, and a playing player is paused and stopped. reset is
                        // needed because setDataSource is only valid in the idle state.
                        if (player != null && !player.isPlaying()) {
                            try {
                                player.reset();
                                player.setDataSource(s);
                                player.prepareAsync();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                                player.reset();
                                ToastUtils.showToast(AreLookActivity.this, "语音播放失败");
                            }
                        } else {
                            player.pause();
                            player.stop();
                        }

                    }
                });
    }

    /**
     * 点评论出现的弹窗
     *
     * @param vip_name
     * @param id       评论的ID
     * @param isDelete 是否删除自己的评论
     */
    private void showPop(final String vip_name, final String id, boolean isDelete) {

        // Builds a bottom popup for one comment. isDelete chooses between a delete action for the
        // user's own comment and a reply action for anyone else's.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //  加载布局文件
        View popview = inflater.inflate(R.layout.pop_select_comment, null);

        //  创建弹窗
        mPopupWindow = new PopupWindow(popview, RelativeLayout.LayoutParams.MATCH_PARENT, 450, true);
        // A background drawable is set so that touching outside dismisses the popup, which
        // PopupWindow needs on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Delete and reply are exclusive: exactly one of the two is visible.
        popview.findViewById(R.id.tv_delete).setVisibility(isDelete ? View.VISIBLE : View.GONE);
        popview.findViewById(R.id.tv_reply).setVisibility(isDelete ? View.GONE : View.VISIBLE);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        // Anchored to the decor view with bottom gravity, so the popup sits at the bottom edge of
        // the screen.
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popview.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();

            }
        });

        popview.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the comment through a GET with its id in the query. On status "0" the
                // popup closes and the post reloads; otherwise the popup stays open and the server
                // error is shown.
                OkGo.get("http://www.antique-appraisal.example/mobile/appraisal?a=delthingevalu&thing_evalu_id=" + id).execute(new StringCallback() {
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
        popview.findViewById(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the login check, so the dismiss listener restores the
                // window alpha on both paths.
                mPopupWindow.dismiss();
                boolean isLoad = CheckLoadUtil.checkIsLoad(MyApplication.context);
                if (isLoad) {
                    Intent intent = new Intent(MyApplication.getContexts(), CommentActivity.class);
                    intent.putExtra("thing_id", mThing_id);
                    // parent_id and name make the comment screen post a reply to this comment
                    // rather than a new top-level comment.
                    intent.putExtra("parent_id", id);
                    intent.putExtra("name", vip_name);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page stops a playing voice. A player that is not playing is reset to idle,
        // which also covers one that is still preparing.
        if(player!=null&&player.isPlaying()){
            player.pause();
            player.stop();
        } else if (player != null) {
            player.reset();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the onCreate registration. The player is released and cleared, since a released
        // MediaPlayer cannot be used again.
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
