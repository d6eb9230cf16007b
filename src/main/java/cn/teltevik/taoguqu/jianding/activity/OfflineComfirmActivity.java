/*
 * Shows an appraisal order summary built from intent extras, submits the order as soon as the
 * screen is created, and then leads the user through payment. onCreate fills the views and calls
 * tiJIaoDingDan, which turns the extras into a JSON body for payMoney. payMoney signs and posts
 * that body; on status "0" it stores the returned order number in zhiFuDanHao and replaces money
 * with the server's pay_money. The pay button opens PayOfflineActivity only once that number
 * exists. Payment results arrive as EventBus events filtered by TAG; these set pay_type and then
 * either report the payment to the server or open the failure screen.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.activity.PayOfflineActivity;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import okhttp3.Call;
import okhttp3.Response;

public class OfflineComfirmActivity extends BaseActivity implements View.OnClickListener{
    /**
     * TAG does double duty: it is the tag put on the pay intent, and it is the only tag the two
     * event handlers accept, so events meant for other screens are ignored.
     */
    private static final String TAG = "OfflineComfirmActivity";
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tv_zhuanjia)
    TextView tvZhuanjia;
    @Bind(R.id.tv_fangshi)
    TextView tvFangshi;
    @Bind(R.id.tv_shuliang)
    TextView tvShuliang;
    @Bind(R.id.tv_single_price)
    TextView tvSinglePrice;
    @Bind(R.id.tv_feiyong)
    TextView tvFeiyong;
    @Bind(R.id.tv_zongjia)
    TextView tvZongjia;
    @Bind(R.id.tv_totalprice)
    TextView tvTotalprice;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.rl_jiandingfeiyong)
    RelativeLayout rlJiandingfeiyong;
    @Bind(R.id.yuyuejin)
    TextView yuyuejin;
    @Bind(R.id.rl_yuyuejin)
    RelativeLayout rlYuyuejin;
    @Bind(R.id.yuyuejinshifu)
    TextView yuyuejinshifu;
    @Bind(R.id.rl_yuyuejinshifu)
    RelativeLayout rlYuyuejinshifu;
    @Bind(R.id.offline_comfirm_order_main)
    RelativeLayout offlineComfirmOrderMain;
    private PopupWindow popupWindow;
    private ImageView order_cancel;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @BindDrawable(R.drawable.icon_left_jiantou)
    Drawable back;
    @BindString(R.string.title_queren_dingdan)
    String title;

    /**
     * These start as "" but are overwritten from the intent extras in onCreate, where
     * Bundle.getString returns null for any key that is absent.
     */
    private String type = "";
    private String id = "";
    private String desc = "";
    private String appoint_price = "";
    private String money = "";
    private String num = "";
    private String price = "";
    private String name = "";
    /**
     * zhiFuDanHao is filled only by payMoney's success callback. It gates showZhiFuPop and is sent
     * as pay_sn when the payment is reported.
     */
    private String zhiFuDanHao = "";
    /**
     * pay_type stays 0 until an event handler sets it to 1 or 2, which happens before onPaySuccess
     * reads it.
     */
    private int pay_type;
    private String appoint_price_single;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        // The fullscreen-layout flag lets content draw under the status bar, and the
        // light-status-bar flag switches the status icons to a dark colour.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_offline_comfirm_order);
        // Binding must come after setContentView so the views exist, and before the toolbar fields
        // are used on the next lines.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        AppManager.getInstance().add(this);
        // The built-in title is blanked so that only toolbarTitle shows the bound title string. It
        // is set before setSupportActionBar hands the toolbar to the action bar.
        toolbar.setTitle("");
        toolbarTitle.setText(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        btnPay.setOnClickListener(this);

        // If the intent has no extras, getExtras returns null and the first getString throws. The
        // exception is caught, and every field keeps its "" default.
        try {
            Bundle bundle = getIntent().getExtras();
            id = bundle.getString("id");
            type = bundle.getString("type");
            desc = bundle.getString("desc");
            money = bundle.getString("money");
            price = bundle.getString("price");
            num = bundle.getString("num");
            appoint_price = bundle.getString("appoint_price");
            appoint_price_single = bundle.getString("appoint_price_single");
            name = bundle.getString("name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These rows are shared by both order types; the fee branch below rewrites tvSinglePrice
        // with a currency sign.
        tvSinglePrice.setText(price);
        tvDesc.setText(desc);
        tvShuliang.setText(num);
        tvZhuanjia.setText(name);
        // Only type "2" shows the two deposit rows and hides the fee row, filling them with the
        // raw appoint_price and no currency sign. Every other value, including null, takes the fee
        // layout.
        if ("2".equals(type)) {
            tvFangshi.setText("线上鉴定--开具证书");
            rlJiandingfeiyong.setVisibility(View.GONE);
            rlYuyuejin.setVisibility(View.VISIBLE);
            rlYuyuejinshifu.setVisibility(View.VISIBLE);
            yuyuejin.setText(appoint_price);
            yuyuejinshifu.setText(appoint_price);
            tvTotalprice.setText(money);
        } else {
            tvFangshi.setText("线下鉴定--不开具证书");
            rlJiandingfeiyong.setVisibility(View.VISIBLE);
            rlYuyuejin.setVisibility(View.GONE);
            rlYuyuejinshifu.setVisibility(View.GONE);
            tvSinglePrice.setText("￥" + price);
            tvFeiyong.setText("￥" + money);
            tvTotalprice.setText("￥" + money);
        }
        // The order is posted each time onCreate runs, before the user presses pay. The button
        // stays inert until that request's answer sets zhiFuDanHao.
        tiJIaoDingDan();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    private void tiJIaoDingDan() {
        String url = "https://www.shop.example/mobile/appraisal?a=appraisalapply";
        JSONObject jsonObject = new JSONObject();
        // -1 marks a value that failed to parse and is still sent. For example, num "abc" puts
        // "num": -1 into the body.
        int post_id = -1;
        int post_num = -1;
        float post_appoint_price = -1;
        try {
            post_id = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            post_num = Integer.parseInt(num);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            Float.parseFloat(price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            post_appoint_price = Float.parseFloat(appoint_price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Float.parseFloat(money);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // expert_id, num and desc are always sent. Type 2 adds appoint_price as a float, while any
        // other type is sent as 1 with no appoint_price.
        jsonObject.put("expert_id", post_id);
        jsonObject.put("num", post_num);
        jsonObject.put("desc", desc);
        if ("2".equals(type)) {
            jsonObject.put("type", 2);
            jsonObject.put("appoint_price", post_appoint_price);
        } else {
            jsonObject.put("type", 1);
        }
        payMoney(url, jsonObject);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // Presses that the helper reports as repeated are dropped, so a quick double tap
                // opens the pay screen at most once.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // After a successful order call, money holds the server's pay_money rather
                    // than the intent extra.
                    showZhiFuPop(money);
                }
                break;
        }
    }

    /**
     * If no order number has arrived yet, a press does nothing and gives no message.
     */
    public void showZhiFuPop(String price) {
        // zhiFuDanHao starts as "", so a failed order call left it empty (not null) and opened the
        // pay screen without an order number.
        if (!TextUtils.isEmpty(zhiFuDanHao)) {
            Intent intent = new Intent(this, PayOfflineActivity.class);
            LogUtils.log888(zhiFuDanHao);
            intent.putExtra("zhiFuDanHao", zhiFuDanHao);
            intent.putExtra("desc", desc);
            LogUtils.log888(money);
            intent.putExtra("money", money);
            intent.putExtra("orderType", WXPayUtil.B);
            intent.putExtra("order", 1);
            // TAG is the same value that eventPay and onevent require before acting on a result.
            intent.putExtra("tag", TAG);
            startActivity(intent);
        }
    }

    /**
     * 支付宝处理结果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {

        String tag = event.getTag();
        String resultStatus = event.getMessage();

        if (StringUtils.isEquals(tag, TAG)) {
            // 判断resultStatus 为9000则代表支付成功
            pay_type = 1;//1支付宝
            if (TextUtils.equals(resultStatus, "9000")) {
                onPaySuccess();
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                } else {
                    // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    onPayFail();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {
        // Codes other than 0, -1 and -2 fall through the switch and leave the screen unchanged.
        if (TAG.equals(event.getTag())) {
            pay_type = 2;//2微信
            int resultCode = event.getCode();
            switch (resultCode) {
                case 0:
                    onPaySuccess();
                    break;
                case -1:
                    //可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。
                    onPayFail();
                    break;
                // A cancel only shows a toast and the user stays here, unlike -1, which leads to
                // the failure screen.
                case -2:
                    ToastUtils.showToast(getApplication(), "你取消了支付！");
                    break;
            }
        }
    }

    //支付失败
    private void onPayFail() {

        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();

        // This screen is not finished here; it stays under the failure screen after
        // AppointIdentifyActivity's class is handed to AppManager.
        AppManager appManager = AppManager.getInstance();
        appManager.removeActivity(AppointIdentifyActivity.class);

        Intent intent = new Intent(this, FailJiandingActivity.class);
        intent.putExtra("showdialog", true);
        startActivity(intent);
    }

    //支付成功
    private void onPaySuccess() {

        // The report request is asynchronous, so the removeActivity calls below run before the
        // server answers. This activity finishes only inside that request's success callback.
        postZhiFuFangShi();

        AppManager appManager = AppManager.getInstance();
        appManager.removeActivity(AppointIdentifyActivity.class);
        appManager.removeActivity(PayOfflineActivity.class);
    }

    private void postZhiFuFangShi() {
        JSONObject jsonObject = new JSONObject();
        // pay_sn is the order number from payMoney, and pay_type is 1 or 2 as set by whichever
        // event handler ran.
        jsonObject.put("pay_sn", zhiFuDanHao);
        jsonObject.put("pay_type", pay_type);
        OkGo.<String>post("https://www.shop.example/mobile/appraisal?a=appraisalpayback")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.log888("------提交服务器支付方式成功");
                        //提交服务器支付方式成功
                        Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
                        // The success screen receives the same pay_sn and pay_type values that
                        // were just reported to the server.
                        Intent intent = new Intent(getApplicationContext(), SuccessJiandingActivity.class);
                        intent.putExtra("showdialog", true);
                        intent.putExtra("pay_sn",zhiFuDanHao);
                        intent.putExtra("pay_type",pay_type);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                    }
                });
    }

    private void payMoney(String url, JSONObject jsonObject) {
        // The sign is computed over the map before the sign key is added, so it covers only
        // expert_id, num, desc, type and, for type 2, appoint_price.
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign", encryptCode);
        OkGo.<String>post(url)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        // Only status "0" counts as a created order; any other value, including a
                        // missing one, shows the error toast.
                        String status = jsonObject.getString("status");

                        if (StringUtils.isEquals("0", status)) {
                            try {
                                zhiFuDanHao = jsonObject.getString("data");
                                // The new money is used by the pay button and PayOfflineActivity,
                                // but the totals already displayed are not refreshed.
                                money = jsonObject.getString("pay_money");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.log888("订单提交成功");
                        } else {
                            // On this path zhiFuDanHao stays "", so later presses of the pay
                            // button do nothing.
                            ToastUtils.showToast(getApplication(), "订单生成失败，请联系客服！");
                        }
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    }
                });
    }

    /**
     * 左上角返回
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar was installed as the support action bar, so its navigation icon arrives
            // here as android.R.id.home.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops payment events from reaching handlers that would start
        // activities from a destroyed screen.
        EventBus.getDefault().unregister(this);
        AppManager.getInstance().remove(this);
        super.onDestroy();
    }
}
