/*
 * Fills a RecyclerView with store rows from a list of DataEntity items, using a single view type
 * and ShoplistViewHolder for every row. Each bind passes the whole list plus the position, and the
 * holder picks its entry from them.
 */
package cn.teltevik.taoguqu.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.home.bean.ShopandGoodNameBean;
import cn.teltevik.taoguqu.home.viewholder.ShoplistViewHolder;

import java.util.List;

public class ShoplistRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Held by reference; getItemCount reads its current size on each call.
     */
    private List<ShopandGoodNameBean.DataEntity> data;

    public ShoplistRecyAdapter(Context context, List<ShopandGoodNameBean.DataEntity> data) {
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);

        Log.e("tag","Context=="+context);
    }

    @Override
    public int getItemCount() {
        // Logs at error level on every count query.
        Log.e("tag","data.size()=="+data.size());
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.e("tag", "context==" + context);
        // Inflated against parent without attaching, so the row keeps layout params from the
        // RecyclerView, which adds the row itself.
        return new ShoplistViewHolder(context, mInflater.inflate(R.layout.shoplist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        Log.e("tag", "onBindViewHolder==");
        // The cast holds because onCreateViewHolder creates only ShoplistViewHolder instances.
        ShoplistViewHolder ShoplistHolder = (ShoplistViewHolder) holder;
        ShoplistHolder.setData(position, data);

        Log.e("tag", "context==" + context);
    }

}
