/*
 * Holds one message string, set at construction, plus a shared static REFRESH tag.
 */
package cn.teltevik.taoguqu.memberstm.util;

public class RenwuEvent {
    public static String REFRESH = "REFRESH_101";

    private String mMsg;

    public RenwuEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
