/*
 * Binds expert-appraisal orders into RecyclerView rows showing an image, member name, description
 * and amount paid. Tapping the details area opens one of two screens for the linked item. The
 * cancel button shows only on type "0" rows and hands the row's bean to the listener set by the
 * host. buttonText does double duty: when set, it relabels that button and also switches the
 * details screen. addData appends for paging, setData swaps in a new list for a refresh, and clear
 * empties the current one.
 */
package cn.teltevik.taoguqu.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.circleexpert.activity.CircleExpertDetailsGoActivity;
import cn.teltevik.taoguqu.me.bean.ZhuanjiaPjBean;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class DaiPinJiaAdapter extends RecyclerView.Adapter<DaiPinJiaAdapter.ViewHolder> {
    private Context mContext;
    private List<ZhuanjiaPjBean.DataBean> mData = new ArrayList<>();
    private OnItemListener<ZhuanjiaPjBean.DataBean> mOnItemClickListener;
    /**
     * Null or empty keeps the layout's own label and sends detail taps to
     * CircleExpertDetailsGoActivity; any text sends them to CircleReAllActivity instead.
     */
    private String buttonText;
    private boolean isCancelVisiable = true;

    public DaiPinJiaAdapter(Context context, List<ZhuanjiaPjBean.DataBean> mData) {
        this.mContext = context;
        // The caller's list is kept by reference, so addData and clear change that same list until
        // setData replaces it.
        this.mData = mData;
    }

    public void setOnItemClickListener(OnItemListener<ZhuanjiaPjBean.DataBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCancelVisiable(boolean cancelVisiable) {
        isCancelVisiable = cancelVisiable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_daipj_zhuanjai, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ZhuanjiaPjBean.DataBean dataBean = mData.get(position);

        // Only the first image is shown, so the img list must hold at least one entry.
        Glide.with(mContext).load(dataBean.getImg().get(0)).into(holder.image_pj);
        holder.vip_name.setText(dataBean.getVip_name());
        holder.desc.setText(dataBean.getDesc());
        holder.price.setText("已支付： \u00A5" + dataBean.getPrice());

        holder.ll_daioj_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String thing_type = dataBean.getThing_type();
                // Only thing types "0" and "3" open a screen; taps on other rows do nothing.
                if (thing_type.equals("0") || thing_type.equals("3")) {
                    Intent intent = new Intent(mContext, TextUtils.isEmpty(buttonText) ? CircleExpertDetailsGoActivity.class : CircleReAllActivity.class);
                    intent.putExtra("thing_id", dataBean.getThing_id());
                    mContext.startActivity(intent);
                }
            }
        });
        boolean isOne2One = false;
        String type = dataBean.getType();
        if (!TextUtils.isEmpty(type) && "0".equals(type)) {
            isOne2One = true;
        }
        // Visibility is set on every bind because holders are recycled; otherwise a row of another
        // type would keep a visible button from an earlier row.
        holder.tvCancel.setVisibility(isOne2One ? View.VISIBLE : View.GONE);
        // Without buttonText, the label from the layout is kept.
        if (!TextUtils.isEmpty(buttonText)) {
            holder.tvCancel.setText(buttonText);
        }
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and with none set the tap is ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onclick(dataBean);
                }
            }
        });
    }

    //添加数据
    public void addData(List<ZhuanjiaPjBean.DataBean> list) {
        // A null page is treated as the end of the data: it only shows a toast and leaves the list
        // as is.
        if (list != null) {
            mData.addAll(list);
            notifyDataSetChanged();
        } else {
            ToastUtils.showToast(mContext, "没有更多数据了哟~");
        }
    }

    //刷新
    public void setData(List<ZhuanjiaPjBean.DataBean> list) {
        if (list != null) {
            // Replaces the list reference, so later addData and clear calls act on the new list; a
            // null list is ignored.
            mData = list;
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to the constructor.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_pj;
        TextView vip_name;
        TextView price;
        TextView desc;
        TextView tvCancel;
        LinearLayout ll_daioj_details;

        public ViewHolder(View itemView) {
            super(itemView);
            desc = (TextView) itemView.findViewById(R.id.desc);
            tvCancel = (TextView) itemView.findViewById(R.id.tv_cancel);
            vip_name = (TextView) itemView.findViewById(R.id.vip_name);
            price = (TextView) itemView.findViewById(R.id.price);
            image_pj = (ImageView) itemView.findViewById(R.id.image_pj);
            ll_daioj_details = (LinearLayout) itemView.findViewById(R.id.ll_daioj_details);
        }
    }
}
