/*
 * Shows the user's auction orders as a paged list with pull-to-refresh and load-more, and routes
 * item and button taps to detail, bidding, payment, logistics and receipt-confirmation screens.
 * initView binds views, registers with EventBus and starts the first page request. refresh is the
 * only list loader: the isRefresh flag lets one request run at a time, and its callbacks fill or
 * append to the adapter and roll page back on failure. Paying the final price stores the order in
 * fields, opens the pay screen and waits for a result event carrying this fragment's tag. A shared
 * refresh message reloads from page one.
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
import android.view.LayoutInflater;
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
import cn.teltevik.taoguqu.sale.activity.SaleThingDetailActivity;
import cn.teltevik.taoguqu.sale.adapter.AllAuctionOrderAdapter;
import cn.teltevik.taoguqu.sale.bean.SaleOrderBean;
import cn.teltevik.taoguqu.sale.event.AuctionOrderEvent;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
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

/**
 * Acts as its own swipe listener, so a pull gesture arrives in onRefresh, while the base fragment
 * calls scroolTop.
 */
public class MyAllAuctionFragment extends BaseScorllTopFragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.common_recyclerview_only)
    RecyclerView recyclerView;
    @Bind(R.id.swip)
    SwipeRefreshLayout swip;
    /**
     * Created empty in initAdapter and filled only by the callbacks in refresh.
     */
    private AllAuctionOrderAdapter mAdapter;
    private static final String TAG = "MyAllAuctionFragment";
    /**
     * Page number sent with the next list request; load-more raises it before requesting, and a
     * failed or empty later page lowers it again, so after such a failure it names the last page
     * that did load.
     */
    private int page = 1;
    /**
     * Label inside the empty view; setNoOrder and setNoWeb swap its icon and text, and tapping it
     * calls refresh.
     */
    private TextView textView;
    /**
     * True while a list request is in flight; refresh does nothing while it is set, and load-more
     * only closes its footer.
     */
    private boolean isRefresh = false;
    /**
     * A first page with fewer rows than this is taken as the whole list, e.g. 3 rows ends
     * load-more at once.
     */
    public static final int PAGE = 5;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_recyclerview_only, null, false);
        ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroyView; the three @Subscribe methods only receive
        // events between the two calls.
        EventBus.getDefault().register(this);
        swip.setColorSchemeResources(R.color.text_yellow);
        swip.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initAdapter();
        recyclerView.setAdapter(mAdapter);
        // Shows the spinner by hand because setRefreshing does not call onRefresh, so this first
        // load skips the red-dot message onRefresh posts.
        swip.setRefreshing(true);
        refresh();
        return view;
    }


    private void initAdapter() {
        // Null data gives an empty adapter, so the empty view shows until the first page arrives.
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

        // The label fills the width and is centred in a wrapper that fills the list area, putting
        // the message mid-screen.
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
                // A load-more during a running request is dropped, not queued; closing the footer
                // lets the adapter ask again on a later scroll.
                if (isRefresh) {
                    mAdapter.loadMoreComplete();
                    return;
                }
                // Must come before refresh, which reads page when building the request URL.
                page++;
                refresh();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                SaleOrderBean.DataBean item = mAdapter.getItem(i);
                // Status 1 opens the order detail, 0 and 2 open the auction item page; any other
                // value does nothing.
                int auction_status = item.getAuction_status();

                if (1 == auction_status) {
                    toDetail(item);
                }
                if (auction_status == 0 || 2 == auction_status) {
                    toAuctionDetail(item);
                }

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                final SaleOrderBean.DataBean dataBean = mAdapter.getItem(i);
                // Ids not listed here do nothing.
                switch (view.getId()) {
                    case R.id.tv_join_bid:
                        toOfferPrice(dataBean);
                        break;
                    case R.id.tv_get_pay:
                        payEndPrice(dataBean);
                        break;
                    case R.id.tv_getpay_seelog:
                        seeLog(dataBean);
                        break;
                    case R.id.tv_getpay_confirm:
                        // Keeps a quick double tap from opening two confirmation dialogs.
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            confirm(dataBean);
                        }
                        break;
                }
            }
        });
    }

    //to拍卖详情页
    private void toAuctionDetail(SaleOrderBean.DataBean item) {
        String auction_id = item.getAuction_id();

        Intent intent = new Intent(getContext(), SaleThingDetailActivity.class);
        intent.putExtra("auction_id", auction_id);
        startActivity(intent);
    }

    /**
     * Only the dialog's confirm button sends the request; the dialog is dismissed right after the
     * request starts, before any reply.
     */
    private void confirm(final SaleOrderBean.DataBean dataBean) {
        showWarningDialog("是否确认收货？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _confirm(dataBean);
                if (mWarningDlg != null && mWarningDlg.isShowing()) {
                    mWarningDlg.dismiss();
                }
            }
        });

    }

    //确认收货
    private void _confirm(SaleOrderBean.DataBean dataBean) {
        // Sends the final-payment order number; status "0" counts as success and posts the shared
        // refresh message, which onRefreshEvent turns into a reload of page 1, otherwise the
        // server's error text is shown.
        OkGo.get("https://www.auction-app.example/mobile/auctionOrder?a=confirm_receipt&order_sn=" + dataBean.getEnd_order_sn())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            showToast("确认收货成功！");
                            AuctionEventUtils.pushRefreshMsg("AUCTION_REFRESH_MSGx7894");
                        } else {
                            showToast(jsonObject.getString("error"));
                        }
                    }
                });
    }

    //查看物流
    private void seeLog(SaleOrderBean.DataBean dataBean) {
        Intent intent = new Intent(getContext(), ChaKanWuLiuActivity.class);
        intent.putExtra("order_sn", dataBean.getEnd_order_sn());
        startActivity(intent);
    }

    //支付尾款
    private String end_order_sn;
    /**
     * Together with end_order_sn these hold the order being paid between opening PayActivity and
     * the result event; onPaySuccess and onPayFail clear all three.
     */
    private String end_price;
    private SaleOrderBean.DataBean bean;

    private void payEndPrice(SaleOrderBean.DataBean dataBean) {
        bean = dataBean;
        end_order_sn = bean.getEnd_order_sn();
        end_price = String.valueOf(bean.getEnd_price());
        // Both values must be non-empty to open the pay screen; otherwise an order-creation-failed
        // toast shows.
        if (!TextUtils.isEmpty(end_order_sn) && !TextUtils.isEmpty(end_price)) {
            Intent mIntent = new Intent(getContext(), PayActivity.class);
            //将商品信息以键值对的形式放入intent
            mIntent.putExtra("Pay_amount", end_price);
            mIntent.putExtra("Pay_sn", end_order_sn);
            // eventPay and onevent compare the event tag with TAG, so results for payments started
            // elsewhere are ignored here.
            mIntent.putExtra("tag", TAG);
            mIntent.putExtra("orderType", WXPayUtil.H);
            startActivity(mIntent);
        } else {
            ToastUtils.showToast(getContext(), "订单生成失败！");
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String message = event.getMessage();
        if (StringUtils.isEquals(tag, TAG)) {
            String resultStatus = message;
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


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {
        if (TAG.equals(event.getTag())) {
            switch (event.getCode()) {
                case -1: //支付失败
                    onPayFail();
                    break;
                case -2: //取消支付
                    ToastUtils.showToast(MyApplication.context, "你取消了支付！");
                    break;
                case 0: //支付成功
                    onPaySuccess();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshEvent(AuctionOrderEvent event) {
        if ("AUCTION_REFRESH_MSGx7894".equals(event.getMessage())) {
            page = 1;
            refresh();
        }
    }

    /**
     * Acts only while end_order_sn is set, so a repeated result after the fields are cleared does
     * nothing; refresh also blanks end_order_sn, so a list reload while paying turns a later
     * result into a no-op.
     */
    private void onPayFail() {
        if (!TextUtils.isEmpty(end_order_sn)) {
            showToast("支付失败！");
            // Closes the pay screen through the app's activity stack.
            AppManager.getInstance().removeActivity(PayActivity.class);
            end_order_sn = "";
            end_price = "";
            bean = null;
        }
    }

    private void onPaySuccess() {
        if (!TextUtils.isEmpty(end_order_sn)) {
            showToast("支付成功！");
            AuctionEventUtils.pushRefreshMsg("AUCTION_REFRESH_MSGx7894");
            AppManager.getInstance().removeActivity(PayActivity.class);
            // Runs before bean is nulled below; reversing the order would pass null to toDetail.
            toDetail(bean);
            end_order_sn = "";
            end_price = "";
            bean = null;
        }
    }

    //跳出价页面参与竞拍
    private void toOfferPrice(SaleOrderBean.DataBean dataBean) {
        String auction_id = dataBean.getAuction_id();
        Intent intent = new Intent(getContext(), SaleThingDetailActivity.class);
        intent.putExtra("auction_id", auction_id);
        startActivity(intent);
    }


    /**
     * Passes the item's order id under the ORDERID key.
     */
    private void toDetail(SaleOrderBean.DataBean item) {
        String deposit_order_id = item.getOrder_id();
        Intent intent = new Intent(getContext(), SaleOrderDetailActivity.class);
        intent.putExtra("ORDERID", deposit_order_id);
        startActivity(intent);
    }


    @Override
    public void onRefresh() {
        page = 1;
        AuctionEventUtils.pushRefreshMsg("AUCTION_REFRESH_REDDOT_MSGx77841");
        refresh();
    }

    /**
     * Used when page 1 returns status 1006, showing an icon above the text.
     */
    private void setNoOrder() {
        Drawable drawable = getResources().getDrawable(R.drawable.auction_list_nodata);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        textView.setText("您还没有订单，去看看拍品吧~");
    }

    /**
     * Used when page 1 fails; the label's click listener retries the load.
     */
    private void setNoWeb() {
        Drawable drawable = getResources().getDrawable(R.drawable.noweb);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        textView.setText("没网了~~，点击刷新试试");
    }

    private void refresh() {
        if (!isRefresh) {
            isRefresh = true;
            // Blanking the stored pay order here means a payment result that arrives after a
            // reload is ignored by onPaySuccess and onPayFail.
            end_order_sn = "";
            // Captured so a callback can tell if page changed while the request ran, e.g. a pull
            // reset it to 1 during a load of page 3; the stale reply is then dropped and the
            // current page requested.
            final int requestPage = page;
            OkGo.get("https://www.auction-app.example/mobile/auctionOrder?a=my_auction_order&page=" + page)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            isRefresh = false;
                            // swip is null once ButterKnife has unbound the view, so a late reply
                            // returns without touching views.
                            if (swip == null) {
                                return;
                            }
                            if (requestPage != page) {
                                refresh();
                                return;
                            }
                            swip.setRefreshing(false);
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            if ("0".equals(status)) {

                                SaleOrderBean saleOrderBean = new Gson().fromJson(s, SaleOrderBean.class);
                                List<SaleOrderBean.DataBean> dataBeanList = saleOrderBean.getData();
                                // Page 1 replaces the list, and fewer than PAGE rows ends
                                // load-more, e.g. 4 rows with PAGE 5; later pages append and
                                // re-arm load-more even when short, leaving a 1006 reply to end
                                // it.
                                if (page == 1) {
                                    mAdapter.setNewData(dataBeanList);
                                    if (null != dataBeanList && dataBeanList.size() < PAGE) {
                                        mAdapter.loadMoreEnd();
                                    }
                                } else {
                                    mAdapter.addData(dataBeanList);
                                    mAdapter.loadMoreComplete();
                                }
                            } else if ("1006".equals(status)) {
                                // Status 1006 means no rows: page 1 shows the no-order view, a
                                // later page ends load-more and steps page back, e.g. an empty
                                // page 3 leaves page at 2.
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
                                // Any other status on a later page steps page back and marks
                                // load-more failed so the footer offers a retry; on page 1 the
                                // no-network view shows, and the server's error text is toasted
                                // either way.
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
                            // Clears the flag before the destroyed-view and stale-page checks, so
                            // the reissued request is not blocked.
                            isRefresh = false;
                            if (swip == null) {
                                return;
                            }
                            if (requestPage != page) {
                                refresh();
                                return;
                            }
                            swip.setRefreshing(false);
                            // Same rollback as a bad status: page 1 shows the no-network view, a
                            // later page steps back one and marks load-more failed.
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
    public void onDestroyView() {
        // Cancels tagged list requests and resets isRefresh so a recreated view can load again;
        // unbinding nulls swip, which the callbacks check before touching views.
        OkGo.getInstance().cancelTag(this);
        isRefresh = false;
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    private void showToast(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void scroolTop() {
        // Jumps to the first row without animation.
        recyclerView.scrollToPosition(0);
    }
}
