package cn.teltevik.taoguqu.mine.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.mine.adapter.WuLiuXinXiAdapter;
import cn.teltevik.taoguqu.mine.bean.WuLiuXinXi;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 查看物流信息
 */

public class ChaKanWuLiuActivity extends BaseActivity {
    @Bind(R.id.title_ivLeft)
    ImageView titleIvLeft;
    @Bind(R.id.title_tvTitle)
    TextView titleTvTitle;
    @Bind(R.id.tool_bar)
    Toolbar toolBar;
    @Bind(R.id.recyclerview_chakan_wuliu)
    RecyclerView recyclerviewChakanWuliu;
    //物流公司
    @Bind(R.id.tv_ckwl_kuaidi_gongsi)
    TextView tvCkwlKuaidiGongsi;
    //运单号
    @Bind(R.id.tv_ckwl_yundan_hao)
    TextView tvCkwlYundanHao;
    @BindString(R.string.title_chakanwuliu)
    String title;
    @BindDrawable(R.drawable.icon_left_jiantou)
    Drawable back;
    private String order_sn;
    private String order_id;
    @Bind(R.id.title_tvLeft)
    TextView titleTvLeft;
    @Bind(R.id.title_ivRight)
    ImageView titleIvRight;
    @Bind(R.id.title_tvRight)
    TextView titleTvRight;

    /**
     * Binds the views and reads the order number (auction orders) or the order id (shop orders).
     * If the extras are missing, the exception is swallowed and both stay null.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_chakanwuliu);
        ButterKnife.bind(this);
        titleIvLeft.setImageDrawable(back);
        titleTvTitle.setText(title);
        toolBar.setTitle("");
        setSupportActionBar(toolBar);
        try {
            Bundle extras = getIntent().getExtras();
            order_sn = extras.getString("order_sn");
            // The shop order screens pass "order_id" (only "order_sn" was read, so their
            // logistics never loaded).
            order_id = extras.getString("order_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerviewChakanWuliu.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick(R.id.title_ivLeft)
    public void back() {
        finish();
    }


    @Override
    protected void initEvent() {
        // The lookup runs only when an order number or id arrived; otherwise the screen stays empty.
        boolean empty = TextUtils.isEmpty(order_sn) && TextUtils.isEmpty(order_id);
        if (!empty) {
            getReSell();
        }

    }

    private void getReSell() {
        // The order number is appended to the query as is, without encoding. A shop order (by id)
        // is traced through the order module.
        String url = !TextUtils.isEmpty(order_sn) ? "http://www.shop.example/mobile/auctionOrder?a=query_express_message&orderSn=" + order_sn
                : "http://www.shop.example/mobile/order?a=trace&order_id=" + order_id;
        OkGo.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);

                        // A status of "0" means the lookup succeeded. Otherwise the server's
                        // "error" text is shown.
                        if (jsonObject.getString("status").equals("0")) {
                            Gson gson = new Gson();
                            // The same body is parsed a second time, now into the typed bean.
                            WuLiuXinXi wuLiuXinXi = gson.fromJson(s, WuLiuXinXi.class);
                            setData(wuLiuXinXi);

                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network failures go to the shared netError() handling.
                        netError();
                    }
                });
    }


    public void setData(WuLiuXinXi wuliu) {

        // The company name sits on the outer data object. The tracking number and the list items
        // come from the nested data object.
        if (tvCkwlKuaidiGongsi == null) {
            // Views were unbound in onDestroy; the screen is gone.
            return;
        }
        tvCkwlKuaidiGongsi.setText(wuliu.getData().getCom_name());
        tvCkwlYundanHao.setText(wuliu.getData().getData().getNu());
        WuLiuXinXiAdapter mWuLiuXinXiAdapter = new WuLiuXinXiAdapter(ChaKanWuLiuActivity.this, wuliu.getData().getData());
        recyclerviewChakanWuliu.setAdapter(mWuLiuXinXiAdapter);
    }

    @Override
    protected void onDestroy() {
        // Unbind before super so the view fields are released while the activity still exists.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
