/*
 * Shows one tab of appraisal posts, requested with the status parameter "3", paged from the server
 * and loaded as the user scrolls. initView builds the pull-to-refresh list and a scroll listener.
 * The first load, pull-to-refresh and reaching the bottom all go through addMore, which fetches
 * one page and hands the JSON to setData. The page field is shared by these paths: 1 makes setData
 * replace the adapter contents, and any other value appends. Visibility changes register or
 * unregister the adapter and stop its playback.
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
import cn.teltevik.taoguqu.circleexpert.adapter.CircleAllREsAdapter;
import cn.teltevik.taoguqu.memberstm.util.RenwuEvent;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CircleExpertAlreadyFragment extends BaseFragment {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private List<CircleBean.DataBean> mCircle =  new ArrayList<>();
    private CircleAllREsAdapter adapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout mLlScreen;
    private String xiangqType = "CBQ";

    /**
     * Last page requested. While it is 1 the next successful response replaces the list rather
     * than appending.
     */
    private int page = 1;
    /**
     * True when the latest scroll moved further down than sideways. Only then does coming to rest
     * at the bottom load another page.
     */
    private boolean is_down = false;

    @Override
    public View initView() {//想要设置给fragment的view对象 必须返回一个view对象
        mContext = getContext();
        View view = View.inflate(getContext(), R.layout.fragment_circle_all, null);
        mLlScreen = (LinearLayout) view.findViewById(R.id.ll_screen);
        // The screening bar of the shared layout is hidden for this tab.
        mLlScreen.setVisibility(View.GONE);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.layout_pullable);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Resfuse();
            }
        });
        //顶部刷新的样式
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_yellow);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setFocusable(false);
        mRecyclerView.setFocusableInTouchMode(false);
        //设置适配器
        adapter = new CircleAllREsAdapter(LayoutInflater.from(mContext), mContext,null,true,false);
        mRecyclerView.setAdapter(adapter);
        //RecyclerView添加监听事件
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (is_down){
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();

                    // Loads the next page once scrolling stops with the last item showing. With 20
                    // items, lastVisibleItemPosition 19 >= 19, so page goes from 1 to 2.
                    // visibleItemCount > 0 keeps an empty list from triggering it.
                    if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1){
                        page++;
                        addMore(page);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy above zero means scrolling toward later items. For example, dy 30 with dx -5
                // gives true, while dy -30 gives false.
                is_down = dy > Math.abs(dx);
            }
        });
        return view;
    }

    //下拉刷新
    public void Resfuse() {
        // Resets to page 1 so setData replaces the list. The spinner is switched off right after
        // the request is sent, not when its response arrives.
        page = 1;
        addMore(page);
        //刷新完成
        mSwipeRefreshLayout.setRefreshing(false);
    }

    //网络连接
    private void addMore(final int page) {
        String url = "http://www.shop.example/mobile/appraisal?a=getappraisal&page=" + page;
        List<String> arrayList = new ArrayList();
        // status is sent as a one-element list parameter next to the page number in the URL.
        arrayList.add("3");

        OkGo.get(url)
                .tag(this)
                .addUrlParams("status",arrayList)
                .execute(new StringCallback()
                {
                    @Override
                    //重写返回数据的方法，s就是服务器返回的数据
                    public void onSuccess(String s, Call call, Response response) {
                        // The refresh event is posted for every successful response, before the
                        // data is applied and whatever it contains.
                        EventBus.getDefault().post(new RenwuEvent(RenwuEvent.REFRESH));
                        setData(s);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(mContext, "网络连接错误，请检查网络！");
                        // Step back so the next scroll to the end asks for this page again.
                        if (page > 1 && CircleExpertAlreadyFragment.this.page == page) {
                            // Only rolls back if no newer request has moved the field. If page 3
                            // fails while the field is still 3, it becomes 2. If a refresh has
                            // already reset it to 1, nothing changes.
                            CircleExpertAlreadyFragment.this.page--;
                        }
                    }
                });
    }

    //添加数据的方法
    @Override
    public void initData() {
        super.initData();

        // Each initial load starts at page 1, so the adapter's contents are replaced.
        page = 1;
        addMore(page);
    }

    public void setData(String s) {
        List<CircleBean.DataBean> datalist = new Gson().fromJson(s, CircleBean.class).getData();
        // Chooses between replace and append by the current page field, not by the page the
        // response was requested for.
        if(page == 1){
            adapter.setData(datalist);
        }else{
            adapter.addData(datalist);
        }
    }
    //获取网络数据
    private void getResult() {
        // Same request as addMore but with no page in the URL. Its result goes through setData, so
        // the current page field decides between replace and append.
        String url = "http://www.shop.example/mobile/appraisal?a=getappraisal";
        List arrayList = new ArrayList();
        arrayList.add("3");
        OkGo.get(url)
                .tag(this)
                .addUrlParams("status",arrayList)
                .execute(new StringCallback()
                {
                    @Override
                    //重写返回数据的方法，s就是服务器返回的数据
                    public void onSuccess(String s, Call call, Response response) {
                        setData(s);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before initView creates the adapter, hence the null checks in
        // onVisible and onInvisible.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    private void onVisible() {
        if (adapter != null){
            adapter.register();
        }
    }

    private void onInvisible() {
        if (adapter != null){
            // Playback is stopped before unregistering each time the tab stops being visible.
            adapter.stopMusic();
            adapter.unregister();
        }
    }
}
