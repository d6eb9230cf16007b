/*
 * Gives order-list fragments a lazy-loading base and a shared set of order actions.
 * setUserVisibleHint turns visibility changes into onVisible/onInvisible calls, and onVisible runs
 * the subclass's lazyLoadData only while isViewPrepared is true. onDestroyView clears that flag
 * and unbinds ButterKnife views. Cancel, delete and confirm-receipt each show a dialog, then send
 * an OkGo request tagged with this fragment. On a response with status "0" they call lazyLoadData
 * again, and onDestroy cancels every request carrying that tag. The payment popup dims the host
 * window through backgroundAlpha and restores it when dismissed.
 */
package cn.teltevik.taoguqu.mine.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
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

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Abstract because each subclass supplies lazyLoadData, which is used both for the first load on
 * becoming visible and for reloading after every successful order action.
 */
public abstract class LazyBaseFragment extends BaseFragment {

    /**
     * Set in onCreate to the host activity, so it is null before onCreate and is not cleared
     * afterwards.
     */
    public Context mContext;
    /**
     * Gates lazyLoadData in onVisible. This class only resets it to false, so the code that builds
     * the view has to set it true for a later visibility change to trigger a load.
     */
    protected boolean isViewPrepared = false; // 标识fragment视图已经初始化完毕
    /**
     * Mirrors the latest setUserVisibleHint value.
     */
    protected boolean isVisible = false;// 图像是否显示在屏幕上
    //	PopupWindow引用
    protected PopupWindow mPopupWindow;
    //	弹出框的值
    protected String yuanyin_quxiaodingdan = "0";

    /**
     * A pager can deliver this hint before the view exists, which is why onVisible checks
     * isViewPrepared instead of loading directly.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
//		懒加载和vp结合的方法 获取fragment可见状态的方法
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
//			fragment中使用懒加载的方法  实现vp的预加载机制
            isVisible = false;
            onInvisible();
        }
    }

    // 可见
    protected void onVisible() {
//		子类实现该方法 进行适配器的加载等操作
        if (isViewPrepared) {
            lazyLoadData();
        }
    }

    /**
     * Called from onVisible when the view is prepared, and again after a successful cancel, delete
     * or receipt response so the order data is reloaded.
     */
    protected abstract void lazyLoadData();

    /**
     * Empty hook that subclasses may override when the page leaves the screen.
     */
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

