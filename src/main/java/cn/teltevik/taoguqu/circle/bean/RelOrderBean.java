/*
 * Holds a new resale order's id, serial number and amount as strings in one data object, filled
 * and read only through accessors.
 */
package cn.teltevik.taoguqu.circle.bean;


/**
 * Order made for a resold item (appraisalOrder?a=suborder).
 */
public class RelOrderBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * order_id and order_sn are separate values, and callers pick the one they need; money is
         * text, not a number.
         */
        private String order_id;
        private String order_sn;
        private String money;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
