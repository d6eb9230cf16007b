package cn.teltevik.taoguqu.shouye.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.utils.TablayoutUtil;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.home.activity.NewSearchActivity;
import cn.teltevik.taoguqu.home.activity.ShoppingCartActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.me.bean.MessageBean;
import cn.teltevik.taoguqu.shouye.find.Find_Fragment;
import cn.teltevik.taoguqu.shouye.home.ExpertsFrag;
import cn.teltevik.taoguqu.shouye.home.SouYesFragment;
import cn.teltevik.taoguqu.shouye.msg.MesageFragment;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.RedManager;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HomeFragmenet extends BaseFragment implements View.OnClickListener, RedManager.OnCountChangeListener {


    private FrameLayout mFrame;
    private List<Fragment> fragmentList;
    private FragmentManager fragmentManager;
    private Fragment tempfragment;
    private ImageView redDot;
    private MesageFragment mesageFragment;
    private TextView mTv;
    private ImageView mGw;
    private TextView mSerEdt;
    private ImageView mSer;
    private RelativeLayout mRlSearch;
    private TabLayout mTablayout;
    private AppBarLayout mAppbar;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }


    @Override
    public View initView() {

        View view = View.inflate(getContext(), R.layout.fragment_newsmain, null);

        mAppbar = (AppBarLayout) view.findViewById(R.id.appbar);
        mRlSearch = (RelativeLayout) view.findViewById(R.id.rl_search);
        mSer = (ImageView) view.findViewById(R.id.ser);
        mSerEdt = (TextView) view.findViewById(R.id.ser_edt);
        mGw = (ImageView) view.findViewById(R.id.gw);
        mTablayout = (TabLayout) view.findViewById(R.id.tablayout);
        mFrame = (FrameLayout) view.findViewById(R.id.frame);

        mRlSearch.setOnClickListener(this);
        mGw.setOnClickListener(this);

        gooper();//设置标签栏及对应的页面
        RedManager manager = RedManager.getInstance();
        manager.setListener(this);

        return view;

    }


    private void gooper() {
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUtil.setIndicator(mTablayout, 15, 15);
            }
        });
        fragmentList = new ArrayList<>();
        fragmentList.add(new SouYesFragment());
        fragmentList.add(new ExpertsFrag());
        fragmentList.add(new Find_Fragment());
        mesageFragment = new MesageFragment();
        fragmentList.add(mesageFragment);
        fragmentManager = getChildFragmentManager();//V4包要用getChildFragmentManager();
        mTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                                @Override
                                                public void onTabSelected(TabLayout.Tab tab) {
                                                    int position = mTablayout.getSelectedTabPosition();
                                                    Fragment showfragment = fragmentList.get(position);
                                                    //表示我点击到了消息界面
                                                    if (showfragment == mesageFragment) {
                                                        MobclickAgent.onEvent(MyApplication.context, "mainPage_message");
                                                        MesageFragment msgfragment = (MesageFragment) showfragment;
                                                        if (showfragment.isAdded()) {
                                                            msgfragment.refreshData();
                                                        }
                                                    }
                                                    switchFragment(tempfragment, showfragment);
                                                    tempfragment = showfragment;

                                                    if (mTv != null) {
                                                        if (position == 3) {
                                                            mTv.setTextColor(Color.parseColor("#ffc64b"));
                                                        } else {
                                                            mTv.setTextColor(Color.parseColor("#666666"));
                                                        }
                                                    }


                                                }

                                                @Override
                                                public void onTabUnselected(TabLayout.Tab tab) {

                                                }

                                                @Override
                                                public void onTabReselected(TabLayout.Tab tab) {

                                                }
                                            }

        );
        mTablayout.addTab(mTablayout.newTab().setText("首页"), true);
        mTablayout.addTab(mTablayout.newTab().setText("专家"));
        mTablayout.addTab(mTablayout.newTab().setText("发现"));
        MobclickAgent.onEvent(MyApplication.context, "mainPage_find");
        View v = LayoutInflater.from(mContext).inflate(R.layout.red, null, false);
        redDot = (ImageView) v.findViewById(R.id.iv_reddot);
        mTv = (TextView) v.findViewById(R.id.tv);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.resolveLayoutDirection(Gravity.CENTER);
        v.setLayoutParams(params);
        TabLayout.Tab tab = mTablayout.newTab().setCustomView(v);
        mTablayout.addTab(tab);

    }

    private void switchFragment(Fragment tempfragment, Fragment showfragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (tempfragment != null) ft.hide(tempfragment);
        if (!showfragment.isAdded()) {
            ft.add(R.id.frame, showfragment).commitAllowingStateLoss();
        } else {
            ft.show(showfragment).commitAllowingStateLoss();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RedManager manager = RedManager.getInstance();
        manager.clear();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getNoticeMessage();
    }


    //获取新消息状态,交给RedManager更新红点
    private void getNoticeMessage() {
        final String url = "http://www.antiques-app.example/mobile/notification?a=getnewmsg";
        OkGo
                .get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            Gson mGson = new Gson();
                            MessageBean mesbean = mGson.fromJson(s, MessageBean.class);
                            MessageBean.DataBean data = mesbean.getData();
                            int interaction_num = data.getInteraction_num();
                            int is_aboutus = data.getIs_aboutus();
                            int is_logistics = data.getIs_logistics();
                            Map<String, Integer> map = new HashMap<>();
                            map.put("is_logistics", is_logistics);
                            map.put("interaction_num", interaction_num);
                            map.put("is_aboutus", is_aboutus);
                            RedManager manager = RedManager.getInstance();
                            manager.addReds(map);

                        } else {
                            ToastUtils.showToast(MyApplication.context, "网络连接失败");
                        }

                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search:
                MobclickAgent.onEvent(mContext, "mainPage_search");
                gotoSearch();
                break;
            case R.id.gw:
                MobclickAgent.onEvent(mContext, "mainPage_shoppingCart");
                boolean checkIsLoad = CheckLoadUtil.checkIsLoad(MyApplication.context);
                if (checkIsLoad) {
                    gotoGw();
                } else {
                    Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                    startActivity(intent);
                    return;
                }


                break;
            default:
                break;

        }
    }

    private void gotoGw() {
        //购物车
        Intent intent = new Intent(mContext, ShoppingCartActivity.class);
        startActivity(intent);
    }

    private void gotoSearch() {
        Intent intent = new Intent(mContext, NewSearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onchange(boolean b) {

        redDot.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}
