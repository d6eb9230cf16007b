/*
 * Builds the order-confirmation screen for buying one resale item and takes the user from item
 * preview to the payment screen. Item details are fetched by the intent's "thing_id" into `lists`,
 * and the default shipping address is fetched into `addresses`. The user can swap the address
 * through a request-code-999 round trip and must accept the buyer agreement shown in a popup.
 * `checkInfos` then lets `gopayOrder` post a signed order, whose returned id is kept in `order_id`
 * before `go2pay` opens the payment screen. Payment outcomes arrive later as EventBus events
 * filtered by `TAG`; success and failure both open the order detail when an id exists, then close
 * this screen.
 */
package cn.teltevik.taoguqu.circleexpert.Resaleorder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.bean.RelOrderBean;
import cn.teltevik.taoguqu.circle.bean.ResaleOrderBean;
import cn.teltevik.taoguqu.home.activity.NewAddressActivity;
import cn.teltevik.taoguqu.home.activity.SelectAddressActivity;
import cn.teltevik.taoguqu.home.bean.AddressBean;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.resell.activity.MyBuyDetailActivity;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * `lists`, `addresses` and `order_id` are filled by asynchronous callbacks, and `checkInfos` and
 * the payment handlers read them, so each may still be null or empty when a click arrives.
 */
