/*
 * Shows one article: header data from a detail request, the body in a WebView, and a paged comment
 * list below it, with commenting, replying, liking, deleting one's own comments, following the
 * author, collecting and sharing. initEvent calls refreshData, and the detail response fills the
 * header and loads the body page. When that page finishes, the WebViewClient resets the comment
 * page to 1 and fetches comments, and reaching the bottom of the NestedScrollView fetches the next
 * page. The reply target p_id, the commentPage/isCommentEnd pair, is_follow and is_collect are
 * shared between click handlers and network callbacks. onDestroy unbinds the views and then
 * cancels requests tagged with the activity.
 */
package cn.teltevik.taoguqu.content;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.AddInputLinstenerEditView;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.base.OnItemFun2;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.shouye.H5JsInterface;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.ResponseParamsHandler;
import cn.teltevik.taoguqu.utils.ShareInterUtils;
import cn.teltevik.taoguqu.utils.SoftKeyBoardListener;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 文章详情
 */

public class ContentActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recy)
    RecyclerView recy;
    @Bind(R.id.tv_nowweb)
    TextView tvNowweb;
    @Bind(R.id.fl_noweb)
    FrameLayout flNoweb;
    @Bind(R.id.swip)
    SwipeRefreshLayout swip;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_add_guanzhun)
    ImageView ivAddGuanzhun;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_collnum)
    TextView tvCollnum;
    @Bind(R.id.tv_rednum)
    TextView tvRednum;
    @Bind(R.id.web)
    WebView web;
    @Bind(R.id.tvmsgcount)
    TextView tvmsgcount;
    @Bind(R.id.nest)
    NestedScrollView nest;
    @Bind(R.id.tv_iscoll)
    TextView tvIscoll;
    @Bind(R.id.ed_input)
    AddInputLinstenerEditView edInput;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.ll_con_col)
    LinearLayout llConCol;
    @Bind(R.id.ll_allcomment)
    LinearLayout llAllComment;
    /**
     * Article ID from the launching intent's "id" extra. It keys the detail, comment, like, post
     * and collect requests, the body page URL and the share URL.
     */
    private String id;
    /**
     * 1 shows as collected and any other value as not collected. A successful collect request
     * flips it between 1 and 0.
     */
    private int is_collect;
    /**
     * Author's user ID from the detail response. It is sent with follow requests and compared with
     * the logged-in ID.
     */
    private String user_id;
    private PopupWindow mPopupWindow;
    /**
     * Parent comment ID for a reply. When it is empty or null, publishCommit posts a top-level
     * comment. It is set by a reply tap and cleared when the keyboard hides and after a post
     * completes.
     */
    private String p_id;
    private InputMethodManager inputMethodManager;
    private CommentAdapter commentAdapter;
    /**
     * True when the detail has a non-empty expert_id. It chooses between the expert page and the
     * personal page in go2PersonDetail.
     */
    private boolean isexpert;
    /**
     * 1 means the user follows the author. It decides whether a follow tap cancels or adds, and
     * which icon setAttent shows.
     */
    private int is_follow;
    /**
     * Null until the first successful detail response. go2PersonDetail and go2Share return early
     * while it is null.
     */
    private ContentBean.DataBean data;
    /**
     * 1-based number of the last requested comment page. A bottom scroll raises it, and a failed
     * request lowers it back.
     */
    private int commentPage = 1;
    private volatile String pageUrl;//当前主页面地址，桥接口只对本站https页面生效
    private boolean isCommentEnd = false;//评论是否全部加载完毕

    /**
     * With an empty ID it shows a toast and calls finish. finish only schedules the close, so the
     * init calls below still run.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_content);
        // Must follow setContentView, since it looks the views up in the content just set. Every
        // init method below uses the bound fields.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        swip.setColorSchemeResources(R.color.text_yellow);
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showToast(getApplication(), "数据错误！");
            finish();
        }

        //初始化toolbar
        initToolbar();

        //滑动监听
        initNestAndRecy();

        //处理输入框相关
        initEdit();

        //初始化webview
        initWebview();

        //各种监听
        initListener();

        //初始化评论adapter
        initAdapter();

    }

    /**
     * Connects the comment adapter's reply, item, like and size callbacks to this activity's input
     * bar, delete popup and like request.
     */
    private void initAdapter() {
        commentAdapter = new CommentAdapter(this);
        recy.setAdapter(commentAdapter);
        // t1 is the parent comment ID and t2 the name shown in the hint. For a logged-in user it
        // shows the input bar, stores p_id so publishCommit sends parent_id, and opens the
        // keyboard on the input. Anyone else is sent to login.
        commentAdapter.setListener(new OnItemFun2<String, String>() {
            @Override
            public void click(String t1, String t2) {//parent_id   evalu_id，用户名
                if (CheckLoadUtil.checkIsLoad(getApplicationContext())) {
                    llConCol.setVisibility(View.VISIBLE);
                    p_id = t1;
                    edInput.setHint("回复" + t2 + ":");
                    edInput.requestFocus();
                    edInput.setSelection(0);
                    inputMethodManager.showSoftInput(edInput, 0);
                } else {
                    Intent intent = new Intent(getApplicationContext(),
                            LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Only comments whose user_id equals the logged-in ID open the delete popup. The window is
        // dimmed to half opacity until the popup is dismissed.
        commentAdapter.setItemListener(new OnItemListener<ContentCommentBean.DataBean>() {
            @Override
            public void onclick(ContentCommentBean.DataBean t) {
                String user_id = t.getUser_id();
                String getid = CheckLoadUtil.getid(ContentActivity.this.getApplication());
                if (user_id.equals(getid)) {
                    backgroundAlpha(0.5f);
                    showPop(t.getEvalu_id());
                }
            }
        });
        // t2 is the comment's current like state. At 1 only a toast shows and no request is sent.
        // Any other value posts a like for comment t1.
        commentAdapter.setZanListener(new OnItemFun2<String, Integer>() {
            @Override
            public void click(String t1, Integer t2) {//评论id，点赞状态
                if (CheckLoadUtil.checkIsLoad(getApplicationContext())) {
                    int like = t2;
                    if (like == 1) {
                        ToastUtils.showToast(getApplication(), "赞过了要坚定立场哦~");
                    } else {
                        dianZan(t1);
                    }
                } else {
                    Intent intent = new Intent(getApplicationContext(),
                            LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        commentAdapter.setOnSizeListener(new CommentAdapter.OnSizeChangeListener() {
            @Override
            public void onChange(int t) {
                boolean isDest = false;
                // onDestroy's unbind nulls llAllComment, so the visibility update is skipped once
                // the activity is finishing or destroyed. A count above zero shows the
                // all-comments section, and zero hides it.
                if (ContentActivity.this.isFinishing() || ContentActivity.this.isDestroyed()) {
                    isDest = true;
                }
                if (!isDest) {
                    llAllComment.setVisibility(t > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Posts the comment ID and the article ID as a JSON body to the like action.
     */
    private void dianZan(final String evalu_id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("evalu_id", evalu_id);
        jsonObject.put("content_id", id);
        PostRequest request = OkGo.post("http://www.antiques.example/mobile/content?a=like")
                .tag(this)
                .upJson(jsonObject.toJSONString());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String status = JSON.parseObject(s).getString("status");
                if ("0".equals(status)) {
                }
            }
        });
    }

    /**
     * Shows a bottom popup with cancel and delete for one of the user's own comments. The soft
     * keyboard is hidden before the popup appears.
     */
    private void showPop(final String evalu_id) {
        inputMethodManager.hideSoftInputFromWindow(edInput.getWindowToken(), 0);
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_select_comment, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with outside-touchable lets a tap outside the popup
        // dismiss it. The dismiss listener restores full opacity however the popup closes.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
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
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes by comment ID. On status "0" the comment is removed from the adapter
                // locally, without reloading the list. Every reply, success or error, dismisses
                // the popup.
                GetRequest request = OkGo.get("http://www.antiques.example/mobile/content?a=delevalu&id=" + evalu_id)
                        .tag(this);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        mPopupWindow.dismiss();
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            commentAdapter.deleteOne(evalu_id);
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
     * Sets up page tracking, comment reloading and the JavaScript bridge for the article body.
     */
    private void initWebview() {
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                commentPage = 1;
                getComments();
            }
        });
        WebSettings settings = web.getSettings();
        // Wide viewport and overview mode together fit the page width to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        // Page scripts see this bridge as jsObj. WebView calls JavascriptInterface methods on a
        // background thread, which is why pageUrl is volatile.
        H5JsInterface h5JsInterface = new H5JsInterface() {
            @JavascriptInterface
            @Override
            public void jumpToApp2_0(String jump_type, String jump_id, String cat_id, String remarks, String this_url, String[] urls) {
                // String.valueOf turns a null pageUrl into the text "null", which parses with no
                // scheme. So before any page has started, the check returns.
                Uri page = Uri.parse(String.valueOf(pageUrl));
                if (!"https".equals(page.getScheme()) || !"www.antiques.example".equals(page.getHost())) {
                    return;
                }
                // The arguments are passed as jump_type, cat_id, jump_id, remarks, which is not
                // the order they arrive in.
                ResponseParamsHandler.handParams(ContentActivity.this, jump_type, cat_id, jump_id, remarks);
            }
        };
        web.addJavascriptInterface(h5JsInterface, "jsObj");

        web.setVerticalScrollbarOverlay(true);
    }

    private void initEdit() {
        // The edit view's back callback clears the text, restores the default hint and drops
        // focus. p_id is left alone here and is cleared in keyBoardHide.
        edInput.setBackListener(new AddInputLinstenerEditView.BackListener() {
            @Override
            public void back(TextView et) {
                edInput.setText("");
                edInput.setHint("说点什么吧");
                edInput.clearFocus();
            }
        });

        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text enables the button, even spaces only. For example, typing " " shows the
                // active "发布" state, but onClick trims it to empty and shows the empty-input
                // toast.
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

    private void initNestAndRecy() {
        nest.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll offset equals content height minus viewport height.
                // For example, a 3000 px child in an 1800 px view fires at scrollY 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    //滑动到最底部
                    commentPage++;
                    getComments();
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Auto-measure lets the RecyclerView size itself to all its items inside the scroll view.
        // With nested scrolling off, the outer NestedScrollView does all the scrolling, and its
        // bottom event drives paging.
        manager.setAutoMeasureEnabled(true);
        recy.setLayoutManager(manager);
        recy.setNestedScrollingEnabled(false);
    }

    /**
     * All these views share the activity's onClick, which switches on the view ID.
     */
    private void initListener() {
        ivShare.setOnClickListener(this);
        tvNowweb.setOnClickListener(this);
        ivAddGuanzhun.setOnClickListener(this);
        ivHeader.setOnClickListener(this);
        tvName.setOnClickListener(this);
        tvIscoll.setOnClickListener(this);
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                edInput.setText("");
                edInput.setHint("说点什么吧");
                edInput.clearFocus();
                p_id = "";
            }
        });
    }

    /**
     * Besides the back arrow, which closes the activity, this also wires the pull-to-refresh and
     * the commit button.
     */
    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swip.setOnRefreshListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        refreshData();
    }

    /**
     * Reloads only the article detail. The comment reload follows through the page-finished
     * callback.
     */
    private void refreshData() {
        getContent();
    }

    private void getComments() {
        // Page 1 always clears the end flag. Later pages are skipped once the flag is set.
        if (commentPage == 1) {
            isCommentEnd = false;
        } else {
            if (isCommentEnd) return;
        }
        GetRequest request = OkGo.get("http://www.antiques.example/mobile/content?a=getevalu&content_id=" + id + "&page=" + commentPage)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String status = JSON.parseObject(s).getString("status");
                if ("0".equals(status)) {
                    List<ContentCommentBean.DataBean> dataBeans = new Gson().fromJson(s, ContentCommentBean.class).getData();
                    // Page 1 replaces the list and later pages are appended.
                    if (commentPage == 1) {
                        commentAdapter.setmData(dataBeans);
                    } else {
                        commentAdapter.addData(dataBeans);
                    }
                } else if ("1006".equals(status)) {
                    if (commentPage > 1) {
                        commentPage--;
                    }
                    isCommentEnd = true;
                } else {
                    // Other statuses and network errors roll the page back but leave the flag
                    // unset, so the next bottom scroll asks for the same page again.
                    if (commentPage > 1) {
                        commentPage--;
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (commentPage > 1) {
                    commentPage--;
                }
                super.onError(call, response, e);
            }
        });
    }

    private void getContent() {
        GetRequest request = OkGo.get("http://www.antiques.example/mobile/content?a=detail&id=" + id).
                tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Any server reply first hides the error frame and stops the refresh spinner.
                // Status "0" fills the header, while "1006" and any other status show the frame
                // with different messages. Tapping tvNowweb retries.
                flNoweb.setVisibility(View.GONE);
                swip.setRefreshing(false);
                String status = JSON.parseObject(s).getString("status");
                if ("0".equals(status)) {
                    data = new Gson().fromJson(s, ContentBean.class).getData();
                    setData(data);
                } else if ("1006".equals(status)) {
                    flNoweb.setVisibility(View.VISIBLE);
                    tvNowweb.setText("该内容未找到！");
                } else {
                    flNoweb.setVisibility(View.VISIBLE);
                    tvNowweb.setText("数据错误，点击刷新试试~");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                swip.setRefreshing(false);
                flNoweb.setVisibility(View.VISIBLE);
                tvNowweb.setText("没网了~~，点击刷新试试");
                ToastUtils.showToast(getApplication(), "网络错误！");
            }
        });
    }

    private void setData(ContentBean.DataBean data) {
        String expert_id = data.getExpert_id();
        isexpert = !TextUtils.isEmpty(expert_id) ? true : false;
        is_collect = data.getIs_collect();
        setCollect();
        tvTitle.setText(data.getTitle());
        tvName.setText(data.getUser_name());
        ImageLoad.loadCircle(this, data.getUser_img(), ivHeader, R.drawable.zhuanjia);
        is_follow = data.getIs_follow();
        setAttent();
        user_id = data.getUser_id();
        // The follow button is hidden when the logged-in ID equals the author's user_id.
        ivAddGuanzhun.setVisibility(CheckLoadUtil.getid(getApplication()).equals(user_id) ? View.GONE : View.VISIBLE);
        tvTime.setText(data.getAdd_time());
        tvCollnum.setText("收藏 " + data.getCollect_num());
        tvRednum.setText("阅读 " + data.getLook_num());
        // The body page is built from the article ID. Its finished load triggers the first comment
        // request.
        web.loadUrl("https://www.antiques.example/platform/wap/contentDetail/id/" + id);
    }

    private void setCollect() {
        tvIscoll.setText(is_collect == 1 ? "已收藏" : "收藏");
        int drawableId = is_collect == 1 ? R.drawable.colled_contentl : R.drawable.nocoll_contentl;
        Drawable drawabletop = ResourcesCompat.getDrawable(getResources(), drawableId, null);
        // setCompoundDrawables draws nothing for a drawable without bounds. The bounds are set
        // here to the drawable's minimum size.
        drawabletop.setBounds(0, 0, drawabletop.getMinimumWidth(), drawabletop.getMinimumHeight());
        tvIscoll.setCompoundDrawables(null, drawabletop, null, null);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The name and the avatar both open the author's page. Follow, commit and collect require
        // login first.
        switch (view.getId()) {
            case R.id.tv_name:
                go2PersonDetail();
                break;
            case R.id.iv_add_guanzhun://关注作者
                if (!CheckLoadUtil.checkIsLoad(getApplicationContext())) {
                    Intent intent = new Intent(getApplicationContext(),
                            LoginActivity.class);
                    startActivity(intent);
                } else {
                    attendOrCancel(user_id);
                }
                break;
            case R.id.tv_commit:
                if (!CheckLoadUtil.checkIsLoad(getApplicationContext())) {
                    Intent intent = new Intent(getApplicationContext(),
                            LoginActivity.class);
                    startActivity(intent);
                } else {
                    String trim = edInput.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        ToastUtils.showToast(getApplicationContext(), "输入内容不能为空！");
                        edInput.setText("");
                    } else {
                        // The button is disabled before sending, so repeated taps cannot post
                        // twice while the request is in flight. Both callbacks of publishCommit
                        // enable it again.
                        tvCommit.setClickable(false);
                        publishCommit(trim);
                    }
                }
                break;
            case R.id.iv_share:
                go2Share();
                break;
            case R.id.iv_header://去他们页面
                go2PersonDetail();
                break;
            case R.id.tv_nowweb:
                refreshData();
                break;
            case R.id.tv_iscoll://收藏或者取消
                if (!CheckLoadUtil.checkIsLoad(getApplicationContext())) {
                    Intent intent = new Intent(getApplicationContext(),
                            LoginActivity.class);
                    startActivity(intent);
                } else {
                    collect_content();
                }
                break;
        }
    }

    /**
     * Does nothing before the detail has loaded or when the author is the logged-in user. Experts
     * open the expert page with expert_id and JIAN_TYPE 0, and others open the personal page with
     * user_id.
     */
    private void go2PersonDetail() {
        if (data == null) {
            return;
        }
        if (!CheckLoadUtil.getid(getApplicationContext()).equals(data.getUser_id())) {
            Intent intent;
            if (isexpert) {
                intent = new Intent(getApplicationContext(),
                        NewExpertDelActivity.class);
                intent.putExtra("id", data.getExpert_id());
                intent.putExtra("JIAN_TYPE", 0);
            } else {
                intent = new Intent(getApplicationContext(),
                        GeRenzhuyeActivity.class);
                intent.putExtra("user_id", data.getUser_id());
            }
            startActivity(intent);
        }
    }

    /**
     * parent_id is added only when p_id is non-empty, which turns the post into a reply.
     */
    private void publishCommit(String content) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("desc", content);
        jsonObject.put("content_id", id);
        if (!TextUtils.isEmpty(p_id)) {
            jsonObject.put("parent_id", p_id);
        }
        PostRequest request = OkGo.post("http://www.antiques.example/mobile/content?a=evalu")
                .tag(this)
                .upJson(jsonObject.toJSONString());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Every reply, whatever its status, enables the button again, clears the reply
                // target and empties the input. On status "0" the returned comment is put at the
                // top of the list.
                tvCommit.setClickable(true);
                p_id = "";
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                edInput.setText("");
                edInput.setHint("");
                if ("0".equals(status)) {
                    ContentCommentBean.DataBean data = new Gson().fromJson(s, Comment_Return.class).getData();
                    commentAdapter.addFirst(data);
                    ToastUtils.showToast(getApplicationContext(), "发表成功");
                } else {
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }
                inputMethodManager.hideSoftInputFromWindow(edInput.getWindowToken(), 0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                tvCommit.setClickable(true);
                p_id = "";
            }
        });
    }

    /**
     * Checks login again, then chooses by is_follow. At 1 it cancels the follow, and any other
     * value adds one.
     */
    private void attendOrCancel(String user_id) {
        if (!CheckLoadUtil.checkIsLoad(getApplication())) {
            startActivity(new Intent(getApplication(), LoginActivity.class));
        } else {
            if (is_follow == 1) {//已经关注，则取消
                cancel(user_id);
            } else {//添加关注
                attend(user_id);
            }
        }
    }

    /**
     * On status "0" sets is_follow to 1 and swaps the icon. Other replies change nothing.
     */
    private void attend(String user_id) {
        GetRequest request = OkGo.get("http://www.antiques.example/mobile/person?a=usercollect&user_id=" + user_id)
                .tag(this);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String status = JSON.parseObject(s).getString("status");
                if ("0".equals(status)) {
                    ToastUtils.showToast(getApplication(), "关注成功");
                    is_follow = 1;
                    setAttent();
                }
            }
        });
    }

    /**
     * Shows the followed icon only when is_follow is exactly 1.
     */
    private void setAttent() {
        ivAddGuanzhun.setImageResource(is_follow == 1 ? R.drawable.img_yi : R.drawable.img_add);
    }

    /**
     * On status "0" sets is_follow to 0 and swaps the icon. Other replies change nothing.
     */
    private void cancel(String user_id) {
        GetRequest request = OkGo.get("http://www.antiques.example/mobile/person?a=canclecollect&user_id=" + user_id)
                .tag(this);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String status = JSON.parseObject(s).getString("status");
                if ("0".equals(status)) {
                    ToastUtils.showToast(getApplication(), "取消关注成功");
                    is_follow = 0;
                    setAttent();
                }
            }
        });
    }

    /**
     * The same request both collects and uncollects. Local state flips only on status "0". For
     * example, at is_collect 1 a success sets 0, toasts "取消收藏" and redraws the icon.
     */
    private void collect_content() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content_id", id);
        PostRequest request = OkGo.post("http://www.antiques.example/mobile/content?a=collect").
                tag(this)
                .upJson(jsonObject.toJSONString());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String status = JSON.parseObject(s).getString("status");
                if ("0".equals(status)) {
                    if (is_collect == 1) {
                        is_collect = 0;
                        ToastUtils.showToast(getApplication(), is_collect == 1 ? "收藏成功" : "取消收藏");
                        setCollect();
                    } else {
                        is_collect = 1;
                        ToastUtils.showToast(getApplication(), is_collect == 1 ? "收藏成功" : "取消收藏");
                        setCollect();
                    }
                }
            }
        });
    }

    /**
     * A pull-to-refresh runs the same reload chain as the first load.
     */
    @Override
    public void onRefresh() {
        refreshData();
    }

    /**
     * 分享
     */
    private void go2Share() {
        // Needs the loaded detail for the title, subtitle and thumbnail.
        if (data == null) {
            return;
        }
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ShareInterUtils.intershare();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(getApplication(), " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(getApplication(), " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };
        // This local web is a share object. Inside this method it hides the WebView field of the
        // same name.
        UMWeb web = new UMWeb("http://www.antiques.example/platform/wap/shareContentDetail/id/" + id);
        web.setTitle(data.getTitle());
        // An empty subtitle falls back to a fixed description. Otherwise the subtitle is forced to
        // a String.
        if (TextUtils.isEmpty(data.getSubtitle())) {
            web.setDescription("藏品汇－文鉴及艺术品交易平台");
        } else {
            web.setDescription("" + data.getSubtitle());
        }
        web.setThumb(new UMImage(getApplicationContext(), data.getBack_img()));
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * 0.5 dims the whole window behind the popup, and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getApplication()).onActivityResult(requestCode, resultCode, data);
    }
}
