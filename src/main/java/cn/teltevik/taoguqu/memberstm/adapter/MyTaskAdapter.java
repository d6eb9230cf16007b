/*
 * Shows a member's tasks in a RecyclerView: each item_task row gets the task name, its growth
 * value and a completion icon. Tapping the icon passes that row's MyTaskBean to the Carry
 * callback. Data arrives through addData, and the callback must be set through Carry before taps
 * can reach it.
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
import cn.teltevik.taoguqu.memberstm.bean.MemberBean;
import cn.teltevik.taoguqu.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTaskAdapter extends RecyclerView.Adapter<MyTaskAdapter.VH> {
    private List<MemberBean.DataBean.MyTaskBean> lists = new ArrayList<>();
    private Context context;
    public MyTaskAdapter(Context context){
        this.context=context;
    }
    public Carry onCarry;
    /**
     * Registers the click callback; while none is set, icon taps do nothing.
     */
    public void Carry(Carry onCarry){
        this.onCarry=onCarry;
    }
    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show up here; a null
     * argument leaves the current list in place.
     */
    public void addData(List<MemberBean.DataBean.MyTaskBean> myTaskBeanList) {
        if (myTaskBeanList != null) {
            lists = myTaskBeanList;
        }
    }
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task,parent,false);
        VH holder=new VH(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(VH holder, final int position) {
        holder.mTvTask.setText(lists.get(position).getName());
        // Puts the "成长值+" label before the integral, so an integral of 10 shows "成长值+10".
        holder.mTaskNum.setText("成长值+"+lists.get(position).getIntegral());
        // Completion arrives as a string: "1" selects otask and "0" selects stask. Any other value
        // sets no image, so the row keeps whatever image the recycled view already had.
        switch (lists.get(position).getIs_complete()){
            case "1":
                holder.mIvTask.setImageResource(R.drawable.otask);
                break;
            case "0":
                holder.mIvTask.setImageResource(R.drawable.stask);
                break;
        }
        holder.mIvTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCarry!=null){
                    // Uses the position captured when this row was bound.
                    onCarry.onCarry(lists.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when ListUtils.isEmpty reports the list empty, otherwise its size.
        return ListUtils.isEmpty(lists)?0:lists.size();
    }

    class VH extends RecyclerView.ViewHolder {
        private TextView mTvTask;
        private ImageView mIvTask;
        private TextView mTaskNum;
        public VH(View itemView) {
            super(itemView);
            mTvTask =(TextView)itemView.findViewById(R.id.tv_task);
            mIvTask = (ImageView) itemView.findViewById(R.id.iv_task);
            mTaskNum=(TextView)itemView.findViewById(R.id.task_num);
        }

    }
    public interface Carry{
        void onCarry(MemberBean.DataBean.MyTaskBean myTaskBean);
    }
}
