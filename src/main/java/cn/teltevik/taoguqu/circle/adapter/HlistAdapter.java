/*
 * Feeds a list view of reply avatars: each row is a bare ImageView, reused when the view hands one
 * back, into which the reply's headimg is loaded as a circle.
 */
package cn.teltevik.taoguqu.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circle.bean.CircleBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import java.util.List;

/**
 * The round avatars of the experts who have answered a bounty (悬赏) post, in a row.
 */
public class HlistAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<CircleBean.DataBean.AppraisalReplyBean> mList;

    public HlistAdapter(Context context, List<CircleBean.DataBean.AppraisalReplyBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is ever asked for.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            // 30dp turned into pixels and truncated: density 3 gives 90 pixels square.
            int size = (int) (30 * mContext.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        // Loaded on every call, since a reused view still holds the avatar of the row it showed
        // before.
        ImageLoad.loadCircle(mList.get(position).getHeadimg(), imageView, R.drawable.zhuanjia);
        return imageView;
    }
}
