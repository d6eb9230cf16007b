/*
 * Shows one goods item. onCreate reads the good_id extra and fetches the item's details over HTTP.
 * The parsed GoodsDetails goes to two fragments stacked in a DragLayout, and the response also
 * sets the favourite checkbox. The cart and buy buttons work on that stored goodsDetails: the cart
 * popup posts the goods id and count to the cart endpoint, and the buy popup packs the item into
 * goods, store and line lists and starts ConfirmActivity. The service and shop buttons open a chat
 * or the shop page, using the store id from get_id and the shop record from setStoreBean.
 */
package cn.teltevik.taoguqu.home.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.bean.GoodsInfo;
import cn.teltevik.taoguqu.auction.bean.StoreInfo;
import cn.teltevik.taoguqu.home.bean.DanpinBean;
import cn.teltevik.taoguqu.home.bean.GoodsDetails;
import cn.teltevik.taoguqu.home.bean.ShopGood;
import cn.teltevik.taoguqu.home.fragment.GoodsSummaryFragment;
import cn.teltevik.taoguqu.home.fragment.GoodsDescFragment;
import cn.teltevik.taoguqu.home.interfaces.Fragment2Act;
import cn.teltevik.taoguqu.home.view.NumberAddSubView;
import cn.teltevik.taoguqu.im.util.IMUtils;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.bean.ResultLoginInfo;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.stone.verticalslide.DragLayout;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements View.OnClickListener for the shared onClick dispatcher, and Fragment2Act so the
 * summary fragment can report the store id back.
 */
public class GoodDetailsActivity extends FragmentActivity implements View.OnClickListener, Fragment2Act {
    /**
     * These fields are filled by ButterKnife.bind in onCreate from the matching layout ids. They
     * are null before that call, and they must not be private because the binder assigns them
     * directly.
     */
    @Bind(R.id.iv_back_details)
    LinearLayout ivBackDetails;
    @Bind(R.id.fl_cart)
    FrameLayout flCart;
    @Bind(R.id.iv_news)
    ImageView ivNews;
    @Bind(R.id.iv_news_point)
    ImageView ivNewsPoint;
    @Bind(R.id.fl_news)
    FrameLayout flNews;
    @Bind(R.id.first)
    FrameLayout first;
    @Bind(R.id.second)
    FrameLayout second;
    @Bind(R.id.layout)
    DragLayout layout;
    @Bind(R.id.tv_service)
    TextView tvService;
    @Bind(R.id.tv_shop)
    TextView tvShop;
    @Bind(R.id.btn_cart)
    Button btnCart;
    @Bind(R.id.btn_buy)
    Button btnBuy;
    @Bind(R.id.tv_collect)
    CheckBox tvCollect;
    /**
     * Goods id from the good_id extra. It is used for the detail request and appended to both
     * favourite URLs.
     */
    private String id;
    private GoodsSummaryFragment goodsSummaryFragment;
    private GoodsDescFragment goodsDescFragment;
    /**
     * Set only when the detail response has status 0. Until then it is null, and the cart and buy
     * buttons do nothing.
     */
    private GoodsDetails goodsDetails;
    private GoodsDetails.DataBean databean;
    private String REFRESH_CART = "刷新购物车";
    /**
     * Cart popup and buy popup. Each is built on first use and set back to null after its confirm
     * button runs, so the next tap builds a fresh one.
     */
    private PopupWindow popWindow;
    private PopupWindow pop;
    /**
     * First image URL of the item. It is set when either popup is built and later passed to
     * ConfirmActivity as pic.
     */
    private String goodpic;
    /**
     * Store id received through get_id and passed as the store_id extra to the shop page.
     */
    private String store_id;
    /**
     * The goods id is appended to the end of these query URLs, so id must already be read from the
     * intent.
     */
    private String shangpinCollect_Url = "http://www.mall.example/mobile/goods?a=collect&goods_id=";
    private String cancel_ShangpinCollect_Url = "http://www.mall.example/mobile/goods?a=collcancel&goods_id=";
    /**
     * Parsed from the stored user info in onCreate. If parsing throws, or returns null so that
     * getAccount throws, the exception is caught and account stays null, which the cart, buy and
     * cart-icon paths treat as not logged in.
     */
    private ResultLoginInfo mResultLoginInfo = null;
    private String user_info;
    private String account;
    /**
     * Holders for the buy flow. The same goodsInfo, storeInfo and good objects are refilled and
     * added to these lists on each buy confirm, and the lists are cleared once the next screen is
     * started.
     */
    List<GoodsInfo> goodsList = new ArrayList<>();
    List<StoreInfo> storeInfoList = new ArrayList<>();
    GoodsInfo goodsInfo = new GoodsInfo();
    StoreInfo storeInfo = new StoreInfo();
    List<DanpinBean.Good> goods = new ArrayList<>();
    /**
     * Purchase count as text, taken from the popup's number picker on each buy confirm.
     */
    private String s;
    DanpinBean.Good good = new DanpinBean.Good();
    /**
     * Shop record from setStoreBean. While it is null, the service button only shows a retry
     * toast.
     */
    private ShopGood.DataBean shopBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowsUtils.setStatusBar(this);
        View decor = getWindow().getDecorView();
        // Lays the content out behind the status bar and asks for dark status-bar icons. The
        // light-status-bar flag only takes effect on API 23 and later.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_good_details);
        // All the listener registrations below depend on the bound fields being filled here.
        ButterKnife.bind(this);
        AppManager.getInstance().add(this);
        btnCart.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        flCart.setOnClickListener(this);
        ivBackDetails.setOnClickListener(this);
        tvShop.setOnClickListener(this);
        tvService.setOnClickListener(this);

