/*
 * Holds a single content string under data. Both data and content read as null when unset, so a
 * caller checks them before rendering.
 */
package cn.teltevik.taoguqu.sale.bean;

/**
 * 协议/规则文本（exhibition?a=get_agreement&agreement_num=），content 是HTML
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
