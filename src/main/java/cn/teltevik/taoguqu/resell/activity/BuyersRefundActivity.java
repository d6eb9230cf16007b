/*
 * Shows the refund details of one order. initView reads seven order and item strings from the
 * launching Intent and binds the views. initEvent fills the header and item row from those
 * strings, then refresh fetches the refund record by order_sn and writes it into the reason rows.
 * The flError overlay appears when an extra is missing or a fetch fails. Its refresh icon runs the
 * fetch again, and tapping the item row opens CircleReAllActivity for thing_id.
 */
package cn.teltevik.taoguqu.resell.activity;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.resell.bean.RefundDetail;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class BuyersRefundActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout mRlBtn;
    private AppBarLayout mAppbarLayout;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TextView mRefunding;
    private TextView mRefundingContent;
    private TextView mReasonReturn;
    private TextView mReasonInstructions;
    private TextView mReasonPrice;
    private TextView mReasonTime;
    private TextView mReasonNumber;
    private ImageView mReasonImg;
    private TextView mReasonDesc;
    private TextView mReasonStatus;
    private String thing_img;
    private String order_id;
    private String order_sn;
    /**
     * Holds the most recent successfully parsed response, and is replaced on each successful
     * refresh.
     */
    private RefundDetail refundDetail;
    private String thing_desc;
    private String thing_id;
    private String pay_status;
    private String order_status;
    private RelativeLayout rl_thing;
    private ImageView ivRefresh;
    private FrameLayout flError;
    /**
     * hiId must run before showErrorView and setListener, because both use views that hiId looks
     * up. A missing extra only shows the error overlay: the activity stays open and its listeners
     * are still registered.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_buyers_refund);
        Intent intent = getIntent();
        order_id = intent.getStringExtra("order_id");
        order_sn = intent.getStringExtra("order_sn");
        thing_img = intent.getStringExtra("thing_img");
        thing_desc = intent.getStringExtra("thing_desc");
        thing_id = intent.getStringExtra("thing_id");
        pay_status = intent.getStringExtra("pay_status");
        order_status = intent.getStringExtra("order_status");
        hiId();
        // This check treats null and "" the same way. If any one of the seven extras is empty, the
        // overlay is shown.
        if (TextUtils.isEmpty(order_id) ||TextUtils.isEmpty(order_sn) ||TextUtils.isEmpty(thing_img) ||TextUtils.isEmpty(thing_desc) ||TextUtils.isEmpty(thing_id) ||TextUtils.isEmpty(pay_status) ||TextUtils.isEmpty(order_status)){
            showErrorView(true);
        }
        setListener();
    }
    private void setListener() {
        ivRefresh.setOnClickListener(this);
        rl_thing.setOnClickListener(this);
    }

    /**
     * Looks up every view and sets up the toolbar. The back arrow finishes this activity, and the
     * title is fixed text rather than coming from the data.
     */
    private void hiId() {
        //顶部标题栏
        mAppbarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mRefunding = (TextView) findViewById(R.id.refunding);
        //退款内容
        mRefundingContent = (TextView) findViewById(R.id.refunding_content);
        mReasonReturn = (TextView) findViewById(R.id.reason_return);
        mReasonInstructions = (TextView) findViewById(R.id.reason_instructions);
        mReasonPrice = (TextView) findViewById(R.id.reason_price);
        mReasonTime = (TextView) findViewById(R.id.reason_time);
        mReasonNumber = (TextView) findViewById(R.id.reason_number);
        mReasonImg = (ImageView) findViewById(R.id.reason_img);
        mReasonDesc = (TextView) findViewById(R.id.reason_desc);
        mReasonStatus = (TextView) findViewById(R.id.reason_status);
        mRlBtn = (LinearLayout) findViewById(R.id.rl_btn);
        rl_thing = (RelativeLayout) findViewById(R.id.rl_thing);
        ivRefresh = (ImageView) findViewById(R.id.iv_refresh);
        flError = (FrameLayout) findViewById(R.id.fl_error);


        // init
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                BuyersRefundActivity.this.finish();
            }
        });
        mToolbarTitle.setText("退款详情");
    }

    /**
     * Reads the fields that initView set, so initView has to run first. The order status, picture,
     * pay status and description come straight from the Intent extras. Only the reason rows wait
     * for the network.
     */
    @Override
    protected void initEvent() {
        mRefunding.setText(order_status);
        ImageLoad.loadPic(thing_img,mReasonImg);
        mReasonStatus.setText(pay_status);
        mReasonDesc.setText(thing_desc);
        refresh();

    }

    /**
     * Sends a GET request with order_sn appended to the query. If order_sn is null, the string
     * "null" is appended. The same code runs at startup and whenever the refresh icon is tapped.
     */
    private void refresh() {
        OkGo.get("http://www.shop.example/mobile/OneKeyResell?a=query_refund_detail&orderSn=" + order_sn)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is parsed twice. fastjson reads the status first, and only a
                        // status of "0" leads to Gson mapping the whole body into RefundDetail.
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getString("status").equals("0")) {
                            showErrorView(false);
                            refundDetail = new Gson().fromJson(s, RefundDetail.class);
                            setdata(refundDetail.getData());
                        } else {
                            // Any other status keeps the overlay visible and shows the server's
                            // "error" text as a toast.
                            showErrorView(true);
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }

                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        netError();
                        showErrorView(true);
                    }
                });
    }

    /**
     * Receives only the data part of the response and fills five labelled rows.
     */
    private void setdata(RefundDetail.DataBean refundDetail) {
        mReasonReturn.setText("退款原因：" + refundDetail.getRefund_reason());
        String refundExtra = refundDetail.getRefund_extra();
        // A missing refund_extra becomes "", so the row reads "退款说明：" instead of ending in "null".
        if (TextUtils.isEmpty(refundExtra)) {
            refundExtra ="";
        }
        mReasonInstructions.setText("退款说明：" + refundExtra);
        // For example, a refund_amount of 12.50 is shown as "退款金额：¥12.50", with the currency sign
        // added here.
        mReasonPrice.setText("退款金额：" + "¥" + refundDetail.getRefund_amount());
        mReasonTime.setText("申请时间：" + refundDetail.getRefund_application_time());
        mReasonNumber.setText("退款单号：" + refundDetail.getRefund_order_sn());
    }

    @Override
    public void onClick(View view) {
        // Only the refresh icon and the item row have this listener, and any other id is ignored.
        switch (view.getId()){
            case R.id.iv_refresh:
                refresh();
                break;
            case R.id.rl_thing:
                go2ThingAct();
                break;
            default:
                break;
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden overlay takes up no layout space.
     */
    private void showErrorView(boolean isshow) {
        flError.setVisibility(isshow?View.VISIBLE:View.GONE);
    }

    /**
     * Passes thing_id exactly as it was received. If the extra was missing, the item page gets
     * null.
     */
    public void go2ThingAct(){
        Intent intent = new Intent(getApplication(),CircleReAllActivity.class);
        intent.putExtra("thing_id",thing_id);
        startActivity(intent);
    }
}
