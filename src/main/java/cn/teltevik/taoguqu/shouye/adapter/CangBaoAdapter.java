/*
 * Supplies appraisal entries to a list view, one row per entry, built from the item_cangbao_quan
 * layout. A ViewHolder kept in each row's tag lets a recycled row skip its view lookups. Each bind
 * fills the row with the expert's circle-cropped avatar, the name, reply time, listen and like
 * counts, and the entry's first image. Tapping the avatar opens the expert page with expert_id,
 * and tapping the name opens circle details with thing_id. The adapter keeps the caller's list
 * itself, so getCount and getView always read that list's current contents.
 */
package cn.teltevik.taoguqu.shouye.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circle.activity.CircleDetailsActivity;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.shouye.bean.ShouYeBean;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;

import com.bumptech.glide.Glide;

import java.util.List;

public class CangBaoAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShouYeBean.DataBean.AppraisalBean> lists;

    public CangBaoAdapter(Context context, List<ShouYeBean.DataBean.AppraisalBean> appraisal) {
        this.mContext = context;
        this.lists = appraisal;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id follows the slot rather than the entry when
        // the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means a fresh row: it is inflated, its views are looked up once and
        // the holder is stored in the tag. Otherwise the stored holder is reused, so every field
        // set below must be overwritten on each bind, or a recycled row would keep showing the
        // previous entry's values.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_cangbao_quan, null);
            holder = new ViewHolder();
            holder.image_zhuanjia = (ImageView) convertView.findViewById(R.id.image_zhuanjia);
            holder.zhuanjia_name = (TextView) convertView.findViewById(R.id.zhuanjia_name);
            holder.time_cangbao = (TextView) convertView.findViewById(R.id.time_cangbao);
            holder.touting_btn = (Button) convertView.findViewById(R.id.touting_btn);
            holder.ting_guo_num = (TextView) convertView.findViewById(R.id.ting_guo_num);
            holder.zan_tingguo = (TextView) convertView.findViewById(R.id.zan_tingguo);
            holder.jiejian = (TextView) convertView.findViewById(R.id.jianjian);
            holder.ll_image1 = (ImageView) convertView.findViewById(R.id.ll_image1);
            holder.ll_image2 = (ImageView) convertView.findViewById(R.id.ll_image2);
            holder.ll_image3 = (ImageView) convertView.findViewById(R.id.ll_image3);
            holder.ll_image4 = (ImageView) convertView.findViewById(R.id.ll_image4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //给控件赋值
        Glide.with(mContext).load(lists.get(position).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.image_zhuanjia);
        holder.zhuanjia_name.setText(lists.get(position).getExpert_name());
        holder.time_cangbao.setText(lists.get(position).getReply_time());
        holder.ting_guo_num.setText(lists.get(position).getListen_num());
        holder.zan_tingguo.setText(lists.get(position).getLikes_num());
        // Only the first image is shown, so each entry needs at least one image, because get(0) on
        // an empty list throws. The same drawable is displayed both while loading and when loading
        // fails.
        Glide.with(mContext).load(lists.get(position).getImg().get(0)).placeholder(R.drawable.ceshi_logo).error(R.drawable.ceshi_logo).into(holder.ll_image1);


        // Listeners are replaced on every bind, and each captures the final position of this bind.
        // A recycled row therefore opens the entry it currently shows, e.g. the row now at
        // position 5 sends entry 5's expert_id.
        holder.image_zhuanjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expert's page, as the newer feed opens it (the Intent had no target).
                Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                intent.putExtra("id", lists.get(position).getExpert_id());
                mContext.startActivity(intent);
            }
        });
        holder.zhuanjia_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CircleDetailsActivity.class);
                intent.putExtra("thing_id", lists.get(position).getThing_id());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's child views after one lookup; getView reads them from the row's tag on
     * reuse.
     */
    static class ViewHolder {
        ImageView image_zhuanjia, ll_image1, ll_image2, ll_image3, ll_image4;
        TextView zhuanjia_name, time_cangbao, ting_guo_num, zan_tingguo, jiejian;
        Button touting_btn, tingguo_btn;

    }

}
