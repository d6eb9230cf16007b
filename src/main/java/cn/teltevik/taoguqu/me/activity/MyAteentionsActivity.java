/*
 * Shows the people the user follows as two tabs, experts and collectors, over a ViewPager of
 * fragments. initView inflates the layout and finds the tab layout and pager. init relies on those
 * views, so initView must have run first. init then builds the two fragments and their titles,
 * adds the tabs, and binds the pager through PageAdapter. Selecting a tab moves the pager, and
 * setupWithViewPager keeps the pager and tabs in step.
 */
package cn.teltevik.taoguqu.me.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.mine.adapter.PageAdapter;
import cn.teltevik.taoguqu.me.fragment.MyAttentionExpertsFragment;
import cn.teltevik.taoguqu.me.fragment.MyAttentionFriendFragment;

import java.util.ArrayList;
import java.util.List;

public class MyAteentionsActivity extends BaseActivity {
    private Toolbar mToolbar;
    private AppBarLayout mAppbarLayout;
    private TextView mToolbarTitle;
    private TabLayout mMyorderTabLayout;
    private ViewPager mMyorderViewPager;

    private MyAttentionExpertsFragment myAttentionExpertsFragment;
    private MyAttentionFriendFragment myAttentionFriendFragment;
    private List<Fragment> fragmentList;//页卡视图集合
    private List<String> titleList;//页卡标题集合

    private PageAdapter myAttentionAdapter;

    @Override
    protected void initEvent() {
        init();
    }

    /**
     * The fragment list and title list share indexes: position 0 is the experts fragment and
     * title, and position 1 is the collectors fragment and title.
     */
    private void init() {
        myAttentionExpertsFragment = new MyAttentionExpertsFragment();
        myAttentionFriendFragment = new MyAttentionFriendFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(myAttentionExpertsFragment);
        fragmentList.add(myAttentionFriendFragment);
        titleList = new ArrayList<>();
        titleList.add("专家");
        titleList.add("藏友");
        // 添加tab到tablayout里
        mMyorderTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager later rebuilds the tabs from the adapter's page titles, and these
        // come from the same titleList.
        mMyorderTabLayout.addTab(mMyorderTabLayout.newTab().setText(titleList.get(0)));
        mMyorderTabLayout.addTab(mMyorderTabLayout.newTab().setText(titleList.get(1)));
        mMyorderTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index maps directly to the page index, so it relies on tabs and pages
                // being in the same order.
                mMyorderViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // viewpager关联adapter,并且还与tablayout关联，保证关联的两者能同步一致
        myAttentionAdapter = new PageAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // Keeps up to two pages alive on each side of the current one, which covers both pages
        // here, so switching tabs does not recreate the fragments.
        mMyorderViewPager.setOffscreenPageLimit(2);
        mMyorderViewPager.setAdapter(myAttentionAdapter);
        mMyorderTabLayout.setupWithViewPager(mMyorderViewPager);
        // Opens on the experts tab.
        mMyorderViewPager.setCurrentItem(0);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_ateentions);
        mAppbarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        mMyorderTabLayout = (TabLayout) findViewById(R.id.myorder_tabLayout);
        mMyorderViewPager = (ViewPager) findViewById(R.id.myorder_viewPager);
    }
}
