/*
 * Shows the user's full order list in a RecyclerView and handles the actions on each order, from
 * opening details to starting payment and reacting to its result. onCreateView binds views,
 * registers with EventBus and marks the view prepared. lazyLoadData then calls getData when
 * isViewPrepared and isVisible both hold; getData fetches the list with OkGo, parses it with
 * fastjson in two passes and installs a fresh AllOrderAdapter with its click listeners, which look
 * orders up by position in the shared mOrderDetail. Paying an order stores name, phone and address
 * first, and payment results arriving later as events go to onPaySuccess or onPayFail, which act
 * only when all three are non-empty. onDestroyView unbinds the views and unregisters from
 * EventBus.
 */
package cn.teltevik.taoguqu.mine.fragment.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.mine.activity.ChaKanWuLiuActivity;
import cn.teltevik.taoguqu.mine.activity.FailOrderActivity;
import cn.teltevik.taoguqu.mine.activity.OrderDetailActivity;
import cn.teltevik.taoguqu.mine.activity.SuccessOrderActivity;
import cn.teltevik.taoguqu.mine.adapter.AllOrderAdapter;
import cn.teltevik.taoguqu.mine.base.LazyBaseFragment;
import cn.teltevik.taoguqu.mine.bean.OrderDetail;
import cn.teltevik.taoguqu.mine.bean.ResultCommon;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.OrderDataEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.mine.interfaces.OnChaKanWuLiuClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQuPingJiaClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQuXiaoDingDanClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQuZhiFuClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQueRengShouHuoClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnShanChuDingDanClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnTiXingFaHuoClickListener;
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

public class AllOrderFragment extends LazyBaseFragment {
    /**
     * Compared with each CommonTagEvent's tag in eventPay and also put into the PayActivity intent
     * as its tag extra. Only payment results carrying this exact string reach the payment
     * handlers.
     */
    private String tag = "AllOrderFragment";
    @Bind(R.id.tv_shop)
    TextView mTvShop;
    @Bind(R.id.tv_jianding)
    TextView tvJianding;
    @Bind(R.id.tv_dingdanwu)
    TextView tvDingdanwu;
    @Bind(R.id.common_recyclerview_only)
    RecyclerView commonRecyclerviewOnly;
    @Bind(R.id.fragment_order_main)
    FrameLayout fragmentOrderMain;

    private static final String TAG = "AllOrderFragment";
    private ImageView mOrderCancel;
    private AllOrderAdapter mAllOrderAdapter;
    /**
     * Holds the last parsed order response. Every list listener reads it at click time by adapter
     * position, so it must stay in step with the adapter built from it.
     */
    private OrderDetail mOrderDetail;
    /**
     * Receiver details, filled by setShouHuoXiangQing or by an OrderDataEvent. onPaySuccess and
     * onPayFail do nothing while any of the three is null or empty.
     */
    private String address;
    private String name;
    private String phone;
    private TextView mShopView;


    /**
     * isViewPrepared is set only at the end of onCreateView, so a call before the views exist
     * fetches nothing.
     */
    @Override
    protected void lazyLoadData() {
        if (isViewPrepared && isVisible) {
            getData();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview_only, container, false);
        // Binding must precede initEvents, which configures commonRecyclerviewOnly.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView. Until then the @Subscribe methods below
        // receive payment and receiver events.
        EventBus.getDefault().register(this);

        initViews(view);
        initEvents(view);
        // Set last, so getData can never run before the RecyclerView has its layout manager.
        isViewPrepared = true;
        return view;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning to this screen, for example from payment or order
        // detail, fetches the list again.
        lazyLoadData();
        super.onResume();
    }

    private void initEvents(View view) {
        // LinearLayoutManager gives a vertical list. setHasFixedSize tells the RecyclerView that
        // adapter changes do not alter its own size.
        commonRecyclerviewOnly.setLayoutManager(new LinearLayoutManager(getActivity()));
        commonRecyclerviewOnly.setHasFixedSize(true);
        commonRecyclerviewOnly.setItemAnimator(new DefaultItemAnimator());
    }

    private void initViews(View view) {

    }


