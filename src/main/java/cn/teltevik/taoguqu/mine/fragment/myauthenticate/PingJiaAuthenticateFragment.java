/*
 * Shows a list of the user's appraisal records fetched from one query of a remote endpoint, inside
 * a lazily loaded fragment. onCreateView inflates the layout, binds the views, sets up the
 * RecyclerView and only then marks the view prepared. onResume calls lazyLoadData, which fetches
 * only when the view is prepared and visible. getData requests the list through OkGo with a fixed
 * cache key and parses the JSON twice, first as a status envelope and then as the full detail. It
 * then builds a fresh adapter and wires ten row action listeners to dialogs, a payment popup or
 * new screens. onDestroyView unbinds the views, so the network callback null-checks them before
 * touching them.
 */
package cn.teltevik.taoguqu.mine.fragment.myauthenticate;

import android.content.Intent;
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
import cn.teltevik.taoguqu.mine.activity.AccreditationActivity;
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

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Extends the lazy base fragment, which supplies isViewPrepared, isVisible, mPopupWindow, the
 * startActivity(Class, Bundle) helper and the dialog and popup helpers used below, since none of
 * them is declared here.
 */
public class PingJiaAuthenticateFragment extends LazyBaseAuthenticateFragment {

    private String tag = PingJiaAuthenticateFragment.class.getSimpleName();
    /**
     * The five bound views are filled by the generated view binder inside ButterKnife.bind and set
     * to null by ButterKnife.unbind. Outside the view's lifetime they are null.
     */
    @Bind(R.id.tv_shop)
    TextView tvShop;
    @Bind(R.id.tv_jianding)
    TextView tvJianding;
    @Bind(R.id.tv_dingdanwu)
    TextView tvDingdanwu;
    @Bind(R.id.common_recyclerview_only)
    RecyclerView commonRecyclerviewOnly;
    @Bind(R.id.fragment_order_main)
    FrameLayout fragmentOrderMain;
    /**
     * Holds the last parsed response. Every row listener indexes into its getData list by adapter
     * position, and it is reassigned together with the adapter, so both always refer to the same
     * list.
     */
    private AuthenticateOrderDetail mAuthenticateOrderDetail;
    /**
     * Rebuilt from scratch on each successful fetch with status "0" and non-empty data, rather
     * than updated in place.
     */
    private AllAuthenticateOrderAdapter mAllAuthenticateOrderAdapter;


    /**
     * Fetches only when both flags hold. isViewPrepared is set at the end of onCreateView, and
     * isVisible is kept by the base class. Because onResume calls this, each resume while visible
     * sends a new request.
     */
    @Override
    protected void lazyLoadData() {
        if (isViewPrepared && isVisible) {
            getData();
        }
    }

    @Override
    public void setData(String content) {

    }

    /**
     * Order matters here. ButterKnife.bind must run before initEvents reads
     * commonRecyclerviewOnly, or that field would still be null. isViewPrepared is set last, so a
     * lazyLoadData call cannot start a fetch for a half-built view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview_only, container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        initEvents(view);
        isViewPrepared = true;
        return view;
    }

    @Override
    public void onResume() {
        // Runs the visibility-gated fetch on every resume, so returning from one of the screens
        // opened below reloads the list with any changes made there.
        lazyLoadData();
        super.onResume();
    }

    private void initEvents(View view) {
        // A vertical linear list. setHasFixedSize tells RecyclerView that adapter changes do not
        // alter its own size, so it can skip a full relayout when items change.
        commonRecyclerviewOnly.setLayoutManager(new LinearLayoutManager(getActivity()));
        commonRecyclerviewOnly.setHasFixedSize(true);
        commonRecyclerviewOnly.setItemAnimator(new DefaultItemAnimator());  //适配器动画

    }

    private void initViews(View view) {
    }

    /**
     * The base class's view factory is not used by this fragment, which builds its view in
     * onCreateView, so it returns null.
     */
    @Override
    public View initView() {
        return null;
    }


