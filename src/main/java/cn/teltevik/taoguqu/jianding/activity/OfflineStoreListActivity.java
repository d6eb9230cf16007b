/*
 * Fetches a store list from the server and shows it in a RecyclerView through StoreAdapter.
 * onCreate sets the status bar, binds views, attaches the adapter and starts loaddata. The reply
 * is checked for status "0", parsed with Gson and passed to handledata, which flags the first
 * store of each run of equal area ids before giving the list to the adapter. Tapping a store
 * starts OfflineShopActivity with its id, the jiameng view starts WebJiaActivity, and onDestroy
 * cancels the request tagged with this activity.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.jianding.adapter.StoreAdapter;
import cn.teltevik.taoguqu.jianding.bean.OfflineStoreBean;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OfflineStoreListActivity extends AppCompatActivity {

    @Bind(R.id.find_cancel)
    LinearLayout findCancel;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recy)
    RecyclerView recy;
    @Bind(R.id.jiameng)
    TextView jiameng;
    private StoreAdapter storeAdapter;
    /**
     * Holds the area id of the most recently seen store in handledata. A store whose area id
     * differs from it starts a new flagged run.
     */
    private String Area_id="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        //状态栏黑灰色字体
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_offline_store);
        ButterKnife.bind(this);
        recy.setLayoutManager(new LinearLayoutManager(this));
        storeAdapter = new StoreAdapter(this);
        recy.setAdapter(storeAdapter);

        findCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loaddata();
        storeAdapter.setListener(new OnItemListener<String>() {
            @Override
            public void onclick(String store_id) {
                // The store id reported by the adapter is passed on as the "store_id" extra.
                Intent intent = new Intent(getApplication(), OfflineShopActivity.class);
                intent.putExtra("store_id", store_id);
                startActivity(intent);
            }
        });
        jiameng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), WebJiaActivity.class);
                startActivity(intent);
            }
        });
    }

    private void loaddata() {
        OkGo.get("http://www.antiques.example/mobile/appraisalStore?a=getstorelist")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            OfflineStoreBean storeBean = new Gson().fromJson(s, OfflineStoreBean.class);
                            List<OfflineStoreBean.DataBean> beanList = storeBean.getData();
                            // A null or empty data list leaves the adapter untouched, so the
                            // screen keeps whatever it showed before.
                            if (beanList != null && beanList.size() > 0) {
                                handledata(beanList);
                            }
                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }
                });
    }

    /**
     * Each store is compared only against the previous store's area id, not against all areas
     * seen. With area ids A, A, B, A the flag is set on the third and fourth items, and on the
     * first unless A equals Area_id's value when the call begins. Items matching the previous area
     * are added unchanged, and the input order is kept.
     */
    private void handledata(List<OfflineStoreBean.DataBean> beanList) {
        List<OfflineStoreBean.DataBean> datalist=new ArrayList<OfflineStoreBean.DataBean>();
        for (OfflineStoreBean.DataBean b :beanList){
            String area_id = b.getArea_id();
            LogUtils.log888(area_id);
            if (!area_id.equals(Area_id)){
                Area_id=area_id;
                b.setIsshowqu(1);
            }
            datalist.add(b);
        }
        LogUtils.log888(""+datalist.size());
        storeAdapter.setList(datalist);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the store-list request tagged in loaddata before the views it would update are
        // unbound.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
