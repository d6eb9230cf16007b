/*
 * Shows a paged list of closed appraisal orders in a RecyclerView with swipe-to-refresh. initView
 * binds the views, registers on EventBus and builds the adapter and its empty view; initData then
 * loads page 1. The page field is shared paging state: refresh resets it to 1, load-more
 * increments it before the request, and failures roll it back. Each response is dropped if the
 * view is gone or the page has changed since the request. Deleting an order posts a refresh event
 * on the default EventBus, and this fragment's own subscriber answers it by reloading page 1.
 */
package cn.teltevik.taoguqu.mine.fragment.myauthenticate;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.mine.adapter.AllAuthenticateOrderAdapter;
import cn.teltevik.taoguqu.mine.bean.AuthenticateOrderDetail;
import cn.teltevik.taoguqu.mine.event.JianDingOrderEvent;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 已关闭fragment
 */

public class ClosedFragment extends BaseScorllTopFragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.common_recyclerview_only)
    RecyclerView mRecyclerView;
    @Bind(R.id.swip)
    SwipeRefreshLayout swip;
    private final String Tag = "ClosedFragment";

    private AllAuthenticateOrderAdapter mAdapter;
    /**
     * Page number used by the latest request. It starts at 1 and is raised by loadMoreData before
     * fetching. It is lowered again when a later page comes back empty or fails.
     */
    private int page = 1;
    /**
     * Set true only in initView for the initial load, and cleared by both getData callbacks.
     * onRefresh ignores swipes while it is true.
     */
    private boolean isRefresh = false;
    /**
     * Message view inside the adapter's empty view. setNoWeb and setNoOrder swap its icon and
     * text, and tapping it reloads page 1.
     */
    private TextView textView;
    private AuthenticateOrderDetail mAuthenticateOrderDetail;

    @Override
    public View initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_recyclerview_only, null, false);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so refresh events only reach the
        // fragment while its views exist.
        EventBus.getDefault().register(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swip.setOnRefreshListener(this);
        // The spinner shows before initData's first request. isRefresh mirrors it so that a swipe
        // during the initial load does not start a second request.
        swip.setRefreshing(true);
        isRefresh = true;
        swip.setColorSchemeResources(R.color.text_yellow);
        initAdapter();

        mRecyclerView.setAdapter(mAdapter);
        return rootView;
    }

    @Override
    public void initData() {

        refreshData();
    }

    private void initAdapter() {
        mAdapter = new AllAuthenticateOrderAdapter(0);
        mAdapter.setEnableLoadMore(true);

        textView = new TextView(getContext());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.parseColor("#b8b8b8"));
        textView.setTextSize(12f);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(param);
        textView.setGravity(Gravity.CENTER);

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.addView(textView);


        // The adapter shows this container when it holds no items, for example after
        // setNewData(null).
        mAdapter.setEmptyView(relativeLayout);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        });

        initAdapterListener();
    }

    private void initAdapterListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AuthenticateOrderDetail.DataBean bean = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_closed_del:
                        //删除
                        todelOrder( bean,position);
                        break;
                }
            }
        });
    }


    private void refreshData() {
        page = 1;
        getData();
    }

    private void getData() {

        // Captures the page this request was made for. Both callbacks compare it with the current
        // page and drop stale replies. For example, a page-2 reply that arrives after a refresh
        // has reset page to 1 is ignored.
        final int reqPage = page;
        OkGo.get("http://www.shop.example/mobile/appraisal?a=myappraisal&is_status=6&page=" + page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // onDestroyView unbinds the views, which sets swip to null. A null here
                        // means the view is gone, so nothing is touched.
                        if (null == swip || reqPage != page) {
                            return;
                        }
                        isRefresh = false;
                        swip.setRefreshing(false);
                        // The reply is parsed generically first to read status and error, and it
                        // is mapped onto AuthenticateOrderDetail only when status is "0".
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            //成功
                            mAuthenticateOrderDetail = JSON.parseObject(s, AuthenticateOrderDetail.class);
                            List<AuthenticateOrderDetail.DataBean> data = mAuthenticateOrderDetail.getData();
                            // Page 1 replaces the list. Fewer than 10 items means there is no
                            // further page, so the footer stops; for example, 7 items ends
                            // load-more at once.
                            if (page == 1) {
                                mAdapter.setNewData(data);

                                if (data != null && data.size() < 10) {
                                    mAdapter.loadMoreEnd();
                                }
                            } else {
                                // Later pages are appended, and the footer is re-armed so
                                // scrolling can request the next page.
                                mAdapter.addData(data);

                                mAdapter.loadMoreComplete();
                            }
                        } else if ("1006".equals(status)) {
                            if (page == 1) {
                                mAdapter.setNewData(null);
                                setNoOrder();
                            } else {
                                mAdapter.loadMoreEnd();
                                showToast("没有更多数据了");
                            }
                            // Undoes the increment from loadMoreData so the page number matches
                            // what is actually loaded. Page 1 is left unchanged.
                            if (page > 1) {
                                page--;
                            }
                        } else {
                            //error
                            if (page > 1) {
                                page--;
                                mAdapter.loadMoreFail();
                            }
                            String msg = jsonObject.getString("error");

                            showToast(msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (null == swip || reqPage != page) {
                            return;
                        }
                        super.onError(call, response, e);
                        isRefresh = false;
                        swip.setRefreshing(false);
                        //1.没网络
                        if (page == 1) {
                            setNoWeb();
                        }
                        if (page > 1) {
                            page--;
                            mAdapter.loadMoreFail();
                        }
                        showToast("网络异常");
                    }

                });
    }


    private void loadMoreData() {

        // Increments before the request so getData puts the new page into the URL. The callbacks
        // undo this on failure or when no data comes back.
        page++;
        getData();

    }

    @Override
    public void onRefresh() {
        // Swipes are ignored only while isRefresh is set, which happens during the initial load.
        if (!isRefresh) {
            //在刷新 不管
            refreshData();
        }
    }

    private void setNoWeb() {

        Drawable drawable = getResources().getDrawable(R.drawable.noweb);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first. The same applies in setNoOrder.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("没网了~~，点击刷新试试");
    }

    private void setNoOrder() {
        Drawable drawable = getResources().getDrawable(R.drawable.nojb);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("您没有已关闭的鉴宝订单，找专家鉴宝吧~");
    }

    private void showToast(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    /**
     * Asks for confirmation first, then on confirm sends a delete request with the order id from
     * bean.
     */
    private void todelOrder(final AuthenticateOrderDetail.DataBean bean, final int position) {

        showWarningDialog("删除订单可能就看不到了,确定删除？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the warning dialog before the request starts, whatever the outcome of the
                // request.
                if (mWarningDlg.isShowing()) {
                    mWarningDlg.dismiss();
                }

                OkGo.get("http://www.shop.example/mobile/appraisal?a=delappraisal&apply_id=" + bean.getId())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                JSONObject jsonObject = JSON.parseObject(s);
                                String status = jsonObject.getString("status");
                                if ("0".equals(status)) {
                                   //删除成功
                                    showToast("删除成功！");
                                    // The row is not removed locally. Instead the posted refresh
                                    // event reaches OnReceiedRefreshData, which reloads page 1.
                                    pushRefreshNotice();
                                } else {

                                    //error
                                    String msg = jsonObject.getString("error");

                                    showToast(msg);
                                }



                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                showToast("网络错误！");
                            }
                        });
            }
        });
    }

    @Subscribe
    public void OnReceiedRefreshData(JianDingOrderEvent event) {

        // Only this exact message triggers a reload. Other messages carried by JianDingOrderEvent
        // are ignored.
        if ("JIANDING_REFRESH_MSGx01".equals(event.getMessage())) {
            //刷新
            refreshData();
        }
    }

    private void pushRefreshNotice() {
        EventBus.getDefault().post(new JianDingOrderEvent("JIANDING_REFRESH_MSGx01"));
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the views to null, which the pending network callbacks check.
        // Unregistering stops events from reaching a fragment that has no views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void scroolTop() {
        // Jumps straight to the first row without animation.
        mRecyclerView.scrollToPosition(0);
    }
}
