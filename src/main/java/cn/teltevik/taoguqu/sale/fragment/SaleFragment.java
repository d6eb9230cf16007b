/*
 * Builds an auction home screen: a header with an image banner, five entry images and a three-tab
 * strip, placed above a paged list of special sessions fetched over HTTP. getAllData starts both
 * loads. getHeaderData stores the header reply in saleBean and fills the header views through
 * setHome. getDataFromIndex maps the selected tab to a list type, and getOrganList then fetches
 * page mPage of that type. Tab changes, pull-to-refresh, load-more and the reply callbacks all
 * share mPage and mType, and each reply compares the page and type it captured against them to
 * drop stale results.
 */
package cn.teltevik.taoguqu.sale.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.utils.TablayoutUtil;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.memberstm.util.SignEvent;
import cn.teltevik.taoguqu.sale.activity.PreviewActivity;
import cn.teltevik.taoguqu.sale.activity.SaleAllActivity;
import cn.teltevik.taoguqu.sale.activity.SaleOrganActivity;
import cn.teltevik.taoguqu.sale.activity.SaleSessActivity;
import cn.teltevik.taoguqu.sale.adapter.OrganAdapter;
import cn.teltevik.taoguqu.sale.bean.SaleBean;
import cn.teltevik.taoguqu.sale.bean.SaleOrganBean;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.ResponseParamsHandler;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as its own refresh listener for the swipe layout and its own click listener for the header
 * images, the footer row and the retry text.
 */
