/*
 * Binds a list of picture URLs to RecyclerView rows inflated from item_auction_photo and loads
 * each into latt_img through ImageLoad, passing bannero for both of its drawable arguments. Taps
 * go to an optional OnItemClickListener with the row's position. The list is kept by reference, so
 * later changes to it show only after the owner calls a notify method.
 */
package cn.teltevik.taoguqu.lattice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.ImageLoad;

import java.util.List;

/**
 * Vertical list of a lattice item's pictures (as auctionsite's AuctionPicAdapter); a tap reports
 * the picture's index.
 */
public class LattPhotoAdapter extends RecyclerView.Adapter<LattPhotoAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mList;
    private OnItemClickListener mOnItemClickListener;

    /**
     * A null list is allowed: getItemCount then reports zero rows.
     */
    public LattPhotoAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * The listener can be set after rows are bound, because each click handler reads the field
     * when the tap happens.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching to it, as RecyclerView requires for its
        // rows.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_auction_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position is the one captured at bind time; the click handler below reports that
        // value.
        ImageLoad.loadPic(mList.get(position), holder.mLattImg, R.drawable.bannero, R.drawable.bannero);
        holder.mLattImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mLattImg;

        public ViewHolder(View itemView) {
            super(itemView);
            mLattImg = (ImageView) itemView.findViewById(R.id.latt_img);
        }
    }
}
