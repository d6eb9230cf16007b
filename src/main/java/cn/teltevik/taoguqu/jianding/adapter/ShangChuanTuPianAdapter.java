/*
 * Shows picked photos for upload as a grid of at most nine cells, with an extra add cell after the
 * last photo while there is room. Each photo cell loads the image at its path or URL through Glide
 * and shows a delete icon. Taps on a cell and on its delete icon are passed by position to the two
 * listeners set on the adapter. The list is shared with the caller, who changes it and has to tell
 * the adapter to redraw.
 */
package cn.teltevik.taoguqu.jianding.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.mine.interfaces.OnItemButtonOneClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;

import com.bumptech.glide.Glide;

import java.util.List;

public class ShangChuanTuPianAdapter extends RecyclerView.Adapter<ShangChuanTuPianAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private OnItemButtonOneClickListener mOnItemButtonOneClickListener;

    private Context context;
    private List<String> list;

    public ShangChuanTuPianAdapter(Context context, List<String> url_list) {
        this.context = context;
        this.list = url_list;
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public void setOnItemButtonOneClickListener(OnItemButtonOneClickListener mOnItemButtonOneClickListener) {
        this.mOnItemButtonOneClickListener = mOnItemButtonOneClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shangchuan_tupian, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The index one past the last photo is the add cell: it shows the add image and hides the
        // delete icon, which has to be reset because holders are recycled.
        if (position == list.size()) {
            Glide.with(context).load(R.drawable.add_image).into(holder.ivItemSctpPhoto);
            holder.ivItemSctpDelate.setVisibility(View.GONE);
            if (position == 9) {
                holder.ivItemSctpDelate.setVisibility(View.VISIBLE);
            }
        } else {
            // The delete icon is shown again in case this holder last served as the add cell.
            holder.ivItemSctpDelate.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position)).into(holder.ivItemSctpPhoto);
        }

        // Listeners are attached only if they were set before binding; each captures this row's
        // position, so a tap on the add cell reports index list.size().
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }
        if (mOnItemButtonOneClickListener != null) {
            holder.ivItemSctpDelate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemButtonOneClickListener.onButtonOneClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {

        // Worked counts: 3 photos give 4 cells and 8 give 9, while 9 or more give 9, so once nine
        // photos are picked the add cell disappears and no more than nine cells are shown.
        return list.size() < 10 && list.size() != 9 ? list.size() + 1 : 9;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_item_sctp_photo)
        ImageView ivItemSctpPhoto;
        @Bind(R.id.iv_item_sctp_delate)
        ImageView ivItemSctpDelate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
