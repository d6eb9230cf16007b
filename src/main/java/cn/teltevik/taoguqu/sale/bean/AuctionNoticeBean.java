package cn.teltevik.taoguqu.sale.bean;

/**
 * 协议/规则文本（exhibition?a=get_agreement&agreement_num=），content 是HTML
 */
public class AuctionNoticeBean {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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
