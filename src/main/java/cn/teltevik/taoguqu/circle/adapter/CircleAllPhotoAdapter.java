/*
 * Builds each grid cell in code as a square ImageView, loads the url at that position into it and
 * passes taps to an optional index listener. The list is kept by reference, so changes to it
 * appear after a notify call.
 */
package cn.teltevik.taoguqu.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.ImageLoad;

import java.util.List;

/**
 * The photo grid of a post in the older lists: one square thumbnail per url; a tap reports its
 * index.
 */
public class CircleAllPhotoAdapter extends RecyclerView.Adapter<CircleAllPhotoAdapter.PhotoHolder> {

    private final Context mContext;
    private final List<String> mList;
    private OnItemClickListener mOnItemClickLitener;

    public CircleAllPhotoAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickLitener(OnItemClickListener listener) {
        mOnItemClickLitener = listener;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        // A quarter of the screen width, not of the parent: on a 1080-pixel-wide screen each cell
        // is 270 by 270.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new PhotoHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        ImageLoad.loadPic(mList.get(position), (ImageView) holder.itemView, R.drawable.goods_default);
        // A fresh listener is set on every bind because holders are reused for other positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // The listener is read at tap time, so one set after binding still works, and
                    // the index is the holder's current position, not the one it was bound at.
                    mOnItemClickLitener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return mList == null ? 0 : mList.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        PhotoHolder(View itemView) {
            super(itemView);
        }
    }
}
