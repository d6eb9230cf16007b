package cn.teltevik.taoguqu.mine.event;

/**
 * The result of a WeChat payment, posted on EventBus: code 0 paid, -1 failed, -2 cancelled (the
 * WeChat SDK's BaseResp.errCode), tag the screen that started the payment.
 */
public class WeChatPayEvent {
    private int code;
    private String tag;

    public WeChatPayEvent(int code, String tag) {
        this.code = code;
        this.tag = tag;
    }

    public int getCode() {
        return code;
    }

    public String getTag() {
        return tag;
    }
}
