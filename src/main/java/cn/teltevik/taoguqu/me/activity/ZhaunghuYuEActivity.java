/*
 * Shows a paged list of balance records for the account, with a pull-to-refresh spinner, a
 * load-more footer and a withdraw button. initView binds the layout views and sets up the toolbar
 * and swipe layout, then builds the adapter and its empty view. initEvent fetches the page held in
 * mPage and either replaces or appends rows. mPage is shared state: refresh and the empty-view tap
 * reset it to 1, load-more raises it before fetching, and the failure paths step it back down. The
 * JSON "status" field picks the branch: "0" carries rows, "1006" means no rows, and anything else
 * carries an "error" message.
 */
package cn.teltevik.taoguqu.me.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.me.adapter.ZhuanHuAdapter;
import cn.teltevik.taoguqu.me.bean.ZhuangHuYBean;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.wallet.activity.BalanceWithdrawActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ZhaunghuYuEActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page number sent with the next request; 1 means the list is replaced, and higher values
     * append.
     */
    private int mPage = 1;

    @Override
    protected void initEvent() {
        String url = "http://www.antique-app.example/mobile/person?a=myincomelog";
        // The page goes in as a query parameter, so a load-more for page 3 requests "...&page=3".
        OkGo.get(url + "&page=" + mPage).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                // The spinner is stopped before the status check, so it ends on every server
                // response whatever its status.
                mSwp.setRefreshing(false);
                if (status.equals("0")) {
                    // The whole body is parsed a second time with Gson into the bean; the fastjson
                    // object above only supplies status and error.
                    ZhuangHuYBean dataBean = new Gson().fromJson(s, ZhuangHuYBean.class);
                    List<ZhuangHuYBean.DataBean> data = dataBean.getData();

                    if (mPage == 1) {
                        zhuanHuAdapter.setNewData(data);
                        // A first page shorter than 10 rows is taken as the only page: with 7 rows
                        // the footer is ended, so no load-more fires. A full page of 10 leaves
                        // load-more on.
                        if (data != null && data.size() < 10) {
                            zhuanHuAdapter.loadMoreEnd();
                        }
                    } else {
                        zhuanHuAdapter.addData(data);
                        // Clears the footer's loading state so the next scroll to the end can
                        // request another page.
                        zhuanHuAdapter.loadMoreComplete();
                    }

                } else if (status.equals("1006")) {
                    if (mPage == 1) {
                        // When the first page has no rows, the empty view shows the no-records
                        // message, and null data empties the list so that view appears.
                        setNo();
                        zhuanHuAdapter.setNewData(null);
                    } else {
                        ToastUtils.showToast(getApplication(), "已无更多数据！");
                        zhuanHuAdapter.loadMoreEnd();
                    }
                    mPage--;
                } else {
                    // Only a failed load-more rolls the page back, so scrolling again asks for the
                    // same page while the footer switches to its retry state.
                    if (mPage > 1) {
                        mPage--;
                        zhuanHuAdapter.loadMoreFail();
                    }
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mSwp.setRefreshing(false);
                // A failed first page shows the no-network message in the empty view; tapping it
                // reloads from page 1.
                if (mPage == 1) {
                    setNoWeb();
                }
                if (mPage > 1) {
                    mPage--;
                    zhuanHuAdapter.loadMoreFail();
                }
                ToastUtils.showToast(getApplication(), "网络异常");
            }
        });
    }

    private void setNo() {
        Drawable drawable = getResources().getDrawable(R.drawable.money);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; without bounds it would draw at zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("您还没有金额流水哦");
    }

    private void setNoWeb() {
        Drawable drawable = getResources().getDrawable(R.drawable.noweb);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("没网了~~，点击刷新试试");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_zhaunghu_yu_e);
        mActivityZhaunghuYuE = (LinearLayout) findViewById(R.id.activity_zhaunghu_yu_e);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mWithdraw = (TextView) findViewById(R.id.withdraw);
        mSwp = (SwipeRefreshLayout) findViewById(R.id.swp);
        mRecy = (RecyclerView) findViewById(R.id.recy);
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolbarTitle.setText("账户余额");

        mWithdraw.setOnClickListener(this);

        mSwp.setOnRefreshListener(this);
        mSwp.setColorSchemeResources(R.color.text_yellow);
        // Starts the spinner so the first load shows progress; onSuccess and onError both stop it.
        mSwp.setRefreshing(true);
        mRecy.setLayoutManager(new LinearLayoutManager(this));

        // Must run after mRecy is found, since it attaches the adapter to it.
        initAdapter();
    }

    private ZhuanHuAdapter zhuanHuAdapter;
    private TextView textView;

    private void initAdapter() {
        zhuanHuAdapter = new ZhuanHuAdapter(0);
        zhuanHuAdapter.setEnableLoadMore(true);
        zhuanHuAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the fetch so the request asks for the next page; the
                // failure handlers lower it again.
                mPage++;
                initEvent();
            }
        });


        // 添加无数据或加载失败提示
        textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.parseColor("#b8b8b8"));
        textView.setTextSize(14f);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries from the first page, after either the no-records
                // or the no-network message.
                mPage = 1;
                initEvent();
            }
        });
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(param);
        // The hint sits centered inside a full-size white RelativeLayout, which the adapter shows
        // in place of rows while its data is empty.
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.addView(textView);
        zhuanHuAdapter.setEmptyView(relativeLayout);
        mRecy.setAdapter(zhuanHuAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the withdraw button is registered with this listener, and it opens the withdrawal
        // screen.
        switch (v.getId()) {
            case R.id.withdraw:
                Intent intent = new Intent(this, BalanceWithdrawActivity.class);
                startActivity(intent);
                break;
        }
    }

    private LinearLayout mActivityZhaunghuYuE;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TextView mWithdraw;
    private SwipeRefreshLayout mSwp;
    private RecyclerView mRecy;


    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads from page 1, which makes onSuccess replace the list
        // instead of appending to it.
        mPage = 1;
        initEvent();
    }
}
