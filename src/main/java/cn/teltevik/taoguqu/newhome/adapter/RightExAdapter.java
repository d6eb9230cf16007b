/*
 * Lists the experts of a chosen type, each row showing a name, a price and one tag per specialty,
 * and highlights one selected expert. setBeanList replaces the data and refreshes. A tap clears
 * every ExpertsBean flag, sets the tapped one, refreshes, and passes the bean and its position to
 * onItemFun2. rightClick clears the selection entirely, and clicktp selects by index without a
 * callback, so another list can drive this one.
 */
package cn.teltevik.taoguqu.newhome.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.OnItemFun2;
import cn.teltevik.taoguqu.newhome.bean.ExpertTypeBean;

import java.util.ArrayList;
import java.util.List;

public class RightExAdapter extends  RecyclerView.Adapter<RightExAdapter.Holder> {

    /**
     * The list starts empty, so the row count is 0 until setBeanList is called.
     */
    private List<ExpertTypeBean.DataBean.ExpertsBean> beanList = new ArrayList<>();

    private OnItemFun2<ExpertTypeBean.DataBean.ExpertsBean,Integer>  onItemFun2;

    public void setOnItemFun2(OnItemFun2<ExpertTypeBean.DataBean.ExpertsBean, Integer> onItemFun2) {
        this.onItemFun2 = onItemFun2;
    }


    public List<ExpertTypeBean.DataBean.ExpertsBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<ExpertTypeBean.DataBean.ExpertsBean> beanList) {
        // The list is held by reference, and the refresh right after it makes new data show at
        // once.
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    @Override
    public RightExAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ex_ch,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        final ExpertTypeBean.DataBean.ExpertsBean expertsBean = beanList.get(position);
        holder.mName.setText(expertsBean.getName());
        holder.mPrice.setText(expertsBean.getPrice());
        // Old tags are removed first because rows are recycled. Without this, a row bound to an
        // expert with three specialties and then to one with two would show five tags.
        holder.mLlTag.removeAllViews();

        for (int i=0;i < expertsBean.getSpecialty_arr().size();i++) {
            // The tag is inflated against the tag container for its layout but not attached to it.
            // addView attaches it below, after its layout params are replaced.
            TextView tagview = (TextView) LayoutInflater.from(MyApplication.context).inflate(R.layout.tv_tag, holder.mLlTag, false);
            tagview.setText( expertsBean.getSpecialty_arr().get(i));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the right margin is set, in pixels, so tags sit 20 px apart with no space after
            // the last one until the next tag.
            layoutParams.setMargins(0, 0, 20, 0);
            tagview.setLayoutParams(layoutParams);
            holder.mLlTag.addView(tagview);


        }
        // A selected row shows its name in #ffc64b and its price labels in red. Any other row uses
        // the grey shades.
        holder.mName.setTextColor(expertsBean.isSelect()?Color.parseColor("#ffc64b"):Color.parseColor("#333333"));
        holder.mPrice.setTextColor(expertsBean.isSelect()?Color.RED:Color.parseColor("#666666"));
        holder.mQi.setTextColor(expertsBean.isSelect()?Color.RED:Color.parseColor("#666666"));
        holder.mRmb.setTextColor(expertsBean.isSelect()?Color.RED:Color.parseColor("#666666"));
        holder.mRlEx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no listener set, a tap changes nothing, not even the highlight.
                if ( onItemFun2!=null){

                    for (ExpertTypeBean.DataBean.ExpertsBean bean : beanList) {
                        bean.setSelect(false);
                    }
                    expertsBean.setSelect(true);
                    notifyDataSetChanged();
                    onItemFun2.click(expertsBean,position);

                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    /**
     * After this, no expert is selected, and every row is repainted in the unselected colours.
     */
    public void rightClick(){

        for (ExpertTypeBean.DataBean.ExpertsBean bean : beanList) {
            bean.setSelect(false);
        }
        notifyDataSetChanged();

    }


    public  void clicktp(int tp){
        for (ExpertTypeBean.DataBean.ExpertsBean bean : beanList) {
            bean.setSelect(false);
        }
        // tp must be a valid index into the current beanList.
        beanList.get(tp).setSelect(true);
        notifyDataSetChanged();
    }


    static  class Holder extends RecyclerView.ViewHolder{

        private TextView mName;
        private TextView mQi;
        private TextView mRmb;
        private TextView mPrice;
        private LinearLayout mLlTag;
        private RelativeLayout mRlEx;

        public Holder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.name);
            mPrice = (TextView) itemView.findViewById(R.id.price);
            mLlTag = (LinearLayout) itemView.findViewById(R.id.ll_tag);
            // Taps are caught on the whole rl_ex area, not only on the name or price text.
            mRlEx = (RelativeLayout) itemView.findViewById(R.id.rl_ex);
            mRmb = (TextView) itemView.findViewById(R.id.rmb);
            mQi = (TextView) itemView.findViewById(R.id.qi);

        }
    }
}