public class ResaleorderActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ResaleorderActivity";
    private android.support.design.widget.AppBarLayout mAppbarLayout;
    private android.support.v7.widget.Toolbar mToolbar;
    private TextView mToolbarTitle;
    private RelativeLayout mResaleAddress;
    private ImageView mPosit;
    private TextView mBuyerName;
    private TextView mBuyerPhone;
    private TextView mBuyerAddress;
    private ImageView mResaleImg;
    private TextView mResaleName;
    private TextView mResalePrice;
    private TextView mBz;
    private EditText mEdtResaleBz;
    private TextView mYunPrice;
    private TextView mResaleActualPrice;
    private CheckBox mResaleCk;
    private TextView mResaleBuyerRead;
    private TextView mTvPrice;
    private TextView mResaleAllPrice;
    private Button mResaleGoPay;
    private TextView mNoAddress;
    /**
     * Item id read from the launching intent; it is sent both in the preview request and in the
     * submitted order.
     */
    private String thingid;
    /**
     * These bundle strings are filled only by a returned address selection; of them, only the
     * street part is used outside `onActivityResult`, for display.
     */
    private String tv_tel_;
    private String shouhuoren_;
    private String tv_shouhuodizhi_;
    private String tv_province_;
    private String tv_city_;
    private String tv_county_;
    private List<AddressBean.Addresses> data;
    /**
     * Address used for the order's province, city, area and street; it stays null until a default
     * address is found or a selection returns, and while null the submit is refused and tapping
     * the address row opens the new-address screen.
     */
    private AddressBean.Addresses addresses;
    /**
     * Preview response; `checkInfos` refuses to submit while it is still null, e.g. when `getData`
     * failed.
     */
    private ResaleOrderBean lists;
    /**
     * Id of the order created by the last submit; the payment handlers open the order detail only
     * when it is non-empty.
     */
    private String order_id;
    private PopupWindow buyerPop;

    @Override
    protected void initEvent() {
        getData();
    }

    @Override
    protected void initView() {
        WindowsUtils.setStatusBar(this);
        // Lets the layout draw under the status bar and asks for dark status bar icons on a light
        // background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //状态栏文字变深
        setContentView(R.layout.activity_resaleorder);
        thingid = getIntent().getStringExtra("thing_id");
        hiId();
        String url = "https://www.shop.example/mobile/order?a=address";
        getAddress(url);
        // Paired with the unregister in `onDestroy`; registration makes `eventPay` and `onevent`
        // receive payment results.
        EventBus.getDefault().register(this);
    }

    private void hiId() {

        mAppbarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarTitle.setText("确认订单");
        mResaleAddress = (RelativeLayout) findViewById(R.id.resale_address);
        mPosit = (ImageView) findViewById(R.id.posit);
        mBuyerName = (TextView) findViewById(R.id.buyer_name);
        mBuyerPhone = (TextView) findViewById(R.id.buyer_phone);
        mBuyerAddress = (TextView) findViewById(R.id.buyer_address);
        mResaleImg = (ImageView) findViewById(R.id.resale_img);
        mResaleName = (TextView) findViewById(R.id.resale_name);
        mResalePrice = (TextView) findViewById(R.id.resale_price);
        mBz = (TextView) findViewById(R.id.bz);
        mEdtResaleBz = (EditText) findViewById(R.id.edt_resale_bz);
        mYunPrice = (TextView) findViewById(R.id.yun_price);
        mResaleActualPrice = (TextView) findViewById(R.id.resale_actual_price);
        mResaleCk = (CheckBox) findViewById(R.id.resale_ck);
        mResaleBuyerRead = (TextView) findViewById(R.id.resale_buyer_read);
        mResaleBuyerRead.setOnClickListener(this);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mResaleAllPrice = (TextView) findViewById(R.id.resale_all_price);
        mResaleGoPay = (Button) findViewById(R.id.resale_go_pay);
        mNoAddress = (TextView) findViewById(R.id.no_address);
        mResaleGoPay.setOnClickListener(this);
        mResaleAddress.setOnClickListener(this);
    }

    /**
     * Posts `{"thing_id": ...}` as JSON. A status of "0" is parsed a second time with Gson into
     * `lists` and shown by `orderMes`. Any other status shows the server's "error" text, and a
     * transport failure shows a generic network toast.
     */
    public void getData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", thingid);
        String url = "https://www.shop.example/mobile/appraisalResell?a=buynow";
        OkGo.post(url).tag(this).upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    Gson gson = new Gson();
                    lists = gson.fromJson(s, ResaleOrderBean.class);
                    orderMes();
                } else {
                    ToastUtils.showToast(MyApplication.context, jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(MyApplication.context, "网络状态不好呦~");
            }
        });
    }

    /**
     * Precondition: `lists` is set. `max_price` goes to the item price line, while `price` fills
     * both the actual price and the total. A price of 120, for example, shows "￥120" in both
     * places, and that same value is later submitted as "money".
     */
    private void orderMes() {
        ResaleOrderBean.DataBean dataBean = lists.getData();
        ImageLoad.loadPic(dataBean.getImg(), mResaleImg);
        mResaleName.setText("" + dataBean.getDesc());
        mResalePrice.setText("￥" + dataBean.getMax_price());
        mResaleActualPrice.setText("￥" + dataBean.getPrice());
        mResaleAllPrice.setText("￥" + dataBean.getPrice());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resale_address:
                // An existing address plus a non-empty displayed address means one can be chosen
                // from a list; otherwise the user is sent to create one. Both paths use request
                // code 999, which is the only code `onActivityResult` handles.
                if (addresses != null && !TextUtils.isEmpty(mBuyerAddress.getText().toString().trim())) {
                    Intent intent = new Intent(this, SelectAddressActivity.class);
                    startActivityForResult(intent, 999);
                } else {
                    Intent intent = new Intent(getApplication(), NewAddressActivity.class);
                    intent.putExtra(NewAddressActivity.ADD_ADDRESS, 1);
                    startActivityForResult(intent, 999);
                }
                break;
            case R.id.resale_buyer_read:
                // Fetches the agreement text on every tap and shows it in `buyerRead` only when
                // status is "0".
                String url = "http://www.shop.example/mobile/OneKeyResell?a=query_buyer_agreement";
                OkGo.get(url).tag(this).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            Gson gson = new Gson();
                            RelBuyReadBean buydata = gson.fromJson(s, RelBuyReadBean.class);
                            RelBuyReadBean.DataBean buy = buydata.getData();
                            buyerRead(buy);
                        } else {
                            ToastUtils.showToast(MyApplication.context, jsonObject.getString("error"));
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(MyApplication.context, "网络状态不好呦~");
                    }
                });

                break;
            case R.id.resale_go_pay:
                // Records an analytics event on every pay tap, before validation and before the
                // double-click guard.
                MobclickAgent.onEvent(getApplication(),"authenticateDetail_buy_checkOrder");
                checkInfos();

                break;

        }

    }

    /**
     * Shows the agreement in a centered, focusable popup and dims the window while it is open.
     * With the refuse button hidden, agree is the only button, and it is also the only thing in
     * the screen that checks `mResaleCk`.
     */
    private void buyerRead(RelBuyReadBean.DataBean buy) {
        //设置contentView
        View contentView = ((LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.buyer_dialog, null);
        buyerPop = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Gives the popup a transparent background drawable so only the inflated layout is
        // visible.
        buyerPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //背景灰色
        backgroundAlpha(0.5f);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tv_contant = (TextView) contentView.findViewById(R.id.tv);
        Button bt_refuse = (Button) contentView.findViewById(R.id.refuse);
        Button bt_agree = (Button) contentView.findViewById(R.id.agree);
        bt_refuse.setVisibility(View.GONE);
        tv_contant.setText(""+buy.getContent());
        bt_refuse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                buyerPop.dismiss();
            }
        });

        bt_agree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checking the box is what satisfies the first condition in `checkInfos`.
                mResaleCk.setChecked(true);
                buyerPop.dismiss();
            }
        });

        tv_title.setText("买家必读");

        //设置pop消失监听
        buyerPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        //显示PopupWindow
        buyerPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    //背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5f dims everything behind the popup
        // and 1.0f restores it.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        getWindow().setAttributes(layoutParams);
    }


    /**
     * 验证必填信息
     */
    private void checkInfos() {
        // Taps judged as double clicks are dropped silently. The remaining checks run in order, so
        // a user with no agreement and no address sees only the agreement toast.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            if (!mResaleCk.isChecked()) {
                ToastUtils.showToast(getApplication(), "未同意买家必读！");
            } else if (lists == null) {
                ToastUtils.showToast(getApplication(), "网络错误！");
            } else if (addresses == null || TextUtils.isEmpty(mBuyerAddress.getText().toString().trim())) {
                ToastUtils.showToast(getApplication(), "请选择收货地址！");
            } else {
                gopayOrder();
            }
        }
    }

    /**
     * Preconditions, guaranteed by `checkInfos`, are that `lists` and `addresses` are non-null.
     * Name and phone come from the displayed text, while province, city, area and street come from
     * `addresses`.
     */
    private void gopayOrder() {
        // Cleared first so a failed submit cannot leave an earlier order's id for the payment
        // handlers to open.
        order_id = "";
        ResaleOrderBean.DataBean dataBean = lists.getData();
        String desc = mEdtResaleBz.getText().toString().trim();

        String url = "https://www.shop.example/mobile/appraisalOrder?a=suborder";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", thingid);
        jsonObject.put("name", mBuyerName.getText().toString().trim());
        jsonObject.put("tel", mBuyerPhone.getText().toString().trim());
        jsonObject.put("province", addresses.getRprovince());
        jsonObject.put("city", addresses.getRcity());
        jsonObject.put("area", addresses.getRcounty());
        jsonObject.put("address", addresses.getRaddress());
        jsonObject.put("remark", desc);
        jsonObject.put("money", dataBean.getPrice());

        //生成签名
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());

        jsonObject.put("sign", encryptCode);
        OkGo.post(url).tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    Gson gson = new Gson();
                    RelOrderBean mRloder = gson.fromJson(s, RelOrderBean.class);
                    RelOrderBean.DataBean mOder = mRloder.getData();
                    // Kept before navigating, because the payment result arrives later through an
                    // event and needs this id to open the detail screen.
                    order_id = mOder.getOrder_id();
                    go2pay(mOder);
                } else {
                    ToastUtils.showToast(MyApplication.context, jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(MyApplication.context, "网络状态不好呦~");
            }
        });
    }

    /**
     * Amount and order number are passed as strings; a null value becomes "null" through the
     * concatenation. The "tag" extra is `TAG`, the value both event handlers require on incoming
     * events.
     */
    private void go2pay(RelOrderBean.DataBean m) {
        Intent mIntent = new Intent();
        mIntent.setClass(this, SelectPayActivity.class);
        mIntent.putExtra("Pay_amount", "" + m.getMoney());
        mIntent.putExtra("Pay_sn", "" + m.getOrder_sn());
        mIntent.putExtra("orderType", WXPayUtil.E);
        mIntent.putExtra("tag", TAG);
        startActivity(mIntent);
    }

    /**
     * Runs on the main thread and ignores events whose tag differs from `TAG`. Message "9000"
     * leads to success and "8000" only shows a pending toast while the screen stays open. Any
     * other message, including null, leads to failure.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {

        String tag = event.getTag();
        String resultStatus = event.getMessage();
        if(StringUtils.isEquals(tag,TAG)){
            if (TextUtils.equals(resultStatus, "9000")) {
                onPaySuccess();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                onPayFail();
            }
        }
    }
    /**
     * 微信支付来的结果处理
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event){

        if(TAG.equals(event.getTag())){
            switch (event.getCode()){

                case -2:
                    ToastUtils.showToast(MyApplication.context,"你取消了支付！");
                    break;
                case -1:
                    //支付失败
                    onPayFail();

                    break;
                case 0:
                    //支付成功
                    onPaySuccess();
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Removes the payment screen through `AppManager`, opens the order detail when an id was
     * stored, then closes this screen. A failed payment therefore still lands on the created
     * order.
     */
    private void onPayFail() {
        ToastUtils.showToast(getApplication(), "支付失败");
        AppManager.getInstance().removeActivity(SelectPayActivity.class);
        if (!TextUtils.isEmpty(order_id)) {
            Intent intent = new Intent(getApplicationContext(), MyBuyDetailActivity.class);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
        }
        finish();
    }

    private void onPaySuccess() {
        ToastUtils.showToast(getApplication(), "支付成功");
        AppManager.getInstance().removeActivity(SelectPayActivity.class);
        // Posts the plain string "AAA" to every EventBus subscriber of String events; it is the
        // only step that differs from `onPayFail` apart from the toast text.
        EventBus.getDefault().post("AAA");
        if (!TextUtils.isEmpty(order_id)) {
            Intent intent = new Intent(getApplicationContext(), MyBuyDetailActivity.class);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Only status "0" is acted on. An empty "data" string shows the no-address label, and any
     * other value goes to `ProgressData` for a full parse.
     */
    private void getAddress(String url) {
        OkGo.get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    String data = jsonObject.getString("data");
                    if ("".equals(data) || data == null) {
                        mNoAddress.setVisibility(View.VISIBLE);
                    } else {
                        ProgressData(s);
                    }
                }
            }
        });
    }

    /**
     * Every entry whose `def` is "1" overwrites the display, so the last flagged entry wins; a
     * list of [def "0", def "1"] selects the second. If none is flagged, the label is hidden but
     * the fields stay empty and `addresses` stays null, so paying is refused until one is chosen.
     */
    private void ProgressData(String json) {
        AddressBean bean = parsedJson2(json);
        data = bean.getData();
        if (data != null && data.size() > 0) {
            mNoAddress.setVisibility(View.GONE);
            for (int i = 0; i < data.size(); i++) {
                if ("1".equals(data.get(i).getDef())) {
                    addresses = data.get(i);
                    mBuyerName.setText(data.get(i).getRname());
                    mBuyerPhone.setText(data.get(i).getRtel());
                    mBuyerAddress.setText(data.get(i).getRprovince() + data.get(i).getRcity() + data.get(i).getRcounty() + data.get(i).getRaddress());
                }
            }
        } else {
            mNoAddress.setVisibility(View.VISIBLE);
        }
    }

    private AddressBean parsedJson2(String json) {
        Gson gSon = new Gson();
        return gSon.fromJson(json, AddressBean.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code combined with the selection screen's result code is accepted;
        // other results, such as a cancel, leave the current address unchanged.
        if (requestCode == 999 && resultCode == SelectAddressActivity.ADDRESS_RUSULT_CODE) {
            // Any exception, for example a missing result bundle or a missing "addresses" entry,
            // falls back to showing the no-address label. Fields assigned before the failure keep
            // their new values.
            try {
                mNoAddress.setVisibility(View.GONE);
                Bundle bundle = data.getBundleExtra("result");
                shouhuoren_ = bundle.getString("tv_name");
                tv_tel_ = bundle.getString("tv_tel");
                tv_shouhuodizhi_ = bundle.getString("tv_shouhuodizhi");
                tv_province_ = bundle.getString("tv_province");
                tv_city_ = bundle.getString("tv_city");
                tv_county_ = bundle.getString("tv_county");
                addresses = (AddressBean.Addresses) bundle.getSerializable("addresses");
                mBuyerName.setText(shouhuoren_);
                mBuyerPhone.setText(tv_tel_);
                // The displayed line joins region parts from `addresses` with the bundle's street
                // string. The submitted order uses `addresses.getRaddress()` for the street
                // instead.
                mBuyerAddress.setText(addresses.getRprovince() + addresses.getRcity() + addresses.getRcounty() + tv_shouhuodizhi_);
            } catch (Exception e) {
                mNoAddress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops payment events from reaching an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
