/*
 * Shows the experts the user follows as a recycled list, one MyGuanzuFunsBean.DataBean per row.
 * getView inflates item_experts_guanzhu only when no row is offered for reuse and caches its child
 * views in a ViewHolder kept as the row's tag. Every later call looks the item up again and
 * rebinds avatar, specialty, name, fan and appraisal counts and starting price. Tapping the detail
 * area opens NewExpertDelActivity with the item's id, price and name as extras.
 */
package cn.teltevik.taoguqu.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.me.bean.MyGuanzuFunsBean;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;

import com.bumptech.glide.Glide;

import java.util.List;

public class MyAttentionExpertsAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Kept by reference as given, so the owner's later edits to this list reach the rows only once
     * it calls notifyDataSetChanged.
     */
    private List<MyGuanzuFunsBean.DataBean> mData;

    public MyAttentionExpertsAdapter(Context mContext, List<MyGuanzuFunsBean.DataBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // The count comes straight from mData, so a null list passed to the constructor throws
        // here.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes whenever items before this one are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means there is no row to reuse; in the other case the holder from the
        // tag saves repeating every findViewById on each bind.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_experts_guanzhu, null);
            holder = new ViewHolder();
            holder.img_vip = (ImageView) convertView.findViewById(R.id.image_zhuanjia);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.leixin = (TextView) convertView.findViewById(R.id.fenlei);
            holder.fans_num = convertView.findViewById(R.id.fansi);
            holder.yijianding = convertView.findViewById(R.id.yijingbao);
            holder.jiage = convertView.findViewById(R.id.price);
            holder.ll_zhuanjia_details = convertView.findViewById(R.id.ll_zhuanjia_details);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The avatar goes through GlideCircleTransform, and the zhuanjia drawable is shown if the
        // load fails.
        Glide.with(mContext).load(mData.get(position).getHeadimg())
                .error(R.drawable.zhuanjia)
                .transform(new GlideCircleTransform(mContext)).into(holder.img_vip);
        holder.leixin.setText(mData.get(position).getSpecialty());
        holder.name.setText(mData.get(position).getName());
        holder.fans_num.setText("粉丝数：" + mData.get(position).getFun_num());
        holder.yijianding.setText("已鉴定：" + mData.get(position).getArbit_num());
        // Values are joined into fixed labels; a price of 50, for example, shows as "¥ 50起".
        holder.jiage.setText("¥ " + mData.get(position).getPrice() + "起");
        // A new listener replaces the old one on each bind. It reads mData.get(position) when
        // tapped, so it uses whatever item sits at that position at click time.
        holder.ll_zhuanjia_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                intent.putExtra("id", mData.get(position).getId());
                intent.putExtra("money", mData.get(position).getPrice());
                intent.putExtra("name", mData.get(position).getName());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Filled once when a row is inflated and read on every later bind of that row.
     */
    static class ViewHolder {
        ImageView img_vip;
        TextView name;
        TextView leixin;
        TextView fans_num;
        TextView yijianding;
        TextView jiage;
        LinearLayout ll_zhuanjia_details;
    }
}
