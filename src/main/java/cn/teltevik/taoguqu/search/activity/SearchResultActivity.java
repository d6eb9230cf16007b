/*
 * Shows the keyword from the intent in a non-editable box, sets up seven vertical lists, one per
 * result kind, wires their row and foot taps, and then fetches the results once. getResult
 * requests the search URL with the encoded keyword and, on status "0", parses the whole reply with
 * Gson and hands its data to show, which fills every adapter and decides whether the empty notice
 * appears. Row taps open the tapped item's screen through open, and foot taps open the full list
 * built by foot. The request is tagged with the activity so onDestroy can cancel it.
 */
package cn.teltevik.taoguqu.search.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.columna.ColumnVoiceActivity;
import cn.teltevik.taoguqu.columna.ColumnaTVActivity;
import cn.teltevik.taoguqu.content.ContentActivity;
import cn.teltevik.taoguqu.home.activity.GoodDetailsActivity;
import cn.teltevik.taoguqu.home.activity.ShoppingCartActivity;
import cn.teltevik.taoguqu.home.utils.SerchEvent;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.search.adapter.AppraisalsAdapter;
import cn.teltevik.taoguqu.search.adapter.ColumanAdapter;
import cn.teltevik.taoguqu.search.adapter.Commonadapter;
import cn.teltevik.taoguqu.search.adapter.ContentAdapter;
import cn.teltevik.taoguqu.search.adapter.ExpertInfoAdapter;
import cn.teltevik.taoguqu.search.adapter.ExpertRecommendAdapter;
import cn.teltevik.taoguqu.search.adapter.GoodsRecommendAdapter;
import cn.teltevik.taoguqu.search.adapter.MoreAdapter;
import cn.teltevik.taoguqu.search.bean.SearchResult;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.ResponseParamsHandler;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Everything found for the keyword passed as extra "key" (from NewSearchActivity): goods, experts,
 * recommended experts, columns, articles, appraisals and Discover entries, each section showing
 * its first rows with a head, and a "查看更多" foot that opens the full list of that kind.
 */
public class SearchResultActivity extends AppCompatActivity implements View.OnClickListener {
    /** Rows shown per section before its "查看更多" foot. */
    private static final int SHOW = 3;
    /** name_type of ExSeResultActivity: experts matched by name, or by specialty. */
    private static final int BY_NAME = 1;
    private static final int BY_SPECIALTY = 2;

    /**
     * Search keyword from the "key" extra; reused for the request URL, for every foot intent and
     * for the event posted when the box is tapped.
     */
    private String key;
    private EditText mSerEdt;
    private TextView mTvEmpty;
    /**
     * Adapters are created up front so initSection and initListeners, both run in onCreate before
     * the request, can use them; show fills them when the reply arrives.
     */
    private GoodsRecommendAdapter goodsAdapter = new GoodsRecommendAdapter();
    private ExpertInfoAdapter expertAdapter = new ExpertInfoAdapter();
    private ExpertRecommendAdapter recommendAdapter = new ExpertRecommendAdapter();
    private ColumanAdapter columnAdapter = new ColumanAdapter();
    private ContentAdapter contentAdapter = new ContentAdapter();
    private AppraisalsAdapter appraisalsAdapter = new AppraisalsAdapter();
    private MoreAdapter findAdapter = new MoreAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        // Lays the content out behind the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_search_result);
        // getStringExtra returns null when the caller passed no "key" extra.
        key = getIntent().getStringExtra("key");

        mSerEdt = (EditText) findViewById(R.id.ser_edt);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        ImageView fanhui = (ImageView) findViewById(R.id.fanhui_jt);
        ImageView gwc = (ImageView) findViewById(R.id.gwc);
        mSerEdt.setText(key);
        // Not focusable by touch, so a tap does not open the keyboard but reaches onClick, which
        // posts the keyword back and closes this screen.
        mSerEdt.setFocusableInTouchMode(false);
        mSerEdt.setOnClickListener(this);
        fanhui.setOnClickListener(this);
        gwc.setOnClickListener(this);

