/*
 * Shows the user's appraisal orders as a paged, pull-to-refresh list and runs each order action
 * from the list's buttons. getData fetches one page at a time into AllAuthenticateOrderAdapter,
 * and page, isRefresh and a stale-response check keep refresh and load-more in step. Delete,
 * cancel, refund and expert change each call the server; on success they post a JianDingOrderEvent
 * that this fragment also receives, so each of these changes ends in a reload of page 1. Payment
 * results come back as CommonTagEvent or WeChatPayEvent, matched on Tag and tied to the pay_sn and
 * type saved by go2Pay. EventBus registration in initView is paired with unregistration in
 * onDestroyView.
 */
package cn.teltevik.taoguqu.mine.fragment.myauthenticate;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayFuKuanActivity;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.jianding.activity.FailJiandingActivity;
import cn.teltevik.taoguqu.jianding.activity.SuccessJiandingActivity;
import cn.teltevik.taoguqu.me.activity.OfflineOrderActivity;
import cn.teltevik.taoguqu.mine.activity.AccreditationActivity;
import cn.teltevik.taoguqu.mine.activity.SharesActvity;
import cn.teltevik.taoguqu.mine.adapter.AllAuthenticateOrderAdapter;
import cn.teltevik.taoguqu.mine.adapter.ChooseExpertAdapter;
import cn.teltevik.taoguqu.mine.bean.AuthenticateOrderDetail;
import cn.teltevik.taoguqu.mine.bean.MatchExpectsBean;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.JianDingOrderEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.sale.activity.SendDetailsActivity;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.DensityUtil;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;

import com.afollestad.materialdialogs.DialogAction;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 全部订单
 */

