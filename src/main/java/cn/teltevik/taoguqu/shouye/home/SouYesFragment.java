/*
 * Builds a home screen that fetches one index JSON payload and uses it to fill two auto-playing
 * banners, three category images, a feature image and a looping middle pager. It also hosts a
 * one-tab pager holding a child fragment. initView binds the views, wires the listeners, and
 * starts both the index request and the tab setup. getIndexData stores the parsed payload in the
 * shared newsSouBean field and only then calls getResult, and every click handler later reads that
 * field. A retry button and pull-to-refresh repeat the fetch, and an error view appears when the
 * status is bad or the request fails.
 */
package cn.teltevik.taoguqu.shouye.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.utils.TablayoutUtil;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.circle.CircleaActivity;
import cn.teltevik.taoguqu.mine.adapter.PageAdapter;
import cn.teltevik.taoguqu.shouye.adapter.ViewPagerAdapter;
import cn.teltevik.taoguqu.shouye.bean.NewsSouBean;
import cn.teltevik.taoguqu.shouye.fragment.CangBaoQFragment;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.ResponseParamsHandler;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SouYesFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private Banner mYouthBanner;
    private ImageView mCiqi;
    private ImageView mWenwan;
    private ImageView mShangpin;
    private Banner mExpertsBan;
    private NewsSouBean newsSouBean;
    private ImageView mCbq;
    private TabLayout mMyorderTabLayout;
    private ViewPager mMyorderViewPager;
    private PagerAdapter mPagerAdapter;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private SwipeRefreshLayout mLayoutPullable;
    private ImageView mIvg;
    private TextView mTv;
    private Button mBtWeb;
    private RelativeLayout mWebNo;
    /**
     * A single instance is created with the fragment: getcbq adds it to the tab pager, and
     * pull-to-refresh calls cang() on this same object.
     */
    CangBaoQFragment cangBaoQFragment = new CangBaoQFragment();
    private ViewPager mVp;
    private ViewPagerAdapter mAdapter;

    @Override
    public View initView() {
        View view = View.inflate(getContext(), R.layout.fragment_souyes, null);
        MobclickAgent.onEvent(mContext, "mainPage_show");
        mLayoutPullable = (SwipeRefreshLayout) view.findViewById(R.id.layout_pullable);
        mYouthBanner = (Banner) view.findViewById(R.id.youth_banner);
        mCiqi = (ImageView) view.findViewById(R.id.ciqi);
        mWenwan = (ImageView) view.findViewById(R.id.wenwan);
        mShangpin = (ImageView) view.findViewById(R.id.shangpin);
        mExpertsBan = (Banner) view.findViewById(R.id.experts_ban);
        mCbq = (ImageView) view.findViewById(R.id.cbq);
        mVp = (ViewPager) view.findViewById(R.id.vp);
        mMyorderTabLayout = (TabLayout) view.findViewById(R.id.myorder_tabLayout);
        mMyorderViewPager = (ViewPager) view.findViewById(R.id.myorder_viewPager);
        mWebNo = (RelativeLayout) view.findViewById(R.id.web_no);
        mIvg = (ImageView) view.findViewById(R.id.ivg);
        mTv = (TextView) view.findViewById(R.id.tv);
        mBtWeb = (Button) view.findViewById(R.id.bt_web);

        // The margin between middle-pager pages is in pixels, and an offscreen limit of 3 keeps up
        // to three pages on each side built while swiping.
        mVp.setPageMargin(12);
        mVp.setOffscreenPageLimit(3);

        mCiqi.setOnClickListener(this);
        mWenwan.setOnClickListener(this);
        mShangpin.setOnClickListener(this);
        mBtWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the index request and also rebuilds the tab pager, creating a new
                // adapter and new lists.
                getIndexData();
                getcbq();
                

            }
        });

        mLayoutPullable.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the index and asks the child fragment to reload its own data.
                // The spinner is cleared right away, before the request finishes.
                getIndexData();
                cangBaoQFragment.cang();
                mLayoutPullable.setRefreshing(false);

            }
        });

        mLayoutPullable.setColorSchemeResources(R.color.text_yellow);
        getIndexData();
        getcbq();
        

        return view;
    }


    private void getIndexData() {
        String url = "http://www.antiques-app.example/mobile/tgqIndex?a=index&v=2.3";
        OkGo
                .get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only the status field is read first with fastjson, and "0" counts as
                        // success. On success Gson maps the whole body into NewsSouBean. Otherwise
                        // the error view is shown and the server's "error" text is toasted.
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            Gson gson = new Gson();
                            // This is the only place newsSouBean is assigned, which is why onClick
                            // checks it for null.
                            newsSouBean = gson.fromJson(s, NewsSouBean.class);
                            mWebNo.setVisibility(View.GONE);
                            getResult();
                        } else {
                            mWebNo.setVisibility(View.VISIBLE);
                            ToastUtils.showToast(mContext, jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mWebNo.setVisibility(View.VISIBLE);
                        // A network failure shows the same error view as a bad status, with a
                        // fixed "connection failed, check network" toast.
                        ToastUtils.showToast(mContext, "网络连接失败，请检查网络");

                    }
                });
    }

    public void getResult() {
        // Expects data, banner, adv_expert, adv_appraisal, hot_catgs and adv_middle all to be
        // present, since each one is dereferenced without checks.
        NewsSouBean.DataBean data = newsSouBean.getData();
        //获取到了网络图片
        List<String> imags = data.getBanner().getAdv_pics();
        mYouthBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mYouthBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                MobclickAgent.onEvent(mContext, "mainPage_banner");
                // The banner is read again at click time, so after a refresh a click uses the
                // newest payload.
                NewsSouBean.DataBean.BannerBean banner = newsSouBean.getData().getBanner();
                List<String> type = banner.getAdv_type();
                List<String> urls = banner.getAdv_urls();
                List<String> cat_id = banner.getCat_id();
                // Click positions are treated as 1-based, so the first image (position 1) reads
                // index 0 of adv_type, cat_id and adv_urls. These lists must line up one-to-one
                // with adv_pics.
                ResponseParamsHandler.handParams(getActivity(), type.get(position - 1), cat_id.get(position - 1), urls.get(position - 1));


            }
        });

        mYouthBanner.setImages(imags);
        // The main banner advances every 3500 ms, and the expert banner below uses 5000 ms.
        mYouthBanner.setDelayTime(3500);

        //专家推荐
        mExpertsBan.setBannerStyle(BannerConfig.NUM_INDICATOR);
        mExpertsBan.setIndicatorGravity(7);
        List<String> expertImg = data.getAdv_expert().getAdv_pics();
        mExpertsBan.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                MobclickAgent.onEvent(mContext, "mainPage_specialRecomment");
                NewsSouBean.DataBean.AdvExpertBean advExpertBean = newsSouBean.getData().getAdv_expert();
                List<String> adv_urls = advExpertBean.getAdv_urls();
                List<String> cat_id = advExpertBean.getCat_id();
                List<String> adv_type = advExpertBean.getAdv_type();
                String remarks = advExpertBean.getRemarks();
                // Works the same as the main banner, but also passes the block-level remarks
                // string to the handler.
                ResponseParamsHandler.handParams(getActivity(), adv_type.get(position - 1), cat_id.get(position - 1),
                        adv_urls.get(position - 1), remarks);

            }
        });
        mExpertsBan.setImages(expertImg);
        mExpertsBan.setDelayTime(5000);

        //藏宝圈
        ImageLoad.loadPic(data.getAdv_appraisal().getAdv_pics(), mCbq);
        mCbq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The host activity must be MainActivity. Its ivhomgbg view becomes the shared
                // element named "ivg_h" for the transition into CircleaActivity.
                MainActivity activity = (MainActivity) getActivity();
                MobclickAgent.onEvent(mContext, "mainPage_authenticateArea");

                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, activity.ivhomgbg, "ivg_h");
                Intent intent = new Intent(mContext, CircleaActivity.class);
                startActivity(intent, options.toBundle());

            }
        });

        ///文玩
        ImageLoad.loadPic(data.getHot_catgs().get(0).getAdv_pics(), mCiqi);
        // hot_catgs needs at least three entries, mapped in order to the ciqi, wenwan and shangpin
        // images.
        ImageLoad.loadPic(data.getHot_catgs().get(1).getAdv_pics(), mWenwan);
        ImageLoad.loadPic(data.getHot_catgs().get(2).getAdv_pics(), mShangpin);
        List<String> adv_pics = data.getAdv_middle().getAdv_pics();

        // Built with the application context. A new adapter replaces the old one each time
        // getResult runs after a refresh.
        mAdapter = new ViewPagerAdapter(MyApplication.context, adv_pics);
        mVp.setAdapter(mAdapter);

        if (adv_pics.size() > 1) {
            // Starts deep inside the page range so the user can swipe both ways, rounded down to a
            // multiple of the list size so the first page shows picture 0. With 3 pictures, 16383
            // / 3 * 3 = 16383, and 16383 % 3 = 0. With 4 pictures, the result is 16380, and 16380
            // % 4 = 0.
            mVp.setCurrentItem(16383 / adv_pics.size() * adv_pics.size(), false);

        }

        // The picture count is captured when the listener is built and serves as the modulus
        // mapping a virtual page back to list indexes. With 3 pictures, position 16385 maps to
        // index 2.
        final int pics = data.getAdv_middle().getAdv_pics().size();
        mAdapter.setListener(new ViewPagerAdapter.OnPagerClick() {
            @Override
            public void pagerClick(int position) {
                MobclickAgent.onEvent(mContext, "mainPage_advertising");
                // Negative positions are ignored; any other position is reduced with % pics before
                // indexing the parallel lists.
                if (position >= 0) {
                    NewsSouBean.DataBean.AdvMiddleBean advMiddle = newsSouBean.getData().getAdv_middle();
                    List<String> type = advMiddle.getAdv_type();
                    List<String> urls = advMiddle.getAdv_urls();
                    List<String> cat_id = advMiddle.getCat_id();
                    String remarks = advMiddle.getRemarks();
                    ResponseParamsHandler.handParams(getActivity(), type.get(position % pics), cat_id.get(position % pics),
                            urls.get(position % pics), remarks);

                }
            }
        });

    }


    @Override
    public void onDestroyView() {
        // Autoplay is stopped on both banners before the base class tears down the view.
        mYouthBanner.stopAutoPlay();
        mExpertsBan.stopAutoPlay();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Taps made before the first successful load do nothing. Both category images log the same
        // "mainPage_sort2" event, and shangpin has no case, so its tap passes the null check and
        // does nothing more.
        if (newsSouBean != null) {
            NewsSouBean.DataBean databean = newsSouBean.getData();

            switch (v.getId()) {
                case R.id.ciqi:
                    MobclickAgent.onEvent(MyApplication.context, "mainPage_sort2");

                    break;


                case R.id.wenwan:
                    MobclickAgent.onEvent(MyApplication.context, "mainPage_sort2");
                    break;

            }
        }
    }

    /**
     * The page-change callbacks have empty bodies, so page events cause no action here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    private void getcbq() {
        // Fresh lists are built on every call, holding one tab: the shared child fragment and its
        // title.
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        fragmentList.add(cangBaoQFragment);
        titleList.add("藏宝圈");
        mPagerAdapter = new PageAdapter(getChildFragmentManager(), fragmentList, titleList);
        mMyorderTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Posting defers the indicator change until after the tab layout has been laid out, so
        // TablayoutUtil works on measured tabs.
        mMyorderTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUtil.setIndicator(mMyorderTabLayout, 30, 30);
            }
        });

        mMyorderViewPager.setAdapter(mPagerAdapter);
        // The adapter is set before linking, so the tabs are created from the adapter's titles.
        mMyorderTabLayout.setupWithViewPager(mMyorderViewPager);


    }


}
