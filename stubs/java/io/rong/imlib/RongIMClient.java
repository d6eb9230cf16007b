// Stand-in for RongCloud IMLib 2.x (io.rong.imlib, not served on Maven Central). No IM service can be had here:
// connect() takes the user id from the token the backend stand-in issues ("imtoken-<uid>" or "token-<uid>"), and
// messages live in memory in this process, per user; a message sent to a user lands, unread, in that user's
// conversation with the sender. Callbacks come on the main thread; connection status changes on a worker thread.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {

    private static RongIMClient instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    /** owner uid → (type/targetId → conversation), and the same key → its messages, oldest first. */
    private final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private static ConnectionStatusListener statusListener;

    public static synchronized RongIMClient getInstance() {
        if (instance == null) instance = new RongIMClient();
        return instance;
    }

    /** Starts the client with an empty message store. */
    public static synchronized void init(Context context) {
        // The context is ignored here, whereas the real client reads the app key from the
        // manifest. Replacing the instance also drops every stored message and the connected user.
        instance = new RongIMClient();
    }

    public static RongIMClient connect(String token, final ConnectCallback callback) {
        final RongIMClient client = getInstance();
        final String uid = uidOf(token);
        client.currentUserId = uid;
        // The status changes at once, before the callback is posted. No server is asked, so any
        // token with a known prefix and a non-empty rest connects.
        client.setStatus(uid == null ? ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT
                : ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) client.main.post(new Runnable() {
            @Override
            public void run() {
                if (uid == null) callback.onTokenIncorrect();
                else callback.onSuccess(uid);
            }
        });
        return client;
    }

    private static String uidOf(String token) {
        if (token == null) return null;
        for (String prefix : new String[]{"imtoken-", "token-"}) {
            if (token.startsWith(prefix) && token.length() > prefix.length()) return token.substring(prefix.length());
        }
        return null;
    }

    public void disconnect() {
        currentUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** The user connected now, or null. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    private void setStatus(final ConnectionStatusListener.ConnectionStatus s) {
        status = s;
        final ConnectionStatusListener l = statusListener;
        if (l == null) return;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                l.onChanged(s);
            }
        }, "im-status");
        t.setDaemon(true);
        t.start();
    }

    /** The connected user's conversations (of these types, or all), latest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        if (currentUserId == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        List<Conversation> list = new ArrayList<>();
        synchronized (this) {
            for (Conversation c : conversationsOf(currentUserId).values()) {
                boolean wanted = types == null || types.length == 0;
                for (Conversation.ConversationType t : types == null ? new Conversation.ConversationType[0] : types)
                    wanted |= t == c.getConversationType();
                if (wanted) list.add(c);
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        succeed(callback, list);
    }

    /** Up to count latest messages of the connected user's conversation with targetId, oldest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  ResultCallback<List<Message>> callback) {
        if (currentUserId == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        List<Message> all;
        synchronized (this) {
            List<Message> stored = messages.get(currentUserId + "/" + type + "/" + targetId);
            all = stored == null ? new ArrayList<Message>() : new ArrayList<>(stored);
        }
        succeed(callback, new ArrayList<>(all.subList(Math.max(0, all.size() - count), all.size())));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        if (currentUserId == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        synchronized (this) {
            Conversation c = conversationsOf(currentUserId).get(type + "/" + targetId);
            if (c != null) c.setUnreadMessageCount(0);
        }
        succeed(callback, true);
    }

    /** Sends from the connected user to targetId: stored in both users' conversations, unread for the receiver. */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, ResultCallback<Message> callback) {
        if (currentUserId == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        // The pushContent and pushData arguments are ignored here. The real client uses them for
        // the push notification sent to the receiver.
        Message sent = store(currentUserId, type, targetId, currentUserId, content);
        store(targetId, type, currentUserId, currentUserId, content);
        succeed(callback, sent);
    }

    /** Adds a message from senderUserId to the connected user's conversation with targetId (unread if not theirs). */
    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                              MessageContent content, ResultCallback<Message> callback) {
        if (currentUserId == null) {
            fail(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        succeed(callback, store(currentUserId, type, targetId, senderUserId, content));
    }

    private synchronized Message store(String owner, Conversation.ConversationType type, String targetId,
                                       String sender, MessageContent content) {
        String key = type + "/" + targetId;
        Conversation c = conversationsOf(owner).get(key);
        if (c == null) {
            c = new Conversation(type, targetId);
            conversationsOf(owner).put(key, c);
        }
        Message m = new Message(type, targetId, sender, content, System.currentTimeMillis());
        List<Message> list = messages.get(owner + "/" + key);
        if (list == null) messages.put(owner + "/" + key, list = new ArrayList<>());
        list.add(m);
        c.setLatestMessage(content);
        c.setSentTime(m.getSentTime());
        if (!owner.equals(sender)) c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        return m;
    }

    private Map<String, Conversation> conversationsOf(String owner) {
        Map<String, Conversation> map = conversations.get(owner);
        if (map == null) conversations.put(owner, map = new LinkedHashMap<>());
        return map;
    }

    private <T> void succeed(final ResultCallback<T> callback, final T value) {
        if (callback != null) main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    private void fail(final ResultCallback<?> callback, final ErrorCode code) {
        if (callback != null) main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code);
            }
        });
    }

    /**
     * The only code in this stub is NOT_CONNECTED, while the real client has many error codes.
     */
    public enum ErrorCode {
        NOT_CONNECTED
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT, NETWORK_UNAVAILABLE, SERVER_INVALID
        }
    }
}