        // Without a non-empty good_id, no request is sent, goodsDetails stays null and the cart
        // and buy buttons stay inactive.
        id = getIntent().getStringExtra("good_id");
        user_info = PrefeUtil.getString(getApplicationContext(), Contant.USER_INFO, "");
        // An empty or malformed stored value cannot crash onCreate, because any exception here is
        // caught and account is simply left unset.
        try {
            mResultLoginInfo = JSON.parseObject(user_info, ResultLoginInfo.class);
            account = mResultLoginInfo.getAccount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(id)) {
            // The response is handled later through the callback, by which time the initView call
            // below has created the fragments that progressData fills.
            getDataFromNet(id);
        }
        //初始化界面
        initView();

    }

    @Override
    protected void onResume() {
        // Restores focusability in case a favourite request left the checkbox unfocusable while
        // this screen was away.
        tvCollect.setFocusable(true);
        // Pairs with MobclickAgent.onPause so the analytics library can time the visit to this
        // page.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    private void initView() {

        goodsSummaryFragment = new GoodsSummaryFragment();
        // Registers this activity as the Fragment2Act callback, so the fragment can deliver the
        // store id through get_id.
        goodsSummaryFragment.setStoreIdCallback(this);
        goodsDescFragment = new GoodsDescFragment();
        // Puts the summary in the first pane and the description in the second pane of the
        // DragLayout. Both start empty and are filled by progressData.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.first, goodsSummaryFragment)
                .add(R.id.second, goodsDescFragment)
                .commit();
        // The CheckBox has already toggled when onClick runs, so isChecked gives the new state.
        // Checked sends the collect request and unchecked sends the cancel request.
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Made unfocusable while the request is in flight. Only the success callbacks and
                // onResume make it focusable again.
                tvCollect.setFocusable(false);
                if (tvCollect.isChecked()) {
                    OkGo.get(shangpinCollect_Url + id).tag(this).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            tvCollect.setFocusable(true);
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            // Only status 0 is logged. Any other status leaves the box in its
                            // toggled state, with no message to the user.
                            if ("0".equals(status)) {
                                Log.e("tag", "收藏成功");
                            }
                        }

                        @Override
                        public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                        }
                    });
                } else {
                    OkGo.get(cancel_ShangpinCollect_Url + id).tag(this).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            tvCollect.setFocusable(true);
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            if ("0".equals(status)) {
                                Log.e("tag", "收藏取消");
                            }
                        }

                        @Override
                        public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                        }
                    });
                }
            }
        });
    }

    private void getDataFromNet(String id) {
        String url = "http://www.mall.example/mobile/goods?a=goodsinfo&id=";
        // tag(this) groups the request under the given tag so OkGo can find or cancel it by that
        // tag.
        OkGo.get(url + id).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only success is handled. On a network failure nothing is shown and goodsDetails
                // stays null.
                progressData(s);
            }
        });
    }
    private void progressData(String result) {
        // The body is read twice: fastjson reads status and error, then Gson builds the typed
        // GoodsDetails from the same string.
        JSONObject jsonObject = JSON.parseObject(result);
        String status = jsonObject.getString("status");
        if ("0".equals(status)) {
            goodsDetails = parsedJson(result);
            // A collect value of "0" means not yet a favourite, and any other value shows the item
            // as a favourite. setChecked does not fire the click listener, so no collect request
            // is sent here.
            if (StringUtils.isEquals(goodsDetails.getData().getCollect(),"0")) {
                tvCollect.setText("收藏");
                tvCollect.setChecked(false);
            }else {
                tvCollect.setText("已收藏");
                tvCollect.setChecked(true);
            }
            // Both fragments get the same GoodsDetails object, which the fragments created in
            // initView must already hold.
            goodsSummaryFragment.initView(goodsDetails);
            goodsDescFragment.initView(goodsDetails);
        } else {
            // Any status other than "0" shows the server's error text as a toast.
            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
        }
    }

    /**
     * 解析json数据
     *
     * @param json
     */
    private GoodsDetails parsedJson(String json) {
        // The whole response, not only its data part, maps onto GoodsDetails; getData() is then
        // read from it.
        Gson gson = new Gson();
        return gson.fromJson(json, GoodsDetails.class);
    }

    @Override
    public void onClick(View v) {
        // Handles the views registered in onCreate. The popup confirm buttons end up with their
        // own listeners.
        switch (v.getId()) {
            case R.id.tv_service:
                // Login is checked through CheckLoadUtil here, unlike the cart icon, which checks
                // the account parsed in onCreate.
                if (!CheckLoadUtil.checkIsLoad(getApplication())) {
                    startActivity(new Intent(getApplication(), LoginActivity.class));
                    break;
                }
                if (shopBean == null) {
                    ToastUtils.showToast(getApplication(), "连接失败，请重试！");
                    break;
                }
                // Sets IM user info for both the current user and the shop owner before opening
                // the private chat, which is titled with the store name.
                IMUtils.getAndSetIMInfo(CheckLoadUtil.getid(MyApplication.context));
                IMUtils.getAndSetIMInfo(shopBean.getUser_id());
                RongIM.getInstance().startPrivateChat(this, shopBean.getUser_id(), shopBean.getStore_name());
                break;
            case R.id.tv_shop:
                Intent intent1 = new Intent(this, ShopDetailsActivity.class);
                // store_id is whatever get_id last stored, or null if it has not been called.
                intent1.putExtra("store_id", store_id);
                startActivity(intent1);
                break;
            case R.id.btn_cart:
                // Both popups read goodsDetails when they are built, so they are not offered until
                // the details have loaded.
                if (goodsDetails == null) {
                    break;
                }
                // getPopwindow builds the popup on first use or dismisses the existing one. Either
                // way the popup is then shown at the bottom of the window, anchored on the tapped
                // view.
                getPopwindow();
                popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_buy:
                if (goodsDetails == null) {
                    break;
                }
                getPop();
                pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_back_details:
                finish();
                break;
            case R.id.fl_cart:
                // With an account, opens the cart and also removes this activity from AppManager.
                // Without one, opens login. This screen closes in both cases.
                if (!TextUtils.isEmpty(account)) {
                    Intent intent3 = new Intent(this, ShoppingCartActivity.class);
                    startActivity(intent3);
                    finish();
                    AppManager.getInstance().remove(this);
                } else {
                    Intent intent2 = new Intent(this, LoginActivity.class);
                    startActivity(intent2);
                    finish();
                }
                break;
        }
    }
    private void getPopwindow() {
        // Either closes the existing cart popup so it can be shown again, or builds it the first
        // time.
        if (popWindow != null) {
            //关闭
            popWindow.dismiss();
        } else {
            initPopwindow();
        }
    }
    private void getPop() {
        // Same pattern as getPopwindow, for the buy popup.
        if (pop != null) {
            //关闭
            pop.dismiss();
        } else {
            initPop();
        }
    }
    private void initPopwindow() {
        // 2声明布局文件
        View popupWindow_view = getLayoutInflater().inflate(R.layout.buy_popwindow, null, false);
        ImageView iv_goods = (ImageView) popupWindow_view.findViewById(R.id.iv_goods);
        // Needs at least one image in the details, because get(0) throws on an empty list.
        goodpic = goodsDetails.getData().getImage().get(0);
        Glide.with(this).load(goodpic).into(iv_goods);

        TextView tv_price = (TextView) popupWindow_view.findViewById(R.id.tv_price);
        String price = goodsDetails.getData().getPrice();
        tv_price.setText(price);
        final Button btn_sure_buy = (Button) popupWindow_view.findViewById(R.id.btn_sure_buy);
        final NumberAddSubView numberaddsubview = (NumberAddSubView) popupWindow_view.findViewById(R.id.numberaddsubview);
        btn_sure_buy.setOnClickListener(this);
        // 3.实例化popwindow对象,设置布局，宽，高等属性
        popWindow = new PopupWindow(popupWindow_view,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        // 3.1,设置弹窗的背景,一定要设置背景，清灰才可以去掉这个透明的背景
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // This listener replaces the one set to the activity just above, so the confirm tap is
        // handled here, not in onClick.
        btn_sure_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //得到商品id
                final String id = goodsDetails.getData().getId();
                //得到购买数目
                final int value = numberaddsubview.getValue();
                // With an account, posts the goods id and count as a JSON body. The count is sent
                // as a string: a picker value of 3 becomes cnt "3".
                if (!TextUtils.isEmpty(account)) {
                    String url = "http://www.mall.example/mobile/cart?a=add";
                    //拼json串
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("goods_id", id);
                    jsonObject.put("cnt", value + "");
                    postJoinCart(url, jsonObject);
                } else {
                    Intent intent2 = new Intent(GoodDetailsActivity.this, LoginActivity.class);
                    startActivity(intent2);
                    finish();
                }
                //弹窗消失
                popWindow.dismiss();
                popWindow = null;// 为了下次重新弹窗
            }

            private void postJoinCart(String url, JSONObject jsonObject) {
                // Only status 0 gives feedback, a toast; network errors are only logged.
                OkGo.post(url).tag(this)
                        .upJson(jsonObject.toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                JSONObject jsonObject = JSON.parseObject(s);
                                String status = jsonObject.getString("status");
                                if ("0".equals(status)) {
                                    ToastUtils.showToast(getApplicationContext(), "已加入购物车");

                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                Log.e("tag", "联网失败");
                            }
                        });
            }
        });
    }
    /**
     * Builds the buy popup from the same layout as the cart popup; only the confirm action
     * differs.
     */
    private void initPop() {
        // 2声明布局文件
        View popupWindow_view = getLayoutInflater().inflate(R.layout.buy_popwindow, null, false);
        ImageView iv_goods = (ImageView) popupWindow_view.findViewById(R.id.iv_goods);
        // Kept in the goodpic field because the confirm step passes it to ConfirmActivity.
        goodpic = goodsDetails.getData().getImage().get(0);
        Glide.with(this).load(goodpic).into(iv_goods);

        TextView tv_price = (TextView) popupWindow_view.findViewById(R.id.tv_price);
        String price = goodsDetails.getData().getPrice();
        tv_price.setText(price);
        Button btn_sure_buy = (Button) popupWindow_view.findViewById(R.id.btn_sure_buy);
        final NumberAddSubView numberaddsubview = (NumberAddSubView) popupWindow_view.findViewById(R.id.numberaddsubview);

        btn_sure_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //传到下个界面
                final String price = goodsDetails.getData().getPrice();
                int value = numberaddsubview.getValue();
                // The count as text, for example 2 becomes "2", is copied into both good and
                // goodsInfo.
                s = String.valueOf(value);
                //得到商品id,传到下个界面
                final String id = goodsDetails.getData().getId();
                good.setGid(id);
                good.setCnt(s);

                // Because the lists are cleared at the end of each confirm, each confirm sends
                // exactly one entry per list.
                goods.add(good);
                storeInfo.setCrm_name(goodsDetails.getData().getStore_name());
                // The customer field serves as the store id in both storeInfo and goodsInfo,
                // linking the line to its store group.
                storeInfo.setSid(goodsDetails.getData().getCustomer());
                storeInfoList.add(storeInfo);

                goodsInfo.setGname(goodsDetails.getData().getName());
                goodsInfo.setSid(goodsDetails.getData().getCustomer());
                goodsInfo.setCnt(s);
                goodsInfo.setGprc(goodsDetails.getData().getPrice());
                goodsList.add(goodsInfo);

                // Without an account, goes to login and closes this screen; the lists are still
                // cleared below.
                if (!TextUtils.isEmpty(account)) {
                    Intent intent2 = new Intent(GoodDetailsActivity.this, ConfirmActivity.class);
                    // The lists are cast to Serializable for putExtra. The intent is marshalled
                    // during startActivity, so clearing the lists afterwards does not empty what
                    // ConfirmActivity receives.
                    intent2.putExtra("goods", (Serializable) goods);
                    intent2.putExtra("goodsInfos", (Serializable) goodsList);
                    intent2.putExtra("groups", (Serializable) storeInfoList);
                    intent2.putExtra("price", price);
                    intent2.putExtra("pic", goodpic);
                    LogUtils.log888("-------"+goodpic);
                    startActivity(intent2);
                } else {
                    Intent intent3 = new Intent(GoodDetailsActivity.this, LoginActivity.class);
                    startActivity(intent3);
                    finish();
                }
                goods.clear();
                storeInfoList.clear();
                goodsList.clear();

                //弹窗消失
                pop.dismiss();
                // Dropped so the next buy tap builds a new popup through initPop.
                pop = null;

            }
        });
        // 3.实例化对象,设置布局，宽，高等属性
        pop = new PopupWindow(popupWindow_view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        // 3.1,设置弹窗的背景,一定要设置背景，清灰才可以去掉这个透明的背景
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs only for touches no view in the activity consumed. It closes the cart popup if it
        // is showing and drops it, so the next cart tap rebuilds it; the buy popup is not touched
        // here.
        if (popWindow != null) {
            if (popWindow.isShowing()) {
                popWindow.dismiss();
                popWindow = null;
            }
        }
        //把事情分发给下一个对象 传给下一个view对象
        return super.onTouchEvent(event);
    }

    @Override
    public void get_id(String id) {
        // Fragment2Act callback. It stores the id the shop button passes on.
        store_id = id;
    }

    public void setStoreBean(ShopGood.DataBean dataBean) {
        // Supplies the shop record the service button needs for the chat peer id and title.
        shopBean = dataBean;
    }
}
