/*
 * Fans screen with two tabbed pages, MyFansiyouFragment first and MyFansiExpertFragment second, in
 * a ViewPager under a TabLayout. initView loads the layout and looks up the app bar, toolbar, tab
 * layout and pager. init, run from initEvent, builds the fragments and titles and connects the
 * pager, so it depends on those lookups having been done. The structure matches
 * MyAttentionActivity, with the two page kinds in the opposite order.
 */
package cn.teltevik.taoguqu.me.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.utils.TablayoutUtil;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.mine.adapter.PageAdapter;
import cn.teltevik.taoguqu.me.fragment.MyFansiExpertFragment;
import cn.teltevik.taoguqu.me.fragment.MyFansiyouFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFensiGuanzhuActivity extends BaseActivity {
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TabLayout mMyorderTabLayout;
    private ViewPager mMyorderViewPager;
    private PageAdapter myAttentionAdapter;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private MyFansiyouFragment myFansiyouFragment;
    private MyFansiExpertFragment myFansiExpertFragment;
    private AppBarLayout mAppbarLayout;


    @Override
    protected void initEvent() {
        init();
    }

    private void init() {
        myFansiyouFragment = new MyFansiyouFragment();
        myFansiExpertFragment = new MyFansiExpertFragment();
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        // This order sets the tab positions: index 0 pairs with the first title, so both lists
        // must change together.
        fragmentList.add(myFansiyouFragment);
        fragmentList.add(myFansiExpertFragment);
        titleList.add("藏友");
        titleList.add("专家");

        mMyorderTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mMyorderTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout through post, with the same 65 and 65 used by
                // MyAttentionActivity.
                TablayoutUtil.setIndicator(mMyorderTabLayout, 65, 65);
            }
        });
        //适配器中需要实现getPageTitle方法返回每个Fragment对应的title
        myAttentionAdapter = new PageAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // Two pages with a limit of 2 keep both fragments in memory while the user swaps tabs.
        mMyorderViewPager.setOffscreenPageLimit(2);
        mMyorderViewPager.setAdapter(myAttentionAdapter);
        mMyorderTabLayout.setupWithViewPager(mMyorderViewPager);
        mMyorderViewPager.setCurrentItem(0);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_fensi_guanzhu);
        mAppbarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mMyorderTabLayout = (TabLayout) findViewById(R.id.myorder_tabLayout);
        mMyorderViewPager = (ViewPager) findViewById(R.id.myorder_viewPager);
        mToolbarTitle.setText("我的粉丝");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
