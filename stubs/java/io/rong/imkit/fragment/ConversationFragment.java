// Stand-in for RongCloud IMKit 2.x (io.rong.imkit, not served on Maven Central): the chat view a conversation
// screen's layout holds (<fragment android:name="io.rong.imkit.fragment.ConversationFragment" .../>). It reads the
// target from the activity's URI (…/conversation/private?targetId=..), lists the messages, marks them read, and
// sends what is typed as a text message.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class ConversationFragment extends Fragment {

    private static final Conversation.ConversationType TYPE = Conversation.ConversationType.PRIVATE;

    private String targetId;
    private ArrayAdapter<String> lines;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        targetId = uri == null ? null : uri.getQueryParameter("targetId");
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getContext());
        lines = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(lines);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout bar = new LinearLayout(getContext());
        input = new EditText(getContext());
        bar.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(send, new LinearLayout.LayoutParams(-2, -2));
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Messages are reloaded only here and after a successful send, so messages that arrive
        // while the screen is open show up only on the next resume. The library's fragment shows
        // incoming messages as they come.
        refresh();
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text) || targetId == null) return;
        RongIMClient.getInstance().sendMessage(TYPE, targetId, TextMessage.obtain(text), null, null,
                new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        input.setText("");
                        refresh();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
    }

    private void refresh() {
        if (targetId == null) return;
        RongIMClient.getInstance().clearMessagesUnreadStatus(TYPE, targetId, null);
        // Shows at most the latest 100 messages and offers no way to load older ones.
        RongIMClient.getInstance().getLatestMessages(TYPE, targetId, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (getActivity() == null) return;
                lines.clear();
                String me = RongIMClient.getInstance().getCurrentUserId();
                for (Message m : messages)
                    lines.add((m.getSenderUserId().equals(me) ? "我：" : "") + describe(m.getContent()));
                lines.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    /**
     * Image, location and voice messages get a placeholder, and any other kind gets an empty line.
     * The library's fragment draws each kind with its own item view.
     */
    private static String describe(MessageContent c) {
        if (c instanceof TextMessage) return ((TextMessage) c).getContent();
        if (c instanceof ImageMessage) return "[图片]";
        if (c instanceof LocationMessage) return "[位置]";
        if (c instanceof VoiceMessage) return "[语音]";
        return "";
    }
}
