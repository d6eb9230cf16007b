/*
 * Shows one special auction session: a header with the session's cover, counts, times and, for
 * status "4", contact and address lines, above a paged list of its lots. initView builds the
 * toolbar, the header view and the SalesessAdapter. initEvent fetches page mPage with OkGo and
 * either replaces the list (page 1) or appends to it, refilling the header through setHead each
 * time. Pull-to-refresh resets mPage to 1 and load-more raises it, while failures step it back so
 * the counter stays on the last page that loaded. Tapping a lot's reminder area flips its wake
 * status in the list at once, and remind sends it to the server, restoring the old value if that
 * call fails.
 */
package cn.teltevik.taoguqu.sale.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.memberstm.util.RenwuEvent;
import cn.teltevik.taoguqu.sale.adapter.SalesessAdapter;
import cn.teltevik.taoguqu.sale.bean.SaleRemBean;
import cn.teltevik.taoguqu.sale.bean.SalesessBean;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 专场拍卖
 */

public class SaleSessActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Session id read from the launching Intent's "special_id" extra; it goes into both the list
     * request and the share link.
     */
    private String special_id;
    private SwipeRefreshLayout mSessSwp;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private RecyclerView mSessRecy;
    /**
     * 1-based page to request next. Load-more raises it before calling initEvent, and error or
     * no-data replies on later pages lower it again, so a retry asks for the same page.
     */
    private int mPage = 1;
    private SalesessAdapter salesessAdapter;
    private View headsessView;
    private ImageView mSessIv;
    private TextView mSessNum;
    private TextView mSessTime;
    private ImageView mIvShare;
    /**
     * Text of the list's empty view. setNo and setNoWeb swap its icon and message, and tapping it
     * calls initEvent again with the current mPage.
     */
    private TextView textView;
    private LinearLayout llDesc;
    private TextView mTvPhone;
    /**
     * Label prefixes that setDesc puts before the phone and address values; setTextDesc colours
     * only the prefix.
     */
    public static final String PHONE = "联系电话：";
    private TextView mTVPreAddress;
    public static final String PRE_ADDRESS = "预展地址：";
    private TextView mTVAuctAddress;
    public static final String SALE_ADDRESS = "拍卖地址：";
    private Bitmap bmp;
    /**
     * Session name saved by setHead and used as the share title in gotoShare.
     */
    private String name;
    private TextView tvWatchNum;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sale_sess);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mSessSwp = (SwipeRefreshLayout) findViewById(R.id.sess_swp);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        mSessRecy = (RecyclerView) findViewById(R.id.sess_recy);
        Intent intent = getIntent();
        special_id = intent.getStringExtra("special_id");
        mSessSwp.setOnRefreshListener(this);
        // The spinner is shown before the first reply arrives; the reply handlers in initEvent
        // turn it off.
        mSessSwp.setRefreshing(true);

        mSessSwp.setColorSchemeResources(R.color.text_yellow);

        //toolbar
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSessRecy.setLayoutManager(new LinearLayoutManager(this));

        ((SimpleItemAnimator) mSessRecy.getItemAnimator()).setSupportsChangeAnimations(false);
        // The header views must exist before any reply reaches setHead, which writes into them and
        // lets initEvent attach headsessView.
        initHead();
        initAdapter();

        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoShare();
            }
        });
    }

    private void initHead() {
        // Inflated without a parent and given explicit layout params; initEvent adds it to the
        // adapter as a header only after a first page loads.
        headsessView = getLayoutInflater().inflate(R.layout.head_salesess, null);
        headsessView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mSessIv = (ImageView) headsessView.findViewById(R.id.sess_iv);
        mSessNum = (TextView) headsessView.findViewById(R.id.sess_num);
        mSessTime = (TextView) headsessView.findViewById(R.id.sess_time);
        llDesc = (LinearLayout) headsessView.findViewById(R.id.ll_desc);
        mTvPhone = (TextView) headsessView.findViewById(R.id.tv_phone);
        mTVPreAddress = (TextView) headsessView.findViewById(R.id.tv_preAddress);
        mTVAuctAddress = (TextView) headsessView.findViewById(R.id.tv_auctAddress);
        tvWatchNum = (TextView) headsessView.findViewById(R.id.tv_watchnum);
    }

    private void initAdapter() {
        salesessAdapter = new SalesessAdapter(0);
        //加载更多
        salesessAdapter.setEnableLoadMore(true);

        //加载更多监听
        salesessAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested by advancing the counter first; the reply handlers
                // undo this step on failure.
                mPage++;
                initEvent();
            }
        });
        //空布局
        textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.parseColor("#b8b8b8"));
        textView.setTextSize(14);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initEvent();
            }
        });
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(param);
        RelativeLayout r = new RelativeLayout(this);
        r.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        r.setBackgroundColor(Color.WHITE);
        r.addView(textView);
        // The empty view is a full-size white container that centres textView. The adapter shows
        // it when the list has no items.
        salesessAdapter.setEmptyView(r);
        salesessAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                SalesessBean.DataBean.AuctionsInfoBean bean = salesessAdapter.getItem(position);
                // Read before the toggle below, so it holds the state the row had when tapped.
                String wake_status = bean.getWake_status(); //提醒状态
                switch (view.getId()) {
                    case R.id.ll_sess_sale:
                        gotoDetailes(bean);
                        break;
                    case R.id.tv_bt:
                        gotoDetailes(bean);
                        break;
                    case R.id.ll_time_tx:
                        // Setting a reminder needs a logged-in user; otherwise only the login
                        // screen is opened and the row is left unchanged.
                        if (!CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                            Intent intentLogin = new Intent(MyApplication.context, LoginActivity.class);
                            startActivity(intentLogin);
                        } else {
                            // Debounced so a quick second tap does not send a second request that
                            // would toggle the state back.
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                remind(bean);
                                //改变布局
                                bean.setWake_status("0".equals(wake_status) ? "1" : "0");
                                salesessAdapter.setData(position, bean);
                            }
                        }
                        break;
                }
            }
        });

        mSessRecy.setAdapter(salesessAdapter);

    }

    /**
     * 设置提醒
     *
     * @param bean
     */
    private void remind(final SalesessBean.DataBean.AuctionsInfoBean bean) {
        // Read before the caller toggles the bean, so this is the state to restore if the request
        // fails or the server rejects it.
        final String oldWakeStatus = bean.getWake_status();
        OkGo.get("http://www.auction-site.example/mobile/auction?a=setauctionremind&auction_id=" + bean.getAuction_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Only status "0" is treated as success. The reply is then parsed a second
                        // time with Gson into SaleRemBean to read the new wake_status.
                        if (status.equals("0")) {
                            Gson gson = new Gson();
                            SaleRemBean saleRemBean = gson.fromJson(s, SaleRemBean.class);
                            SaleRemBean.DataBean data = saleRemBean.getData();
                            // Each listed wake_status shows the server's message. 1 also posts a
                            // RenwuEvent REFRESH on EventBus, and 2 and 3 reload the list from
                            // page 1, replacing the optimistic row state with the server's. Values
                            // outside 0 to 3 show nothing.
                            switch (data.getWake_status()) {
                                case 0:
                                    toast(data);
                                    break;

                                case 1:
                                    //推送一个任务
                                    EventBus.getDefault().post(new RenwuEvent(RenwuEvent.REFRESH));
                                    toast(data);
                                    break;
                                case 2:     //刷新
                                    onRefresh();
                                    toast(data);
                                    break;

                                case 3:     //刷新
                                    onRefresh();
                                    toast(data);
                                    break;
                            }
                        } else {
                            // A rejected request restores the old status and redraws the whole
                            // list, then shows the server's error text.
                            bean.setWake_status(oldWakeStatus);
                            salesessAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network failure undoes the optimistic toggle the same way.
                        bean.setWake_status(oldWakeStatus);
                        salesessAdapter.notifyDataSetChanged();
                        ToastUtils.showToast(getApplication(), "网络异常");
                    }
                });
    }

    private void toast(SaleRemBean.DataBean data) {
        ToastUtils.showToast(getApplication(), data.getWake_status_string());
    }

    private void gotoDetailes(SalesessBean.DataBean.AuctionsInfoBean bean) {
        Intent intent = null;
        // Lots whose status is "4" open OnlyPreSaleDetailActivity. Any other status, including
        // null, opens SaleThingDetailActivity. Both receive the lot's auction_id.
        if (isPreAuction(bean)) {
            intent = new Intent(getApplication(), OnlyPreSaleDetailActivity.class);
            intent.putExtra("auction_id", bean.getAuction_id());
            startActivity(intent);

        } else {
            intent = new Intent(getApplication(), SaleThingDetailActivity.class);
            intent.putExtra("auction_id", bean.getAuction_id());
            startActivity(intent);
        }
    }

    /**
     * 是否是预约拍卖
     */
    private boolean isPreAuction(SalesessBean.DataBean.AuctionsInfoBean bean) {
        // Calling equals on the literal keeps a null status false instead of throwing.
        return "4".equals(bean.getStatus());
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from page 1; the stale-reply check in initEvent then discards
        // any later page still in flight.
        mPage = 1;
        initEvent();
    }

    //专场拍卖
    @Override
    protected void initEvent() {
        // The page is captured when the request is sent and compared with mPage when the reply
        // comes back. Example: page 3 is loading, the user pulls to refresh, mPage becomes 1, and
        // the page-3 reply is ignored.
        final int page = mPage;
        OkGo.get("http://www.auction-site.example/mobile/auction?a=specialauctions&special_id=" + special_id + "&page=" + mPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A reply for a page that is no longer current is dropped.
                        if (page != mPage) {
                            return;
                        }

                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        mSessSwp.setRefreshing(false);

                        if (status.equals("0")) {
                            Gson gson = new Gson();
                            SalesessBean sessbean = gson.fromJson(s, SalesessBean.class);
                            SalesessBean.DataBean.SpecialInfoBean special_info = sessbean.getData().getSpecial_info();
                            List<SalesessBean.DataBean.AuctionsInfoBean> auctions_info = sessbean.getData().getAuctions_info();
                            // The header is refilled from special_info on every successful page,
                            // not just the first.
                            setHead(special_info);
                            if (mPage == 1) {
                                salesessAdapter.setNewData(auctions_info);
                                // getParent is null only until the header has been added, so
                                // repeated refreshes attach it once.
                                if (headsessView.getParent() == null) {
                                    salesessAdapter.addHeaderView(headsessView);
                                }
                                // A first page shorter than 10 items is taken as the last one: for
                                // 7 items loadMoreEnd stops further requests. A null list skips
                                // this check.
                                if (auctions_info != null && auctions_info.size() < 10) {
                                    salesessAdapter.loadMoreEnd();
                                }
                            } else {
                                salesessAdapter.addData(auctions_info);
                                salesessAdapter.loadMoreComplete();
                            }
                        } else if (status.equals("1006")) {
                            //没有数据了
                            if (mPage == 1) {
                                // With no items on page 1, the list is cleared and the empty view
                                // shows the no-items icon and text.
                                salesessAdapter.setNewData(null);
                                setNo();
                            } else {
                                ToastUtils.showToast(getApplication(), "已无更多数据！");
                                salesessAdapter.loadMoreEnd();
                                // The counter steps back so it still names the last page that did
                                // load, e.g. 3 back to 2.
                                mPage--;
                            }
                        } else {
                            // On a later page, other statuses undo the page advance and let the
                            // adapter offer a retry. On page 1 only the error text is shown.
                            if (mPage > 1) {
                                mPage--;
                                salesessAdapter.loadMoreFail();
                            }
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mSessSwp.setRefreshing(false);
                        ToastUtils.showToast(getApplication(), "网络异常");
                        //网络没了
                        if (mPage > 1) {
                            mPage--;
                            salesessAdapter.loadMoreFail();
                        } else {
                            // A failed first page puts the offline message in the empty view;
                            // tapping it calls initEvent again.
                            setNoWeb();
                        }
                        super.onError(call, response, e);
                    }
                });
    }


    /**
     * Fills the header from the session info: the cover image with a fallback drawable, the title
     * (also kept in name for sharing), the lot count and, when look_num is non-empty, a view count
     * with its number coloured. The status picks the time line: "1" shows the start time, "2" the
     * end time, "3" leaves mSessTime as it was, and "4" shows the contact block through setDesc.
     * llDesc is hidden first, so only status "4" shows it.
     */
    public void setHead(SalesessBean.DataBean.SpecialInfoBean head) {
        llDesc.setVisibility(View.GONE);
        ImageLoad.loadPic(head.getCover_img(), mSessIv, R.drawable.bannero, R.drawable.bannero);
        mToolbarTitle.setText(head.getName());
        name = head.getName();
        mSessNum.setText("专场拍品：" + head.getAuction_num() + "件");
        String look_num = head.getLook_num();
        if (look_num != null && !look_num.isEmpty()) {
            tvWatchNum.setVisibility(View.VISIBLE);
            SpannableString sp = new SpannableString("围观量：" + look_num);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffc64b"));
            // The span starts after the label, so for look_num "25" only "25" is coloured.
            sp.setSpan(span, "围观量：".length(), sp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvWatchNum.setText(sp);
        } else {
            tvWatchNum.setVisibility(View.GONE);
        }
        String status = head.getStatus();
        switch (status) {
            case "1": //未开始
                mSessTime.setText("开拍时间：" + head.getBegin_time_string());
                break;
            case "2"://进行中
                mSessTime.setText("结拍时间：" + head.getEnd_time_string());
                break;
            case "3"://已结束
                break;
            case "4"://预约
                llDesc.setVisibility(View.VISIBLE);
                setDesc(head);
                break;
        }
    }

    /**
     * Hides all three lines first and shows only those with a non-empty value, so a line from an
     * earlier reply does not stay visible.
     */
    private void setDesc(SalesessBean.DataBean.SpecialInfoBean head) {
        mTvPhone.setVisibility(View.GONE);
        mTVPreAddress.setVisibility(View.GONE);
        mTVAuctAddress.setVisibility(View.GONE);
        String preview_address = head.getPreview_address();
        final String auction_address = head.getAuction_address();
        final String contact_number = head.getContact_number();
        if (preview_address != null && !preview_address.isEmpty()) {

            mTVPreAddress.setVisibility(View.VISIBLE);
            setTextDesc(mTVPreAddress, PRE_ADDRESS, preview_address);
        }
        if (auction_address != null && !auction_address.isEmpty()) {

            mTVAuctAddress.setVisibility(View.VISIBLE);
            setTextDesc(mTVAuctAddress, SALE_ADDRESS, auction_address);
        }
        if (contact_number != null && !contact_number.isEmpty()) {

            mTvPhone.setVisibility(View.VISIBLE);
            setTextDesc(mTvPhone, PHONE, contact_number);
        }
        // The listener is set even when the phone line is hidden. ACTION_DIAL only opens the
        // dialer with the number filled in; it does not place the call.
        mTvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + contact_number));
                startActivity(intent);
            }
        });

    }

    /**
     * Colours the label part. For PHONE, a 5-character label, the span covers characters 0 to 5
     * and the value after it keeps the default colour.
     */
    private void setTextDesc(TextView textView, String name, String desc) {
        SpannableString sp = new SpannableString(name + desc);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffc64b"));
        sp.setSpan(span, 0, name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(sp);
    }

    /**
     * Shares a web page for special_id through Umeng's ShareAction, limited to the two platforms
     * in setDisplayList. It uses name as the title, a fixed description and a drawable resource as
     * the thumbnail. Only failure and cancel are reported to the user; a result is just logged.
     */
    private void gotoShare() {
        UMShareListener umShareListener = new UMShareListener() {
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
        UMWeb web = new UMWeb("http://www.auction-site.example/h5activity/share_page/lot/special-field.html?special_id=" + special_id);
        web.setTitle(name);//标题
        web.setDescription("拾宝阁拍卖，捡漏停不下来");
        web.setThumb(new UMImage(getApplication(), bmp));  //缩略图
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
     * first or the icon would not be drawn.
     */
    private void setNo() {
        Drawable drawable = getResources().getDrawable(R
                .drawable.saleno);
        drawable.setBounds(0, 0, drawable
                .getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("暂无拍品");
    }

    /**
     * Same icon setup as setNo, with the offline icon and message.
     */
    private void setNoWeb() {
        Drawable drawable = getResources().getDrawable(R
                .drawable.noweb);
        drawable.setBounds(0, 0, drawable
                .getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("没网了~~，点击刷新试试");
    }

}
