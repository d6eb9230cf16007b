/*
 * Shows one list of the user's orders in a fragment that loads lazily: each onResume with a built,
 * visible view sends an HTTP request for the list through OkGo. onCreateView binds the fields and
 * sets the layout manager, and only then sets isViewPrepared, so lazyLoadData does nothing before
 * the views exist. The success callback parses the body twice, first as ResultCommon to check
 * status and data, then as OrderDetail for the rows. It then shows either the RecyclerView with a
 * FukuanOrderAdapter or the tvDingdanwu empty view. The adapter's click callbacks read order ids
 * from mPingJiaOrderDetail by position and open detail, tracking or delete flows.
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
import cn.teltevik.taoguqu.mine.interfaces.OnQuPingJiaClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnShanChuDingDanClickListener;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class PingJiaOrderFragment extends LazyBaseFragment {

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
     * The last parsed response. The click listeners index into its data list, so it must be the
     * same list the current adapter was built from.
     */
    private OrderDetail mPingJiaOrderDetail;
    /**
     * Replaced by a new adapter on each successful load that has data, along with all of its
     * listeners.
     */
    private FukuanOrderAdapter mPingJiaOrderAdapter;

    @Override
    protected void lazyLoadData() {
        // isViewPrepared is set in onCreateView. Both flags must be true, and since onResume calls
        // this, every such resume sends a fresh request.
        if (isViewPrepared && isVisible) {
            getData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        View v = inflater.inflate(R.layout.fragment_recyclerview_only, container, false);
        ButterKnife.bind(this, v);
        initViews(v);
        initEvents(v);
        isViewPrepared = true;
        return v;
    }

    /**
     * Returns null; the view for this fragment is built in onCreateView.
     */
    @Override
    public View initView() {
        return null;
    }

    @Override
    public void onResume() {
        // Runs on every resume, not only the first, so coming back to this fragment reloads the
        // list.
        lazyLoadData();
        super.onResume();
    }

    @Override
    public void setData(String content) {

    }

    private void initEvents(View v) {

    }

    private void initViews(View v) {
        // Set before any adapter is attached, because a RecyclerView with no layout manager lays
        // out no items.
        commonRecyclerviewOnly.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void getData() {
        LogUtils.log888(getClass().getSimpleName());
        // The cacheKey is specific to this order list, so cached responses for the other lists are
        // kept apart. The tag ties the request to this fragment.
        OkGo.get("https://www.antiques.example/mobile/user?a=getorder&state=5")
                .tag(this)
                .cacheKey("taoguqu_getorder_5")
                .cacheMode(CacheMode.DEFAULT)//缓存模式
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body changes nothing, so whatever the views showed before stays
                        // on screen.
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
                                // Only status "0" leads on to the rows; any other status shows the
                                // empty view.
                                if("0".equals(rCommon.getStatus())){
                                    // Data that is null or exactly "" counts as no orders.
                                    if(rCommon.getData() != null && !"".equals(rCommon.getData())){
                                        // The same body is parsed a second time, now as
                                        // OrderDetail, to get the typed order rows.
                                        mPingJiaOrderDetail = JSON.parseObject(s,OrderDetail.class);

                                        mPingJiaOrderAdapter = new FukuanOrderAdapter(getActivity(), mPingJiaOrderDetail.getData());
                                        // These fields are nulled by ButterKnife.unbind, so a
                                        // response that arrives after onDestroyView skips every
                                        // view update. tvDingdanwu is nulled at the same moment,
                                        // so checking one field covers both.
                                        if(commonRecyclerviewOnly != null) {
                                            commonRecyclerviewOnly.setAdapter(mPingJiaOrderAdapter);
                                            commonRecyclerviewOnly.setVisibility(View.VISIBLE);
                                            tvDingdanwu.setVisibility(View.GONE);

                                            mPingJiaOrderAdapter.setOnInsideItemClickToMainListener(new OnInsideItemClickToMainListener() {
                                                @Override
                                                public void onInsideItemClickToMain(int position_in, int position_out) {
                                                    Bundle bundle2 = new Bundle();
                                                    bundle2.putString("order_id", mPingJiaOrderDetail.getData().get(position_out).getOrder_id());
                                                    startActivity(OrderDetailActivity.class, bundle2);
                                                }
                                            });

                                            mPingJiaOrderAdapter.setOnItemClickLitener(new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int position) {
                                                    Bundle bundle2 = new Bundle();
                                                    // position is used directly as an index into the
                                                    // same list the adapter was given.
                                                    bundle2.putString("order_id", mPingJiaOrderDetail.getData().get(position).getOrder_id());
                                                    startActivity(OrderDetailActivity.class, bundle2);
                                                }
                                            });
                                            mPingJiaOrderAdapter.setOnChaKanWuLiuClickListener(new OnChaKanWuLiuClickListener() {
                                                @Override
                                                public void onChaKanWuLiuClick(int position) {
                                                    Bundle bundle2 = new Bundle();
                                                    bundle2.putString("order_id", mPingJiaOrderDetail.getData().get(position).getOrder_id());
                                                    startActivity(ChaKanWuLiuActivity.class, bundle2);
                                                }
                                            });

                                            mPingJiaOrderAdapter.setOnShanChuDingDanClickListener(new OnShanChuDingDanClickListener() {
                                                @Override
                                                public void onShanChuDingDanClick(int position) {
                                                    // Hands only the order id to showDelateOederDialog;
                                                    // what follows is handled there.
                                                    showDelateOederDialog(mPingJiaOrderDetail.getData().get(position).getOrder_id());
                                                }
                                            });
                                            mPingJiaOrderAdapter.setOnQuPingJiaClickListener(new OnQuPingJiaClickListener() {
                                                @Override
                                                public void onQuPingJiaClick(int position) {
                                                    // Shows a fixed toast and sends no request.
                                                    ToastUtils.showToast(getActivity().getApplicationContext(),"功能即将上线，可登陆www.antiques.example立即评价");
                                                }
                                            });
                                        }

                                    }else if(commonRecyclerviewOnly != null) {
                                        commonRecyclerviewOnly.setVisibility(View.GONE);
                                        tvDingdanwu.setVisibility(View.VISIBLE);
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
                        // Shows a toast before passing the call on to StringCallback's own
                        // onError.
                        ToastUtils.showToast(getActivity(),"网络异常");
                        super.onError(call, response, e);
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super.onDestroyView, so the bound fields become null and later network
        // callbacks take the null-view branches.
        ButterKnife.unbind(this);
    }
}
