package cn.teltevik.taoguqu.shouye.msg;

import io.rong.imlib.model.Conversation;

/**
 * A private chat with the other user's name and head picture; sorts newest chat first.
 */
public class Chatbean implements Comparable<Chatbean> {

    private Conversation conversation;
    private String name;
    private String imgurl;
    private String token;

    public Chatbean(Conversation conversation, String name, String imgurl) {
        this.conversation = conversation;
        this.name = name;
        this.imgurl = imgurl;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The chat with the later last message comes first.
     */
    @Override
    public int compareTo(Chatbean other) {
        return Long.compare(other.conversation.getSentTime(), conversation.getSentTime());
    }
}
