/*
 * Backs a fixed three-row list of sort options, of which at most one is marked selected. The
 * constructor wraps each label in an AllSortBean. Binding colours the text and shows the check
 * mark from the bean's select flag. A tap clears all flags, selects the tapped bean, redraws every
 * row and then reports the position. setRestore only clears the flags, so the caller must trigger
 * a refresh for the change to show.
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
import cn.teltevik.taoguqu.memberstm.bean.AllSortBean;
import cn.teltevik.taoguqu.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class AllSortAdapter extends RecyclerView.Adapter<AllSortAdapter.Holder> {
    /**
     * Option order is fixed here. Position 0, 1 and 2 reported to the listener mean default order,
     * lowest points and highest points, so the caller depends on this order.
     */
    String[] list={"默认排序","积分最低","积分最高"};
    List<AllSortBean> allBeanList=new ArrayList<>();
    private OnItemListener<Integer> onItemListener;

    public AllSortAdapter() {
        for (int i = 0; i < list.length; i++) {
            AllSortBean allBean = new AllSortBean();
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
        // The bean is final so that the click handler flips the flag on this exact row object.
        final AllSortBean allBean = allBeanList.get(position);
        holder.mTvItem.setText(allBean.getLette());
        //设置按照fragment给的状态给按钮设置选中和非选中的状态
        holder.mTvItem.setTextColor(allBean.isSelect() ?
                Color.parseColor("#7A593D") : Color.parseColor("#333333"));
        // The check mark is GONE, not INVISIBLE, when the row is not selected, so it leaves no
        // gap.
        holder.mCorr.setVisibility(allBean.isSelect()?View.VISIBLE:View.GONE);
        holder.mRlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, taps are ignored and the selection does not change.
                if (onItemListener != null) {
                    //把所有选中状态变为非选中状态
                    for (AllSortBean bean : allBeanList) {
                        bean.setSelect(false);
                    }
                    //将当前点击的条目改为选中状态
                    allBean.setSelect(true);
                    // Redraws all rows because the row that lost its selection may be anywhere in
                    // the list.
                    notifyDataSetChanged();
                    onItemListener.onclick(position);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // The constructor always adds three beans, so this yields three unless the list is
        // altered.
        return ListUtils.isEmpty(allBeanList)?0:allBeanList.size();
    }
    /**
     * Clears every flag without notifying the adapter, so visible rows still look selected until
     * the owner refreshes.
     */
    public void setRestore(){
        for (AllSortBean bean : allBeanList) {
            bean.setSelect(false);
        }
    }
    public void setOnItemListener(OnItemListener<Integer> onItemListener) {
        this.onItemListener = onItemListener;
    }

    static
    class Holder extends RecyclerView.ViewHolder {

        private  TextView mTvItem;
        private  ImageView mCorr;
        private RelativeLayout mRlAll;

        public Holder(View itemView) {
            super(itemView);
            mTvItem = (TextView) itemView.findViewById(R.id.tv_item);
            mCorr = (ImageView) itemView.findViewById(R.id.corr);
            mRlAll=(RelativeLayout)itemView.findViewById(R.id.rl_all);
        }
    }
}
