/*
 * Shows one order's detail screen and drives the actions available for that order's state.
 * initView inflates the layout, binds views, registers with EventBus and reads order_id from the
 * launching intent. initEvent then calls getData, which fetches the order, parses it into
 * mGoodsDetail, fills the text fields and reveals the bottom action bar matching order_state. The
 * button handlers (delete, confirm receipt, pay, cancel, logistics) send their own requests or
 * open other screens using order_id and mGoodsDetail. Payment results come back as EventBus events
 * handled on the main thread, and onDestroy unregisters from the bus.
 */
package cn.teltevik.taoguqu.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.home.activity.GoodDetailsActivity;
import cn.teltevik.taoguqu.home.activity.ShopDetailsActivity;
import cn.teltevik.taoguqu.mine.adapter.GoodsDetailListAdapter;
import cn.teltevik.taoguqu.mine.base.MyOrderBaseActivity;
import cn.teltevik.taoguqu.mine.bean.GoodsDetail;
import cn.teltevik.taoguqu.mine.bean.ResultCommon;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.mine.interfaces.OnItemButtonOneClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemButtonThreeClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemButtonTwoClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.ActivityUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：  订单详情
 */
public class OrderDetailActivity extends MyOrderBaseActivity {
    /**
     * TAG is sent to PayActivity as the "tag" extra and compared again in eventPay. That filter is
     * how this screen picks out its own payment results from events meant for other screens.
     */
    private static final String TAG = "OrderDetailActivity";
    @Bind(R.id.tv_od_deal_type)
    TextView tvOdDealType;
    @Bind(R.id.tv_od_name_shouhuoren)
    TextView tvOdNameShouhuoren;
    @Bind(R.id.tv_od_address_shouhuo)
    TextView tvOdAddressShouhuo;
    @Bind(R.id.tv_od_number_order)
    TextView tvOdNumberOrder;
    @Bind(R.id.tv_od_zidongguanbi)
    TextView tvOdZidongGuanbi;
    @Bind(R.id.tv_od_number_deal)
    TextView tvOdNumberDeal;
    @Bind(R.id.tv_od_time_deal)
    TextView tvOdTimeDeal;
    @Bind(R.id.tv_od_shop_name)
    TextView tvOdShopName;
    @Bind(R.id.od_recyclerview)
    RecyclerView odRecyclerview;
    @Bind(R.id.tv_od_good_total_price)
    TextView tvOdGoodTotalPrice;
    @Bind(R.id.tv_od_shop_youhui_price)
    TextView tvOdShopYouhuiPrice;
    @Bind(R.id.tv_od_yunfei_price)
    TextView tvOdYunfeiPrice;
    @Bind(R.id.tv_od_total_price)
    TextView tvOdTotalPrice;
    @Bind(R.id.tv_od_guanbi_yuanyin)
    TextView tvOdGuanbiYuanyin;
    /**
     * The countdown is started only for order states "1" and "3", and only when down_time is not
     * "0". When it reaches zero, this activity finishes.
     */
    @Bind(R.id.countdownView_od_time)
    CountdownView countdownViewOdTime;
    @Bind(R.id.ll_od_header)
    LinearLayout llOdHeader;
    @Bind(R.id.tv_od_fahuoshijian)
    TextView tvOdFahuoshijian;
    @Bind(R.id.ll_od_fahuoshijian)
    LinearLayout llOdFahuoshijian;
    @Bind(R.id.tv_od_bottom_shanchudingdan)
    TextView tvOdBottomShanchudingdan;
    @Bind(R.id.ll_od_bottom_jiaoyiguanbi)
    LinearLayout llOdBottomJiaoyiguanbi;
    @Bind(R.id.tv_od_bottom_chakanwuliu)
    TextView tvOdBottomChakanwuliu;
    @Bind(R.id.tv_od_bottom_qupingjia)
    TextView tvOdBottomQupingjia;
    @Bind(R.id.ll_od_bottom_jiaoyichenggong)
    LinearLayout llOdBottomJiaoyichenggong;
    @Bind(R.id.tv_od_bottom_chakanwuliu2)
    TextView tvOdBottomChakanwuliu2;
    @Bind(R.id.tv_od_bottom_querenshouhuo)
    TextView tvOdBottomQuerenshouhuo;
    @Bind(R.id.ll_od_bottom_yifahuo)
    LinearLayout llOdBottomYifahuo;
    @Bind(R.id.tv_od_bottom_tixingfahuo)
    TextView tvOdBottomTixingfahuo;
    @Bind(R.id.ll_od_bottom_yifukuan)
    LinearLayout llOdBottomYifukuan;
    @Bind(R.id.tv_od_bottom_quxiaodingdan)
    TextView tvOdBottomQuxiaodingdan;
    @Bind(R.id.tv_od_bottom_qufukuan)
    TextView tvOdBottomQufukuan;
    @Bind(R.id.ll_od_bottom_dengdaifukuan)
    LinearLayout llOdBottomDengdaifukuan;
    @Bind(R.id.tv_od_chengjiaoshijian)
    TextView tvOdChengjiaoshijian;
    @Bind(R.id.ll_od_chengjiaoshijian)
    LinearLayout llOdChengjiaoshijian;
    /**
     * This container is hidden when down_time is exactly "0" and shown otherwise, but only within
     * states "1" and "3".
     */
    @Bind(R.id.ll_od_CountdownView)
    LinearLayout llOdCountDownView;
    @Bind(R.id.ll_order_detail_main)
    LinearLayout llOrderDetailMain;
    /**
     * order_id is read from the intent extras in initView and stays null if they are missing.
     * getData then sends no request, while the delete, receipt, cancel and logistics actions still
     * pass it along unchanged.
     */
    private String order_id;
    @Bind(R.id.tv_od_bottom_chakanwuliu1)
    TextView tvOdBottomChakanwuliu1;
    @Bind(R.id.tv_od_bottom_shanchudingdan2)
    TextView tvOdBottomShanchudingdan2;
    @Bind(R.id.ll_od_bottom_jiaoyichenggong2)
    LinearLayout llOdBottomJiaoyichenggong2;
     @Bind(R.id.toolbar_title)
    TextView toolbartt;
    /**
     * mGoodsDetail stays null until getData succeeds. The shop-name click returns early while it
     * is null, and the payment and pay-screen code read it directly.
     */
    private GoodsDetail mGoodsDetail;
    private Toolbar toolBar;
    private TextView toolbarTitle;
    private ImageView order_cancel;

