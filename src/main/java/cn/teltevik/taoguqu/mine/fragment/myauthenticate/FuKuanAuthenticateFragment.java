/*
 * Shows a paged, pull-to-refresh list of the user's unpaid appraisal orders, and each row can be
 * paid or cancelled. initView binds the views, registers with EventBus and installs the adapter;
 * initData then loads page 1, and load-more requests move to later pages, with getData serving
 * both through the shared page counter. Paying opens the payment screen and stores the order's
 * pay_sn and type, which the payment-result handlers later read and clear. A successful payment or
 * cancellation posts a refresh event that this fragment also receives, so it reloads from page 1.
 */
package cn.teltevik.taoguqu.mine.fragment.myauthenticate;

import android.app.Dialog;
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayFuKuanActivity;
import cn.teltevik.taoguqu.jianding.activity.FailJiandingActivity;
import cn.teltevik.taoguqu.jianding.activity.SuccessJiandingActivity;
import cn.teltevik.taoguqu.mine.adapter.AllAuthenticateOrderAdapter;
import cn.teltevik.taoguqu.mine.bean.AuthenticateOrderDetail;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.JianDingOrderEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FuKuanAuthenticateFragment extends BaseScorllTopFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Passed to the payment screen as the "tag" extra and compared in both payment-result
     * handlers, so only results for payments started here are acted on.
     */
    private final String Tag = "FuKuanAuthenticateFragment";
    @Bind(R.id.common_recyclerview_only)
    RecyclerView mRecyclerView;
    @Bind(R.id.swip)
    SwipeRefreshLayout swip;

    /**
     * True from initViews until the first response or error arrives; while it is true, onRefresh
     * ignores swipe gestures so a second first-page request is not started.
     */
    private boolean isRefresh = false;
    /**
     * One-based page of the latest request; loadMoreData increments it before fetching and the
     * failure paths decrement it, so after a failed load it points back at the last page that
     * loaded.
     */
    private int page;
    private AllAuthenticateOrderAdapter mAdapter;
    private TextView textView;
    /**
     * Cancel reason code sent to the server, "0", "1" or "2", set by the dialog's radio buttons.
     */
    private String cancelOrderNum = "0";

    private AuthenticateOrderDetail mAuthenticateOrderDetail;
    /**
     * Set by go2Pay; a non-empty pay_sn marks a payment in progress, and the result handlers set
     * it to null so a repeated result event does nothing.
     */
    private String pay_sn;
    private String type;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_recyclerview_only, null, false);
        ButterKnife.bind(this, view);
        // Registration here is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initViews();
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Set before initData issues its request, so a swipe during that first load is ignored.
        isRefresh = true;
        swip.setColorSchemeResources(R.color.text_yellow);
        swip.setOnRefreshListener(this);
        swip.setRefreshing(true);
    }

    private void initAdapter() {
        mAdapter = new AllAuthenticateOrderAdapter(0);
        mAdapter.setEnableLoadMore(true);
        // Body of the adapter's empty view; tapping it reloads page 1, and setNoWeb and setNoOrder
        // change its icon and text.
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
                loadMoreData();
            }
        });
        initAdapterListener();
    }

    private void initAdapterListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row data is taken by adapter position, and the id of the tapped child view
                // decides whether to pay or cancel.
                AuthenticateOrderDetail.DataBean bean = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_unpaid_topay:
                        go2Pay(bean);
                        break;
                    case R.id.tv_unpaid_cancel:
                        cancelOrder(bean);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void go2Pay(AuthenticateOrderDetail.DataBean bean) {
        Intent mIntent = new Intent();
        mIntent.setClass(getActivity(), PayFuKuanActivity.class);
        mIntent.putExtra("Money", bean.getMoney());
        // Stored in fields because the payment result arrives later as an event that carries no
        // order data.
        pay_sn = bean.getPay_sn();
        type = bean.getType();
        mIntent.putExtra("Pay_sn", pay_sn);
        mIntent.putExtra("Desc", bean.getDesc());
        mIntent.putExtra("tag", Tag);
        mIntent.putExtra("orderType", WXPayUtil.B);
        getActivity().startActivity(mIntent);
    }

    /**
     * 取消订单时选择
     */
    private void cancelOrder(final AuthenticateOrderDetail.DataBean bean) {
        // Reset on every opening because the radio listener fires only on a change; left
        // untouched, the first reason is the one sent.
        cancelOrderNum = "0";//对话框打开时勾选第一个原因
        final Dialog cancelDialog = new Dialog(getActivity(), R.style.MyDialog);
        cancelDialog.setCanceledOnTouchOutside(true);
        cancelDialog.setContentView(R.layout.dialog_quxiaodingdan_jianding);
        RadioGroup radioGroup = (RadioGroup) cancelDialog.findViewById(R.id.rg_dialog_qxdd);
        TextView titleView = (TextView) cancelDialog.findViewById(R.id.tv_dialog_jianding_title);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // The default sits with the first case, so any unknown id also maps to "0".
                    default:
                    case R.id.rb_dialog_qxdd_one:
                        cancelOrderNum = "0";
                        break;
                    case R.id.rb_dialog_qxdd_two:
                        cancelOrderNum = "1";
                        break;
                    case R.id.rb_dialog_qxdd_three:
                        cancelOrderNum = "2";
                        break;
                }
            }
        });
        cancelDialog.findViewById(R.id.tv_dialog_qxdd_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent, and the request uses the reason
                // selected at the moment of the click.
                if (cancelDialog.isShowing()) {
                    cancelDialog.dismiss();
                }
                _cancelOrder(bean.getPay_sn(), cancelOrderNum);
            }
        });
        cancelDialog.findViewById(R.id.tv_dialog_qxdd_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelDialog.isShowing()) {
                    cancelDialog.dismiss();
                }
            }
        });
        cancelDialog.show();
    }

    /**
     * 取消订单
     *
     * @param pay_sn          订单号
     * @param cancelOrderNum: 订单取消的原因
     */
    private void _cancelOrder(String pay_sn, String cancelOrderNum) {
        // Request body carries the order's pay_sn and the reason under the key "cancle_code".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pay_sn", pay_sn);
        jsonObject.put("cancle_code", cancelOrderNum);
        PostRequest manageAddress = OkGo.post("http://www.app.example/mobile/appraisal?a=cancleappraisal")
                .upJson(jsonObject.toJSONString());
        manageAddress.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(body);
                String status = jsonObject.getString("status");
                // Status "0" is success and triggers a list reload through the refresh event; any
                // other status shows the server's "error" text.
                if ("0".equals(status)) {
                    showToast("取消成功！");
                    pushRefreshNotice();
                } else {
                    showToast(jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception exception) {
                // On a network failure only a toast is shown and the list stays unchanged.
                showToast("网络错误，请检查网络");
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        refreshData();
    }

    private void refreshData() {
        page = 1;
        getData();
    }

    private void loadMoreData() {
        // Incremented before the request; the failure branches in getData undo it.
        ++page;
        getData();
    }

    private void getData() {
        // The page is captured at send time, and a response is applied only if page still matches
        // and the views are still bound. For example, a page-3 load-more that answers after a
        // pull-to-refresh has reset page to 1 is dropped.
        final int requestPage = page;
        OkGo.get("http://www.app.example/mobile/appraisal?a=myappraisal&is_status=0&page=" + page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (swip != null && requestPage == page) {
                            isRefresh = false;
                            swip.setRefreshing(false);
                            JSONObject jsonObject = JSON.parseObject(body);
                            String status = jsonObject.getString("status");
                            if ("0".equals(status)) {
                                AuthenticateOrderDetail auBean = new Gson().fromJson(body, AuthenticateOrderDetail.class);
                                List<AuthenticateOrderDetail.DataBean> datas = auBean.getData();
                                // Page 1 replaces the list: with 7 items, load-more is ended at
                                // once; with 10 it stays enabled. Later pages append their items
                                // and finish the load-more spinner.
                                if (page == 1) {
                                    mAdapter.setNewData(datas);
                                    if (datas != null && datas.size() < 10) {
                                        mAdapter.loadMoreEnd();
                                    }
                                } else {
                                    mAdapter.addData(datas);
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
                                if (page > 1) page--;
                            } else {
                                // For any other status, a later page steps page back and marks
                                // load-more as failed so it can be retried; page 1 only shows the
                                // error text.
                                if (page > 1) {
                                    page--;
                                    mAdapter.loadMoreFail();
                                }
                                showToast(jsonObject.getString("error"));
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception exception) {
                        if (swip != null && requestPage == page) {
                            isRefresh = false;
                            swip.setRefreshing(false);
                            // A page-1 network failure switches the empty view to the no-network
                            // message, which is visible only while the list is empty.
                            if (page == 1) {
                                setNoWeb();
                            }
                            if (page > 1) {
                                page--;
                                mAdapter.loadMoreFail();
                            }
                            ToastUtils.showToast(getActivity(), "网络异常");
                            super.onError(call, response, exception);
                        }
                    }
                });
    }

    /*****************
     * 通过EventBus接收支付成功失败取消状态
     ****************/
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        // Only events tagged with Tag are handled. "9000" counts as success; "8000" shows a
        // waiting toast and keeps pay_sn, so a later result can still be processed; every other
        // value is treated as failure.
        if (StringUtils.isEquals(tag, Tag)) {
            if (TextUtils.equals(resultStatus, "9000")) {
                onPaySuccess();
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                // "8000"代表支付结果还在等待确认
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(getActivity().getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    // 其他值就可以判断为支付失败
                    onPayFail();
                }
            }
        }
    }

    /**
     * 支付成功
     */
    private void onPaySuccess() {
        // Acts only if go2Pay stored both pay_sn and type. It removes the payment activity through
        // AppManager, opens the success screen, then clears pay_sn so a duplicate event is
        // ignored.
        if (!TextUtils.isEmpty(pay_sn) && !TextUtils.isEmpty(type)) {
            Intent intent = new Intent(getActivity(), SuccessJiandingActivity.class);
            AppManager.getInstance().removeActivity(PayFuKuanActivity.class);
            intent.putExtra("pay_sn", pay_sn);
            intent.putExtra("online", type);
            startActivity(intent);
            pay_sn = null;
            pushRefreshNotice();
            Toast.makeText(getActivity().getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 支付失败
     */
    private void onPayFail() {
        // Checks only pay_sn, then opens the failure screen with "showdialog" set to true and
        // clears pay_sn.
        if (!TextUtils.isEmpty(pay_sn)) {
            Toast.makeText(getActivity().getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getActivity(), FailJiandingActivity.class);
            intent.putExtra("showdialog", true);
            startActivity(intent);
            pay_sn = null;
        }
    }


    /*****************
     * 方式二：微信支付返回信息
     ****************/
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {
        if (Tag.equals(event.getTag())) {
            // Code 0 goes to success and -1 to failure. -2 only shows a cancel toast and keeps
            // pay_sn; all other codes are ignored.
            switch (event.getCode()) {
                case 0:
                    onPaySuccess();
                    break;
                case -1:
                    onPayFail();
                    break;
                case -2:
                    ToastUtils.showToast(MyApplication.context, "你取消了支付！");
                    break;
                default:
                    break;
            }
        }
    }

    //*************************EventBus接收需要刷新的消息*************************//
    @Subscribe
    public void OnReceiedRefreshData(JianDingOrderEvent event) {
        // Only this exact message, which pushRefreshNotice posts, reloads page 1; any other
        // message is ignored.
        if ("JIANDING_REFRESH_MSGx01".equals(event.getMessage())) {
            refreshData();
        }
    }

    //通知鉴定订单的主Fragment进行数据刷新
    private void pushRefreshNotice() {
        // Posted on the default bus, so every registered JianDingOrderEvent subscriber receives
        // it, this fragment included.
        EventBus.getDefault().post(new JianDingOrderEvent("JIANDING_REFRESH_MSGx01"));
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the view fields to null, which is why the network callbacks check swip
        // before using it. Unregistering stops events from reaching a destroyed view.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void setNoWeb() {
        Drawable drawable = getResources().getDrawable(R.drawable.noweb);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set from
        // its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界大小
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("没网了~~，点击刷新试试");

    }

    private void setNoOrder() {
        Drawable drawable = getResources().getDrawable(R.drawable.nojb);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界大小
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("您没有未支付鉴宝订单~");
    }

    @Override
    public void onRefresh() {
        // Swipes are ignored only while the first load is pending; after that, each swipe reloads
        // page 1.
        if (!isRefresh) {
            refreshData();
        }
    }

    private void showToast(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void scroolTop() {
        // Jumps straight to the first item, without smooth scrolling.
        mRecyclerView.scrollToPosition(0);
    }
}
