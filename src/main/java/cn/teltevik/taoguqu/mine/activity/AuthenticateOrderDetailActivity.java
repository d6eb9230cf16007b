/*
 * Shows one appraisal order loaded from the server and lets the user act on it. initView binds the
 * views, registers with EventBus and reads order_id from the intent extras. initEvent then calls
 * getData, whose callback parses the reply into mAuthenticateDetail and reveals the rows and
 * bottom button bar that fit the order's type and status. The bottom buttons go through
 * onItemClick either to dialogs that send cancel, delete or complete requests and close the screen
 * on success, or to the payment screen. A CommonTagEvent with tag "1" reports a payment outcome,
 * reloads the order and opens a success or failure screen. mAuthenticateDetail is shared by
 * getData, eventPay, showQuZhiFuPop and onItemClick, and only a successful getData sets it.
 */
package cn.teltevik.taoguqu.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.activity.PayAuthenActivity;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.jianding.activity.FailJiandingActivity;
import cn.teltevik.taoguqu.jianding.activity.SuccessJiandingActivity;
import cn.teltevik.taoguqu.mine.adapter.GridImageAdapter;
import cn.teltevik.taoguqu.mine.bean.AuthenticateActivityDetail2;
import cn.teltevik.taoguqu.mine.bean.ResultCommon;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Describe：鉴定订单详情
 */

public class AuthenticateOrderDetailActivity extends BaseActivity {

    /**
     * Title bar views; initView gives the left icon the back arrow and the title the string
     * resource, and a tap on the left icon finishes the screen.
     */
    @Bind(R.id.title_ivLeft)
    ImageView titleIvLeft;
    @Bind(R.id.title_tvTitle)
    TextView titleTvTitle;
    @Bind(R.id.title_tvRight)
    TextView titleTvRight;
    @Bind(R.id.title_ivRight)
    ImageView titleIvRight;
    @Bind(R.id.title_tvLeft)
    TextView titleTvLeft;
    @Bind(R.id.tool_bar)
    Toolbar toolBar;
    @Bind(R.id.tv_aod_name_jiandingzhuanjia)
    TextView tvAodNameJiandingzhuanjia;
    /**
     * Header text that every status branch in getData overwrites with the order's state, such as
     * awaiting payment, paid, in service, success or closed.
     */
    @Bind(R.id.tv_aod_deal_type)
    TextView tvAodDealType;
    /**
     * Bottom action bars: each status branch in getData makes one of these visible, and
     * onItemClick handles the buttons inside them.
     */
    @Bind(R.id.ll_aod_bottom_woyaocuidan_only)
    LinearLayout llAodBottomWoyaocuidanOnly;
    @Bind(R.id.tv_aod_bottom_quxiaodingdan)
    TextView tvAodBottomQuxiaodingdan;
    @Bind(R.id.tv_aod_bottom_qufukuan)
    TextView tvAodBottomQufukuan;
    @Bind(R.id.tv_aod_bottom_shanchudingdan)
    TextView tvAodBottomShanchudingdan;
    @Bind(R.id.ll_aod_bottom_daifukuan)
    LinearLayout llAodBottomDaifukuan;
    @Bind(R.id.tv_aod_desc)
    TextView tvAodDesc;
    /**
     * Reason line: status 1 fills it with a contact notice and status 5 fills it with the cancel
     * reason.
     */
    @Bind(R.id.tv_aod_guanbi_yuanyin)
    TextView tvAodGuanbiYuanyin;
    @Bind(R.id.ll_aod_jianding_fangshi1)
    LinearLayout llAodJiandingFangshi1;
    @Bind(R.id.tv_aod_jianding_shuliang)
    TextView tvAodJiandingShuliang;
    @Bind(R.id.ll_aod_danjian_feiyong)
    LinearLayout llAodDanjianFeiyong;
    @Bind(R.id.tv_aod_danjian_feiyong)
    TextView tvAodDanjianFeiyong;
    @Bind(R.id.tv_aod_dingdanhao)
    TextView tvAodDingdanhao;
    @Bind(R.id.ll_aod_zhifu_shijian)
    LinearLayout llAodZhifuShijian;
    @Bind(R.id.tv_aod_zhifu_shijian)
    TextView tvAodZhifuShijian;
    @Bind(R.id.ll_aod_jiaoyi_danhao)
    LinearLayout llAodJiaoyiDanhao;
    @Bind(R.id.tv_aod_zhifu_danhao)
    TextView tvAodZhifuDanhao;
    @Bind(R.id.ll_aod_jianding_feiyong)
    LinearLayout llAodJiandingFeiyong;
    @Bind(R.id.tv_aod_jiandingfeiyong)
    TextView tvAodJiandingfeiyong;
    @Bind(R.id.ll_aod_jianding_zongjia)
    LinearLayout llAodJiandingZongjia;
    @Bind(R.id.tv_aod_jianding_zongjia)
    TextView tvAodJiandingZongjia;
    @Bind(R.id.ll_aod_yuyuejin_shifukuan)
    LinearLayout llAodYuyuejinShifukuan;
    @Bind(R.id.tv_aod_yuyuejin_shifukuan)
    TextView tvAodYuyuejinShifukuan;
    /**
     * Two labels for the appraisal mode: "线上鉴定" for type 0, and "线下鉴定" for types 1 and 2, with the
     * second label saying whether a certificate is issued.
     */
    @Bind(R.id.tv_aod_type_upordown)
    TextView tvAodTypeUpordown;
    @Bind(R.id.tv_aod_zidongguanbi)
    TextView tvAodZidongguanbi;
    /**
     * Counts down the time left to pay while status is "0"; when it reaches zero the screen
     * finishes.
     */
    @Bind(R.id.countdownView_aod_time)
    CountdownView countdownViewAodTime;
    @Bind(R.id.ll_aod_CountdownView)
    LinearLayout llAodCountdownView;
    @Bind(R.id.tv_aod_bottom_quxiaojianding)
    TextView tvAodBottomQuxiaojianding;
    @Bind(R.id.tv_aod_bottom_woyaocuidan)
    TextView tvAodBottomWoyaocuidan;
    @Bind(R.id.tv_aod_bottom_wanchengjianding)
    TextView tvAodBottomWanchengjianding;
    @Bind(R.id.ll_aod_bottom_yuyuezhong)
    LinearLayout llAodBottomYuyuezhong;
    @Bind(R.id.ll_aod_bottom_fuwuzhong)
    LinearLayout llAodBottomFuwuzhong;
    @Bind(R.id.tv_aod_bottom_zhifuweikuan)
    TextView tvAodBottomZhifuweikuan;
    @Bind(R.id.tv_aod_yuyue_chenggong_shijian)
    TextView tvAodYuyueChenggongShijian;
    @Bind(R.id.ll_aod_yuyue_chenggong_shijian)
    LinearLayout llAodYuyueChenggongShijian;
    @Bind(R.id.ll_aod_bottom_wanchengjianding_only)
    LinearLayout llAodBottomWanchengjiandingOnly;
    @Bind(R.id.tv_aod_bottom_wanchengjianding1)
    TextView tvAodBottomWanchengjianding1;
    @Bind(R.id.ll_aod_wenxin_tishi)
    LinearLayout llAodWenxinTishi;
    @Bind(R.id.ll_od_bottom_daipingjia)
    LinearLayout llOdBottomDaipingjia;
    @Bind(R.id.tv_aod_bottom_qupingjia)
    TextView tvAodBottomQupingjia;
    @Bind(R.id.tv_aod_bottom_qupingjia1)
    TextView tvAodBottomQupingjia1;
    @Bind(R.id.tv_aod_bottom_woyaocuidan1)
    TextView tvAodBottomWoyaocuidan1;
    @Bind(R.id.ll_aod_bottom_jiandingguanbi)
    LinearLayout llAodBottomJiandingguanbi;
    @Bind(R.id.tv_aod_bottom_shanchudingdan1)
    TextView tvAodBottomShanchudingdan1;
    @Bind(R.id.ll_aod_header)
    LinearLayout llAodHeader;
    /**
     * Expert reply block for finished orders; the avatar is loaded with Glide through a circle
     * transform.
     */
    @Bind(R.id.iv_aod_zhuanjia_huifu_header)
    ImageView ivAodZhuanjiaHuifuHeader;
    @Bind(R.id.tv_aod_zhuanjia_huifu_name)
    TextView tvAodZhuanjiaHuifuName;
    @Bind(R.id.ll_aod_zhuanjia_huifu)
    LinearLayout llAodZhuanjiaHuifu;
    @Bind(R.id.tv_aod_zhuanjia_huifu)
    TextView tvAodZhuanjiaHuifu;
    @Bind(R.id.ll_aod_tuikuan_shijian)
    LinearLayout llAodTuikuanShijian;
    @Bind(R.id.tv_aod_tuikuan_shijian)
    TextView tvAodTuikuanShijian;
    /**
     * Grid of the photos attached to an online order; the four-column layout manager is set in
     * initView and the adapter in getData.
     */
    @Bind(R.id.aod_recyclerview_pic)
    RecyclerView aodRecyclerviewPic;
    @Bind(R.id.ll_aod_jianding_shuliang)
    LinearLayout llAodJiandingShuliang;
    @Bind(R.id.tv_aod_type_upordown2)
    TextView tvAodTypeUpordown2;
    @Bind(R.id.ll_aod_weikuan_zhifu_shijian)
    LinearLayout llAodWeikuanZhifuShijian;
    @Bind(R.id.tv_aod_weikuan_zhifu_shijian)
    TextView tvAodWeikuanZhifuShijian;
    @Bind(R.id.ll_aod_jianding_weikuan)
    LinearLayout llAodJiandingWeikuan;
    @Bind(R.id.tv_aod_jianding_weikuan)
    TextView tvAodJiandingWeikuan;
    @Bind(R.id.ll_aod_weikuan_shifukuan)
    LinearLayout llAodWeikuanShifukuan;
    @Bind(R.id.tv_aod_weikuan_shifukuan)
    TextView tvAodWeikuanShifukuan;
    @Bind(R.id.tv_aod_jianding_jieshu_shijian)
    TextView tvAodJiandingJieshuShijian;
    @Bind(R.id.ll_aod_jianding_jieshu_shijian)
    LinearLayout llAodJiandingJieshuShijian;
    @Bind(R.id.tv_aod_jianding_wancheng_shijian)
    TextView tvAodJiandingWanchengShijian;
    @Bind(R.id.ll_aod_jianding_wancheng_shijian)
    LinearLayout llAodJiandingWanchengShijian;
    @Bind(R.id.ll_aod_header2)
    LinearLayout llAodHeader2;
    @Bind(R.id.ll_aod_header2_bg)
    RelativeLayout llAodHeader2Bg;

