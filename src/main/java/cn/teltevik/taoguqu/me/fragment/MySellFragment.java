/*
 * Shows the seller's order list in a RecyclerView with pull-to-refresh and paged load-more,
 * fetching pages of MyBusinessBean entries with a page parameter. Tapping an item opens
 * CircleReAllActivity for its thing, or shows a toast if the thing is sold out. Row buttons
 * dispatch to the detail, shipping, fee-payment, resale-cancel and top actions. A successful
 * resale cancel and a successful fee payment both post a BusinessNotice, which this fragment
 * receives itself to reload page 1. page and isRefresh are shared between the request callbacks
 * and the refresh and load-more paths. The EventBus registration in initView is paired with
 * unregistering in onDestroyView.
 */
package cn.teltevik.taoguqu.me.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.circleexpert.Resaleorder.SelectPayActivity;
import cn.teltevik.taoguqu.me.adapter.MySellAdapter;
import cn.teltevik.taoguqu.me.bean.BusinessNotice;
import cn.teltevik.taoguqu.me.bean.MyBusinessBean;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.mine.views.CommonDialog;
import cn.teltevik.taoguqu.resell.activity.FillInLogisticsActivity;
import cn.teltevik.taoguqu.resell.activity.MySellDetailActivity;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;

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
 * 卖
 */

