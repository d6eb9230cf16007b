package cn.teltevik.taoguqu.home.bean;

/**
 * One hot-search entry; its text is held in status.
 */
public class ReSouEntity {
    private String status;

    public String getStatus() {
        return status;
    }

}
