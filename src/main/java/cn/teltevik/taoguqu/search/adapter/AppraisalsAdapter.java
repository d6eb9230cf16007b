/*
 * Shows SearchResult.DataBean.ThingsBean search results as rows under Commonadapter. Commonadapter
 * decides how many rows appear and passes each data row's index to onBindDataHolder, already
 * shifted past any head row. Binding fills in text and a remote image, picks a status icon from
 * result_type, marks the last shown row, and forwards taps to the listener set through
 * setListener.
 */
package cn.teltevik.taoguqu.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.search.bean.SearchResult;
import cn.teltevik.taoguqu.utils.ImageLoad;

public class AppraisalsAdapter extends Commonadapter<SearchResult.DataBean.ThingsBean, AppraisalsAdapter.AppraisalsHolder> {

    /**
     * Optional. Taps are dropped while it is null, and it may be set before or after rows are
     * bound, because the click handler reads it only at tap time.
     */
    private OnItemListener<SearchResult.DataBean.ThingsBean> listener;

    @Override
    public AppraisalsHolder createDataHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_appraisals, parent, false);
        return new AppraisalsHolder(view);
    }

    public void setListener(OnItemListener<SearchResult.DataBean.ThingsBean> listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindDataHolder(AppraisalsHolder holder, int position) {
        final SearchResult.DataBean.ThingsBean thingsBean = getitem(position);
        holder.mTvDesc.setText(thingsBean.getDesc());
        holder.mTvNum.setText("共" + thingsBean.getImg_size() + "张");
        ImageLoad.loadPic(thingsBean.getImg(), holder.mIvImg);
        int result_type = thingsBean.getResult_type();
        // Types 1 to 3 each map to their own drawable, while 0 and any other value clear the icon.
        // Clearing is required because a recycled holder would otherwise keep the previous row's
        // icon.
        switch (result_type) {
            case 1:
                holder.mIvStatus.setImageResource(R.drawable.kz);

                break;
            case 2:
                holder.mIvStatus.setImageResource(R.drawable.kj);
                break;
            case 3:
                holder.mIvStatus.setImageResource(R.drawable.cy);
                break;
            case 0:
                holder.mIvStatus.setImageDrawable(null);
                break;
            default:
                holder.mIvStatus.setImageDrawable(null);
                break;
        }
        // vLast shows only on the final visible data row. With 5 items and a limit of 3,
        // getTrueSize() is 3, so only index 2 shows it.
        int trueSize = getTrueSize();
        holder.vLast.setVisibility(position == trueSize - 1 ? View.VISIBLE : View.GONE);
        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onclick(thingsBean);
                }
            }
        });
    }

    static class AppraisalsHolder extends RecyclerView.ViewHolder {
        public View v;
        public ImageView mIvImg;
        public ImageView mIvStatus;
        public TextView mTvNum;
        public TextView mTvDesc;
        public View vLast;

        public AppraisalsHolder(View itemView) {
            super(itemView);
            v = itemView;
            mIvImg = (ImageView) itemView.findViewById(R.id.iv_img);
            mIvStatus = (ImageView) itemView.findViewById(R.id.iv_status);
            mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
            mTvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            vLast = itemView.findViewById(R.id.v_last);
        }
    }
}
