/*
 * Shows a paged list of bids for one auction, with pull-to-refresh and load-more. initView binds
 * the views, reads the auction id from the intent and builds the adapter. Refresh, load-more and
 * taps on the empty view all set the shared page counter mPage and then call initEvent. initEvent
 * fetches that page and either replaces the adapter's data (page one) or appends to it. When a
 * later page fails, mPage is rolled back so the next load-more asks for the same page again.
 */
package cn.teltevik.taoguqu.sale.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.sale.adapter.SaleBidAdapter;
import cn.teltevik.taoguqu.sale.bean.SaleBidBean;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SaleBidingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private SwipeRefreshLayout mBidSwp;
    private RecyclerView mSessRecy;

    /**
     * One-based page index shared by every loader; on page 1 the response replaces the list, on
     * higher pages it is appended.
     */
    private int mPage = 1;
    /**
     * Null until initView reads it from the intent, and it is put into every request URL.
     */
    private String auction_id;
    /**
     * Centered message inside the adapter's empty view; tapping it reloads page one, and showNoWeb
     * puts the offline image and text on it.
     */
    private TextView textView;
    private SaleBidAdapter adapter;

    @Override
    protected void initEvent() {
        // Captures the page this request was made for, so a late response is dropped if mPage has
        // changed since. For example, if a refresh resets mPage to 1 while page 3 is still
        // loading, page 3 is not appended after the fresh data.
        final int page = mPage;
        OkGo.get("http://www.antiques.example/mobile/auction?a=setauctionofferlog&page=" + mPage+"&auction_id="+auction_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (page != mPage) {
                            return;
                        }
                        mBidSwp.setRefreshing(false);
                        // The status is read from a generic parse first; only status "0" is mapped
                        // into SaleBidBean with Gson.
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            SaleBidBean saleBidBean = new Gson().fromJson(s, SaleBidBean.class);
                            List<SaleBidBean.DataBean> data = saleBidBean.getData();
                            if (mPage == 1) {
                                adapter.setNewData(data);
                                // Fewer than 20 rows on page one means there is nothing more, so
                                // load-more is closed at once: 12 rows end paging, while 20 rows
                                // leave it open. A null list leaves load-more open.
                                if (data != null && data.size() < 20) {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                adapter.addData(data);
                                adapter.loadMoreComplete();
                            }
                        } else if (status.equals("1006")) {
                            if (mPage == 1) {
                                adapter.setNewData(null);
                                ToastUtils.showToast(getApplication(), "获取数据失败，请刷新！");
                            } else {
                                ToastUtils.showToast(getApplication(), "已无更多数据！");
                                adapter.loadMoreEnd();
                            }
                            mPage--;
                        } else {
                            // For any other status on a later page, the counter is rolled back and
                            // load-more shows its retry state; the server's error text is shown in
                            // every case.
                            if (mPage > 1) {
                                mPage--;
                                adapter.loadMoreFail();
                            }
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network failure of a later page, the counter is rolled back and
                        // load-more can be retried; on page one the empty view switches to the
                        // offline message.
                        mBidSwp.setRefreshing(false);
                        ToastUtils.showToast(getApplication(), "网络异常");
                        if (mPage > 1) {
                            mPage--;
                            adapter.loadMoreFail();
                        } else {
                            showNoWeb();
                        }

                        super.onError(call, response, e);
                    }
                });

    }

    private void showNoWeb() {
        // setCompoundDrawables draws with the drawable's current bounds, so they are set first, to
        // its minimum size.
        Drawable drawable = getResources().getDrawable(R.drawable.noweb);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("没网了~~，点击刷新试试");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sale_biding);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mBidSwp = (SwipeRefreshLayout) findViewById(R.id.bid_swp);
        mSessRecy = (RecyclerView) findViewById(R.id.sess_recy);

        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarTitle.setText("出价现场");

        mBidSwp.setColorSchemeResources(R.color.text_yellow);
        // The spinner starts before any data arrives; onSuccess (unless the response is stale) and
        // onError turn it off.
        mBidSwp.setRefreshing(true);
        mBidSwp.setOnRefreshListener(this);

        auction_id = getIntent().getStringExtra("auction_id");

        mSessRecy.setLayoutManager(new LinearLayoutManager(this));

        initAdapter();
    }

    private void initAdapter() {
        adapter = new SaleBidAdapter(0);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before fetching; the failure paths in initEvent undo this
                // increment.
                mPage++;
                initEvent();
            }
        });

        textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(14.0f);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view restarts from page one.
                mPage = 1;
                initEvent();
            }
        });
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(param);

        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.addView(textView);


        // The adapter shows this full-size white layout, with textView centered in it, while its
        // data is empty.
        adapter.setEmptyView(relativeLayout);
        mSessRecy.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets paging so the response replaces the list instead of being
        // appended.
        mPage = 1;
        initEvent();
    }
}
