/*
 * Drives a list of collected goods, one row per CollectionGood, showing its name, price and an
 * image that Glide loads. Tapping a row opens GoodDetailsActivity. The cancel button sends a GET
 * request through OkGo, and when the JSON reply has status "0" it removes that item and redraws
 * the list. The adapter keeps the caller's list itself, so those removals also change the caller's
 * list.
 */
package cn.teltevik.taoguqu.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.home.activity.GoodDetailsActivity;
import cn.teltevik.taoguqu.me.bean.CollectionGood;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCollectionGoodsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Rows are read from this list, and cancelled items are removed from it in place.
     */
    private List<CollectionGood> data;

    public MyCollectionGoodsAdapter(Context context,List<CollectionGood>data){
        mContext=context;
        this.data=data;
    }
    @Override
    public int getCount() {
        // The count follows the list size, so it drops by one after each successful cancel.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new view is inflated and has its children looked up; a recycled view brings its
        // holder back through the tag set below.
        if (convertView==null){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_my_collection_goods,null);
            holder=new ViewHolder();
            holder.goodname=(TextView)convertView.findViewById(R.id.item_tv_myCollection_goodsname);
            holder.goodprice=(TextView)convertView.findViewById(R.id.item_tv_myCollection_goods_price);
            holder.goodll=(LinearLayout)convertView.findViewById(R.id.myCollection_ll);
            holder.btn_cancel=(Button)convertView.findViewById(R.id.item_myCollection_cancel);
            holder.btn_share=(Button)convertView.findViewById(R.id.item_myCollection_share);
            holder.goodimage=(ImageView)convertView.findViewById(R.id.item_image_myCollection);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        // Every field is set on each bind, so a recycled row never keeps a previous item's text or
        // image.
        holder.goodname.setText(data.get(position).getName());
        holder.goodprice.setText(data.get(position).getPrice());
        Glide.with(mContext).load(data.get(position).getImage()).into(holder.goodimage);
        // The listeners are set again on every bind, so a recycled row's clicks act on the
        // position it now shows.
        holder.goodll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, GoodDetailsActivity.class);
                // The item's fav id is what gets sent under the good_id key.
                intent.putExtra("good_id",data.get(position).getFav_id());
                mContext.startActivity(intent);
            }
        });
        holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消商品收藏
                quxiao(position,data.get(position).getFav_id());
            }
        });

        return convertView;
    }

    //取消收藏
    private void quxiao(final int position,String good_id){
        final String url="http://www.antique-market.example/mobile/goods?a=collcancel&goods_id="+good_id;
        // The item is captured before the request so the reply removes this object with
        // List.remove(Object), rather than whatever sits at the index when the reply arrives.
        final CollectionGood item=data.get(position);
        OkGo.get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only status "0" changes anything; any other status, or a request that never
                // succeeds, leaves the list as it is and shows no message.
                String status = JSON.parseObject(s).getString("status");
                //取消收藏成功之后删除item,并且刷新listview
                if("0".equals(status)){
                    data.remove(item);
                    // Notifying after the removal makes the ListView read getCount again and
                    // rebind the rows that remain.
                    notifyDataSetChanged();
                    ToastUtils.showToast(mContext,"取消收藏商品成功");
                }
            }
        });
    }

    /**
     * Caches a row's child views, so findViewById runs only once for each inflated row.
     */
    static class ViewHolder{
        TextView goodname;
        TextView goodprice;
        LinearLayout goodll;
        ImageView goodimage;
        Button btn_cancel;
        Button btn_share;
    }
}
