/*
 * Fetches the list of expert categories from the server and shows them as a vertical list of
 * grids, six categories per grid. getPopData runs from onCreate. On a successful reply it stores
 * the parsed list in mStrings and calls initRV. initRV splits the list into six-item pages in
 * mArrayLists and sets MyAdapter on the RecyclerView. MyAdapter binds one page per row by giving
 * that row's grid a MyGridView adapter over the page, and tapping a category opens SpeedActivity
 * with that category's name and id.
 */
package cn.teltevik.taoguqu.circle.activity;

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
import cn.teltevik.taoguqu.newhome.activity.SpeedActivity;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class SaiBaoSortActivity extends AppCompatActivity {

    /**
     * Pages of categories, each holding at most six entries; initRV fills them and MyAdapter reads
     * them by row position.
     */
    private ArrayList<ArrayList<ZhuanJiaZhuanChangBean.DataBean>> mArrayLists=new ArrayList<>();

    /**
     * Index of the page in mArrayLists that initRV is currently filling; it starts at 0 and is
     * only ever incremented.
     */
    private int temp=0;
    private cn.teltevik.taoguqu.classify.view.MyGridView mMyGridView;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private RecyclerView rv;
    private ZhuanJiaZhuanChangBean mZhuanJiaZhuanChangBean;
    /**
     * Categories from the last successful reply, in server order; null until getPopData succeeds.
     */
    private ArrayList<ZhuanJiaZhuanChangBean.DataBean> mStrings;
    private int sortIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays the content out behind the status bar and asks for dark status bar icons suited to
        // a light background.
        WindowsUtils.setStatusBar(SaiBaoSortActivity.this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_sort);
        // These three views of activity_sort are hidden here, so only the category list is shown.
        findViewById(R.id.tv_jianshang).setVisibility(View.GONE);
        findViewById(R.id.rv_jianshang).setVisibility(View.GONE);
        findViewById(R.id.iv_jiantou).setVisibility(View.GONE);
        mToolbar= (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle= (TextView) findViewById(R.id.toolbar_title);
        rv= (RecyclerView) findViewById(R.id.rv);
        // Rows stack vertically, and each row is one six-item page.
        rv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mToolbarTitle.setText("选择分类");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // No adapter is set until data arrives, so the list stays empty until then, and stays
        // empty if the request fails.
        getPopData();
    }

    private void initRV() {
        // The number of pages is the size divided by six, rounded up. For 14 categories, pageCount
        // is 2 and remainder is 2, so three empty lists are created; for 12 categories, exactly
        // two are created.
        int pageCount = mStrings.size() / 6;
        int remainder = mStrings.size() % 6;
        if(remainder ==0){
            for (int i = 0; i < pageCount; i++) {
                mArrayLists.add(new ArrayList<ZhuanJiaZhuanChangBean.DataBean>());
            }
        }else{
            for (int i = 0; i < pageCount+1; i++) {
                mArrayLists.add(new ArrayList<ZhuanJiaZhuanChangBean.DataBean>());
            }
        }

        for(int i=0;i<mStrings.size();i++){
            // A page accepts an item while it holds five or fewer, so each page fills to six
            // before temp moves on. Tracing 14 items: items 0–5 go to page 0; item 6 finds page 0
            // at six and moves temp to 1; items 6–11 fill page 1; items 12–13 land in page 2. The
            // page sizes are 6, 6 and 2.
            if(mArrayLists.get(temp).size()<=5){
                mArrayLists.get(temp).add(mStrings.get(i));
            }else{
                temp++;
                mArrayLists.get(temp).add(mStrings.get(i));
            }
        }
        // The adapter is set only after all pages are built, so the RecyclerView reads the
        // finished list.
        rv.setAdapter(new MyAdapter());
    }


    /**
     * 获取专家类型
     */
    private void getPopData() {
        // The response is cached under its own key with OkGo's default cache mode.
        OkGo.get("http://www.shop-host.example/mobile/appraisal?a=getexpertcats").tag(this)
                .cacheKey("taoguqu_getexpertcats")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println("s------>"+s);
                        // An empty body does nothing: no toast appears and no list is built.
                        if (!StringUtils.isEmpty(s)) {
                            ResultCommon rCommon = null;
                            try {
                                // If parsing fails, rCommon stays null and an error toast is shown.
                                rCommon = JSON.parseObject(s, ResultCommon.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast(SaiBaoSortActivity.this,"网络异常");
                            }
                            if (rCommon != null) {
                                // Status "0" means success, and any other status shows the
                                // server's error text. On success with empty data nothing is
                                // shown.
                                if ("0".equals(rCommon.getStatus())) {
                                    if (!StringUtils.isEmpty(rCommon.getData())) {
                                        // The same body is parsed a second time, now into the full
                                        // bean, to get the category entries.
                                        mZhuanJiaZhuanChangBean = JSON.parseObject(s, ZhuanJiaZhuanChangBean.class);
                                        mStrings = mZhuanJiaZhuanChangBean.getData();
                                        initRV();
                                    }
                                }else {
                                    ToastUtils.showToast(SaiBaoSortActivity.this,rCommon.getError());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Shows a network error toast, then passes on to the callback's default
                        // error handling.
                        ToastUtils.showToast(SaiBaoSortActivity.this,"网络异常");
                        super.onError(call, response, e);
                    }
                });
    }


    /**
     * One row per page of mArrayLists; each row's grid gets its own MyGridView adapter over that
     * page.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {

        private int type;

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SaiBaoSortActivity.this).inflate(R.layout.item_rvview_sort,parent,false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // A fresh MyGridView adapter is created on every bind, so a recycled row shows the
            // page for its new position.
            ArrayList<ZhuanJiaZhuanChangBean.DataBean> strings = mArrayLists.get(position);
            holder.grv.setAdapter(new MyGridView(strings));
        }

        @Override
        public int getItemCount() {
            return mArrayLists.size();
        }

        /**
         * Grid adapter over one page; an item's id is its position within that page.
         */
        private class MyGridView extends BaseAdapter {
            ArrayList<ZhuanJiaZhuanChangBean.DataBean> strings;
            public MyGridView(ArrayList<ZhuanJiaZhuanChangBean.DataBean> strings) {
                this.strings = strings;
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
                // Views are inflated once per recycled cell, and their lookups are kept in a
                // MyGridHolder stored as the view's tag. A reused cell takes the holder back from
                // its tag.
                if (convertView == null){
                    convertView = LayoutInflater.from(SaiBaoSortActivity.this).inflate(R.layout.item_gridview_sort,parent,false);
                    myGridHolder = new MyGridHolder();
                    myGridHolder.tv = (TextView)convertView.findViewById(R.id.tv);
                    myGridHolder.iv = (ImageView)convertView.findViewById(R.id.image_sort);
                    myGridHolder.lv = (LinearLayout) convertView.findViewById(R.id.gv_tv_sort);
                    convertView.setTag(myGridHolder);
                }else {
                    myGridHolder = (MyGridHolder)convertView.getTag();
                }
                myGridHolder.tv.setText(strings.get(position).getName());
                // Loads the category image and falls back to the zhan drawable when loading fails.
                Glide.with(SaiBaoSortActivity.this).load(strings.get(position).getImg()).error(R.drawable.zhan).into(myGridHolder.iv);
                // The click listener is replaced on every getView call, so a reused cell always
                // opens the category at its current position.
                myGridHolder.lv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(SaiBaoSortActivity.this,SpeedActivity.class);
                            intent.putExtra("tv",strings.get(position).getName());
                            // Passes the category name as "tv", the fixed type 5 and the category
                            // id as "catg_id" to SpeedActivity.
                            intent.putExtra("type",5);
                            intent.putExtra("catg_id",strings.get(position).getId());
                            startActivity(intent);
                        }
                    });
                return convertView;
            }
            private class MyGridHolder{
                private ImageView iv;
                private TextView tv;
                private LinearLayout lv;
            }
        }
        public class MyHolder extends RecyclerView.ViewHolder {

            private View itemView;
            /**
             * Grid view inside the row, filled by onBindViewHolder through setAdapter.
             */
            private cn.teltevik.taoguqu.newhome.view.MyGridView grv;

            public MyHolder(View itemView) {
                super(itemView);
                this.itemView=itemView;
                grv= (cn.teltevik.taoguqu.newhome.view.MyGridView) itemView.findViewById(R.id.grv);
            }
        }
    }
}
