/*
 * Lists the user's collected goods from a JSON array passed to setData. Data that arrives before
 * initView is kept in mContent and replayed once the ListView exists. Each delivery replaces the
 * list contents, toggles an empty-text view, and either creates the adapter on first use or
 * notifies it afterwards.
 */
package cn.teltevik.taoguqu.me.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.me.adapter.MyCollectionGoodsAdapter;
import cn.teltevik.taoguqu.me.bean.CollectionGood;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏商品
 */

public class MyCollectionGoodFragment extends BaseFragment {


    private ListView mFrgCollection;
    private MyCollectionGoodsAdapter mMyCollectionGoodsAdapter;
    private List<CollectionGood> mCollectionGoods=new ArrayList<>();
    private TextView mTvEmpty;
    private String mContent;//页面视图建好之前到达的数据

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_collection, null);
        mFrgCollection = (ListView) view.findViewById(R.id.frg_collection);
        mTvEmpty = (TextView) view.findViewById(R.id.tv_jianding);

        init();
        if (mContent != null) {
            setData(mContent);
        }

        return view;
    }

    @Override
    public void setData(String content) {
        // A null ListView means initView has not run yet, so only the content is kept for initView
        // to replay.
        if (mFrgCollection == null) {
            mContent = content;
            return;
        }
        mCollectionGoods.clear();
        List<CollectionGood> collectionGoods = new Gson().fromJson(content, new TypeToken<ArrayList<CollectionGood>>() {
        }.getType());
        // A null parse result or an empty array such as "[]" leaves the list cleared and shows the
        // empty text.
        if(collectionGoods!=null&&collectionGoods.size()>0) {
            mCollectionGoods.addAll(collectionGoods);
            mTvEmpty.setVisibility(View.GONE);
        }else{
            mTvEmpty.setVisibility(View.VISIBLE);
        }
        // mCollectionGoods is only cleared and refilled, never reassigned, so the adapter built
        // here is later notified about that same list object.
        if(mMyCollectionGoodsAdapter==null) {
            mMyCollectionGoodsAdapter=new MyCollectionGoodsAdapter(getActivity(),mCollectionGoods);
            mFrgCollection.setAdapter(mMyCollectionGoodsAdapter);
        }else{
            mMyCollectionGoodsAdapter.notifyDataSetChanged();
        }
    }

    private void init() {

    }

}
