/*
 * Groups three link strings under data, with no setters or checks. Each getter returns the raw
 * string, which can be null, so a caller opening a link tests it first.
 */
package cn.teltevik.taoguqu.resell.bean;

/**
 * H5 links reply of appraisalResell?a=getarticleurl: refund and shipping examples, same-city delivery.
 */
public class Resell_H5_Url {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String refund_example_url;
        private String sd_example_url;
        private String sd_samecity_url;

        public String getRefund_example_url() {
            return refund_example_url;
        }

        public String getSd_example_url() {
            return sd_example_url;
        }

        public String getSd_samecity_url() {
            return sd_samecity_url;
        }
    }
}