public class SaleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private SwipeRefreshLayout mSwipSale;
    private RecyclerView mRecy;
    private View view;
    private View headView;
    private View footView;
    private Banner mSaleBanner;
    private ImageView mZeroSole;
    private ImageView mAbStart;
    private ImageView mSession;
    private ImageView mKnown;
    private ImageView mAllShots;
    private FrameLayout mFlNoweb;
    private TextView mTvNowweb;
    private TabLayout tabLayout;
    private RelativeLayout mRlFoot;
    private OrganAdapter organAdapter;
    /**
     * Stays null until a header reply with status "0" arrives, so the zero-start image ignores
     * clicks until then.
     */
    private SaleBean saleBean;

    /**
     * One-based page of the list. Load-more raises it, and a tab change or refresh sets it back to
     * 1. A failed load-more lowers it again so the same page is asked for next time.
     */
    private int mPage = 1;
    /**
     * List type sent to the server: 2 for tab 0, 1 for tab 1, 3 for tab 2.
     */
    private int mType = 2;

    @Override
    public View initView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_sale, null);
        headView = LayoutInflater.from(getContext()).inflate(R.layout.head_salefragment, null);
        footView = LayoutInflater.from(getContext()).inflate(R.layout.foot_salefragment, null);
        // Registration here is paired with unregister in onDestroy, and it lets SignEvent posts
        // reach refresh.
        EventBus.getDefault().register(this);

        tabLayout = (TabLayout) headView.findViewById(R.id.tab);

        inithead();

        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        mSwipSale = (SwipeRefreshLayout) view.findViewById(R.id.swip_sale);
        mRecy = (RecyclerView) view.findViewById(R.id.recy);
        mFlNoweb = (FrameLayout) view.findViewById(R.id.fl_noweb);
        mTvNowweb = (TextView) view.findViewById(R.id.tv_nowweb);
        mRlFoot = (RelativeLayout) footView.findViewById(R.id.rl_foot);
        tabLayout = (TabLayout) headView.findViewById(R.id.tab);

        mTvNowweb.setOnClickListener(this);
        mRlFoot.setOnClickListener(this);
        mRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        // The spinner shows from the start and is cleared only by the first list reply that
        // matches the current page and type.
        mSwipSale.setRefreshing(true);
        mSwipSale.setOnRefreshListener(this);
        mSwipSale.setColorSchemeResources(R.color.text_yellow);
        mToolbarTitle.setText("藏珍拍卖");

        initAdapter();

        getAllData();

        return view;
    }

    private void initAdapter() {
        organAdapter = new OrganAdapter(0);
        organAdapter.setEnableLoadMore(true);
        // The page is raised before the request. The failure paths in getOrganList lower it again,
        // so a failed page is not skipped.
        organAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                getOrganList();
            }
        });
        organAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the session screen for the clicked row, identified by its special_id.
                SaleOrganBean.DataBean item = organAdapter.getItem(position);
                Intent intent = new Intent(getContext(), SaleSessActivity.class);
                intent.putExtra("special_id",item.getSpecial_id());
                startActivity(intent);
            }
        });

        // Adding the header to the adapter, not the layout, makes the banner, entry images and
        // tabs scroll with the list.
        organAdapter.addHeaderView(headView);
        mRecy.setAdapter(organAdapter);
    }

    private void inithead() {
        mSaleBanner = (Banner) headView.findViewById(R.id.sale_banner);
        mZeroSole = (ImageView) headView.findViewById(R.id.zero_sole);
        mAbStart = (ImageView) headView.findViewById(R.id.ab_start);
        mSession = (ImageView) headView.findViewById(R.id.session);
        mKnown = (ImageView) headView.findViewById(R.id.known);
        mAllShots = (ImageView) headView.findViewById(R.id.all_shots);

        // Adding the first tab selects it. The listener is attached only after all three tabs
        // exist, so this first selection fires no load, and getAllData loads tab 0 itself.
        tabLayout.addTab(tabLayout.newTab().setText("正在进行"));
        tabLayout.addTab(tabLayout.newTab().setText("即将开始"));
        tabLayout.addTab(tabLayout.newTab().setText("历史专场"));

        // 设置标签指示器
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUtil.setIndicator(tabLayout, 20, 20);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new tab starts from page 1, so its first reply replaces the list instead of
                // adding to it.
                mPage = 1;
                int position = tab.getPosition();
                getDataFromIndex(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
            }
        });

        mZeroSole.setOnClickListener(this);
        mAbStart.setOnClickListener(this);
        mAllShots.setOnClickListener(this);
        mSession.setOnClickListener(this);
        mKnown.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nowweb:
                shuaxin();
                break;
            case R.id.rl_foot:
                Intent footIntent = new Intent(getActivity(), SaleAllActivity.class);
                footIntent.putExtra("list_name", "all");
                getActivity().startActivity(footIntent);
                break;
            // 0元起拍
            case R.id.zero_sole:
                // Without header data there is no zero-start list name, so the click is ignored.
                if (saleBean == null) {
                    break;
                }
                Intent zeroIntent = new Intent(getActivity(), SaleAllActivity.class);
                zeroIntent.putExtra("list_name", saleBean.getData().getZero().getListname());
                getActivity().startActivity(zeroIntent);
                break;
            // 即将开拍
            case R.id.ab_start:
                Intent startIntent = new Intent(getActivity(), PreviewActivity.class);
                getActivity().startActivity(startIntent);
                break;
            // 专场
            case R.id.session:
                Intent sessionIntent = new Intent(getActivity(), SaleOrganActivity.class);
                getActivity().startActivity(sessionIntent);
                break;
            // 精品推荐
            case R.id.known:
                Intent knownIntent = new Intent(getActivity(), SaleAllActivity.class);
                knownIntent.putExtra("list_name", "recommend");
                getActivity().startActivity(knownIntent);
                break;
            // 全部拍品
            case R.id.all_shots:
                Intent allIntent = new Intent(getActivity(), SaleAllActivity.class);
                allIntent.putExtra("list_name", "all");
                getActivity().startActivity(allIntent);
                break;
        }
    }


    @Override
    public void onRefresh() {
        shuaxin();
    }

    private void shuaxin() {
        mPage = 1;
        getAllData();
    }

    private void getAllData() {
        // The list reloads the type of the tab that is showing (tab 0 at the start).
        mPage = 1;
        getHeaderData();
        // getSelectedTabPosition gives the tab the user is on, so a refresh keeps the current list
        // type.
        getDataFromIndex(tabLayout.getSelectedTabPosition());
    }

    /**
     * Any position outside 0 to 2 falls back to type 1. For example, tab 1 ("即将开始") sets mType to
     * 1 and loads page mPage of type 1.
     */
    private void getDataFromIndex(int position) {
        switch (position) {
            case 0:
                mType = 2;
                break;
            case 1:
                mType = 1;
                break;
            case 2:
                mType = 3;
                break;
            default:
                mType = 1;
        }
        getOrganList();
    }

    private void getHeaderData() {
        String url = "https://www.auction-shop.example/mobile/auction?a=auctionhmoe";
        OkGo.<String>get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A status of "0" means success. Any other status, like a transport error,
                        // only shows a toast and leaves the header as it was.
                        String status = JSON.parseObject(s).getString("status");
                        if (status.equals("0")) {
                            // The whole reply is parsed again with Gson into the typed bean that
                            // setHome and onClick read.
                            saleBean = new Gson().fromJson(s, SaleBean.class);
                            setHome(saleBean.getData());
                        } else {
                            ToastUtils.showToast(getContext(), "服务器错误");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getContext(), "服务器错误");
                    }
                });
    }

    private void getOrganList() {
        // The URL takes the current type and page. Those two values are captured just below so the
        // callbacks can tell if the user has moved on.
        String url = "https://www.auction-shop.example/mobile/auction?a=specialList&type="+mType+"&page="+mPage;
        final int page = mPage;
        final int type = mType;
        OkGo.<String>get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A reply for a page or type that is no longer current is dropped.
                        if (page != mPage || type != mType) {
                            return;
                        }
                        // Only a current reply stops the spinner and brings the list back from the
                        // no-network panel.
                        mSwipSale.setRefreshing(false);
                        mRecy.setVisibility(View.VISIBLE);
                        mFlNoweb.setVisibility(View.GONE);
                        organAdapter.removeAllFooterView();

                        String status = JSON.parseObject(s).getString("status");
                        if (status.equals("0")) {
                            SaleOrganBean organBean = new Gson().fromJson(s, SaleOrganBean.class);
                            List<SaleOrganBean.DataBean> data = organBean.getData();
                            // Page 1 replaces the adapter data, and later pages append to it.
                            if (mPage == 1) {
                                organAdapter.setNewData(data);
                            } else {
                                organAdapter.addData(data);
                            }

                            // 不足一页时说明已无更多
                            if (data == null || data.size() < 10) {
                                organAdapter.loadMoreEnd();
                            } else {
                                organAdapter.loadMoreComplete();
                            }
                        }else if("1006".equals(status)) {
                            organAdapter.loadMoreEnd();
                            if(mPage == 1) {
                                organAdapter.setNewData(null);
                                ToastUtils.showToast(getContext(), "暂时没有机构");
                            }else {
                                ToastUtils.showToast(getContext(), "已无更多");
                            }
                        } else if (page > 1) {
                            mPage--;
                            organAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (page != mPage || type != mType) {
                            return;
                        }
                        mSwipSale.setRefreshing(false);
                        if (page > 1) {
                            mPage--;
                            organAdapter.loadMoreFail();
                        }
                        ToastUtils.showToast(getContext(), "服务器错误");
                    }
                });
    }

    /**
     * Swaps the list for the no-network panel. Tapping its text calls shuaxin, and the next
     * current list reply hides the panel again.
     */
    private void showNoWeb() {
        mFlNoweb.setVisibility(View.VISIBLE);
        mRecy.setVisibility(View.GONE);
    }

    /**
     * Fills the header from a successful header reply. The banner cycles through adv_pics, and
     * each entry image gets the picture of its matching section.
     */
    public void setHome(SaleBean.DataBean home){
        SaleBean.DataBean.BannerBean banner = home.getBanner();
        SaleBean.DataBean.AllAuctionBean all_auction = home.getAll_auction();
        SaleBean.DataBean.ZeroBean zero = home.getZero();
        SaleBean.DataBean.IdentifiedBoutiqueBean identified_boutique = home.getIdentified_boutique();
        SaleBean.DataBean.ToBeAuctionedBean to_be_auctioned = home.getTo_be_auctioned();
        SaleBean.DataBean.SpecialBean special = home.getSpecial();
        List<String> adv_pics = banner.getAdv_pics();

        // Each slide is loaded with Glide. The path is cast to String because setImages receives
        // the List of String adv_pics.
        mSaleBanner.setBannerStyle(1);
        mSaleBanner.isAutoPlay(true);
        mSaleBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load((String) path).into(imageView);
            }
        });
        mSaleBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The clicked position indexes the parallel adv_type, cat_id and adv_urls lists,
                // so they are expected to line up with adv_pics, one entry per slide.
                List<String> adv_type = banner.getAdv_type();
                List<String> adv_urls = banner.getAdv_urls();
                List<String> cat_id = banner.getCat_id();
                ResponseParamsHandler.handParams(getActivity(),adv_type.get(position),cat_id.get(position),adv_urls.get(position));
            }
        });
        mSaleBanner.setImages(adv_pics);
        // Slides advance every 3500 milliseconds while autoplay is on.
        mSaleBanner.setDelayTime(3500);
        mSaleBanner.start();

        // Loads the pictures for the five entry images: zero start, upcoming, sessions, boutique
        // and all auctions.
        ImageLoad.loadPic(zero.getAdv_pics(), mZeroSole);
        ImageLoad.loadPic(to_be_auctioned.getAdv_pics(), mAbStart);
        ImageLoad.loadPic(special.getAdv_pics(), mSession);
        ImageLoad.loadPic(identified_boutique.getAdv_pics(), mKnown);
        ImageLoad.loadPic(all_auction.getAdv_pics(), mAllShots);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void refresh(SignEvent signEvent){
        if (SignEvent.SALE_REFRESH.equals(signEvent.getSign())){
            shuaxin();
        }
    }
}
