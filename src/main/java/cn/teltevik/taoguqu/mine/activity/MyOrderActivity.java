/*
 * Shows the user's orders as five swipeable pages under a tab strip. initView sets the layout,
 * binds the views and installs the toolbar with a back arrow and title text. initEvent then builds
 * the five fragments and their tab titles, hands both lists to PageAdapter and links the TabLayout
 * to the ViewPager. initView must run before initEvent, because initControls uses views that exist
 * only after binding.
 */
package cn.teltevik.taoguqu.mine.activity;

import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.mine.adapter.PageAdapter;
import cn.teltevik.taoguqu.mine.fragment.myorder.AllOrderFragment;
import cn.teltevik.taoguqu.mine.fragment.myorder.FaHuoOrderFragment;
import cn.teltevik.taoguqu.mine.fragment.myorder.FuKuanOrderFragment;
import cn.teltevik.taoguqu.mine.fragment.myorder.PingJiaOrderFragment;
import cn.teltevik.taoguqu.mine.fragment.myorder.ShouHuoOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {


    @Bind(R.id.title_ivLeft)
    ImageView titleIvLeft;
    @Bind(R.id.title_tvLeft)
    TextView titleTvLeft;
    @Bind(R.id.title_ivRight)
    ImageView titleIvRight;
    @Bind(R.id.title_tvRight)
    TextView titleTvRight;
    @Bind(R.id.title_tvTitle)
    TextView titleTvTitle;
    @Bind(R.id.tool_bar)
    Toolbar toolBar;
    @Bind(R.id.myorder_tabLayout)
    TabLayout myorderTabLayout;
    @Bind(R.id.myorder_viewPager)
    ViewPager myorderViewPager;

    private AllOrderFragment mAllOrderFragment;
    private FuKuanOrderFragment mFuKuanOrderFragment;
    private FaHuoOrderFragment mFaHuoOrderFragment;
    private ShouHuoOrderFragment mShouHuoOrderFragment;
    private PingJiaOrderFragment mPingJiaOrderFragment;
    /**
     * fragmentList and titleList are filled in the same order, so index i of each describes one
     * page; for example, index 1 is FuKuanOrderFragment under 待付款.
     */
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private PageAdapter mPagerAdapter;
    @BindDrawable(R.drawable.icon_left_jiantou)
    Drawable back;
    @BindString(R.string.title_myorder)
    String title;

    @Override
    protected void initEvent() {
        initControls();

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_myorder);
        ButterKnife.bind(this);
        titleIvLeft.setImageDrawable(back);
        titleTvTitle.setText(title);
        // Blanking the toolbar's own title leaves titleTvTitle as the only visible title.
        toolBar.setTitle("");
        setSupportActionBar(toolBar);
    }

    private void initControls() {
        mAllOrderFragment = new AllOrderFragment();
        mFuKuanOrderFragment = new FuKuanOrderFragment();
        mFaHuoOrderFragment = new FaHuoOrderFragment();
        mShouHuoOrderFragment = new ShouHuoOrderFragment();
        mPingJiaOrderFragment = new PingJiaOrderFragment();
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        fragmentList.add(mAllOrderFragment);
        fragmentList.add(mFuKuanOrderFragment);
        fragmentList.add(mFaHuoOrderFragment);
        fragmentList.add(mShouHuoOrderFragment);
        fragmentList.add(mPingJiaOrderFragment);
        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待发货");
        titleList.add("待收货");
        titleList.add("待评价");
        // MODE_FIXED spreads the five tabs across the strip's width instead of letting the strip
        // scroll.
        myorderTabLayout.setTabMode(TabLayout.MODE_FIXED);
        myorderTabLayout.addTab(myorderTabLayout.newTab().setText(titleList.get(0)));
        myorderTabLayout.addTab(myorderTabLayout.newTab().setText(titleList.get(1)));
        myorderTabLayout.addTab(myorderTabLayout.newTab().setText(titleList.get(2)));
        myorderTabLayout.addTab(myorderTabLayout.newTab().setText(titleList.get(3)));
        myorderTabLayout.addTab(myorderTabLayout.newTab().setText(titleList.get(4)));
        mPagerAdapter = new PageAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // With five pages, a limit of 5 keeps every page alive: from page 0, pages 1 to 4 are all
        // within range, so no fragment is destroyed while swiping.
        myorderViewPager.setOffscreenPageLimit(5);
        myorderViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager keeps selection in sync both ways: tapping a tab moves the pager, and
        // swiping selects the matching tab.
        myorderTabLayout.setupWithViewPager(myorderViewPager);
        // Page 0 is the 全部 tab.
        myorderViewPager.setCurrentItem(0);
    }


    @OnClick(R.id.title_ivLeft)
    public void back(){
        finish();
    }

}
