/*
 * Shows a single RecyclerView list filled from the index endpoint with type 2. initView builds the
 * list, and initData starts the request and attaches the adapter. On success the parsed data goes
 * to the adapter, and any failure clears the adapter and shows a toast. cang repeats the request.
 */
package cn.teltevik.taoguqu.shouye.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.shouye.adapter.CBQsAdapter;
import cn.teltevik.taoguqu.shouye.bean.CbqBean;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 藏宝楼
 */

public class CangBaoQFragment extends BaseFragment {
    public final static String TAG = "ONE";
    private RecyclerView recyclerView;
    private CBQsAdapter adapter;

    @Override
    public View initView() {
        // Built in code rather than inflated. It takes no focus and does no nested scrolling,
        // which leaves scrolling to whatever view contains it.
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        return recyclerView;
    }

    @Override
    public void initData() {
        super.initData();
        // Started before the adapter exists. OkGo delivers the result later through a callback, by
        // which point the adapter below is assigned.
        loadData();
        adapter = new CBQsAdapter(getContext());
        adapter.addVoiceListener(new OnItemListener<String>() {
            @Override
            public void onclick(String url) {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        String url = "http://www.app.example/mobile/tgqIndex?a=getindexdata&type=";
        // Tagged with this fragment, so OkGo can cancel the request by that tag.
        OkGo.get(url+"2")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        //转换成json形式
                        JSONObject jsonObject = JSON.parseObject(body);
                        //拿到状态码
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {    //用Gson和fastjson解析json字符串
                            Gson gson = new Gson();
                            CbqBean shouYeBean = gson.fromJson(body, CbqBean.class);
                            adapter.addData(shouYeBean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            // Any status other than "0" empties the list and shows the server's
                            // error text.
                            adapter.clearData();
                            String error = jsonObject.getString("error");
                            ToastUtils.showToast(getContext(),error);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        adapter.clearData();
                        ToastUtils.showToast(mContext,"网络开小差了~");
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Repeats the request. Each success hands the new data to addData.
     */
    public void cang() {
        loadData();
    }

}
