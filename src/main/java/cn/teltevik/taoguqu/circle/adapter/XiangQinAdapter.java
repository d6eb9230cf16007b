/*
 * Provides list rows for a comment thread: avatar, name, time and text. A reply (parent_id other
 * than "0") also shows the quoted parent comment in a frame and prefixes its own text with
 * "回复@name:". The avatar opens the expert detail page when expert_id is non-empty, and then the
 * dav badge is shown. Otherwise it opens the personal page with the commenter's vip_id. The click
 * state is chosen by comparing vip_id with the current user's id from CheckLoadUtil.getid. Rows
 * are reused through a ViewHolder kept in the view tag.
 */
package cn.teltevik.taoguqu.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circle.bean.CollectionDetail;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;

import com.bumptech.glide.Glide;

import java.util.List;

public class XiangQinAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference and never capped; getCount calls size() directly, so the list must not be
     * null.
     */
    private List<CollectionDetail.DataEntity.ThingEvaluEntity> mData;

    public XiangQinAdapter(Context context, List<CollectionDetail.DataEntity.ThingEvaluEntity> data) {
        this.mContext = context;
        this.mData = data;

    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CollectionDetail.DataEntity.ThingEvaluEntity evaluEntity = mData.get(position);

        ViewHolder holder = null;
        if (convertView == null) {
            // 1 加载布局
            convertView = View.inflate(mContext, R.layout.item_circle_xiangqing_pinglun, null);
            // 2 实例化holder
            holder = new ViewHolder();
            holder.image_xq_pinglun = (ImageView) convertView.findViewById(R.id.image_xq_pinglun);
            holder.name_xq_pinglun = (TextView) convertView.findViewById(R.id.name_xq_pinglun);
            holder.tv_two = (TextView) convertView.findViewById(R.id.tv_two_reply);
            holder.fl_two = (FrameLayout) convertView.findViewById(R.id.fl_two);
            holder.desc_xq_pinglun = (TextView) convertView.findViewById(R.id.desc_xq_pinglun);
            holder.time_xq_pinglun = (TextView) convertView.findViewById(R.id.time_xq_pinglun);
            holder.dav = (ImageView) convertView.findViewById(R.id.dav);
            // 3 设置标记
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // parent_id 为 "0" 表示不是回复，隐藏被回复内容
        boolean dismiss = "0".equals(evaluEntity.getParent_id());
        // The frame's visibility is set both ways, so a recycled reply row does not keep showing a
        // quote.
        holder.fl_two.setVisibility(dismiss == true ? View.GONE : View.VISIBLE);

        if (!dismiss) {
            String parent_name = evaluEntity.getParent_name();
            SpannableStringBuilder builder = new SpannableStringBuilder(parent_name);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#669FE1"));
            // Only the parent name is blue. For name "A" and parent text "hi", the frame reads
            // "A:hi" with "A" coloured.
            builder.setSpan(blueSpan, 0, parent_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(":" + evaluEntity.getParent_desc());

            holder.tv_two.setText(builder);

            String add_parent_name = "@" + parent_name;
            SpannableStringBuilder builder1 = new SpannableStringBuilder(add_parent_name);
            ForegroundColorSpan blueSpan1 = new ForegroundColorSpan(Color.parseColor("#669FE1"));
            builder1.setSpan(blueSpan1, 0, add_parent_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Inserting at index 0 shifts the exclusive span right, so it still covers only "@A"
            // and "回复" stays uncoloured. The result is "回复@A:" followed by the reply text.
            builder1.insert(0, "回复");
            builder1.append(":" + evaluEntity.getDesc());
            holder.desc_xq_pinglun.setText(builder1);
        } else {
            // Setting plain text also drops any spans left from a reply that used this recycled
            // row before.
            holder.desc_xq_pinglun.setText(evaluEntity.getDesc());

        }

        // The avatar is cropped round, and zhuanjia is shown if the image fails to load.
        Glide.with(mContext).load(evaluEntity.getUser_img()).transform(new GlideCircleTransform(mContext)).error(R.drawable.zhuanjia).into(holder.image_xq_pinglun);;
        holder.name_xq_pinglun.setText(evaluEntity.getVip_name());
        holder.time_xq_pinglun.setText(evaluEntity.getEvalu_time());

        if (CheckLoadUtil.getid(mContext).equals(evaluEntity.getVip_id())){
            holder.image_xq_pinglun.setClickable(false);

        }else {
            holder.image_xq_pinglun.setClickable(true);
        }


        // The same comparison as above picks between the branch for the viewer's own comment and
        // the branch for other users.
        if (CheckLoadUtil.getid(mContext).equals(evaluEntity.getVip_id())){

            holder.image_xq_pinglun.setClickable(false);
            // An empty expert_id marks a non-expert, who gets no badge and links to the personal
            // page.
            if (evaluEntity.getExpert_id().length() == 0){
                holder.dav.setVisibility(View.GONE);
                holder.image_xq_pinglun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, GeRenzhuyeActivity.class);
                        // The personal page receives the commenter's vip_id under the key
                        // "user_id".
                        intent.putExtra("user_id",evaluEntity.getVip_id());
                        mContext.startActivity(intent);
                    }
                });

            }else {
                holder.dav.setVisibility(View.VISIBLE);
                holder.image_xq_pinglun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,NewExpertDelActivity.class);
                        // The expert page receives expert_id under the key "id".
                        intent.putExtra("id",evaluEntity.getExpert_id());
                        mContext.startActivity(intent);
                    }
                });


            }

            // setOnClickListener turns clickability back on, so this second setClickable(false) is
            // what keeps the viewer's own avatar from responding to taps.
            holder.image_xq_pinglun.setClickable(false);
        }else {

            // Other users' avatars stay clickable. The listener chosen below sets where a tap
            // leads.
            holder.image_xq_pinglun.setClickable(true);

            if (evaluEntity.getExpert_id().length() == 0){
                holder.dav.setVisibility(View.GONE);
                holder.image_xq_pinglun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,GeRenzhuyeActivity.class);
                        intent.putExtra("user_id",evaluEntity.getVip_id());
                        mContext.startActivity(intent);

                    }
                });
            }else {
                holder.dav.setVisibility(View.VISIBLE);
                holder.image_xq_pinglun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,NewExpertDelActivity.class);
                        intent.putExtra("id",evaluEntity.getExpert_id());
                        mContext.startActivity(intent);

                    }
                });
            }
        }








        return convertView;
    }

    /**
     * The views are looked up once for each inflated row and reused each time the row is recycled.
     */
    static class ViewHolder {
        ImageView image_xq_pinglun;
        ImageView dav;
        TextView name_xq_pinglun;
        TextView desc_xq_pinglun;
        TextView time_xq_pinglun;
        TextView tv_two;
        FrameLayout fl_two;

    }

}
