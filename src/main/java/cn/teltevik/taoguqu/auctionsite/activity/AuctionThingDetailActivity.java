/*
 * Shows one auction item, looked up by an id passed in the launching Intent. initView inflates and
 * binds the layout, reads the id, and sets up the picture list and click handlers. initEvent calls
 * refreshData, which fetches the item's JSON and either fills the views through setData or
 * switches to the retry view. showError keeps exactly one of the content block and tvNowweb
 * visible, and tapping tvNowweb runs refreshData again. Tapping a picture opens ImagePagerActivity
 * at that index, and buy_now opens IwBuyActivity. Requests are tagged with this activity and
 * cancelled in onDestroy.
 */
package cn.teltevik.taoguqu.auctionsite.activity;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auctionsite.adapter.AuctionPicAdapter;
import cn.teltevik.taoguqu.auctionsite.bean.Auctionthingbean;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.base.OnItemFun2;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
* 拍场内部商品
* */
public class AuctionThingDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key under which the caller must store the item id as a String.
     */
    private static final String EXHIBITION_ID = "exhibition_id";
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.recy)
    RecyclerView recy;
    @Bind(R.id.net_scor)
    NestedScrollView netScor;
    @Bind(R.id.buy_now)
    TextView buyNow;
    private AuctionPicAdapter picAdapter;
    /**
     * Null or empty when the Intent lacks the extra; refreshData then shows the retry view and
     * sends no request.
     */
    private String exhibition_id;
    @Bind(R.id.tv_nowweb)
    TextView tvNowweb;
    @Bind(R.id.ll_content)
    LinearLayout ll_Content;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_auctionthind);
        // This must follow setContentView, because binding looks the views up in the layout just
        // inflated; every bound field is null until then.
        ButterKnife.bind(this);
        recy.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list scrolls as part of the enclosing NestedScrollView
        // instead of on its own.
        recy.setNestedScrollingEnabled(false);
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbarTitle.setText("拍场商品");
        exhibition_id = getIntent().getStringExtra(EXHIBITION_ID);
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        picAdapter = new AuctionPicAdapter();
        picAdapter.setOnItemClickLitener(new OnItemFun2<List<String>, Integer>() {
            @Override
            public void click(List<String> strings, Integer integer) {
                  // imageBrower needs an ArrayList to put into the Intent, so the adapter's List
                  // is copied into one.
                  ArrayList<String> imgUrls2 = new ArrayList<>();
                imgUrls2.addAll(strings);
                imageBrower(integer, imgUrls2);
            }
        });
        recy.setAdapter(picAdapter);
    }

    private void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNowweb.setOnClickListener(this);
        buyNow.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        refreshData();
    }

    private void refreshData() {
        // An empty or missing id is treated like a failed load.
        if (TextUtils.isEmpty(exhibition_id)) {
            showError(true);
        } else {
            OkGo.get("http://www.shop.example/mobile/exhibition?a=detail&id=" + exhibition_id)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The status is read from the raw JSON before any bean mapping. Only
                            // "0" counts as success; any other value, or a missing one, shows the
                            // retry view and the server's error text.
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            if ("0".equals(status)) {
                                showError(false);
                                // On success the same string is parsed a second time into the
                                // typed bean.
                                Auctionthingbean auctionthingbean = new Gson().fromJson(s, Auctionthingbean.class);
                                Auctionthingbean.DataBean data = auctionthingbean.getData();
                                setData(data);
                            } else {
                                showError(true);
                                ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // A transport or HTTP failure shows a fixed network message and the
                            // retry view.
                            super.onError(call, response, e);
                            ToastUtils.showToast(getApplication(), "网络错误！");
                            showError(true);
                        }
                    });
        }
    }

    /**
     * Copies the text fields into their views, loads the header as a circle with a placeholder,
     * and hands the picture URLs to the adapter. The adapter ignores a null or empty list, so any
     * pictures from an earlier load stay visible.
     */
    private void setData(Auctionthingbean.DataBean data) {
        tvStatus.setText(data.getStatus());
        time.setText(data.getAdd_time());
        name.setText(data.getName());
        desc.setText(data.getDesc());
        ImageLoad.loadCircle(data.getHeader(), img, R.drawable.zhuanjia);
        // This local shadows the ImageView field img, which was already used on the line above.
        List<String> img = data.getImg();
        picAdapter.setmList(img);
    }

    /**
     * true shows only the retry view and false shows only the content, so the two are never
     * visible together.
     */
    private void showError(boolean b) {
        tvNowweb.setVisibility(b ? View.VISIBLE : View.GONE);
        ll_Content.setVisibility(!b ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClick(View v) {
        // Only the two views registered in initListener are routed here.
        switch (v.getId()) {
            case R.id.buy_now:
                Intent intent = new Intent(getApplicationContext(), IwBuyActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_nowweb:
                refreshData();
                break;
        }
    }


    /**
     * position indexes into Urls; the whole list and the start index travel as the extras
     * image_urls and image_index.
     */
    public void imageBrower( int position, ArrayList<String> Urls) {


        Intent intent= new Intent(AuctionThingDetailActivity.this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still tagged with this activity, so a late callback does not touch
        // views after they are unbound.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