    @BindDrawable(R.drawable.icon_left_jiantou)
    Drawable back;
    @BindString(R.string.title_authenticate_order_detail)
    String title;
    @Bind(R.id.ll_order_authenticate_detail_main)
    LinearLayout llOrderAuthenticateDetailMain;
    @Bind(R.id.ll_od_bottom_daipingjia1)
    LinearLayout llOdBottomDaipingjia1;
    @Bind(R.id.tv_aod_jiandingfeiyong_type)
    TextView tvAodJiandingfeiyongType;

    /**
     * Id of the order shown, read from the "order_id" intent extra. It stays null when the extras
     * are missing; getData then sends no request, and the delete and complete dialogs never open.
     */
    private String order_id;
    /**
     * Parsed reply of the last successful detail load. It is null until then, and eventPay,
     * showQuZhiFuPop and the pay buttons in onItemClick read it.
     */
    private AuthenticateActivityDetail2 mAuthenticateDetail;
    private ImageView order_cancel;

    @Override
    protected void initView() {
        // The layout must be inflated before ButterKnife.bind, or the @Bind fields would find no
        // views.
        setContentView(R.layout.activity_order_authenticate_detail);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; eventPay receives payment results only between
        // these two calls.
        EventBus.getDefault().register(this);
        titleIvLeft.setImageDrawable(back);
        titleTvTitle.setText(title);
        // Clears the toolbar's own title so only the custom title TextView shows once the toolbar
        // becomes the action bar.
        toolBar.setTitle("");
        setSupportActionBar(toolBar);
        try {
            // getExtras() returns null when the intent carries no extras; the exception is caught
            // here and order_id stays null.
            order_id = getIntent().getExtras().getString("order_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Four columns per row, so for example six photos fill one full row and two cells of the
        // next.
        aodRecyclerviewPic.setLayoutManager(new GridLayoutManager(AuthenticateOrderDetailActivity.this, 4));
    }

    @OnClick(R.id.title_ivLeft)
    public void back() {
        // Only closes this screen; nothing is saved or sent.
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEvent() {
        // Depends on initView having set order_id first; if this ran earlier, order_id would be
        // null and getData would send nothing.
        getData();
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        // Only tag "1" is handled here; the message carries a result code string that picks one of
        // three outcomes.
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        if (StringUtils.isEquals(tag, "1")) {
            // The branch for code "9000" is the one the code treats as paid: it toasts success,
            // reloads and opens the success screen.
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(AuthenticateOrderDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                // The reload is asynchronous and updates the rows later; the payment screen is
                // then removed from the AppManager stack so going back does not return to it.
                getData();
                AppManager.getInstance().removeActivity(PayAuthenActivity.class);
                Intent intent = new Intent(AuthenticateOrderDetailActivity.this, SuccessJiandingActivity.class);
                // The extras come from mAuthenticateDetail as it was before the reload finishes,
                // so a detail must already have been loaded; pay_type is always 1 on this path.
                intent.putExtra("pay_sn", mAuthenticateDetail.getData().getPay_sn());
                intent.putExtra("pay_type", 1);
                // Passes the order type string under "online"; getData labels "0" online and "1"
                // or "2" offline.
                intent.putExtra("online", mAuthenticateDetail.getData().getType());
                startActivity(intent);
            } else if (TextUtils.equals(resultStatus, "8000")) {
                // Code "8000" only shows a pending toast; there is no reload and no navigation.
                Toast.makeText(AuthenticateOrderDetailActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                // Every other code, including a null message, counts as a failure and opens the
                // failure screen with its dialog flag set.
                Toast.makeText(AuthenticateOrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(AuthenticateOrderDetailActivity.this, FailJiandingActivity.class);
                intent.putExtra("showdialog", true);
                startActivity(intent);
            }
        }
    }

    /**
     * 显示页面信息
     */
    private void getData() {
        // Debug log of the id about to be requested.
        LogUtils.log888("---" + order_id);
        // Without an id no request is sent and the views keep their layout defaults.
        if (!StringUtils.isEmpty(order_id)) {
            // GET of one order's detail; the cache key includes the id so different orders never
            // share a cached reply, and tag(this) tags the request with this activity.
            OkGo.get("http://www.api.example/mobile/appraisal?a=appraisaldetail&apply_id=" + order_id).tag(this).cacheKey("taoguqu_appraisaldetail_" + order_id).cacheMode(CacheMode.DEFAULT).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // An empty reply is dropped without a toast.
                    if (!StringUtils.isEmpty(s)) {
                        ResultCommon rCommon = null;
                        try {
                            // First pass reads only the envelope, status and error; the full order
                            // is parsed from the same text afterwards.
                            rCommon = JSON.parseObject(s, ResultCommon.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (rCommon != null) {
                            // Status "0" means success; any other status shows the server's error
                            // text.
                            if ("0".equals(rCommon.getStatus())) {
                                // A null or empty data value counts as a parse error rather than
                                // an empty order.
                                if (rCommon.getData() != null && !"".equals(rCommon.getData())) {
                                    try {
                                        // Second pass into the detailed bean; if it fails, a toast
                                        // is shown and the method returns before any view changes.
                                        mAuthenticateDetail = JSON.parseObject(s, AuthenticateActivityDetail2.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtils.showToast(AuthenticateOrderDetailActivity.this, "数据解析异常");
                                        return;
                                    }
                                    // Appending "" means a null name shows as the text null
                                    // instead of throwing.
                                    tvAodNameJiandingzhuanjia.setText(mAuthenticateDetail.getData().getExpert_name() + "");
                                    tvAodDesc.setText(mAuthenticateDetail.getData().getDesc() + "");
                                    tvAodDingdanhao.setText(mAuthenticateDetail.getData().getOrder_sn());
                                    // The type picks the mode: "0" online with a photo grid, "1"
                                    // offline without a certificate, "2" offline with a
                                    // certificate. Other values change neither label.
                                    if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "0")) {
                                        aodRecyclerviewPic.setVisibility(View.VISIBLE);
                                        tvAodTypeUpordown.setText("线上鉴定");
                                        tvAodTypeUpordown2.setText("线上鉴定");
                                        try {
                                            if (!StringUtils.isEmpty(mAuthenticateDetail.getData().getImg())) {
                                                // img holds a JSON-style list, and the two
                                                // characters at each end are cut off. Example:
                                                // ["a.jpg","b.jpg"] becomes a.jpg","b.jpg, which the
                                                // split on "," (quotes included) turns into a.jpg
                                                // and b.jpg.
                                                String imgs = mAuthenticateDetail.getData().getImg().substring(2, mAuthenticateDetail.getData().getImg().length() - 2);
                                                String[] img = imgs.split("\",\"");
                                                // Declared final so the click listener below can
                                                // capture it and hand the same list to the image
                                                // viewer.
                                                final ArrayList<String> list = new ArrayList<String>();
                                                list.clear();
                                                for (int i = 0; i < img.length; i++) {
                                                    list.add(img[i]);
                                                }
                                                final GridImageAdapter mGridImageAdapter = new GridImageAdapter(AuthenticateOrderDetailActivity.this, list);
                                                mGridImageAdapter.setOnItemClickLitener(new OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(int position) {
                                                        // Opens the full-screen viewer on the tapped photo,
                                                        // with the whole list available for swiping.
                                                        imageBrower(position, list);
                                                    }
                                                });
                                                if (aodRecyclerviewPic != null) {
                                                    aodRecyclerviewPic.setAdapter(mGridImageAdapter);
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Any failure here, for example an img shorter than
                                            // four characters making substring throw, leaves the
                                            // grid without an adapter while the rest of the page
                                            // still fills.
                                            e.printStackTrace();
                                        }
                                    } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "1")) {
                                        tvAodTypeUpordown.setText("线下鉴定");
                                        tvAodTypeUpordown2.setText("线下鉴定 - 不开具证书");
                                        llAodJiandingShuliang.setVisibility(View.VISIBLE);
                                        // Item count with the unit 件; for example num "3" shows
                                        // 3件.
                                        tvAodJiandingShuliang.setText(mAuthenticateDetail.getData().getNum() + "件");
                                        llAodDanjianFeiyong.setVisibility(View.VISIBLE);
                                        // Unit price with a yuan sign; for example price "50"
                                        // shows ￥50.
                                        tvAodDanjianFeiyong.setText("￥" + mAuthenticateDetail.getData().getPrice());
                                    } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "2")) {
                                        tvAodTypeUpordown.setText("线下鉴定");
                                        tvAodTypeUpordown2.setText("线下鉴定 - 开具证书");
                                        llAodJiandingShuliang.setVisibility(View.VISIBLE);
                                        tvAodJiandingShuliang.setText(mAuthenticateDetail.getData().getNum() + "件");
                                        llAodDanjianFeiyong.setVisibility(View.VISIBLE);
                                        tvAodDanjianFeiyong.setText("￥" + mAuthenticateDetail.getData().getPrice());
                                    }
                                    // Seconds left on the payment countdown; it stays 0 if
                                    // Apply_time is missing or not a whole number.
                                    long down_time = 0;
                                    try {
                                        down_time = Long.parseLong(mAuthenticateDetail.getData().getApply_time());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    // With an empty status none of the state rows or bottom bars
                                    // below are touched.
                                    if (!StringUtils.isEmpty(mAuthenticateDetail.getData().getStatus())) {
                                        // Reset on every load: the pay bar and the countdown are
                                        // hidden and the timer is stopped, so a reload after
                                        // payment does not leave them running. Every other row is
                                        // only ever switched to VISIBLE in this method, so it
                                        // keeps whatever visibility the layout or an earlier load
                                        // gave it.
                                        llAodBottomDaifukuan.setVisibility(View.GONE);
                                        llAodCountdownView.setVisibility(View.GONE);
                                        countdownViewAodTime.stop();
                                        // Status "0": awaiting payment, showing the pay bar and
                                        // the fee rows.
                                        if (StringUtils.isEquals(mAuthenticateDetail.getData().getStatus(), "0")) {
                                            llAodBottomDaifukuan.setVisibility(View.VISIBLE);
                                            tvAodDealType.setText("等待付款");
                                            // Apply_time "0" means no countdown is shown.
                                            if (StringUtils.isEquals(mAuthenticateDetail.getData().getApply_time(), "0")) {
                                                llAodCountdownView.setVisibility(View.GONE);
                                            } else {
                                                llAodCountdownView.setVisibility(View.VISIBLE);
                                                // The countdown takes milliseconds; for example
                                                // Apply_time "900" gives 900 × 1000 = 900000 ms,
                                                // which is 15 minutes.
                                                countdownViewAodTime.start(1000 * down_time);
                                                tvAodZidongguanbi.setText("自动关闭交易");
                                                countdownViewAodTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                                    @Override
                                                    public void onEnd(CountdownView cv) {
                                                        // When the time runs out the screen closes instead
                                                        // of showing an expired order.
                                                        finish();
                                                    }
                                                });
                                            }
                                            /**
                                             * 鉴定订单详情下半部分所有相关元素显示
                                             */
                                            if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "0")) {
                                                // Types 0 and 1 show one fee row with Money, while
                                                // type 2 shows the total and the deposit as two
                                                // separate rows.
                                                llAodJiandingFeiyong.setVisibility(View.VISIBLE);
                                                tvAodJiandingfeiyong.setText("￥" + mAuthenticateDetail.getData().getMoney());
                                            } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "1")) {
                                                llAodJiandingFeiyong.setVisibility(View.VISIBLE);
                                                tvAodJiandingfeiyong.setText("￥" + mAuthenticateDetail.getData().getMoney());
                                            } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "2")) {
                                                llAodJiandingZongjia.setVisibility(View.VISIBLE);
                                                llAodYuyuejinShifukuan.setVisibility(View.VISIBLE);
                                                tvAodJiandingZongjia.setText(mAuthenticateDetail.getData().getMoney() + "");
                                                tvAodYuyuejinShifukuan.setText(mAuthenticateDetail.getData().getAppoint_price() + "");
                                            }
                                        } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getStatus(), "1")) {
                                            // Status "1": paid. The reason line shows a contact
                                            // notice, and the payment time and payment number rows
                                            // appear.
                                            tvAodGuanbiYuanyin.setVisibility(View.VISIBLE);
                                            tvAodGuanbiYuanyin.setText("示例平台客服会在2小时内与您联系");
                                            llAodZhifuShijian.setVisibility(View.VISIBLE);
                                            llAodJiaoyiDanhao.setVisibility(View.VISIBLE);
                                            // The payment time is first set to the deposit time;
                                            // types 0 and 1 then overwrite it with End_pay_time,
                                            // and type 2 keeps the deposit time.
                                            tvAodZhifuShijian.setText(mAuthenticateDetail.getData().getAppoint_pay_time() + "");
                                            tvAodZhifuDanhao.setText(mAuthenticateDetail.getData().getPay_sn());
                                            if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "0")) {
                                                // An online order gets the remind button bar;
                                                // offline orders get the bar for the booking stage.
                                                llAodBottomWoyaocuidanOnly.setVisibility(View.VISIBLE);
                                                tvAodDealType.setText("已付款");
                                                llAodJiandingFeiyong.setVisibility(View.VISIBLE);
                                                tvAodJiandingfeiyong.setText("￥" + mAuthenticateDetail.getData().getMoney());
                                                tvAodZhifuShijian.setText(mAuthenticateDetail.getData().getEnd_pay_time() + "");
                                            } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "1")) {
                                                llAodBottomYuyuezhong.setVisibility(View.VISIBLE);
                                                tvAodDealType.setText("已付款，专家预约中");
                                                llAodJiandingFeiyong.setVisibility(View.VISIBLE);
                                                tvAodJiandingfeiyong.setText("￥" + mAuthenticateDetail.getData().getMoney());
                                                tvAodZhifuShijian.setText(mAuthenticateDetail.getData().getEnd_pay_time() + "");
                                            } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "2")) {
                                                llAodBottomYuyuezhong.setVisibility(View.VISIBLE);
                                                // Type 2 has only paid the deposit at this stage, so
                                                // Money shows as the total and Appoint_price as the
                                                // amount paid.
                                                tvAodDealType.setText("已付预约金");
                                                llAodJiandingZongjia.setVisibility(View.VISIBLE);
                                                llAodYuyuejinShifukuan.setVisibility(View.VISIBLE);
                                                tvAodJiandingZongjia.setText(mAuthenticateDetail.getData().getMoney() + "");
                                                tvAodYuyuejinShifukuan.setText(mAuthenticateDetail.getData().getAppoint_price() + "");
                                                tvAodZhifuShijian.setText(mAuthenticateDetail.getData().getAppoint_pay_time() + "");
                                            }
                                        } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getStatus(), "2")) {
                                            // Status "2": in service. An online order shows the
                                            // pay, payment number and booking-success rows with
                                            // the single fee.
                                            if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "0")) {
                                                llAodBottomWoyaocuidanOnly.setVisibility(View.VISIBLE);
                                                tvAodDealType.setText("服务中");
                                                llAodJiandingFeiyong.setVisibility(View.VISIBLE);
                                                tvAodJiandingfeiyong.setText("￥" + mAuthenticateDetail.getData().getMoney());
                                                llAodZhifuShijian.setVisibility(View.VISIBLE);
                                                llAodJiaoyiDanhao.setVisibility(View.VISIBLE);
                                                llAodYuyueChenggongShijian.setVisibility(View.VISIBLE);
                                                tvAodZhifuShijian.setText(mAuthenticateDetail.getData().getEnd_pay_time() + "");
                                                tvAodZhifuDanhao.setText(mAuthenticateDetail.getData().getPay_sn());
                                                tvAodYuyueChenggongShijian.setText(mAuthenticateDetail.getData().getAppoint_time());
                                            } else {
                                                // This text goes into the completion-time row for
                                                // both offline types, but only type 2 makes that row
                                                // visible, and type 2 then overwrites the text with
                                                // Appraisal_time.
                                                tvAodJiandingWanchengShijian.setText(mAuthenticateDetail.getData().getAppoint_pay_time());
                                                if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "1")) {
                                                    // Type 1 shows the complete-appraisal bar, the
                                                    // second header with its background, and the tips
                                                    // block.
                                                    llAodBottomWanchengjiandingOnly.setVisibility(View.VISIBLE);
                                                    llAodHeader2.setVisibility(View.VISIBLE);
                                                    llAodHeader2Bg.setVisibility(View.VISIBLE);
                                                    llAodJiandingFeiyong.setVisibility(View.VISIBLE);
                                                    llAodWenxinTishi.setVisibility(View.VISIBLE);
                                                    // Relabels the fee row, because for type 1 it shows
                                                    // price × count instead of Money.
                                                    tvAodJiandingfeiyongType.setText("鉴定费用实付款");
                                                    String shifukuan;
                                                    double shifukuan_1;
                                                    double shifukuan_2;
                                                    try {
                                                        // Example: price "50.5" and num "3" give 50.5 × 3 =
                                                        // 151.5, shown as ￥151.5. num goes through
                                                        // Long.parseLong, so a value like "3.0" fails.
                                                        shifukuan_1 = Double.parseDouble(mAuthenticateDetail.getData().getPrice());
                                                        shifukuan_2 = Long.parseLong(mAuthenticateDetail.getData().getNum());
                                                        shifukuan = "￥" + (shifukuan_1 * shifukuan_2) + "";
                                                    } catch (NumberFormatException e) {
                                                        // If either number cannot be parsed, the raw values
                                                        // are shown on two lines, for example ￥50.5, then
                                                        // x3.0 on the next line.
                                                        shifukuan = "￥" + mAuthenticateDetail.getData().getPrice() + "\nx" + mAuthenticateDetail.getData().getNum();
                                                        e.printStackTrace();
                                                    }
                                                    tvAodJiandingfeiyong.setText(shifukuan);
                                                    llAodZhifuShijian.setVisibility(View.VISIBLE);
                                                    llAodJiaoyiDanhao.setVisibility(View.VISIBLE);
                                                    llAodYuyueChenggongShijian.setVisibility(View.VISIBLE);
                                                    tvAodZhifuShijian.setText(mAuthenticateDetail.getData().getEnd_pay_time() + "");
                                                    tvAodZhifuDanhao.setText(mAuthenticateDetail.getData().getPay_sn());
                                                    tvAodYuyueChenggongShijian.setText(mAuthenticateDetail.getData().getAppoint_time());
                                                } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "2")) {
                                                    // Type 2 waits for customer service and shows total,
                                                    // deposit, balance and balance paid; both balance
                                                    // rows show End_price.
                                                    llAodBottomFuwuzhong.setVisibility(View.VISIBLE);
                                                    tvAodDealType.setText("等待客服联系");
                                                    llAodWenxinTishi.setVisibility(View.VISIBLE);
                                                    llAodJiandingZongjia.setVisibility(View.VISIBLE);
                                                    llAodYuyuejinShifukuan.setVisibility(View.VISIBLE);
                                                    llAodJiandingWeikuan.setVisibility(View.VISIBLE);
                                                    llAodWeikuanShifukuan.setVisibility(View.VISIBLE);
                                                    tvAodYuyuejinShifukuan.setText(mAuthenticateDetail.getData().getAppoint_price());
                                                    tvAodJiandingZongjia.setText("￥" + mAuthenticateDetail.getData().getMoney());
                                                    tvAodJiandingWeikuan.setText("￥" + mAuthenticateDetail.getData().getEnd_price());
                                                    tvAodWeikuanShifukuan.setText("￥" + mAuthenticateDetail.getData().getEnd_price());
                                                    llAodZhifuShijian.setVisibility(View.VISIBLE);
                                                    llAodJiaoyiDanhao.setVisibility(View.VISIBLE);
                                                    llAodYuyueChenggongShijian.setVisibility(View.VISIBLE);
                                                    llAodJiandingWanchengShijian.setVisibility(View.VISIBLE);
                                                    tvAodZhifuShijian.setText(mAuthenticateDetail.getData().getAppoint_pay_time() + "");
                                                    tvAodZhifuDanhao.setText(mAuthenticateDetail.getData().getPay_sn());
                                                    tvAodYuyueChenggongShijian.setText(mAuthenticateDetail.getData().getAppoint_time());
                                                    tvAodJiandingWanchengShijian.setText(mAuthenticateDetail.getData().getAppraisal_time());
                                                }
                                            }
                                        } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getStatus(), "3")) {
                                            // Status "3": transaction successful. It shows the
                                            // evaluation bar variant 1 and tints the header with
                                            // the text_yellow color.
                                            llOdBottomDaipingjia1.setVisibility(View.VISIBLE);
                                            tvAodDealType.setText("交易成功");
                                            llAodHeader.setBackgroundResource(R.color.text_yellow);
                                            // A non-empty reply fills the reply text, the expert
                                            // name and the round avatar, loaded asynchronously by
                                            // Glide into the header image.
                                            if (!StringUtils.isEmpty(mAuthenticateDetail.getData().getReply())) {
                                                tvAodZhuanjiaHuifu.setVisibility(View.VISIBLE);
                                                tvAodZhuanjiaHuifu.setText(mAuthenticateDetail.getData().getReply());
                                                tvAodZhuanjiaHuifuName.setText(mAuthenticateDetail.getData().getExpert_name());
                                                Glide.with(AuthenticateOrderDetailActivity.this).load(mAuthenticateDetail.getData().getHeadimg()).transform(new GlideCircleTransform(AuthenticateOrderDetailActivity.this)).into(ivAodZhuanjiaHuifuHeader);
                                            }
                                            if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "0")) {
                                                // For online orders the reply block itself becomes
                                                // visible even when Reply is empty, and the same
                                                // text and avatar are loaded again.
                                                llAodZhuanjiaHuifu.setVisibility(View.VISIBLE);
                                                tvAodZhuanjiaHuifu.setText(mAuthenticateDetail.getData().getReply());
                                                tvAodZhuanjiaHuifuName.setText(mAuthenticateDetail.getData().getExpert_name());
                                                Glide.with(AuthenticateOrderDetailActivity.this).load(mAuthenticateDetail.getData().getHeadimg()).transform(new GlideCircleTransform(AuthenticateOrderDetailActivity.this)).into(ivAodZhuanjiaHuifuHeader);
                                                llAodZhifuShijian.setVisibility(View.VISIBLE);
                                                llAodJiaoyiDanhao.setVisibility(View.VISIBLE);
                                                llAodYuyueChenggongShijian.setVisibility(View.VISIBLE);
                                                llAodJiandingJieshuShijian.setVisibility(View.VISIBLE);
                                                tvAodZhifuShijian.setText(mAuthenticateDetail.getData().getAppoint_pay_time() + "");
                                                tvAodZhifuDanhao.setText(mAuthenticateDetail.getData().getPay_sn());
                                                tvAodYuyueChenggongShijian.setText(mAuthenticateDetail.getData().getAppoint_time());
                                                tvAodJiandingJieshuShijian.setText(mAuthenticateDetail.getData().getAppraisal_time());
                                                // The online fee row shows Money directly.
                                                llAodJiandingFeiyong.setVisibility(View.VISIBLE);
                                                tvAodJiandingfeiyong.setText("￥" + mAuthenticateDetail.getData().getMoney());
                                            } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "1")) {
                                                // Type 1 shows the same price × count total as in
                                                // status 2, with the same fallback text when parsing
                                                // fails.
                                                llAodJiandingFeiyong.setVisibility(View.VISIBLE);
                                                tvAodJiandingfeiyongType.setText("鉴定费用实付款");
                                                String shifukuan;
                                                double shifukuan_1;
                                                double shifukuan_2;
                                                try {
                                                    shifukuan_1 = Double.parseDouble(mAuthenticateDetail.getData().getPrice());
                                                    shifukuan_2 = Long.parseLong(mAuthenticateDetail.getData().getNum());
                                                    shifukuan = "￥" + (shifukuan_1 * shifukuan_2) + "";
                                                } catch (NumberFormatException e) {
                                                    shifukuan = "￥" + mAuthenticateDetail.getData().getPrice() + "\nx" + mAuthenticateDetail.getData().getNum();
                                                    e.printStackTrace();
                                                }
                                                tvAodJiandingfeiyong.setText(shifukuan);
                                                llAodZhifuShijian.setVisibility(View.VISIBLE);
                                                llAodJiaoyiDanhao.setVisibility(View.VISIBLE);
                                                llAodYuyueChenggongShijian.setVisibility(View.VISIBLE);
                                                llAodJiandingJieshuShijian.setVisibility(View.VISIBLE);
                                                // Both the end-time and completion-time rows show
                                                // Appraisal_time.
                                                llAodJiandingWanchengShijian.setVisibility(View.VISIBLE);
                                                llAodZhifuShijian.setVisibility(View.VISIBLE);
                                                tvAodZhifuShijian.setText(mAuthenticateDetail.getData().getAppoint_pay_time() + "");
                                                tvAodZhifuDanhao.setText(mAuthenticateDetail.getData().getPay_sn());
                                                tvAodYuyueChenggongShijian.setText(mAuthenticateDetail.getData().getAppoint_time());
                                                tvAodJiandingJieshuShijian.setText(mAuthenticateDetail.getData().getAppraisal_time());
                                                tvAodJiandingWanchengShijian.setText(mAuthenticateDetail.getData().getAppraisal_time());
                                                tvAodZhifuShijian.setText(mAuthenticateDetail.getData().getAppoint_pay_time());
                                            } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "2")) {
                                                // Type 2 additionally shows the balance rows and the
                                                // balance payment time taken from End_pay_time.
                                                llAodJiandingZongjia.setVisibility(View.VISIBLE);
                                                llAodYuyuejinShifukuan.setVisibility(View.VISIBLE);
                                                llAodJiandingWeikuan.setVisibility(View.VISIBLE);
                                                llAodWeikuanShifukuan.setVisibility(View.VISIBLE);
                                                tvAodYuyuejinShifukuan.setText(mAuthenticateDetail.getData().getAppoint_price());
                                                tvAodJiandingZongjia.setText("￥" + mAuthenticateDetail.getData().getMoney());
                                                tvAodJiandingWeikuan.setText("￥" + mAuthenticateDetail.getData().getEnd_price());
                                                tvAodWeikuanShifukuan.setText("￥" + mAuthenticateDetail.getData().getEnd_price());
                                                llAodZhifuShijian.setVisibility(View.VISIBLE);
                                                llAodJiaoyiDanhao.setVisibility(View.VISIBLE);
                                                llAodYuyueChenggongShijian.setVisibility(View.VISIBLE);
                                                llAodJiandingJieshuShijian.setVisibility(View.VISIBLE);
                                                llAodJiandingWanchengShijian.setVisibility(View.VISIBLE);
                                                llAodWeikuanZhifuShijian.setVisibility(View.VISIBLE);
                                                tvAodZhifuShijian.setText(mAuthenticateDetail.getData().getAppoint_pay_time() + "");
                                                tvAodZhifuDanhao.setText(mAuthenticateDetail.getData().getPay_sn());
                                                tvAodYuyueChenggongShijian.setText(mAuthenticateDetail.getData().getAppoint_time());
                                                tvAodJiandingJieshuShijian.setText(mAuthenticateDetail.getData().getAppraisal_time());
                                                tvAodJiandingWanchengShijian.setText(mAuthenticateDetail.getData().getAppraisal_time());
                                                tvAodWeikuanZhifuShijian.setText(mAuthenticateDetail.getData().getEnd_pay_time());
                                            }
                                        } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getStatus(), "4")) {
                                            // Status "4" fills the same rows as status 3; the only
                                            // difference is which evaluation bar becomes visible.
                                            llOdBottomDaipingjia.setVisibility(View.VISIBLE);
                                            tvAodDealType.setText("交易成功");
                                            llAodHeader.setBackgroundResource(R.color.text_yellow);
                                            if (!StringUtils.isEmpty(mAuthenticateDetail.getData().getReply())) {
                                                tvAodZhuanjiaHuifu.setVisibility(View.VISIBLE);
                                                tvAodZhuanjiaHuifu.setText(mAuthenticateDetail.getData().getReply());
                                                tvAodZhuanjiaHuifuName.setText(mAuthenticateDetail.getData().getExpert_name());
                                                Glide.with(AuthenticateOrderDetailActivity.this).load(mAuthenticateDetail.getData().getHeadimg()).transform(new GlideCircleTransform(AuthenticateOrderDetailActivity.this)).into(ivAodZhuanjiaHuifuHeader);
                                            }
                                            if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "0")) {
                                                llAodZhuanjiaHuifu.setVisibility(View.VISIBLE);
                                                tvAodZhuanjiaHuifu.setText(mAuthenticateDetail.getData().getReply());
                                                tvAodZhuanjiaHuifuName.setText(mAuthenticateDetail.getData().getExpert_name());
                                                Glide.with(AuthenticateOrderDetailActivity.this).load(mAuthenticateDetail.getData().getHeadimg()).transform(new GlideCircleTransform(AuthenticateOrderDetailActivity.this)).into(ivAodZhuanjiaHuifuHeader);
                                                llAodZhifuShijian.setVisibility(View.VISIBLE);
                                                llAodJiaoyiDanhao.setVisibility(View.VISIBLE);
                                                llAodYuyueChenggongShijian.setVisibility(View.VISIBLE);
                                                llAodJiandingJieshuShijian.setVisibility(View.VISIBLE);
                                                tvAodZhifuShijian.setText(mAuthenticateDetail.getData().getAppoint_pay_time() + "");
                                                tvAodZhifuDanhao.setText(mAuthenticateDetail.getData().getPay_sn());
                                                tvAodYuyueChenggongShijian.setText(mAuthenticateDetail.getData().getAppoint_time());
                                                tvAodJiandingJieshuShijian.setText(mAuthenticateDetail.getData().getAppraisal_time());
                                                llAodJiandingFeiyong.setVisibility(View.VISIBLE);
                                                tvAodJiandingfeiyong.setText("￥" + mAuthenticateDetail.getData().getMoney());
                                            } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "1")) {
                                                llAodJiandingFeiyong.setVisibility(View.VISIBLE);
                                                tvAodJiandingfeiyongType.setText("鉴定费用实付款");
                                                String shifukuan;
                                                double shifukuan_1;
                                                double shifukuan_2;
                                                try {
                                                    // Same price × count total as above; for example
                                                    // "20" and "5" show ￥100.0, because the product is a
                                                    // double.
                                                    shifukuan_1 = Double.parseDouble(mAuthenticateDetail.getData().getPrice());
                                                    shifukuan_2 = Long.parseLong(mAuthenticateDetail.getData().getNum());
                                                    shifukuan = "￥" + (shifukuan_1 * shifukuan_2) + "";
                                                } catch (NumberFormatException e) {
                                                    shifukuan = "￥" + mAuthenticateDetail.getData().getPrice() + "\nx" + mAuthenticateDetail.getData().getNum();
                                                    e.printStackTrace();
                                                }
                                                tvAodJiandingfeiyong.setText(shifukuan);
                                                llAodZhifuShijian.setVisibility(View.VISIBLE);
                                                llAodJiaoyiDanhao.setVisibility(View.VISIBLE);
                                                llAodYuyueChenggongShijian.setVisibility(View.VISIBLE);
                                                llAodJiandingJieshuShijian.setVisibility(View.VISIBLE);
                                                llAodJiandingWanchengShijian.setVisibility(View.VISIBLE);
                                                llAodZhifuShijian.setVisibility(View.VISIBLE);
                                                tvAodZhifuShijian.setText(mAuthenticateDetail.getData().getAppoint_pay_time() + "");
                                                tvAodZhifuDanhao.setText(mAuthenticateDetail.getData().getPay_sn());
                                                tvAodYuyueChenggongShijian.setText(mAuthenticateDetail.getData().getAppoint_time());
                                                tvAodJiandingJieshuShijian.setText(mAuthenticateDetail.getData().getAppraisal_time());
                                                tvAodJiandingWanchengShijian.setText(mAuthenticateDetail.getData().getAppraisal_time());
                                                tvAodZhifuShijian.setText(mAuthenticateDetail.getData().getAppoint_pay_time());
                                            } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "2")) {
                                                // Type 2 additionally shows the balance rows, and
                                                // the balance payment time comes from End_pay_time.
                                                llAodJiandingZongjia.setVisibility(View.VISIBLE);
                                                llAodYuyuejinShifukuan.setVisibility(View.VISIBLE);
                                                llAodJiandingWeikuan.setVisibility(View.VISIBLE);
                                                llAodWeikuanShifukuan.setVisibility(View.VISIBLE);
                                                tvAodYuyuejinShifukuan.setText(mAuthenticateDetail.getData().getAppoint_price());
                                                tvAodJiandingZongjia.setText("￥" + mAuthenticateDetail.getData().getMoney());
                                                tvAodJiandingWeikuan.setText("￥" + mAuthenticateDetail.getData().getEnd_price());
                                                tvAodWeikuanShifukuan.setText("￥" + mAuthenticateDetail.getData().getEnd_price());
                                                llAodZhifuShijian.setVisibility(View.VISIBLE);
                                                llAodJiaoyiDanhao.setVisibility(View.VISIBLE);
                                                llAodYuyueChenggongShijian.setVisibility(View.VISIBLE);
                                                llAodJiandingJieshuShijian.setVisibility(View.VISIBLE);
                                                llAodJiandingWanchengShijian.setVisibility(View.VISIBLE);
                                                llAodWeikuanZhifuShijian.setVisibility(View.VISIBLE);
                                                tvAodZhifuShijian.setText(mAuthenticateDetail.getData().getAppoint_pay_time() + "");
                                                tvAodZhifuDanhao.setText(mAuthenticateDetail.getData().getPay_sn());
                                                tvAodYuyueChenggongShijian.setText(mAuthenticateDetail.getData().getAppoint_time());
                                                tvAodJiandingJieshuShijian.setText(mAuthenticateDetail.getData().getAppraisal_time());
                                                tvAodJiandingWanchengShijian.setText(mAuthenticateDetail.getData().getAppraisal_time());
                                                tvAodWeikuanZhifuShijian.setText(mAuthenticateDetail.getData().getEnd_pay_time());
                                            }
                                        } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getStatus(), "5")) {
                                            // Status "5": closed. It shows the closed-order bar
                                            // and the reason line.
                                            llAodBottomJiandingguanbi.setVisibility(View.VISIBLE);
                                            tvAodGuanbiYuanyin.setVisibility(View.VISIBLE);
                                            /**
                                             cancle_reason 原因状态
                                             0	我不想鉴定了
                                             1	信息填写错误,重新上传
                                             2	其他原因
                                             3	未及时付款
                                             4	退款
                                             5   取消鉴定
                                             */
                                            if (StringUtils.isEquals(mAuthenticateDetail.getData().getCancle_reason(), "0")) {
                                                // Reason codes follow the table above; a code
                                                // outside 0 to 5 leaves the reason line with its
                                                // previous text.
                                                tvAodGuanbiYuanyin.setText("我不想鉴定了");
                                            } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getCancle_reason(), "1")) {
                                                tvAodGuanbiYuanyin.setText("信息填写错误,重新上传");
                                            } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getCancle_reason(), "2")) {
                                                tvAodGuanbiYuanyin.setText("其他原因");
                                            } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getCancle_reason(), "3")) {
                                                tvAodGuanbiYuanyin.setText("未及时付款");
                                            } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getCancle_reason(), "4")) {
                                                tvAodGuanbiYuanyin.setText("退款");
                                            } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getCancle_reason(), "5")) {
                                                tvAodGuanbiYuanyin.setText("取消鉴定");
                                            }
                                            tvAodDealType.setText("交易关闭");
                                            // Fee rows as in status 0: a single fee for types 0
                                            // and 1, and total plus deposit for type 2.
                                            if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "0")) {
                                                llAodJiandingFeiyong.setVisibility(View.VISIBLE);
                                                tvAodJiandingfeiyong.setText("￥" + mAuthenticateDetail.getData().getMoney());
                                            } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "1")) {
                                                llAodJiandingFeiyong.setVisibility(View.VISIBLE);
                                                tvAodJiandingfeiyong.setText("￥" + mAuthenticateDetail.getData().getMoney());
                                            } else if (StringUtils.isEquals(mAuthenticateDetail.getData().getType(), "2")) {
                                                llAodJiandingZongjia.setVisibility(View.VISIBLE);
                                                llAodYuyuejinShifukuan.setVisibility(View.VISIBLE);
                                                tvAodJiandingZongjia.setText(mAuthenticateDetail.getData().getMoney() + "");
                                                tvAodYuyuejinShifukuan.setText(mAuthenticateDetail.getData().getAppoint_price() + "");
                                            }
                                        }
                                    }
                                } else {
                                    // Data missing from an otherwise successful reply.
                                    ToastUtils.showToast(AuthenticateOrderDetailActivity.this, "数据解析异常");
                                }
                            } else {
                                // The server's own error text is shown when status is not "0".
                                ToastUtils.showToast(AuthenticateOrderDetailActivity.this, rCommon.getError());
                            }
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Network or HTTP failure; the page keeps whatever was shown before, and
                    // super.onError keeps the library's default handling.
                    ToastUtils.showToast(AuthenticateOrderDetailActivity.this, "网络异常");
                    super.onError(call, response, e);
                }
            });
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Reads the current window attributes, changes only alpha, and writes them back, because a
        // change to the read copy has no effect until setAttributes is called.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 1.0 is fully opaque; for example 0.5 makes the window half transparent.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    protected PopupWindow mPopupWindow;
    /**
     * Reason code for the cancel-order request: the radio group in showQxddDialog writes it and
     * the confirm button reads it. It is reset to "0" each time the dialog opens.
     */
    protected String yuanyin_quxiaodingdan = "0";

    /**
     * 取消订单理由dialog
     *
     * @param order_id
     */
    public void showQxddDialog(String title, final String order_id) {
        // Resets the shared reason so a choice made in an earlier dialog does not carry over when
        // the user confirms without choosing.
        yuanyin_quxiaodingdan = "0";
        final Dialog quxiaoDingDanDialog = new Dialog(this, R.style.MyDialog);
        // A tap outside only closes the dialog; no request is sent.
        quxiaoDingDanDialog.setCanceledOnTouchOutside(true);
        quxiaoDingDanDialog.setContentView(R.layout.dialog_quxiaodingdan_jianding);
        RadioGroup radioGroup = (RadioGroup) quxiaoDingDanDialog.findViewById(R.id.rg_dialog_qxdd);
        TextView tv_dialog_jianding_title = (TextView) quxiaoDingDanDialog.findViewById(R.id.tv_dialog_jianding_title);
        // A null title keeps the title text from the dialog layout.
        if (title != null) {
            tv_dialog_jianding_title.setText(title);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The three radio buttons map to codes "0", "1" and "2", which the reason table
                // lists as 我不想鉴定了, 信息填写错误,重新上传 and 其他原因; any other id falls back to "0".
                switch (checkedId) {
                    case R.id.rb_dialog_qxdd_one:
                        yuanyin_quxiaodingdan = "0";
                        break;
                    case R.id.rb_dialog_qxdd_two:
                        yuanyin_quxiaodingdan = "1";
                        break;
                    case R.id.rb_dialog_qxdd_three:
                        yuanyin_quxiaodingdan = "2";
                        break;
                    default:
                        yuanyin_quxiaodingdan = "0";
                        break;
                }
            }
        });
        quxiaoDingDanDialog.findViewById(R.id.tv_dialog_qxdd_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before the request, so the user cannot press confirm twice
                // while it runs.
                if (quxiaoDingDanDialog.isShowing()) {
                    quxiaoDingDanDialog.dismiss();
                }
                //取消订单请求
                HashMap<String, String> params = new HashMap<>();
                // Body fields: apply_id is the order passed in and cancle_code is the chosen
                // reason.
                params.put("apply_id", order_id);
                params.put("cancle_code", yuanyin_quxiaodingdan);
                JSONObject jsonObject = new JSONObject(params);
                // POST with the map sent as a JSON body; the cache key includes that JSON text, so
                // each order and reason pair has its own key.
                OkGo.post("http://www.api.example/mobile/appraisal?a=cancleappraisal")
                        .tag(this)
                        .cacheKey("taoguqu_cancleappraisal_" + jsonObject)
                        .cacheMode(CacheMode.DEFAULT)
                        .upJson(jsonObject.toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // An empty reply is ignored without a toast.
                                if (!StringUtils.isEmpty(s)) {
                                    ResultCommon rCommon = null;
                                    try {
                                        rCommon = JSON.parseObject(s, ResultCommon.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (rCommon != null) {
                                        // On success the screen closes, because the order it shows
                                        // has just been cancelled.
                                        if ("0".equals(rCommon.getStatus())) {
                                            ToastUtils.showToast(getApplicationContext(), "您已成功取消");
                                            finish();
                                        } else {
                                            // The server's error text is shown and the screen
                                            // stays open.
                                            ToastUtils.showToast(getApplicationContext(), rCommon.getError());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // Network failure shows a toast and the order is left as it was.
                                ToastUtils.showToast(getApplicationContext(), "网络异常");
                                super.onError(call, response, e);
                            }
                        });
            }
        });
        quxiaoDingDanDialog.findViewById(R.id.tv_dialog_qxdd_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button only closes the dialog.
                if (quxiaoDingDanDialog.isShowing()) {
                    quxiaoDingDanDialog.dismiss();
                }
            }
        });
        quxiaoDingDanDialog.show();
    }


    /**
     * 取消鉴定的dialog
     *
     * @param order_id
     */
    public void showQuXiaoJianDingDialog(final String order_id) {
        // Confirmation dialog for cancelling an appraisal that is already booked, as opposed to an
        // unpaid order.
        final Dialog quxiaoJianDingDialog = new Dialog(this, R.style.MyDialog);
        quxiaoJianDingDialog.setCanceledOnTouchOutside(true);
        quxiaoJianDingDialog.setContentView(R.layout.dialog_quxiaojianding);
        // Despite its id, this button confirms the cancellation: it sends cancle_code "5", which
        // the reason table lists as 取消鉴定, with no choice for the user.
        quxiaoJianDingDialog.findViewById(R.id.tv_dialog_jianding_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quxiaoJianDingDialog.isShowing()) {
                    quxiaoJianDingDialog.dismiss();
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("apply_id", order_id);
                params.put("cancle_code", "5");
                JSONObject jsonObject = new JSONObject(params);
                OkGo.post("http://www.api.example/mobile/appraisal?a=cancleappraisal")
                        .tag(this)
                        .cacheKey("taoguqu_cancleappraisal_" + jsonObject)
                        .cacheMode(CacheMode.DEFAULT)
                        .upJson(jsonObject.toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                if (!StringUtils.isEmpty(s)) {
                                    ResultCommon rCommon = null;
                                    try {
                                        rCommon = JSON.parseObject(s, ResultCommon.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (rCommon != null) {
                                        // Success toasts and closes the screen, the same as
                                        // cancelling an order.
                                        if ("0".equals(rCommon.getStatus())) {
                                            ToastUtils.showToast(getApplicationContext(), "您已成功取消");
                                            finish();
                                        } else {
                                            ToastUtils.showToast(getApplicationContext(), rCommon.getError());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                ToastUtils.showToast(getApplicationContext(), "网络异常");
                                super.onError(call, response, e);
                            }
                        });
            }
        });
        // The continue button keeps the appraisal and only closes the dialog.
        quxiaoJianDingDialog.findViewById(R.id.tv_dialog_jianding_jixu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quxiaoJianDingDialog.isShowing()) {
                    quxiaoJianDingDialog.dismiss();
                }
            }
        });
        quxiaoJianDingDialog.show();
    }

    /**
     * 显示删除订单dialog
     *
     * @param order_id
     */
    public void showDelateOederDialog(final String order_id) {
        // With an empty id no dialog is shown.
        if (!StringUtils.isEmpty(order_id)) {
            // showWarningDialog and mWarningDlg come from BaseActivity; the listener given here
            // runs when the user confirms the message.
            showWarningDialog("确定删除订单？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWarningDlg.isShowing()) {
                        mWarningDlg.dismiss();
                    }
                    // GET request that deletes the order; the id travels in the query string and
                    // also becomes part of the cache key.
                    OkGo.get("http://www.api.example/mobile/appraisal?a=delappraisal&apply_id=" + order_id).tag(this).cacheKey("taoguqu_delappraisal_" + order_id).cacheMode(CacheMode.DEFAULT).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (!StringUtils.isEmpty(s)) {
                                ResultCommon rCommon = null;
                                try {
                                    rCommon = JSON.parseObject(s, ResultCommon.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (rCommon != null) {
                                    // Success toasts and closes the screen, since the order no
                                    // longer exists.
                                    if ("0".equals(rCommon.getStatus())) {
                                        ToastUtils.showToast(getApplicationContext(), "删除成功");
                                        finish();
                                    } else {
                                        ToastUtils.showToast(getApplicationContext(), rCommon.getError());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            ToastUtils.showToast(getApplicationContext(), "网络异常");
                            super.onError(call, response, e);
                        }
                    });
                }
            });
        }
    }


    /**
     * 显示完成鉴定dialog
     *
     * @param order_id
     */
    public void showWanChengJianDingDialog(final String order_id) {
        // As with delete, an empty id shows no dialog.
        if (!StringUtils.isEmpty(order_id)) {
            showWarningDialog("请务必确保鉴定已完成！", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWarningDlg.isShowing()) {
                        mWarningDlg.dismiss();
                    }
                    // GET request that marks the appraisal complete for this order.
                    OkGo.get("http://www.api.example/mobile/appraisal?a=completeappraisal&apply_id=" + order_id).tag(this).cacheKey("taoguqu_completeappraisal_" + order_id).cacheMode(CacheMode.DEFAULT).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (!StringUtils.isEmpty(s)) {
                                ResultCommon rCommon = null;
                                try {
                                    rCommon = JSON.parseObject(s, ResultCommon.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (rCommon != null) {
                                    if ("0".equals(rCommon.getStatus())) {
                                        // Success closes the screen without a toast; a failure
                                        // shows the server's error and the screen stays open.
                                        finish();
                                    } else {
                                        ToastUtils.showToast(getApplicationContext(), rCommon.getError());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            ToastUtils.showToast(getApplicationContext(), "网络异常");
                            super.onError(call, response, e);
                        }
                    });
                }
            });
        }
    }

    /**
     * 去支付
     *
     * @param price 支付金额
     */
    public void showQuZhiFuPop(String price) {
        // Opens the payment screen. Its result comes back later through eventPay as a
        // CommonTagEvent, not through an activity result.
        Intent intent = new Intent(AuthenticateOrderDetailActivity.this, PayAuthenActivity.class);
        // Reads mAuthenticateDetail, so a detail must be loaded. Appending "" turns a null value
        // into the text null.
        intent.putExtra("Pay_sn", "" + mAuthenticateDetail.getData().getPay_sn());
        intent.putExtra("Desc", "" + mAuthenticateDetail.getData().getDesc());
        // The amount is the order's Money for the first payment and End_price for the balance, as
        // chosen in onItemClick.
        intent.putExtra("price", "" + price);
        startActivity(intent);
    }

    /**
     * 调用图片查看框架
     *
     * @param position
     * @param Urls
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        // Hands the whole URL list and the tapped index to the viewer, for example index 2 to open
        // on the third photo.
        Intent intent = new Intent(AuthenticateOrderDetailActivity.this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @OnClick({R.id.tv_aod_bottom_quxiaodingdan, R.id.tv_aod_bottom_qufukuan,
            R.id.tv_aod_bottom_shanchudingdan, R.id.tv_aod_bottom_shanchudingdan1,
            R.id.tv_aod_bottom_qupingjia, R.id.tv_aod_bottom_qupingjia1,
            R.id.tv_aod_bottom_woyaocuidan, R.id.tv_aod_bottom_woyaocuidan1,
            R.id.tv_aod_bottom_quxiaojianding, R.id.tv_aod_bottom_wanchengjianding,
            R.id.tv_aod_bottom_wanchengjianding1, R.id.tv_aod_bottom_zhifuweikuan})
    public void onItemClick(View view) {
        // Routes each bottom button: cancel, pay, delete, evaluate, remind, cancel appraisal,
        // complete and pay balance. Variants that sit in different bars share a case.
        switch (view.getId()) {
            case R.id.tv_aod_bottom_quxiaodingdan:
                // The cancel-order dialog uses the order id from the intent, not an id from the
                // loaded detail.
                showQxddDialog("请选择取消订单理由", order_id);
                break;
            case R.id.tv_aod_bottom_qufukuan:
                // The first payment uses the order's Money; mAuthenticateDetail is read here, and
                // only a successful getData sets it.
                showQuZhiFuPop(mAuthenticateDetail.getData().getMoney());
                break;
            case R.id.tv_aod_bottom_shanchudingdan:
            case R.id.tv_aod_bottom_shanchudingdan1:
                showDelateOederDialog(order_id);
                break;
            case R.id.tv_aod_bottom_qupingjia:
            case R.id.tv_aod_bottom_qupingjia1:
                // Evaluation is not available yet and only shows a toast.
                ToastUtils.showToast(getApplicationContext(), "功能即将上线！");
                break;
            case R.id.tv_aod_bottom_woyaocuidan:
            case R.id.tv_aod_bottom_woyaocuidan1:
                // The remind buttons only show a toast; no request is sent.
                ToastUtils.showToast(getApplicationContext(), "已提醒！");
                break;
            case R.id.tv_aod_bottom_quxiaojianding:
                showQuXiaoJianDingDialog(order_id);
                break;
            case R.id.tv_aod_bottom_wanchengjianding:
            case R.id.tv_aod_bottom_wanchengjianding1:
                showWanChengJianDingDialog(order_id);
                break;
            case R.id.tv_aod_bottom_zhifuweikuan:
                // The balance payment for type 2 orders passes End_price as the amount.
                showQuZhiFuPop("" + mAuthenticateDetail.getData().getEnd_price());
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistered before the activity is destroyed, so EventBus no longer delivers payment
        // events to this finished screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
