/*
 * Shows the other appraisal tab, requested with the status parameter "1", using the same paging
 * scheme. Pull-to-refresh, the first load and reaching the bottom all call addMore with the shared
 * page field. setData replaces the list on page 1 and appends on later pages. Unlike the "3" tab,
 * the response's own status field is checked first: only "0" posts the refresh event and reaches
 * setData. Any other value clears the list on page 1 and shows the empty-state text when nothing
 * is listed.
 */
package cn.teltevik.taoguqu.circleexpert.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.circle.bean.CircleBean;
import cn.teltevik.taoguqu.circleexpert.adapter.CircleRExGoAdapter;
import cn.teltevik.taoguqu.memberstm.util.RenwuEvent;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CircleExpertGoFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private List<CircleBean.DataBean> mCircle =  new ArrayList<>();
    private CircleRExGoAdapter adapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout mLlScreen;
    /**
     * Last page requested. 1 makes setData clear and replace; higher values append.
     */
    private int page = 1;
    private boolean is_down = false;
    /**
     * Empty-state text. It is shown when page 1 returns a null list or a non-"0" response leaves
     * the adapter empty. Only a page 1 response carrying a list hides it.
     */
    private TextView tv_wu;


    @Override
    public View initView() {//想要设置给fragment的view对象 必须返回一个view对象
        mContext = getContext();
        View view = View.inflate(getContext(), R.layout.fragment_circle_all, null);
        mLlScreen = (LinearLayout) view.findViewById(R.id.ll_screen);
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
        tv_wu = (TextView) view.findViewById(R.id.go_wu);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置适配器
        adapter = new CircleRExGoAdapter(LayoutInflater.from(mContext), mContext,null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setFocusableInTouchMode(false);
        //RecyclerView添加监听事件
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (is_down) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();

                    // Requests the next page when scrolling stops with the last item visible after
                    // a downward scroll. For example, with 10 items and last visible position 9,
                    // page goes from 1 to 2.
                    if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {
                        page++;
                        addMore(page);
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Downward means the vertical move exceeds the horizontal one in size, e.g. dy 40,
                // dx 10.
                is_down = dy > Math.abs(dx);
            }
        });
        return view;
    }

    //下拉刷新
    public void Resfuse() {
        page = 1;
        addMore(page);
        // The spinner is stopped as soon as the request is sent, not when the response arrives.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    //网络连接
    private void addMore(final int page) {
        String url = "http://www.shop.example/mobile/appraisal?a=getappraisal&page=" + page;
        List arrayList = new ArrayList();
        // status holds the single value "1", where the other tab sends "3".
        arrayList.add("1");
        OkGo.get(url)
                .tag(this)
                .addUrlParams("status",arrayList)
                .execute(new StringCallback()
                {
                    @Override
                    //重写返回数据的方法，s就是服务器返回的数据
                    public void onSuccess(String s, Call call, Response response) {
                        // fastjson is used only to read status; on "0" the whole body is parsed
                        // again with Gson in setData.
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status=jsonObject.getString("status");
                        if("0".equals(status)){
                            EventBus.getDefault().post(new RenwuEvent(RenwuEvent.REFRESH));
                            setData(s);
                        }else{
                            // On page 1 a non-"0" answer empties the list, so rows from before a
                            // refresh do not remain.
                            if (page == 1){
                                adapter.clear();
                            }
                            if (adapter.getItemCount()==0){
                                tv_wu.setVisibility(View.VISIBLE);
                            }
	                        // Status "1006" produces no toast. Every other non-"0" status shows
	                        // the server's error text.
	                        if ("1006".equals(status)){
                                if (page == 1){
                                }
	                        }else{
		                        ToastUtils.showToast(getContext(),jsonObject.getString("error"));
	                        }

                        }


                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
	                    // On a network failure a toast is shown, the list is left as it is and a
	                    // later page steps back, so the next scroll asks for it again.
	                    ToastUtils.showToast(mContext,"网络连接错误，请检查网络！");
                        if (page > 1 && CircleExpertGoFragment.this.page == page) {
                            // Compared with the field so that a request superseded by a refresh or
                            // a newer page does not roll it back. If page 4 fails while the field
                            // is 4, the field becomes 3.
                            CircleExpertGoFragment.this.page = page - 1;
                        }
                    }
                });
    }

    //添加数据的方法
    @Override
    public void initData() {
        super.initData();
        // Always starts from page 1, since the adapter is new.
        page = 1;
        addMore(page);
    }

    public void setData(String s) {
        List<CircleBean.DataBean> datalist = new Gson().fromJson(s, CircleBean.class).getData();
        if(page == 1){
            adapter.clear();
            // A null list shows the empty text, while a non-null list hides it, even when that
            // list is empty.
            if (datalist == null){
                tv_wu.setVisibility(View.VISIBLE);
            }else{
                tv_wu.setVisibility(View.GONE);
            }
            adapter.setData(datalist);
        }else{
            adapter.addData(datalist);
        }
    }
}
