/*
 * Feeds a RecyclerView of today's recommended items and binds only each item's picture into its
 * row. Holders get their views from the ButterKnife annotations through the generated binder, with
 * the description view bound but not filled.
 */
package cn.teltevik.taoguqu.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.home.bean.ResultBean;
import cn.teltevik.taoguqu.utils.LogUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {

    private Context mContext;
    private List<ResultBean.DataBean.TodayItemBean> today_item;

    public RecommendAdapter(Context mContext, List<ResultBean.DataBean.TodayItemBean> today_item) {
        this.mContext = mContext;
        this.today_item = today_item;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null root, so the parent's layout params are not applied.
        View itemView = View.inflate(mContext,R.layout.recommend_item, null);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Logs the image URL on every bind.
        LogUtils.log888("图片---"+today_item.get(position).getAdv_pics());

        Glide.with(mContext).load(today_item.get(position).getAdv_pics()).into(holder.ivRecommend);

    }

    @Override
    public int getItemCount() {
        // The passed list is held by reference, so its size is read fresh each time RecyclerView
        // asks.
        return today_item.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_recommend)
        ImageView ivRecommend;
        @Bind(R.id.tv_desc)
        TextView tvDesc;

        /**
         * ButterKnife.bind fills ivRecommend and tvDesc from view; it must run before
         * onBindViewHolder uses them.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
