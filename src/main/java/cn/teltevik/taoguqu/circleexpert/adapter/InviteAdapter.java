/*
 * Shows a list of follower beans as rows with an avatar, a name and a checkbox, so the user can
 * pick people to invite into a group. Each row's tick is stored on its bean through
 * isChecked/setChecked, so it survives view recycling. A row toggle goes through changeDataChecked
 * and refreshes one row, while checkAll rewrites every bean and refreshes the whole list. Row
 * clicks and long clicks are passed to an optional OnItemClickListener together with the position
 * the row was bound at.
 */
package cn.teltevik.taoguqu.circleexpert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.me.bean.MyGuanzuFunsBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import java.util.List;

/**
 * Describe:邀请加入小组界面的Adapter
 */
public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.ViewHolder> {
    private Context mContext;
    private List<MyGuanzuFunsBean.DataBean> mData;
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();

    /**
     * Optional: while it is null, row taps do nothing and long presses return false, so they are
     * not consumed.
     */
    private InviteAdapter.OnItemClickListener onItemClickListener;

    public InviteAdapter(Context context, List<MyGuanzuFunsBean.DataBean> list) {
        mContext = context;
        mData = list;
    }

    /**
     * Returns the live list the adapter renders, so callers can read each bean's checked flag to
     * collect the selection.
     */
    public List<MyGuanzuFunsBean.DataBean> getmData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public InviteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here would
        // add it twice.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invite_fs, parent, false);
        InviteAdapter.ViewHolder viewHolder = new InviteAdapter.ViewHolder(view);
        return viewHolder;
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(final InviteAdapter.ViewHolder holder, final int position) {
        MyGuanzuFunsBean.DataBean bean = mData.get(position);

        ImageLoad.loadCircle(bean.getHeadimg(), holder.mFsHead, R.drawable.zhuanjia);
        holder.mFsName.setText(bean.getName());

        // A recycled holder still has the previous row's listener; removing it first stops
        // setChecked from writing this row's state into the old position.
        holder.mAllCk.setOnCheckedChangeListener(null);
        holder.mAllCk.setChecked(bean.isChecked());
        holder.mAllCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is captured at bind time, which is correct only until items are
                // inserted or removed without a rebind.
                changeDataChecked(position, isChecked);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(v, position);
                    // Returning true consumes the long press, so a normal click does not also fire
                    // after it.
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Stores the new tick on the bean, writes the same bean back into the list, then rebinds only
     * that row.
     */
    private void changeDataChecked(int position, boolean isChecked) {
        MyGuanzuFunsBean.DataBean dataBean = mData.get(position);
        dataBean.setChecked(isChecked);
        mData.set(position,dataBean);
        notifyItemChanged(position);
    }

    /**
     *
     * @param ischeck 所有的item是否选中
     */
    public void checkAll(boolean ischeck){
        // Updates every bean first and then redraws all rows once; an empty list just triggers the
        // redraw.
        for (MyGuanzuFunsBean.DataBean bean : mData){
            bean.setChecked(ischeck);
        }
        notifyDataSetChanged();
    }

    //Item的个数
    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return mData == null ? 0 : mData.size();
    }

    /**
     * 内部类实现ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The three views are looked up once per holder and reused each time it is bound.
         */
        private CheckBox mAllCk;
        private ImageView mFsHead;
        private TextView mFsName;

        public ViewHolder(View itemView) {
            super(itemView);
            mAllCk = (CheckBox) itemView.findViewById(R.id.all_ck);
            mFsHead = (ImageView) itemView.findViewById(R.id.fs_head);
            mFsName = (TextView) itemView.findViewById(R.id.fs_name);
        }
    }

    /**
     * Item的点击事件的接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
