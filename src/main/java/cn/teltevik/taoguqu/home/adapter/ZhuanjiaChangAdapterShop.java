/*
 * Shows each specialty as a plain centered TextView built in code, with no layout file. Whether a
 * cell is highlighted comes only from the bean's isSelected, so the adapter keeps no selection of
 * its own. A change in the beans shows once the grid rebinds its cells.
 */
package cn.teltevik.taoguqu.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.jianding.bean.ZhuanJiaZhuanChangBean;
import cn.teltevik.taoguqu.utils.DensityUtil;

import java.util.List;

/**
 * The appraisers' specialties in the filter grid; the selected one is shown highlighted.
 */
public class ZhuanjiaChangAdapterShop extends BaseAdapter {
    private List<ZhuanJiaZhuanChangBean.DataBean> list;
    private Context context;

    public ZhuanjiaChangAdapterShop(List<ZhuanJiaZhuanChangBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells handed back here are TextViews made below, so the cast holds for reused
        // views.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            // The cell fills the width, and its height is DensityUtil.dip2px applied to 32.
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 32)));
        }
        ZhuanJiaZhuanChangBean.DataBean item = list.get(position);
        tv.setText(item.getName());
        // Both the color and the background are set in each branch, so a recycled cell never keeps
        // a previous row's highlight.
        tv.setTextColor(item.isSelected() ? context.getResources().getColor(R.color.text_yellow) : Color.parseColor("#666666"));
        tv.setBackgroundResource(item.isSelected() ? R.drawable.attention : R.drawable.haopinglv_bg_shape);
        return tv;
    }
}
