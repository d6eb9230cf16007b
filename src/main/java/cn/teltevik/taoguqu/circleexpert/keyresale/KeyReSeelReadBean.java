package cn.teltevik.taoguqu.circleexpert.keyresale;


/**
 * The seller's must-read text of one-key-to-auction.
 */
public class KeyReSeelReadBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
