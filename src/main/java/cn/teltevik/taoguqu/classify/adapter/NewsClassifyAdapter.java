/*
 * Reuses the parent's list, count and ids, but binds a different row: the first-level name as a
 * heading over a grid of that entry's second-level categories. Each bind builds a fresh grid
 * adapter, so a recycled row never keeps the previous entry's children.
 */
package cn.teltevik.taoguqu.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.classify.bean.ClassifyBean;
import cn.teltevik.taoguqu.newhome.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The right list: for each first-level category it is given (the chosen one), its name over a
 * grid of its second-level categories (NewClassifyAdaptertvgv).
 */
public class NewsClassifyAdapter extends NewClassifyAdapter {

    public NewsClassifyAdapter(Context context, List<ClassifyBean.DataBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classify_two, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tv_classify_two);
        MyGridView grid = (MyGridView) convertView.findViewById(R.id.gv_classify_two);
        ClassifyBean.DataBean bean = data.get(position);
        title.setText(bean.getOne().getName());
        List<ClassifyBean.DataBean.TwoBean> two = bean.getTwo();
        // A null two list is replaced by an empty one, so an entry with no sub-categories shows
        // its heading over an empty grid.
        grid.setAdapter(new NewClassifyAdaptertvgv(mContext, two == null ? new ArrayList<ClassifyBean.DataBean.TwoBean>() : two));
        return convertView;
    }
}
