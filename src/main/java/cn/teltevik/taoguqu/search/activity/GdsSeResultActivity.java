/*
 * Shows goods matching a keyword from the starting Intent in a grid, with tabs that switch between
 * a default search and searches sorted by price. Each tab sets flag, and refreshData uses flag to
 * pick one of three requests that differ only in the is_price parameter. Each successful response
 * goes through progressData, which builds a new GdsAdapter over the returned list and attaches an
 * item listener that opens the goods detail page. Every request is tagged with this activity so
 * that onDestroy can cancel it. The search box, back arrow and cart icon navigate away.
 */
package cn.teltevik.taoguqu.search.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.home.activity.GoodDetailsActivity;
import cn.teltevik.taoguqu.home.activity.NewSearchActivity;
import cn.teltevik.taoguqu.home.activity.ShoppingCartActivity;
import cn.teltevik.taoguqu.home.bean.GoodslistBean;
import cn.teltevik.taoguqu.jianding.utils.UIUtils;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.search.adapter.GdsAdapter;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

//商品搜索结果
public class GdsSeResultActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mFanhuiJt;
    private RelativeLayout mRlSearch;
    private ImageView mSer;
    private EditText mSerEdt;
    private ImageView mIvDelete;
    private FrameLayout mFragm;
    private ImageView mGwc;
    private TextView mCancel;
    private LinearLayout mLlBuy;
    private TextView mZonghe;
    private TextView mXinpin;
    private RelativeLayout mRlPrice;
    private TextView mJiage;
    private ImageView mIvDown;
    private ImageView mIvUp;
    private GridView mGridview;
    /**
     * Keyword from the Intent: it is shown in the search box, percent-encoded into every request
     * and passed on when the box is tapped.
     */
    private String key;
    /**
     * Selects the request in refreshData: 0 is the default search, 1 is price ascending
     * (is_price=ASC) and 2 is price descending (is_price=DESC). It is also handed to each new
     * GdsAdapter.
     */
    private int flag = 0;
    /**
     * Price toggle state: false means the next price tap asks for descending order, and true means
     * ascending.
     */
    private boolean isUp = false;
    private GdsAdapter mAdapter;
    /**
     * The list behind the current adapter. GridClick indexes it by grid position, so it must be
     * the same list the adapter was built from.
     */
    private List<GoodslistBean.DataBean> data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_gds_se_result);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every pending request tagged with this activity, which covers all three search
        // methods.
        OkGo.getInstance().cancelTag(this);
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        // The keyword is read before getDataFromNet builds its URL, which embeds it.
        key = extras.getString("keywords");
        mFanhuiJt = (ImageView) findViewById(R.id.fanhui_jt);
        mRlSearch = (RelativeLayout) findViewById(R.id.rl_search);
        mSer = (ImageView) findViewById(R.id.ser);
        mSerEdt = (EditText) findViewById(R.id.ser_edt);
        mIvDelete = (ImageView) findViewById(R.id.iv_delete);
        mFragm = (FrameLayout) findViewById(R.id.fragm);
        mGwc = (ImageView) findViewById(R.id.gwc);
        mCancel = (TextView) findViewById(R.id.cancel);
        mLlBuy = (LinearLayout) findViewById(R.id.ll_buy);
        mZonghe = (TextView) findViewById(R.id.zonghe);
        mXinpin = (TextView) findViewById(R.id.xinpin);
        mRlPrice = (RelativeLayout) findViewById(R.id.rl_price);
        mJiage = (TextView) findViewById(R.id.jiage);
        mIvDown = (ImageView) findViewById(R.id.iv_down);
        mIvUp = (ImageView) findViewById(R.id.iv_up);
        mGridview = (GridView) findViewById(R.id.gridview);
        //设置点击事件监听
        mZonghe.setOnClickListener(this);
        mXinpin.setOnClickListener(this);
        mJiage.setOnClickListener(this);
        mFanhuiJt.setOnClickListener(this);
        mCancel.setVisibility(View.GONE);
        mIvDelete.setVisibility(View.VISIBLE);
        // When logged in, opens the cart and closes this page. Otherwise it opens login without
        // finishing, so leaving login comes back here.
        mGwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否登录
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    //已经登录
                    Intent intent = new Intent(GdsSeResultActivity.this, ShoppingCartActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        mSerEdt.setText(key);
        //设置不可输入
        mSerEdt.clearFocus();
        // With touch focus turned off, the field shows the keyword but cannot be edited; a tap
        // goes to onClick, which opens the search screen.
        mSerEdt.setFocusableInTouchMode(false);
        mSerEdt.setOnClickListener(this);

        //填充数据
        getDataFromNet();
    }

    //刷新数据，根据不同点击进行不同刷新选择
    private void refreshData() {
        // Any flag value other than 0, 1 or 2 sends no request.
        if (flag == 0) {
            getDataFromNet();
        } else if (flag == 1) {
            getDataSheng();
        } else if (flag == 2) {
            getDataJiang();
        }
    }

    private void getDataFromNet() {
        // Default order, with no is_price parameter. Uri.encode percent-encodes the keyword, so
        // for example a space becomes %20.
        String url = "http://www.shop.example/mobile/shop?a=searchgoods&name=" + Uri.encode(key);
        // The tag lets onDestroy cancel this request.
        OkGo.get(url).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // fastjson reads only the status. On "0", the raw body goes to
                        // progressData for full parsing; any other status toasts the server's
                        // error field.
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            progressData(s);
                        } else {
                            ToastUtils.showToast(UIUtils.getContext(),jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(UIUtils.getContext(), "联网失败");
                    }
                });
    }

    private void getDataJiang() {
        // Same search as getDataFromNet but with is_price=DESC; the encoded keyword is appended
        // when the request is sent.
        String url = "http://www.shop.example/mobile/shop?a=searchgoods&is_price=DESC&name=";
        OkGo.get(url + Uri.encode(key)).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Only a status of "0" updates the grid.
                        if ("0".equals(status)) {
                            progressData(s);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("tag", "联网失败");
                    }
                });
    }

    private void getDataSheng() {
        // Price ascending: is_price=ASC, otherwise the same request as getDataFromNet.
        String url = "http://www.shop.example/mobile/shop?a=searchgoods&is_price=ASC&name=" + Uri.encode(key);
        OkGo.get(url).tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            progressData(s);
                        } else {
                            ToastUtils.showToast(UIUtils.getContext(),jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(UIUtils.getContext(), "联网失败");
                    }
                });
    }

    /**
     * Gson maps the full body to GoodslistBean. A null data list leaves both the grid and data
     * unchanged. Otherwise the list replaces data, and a new adapter and item listener are
     * attached, so each sort change rebuilds the grid rather than updating it.
     */
    private void progressData(String json) {
        GoodslistBean bean = parsedJson(json);
        List<GoodslistBean.DataBean> newData = bean.getData();
        if (newData != null) {
            data = newData;
            // flag is read when the response arrives, so the adapter gets whichever tab value is
            // current at that moment, not the one that sent the request.
            mAdapter = new GdsAdapter(MyApplication.context, data, flag);
            mGridview.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mGridview.setOnItemClickListener(new GridClick());
        }
    }

    private GoodslistBean parsedJson(String json) {
        return new Gson().fromJson(json, GoodslistBean.class);
    }

    //实现点击gridview的点击事件
    class GridClick implements AdapterView.OnItemClickListener {
        /**
         * Looks up the tapped item in data by its position and opens GoodDetailsActivity with the
         * item's id under "good_id".
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //传递参数给详情页面
            String goodId = data.get(position).getId();
            Intent intent = new Intent(MyApplication.context, GoodDetailsActivity.class);
            intent.putExtra("good_id", goodId);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Default tab: highlights itself, greys out the other two tabs, sets flag to 0 and
            // reloads the unsorted search.
            case R.id.zonghe:
                //综合, 在源代码里面设置不同颜色
                ColorStateList cslR = getResources().getColorStateList(R.color.text_yellow);
                ColorStateList cslB = getResources().getColorStateList(R.color.goods_no_color);
                mZonghe.setTextColor(cslR);
                mXinpin.setTextColor(cslB);
                mJiage.setTextColor(cslB);
                //这次是点击综合样式
                flag = 0;
                refreshData();
                break;
            case R.id.xinpin:
                //新品
                ColorStateList cslR1 = getResources().getColorStateList(R.color.text_yellow);
                ColorStateList cslB1 = getResources().getColorStateList(R.color.goods_no_color);
                mXinpin.setTextColor(cslR1);
                mJiage.setTextColor(cslB1);
                mZonghe.setTextColor(cslB1);
                break;
            case R.id.jiage:
                //点击代表了样式情况
                ColorStateList cslR2 = getResources().getColorStateList(R.color.text_yellow);
                ColorStateList cslB2 = getResources().getColorStateList(R.color.goods_no_color);
                mJiage.setTextColor(cslR2);
                mXinpin.setTextColor(cslB2);
                mZonghe.setTextColor(cslB2);
                // The price tab alternates on each tap, starting with descending. When isUp is
                // false, flag becomes 2 and a DESC request is sent, then isUp turns true, so the
                // next tap gives flag 1 and an ASC request. flag is set before refreshData because
                // refreshData reads it, and the arrow icons are swapped to show the new direction.
                if (!isUp) {
                    //现在是降序
                    flag = 2;
                    refreshData();
                    isUp = true;
                    mIvUp.setImageResource(R.drawable.upone);
                    mIvDown.setImageResource(R.drawable.high_lowone);
                } else {
                    flag = 1;
                    refreshData();
                    isUp = false;
                    mIvUp.setImageResource(R.drawable.low_highone);
                    mIvDown.setImageResource(R.drawable.downone);
                }
                break;
            case R.id.ser_edt:
                // Passes the keyword to the search screen under "keyhis" and closes this page, so
                // it does not stay on the back stack.
                Intent edt = new Intent(getApplicationContext(), NewSearchActivity.class);
                edt.putExtra("keyhis", key);
                startActivity(edt);
                finish();
                break;
            case R.id.fanhui_jt:
                //点击返回
                finish();
                break;
        }
    }
}
