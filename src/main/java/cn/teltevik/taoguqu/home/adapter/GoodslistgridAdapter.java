/*
 * Binds search-result goods into grid cells. getCount reports the list size, or zero for a null
 * list, and getView fills one cell per position from the bean at that index. Cells are reused
 * through convertView, so every field is set again on each call.
 */
package cn.teltevik.taoguqu.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.home.bean.GoodslistBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import java.util.List;

/**
 * Grid of goods found by a search: picture, name and price. The list comes in the order the
 * server gave for the sort asked for (flag 0 default, 1 price ascending, 2 price descending).
 */
public class GoodslistgridAdapter extends BaseAdapter {
    private Context context;
    private List<GoodslistBean.DataBean> data;
    private int flag;

    public GoodslistgridAdapter(Context context, List<GoodslistBean.DataBean> data, int flag) {
        this.context = context;
        this.data = data;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing on size().
        return data == null ? 0 : data.size();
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
            // Inflating with the parent but without attaching applies the grid's layout params,
            // while the grid itself adds the view.
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_goods_grid_item, parent, false);
        }
        GoodslistBean.DataBean item = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText("￥" + item.getPrice());
        // The image URL and the goods_default drawable go to ImageLoad.loadPic, which draws into
        // the reused ImageView.
        ImageLoad.loadPic(item.getImage(), (ImageView) convertView.findViewById(R.id.iv_goods), R.drawable.goods_default);
        return convertView;
    }
}
