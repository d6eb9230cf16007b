/*
 * Shows saved search strings, each with a cancel control. Tapping cancel logs an analytics event,
 * removes the entry, saves the shortened list through PrefeUtil and refreshes the view. An
 * optional listener learns whether the list is empty when it is set and after each removal, so the
 * host can show an empty state. The list is the caller's own and is edited in place.
 */
package cn.teltevik.taoguqu.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.utils.PrefeUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class NewSerLsAdapter extends BaseAdapter {
    /**
     * Held by reference, so each removal also changes the caller's list.
     */
    private  List<String> lists;
    private OnEmptyListener emptyListener;

    public NewSerLsAdapter(List<String> lists){
        this.lists = lists;
        if(emptyListener != null)
        {
            if(lists != null && !lists.isEmpty())
            {
                emptyListener.empty(false);
            } else {
                emptyListener.empty(true);
            }
        }
    }

    public void setEmptyListener(OnEmptyListener emptyListener) {
        this.emptyListener = emptyListener;
        // Reports the current state at once, so the host need not wait for a removal; a null or
        // empty list reports true.
        if (emptyListener != null) {
            emptyListener.empty(lists == null || lists.isEmpty());
        }
    }

    @Override
    public int getCount() {return lists.size();}

    @Override
    public Object getItem(int position) {return lists.get(position);}

    @Override
    public long getItemId(int position) {return position;}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (null == convertView) {
            // Inflating against the parent with attach set to false applies the parent's layout
            // params without attaching the row; the list view attaches it itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sea_tv, parent, false);
            vh = new ViewHolder();
            vh.mText = ((TextView) convertView.findViewById(R.id.text));
            vh.mCancel = (RelativeLayout) convertView.findViewById(R.id.cancel);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // trim only affects the displayed text; the stored entry keeps any surrounding spaces.
        vh.mText.setText(lists.get(position).toString().trim());
        // Captures the bind-time position; notifyDataSetChanged after a removal rebinds the rows,
        // so the remaining rows pick up their new positions.
        vh.mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context,"Forward");
                // remove(int) removes by index, not by value.
                lists.remove(position);
                // Saved right after the removal, so the stored history matches what is shown.
                PrefeUtil.saveArray(lists,MyApplication.context);
                notifyDataSetChanged();
                // 判断是否是空数据了
                if(emptyListener != null)
                {
                    if(lists != null && !lists.isEmpty())
                    {
                        emptyListener.empty(false);
                    } else {
                        emptyListener.empty(true);
                    }
                }
            }
        });
        return convertView;
    }

    class ViewHolder{
        private TextView mText;
        private RelativeLayout mCancel;
    }
    public interface OnEmptyListener
    {
        /**
         * Receives true when the list is null or has no entries.
         */
        public void empty(boolean isEmpty);
    }
}
