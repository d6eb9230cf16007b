/*
 * Shows a pull-to-refresh list that loads more on scroll, fetching pages over HTTP with OkGo,
 * parsing them with Gson into CircleBean data and handing them to CirclelookReAdapter. initView
 * builds the views and listeners. initData and pull-to-refresh request page 1, and reaching the
 * list end after a downward scroll requests the next page. The page field is shared state: setData
 * uses it to choose between replacing and appending, and each callback compares it with the page
 * its request was sent for. When the fragment becomes hidden, the adapter's playback is stopped.
 */
package cn.teltevik.taoguqu.circleexpert.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.circle.bean.CircleBean;
import cn.teltevik.taoguqu.circleexpert.adapter.CirclelookReAdapter;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CircleExpertLookFragment extends BaseFragment {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mLlScreen;
    private List<CircleBean.DataBean> mCircle = new ArrayList<>();
    private Context mContext;
    private CirclelookReAdapter adapter;
    /**
     * Current page counter, starting at 1. Changed by refresh, by scroll-to-end and by failed
     * requests.
     */
    private int page = 1;
    /**
     * Set by onScrolled and read by onScrollStateChanged, so paging only fires after a mostly
     * vertical scroll with positive dy.
     */
    private boolean is_down = false;
    @Override
    public View initView() {
        mContext = getContext();
        View view = View.inflate(mContext, R.layout.fragment_circle_all, null);
        mLlScreen = (LinearLayout) view.findViewById(R.id.ll_screen);
        mLlScreen.setVisibility(View.GONE);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.layout_pullable);
        mRecyclerView=(RecyclerView) view.findViewById(R.id.my_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setFocusable(false);
        mRecyclerView.setFocusableInTouchMode(false);
        // The adapter starts with null data and is filled later by setData.
        adapter=new CirclelookReAdapter(LayoutInflater.from(mContext),mContext,null,true,false);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                addMore(page);
                // The spinner is hidden as soon as the request is dispatched, not when the reply
                // arrives.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_yellow);
        //上拉加载
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 items and the last visible position at 9, the check 9 >= 9
                // passes once scrolling goes idle, so the next page is requested.
                if (is_down) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    //停止滑动且最后一项可见
                    if (visibleItemCount > 0
                            && newState == RecyclerView.SCROLL_STATE_IDLE
                            && lastVisibleItemPosition >= totalItemCount - 1) {
                        // The page is advanced before the request is sent, and a failed request
                        // steps it back.
                        page++;
                        addMore(page);
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy must exceed the size of dx, so a diagonal scroll with dx = -5 and dy = 3
                // leaves is_down false.
                if (dy > Math.abs(dx)) {
                    is_down = true;
                } else {
                    is_down = false;

                }
            }
        });
        return view;
    }

    /**
     * The parameter shadows the field, so the callbacks below can compare the requested page with
     * the current one.
     */
    private void addMore(final int page) {
        String strUrl = "http://www.shop.example/mobile/appraisal?a=getappraisal&page=";
        List<String> ids = new ArrayList<>();
        ids.add("2");
        OkGo.get(strUrl + page)
                .tag(this)
                .addUrlParams("status", ids)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A page-1 reply is always applied. A later page's reply is applied only
                        // while the field is above 1. After a pull-to-refresh resets the field to
                        // 1, a late page-3 reply is dropped.
                        if (page == 1 || CircleExpertLookFragment.this.page > 1) {
                            setData(s);
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The counter is stepped back only if no refresh or further scroll has
                        // changed it since this request. A stale failure leaves a newer page value
                        // alone. The toast shows on every error.
                        if (page > 1 && page == CircleExpertLookFragment.this.page) {
                            CircleExpertLookFragment.this.page--;
                        }
                        ToastUtils.showToast(mContext,"没有更多了！");
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        page=1;
        addMore(page);
    }

    /**
     * Branches on the field page, not on the page the reply was for: page 1 replaces the list and
     * any other value appends.
     */
    public void setData(String result) {
        Gson gson=new Gson();
        CircleBean list=gson.fromJson(result, CircleBean.class);
        List<CircleBean.DataBean> data = list.getData();
        if (page==1) {
            adapter.setData(data);
        } else {
            adapter.addData(data);
        }
    }

    /**
     * Requests without a page parameter and passes the reply to setData, which replaces or appends
     * according to the current page field.
     */
    private void getResult() {
        String strUrl = "http://www.shop.example/mobile/appraisal?a=getappraisal";
        List<String> ids = new ArrayList<>();
        ids.add("2");
        OkGo.get(strUrl)
                .tag(this)
                .addUrlParams("status", ids)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        setData(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    protected void onVisible() {

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check in onInVisible exists because the visibility hint can arrive before
        // initView has created the adapter.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInVisible();
        }
    }

    protected void onInVisible() {
        if(adapter!=null){
            adapter.stopMusic();
        }
    }
}
