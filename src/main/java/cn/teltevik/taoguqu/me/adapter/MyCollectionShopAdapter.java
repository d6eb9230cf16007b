/*
 * Drives a list of collected shops, one row per CollectionShop, showing the store name and an
 * image that Glide loads. Tapping a row opens ShopDetailsActivity with the shop's fav id under
 * store_id. The cancel button sends a GET request through OkGo, and when the JSON reply has status
 * "0" it removes that shop from the held list and redraws. Callers can read or swap the context
 * and the list through the accessors.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.home.activity.ShopDetailsActivity;
import cn.teltevik.taoguqu.me.bean.CollectionShop;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCollectionShopAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * This is the caller's list itself, so removals made after a cancel also show in the caller's
     * copy.
     */
    private List<CollectionShop> data;

    public MyCollectionShopAdapter(Context mContext, List<CollectionShop> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public List<CollectionShop> getData() {
        return data;
    }

    /**
     * Swapping the list does not redraw anything; call notifyDataSetChanged afterwards so that
     * getCount and getView read the new list.
     */
    public void setData(List<CollectionShop> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // The row count follows the current list, so it drops by one after each successful cancel.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id; ids are not kept for a shop once earlier rows are
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new view is inflated and looked up; a recycled view gets its cached holder back
        // from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mycollection_shop, null);
            holder = new ViewHolder();
            holder.shopName = (TextView) convertView.findViewById(R.id.item_myCollection_shop_name);
            holder.shopimg = (ImageView) convertView.findViewById(R.id.item_myCollection_shop_image);
            holder.myShop = (RelativeLayout) convertView.findViewById(R.id.item_myCollection_shop);
            holder.btn_cancel = (Button) convertView.findViewById(R.id.item_myCollection_cancel_shop);
            holder.btn_share = (Button) convertView.findViewById(R.id.item_myCollection_share_shop);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.shopName.setText(data.get(position).getStore_name());
        Glide.with(mContext).load(data.get(position).getSt_image()).into(holder.shopimg);
        // The listeners are set again on each bind, so a reused row acts on the shop it now shows.
        holder.myShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                intent.putExtra("store_id", data.get(position).getFav_id());
                mContext.startActivity(intent);
            }
        });
        holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消收藏店铺的点击事件
                cancel(position, data.get(position).getFav_id());
            }
        });
        return convertView;
    }

    private void cancel(final int position, String store_id) {
        // The shop is captured before the request so the reply removes this object with
        // List.remove(Object), not whatever sits at the index later.
        final CollectionShop shop = data.get(position);
        final String url = "http://www.antique-market.example/mobile/shop?a=canclestore&store_id=" + store_id;
        OkGo.get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only status "0" removes the shop and shows the message; any other status leaves
                // the list unchanged.
                String status = JSON.parseObject(s).getString("status");
                //成功取消收藏店铺（刷新页面，删除店铺）
                if ("0".equals(status)){
                    data.remove(shop);
                    // Notifying after the removal makes the ListView count the rows again and
                    // rebind the rest.
                    notifyDataSetChanged();
                    ToastUtils.showToast(mContext, "取消收藏店铺成功");
                }
            }
        });
    }

    /**
     * Caches a row's child views, so findViewById runs only when the row is first inflated.
     */
    static class ViewHolder {
        TextView shopName;
        ImageView shopimg;
        RelativeLayout myShop;
        Button btn_cancel;
        Button btn_share;
    }
}
