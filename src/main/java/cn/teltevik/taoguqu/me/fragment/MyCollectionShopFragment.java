/*
 * Lists the user's collected shops from a JSON array passed to setData, with the same buffering as
 * the goods fragment. Content delivered while mFrgCollection is still null waits in mContent until
 * initView has found the views and replays it. Each later delivery clears and refills
 * mCollectionShop, toggles mTvEmpty, and either creates the adapter or notifies the existing one.
 */
package cn.teltevik.taoguqu.me.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.me.adapter.MyCollectionShopAdapter;
import cn.teltevik.taoguqu.me.bean.CollectionShop;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏店铺
 */

public class MyCollectionShopFragment extends BaseFragment {


    private ListView mFrgCollection;
    private MyCollectionShopAdapter myCollectionShopAdapter;
    private List<CollectionShop> mCollectionShop=new ArrayList<>();
    /**
     * The no-shops text: tv_haha in the layout shared with the goods fragment.
     */
    private TextView mTvEmpty;
    private String mContent;//页面视图建好之前到达的数据

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_collection, null);
        mFrgCollection = (ListView) view.findViewById(R.id.frg_collection);
        mTvEmpty = (TextView) view.findViewById(R.id.tv_haha);

        init();
        if (mContent != null) {
            setData(mContent);
        }

        return view;
    }

    @Override
    public void setData(String content) {
        // Before initView the views are null; keeping the content lets initView call setData again
        // once they exist.
        if (mFrgCollection == null) {
            mContent = content;
            return;
        }
        // Clearing first means a delivery of "[]", or of null content, leaves no stale shops
        // behind and shows the empty text.
        mCollectionShop.clear();
        List<CollectionShop> collectionGoods = new Gson().fromJson(content, new TypeToken<ArrayList<CollectionShop>>() {
        }.getType());
        if(collectionGoods!=null&&collectionGoods.size()>0) {
            mCollectionShop.addAll(collectionGoods);
            mTvEmpty.setVisibility(View.GONE);
        }else{
            mTvEmpty.setVisibility(View.VISIBLE);
        }
        // The first delivery with views present builds and attaches the adapter; later ones only
        // notify it, since the list object never changes.
        if(myCollectionShopAdapter==null) {
            myCollectionShopAdapter=new MyCollectionShopAdapter(mContext,mCollectionShop);
            mFrgCollection.setAdapter(myCollectionShopAdapter);
        }else{
            myCollectionShopAdapter.notifyDataSetChanged();
        }
    }

    private void init() {

    }

    @Override
    public void initData() {
        super.initData();

    }
}
