/*
 * Models one day cell of a sign-in view: a type code, a day number, display text, and a separate
 * nowdate value.
 */
package cn.teltevik.taoguqu.memberstm.bean;

/**
 * <p>内容：签到bean</p>
 */

public class SignDayBean {
    public static final int TYPE_UNSIGND = 30600;
    public static final int TYPE_SIGND = 30583;
    public static final int TYPE_TODAY_UNSIGND = 26248;
    /**
     * New beans start with the TYPE_UNSIGND type.
     */
    private int type = TYPE_UNSIGND;
    private String content;

    private int date;
    /**
     * Defaults to 0; this class only stores and returns it.
     */
    private int nowdate=0;

    public int getDate() {
        return date;
    }

    /**
     * Also updates the display text: 0 gives an empty string, so the cell shows no number, and 15
     * gives "15".
     */
    public void setDate(int date) {
        this.date = date;
        setContent(date==0?"":String.valueOf(date));
    }

    public int getNowdate() {
        return nowdate;
    }

    public void setNowdate(int nowdate) {
        this.nowdate = nowdate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SignDayBean{" +
                "type=" + type +
                ", content='" + content + '\'' +
                ", date=" + date +
                ", nowdate=" + nowdate +
                '}';
    }
}
