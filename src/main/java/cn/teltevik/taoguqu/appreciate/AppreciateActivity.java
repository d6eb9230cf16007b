/*
 * Builds a tabbed screen whose pages depend on the stored user type. A TabLayout is bound to a
 * ViewPager, and the ViewPager is fed by a PageAdapter built from matching fragment and title
 * lists. initView inflates the layout, finds the views and makes the cancel row close the screen.
 * init, reached through initEvent, needs those views to be found already, or it fails on null.
 * Resume and pause are forwarded to the analytics agent.
 */
package cn.teltevik.taoguqu.appreciate;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.appreciate.fragment.AreAllFragment;
import cn.teltevik.taoguqu.appreciate.fragment.AreAlreadyFragment;
import cn.teltevik.taoguqu.appreciate.fragment.AreGoFragment;
import cn.teltevik.taoguqu.appreciate.fragment.AreLookFragment;
import cn.teltevik.taoguqu.auction.utils.TablayoutUtil;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.mine.adapter.PageAdapter;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

//鉴赏中心
public class AppreciateActivity extends BaseActivity {

    private LinearLayout findCancel;
    private TabLayout myorderTabLayout;
    private ViewPager myorderViewPager;
    private AreAllFragment areAllFragment;
    private AreAlreadyFragment areAlreadyFragment;
    private AreLookFragment areLookFragment;
    private AreGoFragment areGoFragment;


    /**
     * These lists run in parallel: the title at index i labels the fragment at index i, so both
     * must be filled in the same order.
     */
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private PagerAdapter mPagerAdapter;

    @Override
    protected void initEvent() {
            init();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_appreciate);
        findCancel = (LinearLayout) findViewById(R.id.find_cancel);
        myorderTabLayout = (TabLayout) findViewById(R.id.myorder_tabLayout);
        myorderViewPager = (ViewPager) findViewById(R.id.myorder_viewPager);

        findCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Closes this screen and returns to whatever launched it.
               finish();
            }
        });
    }

    private void init() {
        // The lists are recreated on each call, so a repeat call starts from empty lists instead
        // of appending to old ones.
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();

        // Posted rather than called directly, so it runs on a later UI-thread pass, after the tabs
        // created below exist.
        myorderTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUtil.setIndicator(myorderTabLayout,20,20);
            }
        });
        // Only user type "1" gets the three-page set; any other value, null included, takes the
        // two-page branch, because "1".equals(null) is false.
        if(!("1".equals(CheckLoadUtil.getUserType(getApplicationContext())))){
            areAllFragment = new AreAllFragment();
            areAlreadyFragment = new AreAlreadyFragment();
            fragmentList.add(areAllFragment);
            fragmentList.add(areAlreadyFragment);
            titleList.add("全部");
            titleList.add("已鉴赏");
            myorderTabLayout.setTabMode(TabLayout.MODE_FIXED);
            mPagerAdapter = new PageAdapter(getSupportFragmentManager(),fragmentList,titleList);
            // A limit of 2 keeps pages up to two positions away alive, so with two tabs both
            // fragments stay created.
            myorderViewPager.setOffscreenPageLimit(2);
            myorderViewPager.setAdapter(mPagerAdapter);
            // Creates one tab per adapter page, labelled with the adapter's page titles.
            myorderTabLayout.setupWithViewPager(myorderViewPager);
            myorderViewPager.setCurrentItem(0);
        }else {
            areAlreadyFragment = new AreAlreadyFragment();
            areGoFragment = new AreGoFragment();
            areLookFragment = new AreLookFragment();
            fragmentList.add(areGoFragment);
            fragmentList.add(areAlreadyFragment);
            fragmentList.add(areLookFragment);
            titleList.add("去鉴赏");
            titleList.add("已鉴赏");
            titleList.add("去观赏");
            myorderTabLayout.setTabMode(TabLayout.MODE_FIXED);
            mPagerAdapter = new PageAdapter(getSupportFragmentManager(),fragmentList,titleList);
            // With three tabs the first and last pages are two apart, so all three fragments stay
            // alive while switching.
            myorderViewPager.setOffscreenPageLimit(2);
            myorderViewPager.setAdapter(mPagerAdapter);
            myorderTabLayout.setupWithViewPager(myorderViewPager);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the pause call below; both must stay in place so the analytics agent can
        // time each visit.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
