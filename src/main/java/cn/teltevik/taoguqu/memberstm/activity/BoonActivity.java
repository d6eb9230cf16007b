/*
 * Shows the points-benefit home screen. A two-column grid of gifts sits under a header holding a
 * banner, the user's points and promo images, and above a footer linking to more gifts. initView
 * inflates the layout, header and footer and connects the adapter. initEvent fetches the home
 * JSON, fills the grid and passes the same data to getBoon, which fills the header.
 * Pull-to-refresh calls initEvent again, so each refresh repeats the request and rebuilds the
 * banner and the header click listeners.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.memberstm.adapter.GiftlistAdapter;
import cn.teltevik.taoguqu.memberstm.bean.BoonBean;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.ResponseParamsHandler;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 福利中心页面
 */
public class BoonActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private GiftlistAdapter giftlistAdapter;
    private RecyclerView mAllChange;
    private SwipeRefreshLayout mSwipe;
    private BoonBean.DataBean boonBean;
    private Banner mBoonBanner;
    private TextView mIntegNum;
    private ImageView mRecomme;
    private ImageView mHotPush;
    private ImageView mLottery;
    private ImageView mAll;
    private String id;
    private RelativeLayout mRlFoot;
    private LinearLayout mIntegRecord;
    private FrameLayout mIntegAll;
    private TextView mTvMore;

    @Override
    protected void initEvent() {
        // The request is tagged with this activity, so OkGo can cancel it by that tag.
        GetRequest pointsHome = OkGo.get(Contant.POINTS_HOME)
                .tag(this);
        pointsHome.execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(result);
                String status = jsonObject.getString("status");
                // The spinner is stopped before the status check, so it stops for both successful
                // and server-error responses.
                mSwipe.setRefreshing(false);
                if (status.equals("0")) {
                    Gson gson = new Gson();
                    // Only the data part of the Gson-mapped response is kept; both the grid and
                    // the header read from it.
                    boonBean = gson.fromJson(result, BoonBean.class).getData();
                    giftlistAdapter.setNewData(boonBean.getGoods());
                    // The footer text reports whether any goods came back: a null goods list gives
                    // a please-wait message, otherwise an invitation to find more gifts.
                    if(boonBean.getGoods()==null){
                        mTvMore.setText("礼品上架中，请等待");
                    }else {
                        mTvMore.setText("发现更多好礼");
                    }
                    // getBoon runs after the grid is filled and only on status 0, so the header
                    // keeps its previous content when the server reports an error.
                    getBoon(boonBean);
                } else {
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure also ends the refresh spinner and shows a generic network
                // toast; the grid keeps whatever it last showed.
                mSwipe.setRefreshing(false);
                super.onError(call, response, e);
                ToastUtils.showToast(getApplication(), "网络异常");
            }
        });

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_boon);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mAllChange = (RecyclerView) findViewById(R.id.all_change);
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mSwipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mToolbarTitle.setText("福利中心");

        mSwipe.setOnRefreshListener(this);
        mSwipe.setColorSchemeResources(R.color.text_yellow);
        // The spinner is shown before any request starts and stays visible until onSuccess or
        // onError turns it off.
        mSwipe.setRefreshing(true);
        // Two gift cards per row; the header and footer are attached to the adapter afterwards in
        // initAdapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        mAllChange.setLayoutManager(gridLayoutManager);
        initAdapter();
    }

    private void initAdapter() {
        giftlistAdapter = new GiftlistAdapter(0);
        // Header and footer are inflated with no parent, so the layout params set next decide
        // their size: the header is as tall as its content, and the footer is a fixed 180 pixels.
        View headerView = getLayoutInflater().inflate(R.layout.head_boonactivity, null);
        View footView = getLayoutInflater().inflate(R.layout.foot_boonactivity, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 180));
        // Header views are looked up once and kept in fields, because getBoon fills them again
        // after each response.
        mBoonBanner = (Banner) headerView.findViewById(R.id.boon_banner);
        mIntegRecord = (LinearLayout) headerView.findViewById(R.id.integ_record);
        mIntegNum = (TextView) headerView.findViewById(R.id.integ_num);
        mIntegAll = (FrameLayout) headerView.findViewById(R.id.integ_all);
        mRecomme = (ImageView) headerView.findViewById(R.id.recomme);
        mHotPush = (ImageView) headerView.findViewById(R.id.hot_push);
        mLottery = (ImageView) headerView.findViewById(R.id.lottery);
        mAll = (ImageView) headerView.findViewById(R.id.all);

        mRlFoot = (RelativeLayout) footView.findViewById(R.id.rl_foot);
        mTvMore = (TextView) footView.findViewById(R.id.tv_more);
        // These four views send clicks to onClick; the new-goods and hot-goods images get their
        // own listeners in getBoon, once their goods ids are known.
        mIntegRecord.setOnClickListener(this);
        mIntegAll.setOnClickListener(this);
        mLottery.setOnClickListener(this);
        mRlFoot.setOnClickListener(this);

        giftlistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A child click in a gift card opens GiftDetailsActivity with that goods id under
                // the key "id", the same key gotoDetails uses.
                BoonBean.DataBean.GoodsBean item = giftlistAdapter.getItem(i);
                Intent intent = new Intent(BoonActivity.this, GiftDetailsActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
        giftlistAdapter.addHeaderView(headerView);
        giftlistAdapter.addFooterView(footView);
        mAllChange.setAdapter(giftlistAdapter);
    }

    @Override
    public void onClick(View view) {
        // Chooses the screen by view id: the footer and the all-gifts header area both open
        // AllInteGiftActivity, the points-record area opens ExchangeActivity, and the lottery
        // image opens LotteryActivity.
        switch (view.getId()) {
            case R.id.rl_foot:
                Intent foot = new Intent(this,AllInteGiftActivity.class);
                startActivity(foot);
                break;
            case R.id.integ_record:
                Intent exchange = new Intent(this, ExchangeActivity.class);
                startActivity(exchange);
                break;
            case R.id.integ_all:
                Intent all = new Intent(this, AllInteGiftActivity.class);
                startActivity(all);
                break;
            case R.id.lottery:
                Intent intent = new Intent(BoonActivity.this, LotteryActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the header from one response: banner slides and their click targets, the points total
     * and the four promo images. It then attaches tap handlers to the new-goods and hot-goods
     * images.
     */
    public void getBoon(BoonBean.DataBean boonBean) {
        final BoonBean.DataBean.BannerBean banner = boonBean.getBanner();

        final List<String> adv_pics = banner.getAdv_pics();
        mBoonBanner.setBannerStyle(1);
        mBoonBanner.isAutoPlay(true);
        // Each slide is loaded with Glide from its entry in adv_pics, using the application
        // context.
        mBoonBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(getApplication()).load(path).into(imageView);
            }
        });
        mBoonBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner's lists are read in parallel by the clicked position: position 2 uses
                // the third entry of adv_type, cat_id and adv_urls, and ResponseParamsHandler
                // chooses the destination from those three values.
                List<String> adv_type = banner.getAdv_type();
                List<String> adv_urls = banner.getAdv_urls();
                List<String> cat_id = banner.getCat_id();

                ResponseParamsHandler.handParams(BoonActivity.this, adv_type.get(position), cat_id.get(position), adv_urls.get(position));
            }
        });
        mBoonBanner.setImages(adv_pics);
        mBoonBanner.setDelayTime(3500);
        // start() is called last, after the loader, click listener, images and 3500 ms slide delay
        // are set.
        mBoonBanner.start();
        final BoonBean.DataBean.NewGoodsBean newGoods = boonBean.getNewGoods();
        final BoonBean.DataBean.HotGoodsBean hotGoodsBean = boonBean.getHotGoods();
        final BoonBean.DataBean.AllGoodsBean allGoods = boonBean.getAllGoods();
        BoonBean.DataBean.DrawBean drawBean = boonBean.getDraw();

        final BoonBean.DataBean.IntegralBean integral = boonBean.getIntegral();
        // The raw points value is followed by the points suffix, so 350 is shown as 350积分.
        mIntegNum.setText(integral.getUser_integral() + "积分");
        ImageLoad.loadPic(newGoods.getAdv_pics(), mRecomme);
        ImageLoad.loadPic(hotGoodsBean.getAdv_pics(), mHotPush);
        ImageLoad.loadPic(drawBean.getAdv_pics(), mLottery);
        ImageLoad.loadPic(allGoods.getAdv_pics(), mAll);
        mHotPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The goods id is read from adv_urls when the image is tapped and stored in the
                // shared id field; a null or empty id gives a busy toast instead of opening the
                // details screen.
                id = hotGoodsBean.getAdv_urls();
                if(id==null||id.length()==0){
                    ToastUtils.showToast(getApplication(),"系统繁忙，请稍后再试");
                }else {
                    gotoDetails(id);
                }
            }
        });
        mRecomme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same tap rule as the hot image, using the new-goods entry's adv_urls as the
                // goods id.
                id = newGoods.getAdv_urls();
                if(id==null||id.length()==0){
                    ToastUtils.showToast(getApplication(),"系统繁忙，请稍后再试");
                }else {
                    gotoDetails(id);
                }
            }
        });
    }

    /**
     * Opens the gift details screen with the goods id under the extra key "id".
     */
    private void gotoDetails(String id) {
        Intent intent = new Intent(BoonActivity.this, GiftDetailsActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        initEvent();
    }
}
