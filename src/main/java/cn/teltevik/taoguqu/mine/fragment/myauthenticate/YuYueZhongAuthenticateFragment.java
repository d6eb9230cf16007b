/*
 * Fetches a list of appraisal orders with OkGo and shows it in a RecyclerView, or shows an
 * empty-state text when the server reports a status other than "0". onCreateView binds the views
 * and sets isViewPrepared; onResume then calls lazyLoadData, which requests data only when
 * isViewPrepared and the base class's isVisible flag are both true. Each successful response
 * builds a new adapter and wires its row buttons to dialogs, a payment popup and screen launches
 * from LazyBaseAuthenticateFragment. Every handler finds its row by position in
 * mAuthenticateOrderDetail. onDestroyView unbinds the views, so the network callback checks for a
 * null list before touching them.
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

/**
 * The fragment does its own inflation and binding in onCreateView and leaves the base class's
 * initView and setData hooks empty.
 */
public class YuYueZhongAuthenticateFragment extends LazyBaseAuthenticateFragment {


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
     * Holds the last parsed response, and every row handler indexes its data list by adapter
     * position. It is replaced together with the adapter, so positions and rows stay in step.
     */
    private AuthenticateOrderDetail mAuthenticateOrderDetail;
    /**
     * A new instance is created on each successful load rather than the old one being updated.
     */
    private AllAuthenticateOrderAdapter mAllAuthenticateOrderAdapter;
    private String tag=YuYueZhongAuthenticateFragment.class.getSimpleName();

    @Override
    public View initView() {
       // Returns null because the layout is inflated in onCreateView instead.
       return null;
    }

    @Override
    public void setData(String content) {

    }

    /**
     * Runs from onResume. isViewPrepared is set in onCreateView and isVisible comes from the base
     * class, so a resume while the page is not visible sends no request.
     */
    @Override
    protected void lazyLoadData() {
        //去加载数据
        if(isViewPrepared&&isVisible){
            getData();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_recyclerview_only, container, false);
        // Binding must come first, because initViews and initEvents read the bound fields.
        ButterKnife.bind(this, view);
        initViews(view);
        initEvents(view);
        // Set only after the list is configured, so lazyLoadData cannot start a request before the
        // views exist.
        isViewPrepared = true;
        return view;
    }

    @Override
    public void onResume() {
        // Every resume of a visible, prepared fragment fetches the list again, which refreshes it
        // after returning from a detail or payment screen.
        lazyLoadData();
        super.onResume();

    }
    //配置列表的布局和动画
    private void initEvents(View view) {
        // A vertical linear layout gives one order per row.
        commonRecyclerviewOnly.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout.
        commonRecyclerviewOnly.setHasFixedSize(true);
        commonRecyclerviewOnly.setItemAnimator(new DefaultItemAnimator());
    }


