/*
 * Holds the reply's data array of DataBean coupons, each with an id, state, type, price text, an
 * int limit, title, end time and description. Both classes are Serializable, so a DataBean sent in
 * an Intent arrives as a separate copy whose later changes do not reach the original.
 */
package cn.teltevik.taoguqu.me.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of person?a=getmycoupon / getusedcoupon: the user's coupons. A DataBean travels in an Intent, so it is Serializable.
 */
public class Coupon implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int user_coupon_id;
        private int state;
        private int type;
        private String price;
        private int limit_price;
        private String title;
        private String end_time;
        private String desc;
        /**
         * check and isFirstInvalid are the only fields code can change after parsing: check
         * through setCheck, isFirstInvalid as a public field with no accessor.
         */
        private boolean check;
        public boolean isFirstInvalid;

        public int getUser_coupon_id() {
            return user_coupon_id;
        }

        public int getState() {
            return state;
        }

        public int getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public int getLimit_price() {
            return limit_price;
        }

        public String getTitle() {
            return title;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getDesc() {
            return desc;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