    /**
     * The request is tagged with this fragment, so OkGo can cancel it by tag, and is cached under
     * a fixed key with CacheMode.DEFAULT, which follows the HTTP cache headers. The callback is
     * delivered on the main thread, possibly after the view was destroyed, which is why the view
     * fields are null-checked.
     */
    private void getData() {
        LogUtils.log888(getClass().getSimpleName() + "重新获取数据");
        OkGo.get("https://www.store.example/mobile/appraisal?a=myappraisal&is_status=3")
                .tag(this)
                .cacheKey("taoguqu_myappraisal_3")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // An empty body changes nothing on screen, so the previous list and
                        // visibility stay as they were.
                        if (!StringUtils.isEmpty(s)) {

                            ResultCommon rCommon = null;
                            // The first parse reads only the status and data envelope. A malformed
                            // body is caught and logged, leaving rCommon null, and then nothing
                            // else happens.
                            try {
                                rCommon = JSON.parseObject(s, ResultCommon.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (rCommon != null) {

                                // Only status "0" leads to the list. When the data is null or
                                // equals the empty string, no view changes at all. Any other
                                // status goes to the else branch at the end, which shows
                                // tvJianding instead.
                                if ("0".equals(rCommon.getStatus())) {
                                    if (rCommon.getData() != null && !"".equals(rCommon.getData())) {

                                        // A second parse of the same body produces the typed
                                        // detail model, whose getData list backs both the adapter
                                        // rows and every listener below.
                                        mAuthenticateOrderDetail = JSON.parseObject(s, AuthenticateOrderDetail.class);

                                        // 绑定适配器
                                        mAllAuthenticateOrderAdapter = new AllAuthenticateOrderAdapter(getActivity(), mAuthenticateOrderDetail.getData());


                                        // If the views were already unbound when the response
                                        // arrives, the new adapter is built but never attached and
                                        // never given listeners.
                                        if (commonRecyclerviewOnly != null) {

                                            commonRecyclerviewOnly.setAdapter(mAllAuthenticateOrderAdapter);
                                            commonRecyclerviewOnly.setVisibility(View.VISIBLE);
                                            if (tvJianding != null) {
                                                tvJianding.setVisibility(View.GONE);
                                            }

                                            // A row tap with type "1" opens OfflineOrderActivity
                                            // with that row's id as order_id. Any other type,
                                            // including null, opens CircleReAllActivity with its
                                            // thing_id. For example, a row of type "1" with id
                                            // "57" starts OfflineOrderActivity with order_id "57".
                                            mAllAuthenticateOrderAdapter.setOnItemClickLitener(new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int position) {
                                                    AuthenticateOrderDetail.DataBean bean = mAuthenticateOrderDetail.getData().get(position);
                                                    Bundle bundle = new Bundle();
                                                    if("1".equals(bean.getType())){
                                                        bundle.putString("order_id", bean.getId());
                                                        startActivity(OfflineOrderActivity.class, bundle);
                                                    }else{
                                                        bundle.putString("thing_id", bean.getThing_id());
                                                        LogUtils.log888(bean.getThing_id());
                                                        startActivity(CircleReAllActivity.class, bundle);
                                                    }

                                                }
                                            });
                                            // The contact action only shows a fixed toast and
                                            // starts no screen or request.
                                            mAllAuthenticateOrderAdapter.setOnLianXiKeFuClickListener(new OnLianXiKeFuClickListener() {
                                                @Override
                                                public void onLianXiKeFuClick(int position) {
                                                    ToastUtils.showToast(getActivity(), "功能即将上线！");
                                                }
                                            });
                                            // Rows of type "4" only get a toast. Other rows open
                                            // AccreditationActivity with the row's thing_id,
                                            // order_sn, desc, img, headimg, specialty list,
                                            // expert_name and id, the last passed as apply_id.
                                            mAllAuthenticateOrderAdapter.setOnQuPingJiaClickListener(new OnQuPingJiaClickListener() {
                                                @Override
                                                public void onQuPingJiaClick(int pisition) {

                                                    if("4".equals(mAuthenticateOrderDetail.getData().get(pisition).getType())){

                                                        ToastUtils.showToast(getActivity(),"悬赏模式暂不支持评星！");

                                                    }else {

                                                        Intent intent = new Intent(getActivity(), AccreditationActivity.class);
                                                        intent.putExtra("thing_id", mAuthenticateOrderDetail.getData().get(pisition).getThing_id());
                                                        intent.putExtra("order_sn", mAuthenticateOrderDetail.getData().get(pisition).getOrder_sn());
                                                        String img = mAuthenticateOrderDetail.getData().get(pisition).getImg();
                                                        String desc = mAuthenticateOrderDetail.getData().get(pisition).getDesc();
                                                        intent.putExtra("desc", desc);
                                                        intent.putExtra("img", img);
                                                        intent.putExtra("headimg", mAuthenticateOrderDetail.getData().get(pisition).getHeadimg());
                                                        // The cast requires getSpecialty_arr to return an
                                                        // ArrayList or null. Any other List type throws
                                                        // ClassCastException at click time.
                                                        intent.putStringArrayListExtra("specialty_arr", (ArrayList<String>) mAuthenticateOrderDetail.getData().get(pisition).getSpecialty_arr());
                                                        intent.putExtra("desc", mAuthenticateOrderDetail.getData().get(pisition).getDesc());
                                                        intent.putExtra("expert_name", mAuthenticateOrderDetail.getData().get(pisition).getExpert_name());
                                                        intent.putExtra("apply_id", mAuthenticateOrderDetail.getData().get(pisition).getId());
                                                        LogUtils.log888( mAuthenticateOrderDetail.getData().get(pisition).getId() + "123456789");
                                                        startActivity(intent);
                                                    }
                                                }
                                            });
                                            // Deleting passes only the row's id to the inherited
                                            // dialog helper, which owns any confirmation and
                                            // request.
                                            mAllAuthenticateOrderAdapter.setOnShanChuDingDanClickListener(new OnShanChuDingDanClickListener() {
                                                @Override
                                                public void onShanChuDingDanClick(int position) {
                                                    showDelateOederDialog(mAuthenticateOrderDetail.getData().get(position).getId());
                                                }
                                            });
                                            // The pay action opens the inherited popup showing the
                                            // row's money and takes three click handlers in order.
                                            // The first and third dismiss the popup and show a
                                            // toast. The second dismisses it and calls
                                            // PayUtil.pay.
                                            mAllAuthenticateOrderAdapter.setOnQuZhiFuClickListener(new OnQuZhiFuClickListener() {
                                                @Override
                                                public void onQuZhiFuClick(final int position) {


                                                    // position is final so the popup handlers can read
                                                    // it later. They re-read mAuthenticateOrderDetail
                                                    // when clicked, so a refetch in between makes them
                                                    // index the newer list.
                                                    showQuZhiFuPop("" + mAuthenticateOrderDetail.getData().get(position).getMoney(), PingJiaAuthenticateFragment.this, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (mPopupWindow != null) {
                                                                mPopupWindow.dismiss();
                                                            }
                                                            ToastUtils.showToast(getActivity(), "功能即将上线！");
                                                        }
                                                    }, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (mPopupWindow != null) {
                                                                mPopupWindow.dismiss();
                                                            }


                                                            // Prefixing "" turns each argument into a String, so
                                                            // a null value is passed as the text "null". A money
                                                            // of 99.0 becomes "99.0". The last argument is
                                                            // always the literal "0".
                                                            PayUtil.pay(getActivity(), "" + mAuthenticateOrderDetail.getData().get(position).getOrder_sn(),""+ mAuthenticateOrderDetail.getData().get(position).getDesc(),"" + mAuthenticateOrderDetail.getData().get(position).getMoney(),"0");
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
                                            // Cancelling an appraisal hands only the row's id to
                                            // the inherited dialog.
                                            mAllAuthenticateOrderAdapter.setOnQuXiaoJianDingClickListener(new OnQuXiaoJianDingClickListener() {
                                                @Override
                                                public void onQuXiaoJianDingClick(int position) {

                                                    showQuXiaoJianDingDialog(mAuthenticateOrderDetail.getData().get(position).getId());

                                                }
                                            });
                                            // Cancelling an order passes null as the first
                                            // argument and the row's id as the second to the
                                            // inherited dialog.
                                            mAllAuthenticateOrderAdapter.setOnQuXiaoDingDanClickListener(new OnQuXiaoDingDanClickListener() {
                                                @Override
                                                public void onQuXiaoDingDanClick(int position) {
                                                    showQxddDialog(null, mAuthenticateOrderDetail.getData().get(position).getId());
                                                }
                                            });
                                            // The reminder action only shows a toast. No request
                                            // is sent.
                                            mAllAuthenticateOrderAdapter.setOnWoYaoCuiDanClickListener(new OnWoYaoCuiDanClickListener() {
                                                @Override
                                                public void onWoYaoCuiDanClick(int position) {
                                                    ToastUtils.showToast(getActivity(), "已提醒！");
                                                }
                                            });
                                            // The final-payment action reuses the same popup, the
                                            // same three handlers and the same PayUtil.pay
                                            // arguments as the pay action above, taken from the
                                            // row at this position.
                                            mAllAuthenticateOrderAdapter.setOnZhiFuWeiKuanClickListener(new OnZhiFuWeiKuanClickListener() {
                                                @Override
                                                public void onZhiFuWeiKuanClick(final int position) {
                                                    showQuZhiFuPop("" + mAuthenticateOrderDetail.getData().get(position).getMoney(), PingJiaAuthenticateFragment.this, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (mPopupWindow != null) {
                                                                mPopupWindow.dismiss();
                                                            }
                                                            ToastUtils.showToast(getActivity(), "功能即将上线！");
                                                        }
                                                    }, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (mPopupWindow != null) {
                                                                mPopupWindow.dismiss();
                                                            }
                                                            PayUtil.pay(getActivity(), "" + mAuthenticateOrderDetail.getData().get(position).getOrder_sn(),""+ mAuthenticateOrderDetail.getData().get(position).getDesc(),"" + mAuthenticateOrderDetail.getData().get(position).getMoney(),"0");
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
                                            // Completing an appraisal passes only the row's id to
                                            // the inherited dialog helper.
                                            mAllAuthenticateOrderAdapter.setOnWanChengJianDingClickListener(new OnWanChengJianDingClickListener() {
                                                @Override
                                                public void onWanChengJianDingClick(int position) {
                                                    showWanChengJianDingDialog(mAuthenticateOrderDetail.getData().get(position).getId());
                                                }
                                            });

                                        }
                                    }
                                } else if (commonRecyclerviewOnly != null && tvJianding != null) {
                                    // Reached for any status other than "0": the list is hidden
                                    // and tvJianding is shown, but only when both views are still
                                    // bound.
                                    commonRecyclerviewOnly.setVisibility(View.GONE);
                                    tvJianding.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {


                        // On failure a toast is shown before the superclass handler runs, and the
                        // list keeps whatever it last displayed.
                        ToastUtils.showToast(getActivity(), "网络异常");
                        super.onError(call, response, e);
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView sets every bound field to null. A network callback
        // that arrives later sees null views and skips all UI work.
        ButterKnife.unbind(this);
    }
}
