/*
 * Shows the user's orders fetched with state 2 as a list, switching between a RecyclerView and an
 * empty-state text. onCreateView inflates and binds the views, sets a linear layout manager and
 * marks the view prepared; onResume then calls lazyLoadData, which requests only when the view is
 * prepared and the fragment is visible. The response is parsed twice with fastjson, first as a
 * ResultCommon envelope to check status and data, then as OrderDetail to feed a FukuanOrderAdapter
 * whose row callbacks open OrderDetailActivity. onDestroyView cancels requests tagged with this
 * fragment and unbinds the views.
 */
package cn.teltevik.taoguqu.mine.fragment.myorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.mine.activity.OrderDetailActivity;
import cn.teltevik.taoguqu.mine.adapter.FukuanOrderAdapter;
import cn.teltevik.taoguqu.mine.base.LazyBaseFragment;
import cn.teltevik.taoguqu.mine.bean.OrderDetail;
import cn.teltevik.taoguqu.mine.bean.ResultCommon;
import cn.teltevik.taoguqu.mine.interfaces.OnInsideItemClickToMainListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnTiXingFaHuoClickListener;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 待发货的订单
 */
public class FaHuoOrderFragment extends LazyBaseFragment {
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
     * Replaced on every successful load; the click listeners map a row position back to an order
     * id through its getData list.
     */
    private OrderDetail mFaHuoOrderDetail;
    private FukuanOrderAdapter mFaHuoOrderAdapter;

    @Override
    protected void lazyLoadData() {
        // Both flags must be set; isViewPrepared becomes true only at the end of onCreateView, so
        // an earlier call returns before any request could write to unbound view fields.
        if (!isViewPrepared || !isVisible) {
            return;
        }
        getData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview_only, container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        initEvents(view);
        // Set last, after binding and layout setup, so lazyLoadData cannot start a request whose
        // callback touches views not yet bound.
        isViewPrepared = true;
        return view;
    }


    @Override
    public void onResume() {
        // Runs before super.onResume, so each return to this fragment while visible fetches the
        // list again.
        lazyLoadData();
        super.onResume();
    }

    private void initEvents(View view) {

    }

    private void initViews(View view) {
        //创建默认的线性LayoutManager
        commonRecyclerviewOnly.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    //获取数据
    private void getData() {
        LogUtils.log888(getClass().getSimpleName());
        // The state parameter selects which orders come back; the same address is also used as the
        // cache key.
        String addr = "http://api.shop.example/mobile/user?a=getorder&state=2";
        OkGo.<String>get(addr)//
                .cacheKey(addr)//
                .cacheMode(CacheMode.DEFAULT)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body leaves the views exactly as they were.
                        if (!StringUtils.isEmpty(s)) {
                            ResultCommon rCommon = null;
                            // If the envelope fails to parse, rCommon stays null, so after the
                            // empty state is shown in the catch block the rest of this handler is
                            // skipped.
                            try {
                                rCommon = JSON.parseObject(s, ResultCommon.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                commonRecyclerviewOnly.setVisibility(View.GONE);
                                tvDingdanwu.setVisibility(View.VISIBLE);
                            }
                            if (rCommon != null) {
                                // Only status "0" can lead to a list; any other status shows the
                                // empty-state text.
                                if ("0".equals(rCommon.getStatus())) {
                                    // Data equal to the empty string counts the same as missing
                                    // data.
                                    if (rCommon.getData() == null || "".equals(rCommon.getData())) {//没有订单的情况
                                        commonRecyclerviewOnly.setVisibility(View.GONE);
                                        tvDingdanwu.setVisibility(View.VISIBLE);
                                    } else {
                                        // The same body is parsed a second time, now into
                                        // OrderDetail, whose getData list backs both the adapter
                                        // and the position lookups in the listeners.
                                        mFaHuoOrderDetail = JSON.parseObject(s, OrderDetail.class);
                                        mFaHuoOrderAdapter = new FukuanOrderAdapter(getActivity(), mFaHuoOrderDetail.getData());
                                        // The list view is null once ButterKnife.unbind has run,
                                        // so a response arriving after that leaves the new adapter
                                        // unattached and sets no listeners.
                                        if (null != commonRecyclerviewOnly) {
                                            commonRecyclerviewOnly.setAdapter(mFaHuoOrderAdapter);
                                            commonRecyclerviewOnly.setVisibility(View.VISIBLE);
                                            tvDingdanwu.setVisibility(View.GONE);

                                            //添加按钮点击事件
                                            mFaHuoOrderAdapter.setOnInsideItemClickToMainListener(new OnInsideItemClickToMainListener() {
                                                @Override
                                                public void onInsideItemClickToMain(int position_in, int position_out) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("order_id", mFaHuoOrderDetail.getData().get(position_out).getOrder_id());
                                                    startActivity(OrderDetailActivity.class, bundle);
                                                }
                                            });
                                            mFaHuoOrderAdapter.setOnItemClickLitener(new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int position) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("order_id", mFaHuoOrderDetail.getData().get(position).getOrder_id());
                                                    startActivity(OrderDetailActivity.class, bundle);
                                                }
                                            });
                                            mFaHuoOrderAdapter.setOnTiXingFaHuoClickListener(new OnTiXingFaHuoClickListener() {
                                                @Override
                                                public void onTiXingFaHuoClick(int position) {
                                                    // Only shows a toast; nothing is sent to the server
                                                    // from here.
                                                    ToastUtils.showToast(getActivity().getApplicationContext(), "已经提醒卖家，请耐心等待");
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
                        // Shows a toast, then defers to StringCallback's own error handling; the
                        // list and empty-state views are left unchanged.
                        ToastUtils.showToast(getActivity(), "网络异常");
                        super.onError(call, response, e);
                    }
                });

    }

    @Override
    public View initView() {
        // Returns null; the view this fragment displays comes from onCreateView instead.
        return null;
    }

    /**
     * Left empty; the list is filled only by getData.
     */
    @Override
    public void setData(String displayStr) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged in getData before ButterKnife.unbind clears the view fields.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
