/*
 * Shows a seller's bail deposit order, pays it through PayActivity and then moves to the success
 * screen. initView binds the views, registers with EventBus and reads order_id from the intent.
 * initEvent then fetches the order unless the id is empty, and stores its price and order number
 * for pay(). Payment results come back as CommonTagEvent or WeChatPayEvent, and the two subscriber
 * methods act only when the event's tag matches TAG. onDestroy cancels this activity's tagged
 * requests, unbinds the views and unregisters from EventBus.
 */
package cn.teltevik.taoguqu.sale.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.sale.bean.AuctionNoticeBean;
import cn.teltevik.taoguqu.sale.bean.SalerBailOrderBean;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import okhttp3.Call;
import okhttp3.Response;

public class SalePayForBailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The log tag, which pay() also sends as the "tag" extra; the event handlers ignore any
     * payment result whose tag differs.
     */
    private static final String TAG = "SalePayForBailActivity";
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.main_tv_toolbar_title)
    TextView mainTvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_bail)
    TextView tvBail;
    @Bind(R.id.tv_bail_price)
    TextView tvBailPrice;
    @Bind(R.id.tv_notice1)
    TextView tvNotice1;
    @Bind(R.id.tv_notice2)
    TextView tvNotice2;
    @Bind(R.id.tv_bail_service_rule)
    TextView tvBailServiceRule;
    @Bind(R.id.tv_agree_pay_bail)
    TextView tvAgreePayBail;
    @Bind(R.id.tv_nowweb)
    TextView tvNowweb;
    /**
     * The no-network panel: it is shown for an empty order id or a failed request, and hidden by
     * any server reply.
     */
    @Bind(R.id.fl_noweb)
    FrameLayout flNoweb;
    /**
     * initEvent and refresh need this set first; an empty value shows the panel instead of sending
     * a request.
     */
    private String order_id;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sale_pay_bail);
        // Binding must come before initListener, which sets listeners on the bound views.
        ButterKnife.bind(this);
        // onDestroy undoes this registration. Without it, payment results would never reach
        // eventPay or onevent.
        EventBus.getDefault().register(this);
        initListener();
        order_id = getIntent().getStringExtra("order_id");
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        tvNowweb.setOnClickListener(this);
        tvBailServiceRule.setOnClickListener(this);
        tvAgreePayBail.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        if (TextUtils.isEmpty(order_id)) {
            flNoweb.setVisibility(View.VISIBLE);
            LogUtils.logError(TAG,"order_id is null");
        }else{
            refresh();
        }
    }

    private void refresh() {
        // The request is tagged with this activity so that onDestroy's cancelTag can drop it if
        // the screen closes first.
        OkGo.get("https://www.auction-app.example/mobile/auctionOrder?a=get_seller_deposit_order&deposit_order_id="+order_id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The panel is hidden on any reply, including an error status.
                        flNoweb.setVisibility(View.GONE);
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            SalerBailOrderBean bailOrderBean = new Gson().fromJson(s, SalerBailOrderBean.class);
                            SalerBailOrderBean.DataBean data = bailOrderBean.getData();
                            // Both values are kept for pay(), which refuses to open PayActivity
                            // while either is empty.
                            order_price = data.getPrice();
                            order_sn = data.getOrder_sn();
                            // Order status "0" shows the amount, so a price of "200" displays as
                            // ¥200. Any other status goes straight to the success screen and
                            // closes this one.
                            if ("0".equals(data.getOrder_status())){
                                tvBailPrice.setText("¥"+order_price);
                            }else{
                                Intent intent = new Intent(getApplicationContext(), SalerPayBailSuccessActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            ToastUtils.showToast(getApplication(),jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // unbind in onDestroy clears flNoweb, so an error that arrives after that
                        // returns without touching any view.
                        if (flNoweb == null) {
                            return;
                        }
                        flNoweb.setVisibility(View.VISIBLE);
                        ToastUtils.showToast(getApplication(),"网络错误");
                    }
                });
    }
    @Override
    protected void onDestroy() {
        // Cancelling first keeps pending callbacks from running against views that unbind is about
        // to clear.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                toFininsh();
                break;
            case R.id.tv_nowweb:
                // Retries the order fetch from the no-network panel.
                refresh();
                break;
            case R.id.tv_bail_service_rule:
                getAgreement("用户送拍协议","TGQOKS006");
                break;
            case R.id.tv_agree_pay_bail:
                // A tap that isDoubleClick flags is dropped instead of opening PayActivity again.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    pay();
                }
                break;
        }
    }

    /**
     * Loads an agreement by its number and shows the content in a dialog. title is final because
     * the callback reads it.
     */
    private void getAgreement(final String title, String agreeId) {
        OkGo.get("https://www.auction-app.example/mobile/exhibition?a=get_agreement&agreement_num="+agreeId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);

                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            AuctionNoticeBean auctionNoticeBean = new Gson().fromJson(s, AuctionNoticeBean.class);
                            String content = auctionNoticeBean.getData().getContent();
                            // A reply that arrives while the screen is closing shows no dialog.
                            if (!isFinishing()) {
                                _showDialog(title, content);
                            }
                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplication(),"网络错误！");
                    }
                });
    }
    /**
     * A dialog with one button, which only dismisses it.
     */
    private void _showDialog(String title, String content) {
        new MaterialDialog.Builder(this)
                .title(title)
                .content(content)
                .positiveText("我知道了")
                .show();
    }
    /**
     * Both stay null until refresh succeeds.
     */
    private String order_price;
    private String order_sn;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = true;
        boolean isfinish;
        // isfinish is true when MainActivity.mainActivity is null, finishing or destroyed.
        if (MainActivity.mainActivity == null || MainActivity.mainActivity.isFinishing() || MainActivity.mainActivity.isDestroyed()) {
            isfinish = true;
        }else{
            isfinish = false;

        }
        // Only the back key with MainActivity gone is intercepted and reported as handled. Every
        // other key, and the back key while MainActivity is alive, takes the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK && isfinish) {
            toFininsh();
        } else {
             b = super.onKeyDown(keyCode, event);
        }

        return b;
    }

    /**
     * Shared by the back arrow and by the back key when MainActivity is gone.
     */
    private void toFininsh() {
        // Starts MainActivity first when it is absent, finishing or destroyed, then closes this screen.
        if (MainActivity.mainActivity == null || MainActivity.mainActivity.isFinishing() || MainActivity.mainActivity.isDestroyed()) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    private void pay() {
        // Before refresh succeeds, both values are null and only the failure toast shows.
        if(!TextUtils.isEmpty(order_price) &&!TextUtils.isEmpty(order_sn)){
            Intent mIntent = new Intent(getApplicationContext(), PayActivity.class);
            mIntent.putExtra("Pay_amount", order_price);
            mIntent.putExtra("Pay_sn", order_sn);
            // The value equals TAG, so results posted with it are picked up by eventPay or
            // onevent.
            mIntent.putExtra("tag", "SalePayForBailActivity");
            mIntent.putExtra("orderType", WXPayUtil.G);
            startActivity(mIntent);
        }else{
            ToastUtils.showToast(getApplicationContext(),"订单生成失败！");
        }
    }


    /**
     * Message "9000" is success, and "8000" only shows a pending notice and leaves the screen as
     * it is. Any other value, including null, counts as a failure.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        if (StringUtils.isEquals(tag, TAG)) {
            if (TextUtils.equals(resultStatus, "9000")) {
                onPaySuccess();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                onPayFail();
            }
        }
    }

    /**
     * Code 0 is success, -1 is failure and -2 shows a cancel toast; any other code does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {
        if (TAG.equals(event.getTag())) {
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
     * Asks AppManager to remove PayActivity, then opens the success screen and closes this one.
     */
    private void onPaySuccess() {
        ToastUtils.showToast(getApplicationContext(), "支付成功");
        AppManager.getInstance().removeActivity(PayActivity.class);

        Intent intent = new Intent(getApplicationContext(), SalerPayBailSuccessActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Unlike success, this screen stays open so the pay button can be tapped again; only
     * PayActivity is removed.
     */
    private void onPayFail() {
        ToastUtils.showToast(getApplicationContext(), "支付失败");
        AppManager.getInstance().removeActivity(PayActivity.class);

    }
}
