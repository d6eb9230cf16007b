/*
 * Lists the novice tasks of the task centre using rows inflated from item_tasks. Each row shows
 * the task name, a points reward and a completion icon. A tap on the icon hands that row's
 * MyTaskNewuserBean to whatever Carry callback was set through the Carry method. addData swaps in
 * the caller's list; it is not copied.
 */
package cn.teltevik.taoguqu.memberstm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.memberstm.bean.TaskCenBean;
import cn.teltevik.taoguqu.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class NoviceAdapter extends RecyclerView.Adapter<NoviceAdapter.NOV> {
    private List<TaskCenBean.DataBean.MyTaskNewuserBean> lists = new ArrayList<>();
    private Context context;

    public NoviceAdapter(Context context) {
        this.context = context;
    }

    public Carry onCarry;

    /**
     * Sets the listener for icon taps; until it is set, taps are ignored.
     */
    public void Carry(Carry onCarry) {
        this.onCarry = onCarry;
    }

    /**
     * Ignores null, so the previous list survives a failed or empty response.
     */
    public void addData(List<TaskCenBean.DataBean.MyTaskNewuserBean> newuserBeans) {
        if (newuserBeans != null) {
            lists = newuserBeans;
        }
    }

    @Override
    public NOV onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tasks, parent, false);
        NOV holder = new NOV(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NOV holder, final int position) {
        holder.mTvTask.setText(lists.get(position).getName());
        // Wraps the integral as "+" plus value plus "积分", so 5 becomes "+5积分".
        holder.mTaskNum.setText("+" + lists.get(position).getIntegral() + "积分");
        // Completion here is an int: 0 shows stask and 1 shows otask. Other values leave the icon
        // untouched.
        switch (lists.get(position).getIs_complete()) {
            //没有完成
            case 0:
                holder.mIvTask.setImageResource(R.drawable.stask);
                break;
            //完成
            case 1:
                holder.mIvTask.setImageResource(R.drawable.otask);
                break;
        }
        holder.mIvTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCarry != null) {
                    // Sends the bean at the position this row was bound with.
                    onCarry.onCarry(lists.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero for an empty list as judged by ListUtils.isEmpty, otherwise the list size.
        return ListUtils.isEmpty(lists)?0:lists.size();
    }

    class NOV extends RecyclerView.ViewHolder {
        private TextView mTvTask;
        private ImageView mIvTask;
        private TextView mTaskNum;

        public NOV(View itemView) {
            super(itemView);
            mTvTask = (TextView) itemView.findViewById(R.id.tv_task);
            mIvTask = (ImageView) itemView.findViewById(R.id.iv_task);
            mTaskNum = (TextView) itemView.findViewById(R.id.task_num);
        }

    }

    /**
     * Receives the novice task whose icon was tapped.
     */
    public interface Carry {
        void onCarry(TaskCenBean.DataBean.MyTaskNewuserBean newuserBean);
    }
}
