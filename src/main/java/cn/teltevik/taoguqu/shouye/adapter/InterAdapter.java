/*
 * Shows interaction notices held in its own list, which setdata replaces and adddata extends at
 * the end. A row tap marks that notice read, redraws the row so its red dot disappears, and then
 * calls the ItemClickListener method matching its link_type, with any unmatched type going to
 * onAnnouncement. seeAll and hadUnRead work through two static helpers that MessageCenterAdapter
 * also uses, together with InteractHolder, so changing them affects both screens.
 */
package cn.teltevik.taoguqu.shouye.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.shouye.bean.InteractBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * The interaction notices: who, what, when, and a red dot while unread. A tap marks the row read
 * and hands it to the listener method for its link_type.
 */
public class InterAdapter extends RecyclerView.Adapter<InterAdapter.InteractHolder> {

    /**
     * One callback per kind of target; here both coupon link types share onCoupon.
     */
    public interface ItemClickListener {
        void onColumn(InteractBean.DataBean ibean);

        void onAppraisal(InteractBean.DataBean ibean);

        void onFind(InteractBean.DataBean ibean);

        void onAttend(InteractBean.DataBean ibean);

        void onAnnouncement(InteractBean.DataBean ibean);

        void onGift(InteractBean.DataBean ibean);

        void onCoupon(InteractBean.DataBean ibean);
    }

    /**
     * The adapter's own list: setdata and adddata copy the elements in, so later changes to the
     * caller's list do not change what is shown, though the bean objects themselves are shared.
     */
    private final List<InteractBean.DataBean> list = new ArrayList<>();
    /**
     * May stay null; rows are then still marked read on tap, just not dispatched.
     */
    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all rows; null clears the list, and notifyDataSetChanged redraws everything.
     */
    public void setdata(List<InteractBean.DataBean> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void adddata(List<InteractBean.DataBean> data) {
        // A null or empty page is ignored, so no empty insert is announced.
        if (data == null || data.isEmpty()) {
            return;
        }
        // Position of the first new row, taken before addAll: with 10 rows and 5 new ones, rows 10
        // to 14 are announced as inserted.
        int start = list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /**
     * Marks every row read.
     */
    public void seeAll() {
        // Sets is_read on the shared bean objects, so the caller's beans change too, then redraws
        // every row to hide all dots.
        seeAll(list);
        notifyDataSetChanged();
    }

    public boolean hadUnRead() {
        // True as soon as one notice has is_read other than 1; an empty list gives false.
        return hadUnRead(list);
    }

    @Override
    public InteractHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InteractHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interaction, parent, false));
    }

    @Override
    public void onBindViewHolder(final InteractHolder holder, int position) {
        final InteractBean.DataBean bean = list.get(position);
        holder.bind(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is marked read before dispatch, so the listener already sees is_read 1.
                bean.setIs_read(1);
                // getAdapterPosition gives the row's current place, which may differ from the
                // bound position if the list changed since binding.
                notifyItemChanged(holder.getAdapterPosition());
                if (listener == null) {
                    return;
                }
                switch (bean.getLink_type()) {
                    case InteractBean.LINK_COLUMN:
                        listener.onColumn(bean);
                        break;
                    case InteractBean.LINK_APPRAISAL:
                        listener.onAppraisal(bean);
                        break;
                    case InteractBean.LINK_FIND:
                        listener.onFind(bean);
                        break;
                    case InteractBean.LINK_ATTEND:
                        listener.onAttend(bean);
                        break;
                    case InteractBean.LINK_GIFT:
                        listener.onGift(bean);
                        break;
                    case InteractBean.LINK_COUPON:
                    case InteractBean.LINK_COUPON_EXPIRED:
                        listener.onCoupon(bean);
                        break;
                    default:
                        listener.onAnnouncement(bean);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Package-private and static so MessageCenterAdapter applies the same rule to its notices.
     */
    static void seeAll(List<InteractBean.DataBean> list) {
        for (InteractBean.DataBean bean : list) {
            bean.setIs_read(1);
        }
    }

    static boolean hadUnRead(List<InteractBean.DataBean> list) {
        for (InteractBean.DataBean bean : list) {
            // Anything but 1 counts as unread, so 0 or any other value makes hadUnRead true.
            if (bean.getIs_read() != 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * One notice row (layout item_interaction).
     */
    static class InteractHolder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView title;
        final TextView content;
        final TextView time;
        final View unread;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        InteractHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.iv_head);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            unread = itemView.findViewById(R.id.iv_unread);
        }

        void bind(InteractBean.DataBean bean) {
            // Circular avatar of the sender, with the zhuanjia drawable as placeholder.
            ImageLoad.loadCircle(bean.getFrom_headimg(), head, R.drawable.zhuanjia);
            title.setText(bean.getTitle());
            content.setText(bean.getContent());
            time.setText(bean.getAdd_time());
            // Same test as hadUnRead: the dot shows for any is_read other than 1.
            unread.setVisibility(bean.getIs_read() == 1 ? View.GONE : View.VISIBLE);
        }
    }
}
