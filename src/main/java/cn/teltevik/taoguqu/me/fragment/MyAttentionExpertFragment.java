/*
 * Shows the experts the user follows in a ListView. Each setData call parses a JSON array string
 * into AttentionExpertBean objects and replaces the list contents. It shows the empty-state text
 * when nothing came back, creates the adapter on the first call and only notifies it after that.
 */
package cn.teltevik.taoguqu.me.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.me.adapter.MyAttentionExpertAdapter;
import cn.teltevik.taoguqu.me.bean.AttentionExpertBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionExpertFragment extends BaseFragment {

    private ListView mFrgAttenyiont;
    private TextView mTvAttention;
    private List<AttentionExpertBean> mAttenExpert = new ArrayList<>();
    private MyAttentionExpertAdapter myAttentionExpertAdapter;


    @Override
    public View initView() {

        View view = View.inflate(mContext, R.layout.fragment_attention, null);
        mFrgAttenyiont = (ListView) view.findViewById(R.id.frg_attention);
        mTvAttention = (TextView) view.findViewById(R.id.tv_attention_null);
        return view;
    }

    /**
     * Must run after initView, since it uses the ListView and empty-state TextView found there.
     */
    public void setData(String s) {
        // Cleared first so each call replaces the contents rather than appending; if parsing
        // yields null or no items, the list stays empty and the empty text shows.
        mAttenExpert.clear();
        List<AttentionExpertBean> attentionExpertBeen = new Gson().fromJson(s, new TypeToken<ArrayList<AttentionExpertBean>>() {
        }.getType());
        if (attentionExpertBeen != null && attentionExpertBeen.size() > 0) {
            mAttenExpert.addAll(attentionExpertBeen);
            mTvAttention.setVisibility(View.GONE);
        } else {
            mTvAttention.setVisibility(View.VISIBLE);
        }
        // The adapter is built on the first call with mAttenExpert; because later calls refill
        // that same list object, they only need to notify the adapter.
        if (myAttentionExpertAdapter == null) {
            myAttentionExpertAdapter = new MyAttentionExpertAdapter(getActivity(),mAttenExpert);
            mFrgAttenyiont.setAdapter(myAttentionExpertAdapter);
        } else {
            myAttentionExpertAdapter.notifyDataSetChanged();
        }
    }

}
