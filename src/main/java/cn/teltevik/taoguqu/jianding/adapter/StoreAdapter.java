/*
 * Binds a list of offline store records to RecyclerView rows, each showing an area label, a head
 * image, a name and an address, and passes the tapped store's id to an optional listener. setList
 * swaps the whole backing list and refreshes. onCreateViewHolder inflates a row whose views Hold
 * looks up once, and onBindViewHolder fills those views for each position.
 */
package cn.teltevik.taoguqu.jianding.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.jianding.bean.OfflineStoreBean;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.Hold> {
    /**
     * Starts empty so getItemCount returns 0 before setList is first called. setList assigns the
     * caller's list to this field, so getList returns that same object and later changes to it
     * show here too.
     */
    List<OfflineStoreBean.DataBean> list = new ArrayList<>();


    private Context context;
    private OnItemListener<String> listener;

    public StoreAdapter(Context context) {
        this.context = context;
    }

    public List<OfflineStoreBean.DataBean> getList() {
        return list;
    }

    public void setList(List<OfflineStoreBean.DataBean> list) {
        // A null list is ignored, which keeps the current rows and skips the refresh.
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    public void setListener(OnItemListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public Hold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false);
        Hold viewHolder = new Hold(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Hold holder, int position) {
        final OfflineStoreBean.DataBean bean = list.get(position);
        // Only an isshowqu value of 1 shows the area label. Any other value hides it with GONE, so
        // it takes no space, though its text is still set below.
        if (bean.getIsshowqu() == 1) {
            holder.tv_qu.setVisibility(View.VISIBLE);
        } else {
            holder.tv_qu.setVisibility(View.GONE);
        }
        holder.tv_qu.setText(bean.getArea());
        ImageLoad.loadPic(bean.getHeadimg(), holder.iv_head, R.drawable.default_store);
        // A null address shows the placeholder text instead.
        holder.tv_addresss.setText((bean.getAddress() == null?"暂无数据":bean.getAddress()));
        holder.tv_name.setText(bean.getName());
        // A new click listener is attached on each bind, so a recycled row reports the store at
        // its current position. The listener field is read at click time, so a listener set after
        // binding still takes effect.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onclick(bean.getStore_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        LogUtils.log888(list.size() + "size");
        return list.size();
    }

    /**
     * Holds the row's views, found once when the row is created so that binding does not search
     * the layout again.
     */
    class Hold extends RecyclerView.ViewHolder {

        public LinearLayout ll;
        public TextView tv_qu;
        public TextView tv_name;
        public TextView tv_addresss;
        public ImageView iv_head;

        public Hold(View itemView) {
            super(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll_content);
            tv_addresss = (TextView) itemView.findViewById(R.id.tv_address);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_qu = (TextView) itemView.findViewById(R.id.tv_qu);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
        }
    }
}
