/*
 * Shows a list of experts in a RecyclerView, one row per ExpertBean, each with a name, a round
 * avatar, a price and up to two specialty tags. Callers pass the data through setList, which swaps
 * the list and redraws. onBindViewHolder reads the item at each position and rebuilds its tag row
 * from scratch. Tapping a row hands the expert's id to the listener set through setSubListener, if
 * one is set; the listener set through setHeadListener is only stored.
 */
package cn.teltevik.taoguqu.jianding.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.jianding.bean.ShopDetailBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import java.util.ArrayList;
import java.util.List;

//专家团队列表
public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.Holder> {
    private OnItemListener<String> subListener;
    private OnItemListener<String> headListener;

    public void setSubListener(OnItemListener<String> subListener) {
        this.subListener = subListener;
    }

    public void setHeadListener(OnItemListener<String> headListener) {
        this.headListener = headListener;
    }

    public MemberAdapter(Context context) {
        this.context = context;
    }

    /**
     * Starts empty so getItemCount is 0 before setList is called; setList replaces the reference
     * without copying, so the caller and the adapter share one list object.
     */
    private List<ShopDetailBean.DataBean.ExpertBean> list = new ArrayList<>();
    private Context context;

    public List<ShopDetailBean.DataBean.ExpertBean> getList() {
        return list;
    }

    public void setList(List<ShopDetailBean.DataBean.ExpertBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ShopDetailBean.DataBean.ExpertBean expertBean = list.get(position);
        List<String> sp_list;
        final List<String> specialty_list = expertBean.getExpert_specialty();
        // Only the first two specialties are shown: with five entries, subList(0, 2) keeps entries
        // 0 and 1. subList is a view over the bean's own list, not a copy. A null specialty list
        // would fail here.
        if (specialty_list.size() > 2) {
            sp_list = specialty_list.subList(0, 2);
        } else {
            sp_list = specialty_list;
        }
        // Holders are recycled, so the tags left by the previously bound expert must be removed
        // before this one's are added, or they would pile up.
        holder.ll_tag.removeAllViews();
        for (int i = 0; i < sp_list.size(); i++) {
            // Inflated against ll_tag without attaching, so the tag can get its margins first and
            // then be added by hand below.
            TextView tagview = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_tag, holder.ll_tag, false);
            tagview.setText(sp_list.get(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                params.setMargins(0, 0, 20, 0);
            } else {
                params.setMargins(0, 0, 20, 0);
            }
            tagview.setLayoutParams(params);
            holder.ll_tag.addView(tagview);
        }
        holder.tv_name.setText(expertBean.getExpert_name());
        ImageLoad.loadCircle(expertBean.getExpert_img(), holder.iv_head,R.drawable.zhuanjia);
        // Drops ".00" so whole prices show without decimals, e.g. "150.00" becomes "150", while
        // "12.50" stays as it is.
        holder.tv_money.setText(expertBean.getNocert_price().replace(".00", ""));
        // Copied into a final local so the click listener below can capture this row's id.
        final String expert_id=expertBean.getExpert_id();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subListener != null) {
                    subListener.onclick(expert_id);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        public LinearLayout ll_tag;
        public LinearLayout ll_yue;
        public TextView tv_name;
        public TextView tv_desc;
        public TextView tv_money;

        private ImageView iv_head;

        public Holder(View itemView) {
            super(itemView);
            ll_tag = (LinearLayout) itemView.findViewById(R.id.ll_tag);
            ll_yue = (LinearLayout) itemView.findViewById(R.id.ll_yue);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
        }
    }

}
