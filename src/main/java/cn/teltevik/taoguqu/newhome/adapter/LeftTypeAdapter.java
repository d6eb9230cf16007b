/*
 * Provides the same single-selection button list as the letter version, but its LetterBean list is
 * supplied through setCatge. catge starts null, and counting, binding and every click method read
 * it, so setCatge must be called first. A tap always clears the flags, selects the tapped item,
 * repaints, and passes the bean and its position to onItemFun2. clicktp and clickFirst only move
 * the highlight, while clickckbo also reports item 0.
 */
package cn.teltevik.taoguqu.newhome.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemFun2;
import cn.teltevik.taoguqu.newhome.bean.LetterBean;

import java.util.List;

public class LeftTypeAdapter extends RecyclerView.Adapter<LeftTypeAdapter.Holde> {
    private List<LetterBean> catge;

    private OnItemFun2<LetterBean,Integer> onItemFun2;

    @Override
    public  Holde onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ex_lf,parent,false);
        return new Holde(view);
    }

    public void setOnItemFun2(OnItemFun2<LetterBean, Integer> onItemFun2) {
        this.onItemFun2 = onItemFun2;
    }

    @Override
    public void onBindViewHolder(Holde holder, final int position) {
        final LetterBean letterBean = catge.get(position);
        holder.mTv.setText(letterBean.getLette());
        holder.mTv.setBackgroundColor(letterBean.isSelect()?Color.WHITE:Color.parseColor("#F2F2F2"));
        holder.mTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (LetterBean bean : catge) {
                    bean.setSelect(false);
                }
                letterBean.setSelect(true);
                notifyDataSetChanged();
                // There is no null check here, unlike in clickckbo, so a listener must be set
                // before the user can tap.
                onItemFun2.click(letterBean,position);
            }
        });
    }

    public  void clickFirst(){
        for (LetterBean letterBean : catge) {
            letterBean.setSelect(false);
        }
        // This needs a non-empty list, because get(0) is read directly.
        catge.get(0).setSelect(true);
        notifyDataSetChanged();
    }

    public void clickckbo(){
        for (LetterBean letterBean : catge) {
            letterBean.setSelect(false);
        }
        catge.get(0).setSelect(true);
        notifyDataSetChanged();
        if (onItemFun2!=null){
            onItemFun2.click(catge.get(0),0);
        }
    }

    public void  clicktp(int tp){
        for (LetterBean bean : catge) {
            bean.setSelect(false);
        }
        // tp must be a valid index into the list given to setCatge.
        catge.get(tp).setSelect(true);
        notifyDataSetChanged();

    }
    @Override
    public int getItemCount() {
        return catge.size();
    }

    /**
     * This stores the reference without notifying, so replacing the list after it is shown needs a
     * separate refresh.
     */
    public void setCatge(List<LetterBean>catge){
        this.catge = catge;
    }
    static class  Holde extends RecyclerView.ViewHolder{

        private Button mTv;

        public Holde(View itemView) {
            super(itemView);
            mTv = (Button) itemView.findViewById(R.id.tv);
        }
    }
}
