/*
 * Serves a fixed list of fragments to a ViewPager through the activity's support FragmentManager,
 * with each page's title taken from TITLES by position.
 */
package cn.teltevik.taoguqu.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import cn.teltevik.taoguqu.base.BaseFragment;

import java.util.List;

/**
 * The four tabs of the store search (goods, shops, market, appraisers), titled for the indicator.
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {
    /**
     * Indexed by page position, so the fragment list must hold its pages in this order and no more
     * than four of them.
     */
    private static final String[] TITLES = {"商品", "店铺", "集市", "鉴定"};
    private List<BaseFragment> fragments;

    public SearchPagerAdapter(List<BaseFragment> fragments, FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
