/*
 * Lists orders fetched with state 1, lets the user pay for or cancel each one, and reacts to
 * payment results delivered over EventBus. Loading runs from onResume through lazyLoadData, which
 * requests only once the view is prepared and visible; the body is parsed first as ResultCommon,
 * then as OrderDetail for a FukuanOrderAdapter. The pay button stores that order's receiver name,
 * phone and address in fields and starts PayActivity with tag "FuKuanOrderFragment"; the event
 * handlers later read those fields to open the success or failure screen. The fragment registers
 * with EventBus in onCreateView and unregisters in onDestroyView.
 */
package cn.teltevik.taoguqu.mine.fragment.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.mine.activity.FailOrderActivity;
import cn.teltevik.taoguqu.mine.activity.OrderDetailActivity;
import cn.teltevik.taoguqu.mine.activity.SuccessOrderActivity;
import cn.teltevik.taoguqu.mine.adapter.FukuanOrderAdapter;
import cn.teltevik.taoguqu.mine.base.LazyBaseFragment;
import cn.teltevik.taoguqu.mine.bean.OrderDetail;
import cn.teltevik.taoguqu.mine.bean.ResultCommon;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.mine.interfaces.OnInsideItemClickToMainListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQuXiaoDingDanClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQuZhiFuClickListener;
import cn.teltevik.taoguqu.utils.ActivityUtils;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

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
 * 待付款的订单
 */
public class FuKuanOrderFragment extends LazyBaseFragment {
    private static final String TAG = "FuKuanOrderFragment";
    @Bind(R.id.tv_shop)
    TextView tvShop;

    @Bind(R.id.common_recyclerview_only)
    RecyclerView commonRecyclerviewOnly;

    @Bind(R.id.fragment_order_main)
    FrameLayout fragmentOrderMain;

    @Bind(R.id.tv_jianding)
    TextView tvJianding;

    @Bind(R.id.tv_dingdanwu)
    TextView tvDingdanwu;

    /**
     * Latest parsed order list; the listeners and setShouHuoXiangQing index its getData list by
     * adapter position.
     */
    private OrderDetail mFukuanOrderDetail;
    private FukuanOrderAdapter mFukuanOrderAdapter;
    /**
     * name, phone and address hold the receiver of the order whose pay button was pressed last;
     * until one is pressed they are null, which keeps onPaySuccess and onPayFail from doing
     * anything.
     */
    private String name;
    private String phone;
    private String address;

    @Override
    protected void lazyLoadData() {
        // Both flags must be true; isViewPrepared is set only at the end of onCreateView, so
        // earlier calls return without a request.
        if (!isViewPrepared || !isVisible) {
            return;
        }
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview_only, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so the payment handlers receive
        // events only while this fragment's view exists.
        EventBus.getDefault().register(this);
        initViews(view);
        initEvents(view);
        // Set last so no request can start before the views are bound and the layout manager is in
        // place.
        isViewPrepared = true;
        return view;
    }


    @Override
    public void onResume() {
        // Runs before super.onResume, so returning from PayActivity or a detail screen reloads the
        // list.
        lazyLoadData();
        super.onResume();
    }

    private void initEvents(View view) {

    }

