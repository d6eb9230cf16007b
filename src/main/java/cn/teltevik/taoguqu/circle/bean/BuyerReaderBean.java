package cn.teltevik.taoguqu.circle.bean;


/**
 * The buyer's must-read notice and whether the user has read it.
 */
public class BuyerReaderBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isRead;
        private String content;

        public boolean isIsRead() {
            return isRead;
        }

        public String getContent() {
            return content;
        }
    }
}
