/*
 * Searches shops by a term passed in the fragment's "str" argument and shows the results in
 * shopRecy, or the tvshop text when there are none. refreshData builds a GET query from the term
 * and the sort flag, connectNet sends it with OkGo, and progressData turns the JSON into a
 * ShoplistRecyAdapter. Two popups anchored under rlPop change the query. The sort popup sets flag
 * and fetches again at once, while the filter popup collects a threshold and a term toggle and
 * fetches only when its button is pressed. content, flag, is_scores and is_xianshi_content are the
 * state shared between these paths.
 */
package cn.teltevik.taoguqu.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.home.adapter.ShoplistRecyAdapter;
import cn.teltevik.taoguqu.home.bean.ShopandGoodNameBean;
import cn.teltevik.taoguqu.utils.LogUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索商家页面
 */
@SuppressLint("ValidFragment")
public class ListShopFragment extends BaseFragment implements View.OnClickListener {


    @Bind(R.id.tv_zonghe_order)
    TextView tvZongheOrder;
    @Bind(R.id.iv_zonghe_order)
    ImageView ivZongheOrder;
    @Bind(R.id.rl_order)
    RelativeLayout rlOrder;
    @Bind(R.id.tv_filtrate)
    TextView tvFiltrate;
    @Bind(R.id.iv_filtrate)
    ImageView ivFiltrate;
    @Bind(R.id.rl_filtrate)
    RelativeLayout rlFiltrate;
    @Bind(R.id.rl_pop)
    RelativeLayout rlPop;
    @Bind(R.id.shop_recy)
    RecyclerView shopRecy;
    private Context context;
    /**
     * Sort popup, created on the first clickOrder and set back to null when its content is
     * touched, so the next clickOrder inflates a new one.
     */
    private PopupWindow popupWindow;
    /**
     * Sort mode read by refreshData: 1 is a plain search, 2 adds SORT_ASC, and any other value
     * adds SORT_DESC; onPopClick sets 1, 2 or 3.
     */
    private int flag = 1;
    /**
     * Rows of the sort popup, found in initPopupWindow; they stay null until clickOrder first
     * builds the popup, and onPopClick recolours them.
     */
    private TextView tv_order;
    private ImageView iv_order;
    private TextView tv_lowhigh;
    private ImageView iv_lowhigh;
    private TextView tv_highlow;
    private ImageView iv_highlow;

    @Bind(R.id.tv_shop)
    TextView tvshop;


    /**
     * This constructor sets context; when the system recreates the fragment, initView takes it
     * from the activity. Inflation and the adapter both use it.
     */
    public ListShopFragment(Context context) {
        this.context = context;
    }

    /**
     * Arguments survive recreation and constructor parameters do not, which is why initView reads
     * the search term from the bundle.
     */
    public ListShopFragment() {
    }

    private ImageView ivphoto;

    //店铺好评率
    private TextView tv_shopname;
    /**
     * The four threshold options of the filter popup; each tap in onClick leaves exactly one
     * highlighted and stores its value in is_scores.
     */
    private TextView tv_99;
    private TextView tv_95;
    private TextView tv_90;
    private TextView tv_80;
    private PopupWindow filtratePop; //筛选的pop
    private boolean isShopfiltrate = true; //筛选的商家状态

    @Override
    public View initView() {
        Log.e("tag", "initView");
        // Falls back to the activity when the no-argument constructor was used, since the
        // inflation below needs a context.
        if (context == null) context = getActivity();
        View view = View.inflate(context, R.layout.shop, null);
        // Fills the @Bind fields from the inflated view, so shopRecy must not be touched before
        // this call.
        ButterKnife.bind(this, view);
        Log.e("tag", "bind");

        shopRecy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString returns null when the key is missing, Uri.encode then gives null, and the
            // query ends in name=null. With no bundle at all, content keeps its empty default.
            content = bundle.getString("str");
            LogUtils.logtag("TAG333","DIANPU;" + content);
        }

        // The first fetch uses the default flag 1, so no sort parameter is sent.
        refreshData(content);