        initSection(R.id.recy_goods, goodsAdapter);
        initSection(R.id.recy_expert, expertAdapter);
        initSection(R.id.recy_recommend, recommendAdapter);
        initSection(R.id.recy_columna, columnAdapter);
        initSection(R.id.recy_content, contentAdapter);
        initSection(R.id.recy_appraisals, appraisalsAdapter);
        initSection(R.id.recy_find, findAdapter);
        initListeners();
        getResult();
    }

    /**
     * Each section is a plain vertical list with nested scrolling off; taking the common parent
     * Commonadapter lets any of the seven adapters be passed in.
     */
    private void initSection(int id, Commonadapter adapter) {
        RecyclerView recy = (RecyclerView) findViewById(id);
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.setNestedScrollingEnabled(false);
        recy.setAdapter(adapter);
    }

    /**
     * Wires row taps to detail screens and, for five sections, foot taps to full-list screens; the
     * content and appraisals sections get no foot listener.
     */
    private void initListeners() {
        goodsAdapter.setListener(new OnItemListener<SearchResult.DataBean.GoodsBean>() {
            @Override
            public void onclick(SearchResult.DataBean.GoodsBean goodsBean) {
                open(GoodDetailsActivity.class, "good_id", goodsBean.getId());
            }
        });
        goodsAdapter.setHeadFootListener(foot(GdsSeResultActivity.class, "keywords", 0));
        expertAdapter.setListener(new OnItemListener<SearchResult.DataBean.ExpertBean>() {
            @Override
            public void onclick(SearchResult.DataBean.ExpertBean expertBean) {
                open(NewExpertDelActivity.class, "id", expertBean.getId());
            }
        });
        // Both expert sections open ExSeResultActivity with the keyword under "is_name"; the two
        // calls differ only in name_type, 1 for name matches and 2 for specialty matches.
        expertAdapter.setHeadFootListener(foot(ExSeResultActivity.class, "is_name", BY_NAME));
        recommendAdapter.setListener(new OnItemListener<SearchResult.DataBean.ExpertRecommendBean>() {
            @Override
            public void onclick(SearchResult.DataBean.ExpertRecommendBean recommendBean) {
                open(NewExpertDelActivity.class, "id", recommendBean.getId());
            }
        });
        recommendAdapter.setHeadFootListener(foot(ExSeResultActivity.class, "is_name", BY_SPECIALTY));
        columnAdapter.setListener(new OnItemListener<SearchResult.DataBean.ArticlesBean>() {
            @Override
            public void onclick(SearchResult.DataBean.ArticlesBean articlesBean) {
                // A null or unmatched cat_id such as "1" opens nothing; equals is called on the
                // literals, so a null cat_id cannot throw.
                String cat = articlesBean.getCat_id();
                if ("5".equals(cat)) {
                    open(ColumnVoiceActivity.class, "article_id", articlesBean.getArticle_id());
                } else if ("2".equals(cat) || "3".equals(cat) || "4".equals(cat)) {
                    open(ColumnaTVActivity.class, "article_id", articlesBean.getArticle_id());
                }
            }
        });
        columnAdapter.setHeadFootListener(foot(ColSeResultActivity.class, "keywords", 0));
        contentAdapter.setListener(new OnItemListener<SearchResult.DataBean.ContentBean>() {
            @Override
            public void onclick(SearchResult.DataBean.ContentBean contentBean) {
                open(ContentActivity.class, "id", contentBean.getId());
            }
        });
        appraisalsAdapter.setListener(new OnItemListener<SearchResult.DataBean.ThingsBean>() {
            @Override
            public void onclick(SearchResult.DataBean.ThingsBean thingsBean) {
                open(CircleReAllActivity.class, "thing_id", thingsBean.getThing_id());
            }
        });
        findAdapter.setListener(new OnItemListener<SearchResult.DataBean.FindBean>() {
            @Override
            public void onclick(SearchResult.DataBean.FindBean findBean) {
                // Discover rows have no fixed target: rela_type, cat_id and rela_id go together to
                // ResponseParamsHandler.handParams, which picks the screen.
                ResponseParamsHandler.handParams(SearchResultActivity.this, findBean.getRela_type(), findBean.getCat_id(), findBean.getRela_id());
            }
        });
        findAdapter.setHeadFootListener(foot(FindSeResultActivity.class, "keywords", 0));
    }

    /**
     * Starts cls with a single string extra, e.g. GoodDetailsActivity with "good_id" set to the
     * tapped goods id.
     */
    private void open(Class<?> cls, String extra, String value) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(extra, value);
        startActivity(intent);
    }

    /**
     * The foot of a section opens the full list of that kind for the keyword.
     */
    private Commonadapter.OnHeadAndFootClickListener foot(final Class<?> cls, final String extra, final int nameType) {
        // The head tap is left empty; only foot taps act.
        return new Commonadapter.OnHeadAndFootClickListener() {
            @Override
            public void onhead() {
            }

            @Override
            public void onfoot() {
                // key is read when the foot is tapped, not when the listener is built, so the
                // field's current value is sent.
                Intent intent = new Intent(SearchResultActivity.this, cls);
                intent.putExtra(extra, key);
                // nameType 0 means no name_type extra at all, as for the goods, column and
                // Discover sections; the expert sections pass 1 or 2.
                if (nameType != 0) {
                    intent.putExtra("name_type", nameType);
                }
                startActivity(intent);
            }
        };
    }

    private void getResult() {
        // Uri.encode percent-encodes the keyword so spaces, Chinese characters or & cannot break
        // the query; the tag ties the request to this activity for cancelling in onDestroy.
        OkGo.get(Contant.GET_SEARCH + Uri.encode(key)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The status is read from a quick fastjson parse first; only status "0" leads to
                // the full Gson mapping into SearchResult.
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    show(new Gson().fromJson(s, SearchResult.class).getData());
                } else if ("1006".equals(status)) {
                    mTvEmpty.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToast(MyApplication.context, jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A transport failure ends with a generic network-error toast; the lists and the
                // empty notice stay as they were.
                super.onError(call, response, e);
                ToastUtils.showToast(MyApplication.context, "网络错误！");
            }
        });
    }

    /**
     * Fills all seven sections from one reply, then decides the empty notice from the summed list
     * sizes.
     */
    private void show(SearchResult.DataBean data) {
        // SHOW caps these sections at three rows each; the full list behind the foot holds the
        // rest.
        goodsAdapter.setTs(data.getGoods(), true, SHOW, "商品");
        expertAdapter.setTs(data.getExpert(), true, SHOW, "专家");
        recommendAdapter.setTs(data.getExpert_recommend(), true, SHOW, "相关专家");
        columnAdapter.setTs(data.getArticles(), true, SHOW, "专栏");
        // Articles and appraisals have no list screen of their own: all their rows are shown.
        contentAdapter.setTs(data.getContent(), true, size(data.getContent()), "资讯");
        appraisalsAdapter.setTs(data.getThings(), true, size(data.getThings()), "藏宝圈");
        findAdapter.setTs(data.getFind(), true, SHOW, "发现");
        // Null lists count as 0: with 2 goods and every other list null the sum is 2, so tv_empty
        // is hidden; it shows only when all seven are empty or null.
        boolean empty = size(data.getGoods()) + size(data.getExpert()) + size(data.getExpert_recommend())
                + size(data.getArticles()) + size(data.getContent()) + size(data.getThings()) + size(data.getFind()) == 0;
        mTvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Null-safe size, so a kind missing from the reply counts as zero.
     */
    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ser_edt:
                // Back to the search screen below, with the keyword in its box.
                EventBus.getDefault().post(new SerchEvent(SerchEvent.SEARCH_CODE, key));
                finish();
                break;
            case R.id.fanhui_jt:
                finish();
                break;
            case R.id.gwc:
                // The cart opens only when CheckLoadUtil.checkIsLoad returns true; otherwise
                // LoginActivity is started instead.
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    startActivity(new Intent(this, ShoppingCartActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the tagged search request so its callback cannot update the views of a finished
        // activity; done before super.onDestroy.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
