/*
 * RecyclerView adapter that shows evaluated appraisal items: the first image, the description
 * text, and a badge image picked from the item's result type. Tapping a row opens
 * CircleReAllActivity with that item's thing_id. The backing list can be appended to (addData),
 * swapped for another list (setData) or emptied (clear), and each change is followed by
 * notifyDataSetChanged so the whole list redraws.
 */
package cn.teltevik.taoguqu.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.me.bean.ZhuanjiaPjBean;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class YiPingJiaAdapter extends RecyclerView.Adapter<YiPingJiaAdapter.ViewHolder> {
    /**
     * The empty initializer is replaced in the constructor by the caller's list reference, so
     * addData and clear change the caller's list as well.
     */
    private List<ZhuanjiaPjBean.DataBean> mData = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public YiPingJiaAdapter(Context context, List<ZhuanjiaPjBean.DataBean> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public YiPingJiaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yipingjia_zhuanjia, parent, false);
        return new YiPingJiaAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each item needs at least one entry in getImg(); an empty image list throws
        // IndexOutOfBoundsException during binding.
        Glide.with(mContext).load(mData.get(position).getImg().get(0)).into(holder.img);
        holder.jiejian.setText(mData.get(position).getDesc());
        // The click handler reads mData at the captured position when the click happens, so it
        // uses whatever list mData points to at that moment.
        holder.ll_yipingjia_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CircleReAllActivity.class);
                intent.putExtra("thing_id", mData.get(position).getThing_id());
                mContext.startActivity(intent);
            }
        });
        // Result type "1", "2" or "3" selects one of three badge drawables; for any other value
        // nothing is loaded into zhenjia here.
        if ("1".equals(mData.get(position).getResult_type())) {
            Glide.with(mContext).load(R.drawable.kz).into(holder.zhenjia);
        } else if ("2".equals(mData.get(position).getResult_type())) {
            Glide.with(mContext).load(R.drawable.kj).into(holder.zhenjia);
        } else if ("3".equals(mData.get(position).getResult_type())) {
            Glide.with(mContext).load(R.drawable.cy).into(holder.zhenjia);
        }
    }

    /**
     * A null list is not appended; the "no more data" toast is shown instead, which callers use as
     * the end-of-paging signal.
     */
    public void addData(List<ZhuanjiaPjBean.DataBean> list) {
        if (list != null) {
            mData.addAll(list);
            notifyDataSetChanged();
        } else {
            ToastUtils.showToast(mContext, "没有更多数据了哟~");
        }
    }

    /**
     * Replaces the list reference rather than copying into it; a null argument is ignored and the
     * current list is kept.
     */
    public void setData(List<ZhuanjiaPjBean.DataBean> list) {
        if (list != null) {
            mData = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Empties whichever list mData currently points to, in place.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Guards against a null list so the RecyclerView sees zero rows instead of crashing.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the four row views once per inflated row so binding does no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView jiejian;
        ImageView zhenjia;
        RelativeLayout ll_yipingjia_details;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            jiejian = itemView.findViewById(R.id.jiejian);
            zhenjia = itemView.findViewById(R.id.zhenjia);
            ll_yipingjia_details = itemView.findViewById(R.id.ll_yipingjia_details);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view , int position);
    }
}
