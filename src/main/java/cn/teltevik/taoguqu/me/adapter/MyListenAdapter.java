/*
 * Shows a list of ListenZanBean.DataBean items as rows, each with a picture, a text, a badge
 * chosen by result_type, and a tappable area that opens CircleReAllActivity for the item's
 * thing_id. getView reuses rows through a ViewHolder kept in the row's tag, so every bind must set
 * every view again, the badge included.
 */
package cn.teltevik.taoguqu.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.me.bean.ListenZanBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class MyListenAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy, so changes to it appear after
     * notifyDataSetChanged; a null list makes getCount throw.
     */
    private List<ListenZanBean.DataBean> mData;

    public MyListenAdapter(Context context, List<ListenZanBean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            // Passing the parent with attachToRoot false applies the list's layout params to the
            // row root without adding it; the ListView adds the row itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_list_tz, viewGroup, false);
            holder = new ViewHolder();

            holder.ivg = (ImageView) view.findViewById(R.id.item_image_myzanting);
            holder.tv = (TextView) view.findViewById(R.id.tv_shangpin_jianjie);
            holder.ting_zan_ll = (LinearLayout) view.findViewById(R.id.ting_zan_ll);
            holder.kanzhen = (ImageView) view.findViewById(R.id.kanzhen);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tv.setText(mData.get(position).getDesc());

        Glide.with(mContext).load(mData.get(position).getImg()).into(holder.ivg);

        // Each bind sets a fresh listener, since a recycled row would otherwise open the previous
        // item; the item is looked up in mData at click time.
        holder.ting_zan_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, CircleReAllActivity.class);
                // mContext need not be an Activity, and starting an activity from a non-Activity
                // context requires FLAG_ACTIVITY_NEW_TASK.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("thing_id", mData.get(position).getThing_id());
                mContext.startActivity(i);

            }
        });

        // result_type must be non-null; "1", "2" and "3" each pick a badge, and other values clear
        // it.
        if (mData.get(position).getResult_type().equals("1")) {
            Glide.with(mContext).load(R.drawable.kz).into(holder.kanzhen);
        } else if (mData.get(position).getResult_type().equals("2")) {
            Glide.with(mContext).load(R.drawable.kj).into(holder.kanzhen);
        } else if (mData.get(position).getResult_type().equals("3")) {
            Glide.with(mContext).load(R.drawable.cy).into(holder.kanzhen);
        } else {
            // Loading null clears any badge a recycled row kept from its last item.
            Glide.with(mContext).load((Integer) null).into(holder.kanzhen);
        }

        return view;
    }

    static class ViewHolder {
        ImageView ivg;
        TextView tv;
        LinearLayout ting_zan_ll;
        ImageView kanzhen;

    }

}
