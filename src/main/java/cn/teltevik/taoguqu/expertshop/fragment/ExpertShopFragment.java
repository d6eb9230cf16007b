/*
 * Shows two swipeable pages, an expert list and an offline store list, under a fixed TabLayout,
 * plus a right-side filter popup. When the view is created it fetches an area list and an expert
 * category list over HTTP and keeps the parsed beans in fields; the menu button opens the popup
 * only once both are present. The popup's confirm button posts either an ExpertEvent with the
 * chosen sort and category or an AreaEvent with the chosen area id, depending on the current tab.
 * From initView until onDestroyView the fragment is on EventBus, where it switches tabs on tagged
 * CommonTagEvents and refetches both lists on Refresh_ALL.
 */
package cn.teltevik.taoguqu.expertshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.utils.TablayoutUtil;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.expertshop.AllEvent;
import cn.teltevik.taoguqu.expertshop.AreaEvent;
import cn.teltevik.taoguqu.expertshop.ExpertEvent;
import cn.teltevik.taoguqu.expertshop.adapter.AreaAdapter;
import cn.teltevik.taoguqu.expertshop.bean.AreaBean;
import cn.teltevik.taoguqu.home.activity.NewSearchActivity;
import cn.teltevik.taoguqu.jianding.adapter.ZhuanJiaZhuanChangAdapterz;
import cn.teltevik.taoguqu.jianding.bean.ZhuanJiaZhuanChangBean;
import cn.teltevik.taoguqu.mine.adapter.PageAdapter;
import cn.teltevik.taoguqu.mine.bean.ResultCommon;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

public class ExpertShopFragment extends BaseFragment implements View.OnClickListener {

    private ImageView mExSpSearch;
    private ImageView mExSpMenu;
    private ViewPager mVp;

    /**
     * Read from the "ac" argument. A value of 1 shows the cancel button and opens on the store
     * tab; any other value, including a missing key (which reads as 0), hides the button.
     */
    private int ac = 0;
    private ImageView mAcCancel;

