/*
 * Shows index goods of type 2 in a two-column grid. initView creates the RecyclerView, then
 * initData builds a GoodTingAdapter, attaches it and starts huoData, so the adapter exists before
 * any response arrives. On a "status" of "0" Gson maps the response into GoodThingBean and its
 * data goes to the adapter, followed by a full refresh. Otherwise the server's "error" text or a
 * fixed network message is toasted.
 */
package cn.teltevik.taoguqu.shouye.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.shouye.adapter.GoodTingAdapter;
import cn.teltevik.taoguqu.shouye.bean.GoodThingBean;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class GoodThingFragment extends BaseFragment {

    private RecyclerView recyclerView;

    @Override
    public void setData(String content) {

    }

    private GoodTingAdapter adapter;

    @Override
    public View initView() {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        recyclerView.setFitsSystemWindows(true);
        recyclerView.setHasFixedSize(true);

        return recyclerView;
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new GoodTingAdapter(getContext());
        // The adapter is assigned and attached before the request starts, so onSuccess finds it
        // non-null.
        recyclerView.setAdapter(adapter);

        huoData();
    }

    private void huoData() {
        String USER_URL = "http://www.antique-shop.example/mobile/tgqIndex?a=getindexdata&type=";
        // Type "2" sets this section apart from the type=1 request made by BetterGoods and
        // CbqFragment.
        OkGo.<String>get(USER_URL + "2")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {

                            Gson gson = new Gson();
                            // Gson maps the whole body a second time into GoodThingBean; the
                            // fastjson object above is used only for status and error.
                            GoodThingBean goodThingBean = gson.fromJson(s, GoodThingBean.class);
                            adapter.addData(goodThingBean.getData());
                            // notifyDataSetChanged redraws every row, not only the ones just
                            // added.
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(getContext(), jsonObject.getString("error"));
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(mContext, "网络开小差了~");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
