/*
 * Holds the bid log as a list directly under data, each row with status, user_name, bid_price and
 * add_time as strings. Because status is a string, a caller matches the codes as text, not as
 * ints.
 */
package cn.teltevik.taoguqu.sale.bean;

import java.util.List;

/**
 * 出价记录：status 0 领先，1 出局
 */
public class SaleBidBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reads as null when unset, so compare with the literal first, as in "0".equals(status),
         * to avoid a NullPointerException.
         */
        private String status;

        public String getStatus() {
            return status;
        }

        private String user_name;

        public String getUser_name() {
            return user_name;
        }

        private String bid_price;

        public String getBid_price() {
            return bid_price;
        }

        private String add_time;

        public String getAdd_time() {
            return add_time;
        }
    }

}
