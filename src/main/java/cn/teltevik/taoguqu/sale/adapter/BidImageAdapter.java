/*
 * Creates bid image rows and, when binding, changes only the visibility of the divider view
 * between them.
 */
package cn.teltevik.taoguqu.sale.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseSimpleAdapter;

public class BidImageAdapter extends BaseSimpleAdapter<String, BidImageAdapter.BidImageHolder> {


    public BidImageAdapter() {

    }

    @Override
    protected BidImageHolder onCreateChildViewHoler(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bidimgs, parent, false);
        return new BidImageHolder(view);
    }

    @Override
    public void onBindViewHolder(BidImageHolder holder, int position) {
        // Hides the divider on the last row only. Example: with 3 items, positions 0 and 1 show it
        // and position 2 hides it.
        holder.blockview.setVisibility(mList.size() - 1 == position ? View.GONE : View.VISIBLE);
    }

    static class BidImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View blockview;

        public BidImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_pic);
            blockview = itemView.findViewById(R.id.v_block);
        }
    }
}
