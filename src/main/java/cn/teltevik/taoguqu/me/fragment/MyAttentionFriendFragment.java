/*
 * Fetches the user's followed friends and shows them in a ListView through MyFriendAdapter.
 * initData calls getResult, which sends a GET whose query adds type=1 and is tagged with this
 * fragment. On success the body goes to setData. On failure a network-error toast is shown.
 * setData reads the JSON with Gson; any status other than "1006" refills the shared mData list,
 * while "1006" shows the tv_fan_null view.
 */
package cn.teltevik.taoguqu.me.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.me.adapter.MyFriendAdapter;
import cn.teltevik.taoguqu.me.bean.MyGuanzuFunsBean;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的关注-----好友
 */

public class MyAttentionFriendFragment extends BaseFragment {
    private ListView mListItem;
    private TextView mTvwu;
    private MyFriendAdapter mAdapter;
    private TextView tv_fan_null;
    /**
     * This list is shared with mAdapter, which is built once from it; setData must mutate this
     * same instance for notifyDataSetChanged to show new rows.
     */
    private List<MyGuanzuFunsBean.DataBean> mData=new ArrayList<>();
    @Override
    public View initView() {
        View view= View.inflate(mContext, R.layout.fragment_my_attention,null);
        mListItem = (ListView) view.findViewById(R.id.list_item);
        mTvwu= (TextView) view.findViewById(R.id.tv_attention_null);
        tv_fan_null= (TextView) view.findViewById(R.id.tv_fan_null);
        return view;
    }

    public void setData(String s) {
        // Each response replaces the old rows, because the list is emptied before anything else
        // runs.
        mData.clear();
        String status = new Gson().fromJson(s, MyGuanzuFunsBean.class).getStatus();
        if (!"1006".equals(status)) {
            List<MyGuanzuFunsBean.DataBean> MyGuanZhu = new Gson().fromJson(s, MyGuanzuFunsBean.class).getData();
            // A null or empty data array leaves the list empty but still refreshes the adapter
            // below.
            if(MyGuanZhu!=null&&MyGuanZhu.size()>0){
                mData.addAll(MyGuanZhu);
            }
            if(mAdapter==null){
                // The adapter is created on the first response and bound to the ListView; the
                // third argument 0 is passed through to MyFriendAdapter unchanged.
                mAdapter=new MyFriendAdapter(mContext,mData,0);
                mListItem.setAdapter(mAdapter);
            }else{
                mAdapter.notifyDataSetChanged();
            }
        }else{
            // Status "1006" only makes the empty-state text visible.
            tv_fan_null.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        getResult();
    }

    /**
     * 获取我的关注
     */
    private void getResult() {
        String url = "http://www.appserver.example/mobile/person?a=myfollowandfuns&type=1";
        GetRequest request = OkGo.get(url).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                setData(s);
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Failed requests never reach setData, so the list keeps whatever it showed
                // before.
                ToastUtils.showToast(getActivity(),"网络异常");
            }
        });
    }
}
