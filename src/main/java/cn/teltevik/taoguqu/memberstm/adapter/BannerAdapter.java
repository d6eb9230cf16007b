/*
 * Feeds a looping banner with six fixed drawable images, while each slide's description comes from
 * the privileges list passed in. The constructor hands the drawable ids to setDatas of the
 * BannerRecycler.LoopAdapter base, and onBindLoopViewHolder loads datas.get(position) with Glide
 * into the slide's image view. The description is written only once Glide reports the image ready,
 * so the image and its text appear together, and a failed load leaves the text as the view last
 * had it.
 */
package cn.teltevik.taoguqu.memberstm.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.memberstm.bean.MemberBean;
import cn.teltevik.taoguqu.utils.BannerRecycler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends BannerRecycler.LoopAdapter<Integer, BannerAdapter.MyViewHolder> {

    /**
     * Used only as the Glide context for image loads.
     */
    private Context context;
    /**
     * Read by slide position for the description text, so its order must match the drawable order
     * below.
     */
    private List<MemberBean.DataBean.PrivilegesBean> mData;

    public BannerAdapter(Context context, List<MemberBean.DataBean.PrivilegesBean> mData) {
        this.context = context;
        this.mData = mData;
        // Slide order is fixed here. For example, position 1 shows pop_gift beside mData.get(1)'s
        // description, so mData needs at least six entries to cover every slide.
        List<Integer> integers= new ArrayList<>();
        integers.add(R.drawable.pop_grade);
        integers.add(R.drawable.pop_gift);
        integers.add(R.drawable.pop_course);
        integers.add(R.drawable.pop_cup);
        integers.add(R.drawable.pop_offline);
        integers.add(R.drawable.pop_customer);
        setDatas(integers);
    }

    @Override
    public void onBindLoopViewHolder(final MyViewHolder holder, final int position) {

        // dontAnimate turns off Glide's fade, so a slide swaps images at once when it is bound
        // again.
        Glide.with(context).load(datas.get(position)).dontAnimate()
                .into(new GlideDrawableImageViewTarget(holder.mImgs) {

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                           // The position is the final bind-time value captured by this target,
                           // which pairs the text with the image requested for the same slide.
                           holder.mContent.setText(mData.get(position).getDesc());
                    }
                });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Each slide is inflated from item_br; the position argument here is really the view type
        // and is not used.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_br, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgs;
        private RelativeLayout mRc;
        private TextView mTitle;
        private TextView mContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            mImgs = (ImageView) itemView.findViewById(R.id.imgs);
            mRc = (RelativeLayout) itemView.findViewById(R.id.rc);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mContent = (TextView) itemView.findViewById(R.id.content);
        }
    }
}
