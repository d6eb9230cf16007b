/*
 * Shows index goods of type 1 in a two-column grid and hands footer clicks to the hosting
 * activity. initView must run before initData, since initData attaches the adapter to the
 * RecyclerView that initView creates and then starts the request. loadData fetches the list with
 * OkGo. On a "status" of "0" Gson maps the JSON into GoodThingBean and its data goes to the
 * adapter; otherwise the server's "error" text is toasted. bdgood re-runs the same request from
 * outside.
 */
package cn.teltevik.taoguqu.shouye.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.shouye.adapter.BetterGoodsAdapter;
import cn.teltevik.taoguqu.shouye.bean.GoodThingBean;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 更好的货物
 */

public class BetterGoods extends BaseFragment {

    private RecyclerView recyclerView;

    private BetterGoodsAdapter adapter;

    @Override
    public View initView() {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);
        // Focus and nested scrolling are off, so the grid neither grabs focus nor scrolls apart
        // from an enclosing scroll parent.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        return recyclerView;
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new BetterGoodsAdapter(getContext());
        adapter.OnFootClickListener(new BetterGoodsAdapter.OnFootClickListener() {
            @Override
            public void onhead() {

            }

            @Override
            public void onfoot() {
                ((MainActivity) getActivity()).check2();
            }
        });

        recyclerView.setAdapter(adapter);

        loadData();
    }

    private void loadData() {
        String USER_URL = "http://www.antique-shop.example/mobile/tgqIndex?a=getindexdata&type=";
        // The type value "1" selects this section's data, and tag(this) groups the request under
        // this fragment in OkGo.
        OkGo.<String>get(USER_URL + "1")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Comparing from the literal keeps a missing status (null) on the error
                        // branch instead of throwing.
                        if ("0".equals(status)) {
                            Gson gson = new Gson();
                            GoodThingBean shouYeBean = gson.fromJson(s, GoodThingBean.class);
                            adapter.addData(shouYeBean.getData());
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
    public void setData(String content) {

    }

    public void bdgood() {
        // The request is asynchronous, so this notify runs on the adapter's current items; fetched
        // items appear through the notify in onSuccess.
        loadData();
        adapter.notifyDataSetChanged();
    }
}
