/*
 * Gathers a lot page's data: the lot in AuctionInfoBean, deposit and apply status, a money amount
 * with a pay number, a bid history, and the win state with its order id. now_time comes with
 * begin_time and end_time, so remaining time can be computed from one source. Among these types
 * only AuctionInfoBean implements Serializable, so it alone can be put into an Intent as a
 * Serializable extra.
 */
package cn.teltevik.taoguqu.sale.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 拍品详情（auction?a=getauctiondetail）：拍品信息、保证金状态、送鉴状态、最近出价、获拍状态
 */
public class AuctionThingBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AuctionInfoBean auction_info;

        public AuctionInfoBean getAuction_info() {
            return auction_info;
        }

        private String deposit_status;

        public String getDeposit_status() {
            return deposit_status;
        }

        private String apply_status;

        public String getApply_status() {
            return apply_status;
        }

        private String money;

        public String getMoney() {
            return money;
        }

        private String pay_sn;

        public String getPay_sn() {
            return pay_sn;
        }

        /**
         * Reads as null when unset, so check it before calling size or iterating.
         */
        private List<OfferBean> offer_log;

        public List<OfferBean> getOffer_log() {
            return offer_log;
        }

        /**
         * getShot_status returns null when it was never filled, so check it before reading status
         * or order_id.
         */
        private Shot_status_Bean shot_status;

        public Shot_status_Bean getShot_status() {
            return shot_status;
        }

        /**
         * Serializable, so the whole lot can go into a Bundle or Intent; its fields are Strings,
         * ints, longs and Lists of String.
         */
        public static class AuctionInfoBean implements Serializable {
            private String status;

            public String getStatus() {
                return status;
            }

            private String name;

            public String getName() {
                return name;
            }

            private List<String> img;

            public List<String> getImg() {
                return img;
            }

            private List<String> detail_img;

            public List<String> getDetail_img() {
                return detail_img;
            }

            /**
             * These prices are ints, unlike deposit_price below, which is a String and must be
             * parsed before any arithmetic with them; unset int prices read as 0.
             */
            private int mark_up_price;

            public int getMark_up_price() {
                return mark_up_price;
            }

            private int max_bid_price;

            public int getMax_bid_price() {
                return max_bid_price;
            }

            private int starting_price;

            public int getStarting_price() {
                return starting_price;
            }

            private String deposit_price;

            public String getDeposit_price() {
                return deposit_price;
            }

            /**
             * An unset time reads as 0, which a difference such as end_time - now_time would take
             * as a real time instead of failing.
             */
            private long now_time;

            public long getNow_time() {
                return now_time;
            }

            private long begin_time;

            public long getBegin_time() {
                return begin_time;
            }

            private long end_time;

            public long getEnd_time() {
                return end_time;
            }

            /**
             * Preformatted copies for display; no code here keeps them in step with the long
             * values.
             */
            private String begin_time_string;

            public String getBegin_time_string() {
                return begin_time_string;
            }

            private String end_time_string;

            public String getEnd_time_string() {
                return end_time_string;
            }

            /**
             * The count is a string, unlike the int prices, so parse it before comparing numbers.
             */
            private String offer_num;

            public String getOffer_num() {
                return offer_num;
            }

            private String thing_id;

            public String getThing_id() {
                return thing_id;
            }

            private String wake_status;

            public String getWake_status() {
                return wake_status;
            }

            private String look_num;

            public String getLook_num() {
                return look_num;
            }

            private String agency_name;

            public String getAgency_name() {
                return agency_name;
            }

            private String agency_headimg;

            public String getAgency_headimg() {
                return agency_headimg;
            }

            private String special_id;

            public String getSpecial_id() {
                return special_id;
            }

            private String description;

            public String getDescription() {
                return description;
            }
        }

        /**
         * One bid-history row; bid_price is a String here, while the lot's prices are ints.
         */
        public static class OfferBean {
            private String user_name;

            public String getUser_name() {
                return user_name;
            }

            private String bid_price;

            public String getBid_price() {
                return bid_price;
            }
        }

        public static class Shot_status_Bean {
            private String status;

            public String getStatus() {
                return status;
            }

            private String order_id;

            public String getOrder_id() {
                return order_id;
            }
        }
    }
}
