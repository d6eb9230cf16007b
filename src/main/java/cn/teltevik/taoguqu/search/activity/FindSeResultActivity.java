/*
 * Shows discovery results for a keyword taken from the starting Intent under "keywords", loading
 * them page by page from the server into a FindAdapter inside a pull layout. initView wires the
 * views, listeners and adapter, then starts the first getdata call. Pulling down reloads page 1,
 * and pulling up asks for the next page. The field page is shared between the pull callbacks and
 * the network callbacks; the network callbacks step it back when a later page fails, so the same
 * page is requested again. Tapping an item passes its relation type, category id and relation id
 * to ResponseParamsHandler, while the search box, back arrow and cart icon navigate away.
 */
package cn.teltevik.taoguqu.search.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.home.activity.NewSearchActivity;
import cn.teltevik.taoguqu.home.activity.ShoppingCartActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.shouye.bean.FindInfos;
import cn.teltevik.taoguqu.shouye.find.FindAdapter;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.ResponseParamsHandler;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

//发现搜索结果页面
public class FindSeResultActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mFanhuiJt;
    private RelativeLayout mRlSearch;
    private ImageView mSer;
    private EditText mSerEdt;
    private ImageView mIvDelete;
    private FrameLayout mFragm;
    private ImageView mGwc;
    private TextView mCancel;
    private SmartPullableLayout mSmartpull;
    private RecyclerView mRecy;
    /**
     * Page number for the next request: it starts at 1, is reset to 1 on pull-down and is raised
     * by one on pull-up.
     */
    private int page = 1;
    /**
     * Search keyword from the Intent, percent-encoded into every request and passed on when the
     * search box is tapped.
     */
    private String key;
    /**
     * One adapter serves all pages: a page-1 response replaces its list, and later pages append to
     * it.
     */
    private FindAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_find_se_result);
        // initView looks up views, so it must run after setContentView.
        initView();
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        // The keyword is read before any request is built, because getdata puts it in the URL.
        key = extras.getString("keywords");
        mFanhuiJt = (ImageView) findViewById(R.id.fanhui_jt);
        mRlSearch = (RelativeLayout) findViewById(R.id.rl_search);
        mSer = (ImageView) findViewById(R.id.ser);
        mSerEdt = (EditText) findViewById(R.id.ser_edt);
        mIvDelete = (ImageView) findViewById(R.id.iv_delete);
        mFragm = (FrameLayout) findViewById(R.id.fragm);
        mGwc = (ImageView) findViewById(R.id.gwc);
        mCancel = (TextView) findViewById(R.id.cancel);
        mSmartpull = (SmartPullableLayout) findViewById(R.id.smartpull);
        mRecy = (RecyclerView) findViewById(R.id.recy);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecy.setHasFixedSize(false);
        // The adapter is created and attached before getdata runs, so the first response always
        // has a list to fill.
        initAdapter();
        mRecy.setAdapter(adapter);
        getdata();
        mCancel.setVisibility(View.GONE);
        mGwc.setOnClickListener(this);
        //点击返回
        mFanhuiJt.setOnClickListener(this);
        //设置不可输入
        mSerEdt.clearFocus();
        // With touch focus turned off, the field cannot be typed into; a tap goes to onClick
        // instead, which opens the search screen.
        mSerEdt.setFocusableInTouchMode(false);
        mSerEdt.setOnClickListener(this);
        //已经设置了下拉刷新；上拉加载
        mSmartpull.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                page = 1;
                getdata();
                // The pull animation stops as soon as the request is sent, not when its response
                // arrives.
                mSmartpull.stopPullBehavior();
            }

            @Override
            public void onPullUp() {
                // The page is raised before the request so that getdata reads the new value; if
                // that page fails, the network callbacks undo this step.
                page++;
                getdata();
                mSmartpull.stopPullBehavior();
            }
        });
    }

    private void initAdapter() {
        adapter = new FindAdapter();
        // Each item carries its own routing values, which go unchanged to ResponseParamsHandler
        // with this activity as the context.
        adapter.setItemListener(new OnItemListener<FindInfos.DataBean>() {
            @Override
            public void onclick(FindInfos.DataBean dataBean) {
                //参数传递逻辑
                int rela_type = dataBean.getRela_type();
                String rela_id = dataBean.getRela_id();
                int cat_id = dataBean.getCat_id();
                ResponseParamsHandler.handParams(FindSeResultActivity.this, rela_type, cat_id, rela_id);
            }
        });
    }

    public void getdata() {
        // Captures the page at send time, because a pull-down or pull-up may change the live field
        // while this request is in flight.
        final int reqPage = page;
        // Uri.encode percent-encodes the keyword, so for example a space becomes %20 and an '&' in
        // it cannot split the query.
        String url = "http://www.shop.example/mobile/tgqfind?a=index&page=" + reqPage + "&keywords=" + Uri.encode(key);
        OkGo.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // fastjson reads only the status here; on "0", Gson maps the whole body to
                        // FindInfos.
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            FindInfos findInfos = new Gson().fromJson(s, FindInfos.class);
                            if (reqPage == 1) {
                                adapter.setLists(findInfos.getData());
                            } else {
                                adapter.addLists(findInfos.getData());
                            }
                        } else {
                            String errorInfo;
                            // Status 1006 means no records: page 1 shows a no-data message, and
                            // later pages show an end-of-list message. Any other status shows the
                            // server's error field.
                            if ("1006".equals(jsonObject.getString("status"))) {
                                if (reqPage == 1) {
                                    errorInfo = "暂时没有数据！";
                                } else {
                                    errorInfo = "已经到底了，返回看看最新发现吧";
                                }
                            } else {
                                errorInfo = jsonObject.getString("error");
                            }
                            ToastUtils.showToast(FindSeResultActivity.this, errorInfo);
                            // Steps the page back so the next pull-up asks for it again. For
                            // example, if page 3 returns 1006, page goes back to 2 and the next
                            // pull-up requests 3. Page 1 is never stepped back, and nothing
                            // changes if page has already moved, for example after a pull-down
                            // reset it to 1.
                            if (reqPage != 1 && page == reqPage) {
                                page--;
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(FindSeResultActivity.this, "网络错误！");
                        // Same step-back as for a failed status, so a network error on a later
                        // page does not cause that page to be skipped.
                        if (reqPage != 1 && page == reqPage) {
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ser_edt:
                // Hands the current keyword to the search screen under "keyhis" and closes this
                // page, so it does not stay on the back stack.
                Intent edt = new Intent(getApplicationContext(), NewSearchActivity.class);
                edt.putExtra("keyhis", key);
                startActivity(edt);
                finish();
                break;
            case R.id.fanhui_jt:
                //点击返回
                finish();
                break;
            // When logged in, opens the cart and closes this page. Otherwise it opens login
            // without finishing, so leaving login comes back here.
            case R.id.gwc:
                //判断是否登录
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    //已经登录
                    Intent intent = new Intent(this, ShoppingCartActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
