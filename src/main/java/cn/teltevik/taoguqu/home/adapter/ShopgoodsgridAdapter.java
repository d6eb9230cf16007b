package cn.teltevik.taoguqu.home.adapter;

import android.content.Context;

import cn.teltevik.taoguqu.home.bean.ShopgoodsBean;

import java.util.List;

/**
 * Grid of a store's goods on the store page: picture, name and price, as in the search grid.
 */
public class ShopgoodsgridAdapter extends GoodslistgridAdapter {

    public ShopgoodsgridAdapter(Context context, List<ShopgoodsBean.DataBean> data) {
        super(context, data, 0);
    }
}
