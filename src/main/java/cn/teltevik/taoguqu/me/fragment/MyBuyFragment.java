/*
 * Shows the user's purchased orders in a paged RecyclerView with pull-to-refresh and load-more,
 * and handles actions on each order. initView binds the views, registers with EventBus, builds the
 * adapter and starts loading page 1. getDataFromNet either replaces the list (page 1) or appends
 * to it. Deleting an order, confirming receipt and a successful payment each post a
 * BusinessNotice, which onReceived turns back into a page-1 reload. Payment goes through
 * SelectPayActivity. Its result comes back as a CommonTagEvent or WeChatPayEvent, and only events
 * tagged "MyBuyFragment" are acted on. onDestroyView unregisters from the bus, cancels this
 * fragment's requests and unbinds the views.
 */
package cn.teltevik.taoguqu.me.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.circleexpert.Resaleorder.SelectPayActivity;
import cn.teltevik.taoguqu.me.adapter.MyBuyAdapter;
import cn.teltevik.taoguqu.me.bean.BusinessNotice;
import cn.teltevik.taoguqu.me.bean.MyBusinessBean;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.resell.activity.MyBuyDetailActivity;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
 * 我买到的
 */

public class MyBuyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "MyBuyFragment";
    private MyBuyAdapter mAdapter;
    /**
     * True while the first load from initView is still running, so a pull-to-refresh in that
     * window does not start a second page-1 request. Both network callbacks reset it.
     */
    private boolean isRefresh = false;
    /**
     * The page number sent to the server, starting at 1. It is raised before a load-more request
     * and lowered again when that request brings no data, returns an error status or fails.
     */
    private int page = 1;
    @Bind(R.id.recy)
    RecyclerView recy;
    @Bind(R.id.swip)
    SwipeRefreshLayout swip;
    private TextView textView;
    /**
     * Set by go2pay, so that onPaySuccess can open the detail of the order just paid; the payment
     * result arrives later through an event. refreshData resets it to an empty string.
     */
    private String order_id;

    private String url = "http://www.appserver.example/mobile/appraisalOrder?a=myorder&order_type=2";
    private boolean visiable;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mybuy, null, false);
        ButterKnife.bind(this, view);
        // Registration is needed for eventPay, onevent and onReceived; it is undone in
        // onDestroyView.
        EventBus.getDefault().register(this);
        recy.setLayoutManager(new LinearLayoutManager(getContext()));
        swip.setOnRefreshListener(this);
        // The spinner is turned on at once because refreshData is called below without waiting for
        // a swipe.
        swip.setRefreshing(true);
        swip.setColorSchemeResources(R.color.text_yellow);
        initAdapter();
        isRefresh = true;
        refreshData();
        return view;
    }

    private void initAdapter() {
        // Starts with no rows; the first successful response fills it through setNewData.
        mAdapter = new MyBuyAdapter(null);
        mAdapter.setEnableLoadMore(true);
        // The empty view for the list. getDataFromNet switches its text between the no-orders
        // message and a retry message, and tapping it reloads page 1.
        textView = new TextView(getContext());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setText("你还没有买卖订单~");
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(19);
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(param);
        mAdapter.setEmptyView(textView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        });
        setAdapterLinstener();
        recy.setAdapter(mAdapter);
    }

    private void setAdapterLinstener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MyBusinessBean.DataBean item = mAdapter.getItem(position);
                // An is_sold_out value of 1 shows a toast instead of opening the item page.
                if (item.getIs_sold_out() == 1) {
                    ToastUtils.showToast(getContext(), "该藏品已下架！");
                } else {
                    Intent intent = new Intent(getContext(), CircleReAllActivity.class);
                    intent.putExtra("thing_id", item.getThing_id());
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MyBusinessBean.DataBean item = mAdapter.getItem(position);
                // Dispatch by the id of the tapped child view. All the detail buttons, whatever
                // the order state, open the same detail screen by order_id.
                switch (view.getId()) {
                    case R.id.tv_closed_del:
                        delOrder(item.getOrder_sn());
                        break;
                    case R.id.tv_offshelves_see_reason:
                        seeOffShelvesReason(item.getSold_out_reason());
                        break;
                    case R.id.tv_unpaid_nowpay:
                        go2pay(item);
                        break;
                    case R.id.tv_receiving_seelogistics:
                        go2seelogistics(item);
                        break;
                    case R.id.tv_receiving_confrim:
                        confrimReceived(item);
                        break;
                    case R.id.tv_completed_seelogistics:
                        go2seelogistics(item);
                        break;
                    case R.id.tv_closed_selldetail:
                        go2Detail(item.getOrder_id());
                        break;
                    case R.id.tv_ship_desc:
                        go2Detail(item.getOrder_id());
                        break;
                    case R.id.tv_receiving_detail:
                        go2Detail(item.getOrder_id());
                        break;
                    case R.id.tv_unpaid_cdetail:
                        go2Detail(item.getOrder_id());
                        break;
                    case R.id.tv_completed_detail:
                        go2Detail(item.getOrder_id());
                        break;
                }
            }
        });
    }

    private void delOrder(String order_sn) {
        OkGo.get("http://www.appserver.example/mobile/OneKeyResell?a=delete_order&orderSn=" + order_sn)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Status "0" means success; any other status shows the server's "error"
                        // text.
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getString("status").equals("0")) {
                            // Reloads this list by posting a notice that onReceived handles.
                            pushRefreshNotice();
                            ToastUtils.showToast(getContext(), "删除订单成功");
                        } else {
                            ToastUtils.showToast(getContext(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getContext(), "网络错误");
                    }
                });
    }

    private void seeOffShelvesReason(String desc) {
        new MaterialDialog.Builder(getContext())
                .title("下架原因")
                .content(desc)
                .positiveText("我知道了")
                .show();
    }

    private void go2seelogistics(MyBusinessBean.DataBean item) {

    }

    private void confrimReceived(final MyBusinessBean.DataBean item) {
        // The receipt request is sent only from the positive button; the negative button just
        // closes the dialog.
        new MaterialDialog.Builder(getContext())
                .content("请确定您收了货，否则钱货两空哦~")
                .positiveText("确认收货")
                .negativeText("点错了")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        _confrimReceived(item);
                    }
                })
                .show();
    }

    private void _confrimReceived(final MyBusinessBean.DataBean item) {
        OkGo.get("http://www.appserver.example/mobile/OneKeyResell?a=confirm_receipt&orderSn=" + item.getOrder_sn())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getString("status").equals("0")) {
                            // On success there is no toast here; the list is reloaded through the
                            // refresh notice.
                            pushRefreshNotice();
                        } else {
                            ToastUtils.showToast(getContext(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getContext(), "网络错误");
                    }
                });
    }

    /**
     * 去支付
     *
     * @param item
     */
    private void go2pay(MyBusinessBean.DataBean item) {
        // Kept in a field because the payment result is delivered later by an event, not returned
        // to this method.
        order_id = item.getOrder_id();
        Intent mIntent = new Intent();
        mIntent.setClass(getActivity(), SelectPayActivity.class);
        mIntent.putExtra("Pay_amount", item.getMoney());
        mIntent.putExtra("Pay_sn", item.getOrder_sn());
        mIntent.putExtra("orderType", WXPayUtil.E);
        // This tag is the same string that eventPay and onevent check, so this fragment acts only
        // on results that carry it.
        mIntent.putExtra("tag","MyBuyFragment");
        startActivity(mIntent);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        if (StringUtils.isEquals(tag,"MyBuyFragment")) {
            // "9000" counts as success and "8000" shows a result-pending toast. Any other message,
            // including null, is handled as a failure.
            if (TextUtils.equals(resultStatus, "9000")) {
                onPaySuccess();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(MyApplication.context, "支付结果确认中",
                        Toast.LENGTH_SHORT).show();
            } else {
                onPayFail();
            }
        }
    }

    /**
     * 微信支付结果回调.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent wechatPayEvent) {
        String mTag=wechatPayEvent.getTag();
        if("MyBuyFragment".equals(mTag)){
            // Code 0 is success, -1 is failure and -2 is a cancellation. Any other code is
            // ignored.
            switch (wechatPayEvent.getCode()) {
                case 0:
                    onPaySuccess();
                    break;
                case -1:
                    onPayFail();
                    break;
                case -2:
                    ToastUtils.showToast(MyApplication.context, "你取消了支付！");
                    break;
            }
        }
    }

    private void onPayFail() {
        ToastUtils.showToast(getContext(), "支付失败");
        // Closes the payment screen through AppManager so the user returns here.
        AppManager.getInstance().removeActivity(SelectPayActivity.class);
    }

    private void onPaySuccess() {
        ToastUtils.showToast(getContext(), "支付成功");
        AppManager.getInstance().removeActivity(SelectPayActivity.class);
        Intent intent = new Intent(getContext(), MyBuyDetailActivity.class);
        intent.putExtra("order_id", order_id);
        startActivity(intent);
        // Posted after opening the detail screen, so this list is also reloaded with the new order
        // state.
        pushRefreshNotice();
    }

    @Override
    public void initData() {
        // There is no extra loading here; the first fetch is already started from initView.
        super.initData();
    }

    @Override
    public void onRefresh() {
        // Swipes are ignored while the initial load is in flight.
        if (!isRefresh) refreshData();
    }

    private void refreshData() {
        order_id = "";
        page = 1;
        getDataFromNet();
    }

    private void loadMoreData() {
        // Raised before the request; the callbacks undo it when no page arrives.
        page++;
        getDataFromNet();
    }

    private void getDataFromNet() {
        OkGo.get(url + "&page=" + page)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // After onDestroyView unbinds the views, swip is null, so a late response
                        // is dropped instead of touching destroyed views.
                        if (swip == null) return;
                        isRefresh = false;
                        swip.setRefreshing(false);
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Restores the normal empty text in case an earlier failed page-1 load had
                        // set the retry message.
                        textView.setText("你还没有买卖订单~");
                        if (status.equals("0")) {
                            MyBusinessBean myBusinessBean = new Gson().fromJson(s, MyBusinessBean.class);
                            List<MyBusinessBean.DataBean> datas = myBusinessBean.getData();
                            if (page == 1) {
                                mAdapter.setNewData(datas);
                                // Pages are taken to hold 10 rows: a first page with fewer rows
                                // ends load-more. For example, 7 rows end it, while 10 leave it
                                // on. Later pages only mark loading complete; their end is
                                // signalled by a "1006" reply.
                                if (datas != null && datas.size() < 10) mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.addData(datas);
                                mAdapter.loadMoreComplete();
                            }
                        } else if ("1006".equals(status)) {
                            if (page == 1) {
                                mAdapter.setNewData(null);
                            } else {
                                mAdapter.loadMoreEnd();
                                showToast("没有更多数据了");
                            }
                            // Steps back to the last page that loaded. For example, page 3
                            // answering "1006" leaves page at 2, so another load-more asks for 3
                            // again. On page 1 it drops to 0 until refreshData sets it back to 1.
                            page--;
                        } else {
                            page--;
                            showToast(jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (swip == null) return;
                        // Only a failed page-1 load turns the empty view into a tap-to-retry
                        // prompt.
                        if (page == 1)
                            textView.setText("网络加载失败，点击后重试");
                        isRefresh = false;
                        swip.setRefreshing(false);
                        // Marks load-more as finished so it can be triggered again after a
                        // failure.
                        mAdapter.loadMoreComplete();
                        page--;
                    }
                });
    }

    private void go2Detail(String order_id) {
        Intent intent = new Intent(getContext(), MyBuyDetailActivity.class);
        intent.putExtra("order_id", order_id);
        startActivity(intent);
    }

    @Subscribe
    public void onReceived(BusinessNotice businessNotice) {
        // Only the "RESELL_REGRESH_4444" content triggers a reload; other notices are ignored.
        if (businessNotice.getContent().equals("RESELL_REGRESH_4444"))
            refreshData();
    }

    public void pushRefreshNotice() {
        // Posted on the default bus, so every registered BusinessNotice subscriber receives it,
        // including this fragment.
        EventBus.getDefault().post(new BusinessNotice("RESELL_REGRESH_4444"));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visiable = isVisibleToUser;
    }

    private void showToast(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void onDestroyView() {
        // Unregistering and cancelling requests tagged with this fragment come before unbind.
        // Unbind then nulls recy and swip, which the callbacks' null checks rely on.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
