/*
 * Shows the products of one category in a list, one row per entry of the goods list held by the
 * given data bean. Each row shows the product image, loaded by Glide, plus its name and price.
 * Rows are recycled through a ViewHolder kept in the view's tag.
 */
package cn.teltevik.taoguqu.classify.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.classify.bean.ClassifyGoodsBean;

import com.bumptech.glide.Glide;

/**
 * 分类商品列表的适配器
 */

public class ClassifyGoodsAdapter extends BaseAdapter {

    private ClassifyGoodsBean.DataBean data;
    private Context context;

    public ClassifyGoodsAdapter(Context context, ClassifyGoodsBean.DataBean data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null goods list counts as zero rows, so the list stays empty instead of failing when
        // the bean has no goods.
        return data.getGoods() == null ? 0 : data.getGoods().size();
    }

    @Override
    public Object getItem(int position) {
        return data.getGoods().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holer;
        if (convertView == null){
            // A row view is built only when there is none to recycle. Its child views are looked
            // up once and kept in the holder, which is stored as the view's tag so later calls can
            // skip findViewById.
            convertView = View.inflate(context, R.layout.goodslist_item,null);
            holer = new ViewHolder();
            holer.imageView = (ImageView) convertView.findViewById(R.id.iv_goods_item);
            holer.name = (TextView) convertView.findViewById(R.id.tv_name);
            holer.price = (TextView) convertView.findViewById(R.id.tv_price);

            convertView.setTag(holer);
        }else {
            holer = (ViewHolder)convertView.getTag() ;
        }
        // If the image fails to load, pic_photo_bg is shown instead, so a recycled row never keeps
        // another product's picture after a failed load.
        Glide.with(context).load(data.getGoods().get(position).getImage()).error(R.drawable.pic_photo_bg).into(holer.imageView);
        holer.name.setText(data.getGoods().get(position).getName());
        // The price is shown after a yen sign. For example, a price of 12.5 is displayed as
        // "￥12.5".
        holer.price.setText("￥"+data.getGoods().get(position).getPrice());

        return convertView;
    }
    class ViewHolder{
        TextView name;
        TextView price;
        ImageView imageView;
    }
}
