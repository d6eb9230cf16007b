/*
 * Shows a paged list of column articles under an image banner, both fetched over HTTP with OkGo.
 * onCreate finds the views, wires the SpringView refresh and load-more gestures to init through
 * the shared page counter, then asks for the banner and the first page. init builds a new adapter
 * for page 1 and appends to it for later pages. List clicks and banner clicks both end in
 * jump2desc, which opens a detail activity chosen by a type code. Every request is tagged with the
 * activity so onDestroy can cancel whatever is still pending.
 */
package cn.teltevik.taoguqu.columna;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.OnItemFun2;
import cn.teltevik.taoguqu.columna.adapter.ColumnAdapter;
import cn.teltevik.taoguqu.columna.bean.ColuBannerBean;
import cn.teltevik.taoguqu.columna.bean.ColumanBean;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ColumnaActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SpringView springView;
    private RecyclerView myRecyclerView;
    private Banner youthBanner;
    /**
     * Number of the last page requested; onLoadmore raises it before a request and a failed
     * request lowers it again.
     */
    private int page = 1;
    private ColuBannerBean dataBean;
    /**
     * Null until the first page-1 response arrives; onLoadmore checks it to decide whether to
     * start over at page 1.
     */
    private ColumnAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_columna);
        initView();

        // The gesture handlers run on a main-thread Handler after 300 ms, so page is only read and
        // changed on the UI thread.
        springView.setType(SpringView.Type.FOLLOW);

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        init(page);
                        // This closes the pull indicator as soon as the request is queued, not
                        // when its response arrives.
                        springView.onFinishFreshAndLoad();
                    }
                }, 300);
            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With no adapter yet, load-more restarts at page 1 so that init creates
                        // the adapter instead of calling addData on null.
                        if (adapter == null) {
                            page = 1;
                        } else {
                            page++;
                        }
                        init(page);
                        springView.onFinishFreshAndLoad();
                    }
                }, 300);
            }
        });
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));

        // The banner and the first list page are separate requests that can finish in either
        // order, as each one touches only its own view.
        getResult();
        init(page);
    }

    /**
     * The parameter shadows the field, so the callbacks below use the page this request was made
     * for, even if the field has changed since.
     */
    private void init(final int page) {
        String url = "http://www.api.example/mobile/column?a=getcolumn&page=" + page;

        OkGo.get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                ColumanBean columanBean = gson.fromJson(s, ColumanBean.class);
                List<ColumanBean.DataBean> mData = columanBean.getData();

                // Status "1006" is treated as the end of the list: nothing is added and the "no
                // more data" toast is shown.
                if (!columanBean.getStatus().equals("1006")) {

                    // Page 1 replaces the whole adapter, which is how a refresh drops the rows
                    // that were loaded before.
                    if (page == 1) {
                        adapter = new ColumnAdapter(LayoutInflater.from(MyApplication.context), MyApplication.context, mData);
                        adapter.setListener(new OnItemFun2<String, String>() {
                            @Override
                            public void click(String article_id, String type) {
                                jump2desc(article_id, type);
                            }
                        });
                        myRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.addData(mData);
                    }


                } else {
                    ToastUtils.showToast(getApplicationContext(), "没有更多数据了~");
                }

            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Undoes the increment from onLoadmore so the next pull asks for the same page
                // again; for example, if page 3 fails the field goes back to 2, and the next
                // load-more requests 3 once more. Page 1 is left as it is.
                if (page > 1) {
                    ColumnaActivity.this.page = page - 1;
                }
            }
        });
    }

    private void jump2desc(String article_id, String type) {
        Intent intent;
        // Types 2, 3 and 4 open ColumnaTVActivity and type 5 opens ColumnVoiceActivity, each
        // passing the id as the "article_id" extra; any other value starts nothing.
        switch (type) {
            case "1":
                break;
            case "2":
            case "3":
            case "4":
                intent = new Intent(getApplicationContext(), ColumnaTVActivity.class);
                intent.putExtra("article_id", article_id);
                startActivity(intent);
                break;

            case "5":
                intent = new Intent(getApplicationContext(), ColumnVoiceActivity.class);
                intent.putExtra("article_id", article_id);
                startActivity(intent);

                break;
        }
    }


    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        springView = (SpringView) findViewById(R.id.layout_pullable);
        myRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        // The list needs a layout manager before an adapter is set, or the RecyclerView shows no
        // rows.
        myRecyclerView.setLayoutManager(new ListLayoutManager(MyApplication.context, 1, false));

        youthBanner = (Banner) findViewById(R.id.youth_banner);


        toolbarTitle.setText("专家专栏");

        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    private void getResult() {

        String url = "http://www.api.example/mobile/column?a=getbanner";

        OkGo.get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                // fastjson reads only the status first, and Gson maps the full body only when the
                // status is "0"; any other status leaves the banner without images or a click
                // listener.
                String status = JSON.parseObject(s).getString("status");


                if ("0".equals(status)) {
                    Gson gson = new Gson();
                    dataBean = gson.fromJson(s, ColuBannerBean.class);
                    final ColuBannerBean.DataBean bannerdata = dataBean.getData();
                    final List<String> imags = bannerdata.getAdv_pics();
                    // adv_pics, adv_catgs and adv_ids are read as parallel lists, where the same
                    // index gives one banner's image, type code and id.
                    final List<String> adv_catgs = bannerdata.getAdv_catgs();
                    final List<String> adv_ids = bannerdata.getAdv_ids();


                    youthBanner.setBannerStyle(1);
                    youthBanner.setDelayTime(5000);
                    youthBanner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Positions above 0 are shifted down by one before indexing the lists,
                            // while 0 is used as it is; for example, position 3 reads index 2 from
                            // adv_ids and adv_catgs.
                            int p = position;
                            if (position > 0) {
                                p = position - 1;
                            }
                            jump2desc(adv_ids.get(p), adv_catgs.get(p));
                        }
                    });
                    youthBanner.setImages(imags);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(getApplicationContext(), "没有更多数据了~");
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // The Umeng analytics agent is told about each resume and pause, so the two calls stay
        // paired with the activity lifecycle.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no callback reaches the views after
        // the activity is gone.
        OkGo.getInstance().cancelTag(this);
    }


}
