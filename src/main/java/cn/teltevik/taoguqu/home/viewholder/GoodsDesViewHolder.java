/*
 * Row holder that shows one goods item's description and price. The constructor finds both
 * TextViews once, and setData copies desc and price from the item's data object into them on each
 * bind.
 */
package cn.teltevik.taoguqu.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.home.bean.GoodsDetails;

public class GoodsDesViewHolder extends RecyclerView.ViewHolder{
    private TextView tv_des;
    private final TextView tv_price;

    public GoodsDesViewHolder(MyApplication context, View itemView) {
        super(itemView);
        tv_des = (TextView) itemView.findViewById(R.id.tv_des);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
    }

    public void setData(GoodsDetails goods) {
        // goods and goods.getData() must be non-null, or binding throws NullPointerException.
        tv_des.setText(goods.getData().getDesc());
        tv_price.setText(goods.getData().getPrice());
    }
}
