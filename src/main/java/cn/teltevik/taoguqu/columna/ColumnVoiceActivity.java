/*
 * Shows one audio column article with its author header, an image carousel, a web detail page, a
 * paged comment list and a player backed by a bound VoicePlayService. onCreate binds the views,
 * wires the listeners and binds the service, then either restores the saved data bean or fetches
 * the article and its first comment page. setdata fills the screen and picks the full or the trial
 * audio url from is_listen. Player callbacks drive the seek bar and play icon, and a finished
 * trial with a price opens a purchase prompt that leads to PayActivity. Payment results return as
 * EventBus events tagged with this activity's name, and a success reloads the article.
 */
package cn.teltevik.taoguqu.columna;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.base.AddInputLinstenerEditView;
import cn.teltevik.taoguqu.base.OnItemFun2;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.circleexpert.utils.TimeUtils;
import cn.teltevik.taoguqu.columna.adapter.PlAdapter;
import cn.teltevik.taoguqu.columna.bean.ColumanBean;
import cn.teltevik.taoguqu.columna.bean.CommentBack;
import cn.teltevik.taoguqu.columna.bean.CommitBean;
import cn.teltevik.taoguqu.columna.bean.ZhuanLan_Order;
import cn.teltevik.taoguqu.columna.services.OnPlayVoiceListener;
import cn.teltevik.taoguqu.columna.services.VoicePlayService;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.mine.views.CommonDialog;
import cn.teltevik.taoguqu.newhome.activity.PayFailActivity;
import cn.teltevik.taoguqu.shouye.H5JsInterface;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.ResponseParamsHandler;
import cn.teltevik.taoguqu.utils.ShareInterUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.youth.banner.Banner;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import okhttp3.Call;
import okhttp3.Response;

