package cn.teltevik.taoguqu.mine.event;

/** Asks the appraisal order lists to reload ("JIANDING_REFRESH_MSGx01"). */
public class JianDingOrderEvent {
    private String message;

    public JianDingOrderEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
