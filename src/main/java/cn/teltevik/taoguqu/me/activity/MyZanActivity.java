/*
 * Shows the items the user liked as a paged list, fetched from the mylistenandlikes endpoint.
 * getResult requests the page held in page and either replaces or appends rows in myLikedAdapter.
 * The adapter's load-more callback calls getResult for the next page. page advances only after a
 * reply with status "0". Tapping a child view in a row opens CircleReAllActivity with that row's
 * thing_id.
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
import cn.teltevik.taoguqu.me.adapter.MyLikedAdapter;
import cn.teltevik.taoguqu.me.bean.ListenZanBean;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyZanActivity extends BaseActivity {


    private AppBarLayout mAppbarLayout;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private RecyclerView mZanLvMe;
    private MyLikedAdapter myLikedAdapter;
    /**
     * Next page to fetch, starting at 1; page 1 replaces the list and higher pages append to it.
     */
    private int page = 1;
    /**
     * A reply with fewer than 10 rows is treated as the final page.
     */
    private int pageCount = 10;
    TextView mTvEmpty;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_zan);
        mAppbarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mZanLvMe = (RecyclerView) findViewById(R.id.zan_lv_me);
        mZanLvMe.setLayoutManager(new LinearLayoutManager(getApplication()));
        mTvEmpty = (TextView) findViewById(R.id.tv_haha);

        mToolbarTitle.setText("我赞过的");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getResult();
        initAdapter();
    }

    private void initAdapter() {
        myLikedAdapter = new MyLikedAdapter(0);
        myLikedAdapter.setEnableLoadMore(true);
        myLikedAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getResult();
            }
        });
        myLikedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ListenZanBean.DataBean lists = myLikedAdapter.getItem(position);
                Intent intent = new Intent(getApplication(), CircleReAllActivity.class);
                // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is added.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("thing_id", lists.getThing_id());
                startActivity(intent);
            }
        });
        mZanLvMe.setAdapter(myLikedAdapter);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged with this activity, so no callback updates views after
        // it is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Example: page 1 returns 10 rows, so they are shown and page becomes 2. Load-more fetches
     * page 2, which returns 3 rows; they are appended, loadMoreEnd stops further loads, and page
     * becomes 3.
     */
    private void getResult() {
        String baseUrl = "https://www.antique-app.example/mobile/person?a=mylistenandlikes";
        // The only query value added here is page; no type parameter is sent.
        OkGo.get(baseUrl + "&page=" + page)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // status is read first with fastjson; Gson maps the full body only when
                        // status is "0".
                        String status = JSON.parseObject(s).getString("status");
                        Gson gson = new Gson();
                        if ("0".equals(status)) {
                            ListenZanBean listenZanBean = gson.fromJson(s, ListenZanBean.class);
                            List<ListenZanBean.DataBean> beanList = listenZanBean.getData();
                            // Page 1 replaces the data. Later pages append, and a null list adds
                            // nothing but still completes the load-more.
                            if (page == 1) {
                                myLikedAdapter.setNewData(beanList);
                            } else {
                                if (beanList != null) {
                                    myLikedAdapter.addData(beanList);
                                }
                                myLikedAdapter.loadMoreComplete();
                            }
                            // A null list or fewer than pageCount rows disables further load-more
                            // requests.
                            if (beanList == null || beanList.size() < pageCount) {
                                myLikedAdapter.loadMoreEnd();
                            }
                            // page is incremented only here, so an error or a non-"0" reply leaves
                            // it unchanged for the next attempt.
                            page++;
                        } else {
                            // A non-"0" status stops further loads. On the first page it also
                            // shows mTvEmpty.
                            myLikedAdapter.loadMoreEnd();
                            if (page == 1) {
                                mTvEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(MyZanActivity.this, "网络异常");
                        // A network error marks load-more as failed so the same page can be retried.
                        myLikedAdapter.loadMoreFail();
                        super.onError(call, response, e);
                    }
                });
    }


}
