/*
 * Binds a list of category entries to list rows, one row per DataBean, using only its one part.
 * Each row shows the name, with the selected entry in accent text on white and the others in dark
 * text on grey. The list is held as passed, not copied, so flipping selected flags in that list
 * shows up on the next getView.
 */
package cn.teltevik.taoguqu.classify.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.classify.bean.ClassifyBean;

import java.util.List;

/**
 * The left list of first-level goods categories. The row whose one.selected is set is drawn as
 * the chosen one.
 */
public class NewClassifyAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<ClassifyBean.DataBean> data;

    public NewClassifyAdapter(Context context, List<ClassifyBean.DataBean> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classify_one, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_classify_one);
        ClassifyBean.DataBean.OneBean one = data.get(position).getOne();
        tv.setText(one.getName());
        // Both branches set text colour and background on every bind because rows are recycled; a
        // reused row would otherwise keep the previous row's highlight.
        tv.setSelected(one.isSelected());
        tv.setTextColor(one.isSelected() ? Color.parseColor("#ffc64b") : Color.parseColor("#333333"));
        tv.setBackgroundColor(one.isSelected() ? Color.WHITE : Color.parseColor("#f4f4f4"));
        return convertView;
    }
}