    private void initViews(View view) {
        //创建默认的线性LayoutManager
        commonRecyclerviewOnly.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    /**
     * Reads the receiver from the first entry of the order's getCommon list; the address joins
     * province, city, county and street with no separator, so parts "A", "B", "C" and "D" become
     * "ABCD".
     */
    private void setShouHuoXiangQing(int pos) {
        name = mFukuanOrderDetail.getData().get(pos).getCommon().get(0).getReciver_name();
        phone = mFukuanOrderDetail.getData().get(pos).getCommon().get(0).getReciver_tel();
        address = mFukuanOrderDetail.getData().get(pos).getCommon().get(0).getReciver_province() + mFukuanOrderDetail.getData().get(pos).getCommon().get(0).getReciver_city()
                + mFukuanOrderDetail.getData().get(pos).getCommon().get(0).getReciver_county() + mFukuanOrderDetail.getData().get(pos).getCommon().get(0).getReciver_address();
    }

    private void getData() {
        LogUtils.log888(getClass().getSimpleName());
        // The state parameter selects this list's orders; the address also serves as the cache
        // key.
        String addr = "http://api.shop.example/mobile/user?a=getorder&state=1";
        OkGo.<String>get(addr)//
                .cacheKey(addr)//
                .cacheMode(CacheMode.DEFAULT)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body changes nothing on screen.
                        if (!StringUtils.isEmpty(s)) {
                            ResultCommon rCommon = null;
                            try {
                                // On a parse failure rCommon stays null, so once the catch block
                                // shows the empty state the rest of the handler is skipped.
                                rCommon = JSON.parseObject(s, ResultCommon.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                commonRecyclerviewOnly.setVisibility(View.GONE);
                                tvDingdanwu.setVisibility(View.VISIBLE);
                            }
                            if (rCommon != null) {
                                // Only status "0" can show the list; any other status falls to the
                                // empty-state branch.
                                if ("0".equals(rCommon.getStatus())) {
                                    if (rCommon.getData() == null || "".equals(rCommon.getData())) {//没有订单的情况
                                        commonRecyclerviewOnly.setVisibility(View.GONE);
                                        tvDingdanwu.setVisibility(View.VISIBLE);
                                    } else {
                                        // The body is parsed again, this time into OrderDetail,
                                        // whose getData list backs the adapter and every position
                                        // lookup below.
                                        mFukuanOrderDetail = JSON.parseObject(s, OrderDetail.class);
                                        mFukuanOrderAdapter = new FukuanOrderAdapter(getActivity(), mFukuanOrderDetail.getData());
                                        // The list view is null after ButterKnife.unbind, so a
                                        // late response attaches nothing and registers no
                                        // listeners.
                                        if (null != commonRecyclerviewOnly) {
                                            commonRecyclerviewOnly.setAdapter(mFukuanOrderAdapter);
                                            commonRecyclerviewOnly.setVisibility(View.VISIBLE);
                                            tvDingdanwu.setVisibility(View.GONE);

                                            //添加按钮点击事件
                                            mFukuanOrderAdapter.setOnInsideItemClickToMainListener(new OnInsideItemClickToMainListener() {
                                                @Override
                                                public void onInsideItemClickToMain(int position_in, int position_out) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("order_id", mFukuanOrderDetail.getData().get(position_out).getOrder_id());
                                                    startActivity(OrderDetailActivity.class, bundle);
                                                }
                                            });
                                            mFukuanOrderAdapter.setOnItemClickLitener(new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int position) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("order_id", mFukuanOrderDetail.getData().get(position).getOrder_id());
                                                    startActivity(OrderDetailActivity.class, bundle);
                                                }
                                            });
                                            mFukuanOrderAdapter.setOnQuZhiFuClickListener(new OnQuZhiFuClickListener() {
                                                @Override
                                                public void onQuZhiFuClick(int position) {
                                                    // Fills the receiver fields before PayActivity
                                                    // starts, because the result handlers use them after
                                                    // payment completes.
                                                    setShouHuoXiangQing(position);
                                                    Intent mIntent = new Intent();
                                                    mIntent.setClass(getActivity(), PayActivity.class);
                                                    mIntent.putExtra("Pay_amount", mFukuanOrderDetail.getData().get(position).getPay_amount());
                                                    // Appending "" turns a null serial or goods name
                                                    // into the text "null" rather than a null extra.
                                                    mIntent.putExtra("Pay_sn", mFukuanOrderDetail.getData().get(position).getPay_sn()+"");
                                                    mIntent.putExtra("Goods_name", mFukuanOrderDetail.getData().get(position).getGoods().get(0).getGoods_name()+"");
                                                    // eventPay reacts only to events whose tag equals
                                                    // this same string.
                                                    mIntent.putExtra("tag", "FuKuanOrderFragment");
                                                    mIntent.putExtra("orderType", 3);
                                                    getActivity().startActivity(mIntent);
                                                }
                                            });
                                            mFukuanOrderAdapter.setOnQuXiaoDingDanClickListener(new OnQuXiaoDingDanClickListener() {
                                                @Override
                                                public void onQuXiaoDingDanClick(int position) {
                                                    // Cancelling goes through showMyDialog with the
                                                    // order's id; nothing is removed from the list here.
                                                    showMyDialog(mFukuanOrderDetail.getData().get(position).getOrder_id());
                                                }
                                            });
                                        }
                                    }
                                } else {//没有订单的情况
                                    commonRecyclerviewOnly.setVisibility(View.GONE);
                                    tvDingdanwu.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Shows the error toast with MyApplication.context, then defers to
                        // StringCallback's own handling; views stay unchanged.
                        ToastUtils.showToast(MyApplication.context, "网络异常");
                        super.onError(call, response, e);
                    }
                });

    }

    @Override
    public View initView() {
        // Returns null; the displayed view is built in onCreateView.
        return null;
    }

    /**
     * Left empty; the list is filled only by getData.
     */
    @Override
    public void setData(String displayStr) {
    }


/**
 * Delivered on the main thread. Events with any other tag are ignored; for a matching tag, "9000"
 * calls onPaySuccess, "8000" only shows a toast, and every other status, null included, calls
 * onPayFail.
 */
@Subscribe(threadMode = ThreadMode.MainThread)
public void eventPay(CommonTagEvent mEvent) {
    String tag = mEvent.getTag();
    String resultStatus = mEvent.getMessage();

    // 判断resultStatus 为“9000”则代表支付成功
    if (StringUtils.isEquals(tag, "FuKuanOrderFragment")) {
        if (TextUtils.equals(resultStatus, "9000")) {
            onPaySuccess();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            Toast.makeText(getActivity().getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();
        } else {
            onPayFail();
        }
    }
}

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent mEvent) {
        int code = mEvent.getCode();
        switch (code) {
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


    public void onPayFail() {
        // Acts only once a pay button has filled all three receiver fields; otherwise the result
        // is dropped without any message.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(address)) {
            Toast.makeText(getActivity().getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getActivity(), FailOrderActivity.class);
            startActivity(intent);
        }
    }

    public void onPaySuccess() {
        // Hands the stored receiver to SuccessOrderActivity as the name, phone and address extras;
        // the same guard drops the event if none was stored.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(address)) {
            Bundle bun = new Bundle();
            bun.putString("name", name);
            bun.putString("phone", phone);
            bun.putString("address", address);
            ActivityUtils.startActivity(getActivity(), SuccessOrderActivity.class, bun);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops payment events from reaching this fragment while its requests
        // are cancelled and its views unbound.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
