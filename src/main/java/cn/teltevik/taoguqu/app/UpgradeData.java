package cn.teltevik.taoguqu.app;

/**
 * The latest app version (person getappversion): its version name and what changed.
 */
public class UpgradeData {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String new_version;
        private String update_context;

        public String getNew_version() {
            return new_version;
        }

        public String getUpdate_context() {
            return update_context;
        }
    }
}
