/*
 * Shows one store: its header info, a grid of its goods that can be sorted three ways, a follow
 * toggle, and links to search, cart and goods details. onCreate reads store_id from the intent
 * and, if it is not empty, requests the store info and the default goods list. Each goods response
 * passes through progressShopgoods, which rebuilds the grid adapter. The tab clicks set flag, and
 * refreshData uses flag to pick which request to send. Follow and unfollow replies update the
 * screen through mHandler, which keeps the follower count and store_collect in step. onScroll
 * swaps between two copies of the sort bar, depending on how far the page has scrolled.
 */
package cn.teltevik.taoguqu.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.home.adapter.ShopgoodsgridAdapter;
import cn.teltevik.taoguqu.home.bean.ShopGood;
import cn.teltevik.taoguqu.home.bean.ShopgoodsBean;
import cn.teltevik.taoguqu.home.view.MyGridview;
import cn.teltevik.taoguqu.home.view.MyScrollView;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ShopDetailsActivity extends Activity implements MyScrollView.OnScrollListener, View.OnClickListener {

    /**
     * Holds the same view as llBuy. It is looked up again with findViewById after ButterKnife has
     * bound the fields.
     */
    private LinearLayout mBuyLayout;
    @Bind(R.id.iv_contact)
    ImageView ivContact;
    @Bind(R.id.tv_collect)
    TextView tvCollect;
    @Bind(R.id.rl_collect)
    RelativeLayout rlCollect;
    @Bind(R.id.tv_contact)
    TextView tvContact;
    @Bind(R.id.rl_rr)
    RelativeLayout rlRr;
    @Bind(R.id.tv_shopname)
    TextView tvShopname;
    @Bind(R.id.tv_haoping_account)
    TextView tvHaopingAccount;
    @Bind(R.id.tv_haoping)
    TextView tvHaoping;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.tv_fensi_account)
    TextView tvFensiAccount;
    @Bind(R.id.tv_fensi)
    TextView tvFensi;
    @Bind(R.id.ll_image)
    LinearLayout llImage;
    @Bind(R.id.zonghe)
    TextView zonghe;
    @Bind(R.id.xinpin)
    TextView xinpin;
    @Bind(R.id.jiage)
    TextView jiage;

    @Bind(R.id.iv_hlow)
    ImageView ivHlow;
    @Bind(R.id.ll_buy)
    LinearLayout llBuy;
    @Bind(R.id.grid_view)
    MyGridview gridView;
    @Bind(R.id.scroll_view)
    MyScrollView scrollView;
    @Bind(R.id.iv_search_result_back)
    LinearLayout ivSearchResultBack;
    @Bind(R.id.iv_search_sign)
    ImageView ivSearchSign;
    @Bind(R.id.et_goods_search)
    EditText etGoodsSearch;
    @Bind(R.id.fl_cart)
    FrameLayout flCart;
    /**
     * Read once in onCreate, then added to every store-specific request URL.
     */
    private String store_id;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.tv_jiage)
    TextView tvJiage;
    @Bind(R.id.iv_low)
    ImageView ivLow;
    @Bind(R.id.flow_llay)
    LinearLayout flowLlay;


    /**
     * These fields repeat the bound views ll_image, ll_title and grid_view. onScroll and
     * progressShopgoods read these copies, not the bound fields.
     */
    private LinearLayout ll_image;
    private LinearLayout mTopBuyLayout;
    private GridView grid_view;
    private SharedPreferences mPreferences;
    private LinearLayout ll_title;


    private MyScrollView myScrollView;
    /**
     * Follower count as last shown. It is set from the store info and then kept equal to the
     * on-screen text by mHandler.
     */
    private int store_collect = 0;
    /**
     * Selected sort tab: 1 for zonghe, 2 for xinpin, 3 for jiage. refreshData reads it to choose a
     * request. Any other value sends nothing.
     */
    private int flag = 1;
    /**
     * Toggled on each price request, so repeated jiage requests alternate the sort order. Nothing
     * resets it when another tab is chosen.
     */
    private boolean isShengxu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The layout must be set before ButterKnife.bind, because binding needs every listed id to
        // exist in the view tree. Binding must also come before the listener setup below, since
        // that setup uses the bound fields.
        setContentView(R.layout.activity_shop_details);
        mPreferences = MyApplication.context.getSharedPreferences("taoguqu", Context.MODE_PRIVATE);
        ButterKnife.bind(this);
        AppManager.getInstance().add(this);

        // 获取控件
        myScrollView = (MyScrollView) findViewById(R.id.scroll_view);
        mBuyLayout = (LinearLayout) findViewById(R.id.ll_buy);
        mTopBuyLayout = (LinearLayout) findViewById(R.id.flow_llay);
        ll_image = (LinearLayout) findViewById(R.id.ll_image);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        grid_view = (GridView) findViewById(R.id.grid_view);

        myScrollView.setOnScrollListener(this);

        etGoodsSearch.setOnClickListener(this);
        zonghe.setOnClickListener(this);
        xinpin.setOnClickListener(this);
        jiage.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        flCart.setOnClickListener(this);
        ivSearchResultBack.setOnClickListener(this);
        rlCollect.setOnClickListener(this);
        ivSearchSign.setOnClickListener(this);

        // Gets its own listener, so its clicks never reach onClick and only show a toast.
        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(ShopDetailsActivity.this,"敬请期待");
            }
        });
        store_id = getIntent().getStringExtra("store_id");
        // With a null or empty store_id, no requests are sent, so the header stays blank and the
        // grid stays empty.
        if(!TextUtils.isEmpty(store_id)) {
//        获取店铺信息
            getShopinfoFromNet();

            refreshData();
        }

        // Runs on every layout pass and passes the current scroll offset to onScroll. This sets
        // the correct sort bar before any scroll, and again whenever the image or title height
        // changes.
        findViewById(R.id.scroll_view).getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        onScroll(myScrollView.getScrollY());
                    }
                });
    }

    /**
     * Sends the goods request for the current tab. Each reply goes to progressShopgoods and
     * replaces the grid contents.
     */
    private void refreshData() {
        if (flag==1) {
            getDataFromNet();
        } else if (flag==2) {
            getDataXinpin();
        } else if (flag==3) {
            getDataJiage();
        }
    }

    /**
     * Sends ASC when isShengxu was false and DESC when it was true, flipping the flag first.
     * Example: the first jiage tap sends ASC, the second DESC, the third ASC again.
     */
    private void getDataJiage() {
        if(!isShengxu) {
            isShengxu = true;
            String url = "http://www.shop-api.example/mobile/shop?a=getgoods&store_id=" + store_id + "&is_price=ASC";
            OkGo.get(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    progressShopgoods(s);
                }
            });
        } else {
            isShengxu = false;
            String url = "http://www.shop-api.example/mobile/shop?a=getgoods&store_id=" + store_id + "&is_price=DESC";
            OkGo.get(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    progressShopgoods(s);
                }
            });
        }
    }

    /**
     * Same goods endpoint as the default list, with is_new=true added.
     */
    private void getDataXinpin() {
        String url = "http://www.shop-api.example/mobile/shop?a=getgoods&store_id=" + store_id + "&is_new=true";
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                progressShopgoods(s);
            }
        });
    }

    /**
     * Uses the getshops action. The reply fills the header through progressShopinfo.
     */
    private void getShopinfoFromNet() {
        String url = "http://www.shop-api.example/mobile/shop?a=getshops&store_id=" + store_id;
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                progressShopinfo(s);
            }
        });
    }

    /**
     * Called by the scroll view's listener and by the layout listener in onCreate. Only ll_image
     * is checked for null here; ll_title is read as is.
     */
    @Override
    public void onScroll(int scrollY) {
        if (ll_image != null) {
            // The threshold is the image height minus the title height. Example: an image of 600px
            // and a title of 150px give 450, so any scroll of 450 or more shows the top copy of
            // the sort bar.
            if (scrollY >= ll_image.getHeight() - ll_title.getHeight()) {
                mTopBuyLayout.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the inline bar's space, so the scroll content
                // does not jump when the bars swap.
                mBuyLayout.setVisibility(View.INVISIBLE);
            } else {
                mTopBuyLayout.setVisibility(View.GONE);
                mBuyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getDataFromNet() {
        String url = "http://www.shop-api.example/mobile/shop?a=getgoods&store_id=" + store_id;
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                progressShopgoods(s);
            }
        });
    }

    /**
     * Builds a new adapter for each reply, so the last reply to arrive decides what the grid
     * shows. A null data list leaves the previous grid as it was.
     */
    private void progressShopgoods(String json) {
        ShopgoodsBean goodsBean = parsedShopgoods(json);
        final List<ShopgoodsBean.DataBean> data = goodsBean.getData();
        if (data != null) {
            ShopgoodsgridAdapter adapter = new ShopgoodsgridAdapter(MyApplication.context,data);
            grid_view.setAdapter(adapter);
            // The click handler captures this reply's list, so a position maps to the item the
            // adapter was built with. That item's id is sent as good_id.
            grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String goodId = data.get(position).getId();
                    Intent intent = new Intent(ShopDetailsActivity.this,
                            GoodDetailsActivity.class);
                    intent.putExtra("good_id", goodId);
                    startActivity(intent);
                }
            });

        }
    }

    private ShopgoodsBean parsedShopgoods(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ShopgoodsBean.class);
    }

    /**
     * Only the first entry of data is used for the header.
     */
    private void progressShopinfo(String json) {
        ShopGood bean = parsedShopinfo(json);
        List<ShopGood.DataBean> data = bean.getData();
        if (data != null) {
            ShopGood.DataBean bean1 = data.get(0);
            System.out.println(bean1.toString());
            // 获取店铺信息成功
            tvShopname.setText(bean1.getStore_name());
            tvHaopingAccount.setText(bean1.getScores_num());
            tvFensiAccount.setText(bean1.getStore_collect());

            // The dianpu drawable is shown while the picture loads, and also if it fails to load.
            Glide.with(MyApplication.context).load(bean1.getSt_pics()).error(R.drawable.dianpu).placeholder(R.drawable.dianpu).into(ivContact);

            // Tagged with this activity, so onDestroy cancels it. Its reply is not used.
            OkGo.get("http://www.shop-api.example/mobile/shop?a=getcollectshops").tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {

                }
            });

            // Both values come as strings, so parseInt throws NumberFormatException if either one
            // is not a plain integer.
            store_collect = Integer.parseInt(bean1.getStore_collect());
            int is_collect = Integer.parseInt(bean1.getIs_collect());
            // 0 shows the add label. Any other value shows the followed label. onClick later
            // compares against this same add label.
            if(is_collect==0) {
                tvCollect.setText("+ 收藏");
            } else {
                tvCollect.setText("已收藏");
            }
        }
    }

    private ShopGood parsedShopinfo(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ShopGood.class);
    }

    /**
     * The three sort tabs share one pattern: color the chosen tab text_yellow, color the other two
     * goods_no_color, store the tab in flag, and reload.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zonghe:
                ColorStateList cslR = getResources().getColorStateList(R.color.text_yellow);
                ColorStateList cslB = getResources().getColorStateList(R.color.goods_no_color);
                zonghe.setTextColor(cslR);
                xinpin.setTextColor(cslB);
                jiage.setTextColor(cslB);
                flag = 1;
                refreshData();
                break;
            case R.id.xinpin:
                ColorStateList cslR1 = getResources().getColorStateList(R.color.text_yellow);
                ColorStateList cslB1 = getResources().getColorStateList(R.color.goods_no_color);
                xinpin.setTextColor(cslR1);
                jiage.setTextColor(cslB1);
                zonghe.setTextColor(cslB1);
                flag = 2;
                refreshData();
                break;

            case R.id.jiage:
                ColorStateList cslR2 = getResources().getColorStateList(R.color.text_yellow);
                ColorStateList cslB2 = getResources().getColorStateList(R.color.goods_no_color);
                jiage.setTextColor(cslR2);
                xinpin.setTextColor(cslB2);
                zonghe.setTextColor(cslB2);
                flag = 3;
                refreshData();
                break;
            case R.id.tv_collect:
                // The user counts as logged in only if isLogin is exactly login. A missing key
                // defaults to 1, so it falls through to the login screen.
                if ("login".equals(mPreferences.getString("isLogin", "1"))) {
                    // The current label decides the request: the add label sends storecollect, any
                    // other label sends canclestore.
                    if ("+ 收藏".equals(tvCollect.getText())) {
                        String url = "http://www.shop-api.example/mobile/shop?a=storecollect&store_id=" + store_id;
                        (OkGo.get(url).tag(this)).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                String status = JSON.parseObject(s).getString("status");
                                // Only status 0 updates the screen. A reply that is not a JSON
                                // object makes parseObject throw inside the callback.
                                if ("0".equals(status)) {
                                    // The count and label are changed through mHandler, not in the
                                    // callback. Message 1 means followed, message 0 means
                                    // unfollowed.
                                    mHandler.sendEmptyMessage(1);
                                }
                            }

                            @Override
                            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                            }
                        });
                    } else {
                        String url = "http://www.shop-api.example/mobile/shop?a=canclestore&store_id=" + store_id;
                        (OkGo.get(url).tag(this)).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                String status = JSON.parseObject(s).getString("status");
                                if ("0".equals(status)) {
                                    mHandler.sendEmptyMessage(0);
                                }
                            }
                        });
                    }
                } else {
                    Intent in = new Intent(MyApplication.context, LoginActivity.class);
                    startActivity(in);
                }
                break;
            case R.id.iv_search_result_back:
                finish();
                break;
            case R.id.iv_search_sign:
                Intent intent1 = new Intent(ShopDetailsActivity.this, SearchActivity.class);
                startActivity(intent1);
                break;

            // The cart opens with flag set to 1 in its intent. This screen then closes, so going
            // back skips it.
            case R.id.fl_cart:
                Intent intent = new Intent(ShopDetailsActivity.this, ShoppingCartActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                finish();
                break;
            case R.id.et_goods_search:
                Intent it = new Intent(ShopDetailsActivity.this, SearchActivity.class);
                startActivity(it);
                break;
        }
    }

    /**
     * Cancels the requests tagged with this activity, such as the follow calls, and drops queued
     * handler messages. This stops replies from changing views after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Created on the main thread, so handleMessage runs there and can change views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The check stops the count from dropping below zero. Example: store_collect 5
                    // shows 4 and stores 4; at 0 nothing changes, not even the label.
                    if (store_collect > 0) {
                        tvFensiAccount.setText(String.valueOf((store_collect - 1)));
                        tvCollect.setText("+ 收藏");
                        // Reads the count back from the text just set, so store_collect always
                        // matches what the screen shows.
                        store_collect = Integer.parseInt(tvFensiAccount.getText().toString().trim());

                    }
                    break;
                case 1:
                    // Example: store_collect 5 shows 6, the label switches to followed, and
                    // store_collect becomes 6.
                    tvFensiAccount.setText(String.valueOf((store_collect + 1)));
                    tvCollect.setText("已收藏");
                    store_collect = Integer.parseInt(tvFensiAccount.getText().toString().trim());
                    break;
            }
        }
    };

}
