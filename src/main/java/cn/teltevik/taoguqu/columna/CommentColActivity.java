/*
 * Shows the comments on one article, whose id comes from the launching intent's "article_id"
 * extra, and lets a signed-in user post a comment or a reply, like a comment, or delete one of
 * their own. onCreate binds the views, installs the send handler through initListen, then calls
 * loaddata, which fetches the list and builds a fresh PlAdapter carrying the reply, own-comment
 * and like listeners. A reply click stores the target comment's id in p_id; publishCommit sends it
 * and clears it afterwards. A successful post or delete calls loaddata again to redraw the list.
 * Every request is tagged with this activity so onDestroy can cancel whatever is still pending.
 */
package cn.teltevik.taoguqu.columna;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.OnItemFun2;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.columna.adapter.PlAdapter;
import cn.teltevik.taoguqu.columna.bean.CommentBack;
import cn.teltevik.taoguqu.columna.bean.CommitBean;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.views.CommonDialog;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * columna评论页
 */
public class CommentColActivity extends AppCompatActivity {
    private TextView toolbarTitle;
    private Toolbar toolbar;
    private RecyclerView rlCom;
    /**
     * Kept in a field so the send handler can hide the soft keyboard and the reply handler can
     * show it.
     */
    private InputMethodManager inputMethodManager;
    private EditText ed_put;
    private TextView tvcommit;
    private TextView tvnodata;
    /**
     * Replaced on every successful load, so it always holds the listeners attached in the latest
     * loaddata call.
     */
    private PlAdapter adapter;
    /**
     * Holds the delete popup built by showPop, so its cancel and delete callbacks can dismiss it;
     * each showPop call overwrites it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Id of the comment being replied to. The reply click sets it, publishCommit sends it, and any
     * parsed post response clears it. Null or empty means a top-level comment, which is sent as 0.
     */
    private String p_id;
    /**
     * Read once in onCreate. When it is empty, loaddata shows an error toast and the send handler
     * refuses to post.
     */
    private String article_id;
    //调用打电话权限相关
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 666;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏
        WindowsUtils.setStatusBar(this);
        //手机字体颜色设置
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Must run before the findViewById calls below, or they would all return null.
        setContentView(R.layout.activity_comment_col);
        tvcommit = (TextView) findViewById(R.id.tv_commit);
        tvnodata = (TextView) findViewById(R.id.tv_nodata);
        ed_put = ((EditText) findViewById(R.id.ed_input));
        // Taken from the intent before loaddata needs it; a missing extra leaves this null.
        article_id = getIntent().getStringExtra("article_id");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        rlCom = (RecyclerView) findViewById(R.id.rl_com);
        //标题
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarTitle.setText("评论");
        rlCom.setLayoutManager(new LinearLayoutManager(this));
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The send listener is installed before the first load; loaddata only queues an
        // asynchronous request, so the screen appears before any comments arrive.
        initListen();
        loaddata();
        ed_put.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only restyles the send button: yellow "发布" when there is any text, grey "评论"
                // when empty. Setting a click listener already makes the view clickable before any
                // typing, and whitespace-only text has length above 0, so the send handler checks
                // the trimmed text again.
                if (s.length() > 0) {
                    tvcommit.setClickable(true);
                    tvcommit.setText("发布");
                    tvcommit.setBackgroundColor(Color.parseColor("#ffc64b"));
                } else {
                    tvcommit.setClickable(false);
                    tvcommit.setText("评论");
                    tvcommit.setBackgroundColor(Color.parseColor("#f4f4f4"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The posting, loading and deleting requests all use this activity as their tag, so this
        // stops their callbacks from touching views after the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }

    private void initListen() {
        //发表评论
        tvcommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visitor who is not signed in is sent to LoginActivity; the text they typed
                // stays in the field.
                if (CheckLoadUtil.checkIsLoad(getApplicationContext())) {
                    // Trimmed, so input of only spaces counts as empty.
                    String content = ed_put.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToast(getApplicationContext(), "输入内容不能为空！");
                        // Clearing the field fires the text watcher, which turns the button back
                        // to grey "评论".
                        ed_put.setText("");
                    } else if (TextUtils.isEmpty(article_id)) {
                        ToastUtils.showToast(getApplicationContext(), "联网失败！");
                    } else {
                        publishCommit(content);
                    }
                } else {
                    startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                }


            }
        });
    }

    /**
     * 发表评论
     *
     * @param content
     */
    private void publishCommit(String content) {
        // Builds the request body, for example {"desc":"nice","article_id":"12","p_id":0} for a
        // top-level comment. When replying, p_id is sent as the stored string id instead of the
        // number 0.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("desc", content);
        jsonObject.put("article_id", article_id);
        if (!TextUtils.isEmpty(p_id)) {
            jsonObject.put("p_id", p_id);
        } else {
            jsonObject.put("p_id", 0);
        }
        OkGo.post("http://www.columns.example/mobile/column?a=articleevalu")
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply target, input text and hint are reset on any parsed response,
                        // whether the status means success or not.
                        p_id = "";
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        ed_put.setText("");
                        p_id = "";
                        ed_put.setHint("");
                        // Status "0" means the post was accepted. The list is reloaded, and the
                        // same body is parsed again with Gson so its data.is_contact value can be
                        // read; a value of "1" opens the contact prompt.
                        if ("0".equals(status)) {
                            loaddata();
                            ToastUtils.showToast(getApplicationContext(), "发表成功");
                            CommentBack commentBack = new Gson().fromJson(s, CommentBack.class);
                            String is_contact = commentBack.getData().getIs_contact();
                            if ("1".equals(is_contact)) {
                                showCallPop();
                            }
                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                        //评论完后收起键盘
                        inputMethodManager.hideSoftInputFromWindow(ed_put.getWindowToken(), 0);
                    }

                    // Only the library's default handling runs here, so the typed text and the
                    // reply target stay as they were and the user can try again.
                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 显示拨打电话的提示框
     */
    private void showCallPop() {
        // Built with CommonDialog's builder, which returns a PopupWindow centred over the whole
        // window. The confirm button opens the dialer; cancel does nothing beyond the dialog's own
        // handling.
        PopupWindow build = new CommonDialog.Builder(this)
                .setTitle("小助手猜测你要联系客服")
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
        build.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 打开拨号界面
     */
    private void call() {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still presses
        // call themselves, and no call permission is needed for this step.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + "4000000000"));
        startActivity(intent);
    }


    /**
     * 获取数据
     */
    private void loaddata() {
        // Without an article id no request is made, and the list keeps whatever it showed before.
        if (TextUtils.isEmpty(article_id)) {
            ToastUtils.showToast(getApplicationContext(), "数据获取失败！");
        } else {
            OkGo.get("http://www.columns.example/mobile/column?a=getevalu&article_id=" + article_id)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            // Status "1006" means the article has no comments yet: the list is
                            // hidden and the placeholder text is shown in its place.
                            if ("1006".equals(status)) {
                                ToastUtils.showToast(getApplication(), "暂无评论，快来说一句吧~~");
                                rlCom.setVisibility(View.GONE);
                                tvnodata.setVisibility(View.VISIBLE);
                            } else if ("0".equals(status)) {
                                rlCom.setVisibility(View.VISIBLE);
                                tvnodata.setVisibility(View.GONE);
                                Gson gson = new Gson();
                                CommitBean commitBean = gson.fromJson(s, CommitBean.class);
                                if (!"1006".equals(commitBean.getStatus())) {
                                    List<CommitBean.DataBean> mData = commitBean.getData();
                                    // A new adapter is made on each load instead of updating the
                                    // old one, so the three listeners below are attached again
                                    // every time.
                                    adapter = new PlAdapter(MyApplication.context, mData, LayoutInflater.from(MyApplication.context));
                                    rlCom.setAdapter(adapter);
                                    //点击回复某一个人
                                    adapter.setListener(new OnItemFun2<String, String>() {
                                        @Override
                                        public void click(String id, String nickname) {
                                            // Replying needs a signed-in user. The target id is
                                            // stored for publishCommit, and the hint becomes "回复"
                                            // plus the nickname and a colon; the cursor moves to
                                            // position 0 and the keyboard opens. Text already
                                            // typed is kept.
                                            if (CheckLoadUtil.checkIsLoad(getApplicationContext())) {
                                                p_id = id;
                                                ed_put.setHint("回复" + nickname + ":");
                                                ed_put.requestFocus();
                                                ed_put.setSelection(0);
                                                //调用系统输入法
                                                inputMethodManager.showSoftInput(ed_put, 0);
                                            } else {
                                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                    //判断是否点击自己的评论
                                    adapter.setItemListener(new OnItemListener<CommitBean.DataBean>() {
                                        @Override
                                        public void onclick(CommitBean.DataBean dataBean) {
                                            //如果点击的是自己的评论则弹出删除框
                                            String vip_id = dataBean.getVip_id();
                                            String getid = CheckLoadUtil.getid(getApplication());
                                            if (vip_id.equals(getid)) {
                                                // The window is dimmed before the popup is shown;
                                                // the popup's dismiss listener restores it to full
                                                // opacity.
                                                backgroundAlpha(0.5f);
                                                showPop(dataBean.getEvalu_id());
                                            }
                                        }
                                    });
                                    //设置点赞功能
                                    adapter.setZanListener(new OnItemFun2<String, Integer>() {
                                        @Override
                                        public void click(String evalu_id, Integer isLike) {
                                            if (CheckLoadUtil.checkIsLoad(getApplicationContext())) {
                                                // The adapter passes 1 when the user has already
                                                // liked this comment, so only a different value
                                                // sends a like request.
                                                if (isLike == 1) { //为1点过
                                                    ToastUtils.showToast(getApplication(), "赞过了要坚定立场哦~");
                                                } else {  //未点过
                                                    dianZan(evalu_id);
                                                }
                                            } else {
                                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                }
                            } else {
                                ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                            }
                        }

                        @Override
                        public void onError(Call call, okhttp3.Response response, Exception e) {
                            super.onError(call, response, e);
                            // A failed or cancelled request leaves the current list in place and
                            // shows this toast.
                            ToastUtils.showToast(getApplicationContext(), "数据获取失败！");
                        }
                    });
        }
    }

    /**
     * 给评论点赞
     */
    private void dianZan(String evalu_id) {
        // Sends the comment id as a JSON body such as {"evalu_id":"5"}, tagged so onDestroy can
        // cancel it.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("evalu_id", evalu_id);
        OkGo.post("http://www.columns.example/mobile/column?a=articleevalulikes")
                .upJson(jsonObject.toJSONString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The list is not reloaded here, so this method does not change what the
                        // adapter shows.
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                        }
                    }
                });
    }

    /**
     * 展示评论弹出框
     */
    private void showPop(final String evalu_id) {
        // Inflated with no parent, so its size comes from the PopupWindow constructor below: full
        // screen width, height wrapped to the content, focusable.
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_select_comment, null);
        mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background together with outside touch lets a tap outside the popup dismiss it, and
        // that dismissal still runs the listener that undoes the dimming.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 设置popwindow弹出窗体动画效果
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Every way of closing the popup (cancel, a tap outside, or either delete callback) comes
        // through here, so the 0.5 alpha set before showPop is always put back to 1.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // 显示popupWindow
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //取消按钮
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        //删除按钮
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by passing the comment id in the query string. The popup closes when the
                // request succeeds or fails; only status "0" reloads the list.
                OkGo.get("http://www.columns.example/mobile/column?a=delevalu&evalu_id=" + evalu_id)
                        .tag(CommentColActivity.this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                mPopupWindow.dismiss();
                                JSONObject jsonObject = JSON.parseObject(s);
                                String status = jsonObject.getString("status");
                                if ("0".equals(status)) {
                                    loaddata();
                                    ToastUtils.showToast(getApplicationContext(), "删除成功");
                                } else {
                                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                                }
                            }

                            @Override
                            public void onError(Call call, okhttp3.Response response, Exception e) {
                                super.onError(call, response, e);
                                mPopupWindow.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, from 0.0 (invisible) to 1.0 (opaque);
        // 0.5 dims the screen behind the delete popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
