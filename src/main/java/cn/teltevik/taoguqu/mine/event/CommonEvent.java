package cn.teltevik.taoguqu.mine.event;

/** A plain EventBus message; receivers compare {@link #getMessage()} with the text they wait for. */
public class CommonEvent {
    private String message;

    public CommonEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
