/*
 * Shows a paged list of the user's auction orders, with pull-to-refresh, load-more and an empty
 * view. initView binds the views, registers on the event bus and starts the first request. refresh
 * is the only network path, and the page counter and the isRefresh flag are shared by the swipe
 * handler, the load-more listener, the empty-view tap and the event subscriber, so no second
 * request starts while one is running. Each response fills, appends or ends the list, or switches
 * the empty view between a no-orders message and a no-network message. onDestroyView unbinds the
 * views and unregisters, so a late response finds swip null and stops.
 */
package cn.teltevik.taoguqu.sale.fragment;

import android.content.Intent;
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
import cn.teltevik.taoguqu.mine.fragment.myauthenticate.BaseScorllTopFragment;
import cn.teltevik.taoguqu.sale.AuctionEventUtils;
import cn.teltevik.taoguqu.sale.activity.SaleThingDetailActivity;
import cn.teltevik.taoguqu.sale.adapter.AllAuctionOrderAdapter;
import cn.teltevik.taoguqu.sale.bean.SaleOrderBean;
import cn.teltevik.taoguqu.sale.event.AuctionOrderEvent;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyPreAuctionFragment extends BaseScorllTopFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.common_recyclerview_only)
    RecyclerView recyclerView;
    @Bind(R.id.swip)
    SwipeRefreshLayout swip;
    private AllAuctionOrderAdapter mAdapter;
    /**
     * Page number that refresh sends. It starts at 1, load-more raises it, and it drops back by
     * one when a later page fails or has no data, so a failing page 3 leaves it at 2.
     */
    private int page = 1;
    /**
     * Message inside the adapter's empty view. setNoOrder and setNoWeb change its icon and text,
     * and tapping it calls refresh again with the current page.
     */
    private TextView textView;
    /**
     * Set when refresh sends a request and cleared in onSuccess or onError. Every entry point
     * checks it, so a second request is never started while one is pending.
     */
    private boolean isRefresh=false;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_recyclerview_only, null, false);
        ButterKnife.bind(this, view);

        //注册
        EventBus.getDefault().register(this);

        swip.setColorSchemeResources(R.color.text_yellow);
        swip.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist before setAdapter. It starts with no data until the first
        // response arrives.
        initAdapter();
        recyclerView.setAdapter(mAdapter);


        // The spinner is turned on here for the first load, because refresh never turns it on.
        // Both response callbacks turn it off.
        swip.setRefreshing(true);
        refresh();
        return view;
    }



    private void initAdapter() {
        mAdapter = new AllAuctionOrderAdapter(null);
        mAdapter.setEnableLoadMore(true);
        textView = new TextView(getContext());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.parseColor("#b8b8b8"));
        textView.setTextSize(12);
        // The message is centred in a full-size white RelativeLayout, so the empty view fills the
        // list area.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(param);
        textView.setGravity(Gravity.CENTER);
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.addView(textView);
        mAdapter.setEmptyView(relativeLayout);


        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more request that comes while another request is running is closed at
                // once and page stays the same. Otherwise page would move ahead of the request
                // that is still pending.
                if (isRefresh) {
                    mAdapter.loadMoreComplete();
                    return;
                }
                page++;
                refresh();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                SaleOrderBean.DataBean dataBean = mAdapter.getItem(i);
                // Tapping a row opens the detail screen only when its auction status is 0. The
                // join-bid button in a row opens it whatever the status is.
                if(dataBean.getAuction_status()==0){
                    toAuctionDetail(dataBean);
                }
            }
        });


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                SaleOrderBean.DataBean dataBean = mAdapter.getItem(position);
                switch (view.getId()){
                    case R.id.tv_join_bid:
                        toAuctionDetail(dataBean);
                        break;
                }
            }
        });
    }


    private void toAuctionDetail(SaleOrderBean.DataBean dataBean) {
        String auction_id = dataBean.getAuction_id();
        Intent intent = new Intent(getContext(), SaleThingDetailActivity.class);
        // The detail activity gets only the auction id, under the key auction_id.
        intent.putExtra("auction_id", auction_id);
        startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshEvent(AuctionOrderEvent event) {
        // Only this exact message triggers a reload; other AuctionOrderEvents are ignored. It
        // reloads from page 1 unless a request is already in flight.
        if ("AUCTION_REFRESH_MSGx7894".equals(event.getMessage())) {
            if (!isRefresh) {
                page = 1;
                refresh();
            }
        }
    }


    /**
     * 刷新请求
     */
    private void refresh() {
        if(isRefresh){
            return;
        }
        // Set before the request is sent and cleared only in a callback. Between the two, every
        // other caller returns early.
        isRefresh=true;

        OkGo.get("https://www.shop.example/mobile/auctionOrder?a=my_auction_order&data_type=1&page=" + page)    // 请求方式和请求url

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        isRefresh=false;
                        // After onDestroyView the bound views are null. A late response then only
                        // clears the flag and is otherwise dropped.
                        if (swip == null) {
                            return;
                        }
                        swip.setRefreshing(false);
                        // The status is read first with fastjson. Gson parses the body into
                        // SaleOrderBean only when the status is 0.
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            SaleOrderBean saleOrderBean = new Gson().fromJson(s, SaleOrderBean.class);
                            List<SaleOrderBean.DataBean> dataBeanList = saleOrderBean.getData();
                            // Page 1 replaces the list. If it has fewer than 5 rows, for example
                            // 3, load-more is ended at once because there is no next page.
                            if (page == 1) {
                                mAdapter.setNewData(dataBeanList);
                                if (dataBeanList != null && dataBeanList.size() < 5) {
                                    mAdapter.loadMoreEnd();
                                }
                            } else {
                                // A later page is appended, and load-more is reopened for the page
                                // after it.
                                mAdapter.addData(dataBeanList);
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
                            if (page > 1) {
                                page--;
                            }
                        } else {
                            // Any other status counts as an error. A later page rolls back and
                            // marks load-more as failed so the adapter can retry it. Page 1 shows
                            // the no-network view. In both cases the server's error text is shown
                            // as a toast.
                            if (page > 1) {
                                page--;
                                mAdapter.loadMoreFail();
                            } else {
                                setNoWeb();
                            }
                            showToast(jsonObject.getString("error"));
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        isRefresh=false;
                        if (swip == null) {
                            return;
                        }
                        swip.setRefreshing(false);
                        // A network failure is handled like the error status above, except that
                        // the toast shows a fixed network message.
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


    private void setNoOrder() {
        Drawable drawable = getResources().getDrawable(R.drawable.auction_list_nodata);
        // The drawable goes in the top slot, so the icon sits above the message.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        textView.setText("您还没有订单，去看看拍品吧~");

    }


    private void setNoWeb() {
        Drawable drawable = getResources().getDrawable(R.drawable.noweb);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        textView.setText("没网了~~，点击刷新试试");
    }

    @Override
    public void onRefresh() {
        // This message is pushed on every pull, even when the pull is then ignored because a
        // request is already running.
        AuctionEventUtils.pushRefreshMsg("AUCTION_REFRESH_REDDOT_MSGx77841");
        if (isRefresh) {
            // A pull during a running request only hides the spinner. The pending request's result
            // still updates the list.
            swip.setRefreshing(false);
            return;
        }
        // A pull always reloads from the first page, so its response replaces the list instead of
        // appending to it.
        page=1;
        refresh();
    }



    private void showToast(String msg) {
        ToastUtils.showToast(getActivity(),msg);
    }

    @Override
    public void scroolTop() {
        // Jumps straight to the first row without a smooth scroll.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets recyclerView and swip to null, which the response callbacks check.
        // Unregistering stops refresh events after the view is gone.
        ButterKnife.unbind(this);
        //反注册
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
