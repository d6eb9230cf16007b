/*
 * Shows a category picker that loads expert categories from two requests to the same endpoint, one
 * plain and one with type=1. Each request fills its own RecyclerView. When the returned status is
 * "0", the body is parsed into ZhuanJiaZhuanChangBean and handed to initRV. initRV puts every
 * entry into one group, so the list shows a single row whose grid shows each category's name and
 * image. Tapping a cell opens ExpertListActivity with that category's details. Both requests are
 * tagged with the activity, so onDestroy can cancel them.
 */
package cn.teltevik.taoguqu.newhome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.jianding.bean.ZhuanJiaZhuanChangBean;
import cn.teltevik.taoguqu.mine.bean.ResultCommon;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class SortExpertActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private RecyclerView rv;
    private cn.teltevik.taoguqu.classify.view.MyGridView mMyGridView;
    private RecyclerView rv_jianshang;
    private TextView tv_jianshang;
    private ImageView iv_jiantou;
    /**
     * Read from the intent extra "type", defaulting to 0. The value 4 hides the second list, and
     * the value is passed on as the "str" extra when a category is tapped.
     */
    private int type;

    /**
     * Index of the group that initRV fills. It is reset to 0 on every call and never advanced, so
     * only group 0 ever exists.
     */
    private int temp = 0;
    /**
     * Holds the parsed result of the first request only. The second request's bean is kept in a
     * local variable.
     */
    private ZhuanJiaZhuanChangBean mZhuanJiaZhuanChangBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        // The fullscreen-layout flag lets the content draw beneath the status bar, and the
        // light-status-bar flag switches the status bar icons to a dark colour.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_sort);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        iv_jiantou = (ImageView) findViewById(R.id.iv_jiantou);
        rv = (RecyclerView) findViewById(R.id.rv);
        rv_jianshang = (RecyclerView) findViewById(R.id.rv_jianshang);
        tv_jianshang = (TextView) findViewById(R.id.tv_jianshang);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_jianshang.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mToolbarTitle.setText("选择分类");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SortExpertActivity.this.finish();
            }
        });
        type = getIntent().getIntExtra("type", 0);
        // Only the views are hidden here. getPopData still makes the type=1 request, and initRV
        // still sets an adapter on the hidden rv_jianshang.
        if (type == 4) {
            rv_jianshang.setVisibility(View.GONE);
            tv_jianshang.setVisibility(View.GONE);
            iv_jiantou.setVisibility(View.GONE);
        }
        // Runs after every view is found, because both callbacks write into rv and rv_jianshang.
        getPopData();
    }

    @Override
    protected void onDestroy() {
        // Cancels the requests that getPopData tagged with this activity, before the activity is
        // torn down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    // All categories end up in a single group, shown as one grid row
    private void initRV(RecyclerView r, ArrayList<ZhuanJiaZhuanChangBean.DataBean> mStrings) {
        // Because temp stays 0, every entry goes into the one group created below. For example, 7
        // categories become one group of 7, so MyAdapter reports 1 item. An empty input still
        // gives one row with an empty grid.
        temp = 0;
        ArrayList<ArrayList<ZhuanJiaZhuanChangBean.DataBean>> list = new ArrayList<>();
        list.add(new ArrayList<ZhuanJiaZhuanChangBean.DataBean>());
        for (int n = 0; n < mStrings.size(); n++) {
            list.get(temp).add(mStrings.get(n));
        }
        r.setAdapter(new MyAdapter(list));
    }

    private void getPopData() {

        // The result is cached under the given key using OkGo's default cache mode. The second
        // request sets no cache.
        OkGo.get("http://api.antiques.example/mobile/appraisal?a=getexpertcats")
                .tag(this)
                .cacheKey("taoguqu_getexpertcats")
                .cacheMode(CacheMode.DEFAULT)

                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("s------>" + s);
                        if (StringUtils.isEmpty(s)) {
                            return;
                        }
                        ResultCommon rCommon = null;
                        try {
                            // The body is first parsed into ResultCommon to read status and data.
                            // A parse failure leaves rCommon null, and then the response is
                            // ignored without a message.
                            rCommon = JSON.parseObject(s, ResultCommon.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (rCommon != null) {
                            // Status "0" counts as success. Any other status shows the server's
                            // error text as a toast.
                            if ("0".equals(rCommon.getStatus())) {
                                // The whole body is parsed a second time into the full bean, and
                                // only when data is non-empty. An empty data field leaves the list
                                // unfilled and shows no message.
                                if (!StringUtils.isEmpty(rCommon.getData())) {
                                    mZhuanJiaZhuanChangBean = JSON.parseObject(s, ZhuanJiaZhuanChangBean.class);
                                    initRV(rv, mZhuanJiaZhuanChangBean.getData());
                                }
                            } else {
                                ToastUtils.showToast(SortExpertActivity.this, rCommon.getError());
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(SortExpertActivity.this, "网络异常");
                        super.onError(call, response, e);
                    }

                });

        // Carries type=1 and fills rv_jianshang. It checks status through a generic fastjson
        // object and then builds the bean with Gson, while the first request uses fastjson for
        // both steps.
        OkGo.get("http://api.antiques.example/mobile/appraisal?a=getexpertcats&type=1")
                .tag(this)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // An empty or unparsable body is dropped, leaving rv_jianshang unfilled.
                JSONObject jsonObject = null;
                try {
                    jsonObject = JSON.parseObject(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    return;
                }
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    // Gson parses the same body again into the typed bean, whose data becomes the
                    // rows for the second list.
                    ZhuanJiaZhuanChangBean jianshangZZ = new Gson().fromJson(s, ZhuanJiaZhuanChangBean.class);
                    initRV(rv_jianshang, jianshangZZ.getData());
                } else {
                    ToastUtils.showToast(SortExpertActivity.this, jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(SortExpertActivity.this, "网络错误!");
            }
        });
    }

    /**
     * Outer adapter in which each group is one row holding a grid. With initRV's single group,
     * there is exactly one row.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {
        ArrayList<ArrayList<ZhuanJiaZhuanChangBean.DataBean>> list = new ArrayList<>();

        public MyAdapter(ArrayList<ArrayList<ZhuanJiaZhuanChangBean.DataBean>> list1) {
            list = list1;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SortExpertActivity.this).inflate(R.layout.item_rvview_sort, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // A fresh grid adapter is created on every bind for the group at this position.
            ArrayList<ZhuanJiaZhuanChangBean.DataBean> strings = list.get(position);
            holder.grv.setAdapter(new MyGridView(strings));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            private View itemView;
            /**
             * Its type comes from the newhome.view package, which differs from the classify.view
             * type used for the activity's mMyGridView field.
             */
            private cn.teltevik.taoguqu.newhome.view.MyGridView grv;
            private View boundofitem;

            public MyHolder(View itemview) {
                super(itemview);
                itemView = itemview;
                grv = (cn.teltevik.taoguqu.newhome.view.MyGridView) itemview.findViewById(R.id.grv);
            }
        }

        /**
         * BaseAdapter over one group's entries. Each cell shows one category.
         */
        private class MyGridView extends BaseAdapter {
            ArrayList<ZhuanJiaZhuanChangBean.DataBean> strings;

            public MyGridView(ArrayList<ZhuanJiaZhuanChangBean.DataBean> mStrings) {
                strings = mStrings;
            }

            @Override
            public int getCount() {
                return strings.size();
            }

            @Override
            public Object getItem(int position) {
                return strings.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                MyGridHolder myGridHolder;
                // Inflates and caches the child views only for a new cell. A recycled cell reuses
                // the holder stored in its tag.
                if (convertView == null) {
                    convertView = LayoutInflater.from(SortExpertActivity.this).inflate(R.layout.item_gridview_sort, parent, false);
                    myGridHolder = new MyGridHolder();
                    myGridHolder.tv = (TextView) convertView.findViewById(R.id.tv);
                    myGridHolder.iv = (ImageView) convertView.findViewById(R.id.image_sort);
                    myGridHolder.lv = (LinearLayout) convertView.findViewById(R.id.gv_tv_sort);
                    convertView.setTag(myGridHolder);
                } else {
                    myGridHolder = (MyGridHolder) convertView.getTag();
                }
                // Text, image and click listener are set on every call, because a recycled cell
                // still shows the previous entry.
                myGridHolder.tv.setText(strings.get(position).getName());
                Glide.with(SortExpertActivity.this)
                        .load(strings.get(position).getImg())
                        .error(R.drawable.zhan)
                        .into(myGridHolder.iv);

                // The listener is set on the LinearLayout, not the whole cell. It captures the
                // final position, so it reads the entry that was bound.
                myGridHolder.lv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SortExpertActivity.this, ExpertListActivity.class);
                        ZhuanJiaZhuanChangBean.DataBean bean = strings.get(position);
                        // The extra key is spelled "categary" exactly as written, and
                        // ExpertListActivity must read the same key.
                        intent.putExtra("categary", bean.getName());
                        // Passes this screen's type under "str" and the tapped entry's own type
                        // under "JIAN_TYPE".
                        intent.putExtra("str", type);
                        intent.putExtra("JIAN_TYPE",bean.getType());
                        startActivity(intent);
                    }
                });

                return convertView;
            }

            /**
             * Caches the three child views of a grid cell so that a recycled cell skips
             * findViewById.
             */
            private class MyGridHolder {
                private TextView tv;
                private ImageView iv;
                private LinearLayout lv;
            }
        }

    }
}
