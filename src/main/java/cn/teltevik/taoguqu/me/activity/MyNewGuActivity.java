/*
 * Shows two tabbed pages, MyAttentionExpertsFragment and MyAttentionFriendFragment, under the
 * toolbar title "我的关注". initView inflates the layout and finds the tab layout and pager. initEvent
 * then calls init, which uses those views, so initView must run first. init pairs each fragment
 * with a title by list index and hands both lists to PageAdapter.
 */
package cn.teltevik.taoguqu.me.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.mine.adapter.PageAdapter;
import cn.teltevik.taoguqu.me.fragment.MyAttentionExpertsFragment;
import cn.teltevik.taoguqu.me.fragment.MyAttentionFriendFragment;

import java.util.ArrayList;
import java.util.List;

public class MyNewGuActivity extends BaseActivity {
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TabLayout mMyorderTabLayout;
    private ViewPager mMyorderViewPager;

    private MyAttentionExpertsFragment myAttentionExpertsFragment;
    private MyAttentionFriendFragment myAttentionFriendFragment;
    /**
     * fragmentList and titleList keep the same order: entry i of one matches entry i of the other.
     */
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private PageAdapter myAttentionAdapter;

    @Override
    protected void initEvent() {
        init();
    }

    private void init() {
        myAttentionExpertsFragment = new MyAttentionExpertsFragment();
        myAttentionFriendFragment = new MyAttentionFriendFragment();
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();

        fragmentList.add(myAttentionExpertsFragment);
        fragmentList.add(myAttentionFriendFragment);
        titleList.add("专家");
        titleList.add("藏友");

        // MODE_FIXED spreads the two tabs across the full width instead of scrolling them.
        mMyorderTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mMyorderTabLayout.addTab(mMyorderTabLayout.newTab().setText(titleList.get(0)));
        mMyorderTabLayout.addTab(mMyorderTabLayout.newTab().setText(titleList.get(1)));
        myAttentionAdapter = new PageAdapter(getSupportFragmentManager(), fragmentList, titleList);

        // With only two pages, a limit of 2 keeps both fragments alive when switching tabs.
        mMyorderViewPager.setOffscreenPageLimit(2);
        mMyorderViewPager.setAdapter(myAttentionAdapter);
        // setupWithViewPager rebuilds the tabs from the pager adapter, replacing the two tabs
        // added above. It also keeps tab selection and page swipes in step.
        mMyorderTabLayout.setupWithViewPager(mMyorderViewPager);
        mMyorderViewPager.setCurrentItem(0);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_new_gu);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarTitle.setText("我的关注");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMyorderTabLayout = (TabLayout) findViewById(R.id.myorder_tabLayout);
        mMyorderViewPager = (ViewPager) findViewById(R.id.myorder_viewPager);
    }
}
