/*
 * Row holder that embeds a nested vertical RecyclerView listing the day's recommended items, each
 * with a picture and a description. setData sizes the inner list from the display width, then
 * attaches a new RecommendAdapter over the given list together with a LinearLayoutManager. The
 * adapter inflates recommend_item rows whose views are bound by ButterKnife and fills them from
 * the same list on every bind.
 */
package cn.teltevik.taoguqu.home.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.home.bean.ResultBean;
import cn.teltevik.taoguqu.utils.DensityUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class RecommendViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView listview;
    private Context mContext;
    public RecommendViewHolder(Context context, View itemView) {
        super(itemView);
        mContext=context;
        listview = (RecyclerView) itemView.findViewById(R.id.listview);
    }

    public void setData(List<ResultBean.DataBean.TodayItemBean> today_item) {
        setRecommendData(today_item);
    }

    private void setRecommendData(List<ResultBean.DataBean.TodayItemBean> today_item) {
        ViewGroup.LayoutParams layoutParams = listview.getLayoutParams();
        WindowManager win = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Height is half the display width in pixels plus two dip2px(mContext, 10) values; e.g.
        // width 1080 with dip2px returning 30 gives 540 + 30 + 30 = 600.
        layoutParams.height = win.getDefaultDisplay().getWidth() / 2 + DensityUtil.dip2px(mContext, 10)
                + DensityUtil.dip2px(mContext, 10);
        listview.setLayoutParams(layoutParams);
        // A fresh adapter is built on every setData call; it keeps a reference to the caller's
        // list rather than a copy.
        RecommendAdapter adapter = new RecommendAdapter(today_item);
        listview.setAdapter(adapter);
        // The list keeps the fixed height set above, so items that do not fit scroll inside it.
        listview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }
    class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {

        private List<ResultBean.DataBean.TodayItemBean> today_item;

        public RecommendAdapter(List<ResultBean.DataBean.TodayItemBean> today_item) {
            this.today_item = today_item;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the application context; passing parent with attachToRoot false still
            // lets the row get layout params from parent.
            View view = LayoutInflater.from(MyApplication.context).inflate(R.layout.recommend_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Glide is bound to the context given to the outer holder's constructor.
            Glide.with(mContext).load(today_item.get(position).getAdv_pics()).into(holder.ivRecommend);
            holder.tvDesc.setText(today_item.get(position).getDesc());
        }

        @Override
        public int getItemCount() {
            // A null list passed to setData throws here, on the first count query.
            return today_item.size();
        }

        /**
         * Fields stay package-private so the ViewBinder can assign them; ButterKnife.bind in the
         * constructor fills them before onBindViewHolder reads them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.iv_recommend)
            ImageView ivRecommend;
            @Bind(R.id.tv_desc)
            TextView tvDesc;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
