/*
 * Shows the user's appraisal orders for is_status=2 in a RecyclerView, or shows tvJianding instead
 * when the server reports a non-zero status. onCreateView inflates the layout, binds the views,
 * sets up the list and then sets isViewPrepared. onResume calls lazyLoadData, which fetches only
 * when the view is prepared and the fragment is visible. getData checks the reply's status through
 * ResultCommon, parses the same text again as AuthenticateOrderDetail and builds a fresh adapter.
 * Each row action on that adapter looks up its order by position in mAuthenticateOrderDetail when
 * it is clicked. onDestroyView unbinds the views, so a reply that arrives later finds null fields
 * and skips all UI work.
 */
package cn.teltevik.taoguqu.mine.fragment.myauthenticate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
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
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.me.activity.OfflineOrderActivity;
import cn.teltevik.taoguqu.mine.adapter.AllAuthenticateOrderAdapter;
import cn.teltevik.taoguqu.mine.base.LazyBaseAuthenticateFragment;
import cn.teltevik.taoguqu.mine.bean.AuthenticateOrderDetail;
import cn.teltevik.taoguqu.mine.bean.ResultCommon;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnLianXiKeFuClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQuPingJiaClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQuXiaoDingDanClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQuXiaoJianDingClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQuZhiFuClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnShanChuDingDanClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnWanChengJianDingClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnWoYaoCuiDanClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnZhiFuWeiKuanClickListener;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.PayUtil;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class FuWuZhongAuthenticateFragment extends LazyBaseAuthenticateFragment {

    /**
     * These fields stay non-private because the generated ViewBinder assigns them directly from
     * the same package. They are null before onCreateView and again after onDestroyView.
     */
    @Bind(R.id.common_recyclerview_only)
    RecyclerView commonRecyclerviewOnly;
    @Bind(R.id.tv_shop)
    TextView tvShop;
    @Bind(R.id.tv_jianding)
    TextView tvJianding;
    @Bind(R.id.fragment_order_main)
    FrameLayout fragmentOrderMain;
    @Bind(R.id.tv_dingdanwu)
    TextView tvDingdanwu;
    /**
     * Replaced by a new instance on every successful load with data; the old adapter and its
     * listeners are dropped with it.
     */
    private AllAuthenticateOrderAdapter mAllAuthenticateOrderAdapter;
    /**
     * Holds the last parsed reply; every click listener reads getData() from it at click time, so
     * positions refer to this list.
     */
    private AuthenticateOrderDetail mAuthenticateOrderDetail;

    private String tag = "FuWuZhongAuthenticateFragment";


    /**
     * Both flags must be true. Calling this before onCreateView has set isViewPrepared does
     * nothing, and each qualifying call starts a new request.
     */
    @Override
    protected void lazyLoadData() {
        if (isViewPrepared && isVisible) {
            getData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview_only, container, false);
        // Binding has to come before initEvents, which dereferences commonRecyclerviewOnly and
        // would otherwise hit null.
        ButterKnife.bind(this, view);
        initViews(view);
        initEvents(view);
        // Set only after the views are bound and configured, so lazyLoadData cannot start a load
        // that touches unbound views.
        isViewPrepared = true;
        return view;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning to the fragment refreshes the list whenever it is
        // visible.
        lazyLoadData();
        super.onResume();
    }

    private void initEvents(View view) {
        commonRecyclerviewOnly.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Declares that item content does not change the RecyclerView's own size, letting it skip
        // relayout of itself on adapter updates.
        commonRecyclerviewOnly.setHasFixedSize(true);
        commonRecyclerviewOnly.setItemAnimator(new DefaultItemAnimator());
    }

    private void initViews(View v) {
    }

    /**
     * Issues the GET through OkGo with the cache settings below, then updates the list on the
     * main-thread callback. A request that fails ends in onError with a toast and leaves the
     * current list untouched.
     */
    private void getData() {
        LogUtils.log888(getClass().getSimpleName() + "重新获取数据");
        // tag(this) ties the request to this fragment in OkGo. The cache key is unique to this query.
        OkGo.get("http://www.appraisal-shop.example/mobile/appraisal?a=myappraisal&is_status=2")
                .tag(this)
                .cacheKey("taoguqu_myappraisal_2")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body ends the callback with no visible change.
                        if (!StringUtils.isEmpty(s)) {
                            ResultCommon rCommon = null;
                            // A body that is not valid JSON for ResultCommon leaves rCommon null,
                            // and the callback then does nothing.
                            try {
                                rCommon = JSON.parseObject(s, ResultCommon.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (rCommon != null) {
                                // Only status "0" counts as success. If status is "0" but data is
                                // null or an empty string, neither view changes visibility, and
                                // the screen keeps what the previous load showed.
                                if ("0".equals(rCommon.getStatus())) {
                                    if (rCommon.getData() != null && !"".equals(rCommon.getData())) {
                                        // The body is parsed a second time into the typed order
                                        // list. ResultCommon was only used to read status and
                                        // check data.
                                        mAuthenticateOrderDetail = JSON.parseObject(s, AuthenticateOrderDetail.class);
                                        mAllAuthenticateOrderAdapter = new AllAuthenticateOrderAdapter(getActivity(), mAuthenticateOrderDetail.getData());
                                        // ButterKnife.unbind nulls all five view fields together,
                                        // so this one check also covers tvJianding when the reply
                                        // lands after onDestroyView.
                                        if (commonRecyclerviewOnly != null) {
                                            commonRecyclerviewOnly.setVisibility(View.VISIBLE);
                                            // tvJianding and the list are shown one at a time:
                                            // this success path hides tvJianding, and the non-zero
                                            // status path hides the list.
                                            tvJianding.setVisibility(View.GONE);
                                            commonRecyclerviewOnly.setAdapter(mAllAuthenticateOrderAdapter);
                                            mAllAuthenticateOrderAdapter.setOnItemClickLitener(new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int position) {
                                                    // position is the adapter position and indexes the
                                                    // same list the adapter was built with.
                                                    AuthenticateOrderDetail.DataBean dataBean = mAuthenticateOrderDetail.getData().get(position);
                                                    Bundle bundle = new Bundle();
                                                    //    1 线下鉴定
                                                    if ("1".equals(dataBean.getType())) {
                                                        bundle.putString("order_id", dataBean.getId());
                                                        startActivity(OfflineOrderActivity.class, bundle);
                                                    } else {
                                                        bundle.putString("thing_id", dataBean.getThing_id());
                                                        LogUtils.log888(dataBean.getThing_id());
                                                        startActivity(CircleReAllActivity.class, bundle);

                                                    }

                                                }
                                            });
                                            //联系客服
                                            mAllAuthenticateOrderAdapter.setOnLianXiKeFuClickListener(new OnLianXiKeFuClickListener() {
                                                @Override
                                                public void onLianXiKeFuClick(int position) {
                                                    ToastUtils.showToast(getActivity(), "功能即将上线！");
                                                }
                                            });

                                            // 去评价
                                            mAllAuthenticateOrderAdapter.setOnQuPingJiaClickListener(new OnQuPingJiaClickListener() {
                                                @Override
                                                public void onQuPingJiaClick(int position) {
                                                    ToastUtils.showToast(getActivity(), "功能即将上线！");
                                                }
                                            });

                                            //删除订单
                                            mAllAuthenticateOrderAdapter.setOnShanChuDingDanClickListener(new OnShanChuDingDanClickListener() {
                                                @Override
                                                public void onShanChuDingDanClick(int position) {
                                                    // Passes the order's id to the base class's delete
                                                    // confirmation dialog.
                                                    showDelateOederDialog(mAuthenticateOrderDetail.getData().get(position).getId());
                                                }
                                            });
                                            //去支付
                                            mAllAuthenticateOrderAdapter.setOnQuZhiFuClickListener(new OnQuZhiFuClickListener() {
                                                @Override
                                                public void onQuZhiFuClick(final int position) {
                                                    // The money value becomes text by concatenation, so
                                                    // 12.5 shows as "12.5" and a null value as "null".
                                                    // Three listeners follow; only the second starts a
                                                    // payment.
                                                    showQuZhiFuPop(mAuthenticateOrderDetail.getData().get(position).getMoney() + "",
                                                            FuWuZhongAuthenticateFragment.this,
                                                            new View.OnClickListener() {

                                                                @Override
                                                                public void onClick(View v) {
                                                                    // mPopupWindow comes from the base class and is
                                                                    // dismissed only if one exists, before any action is
                                                                    // taken.
                                                                    if (mPopupWindow != null) {
                                                                        mPopupWindow.dismiss();
                                                                    }
                                                                    ToastUtils.showToast(getActivity(), "功能即将上线！");
                                                                }
                                                            },
                                                            new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    if (mPopupWindow != null) {
                                                                        mPopupWindow.dismiss();
                                                                    }
                                                                    // Pays with the order's order_sn, desc and money,
                                                                    // each turned to text by concatenation, plus a final
                                                                    // argument of "0". Position is final so this later
                                                                    // click can still reach the same order.
                                                                    PayUtil.pay(getActivity(), mAuthenticateOrderDetail.getData().get(position).getOrder_sn() + "", mAuthenticateOrderDetail.getData().get(position).getDesc() + "", mAuthenticateOrderDetail.getData().get(position).getMoney() + "", 0 + "");
                                                                }
                                                            }, new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    if (mPopupWindow != null) {
                                                                        mPopupWindow.dismiss();
                                                                    }
                                                                    ToastUtils.showToast(getActivity(), "功能即将上线！");
                                                                }
                                                            });

                                                }
                                            });
                                            //取消鉴定
                                            mAllAuthenticateOrderAdapter.setOnQuXiaoJianDingClickListener(new OnQuXiaoJianDingClickListener() {
                                                @Override
                                                public void onQuXiaoJianDingClick(int position) {
                                                    // Passes the order's id to the base class's cancel
                                                    // dialog for the appraisal.
                                                    showQuXiaoJianDingDialog(mAuthenticateOrderDetail.getData().get(position).getId());
                                                }
                                            });
                                            //取消订单
                                            mAllAuthenticateOrderAdapter.setOnQuXiaoDingDanClickListener(new OnQuXiaoDingDanClickListener() {
                                                @Override
                                                public void onQuXiaoDingDanClick(int position) {
                                                    // The first argument is passed as null; only the
                                                    // order id identifies what to cancel.
                                                    showQxddDialog(null, mAuthenticateOrderDetail.getData().get(position).getId());
                                                }
                                            });
                                            //我要催单
                                            mAllAuthenticateOrderAdapter.setOnWoYaoCuiDanClickListener(new OnWoYaoCuiDanClickListener() {
                                                @Override
                                                public void onWoYaoCuiDanClick(int position) {
                                                    // Only shows a toast; no request is sent.
                                                    ToastUtils.showToast(getActivity(), "已提醒！");
                                                }
                                            });
                                            //支付尾款
                                            mAllAuthenticateOrderAdapter.setOnZhiFuWeiKuanClickListener(new OnZhiFuWeiKuanClickListener() {
                                                @Override
                                                public void onZhiFuWeiKuanClick(final int position) {
                                                    // Builds the same three-button pop-up as the pay
                                                    // action above, with the same money text and the
                                                    // same PayUtil.pay arguments for this row.
                                                    showQuZhiFuPop(mAuthenticateOrderDetail.getData().get(position).getMoney() + "",
                                                            FuWuZhongAuthenticateFragment.this,
                                                            new View.OnClickListener() {

                                                                @Override
                                                                public void onClick(View v) {
                                                                    if (mPopupWindow != null) {
                                                                        mPopupWindow.dismiss();
                                                                    }
                                                                    ToastUtils.showToast(getActivity(), "功能即将上线！");
                                                                }
                                                            },
                                                            new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    if (mPopupWindow != null) {
                                                                        mPopupWindow.dismiss();
                                                                    }
                                                                    PayUtil.pay(getActivity(), mAuthenticateOrderDetail.getData().get(position).getOrder_sn() + "", mAuthenticateOrderDetail.getData().get(position).getDesc() + "", mAuthenticateOrderDetail.getData().get(position).getMoney() + "", 0 + "");
                                                                }
                                                            }, new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    if (mPopupWindow != null) {
                                                                        mPopupWindow.dismiss();
                                                                    }
                                                                    ToastUtils.showToast(getActivity(), "功能即将上线！");
                                                                }
                                                            });
                                                }
                                            });
                                            //完成鉴定
                                            mAllAuthenticateOrderAdapter.setOnWanChengJianDingClickListener(new OnWanChengJianDingClickListener() {
                                                @Override
                                                public void onWanChengJianDingClick(int position) {
                                                    // Passes the order's id to the base class's dialog
                                                    // for finishing the appraisal.
                                                    showWanChengJianDingDialog(mAuthenticateOrderDetail.getData().get(position).getId());

                                                }
                                            });

                                        }
                                    }
                                } else if (commonRecyclerviewOnly != null) {
                                    // Reached when status is anything other than "0". The list is
                                    // hidden and tvJianding shown, again only while the views are
                                    // bound.
                                    commonRecyclerviewOnly.setVisibility(View.GONE);
                                    tvJianding.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // getActivity() can be null if the fragment is already detached; the toast
                        // is still attempted with it.
                        ToastUtils.showToast(getActivity(), "网络异常");
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Returns null. This fragment builds its view in onCreateView and does not use this override.
     */
    @Override
    public View initView() {
        return null;
    }

    /**
     * Left empty, so data pushed in through this override is ignored.
     */
    @Override
    public void setData(String data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is gone, which is what the null checks in the
        // network callback rely on.
        ButterKnife.unbind(this);
    }
}
