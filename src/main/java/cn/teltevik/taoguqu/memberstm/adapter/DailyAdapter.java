/*
 * Lists daily tasks, showing each task's name, a "+N积分" reward label and an icon for whether it is
 * complete. Taps on the icon go to a Carry callback with the tapped task bean. Data arrives
 * through addData, which replaces the list reference and does not refresh the view, so the caller
 * has to call notifyDataSetChanged afterwards. The callback is registered through the method named
 * Carry.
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

public class DailyAdapter extends RecyclerView.Adapter<DailyAdapter.Daily>{
    private Context context;
    /**
     * Starts as an empty list so getItemCount returns 0 before any data arrives.
     */
    private List<TaskCenBean.DataBean.MyTaskEverydayBean> lists = new ArrayList<>();
    public Carry onCarry;

    public DailyAdapter(Context context) {
        this.context = context;
    }

    public void Carry(Carry onCarry){
        this.onCarry = onCarry;
    }

    public void addData(List<TaskCenBean.DataBean.MyTaskEverydayBean> everydayBeans){
        // A null argument is ignored, and the earlier list stays in place.
        if (everydayBeans != null) {
            this.lists = everydayBeans;
        }
    }

    @Override
    public Daily onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tasks, parent, false);
        Daily holder = new Daily(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Daily holder, final int position) {

           holder.mTvTask.setText(lists.get(position).getName());
           // An integral of 5, for example, shows as "+5积分".
           holder.mTaskNum.setText("+"+lists.get(position).getIntegral()+"积分");

        // Only 0 and 1 pick an icon. Any other value leaves the icon the recycled view already
        // showed.
        switch (lists.get(position).getIs_complete()){
            case 0:
                holder.mIvTask.setImageResource(R.drawable.stask);
                break;
            case 1:
                holder.mIvTask.setImageResource(R.drawable.otask);
                break;
        }

        // The bound position is used at tap time to fetch the bean from the current list, so the
        // callback receives whatever item sits at that index then.
        holder.mIvTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onCarry != null){
                    onCarry.onCarry(lists.get(position));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(lists)?0:lists.size();
    }


    class Daily extends RecyclerView.ViewHolder {

        private  TextView mTvTask;
        private  ImageView mIvTask;
        private TextView mTaskNum;

        public Daily(View itemView) {
            super(itemView);
            mTvTask = (TextView) itemView.findViewById(R.id.tv_task);
            mIvTask = (ImageView) itemView.findViewById(R.id.iv_task);
            mTaskNum=(TextView)itemView.findViewById(R.id.task_num);
        }
    }

    public interface Carry{
        void onCarry(TaskCenBean.DataBean.MyTaskEverydayBean everydayBean);
    }
}
