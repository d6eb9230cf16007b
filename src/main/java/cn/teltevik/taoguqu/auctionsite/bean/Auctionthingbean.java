package cn.teltevik.taoguqu.auctionsite.bean;

/**
 * Venue item reply of exhibition?a=detail: one venue with its pictures.
 */
public class Auctionthingbean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The venue: the fields of a list row (AuctionListBean.DataBean) and its status. */
    public static class DataBean extends AuctionListBean.DataBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
