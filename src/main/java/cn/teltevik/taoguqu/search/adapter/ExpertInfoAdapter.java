/*
 * Shows ExpertBean search results under Commonadapter as rows with up to two specialty tags, a
 * shortened name, a description, a count and a round avatar. Tag views are rebuilt on every bind,
 * and taps on a row go to the listener set through setListener.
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

public class ExpertInfoAdapter extends Commonadapter<SearchResult.DataBean.ExpertBean, ExpertInfoAdapter.ExpertHolder> {

    private OnItemListener<SearchResult.DataBean.ExpertBean> listener;

    public void setListener(OnItemListener<SearchResult.DataBean.ExpertBean> listener) {
        this.listener = listener;
    }

    @Override
    public ExpertHolder createDataHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_expert, parent, false);
        return new ExpertHolder(view);
    }

    @Override
    protected void onBindDataHolder(ExpertHolder holder, int position) {
        final SearchResult.DataBean.ExpertBean expertBean = getitem(position);
        List<String> specialtyList = expertBean.getSpecialty_arr();
        Context context = holder.v.getContext();
        // Clearing first is needed because holders are recycled; without it, tags from an earlier
        // row would pile up. The bean's specialty list must be non-null.
        holder.ll_tag.removeAllViews();
        int size = specialtyList.size();
        // At most two tags are shown, and each is cut to its first 4 characters.
        if (size > 2) {
            size = 2;
        }
        for (int i = 0; i < size; i++) {
            TextView tagview = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_tag, holder.ll_tag, false);
            String s = specialtyList.get(i);
            if (s.length() > 4) {
                s = s.substring(0, 4);
            }
            tagview.setText(s);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first tag gets a 20dp left margin and later ones 10dp, converted to pixels for
            // this context.
            if (i == 0) {
                params.setMargins(DensityUtil.dip2px(context, 20f), 0, 0, 0);
            } else {
                params.setMargins(DensityUtil.dip2px(context, 10f), 0, 0, 0);
            }
            tagview.setLayoutParams(params);
            holder.ll_tag.addView(tagview);
        }
        String name = expertBean.getName();
        // Names over 7 characters show only their first 5 plus an ellipsis, so a 9-character name
        // becomes 5 characters and "...". Names of 7 or fewer show whole.
        holder.tv_name.setText(name.length() > 7 ? name.substring(0, 5) + "..." : name);
        holder.tv_desc.setText(expertBean.getDesc());
        // Appending an empty string turns the number into text; an int passed to setText would be
        // read as a string resource id.
        holder.tv_num.setText(expertBean.getArbit_num() + "");
        ImageLoad.loadCircle(expertBean.getHeadimg(), holder.iv_img, R.drawable.zhuanjia, R.drawable.zhuanjia);
        int trueSize = getTrueSize();
        // Only the last visible data row shows v_last, because position is an index into the
        // capped list.
        holder.v_last.setVisibility(position == trueSize - 1 ? View.VISIBLE : View.GONE);
        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onclick(expertBean);
                }
            }
        });
    }

    static class ExpertHolder extends RecyclerView.ViewHolder {
        public View v;
        public ImageView iv_img;
        public LinearLayout ll_tag;
        public TextView tv_name;
        public TextView tv_desc;
        public TextView tv_num;
        public View v_last;

        public ExpertHolder(View itemView) {
            super(itemView);
            v = itemView;
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            ll_tag = (LinearLayout) itemView.findViewById(R.id.ll_tag);
            v_last = itemView.findViewById(R.id.v_last);
        }
    }
}
