/*
 * Backs a fixed three-row RecyclerView list of category labels in which at most one row is marked
 * selected. The constructor turns the label array into AllBean rows. onBindViewHolder paints each
 * row from its select flag. A row click clears every flag, sets the clicked one, redraws the whole
 * list and passes the position to the listener. setRestore clears all flags without redrawing, so
 * the caller has to refresh the list afterwards.
 */
package cn.teltevik.taoguqu.memberstm.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.memberstm.bean.AllBean;
import cn.teltevik.taoguqu.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class AllAdapter extends RecyclerView.Adapter<AllAdapter.Holder> {
    /**
     * Labels in display order. The position handed to the listener indexes this order, so
     * reordering changes what each position means to the caller.
     */
    String[] list={"全部分类","实物奖励","虚拟商品"};
    List<AllBean> allBeanList=new ArrayList<>();
    private OnItemListener<Integer> onItemListener;

    public AllAdapter() {
        for (int i = 0; i < list.length; i++) {
            AllBean allBean = new AllBean();
            allBean.setLette(list[i]);
            allBeanList.add(allBean);
        }
    }

    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_all, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // allBean is final so that the click handler below changes the same row object that was
        // bound here.
        final AllBean allBean = allBeanList.get(position);
        holder.mTvItem.setText(allBean.getLette());
        //设置按照fragment给的状态给按钮设置选中和非选中的状态
        holder.mTvItem.setTextColor(allBean.isSelect() ?
               Color.parseColor("#7A593D") : Color.parseColor("#333333"));
        // Unselected rows use GONE rather than INVISIBLE, so the check mark takes no space.
        holder.mCorr.setVisibility(allBean.isSelect()?View.VISIBLE:View.GONE);
        holder.mRlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a click does nothing, and the selection stays as it was.
                if (onItemListener != null) {
                    //把所有选中状态变为非选中状态
                    for (AllBean bean : allBeanList) {
                        bean.setSelect(false);
                    }
                    //将当前点击的条目改为选中状态
                    allBean.setSelect(true);
                    // A full refresh is needed because the previously selected row, wherever it
                    // sits, must be redrawn as unselected.
                    notifyDataSetChanged();
                    onItemListener.onclick(position);
                }
            }
        });
    }

    /**
     * Clears every flag but does not call notifyDataSetChanged, so bound rows keep their old look
     * until the caller refreshes.
     */
    public void setRestore(){
        for (AllBean bean : allBeanList) {
            bean.setSelect(false);
        }
    }
    @Override
    public int getItemCount() {
        // The list is filled in the constructor, so this returns three unless the list is changed
        // elsewhere.
        return ListUtils.isEmpty(allBeanList)?0:allBeanList.size();
    }
    public void setOnItemListener(OnItemListener<Integer> onItemListener) {
        this.onItemListener = onItemListener;
    }

    static
    class Holder extends RecyclerView.ViewHolder {

        private  TextView mTvItem;
        private  ImageView mCorr;
        private  RelativeLayout mRlAll;

        public Holder(View itemView) {
            super(itemView);
            mTvItem = (TextView) itemView.findViewById(R.id.tv_item);
            mCorr = (ImageView) itemView.findViewById(R.id.corr);
            mRlAll=(RelativeLayout)itemView.findViewById(R.id.rl_all);
        }
    }
}
