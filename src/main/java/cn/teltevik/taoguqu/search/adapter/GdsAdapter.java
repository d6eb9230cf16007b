package cn.teltevik.taoguqu.search.adapter;

import android.content.Context;

import cn.teltevik.taoguqu.home.adapter.GoodslistgridAdapter;
import cn.teltevik.taoguqu.home.bean.GoodslistBean;

import java.util.List;

/**
 * The goods grid of the goods search results: the same grid as the store search's goods tab.
 */
public class GdsAdapter extends GoodslistgridAdapter {

    public GdsAdapter(Context context, List<GoodslistBean.DataBean> data, int flag) {
        super(context, data, flag);
    }
}
