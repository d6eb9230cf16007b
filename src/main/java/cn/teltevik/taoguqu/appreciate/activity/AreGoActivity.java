/*
 * Shows the detail screen for one appraisal item, identified by the "thing_id" intent extra.
 * onCreate binds the views in hiId and wires the back and post-comment handlers in init. CircleAll
 * then fetches the item, and setData fills the author header, photo grid, expert panels, like
 * state and comment list. The fetched item is kept in entity, which the share popup, the like
 * handler and typeId all read, so those paths depend on a finished fetch. A successful comment
 * post, like or comment delete, and an EventBus message equal to TAG, each call CircleAll again to
 * redraw from fresh server data. The "pingjianType" extra and the two appraisal buttons swap a
 * text or voice input fragment into fl_pingjian.
 */
package cn.teltevik.taoguqu.appreciate.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.appreciate.fragment.JianShangTextFragment;
import cn.teltevik.taoguqu.appreciate.fragment.JiangShangVoiceFragment;
import cn.teltevik.taoguqu.circle.adapter.CircleAllPhotoAdapter;
import cn.teltevik.taoguqu.circle.adapter.XiangQinAdapter;
import cn.teltevik.taoguqu.circle.bean.CollectionDetail;
import cn.teltevik.taoguqu.circleexpert.activity.CommentActivity;
import cn.teltevik.taoguqu.circleexpert.keyresale.KeyResaleActivity;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.jianding.activity.OfflineStoreListActivity;
import cn.teltevik.taoguqu.jianding.helper.GlideCircleTransform;
import cn.teltevik.taoguqu.jianding.wiget.MyListView;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.mine.views.CommonDialog;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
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
 * 鉴真
 */
