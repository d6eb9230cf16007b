package cn.teltevik.taoguqu.expertshop;

/**
 * EventBus message: the sort (1 heat, 2 appraisal count, 3 price) and category chosen in the
 * filter popup, for the expert list.
 */
public class ExpertEvent {
    private int type;
    private String value;

    public ExpertEvent(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