public class MySellFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "MySellFragment";
    @Bind(R.id.recy)
    RecyclerView recy;
    @Bind(R.id.swip)
    SwipeRefreshLayout swip;
    private MySellAdapter mAdapter;
    /**
     * True while the first load started by initView is in flight. onRefresh skips its own reload
     * while this is set, and each network callback clears it.
     */
    private boolean isRefresh = false;
    /**
     * One-based number of the last requested page. Load-more increments it before the request, and
     * empty or failed responses decrement it, so the next load-more asks for the same page again.
     */
    private int page = 1;
    private TextView textView;
    private boolean visiable;
    /**
     * Set by addFee to the order whose service fee is being paid, and reset to empty by
     * refreshData.
     */
    private String order_id;
    /**
     * Base list address. getDataFromNet appends "&page=" and the current page number to it.
     */
    private String url = "https://www.shop.example/mobile/appraisalOrder?a=myorder&order_type=1";


    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mybuy, null, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView. Each view creation must be matched by
        // one destruction so the subscriber is never registered twice.
        EventBus.getDefault().register(this);
        recy.setLayoutManager(new LinearLayoutManager(getContext()));
        swip.setOnRefreshListener(this);
        swip.setRefreshing(true);//显示刷新
        swip.setColorSchemeResources(R.color.text_yellow);
        initAdapter();
        // Set before refreshData so that a pull gesture during the first load does not start a
        // second request for page 1.
        isRefresh = true;
        refreshData();
        return view;
    }


    @Override
    public void onDestroyView() {
        // Unregistering before unbinding stops event handlers from reaching views that ButterKnife
        // is about to null.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    private void initAdapter() {
        // The adapter starts with no data; the first successful response fills it through
        // setNewData.
        mAdapter = new MySellAdapter(null);
        mAdapter.setEnableLoadMore(true);
        textView = new TextView(getContext());
        // Tapping the empty view reloads from page 1, which is what the retry text set after a
        // failed first page asks the user to do.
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
        // The empty view fills the list area.
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(param);
        mAdapter.setEmptyView(textView);
        //加载更多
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
        /**
         * item条目点击事件，item中没有的点击事件在这里设置
         */
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read by position from the adapter's current data. A sold-out flag of
                // 1 blocks opening the item and shows a toast instead.
                MyBusinessBean.DataBean bean = mAdapter.getItem(position);
                if (bean.getIs_sold_out() == 1) {
                    ToastUtils.showToast(getContext(),"该藏品已下架！");
                } else {
                    Intent intent = new Intent(getContext(), CircleReAllActivity.class);
                    intent.putExtra("thing_id", bean.getThing_id());
                    startActivity(intent);
                }
            }
        });

        /**
         * 条目中有自带的点击事件，跳到条目中找
         */
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyBusinessBean.DataBean dataBean = mAdapter.getItem(position);
                // Routes each row button by its view id. The three detail buttons and the
                // shipping-description button all open the same detail screen by order_id. Both
                // logistics buttons pass order_sn to go2seelogistics.
                switch (view.getId()) {
                    case R.id.tv_offshelves_see_reason:// 查看下架原因
                        seeOffShelvesReason(dataBean.getSold_out_reason());
                        break;
                    case R.id.tv_receiving_seelogistics:// 待收货状态下，查看物流
                        go2seelogistics(dataBean.getOrder_sn());
                        break;
                    case R.id.tv_completed_seelogistics:// 完成状态下，查看物流
                        go2seelogistics(dataBean.getOrder_sn());
                        break;
                    case R.id.tv_closed_selldetail:// 关闭状态下，点击查看订单详情
                        go2Detail(dataBean.getOrder_id());
                        break;
                    case R.id.tv_closed_addfee:// 关闭状态下，点击补缴服务费
                        addFee(dataBean);
                        break;
                    case R.id.tv_selling_cancel_sell:// 在售状态下，取消转卖
                        cancelResell(dataBean.getThing_id());
                        break;
                    case R.id.tv_selling_top:// 在售状态下，置顶
                        setTop(dataBean.getThing_id());
                        break;
                    case R.id.tv_ship_desc:// 待发货状态下，发货说明
                        go2Detail(dataBean.getOrder_id());
                        break;
                    case R.id.tv_ship:// 点击 发货
                        go2Ship(dataBean);
                        break;
                    case R.id.tv_receiving_detail:// 待收货状态下 ，查看订单详情
                        go2Detail(dataBean.getOrder_id());
                        break;
                    case R.id.tv_completed_detail:// 已完成状态下 ，查看订单详情
                        go2Detail(dataBean.getOrder_id());
                        break;
                }
            }
        });

    }


    private void cancelResell(final String thing_id) {
        // Asks for confirmation first. Only the confirm callback sends the cancel request, and the
        // cancel callback does nothing.
        PopupWindow popCancel = new CommonDialog.Builder(getActivity())
                .setAll("确定取消转卖吗?", "取消", "确定")
                .setAllListener(new CommonDialog.AllListener() {
                    @Override
                    public void sure() {
                        _cancelResell(thing_id);
                    }

                    @Override
                    public void cancel() {
                    }
                })
                .build();
        // Shown centered over the fragment's root view, so getView() must not be null when a row
        // button is tapped.
        popCancel.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 取消转卖
     */
    private void _cancelResell(String thing_id) {
        // The request body is a JSON object holding only thing_id.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", thing_id);
        String url = "https://www.shop.example/mobile/appraisalResell?a=cancleresell";
        OkGo.<String>post(url)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        // Status "0" counts as success. The posted BusinessNotice comes back to
                        // onReceived in this fragment, which reloads page 1. Any other status
                        // shows the server's error text.
                        if (jsonObject.getString("status").equals("0")) {
                            pushRefreshNotice();
                            ToastUtils.showToast(getContext(),"取消转卖成功");
                        } else {
                            ToastUtils.showToast(getContext(),jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getContext(),"网络错误");
                    }
                });


    }


    /**
     * 待发货状态下 ，跳转到发货页面，填写物流
     *
     * @param dataBean
     */
    private void go2Ship(MyBusinessBean.DataBean dataBean) {
        Intent intent = new Intent(getContext(), FillInLogisticsActivity.class);
        intent.putExtra("order_id", dataBean.getOrder_id());
        intent.putExtra("order_sn", dataBean.getOrder_sn());
        startActivity(intent);
    }

    /**
     * 查看下架原因
     */
    private void seeOffShelvesReason(String reason) {
        new MaterialDialog.Builder(getContext())
                .title("下架原因")
                .content(reason)
                .positiveText("我知道了")
                .show();
    }

    /**
     * 点击补缴服务费
     *
     * @param dataBean
     */
    private void addFee(MyBusinessBean.DataBean dataBean) {
        // Passes the seller charge and charge number to SelectPayActivity. The payment outcome
        // returns later as an event carrying the tag set below, and eventPay and onevent check
        // that tag before acting.
        String charge = dataBean.getSeller_service_charge();
        String charge_sn = dataBean.getService_charge_sn();
        order_id = dataBean.getOrder_id();
        Intent mIntent = new Intent();
        mIntent.setClass(getActivity(), SelectPayActivity.class);
        mIntent.putExtra("Pay_amount", charge);
        mIntent.putExtra("Pay_sn", charge_sn);
        mIntent.putExtra("orderType", WXPayUtil.F);
        mIntent.putExtra("tag", "MySellFragment");
        startActivity(mIntent);
    }

    /**
     * 支付结果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        // Only events tagged "MySellFragment", the tag that addFee sends, are handled. All others
        // are ignored.
        if (StringUtils.isEquals(tag, "MySellFragment")) {
            if (TextUtils.equals(resultStatus, "9000")) {
                onPaySuccess();
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    // 其他值就可以判断为支付失败
                    onPayFail();
                }
            }
        }
    }

    private void onPaySuccess() {
       ToastUtils.showToast(getContext(),"补缴成功");
        AppManager.getInstance().removeActivity(SelectPayActivity.class);// 关闭选择支付界面
        pushRefreshNotice();
    }

    private void onPayFail() {
        ToastUtils.showToast(getContext(),"补缴失败");
        AppManager.getInstance().removeActivity(SelectPayActivity.class);
    }

    /**
     * 发送商家消息，刷新商家页面
     */
    public void pushRefreshNotice() {
        // This fragment subscribes to the same notice in onReceived, so posting it reloads this
        // list from page 1.
        EventBus.getDefault().post(new BusinessNotice("RESELL_REGRESH_4444"));
    }

    /**
     * 微信支付结果返回
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {
        // Payment results carry a tag, and only the one addFee started is handled here.
        if (!"MySellFragment".equals(event.getTag())) {
            return;
        }
        // Any code other than the three cases below falls through with no action.
        switch (event.getCode()) {
            case 0:// 成功
                onPaySuccess();
                break;
            case -1:// 失败
                onPayFail();
                break;
            case -2:// 取消
                ToastUtils.showToast(MyApplication.context,"你取消了支付！");
                break;
        }
    }

    private void go2seelogistics(String order_sn) {

    }

    private void go2Detail(String order_id) {
        Intent intent = new Intent(getContext(), MySellDetailActivity.class);
        intent.putExtra("order_id", order_id);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // A pull during the first load from initView is ignored. Otherwise the list restarts at
        // page 1.
        if (!isRefresh) {
            refreshData();
        }
    }

    /**
     * Resetting page to 1 makes the response replace the list through setNewData instead of being
     * appended.
     */
    private void refreshData() {
        page = 1;
        order_id = "";
        getDataFromNet();
    }

    private void getDataFromNet() {
        OkGo.<String>get(url + "&page=" + page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        // swip is null after ButterKnife.unbind, so a response that arrives after
                        // the view is destroyed is dropped before any view is touched.
                        if (swip == null) return;
                        isRefresh = false;
                        swip.setRefreshing(false);
                        JSONObject jsonObject = JSON.parseObject(result);
                        String status = jsonObject.getString("status");
                        // Restores the normal empty text in case an earlier failed first page had
                        // replaced it with the retry prompt.
                        textView.setText("你还没有买卖订单~");
                        // On status "0", page 1 replaces the list. If page 1 has fewer than 10
                        // rows, for example 7, load-more is ended at once because there is no next
                        // page. Later pages are appended and load-more is re-armed.
                        if (status.equals("0")) {
                            MyBusinessBean businessBean = new Gson().fromJson(result, MyBusinessBean.class);
                            List<MyBusinessBean.DataBean> datas = businessBean.getData();
                            if (page == 1) {// 第一页
                                mAdapter.setNewData(datas);
                                if (datas != null && datas.size() < 10) {// 数据不够10条
                                    mAdapter.loadMoreEnd();// 设置结束状态
                                }
                            } else {// 第2页上的数据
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
                            // Step back so the page count matches the last page that had rows. For
                            // example, requesting page 3 and getting "1006" leaves page at 2.
                            page--;
                        } else {
                            // Any other status is treated as a failed page. The count is stepped
                            // back and the server's error text is shown.
                            page--;
                            showToast(jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (swip == null) return;
                        // Only a failed first page switches the empty text to the retry prompt. A
                        // failed later page keeps its rows and re-arms load-more.
                        if (page == 1) {
                            textView.setText("网络加载失败，点击后重试");
                        }
                        isRefresh = false;
                        swip.setRefreshing(false);
                        mAdapter.loadMoreComplete();
                        // Undoes the increment from loadMoreData. A failed page 1 leaves page at
                        // 0, which refreshData resets to 1 on the next reload.
                        page--;
                    }
                });
    }

    private void showToast(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }


    /**
     * 上滑加载更多
     */
    private void loadMoreData() {
        // Incremented before fetching. The callbacks decrement it again when the page comes back
        // empty or fails.
        page++;
        getDataFromNet();
    }

    /**
     * 收到商家消息后刷新
     *
     * @param notice
     */
    @Subscribe
    public void onReceived(BusinessNotice notice) {
        // Only the RESELL_REGRESH_4444 notice triggers a reload. pushRefreshNotice posts it after
        // a successful resale cancel or fee payment.
        if (notice.getContent().equals("RESELL_REGRESH_4444"))
            refreshData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visiable = isVisibleToUser;

    }

    //置顶
    public void setTop(String thing_id) {
        // Sends thing_id as a JSON body. Status "0" shows a success toast, and any other status
        // shows the server's error text. The list is not reloaded afterwards.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", thing_id);
        String url = "https://www.shop.example/mobile/appraisalOrder?a=topthing";
        OkGo.<String>post(url)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            ToastUtils.showToast(getContext(),"置顶成功！");
                        } else {
                            ToastUtils.showToast(getContext(),jsonObject.getString("error"));
                        }
                    }
                });
    }
}
