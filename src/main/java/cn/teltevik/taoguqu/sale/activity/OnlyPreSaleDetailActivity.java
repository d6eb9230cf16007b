/*
 * Shows one upcoming auction lot. It reads an auction id from the starting intent, fetches the
 * lot's details over HTTP, and fills a status header, image banner, prices, description, view
 * count, detail image list and an optional agency row. refresh() is the single loading path,
 * reached from initEvent, the pull-to-refresh gesture and the retry view. Its isRefreshing flag
 * keeps at most one detail request in flight. Tapping a banner or detail image opens a full-screen
 * pager, the agency row checks its session on the server before opening it, and the share icon
 * opens a share sheet.
 */
package cn.teltevik.taoguqu.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.sale.adapter.AuctionDetailImgsAdapter;
import cn.teltevik.taoguqu.sale.bean.AuctionThingBean;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OnlyPreSaleDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.main_tv_toolbar_title)
    TextView mainTvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tv_before_bid_startprice)
    TextView tvBeforeBidStartprice;
    @Bind(R.id.ll_before_bid_startprice)
    LinearLayout llBeforeBidStartprice;
    @Bind(R.id.tv_before_bid_addwidth)
    TextView tvBeforeBidAddwidth;
    @Bind(R.id.ll_before_bid_addwidth)
    LinearLayout llBeforeBidAddwidth;
    @Bind(R.id.ll_before_bid)
    LinearLayout llBeforeBid;
    @Bind(R.id.recy_imgs)
    RecyclerView recyImgs;
    @Bind(R.id.iv_organ)
    ImageView ivOrgan;
    @Bind(R.id.tv_organ)
    TextView tvOrgan;
    @Bind(R.id.ll_organ_info)
    LinearLayout llOrganInfo;
    @Bind(R.id.ll_organ)
    LinearLayout llOrgan;
    @Bind(R.id.ll_saler_promise)
    LinearLayout llSalerPromise;
    @Bind(R.id.swip)
    SwipeRefreshLayout swip;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.head_status)
    LinearLayout headStatus;
    @Bind(R.id.tv_nowweb)
    TextView tvNowweb;
    @Bind(R.id.fl_noweb)
    FrameLayout flNoweb;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    /**
     * Last successfully loaded lot data. It is set only on refresh's success path once both status
     * checks pass, and both the detail image click handler and toSpecial read it, so they rely on
     * a completed load.
     */
    private AuctionThingBean.DataBean auctionThingBeanData;
    /**
     * Read once from the intent extra "auction_id". When it is missing or empty, refresh shows the
     * retry view instead of sending a request.
     */
    private String auction_id;
    /**
     * True while a detail request is outstanding. It is set before the request and cleared in both
     * callbacks, so repeated swipes or retry taps do nothing until the answer arrives.
     */
    private boolean isRefreshing;
    private AuctionDetailImgsAdapter imgsAdapter;
    private CountDownTimer downTimer;
    /**
     * Lot name kept from the last setData and used as the share title. It stays null until data
     * has loaded.
     */
    private String name;
    private Bitmap bmp;
    @Bind(R.id.tv_watchnum)
    TextView tv_watchnum;

    /**
     * The layout must be set before ButterKnife.bind, and bind must run before initContentView and
     * initListener, because both dereference bound fields. The spinner is switched on here, and
     * refresh's callbacks switch it off when the request ends.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_only_pre_sale);
        ButterKnife.bind(this);
        initContentView();
        initListener();
        auction_id = getIntent().getStringExtra("auction_id");
        //进入先获取数据
        swip.setRefreshing(true);
    }

    /**
     * All four clicks route to onClick, which dispatches on view id.
     */
    private void initListener() {
        tvNowweb.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llOrgan.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        refresh();
    }

    private void initContentView() {
        swip.setColorSchemeResources(R.color.text_yellow);
        swip.setOnRefreshListener(this);
        recyImgs.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list moves with its surrounding scroll container instead
        // of scrolling on its own.
        recyImgs.setNestedScrollingEnabled(false);
        imgsAdapter = new AuctionDetailImgsAdapter();
        // The adapter receives the current display width in pixels.
        int width = this.getWindowManager().getDefaultDisplay().getWidth();
        imgsAdapter.setWidth(width);
        imgsAdapter.setmItemListener(new OnItemListener<Integer>() {
            @Override
            public void onclick(Integer position) {
                // Copies the detail URLs into a new ArrayList because imageBrower puts the list
                // into an Intent extra as an ArrayList. The pager opens at the position the
                // adapter reports for the tapped item.
                ArrayList<String> imgs = new ArrayList<>();
                imgs.addAll(auctionThingBeanData.getAuction_info().getDetail_img());
                imageBrower(position, imgs);
            }
        });
        recyImgs.setAdapter(imgsAdapter);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onClick(View v) {
        // Only the agency row is guarded by NoDoubleClickUtils, so quick repeat taps there do not
        // start several session checks. Back, share and retry act on every tap, though retry is
        // still limited by refresh's own flag.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                gotoShare();
                break;
            case R.id.tv_nowweb:
                refresh();
                break;
            case R.id.ll_organ:
                //点击机构
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    toSpecial();
                }
                break;
        }
    }


    /**
     * Fills every data-driven view from the lot info. It runs on refresh's success path, so each
     * reload re-applies it: the banner restarts with the new image list and the adapter's detail
     * list is replaced.
     */
    private void setData(AuctionThingBean.DataBean auctionThingBeanData) {
        final AuctionThingBean.DataBean.AuctionInfoBean auction_info = auctionThingBeanData.getAuction_info();

        String description = auction_info.getDescription();
        // A null or empty description hides the text view entirely rather than leaving a blank
        // line.
        if (description != null && description.length() > 0) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(description);
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        String look_num = auction_info.getLook_num();
        if (look_num != null && !look_num.isEmpty()) {
            tv_watchnum.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString("围观量：" + look_num);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffc64b"));
            // The colour span starts right after the label, so only the count is tinted. For
            // look_num "128" the text has 7 characters, and the span covers indexes 4 to 7.
            spannableString.setSpan(colorSpan, "围观量：".length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_watchnum.setText(spannableString);
        } else {
            tv_watchnum.setVisibility(View.GONE);
        }

        // The header text and colours are the same on every load. This method does not read the
        // lot status; refresh only rejects status "7" before calling it.
        tvStatus.setTextColor(Color.WHITE);
        tvStatus.setBackgroundColor(Color.parseColor("#9E743E"));
        tvStatus.setText("即将开始");
        tvTime.setTextColor(Color.WHITE);
        tvTime.setText("开拍时间：" + auction_info.getBegin_time_string());
        tvBeforeBidStartprice.setText("¥" + auction_info.getStarting_price());
        tvBeforeBidAddwidth.setText("¥" + auction_info.getMark_up_price());


        // The click handler captures this list, so a tap opens the images from the load that
        // configured the banner.
        final List<String> bannerImgs = auction_info.getImg();
        banner.setBannerStyle(1);
        banner.isAutoPlay(true);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                ArrayList<String> imgs = new ArrayList<>();
                imgs.addAll(bannerImgs);
                imageBrower(position, imgs);
            }
        });
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The cast holds because setImages receives the String list from the lot info. The
                // same drawable is shown both while loading and on failure.
                Glide.with(context).load((String) path).placeholder(R.drawable.bannero).error(R.drawable.bannero).dontAnimate().into(imageView);
            }
        });
        banner.setImages(bannerImgs);
        banner.setDelayTime(3500);
        // start is called last so the pages are built with the images, loader and delay set above.
        banner.start();
        tvTitle.setText(auction_info.getName());
        name = auction_info.getName();

        List<String> detail_img = auction_info.getDetail_img();
        imgsAdapter.setmList(detail_img);

        //如果机构为空,就不显示
        String agency_name = auction_info.getAgency_name();
        String agency_headimg = auction_info.getAgency_headimg();
        // The agency name alone decides visibility. The row hides when the name is empty, even if
        // a head image URL exists.
        if (TextUtils.isEmpty(agency_name)) {
            llOrgan.setVisibility(View.GONE);
        } else {
            llOrgan.setVisibility(View.VISIBLE);
            Glide.with(this).load(agency_headimg).into(ivOrgan);
            tvOrgan.setText(agency_name);
        }
    }

    /**
     * A missing id short-circuits: the spinner stops, the retry view shows, and no request goes
     * out. Otherwise the flag blocks a second request while one is pending, and any countdown is
     * cancelled before reloading.
     */
    private void refresh() {
        if (TextUtils.isEmpty(auction_id)) {
            swip.setRefreshing(false);
            flNoweb.setVisibility(View.VISIBLE);
        } else {
            if (!isRefreshing) {
                isRefreshing = true;
                if (downTimer != null) {
                    downTimer.cancel();
                    downTimer = null;
                }
                OkGo.get("http://www.auction-house.example/mobile/auction?a=getauctiondetail&auction_id=" + auction_id)//请求数据
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String json, Call call, Response response) {
                                // After onDestroy, ButterKnife.unbind has nulled the bound views,
                                // so a late answer returns here without touching the UI.
                                if (swip == null) {
                                    return;
                                }
                                swip.setRefreshing(false);
                                isRefreshing = false;
                                flNoweb.setVisibility(View.GONE);

                                // The status is read with fastjson first. Only status "0" gets the
                                // full Gson parse into the bean; any other value shows the retry
                                // view.
                                String status = JSON.parseObject(json).getString("status");

                                if ("0".equals(status)) {
                                    AuctionThingBean auctionThingBean = new Gson().fromJson(json, AuctionThingBean.class);
                                    AuctionThingBean.DataBean data = auctionThingBean.getData();
                                    String auctionStatus = data.getAuction_info().getStatus();

                                    // A lot whose own status is "7" gets an error toast and the
                                    // retry view. The previous data and views are kept unchanged.
                                    if (auctionStatus != null && auctionStatus.equals("7")) {
                                        ToastUtils.showToast(getApplicationContext(), "数据错误！");
                                        flNoweb.setVisibility(View.VISIBLE);
                                    } else {
                                        auctionThingBeanData = data;
                                        setData(auctionThingBeanData);
                                    }
                                } else {
                                    flNoweb.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                // Same null check as the success path. Clearing the flag and
                                // spinner here lets the retry view or a new swipe send another
                                // request.
                                if (swip == null) {
                                    return;
                                }
                                swip.setRefreshing(false);
                                isRefreshing = false;
                                flNoweb.setVisibility(View.VISIBLE);


                            }
                        });
            }
        }
    }

    /**
     * Asks the server about the lot's session before opening it. Only status "0" starts
     * SaleSessActivity with the special id; any other status does nothing visible, and a network
     * failure shows a toast.
     */
    private void toSpecial() {
        final String special_id = auctionThingBeanData.getAuction_info().getSpecial_id();
        OkGo.get("http://www.auction-house.example/mobile/auction?a=checkspecialstatus&special_id=" + special_id)//请求数据
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {

                        String status = JSON.parseObject(json).getString("status");

                        if ("0".equals(status)) {
                            Intent intent = new Intent(getApplicationContext(), SaleSessActivity.class);
                            intent.putExtra("special_id", special_id);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplication(), "网络错误！");
                    }
                });
    }

    //分享
    private void gotoShare() {
        // Only the error and cancel callbacks tell the user anything; a result is merely logged.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {

                Log.d("plat", "platform" + platform);

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(getApplication(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(getApplication(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };

        bmp = BitmapFactory.decodeResource(OnlyPreSaleDetailActivity.this.getResources(), R.drawable.tubiao);
        // The link needs only auction_id, but the title comes from name, which is null until
        // setData has run.
        UMWeb web = new UMWeb("http://www.auction-house.example/h5activity/share_page/lot/goods-details.html?auction_id=" + auction_id);
        web.setTitle(name);//标题
        web.setDescription("雅集拍卖，捡漏停不下来");//描述
        web.setThumb(new UMImage(this.getApplication(), bmp));  //缩略图
        // The share sheet lists only the two WeChat targets given here, and the listener above
        // receives its outcome.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).open();
    }

    /**
     * Opens ImagePagerActivity with the URL list under "image_urls" and the start index under
     * "image_index". Both the banner and the detail list go through here.
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Unbinding nulls the view fields that pending HTTP callbacks check, and cancelling the
     * countdown stops it from ticking on a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }
}
