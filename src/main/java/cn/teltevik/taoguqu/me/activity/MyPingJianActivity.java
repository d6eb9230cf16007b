/*
 * Shows three tabbed appraisal pages whose tabs carry red-dot counters. initView inflates the
 * views and registers with EventBus. initEvent then runs init, which builds the pager, gives each
 * tab a custom view holding a RedOvalDot, and fetches the counts. getRedDot puts the server's
 * pending-appraisal count on the first dot and 0 on the other two. A CommonEvent whose message
 * equals TAG makes onEvent fetch the counts again.
 */
package cn.teltevik.taoguqu.me.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.utils.TablayoutUtil;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.me.fragment.CanceledFragment;
import cn.teltevik.taoguqu.me.fragment.DaiPinJiaFragment;
import cn.teltevik.taoguqu.me.fragment.YiPinJiaFragment;
import cn.teltevik.taoguqu.mine.bean.MyAuthenticateReddot;
import cn.teltevik.taoguqu.mine.event.CommonEvent;
import cn.teltevik.taoguqu.mine.fragment.myauthenticate.BaseScorllTopFragment;
import cn.teltevik.taoguqu.mine.views.RedOvalDot;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyPingJianActivity  extends BaseActivity {

    /**
     * A CommonEvent carrying exactly this text makes onEvent fetch the counts again.
     */
    public static final String TAG = "MyPingJianActivity";
    private List<Fragment> fragmentList;
    /**
     * One dot per tab in tab order, filled by setCustomTab. setNum gives count i to the dot at
     * index i.
     */
    private List<RedOvalDot> redDots = new ArrayList<>();
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TabLayout mTabLayout;
    private ViewPager mMyorderViewPager;

    private FragmentPagerAdapter mPagerAdapter;
    private List<String> titleList;
    private DaiPinJiaFragment daiPinJiaFragment;
    private YiPinJiaFragment yiPinJiaFragment;
    private CanceledFragment canceledFragment;

    @Override
    protected void initEvent() {
        init();
    }

    private void init() {
        daiPinJiaFragment = new DaiPinJiaFragment();
        yiPinJiaFragment = new YiPinJiaFragment();
        canceledFragment = new CanceledFragment();

        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        fragmentList.add(daiPinJiaFragment);
        fragmentList.add(yiPinJiaFragment);
        fragmentList.add(canceledFragment);
        // post defers setIndicator to a later pass of the UI thread, after the rest of init has
        // added the tabs.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUtil.setIndicator(mTabLayout, 30, 30);
            }
        });
        titleList.add("待评鉴");
        titleList.add("已评鉴");
        titleList.add("已取消");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // This adapter does not override getPageTitle, so the tab text comes from setCustomTab
        // rather than from the pager.
        mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        };
        // These tabs have no text, and setupWithViewPager below rebuilds the strip from the
        // adapter anyway.
        addTab();

        // A limit of 2 keeps all three pages alive, since no more than two are ever off screen
        // beside the current one.
        mMyorderViewPager.setOffscreenPageLimit(2);
        mMyorderViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mMyorderViewPager);
        mMyorderViewPager.setCurrentItem(0);
        // Must follow setupWithViewPager, which removes and recreates the tabs; custom views set
        // on the old tabs would be lost.
        setCustomTab();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Only a reselect for which isDoubleClick() returns true scrolls the current page
                // to the top, and only when that page is a BaseScorllTopFragment.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    Fragment fragment = fragmentList.get(tab.getPosition());
                    if (fragment instanceof BaseScorllTopFragment) {
                        ((BaseScorllTopFragment) fragment).scroolTop();
                    }
                }
            }
        });
        getRedDot();

    }
    private void getRedDot() {
        // Posts a refresh message for another subscriber. It differs from TAG, so onEvent here
        // ignores it and no loop forms.
        EventBus.getDefault().post(new CommonEvent("PersonCenterFragmentREFRESH_REDDOT_MSG"));
        String url = "https://www.antique-app.example/mobile/appraisal?a=myappraisalnum";
        OkGo.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            Gson gson = new Gson();
                            // Only the pending count comes from the server; the second and third
                            // tabs always get 0.
                            MyAuthenticateReddot.DataBean reddot = gson.fromJson(s, MyAuthenticateReddot.class).getData();
                            int wait_appraisal_num = reddot.getWait_appraisal_num();
                            ArrayList<Integer> reddots = new ArrayList<>();
                            reddots.add(wait_appraisal_num);
                            reddots.add(0);
                            reddots.add(0);
                            // setNum reads one count per dot, so the list holds three entries for
                            // the three tabs.
                            setNum(reddots);
                        }
                    }
                });

    }
    private void setCustomTab(){
        // Gives each tab the reddot_tabitem layout, stores its RedOvalDot in redDots, and writes
        // the title from titleList at the same index.
        for(int i=0;i<mTabLayout.getTabCount();i++){
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.reddot_tabitem);
            View customView = tab.getCustomView();
            RedOvalDot redOvalDot = (RedOvalDot) customView.findViewById(R.id.tv_reddot);
            redDots.add(redOvalDot);
            TextView tabTitle = (TextView) customView.findViewById(R.id.tv_title);
            tabTitle.setText(titleList.get(i));


        }
    }
    private void addTab() {

        for (String tabNames : titleList) {
            TabLayout.Tab tab = mTabLayout.newTab();

            mTabLayout.addTab(tab);
        }
    }
    private void setNum(List<Integer> intl){
        for (RedOvalDot redOvalDot : redDots) {
            // indexOf finds this dot's position so it takes the count at the same index; intl must
            // be at least as long as redDots.
            redOvalDot.setRedNum(intl.get(redDots.indexOf(redOvalDot)));
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_ping_jian);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mTabLayout = (TabLayout) findViewById(R.id.myorder_tabLayout);
        mMyorderViewPager = (ViewPager) findViewById(R.id.myorder_viewPager);

        // Registered here (and unregistered in onDestroy) so onEvent hears the refresh requests.
        EventBus.getDefault().register(this);
        mToolbarTitle.setText("我的评鉴");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(CommonEvent event) {
        if (TAG.equals(event.getMessage())) {
            //重新请求红点个数
            getRedDot();
        }
    }

}
