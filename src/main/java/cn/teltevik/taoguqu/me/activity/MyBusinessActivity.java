/*
 * Shows a two-tab screen with a sell fragment and a buy fragment. initView sets the layout and has
 * ButterKnife fill the @Bind fields. It then builds the pages and ties the tab strip to the pager.
 * initEvent does nothing. onDestroy unbinds the views before the superclass teardown.
 */
package cn.teltevik.taoguqu.me.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.utils.TablayoutUtil;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.me.fragment.MyBuyFragment;
import cn.teltevik.taoguqu.me.fragment.MySellFragment;
import cn.teltevik.taoguqu.mine.adapter.PageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyBusinessActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.myorder_tabLayout)
    TabLayout tab;
    @Bind(R.id.myorder_viewPager)
    ViewPager vp;
    @Bind(R.id.activity_my_ping_jian)
    LinearLayout activityMyPingJian;
    /**
     * Pages and titles pair up by index: position 0 is MySellFragment and position 1 is
     * MyBuyFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();


    @Override
    protected void initView() {
        setContentView(R.layout.activity_mybusiness);
        // Must follow setContentView, because binding looks up views in the layout just set. Any
        // use of the @Bind fields before this line would hit null.
        ButterKnife.bind(this);
        toolbarTitle.setText("我的买卖");
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The indicator width is set after layout through post, using 70 here where the attention
        // and fans screens use 65.
        tab.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUtil.setIndicator(tab,70,70);
            }
        });
        MySellFragment mySellFragment = new MySellFragment();
        MyBuyFragment myBuyFragment = new MyBuyFragment();
        fragments.add(mySellFragment);
        fragments.add(myBuyFragment);
        titles.add("我卖的");
        titles.add("我买的");
        PageAdapter pagerAdapter = new PageAdapter(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(pagerAdapter);
        // Comes after setAdapter so the tabs take their labels from the adapter's titles. No
        // offscreen limit is set, but with only two pages the other page is the neighbour and
        // stays loaded.
        tab.setupWithViewPager(vp);
    }

    @Override
    protected void initEvent() {


    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}
