/*
 * Shows a vertical list of sections, where each row holds a grid filled from one inner list of
 * DataBean items. Each grid is driven by its own InnerCateAdapter. The row count equals the number
 * of inner lists. The divider view is hidden only on the last row.
 */
package cn.teltevik.taoguqu.newhome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.jianding.bean.ZhuanJiaZhuanChangBean;
import cn.teltevik.taoguqu.newhome.view.MyGridView;

import java.util.ArrayList;

public class CategaryAdapter extends RecyclerView.Adapter<CategaryAdapter.Holder> {
   /**
    * The constructor replaces this empty list with the caller's list by reference, so later
    * changes to that outer list are read directly by binding and counting.
    */
   ArrayList<ArrayList<ZhuanJiaZhuanChangBean.DataBean>> list = new ArrayList<>();

    public CategaryAdapter(ArrayList<ArrayList<ZhuanJiaZhuanChangBean.DataBean>> arrayLists) {
        list = arrayLists;
    }

    @Override
    public CategaryAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(MyApplication.context).inflate(R.layout.item_rvview_sort,parent,false);

        return new CategaryAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(CategaryAdapter.Holder holder, int position) {

        ArrayList<ZhuanJiaZhuanChangBean.DataBean> strings = list.get(position);

        // A fresh grid adapter is built on every bind, so a recycled row never keeps the items of
        // the section it showed before.
        InnerCateAdapter adapter = new InnerCateAdapter(strings);

        holder.grv.setAdapter(adapter);
        // Both branches are needed because rows are recycled, and a view hidden as the last row
        // may come back as a middle row. With three sections, position 2 hides the divider while
        // positions 0 and 1 show it.
        if(position==list.size()-1){
            holder.boundofitem.setVisibility(View.GONE);
        }else {
            holder.boundofitem.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

  static  class  Holder extends RecyclerView.ViewHolder{

        private View itemView;
        MyGridView grv;
        private View boundofitem;
        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            grv = (MyGridView) itemView.findViewById(R.id.grv);
            boundofitem = itemView.findViewById(R.id.boundofitem);

        }
    }
}
