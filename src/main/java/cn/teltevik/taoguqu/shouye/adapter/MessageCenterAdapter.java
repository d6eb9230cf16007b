/*
 * Places two fixed head rows ahead of the notice list: position 0 is the about-us row, position 1
 * the customer-service chat, and every later position p shows notice p - 2. Head rows use
 * HeadHolder, while notices reuse InterAdapter's InteractHolder, its bind code and its static read
 * helpers. State comes in through setdata and adddata for notices, setReadAboutUs for the first
 * row and setChatbean for the second. Taps update local read state first and then call the
 * ItemClickListener, with notice callbacks chosen in dispatch from the link_type.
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
import cn.teltevik.taoguqu.shouye.msg.Chatbean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre: row 0 "about us" (red dot until read), row 1 the customer-service chat
 * (its last message and unread count), then the interaction notices as in {@link InterAdapter}.
 * A notice tap marks it read and goes to the listener method for its link_type.
 */
public class MessageCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Beyond InterAdapter's callbacks this adds the two head rows and separate targets for expired
     * coupons, content, sale, bail, auction item, membership, upgrade and novice gift links.
     */
    public interface ItemClickListener {
        void onAboutUs();

        void onCustomService(Chatbean chatbean);

        void onColumn(InteractBean.DataBean ibean);

        void onAppraisal(InteractBean.DataBean ibean);

        void onFind(InteractBean.DataBean ibean);

        void onAttend(InteractBean.DataBean ibean);

        void onAnnouncement(InteractBean.DataBean ibean);

        void onCoupon(InteractBean.DataBean ibean);

        void onCouponExpired(InteractBean.DataBean ibean);

        void onContent(InteractBean.DataBean dataBean);

        void onSale(InteractBean.DataBean dataBean);

        void onSalerPayForBail(InteractBean.DataBean dataBean);

        void onAuctionThind(InteractBean.DataBean dataBean);

        void onMemberShip(InteractBean.DataBean dataBean);

        void onUpGrade(InteractBean.DataBean dataBean);

        void onNoviceGift(InteractBean.DataBean dataBean);
    }

    private static final int TYPE_ABOUT_US = 0;
    private static final int TYPE_SERVICE = 1;
    private static final int TYPE_NOTICE = 2;
    /**
     * Number of head rows before the first notice; every notice position is offset by it, e.g.
     * position 5 shows list index 3.
     */
    private static final int HEADS = 2;

    private final List<InteractBean.DataBean> list = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * Starts true, so the about-us badge stays hidden until setReadAboutUs(false) is called.
     */
    private boolean readAboutUs = true;
    /**
     * Null until setChatbean; the service row then shows the default name, the placeholder icon,
     * no count and the default prompt.
     */
    private Chatbean chatbean;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the notices; the head rows stay and everything is redrawn.
     */
    public void setdata(List<InteractBean.DataBean> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void adddata(List<InteractBean.DataBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // New rows start after the heads and the existing notices: with 4 notices and 3 new ones,
        // positions 6 to 8 are announced.
        int start = HEADS + list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /**
     * Marks notices only; the about-us badge and the chat count are left as they are.
     */
    public void seeAll() {
        InterAdapter.seeAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks at notices only, so an unread about-us row or unread chat messages do not make this
     * true.
     */
    public boolean hadUnRead() {
        return InterAdapter.hadUnRead(list);
    }

    /**
     * Whether "about us" was read (its red dot hides).
     */
    public void setReadAboutUs(boolean read) {
        readAboutUs = read;
        // Position 0 is the about-us row in getItemViewType, so only that row is redrawn.
        notifyItemChanged(0);
    }

    /**
     * The chat with customer service (null when there is none yet); the row is the same whoever it is with.
     */
    public void setChatbean(Chatbean chatbean, String kefuUid) {
        this.chatbean = chatbean;
        // Row 1 is the service row, the only one that reads chatbean.
        notifyItemChanged(1);
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed by position alone: 0 and 1 are the heads, anything from 2 on is a notice.
        return position == 0 ? TYPE_ABOUT_US : position == 1 ? TYPE_SERVICE : TYPE_NOTICE;
    }

    @Override
    public int getItemCount() {
        return HEADS + list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_NOTICE) {
            // Notices reuse InterAdapter's holder and item_interaction layout, so they look the
            // same as in the interaction list.
            return new InterAdapter.InteractHolder(inflater.inflate(R.layout.item_interaction, parent, false));
        }
        // Both head types share HeadHolder and item_msg_fragment; onBindViewHolder tells them
        // apart by position.
        return new HeadHolder(inflater.inflate(R.layout.item_msg_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Head rows are recognized by holder class, then split by position: 0 is about us, and any
        // other head here is the service row.
        if (holder instanceof HeadHolder) {
            HeadHolder head = (HeadHolder) holder;
            if (position == 0) {
                head.icon.setImageResource(R.drawable.tubiao);
                head.name.setText("关于我们");
                head.content.setText("欢迎来到" + head.itemView.getContext().getString(R.string.app_name));
                // The count badge serves as an unread marker showing a fixed 1, visible only while
                // readAboutUs is false.
                head.num.setText("1");
                head.num.setVisibility(readAboutUs ? View.GONE : View.VISIBLE);
                head.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marking read first redraws row 0 without the badge, even when no
                        // listener is set.
                        setReadAboutUs(true);
                        if (listener != null) {
                            listener.onAboutUs();
                        }
                    }
                });
            } else {
                bindService(head);
            }
            return;
        }
        // Subtracts HEADS to map the adapter position into the notice list: position 2 is notice
        // 0.
        final InteractBean.DataBean bean = list.get(position - HEADS);
        ((InterAdapter.InteractHolder) holder).bind(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setIs_read(1);
                notifyItemChanged(holder.getAdapterPosition());
                // Without a listener the notice is still marked read; dispatch is skipped because
                // it calls the listener directly.
                if (listener != null) {
                    dispatch(bean);
                }
            }
        });
    }

    private void bindService(HeadHolder head) {
        // A missing chat or a missing name both fall back to "客服".
        head.name.setText(chatbean == null || chatbean.getName() == null ? "客服" : chatbean.getName());
        ImageLoad.loadCircle(chatbean == null ? null : chatbean.getImgurl(), head.icon, R.drawable.zhuanjia);
        Conversation con = chatbean == null ? null : chatbean.getConversation();
        // No conversation counts as zero unread, which hides the badge.
        int unread = con == null ? 0 : con.getUnreadMessageCount();
        head.num.setVisibility(unread == 0 ? View.GONE : View.VISIBLE);
        // The text is capped above 99: 150 shows "99+", 7 shows "7".
        head.num.setText(unread > 99 ? "99+" : String.valueOf(unread));
        String text = "有问题请联系客服";
        // The preview follows the latest message's type: text shows its content, images and voice
        // show a fixed word, and any other type, or no conversation, keeps the default prompt.
        if (con != null && con.getLatestMessage() instanceof TextMessage) {
            text = ((TextMessage) con.getLatestMessage()).getContent();
        } else if (con != null && con.getLatestMessage() instanceof ImageMessage) {
            text = "图片";
        } else if (con != null && con.getLatestMessage() instanceof VoiceMessage) {
            text = "语音";
        }
        head.content.setText(text);
        head.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatbean != null) {
                    // Clears the unread count on the local conversation object and redraws row 1
                    // so the badge hides at once; the listener still receives chatbean, which may
                    // be null.
                    chatbean.getConversation().setUnreadMessageCount(0);
                    notifyItemChanged(1);
                }
                if (listener != null) {
                    listener.onCustomService(chatbean);
                }
            }
        });
    }

    private void dispatch(InteractBean.DataBean bean) {
        // Unlike InterAdapter, gift links go to onNoviceGift, expired coupons have their own
        // callback and four sale link types share onSale; unmatched types go to onAnnouncement.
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
                listener.onNoviceGift(bean);
                break;
            case InteractBean.LINK_COUPON:
                listener.onCoupon(bean);
                break;
            case InteractBean.LINK_COUPON_EXPIRED:
                listener.onCouponExpired(bean);
                break;
            case InteractBean.LINK_CONTENT:
                listener.onContent(bean);
                break;
            case InteractBean.LINK_AUCTION_THING:
                listener.onAuctionThind(bean);
                break;
            case InteractBean.LINK_SALE_LOT:
            case InteractBean.LINK_SALE_ORDERS:
            case InteractBean.LINK_SALE_WON:
            case InteractBean.LINK_SALE_ORDER:
                listener.onSale(bean);
                break;
            case InteractBean.LINK_SALER_BAIL:
                listener.onSalerPayForBail(bean);
                break;
            case InteractBean.LINK_MEMBERSHIP:
                listener.onMemberShip(bean);
                break;
            case InteractBean.LINK_UPGRADE:
                listener.onUpGrade(bean);
                break;
            default:
                listener.onAnnouncement(bean);
                break;
        }
    }

    /**
     * A head row (layout item_msg_fragment, as the message tab's chat rows).
     */
    static class HeadHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView content;
        final TextView num;

        /**
         * Looks up the icon, name, preview and count views of item_msg_fragment once per holder.
         */
        HeadHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.lg);
            name = (TextView) itemView.findViewById(R.id.lgtv);
            content = (TextView) itemView.findViewById(R.id.lg_con);
            num = (TextView) itemView.findViewById(R.id.lg_num);
        }
    }
}
