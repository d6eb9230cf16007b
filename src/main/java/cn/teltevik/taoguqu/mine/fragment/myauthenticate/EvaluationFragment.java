/*
 * Shows a paged, pull-to-refresh list of orders fetched as JSON over HTTP, where tapping a row or
 * one of its two buttons opens another screen. initView binds the views, registers with EventBus
 * and shows the spinner; initData, a swipe, a tap on the empty view and a matching event all
 * reload page 1 through refreshData, while scrolling to the end fetches the next page through
 * loadMoreData. Both paths share getData, whose callbacks apply a reply only while the view is
 * still bound and no newer reload has started. A single TextView in the adapter's empty view is
 * reused for the no-network and no-orders messages. onDestroyView undoes the binding and the
 * EventBus registration.
 */
package cn.teltevik.taoguqu.mine.fragment.myauthenticate;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.me.activity.OfflineOrderActivity;
import cn.teltevik.taoguqu.mine.activity.AccreditationActivity;
import cn.teltevik.taoguqu.mine.activity.SharesActvity;
import cn.teltevik.taoguqu.mine.adapter.AllAuthenticateOrderAdapter;
import cn.teltevik.taoguqu.mine.bean.AuthenticateOrderDetail;
import cn.teltevik.taoguqu.mine.event.JianDingOrderEvent;
import cn.teltevik.taoguqu.sale.activity.SendDetailsActivity;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class EvaluationFragment extends BaseScorllTopFragment implements SwipeRefreshLayout.OnRefreshListener {
    private final String Tag = "EvaluationFragment";
    @Bind(R.id.common_recyclerview_only)
    RecyclerView mRecyclerView;
    @Bind(R.id.swip)
    SwipeRefreshLayout swip;
    /**
     * 1-based page number sent with each request; raised before a load-more request and lowered
     * again when that page fails or returns status "1006", so the next attempt asks for the same
     * page.
     */
    private int page = 1;
    /**
     * Raised on every reload of page 1, so replies to requests sent before that reload are dropped.
     */
    private int refreshGeneration = 0;
    /**
     * Set only in initView and cleared by either callback, so onRefresh ignores swipes only while
     * that first load is in flight.
     */
    private boolean isRefresh = false;
    private AllAuthenticateOrderAdapter mAdapter;
    /**
     * Holds the last successfully parsed reply and is overwritten on every success.
     */
    private AuthenticateOrderDetail mAuthenticateOrderDetail;
    /**
     * Label inside the adapter's empty view; setNoWeb and setNoOrder switch its icon and text, and
     * tapping it reloads page 1.
     */
    private TextView textView;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_recyclerview_only, null, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swip.setOnRefreshListener(this);
        // Showing the spinner and setting isRefresh before initData sends the first request stops
        // a swipe in the meantime from sending a second page-1 request.
        swip.setRefreshing(true);
        isRefresh = true;
        swip.setColorSchemeResources(R.color.text_yellow);
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void initData() {
        refreshData();
    }

    private void initAdapter() {
        mAdapter = new AllAuthenticateOrderAdapter(0);

        mAdapter.setEnableLoadMore(true);
        // The adapter shows this empty view only while its list holds no rows, so its messages are
        // seen only after a page-1 reply leaves the list empty.
        textView = new TextView(getContext());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.parseColor("#b8b8b8"));
        textView.setTextSize(12);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(param);
        textView.setGravity(Gravity.CENTER);
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(Color.WHITE);

        relativeLayout.addView(textView);
        mAdapter.setEmptyView(relativeLayout);
        // The adapter calls this when the user reaches the end of the list while load-more is
        // still enabled.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        });
        initAdapterListener();
    }

    private void initAdapterListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routing example: auction_id "12" opens SendDetailsActivity; auction_id "0" with
                // type "1" opens OfflineOrderActivity with order_id; auction_id "0" with type "2"
                // and status "3" opens CircleReAllActivity with thing_id; auction_id "0", type
                // "2", status "0" opens nothing.
                AuthenticateOrderDetail.DataBean dataBean = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                if (!dataBean.getAuction_id().equals("0")) {
                    bundle.putString("auction_id", dataBean.getAuction_id());
                    startActivity(SendDetailsActivity.class, bundle);
                } else {
                    //线下面交
                    if ("1".equals(dataBean.getType())) {
                        bundle.putString("order_id", dataBean.getId());
                        startActivity(OfflineOrderActivity.class, bundle);
                    }
                    // An offline (type "1") item opens only its order screen above (the "else" was
                    // missing, so both screens opened).
                    else if (!dataBean.getStatus().equals("0")) {
                        bundle.putString("thing_id", dataBean.getThing_id());
                        startActivity(CircleReAllActivity.class, bundle);
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AuthenticateOrderDetail.DataBean dataBean = mAdapter.getItem(position);
                // Only these two button ids are handled; any other child click falls through the
                // switch and does nothing.
                switch (view.getId()) {
                    case R.id.tv_unevaluated_toeva:
                        toEva(dataBean);
                        break;
                    case R.id.tvv_seeeva:
                        seeEva(dataBean);
                        break;
                }
            }
        });
    }

    /**
     * Type "4" rows are stopped with a toast; any other row passes its fields as extras to
     * AccreditationActivity, with its id under "apply_id".
     */
    private void toEva(AuthenticateOrderDetail.DataBean dataBean) {
        if ("4".equals(dataBean.getType())) {
            showToast("悬赏模式暂不支持评星！");
            return;
        }
        Intent intent = new Intent(getActivity(), AccreditationActivity.class);
        intent.putExtra("thing_id", dataBean.getThing_id());
        intent.putExtra("order_sn", dataBean.getOrder_sn());
        intent.putExtra("headimg", dataBean.getHeadimg());
        // The cast makes the call resolve to the Serializable overload of putExtra, since a List
        // is not Serializable as a type.
        intent.putExtra("specialty_arr", (ArrayList) dataBean.getSpecialty_arr());
        intent.putExtra("desc", dataBean.getDesc());
        intent.putExtra("expert_name", dataBean.getExpert_name());
        intent.putExtra("apply_id", dataBean.getId());
        startActivity(intent);
    }

    /**
     * Uses the same type "4" guard as toEva, and hands the next screen only the row id.
     */
    private void seeEva(AuthenticateOrderDetail.DataBean dataBean) {
        if ("4".equals(dataBean.getType())) {
            showToast("悬赏模式暂不支持查看评价！");
            return;
        }
        Intent intent = new Intent(getActivity(), SharesActvity.class);
        intent.putExtra("apply_id", dataBean.getId());
        startActivity(intent);
    }


    /**
     * Raising the generation first makes every request still in flight stale, including a pending
     * load-more whose page would otherwise be added to the fresh list.
     */
    private void refreshData() {
        refreshGeneration++;
        page = 1;
        getData();
    }

    private void loadMoreData() {
        page++;
        getData();
    }

    private void getData() {
        final int generation = refreshGeneration;
        // The current page is read when the request is built, so each request carries the page it
        // was sent for.
        OkGo.get("https://www.antiques.example/mobile/appraisal?a=myappraisal&is_status=5&page=" + page).execute(new StringCallback() {
            @Override
            public void onSuccess(String str, Call call, Response response) {
                // swip is null once the view is unbound, so responses that arrive after
                // onDestroyView are dropped. Replies sent before a later reload of page 1 are dropped too.
                if (swip != null && generation == refreshGeneration) {
                    isRefresh = false;
                    swip.setRefreshing(false);
                    JSONObject jsonObject = JSON.parseObject(str);
                    String status = jsonObject.getString("status");
                    if ("0".equals(status)) {
                        mAuthenticateOrderDetail = JSON.parseObject(str, AuthenticateOrderDetail.class);
                        List<AuthenticateOrderDetail.DataBean> data = mAuthenticateOrderDetail.getData();
                        // Page 1 replaces the list; if it holds fewer than 10 rows, for example 7,
                        // load-more is ended so no page 2 is asked for. A null list skips the size
                        // check.
                        if (page == 1) {
                            mAdapter.setNewData(data);
                            if (data != null && data.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                        } else {
                            // Later pages are appended, and marking the load complete lets the
                            // adapter ask for the next page.
                            mAdapter.addData(data);
                            mAdapter.loadMoreComplete();
                        }
                    } else if ("1006".equals(status)) {
                        // On page 1 the list is cleared so the no-orders empty view shows; on a
                        // later page load-more ends and page steps back, for example from 3 to 2.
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
                        // For any other status a later page steps back and marks the load failed,
                        // while page 1 shows only the server's "error" text in a toast.
                        if (page > 1) {
                            page--;
                            mAdapter.loadMoreFail();
                        }
                        showToast(jsonObject.getString("error"));
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (swip != null && generation == refreshGeneration) {
                    super.onError(call, response, e);
                    isRefresh = false;
                    swip.setRefreshing(false);
                    // On page 1 the empty view switches to the no-network message, which is seen
                    // only if the list is empty.
                    if (page == 1) {
                        setNoWeb();
                    }
                    if (page > 1) {
                        page--;
                        mAdapter.loadMoreFail();
                    }
                    showToast("网络异常");

                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // A swipe reloads page 1 unless the load started in initView is still pending.
        if (!isRefresh) {
            refreshData();
        }
    }

    private void setNoWeb() {
        Drawable drawable = getResources().getDrawable(R.drawable.noweb);
        // setCompoundDrawables draws a drawable at its own bounds, so without setting them first
        // the icon would have a zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("没网了~~，点击刷新试试");
    }


    private void setNoOrder() {
        // Same bounds step as setNoWeb, with the no-orders icon and text.
        Drawable drawable = getResources().getDrawable(R.drawable.nojb);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("您还没有鉴宝记录，找专家鉴宝吧~");
    }

    private void showToast(String string) {
        ToastUtils.showToast(getActivity(), string);

    }

    @Subscribe()
    public void OnReceiedRefreshData(JianDingOrderEvent joe) {
        // Only an event with this exact message reloads page 1; any other message is ignored.
        if ("JIANDING_REFRESH_MSGx01".equals(joe.getMessage())) {
            refreshData();
        }
    }

    private void pushRefreshNotice() {
        // Posts the same message the subscriber above listens for, so this fragment would reload
        // itself along with any other subscriber.
        EventBus.getDefault().post(new JianDingOrderEvent("JIANDING_REFRESH_MSGx01"));
    }

    //返回顶部
    @Override
    public void scroolTop() {
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets swip to null, which makes late network callbacks drop their replies;
        // unregistering stops events from reloading a destroyed view.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
