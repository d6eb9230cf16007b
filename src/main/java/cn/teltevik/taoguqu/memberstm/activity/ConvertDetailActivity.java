/*
 * Shows one exchange record. It reads the record ID from the intent, fetches that record as JSON
 * with a GET request, and when the JSON status is "0" fills the views from the parsed bean.
 * Otherwise it shows the flNoweb overlay, whose retry text starts the fetch again. setData picks
 * one panel for the record: the failure reason, the mailing address and shipping line for physical
 * goods, or the code and a WebView page for virtual goods. initView has to run before refresh,
 * because refresh reads log_id and the bound views that initView sets up.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.memberstm.bean.ConvertDetailBean;
import cn.teltevik.taoguqu.memberstm.util.GiftEvent;
import cn.teltevik.taoguqu.utils.ClipboardUtils;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 兑换详情页面
 */

public class ConvertDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key. The caller must put the record ID as a String extra; any other type reads
     * back as null and leads to the error overlay.
     */
    public static final String LOG_ID = "LOG_ID";
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.iv_convert_status)
    ImageView ivConvertStatus;
    @Bind(R.id.tv_convert_status)
    TextView tvConvertStatus;
    @Bind(R.id.tv_order)
    TextView tvOrder;
    @Bind(R.id.iv_good)
    ImageView ivGood;
    @Bind(R.id.tv_gooddesc)
    TextView tvGooddesc;
    @Bind(R.id.tv_scores)
    TextView tvScores;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.ll_choose_address)
    LinearLayout llChooseAddress;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_express)
    TextView tvExpress;
    @Bind(R.id.ll_express)
    LinearLayout llExpress;
    @Bind(R.id.ll_physical)
    LinearLayout llPhysical;
    @Bind(R.id.ll_error)
    LinearLayout llError;
    @Bind(R.id.tv_exchangecode)
    TextView tvExchangecode;
    @Bind(R.id.ll_exchangecode)
    LinearLayout llExchangecode;
    @Bind(R.id.ll_virtual)
    LinearLayout llVirtual;
    @Bind(R.id.tv_reason)
    TextView tvReason;
    @Bind(R.id.tv_bottom)
    TextView tvBottom;
    @Bind(R.id.tv_copy)
    TextView tvCopy;
    @Bind(R.id.web)
    WebView mWebView;
    @Bind(R.id.tv_nowweb)
    TextView tvNowweb;
    @Bind(R.id.fl_noweb)
    FrameLayout flNoweb;
    /**
     * Null or empty makes refresh show flNoweb without sending a request.
     */
    private String log_id;//兑换记录的ID

    @Override
    protected void initView() {
        // The layout must be set before binding, because bind looks up the views in it.
        setContentView(R.layout.activity_convertdetail);
        ButterKnife.bind(this);
        // Needs mWebView, so it runs after bind.
        initWeb();

        log_id = getIntent().getStringExtra(LOG_ID);//兑换记录的ID
        initListener();
        // All three panels start hidden. Each setData call then makes exactly one of them visible,
        // chosen by the status and prize_type.
        goneAll();
    }

    //隐藏所有布局
    private void goneAll() {
        llPhysical.setVisibility(View.GONE);
        llVirtual.setVisibility(View.GONE);
        llError.setVisibility(View.GONE);
    }

    /**
     * All three clicks are routed to onClick, which switches on the view ID.
     */
    private void initListener() {
        tvNowweb.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        llBack.setOnClickListener(this);
    }

    /**
     * The touch listener asks the parent not to intercept, so a scrolling container does not take
     * the WebView's drags. Returning false still lets the WebView handle the event. Wide viewport
     * with overview mode scales the page to fit the screen width.
     */
    private void initWeb() {
        //设置可以嵌套滑动
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                ((WebView) v).requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
    }

    @Override
    protected void initEvent() {
        // First load of the record.
        refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nowweb:
                // Retry from the error overlay runs the same request again.
                refresh();
                break;
            case R.id.ll_back:
                // Sends a GiftEvent built from GiftEvent.REFRSEH to EventBus subscribers before
                // closing. Only this click path posts it.
                EventBus.getDefault().post(new GiftEvent(GiftEvent.REFRSEH));
                finish();
                break;
            case R.id.tv_copy://拷贝虚拟兑换码
                copyPrizeCode();
                break;
        }
    }

    private void copyPrizeCode() {
        // Copies the trimmed text already shown in tvExchangecode, which setData filled from the
        // prize code.
        ClipboardUtils.copy(tvExchangecode.getText().toString().trim(), this);
        ToastUtils.showToast(getApplicationContext(), "复制成功");
    }

    //设置详情界面的数据
    private void refresh() {
        if (TextUtils.isEmpty(log_id)) {//为空时需要显示网络错误的界面
            flNoweb.setVisibility(View.VISIBLE);
        } else {
            // The record ID is appended directly to the base URL.
            OkGo.get(Contant.CONVERT_DETAIL + log_id).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // A null view means unbind already ran in onDestroy, so a late response is
                    // dropped.
                    if (flNoweb == null) {
                        return;
                    }
                    // fastjson reads only the status; the whole body is parsed again with Gson
                    // when the status is "0". A missing status or any other value shows the
                    // overlay.
                    String status = JSON.parseObject(s).getString("status");
                    if ("0".equals(status)) {
                        flNoweb.setVisibility(View.GONE);
                        ConvertDetailBean convertDetailBean = new Gson().fromJson(s, ConvertDetailBean.class);
                        ConvertDetailBean.DataBean data = convertDetailBean.getData();
                        setData(data);
                    } else {
                        flNoweb.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Shows a toast and the overlay; the null check guards against a response that
                    // arrives after destroy.
                    super.onError(call, response, e);
                    ToastUtils.showToast(getApplication(), "网络错误！");
                    if (flNoweb != null) {
                        flNoweb.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    //设置界面数据
    private void setData(ConvertDetailBean.DataBean data) {
        // Same after-destroy guard as in the callbacks.
        if (ivGood == null) return;
        ConvertDetailBean.DataBean.ExchangeInfoBean exchangeInfo = data.getExchange_info();//兑换信息,可能为实物,和优惠码
        ConvertDetailBean.DataBean.GoodInfoBean goodInfo = data.getGood_info();//商品的信息
        // The address may be null; it is checked before each use below.
        ConvertDetailBean.DataBean.AddressBean addressInfo = data.getAddress();//邮寄的信息

        String img_url = goodInfo.getImg();//商品图片
        ImageLoad.loadPic(this, img_url, ivGood, R.drawable.welfare_good_def);//设置商品图片

        tvGooddesc.setText(goodInfo.getName());//设置商品的描述

        String goodScore = goodInfo.getPrize();//商品的兑换积分
        // The prize is parsed as a float and truncated. For example, "120.00" shows "120积分" and
        // "99.9" shows "99积分", while a value that is not a number, such as "abc", is shown as is:
        // "abc积分".
        try {
            float score = Float.parseFloat(goodScore);
            tvScores.setText((int) score + "积分");//设置商品的兑换积分
        } catch (NumberFormatException e) {
            e.printStackTrace();
            tvScores.setText(goodScore + "积分");//设置商品的兑换积分
        }


        //设置兑换状态
        String convertStatus = exchangeInfo.getStatus();
        tvOrder.setText("订单号：" + exchangeInfo.getOrder_sn());//设置订单号
        // Only "0", "1" and "2" change the icon, colour and text; any other status leaves them as
        // the layout defines.
        switch (convertStatus) {
            case "0"://申请中
                ivConvertStatus.setImageResource(R.drawable.convert_checking);
                tvConvertStatus.setTextColor(Color.parseColor("#C0AE732D"));//申请中,颜色不同
                tvConvertStatus.setText("申请中，请耐心等待");
                break;
            case "1"://成功
                ivConvertStatus.setImageResource(R.drawable.convert_success);
                tvConvertStatus.setTextColor(Color.parseColor("#FF268D33"));
                tvConvertStatus.setText("兑换成功");
                break;
            case "2"://审核失败
                ivConvertStatus.setImageResource(R.drawable.convert_fail);
                tvConvertStatus.setTextColor(Color.parseColor("#FF816954"));
                tvConvertStatus.setText("未通过审核");
                break;

        }

        // A failed review shows only the reason panel, with no address or code.
        if ("2".equals(convertStatus)) {//如果是审核失败的情况
            llError.setVisibility(View.VISIBLE);
            tvReason.setText(exchangeInfo.getReason());
        } else {

            String prize_type = goodInfo.getPrize_type();//根据prize_type确认是否是虚拟物品
            // Only "1" means physical; any other prize_type, including null, goes to the virtual
            // branch.
            if ("1".equals(prize_type)) {//实物
                //设置地址
                llPhysical.setVisibility(View.VISIBLE);
                // With no address, the address fields keep their layout text.
                if (addressInfo != null) {
                    tvName.setText(addressInfo.getName());
                    tvPhone.setText(addressInfo.getTel());
                    tvArea.setText(addressInfo.getProvince() + " " + addressInfo.getCity() + " " + addressInfo.getArea());
                    tvAddress.setText(addressInfo.getAddress());
                }
                //物流
                if ("0".equals(convertStatus)) {//申请中时不显示物流信息
                    // Shipping is shown for statuses "1" and others, but not for "0".
                    llExpress.setVisibility(View.GONE);
                } else {
                    // Name and number are joined without a separator, so "X" and "123" show
                    // "X123". An empty name shows the waiting hint instead.
                    llExpress.setVisibility(View.VISIBLE);
                    String express_name = addressInfo != null ? addressInfo.getExpress_name() : null;
                    String express_num = addressInfo != null ? addressInfo.getExpress_num() : null;
                    //express_name 快递名称, express_num 快递单号, 为空时设置提示文字
                    tvExpress.setText(TextUtils.isEmpty(express_name) ? "暂无物流信息，请等待发货" : express_name + express_num);
                }
            } else {
                // The code set here is what the copy button reads. The page URL is built from
                // prize_id with type 2.
                llVirtual.setVisibility(View.VISIBLE);
                //兑换码,String
                tvExchangecode.setText(exchangeInfo.getPrize_code());

                //加载奖品详情
                mWebView.loadUrl("http://www.shop.example/platform/wap/prizeDetail/id/" + exchangeInfo.getPrize_id() + "/type/2");
            }

        }


    }


    @Override
    protected void onDestroy() {//销毁该页面的Web
        // Loads an empty page, clears history, detaches the WebView from its parent and destroys
        // it before super.onDestroy. Nulling the field lets ButterKnife.unbind afterwards clear
        // the remaining views, which pending callbacks then see as null.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
