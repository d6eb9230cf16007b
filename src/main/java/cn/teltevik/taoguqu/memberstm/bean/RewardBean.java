/*
 * Lists invite reward rows, each with description, time, coupon price and money, all strings read
 * through getters only.
 */
package cn.teltevik.taoguqu.memberstm.bean;

import java.util.List;

/**
 * Invite reward rows reply of member?a=my_invite_detail.
 */
public class RewardBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String desc;
        private String add_time;
        private String coupon_price;
        /**
         * coupon_price and money are kept apart and never combined here.
         */
        private String money;

        public String getDesc() {
            return desc;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getMoney() {
            return money;
        }
    }
}
