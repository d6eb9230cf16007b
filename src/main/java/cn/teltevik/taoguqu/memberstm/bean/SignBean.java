/*
 * Gathers one month of sign-in data: a timestamp, a list of day numbers, a today flag, two day
 * counts, rule text and coupons, read through getters only.
 */
package cn.teltevik.taoguqu.memberstm.bean;

import java.util.List;

/**
 * Sign-in month reply of member?a=mySignThisMonth.
 */
public class SignBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The only long field; the day list holds Integer objects, so unboxing a null element
         * would throw.
         */
        private long timestamp;
        private List<Integer> this_month_days;
        private int is_today_sign;
        private int sign_surplus_days;
        private int sign_full_num;
        private String rule_info;
        private List<CouponsBean> coupons;

        public long getTimestamp() {
            return timestamp;
        }

        public List<Integer> getThis_month_days() {
            return this_month_days;
        }

        /**
         * An int flag rather than a boolean; this class does not say which values mean signed.
         */
        public int getIs_today_sign() {
            return is_today_sign;
        }

        public int getSign_surplus_days() {
            return sign_surplus_days;
        }

        public int getSign_full_num() {
            return sign_full_num;
        }

        public String getRule_info() {
            return rule_info;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public static class CouponsBean {
            private String title;
            private String price;

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
