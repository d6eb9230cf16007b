/*
 * Holds order_sn and price under data, both as strings. A caller checks data for null and parses
 * price before any arithmetic.
 */
package cn.teltevik.taoguqu.sale.bean;

/**
 * 交保证金生成的订单：order_sn 去支付，price 为保证金金额
 */
public class BailOrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }

        private String price;

        public String getPrice() {
            return price;
        }
    }

}
