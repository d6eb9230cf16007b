/*
 * Builds the collectors'-circle screen with three swipeable tabs. initView inflates the layout,
 * looks up the toolbar, tab strip and pager, sets the title and only then calls init, because init
 * uses the tab strip and pager it found. init pairs three child fragments with three titles by
 * list index and hands both lists to a PageAdapter built on the host activity's fragment manager.
 * It then links tabs and pager so that selecting either one moves the other. The cast in init
 * requires the fragment to be hosted by MainActivity.
 */
package cn.teltevik.taoguqu.circleexpert;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.circleexpert.fragment.CircleExpertAlreadyFragment;
import cn.teltevik.taoguqu.circleexpert.fragment.CircleExpertGoFragment;
import cn.teltevik.taoguqu.circleexpert.fragment.CircleExpertLookFragment;
import cn.teltevik.taoguqu.mine.adapter.PageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：藏友圈--切换（去鉴宝、已鉴宝、去看宝）
 */
public class CircleExpertFragment extends BaseFragment {
    //去鉴宝、已鉴宝、去看宝
    private CircleExpertGoFragment circleExpertGoFragment;
    private CircleExpertAlreadyFragment circleExpertAlreadyFragment;
    private CircleExpertLookFragment circleExpertLookFragment;
    private AppBarLayout mAppbarLayout;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TabLayout mMyorderTabLayout;
    private ViewPager mMyorderViewPager;
    private List<Fragment> fragmentList;
    private PagerAdapter mPagerAdapter;
    private List<String> titleList;

    @Override
    public View initView() {
        // Inflated with no parent, so every view below is looked up on the returned root instead
        // of the activity.
        View view = View.inflate(mContext, R.layout.fragment_circle_expert, null);
        mAppbarLayout = (AppBarLayout) view.findViewById(R.id.appbar_layout);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        mMyorderTabLayout = (TabLayout) view.findViewById(R.id.myorder_tabLayout);
        mMyorderViewPager = (ViewPager) view.findViewById(R.id.myorder_viewPager);
        mToolbarTitle.setText("藏宝圈");
        // Must stay after the lookups above, since init dereferences mMyorderTabLayout and
        // mMyorderViewPager.
        init();
        return view;
    }

    private void init() {
        circleExpertGoFragment = new CircleExpertGoFragment();
        circleExpertAlreadyFragment = new CircleExpertAlreadyFragment();
        circleExpertLookFragment = new CircleExpertLookFragment();

        fragmentList = new ArrayList();
        titleList = new ArrayList();

        // Order matters: fragment i is shown under title i, so these three adds and the three
        // titles below must stay in the same sequence.
        fragmentList.add(circleExpertGoFragment);
        fragmentList.add(circleExpertAlreadyFragment);
        fragmentList.add(circleExpertLookFragment);

        titleList.add("去鉴宝");
        titleList.add("已鉴宝");
        titleList.add("去看宝");

        // Fixed mode spreads the three tabs evenly across the width instead of scrolling.
        mMyorderTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mMyorderTabLayout.addTab(mMyorderTabLayout.newTab().setText(titleList.get(0)));
        mMyorderTabLayout.addTab(mMyorderTabLayout.newTab().setText(titleList.get(1)));
        mMyorderTabLayout.addTab(mMyorderTabLayout.newTab().setText(titleList.get(2)));
        //注意：引用别的包下得包的时候一定要注意资源伦理的报名
        mPagerAdapter = new PageAdapter(((MainActivity) mContext).getSupportFragmentManager(), fragmentList, titleList);

        // With three pages, a limit of 3 keeps every page alive, so switching tabs never destroys
        // and rebuilds a child fragment.
        mMyorderViewPager.setOffscreenPageLimit(3);
        mMyorderViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager rebuilds the tab strip from the adapter and keeps tab selection and
        // page swipes in step.
        mMyorderTabLayout.setupWithViewPager(mMyorderViewPager);
        // Opens on the first page, 去鉴宝.
        mMyorderViewPager.setCurrentItem(0);
    }


}
