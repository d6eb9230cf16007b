/*
 * Backs a grid with a list of SignDayBean cells: setList swaps in a new list and asks the grid to
 * redraw, getCount and getItem read that list, and getView turns each cell into a 36dp-high
 * centred TextView coloured by the cell's type. A cell's place in the list is its place in the
 * grid.
 */
package cn.teltevik.taoguqu.memberstm.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltevik.taoguqu.memberstm.bean.SignDayBean;
import cn.teltevik.taoguqu.utils.DensityUtil;

import java.util.ArrayList;

/**
 * The sign-in month grid: weekday headers, blank cells before day 1, then one cell per day.
 * Signed days are filled, today (not yet signed) is outlined in colour, other days are plain.
 */
public class CaclAdapter extends BaseAdapter {
    /**
     * Starts empty so the grid shows nothing before setList; after that it is the caller's own
     * list, not a copy.
     */
    private ArrayList<SignDayBean> list = new ArrayList<>();

    public void setList(ArrayList<SignDayBean> list) {
        // A null list keeps the current one, but the grid is still told to redraw.
        if (list != null) {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SignDayBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow a cell when setList brings a different
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps the previous cell's text and colours, which is why every branch
        // below sets both background and text colour.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(parent.getContext(), 36)));
        SignDayBean bean = list.get(position);
        tv.setText(bean.getContent());
        switch (bean.getType()) {
            case SignDayBean.TYPE_SIGND:
                tv.setBackgroundColor(Color.parseColor("#FFC83F"));
                tv.setTextColor(Color.parseColor("#7A593D"));
                break;
            case SignDayBean.TYPE_TODAY_UNSIGND:
                tv.setBackgroundColor(Color.parseColor("#FFF1CC"));
                tv.setTextColor(Color.parseColor("#D14531"));
                break;
            // Any type other than the two above gets a transparent background, which clears a fill
            // left on a recycled view.
            default:
                tv.setBackgroundColor(Color.TRANSPARENT);
                tv.setTextColor(Color.parseColor("#333333"));
                break;
        }
        return tv;
    }
}
