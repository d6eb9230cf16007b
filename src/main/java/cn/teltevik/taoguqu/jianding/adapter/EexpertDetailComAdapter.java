/*
 * Feeds a ListView with evaluation entries from NewExpertBean, where each row shows the reviewer's
 * name, time and message, an item description, an item image, a circular avatar and a star rating.
 * Tapping the avatar opens GeRenzhuyeActivity with the reviewer's vip id as "user_id". Tapping the
 * item area opens CircleReAllActivity with "thing_id", but only when the entry's type is neither
 * "1" nor "2". Data arrives through setmData, which redraws the list; until then getCount reports
 * zero rows.
 */
package cn.teltevik.taoguqu.jianding.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.jianding.bean.NewExpertBean;
import cn.teltevik.taoguqu.jianding.helper.GlideCircleTransform;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;

import com.bumptech.glide.Glide;

import java.util.List;

public class EexpertDetailComAdapter extends BaseAdapter {
    /**
     * Null until setmData is called; getCount treats null as an empty list.
     */
    private List<NewExpertBean.DataBean.EvaluateBean> mData;
    private LayoutInflater inflater;
    private Context mContext;

    public void setmData(List<NewExpertBean.DataBean.EvaluateBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public EexpertDetailComAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Has no null guard, so it relies on callers asking only for positions below getCount.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated and its views are looked up once, then the holder is stored as the
        // tag; recycled rows take the holder back from the tag and skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_expert_detail, parent, false);
            holder = new Holder();
            holder.mEdImg = (ImageView) convertView.findViewById(R.id.itemEdImg);
            holder.mEdName = (TextView) convertView.findViewById(R.id.itemEdName);
            holder.mEdTime = (TextView) convertView.findViewById(R.id.itemEdTime);
            holder.mEdMsg = (TextView) convertView.findViewById(R.id.itemEdMsg);
            holder.wu_image = (ImageView) convertView.findViewById(R.id.wu_image);
            holder.jianjie_expert = (TextView) convertView.findViewById(R.id.jianjie_expert);
            holder.rating_bar = (RatingBar) convertView.findViewById(R.id.rating_bar);
            holder.ll_cangp_xq = (LinearLayout) convertView.findViewById(R.id.ll_cangp_xq);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.mEdName.setText(mData.get(position).getVip_name());
        holder.mEdTime.setText(mData.get(position).getEvalu_time());
        holder.mEdMsg.setText(mData.get(position).getDesc());
        holder.jianjie_expert.setText(mData.get(position).getThing_desc());
        // Glide shows the fallback certificate drawable whenever the item image fails to load.
        Glide
                .with(mContext).load(mData.get(position).getImg())
                .error(R.drawable.pic_jianding_wuzhengshu)
                .into(holder.wu_image);
        // The avatar is cropped to a circle; a failed load shows the default expert drawable
        // instead.
        Glide
                .with(mContext)
                .load(mData.get(position).getUser_img())
                .error(R.drawable.zhuanjia)
                .transform(new GlideCircleTransform(mContext))
                .into(holder.mEdImg);
        // getScores feeds RatingBar.setRating, which takes a float.
        holder.rating_bar.setRating(mData.get(position).getScores());
        // Set on every bind so a recycled row opens the profile of its current entry rather than
        // an earlier one.
        holder.mEdImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GeRenzhuyeActivity.class);
                intent.putExtra("user_id", mData.get(position).getVip_id());
                mContext.startActivity(intent);
            }
        });
        // Uses the literal's equals, so a null type counts as neither "1" nor "2" and leaves the
        // item area clickable.
        if (!"1".equals(mData.get(position).getType())&&!"2".equals(mData.get(position).getType())){
            holder.ll_cangp_xq.setClickable(true);

            holder.ll_cangp_xq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CircleReAllActivity.class);
                    intent.putExtra("thing_id", mData.get(position).getThing_id());
                    mContext.startActivity(intent);
                }
            });
        }else {
            // A recycled row may still carry the listener from an earlier bind; making the view
            // unclickable keeps that listener from firing for types "1" and "2".
            holder.ll_cangp_xq.setClickable(false);
        }
        return convertView;
    }

    /**
     * Holds the row views looked up once per inflated row and stored as the row's tag.
     */
    class Holder {
        ImageView mEdImg;
        LinearLayout ll_cangp_xq;
        ImageView wu_image;
        RatingBar rating_bar;
        TextView jianjie_expert;
        TextView mEdName;
        TextView mEdTime;
        TextView mEdMsg;
        RecyclerView mEdRecyclerView;
    }
}
