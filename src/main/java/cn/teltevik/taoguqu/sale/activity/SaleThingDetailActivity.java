/*
 * Shows the detail page of one auction lot, named by the auction_id intent extra. From it a
 * logged-in user can pay the deposit, adjust and submit a bid, set a start reminder, send the item
 * for appraisal, open the seller's session and share the lot. refresh() fetches the lot's detail
 * JSON, stores the parsed data in auctionThingBeanData and passes it to setData(). setData() fills
 * the banner, detail images and seller row, then picks one of three layouts by auction status:
 * upcoming, in progress or finished. Most click handlers read auctionThingBeanData and the bid
 * fields mCurrentPrice, mStartprice and mAddWidth, so they depend on a completed load. EventBus
 * events for payment results, order changes and login lead to follow-up screens or another
 * refresh, and any countdown a layout starts is cancelled on each refresh and in onDestroy.
 */
package cn.teltevik.taoguqu.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.me.LoginEvent;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.memberstm.util.RenwuEvent;
import cn.teltevik.taoguqu.mine.activity.MyAuthenticateActivity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.sale.adapter.AuctionDetailImgsAdapter;
import cn.teltevik.taoguqu.sale.adapter.BidRecordAdapter;
import cn.teltevik.taoguqu.sale.bean.AuctionThingBean;
import cn.teltevik.taoguqu.sale.bean.SaleRemBean;
import cn.teltevik.taoguqu.sale.event.AuctionOrderEvent;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives every registered click through onClick, dispatched by view id, and every swipe-down
 * through onRefresh, which calls refresh().
 */
