/*
 * Shows a paged, pull-to-refresh list of auction orders; one refresh() method both reloads page 1
 * and appends later pages, depending on the shared page counter. The isRefresh flag allows one
 * request at a time: refresh() returns early while a request is pending, and the load-more, swipe
 * and event paths check the flag first. A response with status "0" fills or appends rows, and
 * "1006" means no more rows. Any other status or a network error rolls page back or shows the
 * no-network text. Tapping an item opens a detail screen chosen by auction_status. initView binds
 * views and registers with EventBus, and onDestroyView undoes both.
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
import cn.teltevik.taoguqu.sale.activity.SaleOrderDetailActivity;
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

public class MyCancelAuctionFragment extends BaseScorllTopFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.common_recyclerview_only)
    RecyclerView recyclerView;
    @Bind(R.id.swip)
    SwipeRefreshLayout swip;
    private AllAuctionOrderAdapter mAdapter;

    /**
     * Next page to request, starting at 1. Load-more increments it before the request, and a
     * failed or empty later page decrements it, so it returns to the last page that actually
     * loaded.
     */
    private int page = 1;
    /**
     * Set while a request is pending; both callbacks clear it first, even when the views are
     * already gone.
     */
    private boolean isRefresh = false;
    /**
     * Message view inside the adapter's empty view, rewritten by setNoOrder and setNoWeb; tapping
     * it calls refresh() with the current page.
     */
    private TextView textView;

    @Override
    public View initView() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_recyclerview_only, null, false);
        // Fields must be bound before swip and recyclerView are used below; the EventBus
        // registration is paired with the unregister in onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        swip.setColorSchemeResources(R.color.text_yellow);
        swip.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initAdapter();

        recyclerView.setAdapter(mAdapter);
        // Spinner shown for the first load; each response callback turns it off.
        swip.setRefreshing(true);
        refresh();

        return view;
    }

    private void initAdapter() {

        // Starts with no rows; the first successful response supplies the data.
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
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(param);
        textView.setGravity(Gravity.CENTER);

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.addView(textView);

        mAdapter.setEmptyView(relativeLayout);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more that arrives during a pending request is reported as failed instead
                // of queued, and page stays unchanged, so a retry asks for the same page.
                if (isRefresh) {
                    mAdapter.loadMoreFail();
                    return;
                }
                page++;
                refresh();
            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                SaleOrderBean.DataBean dataBean = mAdapter.getItem(position);
                int auction_status = dataBean.getAuction_status();

                // Status 1 opens the order detail by order id, and 0 or 2 open the item detail by
                // auction id; any other value does nothing.
                if (1 == auction_status) {
                    toDetail(dataBean);
                }
                if (auction_status == 0 || 2 == auction_status) {
                    toAuctionDetail(dataBean);
                }
            }
        });
    }

    //跳拍品详情
    private void toAuctionDetail(SaleOrderBean.DataBean dataBean) {
        String auction_id = dataBean.getAuction_id();
        Intent intent = new Intent(getContext(), SaleThingDetailActivity.class);
        intent.putExtra("auction_id",auction_id);
        startActivity(intent);
    }

    //跳订单详情
    private void toDetail(SaleOrderBean.DataBean dataBean) {

        String deposit_order_id = dataBean.getOrder_id();
        Intent intent = new Intent(getContext(), SaleOrderDetailActivity.class);
        intent.putExtra("ORDERID", deposit_order_id);
        startActivity(intent);
    }


    private void refresh() {

        if (!isRefresh) {
            isRefresh = true;
        } else {
            return;
        }
        // The page value is read at this moment, so callers must set page before calling.
        OkGo.get("http://www.shop.example/mobile/auctionOrder?a=my_auction_order&data_type=3&page=" + page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {

                        isRefresh = false;
                        // swip is null once the view is unbound, so a late response is dropped
                        // after isRefresh is reset.
                        if (swip == null) {
                            return;
                        }
                        swip.setRefreshing(false);
                        JSONObject jsonObject = JSON.parseObject(result);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            SaleOrderBean saleOrderBean = new Gson().fromJson(result, SaleOrderBean.class);

                            List<SaleOrderBean.DataBean> dataBeanList = saleOrderBean.getData();

                            if (page == 1) {
                                mAdapter.setNewData(dataBeanList);
                                // A first page with fewer than 5 rows ends load-more: 3 rows stops
                                // it, while 5 leaves it enabled. A null list skips this check.
                                if (dataBeanList != null && dataBeanList.size() < 5) {
                                    mAdapter.loadMoreEnd();
                                }
                            } else {
                                mAdapter.addData(dataBeanList);
                                mAdapter.loadMoreComplete();
                            }
                        } else if ("1006".equals(status)) {

                            // Status 1006 on page 1 clears the list and shows the no-order
                            // message. On a later page it only marks loading as finished.
                            if (page == 1) {
                                mAdapter.setNewData(null);
                                setNoOrder();
                            } else {

                                mAdapter.loadMoreEnd();
                                showToast("没有更多数据了");
                            }
                            // Example: requesting page 3 and getting 1006 sets page back to 2, the
                            // last page that had rows.
                            if (page > 1) {
                                page--;
                            }
                        } else {
                            // For any other status, a later page is rolled back and marked failed
                            // so load-more can retry it; on page 1 the no-network text is set. The
                            // server's error field is shown either way.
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
                        isRefresh = false;
                        if (swip == null) {
                            return;
                        }
                        swip.setRefreshing(false);

                        // Only page 1 gets the no-network text; a later page is rolled back by
                        // one, e.g. 4 to 3, and marked failed so it can be retried.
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

    @Override
    public void onRefresh() {

        // A swipe during a pending request is ignored without resetting page. Otherwise it posts a
        // refresh message through AuctionEventUtils and reloads from page 1.
        if (isRefresh) {
            return;
        }
        page = 1;
        AuctionEventUtils.pushRefreshMsg("AUCTION_REFRESH_REDDOT_MSGx77841");
        refresh();
    }

    //刷新事件
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshEvent(AuctionOrderEvent event) {

        // Only this message reloads the list from page 1. Other AuctionOrderEvents are ignored.
        if ("AUCTION_REFRESH_MSGx7894".equals(event.getMessage())) {
            // Checked here rather than left to refresh(): resetting page while a later page is
            // loading would make that page's response be handled as page 1.
            if (!isRefresh) {
                page = 1;
                refresh();
            }
        }
    }


    /**
     * Only changes the message view's text and icon; it shows because the caller first set the
     * adapter's data to null.
     */
    private void setNoOrder() {

        Drawable drawable = getResources().getDrawable(R.drawable.auction_list_nodata);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        textView.setText("您还没有订单，去看看拍品吧~");
    }

    /**
     * Leaves the adapter data unchanged, so the message shows only when the list is already empty.
     */
    private void setNoWeb() {

        Drawable drawable = getResources().getDrawable(R.drawable.noweb);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        textView.setText("没网了~~，点击刷新试试");
    }

    private void showToast(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void scroolTop() {
        // Jumps straight to the first row without animating.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls swip, which the pending callbacks check before touching any views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
