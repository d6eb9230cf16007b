/*
 * Shows one prize taken from the intent's "id" extra. The screen has an image banner, name, points
 * price, struck-through market price, stock, and a web page for the description. initView binds
 * the views, loads the web page and registers on EventBus. initEvent requests the details, and
 * getgiftDeta fills the views and enables the exchange button only if the user's points cover the
 * price. Tapping the enabled button opens ApplyConvertActivity. A GiftEvent carrying REFRSEH
 * re-runs initEvent, so the button state updates after an exchange elsewhere.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.http.SslError;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.memberstm.bean.GiftDetailsBean;
import cn.teltevik.taoguqu.memberstm.util.GiftEvent;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 礼物详情
 */

public class GiftDetailsActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private Banner mDetailsGift;
    private TextView mGiftName;
    private TextView mGiftPrice;
    private TextView mActualPrice;
    private TextView mInStock;
    private WebView mWeb;
    private RelativeLayout mRlExchange;
    /**
     * Prize id from the intent. It is used in the detail request, in the web page URL and as the
     * prize_id passed to the exchange screen.
     */
    private String id;
    private TextView mTvEc;
    /**
     * Base of the description page. The loaded address is Url + id + "/type/1".
     */
    private static String Url = "http://www.shop.example/platform/wap/prizeDetail/id/";

    @Override
    protected void initEvent() {
        // Tagging the request with the activity groups it under this instance in OkGo.
        OkGo.get(Contant.CREDIT_DETAILS + "&prize_id=" + id).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Status "0" fills the screen, "1006" shows a busy message, and any other
                        // status shows the server's error text.
                        if (status.equals("0")) {
                            GiftDetailsBean giftDetailsBean = new Gson().fromJson(s, GiftDetailsBean.class);
                            getgiftDeta(giftDetailsBean);
                        } else if (status.equals("1006")) {
                            ToastUtils.showToast(getApplication(), "系统繁忙，请稍后再试");
                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplication(), "网络异常");
                    }
                });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_gift_details);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        hiId();
        //订阅
        EventBus.getDefault().register(this);
    }

    private void hiId() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mDetailsGift = (Banner) findViewById(R.id.details_gift);
        mGiftName = (TextView) findViewById(R.id.gift_name);
        mGiftPrice = (TextView) findViewById(R.id.gift_price);
        mActualPrice = (TextView) findViewById(R.id.actual_price);
        mInStock = (TextView) findViewById(R.id.in_stock);
        mWeb = (WebView) findViewById(R.id.web);
        mRlExchange = (RelativeLayout) findViewById(R.id.rl_exchange);
        mTvEc = (TextView) findViewById(R.id.tv_ec);
        mRlExchange.setOnClickListener(this);
        mToolbarTitle.setText("商品信息");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftDetailsActivity.this.finish();
            }
        });
        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Load errors only show a toast. The page itself is left as the WebView renders
                // it.
                ToastUtils.showToast(getApplication(), "404~~页面找不到了");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling cancels the load on an SSL error, and a toast
                // is shown on top of that.
                super.onReceivedSslError(view, handler, error);
                ToastUtils.showToast(getApplication(), "404~~页面找不到了");
            }

        });
        mWeb.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's own long-press
                // behaviour does not start.
                return true;//屏蔽长按
            }
        });
        mWeb.loadUrl(Url+id+"/type/1");
    }

    public void getgiftDeta(GiftDetailsBean giftDetailsBean) {
        final GiftDetailsBean.DataBean gift = giftDetailsBean.getData();
        //Banner
        List<String> img = gift.getImg();
        mDetailsGift.setBannerStyle(0);
        mDetailsGift.isAutoPlay(true);
        mDetailsGift.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each banner path is loaded by Glide. On failure it shows find_toppic_def, and
                // dontAnimate skips the fade-in.
                Glide.with(getApplication()).load(path).dontAnimate().error(R.drawable.find_toppic_def).into(imageView);
            }
        });
        mDetailsGift.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens the full-screen viewer at the tapped image. The cast relies on Gson
                // filling List fields with an ArrayList.
                imageBrower(position, (ArrayList<String>) gift.getImg());
            }
        });
        mDetailsGift.setImages(img);
        mDetailsGift.setDelayTime(3500);
        mDetailsGift.start();
        //商品信息
        mGiftName.setText(gift.getName());
        mGiftPrice.setText(gift.getPrize() + "积分");
        mActualPrice.setText("¥" + gift.getMarket_price());
        // OR-ing keeps the existing paint flags and adds strike-through to the market price.
        mActualPrice.setPaintFlags(mActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        mInStock.setText("库存：" + gift.getNum());
        //判断积分
        float prize = Float.parseFloat(gift.getPrize()); //获取换取商品需要的积分
        float user_integrate = gift.getUser_integral();
        if (prize <= user_integrate) {
            //足够
            mRlExchange.setBackgroundColor(Color.parseColor("#FFC83F"));
            mTvEc.setTextColor(Color.parseColor("#7A593D"));
            // Both branches reset colour, clickability and text, so a refresh after a points
            // change flips the button either way.
            mRlExchange.setClickable(true);
            mTvEc.setText("立即兑换");
        } else {
            //不足
            mRlExchange.setBackgroundColor(Color.parseColor("#D5D5D5"));
            mTvEc.setTextColor(Color.parseColor("#ffffff"));
            mRlExchange.setClickable(false);
            mTvEc.setText("积分不足");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_exchange:
                // Rapid repeat taps are ignored so only one exchange screen opens.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(getApplication(), ApplyConvertActivity.class);
                    intent.putExtra("prize_id", id);
                    startActivity(intent);
                }
                break;
        }
    }

    //图片浏览
    public void imageBrower(int position, ArrayList<String> Urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    //刷选数据，更新
    @Subscribe
    public void refresh(GiftEvent giftEvent){
       // Only the REFRSEH value re-fetches the details; the web description is not reloaded.
       if (GiftEvent.REFRSEH.equals(giftEvent.getGift())){
            initEvent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销订阅者
        EventBus.getDefault().unregister(this);
    }
}
