/*
 * Base for lazily loaded order fragments that offer actions on an order: cancel with a chosen
 * reason, cancel with a fixed code, delete, complete, and a payment popup. Visibility changes
 * reported through setUserVisibleHint call onVisible, which runs the subclass's lazyLoadData.
 * Every successful action calls lazyLoadData again so the data refreshes. Each request is tagged
 * with this fragment, and onDestroy cancels by that tag. Replies are parsed as ResultCommon:
 * status "0" means success, and any other status shows its error text.
 */
package cn.teltevik.taoguqu.mine.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.mine.bean.ResultCommon;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class LazyBaseAuthenticateFragment extends BaseFragment {

    /**
     * Set to the host activity in onCreate; it stays null before then.
     */
    public Context mContext;
    /**
     * Fragment的View加载完毕的标记
     */
    protected boolean isViewPrepared = false;
    /**
     * 当前是否对用户可见的标记
     */
    protected boolean isVisible = false;
    /**
     * Last popup created by showQuZhiFuPop; being protected, subclasses can reach it to dismiss
     * it.
     */
    protected PopupWindow mPopupWindow;
    /**
     * Reason code sent as cancle_code by showQxddDialog; the radio group sets it to "0", "1" or
     * "2".
     */
    protected String yuanyin_quxiaodingdan = "0";

    /**
     * 实现Fragment数据的缓加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The super call must come first so getUserVisibleHint below reads the new value, not the
        // old one.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            // There is no once-only guard: each time the fragment becomes visible, data is loaded
            // again.
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoadData();
    }

    /**
     * Loads or reloads the fragment's data; runs on each visibility gain and after each successful
     * order action.
     */
    protected abstract void lazyLoadData();

    protected void onInvisible() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings for this fragment so they don't outlive the destroyed
        // view.
        ButterKnife.unbind(this);
    }

    @Override
    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests carrying this fragment's tag, which every action in this class
        // sets, so their callbacks don't reach getActivity after teardown.
        OkGo.getInstance().cancelTag(this);
    }

    public void showQxddDialog(String title, final String order_id) {
        // Reset on each call so a reason picked in an earlier dialog is not sent again; "0"
        // matches the first radio option.
        yuanyin_quxiaodingdan = "0";
        final Dialog quxiaoDingDanDialog = new Dialog(getActivity(), R.style.MyDialog);
        quxiaoDingDanDialog.setCanceledOnTouchOutside(true);
        quxiaoDingDanDialog.setContentView(R.layout.dialog_quxiaodingdan_jianding);
        RadioGroup radioGroup = (RadioGroup) quxiaoDingDanDialog.findViewById(R.id.rg_dialog_qxdd);
        TextView tv_dialog_jianding_title = (TextView) quxiaoDingDanDialog.findViewById(R.id.tv_dialog_jianding_title);
        // A null title keeps the layout's own text.
        if (title != null) {
            tv_dialog_jianding_title.setText(title);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the three radio buttons to "0", "1" and "2"; any other id falls back to
                // "0".
                switch (checkedId) {
                    case R.id.rb_dialog_qxdd_one:
                        yuanyin_quxiaodingdan = "0";
                        break;
                    case R.id.rb_dialog_qxdd_two:
                        yuanyin_quxiaodingdan = "1";
                        break;
                    case R.id.rb_dialog_qxdd_three:
                        yuanyin_quxiaodingdan = "2";
                        break;
                    default:
                        yuanyin_quxiaodingdan = "0";
                        break;
                }
            }
        });
        quxiaoDingDanDialog.findViewById(R.id.tv_dialog_qxdd_confirm)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first closes the dialog at once while the request runs.
                        if (quxiaoDingDanDialog.isShowing()) {
                            quxiaoDingDanDialog.dismiss();
                        }
                        // The reason is read at click time, so the latest radio choice wins; with
                        // the second option picked the body is {"pay_sn": order_id, "cancle_code":
                        // "1"}.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("pay_sn", order_id);
                        params.put("cancle_code", yuanyin_quxiaodingdan);
                        JSONObject jsonObject = new JSONObject(params);
                        // The cache key embeds the JSON text, so each order and reason pair gets
                        // its own cache entry under CacheMode.DEFAULT.
                        PostRequest postRequest = OkGo.post("http://www.shop.example/mobile/appraisal?a=cancleappraisal")
                                .tag(LazyBaseAuthenticateFragment.this)
                                .cacheKey("taoguqu_cancleappraisal_" + jsonObject)
                                .cacheMode(CacheMode.DEFAULT);
                        postRequest.upJson(jsonObject.toString())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        // An empty reply, or one that fails to parse, shows
                                        // nothing; the parse error is only printed.
                                        if (!StringUtils.isEmpty(s)) {
                                            ResultCommon rCommon = null;
                                            try {
                                                rCommon = JSON.parseObject(s, ResultCommon.class);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (rCommon != null) {
                                                // Status "0" means success: show a toast and reload
                                                // through lazyLoadData. Otherwise the server's error
                                                // text is shown.
                                                if ("0".equals(rCommon.getStatus())) {
                                                    ToastUtils.showToast(getActivity().getApplicationContext(), "您已成功取消");
                                                    lazyLoadData();
                                                } else {
                                                    ToastUtils.showToast(getActivity().getApplicationContext(), rCommon.getError());
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        // A failed request shows a generic network-error toast,
                                        // then runs the callback's default error handling.
                                        ToastUtils.showToast(getActivity().getApplicationContext(), "网络异常");
                                        super.onError(call, response, e);
                                    }
                                });
                    }
                });
        quxiaoDingDanDialog.findViewById(R.id.tv_dialog_qxdd_cancle)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (quxiaoDingDanDialog.isShowing()) {
                            quxiaoDingDanDialog.dismiss();
                        }
                    }
                });
        quxiaoDingDanDialog.show();

    }

    /**
     * Cancels an appraisal with no reason choice: cancle_code is fixed at "5". Otherwise the
     * endpoint, cache key scheme and reply handling match showQxddDialog.
     */
    public void showQuXiaoJianDingDialog(final String order_id) {
        final Dialog quxiaoJianDingDialog = new Dialog(getActivity(), R.style.MyDialog);
        quxiaoJianDingDialog.setCanceledOnTouchOutside(true);
        quxiaoJianDingDialog.setContentView(R.layout.dialog_quxiaojianding);

        // This button sends the cancel request; tv_dialog_jianding_jixu below only closes the
        // dialog.
        quxiaoJianDingDialog.findViewById(R.id.tv_dialog_jianding_cancle)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (quxiaoJianDingDialog.isShowing()) {
                            quxiaoJianDingDialog.dismiss();
                        }
                        HashMap<String, String> params = new HashMap<>();
                        params.put("pay_sn", order_id);
                        params.put("cancle_code", "5");
                        JSONObject jsonObject = new JSONObject(params);
                        // The cache key again embeds the JSON, e.g. pay_sn "A1" with code "5"
                        // gives one fixed key per order.
                        PostRequest postRequest = OkGo.post("http://www.shop.example/mobile/appraisal?a=cancleappraisal")
                                .tag(LazyBaseAuthenticateFragment.this)
                                .cacheKey("taoguqu_cancleappraisal_" + jsonObject)
                                .cacheMode(CacheMode.DEFAULT);
                        postRequest.upJson(jsonObject.toString())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        if (!StringUtils.isEmpty(s)) {
                                            ResultCommon rCommon = null;
                                            try {
                                                rCommon = JSON.parseObject(s, ResultCommon.class);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (rCommon != null) {
                                                // On success the toast is shown and lazyLoadData
                                                // reloads the data.
                                                if ("0".equals(rCommon.getStatus())) {
                                                    ToastUtils.showToast(getActivity().getApplicationContext(), "您已成功取消");
                                                    lazyLoadData();
                                                } else {
                                                    ToastUtils.showToast(getActivity().getApplicationContext(), rCommon.getError());
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        ToastUtils.showToast(getActivity().getApplicationContext(), "网络异常");
                                        super.onError(call, response, e);
                                    }
                                });
                    }
                });

        // Closes the dialog without sending anything.
        quxiaoJianDingDialog.findViewById(R.id.tv_dialog_jianding_jixu)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (quxiaoJianDingDialog.isShowing()) {
                            quxiaoJianDingDialog.dismiss();
                        }
                    }
                });


        quxiaoJianDingDialog.show();

    }

    /**
     * Nothing happens, not even a dialog, when StringUtils.isEmpty reports order_id as empty.
     */
    public void showDelateOederDialog(final String order_id) {
        if (!StringUtils.isEmpty(order_id)) {
            // The inherited showWarningDialog shows the question. This confirm listener dismisses
            // mWarningDlg before sending the delete.
            showWarningDialog("确定删除订单？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWarningDlg.isShowing()) {
                        mWarningDlg.dismiss();
                    }
                    // order_id goes into the query as apply_id, and the cache key is per order,
                    // e.g. order 42 uses taoguqu_delappraisal_42.
                    GetRequest getRequest = OkGo.get("http://www.shop.example/mobile/appraisal?a=delappraisal&apply_id=" + order_id)
                            .tag(LazyBaseAuthenticateFragment.this)
                            .cacheKey("taoguqu_delappraisal_" + order_id)
                            .cacheMode(CacheMode.DEFAULT);
                    getRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (!StringUtils.isEmpty(s)) {
                                ResultCommon rCommon = null;
                                try {
                                    rCommon = JSON.parseObject(s, ResultCommon.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (rCommon != null) {
                                    // Status "0" shows the success toast and reloads via
                                    // lazyLoadData; any other status shows the server's error.
                                    if ("0".equals(rCommon.getStatus())) {
                                        ToastUtils.showToast(getActivity().getApplicationContext(), "删除成功");
                                        lazyLoadData();
                                    } else {
                                        ToastUtils.showToast(getActivity().getApplicationContext(), rCommon.getError());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            ToastUtils.showToast(getActivity().getApplicationContext(), "网络异常");
                            super.onError(call, response, e);
                        }
                    });
                }
            });
        }
    }

    /**
     * Same guard and flow as showDelateOederDialog, but the confirm sends the complete action
     * instead of delete.
     */
    public void showWanChengJianDingDialog(final String order_id) {
        if (!StringUtils.isEmpty(order_id)) {
            showWarningDialog("       当您改变主意，不再需要证书或论文时，可直接点击完成鉴定，无需支付尾款。或者当鉴定为假时，无法开具证书，点击完成鉴定。",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mWarningDlg.isShowing()) {
                                mWarningDlg.dismiss();
                            }
                            // Completes by GET with apply_id; the cache key is per order, like the
                            // delete request.
                            GetRequest getRequest = OkGo.get("http://www.shop.example/mobile/appraisal?a=completeappraisal&apply_id=" + order_id)
                                    .tag(LazyBaseAuthenticateFragment.this)
                                    .cacheKey("taoguqu_completeappraisal_" + order_id)
                                    .cacheMode(CacheMode.DEFAULT);
                            getRequest.execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    if (!StringUtils.isEmpty(s)) {
                                        ResultCommon rCommon = null;
                                        try {
                                            rCommon = JSON.parseObject(s, ResultCommon.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (rCommon != null) {
                                            // Success reloads the data; a non-zero status shows
                                            // the returned error text.
                                            if ("0".equals(rCommon.getStatus())) {
                                                ToastUtils.showToast(getActivity().getApplicationContext(), "已完成鉴定");
                                                lazyLoadData();
                                            } else {
                                                ToastUtils.showToast(getActivity().getApplicationContext(), rCommon.getError());
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    ToastUtils.showToast(getActivity().getApplicationContext(), "网络异常");
                                    super.onError(call, response, e);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Dims the window to half opacity, inflates the payment layout, and opens it as a full-width
     * popup that wraps its content height. The given fragment's view must already exist, because
     * the popup is anchored to the bottom of that view. The three listeners go to the weixin,
     * zhifubao and yinlian rows.
     */
    public void showQuZhiFuPop(String price, Fragment myorder_detail_xianxia, View.OnClickListener weixinPay, View.OnClickListener zhifubaoPay, View.OnClickListener yinlinaPay) {
        //背景变暗
        backgroundAlpha(0.5f);
        //加载布局
        View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_myorder_quzhifu, null);
        //popupwindow
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mPopupWindow.showAtLocation(myorder_detail_xianxia.getView(), Gravity.BOTTOM, 0, 0);
        // Any dismissal restores full opacity, undoing the 0.5 dim applied before the popup was
        // shown.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        //设置总费用
        TextView zhifu_price = (TextView) view.findViewById(R.id.tv_pop_zhifu_price);
        // The price is shown as passed, with no formatting: "99.00" becomes "￥ 99.00".
        zhifu_price.setText("￥ " + price);
        // The caller's listeners are attached unchanged; this code does not close the popup on a
        // pick, so mPopupWindow is left for that.
        view.findViewById(R.id.ll_order_zhifu_weixin).setOnClickListener(weixinPay);
        view.findViewById(R.id.ll_order_zhifu_zhifubao).setOnClickListener(zhifubaoPay);
        view.findViewById(R.id.ll_order_zhifu_yinlian).setOnClickListener(yinlinaPay);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window: 0.5 makes it half transparent under the
        // popup, and 1 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

}