public class AllAuthenticateFragment extends BaseScorllTopFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set by ButterKnife.bind in initView and set back to null by ButterKnife.unbind in
     * onDestroyView, so code that can run after the view is gone must not assume it is present.
     */
    @Bind(R.id.common_recyclerview_only)
    RecyclerView mRecyclerView;
    /**
     * Null after onDestroyView; getData's callbacks check it before touching the list for that
     * reason.
     */
    @Bind(R.id.swip)
    SwipeRefreshLayout swip;
    /**
     * Created in initAdapter; holds the rows and drives load-more through its listener.
     */
    private AllAuthenticateOrderAdapter mAdapter;
    /**
     * Sent as the tag extra with each payment and compared against the tag on CommonTagEvent and
     * WeChatPayEvent, so payment results started from other screens are ignored here.
     */
    private final String Tag = "AllAuthenticateFragment";
    /**
     * 1-based number of the last requested page: refreshData resets it to 1, loadMoreData
     * increments it before fetching, and getData steps it back by one when a later page fails or
     * comes back empty.
     */
    private int page = 1;
    /**
     * Set to true only in initView and cleared by the first getData callback that passes its
     * guard; while true, onRefresh ignores swipes so the initial load is not doubled. Nothing sets
     * it back to true afterwards.
     */
    private boolean isRefresh = false;
    /**
     * Last successfully parsed list response; only its data list is read, inside getData.
     */
    private AuthenticateOrderDetail mAuthenticateOrderDetail;
    /**
     * Kept as a field so confirmChangeExpert can dismiss the popup after a successful change; each
     * showChooseExpertPop call replaces it with a new window.
     */
    private PopupWindow chooseExpertPop;
    /**
     * Cancellation reason sent as cancle_code: "0", "1" or "2" from the three radio buttons in
     * cancelOrder's dialog.
     */
    private String cancelOrderNum = "0";

    @Override
    public View initView() {
        // Inflated with no parent; the layout must contain common_recyclerview_only and swip,
        // which the binder looks up by id.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_recyclerview_only, null, false);
        ButterKnife.bind(this, view);

        // Paired with the unregister in onDestroyView; the subscribers below receive payment
        // results and the refresh notice.
        EventBus.getDefault().register(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swip.setOnRefreshListener(this);
        // Shows the spinner before initData's first fetch; setting isRefresh alongside keeps
        // onRefresh from starting a second page-1 request until that fetch answers.
        swip.setRefreshing(true);
        isRefresh = true;
        swip.setColorSchemeResources(R.color.text_yellow);

        // Must run before setAdapter so that mAdapter and the empty-view textView exist.
        initAdapter();

        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void initData() {
        // page still holds its initial value of 1 here, so this loads the first page.
        getData();
    }

    private void initAdapter() {
        mAdapter = new AllAuthenticateOrderAdapter(0);
        mAdapter.setEnableLoadMore(true);
        // The same TextView later gets its icon and text from setNoWeb or setNoOrder, depending on
        // whether page 1 failed or came back empty; tapping it reloads page 1.
        textView = new TextView(getContext());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.parseColor("#b8b8b8"));
        textView.setTextSize(12f);

        // Centered inside a full-size white RelativeLayout so the message sits in the middle of
        // the list area when there are no rows.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(param);
        textView.setGravity(Gravity.CENTER);
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.addView(textView);
        mAdapter.setEmptyView(relativeLayout);
        // Called by the adapter when the user scrolls to the end while load-more is enabled;
        // loadMoreData advances page and fetches.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        });
        initAdapterListener();
    }

    /**
     * Item taps open a detail screen chosen from the order's type, status and auction_id; child
     * taps dispatch on the tapped view's id to the order actions below.
     */
    private void initAdapterListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                AuthenticateOrderDetail.DataBean bean = mAdapter.getItem(i);
                Bundle bundle = new Bundle();
                // 线下订单
                if ("1".equals(bean.getType())) {
                    bundle.putString("order_id", bean.getId());
                    startActivity(OfflineOrderActivity.class, bundle);
                } else {
                    // 状态为 0、5、6 时不跳转
                    String status = bean.getStatus();
                    boolean inCircle = "0".equals(status) || "5".equals(status) || "6".equals(status);
                    if (!inCircle) {
                        // A non-"0" auction_id opens the auction detail screen; otherwise the
                        // order is opened by its thing_id.
                        if (!bean.getAuction_id().equals("0")) {
                            bundle.putString("auction_id", bean.getAuction_id());
                            startActivity(SendDetailsActivity.class, bundle);
                        } else {
                            bundle.putString("thing_id", bean.getThing_id());
                            startActivity(CircleReAllActivity.class, bundle);
                        }

                    }
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only change expert (through chooseExport), do-not-sign and see-reason check
                // NoDoubleClickUtils and ignore rapid repeat taps; the other buttons act on every
                // tap.
                AuthenticateOrderDetail.DataBean bean = mAdapter.getItem(i);
                switch (view.getId()) {
                    case R.id.tv_closed_del:
                        // 删除订单
                        todelOrder(bean, i);
                        break;
                    case R.id.tv_unpaid_topay:
                        // 去支付
                        go2Pay(bean);
                        break;
                    case R.id.tv_unpaid_cancel:
                        // 取消订单
                        cancelOrder(bean);
                        break;
                    case R.id.tv_unevaluated_toeva:
                        // 去评价
                        toEva(bean);
                        break;
                    case R.id.tvv_seeeva:
                        // 查看评价
                        seeEva(bean);
                        break;
                    case R.id.rl_unsign_changeex:
                        // 更换专家
                        chooseExport(bean);
                        break;
                    case R.id.tv_dont_sign:
                        // 不签收
                        if (NoDoubleClickUtils.isDoubleClick()) {

                        } else {
                            // Confirming this dialog calls cancelAndRefund with the row's pay_sn.
                            showRefundNoticeDialog(bean, "确定不鉴定了么？系统会在2-3个工作日将钱款原路返还到您的账户中!");

                        }
                        break;
                    case R.id.tv_dont_seereason:
                        // 查看原因
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            seeReason(bean);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Drops a tap that NoDoubleClickUtils reports as a double click, so a quick second tap does
     * not send a second expert request.
     */
    private void chooseExport(AuthenticateOrderDetail.DataBean bean) {
        if (NoDoubleClickUtils.isDoubleClick()) {

        } else {
            getExpert(bean);
        }

    }

    /**
     * Asks the server for experts matching this order's id. Status "0" opens the chooser popup,
     * "1006" is handled as no match and offers a refund through showRefundNoticeDialog, and any
     * other status shows the server's error text.
     */
    private void getExpert(final AuthenticateOrderDetail.DataBean bean) {
        OkGo.get("http://www.appraisal.example/mobile/appraisal?a=getexperts&v=2.2&type=6&value=" + bean.getId()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    // The same response text is parsed twice: fastjson reads the status first,
                    // then Gson maps the whole body to MatchExpectsBean.
                    MatchExpectsBean expectsBean = new Gson().fromJson(s, MatchExpectsBean.class);
                    List<MatchExpectsBean.DataBean> expectsList = expectsBean.getData();
                    showChooseExpertPop(expectsList, bean.getId(), bean);
                }else if("1006".equals(status)){
                    showRefundNoticeDialog(bean,"无匹配的专家，点击确认系统将自动给您退款!");
                } else {
                    showToast(jsonObject.getString("error"));
                    // Resets the background to full opacity on the error paths.
                    backgroundAlpha(1.0f);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                backgroundAlpha(1.0f);
                showToast("网络错误！");
            }
        });
    }

    /**
     * Dims the background while the dialog is up, and the dismiss listener restores it however the
     * dialog closes. Only the positive button goes on to cancelAndRefund.
     */
    private void showRefundNoticeDialog(final AuthenticateOrderDetail.DataBean bean,String notice) {
        backgroundAlpha(0.5f);
        new MaterialDialog.Builder(getContext())
                .content(notice)
                .positiveText("确定")
                .negativeText("取消")
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        backgroundAlpha(1.0f);
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        cancelAndRefund(bean);
                    }
                })
                .show();
    }

    /**
     * 取消并原路退款
     * @param bean
     */
    private void cancelAndRefund(final AuthenticateOrderDetail.DataBean bean) {
        // The request body is a JSON object holding just the order's pay_sn; on success the
        // refresh notice is posted so the list reloads from page 1.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pay_sn",bean.getPay_sn());
        OkGo.post("http://www.appraisal.example/mobile/appraisal?a=usercancleappraisal")
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            showToast("已申请 自动退款 !");
                            pushRefreshNotice();
                        }else{
                            showToast(jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast("网络错误，请重试！");
                    }
                });
    }

    /**
     * The popup fills the width, is 330dp tall and is anchored to the bottom of the activity's
     * decor view. The background is dimmed here and restored by the dismiss listener, which also
     * runs when confirmChangeExpert dismisses the popup.
     */
    private void showChooseExpertPop(List<MatchExpectsBean.DataBean> expectsList, final String id, AuthenticateOrderDetail.DataBean bean) {
        backgroundAlpha(0.5f);
        chooseExpertPop = new PopupWindow();
        chooseExpertPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        chooseExpertPop.setHeight(DensityUtil.dip2px(getContext(), 330f));

        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_choose_expert, null, false);

        chooseExpertPop.setContentView(view);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        RecyclerView recy = (RecyclerView) view.findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(getContext()));

        final ChooseExpertAdapter expertAdapter = new ChooseExpertAdapter();
        recy.setAdapter(expertAdapter);

        // Pre-checks the first expert only when the list has two or more entries; with a single
        // entry nothing starts checked.
        if (expectsList.size() > 1) {
            expectsList.get(0).setChecked(true);
        }
        expertAdapter.setList(expectsList);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseExpertPop.isShowing()) {
                    chooseExpertPop.dismiss();
                }
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whichever entry the adapter reports as checked, together with the order id
                // captured when the popup was built.
                confirmChangeExpert(expertAdapter.getCheckData(), id);
            }
        });

        chooseExpertPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        chooseExpertPop.setFocusable(true);
        chooseExpertPop.setOutsideTouchable(false);
        chooseExpertPop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * A null selection only shows a prompt and leaves the popup open. Otherwise it posts apply_id
     * and expert_id; on success it dismisses the popup, which restores the background through its
     * dismiss listener, and posts the refresh notice.
     */
    private void confirmChangeExpert(MatchExpectsBean.DataBean checkData, String id) {
        if (checkData == null) {
            showToast("请选择一个专家 ");
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("apply_id", id);
            jsonObject.put("expert_id", checkData.getExpert_id());
            OkGo.post("http://www.appraisal.example/mobile/appraisal?a=changeapplyexpert")
                    .upJson(jsonObject.toJSONString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            if ("0".equals(status)) {
                                showToast("更换成功！");
                                chooseExpertPop.dismiss();
                                pushRefreshNotice();
                            } else {
                                showToast(jsonObject.getString("error"));
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            showToast("网络错误！");
                        }
                    });
        }
    }

    /**
     * 退单
     *
     * @param bean
     */
    private void cancelAppraisal(final AuthenticateOrderDetail.DataBean bean) {
        showWarningDialog("确定退单吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWarningDlg.isShowing()) {
                    mWarningDlg.dismiss();
                }
                // 退单接口
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("", bean.getPay_sn());
                OkGo.post("http://www.appraisal.example/mobile/appraisal?a=delappraisal&apply_id=")
                        .upJson(jsonObject.toJSONString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                JSONObject jsonObject = JSON.parseObject(s);
                                String status = jsonObject.getString("status");
                                if ("0".equals(status)) {
                                    showToast("取消成功！");
                                    pushRefreshNotice();
                                } else {
                                    showToast(jsonObject.getString("error"));
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                showToast("网络错误！");
                                super.onError(call, response, e);
                            }
                        });
            }
        });
    }

    /**
     * Shows the server-supplied cancellation description in a one-button dialog; no request is
     * made.
     */
    private void seeReason(AuthenticateOrderDetail.DataBean bean) {
        new MaterialDialog.Builder(getActivity())
                .title("查看原因")
                .content(bean.getCancle_reason_desc())
                .positiveText("我知道了")
                .show();
    }

    /**
     * After the user confirms in the warning dialog, deletes the order by its id; on success it
     * posts the refresh notice, so the list reloads page 1 instead of dropping the single row.
     */
    private void todelOrder(final AuthenticateOrderDetail.DataBean bean, final int position) {

        showWarningDialog("删除订单可能就看不到了，确定删除？", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWarningDlg.isShowing()) {
                    mWarningDlg.dismiss();
                }
                OkGo.get("http://www.appraisal.example/mobile/appraisal?a=delappraisal&apply_id=" + bean.getId())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                JSONObject jsonObject = JSON.parseObject(s);
                                String status = jsonObject.getString("status");
                                if ("0".equals(status)) {
                                    showToast("删除成功！");
                                    pushRefreshNotice();
                                } else {
                                    showToast(jsonObject.getString("error"));
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                showToast("网络错误！");
                            }
                        });
            }
        });
    }

    /**
     * Type "4" orders only get a toast; other orders open the evaluation view keyed by the order
     * id as apply_id.
     */
    private void seeEva(AuthenticateOrderDetail.DataBean bean) {
        if ("4".equals(bean.getType())) {
            showToast("悬赏模式暂不支持查看评价！");
        } else {
            Intent intent = new Intent(getActivity(), SharesActvity.class);
            intent.putExtra("apply_id", bean.getId());
            startActivity(intent);
        }
    }

    /**
     * Builds a new dialog on each call. The radio listener writes cancelOrderNum and the confirm
     * button reads it at click time, so resetting the field on open keeps an earlier dialog's
     * choice from carrying over.
     */
    private void cancelOrder(final AuthenticateOrderDetail.DataBean bean) {
        cancelOrderNum = "0";//对话框打开时勾选第一个原因

        final Dialog cancelDialog = new Dialog(getActivity(), R.style.MyDialog);
        cancelDialog.setCanceledOnTouchOutside(true);
        cancelDialog.setContentView(R.layout.dialog_quxiaodingdan_jianding);
        RadioGroup radioGroup = (RadioGroup) cancelDialog.findViewById(R.id.rg_dialog_qxdd);
        TextView titleView = (TextView) cancelDialog.findViewById(R.id.tv_dialog_jianding_title);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id that is not one of the three buttons falls back to "0", the first reason.
                switch (checkedId) {
                    case R.id.rb_dialog_qxdd_one:
                        cancelOrderNum = "0";
                        break;
                    case R.id.rb_dialog_qxdd_two:
                        cancelOrderNum = "1";
                        break;
                    case R.id.rb_dialog_qxdd_three:
                        cancelOrderNum = "2";
                        break;
                    default:
                        cancelOrderNum = "0";
                        break;
                }
            }
        });

        cancelDialog.findViewById(R.id.tv_dialog_qxdd_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then sends the order's pay_sn with the reason currently held in
                // cancelOrderNum.
                if (cancelDialog.isShowing()) {
                    cancelDialog.dismiss();
                }
                // 取消订单接口
                _cancelOrder(bean.getPay_sn(), cancelOrderNum);
            }
        });

        cancelDialog.findViewById(R.id.tv_dialog_qxdd_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelDialog.isShowing()) {
                    cancelDialog.dismiss();
                }
            }
        });
        cancelDialog.show();

    }

    /**
     * 取消订单
     *
     * @param pay_sn
     * @param cancelOrderNum
     */
    private void _cancelOrder(String pay_sn, String cancelOrderNum) {
        // The body holds pay_sn and cancle_code; on success it shows a toast and posts the refresh
        // notice.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pay_sn", pay_sn);
        jsonObject.put("cancle_code", cancelOrderNum);
        OkGo.post("http://www.appraisal.example/mobile/appraisal?a=cancleappraisal")
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            showToast("取消成功！");
                            pushRefreshNotice();
                        } else {
                            showToast(jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        showToast("网络错误，请检查网络");
                    }
                });

    }

    /**
     * Saved by go2Pay and read when a payment result event arrives; onPaySuccess and onPayFail
     * clear it after acting, so a repeated result for the same payment does nothing.
     */
    private String pay_sn;
    /**
     * Type of the order being paid. onPaySuccess needs it together with pay_sn and forwards it as
     * the online extra; nothing clears it.
     */
    private String type;

    /**
     * Opens the payment screen with the amount, pay_sn, description, this fragment's Tag and
     * WXPayUtil.B as orderType. The result arrives later through eventPay or onevent, which match
     * on Tag and use the pay_sn and type saved here.
     */
    private void go2Pay(AuthenticateOrderDetail.DataBean bean) {
        Intent mIntent = new Intent();
        mIntent.setClass(getActivity(), PayFuKuanActivity.class);
        mIntent.putExtra("Money", bean.getMoney());

        // 订单号
        pay_sn = bean.getPay_sn();
        // 订单类型
        type = bean.getType();

        mIntent.putExtra("Pay_sn", pay_sn);

        // 简描述
        mIntent.putExtra("Desc", bean.getDesc());

        // 标记从哪个界面支付的
        mIntent.putExtra("tag", Tag);

        mIntent.putExtra("orderType", WXPayUtil.B);
        getActivity().startActivity(mIntent);
    }

    private void toEva(AuthenticateOrderDetail.DataBean bean) {
        if ("4".equals(bean.getType())) {
            showToast("悬赏模式暂不支持评星！");
        } else {
            Intent intent = new Intent(getActivity(), AccreditationActivity.class);
            intent.putExtra("thing_id", bean.getThing_id());
            intent.putExtra("order_sn", bean.getOrder_sn());
            intent.putExtra("headimg", bean.getHeadimg());
            // Cast to ArrayList so that the Serializable overload of putExtra is chosen.
            intent.putExtra("specialty_arr", (ArrayList) bean.getSpecialty_arr());
            intent.putExtra("desc", bean.getDesc());
            intent.putExtra("expert_name", bean.getExpert_name());
            intent.putExtra("apply_id", bean.getId());
            startActivity(intent);
        }
    }

    /**
     * Empty-view state for a failed first page: the no-network icon with tap-to-refresh text.
     */
    private void setNoWeb() {
        Drawable drawable = getResources().getDrawable(R.drawable.noweb);
        // 必须设置图片的大小否则不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("没网了~~，点击刷新试试");
    }

    /**
     * Empty-view label created in initAdapter; setNoWeb and setNoOrder depend on initAdapter
     * having run first.
     */
    private TextView textView;

    /**
     * Empty-view state for a first page that came back with status "1006".
     */
    private void setNoOrder() {
        Drawable drawable = getResources().getDrawable(R.drawable.nojb);
        // 必须设置图片的大小否则不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("您还没有鉴宝记录，找专家鉴宝吧~");
    }

    /**
     * Restarts from page 1. The adapter data is replaced when the response arrives, not here.
     */
    private void refreshData() {
        page = 1;
        getData();
    }

    /**
     * Advances page before requesting, and getData rolls it back if that page fails or is empty.
     * For example, page goes from 2 to 3, the server answers "1006", and page returns to 2.
     */
    private void loadMoreData() {
        page++;
        getData();
    }

    /**
     * Fetches the page held in page. requestPage snapshots that number, and a response is applied
     * only while page still equals it: if page 3 is in flight and a refresh resets page to 1, the
     * late page-3 answer is dropped. The swip null check drops answers that arrive after
     * onDestroyView unbound the views.
     */
    private void getData() {
        final int requestPage = page;
        OkGo.get("http://www.appraisal.example/mobile/appraisal?a=myappraisal&page=" + page)
                .tag(this).cacheKey("taoguqu")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (swip != null && requestPage == page) {
                            isRefresh = false;
                            swip.setRefreshing(false);
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            if ("0".equals(status)) {
                                mAuthenticateOrderDetail = JSON.parseObject(s, AuthenticateOrderDetail.class);

                                List<AuthenticateOrderDetail.DataBean> datas = mAuthenticateOrderDetail.getData();

                                // Page 1 replaces the list, and fewer than 10 rows on page 1 is
                                // taken as the last page, which stops load-more. Later pages
                                // append and only mark load-more complete; their end comes from
                                // status "1006".
                                if (page == 1) {
                                    mAdapter.setNewData(datas);
                                    if (datas != null && datas.size() < 10) {
                                        mAdapter.loadMoreEnd();
                                    }

                                } else {
                                    mAdapter.addData(datas);
                                    mAdapter.loadMoreComplete();
                                }
                            } else if ("1006".equals(status)) {
                                // On page 1 the list is cleared so the empty view shows the
                                // no-order state; on a later page load-more is ended instead.
                                if (page == 1) {
                                    // 刷新
                                    mAdapter.setNewData(null);
                                    setNoOrder();
                                } else {
                                    mAdapter.loadMoreEnd();
                                    showToast("没有更多数据了");
                                }

                                // Steps back so page names the last page that held data. For
                                // example, a failed request for page 4 leaves page at 3, so the
                                // next load-more asks for page 4 again.
                                if (page > 1) {
                                    --page;
                                }
                            } else {
                                // An error on page 1 only shows the toast, and the list keeps what
                                // it had.
                                if (page > 1) {
                                    --page;
                                    mAdapter.loadMoreFail();
                                }
                                showToast(jsonObject.getString("error"));
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (swip != null && requestPage == page) {
                            super.onError(call, response, e);
                            isRefresh = false;
                            swip.setRefreshing(false);
                            // A failed first page switches the empty view to the no-network state,
                            // which is visible while the list is empty.
                            if (page == 1) {
                                setNoWeb();
                            }
                            if (page > 1) {
                                --page;
                                mAdapter.loadMoreFail();
                            }
                            showToast("网络异常");
                        }
                    }
                });
    }

    private void showToast(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void onRefresh() {
        // Swipes are ignored while isRefresh is true, which covers only the span before the first
        // response.
        if (!isRefresh) {
            refreshData();
        }
    }


    /**
     * Results from the payment flow: "9000" goes to onPaySuccess, "8000" only shows a
     * still-confirming toast, and any other value goes to onPayFail. Events carrying another tag
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        if (StringUtils.isEquals(tag, Tag)) {
            if (TextUtils.equals(resultStatus, "9000")) {
                // 跳转成功界面
                onPaySuccess();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(getActivity().getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                // 跳转失败界面
                onPayFail();
            }
        }
    }

    /**
     * Does nothing unless go2Pay left both pay_sn and type set. Otherwise it removes the payment
     * screen through AppManager, opens the success screen, clears pay_sn and triggers a reload.
     */
    private void onPaySuccess() {
        if (TextUtils.isEmpty(pay_sn) || TextUtils.isEmpty(type)) return;
        // 移除支付界面
        AppManager.getInstance().removeActivity(PayFuKuanActivity.class);
        Intent intent = new Intent(getActivity(), SuccessJiandingActivity.class);
        intent.putExtra("pay_sn", pay_sn);
        intent.putExtra("online", type);
        startActivity(intent);
        pay_sn = null;
        pushRefreshNotice();
        Toast.makeText(getActivity().getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs only pay_sn. Opens the failure screen with showdialog set and clears pay_sn; no reload
     * is posted.
     */
    private void onPayFail() {
        if (TextUtils.isEmpty(pay_sn)) return;
        Toast.makeText(getActivity().getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getActivity(), FailJiandingActivity.class);
        intent.putExtra("showdialog", true);
        startActivity(intent);
        pay_sn = null;
    }


    /**
     * Codes 0, -1 and -2 lead to success, failure and a cancelled-payment toast; any other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {
        if (Tag.equals(event.getTag())) {
            switch (event.getCode()) {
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
    }


    /**
     * Receives the notice posted by pushRefreshNotice, from this fragment or from any other poster
     * of the same message, and reloads page 1; other messages are ignored.
     */
    @Subscribe
    public void OnReceiedRefreshData(JianDingOrderEvent event) {
        if ("JIANDING_REFRESH_MSGx01".equals(event.getMessage())) {
            refreshData();
        }

    }

    /**
     * Broadcasts instead of calling refreshData directly, so every registered JianDingOrderEvent
     * subscriber, this fragment included, reloads.
     */
    private void pushRefreshNotice() {
        EventBus.getDefault().post(new JianDingOrderEvent("JIANDING_REFRESH_MSGx01"));
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void scroolTop() {
        mRecyclerView.scrollToPosition(0);
    }
}
