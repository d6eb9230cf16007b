/*
 * Loads a fans list of type 1 over HTTP and shows it in a ListView through MyFriendAdapter, which
 * is built with the flag 1. The response is checked with fastjson first. Status "0" goes on to
 * setData, which parses the same text again with Gson into MyGuanzuFunsBean. Any other status only
 * reveals the empty-text view. initView must run first to supply both views. The adapter is
 * created once, and after that it is only notified as mData is refilled in place.
 */
package cn.teltevik.taoguqu.me.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.me.adapter.MyFriendAdapter;
import cn.teltevik.taoguqu.me.bean.MyGuanzuFunsBean;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyFansiyouFragment extends BaseFragment {
    private MyFriendAdapter mAdapter;
    private ListView mListItem;
    /**
     * Shared with mAdapter, so it must be cleared and refilled rather than reassigned, or the
     * adapter would keep showing the old list.
     */
    private List<MyGuanzuFunsBean.DataBean> mData = new ArrayList<>();
    private TextView tv_attention_null;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_my_attention, null);
        mListItem = (ListView) view.findViewById(R.id.list_item);
        tv_attention_null = (TextView) view.findViewById(R.id.tv_attention_null);
        return view;
    }

    /**
     * Entries replace mData only when the status is not "1006"; otherwise the empty text is shown.
     * A null or empty data list still clears the rows that were shown before.
     */
    public void setData(String result) {
        mData.clear();
        MyGuanzuFunsBean MyGuanzuFunsBean1 = new Gson().fromJson(result, MyGuanzuFunsBean.class);
        String status = MyGuanzuFunsBean1.getStatus();
        MyGuanzuFunsBean MyGuanZuresult = new Gson().fromJson(result, MyGuanzuFunsBean.class);
        if (!"1006".equals(status)) {
            List<MyGuanzuFunsBean.DataBean> MyGuanZhu = MyGuanZuresult.getData();
            if (MyGuanZhu != null && MyGuanZhu.size() > 0) {
                mData.addAll(MyGuanZhu);
            }
            // The adapter is built only on the first successful response. Later calls just notify
            // it because it wraps the same mData list.
            if (mAdapter == null) {
                mAdapter = new MyFriendAdapter(mContext, mData, 1);
                mListItem.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            tv_attention_null.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        getResult();
    }

    private void getResult() {
        String expert_id = PrefeUtil.getString(getContext(), "expert_id", "");
        String url = "https://www.shop.example/mobile/person?a=myfollowandfuns&is_funs=1&type=1";
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        // fastjson reads only the status field here. The full Gson mapping happens
                        // in setData, so on success the body is parsed twice.
                        JSONObject jsonObject = JSON.parseObject(result);
                        String status = jsonObject.getString("status");
                        // Only status "0" loads the list. Every other value, such as an error
                        // code, shows the empty text and leaves any earlier rows in place.
                        if ("0".equals(status)) {
                            setData(result);
                        } else {
                            tv_attention_null.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed request shows a network-error toast and leaves the list as it
                        // was.
                        ToastUtils.showToast(getActivity(), "网络异常");
                    }
                });
    }
}
