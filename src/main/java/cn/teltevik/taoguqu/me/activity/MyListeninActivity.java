/*
 * Shows the user's listened-to items as a paged list, fetched from the mylistenandlikes endpoint
 * with type "1". initView builds the toolbar, creates the adapter and requests page 1. The
 * adapter's load-more callback calls getResult again for each later page. The page field is shared
 * between these calls and advances only after a reply whose status is "0". Tapping a child view in
 * a row opens CircleReAllActivity for that row's thing_id.
 */
package cn.teltevik.taoguqu.me.activity;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.me.adapter.MyHeardAdapter;
import cn.teltevik.taoguqu.me.bean.ListenZanBean;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyListeninActivity extends BaseActivity {
    private AppBarLayout mAppbarLayout;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private RecyclerView mListeninLvMe;
    /**
     * Next page to request, starting at 1; getResult uses it in the URL and to choose between
     * replacing and appending rows.
     */
    private int page = 1;
    /**
     * Expected page size; a reply with fewer than 10 rows is taken as the last page.
     */
    private int pageCount = 10;
    private MyHeardAdapter mAdapter;
    private ListenZanBean mData;
    private TextView tv_tu;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_listenin);
        mAppbarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mListeninLvMe = (RecyclerView) findViewById(R.id.listenin_lv_me);
        mListeninLvMe.setLayoutManager(new LinearLayoutManager(getApplication()));
        tv_tu = (TextView) findViewById(R.id.tv_tu);

        mToolbarTitle.setText("我听过的");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is created before the first request, so the response callback has an adapter
        // to fill.
        initAdapter();
        getResult();
    }

    private void initAdapter() {
        mAdapter = new MyHeardAdapter(0);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getResult();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ListenZanBean.DataBean lists = mAdapter.getItem(position);
                Intent intent = new Intent(getApplication(), CircleReAllActivity.class);
                // The activity is started from the application context rather than from this
                // activity, so FLAG_ACTIVITY_NEW_TASK is added.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("thing_id", lists.getThing_id());
                startActivity(intent);
            }
        });
        mListeninLvMe.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, so their callbacks do not touch views after
        // the screen is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Example: page 1 returns 10 rows, so they replace the list and page becomes 2. A load-more
     * then fetches page 2, which returns 4 rows; they are appended, loadMoreEnd stops further
     * loads, and page becomes 3.
     */
    private void getResult() {
        String baseUrl = "https://www.antique-app.example/mobile/person?a=mylistenandlikes";
        List<String> types = new ArrayList<>();
        // type is sent as a URL parameter list holding the single value "1".
        types.add("1");
        OkGo.get(baseUrl + "&page=" + page)
                .tag(this)
                .addUrlParams("type", types)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only status is read with fastjson first; Gson maps the whole body only
                        // when status is "0".
                        String status = JSON.parseObject(s).getString("status");
                        Gson gson = new Gson();
                        if ("0".equals(status)) {
                            ListenZanBean listenZanBean = gson.fromJson(s, ListenZanBean.class);
                            List<ListenZanBean.DataBean> beanList = listenZanBean.getData();
                            // Page 1 replaces the adapter's data. Later pages append, and a null
                            // list adds nothing but still completes the load-more.
                            if (page == 1) {
                                mAdapter.setNewData(beanList);
                            } else {
                                if (beanList != null) {
                                    mAdapter.addData(beanList);
                                }
                                mAdapter.loadMoreComplete();
                            }
                            // A null list or a short page ends load-more, so the footer stops
                            // asking for pages.
                            if (beanList == null || beanList.size() < pageCount) {
                                mAdapter.loadMoreEnd();
                            }
                            page++;
                        } else {
                            mAdapter.loadMoreEnd();
                            // tv_tu appears only when the first page gets a non-"0" status; later
                            // pages just stop loading.
                            if (page == 1) {
                                tv_tu.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(MyListeninActivity.this, "网络异常");
                        // A network error marks load-more as failed so the same page can be retried.
                        mAdapter.loadMoreFail();
                        super.onError(call, response, e);
                    }
                });
    }

}
