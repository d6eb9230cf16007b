/*
 * Builds a four-tab pager of appraisal-order lists and overlays each tab with a custom view
 * holding a red count. initView looks up the toolbar, tabs and pager, and initEvent relies on
 * those views. It registers on EventBus, fills the parallel fragment and title lists, wires
 * PageAdapter, swaps in the custom tab views and fetches the counts. getRedDot writes into redDots
 * by fixed index, so the tab loop must fill that list first. onDestroy undoes the EventBus
 * registration and cancels requests tagged with this activity.
 */
package cn.teltevik.taoguqu.mine.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.mine.adapter.PageAdapter;
import cn.teltevik.taoguqu.mine.bean.MyAuthenticateReddot;
import cn.teltevik.taoguqu.mine.event.JianDingOrderEvent;
import cn.teltevik.taoguqu.mine.fragment.myauthenticate.AllAuthenticateFragment;
import cn.teltevik.taoguqu.mine.fragment.myauthenticate.BaseScorllTopFragment;
import cn.teltevik.taoguqu.mine.fragment.myauthenticate.ClosedFragment;
import cn.teltevik.taoguqu.mine.fragment.myauthenticate.EvaluationFragment;
import cn.teltevik.taoguqu.mine.fragment.myauthenticate.FuKuanAuthenticateFragment;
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

/**
 * My appraisal orders (user side), in four tabs: all, to pay, to evaluate and closed. The pay and
 * sale screens open it after a payment or an order. Each tab carries a red count from
 * appraisal?a=myappraisalnum (declined by the expert, to pay, to evaluate), fetched again whenever
 * an order changes (JianDingOrderEvent).
 */
public class MyAuthenticateActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Index i of fragmentList and titleList is the page and title of tab i, and PageAdapter keeps
     * these same list objects.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /** One dot per tab, in tab order. */
    private List<RedOvalDot> redDots = new ArrayList<>();

    @Override
    protected void initView() {
        // Must come before the findViewById calls, which return null until a layout is set.
        setContentView(R.layout.activity_my_authenticate);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mTabLayout = (TabLayout) findViewById(R.id.myorder_tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.myorder_viewPager);
        mToolbarTitle.setText("我的鉴定");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEvent() {
        // Paired with the unregister in onDestroy; from here on, onRefresh receives posted
        // JianDingOrderEvents.
        EventBus.getDefault().register(this);
        fragmentList.add(new AllAuthenticateFragment());
        fragmentList.add(new FuKuanAuthenticateFragment());
        fragmentList.add(new EvaluationFragment());
        fragmentList.add(new ClosedFragment());
        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待评价");
        titleList.add("已关闭");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With four pages, a limit of 3 keeps every page's fragment alive whichever tab is
        // showing, so switching tabs does not rebuild their lists.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragmentList, titleList));
        mTabLayout.setupWithViewPager(mViewPager);
        // After setupWithViewPager, which recreates the tabs.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // The custom view replaces the tab's default label, which is why the title is written
            // into tv_title again below.
            tab.setCustomView(R.layout.reddot_tabitem);
            View customView = tab.getCustomView();
            redDots.add((RedOvalDot) customView.findViewById(R.id.tv_reddot));
            ((TextView) customView.findViewById(R.id.tv_title)).setText(titleList.get(i));
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the selected tab again scrolls its list to the top.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    // Tab positions match fragmentList indices because the tabs come from the same
                    // adapter. A fragment that does not extend BaseScorllTopFragment ignores the
                    // reselect.
                    Fragment fragment = fragmentList.get(tab.getPosition());
                    if (fragment instanceof BaseScorllTopFragment) {
                        ((BaseScorllTopFragment) fragment).scroolTop();
                    }
                }
            }
        });
        // Runs after the loop so that redDots already holds four dots for onSuccess to index.
        getRedDot();
    }

    private void getRedDot() {
        // Tagged with the activity so that cancelTag in onDestroy can drop this request.
        OkGo.get("https://www.antique-app.example/mobile/appraisal?a=myappraisalnum")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // fastjson reads only the status first, and any value other than "0"
                        // leaves every dot as it was.
                        if ("0".equals(JSON.parseObject(s).getString("status"))) {
                            MyAuthenticateReddot.DataBean reddot = new Gson().fromJson(s, MyAuthenticateReddot.class).getData();
                            // Orders the expert declined show only under "all".
                            redDots.get(0).setRedNum(reddot.getCancle_unread_num());
                            // The indices follow the tab order set in initEvent: 1 is to pay and 2
                            // is to evaluate. Reordering the tabs means changing these indices
                            // too.
                            redDots.get(1).setRedNum(reddot.getWait_pay_num());
                            redDots.get(2).setRedNum(reddot.getAppraisal_num());
                            // The closed tab never shows a count.
                            redDots.get(3).setRedNum(0);
                        }
                    }
                });
    }

    /**
     * MainThread delivery keeps the dot updates below on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefresh(JianDingOrderEvent event) {
        // Only this message triggers a refetch, and any other JianDingOrderEvent message is
        // ignored.
        if ("JIANDING_REFRESH_MSGx01".equals(event.getMessage())) {
            getRedDot();
        }
    }

    @Override
    protected void onDestroy() {
        // Both run before super.onDestroy, so neither the bus registration nor tagged requests
        // stay tied to a finished activity.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