public class AreGoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Serves as the EventBus payload: helloEventBus reloads the item only when a posted String
     * equals this value, so other screens can post it to force a refresh.
     */
    public static String TAG = "AAA";
    /**
     * Request code for every CommentActivity launch from this screen. onActivityResult looks for
     * it together with result code 111 before offering the support-call dialog.
     */
    private static final int REQUEST_CODE = 157;
    private LinearLayout mGoExpertDetails;
    /**
     * Holds the comment action sheet built by showPop. Its own click handlers dismiss it through
     * this field, so each showPop call replaces the previous instance.
     */
    private PopupWindow mPopupWindow;
    /**
     * Same value as the literal 777 that onRequestPermissionsResult matches for the
     * recording-permission result.
     */
    public final int requestCode = 777;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both star drawables are loaded once here, before any data arrives. setData later picks
        // one of them per load from the item's is_likes flag.
        mDrawableIitemzan = ResourcesCompat.getDrawable(getResources(), R.drawable.cir_stars, null);
        mDrawableItemno = ResourcesCompat.getDrawable(getResources(), R.drawable.cir_star, null);
        setContentView(R.layout.activity_are_go);


        // Analytics event recorded each time the detail screen is created.
        MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_show");

        // Registration is paired with the unregister call in onDestroy. EventBus keeps a reference
        // to registered subscribers, so without that call the finished activity would stay
        // reachable.
        EventBus.getDefault().register(this);
        // hiId must run before init, because init dereferences mGoExpertDetails and mCircleFabiao,
        // which stay null until hiId binds them. hiId also reads mThingId from the intent, and
        // CircleAll needs that value.
        hiId();
        init();
        // First load of the item. CircleAll sends nothing when StringUtils.isEmpty reports the id
        // empty, so a missing extra leaves the screen unfilled.
        CircleAll(mThingId);
    }

    /**
     * Share/more popup. showPopwd builds a new one on every tap of the share icon, and the click
     * handler shows it straight after building.
     */
    private PopupWindow pw;
    private ImageView mGoGoodsShare;
    private LinearLayout mCircleAllZhuantai;
    private ImageView mZhuanjiaExpertImg;
    private TextView mExpertName;
    private TextView mFuYuYue;
    private TextView mFuFuwu;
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
    private TextView mQiangdaNum;
    private TextView mXuanshangNum;


    /**
     * 制作PopupWindow
     */
    private void showPopwd() {
        View custom = getLayoutInflater().inflate(R.layout.more_pop, null, false);
        // The trailing true makes the window focusable, so it takes key events such as back while
        // it is open.
        pw = new PopupWindow(custom, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // Dims the whole activity window while the menu is open. The dismiss listener below
        // restores full opacity however the popup closes.
        backgroundAlpha(0.8f);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        LinearLayout l1= (LinearLayout) custom.findViewById(R.id.zhuanm);
        LinearLayout l2= (LinearLayout) custom.findViewById(R.id.off_xian);

        // The resale and offline-store rows appear only when the logged-in user's id equals the
        // item owner's vip_id. entity is non-null here because the share click handler returns
        // early while it is null.
        String id = CheckLoadUtil.getid(getApplicationContext());
        if (id.equals(entity.getVip_id())) {
            l1.setVisibility(View.VISIBLE);
            l2.setVisibility(View.VISIBLE);
        }else {
            l1.setVisibility(View.GONE);
            l2.setVisibility(View.GONE);
        }

        custom.findViewById(R.id.zhuanm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the one-key resale screen for this item, passing its thing_id.
                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_oneKeyToResale");
                Intent intent = new Intent(MyApplication.context, KeyResaleActivity.class);
                intent.putExtra("thing_id", entity.getThing_id());
                startActivity(intent);
            }
        });
        // 线下门店列表
        custom.findViewById(R.id.off_xian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the offline store list with no extras.
                Intent intent=new Intent(AreGoActivity.this, OfflineStoreListActivity.class);
                startActivity(intent);
            }
        });
        custom.findViewById(R.id.shar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_share");
                // The listener only reports the outcome through toasts, using the platform name in
                // the text. onStart does nothing.
                UMShareListener umShareListener = new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Log.d("plat", "platform" + platform);
                        Toast.makeText(AreGoActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(AreGoActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                        if (t != null) {
                            Log.d("throw", "throw:" + t.getMessage());
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(AreGoActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
                    }
                };
                // The shared web link is built from the item's thing_id and titled with its
                // description. The thumbnail uses the first entry of thumb_img, so that list must
                // hold at least one URL when share is tapped.
                UMWeb web = new UMWeb("http://www.shop-host.example/platform/wap/appraisalDetail/id/" + entity.getThing_id());
                web.setTitle(entity.getDesc());//标题
                web.setThumb(new UMImage(getApplicationContext(), entity.getThumb_img().get(0)));  //缩略图
                web.setDescription("珍藏阁－文鉴及艺术品交易平台");//描述

                // The share board is limited to five targets: WeChat chat, WeChat Moments, Sina
                // Weibo, QQ and Qzone.
                new ShareAction(AreGoActivity.this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .open();
            }
        });

    }

    /**
     * Which appraisal input to open on entry, read from the "pingjianType" extra. It defaults to
     * -1 when the extra is absent, which loadPingjian treats as hidden.
     */
    private int pingjianType;

    /**
     * Maps 1 to the text fragment and 2 to the voice fragment, replacing whatever fl_pingjian
     * holds. Any other value hides the container and re-enables both buttons. For example, a
     * launch without the extra gives -1, so dismissPingjian runs. The same fragment instances
     * created in hiId are reused on every call.
     */
    private void loadPingjian(int pingjianType) {
        if (pingjianType == 1) {
            // 文字评鉴
            showPingjian();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_pingjian, inputTextFragment, "text").commit();
        } else if (pingjianType == 2) {
            // 语音评鉴
            showPingjian();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_pingjian, recordVoiceFragment, "voice").commit();
        } else {
            //隐藏
            dismissPingjian();
        }
    }

    private void init() {
        // The back row simply closes this screen.
        mGoExpertDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //        发表评论
        mCircleFabiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting requires a login. Otherwise LoginActivity opens, and the typed text
                // stays in the field for after the user returns.
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    //有登录
                    faBiaoPinglun();
                } else {
                    //没登录登录
                    Intent intent = new Intent(AreGoActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    //    发表评论
    private void faBiaoPinglun() {
        // Trimming makes whitespace-only input count as empty, so it is rejected with a toast
        // before any request goes out.
        String desc = mFabiaoCircleNeirong.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showToast(AreGoActivity.this, "内容不能为空");
        } else {
            // The request body is a JSON object with thing_id and the trimmed text, sent as a raw
            // JSON body.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("thing_id", mThingId);
            jsonObject.put("desc", desc);

            // The activity tag lets cancelTag in onDestroy cancel this request if the screen
            // closes first.
            OkGo.post("http://www.shop-host.example/mobile/appraisal?a=thingevalu").tag(AreGoActivity.this)

                    .upJson(jsonObject.toJSONString())

                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Every endpoint in this class replies with a "status" field: "0"
                            // means success, and any other value comes with a message under
                            // "error", which is shown as a toast.
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            if ("0".equals(status)) {
                                // On success the field is cleared and the keyboard hidden, then
                                // the item is reloaded so the new comment appears in the list.
                                mFabiaoCircleNeirong.setText("");
                                ToastUtils.showToast(MyApplication.context, "发表成功");
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(mFabiaoCircleNeirong.getWindowToken(), 0);
                                CircleAll(mThingId);
                            } else {
                                // On failure the keyboard is still hidden, but the text is kept so
                                // the user can resend it.
                                ToastUtils.showToast(AreGoActivity.this, jsonObject.getString("error"));
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(mFabiaoCircleNeirong.getWindowToken(), 0);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Transport failures such as no network get one generic toast.
                            tofail();
                        }
                    });
        }
    }

    /**
     * The last item loaded by CircleAll. It is null until the first successful fetch; the share
     * click handler and the like handler check for null, while showPopwd and typeId expect it set.
     */
    private CollectionDetail.DataEntity entity;
    private void tofail() {
        ToastUtils.showToast(MyApplication.context,"网络连接失败请检查网络");
    }


    /**
     * Fetches the item by thing_id with a GET request. It checks status with fastjson first, then
     * parses the whole body with Gson into CollectionDetail and renders the first data entry.
     */
    private void CircleAll(String id) {
        final String url = "http://www.shop-host.example/mobile/appraisal?a=getappraisal";
        // OkGo's addUrlParams accepts a list of values for one key. This one-element list
        // therefore yields a single thing_id query parameter.
        List list = new ArrayList<>();
        list.add(id);
        if (!StringUtils.isEmpty(id)) {
            OkGo.get(url)
                    .tag(this)
                    .addUrlParams("thing_id",list)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            if ("0".equals(status)) {

                                // The body is parsed a second time here because the typed bean
                                // gives the nested getters that setData uses.
                                Gson gson = new Gson();
                                CollectionDetail circleBeen = gson.fromJson(s, CollectionDetail.class);

                                List<CollectionDetail.DataEntity> data = circleBeen.getData();
                                // Only the first entry is used, so a status "0" reply is expected
                                // to carry at least one data element.
                                entity = data.get(0);
                                setData(entity);
                                // typeId must follow the assignment of entity, because it reads
                                // entity's type.
                                typeId();
                            } else {
                                ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                            }
                        }

                        @Override
                        public void onError(okhttp3.Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            tofail();
                        }
                    });
        }

    }

    /**
     * Main-thread delivery lets the reload update views directly. Every String posted to the
     * default bus reaches this method, but only TAG triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(String message) {
        if (message.equals(TAG)) {
            //推刷新
            CircleAll(mThingId);
        }
    }

    /**
     * Fills every part of the screen from one item. Type "0" is 1v1, "3" is grab-order and "4" is
     * bounty; status "1" is awaiting review and "2" is finished. A type and status pair that no
     * branch matches leaves those panels as the layout or the previous load left them. For
     * example, type "3" with status "1" only sets the mode label.
     */
    private void setData(final CollectionDetail.DataEntity dataEntity) {

        mCircleAllName.setText(dataEntity.getVip_name());
        // The author avatar is drawn round, and tapping it opens that user's profile with vip_id
        // as "user_id".
        Glide.with(AreGoActivity.this).load(dataEntity.getUser_img()).transform(new GlideCircleTransform(AreGoActivity.this)).into(mCircleAllImg);
        mCircleAllImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_userHeaderImage");
                Intent intent = new Intent(MyApplication.context, GeRenzhuyeActivity.class);
                intent.putExtra("user_id", dataEntity.getVip_id());
                startActivity(intent);
            }
        });

        // The grid shows thumbnails in three columns, while a tap opens the full-size img list at
        // the same position. This relies on img and thumb_img being index-aligned.
        mCicrcleAllPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        final List<String> imgList = dataEntity.getImg();
        final List<String> imgLists = dataEntity.getThumb_img();
        final CircleAllPhotoAdapter mAdapter = new CircleAllPhotoAdapter(this, imgLists);

        mCicrcleAllPhoto.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The list is copied into an ArrayList because imageBrower puts it into the intent
                // as a Serializable extra.
                ArrayList<String> Urls = new ArrayList<>(imgList);
                imageBrower(position, Urls);
            }
        });
        if ("0".equals(dataEntity.getType())) {
            //1V1
            mCircleAllMoshi.setText("1v1");
            // Awaiting review shows the single-expert panel with fu_yu_yue visible. Finished ("2")
            // shows the same panel with fu_fuwu visible instead; the bounty panel stays hidden in
            // both.
            if ("1".equals(dataEntity.getStatus())) {
                //  待专家评审
                mLlOne.setVisibility(View.VISIBLE);
                mXuanshangMoshi.setVisibility(View.GONE);
                mFuYuYue.setVisibility(View.VISIBLE);
                mFuFuwu.setVisibility(View.GONE);
                Glide.with(this).load(dataEntity.getHeadimg()).transform(new GlideCircleTransform(this)).into(mZhuanjiaExpertImg);
                mExpertName.setText(dataEntity.getExpert_name());
                // Tapping the assigned expert's avatar opens NewExpertDelActivity with that
                // expert's id under "id".
                mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                        intent.putExtra("id", dataEntity.getExpert_id());
                        startActivity(intent);
                    }
                });
            } else if ("2".equals(dataEntity.getStatus())) {
                //已结束
                mLlOne.setVisibility(View.VISIBLE);
                mXuanshangMoshi.setVisibility(View.GONE);
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.VISIBLE);
                Glide.with(this).load(dataEntity.getHeadimg()).transform(new GlideCircleTransform(this)).into(mZhuanjiaExpertImg);
                mExpertName.setText(dataEntity.getExpert_name());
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
            //抢单
            mCircleAllMoshi.setText("抢单");
            // Grab-order items fill the expert panel only once finished. Other statuses change
            // only the mode label.
            if ("2".equals(dataEntity.getStatus())) {
                //已结束
                mLlOne.setVisibility(View.VISIBLE);
                mXuanshangMoshi.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.VISIBLE);
                mFuYuYue.setVisibility(View.GONE);
                Glide.with(this).load(dataEntity.getHeadimg()).transform(new GlideCircleTransform(this)).into(mZhuanjiaExpertImg);
                mExpertName.setText(dataEntity.getExpert_name());
                mZhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApplication.context, NewExpertDelActivity.class);
                        intent.putExtra("id", dataEntity.getExpert_id());
                        startActivity(intent);
                    }
                });
            }

        } else if ("4".equals(dataEntity.getType())) {
            //悬赏
            mCircleAllMoshi.setText("悬赏");
            if ("1".equals(dataEntity.getStatus())) {//待专家评审
                // A bounty awaiting review shows the bounty panel, with both counters hidden, and
                // hides the single-expert panel.
                mLlOne.setVisibility(View.GONE);
                mXuanshangMoshi.setVisibility(View.VISIBLE);
                mQiangdaNum.setVisibility(View.GONE);
                mXuanshangNum.setVisibility(View.GONE);
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.GONE);


            } else if ("2".equals(dataEntity.getStatus())) {//已结束
                // A finished bounty first hides every panel and counter. The switch then writes
                // names, avatars and click handlers into slots 1 to N for N replies.
                mLlOne.setVisibility(View.GONE);
                mXuanshangMoshi.setVisibility(View.GONE);
                mQiangdaNum.setVisibility(View.GONE);
                mXuanshangNum.setVisibility(View.GONE);
                mFuYuYue.setVisibility(View.GONE);
                mFuFuwu.setVisibility(View.GONE);
                // Reply counts of 0 or above 5 fall to default, so no slot is filled. For example,
                // 3 replies fill slots 1 to 3 and leave slots 4 and 5 as they were.
                switch (dataEntity.getAppraisal_reply().size()) {
                    default:
                        break;
                    case 1:

                        mExpert1Name.setVisibility(View.GONE);
                        mLlXuans1.setVisibility(View.GONE);
                        mZhuanjia1ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        // With one reply, the counter text is set to the single-answer wording,
                        // and only slot 1 gets the expert's name, avatar and click target.
                        mXuanshangNum.setText("已有1人抢答");
                        mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(this)).into(mZhuanjia1ExpertImg);
                        mZhuanjia1ExpertImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                        // The counter says the answer quota is full when people_limit equals the
                        // reply count. For example, 2 replies with people_limit "2" give the full
                        // message, while people_limit "5" gives "已有2人抢答".
                        if ("2".equals(dataEntity.getPeople_limit())) {

                            mXuanshangNum.setText("抢答人数已满 待打赏");
                        } else {
                            // The int literal is concatenated into the string, giving "已有2人抢答".
                            mXuanshangNum.setText("已有" + 2 + "人抢答");
                        }
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(this)).into(mZhuanjia1ExpertImg);
                        mExpert1Name.setVisibility(View.GONE);
                        mLlXuans2.setVisibility(View.GONE);
                        mZhuanjia2ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert2Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(1).getHeadimg()).transform(new GlideCircleTransform(this)).into(mZhuanjia2ExpertImg);
                        // Each handler reads the reply list again when tapped, at a fixed index
                        // per slot, so slot 1 always opens reply 0 and slot 2 reply 1.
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
                    case 3:
                        mExpert1Name.setVisibility(View.GONE);
                        mLlXuans1.setVisibility(View.GONE);
                        mZhuanjia1ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                        // Same rule as the two-reply case: the counter shows the full message only
                        // when people_limit is "3".
                        if ("3".equals(dataEntity.getPeople_limit())) {
                            mXuanshangNum.setText("抢答人数已满 待打赏");
                        } else {
                            mXuanshangNum.setText("已有" + 3 + "人抢答");

                        }
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(this)).into(mZhuanjia1ExpertImg);
                        mExpert1Name.setVisibility(View.GONE);
                        mLlXuans2.setVisibility(View.GONE);
                        mZhuanjia2ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert2Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(1).getHeadimg()).transform(new GlideCircleTransform(this)).into(mZhuanjia2ExpertImg);
                        mLlXuans3.setVisibility(View.GONE);
                        mZhuanjia3ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert3Name.setText(dataEntity.getAppraisal_reply().get(2).getExpert_name());
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(2).getHeadimg()).transform(new GlideCircleTransform(this)).into(mZhuanjia3ExpertImg);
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
                    case 4:

                        mExpert1Name.setVisibility(View.GONE);
                        mLlXuans1.setVisibility(View.GONE);
                        mZhuanjia1ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(this)).into(mZhuanjia1ExpertImg);
                        mExpert1Name.setVisibility(View.GONE);
                        mLlXuans2.setVisibility(View.GONE);
                        mZhuanjia2ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert2Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
                        // With four replies the full message needs people_limit "4"; any other
                        // limit shows the count of 4.
                        if ("4".equals(dataEntity.getPeople_limit())) {
                            mXuanshangNum.setText("抢答人数已满 待打赏");
                        } else {
                            mXuanshangNum.setText("已有" + 4 + "人抢答");

                        }
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(1).getHeadimg()).transform(new GlideCircleTransform(this)).into(mZhuanjia2ExpertImg);
                        mLlXuans3.setVisibility(View.GONE);
                        mZhuanjia3ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert3Name.setText(dataEntity.getAppraisal_reply().get(2).getExpert_name());
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(2).getHeadimg()).transform(new GlideCircleTransform(this)).into(mZhuanjia3ExpertImg);
                        mLlXuans4.setVisibility(View.GONE);
                        mZhuanjia4ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert4Name.setText(dataEntity.getAppraisal_reply().get(3).getExpert_name());
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(3).getHeadimg()).transform(new GlideCircleTransform(this)).into(mZhuanjia4ExpertImg);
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
                    case 5:

                        mExpert1Name.setVisibility(View.GONE);
                        mLlXuans1.setVisibility(View.GONE);
                        mZhuanjia1ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert1Name.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(this)).into(mZhuanjia1ExpertImg);
                        mExpert1Name.setVisibility(View.GONE);
                        mLlXuans2.setVisibility(View.GONE);
                        mZhuanjia2ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert2Name.setText(dataEntity.getAppraisal_reply().get(1).getExpert_name());
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(1).getHeadimg()).transform(new GlideCircleTransform(this)).into(mZhuanjia2ExpertImg);
                        mLlXuans3.setVisibility(View.GONE);
                        mZhuanjia3ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert3Name.setText(dataEntity.getAppraisal_reply().get(2).getExpert_name());
                        // With five replies the full message is set unconditionally; people_limit
                        // is not consulted.
                        mXuanshangNum.setText("抢答人数已满 待打赏");
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(2).getHeadimg()).transform(new GlideCircleTransform(this)).into(mZhuanjia3ExpertImg);

                        mLlXuans4.setVisibility(View.GONE);
                        mZhuanjia4ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert4Name.setText(dataEntity.getAppraisal_reply().get(3).getExpert_name());
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(3).getHeadimg()).transform(new GlideCircleTransform(this)).into(mZhuanjia4ExpertImg);
                        mLlXuans5.setVisibility(View.GONE);
                        mZhuanjia5ExpertImg.setVisibility(View.GONE);
                        mQiangdaNum.setVisibility(View.GONE);
                        mXuanshangNum.setVisibility(View.GONE);
                        mExpert5Name.setText(dataEntity.getAppraisal_reply().get(4).getExpert_name());
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(4).getHeadimg()).transform(new GlideCircleTransform(this)).into(mZhuanjia5ExpertImg);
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
        }

        //点赞
        String is_likes = dataEntity.getIs_likes();
        // Any is_likes value other than "0", including null, shows the filled star.
        mStartZan.setImageDrawable("0".equals(is_likes) ? mDrawableItemno : mDrawableIitemzan);
        mCircleAllIntroduction.setText(dataEntity.getDesc());
        // Concatenating with "" makes the argument a String, so setText treats it as text rather
        // than as a resource id if the getter returns an int.
        mTvStartNum.setText("" + dataEntity.getLikes_num());
        mCircleAllTime.setText(dataEntity.getTime_text());
        // The comment count label is "评论" followed by the evalu_num value.
        mStartCom.setText("评论" + dataEntity.getEvalu_num());
        // Both the count row and the comment bar below open CommentActivity for a result. A result
        // of 111 then leads to the support-call dialog in onActivityResult.
        mLlpl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_commentNumClick");

                Intent intent = new Intent(MyApplication.getContexts(), CommentActivity.class);
                intent.putExtra("thing_id", dataEntity.getThing_id());
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        mPlZtl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_commentTextfieldClick");

                Intent intent = new Intent(MyApplication.getContexts(), CommentActivity.class);
                intent.putExtra("thing_id", dataEntity.getThing_id());
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        // The voice button is wired only here, after a load, and uses the loaded item's thing_id.
        // The text button is wired in hiId and uses mThingId from the intent.
        mBtnYuyingPingJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2zhankeng(dataEntity.getThing_id(), 2);
            }
        });
        // thing_evalu may be null. The adapter then gets an empty list, so the list view still has
        // an adapter.
        final List<CollectionDetail.DataEntity.ThingEvaluEntity> evaluEntityList = dataEntity.getThing_evalu();

        circleExpertMylv.setAdapter(new XiangQinAdapter(this, evaluEntityList != null ? evaluEntityList : new ArrayList<CollectionDetail.DataEntity.ThingEvaluEntity>()));
        // Item taps are wired only when at least one comment exists.
        if (evaluEntityList != null && evaluEntityList.size() > 0) {
            circleExpertMylv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped comment's author id is compared with the current user's id. Own
                    // comments get the sheet with delete, others get reply. The window is dimmed
                    // to 0.5 first, and showPop's dismiss listener restores it.
                    CollectionDetail.DataEntity.ThingEvaluEntity item = (CollectionDetail.DataEntity.ThingEvaluEntity) parent.getAdapter().getItem(position);
                    String vip_id = item.getVip_id();//评论人ID
                    String vip_name = item.getVip_name();
                    String myid = item.getId();
                    String getid = CheckLoadUtil.getid(getApplication());
                    if (vip_id.equals(getid)) {
//                        自己不能评论自己
                        backgroundAlpha(0.5f);
                        showPop(vip_name, myid, true);
                    } else {
                        backgroundAlpha(0.5f);
                        showPop(vip_name, myid, false);
                    }


                }
            });
        }
        // The comment-list label shows whenever the list is non-null, even when it is empty.
        if (evaluEntityList != null) {
            mCangyouLiuyan.setVisibility(View.VISIBLE);
        } else {
            mCangyouLiuyan.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 777:
                // Only the first entry of grantResults is checked. A denial just shows a toast and
                // nothing else changes.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "录音权限未开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Opens the image pager, which receives the URL list under "image_urls" and the starting
     * position under "image_index".
     */
    public void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(AreGoActivity.this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only start_zan is routed to this listener, through setOnClickListener(this) in hiId.
        // Every other id falls to default.
        switch (v.getId()) {
            case R.id.start_zan: {
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    //有登录
                    if (entity == null) {
                        return;
                    }
                    // An item already marked "1" is not sent again; the user gets a toast instead.
                    if ("1".equals(entity.getIs_likes())) {
                        ToastUtils.showToast(this, "赞过了要坚定立场哦~");
                    } else {
                        changeItemZan();
                    }
                } else {
                    Intent intent = new Intent(AreGoActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Posts thing_id to the like action. On success it reloads the item, so the star and count
     * come from the server rather than from a local toggle.
     */
    private void changeItemZan() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", mThingId);
        OkGo.post("http://www.shop-host.example/mobile/appraisal?a=appraisallikes").tag(AreGoActivity.this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            CircleAll(mThingId);
                        } else {
                            ToastUtils.showToast(AreGoActivity.this, jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        tofail();
                    }
                });
    }

    /**
     * The voice and text appraisal buttons. showPingjian and dismissPingjian switch their
     * clickability together.
     */
    private Button mBtnYuyingPingJian;
    private Button mBtnWenziPingjian;
    private ImageView mCircleAllImg;
    private TextView mCircleAllName;
    private TextView mCircleAllMoshi;
    private TextView mCircleAllIntroduction;
    private TextView mCircleAllPositioning;
    private RecyclerView mCicrcleAllPhoto;
    private TextView mCircleAllTime;
    private ImageView mCicrcleAllPlImg;
    private TextView mCicrcleAllPlNum;
    private EditText mFabiaoCircleNeirong;
    private Button mCircleFabiao;
    /**
     * Both input fragments are created once in hiId, and loadPingjian swaps these same instances
     * in and out of fl_pingjian.
     */
    private JianShangTextFragment inputTextFragment;
    private JiangShangVoiceFragment recordVoiceFragment;


    /**
     * Binds the views and also reads the intent extras. loadPingjian runs partway through, so the
     * buttons and fragments it touches must be bound and created above that call.
     */
    private void hiId() {
        mPlZtl = (RelativeLayout) findViewById(R.id.pl_ztl);
        mStartZan = (ImageView) findViewById(R.id.start_zan);
        mTvZ = (TextView) findViewById(R.id.tv_z);
        mTvStartNum = (TextView) findViewById(R.id.tv_start_num);
        mLlpl = (LinearLayout) findViewById(R.id.llpl);
        mStartCom = (TextView) findViewById(R.id.start_com);
        mCangyouLiuyan = (TextView) findViewById(R.id.cangyou_liuyan);
        // -1 when the extra is absent, which keeps the input container hidden.
        pingjianType = getIntent().getIntExtra("pingjianType", -1);
        // mThingId is null if the extra is missing. CircleAll then skips the request, and the like
        // and comment requests send that null value.
        mThingId = getIntent().getStringExtra("thing_id");//物品ID  拿这个获取物品的值
        LogUtils.log888(mThingId);
        mBtnYuyingPingJian = (Button) findViewById(R.id.btn_yuying_pingjian);
        mBtnWenziPingjian = (Button) findViewById(R.id.btn_wenzi_pingjian);
        inputTextFragment = new JianShangTextFragment();
        recordVoiceFragment = new JiangShangVoiceFragment();
        loadPingjian(pingjianType);
        mCircleAllImg = (ImageView) findViewById(R.id.circle_all_img);
        mCircleAllName = (TextView) findViewById(R.id.circle_all_name);
        mCircleAllMoshi = (TextView) findViewById(R.id.circle_all_moshi);
        mCircleAllPositioning = (TextView) findViewById(R.id.circle_all_positioning);
        mCircleAllIntroduction = (TextView) findViewById(R.id.circle_all_introduction);
        mCicrcleAllPhoto = (RecyclerView) findViewById(R.id.cicrcle_all_photo);
        mCircleAllTime = (TextView) findViewById(R.id.circle_all_time);
        // The activity itself handles the like star through its onClick switch.
        mStartZan.setOnClickListener(this);
        mCircleAllZhuantai = (LinearLayout) findViewById(R.id.circle_all_zhuantai);
        mZhuanjiaExpertImg = (ImageView) findViewById(R.id.zhuanjia_expert_img);
        mExpertName = (TextView) findViewById(R.id.expert_name);
        mFuYuYue = (TextView) findViewById(R.id.fu_yu_yue);
        mFuFuwu = (TextView) findViewById(R.id.fu_fuwu);
        // The text button passes type 1, so a successful server reply opens the text fragment.
        mBtnWenziPingjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2zhankeng(mThingId, 1);
            }
        });
        mFabiaoCircleNeirong = (EditText) findViewById(R.id.fabiao_circle_neirong);
        mCircleFabiao = (Button) findViewById(R.id.circle_fabiao);
        mGoExpertDetails = (LinearLayout) findViewById(R.id.go_expert_details);
        mGoGoodsShare = (ImageView) findViewById(R.id.go_goods_share);
        //分享
        mGoGoodsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showPopwd reads entity for the owner check and the share content, so the menu
                // does not open until the item has loaded.
                if (entity == null) {
                    return;
                }
                showPopwd();
                // Measuring with unspecified specs (0, 0) gives the content view a size before it
                // is shown.
                pw.getContentView().measure(0, 0);
                // The x offset moves the popup left by the anchor's width plus 20 px, and it is
                // shown 35 px below the anchor. For example, a 60 px icon puts the popup's left
                // edge 80 px left of the icon's left edge.
                pw.showAsDropDown(v, -v.getWidth() - 20, 35, Gravity.NO_GRAVITY);


            }
        });

        circleExpertMylv = (MyListView) findViewById(R.id.circle_expert_mylv);
        mLlOne = (LinearLayout) findViewById(R.id.ll_one);
        mZhuanjiaExpertImg = (ImageView) findViewById(R.id.zhuanjia_expert_img);
        mExpertName = (TextView) findViewById(R.id.expert_name);
        mFuYuYue = (TextView) findViewById(R.id.fu_yu_yue);
        mFuFuwu = (TextView) findViewById(R.id.fu_fuwu);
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
    }

    private MyListView circleExpertMylv;
    private LinearLayout mLlOne;
    private TextView mCangyouLiuyan;
    private TextView mStartCom;
    private ImageView mStartZan;
    private TextView mTvZ;
    private TextView mTvStartNum;
    private LinearLayout mLlpl;
    private RelativeLayout mPlZtl;
    /**
     * Item id from the intent extra. It is used for reloads, comment posts, likes and text
     * appraisal.
     */
    public String mThingId;

    /**
     * Shows the input container and disables both appraisal buttons, so a second input cannot be
     * requested while one is open.
     */
    public void showPingjian() {
        findViewById(R.id.fl_pingjian).setVisibility(View.VISIBLE);
        mBtnYuyingPingJian.setClickable(false);
        mBtnWenziPingjian.setClickable(false);
    }

    /**
     * Hides the container and re-enables both buttons, undoing showPingjian.
     */
    public void dismissPingjian() {
        findViewById(R.id.fl_pingjian).setVisibility(View.GONE);
        mBtnYuyingPingJian.setClickable(true);
        mBtnWenziPingjian.setClickable(true);
    }

    /**
     * Posts thing_id to the goappraisal action. Only when the server answers status "0" does it
     * open the input panel through loadPingjian, with type 1 for text and 2 for voice. Failures
     * leave the panel as it was and show a toast.
     */
    private void go2zhankeng(String thingid, final int type) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", thingid);
        OkGo.post("http://www.shop-host.example/mobile/appraisal?a=goappraisal").tag(AreGoActivity.this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");

                        if ("0".equals(status)) {
                            loadPingjian(type);
                        } else {
                            ToastUtils.showToast(getApplicationContext(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplicationContext(), "网络错误！");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 111 from a CommentActivity launched with REQUEST_CODE opens a centered
        // two-button dialog. Confirm calls call(), and cancel does nothing further here.
        if (requestCode == REQUEST_CODE && resultCode == 111) {

            PopupWindow callPop = new CommonDialog
                    .Builder(this)
                    .setTitle("珍藏阁猜测你要联系客服")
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

    private void call() {

        //用intent启动拨打电话
        Intent intent = new Intent();
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is requested.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:4000000000"));
        startActivity(intent);

    }

    /**
     * key true shows the delete entry and hides reply; key false does the reverse. The sheet spans
     * the full width at the bottom of the window, and its dismiss listener undoes the 0.5 dimming
     * set by the caller.
     */
    private void showPop(final String vip_name, final String id, boolean key) {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.pop_select_comment, null);
        mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 需要设置一下此参数，点击外边可消失
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.tv_delete).setVisibility(key ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_reply).setVisibility(key ? View.GONE : View.VISIBLE);
        // 设置点击窗口外边窗口消失
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);//设置显示隐藏动画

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
                // The comment id goes into the query string. This request carries no tag, so
                // cancelTag in onDestroy does not apply to it.
                OkGo.get("http://www.shop-host.example/mobile/appraisal?a=delthingevalu&thing_evalu_id=" + id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                JSONObject jsonObject = JSON.parseObject(s);
                                String status = jsonObject.getString("status");
                                // On success the sheet closes, which restores the window alpha,
                                // and the item reloads to drop the deleted comment. On failure the
                                // sheet stays open.
                                if ("0".equals(status)) {
                                    mPopupWindow.dismiss();
                                    CircleAll(mThingId);
                                } else {
                                    ToastUtils.showToast(getApplicationContext(), jsonObject.getString("error"));
                                }
                            }

                            @Override
                            public void onError(okhttp3.Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showToast(getApplicationContext(), "网络连接失败!");
                            }
                        });

            }
        });
        view.findViewById(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The sheet closes before the login check. A logged-in user then opens
                // CommentActivity with thing_id, the parent comment's id as "parent_id" and its
                // author's name as "name".
                mPopupWindow.dismiss();
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    //有登录
                    Intent intent = new Intent(MyApplication.getContexts(), CommentActivity.class);
                    intent.putExtra("thing_id", mThingId);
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
     * 描述：设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. Callers use 0.8 for the share menu and
        // 0.5 for the comment sheet, and the popups' dismiss listeners set 1 again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Mode flags written only by typeId after each successful load. Since each compares the same
     * type string with a different value, at most one is true.
     */
    public boolean oneType;
    public boolean grabType;
    public boolean rewardType;

    /**
     * Needs entity set, so it is only called right after setData in CircleAll. An unrecognised
     * type leaves all three flags false.
     */
    public void typeId() {
        oneType = "0".equals(entity.getType());
        grabType = "3".equals(entity.getType());
        rewardType = "4".equals(entity.getType());
    }

    private Drawable mDrawableIitemzan;
    private Drawable mDrawableItemno;

    /**
     * Unregistering matches the register call in onCreate. cancelTag stops the pending requests
     * tagged with this activity, so their callbacks do not update a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }
}
