/*
 * Shows one column article. The article id from the launching intent drives a request for the
 * column's details, whose result fills the header and the like and follow state and then loads the
 * article page into a WebView. When that page finishes, the newest comments are fetched, and
 * scrolling the outer NestedScrollView to its bottom appends older pages, guarded by a loading
 * flag. A bottom bar swaps to an input panel for new comments or replies, with p_id holding the
 * reply target between the tap and the post. Every request is tagged with the activity, so
 * onDestroy cancels any still pending.
 */
package cn.teltevik.taoguqu.columna;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.AddInputLinstenerEditView;
import cn.teltevik.taoguqu.base.OnItemFun2;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.columna.adapter.PlAdapter;
import cn.teltevik.taoguqu.columna.bean.ColumanBean;
import cn.teltevik.taoguqu.columna.bean.CommentBack;
import cn.teltevik.taoguqu.columna.bean.CommitBean;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.views.CommonDialog;
import cn.teltevik.taoguqu.shouye.H5JsInterface;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.ResponseParamsHandler;
import cn.teltevik.taoguqu.utils.ShareInterUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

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

import okhttp3.Call;
import okhttp3.Response;

/**
 * One onClick switch serves all ten views registered in initClickListener; the toolbar's back
 * arrow has its own listener.
 */
public class ColumnaTVActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar                    toolbar;
    @Bind(R.id.tv_maintitle)
    TextView                   tvMaintitle;
    @Bind(R.id.civ_head)
    ImageView                  civHead;
    @Bind(R.id.tv_name)
    TextView                   tvName;
    @Bind(R.id.tv_desc)
    TextView                   tvDesc;
    @Bind(R.id.iv_add_guanzhun)
    ImageView                  ivAddGuanzhun;
    @Bind(R.id.rv_head)
    RelativeLayout             rvHead;
    @Bind(R.id.web)
    WebView                    web;
    @Bind(R.id.ll_share)
    FrameLayout                llShare;
    @Bind(R.id.ll_zan)
    RelativeLayout             llZan;
    @Bind(R.id.rl_msg)
    RelativeLayout             rlMsg;
    @Bind(R.id.tv_want)
    TextView                   tvWant;
    @Bind(R.id.tv_timedown)
    TextView                   tvTimedown;
    @Bind(R.id.rl_timedown)
    RelativeLayout             rlTimedown;
    @Bind(R.id.tv_imgtitle)
    TextView                   tvImgtitle;
    @Bind(R.id.tv_type)
    TextView tvType; @Bind(R.id.tv_msgcount)
    TextView                   tvMsgcount;
    @Bind(R.id.iv_meg)
    ImageView ivMeg;
    @Bind(R.id.iv_follow)
    ImageView ivFollow;
    @Bind(R.id.toolbar_title)
    TextView  toolbarTitle;
    @Bind(R.id.iv_img)
    ImageView               iv_img;
    @Bind(R.id.show_time)
    TextView                show_time;
    @Bind(R.id.tv_follownum)
    TextView                tv_follownum;
    @Bind(R.id.ll_img)
    RelativeLayout          llImg;
    @Bind(R.id.recy)
    RecyclerView            recy;
    @Bind(R.id.nest)
    NestedScrollView        nest;
    @Bind(R.id.fl_send)
    FrameLayout             flSend;
    @Bind(R.id.ll_bottom_title)
    LinearLayout            llBottomTitle;
    @Bind(R.id.ed_input)
    AddInputLinstenerEditView edInput;
    @Bind(R.id.tv_commit)
    TextView                  tvCommit;
    @Bind(R.id.ll_con_col)
    RelativeLayout            llConCol;
    /**
     * Comment list adapter; the scroll listener, the page-finished callback and the comment
     * requests all read from or write into it.
     */
    private PlAdapter                   adapter;
    @Bind(R.id.tvmsgcount)
    TextView                            tvmsgcount;
    /**
     * Sentinel end_time for the newest page of comments. A load whose end_time equals it replaces
     * the list, and any other value appends to it.
     */
    private int                         firstTime          = 0;
    /**
     * Fetched once in onCreate and used to show the keyboard for replies and to hide it after a
     * post.
     */
    private InputMethodManager          inputMethodManager;
    /**
     * Whether the current user has liked the article; it comes from setdata and turns true after a
     * successful like.
     */
    private boolean islike;
    /**
     * Set before each paged comment request and cleared on success or error, so the scroll
     * listener starts no second request while one is pending.
     */
    private boolean isLoadingComment;
    private boolean      isexpert;
    /**
     * Profile id used for following and for opening the author's profile: the expert id when the
     * column has one, otherwise the author's user id. It is set in setdata.
     */
    private String       id;
    /**
     * Like count from the server; go2Follow shows this value plus one after a successful like.
     */
    private int          likes_num;
    /**
     * Id of the comment being replied to. Empty or null means a new top-level comment, which
     * publishCommit sends as p_id 0.
     */
    private String       p_id;
    /**
     * Whether the current user follows the author. It picks the follow or cancel endpoint in
     * payAttention and flips only after the server answers status 0.
     */
    private boolean                     isAtt;
    /**
     * Delete menu for one of the user's own comments; the request callbacks dismiss it after the
     * delete finishes.
     */
    private PopupWindow                 mPopupWindow;
    /**
     * 头条主键id
     **/
    private String article_id;
    /**
     * Column details from loadData. Share and profile navigation return early while it is still
     * null.
     */
    private ColumanBean.DataBean dataBean;
    /**
     * Intent extra read in onCreate, -1 when absent. The value 1 makes a withdrawn column reopen
     * MainActivity before this screen finishes.
     */
    private int fromInfos;
    /**
     * Written on the UI thread by onPageStarted and read by the JavaScript bridge, which the
     * WebView calls on a different thread; volatile lets the bridge see the latest value.
     */
    private volatile String pageUrl;//当前主页面地址，桥接口只对本站https页面生效

    /**
     * Order matters here. The layout is set before ButterKnife.bind, binding runs before the init
     * methods because each uses bound fields, and article_id is read before loadData, whose URL
     * includes it. The adapter exists before any page can finish loading, since onPageFinished
     * feeds comments into it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        // Lays the content out under the status bar and asks for dark status-bar icons to suit a
        // light header.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_cllumnatv);
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        article_id = getIntent().getStringExtra("article_id");
        fromInfos = getIntent().getIntExtra("fromInfos",-1);
        initTitle();
        initView();
        initRecyAdapter();
        initWebview();
        initClickListener();
        loadData();
    }

    /**
     * 初始化titlebar
     */
    private void initTitle() {
        // The empty title leaves the action bar blank; the visible heading is the separate
        // toolbarTitle text set in setdata.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    private void initView() {
        // The navigation arrow simply finishes the activity; the hardware back key is handled
        // separately in onKeyDown.
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //监听滑动
        nest.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //判断是否滑到底部
                if (!isLoadingComment && scrollY == ((v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()))) {
                    // Passes the adapter's last time as end_time; a value other than firstTime
                    // makes loadcomment append instead of replace.
                    loadcomment(adapter.getLastTime());
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The RecyclerView sits inside the NestedScrollView, so it measures its full content and
        // leaves scrolling to the outer view; the bottom check above depends on this.
        manager.setAutoMeasureEnabled(true);
        recy.setLayoutManager(manager);
        recy.setNestedScrollingEnabled(false);
        initEditview();
    }

    /**
     * 评论列表
     */
    private void initRecyAdapter() {
        adapter = new PlAdapter(getApplication());
        recy.setAdapter(adapter);
        // Reply callback carrying a comment id and its author's name. A logged-in user gets the
        // input panel with the keyboard open and p_id set, so the next post becomes a reply;
        // anyone else is sent to login.
        adapter.setListener(new OnItemFun2<String, String>() {
            @Override
            public void click(String id, String name) {
                if (CheckLoadUtil.checkIsLoad((getApplicationContext()))) {
                    llConCol.setVisibility(View.VISIBLE);
                    llBottomTitle.setVisibility(View.GONE);
                    p_id = id;
                    // The hint names the person being replied to, and the cursor is placed at the
                    // start of the field.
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
        // A tap on an item opens the delete menu only when the comment's vip_id equals the current
        // user's id; the window is dimmed until the menu closes.
        adapter.setItemListener(new OnItemListener<CommitBean.DataBean>() {
            @Override
            public void onclick(CommitBean.DataBean data) {
                String vip_id = data.getVip_id();
                String getid = CheckLoadUtil.getid(getApplication());
                //判断是否是本人
                if (vip_id.equals(getid)) {
                    backgroundAlpha(0.5f);
                    showPop(data.getEvalu_id());
                }
            }
        });

        //点赞
        adapter.setZanListener(new OnItemFun2<String, Integer>() {
            @Override
            public void click(String evalu_id, Integer like) {
                if (CheckLoadUtil.checkIsLoad((getApplicationContext()))) {
                    if (like == 1) {
                        ToastUtils.showToast(getApplication(), "赞过了要坚定立场哦~");
                    } else {
                        dianZan(evalu_id);
                    }
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Keeps both count views in step with adds and deletes by reading the current total back
        // from tvMsgcount, where empty text counts as 0. Example: text "5" with b true gives 6 in
        // both views; text "1" with b false gives 0, so the label shows 0 and the badge is
        // cleared.
        adapter.setOnSizeListener(new PlAdapter.OnSizeChangeListener() {
            @Override
            public void onChange(boolean b) {
                String msgnum = tvMsgcount.getText().toString().trim();
                int num = 0;
                if (!TextUtils.isEmpty(msgnum)) {
                    num = Integer.parseInt(msgnum);
                }
                if (b) {
                    num++;
                } else {
                    num--;
                }
                tvmsgcount.setText("评论(" + num + ")条");
                if (num != 0) {
                    tvMsgcount.setText(num + "");
                } else {
                    tvMsgcount.setText("");
                }
            }
        });
    }

    private void initWebview() {
        // Records the URL of each page as it starts, for the bridge check, and starts a comment
        // load each time a page finishes.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Uses firstTime, so the list is replaced rather than extended even if a page
                // finishes more than once.
                loadcomment(firstTime);
            }
        });

        WebSettings settings = web.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // JavaScript must be on for the page's scripts to reach the jsObj bridge registered below.
        settings.setJavaScriptEnabled(true);
        H5JsInterface h5JsInterface = new H5JsInterface() {

            @JavascriptInterface
            @Override
            public void jumpToApp2_0(String open_type, String open_id, String cat_id, String remark, String redirect_url, String[] strings) {
                // String.valueOf turns a null pageUrl into the text "null", which has no scheme,
                // so calls made before any page has started are dropped. Only an https page on the
                // site's own host gets through to ResponseParamsHandler.
                Uri page = Uri.parse(String.valueOf(pageUrl));
                if (!"https".equals(page.getScheme()) || !"www.antique-market.example".equals(page.getHost())) {
                    return;
                }
                // Argument order differs from the method's own: cat_id is passed before open_id,
                // and redirect_url and strings are not forwarded.
                ResponseParamsHandler.handParams(ColumnaTVActivity.this,open_type,cat_id,open_id,remark);
            }
        };
        web.addJavascriptInterface(h5JsInterface, "jsObj");
        web.setVerticalScrollbarOverlay(true);
    }

    private void initClickListener() {
        ivAddGuanzhun.setOnClickListener(this);
        civHead.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llZan.setOnClickListener(this);
        rlMsg.setOnClickListener(this);
        tvWant.setOnClickListener(this);
        tvDesc.setOnClickListener(this);
        tvName.setOnClickListener(this);
        flSend.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    /**
     * Fetches the column details. Status 0 fills the screen from the first data entry, 1006 marks
     * a withdrawn column and closes the screen, and any other status shows the server's error
     * text.
     */
    private void loadData() {
        OkGo.get("http://www.antique-market.example/mobile/column?a=getcolumn&article_id=" + article_id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            ColumanBean columanBean = new Gson().fromJson(s, ColumanBean.class);
                            // Only the first element is used; setdata then starts the web page
                            // load, which in turn starts the comment load.
                            dataBean = columanBean.getData().get(0);
                            setdata();
                        } else if ("1006".equals(status)) {
                            ToastUtils.showToast(getApplication(), "该专栏已下架!");
                            // A fromInfos value of 1 opens MainActivity with flag 4 before this
                            // screen closes; other values just finish.
                            if(fromInfos == 1) {
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.putExtra("flag", 4);
                                startActivity(intent);
                            }
                           finish();
                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network failure leaves the screen without details, so share and
                        // profile taps keep returning early.
                        ToastUtils.showToast(getApplication(), "网络错误!");
                    }
                });
    }

    /**
     * end_time selects the page: firstTime asks for the newest comments, and any other value
     * continues from that point. The flag is cleared in both callbacks, so paging can resume after
     * a failure.
     */
    private void loadcomment(final int end_time) {
        isLoadingComment = true;
        OkGo.get("http://www.antique-market.example/mobile/column?a=getevalu&article_id=" + article_id + "&end_time=" + end_time)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        isLoadingComment = false;
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        isLoadingComment = false;
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            CommitBean commitBean = new Gson().fromJson(s, CommitBean.class);
                            // Equal to firstTime means a refresh that replaces the adapter data;
                            // otherwise the page is added after the existing items.
                            if (end_time == firstTime) {
                                //刷新
                                adapter.setmData(commitBean.getData());
                            } else {
                                //加载评论
                                adapter.addData(commitBean.getData());
                            }
                        }
                    }
                });
    }

    private void initEditview() {
        // When the input reports back, the panel closes and the reply state is reset, so a later
        // post is not sent as a reply.
        edInput.setBackListener(new AddInputLinstenerEditView.BackListener() {
            @Override
            public void back(TextView tv) {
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
                // Switches the commit button between an active publish look and an inactive
                // comment look, depending on whether any text is present.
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
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window; showPop is preceded by a call with 0.5,
        // and the popup's dismiss listener restores 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Builds a bottom popup with cancel and delete actions for one of the current user's own
     * comments.
     */
    private void showPop(final String evalu_id) {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_select_comment, null);
        // Focusable, with a transparent background and outside touch enabled, so tapping outside
        // or pressing back dismisses it and the dismiss listener restores the window alpha.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
                // The popup is dismissed whether this request succeeds or fails, and the comment
                // leaves the list only on status 0.
                OkGo.get("http://www.antique-market.example/mobile/column?a=delevalu&evalu_id=" + evalu_id)
                        .tag(ColumnaTVActivity.this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                mPopupWindow.dismiss();
                                JSONObject jsonObject = JSON.parseObject(s);
                                String status = jsonObject.getString("status");
                                if ("0".equals(status)) {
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

    /**
     * 点赞
     *
     * @param evalu_id
     */
    private void dianZan(String evalu_id) {
        // Posts a JSON body holding the comment id; the response status is read, but no view is
        // changed here.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("evalu_id", evalu_id);
        OkGo.<String>post("http://www.antique-market.example/mobile/column?a=articleevalulikes")
                .upJson(jsonObject.toJSONString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                        }
                    }
                });
    }

    /**
     * Fills the header from dataBean, works out whether the author is an expert, and starts
     * loading the article page. cat_id then picks the layout: 2 shows the author header and the
     * want link, 3 shows the header and the online-time row, and 4 hides all three. Any other
     * value leaves their visibility as the layout set it.
     */
    private void setdata() {
        if (dataBean != null) {
            String expert_id = dataBean.getExpert_id();
            // An empty expert id means an ordinary user; this choice decides the profile screen
            // and the follow endpoints.
            isexpert = !TextUtils.isEmpty(expert_id);
            String user_id = dataBean.getUser_id();
            //如果是自己的专栏----不让自己关注自己
            if (user_id.equals(CheckLoadUtil.getid(this))) {
                ivAddGuanzhun.setVisibility(View.GONE);
            }

            if (isexpert) {
                id = expert_id;
            } else {
                id = user_id;
            }
            tvDesc.setText(dataBean.getUser_describe());
            tvMaintitle.setText(dataBean.getTitle());
            tvImgtitle.setText(dataBean.getTitle());
            //点赞情况
            islike = dataBean.getIs_likes() == 1;
            likes_num = dataBean.getLike_num();
            // A count of 0 is shown as blank rather than as 0.
            tv_follownum.setText(likes_num == 0 ? "" : likes_num + "");
            ivFollow.setImageResource(islike ? R.drawable.img_liked : R.drawable.img_like);
            //是否关注
            int is_follow = dataBean.getIs_follow();
            // isAtt is taken from the same is_follow flag that picks the icon, so the icon and
            // payAttention's endpoint choice agree.
            isAtt = is_follow == 1;
            ivAddGuanzhun.setImageResource(is_follow == 1 ? R.drawable.img_yi : R.drawable.img_add);
            ImageLoad.loadPic(dataBean.getBack_img(), iv_img);
            int evalu_num = dataBean.getEvalu_num();
            // The badge is blank at zero, while the label always shows the number, for example a
            // count of 0 still reads as 0 in tvmsgcount.
            tvMsgcount.setText(evalu_num == 0 ? "" : evalu_num + "");
            tvmsgcount.setText("评论(" + evalu_num + ")条");
            show_time.setText(dataBean.getShow_time() + "");
            // Loading the page here, after the details arrive, is what eventually triggers the
            // first comment load in onPageFinished.
            web.loadUrl("https://www.antique-market.example/platform/wap/columnDetail/id/" + article_id);
            String cat_id = dataBean.getCat_id();
            switch (cat_id) {
                case "2":
                    goneAll();
                    toolbarTitle.setText("图文精粹");
                    rvHead.setVisibility(View.VISIBLE);
                    tvWant.setVisibility(View.VISIBLE);
                    tvName.setText(dataBean.getUser_name());
                    tvDesc.setText(dataBean.getUser_describe());
                    isAtt = dataBean.getIs_follow() == 1;
                    // 是否关注
                    ivAddGuanzhun.setImageResource(isAtt ? R.drawable.img_yi : R.drawable.img_add);
                    ImageLoad.loadCircle(dataBean.getUser_img(), civHead, null);
                    tvType.setText("图文精粹");
                    break;
                case "3":
                    goneAll();
                    toolbarTitle.setText("专栏预告");
                    rvHead.setVisibility(View.VISIBLE);
                    rlTimedown.setVisibility(View.VISIBLE);
                    tvName.setText(dataBean.getUser_name());
                    tvDesc.setText(dataBean.getUser_describe());
                    ImageLoad.loadCircle(dataBean.getUser_img(), civHead, null);
                    tvTimedown.setText(dataBean.getOnline_time());
                    tvType.setText("专栏预告");
                    break;
                case "4":
                    goneAll();
                    toolbarTitle.setText("平台公告");
                    tvType.setText("平台公告");
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Actions that change data (article like, want, follow, commit) first check login and
        // otherwise open LoginActivity. Profile taps, share and opening the input panel skip that
        // check.
        switch (v.getId()) {
            //点击简介
            case R.id.tv_desc:
                go2Detail();
                break;

            //点赞
            case R.id.ll_zan:
                if (CheckLoadUtil.checkIsLoad((getApplicationContext()))) {
                    // islike comes from the server in setdata and turns true after a successful
                    // like, so a second tap only shows a toast.
                    if (!islike) {
                        go2Follow();
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "你已赞过！");
                    }
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_want:
                if (CheckLoadUtil.checkIsLoad((getApplicationContext()))) {
                    Intent intent = new Intent(MyApplication.context, LecturerActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            //点击详情
            case R.id.civ_head:
                go2Detail();
                break;

            //点击详情
            case R.id.tv_name:
                go2Detail();
                break;
//加关注
            case R.id.iv_add_guanzhun:
                if (CheckLoadUtil.checkIsLoad((getApplicationContext()))) {
                    // id was set in setdata to the expert id or user id, matching the endpoint
                    // payAttention picks.
                    payAttention(id);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            // Both the bottom bar and the message icon open the same input panel.
            case R.id.fl_send:
                //展开
                showInput();

                break;
            case R.id.rl_msg:
                //展开
                showInput();
                break;
            //分享
            case R.id.ll_share:
                go2Share();
                break;
            case R.id.tv_commit:
                if (CheckLoadUtil.checkIsLoad((getApplicationContext()))) {
                    String trim = edInput.getText().toString().trim();
                    // Rapid repeat taps are ignored. Empty or whitespace-only text is rejected and
                    // the field cleared, and a missing article_id stops the post.
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        if (TextUtils.isEmpty(trim)) {
                            ToastUtils.showToast(getApplicationContext(), "输入内容不能为空！");
                            edInput.setText("");
                            return;
                        }
                        if (TextUtils.isEmpty(article_id)) {
                            ToastUtils.showToast(getApplicationContext(), "联网失败！");
                            return;
                        }
                        publishCommit(trim);
                    }
                } else {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * 全部隐藏
     */
    private void goneAll() {
        // Resets the three category-dependent sections, so each case in setdata only turns on what
        // it needs.
        rlTimedown.setVisibility(View.GONE);
        rvHead.setVisibility(View.GONE);
        tvWant.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels every pending request tagged with this activity before unbind nulls the views
        // their callbacks would touch.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open input panel and consumes the key; only when the panel is
        // closed does the activity handle back normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((llConCol.getVisibility() == View.VISIBLE)) {
                llConCol.setVisibility(View.GONE);
                llBottomTitle.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 展开
     */
    private void showInput() {
        // Opens the panel and keyboard, leaving p_id as it is.
        llConCol.setVisibility(View.VISIBLE);
        llBottomTitle.setVisibility(View.GONE);
        edInput.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edInput, 0);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Analytics session tracking: onPause and onResume report to MobclickAgent in pairs.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    /**
     * 发布评论
     *
     * @param trim
     */
    private void publishCommit(String trim) {
        // The body carries the trimmed text, article_id and p_id, sending 0 when there is no reply
        // target. On success the panel closes, the reply state resets, the newest comment is put
        // at the top, and is_contact "1" opens the customer-service prompt. On error the panel
        // also closes and the text is dropped; the keyboard is hidden in both cases.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("desc", trim);
        jsonObject.put("article_id", article_id);
        if (!TextUtils.isEmpty(p_id)) {
            jsonObject.put("p_id", p_id);
        } else {
            jsonObject.put("p_id", 0);
        }

        OkGo.<String>post("http://www.antique-market.example/mobile/column?a=articleevalu")
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        llConCol.setVisibility(View.GONE);
                        llBottomTitle.setVisibility(View.VISIBLE);
                        p_id = "";
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        edInput.setText("");
                        p_id = "";
                        edInput.setHint("");
                        if ("0".equals(status)) {
                            loadFirstComment();
                            ToastUtils.showToast(getApplicationContext(), "发表成功");
                            // The response is parsed a second time into CommentBack only to read
                            // is_contact.
                            CommentBack commentBack = new Gson().fromJson(s, CommentBack.class);
                            String is_contact = commentBack.getData().getIs_contact();
                            if ("1".equals(is_contact)) {
                                //提示联系客服
                                showCallPop();
                            }
                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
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

    /**
     * 发布评论成功之后加载一条评论
     */
    private void loadFirstComment() {
        // Requests the newest page with end_time firstTime and inserts only that page's first
        // entry at the top, so the list gains it without being reloaded.
        OkGo.get("http://www.antique-market.example/mobile/column?a=getevalu&article_id=" + article_id + "&end_time=" + firstTime)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            CommitBean commitBean = new Gson().fromJson(s, CommitBean.class);
                            CommitBean.DataBean dataBean = commitBean.getData().get(0);
                            adapter.addFirst(dataBean);
                        }
                    }
                });
    }

    /**
     * 关注
     *
     * @param id
     */
    private void payAttention(String id) {
        // Chooses one of four endpoints from isexpert and isAtt (expert or user, follow or cancel)
        // and appends the id. Example: for an ordinary author already followed, isAtt is true, so
        // the person cancel endpoint is used, and status 0 flips isAtt to false and shows the add
        // icon.
        String url = "";
        if (isexpert) {
            if (isAtt) {
                //取消关注
                url = "http://www.antique-market.example/mobile/appraisal?a=canclecollect&expert_id=";
            } else {
                url = "http://www.antique-market.example/mobile/appraisal?a=expertcollect&expert_id=";
            }
        } else {
            if (isAtt) {
                url = "http://www.antique-market.example/mobile/person?a=canclecollect&user_id=";
            } else {
                url = "http://www.antique-market.example/mobile/person?a=usercollect&user_id=";
            }
        }

        OkGo.get(url + id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            isAtt = !isAtt;
                            if (isAtt) {
                                ivAddGuanzhun.setImageResource(R.drawable.img_yi);
                                ToastUtils.showToast(getApplicationContext(), "关注成功");
                            } else {
                                ivAddGuanzhun.setImageResource(R.drawable.img_add);
                                ToastUtils.showToast(getApplicationContext(), "已取消");
                            }
                        } else {
                            //操作失败，显示错误信息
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
     * 专栏点赞
     */
    private void go2Follow() {
        // Posts a like for the whole article. On status 0 the icon and count change locally: with
        // likes_num 7 the view shows 8, while likes_num itself keeps 7.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("article_id", article_id);
        OkGo.<String>post("http://www.antique-market.example/mobile/column?a=articlelikes")
                .upJson(jsonObject.toJSONString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            ivFollow.setImageResource(R.drawable.img_liked);
                            //本地更新点赞数
                            int num = likes_num + 1;
                            tv_follownum.setText(num + "");
                            islike = true;
                            ToastUtils.showLongToast(getApplicationContext(), "点赞成功");
                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }
                });


    }

    /**
     * 分享
     */
    private void go2Share() {
        // Returns until the column details have loaded, since the title, subtitle and thumbnail
        // all come from dataBean.
        if (dataBean == null) {
            return;
        }
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ShareInterUtils.intershare();
                Log.d("plat", "platform" + platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(getApplication(), " 分享失败啦", Toast
                        .LENGTH_SHORT).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(getApplication(), " 分享取消了", Toast
                        .LENGTH_SHORT).show();
            }
        };
        // The shared link is built from article_id; an empty subtitle falls back to a fixed
        // description.
        UMWeb web = new UMWeb("http://www.antique-market.example/platform/wap/shareColumn/id/" + article_id);
        web.setTitle(dataBean.getTitle());//标题

        if (TextUtils.isEmpty(dataBean.getSubtitle())) {
            web.setDescription("珍藏馆－文鉴及艺术品交易平台");
        } else {
            web.setDescription("" + dataBean.getSubtitle());
        }
        web.setThumb(new UMImage(getApplicationContext(), dataBean.getBack_img()));
        // Opens the share board limited to five platforms. A completed share calls
        // ShareInterUtils.intershare, while an error or cancel only shows a toast.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(umShareListener).open();
    }

    /**
     * 去往个人详情
     * 两种
     */
    private void go2Detail() {
        // Does nothing before the details load or when the author is the current user. Otherwise
        // an expert opens NewExpertDelActivity with id and JIAN_TYPE 1, and an ordinary user opens
        // GeRenzhuyeActivity with user_id.
        if (dataBean == null) {
            return;
        }
        if (!CheckLoadUtil.getid(getApplicationContext()).equals(dataBean.getUser_id())) {
            Intent intent;
            if (isexpert) {
                intent = new Intent(getApplicationContext(), NewExpertDelActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("JIAN_TYPE", 1);
                //去讲师
            } else {
                intent = new Intent(getApplicationContext(), GeRenzhuyeActivity.class);
                intent.putExtra("user_id", id);
                //去用户
            }

            startActivity(intent);
        }


    }

    /**
     * 提示弹窗
     */
    private void showCallPop() {
        // Centered dialog shown after a comment response with is_contact "1"; confirming runs
        // call(), and cancelling does nothing.
        PopupWindow dialog = new CommonDialog.Builder(this)
                .setTitle("珍藏馆猜测你要联系客服")
                .setCancelText("取消")
                .setSureText("联系客服")
                .setSureTextColor(Color.BLUE)
                .setCancelTextColor(Color.BLUE)
                .setAllListener(new CommonDialog.AllListener() {
                    @Override
                    public void sure() {
                        call();
                    }

                    @Override
                    public void cancel() {

                    }
                }).build();
        dialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * 打电话
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 666;

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call, so it
     * needs no call permission.
     */
    private void call() {
//        1 准备意图
//                2.设置动作
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);

//                3.传入数据
        intent.setData(Uri.parse("tel:4000000000"));
//                4.开启意图
        startActivity(intent);

    }

}
