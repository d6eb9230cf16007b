/*
 * Feeds the message tab's list: position 0 is always a header of three notice rows built from a
 * MessageBean.DataBean, and each later position shows one chat conversation from ls at index
 * position - 1. The fragment sets the header data with setMegdata, which redraws only position 0,
 * and sets the conversation rows with setLs, which redraws everything. Clicks on the header rows
 * go to the shared View.OnClickListener. A tap on a conversation row passes its Chatbean to the
 * OnItemListener.
 */
package cn.teltevik.taoguqu.shouye.msg;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.me.bean.MessageBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type returned for position 0; MSGTYPE is used for every other position.
     */
    static int HEADTYPE = 0;
    static int MSGTYPE = 1;
    View.OnClickListener onClickListener;
    private LayoutInflater inflater;
    private OnItemListener<Chatbean> onItemListener;
    /**
     * Starts empty, so before setLs is called the list shows only the header.
     */
    private List<Chatbean> ls = new ArrayList<>();
    private MessageBean.DataBean megdata;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnItemListener(OnItemListener<Chatbean> onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setLs(List<Chatbean> ls) {
        // The list is stored, not copied, so later changes by the caller show up at the next
        // redraw.
        this.ls = ls;
        notifyDataSetChanged();
    }

    public void setMegdata(MessageBean.DataBean megdata) {
        this.megdata = megdata;
        // Only the header depends on megdata, so only position 0 is refreshed.
        notifyItemChanged(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder hold = null;
        View view;
        // Created from the first parent's context and reused for later holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == HEADTYPE) {
            view = inflater.inflate(R.layout.head_msgfragment, parent, false);
            hold = new HeadHolder(view);
        } else if (viewType == MSGTYPE) {
            view = inflater.inflate(R.layout.item_msg_fragment, parent, false);
            hold = new MessageHold(view);
        }
        // Stays null for a view type other than the two above; getItemViewType returns only those
        // two.
        return hold;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeadHolder) {
            HeadHolder hold = (HeadHolder) holder;

            // Before the first notice reply arrives, all three badges are hidden.
            if (megdata == null) {
                hold.lgNum.setVisibility(View.GONE);
                hold.icNum.setVisibility(View.GONE);
                hold.tvAboutusNum.setVisibility(View.GONE);

            } else {
                int is_logistics = megdata.getIs_logistics();
                int interaction_num = megdata.getInteraction_num();
                int is_aboutus = megdata.getIs_aboutus();

                hold.lgNum.setVisibility(is_logistics == 0 ? View.GONE : View.VISIBLE);
                hold.icNum.setVisibility(interaction_num == 0 ? View.GONE : View.VISIBLE);
                hold.tvAboutusNum.setVisibility(is_aboutus == 0 ? View.GONE : View.VISIBLE);

                // Counts above 100 show as "99+": 101 gives "99+", while 100 shows as "100".
                hold.lgNum.setText(is_logistics > 100 ? "99+" : (is_logistics + ""));
                hold.icNum.setText(interaction_num > 100 ? "99+" : (interaction_num + ""));
                // The third badge shows its number with no cap.
                hold.tvAboutusNum.setText(is_aboutus + "");
                List<MessageBean.DataBean.LogisticsBean> logistics = megdata.getLogistics();
                // The title of the first logistics entry is shown; a missing list or an empty
                // title falls back to a fixed prompt.
                if (logistics == null || logistics.isEmpty()) {
                    hold.lgCon.setText("还没有相关订单，去商城逛逛");
                } else {
                    String logtitle = logistics.get(0).getTitle();
                    hold.lgCon.setText(TextUtils.isEmpty(logtitle) ? "还没有相关订单，去商城逛逛" : logtitle);
                }
                String ic_con = megdata.getInteraction_title();
                hold.icCon.setText(TextUtils.isEmpty(ic_con) ? "暂无互动消息，快去互动吧" : ic_con);
            }
            // Each header row forwards its click, with its own view, to the shared listener, which
            // tells the rows apart by view id.
            hold.myLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            });
            hold.myInter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            });
            hold.myGuyu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            });
        } else if (holder instanceof MessageHold) {
            MessageHold hold = (MessageHold) holder;
            // Shifts past the header: position 1 shows ls.get(0).
            int index = position - 1;
            final Chatbean chatbean = ls.get(index);
            hold.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // The avatar is loaded as a circle, with R.drawable.zhuanjia as the fallback image.
            ImageLoad.loadCircle(chatbean.getImgurl(), hold.lg, R.drawable.zhuanjia);
            hold.lgtv.setText(chatbean.getName());
            MessageContent msg = chatbean.getConversation().getLatestMessage();
            // A zero unread count hides the badge; any other count is shown as is.
            int unreadmsg = chatbean.getConversation().getUnreadMessageCount();
            if (unreadmsg == 0) {
                hold.lgNum.setVisibility(View.GONE);
            } else {
                hold.lgNum.setVisibility(View.VISIBLE);
                hold.lgNum.setText(unreadmsg + "");
            }
            String msgcontent;
            // Preview text: a text message shows its content, and image, location and voice
            // messages show fixed labels. Anything else, including a missing latest message, gets
            // a generic label.
            if (msg instanceof TextMessage) {
                msgcontent = ((TextMessage) msg).getContent();
            } else if (msg instanceof ImageMessage) {
                msgcontent = "图片";
            } else if (msg instanceof LocationMessage) {
                msgcontent = "位置";
            } else if (msg instanceof VoiceMessage) {
                msgcontent = "语音";
            } else {
                msgcontent = "其他";
            }
            hold.lgCon.setText(msgcontent);
            // This listener replaces the one set above, so a tap reports this row's Chatbean.
            hold.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener != null) {
                        onItemListener.onclick(chatbean);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the header; a null list still yields the header alone.
        return ls == null ? 1 : ls.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADTYPE : MSGTYPE;
    }

    /**
     * Views of the header's three rows, each with image views, text views, a count badge and a
     * clickable container.
     */
    static class HeadHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.lg)
        ImageView lg;
        @Bind(R.id.lgtv)
        TextView lgtv;
        @Bind(R.id.lg_con)
        TextView lgCon;
        @Bind(R.id.lg_jt)
        ImageView lgJt;
        @Bind(R.id.lg_num)
        TextView lgNum;
        @Bind(R.id.my_log)
        RelativeLayout myLog;
        @Bind(R.id.in)
        ImageView in;
        @Bind(R.id.intv)
        TextView intv;
        @Bind(R.id.ic_con)
        TextView icCon;
        @Bind(R.id.ic_jt)
        ImageView icJt;
        @Bind(R.id.ic_num)
        TextView icNum;
        @Bind(R.id.my_inter)
        RelativeLayout myInter;
        @Bind(R.id.xx)
        ImageView xx;
        @Bind(R.id.xxtv)
        TextView xxtv;
        @Bind(R.id.xx_con)
        TextView xxCon;
        @Bind(R.id.tv_aboutus_num)
        TextView tvAboutusNum;
        @Bind(R.id.xx_jt)
        ImageView xxJt;
        @Bind(R.id.my_guyu)
        RelativeLayout myGuyu;

        public HeadHolder(View itemView) {
            super(itemView);
            // Binding goes through MsgAdapter$HeadHolder$$ViewBinder, which fails if the layout
            // lacks any of the ids.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of a conversation row, bound under the same ids as the first header row.
     */
    static class MessageHold extends RecyclerView.ViewHolder {
        @Bind(R.id.lg)
        ImageView lg;
        @Bind(R.id.lgtv)
        TextView lgtv;
        @Bind(R.id.lg_con)
        TextView lgCon;
        @Bind(R.id.lg_jt)
        ImageView lgJt;
        @Bind(R.id.lg_num)
        TextView lgNum;
        @Bind(R.id.my_log)
        RelativeLayout myLog;

        public MessageHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
