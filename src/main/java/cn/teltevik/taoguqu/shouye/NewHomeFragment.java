/*
 * Runs the home screen: it binds the layout, builds a two-page tab pager, wires click handlers,
 * and fills banner and category images and a message badge from two HTTP requests. onViewCreated
 * calls initview, setclick and Up in that order, after the views are bound. initData fetches the
 * home payload into dataBean, and several click handlers read that field and do nothing while it
 * is null. Both requests are tagged with the fragment, so onDestroyView can cancel them before
 * ButterKnife clears the bound fields. Most entry buttons check login first and open LoginActivity
 * when it fails.
 */
package cn.teltevik.taoguqu.shouye;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.utils.TablayoutUtil;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.classify.activity.ClassifyGoodsActivity;
import cn.teltevik.taoguqu.classify.activity.OnlineExpertsActivity;
import cn.teltevik.taoguqu.classify.fragment.NewClassifyfragment;
import cn.teltevik.taoguqu.columna.ColumnaActivity;
import cn.teltevik.taoguqu.home.activity.ShopDetailsActivity;
import cn.teltevik.taoguqu.jianding.activity.OfflineStoreListActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.me.activity.MessageActivity;
import cn.teltevik.taoguqu.me.bean.MessageBean;
import cn.teltevik.taoguqu.mine.adapter.PageAdapter;
import cn.teltevik.taoguqu.mine.views.CommonDialog;
import cn.teltevik.taoguqu.newhome.activity.SortActivity;
import cn.teltevik.taoguqu.shouye.activity.WebViewActivity;
import cn.teltevik.taoguqu.shouye.bean.ShouYeBean;
import cn.teltevik.taoguqu.shouye.fragment.BetterGoods;
import cn.teltevik.taoguqu.shouye.fragment.CangBaoQFragment;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewHomeFragment extends BaseFragment {
    @Bind(R.id.youth_banner)
    Banner youthBanner;
    @Bind(R.id.kuaione)
    TextView kuaione;
    @Bind(R.id.onlineone)
    TextView onlineone;
    @Bind(R.id.dashang)
    TextView dashang;
    @Bind(R.id.offone)
    TextView offone;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.taoguqu)
    TextView taoguqu;
    @Bind(R.id.xiaoxi)
    ImageView xiaoxi;
    @Bind(R.id.ll_ciqi)
    ImageView llCiqi;
    @Bind(R.id.ll_hupo)
    ImageView llHupo;
    @Bind(R.id.ll_quanbu)
    ImageView llQuanbu;
    @Bind(R.id.ll_feicui)
    ImageView llFeicui;
    @Bind(R.id.guanggao_image)
    ImageView guanggaoImage;
    /**
     * Pages and titles share indices: entry 0 of each list pairs the first page fragment with its
     * tab label.
     */
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private PagerAdapter mPagerAdapter;

    @Override
    public View initView() {
        // Inflated with no parent, so the root view gets no layout params until whoever calls
        // initView attaches it.
        View view = View.inflate(getContext(), R.layout.fragment_newhome, null);
        // Fills every @Bind field from this view; the tab call below and all later field access
        // depend on this running first.
        ButterKnife.bind(this, view);

//设置下划线颜色
        tab.setSelectedTabIndicatorColor(getResources().getColor(R.color.text_yellow));
        return view;
    }

    private ImageView xiaohong;
    @Override
    public void setData(String content) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned before Up() starts, so the response callback has a view to show or hide.
        xiaohong = ((ImageView) view.findViewById(R.id.xiaohong));
        initview();
        setclick();
        Up();

    }

    private void initview() {
        // Both lists are rebuilt on each call, so a recreated view gets new page fragments rather
        // than reusing the old ones.
        fragmentList = new ArrayList<>();
        titleList= new ArrayList<>();
        fragmentList.add(new CangBaoQFragment());
        fragmentList.add(new BetterGoods());
        titleList.add("藏宝圈");
        titleList.add("好店好物");
        // The child fragment manager ties the page fragments to this fragment's own lifecycle.
        mPagerAdapter = new PageAdapter(getChildFragmentManager(), fragmentList, titleList);
        // Fixed mode spreads the two tabs across the width instead of making them scroll.
        tab.setTabMode(tab.MODE_FIXED);
        //动态设置TabLayout下划线宽度
        tab.post(new Runnable() {
            @Override
            public void run() {
                // Runs from the tab's message queue rather than inline, so the indicator is
                // adjusted after this setup has returned.
                TablayoutUtil.setIndicator(tab, 30, 30);
            }
        });
        // The adapter is set before setupWithViewPager, which builds the tabs from the adapter's
        // page titles and keeps tab and page selection in sync.
        viewPager.setAdapter(mPagerAdapter);
        tab.setupWithViewPager(viewPager);
    }

    /**
     * Null until the home request succeeds; the llCiqi, llHupo and guanggaoImage handlers return
     * early while it is null.
     */
    private ShouYeBean dataBean;
    @Override
    public void initData() {
        // tag(this) links the request to this fragment so onDestroyView can cancel it.
        String url = "http://www.app.example/mobile/tgqIndex?a=index";
        OkGo.get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The status is checked with fastjson first; only a "0" status leads to the full
                // Gson mapping into ShouYeBean.
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getString("status").equals("0")) {
                    Gson gson = new Gson();
                     dataBean = gson.fromJson(s, ShouYeBean.class);
                    // The two lists are read in parallel: picture i and link i belong to the same
                    // banner slide.
                    final List<String> imags = dataBean.getData().getBanner().getAdv_pics();
                    final List<String> adv_urls = dataBean.getData().getBanner().getAdv_urls();
                    youthBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    youthBanner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            Intent intent=new Intent(getContext(), WebViewActivity.class);
                            // banner positions start at 1
                            int p=position;
                            // Example: position 1 reads adv_urls index 0 and position 3 reads
                            // index 2; position 0 stays 0 rather than becoming -1.
                            if (position>0){
                                p=position-1;
                            }
                            intent.putExtra("web",adv_urls.get(p));
                            startActivity(intent);
                        }
                    });

                    youthBanner.setImages(imags);

                    ImageLoad.loadPic(dataBean.getData().getAdv_img(), guanggaoImage);
                    // Reads hot_catgs entries 0 to 3, so the response needs at least four; entry 3
                    // fills llFeicui, and entries 0, 1 and 2 fill llCiqi, llHupo and llQuanbu.
                    ImageLoad.loadPic(dataBean.getData().getHot_catgs().get(3).getAdv_pics2(), llFeicui);
                    ImageLoad.loadPic(dataBean.getData().getHot_catgs().get(0).getAdv_pics2(), llCiqi);
                    ImageLoad.loadPic(dataBean.getData().getHot_catgs().get(1).getAdv_pics2(), llHupo);
                    ImageLoad.loadPic(dataBean.getData().getHot_catgs().get(2).getAdv_pics2(), llQuanbu);
                } else {
                    // Any status other than "0" shows the server's error field and leaves dataBean
                    // as it was.
                    ToastUtils.showToast(getContext(), jsonObject.getString("error"));

                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Uses MyApplication.context instead of getContext(), which returns null once the
                // fragment is detached.
                ToastUtils.showToast(MyApplication.context, "网络连接失败");
            }
        });

    }

    private void setclick() {
        kuaione.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login-gated: opens SortActivity with type 1 when checkIsLoad passes, otherwise
                // LoginActivity; gokj repeats the same branch for the dialog button.
                if (CheckLoadUtil.checkIsLoad(mContext)) {

                    Intent intent = new Intent(mContext, SortActivity.class);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                } else {

                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        onlineone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLoadUtil.checkIsLoad(mContext)) {
                    Intent intent = new Intent(mContext, OnlineExpertsActivity.class);
                    mContext.startActivity(intent);
                } else {

                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        offone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLoadUtil.checkIsLoad(mContext)) {
                    Intent intent = new Intent(mContext, OfflineStoreListActivity.class);
                    intent.putExtra("type", 4);
                    mContext.startActivity(intent);
                } else {

                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        dashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a popup instead of navigating; its confirm callback runs gokj and its
                // cancel callback is empty.
                PopupWindow callPop = new CommonDialog.Builder(getActivity())
                        .setTitle("此功能暂不可使用敬请谅解")
                        .setCancelText("知道了")
                        .setSureText("去快速评鉴")
                        .setCancelTextColor(Color.BLUE)
                        .setSureTextColor(Color.BLUE)
                        .setAllListener(new CommonDialog.AllListener() {
                            @Override
                            public void sure() {
                               gokj();
                            }

                            @Override
                            public void cancel() {
                            }
                        })
                        .build();
                // Anchored to the activity's decor view, so the popup is centered on the whole
                // window.
                callPop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER,0,0);

            }
        });
        llCiqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the home data has loaded; index 0 is the same entry whose
                // picture fills llCiqi.
                if (dataBean == null) {
                    return;
                }
                Intent intent=new Intent(mContext, ClassifyGoodsActivity.class);
                // The category's adv_urls value is sent as the "id" extra.
                intent.putExtra("id",dataBean.getData().getHot_catgs().get(0).getAdv_urls());
                mContext.startActivity(intent);
            }
        });
        llHupo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean == null) {
                    return;
                }
                Intent intent=new Intent(mContext, ClassifyGoodsActivity.class);
                intent.putExtra("id",dataBean.getData().getHot_catgs().get(1).getAdv_urls());
                mContext.startActivity(intent);
            }
        });
        llQuanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, NewClassifyfragment.class);
               
                mContext.startActivity(intent);
            }
        });

        llFeicui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the llCiqi and llHupo handlers, this one does not read dataBean, so it
                // works before the home data arrives.
                Intent intent=new Intent(mContext, ColumnaActivity.class);
               
                mContext.startActivity(intent);
            }
        });
        
        
        guanggaoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean == null) {
                    return;
                }
                Intent intent=new Intent(mContext, ShopDetailsActivity.class);
                // The ad's adv_id goes to ShopDetailsActivity as the "store_id" extra.
                intent.putExtra("store_id",dataBean.getData().getAdv_id());
                mContext.startActivity(intent);
            }
        });
        xiaoxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLoadUtil.checkIsLoad(mContext)) {
                    Intent intent = new Intent(mContext, MessageActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    /**
     * Same login check and same SortActivity type 1 target as the kuaione handler, reached from
     * the dashang dialog's confirm button.
     */
    private void gokj() {
        if (CheckLoadUtil.checkIsLoad(mContext)) {

            Intent intent = new Intent(mContext, SortActivity.class);
            intent.putExtra("type", 1);
            mContext.startActivity(intent);
        } else {

            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Latest message flags from Up(); only the response callback reads them.
     */
    private MessageBean.DataBean dataMessage;
    /**
     * Shows the badge when is_aboutus or is_system is nonzero. For example, flags 0 and 0 hide it,
     * and flags 0 and 1 show it.
     */
    private void Up() {
    String   url = "http://www.app.example/mobile/notification?a=getnewmsg";
        OkGo.get(url).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject object = JSON.parseObject(s);
                        if (object.getString("status").equals("0")) {
                            Gson gson = new Gson();
                            MessageBean mesbean = gson.fromJson(s, MessageBean.class);
                            dataMessage = mesbean.getData();
                            if (dataMessage.getIs_aboutus()==0 && dataMessage.getIs_system()==0){
                                xiaohong.setVisibility(View.GONE);
                            }else{
                                xiaohong.setVisibility(View.VISIBLE);
                            }

                        } else {

                            // A status other than "0" shows the same network-failure toast as
                            // onError, not a message from the server.
                            ToastUtils.showToast(MyApplication.context, "网络连接失败");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(MyApplication.context, "网络连接失败");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels both tagged requests before unbinding, so a late response does not run against
        // views that unbind has set to null.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