    /**
     * Resetting the flag stops a later visibility change from loading into a view that no longer
     * exists; it must become true again when the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        isViewPrepared = false;
    }

    /**
     * Extras are optional: with null, the intent carries only the target class.
     */
    @Override
    protected void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Each order request below is tagged with this fragment, so this call cancels all of them
     * still pending when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Cancel-order dialog. The chosen reason is kept in yuanyin_quxiaodingdan and sent as rea_id
     * together with order_id.
     */
    public void showMyDialog(final String order_id) {
        // Reset on each call so a reason picked in an earlier dialog does not carry over. "0" is
        // also the value sent if the user confirms without touching the radio buttons.
        yuanyin_quxiaodingdan = "0";
        final Dialog quxiaoDingDanDialog = new Dialog(getActivity(), R.style.MyDialog);
        quxiaoDingDanDialog.setCanceledOnTouchOutside(true);
        quxiaoDingDanDialog.setContentView(R.layout.dialog_quxiaodingdan);
        RadioGroup radioGroup = (RadioGroup) quxiaoDingDanDialog.findViewById(R.id.rg_dialog_qxdd);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the four radio buttons by position to reason codes "0" to "3". For example,
                // picking the third button stores "2"; any other id falls back to "0".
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
                    case R.id.rb_dialog_qxdd_four:
                        yuanyin_quxiaodingdan = "3";
                        break;
                    default:
                        yuanyin_quxiaodingdan = "0";
                        break;
                }
            }
        });
        quxiaoDingDanDialog.findViewById(R.id.tv_dialog_qxdd_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before sending; the isShowing check skips a dialog that is
                // already closed.
                if (quxiaoDingDanDialog.isShowing()) {
                    quxiaoDingDanDialog.dismiss();
                }
                //取消订单 参数
                HashMap<String, String> params = new HashMap<>();
                params.put("order_id", order_id);
                params.put("rea_id", yuanyin_quxiaodingdan);
                // The same JSON object is the request body and part of the cache key, so each
                // order and reason pair gets its own cache entry. For example, order 17 with the
                // third reason sends order_id 17 and rea_id 2.
                JSONObject jsonObject = new JSONObject(params);
                //取消订单 请求
                OkGo.<String>post("https://www.shop.example/mobile/order?a=cancel")
                        .tag(LazyBaseFragment.this)
                        .cacheKey("taoguqu_order_cancel_" + jsonObject)
                        .cacheMode(CacheMode.DEFAULT)
                        .upJson(jsonObject.toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // An empty body, or one fastjson cannot parse into ResultCommon,
                                // ends here with no toast; only a parsed result reaches the status
                                // check.
                                if (!StringUtils.isEmpty(s)) {
                                    ResultCommon rCommon = null;
                                    try {
                                        rCommon = JSON.parseObject(s, ResultCommon.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (rCommon != null) {
                                        // Status "0" means success: a toast confirms and
                                        // lazyLoadData refreshes the list. Any other status shows
                                        // the server's error text.
                                        if ("0".equals(rCommon.getStatus())) {
                                            ToastUtils.showToast(getActivity().getApplicationContext(), "订单取消成功");
                                            lazyLoadData();
                                        } else {
                                            ToastUtils.showToast(getActivity().getApplicationContext(), rCommon.getError());
                                        }
                                    }
                                }

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // Shows a generic network toast, then leaves the rest to
                                // StringCallback's own onError.
                                ToastUtils.showToast(getActivity().getApplicationContext(), "网络异常");
                                super.onError(call, response, e);
                            }
                        });
            }
        });
        quxiaoDingDanDialog.findViewById(R.id.tv_dialog_qxdd_cancle).setOnClickListener(new View.OnClickListener() {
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
     * Passes the confirmation text and a listener to the inherited showWarningDialog. The listener
     * dismisses the inherited mWarningDlg, then deletes the order with a GET that carries order_id
     * in the query string.
     */
    public void showDelateOederDialog(final String order_id) {
        showWarningDialog("确定删除订单？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWarningDlg.isShowing()) {
                    mWarningDlg.dismiss();
                }
                //删除订单
                OkGo.<String>get("https://www.shop.example/mobile/order?a=del&order_id=" + order_id)
                        .tag(LazyBaseFragment.this)
                        .cacheKey("taoguqu_order_del_" + order_id)
                        .cacheMode(CacheMode.DEFAULT)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // Follows the same parse rules as cancel: unparsable or empty
                                // bodies are ignored, status "0" toasts and reloads, and other
                                // statuses show the server error.
                                if (!StringUtils.isEmpty(s)) {
                                    ResultCommon rCommon = null;
                                    try {
                                        rCommon = JSON.parseObject(s, ResultCommon.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (rCommon != null) {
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

    /**
     * Same flow as delete, but against the receipt action. On status "0" it reloads without a
     * success toast, while failures still show the server message.
     */
    public void showQueRenShouHuoDialog(final String order_id) {
        showWarningDialog("请务必确保货物已收到！", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWarningDlg.isShowing()) {
                    mWarningDlg.dismiss();
                }
                // 确认收货请求
                OkGo.<String>get("https://www.shop.example/mobile/order?a=receipt&order_id=" + order_id)
                        .tag(LazyBaseFragment.this)
                        .cacheKey("taoguqu_receipt_" + order_id)
                        .cacheMode(CacheMode.DEFAULT)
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
                                        if ("0".equals(rCommon.getStatus())) {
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

    /**
     * The caller supplies the listeners for the three payment methods and for cancel. This method
     * only builds and shows the popup and never dismisses mPopupWindow itself, so those listeners
     * decide when it closes.
     */
    public void showQuZhiFuPop(String price, Fragment fragment,
                               View.OnClickListener weiXin,
                               View.OnClickListener zhiFuBao,
                               View.OnClickListener yinLian,
                               View.OnClickListener cancel
    ) {

        //让屏幕变化一下背景
        backgroundAlpha(0.5f);
        // The layout is inflated with a null parent because it becomes the popup's own content
        // view.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Activity.LAYOUT_INFLATER_SERVICE);
        //引入window弹窗
        View view = inflater.inflate(R.layout.pop_myorder_quzhifu, null);
        //实例化popupWindow 并设置宽高   true：获取焦点
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //获取焦点
        mPopupWindow.setFocusable(true);
        // 点击外部可消失
        mPopupWindow.setOutsideTouchable(true);
        // Set before showAtLocation so the animation applies to the opening as well as the
        // closing.
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        //绑定菜单的显示位置
        mPopupWindow.showAtLocation(fragment.getView(),
                Gravity.BOTTOM, 0, 0);
        // 消失时恢复背景透明度
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes, including a touch outside it, so the 0.5 dimming
                // applied at the start is always undone.
                backgroundAlpha(1.0f);
            }

        });
        TextView zhifu_price = (TextView) view.findViewById(R.id.tv_pop_zhifu_price);
        // The price string is shown as given, with no formatting: "12.50" becomes "￥ 12.50".
        zhifu_price.setText("￥ " + price);
        //微信
        view.findViewById(R.id.ll_order_zhifu_weixin).setOnClickListener(weiXin);
        //支付宝
        view.findViewById(R.id.ll_order_zhifu_zhifubao).setOnClickListener(zhiFuBao);
        //银联
        view.findViewById(R.id.ll_order_zhifu_yinlian).setOnClickListener(yinLian);
        //取消
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // The toolbar's navigation icon serves as the cancel control and receives the caller's
        // cancel listener.
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(cancel);
    }

    /**
     * 设置popupWindow背景变化
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host activity window: 0.5 dims it while the popup is
        // open, and 1.0 makes it fully opaque again. It needs getActivity() to be non-null, so it
        // works only while the fragment is attached.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);

    }
}
