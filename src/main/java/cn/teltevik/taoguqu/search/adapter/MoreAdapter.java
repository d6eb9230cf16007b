/*
 * Binds find entries from a search result into rows that reuse the search_item_columna layout, the
 * same layout the article adapter inflates, but fills different fields. The tag name goes into
 * tv_see, the view count is always hidden, and the comment count and its label appear only when
 * the count is non-zero. Commonadapter supplies items and the count, MoreHolder caches the row's
 * views, and taps go to the optional listener.
 */
package cn.teltevik.taoguqu.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.search.bean.SearchResult;
import cn.teltevik.taoguqu.utils.ImageLoad;

public class MoreAdapter extends Commonadapter<SearchResult.DataBean.FindBean,MoreAdapter.MoreHolder> {
    /**
     * May stay null; the click handler checks it when a row is tapped.
     */
    private OnItemListener<SearchResult.DataBean.FindBean> listener;
    public  void setListener( OnItemListener<SearchResult.DataBean.FindBean> listener)
    {
        this.listener= listener;
    }

    @Override
    public MoreHolder createDataHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_columna,parent,false);
        return new MoreHolder(view);
    }

    @Override
    protected void onBindDataHolder(MoreHolder holder, int position) {
        final  SearchResult.DataBean.FindBean findBean = getitem(position);
        holder.tv_see.setText(findBean.getTag_name());
        holder.tv_desc.setText(findBean.getTitle());
        // Always hidden for these entries, so the row shows no view count.
        holder.tv_seenum.setVisibility(View.GONE);
        int disNum = findBean.getEvalu_num();
        // The number and its tv_dis label switch together on the same test. For example, an
        // evaluation count of 0 hides both, while 3 shows both with the text "3". Setting VISIBLE
        // explicitly matters because a recycled holder may have been hidden by an earlier bind.
        holder.tv_disnum.setVisibility(disNum==0?View.GONE:View.VISIBLE);
        holder.tv_dis.setVisibility(disNum==0?View.GONE:View.VISIBLE);

        // String.valueOf is needed because passing the bare int to setText would look it up as a
        // string resource id.
        holder.tv_disnum.setText(String.valueOf(disNum));

        ImageLoad.loadPic(findBean.getImg(),holder.iv_img);
        int itemSize = getTrueSize();
        // v_last appears only on the row at getTrueSize() minus one and is reset to GONE
        // everywhere else, for recycled holders.
        holder.v_last.setVisibility(position ==itemSize-1?View.VISIBLE:View.GONE);
        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                {
                    listener.onclick(findBean);
                }
            }
        });
    }
    /**
     * Also looks up tv_dis and tv_see, so the shared layout has to contain those ids for binding
     * to find them.
     */
    static class MoreHolder extends RecyclerView.ViewHolder{

        public View v;
        public ImageView iv_img;
        public TextView tv_desc,tv_seenum,tv_disnum,tv_dis,tv_see;
        public View v_last;
        public MoreHolder(View itemView) {
            super(itemView);
            v = itemView;
            v_last = itemView.findViewById(R.id.v_last);
            iv_img = (ImageView)itemView.findViewById(R.id.iv_img);
            tv_desc = (TextView)itemView.findViewById(R.id.tv_desc);
            tv_seenum = (TextView)itemView.findViewById(R.id.tv_seenum);
            tv_disnum = (TextView)itemView.findViewById(R.id.tv_disnum);
            tv_dis = (TextView)itemView.findViewById(R.id.tv_dis);
            tv_see = (TextView)itemView.findViewById(R.id.tv_see);
        }
    }
}