        return view;
    }


    @Override
    public void initData() {

    }

    @OnClick(R.id.rl_order)
    public void clickOrder(View view) {

        // The first click builds the popup; later clicks dismiss the existing one so the show
        // below reopens it rather than stacking a second window.
        getPopupWindow();   //popupwindow控件的显示
        // Anchors the popup just below rlPop, at the full width set when it was built.
        popupWindow.showAsDropDown(rlPop);
    }

    @OnClick(R.id.rl_filtrate)
    public void clickFiltrate(View view) {
        // Same dismiss-or-create pattern as the sort popup, except filtratePop is never reset to
        // null, so its selections persist between showings.
        getFiltratePop();
        filtratePop.showAsDropDown(rlPop);
    }

    private void getFiltratePop() {
        if (filtratePop != null) {
            filtratePop.dismiss();
        } else {
            initfiltratePop();
        }
    }

    //初始化 筛选弹窗内容
    private void initfiltratePop() {
        View popupWindow_view = View.inflate(context, R.layout.filtrate_shop_popupwindow, null);
        tv_shopname = (TextView) popupWindow_view.findViewById(R.id.tv_shopname);
        tv_99 = (TextView) popupWindow_view.findViewById(R.id.tv_99);
        tv_95 = (TextView) popupWindow_view.findViewById(R.id.tv_95);
        tv_90 = (TextView) popupWindow_view.findViewById(R.id.tv_90);
        tv_80 = (TextView) popupWindow_view.findViewById(R.id.tv_80);
        Button mBtn = (Button) popupWindow_view.findViewById(R.id.btn);
        tv_shopname.setOnClickListener(this);
        tv_99.setOnClickListener(this);
        tv_95.setOnClickListener(this);
        tv_90.setOnClickListener(this);
        tv_80.setOnClickListener(this);
        mBtn.setOnClickListener(this);


        // Only the starting look of tv_shopname comes from isShopfiltrate. Later taps flip
        // is_xianshi_content instead; both start true, so look and state agree at first.
        if (isShopfiltrate) {
            int csl2 = ContextCompat.getColor(MyApplication.context, R.color.text_yellow);
            tv_shopname.setBackgroundResource(R.drawable.attention);
            tv_shopname.setTextColor(csl2);
        } else {
            //相反 颜色赋值
            int cslb = ContextCompat.getColor(MyApplication.context, R.color.goods_no_color);
            tv_shopname.setBackgroundResource(R.drawable.haopinglv_bg_shape);
            tv_shopname.setTextColor(cslb);
        }
        // Focusable true lets the popup receive key events such as Back while shown.
        filtratePop = new PopupWindow(popupWindow_view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent, non-null background; on older Android versions PopupWindow
        // dismisses on an outside touch or Back only when a background is set.
        filtratePop.setBackgroundDrawable(new ColorDrawable(0));
        filtratePop.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes touches outside the popup before its own handling; every
                // other touch returns false and proceeds normally.
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });

    }

    private void getPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            initPopupWindow();
        }
    }

    private void initPopupWindow() {
        View popupWindow_view = View.inflate(context, R.layout.order_shop_popupwindow, null);
        tv_order = (TextView) popupWindow_view.findViewById(R.id.tv_order);
        iv_order = (ImageView) popupWindow_view.findViewById(R.id.iv_is_order);
        tv_lowhigh = (TextView) popupWindow_view.findViewById(R.id.tv_lowhigh);
        iv_lowhigh = (ImageView) popupWindow_view.findViewById(R.id.iv_lowhigh);
        tv_highlow = (TextView) popupWindow_view.findViewById(R.id.tv_highlow);
        iv_highlow = (ImageView) popupWindow_view.findViewById(R.id.iv_highlow);

        RelativeLayout rl_order = (RelativeLayout) popupWindow_view.findViewById(R.id.rl_order);
        RelativeLayout rl_lowhigh = (RelativeLayout) popupWindow_view.findViewById(R.id.rl_lowhigh);
        RelativeLayout rl_highlow = (RelativeLayout) popupWindow_view.findViewById(R.id.rl_highlow);
        // A new listener per row, but each one switches on the clicked view's id, so a single
        // shared instance would behave the same.
        rl_order.setOnClickListener(new onPopClick());
        rl_lowhigh.setOnClickListener(new onPopClick());
        rl_highlow.setOnClickListener(new onPopClick());
        popupWindow = new PopupWindow(popupWindow_view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Any touch on the popup content dismisses it and drops the reference. The next clickOrder
        // then inflates content from the layout instead of reusing rows that onPopClick
        // recoloured.
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                popupWindow.dismiss();
                popupWindow = null;
                return false;
            }
        });
    }

    @Override
    public void setData(String content) {
    }

    private String content = "";

    /**
     * The term is URL-encoded and appended to the query, and flag adds is_goodnum. Example:
     * content "abc" with flag 2 gives ...&name=abc&is_goodnum=SORT_ASC.
     */
    private void refreshData(String content) {
        // 刷新fragment加载的数据
        content = Uri.encode(content);
        if (flag == 1) {//排序
            String url = "http://shop.example/mobile/shop?a=searchshopgoods&is_name=&name=" + content;
            connectNet(url);
        } else if (flag == 2) {//低---高
            String url = "http://shop.example/mobile/shop?a=searchshopgoods&is_name=&name=" + content + "&is_goodnum=SORT_ASC";
            connectNet(url);
        } else {//高---低
            String url = "http://shop.example/mobile/shop?a=searchshopgoods&is_name=&name=" + content + "&is_goodnum=SORT_DESC";
            connectNet(url);
        }
    }

    private void connectNet(String url) {

        LogUtils.log888("-----------" + url);
        // Tagging the request with the fragment lets onDestroyView cancel it if it is still in
        // flight.
        OkGo.get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.log888("-----------" + s);
                // Only status "0" counts as a hit; any other value, or a missing one, shows the
                // empty text. A body that is not a JSON object makes parseObject throw inside this
                // callback.
                String status = JSON.parseObject(s).getString("status");
                if ("0".equals(status)) {
                    Log.e("tag", "s===" + s);
                    progressData(s);
                } else {//没有数据

                    tvshop.setVisibility(View.VISIBLE);
                    shopRecy.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a network failure only a log line is written; the list and the empty text
                // keep whatever the last fetch showed.
                Log.e("tag", "联网失败");
            }

        });
    }

    private void progressData(String json) {
        ShopandGoodNameBean bean = parsedJson(json);
        // Gson parses the whole body a second time into the bean. A null data list shows the empty
        // text, while an empty list shows the list with no rows.
        List<ShopandGoodNameBean.DataEntity> data = bean.getData();
        if (data != null) {
            tvshop.setVisibility(View.GONE);
            shopRecy.setVisibility(View.VISIBLE);

            // Each result replaces the adapter with a new one built from this list, and the
            // earlier adapter is discarded.
            shopRecy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            ShoplistRecyAdapter adapter = new ShoplistRecyAdapter(context, data);
            shopRecy.setAdapter(adapter);
            adapter.notifyDataSetChanged();


        } else {
            tvshop.setVisibility(View.VISIBLE);
            shopRecy.setVisibility(View.GONE);
        }
    }

    private class onPopClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Each case dismisses the popup, highlights its own row, dims the other two, stores
            // the sort mode and fetches again with the raw term. Example: tapping rl_lowhigh sets
            // flag 2, so refreshData adds SORT_ASC.
            switch (v.getId()) {
                case R.id.rl_order:
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    int csla = ContextCompat.getColor(MyApplication.context, R.color.text_yellow);
                    int csl1 = ContextCompat.getColor(MyApplication.context, R.color.goods_no_color);
                    tv_order.setTextColor(csla);
                    iv_order.setVisibility(View.VISIBLE);
                    tv_lowhigh.setTextColor(csl1);
                    iv_lowhigh.setVisibility(View.GONE);
                    tv_highlow.setTextColor(csl1);
                    iv_highlow.setVisibility(View.GONE);
                    flag = 1;
                    refreshData(content);
                    break;
                case R.id.rl_lowhigh:
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    int cslb = ContextCompat.getColor(MyApplication.context, R.color.text_yellow);
                    int csl2 = ContextCompat.getColor(MyApplication.context, R.color.goods_no_color);
                    tv_lowhigh.setTextColor(cslb);
                    iv_lowhigh.setVisibility(View.VISIBLE);
                    tv_order.setTextColor(csl2);
                    iv_order.setVisibility(View.GONE);
                    tv_highlow.setTextColor(csl2);
                    iv_highlow.setVisibility(View.GONE);
                    flag = 2;
                    refreshData(content);
                    break;
                case R.id.rl_highlow:
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    int cslc = ContextCompat.getColor(MyApplication.context, R.color.text_yellow);
                    int csl3 = ContextCompat.getColor(MyApplication.context, R.color.goods_no_color);
                    tv_highlow.setTextColor(cslc);
                    iv_highlow.setVisibility(View.VISIBLE);
                    tv_order.setTextColor(csl3);
                    iv_order.setVisibility(View.GONE);
                    tv_lowhigh.setTextColor(csl3);
                    iv_lowhigh.setVisibility(View.GONE);
                    flag = 3;
                    refreshData(content);
                    break;
            }
        }

    }

    private ShopandGoodNameBean parsedJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ShopandGoodNameBean.class);
    }

    @Override
    public void onClick(View v) {
        // Handles the filter popup. The term toggle and the four thresholds change only local
        // state and colours; nothing is fetched until btn is tapped.
        switch (v.getId()) {

            case R.id.tv_shopname:

                // Flips whether the search term is sent with the filter; the colours below mirror
                // the new value.
                is_xianshi_content = !is_xianshi_content;
                int hongse = ContextCompat.getColor(MyApplication.context, R.color.text_yellow);
                int huise = ContextCompat.getColor(MyApplication.context, R.color.goods_no_color);
                if (is_xianshi_content) {
                    tv_shopname.setBackgroundResource(R.drawable.attention);
                    tv_shopname.setTextColor(hongse);
                } else {
                    tv_shopname.setBackgroundResource(R.drawable.haopinglv_bg_shape);
                    tv_shopname.setTextColor(huise);
                }


                break;
            // The values stored in is_scores are sent verbatim: the four options give "0.99",
            // "0.95", "0.90" and "0.8".
            case R.id.tv_99:
                int csla = ContextCompat.getColor(MyApplication.context, R.color.text_yellow);
                int csl1 = ContextCompat.getColor(MyApplication.context, R.color.goods_sort_color);
                tv_99.setTextColor(csla);
                tv_95.setTextColor(csl1);
                tv_90.setTextColor(csl1);
                tv_80.setTextColor(csl1);
                tv_99.setBackgroundResource(R.drawable.attention);
                tv_95.setBackgroundResource(R.drawable.haopinglv_bg_shape);
                tv_90.setBackgroundResource(R.drawable.haopinglv_bg_shape);
                tv_80.setBackgroundResource(R.drawable.haopinglv_bg_shape);
                is_scores = "0.99";
                break;
            case R.id.tv_95:
                int cslb = ContextCompat.getColor(MyApplication.context, R.color.text_yellow);
                int csl2 = ContextCompat.getColor(MyApplication.context, R.color.goods_sort_color);
                tv_95.setTextColor(cslb);
                tv_99.setTextColor(csl2);
                tv_90.setTextColor(csl2);
                tv_80.setTextColor(csl2);
                tv_95.setBackgroundResource(R.drawable.attention);
                tv_99.setBackgroundResource(R.drawable.haopinglv_bg_shape);
                tv_90.setBackgroundResource(R.drawable.haopinglv_bg_shape);
                tv_80.setBackgroundResource(R.drawable.haopinglv_bg_shape);
                is_scores = "0.95";
                break;
            case R.id.tv_90:
                int cslc = ContextCompat.getColor(MyApplication.context, R.color.text_yellow);
                int csl3 = ContextCompat.getColor(MyApplication.context, R.color.goods_sort_color);
                tv_90.setTextColor(cslc);
                tv_99.setTextColor(csl3);
                tv_95.setTextColor(csl3);
                tv_80.setTextColor(csl3);
                tv_90.setBackgroundResource(R.drawable.attention);
                tv_99.setBackgroundResource(R.drawable.haopinglv_bg_shape);
                tv_95.setBackgroundResource(R.drawable.haopinglv_bg_shape);
                tv_80.setBackgroundResource(R.drawable.haopinglv_bg_shape);
                is_scores = "0.90";
                break;
            case R.id.tv_80:
                int csld = ContextCompat.getColor(MyApplication.context, R.color.text_yellow);
                int csl4 = ContextCompat.getColor(MyApplication.context, R.color.goods_sort_color);
                tv_80.setTextColor(csld);
                tv_99.setTextColor(csl4);
                tv_95.setTextColor(csl4);
                tv_90.setTextColor(csl4);
                tv_80.setBackgroundResource(R.drawable.attention);
                tv_99.setBackgroundResource(R.drawable.haopinglv_bg_shape);
                tv_95.setBackgroundResource(R.drawable.haopinglv_bg_shape);
                tv_90.setBackgroundResource(R.drawable.haopinglv_bg_shape);
                is_scores = "0.8";
                break;
            case R.id.btn:
                //弹窗的点击事件
                if (filtratePop.isShowing()) {
                    filtratePop.dismiss();
                }
                if (is_xianshi_content) {
                    // Example with the defaults and the term "abc": the query ends
                    // is_name=true&is_scores=0.99&name=abc. Neither branch adds is_goodnum, so the
                    // sort held in flag does not apply to filter results.
                    String url = "http://shop.example/mobile/shop?a=searchshopgoods&is_name=true&is_scores=" + is_scores + "&name=" + Uri.encode(content);
                    connectNet(url);
                } else {
                    String url = "http://shop.example/mobile/shop?a=searchshopgoods&is_name=true&is_scores=" + is_scores;
                    connectNet(url);
                }
                break;
        }
    }

    /**
     * Starts true, so a filter search includes the term unless tv_shopname has been tapped an odd
     * number of times.
     */
    private boolean is_xianshi_content = true;
    /**
     * Threshold sent when btn is tapped before any option has been chosen.
     */
    private String is_scores = "0.99";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view, and the @Bind fields are bound against that root.
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancels requests tagged in connectNet before the view goes away, so that pending
        // callbacks do not reach views that unbind is about to null.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
        // Runs the generated ViewBinder's unbind, which nulls every @Bind field; this comes after
        // super.onDestroyView().
        ButterKnife.unbind(this);
    }
}
