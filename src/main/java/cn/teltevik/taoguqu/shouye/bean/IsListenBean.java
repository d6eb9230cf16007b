package cn.teltevik.taoguqu.shouye.bean;

/**
 * Whether the user may listen to a voice reply (appraisal islisten).
 */
public class IsListenBean {

    private String status;
    private String error;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_listen;

        public int getIs_listen() {
            return is_listen;
        }
    }
}
