/*
 * Shows auction orders in four tabbed pages: all, bidding, won and cancelled. Each tab carries a
 * red count badge. initView inflates and binds the layout, registers on EventBus, reads the
 * starting page from the intent, then builds the title bar and the tabs. Badge counts come from a
 * network request in getReddot, which first posts an event asking the personal centre to refresh
 * its own badge. Selecting the cancelled tab while it has a count marks those orders read on the
 * server and fetches the counts again. A matching AuctionOrderEvent also triggers a fetch, and
 * onDestroy unbinds the views and unregisters.
 */
package cn.teltevik.taoguqu.sale.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.utils.TablayoutUtil;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.mine.event.CommonEvent;
import cn.teltevik.taoguqu.mine.fragment.myauthenticate.BaseScorllTopFragment;
import cn.teltevik.taoguqu.mine.views.RedOvalDot;
import cn.teltevik.taoguqu.sale.bean.AuctionReddotBean;
import cn.teltevik.taoguqu.sale.event.AuctionOrderEvent;
import cn.teltevik.taoguqu.sale.fragment.MyAllAuctionFragment;
import cn.teltevik.taoguqu.sale.fragment.MyCancelAuctionFragment;
import cn.teltevik.taoguqu.sale.fragment.MyGetAuctionFragment;
import cn.teltevik.taoguqu.sale.fragment.MyPreAuctionFragment;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyAuctionOrderActivity extends BaseActivity {

    /**
     * Intent extra key for the tab position to open. It is read in initView and again in
     * onNewIntent, defaulting to 0.
     */
    public static final String INDEX = "MyAuctionOrderActivity_index";
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private List<String> titleList = new ArrayList<>();
    /**
     * Kept parallel to titleList: a position in either list is the tab and page index, so the two
     * must be filled in the same order.
     */
    private List<BaseScorllTopFragment> fragmentList = new ArrayList<>();
    private FragmentPagerAdapter mPagerAdapter;
    private int index;
    /**
     * One badge per tab, added by setCustomTab in tab order. setReddot relies on these positions
     * being 0 to 3.
     */
    private List<RedOvalDot> redDots = new ArrayList<>();
    /**
     * Cancelled-tab count from the last successful fetch. A nonzero value makes selecting tab 3
     * call readCancelReddots.
     */
    private int auction_cancle_num;//已取消的红点数字

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_auction);
        ButterKnife.bind(this);
        // Needed for onRefreshEvent to receive events; it is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        index = getIntent().getIntExtra(INDEX, 0);
        initTitle();
        initTabAndVp();

    }

    private void initTabAndVp() {
        // Posted so the indicator sizing runs after the current UI pass instead of immediately.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUtil.setIndicator(mTabLayout, 20, 20);
            }
        });


        titleList.add("全部");
        titleList.add("参拍中");
        titleList.add("已获拍");
        titleList.add("已取消");
        fragmentList.add(new MyAllAuctionFragment());
        fragmentList.add(new MyPreAuctionFragment());
        fragmentList.add(new MyGetAuctionFragment());
        fragmentList.add(new MyCancelAuctionFragment());
        addTab();
        //3. 设置适配器
        mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        };

        viewpager.setAdapter(mPagerAdapter);
        // With four pages, a limit of 3 on each side keeps every page's fragment alive while
        // switching tabs.
        viewpager.setOffscreenPageLimit(3);
        // setupWithViewPager repopulates the tabs from the adapter, so the custom badge views are
        // attached only afterwards, in setCustomTab.
        mTabLayout.setupWithViewPager(viewpager);
        setCustomTab();
        // This must follow setCustomTab: setReddot loops over redDots, and an empty list would
        // update nothing.
        getReddot();

        //4. 点击切换
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中状态的文字变化
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                title.setTextColor(Color.parseColor("#7A593D"));
                // Position 3 is the cancelled tab. The read request is sent only when its badge
                // shows a count.
                if (tab.getPosition()==3) {
                    if (auction_cancle_num!=0) {
                        readCancelReddots();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中状态的文字变化
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                title.setTextColor(Color.parseColor("#FF333333"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //双击，回到顶部
                if (NoDoubleClickUtils.isDoubleClick()) {
                    // Reselecting a tab scrolls its page to the top only when
                    // NoDoubleClickUtils.isDoubleClick returns true.
                    fragmentList.get(tab.getPosition()).scroolTop();
                }
            }
        });



        // Page 0 is already current after setup, so only other positions need switching.
        if (index != 0) {
            viewpager.setCurrentItem(index);
        }
    }

    /**
     * Tells the server the cancelled orders have been seen. A status of "0" refetches the counts
     * so the badges update; any other status leaves them unchanged.
     */
    private void readCancelReddots() {
        OkGo.get("https://www.auction-shop.example/mobile/auctionOrder?a=read_auction_cancle_order")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)){
                            getReddot();
                        }
                    }
                });
    }

    /**
     * 获取最新的小红点
     */
    private void getReddot() {
        //首先刷新个人中心的红点
        EventBus.getDefault().post(new CommonEvent("PersonCenterFragmentREFRESH_AUCTION_MSG"));
        // The response is parsed into AuctionReddotBean only when its status is "0"; otherwise the
        // badges keep their previous numbers.
        OkGo.get("https://www.auction-shop.example/mobile/auctionOrder?a=get_my_auction_nums")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        if (!"0".equals(status)) {
                            return;
                        }
                        AuctionReddotBean auctionReddotBean = new Gson().fromJson(s, AuctionReddotBean.class);
                        AuctionReddotBean.DataBean dataBean = auctionReddotBean.getData();
                        setReddot(dataBean);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Builds the counts in tab order and stores the cancelled count for the tab-selection check.
     * For example, bidding 2, won 1 and cancelled 0 give [0, 2, 1, 0], so tab 1 shows 2.
     */
    private void setReddot(AuctionReddotBean.DataBean dataBean) {
        ArrayList<Integer> reddots = new ArrayList<>();
        reddots.add(0);//全部，没有小红点
        reddots.add(dataBean.getAuction_ing_num());
        reddots.add(dataBean.getAuction_ed_num());
        auction_cancle_num = dataBean.getAuction_cancle_num();
        reddots.add(auction_cancle_num);
        for (RedOvalDot redOvalDot : redDots) {
            // indexOf gives this badge's tab position, which picks its count from reddots.
            redOvalDot.setRedNum(reddots.get(redDots.indexOf(redOvalDot)));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //activity未被销毁时不会重新执行onCreate，需从新的intent中读取页码
        index = intent.getIntExtra(INDEX, 0);
        viewpager.setCurrentItem(index);
    }

    private void addTab() {
        for (String s : titleList) {
            TabLayout.Tab tab = mTabLayout.newTab();
            mTabLayout.addTab(tab);
        }
    }

    /**
     * Gives each tab the reddot_tabitem layout, collects its badge into redDots in tab order, and
     * sets its title from titleList at the same index. Tab 0 starts in the selected colour,
     * matching the colour onTabSelected applies.
     */
    private void setCustomTab() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.reddot_tabitem);
            View customView = tab.getCustomView();
            RedOvalDot redOvalDot  = (RedOvalDot) customView.findViewById(R.id.tv_reddot);
            redDots.add(redOvalDot);
            TextView textView  = (TextView) customView.findViewById(R.id.tv_title);
            if(i == 0){
                textView.setTextColor(Color.parseColor("#7A593D"));
            }
            textView.setText(titleList.get(i));
        }
    }


    @Override
    protected void initEvent() {

    }


    private void initTitle() {
        toolbarTitle.setText("拍卖订单");
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        // The back arrow closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshEvent(AuctionOrderEvent event) {
        // Only this exact message refetches the badges; AuctionOrderEvents with other messages are
        // ignored.
        if ("AUCTION_REFRESH_REDDOT_MSGx77841".equals(event.getMessage())){
            getReddot();
        }
    }


    @Override
    protected void onDestroy() {
        // Clears the bound view fields through the view binder, and stops event delivery before
        // the activity is destroyed.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