    //设置收货人信息
    private void setShouHuoXiangQing(int pos) {
        // Reads only the first entry of the order's common list, so that list must be non-empty
        // for the order at pos. The address joins province, city, county and street with no
        // separator: parts A, B, C and D give ABCD.
        name = mOrderDetail.getData().get(pos).getCommon().get(0).getReciver_name();
        phone = mOrderDetail.getData().get(pos).getCommon().get(0).getReciver_tel();
        address = mOrderDetail.getData().get(pos).getCommon().get(0).getReciver_province() +
                mOrderDetail.getData().get(pos).getCommon().get(0).getReciver_city() +
                mOrderDetail.getData().get(pos).getCommon().get(0).getReciver_county() +
                mOrderDetail.getData().get(pos).getCommon().get(0).getReciver_address()
        ;

    }



    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        // Events whose tag differs from this.tag are ignored. For a matching event, status 9000
        // calls onPaySuccess and 8000 only shows a toast, leaving the screen as it is. Any other
        // status, null included, calls onPayFail.
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        if (StringUtils.isEquals(tag,this.tag)) {
            if (TextUtils.equals(resultStatus, "9000")) {       //成功逻辑
                onPaySuccess();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(getActivity().getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                onPayFail();
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {
        // Code -1 calls onPayFail and 0 calls onPaySuccess. Any other code is ignored.
        switch (event.getCode()) {
            case -1:
                onPayFail();
                break;
            case 0:
                onPaySuccess();
                break;

        }
    }




    @Subscribe(threadMode = ThreadMode.Async)
    public void shouHuoRenXinXiTongBu(OrderDataEvent event) {
        name = event.getName();
        phone = event.getPhone();
        address = event.getAddress();
    }


    public void onPayFail() {
        //交易失败啦，请重新购买
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(address)) {
            Toast.makeText(getActivity().getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getActivity(),FailOrderActivity.class);
            startActivity(intent);
        }

    }

    public void onPaySuccess() {
        // Passes the receiver details to SuccessOrderActivity under the keys name, phone and
        // address. As in onPayFail, one empty field means nothing happens.
        if (!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(address)) {
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putString("phone", phone);
            bundle.putString("address", address);
            ActivityUtils.startActivity(getActivity(), SuccessOrderActivity.class, bundle);
        }
    }


    /**
     * Cached under its own key using OkGo's DEFAULT mode. The tag(this) call lets requests
     * be grouped per fragment.
     */
    private void getData() {
        LogUtils.log888(getClass().getSimpleName());
        OkGo.get("http://www.shop.example/mobile/user?a=getorder&state=all")
                .tag(this)
                .cacheKey("taoguqu_getorder_all")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        // An empty response body leaves the list and the empty-state view exactly
                        // as they were.
                        if (!StringUtils.isEmpty(result)) {
                            //第一次解析判断
                            ResultCommon rCommon = null;
                            try {
                                // The first pass only needs status and data. A parse error is
                                // printed and leaves rCommon null, which falls through to the
                                // empty-state branch at the bottom.
                                rCommon = JSON.parseObject(result, ResultCommon.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (rCommon != null) {
                                // Only status "0" with data that is neither null nor an empty
                                // string goes on to the full parse. Each other outcome hides the
                                // list and shows tvDingdanwu.
                                if ("0".equals(rCommon.getStatus())) {//结果正常，继续解析
                                    if(rCommon.getData()!=null&&!"".equals(rCommon.getData())) {
                                        //第二次解析
                                        mOrderDetail = JSON.parseObject(result, OrderDetail.class);
                                        mAllOrderAdapter = new AllOrderAdapter(getActivity(), mOrderDetail.getData());
                                        // unbind nulls commonRecyclerviewOnly and tvDingdanwu
                                        // together, so this one check also guards tvDingdanwu when
                                        // the response arrives after the view is gone.
                                        if (commonRecyclerviewOnly != null) {
                                            commonRecyclerviewOnly.setAdapter(mAllOrderAdapter);
                                            commonRecyclerviewOnly.setVisibility(View.VISIBLE);
                                            tvDingdanwu.setVisibility(View.GONE);
                                            //item点击跳转
                                            mAllOrderAdapter.setOnItemClickLitener(new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int position) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("order_id", mOrderDetail.getData().get(position).getOrder_id());
                                                    startActivity(OrderDetailActivity.class, bundle);
                                                }
                                            });
                                            //提醒发货点击事件
                                            mAllOrderAdapter.setOnTiXingFaHuoClickListener(new OnTiXingFaHuoClickListener() {
                                                @Override
                                                public void onTiXingFaHuoClick(int position) {
                                                    // Only shows a toast; no request is sent.
                                                    ToastUtils.showToast(getActivity().getApplicationContext(), "已经提醒卖家，请耐心等待");
                                                }
                                            });
                                            //查看物流点击
                                            mAllOrderAdapter.setOnChaKanWuLiuClickListener(new OnChaKanWuLiuClickListener() {
                                                @Override
                                                public void onChaKanWuLiuClick(int position) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("order_id", mOrderDetail.getData().get(position).getOrder_id());
                                                    startActivity(ChaKanWuLiuActivity.class, bundle);
                                                }
                                            });

                                            mAllOrderAdapter.setOnQueRengShouHuoClickListener(new OnQueRengShouHuoClickListener() {
                                                @Override
                                                public void onQueRengShouHuoClick(int position) {
                                                    // Like the cancel and delete listeners further down,
                                                    // hands only the order id to its show…Dialog method.
                                                    showQueRenShouHuoDialog(mOrderDetail.getData().get(position).getOrder_id());

                                                }
                                            });
                                            mAllOrderAdapter.setOnQuPingJiaClickListener(new OnQuPingJiaClickListener() {
                                                @Override
                                                public void onQuPingJiaClick(int position) {
                                                    ToastUtils.showToast(getActivity().getApplicationContext(), "功能即将上线，可登陆www.shop.example立即评价");
                                                }
                                            });
                                            mAllOrderAdapter.setOnQuXiaoDingDanClickListener(new OnQuXiaoDingDanClickListener() {
                                                @Override
                                                public void onQuXiaoDingDanClick(int position) {
                                                    showMyDialog(mOrderDetail.getData().get(position).getOrder_id());
                                                }
                                            });

                                            mAllOrderAdapter.setOnQuZhiFuClickListener(new OnQuZhiFuClickListener() {
                                                @Override
                                                public void onQuZhiFuClick(int position) {
                                                    // Stores the receiver details before leaving, so
                                                    // onPaySuccess or onPayFail can act when the payment
                                                    // result event comes back.
                                                    setShouHuoXiangQing(position);
                                                    Intent mIntent = new Intent();
                                                    mIntent.setClass(getActivity(), PayActivity.class);
                                                    // Prepending "" turns the amount and pay number into
                                                    // strings whatever their types. The goods name comes
                                                    // from the first goods entry only, so that list must
                                                    // be non-empty.
                                                    mIntent.putExtra("Pay_amount", "" + mOrderDetail.getData().get(position).getPay_amount());
                                                    mIntent.putExtra("Pay_sn", "" + mOrderDetail.getData().get(position).getPay_sn());
                                                    mIntent.putExtra("Goods_name", "" + mOrderDetail.getData().get(position).getGoods().get(0).getGoods_name());
                                                    // tag carries this fragment's tag string, which
                                                    // eventPay later matches; orderType is sent as the
                                                    // int 3.
                                                    mIntent.putExtra("tag",tag);
                                                    mIntent.putExtra("orderType", 3);
                                                    getActivity().startActivity(mIntent);
                                                }
                                            });

                                            mAllOrderAdapter.setOnShanChuDingDanClickListener(new OnShanChuDingDanClickListener() {
                                                @Override
                                                public void onShanChuDingDanClick(int position) {
                                                    showDelateOederDialog(mOrderDetail.getData().get(position).getOrder_id());
                                                }
                                            });
                                        }
                                    }else if (commonRecyclerviewOnly != null) {
                                        commonRecyclerviewOnly.setVisibility(View.GONE);
                                        tvDingdanwu.setVisibility(View.VISIBLE);
                                    }
                                }else if (commonRecyclerviewOnly != null) {
                                    commonRecyclerviewOnly.setVisibility(View.GONE);
                                    tvDingdanwu.setVisibility(View.VISIBLE);
                                }
                            }else if (commonRecyclerviewOnly != null) {
                                commonRecyclerviewOnly.setVisibility(View.GONE);
                                tvDingdanwu.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Shows a toast and then hands the error to the base callback. The list
                        // and empty-state views are left unchanged.
                        ToastUtils.showToast(getActivity(), "网络异常");
                        super.onError(call, response, e);
                    }

                });

    }





    @Override
    public View initView() {
        // Shows the list once an order response has been parsed, and mShopView otherwise.
        if (mOrderDetail != null) {
            commonRecyclerviewOnly.setVisibility(View.VISIBLE);
            mShopView.setVisibility(View.GONE);
        } else {
            commonRecyclerviewOnly.setVisibility(View.GONE);
            mShopView.setVisibility(View.VISIBLE);
        }


        // Returns null rather than a view.
        return null;
    }

    @Override
    public void setData(String str) {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and unregistering stops the event handlers, so later
        // payment events no longer reach this fragment.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


}
