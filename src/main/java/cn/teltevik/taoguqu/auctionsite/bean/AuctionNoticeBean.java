package cn.teltevik.taoguqu.auctionsite.bean;

/**
 * Venue notice reply of exhibition?a=get_exhibition_agreement: the notice text.
 */
public class AuctionNoticeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