    private void initViews(View view) {
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The log line marks each fetch, which makes the repeats caused by onResume visible.
        LogUtils.log888(getClass().getSimpleName()+"重新获取数据");
        // Tagged with the fragment so OkGo can cancel it by tag. CacheMode.DEFAULT follows the
        // HTTP cache headers under the key "taoguqu_myappraisal_1".
        OkGo.get("https://www.antique-appraisal.example/mobile/appraisal?a=myappraisal&is_status=1")
                .tag(this)
                .cacheKey("taoguqu_myappraisal_1")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body is ignored and the views keep whatever they showed before.
                        if (!StringUtils.isEmpty(s)){
                            ResultCommon rCommon = null;
                            try {
                                // If parsing fails, rCommon stays null and the response is dropped
                                // without any change on screen.
                                rCommon = JSON.parseObject(s, ResultCommon.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (rCommon != null) {
                                // Only status "0" can show the list. Any other status takes the
                                // else branch below and shows tvJianding instead.
                                if("0".equals(rCommon.getStatus())){
                                    // With status "0" but null or empty data, neither branch runs,
                                    // so the previous list or empty text stays on screen.
                                    if (rCommon.getData()!=null&&!"".equals(rCommon.getData())){
                                        //有订单 展示数据
                                        mAuthenticateOrderDetail = JSON.parseObject(s, AuthenticateOrderDetail.class);
                                        // The same body is parsed a second time into the full
                                        // order type, and its data list is handed to the adapter.
                                        mAllAuthenticateOrderAdapter = new AllAuthenticateOrderAdapter(getActivity(), mAuthenticateOrderDetail.getData());
                                        // The request can finish after onDestroyView has nulled
                                        // the bound fields. unbind clears all five fields
                                        // together, so checking one covers tvJianding as well.
                                        if (commonRecyclerviewOnly!=null){
                                            commonRecyclerviewOnly.setAdapter(mAllAuthenticateOrderAdapter);
                                            commonRecyclerviewOnly.setVisibility(View.VISIBLE);
                                            tvJianding.setVisibility(View.GONE);
                                            mAllAuthenticateOrderAdapter.setOnItemClickLitener(new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int position) {
                                                    // The adapter position is used directly as an index
                                                    // into the same list the adapter was built from.
                                                    AuthenticateOrderDetail.DataBean bean
                                                            = mAuthenticateOrderDetail.getData().get(position);
                                                    Bundle bundle = new Bundle();
                                                    // Rows of type "1" open OfflineOrderActivity keyed
                                                    // by order_id. Any other type, including null, opens
                                                    // CircleReAllActivity keyed by thing_id.
                                                    if ("1".equals(bean.getType())){
                                                        bundle.putString("order_id", bean.getId());
                                                        startActivity(OfflineOrderActivity.class, bundle);
                                                    }else{
                                                        bundle.putString("thing_id", bean.getThing_id());
                                                        LogUtils.log888(bean.getThing_id());
                                                        startActivity(CircleReAllActivity.class, bundle);
                                                    }
                                                }
                                            });

                                            // Contacting customer service only shows a placeholder
                                            // toast.
                                            mAllAuthenticateOrderAdapter.setOnLianXiKeFuClickListener(new OnLianXiKeFuClickListener() {
                                                @Override
                                                public void onLianXiKeFuClick(int position) {
                                                    ToastUtils.showToast(getActivity(), "功能即将上线！");
                                                }
                                            });
                                            mAllAuthenticateOrderAdapter.setOnQuPingJiaClickListener(new OnQuPingJiaClickListener() {
                                                @Override
                                                public void onQuPingJiaClick(int position) {
                                                    ToastUtils.showToast(getActivity(), "功能即将上线！");
                                                }
                                            });
                                            mAllAuthenticateOrderAdapter.setOnShanChuDingDanClickListener(new OnShanChuDingDanClickListener() {
                                                @Override
                                                public void onShanChuDingDanClick(int position) {
                                                    // Passes the row's id to the inherited
                                                    // delete-confirmation dialog.
                                                    showDelateOederDialog(
                                                            mAuthenticateOrderDetail.getData().get(position).getId());
                                                }
                                            });
                                            mAllAuthenticateOrderAdapter.setOnQuZhiFuClickListener(new OnQuZhiFuClickListener() {
                                                @Override
                                                public void onQuZhiFuClick(final int position) {
                                                    // Concatenating with an empty string turns the
                                                    // amount into text, and a null amount becomes the
                                                    // text "null". Of the three listeners, the first and
                                                    // third only show a toast, and the second starts
                                                    // payment.
                                                    showQuZhiFuPop(mAuthenticateOrderDetail.getData().get(position).getMoney()+"",
                                                            YuYueZhongAuthenticateFragment.this, new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // Every popup button dismisses the shared
                                                                    // mPopupWindow before acting, and the null check
                                                                    // covers a popup that was never shown.
                                                                    if (mPopupWindow!=null){
                                                                        mPopupWindow.dismiss();
                                                                    }
                                                                    ToastUtils.showToast(getActivity(), "功能即将上线！");
                                                                }
                                                            }, new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    if (mPopupWindow!=null){
                                                                        mPopupWindow.dismiss();
                                                                    }
                                                                    // Pays with the row's order_sn, desc and money as
                                                                    // strings, each read again from the list at click
                                                                    // time through the captured final position.
                                                                    PayUtil.pay(getActivity(), mAuthenticateOrderDetail.getData().get(position).getOrder_sn()+"",
                                                                            mAuthenticateOrderDetail.getData().get(position).getDesc()+"",
                                                                            mAuthenticateOrderDetail.getData().get(position).getMoney()+"",
                                                                            "0");
                                                                }
                                                            }, new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    if (mPopupWindow!=null){
                                                                        mPopupWindow.dismiss();
                                                                    }
                                                                    ToastUtils.showToast(getActivity(), "功能即将上线！");
                                                                }
                                                            });
                                                }
                                            });
                                            // Passes the row's id to the inherited
                                            // cancel-appraisal dialog.
                                            mAllAuthenticateOrderAdapter.setOnQuXiaoJianDingClickListener(new OnQuXiaoJianDingClickListener() {
                                                @Override
                                                public void onQuXiaoJianDingClick(int position) {
                                                    showQuXiaoJianDingDialog(
                                                            mAuthenticateOrderDetail.getData().get(position).getId());
                                                }
                                            });
                                            mAllAuthenticateOrderAdapter.setOnQuXiaoDingDanClickListener(new OnQuXiaoDingDanClickListener() {
                                                @Override
                                                public void onQuXiaoDingDanClick(int position) {
                                                    // Passes null as the first argument and the row's id
                                                    // as the second to the inherited cancel-order
                                                    // dialog.
                                                    showQxddDialog(null, mAuthenticateOrderDetail.getData().get(position).getId());
                                                }
                                            });
                                            mAllAuthenticateOrderAdapter.setOnWoYaoCuiDanClickListener(new OnWoYaoCuiDanClickListener() {
                                                @Override
                                                public void onWoYaoCuiDanClick(int position) {
                                                    // Only shows a toast; no request is sent.
                                                    ToastUtils.showToast(getActivity(), "已提醒！");
                                                }
                                            });
                                            mAllAuthenticateOrderAdapter.setOnZhiFuWeiKuanClickListener(new OnZhiFuWeiKuanClickListener() {
                                                @Override
                                                public void onZhiFuWeiKuanClick(final int position) {
                                                    // Paying the balance reuses the same popup and
                                                    // handlers as the pay button above, with the same
                                                    // row fields.
                                                    showQuZhiFuPop(mAuthenticateOrderDetail.getData().get(position).getMoney()+"",
                                                            YuYueZhongAuthenticateFragment.this, new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    if (mPopupWindow!=null){
                                                                        mPopupWindow.dismiss();
                                                                    }
                                                                    ToastUtils.showToast(getActivity(), "功能即将上线！");
                                                                }
                                                            }, new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    if (mPopupWindow!=null){
                                                                        mPopupWindow.dismiss();
                                                                    }
                                                                    PayUtil.pay(getActivity(), mAuthenticateOrderDetail.getData().get(position).getOrder_sn()+"",
                                                                            mAuthenticateOrderDetail.getData().get(position).getDesc()+"",
                                                                            mAuthenticateOrderDetail.getData().get(position).getMoney()+"",
                                                                            "0");
                                                                }
                                                            }, new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    if (mPopupWindow!=null){
                                                                        mPopupWindow.dismiss();
                                                                    }
                                                                    ToastUtils.showToast(getActivity(), "功能即将上线！");
                                                                }
                                                            });
                                                }
                                            });
                                            // Passes the row's id to the inherited
                                            // complete-appraisal dialog.
                                            mAllAuthenticateOrderAdapter.setOnWanChengJianDingClickListener(new OnWanChengJianDingClickListener() {
                                                @Override
                                                public void onWanChengJianDingClick(int position) {
                                                    showWanChengJianDingDialog(
                                                            mAuthenticateOrderDetail.getData().get(position).getId());
                                                }
                                            });
                                        }
                                    }
                                }else {
                                    //视图已销毁时不再更新
                                    if (commonRecyclerviewOnly!=null){
                                        // Reached for any parsed status other than "0": the list
                                        // is hidden and tvJianding is shown.
                                        commonRecyclerviewOnly.setVisibility(View.GONE);
                                        tvJianding.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Shows a network-error toast and then passes the error to
                        // StringCallback's default handling.
                        ToastUtils.showToast(getActivity(), "网络异常");
                        super.onError(call, response, e);
                    }
                });
    }
    @Override
    public void onDestroyView() {
        // The base class's teardown runs before the view references are released.
        super.onDestroyView();
        // Nulls the bound view fields, so a request still in flight finds commonRecyclerviewOnly
        // null and skips its view updates.
        ButterKnife.unbind(this);
    }
}
