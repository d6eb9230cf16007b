/*
 * Shows ContentBean search results as rows under Commonadapter, filling in a title, a comment
 * count and a view count, each count behind a fixed label. Taps on a row go to the listener set
 * through setListener, if there is one.
 */
package cn.teltevik.taoguqu.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.search.bean.SearchResult;
import cn.teltevik.taoguqu.utils.LogUtils;

public class ContentAdapter extends Commonadapter<SearchResult.DataBean.ContentBean, ContentAdapter.ContentHolder> {
    /**
     * Optional; while it is null, taps do nothing.
     */
    private OnItemListener<SearchResult.DataBean.ContentBean> listener;

    public void setListener(OnItemListener<SearchResult.DataBean.ContentBean> listener) {
        this.listener = listener;
    }

    @Override
    public ContentHolder createDataHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_content, parent, false);
        return new ContentHolder(view);
    }

    @Override
    protected void onBindDataHolder(ContentHolder holder, int position) {
        final SearchResult.DataBean.ContentBean contentBean = getitem(position);
        // Logs the whole bean on every bind, so the log repeats as rows scroll back into view.
        LogUtils.log888(contentBean.toString());
        holder.tvTitle.setText(contentBean.getTitle());
        holder.tvCommentnum.setText("评论 " + contentBean.getEvalu_num());
        holder.tvSeenum.setText("收看 " + contentBean.getLook_num());
        // The click handler captures this row's bean. Re-binding a recycled holder replaces the
        // listener, so a tap reports the item currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onclick(contentBean);
                }
            }
        });
    }

    static class ContentHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSeenum;
        TextView tvCommentnum;

        public ContentHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSeenum = (TextView) itemView.findViewById(R.id.tv_seenum);
            tvCommentnum = (TextView) itemView.findViewById(R.id.tv_commentnum);
        }
    }
}