    private LinearLayout mDrawerLayout;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private PagerAdapter mPagerAdapter;
    /**
     * Index of the selected tab, written only by the tab listener. It picks which filter section
     * the popup shows and which event confirm posts.
     */
    private int pos;
    private TabLayout mTablayout;
    private ZhuanJiaZhuanChangBean mZhuanJiaZhuanChangBean;
    public static final String TAG = "ExpertShopFragment";
    private PopupWindow pop;
    /**
     * A null adapter here or in areaAdapter means sxpop must rebuild it from the current bean; the
     * fetch callbacks set it to null whenever new data arrives.
     */
    private ZhuanJiaZhuanChangAdapterz mZhuanJiaZhuanChangAdapterz;
    /**
     * Chosen sort order: 1 for popularity, 2 for appraisal count, 3 for price. It outlives each
     * popup, so reopening restores the last choice.
     */
    private int hot = 1;
    private AreaBean areaBean;
    private AreaAdapter areaAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts both list fetches each time the view is created; the popup stays unavailable
        // until both have succeeded.
        initEvent();
    }

    /**
     * Fires two independent GET requests. Each success callback replaces its bean and clears the
     * matching adapter, so the next sxpop rebuilds that grid from the fresh list. A failure only
     * shows a toast and leaves any earlier bean in place.
     */
    private void initEvent() {
        OkGo.get(Contant.AREA_REGION)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        // Status "0" is success; any other status shows the server's error text
                        // and keeps the old areaBean.
                        if (jsonObject.getString("status").equals("0")) {
                            // The body is parsed twice: first loosely with fastjson to read
                            // status, then fully with Gson into AreaBean.
                            areaBean = new Gson().fromJson(s, AreaBean.class);
                            areaAdapter = null;
                        } else {
                            ToastUtils.showToast(getActivity(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getActivity(), "网络错误");
                    }
                });
        OkGo.get("http://api.example/mobile/appraisal?a=getexpertcats")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!StringUtils.isEmpty(s)) {
                            ResultCommon rCommon = null;
                            // A body that fastjson cannot parse leaves rCommon null, so nothing is
                            // shown or stored.
                            try {
                                rCommon = com.alibaba.fastjson.JSON.parseObject(s, ResultCommon.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (rCommon != null) {
                                if ("0".equals(rCommon.getStatus())) {
                                    // An empty data value counts as no result, so the old bean and
                                    // adapter are kept.
                                    if (!StringUtils.isEmpty(rCommon.getData())) {
                                        // Reparses the whole body into the typed bean now that
                                        // status and data have been checked.
                                        mZhuanJiaZhuanChangBean = com.alibaba.fastjson.JSON.parseObject(s, ZhuanJiaZhuanChangBean.class);
                                        mZhuanJiaZhuanChangAdapterz = null;
                                    }
                                } else {
                                    ToastUtils.showToast(getActivity(), rCommon.getError());
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(getActivity(), "网络异常");
                        super.onError(call, response, e);
                    }
                });

    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_expert_shop, null);
        mTablayout = view.findViewById(R.id.tablayout);
        mExSpSearch = view.findViewById(R.id.ex_sp_search);
        mExSpMenu = view.findViewById(R.id.ex_sp_menu);
        mVp = view.findViewById(R.id.vp);
        mDrawerLayout = view.findViewById(R.id.drawer_layout);
        mAcCancel = view.findViewById(R.id.ac_cancel);

        Bundle arguments = getArguments();
        // getArguments must be non-null here; a missing "ac" key gives 0.
        ac = arguments.getInt("ac");

        mExSpMenu.setOnClickListener(this);
        mExSpSearch.setOnClickListener(this);
        mAcCancel.setOnClickListener(this);

        // Tabs and pager must exist before the ac check below selects tab 1.
        gotoFrag();
        // Paired with the unregister call in onDestroyView, so events arrive only while this view
        // exists.
        EventBus.getDefault().register(this);

        if (ac == 1) {
            mAcCancel.setVisibility(View.VISIBLE);
            // Selecting the tab fires the listener added in gotoFrag, which sets pos to 1, so the
            // popup opens on the store filters.
            mTablayout.getTabAt(1).select();
            mVp.setCurrentItem(1);
        } else {
            mAcCancel.setVisibility(View.GONE);
        }

        return view;
    }

    private void gotoFrag() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        // Titles and fragments are added in matching order, so index 0 is the expert list and
        // index 1 the store list wherever pos is tested.
        titleList.add("专家");
        titleList.add("体验店");
        fragmentList.add(new ExpertlistFragment());
        fragmentList.add(new OfflineFragment());

        mPagerAdapter = new PageAdapter(getChildFragmentManager(), fragmentList, titleList);
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        // Posted so that the indicator adjustment runs on the UI thread after this setup,
        // including setupWithViewPager, has finished.
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUtil.setIndicator(mTablayout, 15, 15);
            }
        });

        mVp.setAdapter(mPagerAdapter);
        // Must follow setAdapter, because the tabs are created from the adapter's page titles.
        mTablayout.setupWithViewPager(mVp);
        // The only writer of pos. It also fires on the programmatic selects in initView and
        // onEvent.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pos = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Dims the whole activity window: 0.5 while the filter popup is open, then 1 again when it
        // is dismissed.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_cancel:
                getActivity().finish();
                break;
            case R.id.ex_sp_search:
                Intent intent = new Intent(getActivity(), NewSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.ex_sp_menu:
                // both filter lists are needed to build the popup
                if (mZhuanJiaZhuanChangBean != null && areaBean != null) {

                    sxpop();
                } else {
                    // Shown whenever either fetch has not yet succeeded, whatever the actual
                    // cause.
                    ToastUtils.showToast(getActivity(), "网络错误，请检查网络");
                }

                break;
        }

    }

    //筛选
    private void sxpop() {
        // Builds a fresh popup view on each call but reuses the adapters and the hot value, so
        // category, area and sort choices carry over between openings.
        backgroundAlpha(0.5f);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载布局
        View view = inflater.inflate(R.layout.fragment_filter, null);
        LinearLayout linearLayout = view.findViewById(R.id.ex_change);//专家的筛选界面
        LinearLayout offll = view.findViewById(R.id.off_sx);//体验店的界面筛选
        final TextView re_du = view.findViewById(R.id.re_du);
        final TextView jd_num = view.findViewById(R.id.jd_num);
        final TextView price_num = view.findViewById(R.id.price_num);
        TextView jg_tv = view.findViewById(R.id.jg_tv);
        TextView type_name = view.findViewById(R.id.type_name);
        TextView address = view.findViewById(R.id.address);

        // Each sort button highlights itself, resets the other two, stores its code in hot and
        // changes the label text to match.
        view.findViewById(R.id.re_du).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                re_du.setTextColor(0xff7a593d);
                re_du.setBackgroundResource(R.drawable.ex_sx_bjs);
                jd_num.setTextColor(0xff151515);
                jd_num.setBackgroundResource(R.drawable.ex_sx_bj);
                price_num.setTextColor(0xff151515);
                price_num.setBackgroundResource(R.drawable.ex_sx_bj);
                hot = 1;
                jg_tv.setText("按热度排序");
            }
        });
        view.findViewById(R.id.jd_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                re_du.setTextColor(0xff151515);
                re_du.setBackgroundResource(R.drawable.ex_sx_bj);
                jd_num.setTextColor(0xff7a593d);
                jd_num.setBackgroundResource(R.drawable.ex_sx_bjs);
                price_num.setTextColor(0xff151515);
                price_num.setBackgroundResource(R.drawable.ex_sx_bj);
                jg_tv.setText("按鉴定数排序");
                hot = 2;
            }
        });
        view.findViewById(R.id.price_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                re_du.setTextColor(0xff151515);
                re_du.setBackgroundResource(R.drawable.ex_sx_bj);
                jd_num.setTextColor(0xff151515);
                jd_num.setBackgroundResource(R.drawable.ex_sx_bj);
                price_num.setTextColor(0xff7a593d);
                price_num.setBackgroundResource(R.drawable.ex_sx_bjs);
                jg_tv.setText("按价格排序");
                hot = 3;
            }
        });
        RecyclerView pop_recyclerview = view.findViewById(R.id.pop_recyclerview);
        // Both grids show three items per row: pop_recyclerview lists categories and value lists
        // areas.
        pop_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        RecyclerView value = view.findViewById(R.id.value);
        value.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter is built once per loaded list, so the "全部" entry is prepended to the
        // category list only once and starts selected.
        if (mZhuanJiaZhuanChangAdapterz == null) {
            ZhuanJiaZhuanChangBean.DataBean dataBean = new ZhuanJiaZhuanChangBean.DataBean();
            dataBean.setName("全部");
            dataBean.setSelect(true);
            mZhuanJiaZhuanChangBean.getData().add(0, dataBean);
            mZhuanJiaZhuanChangAdapterz = new ZhuanJiaZhuanChangAdapterz(getActivity(), mZhuanJiaZhuanChangBean.getData());
        }
        // Listeners are set again on each opening because the label views they update belong to
        // the new popup view.
        mZhuanJiaZhuanChangAdapterz.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                type_name.setText(mZhuanJiaZhuanChangAdapterz.getDatas().getName());
            }
        });

        if (areaAdapter == null) {
            areaAdapter = new AreaAdapter(getActivity(), areaBean.getData());
            // Marks the first area selected instead of prepending an entry, so areaBean must hold
            // at least one area.
            areaBean.getData().get(0).setSelect(true);
        }
        areaAdapter.setOnItemListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                address.setText(areaAdapter.getAreaData().getAreaName());
            }
        });
        value.setAdapter(areaAdapter);
        pop_recyclerview.setAdapter(mZhuanJiaZhuanChangAdapterz);
        // Only the section for the current tab is shown: pos 0 gives the expert sort and category
        // filters, pos 1 gives the area filter.
        if (pos == 0) {
            linearLayout.setVisibility(View.VISIBLE);
            offll.setVisibility(View.GONE);
        } else if (pos == 1) {
            linearLayout.setVisibility(View.GONE);
            offll.setVisibility(View.VISIBLE);
        }
        // Reset affects only the visible section. For experts it restores sort 1, calls
        // onIsSelect(0) on the category adapter and sets the label to 全部. For stores it calls
        // onIsSelect(0) on the area adapter.
        view.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pos == 0) {
                    re_du.setTextColor(0xff7a593d);
                    re_du.setBackgroundResource(R.drawable.ex_sx_bjs);
                    jd_num.setTextColor(0xff151515);
                    jd_num.setBackgroundResource(R.drawable.ex_sx_bj);
                    price_num.setTextColor(0xff151515);
                    price_num.setBackgroundResource(R.drawable.ex_sx_bj);
                    hot = 1;
                    jg_tv.setText("按热度排序");
                    mZhuanJiaZhuanChangAdapterz.onIsSelect(0);
                    type_name.setText("全部");
                } else if (pos == 1) {
                    areaAdapter.onIsSelect(0);
                    address.setText("全部");
                }
            }
        });
        // Confirm takes its values from hot and from the adapters' getDatas and getAreaData, posts
        // them to EventBus and closes the popup; for example, hot 2 with category 全部 posts
        // ExpertEvent(2, "全部").
        view.findViewById(R.id.deter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pos == 0) {//专家
                    EventBus.getDefault().post(new ExpertEvent(hot, mZhuanJiaZhuanChangAdapterz.getDatas().getName()));
                    pop.dismiss();
                } else if (pos == 1) {//体验店
                    EventBus.getDefault().post(new AreaEvent(areaAdapter.getAreaData().getId()));
                    pop.dismiss();
                }

            }
        });
        //初始化
        re_du.setTextColor(0xff151515);
        re_du.setBackgroundResource(R.drawable.ex_sx_bj);
        jd_num.setTextColor(0xff151515);
        jd_num.setBackgroundResource(R.drawable.ex_sx_bj);
        price_num.setTextColor(0xff151515);
        price_num.setBackgroundResource(R.drawable.ex_sx_bj);
        jg_tv.setText("按热度排序");

        // Reapplies the stored hot value to the new views, which were all just drawn as unselected
        // above.
        switch (hot) {
            case 1:
                re_du.setTextColor(0xff7a593d);
                re_du.setBackgroundResource(R.drawable.ex_sx_bjs);
                jg_tv.setText("按热度排序");
                break;
            case 2:
                jd_num.setTextColor(0xff7a593d);
                jd_num.setBackgroundResource(R.drawable.ex_sx_bjs);
                jg_tv.setText("按鉴定数排序");
                break;
            case 3:
                price_num.setTextColor(0xff7a593d);
                price_num.setBackgroundResource(R.drawable.ex_sx_bjs);
                jg_tv.setText("按价格从高到低排序");
                break;
        }
        // Labels are filled from the adapters' getDatas and getAreaData results each time the
        // popup opens.
        type_name.setText(mZhuanJiaZhuanChangAdapterz.getDatas().getName());
        address.setText(areaAdapter.getAreaData().getAreaName());

        // Content width and full height. It is focusable and touches outside it can close it, and
        // it is shown against the right edge of the decor view.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        // Restores the window brightness however the popup closes, including through confirm's
        // dismiss call.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Delivered on the main thread because it changes the tab and the pager. Only events tagged
     * with this class's TAG are handled: message "1" selects the expert tab, "2" the store tab,
     * and anything else is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(CommonTagEvent event) {
        String message = event.getMessage();
        if (TAG.equals(event.getTag())) {
            if ("1".equals(message)) {
                mTablayout.getTabAt(0).select();
                mVp.setCurrentItem(0);
            } else if ("2".equals(message)) {//体验店
                mTablayout.getTabAt(1).select();
                mVp.setCurrentItem(1);
            }
        }
    }

    @Subscribe
    public void onList(AllEvent event) {
        String message = event.getMessage();
        if ("Refresh_ALL".equals(message)) {
            initEvent();
        }
    }
}
