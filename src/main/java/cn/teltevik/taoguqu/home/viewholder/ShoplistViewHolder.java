/*
 * Row holder for a shop-list entry: it shows the shop's name and picture and up to three of its
 * goods (image and price), and turns clicks into detail screens. The constructor looks up every
 * view once. setData reads entry position from the shared list, fills the first goods slot
 * unconditionally, reveals slots two and three by goods count, and installs listeners. These start
 * ShopDetailsActivity with store_id or GoodDetailsActivity with good_id, through the context given
 * to the constructor.
 */
package cn.teltevik.taoguqu.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.home.activity.GoodDetailsActivity;
import cn.teltevik.taoguqu.home.activity.ShopDetailsActivity;
import cn.teltevik.taoguqu.home.bean.ShopandGoodNameBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class ShoplistViewHolder extends RecyclerView.ViewHolder{

    private RelativeLayout rl_shop;
    private RelativeLayout rl_goods1;
    private RelativeLayout rl_goods2;
    private RelativeLayout rl_goods3;
    private ImageView iv_item_sctp_photo1;
    private ImageView iv_item_sctp_photo2;
    private ImageView iv_item_sctp_photo3;
    private TextView item_price_shoplist1;
    private TextView item_price_shoplist2;
    private TextView item_price_shoplist3;
    private ImageView iv_photo;
    private TextView tv_shopname;
    private LinearLayout ll_goods;
    /**
     * Context used to start the detail activities from the click listeners.
     */
    private Context context;

    public ShoplistViewHolder(Context context, View itemView) {
        super(itemView);
        this.context=context;

        iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
        tv_shopname = (TextView) itemView.findViewById(R.id.tv_shopname);

        rl_shop = (RelativeLayout) itemView.findViewById(R.id.rl_shop);
        rl_goods1 = (RelativeLayout) itemView.findViewById(R.id.rl_goods1);
        rl_goods2 = (RelativeLayout) itemView.findViewById(R.id.rl_goods2);
        rl_goods3 = (RelativeLayout) itemView.findViewById(R.id.rl_goods3);

        iv_item_sctp_photo1 = (ImageView) itemView.findViewById(R.id.iv_item_sctp_photo1);
        iv_item_sctp_photo2 = (ImageView) itemView.findViewById(R.id.iv_item_sctp_photo2);
        iv_item_sctp_photo3 = (ImageView) itemView.findViewById(R.id.iv_item_sctp_photo3);
        item_price_shoplist1 = (TextView) itemView.findViewById(R.id.item_price_shoplist1);
        item_price_shoplist2 = (TextView) itemView.findViewById(R.id.item_price_shoplist2);
        item_price_shoplist3 = (TextView) itemView.findViewById(R.id.item_price_shoplist3);
        ll_goods = (LinearLayout) itemView.findViewById(R.id.ll_goods);
    }

    /**
     * position must be a valid index into data, and the list is read again at click time, not just
     * at bind time.
     */
    public void setData(int position, List<ShopandGoodNameBean.DataEntity> data) {
        tv_shopname.setText(data.get(position).getStore_name());
        // error(...) shows the dianpu drawable when the shop picture fails to load.
        Glide.with(MyApplication.getContexts()).load(data.get(position).getSt_pics()).error(R.drawable.dianpu).into(iv_photo);

        // Slot one is filled for every entry, so goods_info must hold at least one item or get(0)
        // throws IndexOutOfBoundsException.
        Glide.with(MyApplication.getContexts()).load(data.get(position).getGoods_info().get(0).getImage()).into(iv_item_sctp_photo1);
        item_price_shoplist1.setText(data.get(position).getGoods_info().get(0).getPrice());

        Log.e("tag","tv_shopname()==");

        // Sizes 2 and 3 make extra slots visible; they start hidden, so a recycled row keeps none.
        rl_goods2.setVisibility(View.INVISIBLE);
        rl_goods3.setVisibility(View.INVISIBLE);
        // Sizes other than 2 and 3 match no case: with one item or with four items, only slot one
        // shows, because slots two and three were hidden above.
        switch (data.get(position).getGoods_info().size()){
            case 2:
                rl_goods2.setVisibility(View.VISIBLE);

                Glide.with(MyApplication.getContexts()).load(data.get(position).getGoods_info().get(1).getImage()).into(iv_item_sctp_photo2);
                item_price_shoplist2.setText(data.get(position).getGoods_info().get(1).getPrice());
                break;
            case 3:
                rl_goods2.setVisibility(View.VISIBLE);
                rl_goods3.setVisibility(View.VISIBLE);

                Glide.with(MyApplication.getContexts()).load(data.get(position).getGoods_info().get(1).getImage()).into(iv_item_sctp_photo2);
                Glide.with(MyApplication.getContexts()).load(data.get(position).getGoods_info().get(2).getImage()).into(iv_item_sctp_photo3);

                item_price_shoplist2.setText(data.get(position).getGoods_info().get(1).getPrice());
                item_price_shoplist3.setText(data.get(position).getGoods_info().get(2).getPrice());
                break;
        }

        //点击店铺跳转到 店铺
        rl_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // store_id is read when the click happens, from the captured list and position, so
                // changes to the list after binding affect which shop opens.
                String store_id = data.get(position).getStore_id();

                Intent intent=new Intent(context,ShopDetailsActivity.class);
                intent.putExtra("store_id",store_id);
                context.startActivity(intent);
            }
        });

        //点击商品  跳转到 商品详情
        for (int i = 0; i < ll_goods.getChildCount(); i++) {
            final int finalI = i;
            ll_goods.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String goodId = data.get(position).getGoods_info().get(finalI).getId();

                    Intent intent=new Intent(context,GoodDetailsActivity.class);
                    intent.putExtra("good_id",goodId);
                    context.startActivity(intent);
                }
            });
        }
    }
}
