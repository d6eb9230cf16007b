/*
 * Backs a ListView of today's recommended items. Each row shows an image loaded by Glide plus a
 * name and a description. Rows are recycled through a Holder kept in the view's tag.
 */
package cn.teltevik.taoguqu.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.home.bean.ResultBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class HomeListviewAdapter extends BaseAdapter {


    private Context mContext;
    private List<ResultBean.DataBean.TodayItemBean> today_item;

    public HomeListviewAdapter(Context mContext, List<ResultBean.DataBean.TodayItemBean> today_item) {
        this.mContext = mContext;
        this.today_item = today_item;
    }

    @Override
    public int getCount() {
        return today_item.size();
    }

    @Override
    public Object getItem(int position) {
        return today_item.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder _Holder;
        ResultBean.DataBean.TodayItemBean item = (ResultBean.DataBean.TodayItemBean) getItem(position);

        if (convertView == null) {

            _Holder = new Holder();

            // A null parent means the parent's layout params are not applied to the inflated row
            // root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.recommend_item, null);

            _Holder.ivRecommend = (ImageView) convertView.findViewById(R.id.iv_recommend);

            _Holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);

            _Holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(_Holder);

        } else {

            _Holder = (Holder) convertView.getTag();

        }

        // The image load starts on every call, so a recycled row switches to the picture for its
        // new position.
        Glide.with(mContext).load(today_item.get(position).getAdv_pics()).into(_Holder.ivRecommend);

        // Concatenating with an empty string turns a null name or description into the text
        // "null".
        _Holder.tvName.setText(today_item.get(position).getName() + "");

        _Holder.tvDesc.setText(today_item.get(position).getDesc() + "");

        return convertView;
    }

    private static class Holder {

        private ImageView ivRecommend;
        private TextView tvDesc;
        private TextView tvName;

    }
}
