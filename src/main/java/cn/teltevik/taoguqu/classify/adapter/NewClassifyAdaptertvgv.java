/*
 * Builds the grid cells for the sub-categories of one category, each showing a name and an image
 * loaded by Glide. Tapping a cell opens ClassifyGoodsActivity for that sub-category. Cells are
 * recycled through a static ViewHolder kept in the view's tag.
 */
package cn.teltevik.taoguqu.classify.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.classify.activity.ClassifyGoodsActivity;
import cn.teltevik.taoguqu.classify.bean.ClassifyBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class NewClassifyAdaptertvgv extends BaseAdapter {

    private Context mContext;
    private List<ClassifyBean.DataBean.TwoBean> data;

    public NewClassifyAdaptertvgv(Context context, List<ClassifyBean.DataBean.TwoBean> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The row count is taken straight from the list given to the constructor. Later changes to
        // that list only appear after the owner calls notifyDataSetChanged.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The layout is inflated only for new cells. Recycled cells reuse the views found here
            // through the holder in their tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classify_gt, null);
            holder = new ViewHolder();
            holder.cliv = (ImageView) convertView.findViewById(R.id.classify_gt);
            holder.cltv = (TextView) convertView.findViewById(R.id.classify_tg);
            holder.clll = (LinearLayout) convertView.findViewById(R.id.ll_classify_gt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.cltv.setText(data.get(position).getName());
        Glide.with(mContext).load(data.get(position).getImage()).into(holder.cliv);
        // A new listener is attached on every getView call, not just when the cell is created.
        // This way a recycled cell opens the sub-category now at this position and not the one it
        // showed before. The position is declared final so the anonymous listener can use it.
        holder.clll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is built from the adapter's context. It passes the sub-category name
                // and its type_id, which ClassifyGoodsActivity needs to show that sub-category's
                // goods.
                Intent intent = new Intent(mContext,ClassifyGoodsActivity.class);
                // The receiving screen gets the category name under "name" (sent as "goods", which
                // it never read) and its type_id under "goodsId".
                intent.putExtra("name",data.get(position).getName());
                intent.putExtra("goodsId",data.get(position).getType_id());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView cliv;
        TextView cltv;
        LinearLayout clll;
    }
}
