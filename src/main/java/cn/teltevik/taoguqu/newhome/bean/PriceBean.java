/*
 * Holds a status string and one nested record of prices and limits. Each field has a plain getter
 * and setter, with no checks or conversion.
 */
package cn.teltevik.taoguqu.newhome.bean;

/**
 * 价格的实体类
 */

public class PriceBean {

    private String status;
    /**
     * Null until setData is called, so callers must handle a missing price record.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every amount here is a string that callers must parse before arithmetic; only the people
     * limit is numeric.
     */
    public static class DataBean {
        private String apprailsal_getorder_price;//鉴定师抢单金额
        private String appraisal_offer_price;//报价金额
        /**
         * The only int field, so it reads 0 when never set, the same as an explicit limit of zero.
         */
        private int appraisal_people_limit;//鉴定抢单人数限制
        private String vip_month_price;//vip月费
        private String vip_year_price;//vip年费
        private String appreciate_getorder_price;//鉴赏抢单
        private String appreciate_offer_price;//鉴赏

        /**
         * Getters return the stored strings unchanged, so no formatting or rounding happens here.
         */
        public String getAppreciate_getorder_price() {
            return appreciate_getorder_price;
        }

        public void setAppreciate_getorder_price(String appreciate_getorder_price) {
            this.appreciate_getorder_price = appreciate_getorder_price;
        }

        public String getAppreciate_offer_price() {
            return appreciate_offer_price;
        }

        public void setAppreciate_offer_price(String appreciate_offer_price) {
            this.appreciate_offer_price = appreciate_offer_price;
        }

        public String getApprailsal_getorder_price() {
            return apprailsal_getorder_price;
        }

        public void setApprailsal_getorder_price(String apprailsal_getorder_price) {
            this.apprailsal_getorder_price = apprailsal_getorder_price;
        }

        public String getAppraisal_offer_price() {
            return appraisal_offer_price;
        }

        public void setAppraisal_offer_price(String appraisal_offer_price) {
            this.appraisal_offer_price = appraisal_offer_price;
        }

        /**
         * Returns 0 for an unset limit, so callers cannot tell it from a real limit of zero.
         */
        public int getAppraisal_people_limit() {
            return appraisal_people_limit;
        }

        public void setAppraisal_people_limit(int appraisal_people_limit) {
            this.appraisal_people_limit = appraisal_people_limit;
        }

        public String getVip_month_price() {
            return vip_month_price;
        }

        public void setVip_month_price(String vip_month_price) {
            this.vip_month_price = vip_month_price;
        }

        public String getVip_year_price() {
            return vip_year_price;
        }

        public void setVip_year_price(String vip_year_price) {
            this.vip_year_price = vip_year_price;
        }
    }
}
