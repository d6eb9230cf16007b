/*
 * Builds a vertical list and requests the same type=1 index data as BetterGoods, checking the
 * response status. Its view is created in initView and the request starts from initData. A status
 * other than "0" toasts the server's "error" field, and a network failure toasts a fixed message.
 * setData ignores its argument.
 */
package cn.teltevik.taoguqu.shouye.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class CbqFragment extends BaseFragment {

    private RecyclerView recyclerView;

    public static final String TAG = "ONE";

    @Override
    public void setData(String content) {

    }


    @Override
    public View initView() {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // setFitsSystemWindows(true) lets the list take padding for system bars such as the status
        // bar.
        recyclerView.setFitsSystemWindows(true);
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }

    @Override
    public void initData() {
        super.initData();

        huoData();
    }

    private void huoData() {

        String USER_URL = "http://www.antique-shop.example/mobile/tgqIndex?a=getindexdata&type=";
        // Appending "1" to the base URL picks type 1, the same data BetterGoods loads.
        OkGo.<String>get(USER_URL + "1")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Only a status of "0" counts as success; null or any other value shows
                        // the server's error text.
                        if ("0".equals(status)) {

                            Gson gson = new Gson();
                        } else {
                            ToastUtils.showToast(getContext(), jsonObject.getString("error"));
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network or HTTP failures land here after the superclass handler runs and
                        // are shown as a fixed toast.
                        ToastUtils.showToast(mContext, "网络开小差了~");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
