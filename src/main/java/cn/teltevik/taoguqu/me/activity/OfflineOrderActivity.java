/*
 * Shows one offline appraisal order, fetched with the order_id extra, and offers the actions its
 * status allows. onCreate binds the views, registers with EventBus and calls loaddata. loaddata's
 * response fills the views through setdata, which also stores status, money and pay_sn; onClick,
 * gotopay and the cancel dialog read those later, so every action needs a finished load. Payment
 * results arrive as events tagged with this class name, and a successful payment posts a refresh
 * event that this activity also receives. Cancel and delete go through dialogs and finish the
 * activity when the server returns status "0".
 */
package cn.teltevik.taoguqu.me.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.activity.PayOfflineActivity;
import cn.teltevik.taoguqu.jianding.activity.FailJiandingActivity;
import cn.teltevik.taoguqu.me.bean.OfflineOrderBean;
import cn.teltevik.taoguqu.mine.activity.AccreditationActivity;
import cn.teltevik.taoguqu.mine.activity.SharesActvity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.JianDingOrderEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 线下鉴定订单详情
 */
public class OfflineOrderActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "OfflineOrderActivity";
    /**
     * Each view below is assigned by ButterKnife.bind in onCreate. The fields stay package-private
     * so the binder in this package can write them, and they are null again after onDestroy calls
     * unbind.
     */
    @Bind(R.id.tv_aod_type_upordown)
    TextView tvAodTypeUpordown;
    @Bind(R.id.tv_aod_desc)
    TextView tvAodDesc;
    @Bind(R.id.tv_aod_name_jiandingzhuanjia)
    TextView tvAodNameJiandingzhuanjia;
    @Bind(R.id.tv_aod_type_upordown2)
    TextView tvAodTypeUpordown2;
    @Bind(R.id.ll_aod_jianding_fangshi1)
    LinearLayout llAodJiandingFangshi1;
    @Bind(R.id.tv_aod_jianding_shuliang)
    TextView tvAodJiandingShuliang;
    @Bind(R.id.ll_aod_jianding_shuliang)
    LinearLayout llAodJiandingShuliang;
    @Bind(R.id.tv_aod_danjian_feiyong)
    TextView tvAodDanjianFeiyong;
    @Bind(R.id.ll_aod_danjian_feiyong)
    LinearLayout llAodDanjianFeiyong;
    @Bind(R.id.tv_aod_dingdanhao)
    TextView tvAodDingdanhao;
    @Bind(R.id.tv_aod_jiandingfeiyong_type)
    TextView tvAodJiandingfeiyongType;
    @Bind(R.id.tv_aod_jiandingfeiyong)
    TextView tvAodJiandingfeiyong;
    @Bind(R.id.ll_aod_jianding_feiyong)
    LinearLayout llAodJiandingFeiyong;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.ll_gotopay)
    LinearLayout llGotopay;
    @Bind(R.id.tv_aod_bottom_quxiaodingdan)
    TextView tvAodBottomQuxiaodingdan;
    @Bind(R.id.tv_aod_bottom_qufukuan)
    TextView tvAodBottomQufukuan;
    @Bind(R.id.ll_aod_bottom_daifukuan)
    LinearLayout llAodBottomDaifukuan;
    @Bind(R.id.tv_aod_bottom_shanchudingdan)
    TextView tvAodBottomShanchudingdan;
    @Bind(R.id.tv_aod_bottom_qupingjia)
    TextView tvAodBottomQupingjia;
    @Bind(R.id.ll_od_bottom_daipingjia)
    LinearLayout llOdBottomDaipingjia;
    @Bind(R.id.tv_delete_order)
    TextView tvDeleteOrder;
    @Bind(R.id.tv_add_reply)
    TextView tvAddReply;
    @Bind(R.id.ll_orderdown)
    LinearLayout llOrderdown;
    @Bind(R.id.fl_down)
    FrameLayout flDown;
    @Bind(R.id.find_cancel)
    LinearLayout findCancel;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_pay)
    TextView tvPay;

    /**
     * Read from the launch intent. It is sent as apply_id in the detail and delete requests and to
     * the evaluation and share screens.
     */
    private String order_id;
    private OfflineOrderBean detail;
    /**
     * Starts empty, so every status check in onClick fails and shows a toast until setdata stores
     * the server's value.
     */
    private String status="";
    /**
     * Set by setdata from the order data. gotopay forwards it to PayOfflineActivity.
     */
    private String money;
    /**
     * Replaced on every showWarningDialog call. The listeners read this field when clicked, so
     * they always act on the most recent dialog.
     */
    protected Dialog mWarningDlg;
    /**
     * pay_sn identifies the payment for gotopay and for the cancel request. cancel_reason starts
     * at "0" and changes only when a radio button is checked, so a choice made in one cancel
     * dialog carries over to the next one opened.
     */
    private String pay_sn,cancel_reason="0";
    /**
     * Set to 1 whenever a CommonTagEvent tagged for this activity arrives.
     */
    private int pay_type;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        // Lets the layout draw under the status bar and asks for dark status-bar icons. The
        // light-status-bar flag takes effect only on API 23 and above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        setContentView(R.layout.activity_offlineorder);
        // Must run before initview and initlistener, because both use the bound fields.
        ButterKnife.bind(this);
        // Registers before the first load so refresh and payment events reach this instance.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Callers must start this screen with extras. getExtras() is null when the intent has
        // none, and the getString call would then throw.
        order_id = getIntent().getExtras().getString("order_id");
        initview();
        initlistener();
        // Listeners are already attached when loading starts, but status stays empty until the
        // response arrives, so early taps only show a toast.
        loaddata();
    }

    private void loaddata() {

        // A null or empty order_id skips the request and shows a toast, which leaves the views
        // unfilled.
        if(TextUtils.isEmpty(order_id)) {
            ToastUtils.showToast(getApplication(), "网络错误!");
        }else {
            // The request is tagged with the activity so cancelTag in onDestroy can drop it if it
            // is still pending.
            OkGo.<String>get("https://www.appraisal.example/mobile/appraisal?a=appraisaldetail&apply_id=" + order_id)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The body is parsed twice. fastjson first reads the top-level status
                            // string, and only when that is "0" does Gson map the whole body into
                            // OfflineOrderBean.
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            if ("0".equals(status)) {
                                detail = new Gson().fromJson(s, OfflineOrderBean.class);
                                setdata();
                            } else {
                                ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                            }
                        }
                    });

        }
    }

    /**
     * Reloads the order when the refresh message arrives, including the one this activity posts
     * itself from onPaySuccess. It uses the default thread mode, so it runs on the thread that
     * posted.
     */
    @Subscribe
    public void  OnReceiedRefreshData(JianDingOrderEvent event){
        if("JIANDING_REFRESH_MSGx01".equals(event.getMessage())){
            loaddata();
        }
    }
    private void setdata() {
        OfflineOrderBean.DataBean data = detail.getData();
        // A response with status "0" but no data object stops here with a toast. The previous
        // status, money and pay_sn stay as they were.
        if(data == null){
            ToastUtils.showToast(getApplicationContext(),"服务器数据错误！");
        }else{
            tvAodDesc.setText(data.getDesc());
            tvAodNameJiandingzhuanjia.setText(data.getExpert_name());
            tvAodJiandingShuliang.setText(data.getNum());
            tvAodDanjianFeiyong.setText(data.getPrice());
            tvAodDingdanhao.setText(data.getOrder_sn());
            money = data.getMoney();
            pay_sn = data.getPay_sn();
            tvAodJiandingfeiyong.setText(money);
            tvMoney.setText(money);
            status = data.getStatus();
            // All three bottom bars are hidden first, so after a reload only the bar for the new
            // status is visible. For example, status "3" shows just llOdBottomDaipingjia, while
            // "1", "2" or any unlisted value shows none.
            llAodBottomDaifukuan.setVisibility(View.GONE);
            llOdBottomDaipingjia.setVisibility(View.GONE);
            llOrderdown.setVisibility(View.GONE);
            switch (status){
                case "0":
                    llAodBottomDaifukuan.setVisibility(View.VISIBLE);

                    break;
                case "1":

                    break;
                case "2":

                    break;
                case "3":
                    llOdBottomDaipingjia.setVisibility(View.VISIBLE);

                    break;
                case "4":
                    llOrderdown.setVisibility(View.VISIBLE);
                    break;
                    default:
                        break;
            }


        }
    }

    /**
     * Every clickable view routes to onClick, which dispatches on the view id.
     */
    private void initlistener() {
        findCancel.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        tvAodBottomQuxiaodingdan.setOnClickListener(this);
        tvAodBottomQufukuan.setOnClickListener(this);
        tvAodBottomShanchudingdan.setOnClickListener(this);
        tvAodBottomQupingjia.setOnClickListener(this);
        tvDeleteOrder.setOnClickListener(this);
        tvAddReply.setOnClickListener(this);
    }

    private void initview() {
        tvTitle.setText("鉴定详情");


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each button acts only under the status whose bar contains it: "0" for cancel and pay, "3"
     * for delete and evaluate, "4" for delete and add reply. Any other status shows a toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.find_cancel:
                finish();
                break;
            case R.id.tv_pay:
                if("0".equals(status)) {

                }else{
                    ToastUtils.showToast(getApplicationContext(),"网络错误！");
                }
                break;
            case R.id.tv_aod_bottom_quxiaodingdan:
                if("0".equals(status)) {
                    showQxddDialog(pay_sn);
                }else{
                    ToastUtils.showToast(getApplicationContext(),"网络错误！");
                }
                break;
            case R.id.tv_aod_bottom_qufukuan:
                if("0".equals(status)) {
                    gotopay();
                }else{
                    ToastUtils.showToast(getApplicationContext(),"网络错误！");
                }
                break;
            case R.id.tv_aod_bottom_shanchudingdan:
                if("3".equals(status)) {
                    // Both delete buttons, under status "3" and status "4", share the same
                    // confirmation dialog and request.
                    showDelateOederDialog(order_id);
                }else{
                    ToastUtils.showToast(getApplicationContext(),"网络错误！");
                }
                break;
            case R.id.tv_aod_bottom_qupingjia:
                if("3".equals(status)) {
                    goAccre();
                }else{
                    ToastUtils.showToast(getApplicationContext(),"网络错误！");
                }
                break;
            case R.id.tv_delete_order:
                if("4".equals(status)) {
                    showDelateOederDialog(order_id);
                }else{
                    ToastUtils.showToast(getApplicationContext(),"网络错误！");
                }
                break;
            case R.id.tv_add_reply:
                if("4".equals(status)) {
                    // SharesActvity receives the order id under the key apply_id.
                    Intent intent = new Intent(this,SharesActvity.class);
                    intent.putExtra("apply_id",order_id);
                    startActivity(intent);
                }else{
                    ToastUtils.showToast(getApplicationContext(),"网络错误！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads detail without checking it. onClick only calls this when status is "3", and status is
     * only set by setdata after it has confirmed that data is non-null.
     */
    private void goAccre() {
        Intent intent =new Intent(this,AccreditationActivity.class);
        intent.putExtra("order_sn",detail.getData().getOrder_sn());// 订单号
        intent.putExtra("headimg",detail.getData().getHeadimg());// 鉴定人头像
        intent.putExtra("expert_name",detail.getData().getExpert_name());// 鉴定人姓名
        intent.putExtra("apply_id",order_id);// 申请订单id
        // Gson fills List fields with ArrayList, so this cast holds for data parsed in loaddata.
        // The ArrayList is passed as a Serializable extra.
        intent.putExtra("specialty_arr", (ArrayList) detail.getData().getSpecialty_arr()); // 鉴定领域
        startActivity(intent);
    }

    private void gotopay() {
        Intent mIntent = new Intent();
        mIntent.setClass(this, PayOfflineActivity.class);
        mIntent.putExtra("zhiFuDanHao",pay_sn);
        mIntent.putExtra("money",money);
        // This tag must equal the string that eventPay and onevent compare against, or payment
        // results are ignored here.
        mIntent.putExtra("tag","OfflineOrderActivity");
        mIntent.putExtra("orderType", WXPayUtil.B);
        startActivity(mIntent);
    }
    /**
     * resultStatus is compared as a string. Any value other than the two codes handled, including
     * null, falls through to onPayFail.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event){



        String tag = event.getTag();
        String resultStatus = event.getMessage();
        if(StringUtils.isEquals(tag,"OfflineOrderActivity")){
            pay_type = 1;
            if (TextUtils.equals(resultStatus, "9000")) {// 支付成功
                onPaySuccess();
            } else if (TextUtils.equals(resultStatus, "8000")) {// 支付结果确认中
                Toast.makeText(this, "支付结果确认中",Toast.LENGTH_SHORT).show();

            } else{// 支付失败
                onPayFail();
            }
        }

    }

    /**
     * Codes other than 0, -1 and -2 are ignored. The default label appears before case -2, but a
     * switch matches by value, so -2 still reaches its own case.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event){
        if("OfflineOrderActivity".equals(event.getTag())) {
            switch (event.getCode()) {
                case 0:
                    // 支付成功

                    onPaySuccess();
                    break;
                case -1:
                    // 支付失败
                    onPayFail();
                    break;
                default:

                    break;
                case -2:
                    ToastUtils.showToast(getApplication(),"你取消了支付！");

                    break;
            }
        }
    }

    /**
     * Shows a toast, then opens FailJiandingActivity with showdialog set to true. This screen
     * stays on the back stack.
     */
    private void onPayFail() {
        Toast.makeText(this, "支付失败",Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, FailJiandingActivity.class);
        intent.putExtra("showdialog", true);
        startActivity(intent);
    }

    /**
     * The refresh event reaches this activity's OnReceiedRefreshData and any other subscriber.
     * AppManager is then asked to remove PayOfflineActivity.
     */
    private void onPaySuccess() {
        ToastUtils.showToast(getApplicationContext(),"支付成功!");
        pushRefreshNotice();
        AppManager.getInstance().removeActivity(PayOfflineActivity.class);

    }

    /**
     * Builds a new dialog on each call. The pay_sn parameter shadows the field and holds the value
     * passed in from onClick.
     */
    public void showQxddDialog(final String pay_sn){
        final Dialog quxiaoDingDanDialog = new Dialog(this, R.style.MyDialog);
        quxiaoDingDanDialog.setCanceledOnTouchOutside(true);
        quxiaoDingDanDialog.setContentView(R.layout.dialog_quxiaodingdan_jianding);
        RadioGroup radioGroup = (RadioGroup) quxiaoDingDanDialog.findViewById(R.id.rg_dialog_qxdd);
        TextView tvJiandingTitle = (TextView) quxiaoDingDanDialog.findViewById(R.id.tv_dialog_jianding_title);
        tvJiandingTitle.setText("请选择取消订单理由");
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_dialog_qxdd_one:
                        cancel_reason = "0";
                        break;
                    case R.id.rb_dialog_qxdd_two:
                        cancel_reason="1";
                        break;
                    case R.id.rb_dialog_qxdd_three:
                        cancel_reason="2";
                        break;
                    default:
                        cancel_reason="0";
                        break;
                }
            }
        });
        View tvConfirm = quxiaoDingDanDialog.findViewById(R.id.tv_dialog_qxdd_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // The dialog is dismissed before the request is sent, so its buttons cannot be tapped
             // again while the request is pending.
             if(quxiaoDingDanDialog.isShowing()){
                 quxiaoDingDanDialog.dismiss();
             }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pay_sn",pay_sn);
                // The body carries pay_sn and the chosen reason under the key cancle_code, spelled
                // as written. For example, checking the third radio button sends "2".
                jsonObject.put("cancle_code",cancel_reason);
                OkGo.<String>post("https://www.appraisal.example/mobile/appraisal?a=cancleappraisal")
                        .tag(this)
                        .upJson(jsonObject.toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                JSONObject jsonObject = JSON.parseObject(s);
                              String statuss =  jsonObject.getString("status");
                                if("0".equals(statuss)){
                                    ToastUtils.showToast(getApplicationContext(),"你已取消成功！");
                                    // A successful cancel closes this screen instead of reloading
                                    // it.
                                    finish();
                                }else{
                                    ToastUtils.showToast(getApplication(),jsonObject.getString("error"));
                                }

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                ToastUtils.showToast(getApplicationContext(),"网络异常");
                                // Shows its own toast first, then passes the failure to the base
                                // handler.
                                super.onError(call, response, e);
                            }
                        });
            }
        });
        View tvCancle = quxiaoDingDanDialog.findViewById(R.id.tv_dialog_qxdd_cancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(quxiaoDingDanDialog.isShowing())
                    quxiaoDingDanDialog.dismiss();

            }
        });

        quxiaoDingDanDialog.show();
    }
    /**
     * The message must match the string OnReceiedRefreshData checks exactly, or no reload happens.
     */
    private void pushRefreshNotice() {
        EventBus.getDefault().post(new JianDingOrderEvent("JIANDING_REFRESH_MSGx01"));
    }

    /**
     * Does nothing for an empty order_id. Otherwise the confirm button of the warning dialog sends
     * the delete request.
     */
    public void showDelateOederDialog(final String order_id){
        if(!StringUtils.isEmpty(order_id)) {
            showWarningDialog("确定删除订单？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWarningDlg.isShowing()) {
                        mWarningDlg.dismiss();
                    }

                    // The cache key is built per order, and the request uses OkGo's DEFAULT cache
                    // mode, which follows the HTTP cache headers.
                    OkGo.<String>get("https://www.appraisal.example/mobile/appraisal?a=delappraisal&apply_id=" + order_id)
                            .tag(this)
                            .cacheKey("taoguqu_delappraisal_" + order_id)
                            .cacheMode(CacheMode.DEFAULT)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {

                                    JSONObject jsonObject = JSON.parseObject(s);
                                    String statuss =  jsonObject.getString("status");
                                    if("0".equals(statuss)){
                                        ToastUtils.showToast(getApplicationContext(),"删除成功");
                                        // On a successful delete the activity finishes. Any other
                                        // status shows the server's error text.
                                        finish();
                                    }else{
                                        ToastUtils.showToast(getApplication(),jsonObject.getString("error"));
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    ToastUtils.showToast(getApplicationContext(),"网络异常");
                                    super.onError(call, response, e);
                                }
                            });
                }
            });
        }
    }

    /**
     * The new dialog is stored in mWarningDlg before its buttons are wired, because the cancel
     * listener and the caller's confirm listener both read that field when tapped.
     */
    protected void showWarningDialog(String title, View.OnClickListener onConfirmClickListener) {
        mWarningDlg = new Dialog(this, R.style.MyDialog);
        mWarningDlg.setContentView(R.layout.dialog_warning_only_title);
        mWarningDlg.setCancelable(true);

        TextView mTvTitle = (TextView) mWarningDlg.findViewById(R.id.dialog_warning_title);
        mTvTitle.setText(title);

        mWarningDlg.findViewById(R.id.dialog_warning_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWarningDlg.isShowing()) {

                    mWarningDlg.dismiss();
                }
            }
        });

        mWarningDlg.findViewById(R.id.dialog_warning_confirm).setOnClickListener(onConfirmClickListener);
        mWarningDlg.setCanceledOnTouchOutside(true);
        mWarningDlg.show();
    }

}
