/*
 * Hosts two tabbed pages, an experts fragment and a friend fragment, in a ViewPager linked to a
 * TabLayout. initView loads the layout and looks up the toolbar, tab layout and pager. init, run
 * from initEvent, uses those looked-up views, so initView must have run first.
 */
package cn.teltevik.taoguqu.me.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.utils.TablayoutUtil;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.me.fragment.MyAttentionExpertsFragment;
import cn.teltevik.taoguqu.me.fragment.MyAttentionFriendFragment;
import cn.teltevik.taoguqu.mine.adapter.PageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionActivity extends BaseActivity {
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TabLayout mMyorderTabLayout;
    private ViewPager mMyorderViewPager;
    private PageAdapter myAttentionAdapter;
    private MyAttentionExpertsFragment myAttentionExpertsFragment;
    private MyAttentionFriendFragment myAttentionFriendFragment;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private PagerAdapter mPagerAdapter;

    @Override
    protected void initEvent() {
        init();
    }

    private void init() {
        myAttentionExpertsFragment = new MyAttentionExpertsFragment();
        myAttentionFriendFragment = new MyAttentionFriendFragment();
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        // fragmentList and titleList are matched by index, so position 0 is the experts page with
        // the first title. A new page needs an entry in both lists at the same position.
        fragmentList.add(myAttentionExpertsFragment);
        fragmentList.add(myAttentionFriendFragment);
        titleList.add("专家");
        titleList.add("藏友");

        mMyorderTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The indicator adjustment with 65 and 65 is posted to run after the current layout pass
        // rather than at once.
        mMyorderTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUtil.setIndicator(mMyorderTabLayout, 65, 65);
            }
        });

        mPagerAdapter = new PageAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        mMyorderViewPager.setOffscreenPageLimit(2);
        mMyorderViewPager.setAdapter(mPagerAdapter);
        // Runs after setAdapter, because the tabs take their labels from the adapter's page
        // titles.
        mMyorderTabLayout.setupWithViewPager(mMyorderViewPager);
        mMyorderViewPager.setCurrentItem(0);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_attention);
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
