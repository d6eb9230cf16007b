/*
 * Fills a grid with one cell per DataBean, showing its name and an image that Glide loads, with a
 * fallback drawable when the load fails. Cells follow the view-holder pattern. A cell is inflated
 * only when the grid passes no convertView, and its child views are cached in a GridHolder stored
 * as the view's tag.
 */
package cn.teltevik.taoguqu.newhome.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.jianding.bean.ZhuanJiaZhuanChangBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class InnerCateAdapter extends BaseAdapter{

    /**
     * This is held by reference from the constructor, so count, item lookup and binding all read
     * the caller's list directly.
     */
    ArrayList<ZhuanJiaZhuanChangBean.DataBean> strings;
    public InnerCateAdapter(ArrayList<ZhuanJiaZhuanChangBean.DataBean> strings) {
        this.strings = strings;
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Object getItem(int position) {
        return strings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {



        GridHolder myGridHolder;
        if(convertView==null){
            convertView = LayoutInflater.from(MyApplication.context).inflate(R.layout.item_gridview_sort, parent, false);
            myGridHolder = new GridHolder();
            myGridHolder.tv = (TextView) convertView.findViewById(R.id.tv);
            myGridHolder.iv = (ImageView) convertView.findViewById(R.id.image_sort);
            myGridHolder.lv = (LinearLayout) convertView.findViewById(R.id.gv_tv_sort);
            convertView.setTag(myGridHolder);
        }else {
            // Any view this adapter inflated got its GridHolder tag on first inflation, so the
            // cast holds for recycled cells.
            myGridHolder = (GridHolder) convertView.getTag();
        }

        myGridHolder.tv.setText(strings.get(position).getName());
        // The error drawable replaces the image when loading fails, so a cell never keeps a
        // recycled image after a failed load.
        Glide.with(MyApplication.context).load(strings.get(position).getImg()).error(R.drawable.zhan).into(myGridHolder.iv);

        myGridHolder.lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }

    static class  GridHolder{

        private TextView tv;
        private ImageView iv;
        private LinearLayout lv;

    }


}
