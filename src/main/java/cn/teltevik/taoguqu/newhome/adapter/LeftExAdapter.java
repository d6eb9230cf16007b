/*
 * Shows six fixed letter ranges as buttons in a side list and keeps exactly one of them selected.
 * Selection lives in the LetterBean flags. A tap, clickFirst, clickckbo or clickex clears every
 * flag, sets one, and calls notifyDataSetChanged, so binding paints the selected button white and
 * the others light grey. Taps and clickckbo also report the chosen index to the OnItemListener.
 * clickFirst and clickex only move the highlight, so callers can sync the list without getting a
 * callback.
 */
package cn.teltevik.taoguqu.newhome.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.newhome.bean.LetterBean;

import java.util.ArrayList;
import java.util.List;

public class LeftExAdapter extends RecyclerView.Adapter<LeftExAdapter.Holder> {
    /**
     * The constructor fills indexes 0 to 5 and turns each range into one LetterBean in letterlist.
     * The list therefore always has exactly six entries.
     */
    String[] myList = new String[6];
    private  OnItemListener<Integer> onItemListener;

    public void setOnItemListener(OnItemListener<Integer> onItemListener) {
        this.onItemListener = onItemListener;
    }

    List<LetterBean> letterlist = new ArrayList<>();
    public LeftExAdapter() {
        myList[0] = "A-E";
        myList[1] = "F-J";
        myList[2] = "K-O";
        myList[3] = "P-T";
        myList[4] = "U-W";
        myList[5] = "X-Z";

        for (int i = 0; i <myList.length; i++) {
            LetterBean letterBean = new LetterBean();
            letterBean.setLette(myList[i]);
            // Index 0 starts selected, so "A-E" is highlighted before any tap.
            if (i==0){
                letterBean.setSelect(true);
            }
            letterlist.add(letterBean);
        }
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ex_lf,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final  int position) {
        final   LetterBean letterBean = letterlist.get(position);
        holder.mTv.setText(letterBean.getLette());
        // The colour comes only from the flag, so a recycled button is repainted correctly on
        // every bind.
        holder.mTv.setBackgroundColor(letterBean.isSelect()?Color.WHITE:Color.parseColor("#F2F2F2"));
        holder. mTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing, not even move the highlight.
                if (onItemListener!=null){
                    for (LetterBean bean : letterlist) {
                        bean.setSelect(false);
                    }
                    letterBean.setSelect(true);
                    notifyDataSetChanged();
                    // The position passed is the one captured when this row was bound.
                    onItemListener.onclick(position);
                }

            }
        });
    }

    public void clickFirst(){
        for (LetterBean letterBean : letterlist) {
            letterBean.setSelect(false);
        }
       // Index 0 always exists because the constructor adds six entries.
       letterlist.get(0).setSelect(true);
        notifyDataSetChanged();
    }

    public void clickckbo(){
        for (LetterBean letterBean : letterlist) {
            letterBean.setSelect(false);
        }
        letterlist.get(0).setSelect(true);
        notifyDataSetChanged();
        if (onItemListener!=null){
            onItemListener.onclick(0);
        }

    }

    public void clickex(int ex){
        for (LetterBean bean : letterlist) {
            bean.setSelect(false);
        }
        // ex must be between 0 and 5, the indexes the constructor created.
        letterlist.get(ex).setSelect(true);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return letterlist.size();
    }
    static class  Holder extends RecyclerView.ViewHolder{

        private Button mTv;

        public Holder(View itemView) {
            super(itemView);
            mTv = (Button) itemView.findViewById(R.id.tv);
        }
    }
}
