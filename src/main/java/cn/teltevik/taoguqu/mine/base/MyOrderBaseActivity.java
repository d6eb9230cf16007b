/*
 * Offers order screens a cancel-order dialog. The radio choice is stored as a reason code, and
 * confirming posts it with the order id as JSON. A response with status "0" finishes the activity
 * passed in by the caller. initView and initEvent are overridden with empty bodies.
 */
package cn.teltevik.taoguqu.mine.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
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
 * yuanyin_quxiaodingdan carries the reason code from the radio listener to the confirm click
 * within one dialog.
 */
public class MyOrderBaseActivity extends BaseActivity {

    //	弹出框的值
    protected String yuanyin_quxiaodingdan = "0";

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * The dialog is built on this activity. The activity argument is only the one finished after a
     * successful cancel, and it may be this activity or a different one.
     */
    public void showMyDialog(final String order_id,Activity activity) {
        // Reset so each dialog starts at reason "0", matching the first radio button, even if an
        // earlier dialog left another value.
        yuanyin_quxiaodingdan = "0";
        final Dialog quxiaoDingDanDialog = new Dialog(this,  R.style.MyDialog);
        quxiaoDingDanDialog.setCanceledOnTouchOutside(true);
        quxiaoDingDanDialog.setContentView(R.layout.dialog_quxiaodingdan);
        RadioGroup radioGroup = (RadioGroup) quxiaoDingDanDialog.findViewById(R.id.rg_dialog_qxdd);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps buttons by position to codes "0" to "3"; for example, the fourth button
                // stores "3", and an unknown id falls back to "0".
                switch (checkedId){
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
                // Dismisses before sending, and skips the dismiss if the dialog is already closed.
                if (quxiaoDingDanDialog.isShowing()){
                    quxiaoDingDanDialog.dismiss();
                }
                //取消订单 参数
                HashMap<String, String> params = new HashMap<>();
                params.put("order_id", order_id);
                params.put("rea_id", yuanyin_quxiaodingdan);
                // The JSON built from the map is both the posted body and part of the cache key,
                // so each order and reason pair has a separate cache entry.
                JSONObject jsonObject = new JSONObject(params);
                //取消订单 请求
                OkGo.<String>post("https://www.shop.example/mobile/order?a=cancel")
                        .tag(this)
                        .cacheKey("taoguqu_order_cancel_" + jsonObject)
                        .cacheMode(CacheMode.DEFAULT)
                        .upJson(jsonObject.toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // An empty body or a parse failure ends without any toast; only a
                                // parsed ResultCommon reaches the status check.
                                if (!StringUtils.isEmpty(s)){
                                    ResultCommon rCommon = null;
                                    try {
                                        rCommon = JSON.parseObject(s, ResultCommon.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (rCommon != null) {
                                        // On status "0", the code shows a toast and finishes the
                                        // given activity instead of reloading data. Other statuses
                                        // show the server's error text.
                                        if ("0".equals(rCommon.getStatus())){
                                            ToastUtils.showToast(getApplicationContext(),"订单取消成功");
                                            activity.finish();
                                        }else{
                                            ToastUtils.showToast(getApplicationContext(),rCommon.getError());
                                        }
                                    }
                                }

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // Shows a generic network toast, then defers to StringCallback's
                                // own onError.
                                ToastUtils.showToast(getApplicationContext(),"网络异常");
                                super.onError(call, response, e);
                            }
                        });
            }
        });
        // The cancel button only closes the dialog, and no request is sent.
        quxiaoDingDanDialog.findViewById(R.id.tv_dialog_qxdd_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quxiaoDingDanDialog.isShowing()){
                    quxiaoDingDanDialog.dismiss();
                }
            }
        });
        quxiaoDingDanDialog.show();
    }

}
