/*
 * Shows the user's collected goods and shops as two tabs over a ViewPager, and fills each tab's
 * fragment from the server. init builds the fragments and tabs, then requests the goods list once.
 * Selecting a tab moves the pager and posts a collection request of type "goods" or "store".
 * getResult hands the raw data string to the fragment that matches the type it was called with.
 * Requests are tagged with the activity, so onDestroy cancels any still pending.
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
import cn.teltevik.taoguqu.me.fragment.MyCollectionGoodFragment;
import cn.teltevik.taoguqu.me.fragment.MyCollectionShopFragment;
import cn.teltevik.taoguqu.utils.LogUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCollectionActivity extends BaseActivity {
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TabLayout mMyorderTabLayout;
    private ViewPager mMyorderViewPager;

    private MyCollectionGoodFragment myCollectionGoodFragment;
    private MyCollectionShopFragment myCollectionShopFragment;
    private List<Fragment> fragmentList;//页卡视图集合
    private List<String> titleList;//页卡标题集合

    private PageAdapter myCollectionAdapter;

    @Override
    protected void initEvent() {
        init();
    }

    /**
     * Uses the tab layout and pager found in initView. The fragment and title lists share indexes:
     * 0 is goods and 1 is store.
     */
    private void init() {
        myCollectionGoodFragment = new MyCollectionGoodFragment();
        myCollectionShopFragment = new MyCollectionShopFragment();
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        fragmentList.add(myCollectionGoodFragment);
        fragmentList.add(myCollectionShopFragment);
        titleList.add("商品");
        titleList.add("店铺");

        // 添加tab到tablayout里
        mMyorderTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager later rebuilds these tabs from the adapter's page titles, which come
        // from the same titleList.
        mMyorderTabLayout.addTab(mMyorderTabLayout.newTab().setText(titleList.get(0)));
        mMyorderTabLayout.addTab(mMyorderTabLayout.newTab().setText(titleList.get(1)));
        mMyorderTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mMyorderViewPager.setCurrentItem(tab.getPosition());
                // Position 0 maps to "goods" and any other position to "store". The "goods"
                // default is overwritten in both branches.
                String type = "goods";
                if(tab.getPosition() == 0){
                    type = "goods";
                }else{
                    type = "store";
                }
                // Each selection sends a new request, so a tab's list is fetched again whenever
                // that tab is selected.
                getResult(type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // viewpager关联adapter,并且还与tablayout关联，保证关联的两者能同步一致
        myCollectionAdapter = new PageAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // Keeps up to two pages alive on each side of the current one, which covers both tabs, so
        // neither fragment is recreated when switching.
        mMyorderViewPager.setOffscreenPageLimit(2);
        mMyorderViewPager.setAdapter(myCollectionAdapter);
        mMyorderTabLayout.setupWithViewPager(mMyorderViewPager);
        mMyorderViewPager.setCurrentItem(0);
        // Initial fetch for the goods tab, which is shown first. The store list is fetched only
        // when its tab is selected.
        getResult("goods");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_collection);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarTitle.setText("我的收藏");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        // The toolbar back arrow closes the activity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mMyorderTabLayout = (TabLayout) findViewById(R.id.myorder_tabLayout);
        mMyorderViewPager = (ViewPager) findViewById(R.id.myorder_viewPager);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending collection requests tagged with this activity, so no callback reaches a
        // fragment after the activity is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Posts a JSON body of the form {"ctype": type}. init and the tab listener pass only "goods"
     * or "store".
     */
    private void getResult(final String type) {
        String url = "http://www.shop.example/mobile/user?a=collect";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ctype",type);
        OkGo.post(url)
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Logs the raw response body under COMMON_TAG before any parsing.
                        LogUtils.logtag("COMMON_TAG", s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        String state = jsonObject.getString("status");
                        // Only status "0" delivers data. Any other status leaves both fragments
                        // unchanged.
                        if ("0".equals(state)) {
                            // The type captured when the request was made picks the target, so a
                            // response goes to its own tab's fragment even if the user switched
                            // tabs in the meantime.
                            if("goods".equals(type)){
                                // getString hands over the data field as raw JSON text rather than
                                // parsed objects.
                                myCollectionGoodFragment.setData(jsonObject.getString("data"));
                            }else{
                                myCollectionShopFragment.setData(jsonObject.getString("data"));
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On error only the base StringCallback handling runs.
                        super.onError(call, response, e);
                    }
                });
    }
}
