/*
 * Shows the user's won auction orders as a paged list with pull-to-refresh and load-more, plus row
 * actions to pay the final price, view shipping or confirm receipt. initView wires the views and
 * adapter, registers with EventBus and starts the page-1 fetch. Every list request goes through
 * refresh, which isRefresh limits to one in flight; the page field decides whether the results
 * replace the list or are appended to it. Paying stores the chosen order in end_order_sn,
 * end_price and bean before PayActivity opens, and the result arrives later as an EventBus event
 * that acts only while end_order_sn is non-empty, then clears all three.
 */
package cn.teltevik.taoguqu.sale.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.mine.activity.ChaKanWuLiuActivity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.mine.fragment.myauthenticate.BaseScorllTopFragment;
import cn.teltevik.taoguqu.sale.AuctionEventUtils;
import cn.teltevik.taoguqu.sale.activity.SaleOrderDetailActivity;
import cn.teltevik.taoguqu.sale.adapter.AllAuctionOrderAdapter;
import cn.teltevik.taoguqu.sale.bean.SaleOrderBean;
import cn.teltevik.taoguqu.sale.event.AuctionOrderEvent;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;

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

public class MyGetAuctionFragment extends BaseScorllTopFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "MyGetAuctionFragment";
    @Bind(R.id.common_recyclerview_only)
    RecyclerView recyclerView;
    @Bind(R.id.swip)
    SwipeRefreshLayout swip;
    /**
     * Created with no rows. Data arrives only through setNewData or addData in refresh's success
     * callback.
     */
    private AllAuctionOrderAdapter mAdapter;
    /**
     * This is the 1-based page sent with each list request. It is raised before a load-more fetch
     * and stepped back when that fetch fails or finds no rows, so it stays on the last page
     * actually shown.
     */
    private int page = 1;
    private TextView textView;
    /**
     * This is true while a list request is in flight. refresh, load-more, pull-to-refresh and the
     * refresh event all check it, so a second request is never started alongside the first.
     */
    private boolean isRefresh = false;
    /**
     * end_order_sn, end_price and bean hold the order being paid between payEndPrice and the
     * payment result. An empty end_order_sn means no payment is pending.
     */
    private String end_order_sn;
    private String end_price;
    private SaleOrderBean.DataBean bean;

    @Override
    public View initView() {
        View view = View.inflate(getContext(), R.layout.fragment_recyclerview_only, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so payment and refresh events reach
        // the fragment only while its view exists.
        EventBus.getDefault().register(this);
        swip.setColorSchemeResources(R.color.text_yellow);
        swip.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initAdapter();
        recyclerView.setAdapter(mAdapter);
        // Shows the spinner for the first load. Both refresh callbacks turn it off.
        swip.setRefreshing(true);
        refresh();
        return view;
    }

    private void initAdapter() {
        mAdapter = new AllAuctionOrderAdapter(null);
        mAdapter.setEnableLoadMore(true);
        //for empty view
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
        //for empty view
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.addView(textView);

        mAdapter.setEmptyView(relativeLayout);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A request is already running, so this load-more is closed at once and page is
                // left unchanged.
                if (isRefresh) {
                    mAdapter.loadMoreComplete();
                    return;
                }
                // Page advances before the fetch, and refresh's failure and no-data paths step it
                // back.
                page++;
                refresh();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                SaleOrderBean.DataBean item = mAdapter.getItem(i);
                // Only rows whose auction status is 1 open the detail screen. Taps on any other
                // row do nothing.
                if (1 == item.getAuction_status()) {
                    toDetail(item);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The row's item is looked up by adapter position, and the id of the tapped child
                // view picks the action. Other child ids are ignored.
                final SaleOrderBean.DataBean dataBean = mAdapter.getItem(i);
                switch (view.getId()) {
                    case R.id.tv_get_pay:
                        payEndPrice(dataBean);
                        break;
                    case R.id.tv_getpay_seelog:
                        seeLog(dataBean);
                        break;
                    case R.id.tv_getpay_confirm:
                        confirm(dataBean);
                        break;
                }
            }
        });
    }

    private void toDetail(SaleOrderBean.DataBean item) {
        String deposit_order_id = item.getOrder_id();
        Intent intent = new Intent(getContext(), SaleOrderDetailActivity.class);
        intent.putExtra("ORDERID", deposit_order_id);
        startActivity(intent);
    }

    private void confirm(final SaleOrderBean.DataBean dataBean) {
        // Receipt is confirmed only after the user accepts the warning dialog, which is then
        // dismissed.
        showWarningDialog("确认收货？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _confirm(dataBean);
                if (mWarningDlg != null && mWarningDlg.isShowing()) {
                    mWarningDlg.dismiss();
                }
            }
        });
    }

    private void _confirm(SaleOrderBean.DataBean dataBean) {
        // The request is keyed by the row's end order number. Status "0" is success, and any other
        // status shows the response's error field.
        OkGo.get("https://www.shop.example/mobile/auctionOrder?a=confirm_receipt&order_sn=" + dataBean.getEnd_order_sn()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    showToast("确认收货成功！");
                    //刷新订单信息
                    AuctionEventUtils.pushRefreshMsg("AUCTION_REFRESH_MSGx7894");
                } else {
                    showToast(jsonObject.getString("error"));
                }
            }
        });
    }

    private void seeLog(SaleOrderBean.DataBean dataBean) {
        Intent intent = new Intent(getContext(), ChaKanWuLiuActivity.class);
        intent.putExtra("order_sn", dataBean.getEnd_order_sn());
        startActivity(intent);
    }

    private void payEndPrice(SaleOrderBean.DataBean dataBean) {
        // Keeping the row lets the payment result handlers open this order's detail screen after a
        // successful payment.
        bean = dataBean;

        end_order_sn = bean.getEnd_order_sn();
        end_price = String.valueOf(bean.getEnd_price());

        // PayActivity needs both the amount and the order number. The tag is sent so the payment
        // result events can be matched back to this fragment.
        if (!TextUtils.isEmpty(end_order_sn)&&!TextUtils.isEmpty(end_price)) {
            Intent mIntent = new Intent(getContext(), PayActivity.class);
            mIntent.putExtra("Pay_amount", end_price);
            mIntent.putExtra("Pay_sn", end_order_sn);
            mIntent.putExtra("tag", "MyGetAuctionFragment");
            mIntent.putExtra("orderType", WXPayUtil.H);
            startActivity(mIntent);
        } else {
            ToastUtils.showToast(getContext(), "订单生成失败！");
        }

    }

    private void refresh() {
        // A call made while a request is running is dropped, not queued.
        if (!isRefresh) {
            isRefresh = true;
            OkGo.get("https://www.shop.example/mobile/auctionOrder?a=my_auction_order&data_type=2&page=" + page).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    isRefresh = false;
                    // The response can arrive after onDestroyView has unbound the views and set
                    // swip to null. This check stops the callback from touching a destroyed view.
                    if (swip == null) {
                        return;
                    }
                    swip.setRefreshing(false);
                    JSONObject jsonObject = JSON.parseObject(s);
                    String status = jsonObject.getString("status");
                    // Status "0" carries rows, "1006" means this page has none, and any other
                    // status is treated as an error.
                    if ("0".equals(status)) {
                        SaleOrderBean saleOrderBean = new Gson().fromJson(s, SaleOrderBean.class);
                        List<SaleOrderBean.DataBean> dataBeanList = saleOrderBean.getData();
                        if (page == 1) {
                            //显示最新的数据
                            mAdapter.setNewData(dataBeanList);
                            // Example: a first page of 3 rows is below 5, so load-more is ended.
                            // Five or more rows leave load-more enabled, and a null list leaves it
                            // untouched.
                            if (dataBeanList != null && dataBeanList.size() < 5) {
                                //列表数据< 5,，没有更多数据了
                                mAdapter.loadMoreEnd();
                            }
                        } else {
                            //添加数据
                            mAdapter.addData(dataBeanList);
                            // Resets the load-more footer so the next scroll to the bottom can
                            // request the following page.
                            mAdapter.loadMoreComplete();
                        }
                    } else if ("1006".equals(status)) {
                        // On page 1 the list is cleared and the empty view shows the no-orders
                        // message. On a later page load-more is ended with a toast.
                        if (page == 1) {
                            //没有数据
                            mAdapter.setNewData(null);
                            setNoOrder();
                        } else {
                            mAdapter.loadMoreEnd();
                            showToast("没有更多数据了");
                        }
                        // Example: load-more asks for page 3 and gets 1006, so page returns to 2,
                        // the last page actually loaded.
                        if (page > 1) {
                            page--;
                        }
                    } else {
                        // A failed later page steps back and marks load-more as failed so the user
                        // can retry it. A failed first page shows the no-network empty view
                        // instead.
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
                    // These are the same page rules as the error-status branch, but with a fixed
                    // network message instead of the response's error text.
                    super.onError(call, response, e);
                    isRefresh = false;
                    if (swip == null) {
                        return;
                    }
                    swip.setRefreshing(false);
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
    }

    @Override
    public void onRefresh() {
        // The red-dot message is posted on every pull, even one that is ignored below.
        // onRefreshEvent does not react to it.
        AuctionEventUtils.pushRefreshMsg("AUCTION_REFRESH_REDDOT_MSGx77841");
        // While a request runs, the pull only hides its spinner; the running request finishes on
        // its own.
        if (isRefresh) {
            swip.setRefreshing(false);
            return;
        }
        // Pull-to-refresh always restarts from page 1, so refresh replaces the whole list through
        // setNewData.
        page = 1;
        refresh();
    }


    /**
     * 刷新订单列表
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshEvent(AuctionOrderEvent event) {
        // Only this message reloads the list. _confirm and onPaySuccess push it after an order
        // changes, and it reloads the list from page 1.
        if ("AUCTION_REFRESH_MSGx7894".equals(event.getMessage())) {
            // If a request is already running, this event is skipped and that request's result
            // stands.
            if (!isRefresh) {
                page = 1;
                refresh();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        // Events with another tag are ignored. The status is compared as text: "9000" leads to
        // onPaySuccess, "8000" only shows a pending toast, and anything else leads to onPayFail.
        if (StringUtils.isEquals(tag, "MyGetAuctionFragment")) {
            if (TextUtils.equals(resultStatus, "9000")) {
                LogUtils.log888("cccccccccccccccccccccccccccccccccccc");
                onPaySuccess();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(getContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                onPayFail();
            }
        }
    }

    //微信回调
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {
        if ("MyGetAuctionFragment".equals(event.getTag())) {
            // A -2 code only shows a toast and leaves the pending order fields set. -1 and 0 go to
            // the fail and success handlers, and any other code is ignored.
            switch (event.getCode()) {
                case -2:
                    //取消支付
                    ToastUtils.showToast(MyApplication.context, "你取消了支付！");
                    break;
                case -1:
                    onPayFail();
                    break;
                case 0:
                    onPaySuccess();
                    break;
            }
        }
    }


    private void onPayFail() {
        // This acts only while a payment is pending, so a repeated or stray result after the
        // fields were cleared does nothing.
        if (!TextUtils.isEmpty(end_order_sn)) {
            showToast("支付失败！");
            //关闭支付的界面
            AppManager.getInstance().removeActivity(PayActivity.class);
            //清空支付标志
            end_order_sn = "";
            end_price = "";
            bean = null;
        }
    }

    private void onPaySuccess() {
        // This uses the same pending check as onPayFail. toDetail reads bean before the fields are
        // cleared, so that call must stay ahead of the clearing.
        if (!TextUtils.isEmpty(end_order_sn)) {
            showToast("支付成功！");
            //刷新订单信息
            AuctionEventUtils.pushRefreshMsg("AUCTION_REFRESH_MSGx7894");
            //关闭支付的界面
            AppManager.getInstance().removeActivity(PayActivity.class);
            //跳转到订单详情界面
            toDetail(bean);
            //清空支付标志
            end_order_sn = "";
            end_price = "";
            bean = null;
        }
    }

    private void setNoOrder() {
        // Both empty-view states reuse the one TextView built in initAdapter, swapping its top
        // icon and text.
        Drawable drawable = getResources().getDrawable(R.drawable.auction_list_nodata);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        textView.setText("您还没有订单，去看看拍品吧~");
    }

    private void setNoWeb() {
        Drawable drawable = getResources().getDrawable(R.drawable.noweb);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        textView.setText("没网了~~，点击刷新试试");
    }

    private void showToast(String msg) {
        // Uses the hosting activity as the toast's context.
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void scroolTop() {
        // Jumps straight to the first row without animating, as the scroll-to-top action inherited
        // from BaseScorllTopFragment.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls recyclerView and swip, which is what the swip null checks in refresh's
        // callbacks test for.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
