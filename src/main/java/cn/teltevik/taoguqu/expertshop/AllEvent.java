package cn.teltevik.taoguqu.expertshop;

/**
 * EventBus message inside the expert shop, e.g. "Refresh_ALL" after a list failed to load.
 */
public class AllEvent {
    private String message;

    public AllEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
