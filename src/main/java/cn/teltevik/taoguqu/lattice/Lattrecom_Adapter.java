/*
 * RecyclerView adapter for a lattice detail's recommended things; each row shows an image, a
 * description and a price. Tapping a row's container reports that item through the Ongo callback.
 * addData swaps in the given list rather than appending to it.
 */
package cn.teltevik.taoguqu.lattice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class Lattrecom_Adapter extends RecyclerView.Adapter<Lattrecom_Adapter.ViewHolder> {
    private Context mContext;
    private List<LattDetailBean.DataBean.LatticeThingsBean> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public Lattrecom_Adapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Replaces the list reference with mlist. A null argument is ignored, so the previous items
     * stay.
     */
    public void addData(List<LattDetailBean.DataBean.LatticeThingsBean> mlist) {
        if (mlist != null) {
            list = mlist;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_latt;
        private ImageView mImgCom;
        private TextView mDesc;
        private TextView mPrice;
        public ViewHolder(View itemView) {
            super(itemView);
            ll_latt = (LinearLayout)itemView.findViewById(R.id.ll_latt);
            mImgCom = (ImageView) itemView.findViewById(R.id.img_com);
            mDesc = (TextView) itemView.findViewById(R.id.desc);
            mPrice = (TextView) itemView.findViewById(R.id.price);
        }
    }

    /**
     * Row-tap callback; while it is null, taps do nothing.
     */
    private Ongo ongo;

    public void Ongo(Ongo ongo) {
        this.ongo = ongo;
    }

    public interface Ongo {
        void Ongo(LattDetailBean.DataBean.LatticeThingsBean thing);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_latt_recom,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LattDetailBean.DataBean.LatticeThingsBean comm = list.get(position);
        // Passes the item's image URL to ImageLoad along with find_promotion_def as the default
        // drawable.
        ImageLoad.loadPic(comm.getImg(),holder.mImgCom,R.drawable.find_promotion_def);
        // Appending "" turns a null description into the text "null" instead of passing null to
        // setText.
        holder.mDesc.setText(comm.getDesc()+"");
        // Prefixes the full-width yen sign; for example, a price of 120 shows as ￥120.
        holder.mPrice.setText("￥"+comm.getPrice());
        holder.ll_latt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ongo!=null){
                    // comm is the final item captured for this binding, so the callback receives
                    // the row's own item.
                    ongo.Ongo(comm);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when list is null instead of throwing.
        return list == null ? 0 : list.size();
    }
}