public class ColumnVoiceActivity extends AppCompatActivity implements OnPlayVoiceListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private static final String Tag = "ColumnVoiceActivity";
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_maintitle)
    TextView tvMaintitle;
    @Bind(R.id.civ_head)
    ImageView civHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.iv_add_guanzhun)
    ImageView ivAddGuanzhun;
    @Bind(R.id.rv_head)
    RelativeLayout rvHead;
    @Bind(R.id.pre)
    ImageView pre;
    @Bind(R.id.play)
    ImageView play;
    @Bind(R.id.next)
    ImageView next;
    @Bind(R.id.seek)
    SeekBar seek;
    @Bind(R.id.tv_cur_time)
    TextView tvCurTime;
    @Bind(R.id.tv_total_time)
    TextView tvTotalTime;
    @Bind(R.id.ll_share)
    FrameLayout llShare;
    @Bind(R.id.ll_zan)
    RelativeLayout llZan;
    @Bind(R.id.iv_meg)
    ImageView ivMeg;
    @Bind(R.id.rl_msg)
    RelativeLayout rlMsg;
    @Bind(R.id.youth_banner)
    Banner banner;
    @Bind(R.id.tv_msgcount)
    TextView tvMsgcount;
    @Bind(R.id.iv_follow)
    ImageView ivFollow;
    @Bind(R.id.tv_want)
    TextView tvWant;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.show_time)
    TextView show_time;
    @Bind(R.id.web)
    WebView web;
    @Bind(R.id.nest)
    NestedScrollView nest;
    @Bind(R.id.tv_msg_count)
    TextView tvmsgcount;
    @Bind(R.id.tv_follownum)
    TextView tv_follownum;
    @Bind(R.id.fl_send)
    FrameLayout flSend;
    @Bind(R.id.ll_bottom_title)
    LinearLayout llBottomTitle;
    @Bind(R.id.ed_input)
    AddInputLinstenerEditView edInput;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.ll_con_col)
    RelativeLayout llConCol;
    @Bind(R.id.recy)
    RecyclerView recy;

    /**
     * Holds the audio address that setdata picks. It stays empty until data arrives, and the play
     * button reports an empty value as a load failure instead of starting playback.
     */
    private String url = "";
    /**
     * The article payload. It stays null until loadData succeeds or saved state restores it, and
     * go2Detail and go2Share return early while it is null.
     */
    private ColumanBean.DataBean dataBean;
    private Intent serviceintent;
    private ServiceConnection serviceConnection;
    /**
     * Stays null until onServiceConnected hands over the bound service, so every listener that
     * drives playback checks it first.
     */
    private VoicePlayService service;
    /**
     * Holds the expert id when the article has one and the author's user id otherwise. setdata
     * chooses it, and both following and the profile jump send it.
     */
    private String id;
    /**
     * Current follow state of the author. payAttention flips it only after the server answers with
     * status "0".
     */
    private boolean isAtt;
    private boolean isexpert;
    /**
     * 1 means the full audio is unlocked. Any other value selects the trial url, and 0 makes
     * onCompleted offer the purchase.
     */
    private int is_listen;
    private String listen_price;
    /**
     * Id of the comment being replied to. An empty value makes publishCommit send 0, which posts a
     * top-level comment.
     */
    private String p_id;
    private boolean islike;
    private int likes_num;
    private PopupWindow mPopupWindow;
    private String article_id;
    private PlAdapter adapter;
    private InputMethodManager inputMethodManager;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 666;
    private int fromInfos;
    /**
     * Cursor value 0, meaning the first comment page. loadcomment compares its end_time with this
     * value to decide between replacing the list and appending to it.
     */
    private int firstTime = 0;
    /**
     * Set while a comment request is in flight, so scrolling to the bottom again does not start a
     * second paging request.
     */
    private boolean isLoadingComment;
    private volatile String pageUrl;//当前主页面地址，桥接口只对本站https页面生效

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        //设置界面在Android 6.0不根随状态栏变色
        getWindow().getDecorView().setSystemUiVisibility(9216);
        // The layout must be set before ButterKnife.bind, because bind looks every field up in
        // this content view.
        setContentView(R.layout.activity_columna_voice);
        //注册EventBus事件
        EventBus.getDefault().register(this);
        // Every call below reads bound fields. initWebview, initListener and the listener wiring
        // must therefore stay after this line.
        ButterKnife.bind(this);

        initWebview();
        //实例化InnputMethodManager
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initListener();
        // article_id goes into every request url. If the extra is missing, string concatenation
        // puts the text "null" there.
        article_id = getIntent().getStringExtra("article_id");
        // The default is -1. Only the value 1 matters, in loadData's delisted branch, where it
        // sends the user to MainActivity before this screen closes.
        fromInfos = getIntent().getIntExtra("fromInfos", -1);

        toolbarTitle.setText("语音解密");
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvMaintitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //隐藏seekbar水平滚动条
        seek.setHorizontalScrollBarEnabled(false);

        //监听web嵌套的scrollview滑动到底部
        nest.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The content has reached the bottom when scrollY equals the child's height minus
                // the viewport's height. For example, with content 3000 high and a viewport 1800
                // high, this fires at scrollY 1200. The flag check skips the request if a page is
                // still loading.
                if (!isLoadingComment && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // The adapter's last time is passed as the paging cursor. Because it differs
                    // from firstTime, the result is appended to the list.
                    loadcomment(adapter.getLastTime());
                }
            }
        });

        //recyclew视图控件绑定
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //解决可见内容不完整问题
        manager.setAutoMeasureEnabled(true);
        recy.setLayoutManager(manager);
        recy.setNestedScrollingEnabled(false);
        adapter = new PlAdapter(getApplication());
        recy.setAdapter(adapter);
        // A reply needs a login. It opens the input panel, stores the target comment in p_id and
        // puts the author's name in the hint. Without a login, the login screen opens instead.
        adapter.setListener(new OnItemFun2<String, String>() {
            @Override
            public void click(String id, String name) {
                if (CheckLoadUtil.checkIsLoad(getApplicationContext())) {
                    llConCol.setVisibility(View.VISIBLE);
                    llBottomTitle.setVisibility(View.GONE);
                    p_id = id;
                    edInput.setHint("回复" + name + ":");
                    edInput.requestFocus();
                    edInput.setSelection(0);
                    inputMethodManager.showSoftInput(edInput, 0);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Only a comment whose vip_id equals the logged-in id opens the delete popup, so users can
        // delete only their own comments.
        adapter.setItemListener(new OnItemListener<CommitBean.DataBean>() {
            @Override
            public void onclick(CommitBean.DataBean dataBean) {
                String vip_id = dataBean.getVip_id();
                String getid = CheckLoadUtil.getid(getApplication());
                if (vip_id.equals(getid)) {
                    // The window is dimmed to half opacity first. The popup's dismiss listener
                    // sets it back to 1.
                    backgroundAlpha(0.5f);
                    showPop(dataBean.getEvalu_id());
                }
            }
        });
        // like is the item's current like flag. A value of 1 only shows a toast, and any other
        // value posts the like.
        adapter.setZanListener(new OnItemFun2<String, Integer>() {
            @Override
            public void click(final String evalu_id, Integer like) {
                if (CheckLoadUtil.checkIsLoad(getApplicationContext())) {
                    //点赞
                    if (like == 1)
                        ToastUtils.showToast(getApplication(), "赞过了要坚定立场哦~");
                    else
                        dianZan(evalu_id);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Updates both count displays from the badge text. For example, a badge of "3" with an add
        // gives 4, which produces the label with 4 and a badge of "4". A delete from "1" gives 0,
        // which clears the badge. An empty badge counts as 0.
        adapter.setOnSizeListener(new PlAdapter.OnSizeChangeListener() {
            @Override
            public void onChange(boolean addOrDel) {
                String msgnum = tvMsgcount.getText().toString().trim();
                int num = 0;
                if (!TextUtils.isEmpty(msgnum))
                    num = Integer.parseInt(msgnum);

                if (addOrDel)
                    num = num + 1;
                else
                    num = num - 1;

                tvmsgcount.setText("评论(" + num + ")条");

                if (num != 0)
                    tvMsgcount.setText("" + num);
                else
                    tvMsgcount.setText("");
            }
        });
        // Leaving the input field this way cancels reply mode completely. The panel closes and
        // p_id, the text and the hint are all reset.
        edInput.setBackListener(new AddInputLinstenerEditView.BackListener() {
            @Override
            public void back(TextView textView) {
                llConCol.setVisibility(View.GONE);
                llBottomTitle.setVisibility(View.VISIBLE);
                p_id = "";
                edInput.setText("");
                edInput.setHint("");
            }
        });
        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text makes the commit button clickable and highlights it. Empty
                // text disables and greys it, so a blank post cannot be sent from this button.
                if (s.length() > 0) {
                    tvCommit.setClickable(true);
                    tvCommit.setText("发布");
                    tvCommit.setBackgroundColor(Color.parseColor("#ffc64b"));
                } else {
                    tvCommit.setClickable(false);
                    tvCommit.setText("评论");
                    tvCommit.setBackgroundColor(Color.parseColor("#f4f4f4"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放语音
                //友盟事件点击
                MobclickAgent.onEvent(MyApplication.context, "voiceDecode_playVoice");

                // Checks run in order: login first, then a loaded url, then a bound service. While
                // the service is still unbound, a tap does nothing.
                if (!CheckLoadUtil.checkIsLoad(getApplicationContext())) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                } else if (TextUtils.isEmpty(url)) {
                    ToastUtils.showToast(getApplicationContext(), "数据加载失败!");
                } else if (service != null) {
                    // An idle player is started on url, and the pause icon is shown right away.
                    // Otherwise the tap toggles between pause and resume, and the icon follows
                    // through onPaused and onStartPlay.
                    if (service.isIdle()) {
                        play.setImageResource(R.drawable.voice_pause);
                        service.playVoice(url);
                    } else
                        service.playPause();
                }

            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下一句 加速
                //友盟事件点击
                MobclickAgent.onEvent(MyApplication.context, "voiceDecode_speed");
                // Seeking forward is left to the service. Nothing happens before the service is
                // bound.
                if (service != null)
                    service.next();
            }
        });
        pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上一句
                //友盟事件点击
                MobclickAgent.onEvent(MyApplication.context, "voiceDecode_back");
                if (service != null)
                    service.pre();
            }
        });
        // BIND_AUTO_CREATE creates the service if it is not running. onDestroy both unbinds and
        // stops it.
        serviceintent = new Intent(this, VoicePlayService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                VoicePlayService.PlayBinder binder1 = (VoicePlayService.PlayBinder) binder;
                service = binder1.getService();
                // The listener and the seek bar callbacks are attached only here, so seek events
                // and player callbacks start once service is set.
                service.setListener(ColumnVoiceActivity.this);
                seek.setOnSeekBarChangeListener(ColumnVoiceActivity.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        };
        bindService(serviceintent, serviceConnection, BIND_AUTO_CREATE);

        if (savedInstanceState != null) {
            dataBean = (ColumanBean.DataBean) savedInstanceState.getSerializable("value");
            // setdata loads the web page, and onPageFinished then fetches the comments. That is
            // why this branch does not call loadcomment itself.
            setdata();
        } else {
            loadData();
            // The first page is requested right away. When setdata later loads the web page,
            // onPageFinished fetches it again from firstTime, which replaces the list.
            loadcomment(firstTime);
        }
    }

    private void initWebview() {
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records each page as it starts loading, so the JavaScript bridge checks the page
                // that is current at call time and not the first one loaded.
                pageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Every finished page load fetches the comments from the first page again, which
                // replaces whatever the adapter held.
                loadcomment(firstTime);
            }
        });
        WebSettings settings = web.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setJavaScriptEnabled(true);
        H5JsInterface h5JsInterface = new H5JsInterface() {
            @JavascriptInterface
            @Override
            public void jumpToApp2_0(String jump_type, String jump_id, String cat_id, String remarks, String this_url, String[] urls) {
                // String.valueOf turns a null pageUrl into "null". That parses to a uri with no
                // scheme, so the check below returns early before any page has started.
                Uri page = Uri.parse(String.valueOf(pageUrl));
                // Jump requests are handled only when the current page is https on the site's own
                // host. Any other page, or no page, is ignored.
                if (!"https".equals(page.getScheme()) || !"www.shop.example".equals(page.getHost())) {
                    return;
                }
                // The jump arguments are handed on unchanged. this_url and urls are not used here.
                ResponseParamsHandler.handParams(ColumnVoiceActivity.this, jump_type, cat_id, jump_id, remarks);
            }
        };
        // Page scripts reach the bridge under the name jsObj, and only methods marked
        // @JavascriptInterface are visible to them.
        web.addJavascriptInterface(h5JsInterface, "jsObj");
        web.setVerticalScrollbarOverlay(true);
    }

    /**
     * All of these views go to the onClick switch below, so each one needs a matching case there.
     */
    private void initListener() {
        ivAddGuanzhun.setOnClickListener(this);
        civHead.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llZan.setOnClickListener(this);
        rlMsg.setOnClickListener(this);
        tvWant.setOnClickListener(this);
        tvName.setOnClickListener(this);
        tvDesc.setOnClickListener(this);
        flSend.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    private void loadcomment(final int end_time) {
        String url = "http://www.shop.example/mobile/column?a=getevalu&article_id=" + article_id + "&end_time=" + end_time;
        // The flag is set before the request and cleared in both onError and onSuccess, so a
        // failure does not block paging for good.
        isLoadingComment = true;
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                isLoadingComment = false;
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                isLoadingComment = false;
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                // Only status "0" touches the list. Any other status leaves the current comments
                // unchanged.
                if ("0".equals(status)) {
                    Gson gson = new Gson();
                    CommitBean commitBean = gson.fromJson(s, CommitBean.class);
                    // A cursor equal to firstTime, which is 0, replaces the data. Any other cursor
                    // appends the page after the existing comments.
                    if (end_time == firstTime) {
                        adapter.setmData(commitBean.getData());
                    } else {
                        adapter.addData(commitBean.getData());
                    }
                }
            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha runs from 0.0 (transparent) to 1.0 (opaque). The screen uses 0.5 while the
        // delete popup is open and 1 after it closes.
        lp.alpha = bgAlpha;  //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void showPop(final String evalu_id) {

        //解决遮罩层 弹起pop时 将 要弹出pop部分和父布局遮罩层一起设置透明度 重点应显示部分为明显效果
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(
                R.layout.pop_select_comment, null);
        // The popup is created focusable and allows outside touches, so tapping outside it
        // dismisses it. Its dismiss listener then restores the window alpha.
        mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Anchored to the decor view at the bottom edge, spanning the full width.
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "http://www.shop.example/mobile/column?a=delevalu&evalu_id=" + evalu_id;
                OkGo.get(url).tag(this).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The popup is dismissed in both callbacks, so the dimmed window is
                        // restored whether the delete succeeds or fails.
                        mPopupWindow.dismiss();
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            // On success only the matching item is removed locally, with no reload
                            // of the list.
                            adapter.deleteOne(evalu_id);
                            ToastUtils.showToast(getApplicationContext(), "删除成功");
                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mPopupWindow.dismiss();
                    }
                });
            }
        });
    }


    private void dianZan(String evalu_id) {
        String url = "http://www.shop.example/mobile/column?a=articleevalulikes";

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("evalu_id", evalu_id);

        OkGo.post(url).upJson(jsonObject.toJSONString()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                }
            }
        });

    }

    /**
     * Fills the whole screen from dataBean and loads the detail page for article_id. It needs a
     * non-null dataBean, and callers make sure of that.
     */
    private void setdata() {
        web.loadUrl("https://www.shop.example/platform/wap/columnDetail/id/" + article_id);
        banner.setBannerStyle(1);
        banner.setImages(dataBean.getCarousel_img());
        //语音相关
        is_listen = dataBean.getIs_listen();
        listen_price = dataBean.getListen_price();
        // Unlocked articles play the complete url, and all others play the trial url. After a
        // purchase, loadData runs setdata again so this choice is made anew.
        if (is_listen == 1) {
            url = dataBean.getComplete_url();
        } else {
            url = dataBean.getPredete_url();
        }
        tvVersion.setText(is_listen == 1 ? "此为完整版本内容" : "此为试听版本内容");

        //详情页面相关
        String expert_id = dataBean.getExpert_id();
        // A non-empty expert_id marks the author as an expert. This flag picks the endpoints in
        // payAttention and the screen that go2Detail opens.
        isexpert = !TextUtils.isEmpty(expert_id);
        final String user_id = dataBean.getUser_id();

        // The follow button is hidden when the logged-in user wrote the article.
        if (user_id.equals(CheckLoadUtil.getid(this)))
            ivAddGuanzhun.setVisibility(View.GONE);

        id = isexpert ? expert_id : user_id;
        tvName.setText(dataBean.getUser_name());
        tvDesc.setText(dataBean.getUser_describe());
        tvMaintitle.setText(dataBean.getTitle());
        islike = dataBean.getIs_likes() == 1 ? true : false;
        likes_num = dataBean.getLike_num();
        // A count of 0 shows an empty label rather than "0". The comment badge below follows the
        // same rule.
        tv_follownum.setText(likes_num == 0 ? "" : "" + likes_num);
        ivFollow.setImageResource(islike ? R.drawable.img_liked : R.drawable.img_like);
        isAtt = dataBean.getIs_follow() == 1 ? true : false;
        ivAddGuanzhun.setImageResource(isAtt ? R.drawable.img_yi : R.drawable.img_add);
        int evalu_num = dataBean.getEvalu_num();
        tvMsgcount.setText(evalu_num == 0 ? "" : "" + evalu_num);
        tvmsgcount.setText("评论(" + evalu_num + ")条");
        ImageLoad.loadCircle(dataBean.getUser_img(), civHead, null);
        show_time.setText("" + dataBean.getShow_time());
    }

    private void loadData() {
        String url = "http://www.shop.example/mobile/column?a=getcolumn&article_id=" + article_id;
        GetRequest request = OkGo.get(url).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {

                    Gson gson = new Gson();
                    ColumanBean columanBean = gson.fromJson(s, ColumanBean.class);
                    // Only the first element of the data list is used.
                    dataBean = columanBean.getData().get(0);
                    if (dataBean != null) {
                        setdata();
                    }
                } else if ("1006".equals(status)) {
                    ToastUtils.showToast(getApplicationContext(), "该专栏已下架！");
                    if (fromInfos == 1) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("flag", 4);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // service is set only once the player service is bound.
        if (service != null) service.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unbinding alone would leave the started service running, so it is also stopped.
        unbindService(serviceConnection);
        stopService(serviceintent);
    }


    //处理从屏幕强制滑出  销毁和恢复丢失的数据
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the bean under "value", the key onCreate reads back to skip the network fetch.
        outState.putSerializable("value", dataBean);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = false;
        // While the comment panel is open, back only closes it and the key counts as handled.
        // Otherwise back falls through to the default behaviour, which finishes the screen.
        if (keyCode == event.KEYCODE_BACK && llConCol.getVisibility() == View.VISIBLE) {
            bool = true;
            llConCol.setVisibility(View.GONE);
            llBottomTitle.setVisibility(View.VISIBLE);
        } else
            bool = super.onKeyDown(keyCode, event);
        return bool;
    }

    @Override
    public void next() {
    }

    @Override
    public void pre() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onPlaying(int position) {
        // position uses the same units as the max given to onStartPlay, so the thumb and the time
        // text stay in step.
        seek.setProgress(position);
        tvCurTime.setText(TimeUtils.getVoiceTime(position));
    }

    @Override
    public void onStartPlay(int max) {
        // Sets the range the seek bar uses for onPlaying positions and for user seeks.
        seek.setMax(max);
        play.setImageResource(R.drawable.voice_pause);
        tvTotalTime.setText(TimeUtils.getVoiceTime(max));
    }

    @Override
    public void onPaused() {
        play.setImageResource(R.drawable.voice_play);

    }

    @Override
    public void onCompleted() {
        play.setImageResource(R.drawable.voice_play);
        //到达试听时长 提示解锁
        if (is_listen == 0) {
            if (!TextUtils.isEmpty(listen_price)) {
                //友盟事件点击
                MobclickAgent.onEvent(MyApplication.context, "voiceDecode_showPayView");
                showBuyPop(listen_price);
                // Stops the player while the purchase prompt is open, and cancel then rewinds it.
                service.stop();
            }
        }
    }

    private void showBuyPop(String money) {
        PopupWindow popupWindow = new PayForVoiceDialog.Builder(this).setMoney(money).setAllListener(new PayForVoiceDialog.AllListener() {
            @Override
            public void sure() {
                //1.跳转支付接口
                produceOrder();
            }

            @Override
            public void cancel() {
                //2重置页面进度
                service.seekToBegin();
                seek.setProgress(0);
                tvTotalTime.setText("00:00");
                tvCurTime.setText("00:00");
            }
        }).build();
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void produceOrder() {
        // "0.00" and "0" count as free and only show a toast. Any other price string creates an
        // order.
        if(!"0.00".equals(listen_price)&&!"0".equals(listen_price)){
            String url = "http://www.shop.example/mobile/column?a=articlelisten";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("article_id",article_id);
            // The sign is computed over the map before "sign" is added, so the sign does not cover
            // itself.
            String code=EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
            jsonObject.put("sign",code);
            OkGo.post(url).tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    JSONObject jsonObject = JSON.parseObject(s);
                    String status = jsonObject.getString("status");
                    if ("0".equals(status)) {
                        Gson gson = new Gson();
                        ZhuanLan_Order zhuanLan_order = gson.fromJson(s, ZhuanLan_Order.class);
                        Intent intent = new Intent(getApplication(), PayActivity.class);
                        intent.putExtra("Pay_sn", zhuanLan_order.getData().getPay_sn());
                        intent.putExtra("Pay_amount", zhuanLan_order.getData().getListen_price());
                        // This tag is what eventPay and onevent match to route payment results
                        // back to this screen.
                        intent.putExtra("tag", "ColumnVoiceActivity");
                        intent.putExtra("orderType", 2);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.showToast(getApplicationContext(), "服务器故障");
                }
            });
        }else {
            ToastUtils.showToast(getApplicationContext(),"FREE!");
        }

    }

    @Override
    public void onError(MediaPlayer mp, int what, int extra) {
        ToastUtils.showToast(getApplicationContext(), "播放失败！");
        play.setImageResource(R.drawable.voice_play);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        String currentVoiceUrl = service.getCurrentVoiceUrl();
        // Seeks only on user drags. setProgress calls from onPlaying report fromUser as false and
        // so do not feed back into the player.
        if (fromUser && service != null && !TextUtils.isEmpty(currentVoiceUrl))
            service.seekto(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Subscribe
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        if (StringUtils.isEquals(tag, "ColumnVoiceActivity")) {
            //1  最主要用到的  判断是否支付 2 判断 是失败还是取消了
            if (TextUtils.equals(resultStatus, "9000")) {
                //支付成功
                onPaySuccess();
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    onPayFail();
                }
            }
        }
    }

    public void onPaySuccess() {
        // Closes the payment screen if it is still open, so the user returns here.
        if (PayActivity.mPayact != null && !PayActivity.mPayact.isFinishing()) {
            PayActivity.mPayact.finish();
        }
        // Resets the player to idle, so the next play tap calls playVoice with the url that the
        // reload picks.
        service.idlePlayer();
        // Reloads the article, and setdata then chooses the complete url from the fresh is_listen.
        loadData();

        //恢复页面
        tvCurTime.setText("00:00");
        tvTotalTime.setText("00:00");
        seek.setProgress(0);
    }

    public void onPayFail() {
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, PayFailActivity.class);
        intent.putExtra("FAIL", "ZHUAN_LAN");
        startActivity(intent);
    }


    @Subscribe
    public void onevent(WeChatPayEvent event) {
        String tag = event.getTag();
        if ("ColumnVoiceActivity".equals(tag)) {
            // -2 shows a cancel toast, -1 is treated as a failure and 0 as a success. Any other
            // code is ignored.
            switch (event.getCode()) {
                case -2://取消支付
                    ToastUtils.showToast(MyApplication.context, "你取消了支付！");
                    break;
                case -1://支付错误
                    onPayFail();
                    break;
                case 0:
                    onPaySuccess();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_desc:
                //友盟事件点击
                MobclickAgent.onEvent(MyApplication.context, "voiceDecode_jumpToSpecialPage");
                //详情页面
                go2Detail();
                break;
            case R.id.ll_zan:
                //点赞
                if (CheckLoadUtil.checkIsLoad(getApplicationContext())) {
                    // An article already liked only shows a toast, so go2Follow never sends a
                    // second like.
                    if (!islike)
                        go2Follow();
                    else
                        ToastUtils.showToast(getApplicationContext(), "你已赞过！");
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_want:
                //友盟事件点击
                MobclickAgent.onEvent(MyApplication.context, "voiceDecode_joinLecturerTeam");
                //我要开课
                if (CheckLoadUtil.checkIsLoad(getApplicationContext())) {
                    Intent intent = new Intent(MyApplication.context, LecturerActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.civ_head:
            case R.id.tv_name:
                //友盟事件点击
                MobclickAgent.onEvent(MyApplication.context, "voiceDecode_jumpToSpecialPage");
                //跳去他的主页
                go2Detail();
                break;
            case R.id.iv_add_guanzhun:
                //关注
                //友盟事件点击
                MobclickAgent.onEvent(MyApplication.context, "voiceDecode_attent");
                // The follow request needs a login. id is filled by setdata, so the tap has no
                // effect on the server until data has loaded.
                if (CheckLoadUtil.checkIsLoad(getApplicationContext()))
                    payAttention(id);
                else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.fl_send:
                // Opens the input panel without touching p_id or the hint.
                showInput();
                break;
            case R.id.rl_msg:
                //评论
                //友盟事件点击
                MobclickAgent.onEvent(MyApplication.context, "voiceDecode_comment");
                showInput();
                break;
            case R.id.ll_share:
                //分享
                //友盟事件点击
                MobclickAgent.onEvent(MyApplication.context, "voiceDecode_share");
                go2Share();
                break;
            case R.id.tv_commit:
                //提交
                if (CheckLoadUtil.checkIsLoad(getApplicationContext())) {
                    String trim = edInput.getText().toString().trim();
                    // Taps that come too close together are dropped, so one tap cannot post the
                    // comment twice.
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        if (TextUtils.isEmpty(trim)) {
                            ToastUtils.showToast(getApplicationContext(), "输入内容不能为空！");
                            // Clears text made only of whitespace, and the text watcher then
                            // disables the button again.
                            edInput.setText("");
                        } else {
                            // An empty article_id means the screen never got its data, so no post
                            // is sent.
                            if (!TextUtils.isEmpty(article_id)) {
                                publishCommit(trim);
                            } else {
                                ToastUtils.showToast(getApplicationContext(), "联网失败！");
                            }
                        }
                    }
                } else {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Opens the comment panel and the keyboard. p_id is left as it is, so any reply target that is
     * already set stays in place.
     */
    private void showInput() {
        llConCol.setVisibility(View.VISIBLE);
        llBottomTitle.setVisibility(View.GONE);
        edInput.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edInput, 0);
    }

    private void publishCommit(String content) {
        String url = "http://www.shop.example/mobile/column?a=articleevalu";

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("desc", content);
        jsonObject.put("article_id", article_id);
        // Uses the reply target set by the adapter's reply listener. With none set, 0 is sent,
        // which posts a top-level comment.
        if (!TextUtils.isEmpty(p_id)) {
            jsonObject.put("p_id", p_id);
        } else {
            jsonObject.put("p_id", 0);
        }
        OkGo.post(url).tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The panel, reply target and text are reset before the status is read, so they
                // clear even when the server rejects the post.
                llConCol.setVisibility(View.GONE);
                llBottomTitle.setVisibility(View.VISIBLE);
                p_id = "";
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                edInput.setText("");
                p_id = "";
                edInput.setHint("");
                if ("0".equals(status)) {
                    // Instead of reloading the list, only the top entry of a fresh first page is
                    // inserted.
                    loadFirstComment();
                    ToastUtils.showToast(getApplicationContext(), "发表成功");
                    Gson gson = new Gson();
                    CommentBack commmentBack = gson.fromJson(s, CommentBack.class);
                    String is_contact = commmentBack.getData().getIs_contact();
                    // When the server returns is_contact "1", a prompt to call customer service
                    // follows the post.
                    if ("1".equals(is_contact)) {
                        showCallPop();
                    }
                } else {
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }
                // The keyboard is hidden after either outcome, and onError hides it too.
                inputMethodManager.hideSoftInputFromWindow(edInput.getWindowToken(), 0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(getApplication(), "网络请求错误！");
                inputMethodManager.hideSoftInputFromWindow(edInput.getWindowToken(), 0);
                llConCol.setVisibility(View.GONE);
                llBottomTitle.setVisibility(View.VISIBLE);
                p_id = "";
                edInput.setText("");
            }
        });
    }

    private void loadFirstComment() {
        String url = "http://www.shop.example/mobile/column?a=getevalu&article_id=" + article_id + "&end_time=" + 0;
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    Gson gson = new Gson();
                    CommitBean commitBean = gson.fromJson(s, CommitBean.class);
                    // Element 0 of the first page is inserted at the top of the adapter, and the
                    // rest of that page is ignored.
                    CommitBean.DataBean dataBean = commitBean.getData().get(0);
                    adapter.addFirst(dataBean);
                }
            }
        });
    }

    private void showCallPop() {
        // Only the confirm button does anything: it starts the dial intent. Cancel just closes the
        // prompt.
        PopupWindow callPop = new CommonDialog.Builder(this).setTitle("藏品汇猜测你要联系客服").setCancelText("取消").setSureText("联系客服").setSureTextColor(Color.BLUE).setCancelTextColor(Color.BLUE).setAllListener(new CommonDialog.AllListener() {
            @Override
            public void sure() {
                call();
            }

            @Override
            public void cancel() {
            }
        }).build();
        callPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void call() {
        Intent intent = new Intent();
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        intent.setAction("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

    private void payAttention(String id) {
        String url;
        // Four endpoints are possible, chosen by the author type and the current follow state. An
        // expert uses the appraisal collect or cancel endpoint, and any other author uses the
        // person endpoint. id is appended as the only parameter.
        if (isexpert) {
            if (isAtt) {
                url = "http://www.shop.example/mobile/appraisal?a=canclecollect&expert_id=";
            } else {
                url = "http://www.shop.example/mobile/appraisal?a=expertcollect&expert_id=";
            }
        } else {
            if (isAtt) {
                url = "http://www.shop.example/mobile/person?a=canclecollect&user_id=";
            } else {
                url = "http://www.shop.example/mobile/person?a=usercollect&user_id=";
            }
        }
        OkGo.get(url + id).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    // The local state flips only on status "0", and the icon and toast follow the
                    // new value.
                    isAtt = !isAtt;
                    if (isAtt) {
                        ivAddGuanzhun.setImageResource(R.drawable.img_yi);
                        ToastUtils.showToast(getApplicationContext(), "关注成功");
                    } else {
                        ivAddGuanzhun.setImageResource(R.drawable.img_add);
                        ToastUtils.showToast(getApplicationContext(), "已取消");
                    }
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
     * Posts a like for the article. On success it marks the article liked and shows likes_num plus
     * one, so a count of 7 displays as 8.
     */
    private void go2Follow() {

        String url = "http://www.shop.example/mobile/column?a=articlelikes";

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("article_id", article_id);

        OkGo.post(url).upJson(jsonObject.toJSONString()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    ivFollow.setImageResource(R.drawable.img_liked);
                    islike = true;
                    int i = likes_num + 1;
                    tv_follownum.setText("" + i);
                    ToastUtils.showLongToast(getApplicationContext(), "点赞成功");
                } else {
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }
            }
        });
    }

    private void go2Detail() {
        if (dataBean == null) {
            return;
        }
        String getid = CheckLoadUtil.getid(getApplicationContext());
        final String user_id = dataBean.getUser_id();
        // Nothing opens when the logged-in user is the author. Otherwise an expert author opens
        // the expert screen with JIAN_TYPE 1, and any other author opens the user profile.
        if (!getid.equals(user_id)) {
            Intent intent;
            if (isexpert) {
                intent = new Intent(getApplicationContext(), NewExpertDelActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("JIAN_TYPE", 1);
            } else {
                intent = new Intent(getApplicationContext(), GeRenzhuyeActivity.class);
                intent.putExtra("user_id", id);
            }
            startActivity(intent);
        }
    }

    private void go2Share() {
        // Sharing needs the loaded bean for the title and thumbnail, so taps before the data
        // arrives do nothing.
        if (dataBean != null) {
            UMShareListener umShareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    // Runs only when the share finishes; cancel and error each just show their own
                    // toast.
                    ShareInterUtils.intershare();
                    Log.d("plat", "platform" + platform);
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    Toast.makeText(ColumnVoiceActivity.this.getApplication(), " 分享失败啦", Toast.LENGTH_SHORT).show();
                    if (t != null) {
                        Log.d("throw", "throw:" + t.getMessage());
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    Toast.makeText(ColumnVoiceActivity.this.getApplication(), " 分享取消了", Toast.LENGTH_SHORT).show();
                }
            };
            UMWeb web2 = new UMWeb("http://www.shop.example/platform/wap/shareColumn/id/" + article_id);
            web2.setTitle(dataBean.getTitle());//标题
            // The thumbnail is the first carousel image.
            web2.setThumb(new UMImage(getApplicationContext(), dataBean.getCarousel_img().get(0)));  //缩略图
            web2.setDescription("藏品汇－文鉴及艺术品交易平台");//描述
            new ShareAction(this)
                    .withMedia(web2)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener)
                    .open();
        }
    }
}
