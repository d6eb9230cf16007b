/*
 * Shows every comment for one item, whose id arrives as the "thing_id" Intent extra, in a
 * pull-to-refresh list. A logged-in user can post a comment, reply, like, or delete one of their
 * own comments. Pages are fetched by time: end_time 0 replaces the list, and any other value
 * appends an older page starting from the adapter's last time. A reply target is kept in p_id
 * between the reply tap and the post, and is cleared after each post attempt. Requests tagged with
 * the activity are cancelled in onDestroy.
 */
package cn.teltevik.taoguqu.lattice;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.AddInputLinstenerEditView;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.base.OnItemFun2;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

public class LattComActivity extends BaseActivity {

    /**
     * Sentinel end_time meaning start from the newest; loadcomment compares against it to choose
     * between replacing and appending.
     */
    private int firstTime = 0;
    private SmartPullableLayout mLayoutPullable;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private RecyclerView mRecy;
    private RelativeLayout mLlConCol;
    private AddInputLinstenerEditView mEdInput;
    private TextView mTvCommit;
    private LattComAdapter adapter;
    private InputMethodManager inputMethodManager;
    private String thing_id;
    /**
     * Id of the comment being replied to; empty or null means a top-level comment.
     */
    private String p_id;
    private PopupWindow mPopupWindow;

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_latt_com);
        inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        // hiId must run before the first load because the request callbacks use adapter and
        // mLayoutPullable, which it creates.
        thing_id = getIntent().getStringExtra("thing_id");
        hiId();
        loadcomment(firstTime);

        // Pulling down reloads from the newest comment. Pulling up passes the adapter's last time
        // as the cursor for the next older page.
        mLayoutPullable.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                loadcomment(firstTime);
            }

            @Override
            public void onPullUp() {
                loadcomment(adapter.getLastTime());
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity so their callbacks do not touch views after
        // destruction.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Fetches one page for thing_id. Only status "0" changes the list; any other status leaves it
     * unchanged. For example, end_time 0 calls setmData to replace the rows, while any other value
     * calls addData to append.
     */
    private void loadcomment(final int end_time) {
        OkGo.<String>get("http://www.antique-market.example/mobile/appraisal?a=getthingevalu&thing_id=" + thing_id + "&end_time=" + end_time)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // fastjson reads only the status first, and Gson then maps the full body
                        // into LattComBean.
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            LattComBean lattComBean = new Gson().fromJson(s, LattComBean.class);
                            if (end_time == firstTime) {
                                adapter.setmData(lattComBean.getData());

                            } else {
                                adapter.addData(lattComBean.getData());

                            }

                        }
                        // The pull indicator is stopped on success, on a failed status and on
                        // error alike, so the gesture never stays stuck.
                        mLayoutPullable.stopPullBehavior();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mLayoutPullable.stopPullBehavior();

                    }
                });
    }


    private void hiId() {
        mLayoutPullable = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarTitle.setText("全部评论");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecy = (RecyclerView) findViewById(R.id.recy);
        mLlConCol = (RelativeLayout) findViewById(R.id.ll_con_col);
        mEdInput = (AddInputLinstenerEditView) findViewById(R.id.ed_input);
        mTvCommit = (TextView) findViewById(R.id.tv_commit);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setAutoMeasureEnabled(true);
        mRecy.setLayoutManager(manager);
        mRecy.setNestedScrollingEnabled(false);
        // The adapter is given the application context rather than the activity.
        adapter = new LattComAdapter(getApplication());
        mRecy.setAdapter(adapter);

        // Reply tap: a logged-in user gets the target id stored in p_id, a reply hint with the
        // name, focus and the soft keyboard. Otherwise LoginActivity is opened.
        adapter.setListener(new OnItemFun2<String, String>() {
            @Override
            public void click(String id, String name) {
                if (CheckLoadUtil.checkIsLoad(getApplicationContext())) {
                    p_id = id;
                    mEdInput.setHint("回复" + name + ":");

                    mEdInput.requestFocus();
                    mEdInput.setSelection(0);
                    inputMethodManager.showSoftInput(mEdInput, 0);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });


        // The delete popup opens only when the comment's vip_id equals the stored user id. The
        // background is dimmed to half first and restored when the popup is dismissed. vip_id must
        // not be null.
        adapter.setItemListener(new OnItemListener<LattComBean.DataBean>() {
            @Override
            public void onclick(LattComBean.DataBean dataBean) {
                String vip_id = dataBean.getVip_id();
                String getid = CheckLoadUtil.getid(getApplication());
                if (vip_id.equals(getid)) {
                    backgroundAlpha(0.5f);
                    showPop(dataBean.getEvalu_id());
                }
            }
        });

        // A like value of 1 means already liked and only shows a toast; any other value sends the
        // like request. Login is required either way.
        adapter.setZanListener(new OnItemFun2<String, Integer>() {
            @Override
            public void click(String evalu_id, Integer like) {
                if (CheckLoadUtil.checkIsLoad(getApplicationContext())) {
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


        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CheckLoadUtil.checkIsLoad(getApplicationContext())) {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    // Input is trimmed first, so text of only spaces counts as empty: the user
                    // gets a toast and the field is cleared.
                    String trim = mEdInput.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        ToastUtils.showToast(getApplicationContext(), "输入内容不能为空！");
                        mEdInput.setText("");
                    } else {
                        publishCommit(trim);
                    }
                }

            }
        });
    }

    /**
     * Sends desc, thing_id and parent_id, where parent_id is the stored reply id or the number 0
     * when there is no reply target.
     */
    private void publishCommit(String content) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("desc", content);
        jsonObject.put("thing_id", thing_id);
        if (!TextUtils.isEmpty(p_id)) {
            jsonObject.put("parent_id", p_id);
        } else {
            jsonObject.put("parent_id", 0);
        }

        OkGo.<String>post("http://www.antique-market.example/mobile/appraisal?a=thingevalu")
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The input, reply target and hint are reset whatever the status, so the
                        // next post is top-level. Only on status "0" is the list reloaded from the
                        // newest, to show the new comment.
                        p_id = "";
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        mEdInput.setText("");
                        p_id = "";
                        mEdInput.setHint("");
                        if ("0".equals(status)) {
                            loadcomment(firstTime);
                            ToastUtils.showToast(getApplicationContext(), "发表成功");

                        } else {
                            ToastUtils.showToast(LattComActivity.this, jsonObject.getString("error"));
                        }
                        // The soft keyboard is hidden on both success and failure.
                        inputMethodManager.hideSoftInputFromWindow(mEdInput.getWindowToken(), 0);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network error the text and reply target are cleared as on success,
                        // but the hint is left as it was.
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplication(), "网络请求错误！");
                        inputMethodManager.hideSoftInputFromWindow(mEdInput.getWindowToken(), 0);
                        p_id = "";
                        mEdInput.setText("");
                    }
                });

    }


    /**
     * Fetches the newest page by article_id and puts only its first entry at the top through
     * addFirst. It expects status "0" to come with at least one entry, because get(0) is read.
     */
    private void loadFirstComment() {
        OkGo.<String>get("http://www.antique-market.example/mobile/column?a=getevalu&article_id=" + thing_id + "&end_time=" + firstTime)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            LattComBean commitBean = new Gson().fromJson(s, LattComBean.class);
                            LattComBean.DataBean dataBean = commitBean.getData().get(0);
                            adapter.addFirst(dataBean);

                        }
                    }
                });
    }


    /**
     * Posts a like for one evaluation id as a JSON body. The list and icon are not changed in this
     * method.
     */
    private void dianZan(String evalu_id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("evalu_id", evalu_id);
        OkGo.<String>post("http://www.antique-market.example/mobile/lattice?a=evalulikes")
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
     * Builds a full-width popup at the bottom of the window with cancel and delete actions. The
     * transparent background, focus and outside touch together let a tap outside close it, and
     * closing it in any way restores the window alpha to 1.
     */
    private void showPop(final String evalu_id) {

        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_select_comment, null);
        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // 1.使用ColorDrawable可以做到点击其他地方推出popupwindow
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 2.设置popupwindow可以获取焦点
        mPopupWindow.setFocusable(true);
        // 3.设置popupwindow外部区域可以响应点击事件
        mPopupWindow.setOutsideTouchable(true);
        // 4.设置PopupWindow动画样式
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        // 5.设置PopupWindow销毁的监听
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // 6.在窗口底部显示popupwindow
        mPopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the server to delete the comment and closes the popup on both success and
                // error. On status "0" only that row is removed locally through deleteOne, without
                // reloading the page; otherwise the server's error text is shown.
                OkGo.<String>get("http://www.antique-market.example/mobile/appraisal?a=delthingevalu&thing_evalu_id=" + evalu_id)
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                mPopupWindow.dismiss();
                                JSONObject jsonObject = JSON.parseObject(s);
                                String status = jsonObject.getString("status");
                                if("0".equals(status)){
                                    adapter.deleteOne(evalu_id);
                                    ToastUtils.showToast(getApplicationContext(), "删除成功");
                                }else{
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
     * Fades the whole activity window by setting its alpha; for example, 0.5 shows the content at
     * half opacity behind the popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }


}
