/*
 * Holds the data object of the reply that creates a payment order: pay_sn and pay_money, both kept
 * as strings and null until filled.
 */
package cn.teltevik.taoguqu.sale.bean;

/**
 * 一键送鉴生成的支付单
 */
public class SaleDeliveBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pay_sn;

        public String getPay_sn() {
            return pay_sn;
        }

        private String pay_money;

        public String getPay_money() {
            return pay_money;
        }
    }

}
