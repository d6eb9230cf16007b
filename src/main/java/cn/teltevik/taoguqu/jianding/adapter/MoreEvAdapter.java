/*
 * Shows expert appraisal comments in a RecyclerView: each row holds the commenter's round avatar
 * and name, the comment time and text, a rating bar and a picture with a description of the
 * appraised item. Data arrives through the constructor, setData replaces it and addData appends a
 * page. Tapping the avatar logs an analytics event and opens the commenter's personal page with
 * their id; tapping the item area opens the item detail page unless the comment's type is "1" or
 * "2". The OnItemClickListener set here is stored but not called by the code shown.
 */
package cn.teltevik.taoguqu.jianding.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.jianding.bean.ExpertEmovitonBean;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MoreEvAdapter extends RecyclerView.Adapter<MoreEvAdapter.Holder> {
    private List<ExpertEmovitonBean.DataBean> list = new ArrayList<>();
    private Context mContext;

    /**
     * Keeps the caller's list reference, so addData appends into that same object.
     */
    public MoreEvAdapter(Context mContext, List<ExpertEmovitonBean.DataBean> mData) {
        this.mContext = mContext;
        this.list = mData;
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * A null page means the end of the data and only shows a "no more data" toast; a non-null page
     * is appended and the whole list redrawn.
     */
    public void addData(List<ExpertEmovitonBean.DataBean> dataBeen) {
        if (dataBeen != null) {
            list.addAll(dataBeen);
            notifyDataSetChanged();
        } else {
            ToastUtils.showToast(mContext, "没有更多数据了哟~");
        }
    }

    /**
     * Null is ignored and leaves the current rows in place; otherwise the reference is swapped
     * without copying.
     */
    public void setData(List<ExpertEmovitonBean.DataBean> dataBeen) {
        if (dataBeen != null) {
            list = dataBeen;
            notifyDataSetChanged();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expert_detail, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        ImageLoad.loadCircle(list.get(position).getUser_img(), holder.itemEdImg,R.drawable.zhuanjia);
        ImageLoad.loadPic(list.get(position).getImg(), holder.wuImage, R.drawable.pic_jianding_wuzhengshu);
        holder.itemEdName.setText(list.get(position).getVip_name());
        holder.itemEdTime.setText(list.get(position).getEvalu_time());
        holder.itemEdMsg.setText(list.get(position).getDesc());
        holder.jianjieExpert.setText(list.get(position).getThing_desc());
        holder.ratingBar.setRating(list.get(position).getScores());
        // The listener captures position and looks the item up only when tapped, so the id it
        // sends is whatever item sits at that index in the current list at click time.
        holder.itemEdImg.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The event is logged before the page opens and uses
                                                    // the application-wide context rather than mContext.
                                                    MobclickAgent.onEvent(MyApplication.context,"specialPage_usernameOrUserheaderImage");
                                                    Intent intent = new Intent(mContext, GeRenzhuyeActivity.class);
                                                    intent.putExtra("user_id", list.get(position).getVip_id());
                                                    mContext.startActivity(intent);
                                                }
                                            });
        // Comparing with the literal first avoids a NullPointerException when getType returns
        // null; a null type falls through to the clickable branch.
        if (("1".equals(list.get(position).getType()))||("2".equals(list.get(position).getType()))) {
            // For types "1" and "2" the area is made non-clickable and no new listener is
            // attached.
            holder.llCangpXq.setClickable(false);
        } else {
            holder.llCangpXq.setClickable(true);
            // setOnClickListener also makes the view clickable again, so this branch restores taps
            // on a row recycled from a type "1" or "2" item.
            holder.llCangpXq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(MyApplication.context,"specialPage_goAuthenticateDetailByComment");
                    Intent intent = new Intent(mContext, CircleReAllActivity.class);
                    // The detail page receives the item through the "thing_id" extra.
                    intent.putExtra("thing_id", list.get(position).getThing_id());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the constructor was given a null list.
        return list == null ? 0 : list.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        private ImageView itemEdImg;
        private TextView itemEdName;
        private RatingBar ratingBar;
        private TextView itemEdTime;
        private TextView itemEdMsg;
        private LinearLayout llCangpXq;
        private ImageView wuImage;
        private TextView jianjieExpert;
        private LinearLayout ll;

        public Holder(View itemView) {
            super(itemView);
            itemEdImg = (ImageView) itemView.findViewById(R.id.itemEdImg);
            itemEdName = (TextView) itemView.findViewById(R.id.itemEdName);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rating_bar);
            itemEdTime = (TextView) itemView.findViewById(R.id.itemEdTime);
            itemEdMsg = (TextView) itemView.findViewById(R.id.itemEdMsg);
            llCangpXq = (LinearLayout) itemView.findViewById(R.id.ll_cangp_xq);
            wuImage = (ImageView) itemView.findViewById(R.id.wu_image);
            jianjieExpert = (TextView) itemView.findViewById(R.id.jianjie_expert);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);

        }
    }

    /**
     * Callback pair for a tap and a long press on a row, each given the tapped view and the item's
     * index in the list.
     */
    public interface OnItemClickListener {
        //俩个参数一个是view对象，一个是数据集合的索引
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
