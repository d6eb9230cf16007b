/*
 * Exposes a won-auction order under data. It has the recipient's name, phone and address, the
 * lot's name, image and end time, and the prices. It also has the order number, status codes and
 * payment details. Fields sit next to their getters, and there are no setters. Price types are
 * mixed: offer_price is an int, while deposit_price and end_price are strings, so any arithmetic
 * across them needs a conversion first.
 */
package cn.teltevik.taoguqu.sale.bean;

/**
 * 获拍订单详情（auctionOrder?a=auction_order_detail）
 */
public class AuctionDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }

        private String tel;

        public String getTel() {
            return tel;
        }

        private String address;

        public String getAddress() {
            return address;
        }

        private String auction_end_time;

        public String getAuction_end_time() {
            return auction_end_time;
        }

        private String auction_img;

        public String getAuction_img() {
            return auction_img;
        }

        private String auction_name;

        public String getAuction_name() {
            return auction_name;
        }

        /**
         * An int defaults to 0 when unset, unlike the string prices, which default to null, so a 0
         * here cannot be told apart from a missing value.
         */
        private int offer_price;

        public int getOffer_price() {
            return offer_price;
        }

        private String deposit_price;

        public String getDeposit_price() {
            return deposit_price;
        }

        private String end_price;

        public String getEnd_price() {
            return end_price;
        }

        private String end_order_sn;

        public String getEnd_order_sn() {
            return end_order_sn;
        }

        /**
         * Numeric code with no meaning defined in this class; 0 is also what an unset field reads
         * as.
         */
        private int order_status;

        public int getOrder_status() {
            return order_status;
        }

        private String pay_type;

        public String getPay_type() {
            return pay_type;
        }

        private String pay_time;

        public String getPay_time() {
            return pay_time;
        }

        /**
         * A long with no unit fixed by this class; a missing value reads as 0.
         */
        private long pay_surplus_time;

        public long getPay_surplus_time() {
            return pay_surplus_time;
        }

        private boolean is_delay_receipt;

        public boolean isIs_delay_receipt() {
            return is_delay_receipt;
        }

        /**
         * A string, unlike order_status, so compare it as text.
         */
        private String deposit_status;

        public String getDeposit_status() {
            return deposit_status;
        }
    }
}
