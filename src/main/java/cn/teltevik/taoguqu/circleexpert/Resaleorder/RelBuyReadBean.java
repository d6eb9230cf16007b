package cn.teltevik.taoguqu.circleexpert.Resaleorder;


/**
 * The buyer's must-read text shown from the resale order screen.
 */
public class RelBuyReadBean {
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
