/*
 * Supplies a list widget with rows built from a list of comment beans, showing at most the first
 * two entries. getCount caps the row count, so getView and getItem are only asked for positions 0
 * and 1. Each row shows the commenter name and a colon in grey, then the comment text, clipped to
 * two lines. Inflated rows are reused through a ViewHolder kept in the view's tag.
 */
package cn.teltevik.taoguqu.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circle.bean.CircleBean;

import java.util.List;

public class CirclePinlunAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * The caller's list is stored by reference and must not be null, because getCount calls size()
     * on it; later changes the caller makes show up on the next layout pass.
     */
    private List<CircleBean.DataBean.ThingEvaluBean> mData;



    public CirclePinlunAdapter(Context context,List<CircleBean.DataBean.ThingEvaluBean> data) {
        this.mContext = context;
        this.mData = data;

    }

    /**
     * For example, 5 comments give 2 rows, 1 gives 1 and an empty list gives 0.
     */
    @Override
    public int getCount() {
        // 最多显示两条评论
        return mData.size()<=2 ? mData.size() : 2;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CircleBean.DataBean.ThingEvaluBean thingEvaluBean = mData.get(position);

        ViewHolder holder=null;
        if (convertView == null) {
            // 1 加载布局
            convertView = View.inflate(mContext, R.layout.item_circle_details_mylv, null);
            // 2 实例化holder
            holder = new ViewHolder();

            holder.name_circle_mylv = (TextView) convertView.findViewById(R.id.name_circle_mylv);

            // 3 设置标记
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Java string concatenation turns a null name into "null:".
        String name = thingEvaluBean.getVip_name() + ":";
        //文本灰色
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#b5b5b5"));
        // The span covers only the name and its colon, and EXCLUSIVE_EXCLUSIVE keeps the text
        // appended next from turning grey.
        builder.setSpan(blueSpan, 0,name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(thingEvaluBean.getDesc());
        holder.name_circle_mylv.setText(builder);

        //超出两行显示省略号
        holder.name_circle_mylv.setMaxLines(2);
        holder.name_circle_mylv.setEllipsize(TextUtils.TruncateAt.END);
        return convertView;
    }

    static class ViewHolder {

        TextView name_circle_mylv;

    }

}
