/*
 * Shows search results as four fragment pages in a ViewPager with a TabPageIndicator, opening on
 * the page picked by the intent's category extra and passing it the intent's content string.
 * onCreate and onNewIntent run the same sequence: click handlers and EventBus registration, a
 * rebuilt fragment list, a new adapter, then page selection, which must come last because it
 * indexes into the list. The content field is shared state, shown in the search box and handed to
 * whichever page is selected. Tapping back or the search box opens SearchActivity, and any String
 * posted on the bus finishes this screen.
 */
package cn.teltevik.taoguqu.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.home.adapter.SearchPagerAdapter;
import cn.teltevik.taoguqu.home.fragment.ListGoodsFragment;
import cn.teltevik.taoguqu.home.fragment.ListIndentifyFragment;
import cn.teltevik.taoguqu.home.fragment.ListMarketFragment;
import cn.teltevik.taoguqu.home.fragment.ListShopFragment;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.LogUtils;

import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.TabPageIndicator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends FragmentActivity{
    @Bind(R.id.iv_search_result_back)
    ImageView ivSearchResultBack;
    @Bind(R.id.iv_search_sign)
    ImageView ivSearchSign;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.indicator)
    TabPageIndicator indicator;
    /**
     * Holds four pages in tab order, index 0 to 3, and both category switches and the page
     * listener index into it, so the add order in initFragment fixes which category maps to which
     * tab.
     */
    private List<BaseFragment> baseFragmentList = new ArrayList<>();
    private SearchPagerAdapter adapter;
    /**
     * Keeps its previous value when the category matches none of the four, so on first creation it
     * stays 0.
     */
    private int position;
    /**
     * Set from the intent's content extra and read by the page listener each time a tab is
     * selected.
     */
    public String content;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.logtag("TAG333", "-----dddd--------");
        // Reruns the whole setup on the reused instance; a new adapter replaces the old one over
        // the freshly rebuilt list.
        initclick();
        initFragment();
        initViewPager();
        switchCatagory2(intent);
    }

    /**
     * Uses the passed intent instead of getIntent(), which still returns the launch intent after
     * onNewIntent.
     */
    private void switchCatagory2(Intent intent){
        Intent i = intent;
        String category = "";
        // If reading the extras throws, content keeps its old value and category stays empty, so
        // no branch matches.
        try{content = i.getStringExtra("content");
            category = i.getStringExtra("category");}catch(Exception e){}
        etSearch.setText(content);
        LogUtils.logtag("TAG333", "22222222222222:category"+category);
        if("商品".equals(category)){ LogUtils.logtag("TAG333", "22222222222222");
            // Passing through page 1 first makes the move to page 0 a real page change even when
            // the pager already shows page 0.
            viewpager.setCurrentItem(1);
            viewpager.setCurrentItem(0);
            position = 0;
            Bundle bundle = new Bundle();
            bundle.putString("str", content);
            baseFragmentList.get(0).setArguments(bundle);

        }else if("店铺".equals(category)){LogUtils.logtag("TAG333", "22222222222222店铺");
            viewpager.setCurrentItem(1);
            position = 1;
            Bundle bundle = new Bundle();
            bundle.putString("str", content);
            baseFragmentList.get(1).setArguments(bundle);

        }else if("集市".equals(category)){
            LogUtils.logtag("TAG333", "2222222222市集"+baseFragmentList.size());
            // Unlike the other branches, this one also moves the indicator before the pager.
            indicator.setCurrentItem(2);
            viewpager.setCurrentItem(2);
            position = 2;
            Bundle bundle = new Bundle();
            bundle.putString("str", content);
            baseFragmentList.get(2).setArguments(bundle);
        }else if("鉴定".equals(category)){LogUtils.logtag("TAG333", "222222222鉴定");
            viewpager.setCurrentItem(3);position = 3;
            Bundle bundle = new Bundle();
            bundle.putString("str", content);
            baseFragmentList.get(3).setArguments(bundle);
            LogUtils.log888("" + content);
        }
        // Runs whether or not a category matched; with an unknown category on first launch, page 0
        // gets the content through setData but no new arguments.
        baseFragmentList.get(position).setData(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shop);
        // Fills the @Bind fields, which initclick and the pager setup use, so it must come first.
        ButterKnife.bind(this);
        initclick();
        initFragment();
        initViewPager();
        switchCatagory();
    }
    private void initclick(){
        AppManager.getInstance().add(this);//添加Activity至容器
        // The guard matters because initclick also runs from onNewIntent, and registering the same
        // subscriber twice with EventBus throws.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        ivSearchResultBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(ShopActivity.this,SearchActivity.class);
                startActivity(it);
                // The back icon opens SearchActivity and closes this screen, while tapping the
                // search box below opens it without closing.
                finish();
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopActivity.this,SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Any String posted on the default bus finishes this activity, whatever its value, and
     * delivery happens on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void backSearch(String back){
        this.finish();
    }
    private void switchCatagory(){
        String category = "";
        try{content = getIntent().getStringExtra("content");
            category = getIntent().getStringExtra("category");}catch(Exception e){}
        etSearch.setText(content);
        LogUtils.logtag("TAG333", "1111111111111111:category"+category);
        if("商品".equals(category)){ LogUtils.logtag("TAG333", "11111111111");
            viewpager.setCurrentItem(0);
            position = 0;
            Bundle bundle = new Bundle();
            bundle.putString("str", content);
            baseFragmentList.get(0).setArguments(bundle);

        }else if("店铺".equals(category)){ LogUtils.logtag("TAG333", "店铺");
            viewpager.setCurrentItem(1);position = 1;
            Bundle bundle = new Bundle();
            bundle.putString("str", content);
            baseFragmentList.get(1).setArguments(bundle);
        }else if("集市".equals(category)){LogUtils.logtag("TAG333", "11111集市");
            viewpager.setCurrentItem(2);position = 2;
            Bundle bundle = new Bundle();
            bundle.putString("str", content);
            baseFragmentList.get(2).setArguments(bundle);
        }else if("鉴定".equals(category)){LogUtils.logtag("TAG333", "3333");
            viewpager.setCurrentItem(3);position = 3;
            Bundle bundle = new Bundle();
            bundle.putString("str", content);
            baseFragmentList.get(3).setArguments(bundle);
            LogUtils.log888("" + content);
        }
        baseFragmentList.get(position).setData(content);
    }
    private void initFragment(){
        // Clearing first keeps the list at four pages when setup reruns from onNewIntent.
        baseFragmentList.clear();
        baseFragmentList.add(new ListGoodsFragment(this));
        baseFragmentList.add(new ListShopFragment(this));
        baseFragmentList.add(new ListMarketFragment(this));
        baseFragmentList.add(new ListIndentifyFragment(this));
    }
    private void initViewPager(){
        adapter = new SearchPagerAdapter(baseFragmentList,ShopActivity.this);
        viewpager.setAdapter(adapter);
        // setViewPager makes the indicator the pager's page-change listener, so the pager's events
        // reach the listener below through the indicator.
        indicator.setViewPager(viewpager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                viewpager.setCurrentItem(position);
                // Hands the shared search text to the page just selected; swiping to tab 2, for
                // example, calls setData(content) on the third fragment.
                baseFragmentList.get(position).setData(content);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public void onDestroy(){
        // Unregistering here stops the bus from delivering events to this destroyed instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
