/*
 * Shows a grid of goods fetched for one id passed in the launching Intent. onCreate binds the
 * views, reads the extras and starts an OkGo GET request. On success the JSON is parsed with Gson,
 * and its DataBean becomes the shared data behind a new ClassifyGoodsAdapter on the grid. The
 * three tab views and the price area restyle themselves and call refreshData, which sorts data's
 * goods with MyComparator and redraws the grid. Until a response parses into non-null data,
 * refreshData only shows a failure toast, and the search views leave for SearchActivity.
 */
package cn.teltevik.taoguqu.classify.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.classify.adapter.ClassifyGoodsAdapter;
import cn.teltevik.taoguqu.classify.bean.ClassifyGoodsBean;
import cn.teltevik.taoguqu.home.activity.GoodDetailsActivity;
import cn.teltevik.taoguqu.home.activity.SearchActivity;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.MyComparator;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ClassifyGoodsActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_search_result_back)
    ImageView ivSearchResultBack;
    @Bind(R.id.iv_search_sign)
    ImageView ivSearchSign;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.zonghe)
    TextView zonghe;
    @Bind(R.id.xinpin)
    TextView xinpin;
    @Bind(R.id.jiage)
    TextView jiage;
    @Bind(R.id.ll_buy)
    LinearLayout llBuy;
    @Bind(R.id.gridview)
    GridView gridview;
    @Bind(R.id.iv_down)
    ImageView mIvDown;
    @Bind(R.id.iv_up)
    ImageView mIvUp;
    @Bind(R.id.rl_price)
    RelativeLayout mRlPrice;
    private int goodsId;
    private String id;
    private List<ClassifyGoodsBean> lists = new ArrayList<>();
    private ClassifyGoodsAdapter adapter;
    private ClassifyGoodsBean.DataBean data;
    private int flag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);    //设置状态栏
        // Lets content draw behind the status bar and asks for dark status-bar icons suited to a
        // light background.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_classify_goods);
        // Must follow setContentView so the views exist; every listener set below depends on these
        // fields being filled.
        ButterKnife.bind(this);
        AppManager.getInstance().add(this);
        zonghe.setOnClickListener(this);
        xinpin.setOnClickListener(this);
        jiage.setOnClickListener(this);
        ivSearchResultBack.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        mRlPrice.setOnClickListener(this);
        // The search text has its own listener: it opens SearchActivity and closes this screen,
        // the same as tapping the search field.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ClassifyGoodsActivity.this, SearchActivity.class);
                startActivity(intent);
                finish();
            }
        });

        String name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        // -1 marks a missing extra, which requestNet uses to choose the request.
        goodsId = getIntent().getIntExtra("goodsId", -1);
        etSearch.setText(name);

        //请求网络
        requestNet(id, goodsId);
    }

    /**
     * 请求网络
     *
     * @param id
     * @param goodsId
     */
    @SuppressWarnings("WeakerAccess")
    private void requestNet(String id, int goodsId) {
        // Exactly one source is used. With id "12" and no goodsId extra (-1), getData("12") runs.
        // With goodsId 7 and no id, getDataGridView("7") runs. Both present, neither present, or
        // goodsId 0 sends no request.
        if (id != null && goodsId < 0) {
            getData(id);
        } else if (id == null && goodsId > 0) {
            getDataGridView("" + goodsId);
        }
    }

    /**
     * Re-sorts the current goods and redraws the grid; it is safe to call before any response,
     * because a null data only shows a toast.
     */
    private void refreshData() {

        if (data == null) {
            ToastUtils.showToast(getApplication(), "网络连接失败，请重试");
        } else {
            List<ClassifyGoodsBean.DataBean.GoodsBean> goods = data.getGoods();
            // A null or empty goods list is left as it is, with no redraw.
            if (goods != null && !goods.isEmpty()) {
                // The goods are copied into an array for Arrays.sort, then copied into a new list
                // that replaces data's goods.
                Object[] objects = goods.toArray();
                if (MyApplication.isRight) {
                    Arrays.sort(objects, new MyComparator());
                    // Each branch sorts the same way and then flips the shared
                    // MyApplication.isRight flag, so every refresh toggles it.
                    MyApplication.isRight = MyApplication.isRight ? false : true;
                } else {
                    Arrays.sort(objects, new MyComparator());
                    MyApplication.isRight =  MyApplication.isRight ? false : true;
                }


                List<ClassifyGoodsBean.DataBean.GoodsBean> goods2 = new ArrayList<>();
                for (int i = 0; i < objects.length; i++) {
                    goods2.add((ClassifyGoodsBean.DataBean.GoodsBean) objects[i]);
                }
                data.setGoods(goods2);
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 请求GridView
     *
     * @param goodsId
     */
    private void getDataGridView(String goodsId) {
        // Both request methods call this same URL and differ only in the value appended. Each
        // request is tagged with this activity so OkGo can find it by tag.
        String url = "http://www.antique-mall.example/mobile/search?a=tid&tid=";
        OkGo
                .get(url + goodsId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        progressData(s);
                    }
                });
    }

    /**
     * 请求数据
     *
     * @param id
     */
    private void getData(String id) {
        String url = "http://www.antique-mall.example/mobile/search?a=tid&tid=";
        OkGo
                .get(url + id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        progressData(s);
                    }
                });
    }


    /**
     * An unparseable or null response returns silently and keeps any earlier grid. Each parsed
     * response builds a fresh adapter and item listener over the new data.
     */
    private void progressData(String json) {
        ClassifyGoodsBean bean;
        try {
            bean = parsedJson(json);
        } catch (JsonParseException e) {
            return;
        }
        if (bean == null) {
            return;
        }
        data = bean.getData();
        if (data != null) {
            adapter = new ClassifyGoodsAdapter(MyApplication.context, data);
            gridview.setAdapter(adapter);
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes data.getGoods(), the list refreshData replaces after
                    // sorting, and the chosen id is passed on as "good_id".
                    String goodId = data.getGoods().get(position).getId();
                    Intent intent = new Intent(ClassifyGoodsActivity.this, GoodDetailsActivity.class);
                    intent.putExtra("good_id", goodId);
                    startActivity(intent);
                }
            });

        }

    }


    /**
     * JSON解析
     *
     * @param json
     */
    private ClassifyGoodsBean parsedJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ClassifyGoodsBean.class);
    }

    @Override
    public void onClick(View v) {
        // The three tabs paint the tapped one text_yellow and the others goods_no_color, and
        // record 1, 2 or 3 in flag.
        switch (v.getId()) {
            case R.id.zonghe:
                ColorStateList csl = getResources().getColorStateList(R.color.text_yellow);
                ColorStateList csl2 = getResources().getColorStateList(R.color.goods_no_color);
                zonghe.setTextColor(csl);
                xinpin.setTextColor(csl2);
                jiage.setTextColor(csl2);
                flag = 1;
                refreshData();
                break;
            case R.id.xinpin:
                ColorStateList csl3 = getResources().getColorStateList(R.color.text_yellow);
                ColorStateList csl4 = getResources().getColorStateList(R.color.goods_no_color);
                xinpin.setTextColor(csl3);
                jiage.setTextColor(csl4);
                zonghe.setTextColor(csl4);
                flag = 2;
                refreshData();
                break;
            case R.id.rl_price:
                // Each tap on the price area flips isUp and swaps both arrow images.
                if (isUp == false) {
                    isUp = true;
                    mIvUp.setImageResource(R.drawable.upone);
                    mIvDown.setImageResource(R.drawable.high_lowone);
                } else {
                    isUp = false;
                    mIvUp.setImageResource(R.drawable.low_highone);
                    mIvDown.setImageResource(R.drawable.downone);
                }
                refreshData();
                break;
            case R.id.jiage:
                ColorStateList csl5 = getResources().getColorStateList(R.color.text_yellow);
                ColorStateList csl6 = getResources().getColorStateList(R.color.goods_no_color);

                jiage.setTextColor(csl5);
                xinpin.setTextColor(csl6);
                zonghe.setTextColor(csl6);
                flag = 3;

                // Tapping the price tab also flips the direction: the first tap sets isUp true and
                // shows upone over high_lowone, and the next tap restores low_highone and downone.
                if (isUp == false) {
                    isUp = true;
                    mIvUp.setImageResource(R.drawable.upone);
                    mIvDown.setImageResource(R.drawable.high_lowone);
                } else {
                    isUp = false;
                    mIvUp.setImageResource(R.drawable.low_highone);
                    mIvDown.setImageResource(R.drawable.downone);
                }
                refreshData();
                break;
            case R.id.iv_search_result_back:
                finish();
                break;
            case R.id.et_search:
                Intent intent = new Intent(ClassifyGoodsActivity.this, SearchActivity.class);

                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Starts false, so the first price tap always switches to the upone and high_lowone pair.
     */
    private boolean isUp = false;
}
