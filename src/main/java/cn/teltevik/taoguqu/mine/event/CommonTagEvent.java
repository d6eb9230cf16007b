package cn.teltevik.taoguqu.mine.event;

/**
 * An EventBus message addressed to one screen: the receiver compares {@link #getTag()} with its own
 * tag and reads {@link #getMessage()} (e.g. the Alipay resultStatus "9000"/"8000", or a tab index).
 * Built as {@code new CommonTagEvent(message, tag)} (TaskUtils posts ("1", "ExpertShopFragment")).
 */
public class CommonTagEvent {
    private String message;
    private String tag;

    public CommonTagEvent(String message, String tag) {
        this.message = message;
        this.tag = tag;
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }
}
