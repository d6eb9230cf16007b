/*
 * Shows ExpertRecommendBean search results under Commonadapter in a compact row with up to two
 * specialty tags, a description, a short name, a count and a round avatar. Tags are rebuilt on
 * each bind, and names and tags are trimmed to a few characters. Taps on a row reach the listener
 * set through setListener, when one is set.
 */
package cn.teltevik.taoguqu.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.search.bean.SearchResult;
import cn.teltevik.taoguqu.utils.DensityUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;

import java.util.List;

public class ExpertRecommendAdapter extends Commonadapter<SearchResult.DataBean.ExpertRecommendBean, ExpertRecommendAdapter.RecommendHolder> {

    private OnItemListener<SearchResult.DataBean.ExpertRecommendBean> listener;

    @Override
    public RecommendHolder createDataHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_expertrecommen, parent, false);
        return new RecommendHolder(view);
    }

    public void setListener(OnItemListener<SearchResult.DataBean.ExpertRecommendBean> listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindDataHolder(RecommendHolder holder, int position) {
        final SearchResult.DataBean.ExpertRecommendBean recommendBean = getitem(position);
        List<String> specialtylist = recommendBean.getSpecialty_arr();
        // Old tags are removed first because holders are recycled and each bind adds tag views
        // anew.
        holder.ll_tag.removeAllViews();
        Context context = holder.v.getContext();
        // At most two specialties become tags, each cut to 2 characters, so a 5-character
        // specialty shows only its first 2.
        int size = specialtylist.size();
        if (size > 2) {
            size = 2;
        }
        for (int i = 0; i < size; i++) {
            TextView tagview = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_tag, holder.ll_tag, false);
            String s = specialtylist.get(i);
            if (s.length() > 2) {
                s = s.substring(0, 2);
            }
            tagview.setText(s);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The leading tag is indented 20dp and each later one 10dp from its neighbour,
            // converted to pixels.
            if (i == 0) {
                params.setMargins(DensityUtil.dip2px(context, 20f), 0, 0, 0);
            } else {
                params.setMargins(DensityUtil.dip2px(context, 10f), 0, 0, 0);
            }
            tagview.setLayoutParams(params);
            holder.ll_tag.addView(tagview);
        }
        int trueSize = getTrueSize();
        // With 5 items and a limit of 3, getTrueSize() is 3, so v_last shows only on data index 2.
        holder.v_last.setVisibility(position == trueSize - 1 ? View.VISIBLE : View.GONE);
        holder.tv_desc.setText(recommendBean.getDesc());
        String name = recommendBean.getName();
        // Names over 4 characters keep only their first 2 plus an ellipsis, so a 5-character name
        // shows 2 characters and "...". Names of 3 or 4 characters show whole.
        holder.tv_name.setText(name.length() > 4 ? name.substring(0, 2) + "..." : name);
        // Concatenating with an empty string passes text; setText with a bare int would look the
        // number up as a resource id.
        holder.tv_num.setText(recommendBean.getArbit_num() + "");
        ImageLoad.loadCircle(recommendBean.getHeadimg(), holder.iv_head, R.drawable.zhuanjia, R.drawable.zhuanjia);
        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onclick(recommendBean);
                }
            }
        });
    }

    static class RecommendHolder extends RecyclerView.ViewHolder {
        public View v;
        public LinearLayout ll_tag;
        public LinearLayout ll_yue;
        public TextView tv_name;
        public TextView tv_desc;
        public TextView tv_num;
        public View v_last;
        /**
         * Private, yet readable by the enclosing adapter because the holder is a nested class.
         */
        private ImageView iv_head;

        public RecommendHolder(View itemView) {
            super(itemView);
            v = itemView;
            ll_tag = (LinearLayout) itemView.findViewById(R.id.ll_tag);
            ll_yue = (LinearLayout) itemView.findViewById(R.id.ll_yue);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            v_last = itemView.findViewById(R.id.v_last);
        }
    }
}
