/*
 * Shows picked images in a RecyclerView, followed by an add tile while fewer than eight are held.
 * Each list entry is either a full URL or a server id, and every image row has a delete button.
 * Taps on a row and on its delete button pass the adapter position to the two listeners. The add
 * tile's position equals list.size(), which lets the click listener tell it apart from an image.
 */
package cn.teltevik.taoguqu.columna.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.mine.interfaces.OnItemButtonOneClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;

import com.bumptech.glide.Glide;

import java.util.List;

public class ShangchuanZiLiAdapter extends RecyclerView.Adapter<ShangchuanZiLiAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView itemSczz;
        private ImageView ivItemSctpDelate;

        public ViewHolder(View itemView) {
            super(itemView);
            itemSczz = (ImageView) itemView.findViewById(R.id.item_sczz);
            ivItemSctpDelate = (ImageView) itemView.findViewById(R.id.iv_item_sctp_delate);
        }
    }

    private OnItemClickListener mOnItemClickListener;
    private OnItemButtonOneClickListener mOnItemButtonOneClickListener;
    private Context context;
    /**
     * Held by reference: getList hands back this same list, and addPic appends to it.
     */
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    /**
     * The full refresh also moves the add tile one slot along, or drops it once the eighth entry
     * is added.
     */
    public void addPic(String url) {
        list.add(url);
        notifyDataSetChanged();
    }

    public ShangchuanZiLiAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemButtonOneClickListener(OnItemButtonOneClickListener mOnItemButtonOneClickListener) {
        this.mOnItemButtonOneClickListener = mOnItemButtonOneClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shangchuan_zi, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position after the last entry is the add tile, which has nothing to delete.
        if (position == list.size()) {
            Glide.with(context).load(R.drawable.idzi).into(holder.itemSczz);
            holder.ivItemSctpDelate.setVisibility(View.GONE);
            if (position == 8) {
                holder.ivItemSctpDelate.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivItemSctpDelate.setVisibility(View.VISIBLE);
            // full URLs load directly, otherwise the entry is a file id on the server
            if (list.get(position).contains("http")) {
                Glide.with(context).load(list.get(position)).centerCrop().into(holder.itemSczz);
            } else {
                Glide.with(context).load("http://www.app-host.example/explorer?id=" + list.get(position)).centerCrop().into(holder.itemSczz);
            }

        }
        // Handlers are attached only if the listener was set before binding; rows bound earlier
        // have none until they are rebound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }
        if (mOnItemButtonOneClickListener != null) {
            holder.ivItemSctpDelate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemButtonOneClickListener.onButtonOneClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Up to seven entries yield one extra row for the add tile, so 3 entries give 4 rows.
        // Eight or more entries give exactly 8 rows with no add tile, so at most eight images
        // appear.
        return list.size() < 9 && list.size() != 8 ? list.size() + 1 : 8;
    }
}
