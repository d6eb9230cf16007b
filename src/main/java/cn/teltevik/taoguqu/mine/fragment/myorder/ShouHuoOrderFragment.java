/*
 * Loads and shows another of the user's order lists. The fragment requests it through OkGo
 * whenever it resumes with its view prepared and visible. onCreateView binds the views and sets a
 * linear layout manager before marking isViewPrepared, which lazyLoadData requires. On success,
 * the body is checked as ResultCommon and then parsed again as OrderDetail; the RecyclerView gets
 * a FukuanOrderAdapter, or the tvDingdanwu empty view is shown instead. Adapter callbacks take
 * order ids from mShouHuoOrderDetail by position to open details, open tracking, or call
 * showQueRenShouHuoDialog.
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
import cn.teltevik.taoguqu.mine.activity.ChaKanWuLiuActivity;
import cn.teltevik.taoguqu.mine.activity.OrderDetailActivity;
import cn.teltevik.taoguqu.mine.adapter.FukuanOrderAdapter;
import cn.teltevik.taoguqu.mine.base.LazyBaseFragment;
import cn.teltevik.taoguqu.mine.bean.OrderDetail;
import cn.teltevik.taoguqu.mine.bean.ResultCommon;
import cn.teltevik.taoguqu.mine.interfaces.OnChaKanWuLiuClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnInsideItemClickToMainListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQueRengShouHuoClickListener;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class ShouHuoOrderFragment extends LazyBaseFragment {

    @Bind(R.id.common_recyclerview_only)
    RecyclerView commonRecyclerviewOnly;
    @Bind(R.id.fragment_order_main)
    FrameLayout fragmentOrderMain;
    @Bind(R.id.tv_shop)
    TextView tvShop;
    @Bind(R.id.tv_jianding)
    TextView tvJianding;
    @Bind(R.id.tv_dingdanwu)
    TextView tvDingdanwu;


    /**
     * Holds the list the current adapter was built from; the listeners read order ids from it by
     * position.
     */
    private OrderDetail mShouHuoOrderDetail;
    /**
     * Rebuilt with fresh listeners on every load that returns data.
     */
    private FukuanOrderAdapter mShouHuoOrderAdapter;

    @Override
    protected void lazyLoadData() {
        // Both flags must hold. onResume calls this, so each resume of a prepared, visible
        // fragment sends a new request.
        if (isViewPrepared && isVisible) {
            getData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment manager attaches the
        // returned view.
        View v = inflater.inflate(R.layout.fragment_recyclerview_only, container, false);
        ButterKnife.bind(this, v);
        initViews(v);
        initEvents(v);
        isViewPrepared = true;
        return v;
    }

    /**
     * Returns null; this fragment creates its view in onCreateView.
     */
    @Override
    public View initView() {
        return null;
    }

    @Override
    public void onResume() {
        // Called on every resume, so the list is requested again each time the fragment comes
        // back.
        lazyLoadData();
        super.onResume();
    }

    @Override
    public void setData(String content) {

    }

    private void initEvents(View v) {

    }

    private void initViews(View v) {
        // Needed before setAdapter, because a RecyclerView without a layout manager skips layout
        // and shows no rows.
        commonRecyclerviewOnly.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void getData() {
        LogUtils.log888(getClass().getSimpleName());
        // Its own cacheKey keeps this list's cached response apart from the other order lists. The
        // request is tagged with this fragment.
        OkGo.get("https://www.antiques.example/mobile/user?a=getorder&state=3")
                .tag(this)
                .cacheKey("taoguqu_getorder_3")
                .cacheMode(CacheMode.DEFAULT)//缓存模式
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body leaves the current views untouched.
                        if(!StringUtils.isEmpty(s)){
                            ResultCommon rCommon = null;
                            // A malformed body is logged. rCommon stays null and the no-orders
                            // state is shown.
                            try {
                                rCommon = JSON.parseObject(s,ResultCommon.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(rCommon != null) {
                                // A status other than "0" shows the empty view.
                                if("0".equals(rCommon.getStatus())){
                                    // Null data or data equal to "" is treated as an empty order
                                    // list.
                                    if(rCommon.getData() != null && !"".equals(rCommon.getData())){
                                        // Parses the whole body again as OrderDetail to read the
                                        // typed rows.
                                        mShouHuoOrderDetail = JSON.parseObject(s,OrderDetail.class);

                                        mShouHuoOrderAdapter = new FukuanOrderAdapter(getActivity(), mShouHuoOrderDetail.getData());
                                        // ButterKnife.unbind nulls these fields in onDestroyView,
                                        // so a late response skips the view updates. tvDingdanwu
                                        // is nulled together with commonRecyclerviewOnly, so one
                                        // check covers both.
                                        if(commonRecyclerviewOnly != null) {
                                            commonRecyclerviewOnly.setAdapter(mShouHuoOrderAdapter);
                                            commonRecyclerviewOnly.setVisibility(View.VISIBLE);
                                            tvDingdanwu.setVisibility(View.GONE);

                                            mShouHuoOrderAdapter.setOnInsideItemClickToMainListener(new OnInsideItemClickToMainListener() {
                                                @Override
                                                public void onInsideItemClickToMain(int position_in, int position_out) {
                                                    Bundle bundle2 = new Bundle();
                                                    bundle2.putString("order_id", mShouHuoOrderDetail.getData().get(position_out).getOrder_id());
                                                    startActivity(OrderDetailActivity.class, bundle2);
                                                }
                                            });

                                            mShouHuoOrderAdapter.setOnItemClickLitener(new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int position) {
                                                    Bundle bundle2 = new Bundle();
                                                    // position indexes the same data list that was
                                                    // passed to the adapter.
                                                    bundle2.putString("order_id", mShouHuoOrderDetail.getData().get(position).getOrder_id());
                                                    startActivity(OrderDetailActivity.class, bundle2);
                                                }

                                            });
                                            mShouHuoOrderAdapter.setOnChaKanWuLiuClickListener(new OnChaKanWuLiuClickListener() {
                                                @Override
                                                public void onChaKanWuLiuClick(int position) {
                                                    Bundle bundle2 = new Bundle();
                                                    bundle2.putString("order_id", mShouHuoOrderDetail.getData().get(position).getOrder_id());
                                                    startActivity(ChaKanWuLiuActivity.class, bundle2);
                                                }
                                            });

                                            mShouHuoOrderAdapter.setOnQueRengShouHuoClickListener(new OnQueRengShouHuoClickListener() {
                                                @Override
                                                public void onQueRengShouHuoClick(int position) {
                                                    // Passes just the order id to
                                                    // showQueRenShouHuoDialog.
                                                    showQueRenShouHuoDialog(mShouHuoOrderDetail.getData().get(position).getOrder_id());
                                                }

                                            });
                                        }

                                    }else {
                                        if(commonRecyclerviewOnly != null) {
                                            commonRecyclerviewOnly.setVisibility(View.GONE);
                                            tvDingdanwu.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }else if(commonRecyclerviewOnly != null) {
                                    commonRecyclerviewOnly.setVisibility(View.GONE);
                                    tvDingdanwu.setVisibility(View.VISIBLE);
                                }

                            }else if(commonRecyclerviewOnly != null) {
                                commonRecyclerviewOnly.setVisibility(View.GONE);
                                tvDingdanwu.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Shows a toast, then lets StringCallback's onError run.
                        ToastUtils.showToast(getActivity(),"网络异常");
                        super.onError(call, response, e);
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView; from here on the bound fields are null until the view is
        // created again.
        ButterKnife.unbind(this);
    }
}
