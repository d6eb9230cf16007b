/*
 * Shows a list of image paths, where each row is one image loaded with Glide and a logo appears
 * while it loads and when it fails. Tapping an image reports its position to the
 * OnItemClickListener. The list comes only through the constructor and is held by reference; a
 * null list gives zero rows. ButterKnife fills the image field when each ViewHolder is built.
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
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;

import com.bumptech.glide.Glide;

import java.util.List;

public class ExpertMoreAdapter extends RecyclerView.Adapter<ExpertMoreAdapter.ViewHolder> {
    private List<String> mData;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public ExpertMoreAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expert_more, parent, false));
    }

    /**
     * The listener is read when a click fires, so it can be set before or after rows are bound.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //Glide加载图片
        holder.setData(mData.get(position));
        holder.mIvStyleimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Declared as an inner, non-static class so setData can reach the adapter's mContext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.itemImageStyleimg)
        ImageView mIvStyleimg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void setData(String path) {
            Glide.with(mContext)
                    .load(path)
                    .placeholder(R.drawable.ceshi_logo)
                    .error(R.drawable.ceshi_logo)
                    .into(mIvStyleimg);
        }

    }
}
