/*
 * Holds a list of reply entries and, when RecyclerView binds a row, loads that entry's head image
 * with a circle crop into the row's avatar view. The constructor registers the adapter with the
 * default EventBus. It also prepares two drawables with their bounds already set. addData swaps in
 * a caller's list. onCreateViewHolder inflates a row, and Holder caches the row's child views so
 * onBindViewHolder can reach them without searching again.
 */
package cn.teltevik.taoguqu.circle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.circle.bean.CircleDetailBean;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CircleXuansAdapter extends RecyclerView.Adapter<CircleXuansAdapter.Holder> {

    /**
     * Starts as an empty list so that indexing never meets a null reference before addData is
     * called. addData replaces this reference with the caller's list rather than copying its
     * entries.
     */
    List<CircleDetailBean.DataEntity.AppraisalReplyEntity> mData = new ArrayList<>();


    private int currentPosition = 0;
    private Context mContext;
    private Drawable drawable_zan;
    private Drawable drawable_no;
    private OnItemListener<String> listener;
    private String thing_id;
    private String pay_sn;

    public CircleXuansAdapter(Context context) {
        // The default bus keeps a reference to this adapter from construction on, because the
        // adapter is registered here.
        EventBus.getDefault().register(this);
        mContext = context;
        drawable_zan = context.getResources().getDrawable(R.drawable.dianzan);
        // The bounds are set to the drawable's minimum size because setCompoundDrawables uses a
        // drawable's existing bounds and does not size it.
        drawable_zan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());//设置边界
        drawable_no = context.getResources().getDrawable(R.drawable.tingsouzan);
        drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());//设置边界
    }


    /**
     * A null argument is ignored, so the previous list stays in place. A non-null list becomes the
     * shared backing data.
     */
    public void addData(List<CircleDetailBean.DataEntity.AppraisalReplyEntity> lists) {
        if (lists != null) {
            mData = lists;
        }
    }

    public void addVoiceListener(OnItemListener<String> listener) {
        this.listener = listener;
    }


    @Override
    public CircleXuansAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so the parent's layout
        // params apply but RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xs_ll_ad, parent, false);
        return new CircleXuansAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(CircleXuansAdapter.Holder holder, final int position) {
        final CircleDetailBean.DataEntity.AppraisalReplyEntity  kskBean = mData.get(position);

        Glide.with(mContext).load(kskBean.getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.image_id_xs);

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Looks up each child view once per inflated row, and recycled rows reuse these references.
     */
    static class Holder extends RecyclerView.ViewHolder {


        ImageView image_id_xs;
        Button btyuyin;
        TextView ting_guo_num;
        TextView yuying_zan;
        TextView expert_name;

        public Holder(View itemView) {
            super(itemView);
            image_id_xs = (ImageView) itemView.findViewById(R.id.image_id_xs);
            btyuyin = (Button) itemView.findViewById(R.id.btyuyin);
            yuying_zan = (TextView) itemView.findViewById(R.id.yuying_zan);
            ting_guo_num = (TextView) itemView.findViewById(R.id.ting_guo_num);
            expert_name = (TextView) itemView.findViewById(R.id.expert_name);
        }
    }

}
