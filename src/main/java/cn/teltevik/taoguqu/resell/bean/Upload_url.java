package cn.teltevik.taoguqu.resell.bean;

/**
 * Voucher upload reply: the stored path of the uploaded video.
 */
public class Upload_url {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
