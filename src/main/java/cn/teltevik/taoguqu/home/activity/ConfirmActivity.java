/*
 * Shows an order confirmation screen. Goods, store groups and prices arrive in the launching
 * Intent, the default delivery address is fetched from the server, and tapping pay submits a
 * signed order before opening the payment screen. onCreate builds the list with an address header
 * and a price and remarks footer. getAddress and onActivityResult fill the shared addresses field,
 * which postDingdan and onPaySuccess read. The server's order number is kept in order and
 * forwarded by go2pay and onPayFail. Payment outcomes come back as EventBus events, so the
 * activity registers in onCreate and unregisters in onDestroy.
 */
package cn.teltevik.taoguqu.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.auction.bean.GoodsInfo;
import cn.teltevik.taoguqu.auction.bean.StoreInfo;
import cn.teltevik.taoguqu.home.adapter.ConfirmAdapter;
import cn.teltevik.taoguqu.home.bean.AddressBean;
import cn.teltevik.taoguqu.home.bean.DanpinBean;
import cn.teltevik.taoguqu.mine.bean.OrderDetail;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ConfirmActivity extends Activity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.expand_lv)
    ExpandableListView expandLv;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    private ConfirmAdapter adapter;
    /**
     * Order total, set once in onCreate. It is shown in both price views and sent as total_fee and
     * Pay_amount.
     */
    private Double sum;
    private String name;
    private TextView tv_name;
    private EditText edt_bz;
    private TextView tv_tishi;
    private TextView tv_tel;
    private TextView tv_shouhuodizhi;
    /**
     * Receiver phone, address and name copied from the address picker result. They are only used
     * to fill the header views.
     */
    private String tv_tel_;
    private String tv_shouhuodizhi_;
    private String shouhuoren_;
    private PopupWindow popupWindow;
    /**
     * Address list from the last getAddress response. Its default entry is copied into addresses.
     */
    private List<AddressBean.Addresses> data;
    /**
     * Chosen delivery address. Null means none, which blocks ordering in eventClick and
     * postDingdan. It is set by ProgressData and onActivityResult and cleared by the dialog's
     * cancel button.
     */
    private AddressBean.Addresses addresses;
    private MaterialDialog materialDialog;
    private RelativeLayout rl_address;

    private static final String TAG = "ConfirmActivity";
    /**
     * Order number returned by a successful submit. go2pay and onPayFail forward it as Pay_sn.
     */
    private String order;
    private String pic;
    private String price;
    private OrderDetail orderDetail;
    private List<GoodsInfo> goodsInfos;
    private List<DanpinBean.Good> goods;
    /**
     * JSON of the whole goods list from the Intent, sent as the goods field of the order.
     */
    private String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);
        ButterKnife.bind(this);
        //交给AppManager统一管理
        AppManager.getInstance().add(this);
        // Pairs with unregister in onDestroy. Without it the payment subscribers below never
        // receive events.
        EventBus.getDefault().register(this);

        String url = "https://www.shop.example/mobile/order?a=address";
        // Started early so the request overlaps with building the list. The callback fills header
        // views that are created further down.
        getAddress(url);

        Intent intent = getIntent();
        goods = (List<DanpinBean.Good>) intent.getSerializableExtra("goods");
        // goods must be present, or size() throws. Each pass serialises the whole list, so param
        // ends as the JSON array of all goods. An empty list leaves param null.
        for (int i = 0; i < goods.size(); i++) {
            param = new Gson().toJson(goods);
        }

        // Must hold at least one item. The first item's count is used below, and its name is used
        // in go2pay and onPayFail.
        goodsInfos = (List<GoodsInfo>) intent.getSerializableExtra("goodsInfos");
        List<StoreInfo> groups = (List<StoreInfo>) intent.getSerializableExtra("groups");


        price = intent.getStringExtra("price");

        pic = intent.getStringExtra("pic");
        name = intent.getStringExtra("tv_name");

        String totalPrice = intent.getStringExtra("totalPrice");

        Log.e("price", "price" + price);

        Log.e("pic", "pic" + pic);
        String cnt = goodsInfos.get(0).getCnt();


        // Example: with no totalPrice, price "12.50" and cnt "3" give 12.50 × 3 = 37.5. BigDecimal
        // does the multiplication before converting to double. A non-numeric price or count throws
        // here.
        if (TextUtils.isEmpty(totalPrice)) {
            //没有传入总价时，用单价乘数量
            sum = new BigDecimal(price).multiply(BigDecimal.valueOf(Integer.parseInt(cnt))).doubleValue();
        } else {
            //已传入总价，直接使用
            sum = Double.parseDouble(totalPrice);
        }

        // Uses Double's string form, so 37.50 displays as "37.5".
        tvPrice.setText(sum +"");
        // The header holds the address block and the add-address hint. The footer holds the total
        // and the remarks box.
        View headerView = View.inflate(MyApplication.context, R.layout.address, null);

        View footerView = View.inflate(MyApplication.context, R.layout.goodsprice, null);


        RelativeLayout rl_shouhuo = (RelativeLayout) headerView.findViewById(R.id.rl_shouhuo);
        rl_address = (RelativeLayout) headerView.findViewById(R.id.rl_address);
        tv_tishi = (TextView) headerView.findViewById(R.id.tv_tishi);
        TextView tv_totalprice = (TextView) footerView.findViewById(R.id.tv_totalprice);
        tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        tv_tel = (TextView) headerView.findViewById(R.id.tv_tel);
        tv_shouhuodizhi = (TextView) headerView.findViewById(R.id.tv_shouhuodizhi);
        edt_bz = (EditText) footerView.findViewById(R.id.edt_bz);


        // The optional tv_name extra pre-fills the receiver name until an address is loaded.
        if (!TextUtils.isEmpty(name)) {
            tv_name.setText(name);
        }
        tv_totalprice.setText(sum + "");

        // Header and footer are attached before setAdapter, which ListView-based widgets require
        // on older platform versions.
        expandLv.addFooterView(footerView);
        expandLv.addHeaderView(headerView);
        //需要跳转到地址列表界面
        rl_shouhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmActivity.this, SelectAddressActivity.class);
                // Request code 999 is shared by all three address launches. onActivityResult also
                // checks SelectAddressActivity's result code.
                startActivityForResult(intent,999);
            }
        });
        //需要去添加地址页面添加地址
        tv_tishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmActivity.this,NewAddressActivity.class);
                intent.putExtra(NewAddressActivity.ADD_ADDRESS,1);
                startActivityForResult(intent,999);
            }
        });

        adapter = new ConfirmAdapter(groups, goodsInfos, this, pic);
        expandLv.setAdapter(adapter);
        //默认展开所有组
        for (int k = 0; k < adapter.getGroupCount(); k++) {
            // Every group starts expanded. The listener below returns true to consume group
            // clicks, so groups cannot be collapsed.
            expandLv.expandGroup(k);
        }
        expandLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        initEvent();

        // Built once here and shown by getAddress when the server has no address. Confirm opens
        // the new-address screen with request code 999. Cancel clears addresses, so paying stays
        // blocked.
        materialDialog = new MaterialDialog.Builder(this)
                .title("友情提示")
                .content("你还没有收货地址，请设置默认收货地址！")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        Intent intent_add = new Intent(ConfirmActivity.this,NewAddressActivity.class);
                        intent_add.putExtra(NewAddressActivity.ADD_ADDRESS,1);
                        startActivityForResult(intent_add,999);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        addresses = null;
                    }
                }).build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry SelectAddressActivity's result code update the header. Other
        // results leave it unchanged.
        if(requestCode == 999 && resultCode == SelectAddressActivity.ADDRESS_RUSULT_CODE) {
            // 显示在Activity的TextView中
            try {
                rl_address.setVisibility(View.VISIBLE);
                tv_tishi.setVisibility(View.GONE);
                // Any failure while reading the result, such as null data or a missing bundle,
                // lands in the catch and switches back to the add-address hint. addresses may then
                // keep its previous value.
                Bundle bundle = data.getBundleExtra("result");
                shouhuoren_ = bundle.getString("tv_name");
                tv_tel_ = bundle.getString("tv_tel");
                tv_shouhuodizhi_ = bundle.getString("tv_shouhuodizhi");
                // A missing addresses entry leaves this null, so the pay button keeps showing the
                // add-address toast.
                addresses = (AddressBean.Addresses) bundle.getSerializable("addresses");

                tv_name.setText(shouhuoren_);
                tv_tel.setText(tv_tel_);
                tv_shouhuodizhi.setText(tv_shouhuodizhi_);

            }catch (Exception e) {
                rl_address.setVisibility(View.GONE);
                tv_tishi.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initEvent() {
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    private void postDingdan(String url) {
        //先判断收货地址是否存在，addresses不为空时再去请求网络
        if(addresses == null) {
            ToastUtils.showToast(getApplication(),"没有可用收货地址，请添加！");
        }else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tid", "2");
            jsonObject.put("goods", param);
            jsonObject.put("total_fee", sum + "");//商品总价
            // Receiver name, street address and phone are read from the header views, so they
            // match what the user sees. Province, city and county come from addresses.
            jsonObject.put("rname", tv_name.getText().toString().trim());
            jsonObject.put("raddress", tv_shouhuodizhi.getText().toString().trim());
            jsonObject.put("rprovince", addresses.getRprovince());//收货人所在省市区
            jsonObject.put("rcity", addresses.getRcity());
            jsonObject.put("rcounty",addresses.getRcounty());
            jsonObject.put("rtel", tv_tel.getText().toString().trim());
            jsonObject.put("payment_type", "online");//支付方式：在线支付
            jsonObject.put("voucher_id", "0");//使用代金券的ID
            jsonObject.put("remarks", edt_bz.getText().toString().trim());//买家留言

            // The signature covers the map before sign is added, so sign is excluded from its own
            // input. Any field put after this line would go unsigned.
            String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());

            jsonObject.put("sign", encryptCode);//加密之后的签名


            (OkGo.post(url).tag(this)).upJson(jsonObject.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // Status "0" means the order was created and data holds its number, which
                    // go2pay forwards. Any other status shows the server's error text and stays
                    // here.
                    JSONObject jsonObject = JSON.parseObject(s);
                    String status = jsonObject.getString("status");
                    if ("0".equals(status)) {
                        order = jsonObject.getString("data");
                        go2pay();
                    } else {
                        ToastUtils.showToast(MyApplication.context,jsonObject.getString("error"));
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Network failure only shows a toast. Nothing is retried, and order keeps its
                    // previous value.
                    super.onError(call, response, e);
                    Log.e("tag","联网失败");
                    ToastUtils.showToast(MyApplication.context,"网络连接失败，请稍后重试！");
                }
            });
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_pay})
    public void eventClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pay:

                // Without an address the request is never sent, and the user stays on this screen.
                if (addresses!=null) {
                    String dingdan_url = "https://www.shop.example/mobile/order?a=enter";

                    postDingdan(dingdan_url);
                }else {
                    Toast.makeText(this,"请添加收货地址",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    private void getPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            //没有popupWindow时直接跳转到支付界面
            go2pay();
        }
    }

    /**
     * Sends the total, order number, order type and this screen's TAG to PayActivity. TAG is how
     * eventPay later recognises results meant for this screen. Goods_name comes from the first
     * goods item only.
     */
    private void go2pay() {
        Intent mIntent = new Intent();
        mIntent.setClass(ConfirmActivity.this, PayActivity.class);
        mIntent.putExtra("Pay_amount", sum + "");
        mIntent.putExtra("Pay_sn", order + "");
        mIntent.putExtra("tag", TAG);
        mIntent.putExtra("orderType", WXPayUtil.D);
        mIntent.putExtra("Goods_name", goodsInfos.get(0).getGname() + "");
        startActivity(mIntent);
    }

    /**
     * A status other than "0" and network errors are ignored, leaving the header as it was.
     * Requests are tagged with this activity so onDestroy can cancel them.
     */
    private void getAddress(String url) {
        (OkGo.get(url).tag(this)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    String data = jsonObject.getString("data");
                    // "".equals runs first, so a null data is still handled. Both empty and null
                    // count as no address, which hides the address block and shows the dialog.
                    if (!"".equals(data) && data != null) {
                        ProgressData(s);
                    } else {
                        rl_address.setVisibility(View.GONE);
                        tv_tishi.setVisibility(View.VISIBLE);
                        materialDialog.show();
                    }

                }
            }
        });
    }

    /**
     * Parses the whole response again as AddressBean. An empty list shows the hint and returns.
     * Otherwise each entry with def "1" is copied into addresses and the header, so with several
     * defaults the last one wins. With no default, the block is shown but addresses stays as
     * before.
     */
    private void ProgressData(String json) {
        AddressBean addressBean = parsedJson(json);
        data = addressBean.getData();
        if (data!=null&&data.size()>0) {
            tv_tishi.setVisibility(View.GONE);
            rl_address.setVisibility(View.VISIBLE);
        } else {
            rl_address.setVisibility(View.GONE);
            tv_tishi.setVisibility(View.VISIBLE);
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if ("1".equals(data.get(i).getDef())) {
                addresses = data.get(i);
                tv_name.setText(data.get(i).getRname());
                tv_tel.setText(data.get(i).getRtel());
                tv_shouhuodizhi.setText(data.get(i).getRaddress());
            }
        }
    }

    private AddressBean parsedJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, AddressBean.class);
    }


    /**
     * 支付结果回调
     *
     * @param event CommonTagEvent
     */

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        if (StringUtils.isEquals(tag, TAG)) {
            if (TextUtils.equals(resultStatus, "9000")) {
                onPaySuccess();
            } else {
                // “8000”表示支付结果确认中
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    // 其他值按支付失败处理
                    onPayFail();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {
        switch (event.getCode()) {
            case -2:
                ToastUtils.showToast(MyApplication.context,"你取消了支付！");
                break;
            case -1:
                onPayFail();
                break;
            case 0:
                onPaySuccess();
                break;
        }
    }

    /**
     * 支付失败
     */
    private void onPayFail() {
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, FailPayActivity.class);
        intent.putExtra("Pay_sn", order + "");
        intent.putExtra("Pay_amount", sum + "");
        intent.putExtra("tag",TAG);
        intent.putExtra("orderType", WXPayUtil.D);
        intent.putExtra("Goods_name", goodsInfos.get(0).getGname() + "");
        startActivity(intent);
    }

    /**
     * 支付成功
     */
    private void onPaySuccess() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, SuccessPayActivity.class);
        intent.putExtra("addresses", addresses);
        startActivity(intent);
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(String s) {
        if (SelectAddressActivity.REFRESH_SELECTLIST.equals(s)){
            getAddress("https://www.shop.example/mobile/order?a=address");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters and cancels this activity's tagged requests before super.onDestroy. No
        // subscriber or network callback can then run against the destroyed views.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
