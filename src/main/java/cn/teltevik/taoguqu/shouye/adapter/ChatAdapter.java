/*
 * Shows chat conversations in a RecyclerView. Each row gets an avatar, a name, an unread badge and
 * a one-line preview of the latest message, and tapping the row hands its Chatbean to the
 * listener. setLs replaces the whole list and redraws every row. clearItemUnread redraws a single
 * row, which reads its unread count again from that row's conversation.
 */
package cn.teltevik.taoguqu.shouye.adapter;

import android.support.v7.widget.RecyclerView;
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
import cn.teltevik.taoguqu.shouye.msg.Chatbean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageHold> {

    private List<Chatbean> ls = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemListener<Chatbean> onItemListener;

    public void setOnItemListener(OnItemListener<Chatbean> onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * The list is stored as given, not copied, so the caller's later edits show up on the next
     * redraw. Passing null makes getItemCount return 0.
     */
    public void setLs(List<Chatbean> ls) {
        this.ls = ls;
        notifyDataSetChanged();
    }

    @Override
    public MessageHold onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for every later row.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_msg_fragment, parent, false);
        return new MessageHold(view);
    }

    @Override
    public void onBindViewHolder(MessageHold messageHold, int position) {
        final Chatbean chatbean = ls.get(position);

        ImageLoad.loadCircle(chatbean.getImgurl(),messageHold.lg, R.drawable.zhuanjia);

        messageHold.lgtv.setText(chatbean.getName());


        MessageContent message = chatbean.getConversation().getLatestMessage();
        int unreadMessageCount = chatbean.getConversation().getUnreadMessageCount();
        // A count of 0 hides the badge; a count of 3, for example, shows it with the text "3".
        if (unreadMessageCount==0){
            messageHold.lgNum.setVisibility(View.GONE);
        }  else {
            messageHold.lgNum.setVisibility(View.VISIBLE);
            messageHold.lgNum.setText(unreadMessageCount+"");
        }

        // The fallback label stays for any other message type and for a null latest message,
        // because instanceof is false on null.
        String con = "其他";
        if (message instanceof TextMessage) {//消息的文本内容。
            TextMessage textMessage = (TextMessage) message;
            con = textMessage.getContent();

        } else if (message instanceof ImageMessage) {

            con = "图片";

        } else if (message instanceof LocationMessage) {

            con = "位置";

        } else if (message instanceof VoiceMessage) {

            con = "语音";

        }
        messageHold.lgCon.setText(con);
        // The listener is checked at click time, not at bind time, so a listener set after the
        // rows were drawn still receives the clicks.
        messageHold.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener!=null){
                    onItemListener.onclick(chatbean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return ls==null?0:ls.size();
    }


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
            ButterKnife.bind(this,itemView);
        }


    }
    /**
     * indexOf compares with equals. When the bean is not in the list it returns -1 and nothing is
     * redrawn. The list itself is not changed; the redraw just reads the conversation's count
     * again.
     */
    public void clearItemUnread(Chatbean bean){
        int i = ls.indexOf(bean);
        if (i!=-1){
            notifyItemChanged(i);
        }
    }
}
