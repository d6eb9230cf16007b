package cn.teltevik.taoguqu.expertshop;

/**
 * EventBus message: the area chosen in the filter popup, for the offline store list.
 */
public class AreaEvent {
    private int id;

    public AreaEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
