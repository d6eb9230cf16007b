package cn.teltevik.taoguqu.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.me.bean.GeRenZhuYeBean;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class GeRenZhuyeAdapter extends BaseAdapter {
    private Context mContext;
    private List<GeRenZhuYeBean.DataBean.ThingBean> mData;

    public GeRenZhuyeAdapter(Context context, List<GeRenZhuYeBean.DataBean.ThingBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Get a View that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file. When the View is inflated, the
     * parent View (GridView, ListView...) will apply layout parameters defined in the layout file.
     * You can also create an entirely new view type, in that case make sure to check the view type
     * of the convertView to see if your new view type can be reused for this item if it's not null.
     *
     * @param position    The position of the item within the adapter's data set of the item whose
     *                    view we want.
     * @param convertView The old view to reuse, if possible. Note: You should check that this
     *                    view is non-null and of an appropriate type before using. If it is not
     *                    possible to convert this view to display the correct data, this method
     *                    can create a new view. Heterogeneous lists can specify their number of
     *                    view
     *                    types, so that this View is always of the right type (see
     *                    [.getViewTypeCount] and [.getItemViewType]).
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GeRenZhuYeBean.DataBean.ThingBean bean = mData.get(position);
        GeRenZhuyeAdapter.ViewHolder mViewHoler;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate
                    (R.layout.item_geren,
                            parent, false);
            mViewHoler = new GeRenZhuyeAdapter.ViewHolder();
            mViewHoler.rl1_imag = (ImageView) convertView.findViewById(R.id.rl1_imag);
            mViewHoler.rl2_imag = (ImageView) convertView.findViewById(R.id.rl2_imag);
            mViewHoler.rl3_imag = (ImageView) convertView.findViewById(R.id.rl3_img);
            mViewHoler.rl4_imag = (ImageView) convertView.findViewById(R.id.rl4_img);
            mViewHoler.day = (TextView) convertView.findViewById(R.id.day);
            mViewHoler.month = (TextView) convertView.findViewById(R.id.month);
            mViewHoler.year = (TextView) convertView.findViewById(R.id.year);
            mViewHoler.img_num = (TextView) convertView.findViewById(R.id.img_num);
            mViewHoler.kanzhen = (ImageView) convertView.findViewById(R.id.kanzhen);
            mViewHoler.desc = (TextView) convertView.findViewById(R.id.desc);
            mViewHoler.ll_geren_details = (RelativeLayout) convertView.findViewById(R.id
                    .ll_geren_details);
            convertView.setTag(mViewHoler);
        } else {
            mViewHoler = (GeRenZhuyeAdapter.ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            mViewHoler.year.setVisibility(View.VISIBLE);
            mViewHoler.desc.setText(bean.getDesc());
        }
        if (position > 0) {
            if (bean.getYear().equals(mData.get(position - 1).getYear())) {
                mViewHoler.year.setVisibility(View.GONE);
                mViewHoler.desc.setText(bean.getDesc());
            } else {
                mViewHoler.desc.setText(bean.getDesc());
                mViewHoler.year.setVisibility(View.VISIBLE);
            }
        }
        mViewHoler.kanzhen.setVisibility(View.GONE);
        switch (bean.getResult_type()) {
            case "1":
                mViewHoler.kanzhen.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.kz).into(mViewHoler.kanzhen);
                break;
            case "2":
                mViewHoler.kanzhen.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.kj).into(mViewHoler.kanzhen);
                break;
            case "3":
                mViewHoler.kanzhen.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.cy).into(mViewHoler.kanzhen);
                break;
        }
        if (bean.getImg().size() >= 4) {
            Glide.with(mContext).load(bean.getImg().get(0)).error(R.drawable.ceshi_logo)
                    .into(mViewHoler.rl1_imag);
            Glide.with(mContext).load(bean.getImg().get(1)).error(R.drawable.ceshi_logo)
                    .into(mViewHoler.rl2_imag);
            Glide.with(mContext).load(bean.getImg().get(2)).error(R.drawable.ceshi_logo)
                    .into(mViewHoler.rl3_imag);
            Glide.with(mContext).load(bean.getImg().get(3)).error(R.drawable.ceshi_logo)
                    .into(mViewHoler.rl4_imag);
            mViewHoler.img_num.setText("共" + bean.getImg().size() + "张");
        } else {
            Glide.with(mContext).load(R.drawable.ceshi_logo).into(mViewHoler.rl1_imag);
            Glide.with(mContext).load(R.drawable.ceshi_logo).into(mViewHoler.rl2_imag);
            Glide.with(mContext).load(R.drawable.ceshi_logo).into(mViewHoler.rl3_imag);
            Glide.with(mContext).load(R.drawable.ceshi_logo).into(mViewHoler.rl4_imag);
            mViewHoler.img_num.setText("");
        }
        if (!TextUtils.isEmpty(bean.getMonth())) {
            mViewHoler.month.setVisibility(View.VISIBLE);
            mViewHoler.month.setText(bean.getMonth() + "月");
            mViewHoler.day.setText(bean.getDay());
        } else {
            mViewHoler.day.setText("今天");
            mViewHoler.month.setVisibility(View.GONE);
        }
        mViewHoler.year.setText(bean.getYear() + "年");
        mViewHoler.ll_geren_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MyApplication.context, "personalPage_jumpToAuthenticateDetail");
                Intent intent = new Intent(mContext, CircleReAllActivity.class);
                intent.putExtra("thing_id", bean.getThing_id());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }



    private class ViewHolder {
        ImageView rl1_imag;
        ImageView rl2_imag;
        ImageView rl3_imag;
        ImageView rl4_imag;

        TextView day;
        TextView month;
        TextView year;
        TextView img_num;
        ImageView kanzhen;
        TextView desc;
        RelativeLayout ll_geren_details;


    }


}