public class SaleThingDetailActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Also the key that matches payment result events. toPay sends this same text as the pay
     * screen's tag, and eventPay and onevent act only when an event carries it back, so the two
     * strings must stay equal.
     */
    private static final String TAG = "SaleThingDetailActivity";
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.main_tv_toolbar_title)
    TextView mainTvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_finish_status)
    TextView tvFinishStatus;
    @Bind(R.id.tv_foot_finish)
    TextView tvFootFinish;
    @Bind(R.id.tv_send_jian)
    TextView tvSendJian;
    @Bind(R.id.ll_unpaybail)
    LinearLayout llUnpaybail;
    @Bind(R.id.ll_unfinish_head)
    LinearLayout llUnfinishHead;
    @Bind(R.id.tv_paybail_time)
    TextView tvPaybailTime;
    @Bind(R.id.ll_paybail)
    LinearLayout llPaybail;
    @Bind(R.id.iv_sub)
    ImageView ivSub;
    @Bind(R.id.tv_offer)
    TextView tvOffer;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.btn_offer)
    Button btnOffer;
    @Bind(R.id.ll_begin_payed)
    LinearLayout llBeginPayed;
    @Bind(R.id.ll_unfinish)
    LinearLayout llUnfinish;
    @Bind(R.id.swip)
    SwipeRefreshLayout swip;
    @Bind(R.id.tv_nowweb)
    TextView tvNowweb;
    @Bind(R.id.fl_noweb)
    FrameLayout flNoweb;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_pay_bail_price)
    TextView tvPayBailPrice;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_price_name)
    TextView tvPriceName;
    @Bind(R.id.ll_currentprice)
    LinearLayout llCurrentprice;
    @Bind(R.id.tv_startprice)
    TextView tvStartprice;
    @Bind(R.id.tv_organ)
    TextView tvOrgan;
    @Bind(R.id.ll_startprice)
    LinearLayout llStartprice;
    @Bind(R.id.tv_addwidth)
    TextView tvAddwidth;
    @Bind(R.id.ll_addwidth)
    LinearLayout llAddwidth;
    @Bind(R.id.ll_bidding)
    LinearLayout llBidding;
    @Bind(R.id.tv_before_bid_startprice)
    TextView tvBeforeBidStartprice;
    @Bind(R.id.ll_before_bid_startprice)
    LinearLayout llBeforeBidStartprice;
    @Bind(R.id.tv_before_bid_addwidth)
    TextView tvBeforeBidAddwidth;
    @Bind(R.id.ll_before_bid_addwidth)
    LinearLayout llBeforeBidAddwidth;
    @Bind(R.id.ll_saler_promise)
    LinearLayout llSelerPromise;
    @Bind(R.id.ll_before_bid)
    LinearLayout llBeforeBid;
    @Bind(R.id.v_notice_set)
    View vNoticeSet;
    @Bind(R.id.tv_notcie_set)
    TextView tvNotcieSet;
    @Bind(R.id.tv_bidtimes)
    TextView tvBidtimes;
    @Bind(R.id.recy_bid)
    RecyclerView recyBid;
    @Bind(R.id.ll_bid_record)
    LinearLayout llBidRecord;
    @Bind(R.id.recy_imgs)
    RecyclerView recyImgs;
    @Bind(R.id.iv_organ)
    ImageView ivOrgan;
    @Bind(R.id.ll_organ)
    LinearLayout llOrgan;
    @Bind(R.id.ll_organ_info)
    LinearLayout llOrganInfo;
    @Bind(R.id.record)
    LinearLayout record;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.tv_watchnum)
    TextView tv_watchnum;

    /**
     * Upper limit for the composed bid; addOffer clamps to it so repeated increments stop here.
     */
    public static final int MAX_PRICE = 99999999;
    private String auction_id;
    private CountDownTimer downTimer;
    /**
     * Offer the user is composing and will submit. setData starts it one increment above the
     * highest bid, and addOffer and subOffer move it by mAddWidth.
     */
    private int mCurrentPrice;
    /**
     * Holds the server's max_bid_price, the highest bid so far, not the starting price; any
     * submitted offer must be above it.
     */
    private int mStartprice;
    /**
     * Bid increment (mark_up_price) that addOffer and subOffer step by.
     */
    private int mAddWidth;
    private AuctionDetailImgsAdapter imgsAdapter;
    private Drawable noticeSetedDrawable;
    private Drawable noticeUnSetDrawable;
    private BidRecordAdapter bidRecordAdapter;
    private String name;
    /**
     * Last successfully loaded lot detail. It stays null until the first refresh succeeds, and
     * most click handlers dereference it.
     */
    private AuctionThingBean.DataBean auctionThingBeanData;
    /**
     * Thumbnail decoded from the app icon for the share card.
     */
    private Bitmap bmp;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sale_thingdetail);
        // Binding must come before any bound view field is touched in the init calls below.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; while registered, the @Subscribe methods below
        // receive payment, order and login events.
        EventBus.getDefault().register(this);
        initHeadFoot();
        initContentView();
        initLinstener();
        // Read after the views are set up; refresh() shows the no-network panel instead of loading
        // when this is empty.
        auction_id = getIntent().getStringExtra("auction_id");
        // Starts the spinner at once; both refresh() callbacks switch it off when the request
        // returns.
        swip.setRefreshing(true);
        noticeSetedDrawable = getResources().getDrawable(R.drawable.notice_setted_big);
        noticeUnSetDrawable = getResources().getDrawable(R.drawable.notice_setting_big);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces the lot only when it carries a non-empty id; otherwise the current
        // lot is simply reloaded.
        String id = intent.getStringExtra("auction_id");
        if (!TextUtils.isEmpty(id)) {
            auction_id = id;
        }
        refresh();
    }

    private void initContentView() {
        swip.setColorSchemeResources(R.color.text_yellow);
        // Every status-dependent section starts hidden; setPreAuction, setAucting and setFinished
        // reveal only the ones that apply.
        llBeforeBid.setVisibility(View.GONE);
        llBidding.setVisibility(View.GONE);
        vNoticeSet.setVisibility(View.GONE);
        tvNotcieSet.setVisibility(View.GONE);
        llBidRecord.setVisibility(View.GONE);
        llOrgan.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Bid records scroll sideways in one row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyBid.setLayoutManager(manager);
        bidRecordAdapter = new BidRecordAdapter();
        recyBid.setAdapter(bidRecordAdapter);
        recyImgs.setLayoutManager(new LinearLayoutManager(this));
        // Detail images scroll with the outer page instead of inside their own list.
        recyImgs.setNestedScrollingEnabled(false);
        imgsAdapter = new AuctionDetailImgsAdapter();
        // The adapter receives the screen width in pixels for the detail images.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        imgsAdapter.setWidth(width);
        recyImgs.setAdapter(imgsAdapter);
    }

    private void initHeadFoot() {
        // Header and footer parts for every status start hidden, so nothing from the wrong status
        // shows before data arrives.
        llUnfinishHead.setVisibility(View.GONE);
        tvFinishStatus.setVisibility(View.GONE);
        tvFootFinish.setVisibility(View.GONE);
        llUnfinish.setVisibility(View.GONE);
        llUnpaybail.setVisibility(View.GONE);
        llPaybail.setVisibility(View.GONE);
        llBeginPayed.setVisibility(View.GONE);
    }

    private void initLinstener() {
        swip.setOnRefreshListener(this);
        tvNowweb.setOnClickListener(this);
        tvSendJian.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivSub.setOnClickListener(this);
        btnOffer.setOnClickListener(this);
        llUnpaybail.setOnClickListener(this);
        llSelerPromise.setOnClickListener(this);
        llOrgan.setOnClickListener(this);
        tvNotcieSet.setOnClickListener(this);
        record.setOnClickListener(this);
        tvFootFinish.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        // Initial load of the lot detail; initView has already started the spinner.
        refresh();
    }

    @Override
    protected void onRestart() {
        // Reloads whenever the screen comes back to the front, such as after the pay, bail or
        // login screens it opens, so deposit, bid and reminder state are current.
        super.onRestart();
        refresh();
    }

    @Override
    public void onClick(View v) {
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
                // Guarded against rapid repeat taps because each tap sends a network request and
                // may open a screen.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    toSpecial();
                }
                break;
            case R.id.ll_saler_promise:
                showSalerPromise();
                break;
            case R.id.tv_notcie_set:
                setNotice();
                break;
            case R.id.record:
                go2BidRecord();
                break;
            case R.id.iv_add:
                addOffer();
                break;
            case R.id.tv_foot_finish:
                payTailMoney();
                break;
            case R.id.tv_send_jian:
                toJian();
                break;
            case R.id.ll_unpaybail:
                payBail();
                break;
            case R.id.iv_sub:
                subOffer();
                break;
            case R.id.btn_offer:
                tobid();
                break;
        }
    }

    /**
     * Opens the full-screen image pager on the given list, starting at the tapped position.
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    private void toSpecial() {
        // Only reachable after a load, because ll_organ stays hidden until setData shows it for a
        // lot with an agency name.
        final String special_id = auctionThingBeanData.getAuction_info().getSpecial_id();
        OkGo.get("http://www.auction.example/mobile/auction?a=checkspecialstatus&special_id=" + special_id).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                // Opens the session page only when the server reports status "0"; any other status
                // closes nothing and shows nothing.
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

    private void go2BidRecord() {
        Intent intent = new Intent(this, SaleBidingActivity.class);
        intent.putExtra("auction_id", auction_id);
        startActivity(intent);
    }

    private void payTailMoney() {
        String status = auctionThingBeanData.getAuction_info().getStatus();
        // Acts only for a finished auction (status "4") that has a shot_status entry, opening the
        // order detail for its order id; in all other cases the tap does nothing.
        if ("4".equals(status)) {
            AuctionThingBean.DataBean.Shot_status_Bean shot_status = auctionThingBeanData.getShot_status();
            if (shot_status != null) {
                String order_id = shot_status.getOrder_id();
                Intent intent = new Intent(getApplicationContext(), SaleOrderDetailActivity.class);
                intent.putExtra("ORDERID", order_id);
                startActivity(intent);
            }
        }
    }

    private void toJian() {
        // Decision order: login first. An existing appraisal (thing_id set and not "0") opens its
        // circle page. Next, any non-empty user type gets a users-only toast. Finally,
        // apply_status picks the step: empty or "0" starts a submission, "1" shows its details,
        // "2" lists the user's appraisals and "3" resumes payment.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            boolean isSaler = CheckLoadUtil.checkIsLoad(getApplication());
            if (!isSaler) {
                toLogin();
            } else {
                AuctionThingBean.DataBean.AuctionInfoBean auction_info = auctionThingBeanData.getAuction_info();
                final String thing_id = auction_info.getThing_id();
                if (!TextUtils.isEmpty(thing_id) && !"0".equals(thing_id)) {
                    Intent circle = new Intent(this, CircleReAllActivity.class);
                    circle.putExtra("thing_id", thing_id);
                    startActivity(circle);
                } else {
                    final String apply_status = this.auctionThingBeanData.getApply_status();
                    String userType = CheckLoadUtil.getUserType(getApplication());
                    if (!TextUtils.isEmpty(userType)) {
                        ToastUtils.showToast(getApplication(), "此功能仅对用户开放");
                    } else {
                        if (TextUtils.isEmpty(apply_status)) {
                            toSendJian(auction_info);
                        } else {
                            // Any apply_status outside "0" to "3" falls through the switch, and
                            // the tap does nothing.
                            switch (apply_status) {
                                case "0"://待送检
                                    toSendJian(auction_info);
                                    break;
                                case "1"://查看送鉴详情
                                    sendJianResult();
                                    break;
                                case "2"://查看结果
                                    toMyJianBao();
                                    break;
                                case "3"://未支付
                                    toPay(auctionThingBeanData.getMoney(), auctionThingBeanData.getPay_sn());
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    private void toMyJianBao() {
        Intent intent = new Intent(getApplicationContext(), MyAuthenticateActivity.class);
        startActivity(intent);
    }

    private void sendJianResult() {
        Intent send = new Intent(this, SendDetailsActivity.class);
        send.putExtra("auction_id", auction_id);
        startActivity(send);
    }

    private void toPay(String money, String pay_sn) {
        // The pay screen needs both the amount and the pay serial; if either is missing, the user
        // gets an order failure toast and no screen opens.
        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(pay_sn)) {
            ToastUtils.showToast(getApplication(), "订单获取失败！");
            return;
        }
        Intent mIntent = new Intent(this, PayActivity.class);
        mIntent.putExtra("Pay_amount", money);
        mIntent.putExtra("Pay_sn", pay_sn);
        // This tag comes back in the payment result events, where it must equal TAG to be handled
        // here.
        mIntent.putExtra("tag", "SaleThingDetailActivity");
        mIntent.putExtra("orderType", WXPayUtil.B);
        startActivity(mIntent);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        // Results tagged for other screens are ignored, so only payments started from toPay are
        // handled.
        if (StringUtils.isEquals(tag, TAG)) {
            // resultStatus 为“9000”代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                LogUtils.log888("cccccccccccccccccccccccccccccccccccc");
                onPaySuccess();
            } else {
                // “8000”代表支付结果还在等待确认
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    // 其他值判断为支付失败
                    onPayFail();
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {
        String tag = event.getTag();
        if (TAG.equals(tag)) {
            switch (event.getCode()) {
                case -2:
                    ToastUtils.showToast(MyApplication.context, "你取消了支付！");
                    break;
                case -1:
                    onPayFail();
                    break;
                case 0:
                    onPaySuccess();
                    break;
            }
        }
    }

    private void onPaySuccess() {
        // Closes the pay screen, then opens the submission details and reloads so apply_status
        // reflects the payment.
        AppManager.getInstance().removeActivity(PayActivity.class);
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        sendJianResult();
        refresh();
    }

    private void onPayFail() {
        // On failure the pay screen is closed and the user is sent to their appraisal list.
        AppManager.getInstance().removeActivity(PayActivity.class);
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        toMyJianBao();
    }

    private void toSendJian(AuctionThingBean.DataBean.AuctionInfoBean auction_info) {
        Intent delier = new Intent(this, SaleDeliveryActivity.class);
        delier.putExtra("name", auction_info.getName());
        delier.putExtra("auction_id", auction_id);
        // The whole auction_info object goes in as the pic extra, so that bean must remain usable
        // as an intent extra.
        delier.putExtra("pic", auction_info);
        startActivity(delier);
    }

    private void setNotice() {
        // Login is checked before the double-tap guard, so a logged-out tap always goes to the
        // login screen.
        boolean isSaler = CheckLoadUtil.checkIsLoad(getApplication());
        if (!isSaler) {
            toLogin();
            return;
        }
        if (!NoDoubleClickUtils.isDoubleClick()) {
            OkGo.get("http://www.auction.example/mobile/auction?a=setauctionremind&auction_id=" + auction_id).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // The response can arrive after onDestroy has unbound the views; it is then
                    // dropped.
                    if (tvNotcieSet == null) {
                        return;
                    }
                    JSONObject jsonObject = JSON.parseObject(s);
                    String status = jsonObject.getString("status");
                    if ("0".equals(status)) {
                        SaleRemBean saleRemBean = new Gson().fromJson(s, SaleRemBean.class);
                        int wake_status = saleRemBean.getData().getWake_status();
                        // The server returns the new toggle state. 0 means the reminder was
                        // cleared and 1 means it was set; the icon and label follow. Any other
                        // value shows the server's message and reloads the page to resync.
                        if (wake_status == 0){
                            ToastUtils.showToast(getApplication(),"已取消提醒，取消提醒可能错过拍品");
                            tvNotcieSet.setCompoundDrawablesWithIntrinsicBounds(null, noticeUnSetDrawable, null, null);
                            tvNotcieSet.setText("设置提醒");
                        }else if (wake_status == 1){
                            // On a successful set, RenwuEvent subscribers are also told to
                            // refresh.
                            EventBus.getDefault().post(new RenwuEvent(RenwuEvent.REFRESH));
                            ToastUtils.showToast(getApplication(),"提醒设置成功，将在开拍前三分钟提醒您");
                            tvNotcieSet.setCompoundDrawablesWithIntrinsicBounds(null, noticeSetedDrawable, null, null);
                            tvNotcieSet.setText("已设置");
                        }else {
                            ToastUtils.showToast(getApplication(),saleRemBean.getData().getWake_status_string());
                            refresh();
                        }
                    } else {
                        String error = jsonObject.getString("error");
                        ToastUtils.showToast(getApplication(), error);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.showToast(getApplication(), "网络错误！");
                }
            });
        }
    }

    private void tobid() {
        boolean isSaler = CheckLoadUtil.checkIsLoad(getApplication());
        if (!isSaler) {
            toLogin();
        } else {
            // Rejects an offer that is not above the highest bid. This also blocks bidding while
            // both fields are 0, after refresh() has reset them and before setData fills them.
            if (mCurrentPrice <= mStartprice) {
                ToastUtils.showToast(getApplication(), "出价必须大于当前价格！");
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auction_id", auction_id);
            // Sends the same whole-number amount that tvOffer shows.
            jsonObject.put("price", mCurrentPrice);
            PostRequest request = OkGo.post("http://www.auction.example/mobile/auctionOrder?a=authion_offer");
            request.upJson(jsonObject.toJSONString()).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    JSONObject jsonObject = JSON.parseObject(s);
                    String status = jsonObject.getString("status");
                    if ("0".equals(status)) {
                        ToastUtils.showToast(getApplication(), "出价成功！");
                        refresh();
                    } else if ("1008".equals(status)) {
                        ToastUtils.showToast(getApplication(), "您已是最高价！");
                    } else {
                        ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        refresh();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.showToast(getApplication(), "出价服务开小差了，请稍后再试");
                }
            });
        }
    }

    private void showSalerPromise() {
        new MaterialDialog.Builder(this)
                .title("卖家承诺")
                .content(R.string.seller_promise)
                .positiveText("我知道了")
                .show();
    }

    private void payBail() {
        boolean isSaler = CheckLoadUtil.checkIsLoad(getApplication());
        if (!isSaler) {
            toLogin();
        } else {
            // Opens the deposit payment screen with the lot id and the deposit amount from the
            // loaded detail.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                Intent intent = new Intent(getApplicationContext(), PayForBailActivity.class);
                intent.putExtra("auction_id", auction_id);
                intent.putExtra("bail_price", auctionThingBeanData.getAuction_info().getDeposit_price());
                startActivity(intent);
            }
        }
    }

    private void subOffer() {
        boolean isSaler = CheckLoadUtil.checkIsLoad(getApplication());
        if (!isSaler) {
            toLogin();
        } else {
            // Example: highest bid 500, increment 50. After a load mCurrentPrice is 550 and num =
            // 550-50-500 = 0, so lowering is refused. After one addOffer it is 600, num = 50, and
            // it drops back to 550.
            int num = mCurrentPrice - mAddWidth - mStartprice;
            if (num <= 0) {
                ToastUtils.showToast(getApplicationContext(), "低于当前价不能出价哦！");
            } else {
                mCurrentPrice -= mAddWidth;
                // Back at the lowest allowed offer, the minus button switches to the sale_sub
                // drawable; addOffer switches it back to sale_sub_white.
                if (mCurrentPrice == mStartprice + mAddWidth) {
                    ivSub.setImageResource(R.drawable.sale_sub);
                }
                tvOffer.setText("¥" + mCurrentPrice);
            }
        }
    }

    private void addOffer() {
        boolean isSaler = CheckLoadUtil.checkIsLoad(getApplication());
        if (!isSaler) {
            toLogin();
        } else {
            // After any increase the offer can be lowered again, so the minus button takes the
            // sale_sub_white drawable.
            ivSub.setImageResource(R.drawable.sale_sub_white);
            mCurrentPrice += mAddWidth;
            // Clamps at MAX_PRICE; for example, 99999980 plus an increment of 50 gives 100000030,
            // which is cut to 99999999 with a toast.
            if (mCurrentPrice >= MAX_PRICE) {
                mCurrentPrice = MAX_PRICE;
                ToastUtils.showToast(getApplicationContext(), "已是最高出价额度");
            }
            tvOffer.setText("¥" + mCurrentPrice);
        }
    }

    private void toLogin() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Blocks overlapping detail requests; both the success and the error callback clear it.
     */
    private boolean isRefreshing = false;

    private void refresh() {
        // Without an id, no request is sent and the no-network panel is shown.
        if (TextUtils.isEmpty(auction_id)) {
            flNoweb.setVisibility(View.VISIBLE);
        } else {
            if (!isRefreshing) {
                isRefreshing = true;
                // Stops the old countdown before the new data can start another one, so two timers
                // never write the same text or trigger extra reloads.
                if (downTimer != null) {
                    downTimer.cancel();
                    downTimer = null;
                }
                // Bid fields are zeroed until setData fills them from the response, which keeps
                // tobid from sending an offer based on stale prices.
                mCurrentPrice = 0;
                mStartprice = 0;
                mAddWidth = 0;
                OkGo.get("http://www.auction.example/mobile/auction?a=getauctiondetail&auction_id=" + auction_id).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Views are null after ButterKnife.unbind in onDestroy, so a late response
                        // is ignored.
                        if (swip == null) {
                            return;
                        }
                        swip.setRefreshing(false);
                        isRefreshing = false;
                        flNoweb.setVisibility(View.GONE);
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Only status "0" is parsed with Gson into the bean and shown; any other
                        // status shows the no-network panel over the page.
                        if ("0".equals(status)) {
                            AuctionThingBean auctionThingBean = new Gson().fromJson(s, AuctionThingBean.class);
                            auctionThingBeanData = auctionThingBean.getData();
                            if (swip != null) {
                                setData(auctionThingBeanData);
                            }
                        } else {

                            flNoweb.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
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

    private void setData(final AuctionThingBean.DataBean data) {
        AuctionThingBean.DataBean.AuctionInfoBean auction_info = data.getAuction_info();
        final String auction_status = auction_info.getStatus();
        final String look_num = auction_info.getLook_num();//围观量
        // The watch-count row is shown only when the server sends a non-empty count.
        if (look_num != null && !look_num.isEmpty()) {
            tv_watchnum.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString("围观量：" + look_num);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffc64b"));
            // Colours only the number: the span starts at the prefix length. For a count of 12,
            // the span covers just the final two characters.
            spannableString.setSpan(colorSpan, "围观量：".length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_watchnum.setText(spannableString);
        } else {
            tv_watchnum.setVisibility(View.GONE);
        }
        // The offer begins one increment above the highest bid; for example, max bid 500 and
        // mark-up 50 give mCurrentPrice 550.
        mAddWidth = auction_info.getMark_up_price();
        mStartprice = auction_info.getMax_bid_price();
        mCurrentPrice = mStartprice + mAddWidth;
        final List<String> bannerImgs = auction_info.getImg();
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.isAutoPlay(true);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Copied into an ArrayList so the URLs can be put into the pager's intent extra.
                ArrayList<String> imgs = new ArrayList<>();
                imgs.addAll(bannerImgs);
                imageBrower(position, imgs);
            }
        });
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The path is cast to String, so every banner entry must be an image URL string.
                Glide.with(context)
                        .load((String) path)
                        .placeholder(R.drawable.bannero)
                        .error(R.drawable.bannero)
                        .dontAnimate()
                        .into(imageView);
            }
        });
        banner.setImages(bannerImgs);
        banner.setDelayTime(3500);
        banner.start();
        tvTitle.setText(auction_info.getName());
        name = auction_info.getName();
        List<String> detail_img = auction_info.getDetail_img();
        imgsAdapter.setmList(detail_img);
        String agency_name = auction_info.getAgency_name();
        final String agency_headimg = auction_info.getAgency_headimg();
        // The seller row and its avatar appear only when an agency name exists.
        if (TextUtils.isEmpty(agency_name)) {
            llOrgan.setVisibility(View.GONE);
        } else {
            llOrgan.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(agency_headimg)
                    .into(ivOrgan);
            tvOrgan.setText(agency_name);
        }
        // Only statuses "2" (upcoming), "3" (in progress) and "4" (finished) change the layout;
        // any other value leaves the sections as they were.
        switch (auction_status) {
            case "2"://即将开始
                setPreAuction(data);
                break;
            case "3"://正在进行
                setAucting(data);
                break;
            case "4"://已结束
                setFinished(data);
                break;
        }
    }

    /**
     * 分享
     */
    private void gotoShare() {
        // Shares a web link for this lot to WeChat chat or moments. The title is the lot name from
        // the last load and the thumbnail is the app icon; the callbacks only log results or toast
        // errors and cancellations.
        UMShareListener umShareListener =
                new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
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
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.tubiao);
        UMWeb web = new UMWeb("http://www.auction.example/h5activity/share_page/lot/goods-details.html?auction_id="+auction_id);
        web.setTitle(name);
        web.setDescription("雅集拍卖，捡漏停不下来");
        web.setThumb(new UMImage(getApplication(),bmp));
        new ShareAction(SaleThingDetailActivity.this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    private void setFinished(AuctionThingBean.DataBean data) {
        boolean logListisNull = true;//是否要隐藏拍卖记录
        tvPriceName.setText("成交价:");
        // Hides the upcoming and in-progress header, footer, deposit and bid controls, then shows
        // the finished status and the footer button.
        if (llUnfinishHead.getVisibility() == View.VISIBLE) {
            llUnfinishHead.setVisibility(View.GONE);
        }
        if (llUnfinish.getVisibility() == View.VISIBLE) {
            llUnfinish.setVisibility(View.GONE);
        }
        if (llPaybail.getVisibility() == View.VISIBLE) {
            llPaybail.setVisibility(View.GONE);
        }
        if (llBeginPayed.getVisibility() == View.VISIBLE) {
            llBeginPayed.setVisibility(View.GONE);
        }
        if (llUnpaybail.getVisibility() == View.VISIBLE) {
            llUnpaybail.setVisibility(View.GONE);
        }
        tvFinishStatus.setVisibility(View.VISIBLE);
        tvFootFinish.setVisibility(View.VISIBLE);
        final AuctionThingBean.DataBean.AuctionInfoBean auction_info = data.getAuction_info();
        final AuctionThingBean.DataBean.Shot_status_Bean shot_status = data.getShot_status();
        // Without shot_status the footer only reports that the auction ended. Otherwise shot
        // status "0" or "2" asks for the balance and "1" reports success. Any other value leaves
        // the footer text empty.
        if (shot_status == null) {
            tvFootFinish.setBackgroundColor(Color.parseColor("#7A593D"));
            tvFootFinish.setText("拍卖已结束");
        } else {
            tvFootFinish.setBackgroundColor(Color.parseColor("#D14531"));
            String status = shot_status.getStatus();
            String content = "";
            if ("0".equals(status)) {
                content = "拍卖成功，支付尾款";
            } else if ("1".equals(status)) {
                content = "拍卖成功";
            } else if ("2".equals(status)) {
                content = "拍卖成功，支付尾款";
            }
            tvFootFinish.setText(content);
        }
        if (llBeforeBid.getVisibility() == View.VISIBLE) {
            llBeforeBid.setVisibility(View.GONE);
        }
        llBidding.setVisibility(View.VISIBLE);
        vNoticeSet.setVisibility(View.GONE);
        tvNotcieSet.setVisibility(View.GONE);
        List<AuctionThingBean.DataBean.OfferBean> offer_logList = data.getOffer_log();
        // The bid record strip appears only when the offer log has at least one entry; the count
        // shown comes from offer_num, not the list size.
        if (offer_logList == null || offer_logList.size() < 1) {
            logListisNull = true;
        } else {
            logListisNull = false;
        }
        // For a finished lot, the price label reads the final price from max_bid_price, while the
        // starting price and increment come from their own fields.
        final String starting_price = String.valueOf(auction_info.getStarting_price());
        tvPrice.setText("¥" + auction_info.getMax_bid_price());
        tvStartprice.setText("¥" + starting_price);
        tvAddwidth.setText("¥" + auction_info.getMark_up_price());
        if (logListisNull) {
            llBidRecord.setVisibility(View.GONE);
        } else {
            llBidRecord.setVisibility(View.VISIBLE);
            tvBidtimes.setText(auction_info.getOffer_num() + "次出价");
            bidRecordAdapter.setmList(offer_logList);
        }
    }

    private void setAucting(AuctionThingBean.DataBean data) {
        boolean logListisNull;//是否要隐藏拍卖记录
        tvPriceName.setText("当前价:");
        if (tvFinishStatus.getVisibility() == View.VISIBLE) {
            tvFinishStatus.setVisibility(View.GONE);
        }
        if (tvFootFinish.getVisibility() == View.VISIBLE) {
            tvFootFinish.setVisibility(View.GONE);
        }
        AuctionThingBean.DataBean.AuctionInfoBean auction_info = data.getAuction_info();
        // Shows the in-progress header and the server's end-time text until the countdown below
        // overwrites it.
        llUnfinishHead.setVisibility(View.VISIBLE);
        tvStatus.setTextColor(Color.parseColor("#7A593D"));
        tvStatus.setBackgroundColor(Color.parseColor("#FFC83F"));
        tvStatus.setText("正在进行");
        tvTime.setTextColor(Color.WHITE);
        tvTime.setText("距结束：" + auction_info.getEnd_time_string());
        final String deposit_status = data.getDeposit_status();
        llUnfinish.setVisibility(View.VISIBLE);
        setShowApply(data);
        // Deposit status "0" shows the pay-deposit bar with its amount; any other value shows the
        // bid controls with the composed offer.
        if ("0".equals(deposit_status)) {
            if (llPaybail.getVisibility() == View.VISIBLE) {
                llPaybail.setVisibility(View.GONE);
            }
            if (llBeginPayed.getVisibility() == View.VISIBLE) {
                llBeginPayed.setVisibility(View.GONE);
            }
            llUnpaybail.setVisibility(View.VISIBLE);
            tvPayBailPrice.setText("交保证金¥" + auction_info.getDeposit_price());
        } else {
            if (llPaybail.getVisibility() == View.VISIBLE) {
                llPaybail.setVisibility(View.GONE);
            }
            if (llUnpaybail.getVisibility() == View.VISIBLE) {
                llUnpaybail.setVisibility(View.GONE);
            }
            llBeginPayed.setVisibility(View.VISIBLE);
            tvOffer.setText("¥" + mCurrentPrice);
        }
        // Times are in seconds: remaining = end - now, multiplied by 1000 for the timer. Only more
        // than 10 seconds left starts a countdown ticking each second; otherwise zero time is
        // shown at once.
        long now_time = auction_info.getNow_time();
        long end_time = auction_info.getEnd_time();
        long timer = end_time - now_time;
        if (timer > 10) {
            // For example, 90061 seconds left shows 1天1小时1分1秒 on the first tick.
            downTimer = new CountDownTimer(timer * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long time = millisUntilFinished / 1000;
                    String strTime = caclTimeSec((int) time);
                    tvTime.setText("距结束：" + strTime);
                }

                @Override
                public void onFinish() {
                    // Shows zero at the end but does not reload, unlike the pre-auction timer.
                    String strTime = caclTimeSec(0);
                    tvTime.setText("距结束：" + strTime);
                }
            };
            downTimer.start();
        } else {
            String strTime = caclTimeSec(0);
            tvTime.setText("距结束：" + strTime);
        }
        if (llBeforeBid.getVisibility() == View.VISIBLE) {
            llBeforeBid.setVisibility(View.GONE);
        }
        llBidding.setVisibility(View.VISIBLE);
        vNoticeSet.setVisibility(View.GONE);
        tvNotcieSet.setVisibility(View.GONE);
        List<AuctionThingBean.DataBean.OfferBean> offer_logList = data.getOffer_log();
        if (offer_logList == null || offer_logList.size() < 1) {
            logListisNull = true;
        } else {
            logListisNull = false;
        }
        tvPrice.setText("¥" + auction_info.getMax_bid_price());
        tvStartprice.setText("¥" + auction_info.getStarting_price());
        tvAddwidth.setText("¥" + auction_info.getMark_up_price());
        if (logListisNull) {
            llBidRecord.setVisibility(View.GONE);
        } else {
            llBidRecord.setVisibility(View.VISIBLE);
            tvBidtimes.setText(auction_info.getOffer_num() + "次出价");
            bidRecordAdapter.setmList(offer_logList);
        }
    }

    private void setShowApply(AuctionThingBean.DataBean data) {
        // Labels the appraisal button in the same order toJian uses to decide what a tap does. An
        // existing appraisal gets "查看评鉴". Any user type gets "一键送鉴". Otherwise an empty or "0"
        // apply_status gets "一键送鉴" and any other value "送鉴结果".
        tvSendJian.setVisibility(View.VISIBLE);//默认送鉴按钮是显示的
        AuctionThingBean.DataBean.AuctionInfoBean auction_info = data.getAuction_info();
        String thing_id = auction_info.getThing_id();
        if (!TextUtils.isEmpty(thing_id) && !"0".equals(thing_id)) {//已有评鉴
            tvSendJian.setText("查看评鉴");
            return;
        } else {
            String userType = CheckLoadUtil.getUserType(getApplication());
            if (!TextUtils.isEmpty(userType)) {
                tvSendJian.setText("一键送鉴");
            } else {
                String apply_status = data.getApply_status();
                boolean isShowApply;
                if (TextUtils.isEmpty(apply_status) || "0".equals(apply_status)) {
                    isShowApply = true;
                } else {
                    isShowApply = false;
                }
                tvSendJian.setText(isShowApply ? "一键送鉴" : "送鉴结果");
            }
        }
    }

    private void setPreAuction(AuctionThingBean.DataBean data) {
        tvPriceName.setText("当前价:");
        if (tvFinishStatus.getVisibility() == View.VISIBLE) {
            tvFinishStatus.setVisibility(View.GONE);
        }
        if (tvFootFinish.getVisibility() == View.VISIBLE) {
            tvFootFinish.setVisibility(View.GONE);
        }
        llUnfinishHead.setVisibility(View.VISIBLE);
        final AuctionThingBean.DataBean.AuctionInfoBean auction_info = data.getAuction_info();
        final String deposit_status = data.getDeposit_status();
        tvStatus.setTextColor(Color.WHITE);
        tvStatus.setBackgroundColor(Color.parseColor("#9E743E"));
        tvStatus.setText("即将开始");
        tvTime.setTextColor(Color.WHITE);
        // Shows the server's start-time text; the countdown below appears only after the deposit
        // is paid.
        tvTime.setText("开拍时间：" + auction_info.getBegin_time_string());
        llUnfinish.setVisibility(View.VISIBLE);
        if (llBidding.getVisibility() == View.VISIBLE) {
            llBidding.setVisibility(View.GONE);
        }
        llBeforeBid.setVisibility(View.VISIBLE);
        tvBeforeBidStartprice.setText("¥" + auction_info.getStarting_price());
        tvBeforeBidAddwidth.setText("¥" + auction_info.getMark_up_price());

        String wake_status = auction_info.getWake_status();
        tvNotcieSet.setVisibility(View.VISIBLE);
        vNoticeSet.setVisibility(View.VISIBLE);
        // wake_status "1" means a reminder is already set, so the set icon and label are used; any
        // other value offers to set one.
        if ("1".equals(wake_status)) {
            tvNotcieSet.setText("已设置");
            tvNotcieSet.setCompoundDrawablesWithIntrinsicBounds(null, noticeSetedDrawable, null, null);
        } else {
            tvNotcieSet.setText("设置提醒");
            tvNotcieSet.setCompoundDrawablesWithIntrinsicBounds(null, noticeUnSetDrawable, null, null);
        }
        setShowApply(data);
        // An unpaid deposit shows the pay bar; a paid one shows the start countdown instead.
        if ("0".equals(deposit_status)) {//未交保证金
            if (llPaybail.getVisibility() == View.VISIBLE) {
                llPaybail.setVisibility(View.GONE);
            }
            if (llBeginPayed.getVisibility() == View.VISIBLE) {
                llBeginPayed.setVisibility(View.GONE);
            }
            llUnpaybail.setVisibility(View.VISIBLE);
            tvPayBailPrice.setText("交保证金¥" + auction_info.getDeposit_price());
        } else {
            if (llUnpaybail.getVisibility() == View.VISIBLE) {
                llUnpaybail.setVisibility(View.GONE);
            }
            if (llBeginPayed.getVisibility() == View.VISIBLE) {
                llBeginPayed.setVisibility(View.GONE);
            }
            llPaybail.setVisibility(View.VISIBLE);
            long now_time = auction_info.getNow_time();
            long begin_time = auction_info.getBegin_time();
            // Seconds until the start, as in setAucting; the countdown runs only when more than 10
            // seconds remain, otherwise the line stays blank.
            long timer = begin_time - now_time;
            if (timer > 10) {
                downTimer = new CountDownTimer(timer * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long time = millisUntilFinished / 1000;
                        String strTime = caclTimeSec((int) time);
                        tvPaybailTime.setText("开始倒计时:  " + strTime);
                    }

                    @Override
                    public void onFinish() {
                        tvPaybailTime.setText("");
                        // Reloads when the countdown ends, so the page is rebuilt from the
                        // server's current status.
                        refresh();
                    }
                };
                downTimer.start();
            } else {
                tvPaybailTime.setText("");
            }
        }
    }

    private String caclTimeMin(int time) {
        int day = time / (24 * 60 * 60);
        int hour = (time % (24 * 60 * 60)) / (60 * 60);
        int min = (time % (60 * 60)) / 60;
        return day + "天" + hour + "小时" + min + "分";
    }

    /**
     * Splits whole seconds into days, hours, minutes and seconds; for example, 3661 gives
     * 0天1小时1分1秒 and 0 gives 0天0小时0分0秒.
     */
    private String caclTimeSec(int time) {
        int day = time / (24 * 60 * 60);
        int hour = (time % (24 * 60 * 60)) / (60 * 60);
        int min = (time % (60 * 60)) / 60;
        int sec = time % 60;
        return day + "天" + hour + "小时" + min + "分" + sec + "秒";
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Subscribe
    public void onEvent(AuctionOrderEvent event) {
        String message = event.getMessage();
        // Reloads only for the AUCTION_REFRESH_MSGx7894 order message; other AuctionOrderEvent
        // messages are ignored.
        if ("AUCTION_REFRESH_MSGx7894".equals(message)) {
            refresh();
        }
    }
    @Subscribe
    public void onLoginEvent(LoginEvent event){
        String msg = event.getMsg();
        // Reloads after a login event so the detail is fetched again now that the user is logged
        // in.
        if("LoginEvent_LOGIN_MSG".equals(msg)){
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its ticks stop touching views. Unbinding then nulls the views,
        // which the null checks in the network callbacks rely on, and unregistering pairs with the
        // registration in initView.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
