/*
 * Shows a collection item and lets the user send it for appraisal: on start it fetches the item
 * named by the thing_id extra and fills the description field and up to four thumbnails. Tapping
 * the type row fetches expert categories and opens a picker that stores the chosen id and name in
 * cat and name, and both action buttons refuse to act until cat is set. One button hands the item,
 * category and edited description to SbExpertActivity; the other posts a signed appraisal order
 * and opens PayActivity. Payment results come back as EventBus events tagged with TAG, so the
 * activity registers in initView and unregisters in onDestroy.
 */
package cn.teltevik.taoguqu.circle.activity;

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
import cn.teltevik.taoguqu.circle.bean.CollectionDetail;
import cn.teltevik.taoguqu.circle.bean.DeliveryBean;
import cn.teltevik.taoguqu.jianding.bean.ZhuanJiaZhuanChangBean;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.newhome.activity.PayFailActivity;
import cn.teltevik.taoguqu.newhome.activity.PaySuccessActivity;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DeliveryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Serves twice: it goes to PayActivity as the tag extra, and both event handlers act only on
     * events whose tag equals it, so results meant for other screens are ignored.
     */
    public static final String TAG = "DeliveryActivity";
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private RelativeLayout mRlImg;
    private ImageView mIv1;
    private ImageView mIv2;
    private ImageView mIv3;
    private ImageView mIv4;
    /**
     * Editable, so whatever text the user leaves here, not the fetched description, is sent as
     * desc by both buttons.
     */
    private EditText mTvContant;
    private RelativeLayout mRlType;
    private TextView mType;
    private ImageView mJiao;
    private TextView mTv;
    private Button mBtOne;
    private Button mBtKuai;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_delivery);
        hiId();
        // Needed for the two @Subscribe handlers to receive payment results; paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvent() {

    }
    /**
     * First entry of the last successful detail fetch; written in the CircleAll callback.
     */
    private CollectionDetail.DataEntity entity;

    /**
     * Requests the item detail and fills the screen; nothing is sent when thing_id is null or
     * empty, leaving the views at their layout defaults.
     */
    private void CircleAll(String thing_id) {
        String uel = "http://www.antiques.example/mobile/appraisal?a=getappraisal";
        // The single id is wrapped in a one-element list and passed as the thing_id URL parameter.
        List<String> thing_ids = new ArrayList<>();
        thing_ids.add(thing_id);
        if (!StringUtils.isEmpty(thing_id)) {
            OkGo.get(uel)
                    .tag(this)
                    .addUrlParams("thing_id", thing_ids)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            // Status "0" means success, "1006" shows a removed-item toast, and any
                            // other status shows the server's error field.
                            if("0".equals(status)){

                                Gson gson = new Gson();
                                // The whole body is parsed a second time with Gson into the typed
                                // bean; only the first data entry is shown.
                                CollectionDetail circles = gson.fromJson(s, CollectionDetail.class);
                                List<CollectionDetail.DataEntity> circleBeen = circles.getData();
                                entity = circleBeen.get(0);
                                setData(entity);
                            }else if ("1006".equals(status)){
                                ToastUtils.showToast(getApplication(), "该藏品已下架！");
                            }else{
                                ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Transport failures only reach here; server-side errors arrive in
                            // onSuccess with a non-zero status.
                            ToastUtils.showToast(MyApplication.context,"网络状态不好哟~");
                        }

                    });
        }
    }

    /**
     * Loads the first thumbnail unconditionally, then each further one only if the list is long
     * enough: with three images, iv1 to iv3 are filled and iv4 keeps its layout default.
     */
    private void setData(CollectionDetail.DataEntity dataEntity) {
        // Concatenating with an empty string turns the description into text, so a null
        // description shows as the word null.
        mTvContant.setText("" + dataEntity.getDesc());
        ImageLoad.loadPic(dataEntity.getThumb_img().get(0),mIv1);
        if(dataEntity.getThumb_img().size()>=2){
            ImageLoad.loadPic(dataEntity.getThumb_img().get(1),mIv2);
            if(dataEntity.getThumb_img().size()>=3){
                ImageLoad.loadPic(dataEntity.getThumb_img().get(2),mIv3);
                if(dataEntity.getThumb_img().size()>=4){
                    ImageLoad.loadPic(dataEntity.getThumb_img().get(3),mIv4);
                }
            }
        }
    }

    /**
     * Must run after setContentView, as it is in initView, so every findViewById finds its view;
     * it ends by starting the detail fetch.
     */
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
        mBtOne = (Button) findViewById(R.id.bt_one);
        mBtKuai = (Button) findViewById(R.id.bt_kuai);
        mBtOne.setOnClickListener(this);
        mBtKuai.setOnClickListener(this);
        mRlType.setOnClickListener(this);
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarTitle.setText("一键送鉴");
        // Kept in a field because both buttons later send it as thing_id.
        id = getIntent().getStringExtra("thing_id");
        CircleAll(id);
    }

    @Override
    public void onClick(View v) {
        // The toolbar back arrow is handled separately by its own listener, which just finishes
        // the activity.
        switch (v.getId()) {
            case R.id.rl_type:
                chooseType();
                break;
            case R.id.bt_kuai:
                // cat is set only by the picker in chooseType, so both buttons require a category
                // to have been picked first.
                if(cat==null){
                    ToastUtils.showToast(MyApplication.context,"请选择分类！");
                }else{
                    SbOrder();
                }

                break;
            case R.id.bt_one:
                if(cat==null){
                    ToastUtils.showToast(MyApplication.context,"请选择分类！");
                }else{
                    Intent intent = new Intent(DeliveryActivity.this, SbExpertActivity.class);
                    intent.putExtra("is_name",name);
                    intent.putExtra("cat", cat);
                    intent.putExtra("thing_id", id);
                    intent.putExtra("desc", mTvContant.getText().toString());
                    // task 1 travels with the other extras to SbExpertActivity.
                    intent.putExtra("task", 1);
                    startActivity(intent);
                }

                break;
        }
    }

    //送鉴下单
    private void SbOrder (){
        // Builds the order body, signs it and posts it; a success opens PayActivity with the
        // returned order number and amount.
        JSONObject jsonObject = new JSONObject();
        // Type is always 3 for this order.
        jsonObject.put("type", 3);
        jsonObject.put("thing_id", id); //藏品id
        jsonObject.put("catg_id", cat); //送鉴分类id
        jsonObject.put("desc", mTvContant.getText().toString());
        // The sign is computed over the map before it is added, so it never covers itself; any new
        // field must be put before this line to be signed.
        String sign = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign", sign);
        OkGo.post("http://www.antiques.example/mobile/appraisal?a=appraisalapply")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        final  String status=jsonObject.getString("status");
                        if(status.equals("0")){
                            Gson gson = new Gson();
                            DeliveryBean deliveryBean = gson.fromJson(s, DeliveryBean.class);
                            // order_id is kept so onPaySuccess can pass it on once the payment
                            // result event arrives.
                            order_id = deliveryBean.getData();
                            money = deliveryBean.getPay_money();
                            Intent intent=new Intent(DeliveryActivity.this, PayActivity.class);
                            intent.putExtra("Pay_sn", order_id);
                            intent.putExtra("orderType", WXPayUtil.B);
                            intent.putExtra("Pay_amount",money);
                            // This tag is what lets the result events below recognise this
                            // screen's payment.
                            intent.putExtra("tag",TAG);
                            startActivity(intent);
                        }else{
                            ToastUtils.showToast(MyApplication.context,jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(MyApplication.context,"网络状态不好哟~");
                    }
                });
    }



    /**
     * Handles WeChat pay results for this screen only: code 0 succeeds, -1 fails, -2 shows a
     * cancelled toast, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {
        String RestTag=event.getTag();
        if(TAG.equals(RestTag)){
            int code = event.getCode();
            switch (code) {
                case 0:
                    onPaySuccess();
                    break;
                case -1:
                    onPayFail();
                    break;
                case -2:
                    ToastUtils.showToast(MyApplication.context,"你取消了支付！");
                    break;
            }
        }

    }

    /**
     * Removes PayActivity through AppManager, opens PaySuccessActivity with the stored order_id,
     * then finishes this screen.
     */
    public void onPaySuccess() {
        ToastUtils.showToast(getApplication(), "支付成功");
        AppManager.getInstance().removeActivity(PayActivity.class);
        Intent intent = new Intent(getApplicationContext(), PaySuccessActivity.class);
        intent.putExtra("pay_sn",order_id);
        startActivity(intent);
        finish();

    }

    /**
     * Also removes PayActivity, but leaves this activity open underneath PayFailActivity.
     */
    public void onPayFail() {
        ToastUtils.showToast(getApplication(), "支付失败");
        AppManager.getInstance().removeActivity(PayActivity.class);
        Intent intent = new Intent(this,PayFailActivity.class);
        intent.putExtra("FAIL", "CBQ");
        startActivity(intent);

    }



    /**
     * Fetches the category list again on every tap of the type row and shows it in a single-choice
     * picker.
     */
    private void chooseType() {
        String url = "http://www.antiques.example/mobile/appraisal?a=getexpertcats";
        OkGo.get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                final  String status=jsonObject.getString("status");
                if(status.equals("0")){
                    Gson gson = new Gson();
                    mZhuanJiaZhuanChangBean = gson.fromJson(s, ZhuanJiaZhuanChangBean.class);
                    ArrayList<ZhuanJiaZhuanChangBean.DataBean> dataBean = mZhuanJiaZhuanChangBean.getData();
                    SinglePicker<ZhuanJiaZhuanChangBean.DataBean> picker = new SinglePicker<>(DeliveryActivity.this, dataBean);
                    // Index 1 preselects the second category in the list.
                    picker.setSelectedIndex(1);
                    picker.setCycleDisable(false);
                    picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ZhuanJiaZhuanChangBean.DataBean>() {
                        @Override
                        public void onItemPicked(int index, ZhuanJiaZhuanChangBean.DataBean item) {
                            mType.setText(item.getName());
                            // cat and name are written together, and cat turning non-null is what
                            // unlocks both buttons.
                            cat = item.getId();
                            name =item.getName();

                        }
                    });
                    picker.show();
                }else{
                    ToastUtils.showToast(MyApplication.context,jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(MyApplication.context,"网络状态不好哟~");
            }
        });
    }

    private ZhuanJiaZhuanChangBean mZhuanJiaZhuanChangBean;
    /**
     * Category id chosen in the picker; null until the first pick.
     */
    private String cat;
    private String id;
    /**
     * Order number returned by the appraisal order request, passed to both PayActivity and
     * PaySuccessActivity.
     */
    private String order_id;
    /**
     * Amount returned with the order; only forwarded to PayActivity as Pay_amount.
     */
    private String money;
    private String  name;

    /**
     * Handles the other payment channel, whose event carries a result status string in its
     * message: "9000" succeeds, "8000" only shows a pending toast and leaves the screen as it is,
     * and any other value, null included since TextUtils.equals tolerates null, counts as failure.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        if (StringUtils.isEquals(tag, TAG)) {
            if (TextUtils.equals(resultStatus, "9000")) {
                onPaySuccess();
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                // "8000"代表支付结果还在等待确认
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    // 其他值就可以判断为支付失败
                    onPayFail();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the bus from delivering events to this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
