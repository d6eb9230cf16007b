/*
 * Draws lottery cards from AwardBean items, each in one of three looks chosen by its type, and
 * forwards taps to an OnItemCliclListener with the position, the bean and the tapped view. setList
 * swaps in a new list and refreshes at once. getList returns that same list object, so a caller
 * can change bean types in place and then refresh to redraw the cards as won or not won.
 */
package cn.teltevik.taoguqu.memberstm.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.memberstm.bean.AwardBean;
import cn.teltevik.taoguqu.memberstm.bean.PrizeBean;

import java.util.ArrayList;
import java.util.List;

public class LotteryAdapter extends RecyclerView.Adapter<LotteryAdapter.Holder> {

    /**
     * Starts empty so the adapter reports zero cards before setList. setList keeps the caller's
     * list object itself rather than a copy.
     */
    private List<AwardBean> list = new ArrayList<>();
    private OnItemCliclListener onItemCliclListener;

    public void setOnItemCliclListener(OnItemCliclListener onItemCliclListener) {
        this.onItemCliclListener = onItemCliclListener;
    }

    public void setList(List<AwardBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<AwardBean> getList() {
        return list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lottery, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final AwardBean awardBean = list.get(position);
        // Any type other than the two listed constants falls to default, so a fresh bean shows the
        // pre-draw card with its prize name and description.
        switch (awardBean.getType()) {
            default://抽奖前
                holder.itemView.setBackgroundResource(R.drawable.pre_lottery);
                holder.ll_award.setVisibility(View.GONE);
                holder.tv_desc.setVisibility(View.VISIBLE);
                PrizeBean.DataBean.PrizesBean prize = awardBean.getPrize();
                // A bean without a prize shows empty text for both fields instead of failing.
                holder.tv_award.setText(prize == null ? "" : prize.getName());
                holder.tv_scores.setText(prize == null ? "" :prize.getDesc());
                break;
            // This case and the next change only the background and the visibility of ll_award and
            // tv_desc. tv_award and tv_scores keep the text written when this view was last bound
            // in the default case.
            case 121731221://中奖后
                holder.itemView.setBackgroundResource(R.drawable.winning);
                holder.ll_award.setVisibility(View.VISIBLE);
                holder.tv_desc.setVisibility(View.GONE);
                break;
            case 121714309://未中奖
                holder.itemView.setBackgroundResource(R.drawable.after_lottery);
                holder.ll_award.setVisibility(View.VISIBLE);
                holder.tv_desc.setVisibility(View.GONE);
                break;
        }
        // position and awardBean are fixed at bind time and passed with the tapped view, so the
        // listener can tell which card was pressed and where it sits on screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCliclListener != null) {
                    onItemCliclListener.onClick(position, awardBean,v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the current list directly; with the empty starting list this is 0.
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        LinearLayout ll_award;
        TextView tv_award;
        TextView tv_scores;
        TextView tv_desc;

        public Holder(View itemView) {
            super(itemView);
            ll_award = (LinearLayout) itemView.findViewById(R.id.ll_award);
            tv_award = (TextView) itemView.findViewById(R.id.tv_award);
            tv_scores = (TextView) itemView.findViewById(R.id.tv_scores);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }

    /**
     * Receives the card position, its bean and the tapped view. The name is used as spelled by
     * callers.
     */
    public interface OnItemCliclListener {
        void onClick(int position, AwardBean awardBean,View v);
    }
}
