/*
 * Binds article entries from a search result into rows of the search_item_columna layout, built on
 * Commonadapter, which hands out items through getitem and a count through getTrueSize.
 * createDataHolder inflates a row, and ColumnaHolder looks up its child views once.
 * onBindDataHolder then fills in the title, the two counts, the subtitle and the cover image, and
 * marks the last row. A tap on a row goes to the listener given to setListener, if there is one.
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

public class ColumanAdapter extends  Commonadapter<SearchResult.DataBean.ArticlesBean,ColumanAdapter.ColumnaHolder>{
    /**
     * Read when a row is tapped, not when it is bound, so a listener set after rows are on screen
     * still receives their taps; left null, taps do nothing.
     */
    private  OnItemListener<SearchResult.DataBean.ArticlesBean> listener;
    @Override
    public ColumnaHolder createDataHolder(ViewGroup parent) {

        // Inflated with attachToRoot false so the RecyclerView adds the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_columna,parent,false);
        return new ColumnaHolder(view);
    }

    public void setListener(OnItemListener<SearchResult.DataBean.ArticlesBean> listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindDataHolder(ColumnaHolder holder, int position) {
        final SearchResult.DataBean.ArticlesBean articleBean = getitem(position);
        holder.tv_desc.setText(articleBean.getTitle());
        // Concatenating with an empty string turns the count into text before it reaches setText.
        holder.tv_seenum.setText(articleBean.getLook_num()+"");
        holder.tv_disnum.setText(articleBean.getEvalu_num()+"");
        holder.tv_subtitle.setText(articleBean.getSubtitle());
        ImageLoad.loadPic(articleBean.getCarousel_img(),holder.iv_img);
        int itemSize = getTrueSize();
        // v_last shows only on the row whose position equals getTrueSize() minus one, e.g. with 5
        // items only position 4. Every other bind sets it back to GONE because a recycled holder
        // may still be VISIBLE from an earlier last row.
        holder.v_last.setVisibility(position ==itemSize-1?View.VISIBLE:View.GONE);
        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                {
                    listener.onclick(articleBean);
                }
            }
        });
    }


    /**
     * Caches the row's views once per inflated row so that rebinding needs no further findViewById
     * calls.
     */
    static class ColumnaHolder extends RecyclerView.ViewHolder{

        public View v;
        public ImageView iv_img;
        public TextView tv_desc,tv_seenum,tv_disnum,tv_subtitle;
        public View v_last;
        public ColumnaHolder(View itemView) {
            super(itemView);
            v = itemView;
            v_last = itemView.findViewById(R.id.v_last);
            iv_img = (ImageView)itemView.findViewById(R.id.iv_img);
            tv_desc = (TextView)itemView.findViewById(R.id.tv_desc);
            tv_seenum = (TextView)itemView.findViewById(R.id.tv_seenum);
            tv_disnum = (TextView)itemView.findViewById(R.id.tv_disnum);
            tv_subtitle = (TextView)itemView.findViewById(R.id.tv_subtitle);
        }
    }
}
