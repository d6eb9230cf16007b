/*
 * Screen that builds a tabbed pager of fragments based on the stored user type.
 * BaseActivity.onCreate calls initView, which inflates the layout and binds the views and click
 * handlers, and then initEvent, which calls init. init fills fragmentList and titleList in step
 * and attaches a PageAdapter to the ViewPager and TabLayout. A user type other than "0" gets one
 * "全部" tab, with the app bar hidden and a background image shown; type "0" gets two tabs.
 * onNewIntent asks each fragment to refresh through Resfuse, and onResume and onPause report to
 * Umeng analytics.
 */
package cn.teltevik.taoguqu.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.utils.TablayoutUtil;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.fragment.CircleAllFragment;
import cn.teltevik.taoguqu.circleexpert.fragment.CircleExpertAlreadyFragment;
import cn.teltevik.taoguqu.circleexpert.fragment.CircleExpertGoFragment;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.adapter.PageAdapter;
import cn.teltevik.taoguqu.newhome.activity.CustomCameraActivity;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证专家
 */
public class CircleaActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout mTab;
    private ViewPager mViewPager;
    private AppBarLayout mAppbar;
    /**
     * Kept parallel with titleList: the title at index i labels the fragment at index i.
     */
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private CircleAllFragment circleAllFragment;
    private PagerAdapter mPagerAdapter;
    private CircleExpertAlreadyFragment mAlreadyFragment;
    private CircleExpertGoFragment mGoFragment;
    private ImageView mIvHomeBg;
    private LinearLayout findCancel;
    private TextView saibao;
    private LinearLayout ll_layout;


    /**
     * The feature request has to come first because super.onCreate runs initView, which calls
     * setContentView, and window features must be requested before content is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //启用内容过渡动画，需在 super.onCreate 之前调用
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEvent() {
        init();
    }

    private void init() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        // Posted to the view's queue so the tabs are laid out before setIndicator adjusts them
        // with 30 and 30.
        mTab.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUtil.setIndicator(mTab, 30, 30);
            }
        });

        // The constant-first equals is null-safe: a null or any value other than "0" takes the
        // single-tab branch.
        if (!"0".equals(CheckLoadUtil.getUserType(getApplicationContext()))) {
            mAppbar.setVisibility(View.GONE);
            mIvHomeBg.setVisibility(View.VISIBLE);
            circleAllFragment = new CircleAllFragment();
            fragmentList.add(circleAllFragment);
            titleList.add("全部");
            mTab.setTabMode(TabLayout.MODE_FIXED);
            mPagerAdapter = new PageAdapter(getSupportFragmentManager(), fragmentList, titleList);
            // One page, so only a limit of 1 is needed; the two-page branch uses 2 so both
            // fragments stay alive.
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.setAdapter(mPagerAdapter);
            mTab.setupWithViewPager(mViewPager);
            // Only this branch selects page 0 explicitly; the other relies on the pager's default
            // first page, "去鉴宝".
            mViewPager.setCurrentItem(0);
        } else {
            mIvHomeBg.setVisibility(View.GONE);
            mAlreadyFragment = new CircleExpertAlreadyFragment();
            mGoFragment = new CircleExpertGoFragment();
            // Adding mGoFragment first puts "去鉴宝" at index 0, matching the order of titleList
            // below.
            fragmentList.add(mGoFragment);
            fragmentList.add(mAlreadyFragment);
            titleList.add("去鉴宝");
            titleList.add("已鉴宝");
            mTab.setTabMode(TabLayout.MODE_FIXED);
            mPagerAdapter = new PageAdapter(getSupportFragmentManager(), fragmentList, titleList);
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setAdapter(mPagerAdapter);
            mTab.setupWithViewPager(mViewPager);
        }
    }

    @Override
    protected void initView() {
        // Must run before the findViewById calls below, and it runs after the window feature
        // request in onCreate.
        setContentView(R.layout.activity_circlea);
        MobclickAgent.onEvent(this, "authenticateArea_show");
        findCancel = (LinearLayout) findViewById(R.id.find_cancel);
        saibao = (TextView) findViewById(R.id.saibao);
        mTab = (TabLayout) findViewById(R.id.tab);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mAppbar = (AppBarLayout) findViewById(R.id.appbar);
        mIvHomeBg = (ImageView) findViewById(R.id.iv_home_bg);
        mIvHomeBg.setOnClickListener(this);
        findCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleaActivity.this.finish();
            }
        });
        saibao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user opens the camera with is_appraisal 5 (the background image uses
                // 3); anyone else is sent to LoginActivity.
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    Intent intent = new Intent(MyApplication.context, CustomCameraActivity.class);
                    intent.putExtra("is_appraisal", 5);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // fragmentList exists by now because init ran during onCreate; each fragment matches at
        // most one of the three type checks.
        for (int i = 0; fragmentList.size() > i; i++) {
            Fragment fragment = fragmentList.get(i);
            if (fragment instanceof CircleAllFragment) {
                CircleAllFragment fragment1 = (CircleAllFragment) fragment;
                fragment1.Resfuse();
            }
            if (fragment instanceof CircleExpertGoFragment) {
                CircleExpertGoFragment fragment1 = (CircleExpertGoFragment) fragment;
                fragment1.Resfuse();
            }
            if (fragment instanceof CircleExpertAlreadyFragment) {
                CircleExpertAlreadyFragment fragment1 = (CircleExpertAlreadyFragment) fragment;
                fragment1.Resfuse();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // iv_home_bg is the only view registered with this listener.
            case R.id.iv_home_bg:
                MobclickAgent.onEvent(MyApplication.context, "mainPage_authenticate");

                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    // The double-click guard applies only to the camera launch; the login screen
                    // opens without it.
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(this, CustomCameraActivity.class);
                        intent.putExtra("is_appraisal", 3);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

}
