/*
 * Shows the images picked while editing profile details as a grid of tiles, followed by an "add
 * image" tile while there is room. Entries are either full URLs or ids that are turned into a URL
 * on the explorer host, and Glide loads them. getItemCount adds the trailing tile and caps the
 * grid at nine. onBindViewHolder treats the position equal to the list size as that tile. Taps on
 * a tile and on its delete icon are reported by position to two optional listeners, which must be
 * set before rows are bound.
 */
package cn.teltevik.taoguqu.circleexpert.adapter;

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

//修改信息添加图片
public class ModifyAdapter extends RecyclerView.Adapter<ModifyAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private OnItemButtonOneClickListener mOnItemButtonOneClickListener;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemButtonOneClickListener(OnItemButtonOneClickListener mOnItemButtonOneClickListener) {
        this.mOnItemButtonOneClickListener = mOnItemButtonOneClickListener;
    }

    public ModifyAdapter(Context context, List<String> url_list) {
        this.context=context;
        list = url_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shangchuan_tupian, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The slot one past the last image is the add tile: it shows the add_image drawable and
        // hides the delete icon.
        if (position == list.size()) {
            Glide.with(context)
                    .load(R.drawable.add_image)
                    .into(holder.ivItemSctpPhoto);
            holder.ivItemSctpDelate.setVisibility(View.GONE);

            if (position == 9) {
                holder.ivItemSctpDelate.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivItemSctpDelate.setVisibility(View.VISIBLE);
            // Values containing "http" are loaded as they are; any other value is treated as an
            // id, so "123" becomes the explorer URL ending in id=123.
            if(list.get(position).contains("http")) {
                Glide.with(context)
                        .load(list.get(position))
                        .centerCrop()
                        .into(holder.ivItemSctpPhoto);
            }else{
                Glide.with(context)
                        .load("http://www.antique-market.example/explorer?id="+list.get(position))
                        .centerCrop()
                        .into(holder.ivItemSctpPhoto);
            }
        }

        // Listeners are attached only when they are already set at bind time, so setting one later
        // affects only rows bound after that.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add tile reports position == list.size(), which the caller can use to
                    // tell "add" apart from "open image".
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
        // 3 images give 4 rows (3 plus the add tile); 9 give 9 rows with no add tile; 10 or more
        // are cut to the first 9; an empty list gives only the add tile.
        return list.size() < 10 && list.size() != 9 ? list.size() + 1 : 9;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_item_sctp_photo)
        ImageView ivItemSctpPhoto;
        @Bind(R.id.iv_item_sctp_delate)
        ImageView ivItemSctpDelate;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the generated ViewBinder for this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