    @Override
    protected void initView() {
        // The status bar is adjusted before setContentView, so the window flags are already in
        // effect when the layout is first laid out.
        WindowsUtils.setStatusBar(this);
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets the layout draw under the status bar, so the
        // layout itself must leave room at the top.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置文字颜色为深色
        // The layout must be inflated before ButterKnife.bind. Every binding is a required lookup
        // and would fail against an empty window.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // Registering here lets eventPay and onevent receive events. The matching unregister is in
        // onDestroy, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        toolBar = (Toolbar) findViewById(R.id.tool_bar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        // The navigation arrow only finishes the activity. No result is set for the caller.
        toolBar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getExtras() returns null when the intent has no extras. The resulting
        // NullPointerException is caught here, leaving order_id null rather than crashing.
        try {
            order_id = getIntent().getExtras().getString("order_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        /**
         * 查看店铺
         */
        tvOdShopName = (TextView) findViewById(R.id.tv_od_shop_name);
        // This listener is attached in initView, before any data exists, which is why it checks
        // mGoodsDetail first.
        tvOdShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGoodsDetail == null) {
                    return;
                }
                //跳转shopDetail界面
                Intent intent=new Intent(OrderDetailActivity.this, ShopDetailsActivity.class);
                // The store id comes from the first goods entry of the order, so every item is
                // treated as belonging to one store.
                intent.putExtra("store_id",mGoodsDetail.getData().getGoods().get(0).getStore_id());
                startActivity(intent);
            }
        });
        // A layout manager has to be set before the adapter assigned in getData can lay out any
        // rows.
        odRecyclerview.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initEvent() {
        // initEvent only starts the network load. All view filling happens later, in the request
        // callback.
        getData();
    }

    /**
     * 支付 回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        // The tag identifies which screen started the payment, and the message carries a result
        // status string.
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        // Events whose tag differs from TAG are ignored entirely, so another screen's payment
        // never triggers this screen's success or fail pages.
        if (StringUtils.isEquals(tag, TAG)) {
            // "9000" goes to onPaySuccess and "8000" only shows a pending toast. Any other status,
            // including null, goes to onPayFail.
            if (TextUtils.equals(resultStatus, "9000")) {
                onPaySuccess();
            } else {
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    onPayFail();
                }
            }
        }
    }

    /**
     * Opens FailOrderActivity without finishing this screen, so going back returns to the order
     * detail.
     */
    public void onPayFail() {
        Intent intent = new Intent(this, FailOrderActivity.class);
        startActivity(intent);
    }

    /**
     * This handler is not filtered by tag: any pay event posted while this activity is registered
     * is handled here.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent mWeChatPayEvent) {
        // Code -2 shows a cancelled toast, 0 runs onPaySuccess and -1 runs onPayFail. Any other
        // code matches no case and does nothing.
        switch (mWeChatPayEvent.getCode()) {
            case -2:
                ToastUtils.showToast(MyApplication.context, "你取消了支付！");
                break;
            case 0:
                onPaySuccess();
                break;
            case -1:
                onPayFail();
                break;
        }
    }

    /**
     * Sends the receiver details from the loaded order to SuccessOrderActivity. It needs
     * mGoodsDetail to have been filled by getData.
     */
    public void onPaySuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("name", mGoodsDetail.getData().getCommon().getReciver_name());
        bundle.putString("phone", mGoodsDetail.getData().getCommon().getReciver_tel());
        // The address parts are joined with no separator. For example, province "P", city "C",
        // county "X" and address "No.1" become "PCXNo.1", the same format getData shows on screen.
        bundle.putString("address", mGoodsDetail.getData().getCommon().getReciver_province()
                + mGoodsDetail.getData().getCommon().getReciver_city() + mGoodsDetail.getData().getCommon().getReciver_county() + mGoodsDetail.getData().getCommon().getReciver_address());
        ActivityUtils.startActivity(this, SuccessOrderActivity.class, bundle);
    }

    /**
     * 数据
     */
    private void getData() {
        // Without an order_id no request is made, and the screen keeps its empty layout with no
        // message.
        if (!StringUtils.isEmpty(order_id)) {
            // The response is cached under a key that includes order_id, so each order has its own
            // entry. CacheMode.DEFAULT leaves caching to the HTTP cache headers.
            OkGo.get("https://www.shop.example/mobile/user?a=orderdetail&id=" + order_id)
                    .tag(this)
                    .cacheKey("taoguqu_orderdetail_" + order_id)
                    .cacheMode(CacheMode.DEFAULT)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String msg, Call call, Response response) {
                            // An empty response body is ignored without any toast.
                            if (!StringUtils.isEmpty(msg)) {
                                ResultCommon rCommon = null;
                                try {
                                    // A body that is not valid JSON is only logged. rCommon stays
                                    // null and the checks below skip all handling.
                                    rCommon = JSON.parseObject(msg, ResultCommon.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (rCommon != null) {
                                    // Status "0" means success. Any other status falls through to
                                    // showing the server's error text.
                                    if ("0".equals(rCommon.getStatus())) {
                                        // The data check guards against both a missing data value
                                        // and an empty string before the full model is parsed.
                                        if (rCommon.getData() != null && !"".equals(rCommon.getData())) {
                                            // The same response body is parsed a second time, now
                                            // into the full GoodsDetail model that the rest of the
                                            // screen reads.
                                            mGoodsDetail = JSON.parseObject(msg, GoodsDetail.class);
                                            GoodsDetailListAdapter mGoodsDetailListAdapter = new GoodsDetailListAdapter(OrderDetailActivity.this, mGoodsDetail.getData());
                                            // odRecyclerview is null after the ViewBinder's unbind
                                            // has run. In that case all view updates and listeners
                                            // below are skipped.
                                            if (odRecyclerview != null) {
                                                odRecyclerview.setAdapter(mGoodsDetailListAdapter);
                                                //店名
                                                tvOdShopName.setText("" + mGoodsDetail.getData().getOrder_info().getStore_name());
                                                //收货人
                                                tvOdNameShouhuoren.setText("" + mGoodsDetail.getData().getCommon().getReciver_name() + "   " + mGoodsDetail.getData().getCommon().getReciver_tel());
                                                //收货地址
                                                tvOdAddressShouhuo.setText("" + mGoodsDetail.getData().getCommon().getReciver_province() +
                                                        mGoodsDetail.getData().getCommon().getReciver_city() + mGoodsDetail.getData().getCommon().getReciver_county() + mGoodsDetail.getData().getCommon().getReciver_address());
                                                //订单编号
                                                tvOdNumberOrder.setText("" + mGoodsDetail.getData().getOrder_info().getOrder_sn());
                                                //交易号：
                                                tvOdNumberDeal.setText("" + mGoodsDetail.getData().getOrder_info().getPay_sn());
                                                //交易时间
                                                tvOdTimeDeal.setText("" + mGoodsDetail.getData().getOrder_info().getAdd_time());
                                                //订单总计：
                                                tvOdTotalPrice.setText("￥ " + mGoodsDetail.getData().getOrder_info().getOrder_amount());
                                                //运费：
                                                tvOdYunfeiPrice.setText("￥ " + mGoodsDetail.getData().getOrder_info().getShipping_fee());
                                                //店铺优惠：
                                                tvOdShopYouhuiPrice.setText("-￥ " + mGoodsDetail.getData().getOrder_info().getPrefer_amount());
                                                //商品总计：
                                                tvOdGoodTotalPrice.setText("￥ " + mGoodsDetail.getData().getOrder_info().getGoods_amount());
                                                //距离自动关闭的时间：

                                                long down_time;
                                                // down_time is read as seconds. A value such as "90"
                                                // becomes 90, while null or non-numeric text throws
                                                // NumberFormatException and falls back to 0.
                                                try {
                                                    down_time = Long.parseLong(mGoodsDetail.getData().getOrder_info().getDown_time());
                                                } catch (NumberFormatException e) {
                                                    e.printStackTrace();
                                                    down_time = 0;
                                                }
                                                //关闭
                                                if (StringUtils.isEquals(mGoodsDetail.getData().getOrder_info().getOrder_state(), "0")) {
                                                    // State "0" only reveals the closed-order bar and
                                                    // label. No countdown or extra time rows are shown.
                                                    llOdBottomJiaoyiguanbi.setVisibility(View.VISIBLE);
                                                    tvOdDealType.setText("交易关闭");
                                                }
                                                //等待付款
                                                else if (StringUtils.isEquals(mGoodsDetail.getData().getOrder_info().getOrder_state(), "1")) {
                                                    // Each state branch only sets its own views to
                                                    // VISIBLE and never hides the others. The layout's
                                                    // initial visibility decides what the remaining bars
                                                    // look like.
                                                    llOdBottomDengdaifukuan.setVisibility(View.VISIBLE);
                                                    tvOdDealType.setText("等待付款");
                                                    // This test compares the raw string with "0", not
                                                    // the parsed number. A non-numeric down_time
                                                    // therefore still shows the countdown, started at 0
                                                    // ms.
                                                    if (StringUtils.isEquals(mGoodsDetail.getData().getOrder_info().getDown_time(), "0")) {
                                                        llOdCountDownView.setVisibility(View.GONE);
                                                    } else {
                                                        llOdCountDownView.setVisibility(View.VISIBLE);
                                                        // CountdownView.start takes milliseconds, so seconds
                                                        // are multiplied by 1000. For example, "3600"
                                                        // becomes 3,600,000 ms, which is one hour.
                                                        countdownViewOdTime.start(down_time * 1000);
                                                        tvOdZidongGuanbi.setText("自动关闭");
                                                        // When the countdown ends, the screen closes instead
                                                        // of reloading, so the user never sees the order in
                                                        // its expired state here.
                                                        countdownViewOdTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                                            @Override
                                                            public void onEnd(CountdownView cv) {
                                                                finish();
                                                            }
                                                        });
                                                    }
                                                }
                                                //已付款
                                                else if (StringUtils.isEquals(mGoodsDetail.getData().getOrder_info().getOrder_state(), "2")) {
                                                    llOdBottomYifukuan.setVisibility(View.VISIBLE);
                                                    tvOdDealType.setText("已付款");
                                                }
                                                //已发货
                                                else if (StringUtils.isEquals(mGoodsDetail.getData().getOrder_info().getOrder_state(), "3")) {
                                                    llOdBottomYifahuo.setVisibility(View.VISIBLE);
                                                    tvOdDealType.setText("已发货");
                                                    llOdFahuoshijian.setVisibility(View.VISIBLE);
                                                    // Delay_time is written as-is. A null value would
                                                    // leave the row visible but blank.
                                                    tvOdFahuoshijian.setText(mGoodsDetail.getData().getOrder_info().getDelay_time());

                                                    // State "3" repeats the countdown logic of state
                                                    // "1": hidden for "0", otherwise started in seconds
                                                    // × 1000 with the same finish-on-end listener.
                                                    if (StringUtils.isEquals(mGoodsDetail.getData().getOrder_info().getDown_time(), "0")) {
                                                        llOdCountDownView.setVisibility(View.GONE);
                                                    } else {
                                                        llOdCountDownView.setVisibility(View.VISIBLE);
                                                        countdownViewOdTime.start(down_time * 1000);
                                                        tvOdZidongGuanbi.setText("自动关闭");
                                                        countdownViewOdTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                                            @Override
                                                            public void onEnd(CountdownView cv) {
                                                                finish();
                                                            }
                                                        });
                                                    }
                                                }
                                                //交易成功
                                                else if (StringUtils.isEquals(mGoodsDetail.getData().getOrder_info().getOrder_state(), "4")) {
                                                    tvOdDealType.setText("交易成功");
                                                    // Only the completed state recolours the header. The
                                                    // other states keep the layout's default background.
                                                    llOdHeader.setBackgroundResource(R.color.bg_green);//标题
                                                    llOdFahuoshijian.setVisibility(View.VISIBLE);
                                                    tvOdFahuoshijian.setText(mGoodsDetail.getData().getOrder_info().getDelay_time());
                                                    llOdChengjiaoshijian.setVisibility(View.VISIBLE);
                                                    tvOdChengjiaoshijian.setText(mGoodsDetail.getData().getOrder_info().getFinnshed_time());

                                                    // evaluation_state "0" selects the first
                                                    // completed-order bar. Any other value, including
                                                    // null, selects llOdBottomJiaoyichenggong2.
                                                    if (StringUtils.isEquals(mGoodsDetail.getData().getOrder_info().getEvaluation_state(), "0")) {
                                                        llOdBottomJiaoyichenggong.setVisibility(View.VISIBLE);
                                                    } else {
                                                        llOdBottomJiaoyichenggong2.setVisibility(View.VISIBLE);
                                                    }
                                                } else {
                                                    // An unrecognised order_state still fills all the
                                                    // text fields above, but shows no bottom action bar.
                                                    ToastUtils.showToast(getApplicationContext(), "订单有误");
                                                }


                                                //点击事件
                                                mGoodsDetailListAdapter.setOnItemClickLitener(new OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(int position) {
                                                        //点击商品跳转详情界面
                                                        Bundle bundle = new Bundle();
                                                        // The position is used directly as an index into the
                                                        // goods list. The adapter's row positions must
                                                        // therefore line up one-to-one with getGoods().
                                                        bundle.putString("good_id", mGoodsDetail.getData().getGoods().get(position).getGoods_id());
                                                        ActivityUtils.startActivity(OrderDetailActivity.this, GoodDetailsActivity.class, bundle);
                                                    }
                                                });
                                                // The three per-item buttons ignore position and all
                                                // show the same toast.
                                                mGoodsDetailListAdapter.setOnItemButtonOneClickListener(new OnItemButtonOneClickListener() {
                                                    @Override
                                                    public void onButtonOneClick(int position) {
                                                        ToastUtils.showToast(getApplicationContext(), "功能即将上线，可登陆www.shop.example操作");
                                                    }
                                                });
                                                mGoodsDetailListAdapter.setOnItemButtonTwoClickListener(new OnItemButtonTwoClickListener() {
                                                    @Override
                                                    public void onButtonTwoClick(int position) {
                                                        ToastUtils.showToast(getApplicationContext(), "功能即将上线，可登陆www.shop.example操作");

                                                    }
                                                });
                                                mGoodsDetailListAdapter.setOnItemButtonThreeClickListener(new OnItemButtonThreeClickListener() {
                                                    @Override
                                                    public void onButtonThreeClick(int position) {
                                                        ToastUtils.showToast(getApplicationContext(), "功能即将上线，可登陆www.shop.example操作");

                                                    }
                                                });

                                            }
                                        } else {
                                            // A success status with missing or empty data gets its
                                            // own message, separate from server errors.
                                            ToastUtils.showToast(OrderDetailActivity.this, "数据解析异常");
                                        }
                                    } else {
                                        // A non-zero status shows whatever error text the server
                                        // returned.
                                        ToastUtils.showToast(OrderDetailActivity.this, rCommon.getError());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // The toast is shown first, then the default OkGo error handling runs.
                            ToastUtils.showToast(OrderDetailActivity.this, "网络异常");
                            super.onError(call, response, e);
                        }
                    });
        }
    }

    /**
     * 提醒发货
     */
    @OnClick(R.id.tv_od_bottom_tixingfahuo)
    public void onClickTiXingFaHuo() {
        // Only a toast is shown; no request reaches the server.
        ToastUtils.showToast(getApplicationContext(), "已提醒卖家，请耐心等待");
    }

    /**
     * 查看物流
     */
    @OnClick({R.id.tv_od_bottom_chakanwuliu, R.id.tv_od_bottom_chakanwuliu2, R.id.tv_od_bottom_chakanwuliu1})
    public void onClickChaKanWuLiu() {
        // The logistics screen gets just the order id and loads its own data. This works even
        // before getData has finished.
        Bundle bundle = new Bundle();
        bundle.putString("order_id", order_id);
        startActivity(ChaKanWuLiuActivity.class, bundle);
    }

    /**
     * 删除订单
     */
    @OnClick({R.id.tv_od_bottom_shanchudingdan, R.id.tv_od_bottom_shanchudingdan2})
    public void onClickShanChuDingDan() {
        // Deletion needs confirmation. The request is only sent from the dialog's confirm
        // listener.
        showWarningDialog("确定删除订单？", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mWarningDlg is the dialog that showWarningDialog opened. It is dismissed before
                // the request so the user cannot confirm twice.
                if (mWarningDlg.isShowing()) {
                    mWarningDlg.dismiss();
                }
                // The delete request goes out as a GET with order_id in the query string, and with
                // a per-order cache key like the detail request.
                OkGo.get("https://www.shop.example/mobile/order?a=del&order_id=" + order_id)
                        .tag(this)
                        .cacheKey("taoguqu_order_del_" + order_id)
                        .cacheMode(CacheMode.DEFAULT)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String msg, Call call, Response response) {
                                if (!StringUtils.isEmpty(msg)) {
                                    ResultCommon rCommon = null;
                                    try {
                                        rCommon = JSON.parseObject(msg, ResultCommon.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (rCommon != null) {
                                        // Only status "0" counts as deleted. The screen then
                                        // closes, and the caller has to refresh its own list.
                                        if ("0".equals(rCommon.getStatus())) {
                                            ToastUtils.showToast(getApplicationContext(), "删除成功");
                                            finish();
                                        } else {
                                            // A refused deletion keeps the screen open and shows
                                            // the server's error text.
                                            ToastUtils.showToast(OrderDetailActivity.this, rCommon.getError());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                ToastUtils.showToast(OrderDetailActivity.this, "网络异常");
                                super.onError(call, response, e);
                            }
                        });
            }
        });
    }

    /**
     * 确认收货
     */
    @OnClick({R.id.tv_od_bottom_querenshouhuo})
    public void onClickQueRenShouHuo() {
        // The current order_id is passed as a parameter, so the dialog's request uses the value
        // present at the time of the click.
        showQueRenShouHuoDialog(order_id);
    }

    /**
     * 去付款
     */
    @OnClick(R.id.tv_od_bottom_qufukuan)
    public void onClickQuFuKuan() {
        // The order amount is turned into a string with "" +, so a null amount becomes the text
        // "null".
        showQuZhiFuPop("" + mGoodsDetail.getData().getOrder_info().getOrder_amount());
    }

    /**
     * 去评价
     */
    @OnClick(R.id.tv_od_bottom_qupingjia)
    public void onClickQuPingJia() {
        // Only a toast is shown; no evaluation screen is opened.
        ToastUtils.showToast(getApplicationContext(), "功能即将上线，可登陆www.shop.example立即评价");
    }

    /**
     * 取消订单
     */
    @OnClick(R.id.tv_od_bottom_quxiaodingdan)
    public void onClickQuXiaoDingDan() {
        // Cancellation is handed to the base class dialog together with this activity, and nothing
        // else here reacts to its result.
        showMyDialog(order_id, this);
    }

    /**
     * 去支付页面
     */
    public void showQuZhiFuPop(String price) {

        // PayActivity receives the payment serial, the first item's name and the order amount, all
        // as strings, so null values arrive as the text "null".
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("Pay_sn", "" + mGoodsDetail.getData().getOrder_info().getPay_sn());
        intent.putExtra("Goods_name", "" + mGoodsDetail.getData().getGoods().get(0).getGoods_name());
        intent.putExtra("Pay_amount", "" + mGoodsDetail.getData().getOrder_info().getOrder_amount());
        // This tag is what PayActivity's result must carry for eventPay to accept it.
        intent.putExtra("tag", TAG);
        // orderType is put as an int, so the receiving screen has to read it with an int getter,
        // not a string one.
        intent.putExtra("orderType", 3);
        startActivity(intent);
    }

    /**
     * 确认收货
     */
    public void showQueRenShouHuoDialog(final String order_id) {
        // Receipt confirmation follows the same confirm, dismiss, GET and check-status pattern as
        // deletion.
        showWarningDialog("确认收货后钱将自动支付给卖家！", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWarningDlg.isShowing()) {
                    mWarningDlg.dismiss();
                }
                OkGo.get("https://www.shop.example/mobile/order?a=receipt&order_id=" + order_id)
                        .tag(this)
                        .cacheKey("taoguqu_receipt_" + order_id)
                        .cacheMode(CacheMode.DEFAULT)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String msg, Call call, Response response) {
                                if (!StringUtils.isEmpty(msg)) {
                                    ResultCommon rCommon = null;
                                    try {
                                        rCommon = JSON.parseObject(msg, ResultCommon.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (rCommon != null) {
                                        // The check here is inverted compared with the delete
                                        // handler: a non-"0" status shows the error first, and
                                        // success is handled in the else branch.
                                        if (!"0".equals(rCommon.getStatus())) {
                                            ToastUtils.showToast(getApplicationContext(), rCommon.getError());
                                        } else {
                                            ToastUtils.showToast(getApplicationContext(), "确认收货成功");
                                            // A confirmed receipt closes the screen, so the
                                            // updated state is only seen where the order is shown
                                            // next.
                                            finish();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                ToastUtils.showToast(getApplicationContext(), "网络异常");
                                super.onError(call, response, e);
                            }
                        });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops payment events from reaching a screen that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
