/*
 * Fetches a fans list with one GET request when the fragment's data phase starts, maps the JSON
 * into MyGuanzuFunsBean with Gson, and shows its entries in a ListView through
 * MyAttentionExpertsAdapter. initView must run before setData, because setData writes to the list
 * and empty-text views that initView looks up. The adapter is built once around mData, and each
 * later response refills that same list and notifies it.
 */
package cn.teltevik.taoguqu.me.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.me.adapter.MyAttentionExpertsAdapter;
import cn.teltevik.taoguqu.me.bean.MyGuanzuFunsBean;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyFansiExpertFragment extends BaseFragment {
    private ListView mListItem;
    private TextView mTvwu;
    private MyAttentionExpertsAdapter myAttentionExpertsAdapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps reading the same object.
     */
    private List<MyGuanzuFunsBean.DataBean> mData = new ArrayList<>();

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_my_attention, null);
        mListItem = (ListView) view.findViewById(R.id.list_item);
        mTvwu = (TextView) view.findViewById(R.id.tv_attention_null);
        return view;
    }

    /**
     * A status of "1006" only reveals the empty-text view. Any other status, including a missing
     * one, loads the data entries. A null or empty data list leaves mData empty after the clear,
     * so old rows disappear.
     */
    public void setData(String result) {
        mData.clear();
        MyGuanzuFunsBean MyGuanzuFunsBean1 = new Gson().fromJson(result, MyGuanzuFunsBean.class);
        String status = MyGuanzuFunsBean1.getStatus();
        MyGuanzuFunsBean MyGuanzuFunsresult = new Gson().fromJson(result, MyGuanzuFunsBean.class);
        if (!"1006".equals(status)) {
            List<MyGuanzuFunsBean.DataBean> MyGuanzhu = MyGuanzuFunsresult.getData();
            if (MyGuanzhu != null && MyGuanzhu.size() > 0) {
                mData.addAll(MyGuanzhu);
            }
            // The first response creates and attaches the adapter. Later responses only notify it,
            // because it already holds a reference to mData.
            if (myAttentionExpertsAdapter == null) {
                myAttentionExpertsAdapter = new MyAttentionExpertsAdapter(mContext, mData);
                mListItem.setAdapter(myAttentionExpertsAdapter);
            } else {
                myAttentionExpertsAdapter.notifyDataSetChanged();
            }
        } else {
            mTvwu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        getResult();
    }

    private void getResult() {
        String url = "https://www.shop.example/mobile/person?a=myfollowandfuns&is_funs=1";
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        setData(result);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }
}
