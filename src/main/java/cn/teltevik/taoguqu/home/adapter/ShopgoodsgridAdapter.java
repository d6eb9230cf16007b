package cn.teltevik.taoguqu.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.home.bean.ShopgoodsBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import java.util.List;

/**
 * Grid of a store's goods on the store page: picture, name and price.
 */
public class ShopgoodsgridAdapter extends BaseAdapter {
    private Context context;
    private List<ShopgoodsBean.DataBean> data;

    public ShopgoodsgridAdapter(Context context, List<ShopgoodsBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_goods_grid_item, parent, false);
        }
        ShopgoodsBean.DataBean item = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText("￥" + item.getPrice());
        ImageLoad.loadPic(item.getImage(), (ImageView) convertView.findViewById(R.id.iv_goods), R.drawable.goods_default);
        return convertView;
    }
}
