/*
 * Sends an auctioned item for appraisal. initView reads the name, auction id and picture bean from
 * the intent, shows up to four images and prefills the description. chooseType loads categories
 * into a picker that sets cat and catname. bt_kuai posts a signed order and opens PayActivity with
 * the returned payment number, and payment results come back as EventBus events filtered by TAG.
 * Success leads to SendDetailsActivity and failure to MyAuthenticateActivity, while bt_one sends
 * the category and description to SbExpertActivity instead.
 */
package cn.teltevik.taoguqu.sale.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.SinglePicker;
import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.activity.SbExpertActivity;
import cn.teltevik.taoguqu.jianding.bean.ZhuanJiaZhuanChangBean;
import cn.teltevik.taoguqu.mine.activity.MyAuthenticateActivity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.sale.AuctionEventUtils;
import cn.teltevik.taoguqu.sale.bean.AuctionThingBean;
import cn.teltevik.taoguqu.sale.bean.SaleDeliveBean;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

public class SaleDeliveryActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Also passed as the "tag" extra to PayActivity; both event handlers act only on events whose
     * tag equals this value, so results meant for other screens are ignored.
     */
    public static final String TAG = "SaleDeliveryActivity";
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private RelativeLayout mRlImg;
    private ImageView mIv1;
    private ImageView mIv2;
    private ImageView mIv3;
    private ImageView mIv4;
    private EditText mTvContant;
    private RelativeLayout mRlType;
    private TextView mType;
    private ImageView mJiao;
    private TextView mTv;
    private Button mBtKuai;
    private Button mBtOne;

    private String name;
    private ZhuanJiaZhuanChangBean mZhuanJiaZhuanChangBean;
    /**
     * Category id chosen in the picker. It stays null until a pick, and isNull blocks both submit
     * buttons while it is null.
     */
    private String auction_id;
    private String cat;
    private String catname;
    /**
     * Picture bean from the intent whose image list fills the thumbnails; hiId dereferences it
     * without a check, so the launching screen must supply it.
     */
    private AuctionThingBean.DataBean.AuctionInfoBean pic;
    private boolean aNull;
    private String edt;
    private String money;
    private String order_id;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_delivery);
        // Registered here and unregistered in onDestroy, so payment events reach this screen for
        // as long as it exists, even while PayActivity is in front.
        EventBus.getDefault().register(this);
        // Kept in AppManager until onDestroy removes it again.
        AppManager.getInstance().add(this);

        name = getIntent().getStringExtra("name");
        auction_id = getIntent().getStringExtra("auction_id");
        pic = (AuctionThingBean.DataBean.AuctionInfoBean) getIntent().getSerializableExtra("pic");
        hiId();
    }

    private void hiId() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mRlImg = (RelativeLayout) findViewById(R.id.rl_img);
        mIv1 = (ImageView) findViewById(R.id.iv1);
        mIv2 = (ImageView) findViewById(R.id.iv2);
        mIv3 = (ImageView) findViewById(R.id.iv3);
        mIv4 = (ImageView) findViewById(R.id.iv4);
        mTvContant = (EditText) findViewById(R.id.tv_contant);
        mRlType = (RelativeLayout) findViewById(R.id.rl_type);
        mType = (TextView) findViewById(R.id.type);
        mJiao = (ImageView) findViewById(R.id.jiao);
        mTv = (TextView) findViewById(R.id.tv);
        mBtKuai = (Button) findViewById(R.id.bt_kuai);
        mBtOne = (Button) findViewById(R.id.bt_one);

        mTv.setVisibility(View.GONE);

        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtOne.setOnClickListener(this);
        mBtKuai.setOnClickListener(this);
        mRlType.setOnClickListener(this);

        mToolbarTitle.setText("一键送鉴");
        mTvContant.setText(name);

        List<String> detail_img = pic.getImg();

        // The count is capped at 4 and the cases fall through on purpose. With 3 images, case 3
        // loads iv3, then iv2 and iv1. With 0 images no case matches and every view stays empty.
        switch (detail_img.size() > 4 ? 4 : detail_img.size()) {
            case 4:
                ImageLoad.loadPic(detail_img.get(3), mIv4);
            case 3:
                ImageLoad.loadPic(detail_img.get(2), mIv3);
            case 2:
                ImageLoad.loadPic(detail_img.get(1), mIv2);
            case 1:
                ImageLoad.loadPic(detail_img.get(0), mIv1);
                break;
        }
        edt = mTvContant.getText().toString();

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_type:
                chooseType();
                break;
            case R.id.bt_kuai:
                // Needs a category and a description, and ignores a tap that NoDoubleClickUtils
                // judges a double click, so one press posts one order.
                if (!isNull() && !NoDoubleClickUtils.isDoubleClick())
                setOrder();
                break;
            case R.id.bt_one:
                // This path skips payment here and hands the category, auction id and current
                // description to SbExpertActivity with status 1.
                if (!isNull()) {
                    Intent send = new Intent(this, SbExpertActivity.class);
                    send.putExtra("is_name", catname);
                    send.putExtra("cat", cat);
                    send.putExtra("status", 1);
                    send.putExtra("auction_id", auction_id);
                    send.putExtra("desc", mTvContant.getText().toString());
                    startActivity(send);
                }
                break;
        }
    }

    /**
     * 分类选择
     */
    private void chooseType() {
        // Categories are fetched again on each tap, and the picker is built from the fresh list.
        OkGo.get("http://www.antiques.example/mobile/appraisal?a=getexpertcats").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getString("status").equals("0")) {
                            mZhuanJiaZhuanChangBean = new Gson().fromJson(s, ZhuanJiaZhuanChangBean.class);
                            ArrayList<ZhuanJiaZhuanChangBean.DataBean> dataBean = mZhuanJiaZhuanChangBean.getData();
                            final SinglePicker<ZhuanJiaZhuanChangBean.DataBean> picker = new SinglePicker<>(SaleDeliveryActivity.this, dataBean);
                            // The picker opens on index 1. A pick updates the label and both cat
                            // and catname, which the submit paths later send.
                            picker.setSelectedIndex(1);
                            picker.setCycleDisable(false);

                            picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ZhuanJiaZhuanChangBean.DataBean>() {
                                @Override
                                public void onItemPicked(int index, ZhuanJiaZhuanChangBean.DataBean item) {
                                    mType.setText(item.getName());
                                    cat = item.getId();
                                    catname = item.getName();
                                }
                            });

                            picker.show();

                        } else {
                            ToastUtils.showToast(MyApplication.context, jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(MyApplication.context, "网络异常");
                    }
                });

    }

    /**
     * 送交订单
     */
    private void setOrder() {
        // The order body holds type 3, the category, the auction id and the current description.
        // The sign is computed over these four fields before "sign" itself is added, so it does
        // not cover itself.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", 3);
        jsonObject.put("catg_id", cat);
        jsonObject.put("auction_id", auction_id);
        jsonObject.put("desc", mTvContant.getText().toString());
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign", encryptCode);

        OkGo.post("http://www.antiques.example/mobile/appraisal?a=auction_to_apply")
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getString("status").equals("0")) {
                            // Before payment opens, other screens are told to refresh through
                            // AuctionEventUtils.
                            AuctionEventUtils.pushRefreshMsg("AUCTION_REFRESH_MSGx7894");
                            SaleDeliveBean saleDeliveBean = new Gson().fromJson(s, SaleDeliveBean.class);
                            String pay_sn = saleDeliveBean.getData().getPay_sn();
                            String pay_money = saleDeliveBean.getData().getPay_money();
                            Intent intent = new Intent(SaleDeliveryActivity.this, PayActivity.class);
                            intent.putExtra("Pay_sn", pay_sn);
                            // PayActivity receives the payment number, the amount, an order type
                            // from WXPayUtil and a tag equal to TAG, the value the event handlers
                            // below filter on.
                            intent.putExtra("orderType", WXPayUtil.B);
                            intent.putExtra("Pay_amount", pay_money);
                            intent.putExtra("tag", "SaleDeliveryActivity");
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(MyApplication.context, "网络异常");
                    }
                });
    }

    /**
     * 支付宝支付结果
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        // Only events tagged for this screen are handled. "9000" counts as success, "8000" only
        // shows a pending-confirmation toast, and any other code counts as failure.
        if (StringUtils.isEquals(tag, TAG)) {
            if (TextUtils.equals(resultStatus, "9000")) {
                //支付成功，此处可成功后的操作
                onPaySuccess();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                onPayFail();
            }
        }
    }

    /**
     * 微信支付结果
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {
        // A cancel (-2) only shows a toast and leaves the user here; codes other than 0, -1 and -2
        // are ignored.
        if (TAG.equals(event.getTag())) {
            // 0: 成功, -1: 失败, -2: 用户取消
            switch (event.getCode()) {
                case 0:
                    onPaySuccess();
                    break;

                case -2:
                    ToastUtils.showToast(MyApplication.context, "你取消了支付！");
                    break;
                case -1:
                    onPayFail();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 支付失败
     */
    private void onPayFail() {
        ToastUtils.showToast(getApplication(), "支付失败");
        // Both result handlers remove PayActivity through AppManager before opening the next
        // screen; on failure the next screen is MyAuthenticateActivity.
        AppManager.getInstance().removeActivity(PayActivity.class);
        Intent intent = new Intent(getApplication(), MyAuthenticateActivity.class);
        startActivity(intent);

    }

    /**
     * 支付成功
     */
    private void onPaySuccess() {
        ToastUtils.showToast(getApplication(), "支付成功");
        AppManager.getInstance().removeActivity(PayActivity.class);
        // On success, SendDetailsActivity is opened for the same auction id.
        Intent intent = new Intent(getApplication(), SendDetailsActivity.class);
        intent.putExtra("auction_id", auction_id);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true when input is incomplete and shows a toast for the first missing item. The
     * category is checked before the description, so with neither set only the category message
     * appears.
     */
    private boolean isNull() {
        boolean missing = true;
        if (cat == null) {
            ToastUtils.showToast(MyApplication.context, "请选择分类！");
        } else if (StringUtils.isEmpty(mTvContant.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), "描述内容不能为空");
        } else {
            missing = false;
        }
        return missing;
    }
}
