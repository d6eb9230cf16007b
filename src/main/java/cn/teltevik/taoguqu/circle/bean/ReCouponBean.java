/*
 * Holds the knock-down answer as one data object: the dropped amount and offer name as strings,
 * plus a nested coupon whose title, value, second amount and end time are strings too. No value is
 * parsed or checked here, so callers convert them.
 */
package cn.teltevik.taoguqu.circle.bean;


/**
 * Answer to a price knock-down: the amount dropped and the coupon won, if any.
 */
public class ReCouponBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stays null when the answer carries no coupon, so readers check it before use.
         */
        private CouponBean coupon;
        /**
         * Kept as text, like every amount in this file, so any arithmetic needs parsing first.
         */
        private String drop_price;
        private String offer_name;

        public CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        public String getDrop_price() {
            return drop_price;
        }

        public void setDrop_price(String drop_price) {
            this.drop_price = drop_price;
        }

        public String getOffer_name() {
            return offer_name;
        }

        public void setOffer_name(String offer_name) {
            this.offer_name = offer_name;
        }

        public static class CouponBean {
            private String title;
            private String price;
            /**
             * A second amount beside price, also text and never compared with it here.
             */
            private String limit_price;
            /**
             * End time as received, with no date parsing.
             */
            private String end_time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getLimit_price() {
                return limit_price;
            }

            public void setLimit_price(String limit_price) {
                this.limit_price = limit_price;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }
}
