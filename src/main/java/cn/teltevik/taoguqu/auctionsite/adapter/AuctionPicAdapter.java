/*
 * Shows the item's picture URLs as a vertical list of images. A tap on a picture passes the full
 * list and that picture's position to the OnItemFun2 listener. setmList ignores null or empty
 * input, so the adapter shows zero rows until its first non-empty list arrives.
 */
package cn.teltevik.taoguqu.auctionsite.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemFun2;
import cn.teltevik.taoguqu.utils.ImageLoad;

import java.util.List;

public class AuctionPicAdapter extends RecyclerView.Adapter<AuctionPicAdapter.ViewHolder> {

    private List<String> mList;
    private OnItemFun2<List<String>,Integer> mOnItemClickListener;

    public void setOnItemClickLitener(OnItemFun2<List<String>,Integer> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * The list is stored by reference. A null or empty list leaves the previous pictures in place.
     */
    public void setmList(List<String> mList) {
        if (mList != null&&mList.size()>0) {
            this.mList = mList;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auction_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String picUrl = mList.get(position);
        // The same drawable is passed for both extra image arguments.
        ImageLoad.loadPic(picUrl,holder.mLattImg,R.drawable.bannero,R.drawable.bannero);
        holder.mLattImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener  != null){
                    // Gives the whole list rather than one URL, so the receiver can page through
                    // all the pictures starting at position.
                    mOnItemClickListener.click(mList,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setmList has accepted a list.
        return mList != null ? mList.size(): 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView mLattImg;
        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once with findViewById when the holder is created, then reused on every
            // bind.
            mLattImg = (ImageView) itemView.findViewById(R.id.latt_img);
        }
    }
}
