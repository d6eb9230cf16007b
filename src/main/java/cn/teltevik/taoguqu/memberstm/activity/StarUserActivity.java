/*
 * Two-tab screen showing a member introduction and a growth-value introduction. A ViewPager holds
 * MemintroFragment and PointsintroFragment through FragmentAdapter, and a TabLayout is kept in
 * step with it in both directions. The caller can pick the starting page with the int extra
 * "tbvp"; without it, the second tab is selected. The tab headers use custom views supplied by the
 * adapter.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.memberstm.adapter.FragmentAdapter;
import cn.teltevik.taoguqu.memberstm.fragment.MemintroFragment;
import cn.teltevik.taoguqu.memberstm.fragment.PointsintroFragment;

import java.util.ArrayList;
import java.util.List;

public class StarUserActivity extends BaseActivity {


    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TabLayout mCommentTab;
    private ViewPager mViewpager;
    private List<Fragment> frags;
    private List<String> titles;
    /**
     * Page index read from the tbvp extra, or -1 when the extra is absent; only values of 0 or
     * more are applied.
     */
    private int tvp;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_star_user);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarTitle.setText("成长规则");
        mCommentTab = (TabLayout) findViewById(R.id.comment_tab);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        /**
         * 跳转到相应的viewpager
         */
        tvp = getIntent().getIntExtra("tbvp",-1);


        // frags and titles are parallel lists: index 0 is the member introduction and index 1 is
        // the growth-value introduction, and the tab order follows them.
        frags = new ArrayList<>();
        titles = new ArrayList<>();

        frags.add(new MemintroFragment());
        frags.add(new PointsintroFragment());
        titles.add("会员介绍");
        titles.add("成长值介绍");


//        设置tab监听
        mCommentTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                mViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), frags, titles);
        mCommentTab.setTabsFromPagerAdapter(mAdapter);


        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(mCommentTab);
        mViewpager.addOnPageChangeListener(listener);

        mViewpager.setAdapter(mAdapter);

        // setupWithViewPager recreates the tabs from the adapter, so the custom tab views must be
        // set after this call or they would be lost.
        mCommentTab.setupWithViewPager(mViewpager);

        // getTabAt(0) and getTabAt(1) rely on the two fragments added above; a missing index would
        // return null here.
        TabLayout.Tab tabs = mCommentTab.getTabAt(0);
        tabs.setCustomView(mAdapter.getTabView0());
        tabs = mCommentTab.getTabAt(1);
        tabs.setCustomView(mAdapter.getTabView1());
        // Selecting tab 1 makes the growth-value page the default; a tbvp index, when given,
        // overrides it because it is applied afterwards.
        mCommentTab.getTabAt(1).select();

        // ViewPager clamps an index past the last page, so for example a tbvp of 5 shows page 1.
        if (tvp >= 0) {
            mViewpager.setCurrentItem(tvp);
        }
    }
}
