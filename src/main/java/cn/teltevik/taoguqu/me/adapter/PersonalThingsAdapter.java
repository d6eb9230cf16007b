/*
 * Binds a person's items (GeRenZhuYeBean.DataBean.ThingBean) as a timeline in item_geren rows.
 * Each bind sets the description and a year header that appears only when the year differs from
 * the previous item in mData, so years are grouped only if equal years sit next to each other. It
 * also sets a result badge, the image count with up to four thumbnails, and either month and day
 * or the word "今天". The ll_geren_details area is registered as a child click for the adapter's
 * listener.
 */
package cn.teltevik.taoguqu.me.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.me.bean.GeRenZhuYeBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PersonalThingsAdapter extends BaseQuickAdapter<GeRenZhuYeBean.DataBean.ThingBean, BaseViewHolder> {

    public PersonalThingsAdapter(int layoutResId) {
        super(R.layout.item_geren);
    }

    @Override
    protected void convert(BaseViewHolder helper, GeRenZhuYeBean.DataBean.ThingBean item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.desc, item.getDesc());
        // show the year only where it differs from the previous item
        if (position == 0) {
            helper.getView(R.id.year).setVisibility(View.VISIBLE);
        } else {
            // Compares with equals, so a null year on this item throws. For years A, A, B, for
            // example, the header shows on rows 0 and 2 only.
            if (item.getYear().equals(mData.get(position - 1).getYear())) {
                helper.getView(R.id.year).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.year).setVisibility(View.VISIBLE);
            }
        }

        ImageView imgview = helper.getView(R.id.kanzhen);
        // Hidden first; each known result_type shows it again, so an unknown value leaves a
        // recycled row without a stale badge.
        imgview.setVisibility(View.GONE);
        switch (item.getResult_type()) {
            //1是看真，2是看假
            case "1":
                imgview.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.kz).into(imgview);
                break;
            case "2":
                imgview.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.kj).into(imgview);
                break;
            case "3":
                imgview.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.cy).into(imgview);
                break;
            default:
                imgview.setVisibility(View.GONE);
                break;
        }


        ImageView rl1_imag = helper.getView(R.id.rl1_imag);
        ImageView rl2_imag = helper.getView(R.id.rl2_imag);
        ImageView rl3_imag = helper.getView(R.id.rl3_img);
        ImageView rl4_imag = helper.getView(R.id.rl4_img);

        // Counts every image, while at most four are shown. Six images, for example, give "共6张"
        // with the first four as thumbnails. A null image list throws here.
        helper.setText(R.id.img_num, "共" + item.getImg().size() + "张");
        // Thumbnails load only when there are at least four images. With fewer, the four slots are
        // cleared on this bind.
        if (item.getImg().size() >= 4) {

            // ceshi_logo replaces any thumbnail whose load fails.
            Glide.with(mContext).load(item.getImg().get(0)).error(R.drawable.ceshi_logo).into(rl1_imag);
            Glide.with(mContext).load(item.getImg().get(1)).error(R.drawable.ceshi_logo).into(rl2_imag);
            Glide.with(mContext).load(item.getImg().get(2)).error(R.drawable.ceshi_logo).into(rl3_imag);
            Glide.with(mContext).load(item.getImg().get(3)).error(R.drawable.ceshi_logo).into(rl4_imag);
        } else {
            Glide.with(mContext).load((String) null).into(rl1_imag);
            Glide.with(mContext).load((String) null).into(rl2_imag);
            Glide.with(mContext).load((String) null).into(rl3_imag);
            Glide.with(mContext).load((String) null).into(rl4_imag);
        }
        TextView tvmonth = helper.getView(R.id.month);
        // An empty or null month is taken to mean today: the day text becomes "今天" and the month
        // is hidden. Otherwise a month m shows as "m月" next to the day text.
        if (TextUtils.isEmpty(item.getMonth())) {
            helper.setText(R.id.day, "今天");
            tvmonth.setVisibility(View.GONE);
        } else {
            tvmonth.setVisibility(View.VISIBLE);
            tvmonth.setText(item.getMonth() + "月");
            helper.setText(R.id.day, item.getDay());
        }
        // Set on every bind, even when the header is hidden, so the text is already correct if a
        // later bind shows it.
        helper.setText(R.id.year, item.getYear() + "年");
        // Re-registered per bind; the child-click listener receives the position to find the item.
        helper.addOnClickListener(R.id.ll_geren_details);
    }
}
