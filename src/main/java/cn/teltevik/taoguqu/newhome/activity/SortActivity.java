/*
 * Lets the user pick an appraisal category from a grid fetched from the server. The choice is then
 * either returned to the caller or passed on to a newly opened SpeedActivity. onCreate sets up the
 * toolbar and lists, reads the type and return extras, and calls getPopData, whose success
 * callback hands the category list to initRV. initRV wraps the list in a RecyclerView adapter
 * whose one row holds a grid, and each grid cell's click checks isreturn to choose the outcome.
 * The activity registers with AppManager on create and unregisters on destroy.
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
import cn.teltevik.taoguqu.utils.AppManager;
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

public class SortActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private RecyclerView rv;
    private RecyclerView rv_jianshang;
    /**
     * Set from the "return" extra, defaulting to false. When true, the picked category is sent
     * back through setResult; when false, SpeedActivity is started.
     */
    private boolean isreturn;
    private cn.teltevik.taoguqu.classify.view.MyGridView mMyGridView;
    private ZhuanJiaZhuanChangBean mZhuanJiaZhuanChangBean;
    /**
     * Set from the "type" extra, defaulting to 0, and passed on to SpeedActivity unchanged.
     */
    private int type;
    /**
     * Index of the group that initRV fills. It is reset to 0 on every call and never advanced, so
     * every item lands in group 0.
     */
    private int temp=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        // Lays the content out behind the status bar and requests dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_sort);
        AppManager.getInstance().add(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        rv = (RecyclerView)findViewById(R.id.rv);
        rv_jianshang = (RecyclerView)findViewById(R.id.rv_jianshang);
        rv.setNestedScrollingEnabled(false);
        rv_jianshang.setLayoutManager(new LinearLayoutManager(SortActivity.this, LinearLayoutManager.VERTICAL, false));
        rv.setLayoutManager(new LinearLayoutManager(SortActivity.this, LinearLayoutManager.VERTICAL, false));
        mToolbarTitle.setText("选择分类");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        isreturn = intent.getBooleanExtra("return", false);
        // The grid appears only after this asynchronous request succeeds; until then rv has no
        // adapter.
        getPopData();
    }

    // All categories go into a single group, shown as one grid row
    private void initRV(RecyclerView recy, ArrayList<ZhuanJiaZhuanChangBean.DataBean> mStrings) {
        // Resetting here makes each call start again at group 0.
        temp=0;
        ArrayList<ArrayList<ZhuanJiaZhuanChangBean.DataBean>> list = new ArrayList<>();
        list.add(new ArrayList<ZhuanJiaZhuanChangBean.DataBean>());
        // For example, five categories produce list = [[c0, c1, c2, c3, c4]]. MyAdapter then
        // reports one row, and that row's grid shows five cells.
        for (int n = 0; n < mStrings.size(); n++) {
            list.get(temp).add(mStrings.get(n));
        }
        // Each call installs a new adapter that replaces any previous one.
        recy.setAdapter(new MyAdapter(list));
    }

    /**
     * Outer adapter with one RecyclerView row per group. Each row hosts a grid whose cells come
     * from a MyGridView adapter.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {
        ArrayList<ArrayList<ZhuanJiaZhuanChangBean.DataBean>> list = new ArrayList<ArrayList<ZhuanJiaZhuanChangBean.DataBean>>();

        public MyAdapter(ArrayList<ArrayList<ZhuanJiaZhuanChangBean.DataBean>> list2) {
            list = list2;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SortActivity.this).inflate(R.layout.item_rvview_sort, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Every bind builds a fresh grid adapter for that row's group.
            ArrayList<ZhuanJiaZhuanChangBean.DataBean> strings = list.get(position);
            holder.grv.setAdapter(new MyGridView(strings));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder{
            private View itemView;
            private cn.teltevik.taoguqu.newhome.view.MyGridView grv;
            private View boundofitem;

            public MyHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                this.grv = (cn.teltevik.taoguqu.newhome.view.MyGridView) itemView.findViewById(R.id.grv);
            }
        }

        /**
         * BaseAdapter over one group of categories, producing one grid cell per bean.
         */
        private class MyGridView extends BaseAdapter {
            ArrayList<ZhuanJiaZhuanChangBean.DataBean> strings;

            public MyGridView(ArrayList<ZhuanJiaZhuanChangBean.DataBean> strings) {
                this.strings = strings;
            }

            @Override
            public int getCount() {
                return this.strings.size();
            }

            @Override
            public Object getItem(int position) {
                return this.strings.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position serves as the item id; the beans' own ids are not used here.
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                MyGridHolder myGridHolder;
                // Reuses a recycled cell and its tagged holder when one is given. Otherwise it
                // inflates a new cell and stores a holder in its tag.
                if (convertView == null) {
                    convertView = LayoutInflater.from(SortActivity.this).inflate(R.layout.item_gridview_sort, parent, false);
                    myGridHolder = new MyGridHolder();
                    myGridHolder.tv = (TextView) convertView.findViewById(R.id.tv);
                    myGridHolder.iv = (ImageView) convertView.findViewById(R.id.image_sort);
                    myGridHolder.lv = (LinearLayout) convertView.findViewById(R.id.gv_tv_sort);
                    convertView.setTag(myGridHolder);
                } else {
                    myGridHolder = (MyGridHolder) convertView.getTag();
                }
                myGridHolder.tv.setText(strings.get(position).getName());
                // Loads the category image, falling back to the zhan drawable if loading fails.
                Glide.with(SortActivity.this).load(strings.get(position).getImg()).error(R.drawable.zhan).into(myGridHolder.iv);
                // The listener is set again on every bind, so a recycled cell always acts on its
                // current position.
                myGridHolder.lv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZhuanJiaZhuanChangBean.DataBean dataBean = strings.get(position);
                        // Returns result code 20 carrying the category name, type and id, then
                        // closes this screen.
                        if (isreturn) {
                            Intent intent = new Intent();
                            intent.putExtra("catagary", dataBean.getName());
                            intent.putExtra("JIAN_TYPE", dataBean.getType());
                            intent.putExtra("catg_id", dataBean.getId());
                            setResult(20,intent);
                            finish();
                        }else {
                            // Opens SpeedActivity with the category name, id and type plus the
                            // incoming type. No finish is called, so this screen stays on the back
                            // stack.
                            Intent intent = new Intent(SortActivity.this, SpeedActivity.class);
                            intent.putExtra("tv", dataBean.getName());
                            intent.putExtra("catg_id", dataBean.getId());
                            intent.putExtra("type", type);
                            intent.putExtra("JIAN_TYPE", dataBean.getType());
                            startActivity(intent);
                        }
                    }
                });
                return convertView;
            }

            private class MyGridHolder {
                private TextView tv;
                private ImageView iv;
                private LinearLayout lv;
            }
        }
    }

    /**
     * Fetches the expert category list. When the status is "0" and the data is non-empty, the same
     * body is parsed again into ZhuanJiaZhuanChangBean and the grid is built through initRV.
     */
    private void getPopData() {
            // The response is cached under a key of its own, shared with no other request.
            OkGo.get("http://www.antique-shop.example/mobile/appraisal?a=getexpertcats")
                    .tag(this)
                    .cacheKey("taoguqu_getexpertcats")
                    .cacheMode(CacheMode.DEFAULT)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            System.out.println("s------>"+s);
                            // An empty body is ignored without any message.
                            if (!StringUtils.isEmpty(s)){
                                ResultCommon rCommon;
                                try {
                                    // A parse failure leaves rCommon null, which skips all the
                                    // handling below without a toast.
                                    rCommon = JSON.parseObject(s, ResultCommon.class);
                                } catch (Exception e) {
                                    rCommon = null;
                                    e.printStackTrace();
                                }
                                if (rCommon != null){
                                    if ("0".equals(rCommon.getStatus())){
                                        // Empty data with status "0" leaves the grid unbuilt and
                                        // shows no message.
                                        if (!StringUtils.isEmpty(rCommon.getData())){
                                            mZhuanJiaZhuanChangBean = JSON.parseObject(s, ZhuanJiaZhuanChangBean.class);
                                            initRV(rv,mZhuanJiaZhuanChangBean.getData());
                                        }
                                    }else{
                                        // Any status other than "0" shows the server's error text.
                                        ToastUtils.showToast(SortActivity.this, rCommon.getError());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, final Response response, Exception e) {
                            // A failed request shows a generic network-error toast before the
                            // default error handling runs.
                            ToastUtils.showToast(SortActivity.this,"网络异常");
                            super.onError(call, response, e);
                        }
                    });
    }

    @Override
    protected void onDestroy() {
        // Unregisters from AppManager, pairing with the add in onCreate.
        AppManager.getInstance().remove(this);
        super.onDestroy();
    }

}
