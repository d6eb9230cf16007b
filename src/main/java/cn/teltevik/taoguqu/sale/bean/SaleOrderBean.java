/*
 * Holds a status string and a list of order entries. Each entry is a flat record of order,
 * auction, deposit and price values, reached only through plain getters and setters. No method
 * validates, converts or copies anything: each setter stores the value or reference it is given,
 * and each getter returns it unchanged. The object holds nothing until a caller fills it, field by
 * field or through reflection over the get/set pairs.
 */
package cn.teltevik.taoguqu.sale.bean;

import java.util.List;

public class SaleOrderBean {

    /**
     * Wrapper-level status, kept apart from the per-entry order_status and deposit_status; it
     * reads null until set.
     */
    private String status;
    /**
     * Stays null until setData is called. The list reference is kept, not copied, so later changes
     * to the caller's list also show through getData.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be built without a SaleOrderBean instance; each entry carries
     * only its own values and has no link back to the wrapper.
     */
    public static class DataBean {

        private String order_id;
        private String auction_id;
        /**
         * Prices here are primitive int, so an unset price reads 0 and cannot be told apart from a
         * real zero. The String fields read null when unset instead.
         */
        private int deposit_price;
        private String deposit_status;
        private String auction_img;
        private String auction_name;
        private String auction_end_time;
        private int effective_offer_price;
        /**
         * An int code here, while order_status and deposit_status are Strings, so comparisons need
         * the matching type for each field.
         */
        private int auction_status;
        private int end_price;
        private String end_order_sn;
        /**
         * Also an int, so it defaults to 0 when never set, just like the prices.
         */
        private int pay_surplus_time;
        private String order_status;
        /**
         * Same int default of 0. No method ties this value to effective_offer_price or end_price;
         * each is set on its own.
         */
        private int  my_offer_price;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getAuction_id() {
            return auction_id;
        }

        public void setAuction_id(String auction_id) {
            this.auction_id = auction_id;
        }

        public int getDeposit_price() {
            return deposit_price;
        }

        public void setDeposit_price(int deposit_price) {
            this.deposit_price = deposit_price;
        }

        public String getDeposit_status() {
            return deposit_status;
        }

        public void setDeposit_status(String deposit_status) {
            this.deposit_status = deposit_status;
        }

        public String getAuction_img() {
            return auction_img;
        }

        public void setAuction_img(String auction_img) {
            this.auction_img = auction_img;
        }

        public String getAuction_name() {
            return auction_name;
        }

        public void setAuction_name(String auction_name) {
            this.auction_name = auction_name;
        }

        public String getAuction_end_time() {
            return auction_end_time;
        }

        public void setAuction_end_time(String auction_end_time) {
            this.auction_end_time = auction_end_time;
        }

        public int getEffective_offer_price() {
            return effective_offer_price;
        }

        public void setEffective_offer_price(int effective_offer_price) {
            this.effective_offer_price = effective_offer_price;
        }

        public int getAuction_status() {
            return auction_status;
        }

        public void setAuction_status(int auction_status) {
            this.auction_status = auction_status;
        }

        public int getEnd_price() {
            return end_price;
        }

        public void setEnd_price(int end_price) {
            this.end_price = end_price;
        }

        public String getEnd_order_sn() {
            return end_order_sn;
        }

        public void setEnd_order_sn(String end_order_sn) {
            this.end_order_sn = end_order_sn;
        }

        public int getPay_surplus_time() {
            return pay_surplus_time;
        }

        public void setPay_surplus_time(int pay_surplus_time) {
            this.pay_surplus_time = pay_surplus_time;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public int getMy_offer_price() {
            return my_offer_price;
        }

        public void setMy_offer_price(int my_offer_price) {
            this.my_offer_price = my_offer_price;
        }
    }
}
