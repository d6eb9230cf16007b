/*
 * This screen lets the user pay an auction deposit. initView reads auction_id and bail_price from
 * the launching intent, and initEvent requests the default delivery address. The user can also
 * create or pick an address on another screen that sends its choice back through onActivityResult.
 * The agree button posts a deposit order and opens PayActivity, handing it this class's TAG. The
 * payment outcome returns as EventBus events filtered by that tag, and these close both
 * PayActivity and this screen. The shared field addresses both gates payment and decides which
 * address screen opens.
 */
package cn.teltevik.taoguqu.sale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.home.activity.NewAddressActivity;
import cn.teltevik.taoguqu.home.activity.SelectAddressActivity;
import cn.teltevik.taoguqu.home.bean.AddressBean;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.sale.AuctionEventUtils;
import cn.teltevik.taoguqu.sale.bean.AuctionNoticeBean;
import cn.teltevik.taoguqu.sale.bean.BailOrderBean;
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
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import okhttp3.Call;
import okhttp3.Response;

public class PayForBailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * TAG does two jobs. It is sent to PayActivity as the "tag" extra, and it filters both
     * payment-result event handlers, so only results for this screen's order are handled.
     */
    private static final String TAG = "PayForBailActivity";

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.main_tv_toolbar_title)
    TextView mainTvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rl_noaddress)
    RelativeLayout rlNoaddress;
    @Bind(R.id.iv_bail_address)
    ImageView ivBailAddress;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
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
    @Bind(R.id.tv_bail_rule)
    TextView tvBailRule;
    @Bind(R.id.tv_agree_pay_bail)
    TextView tvAgreePayBail;
    @Bind(R.id.tv_nowweb)
    TextView tvNowweb;
    @Bind(R.id.fl_noweb)
    FrameLayout flNoweb;
    //参数
    private String auction_id;
    /**
     * bail_price is only shown, with a "¥" prefix; for example "500" is shown as "¥500". The
     * deposit request does not send it, and the amount handed to PayActivity comes from the
     * server's order reply.
     */
    private String bail_price;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay_bail);
        // setContentView must run before binding, because the views are looked up in the content
        // that has just been set. Registering with EventBus here is paired with unregistering in
        // onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Both address rows stay hidden until getDefAddress or setAddress decides which one to
        // show.
        rlAddress.setVisibility(View.GONE);
        rlNoaddress.setVisibility(View.GONE);
        initListener();

        auction_id = getIntent().getStringExtra("auction_id");
        bail_price = getIntent().getStringExtra("bail_price");
        tvBailPrice.setText("¥" + bail_price);

        // An empty or absent auction_id shows a toast and the flNoweb overlay. The activity stays
        // open rather than finishing.
        if (TextUtils.isEmpty(auction_id)) {
            ToastUtils.showToast(getApplicationContext(), "参数获取失败，请重新打开");
            flNoweb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only these six views get click handling, and all of them go through onClick.
     */
    private void initListener() {
        ivBack.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        rlNoaddress.setOnClickListener(this);
        tvBailServiceRule.setOnClickListener(this);
        tvBailRule.setOnClickListener(this);
        tvAgreePayBail.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        // The default-address request is started from here.
        getDefAddress();
    }

    /**
     * The request asks for the default address. When status is "0", the "data" field is parsed
     * into an Addresses object and passed to setAddress. A parse failure, any other status, or a
     * network error shows the no-address row instead. tag(this) lets onDestroy cancel the request
     * if the screen closes first.
     */
    private void getDefAddress() {
        String url = "https://www.antiques.example/mobile/order?a=address&def=1";
        OkGo.get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            try {
                                addresses = new Gson().fromJson(jsonObject.getString("data"), AddressBean.Addresses.class);
                                setAddress(addresses);
                            } catch (JsonSyntaxException e) {
                                rlNoaddress.setVisibility(View.VISIBLE);
                                e.printStackTrace();
                            }
                        } else {
                            rlNoaddress.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                        rlNoaddress.setVisibility(View.VISIBLE);

                        ToastUtils.showToast(getApplication(), "网络错误，获取地址失败！");
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // The order matters. Unregistering and cancelling the tagged requests first stops events
        // and callbacks from touching views that unbind is about to set to null.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // Both address rows lead to chooseAddress. That method decides from addresses whether
            // to add a new address or pick an existing one.
            case R.id.rl_address:
                chooseAddress();
                break;

            case R.id.rl_noaddress:
                chooseAddress();
                break;

            case R.id.tv_bail_service_rule:
                getAgreement("用户竞拍服务协议", "TGQOKS005");
                break;

            case R.id.tv_bail_rule:
                getAgreement("保证金规则", "TGQOKS007");
                break;

            case R.id.tv_agree_pay_bail:
                // The double-click guard keeps a rapid second tap from posting a second deposit
                // order.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    payforBail();
                }
                break;
        }
    }

    /**
     * 获取保证金细则，或用户竞拍协议
     */
    private void getAgreement(final String title, String agreeId) {
        // When status is "0", the whole response body is parsed again as an AuctionNoticeBean, and
        // its content is shown in a dialog under the given title. Otherwise the server's "error"
        // field is shown as a toast. title is final so the callback can use it.
        OkGo.get("http://www.antiques.example/mobile/exhibition?a=get_agreement&agreement_num=" + agreeId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            AuctionNoticeBean auctionNoticeBean = new Gson().fromJson(s, AuctionNoticeBean.class);
                            String content = auctionNoticeBean.getData().getContent();
                            _showDialog(title, content);
                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplication(), "网络错误！");
                    }
                });
    }

    /**
     * The dialog is informational only: it has a single positive button and no action runs when it
     * is pressed.
     */
    private void _showDialog(String title, String content) {
        new MaterialDialog.Builder(this)
                .title(title)
                .content(content)
                .positiveText("我知道了")
                .show();
    }

    /**
     * 支付保证金
     */
    private void payforBail() {
        // addresses is set only by setAddress. Payment is therefore blocked until a default
        // address has loaded or the user has chosen one.
        if (addresses == null) {
            ToastUtils.showToast(getApplication(), "请选择收货地址！");
            return;
        }
        // The request body is built from the stored address. Note that the county is sent under
        // the key "area".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("auction_id", auction_id);
        jsonObject.put("tel", addresses.getRtel());
        jsonObject.put("name", addresses.getRname());
        jsonObject.put("province", addresses.getRprovince());
        jsonObject.put("city", addresses.getRcity());
        jsonObject.put("area", addresses.getRcounty());
        jsonObject.put("address", addresses.getRaddress());
        OkGo.post("https://www.antiques.example/mobile/auctionOrder?a=authion_deposit")
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // A status of "0" means the order was created. Its data, the order number
                        // and the price, goes on to go2Pay; any other status shows the server's
                        // error text.
                        if ("0".equals(status)) {
                            BailOrderBean bailOrderBean = new Gson().fromJson(s, BailOrderBean.class);
                            go2Pay(bailOrderBean.getData());
                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplication(), "网络错误！");
                    }
                });
    }

    //支付
    private void go2Pay(BailOrderBean.DataBean data) {
        String order_sn = data.getOrder_sn();
        String price = data.getPrice();
        // Both the order number and the price must be non-empty. Otherwise the order counts as not
        // created and PayActivity is not opened.
        if (TextUtils.isEmpty(order_sn) || TextUtils.isEmpty(price)) {
            ToastUtils.showToast(getApplication(), "订单生成失败！");
            return;
        }
        Intent mIntent = new Intent(this, PayActivity.class);
        mIntent.putExtra("Pay_amount", price);
        mIntent.putExtra("Pay_sn", order_sn);
        // The "tag" extra carries TAG, which is what lets eventPay and onevent recognise results
        // that belong to this order.
        mIntent.putExtra("tag", TAG);
        mIntent.putExtra("orderType", WXPayUtil.G);//保证金订单
        startActivity(mIntent);
    }

    /**
     * 支付 ================================================================================
     */

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        // Only events whose tag equals TAG are handled. A message of "9000" counts as success.
        // "8000" only shows a toast and leaves both screens open. Any other value, for example
        // "6001", goes to onPayFail.
        String tag = event.getTag();
        String resultStatus = event.getMessage();

        if (StringUtils.isEquals(tag, TAG)) {
            if (TextUtils.equals(resultStatus, "9000")) {
                LogUtils.log888("cccccccccccccccccccccccccccccccccccc");
                onPaySuccess();
            } else {
                // 判断resultStatus 为“8000”则代表支付结果确认中
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(getApplication(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                } else {
                    onPayFail();
                }
            }
        }
    }

    //微信支付回调
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {
        // Events for other tags are ignored. Code 0 counts as success and -1 as failure. -2 only
        // shows a cancel toast and keeps the screen open, and any other code does nothing.
        if (!TAG.equals(event.getTag())) {
            return;
        }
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

    /**
     * On failure, PayActivity is removed through AppManager and this screen finishes too, so the
     * user leaves the payment flow completely.
     */
    private void onPayFail() {
        //支付失败
        AppManager.getInstance().removeActivity(PayActivity.class);
        finish();
    }

    /**
     * 支付成功后，提交保证金成功
     */
    private void onPaySuccess() {
        // On success, the same two screens close, but first a refresh message is pushed through
        // AuctionEventUtils.
        AppManager.getInstance().removeActivity(PayActivity.class);
        AuctionEventUtils.pushRefreshMsg("AUCTION_REFRESH_MSGx7894");
        finish();
    }

    //===========================地址选择================================

    private AddressBean.Addresses addresses;
    /**
     * ADDRESS_RECODE is the request code for both address screens. A result is accepted only when
     * it also carries SelectAddressActivity.ADDRESS_RUSULT_CODE.
     */
    public static final int ADDRESS_RECODE = 5526;

    /**
     * 跳转到新增地址或地址列表
     */
    private void chooseAddress() {
        // With no address loaded, NewAddressActivity opens with ADD_ADDRESS set to 1. Otherwise
        // the address list opens. Both screens report back under the same request code.
        if (addresses == null) {
            Intent intent = new Intent(getApplication(), NewAddressActivity.class);
            intent.putExtra(NewAddressActivity.ADD_ADDRESS, 1);
            this.startActivityForResult(intent, ADDRESS_RECODE);
        } else {
            Intent intent = new Intent(getApplicationContext(), SelectAddressActivity.class);
            this.startActivityForResult(intent, ADDRESS_RECODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only when both the request code and the result code match. Any other
        // result leaves the current address unchanged. The chosen address is read from the
        // "addresses" Serializable inside the "result" bundle.
        if (requestCode == ADDRESS_RECODE && resultCode == SelectAddressActivity.ADDRESS_RUSULT_CODE) {
            Bundle bundle = data.getBundleExtra("result");
            AddressBean.Addresses addressesBean = (AddressBean.Addresses) bundle.getSerializable("addresses");
            setAddress(addressesBean);
        }
    }

    /**
     * Swaps the no-address row for the address row and stores the bean in addresses for payforBail
     * and chooseAddress. It then fills in the name, phone and address text.
     */
    private void setAddress(AddressBean.Addresses addressesBean) {
        LogUtils.log888(addressesBean.toString());
        rlNoaddress.setVisibility(View.GONE);
        rlAddress.setVisibility(View.VISIBLE);
        addresses = addressesBean;
        String raddress = addressesBean.getRaddress();
        String rcity = addressesBean.getRcity();
        String rcounty = addressesBean.getRcounty();
        String rprovince = addressesBean.getRprovince();
        tvName.setText(addressesBean.getRname());
        tvPhone.setText(addressesBean.getRtel());
        // Only the province is followed by a space. For example "Zhejiang", "Hangzhou", "Xihu" and
        // "1 Road" become "Zhejiang HangzhouXihu1 Road".
        String strAddress = rprovince + " " + rcity + rcounty + raddress;
        tvAddress.setText(strAddress);
    }

}
