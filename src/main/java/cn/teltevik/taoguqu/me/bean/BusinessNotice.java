/*
 * Event payload that carries one text message, with a constant string used as the message for the
 * resell-refresh notice.
 */
package cn.teltevik.taoguqu.me.bean;

public class BusinessNotice {
    /**
     * 转卖刷新通知
     */
    public final static String RESELL_REGRESH = "RESELL_REGRESH_4444";

    private String content = "";

    public BusinessNotice(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
