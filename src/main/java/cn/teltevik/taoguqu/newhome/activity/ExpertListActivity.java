/*
 * Shows the experts for the category passed in the launch intent, fetched as JSON from a server
 * and shown by MultiAdapter in a vertical RecyclerView. onCreate reads the extras, builds the base
 * request url from them, wires the views and the item listener, then calls loaddata for the
 * default list. Each tap on the price row flips isUp, swaps the arrow icons and requests the same
 * url with an is_price sort appended, through loaddataInPrice. A tapped item is either handed back
 * to the caller with result code 10, when the "return" extra was true, or opened in the expert
 * detail screen with the incoming extras forwarded.
 */
package cn.teltevik.taoguqu.newhome.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.newhome.adapter.MultiAdapter;
import cn.teltevik.taoguqu.newhome.bean.ExpertInfos;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 专家列表
 */

public class ExpertListActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recy;
    private MultiAdapter adapter;
    /**
     * Category name from the "categary" extra; it is appended to the request url, and loaddata
     * stops with a toast when it is null or empty.
     */
    private String categary;
    /**
     * True when the caller wants the picked expert returned through setResult instead of opening
     * the detail screen.
     */
    private Boolean isReturn;
    /**
     * Value of the "str" extra, only forwarded to the detail screen.
     */
    private int type;
    /**
     * Stays -1 when the "JIAN_TYPE" extra is absent; only the value 1 selects the url carrying
     * expert_type=1, and the value is forwarded to the detail screen.
     */
    private int jiandingType;
    /**
     * Base request url built once in onCreate; loaddataInPrice derives the sorted urls from it.
     */
    private String url;
    private ExpertInfos infos;//最初默认信息
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private LinearLayout mLlBuy;
    private TextView mZonghe;
    private RelativeLayout mRlPrice;
    private TextView mJiage;
    private ImageView mIvDown;
    private ImageView mIvUp;
    private int flag;//1为综合2为价格
    /**
     * Price sort direction, flipped on every tap of the price row; the first tap makes it true,
     * which requests SORT_DESC.
     */
    private boolean isUp = false;
    private AppBarLayout mAppbarLayout;
    private ExpertInfos expertInfos;//价格升降

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//  状态栏文字图标变黑
        setContentView(R.layout.activity_expert_list);

        recy = (RecyclerView) findViewById(R.id.newjianding_recyclerview);

        Intent intent = getIntent();
        // Extras are read only when an intent exists; otherwise the fields keep their declared
        // defaults.
        if (intent != null) {
            categary = intent.getStringExtra("categary");
            isReturn = intent.getBooleanExtra("return", false);
            type = intent.getIntExtra("str", 0);
            jiandingType = intent.getIntExtra("JIAN_TYPE", -1);
        }
        // Example: with categary "X" and JIAN_TYPE 1 the url gets expert_type=1 before is_name=X;
        // any other value, including the default -1, leaves that parameter out.
        if (jiandingType == 1) {
            url = "http://www.appraisal-host.example/mobile/appraisal?a=getexperts&expert_type=1&is_name=" + categary + "&type=0";
        } else {
            url = "http://www.appraisal-host.example/mobile/appraisal?a=getexperts&is_name=" + categary + "&type=0";
        }

        mAppbarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mLlBuy = (LinearLayout) findViewById(R.id.ll_buy);
        mZonghe = (TextView) findViewById(R.id.zonghe);
        mRlPrice = (RelativeLayout) findViewById(R.id.rl_price);
        mJiage = (TextView) findViewById(R.id.jiage);
        mIvDown = (ImageView) findViewById(R.id.iv_down);
        mIvUp = (ImageView) findViewById(R.id.iv_up);

        recy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recy.setHasFixedSize(true);
        adapter = new MultiAdapter(this);
        // Item taps report a position that indexes the adapter's current list, read at tap time,
        // so it matches whatever response was shown last rather than infos or expertInfos alone.
        adapter.addListener(new OnItemListener<Integer>() {
            @Override
            public void onclick(Integer integer) {
                List<ExpertInfos.DataBean> list = adapter.getList();
                if (isReturn) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("id", list.get(integer).getId());
                    intent1.putExtra("name", list.get(integer).getName());
                    intent1.putExtra("price", list.get(integer).getPrice());
                    // Result code 10 carries id, name and price back to the activity that started
                    // this one, which reads them in onActivityResult.
                    setResult(10, intent1);
                    finish();
                } else {//正常专家详情
                    // Forwards categary, str and JIAN_TYPE unchanged along with the tapped
                    // expert's id.
                    Intent intent = new Intent(ExpertListActivity.this, NewExpertDelActivity.class);
                    intent.putExtra("id", list.get(integer).getId());
                    intent.putExtra("categary", categary);
                    intent.putExtra("str", type);
                    intent.putExtra("JIAN_TYPE", jiandingType);
                    startActivity(intent);
                }
            }
        });
        recy.setAdapter(adapter);

        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbarTitle.setText("选择专家");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Listeners are attached before the first load; loaddata is asynchronous and fills the
        // adapter only when the response arrives.
        initlistener();
        loaddata();
    }

    private void loaddata() {
        if (TextUtils.isEmpty(categary)) {
            ToastUtils.showToast(this, "请重新打开");
            return;
        }
        // The tag ties the request to this activity. The default list and the price-sorted list
        // are each cached under their own url.
        OkGo.get(url).tag(this).cacheKey(url).cacheMode(CacheMode.DEFAULT).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A status of "0" in the parsed JSON marks success; a null parse or any other
                // status shows the same network error toast as onError.
                infos = new Gson().fromJson(s, ExpertInfos.class);
                if (infos != null && "0".equals(infos.getStatus())) {
                    adapter.addData(infos.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(ExpertListActivity.this, "获取失败请检查网络");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(ExpertListActivity.this, "获取失败请检查网络");
            }
        });
    }

    /**
     * Only the combined header and the price row get click listeners here; both route to onClick
     * below.
     */
    private void initlistener() {
        mZonghe.setOnClickListener(this);
        mRlPrice.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The tapped header gets the text_yellow colour and the other header bg_greymore.
        Resources res = getResources();
        ColorStateList cslR = res.getColorStateList(R.color.text_yellow);
        ColorStateList cslB = res.getColorStateList(R.color.bg_greymore);
        switch (view.getId()) {
            // The combined header only recolours the headers and sets flag to 1; it sends no
            // request, so the list keeps whatever the last load delivered.
            case R.id.zonghe:
                mZonghe.setTextColor(cslR);
                mJiage.setTextColor(cslB);
                flag = 1;
                break;
            case R.id.rl_price:
                mJiage.setTextColor(cslR);
                mZonghe.setTextColor(cslB);
                // Example: false→true shows upone and high_lowone and loads SORT_DESC; true→false
                // shows low_highone and downone and loads SORT_ASC.
                if (!isUp) {
                    isUp = true;
                    mIvUp.setImageResource(R.drawable.upone);
                    mIvDown.setImageResource(R.drawable.high_lowone);
                } else {
                    isUp = false;
                    mIvUp.setImageResource(R.drawable.low_highone);
                    mIvDown.setImageResource(R.drawable.downone);
                }
                loaddataInPrice(isUp);
                break;
            // Same toggle as the price row, plus flag = 2, but no request is sent from this
            // branch.
            case R.id.jiage:
                mJiage.setTextColor(cslR);
                mZonghe.setTextColor(cslB);
                flag = 2;
                if (!isUp) {
                    isUp = true;
                    mIvUp.setImageResource(R.drawable.upone);
                    mIvDown.setImageResource(R.drawable.high_lowone);
                } else {
                    isUp = false;
                    mIvUp.setImageResource(R.drawable.low_highone);
                    mIvDown.setImageResource(R.drawable.downone);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据choise参数，传入对应的网络请求链接
     */
    private void loaddataInPrice(boolean choise) {
        // Example: choise true gives url + "&is_price=SORT_DESC", false gives
        // "&is_price=SORT_ASC"; each sorted url is also its own cache key, so the two directions
        // are cached apart.
        String mUrl = url + "&is_price=" + (choise ? "SORT_DESC" : "SORT_ASC");
        OkGo.get(mUrl).tag(this).cacheKey(mUrl).cacheMode(CacheMode.DEFAULT).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                expertInfos = new Gson().fromJson(s, ExpertInfos.class);
                // Unlike loaddata, no toast is shown here for a null parse or a non-"0" status;
                // the list is simply left as it was.
                if (expertInfos != null && "0".equals(expertInfos.getStatus())) {
                    adapter.addData(expertInfos.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
