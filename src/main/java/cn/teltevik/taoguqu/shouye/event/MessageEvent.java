package cn.teltevik.taoguqu.shouye.event;

/**
 * EventBus notice that messages changed: type "MessageEvent.TYPE_ALL_MSG_CHAT" (a chat was
 * read) or "MessageEvent.TYPE_ALL_MSG_HOME" (the home page's counters should refresh).
 */
public class MessageEvent {

    private final String messageType;
    private final String msg;

    public MessageEvent(String messageType, String msg) {
        this.messageType = messageType;
        this.msg = msg;
    }

    public String getMessageType() {
        return messageType;
    }
}
