/*
 * Feeds a list view one row per expert reply from the list given at construction. getView reuses
 * or inflates a row layout and fills in the expert name and the price range, putting a placeholder
 * text in place of an empty range.
 */
package cn.teltevik.taoguqu.circleexpert.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circle.bean.CollectionDetail;

import java.util.List;

/**
 * The experts' valuations shown on the resell form: one row per expert with name and price range.
 */
public class ResPriceAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Kept as passed and not copied, so changes to it show only after the adapter is told its data
     * changed.
     */
    private final List<CollectionDetail.DataEntity.AppraisalReplyEntity> mList;

    public ResPriceAdapter(Context context, List<CollectionDetail.DataEntity.AppraisalReplyEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view shows nothing instead of failing.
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
        // Reuses the recycled row when the list passes one and inflates only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_res_price, parent, false);
        }
        CollectionDetail.DataEntity.AppraisalReplyEntity entity = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_expert_name)).setText(entity.getExpert_name());
        // A null or empty range shows 暂无估价 instead of a blank cell.
        String range = entity.getPrice_range();
        ((TextView) convertView.findViewById(R.id.tv_price_range))
                .setText(range == null || range.length() == 0 ? "暂无估价" : range);
        return convertView;
    }
}
