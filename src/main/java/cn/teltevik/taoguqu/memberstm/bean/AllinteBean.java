/*
 * Holds one page of gifts, each with name, picture, prize and id; there are only getters, so
 * fields stay null unless filled from outside.
 */
package cn.teltevik.taoguqu.memberstm.bean;

import java.util.List;

/**
 * Points gifts reply of member?a=integrallist: one page of gifts.
 */
public class AllinteBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Kept as a String, so any arithmetic on it needs parsing first.
         */
        private String prize;
        private String img;
        private String prize_id;

        public String getName() {
            return name;
        }

        public String getPrize() {
            return prize;
        }

        public String getImg() {
            return img;
        }

        public String getPrize_id() {
            return prize_id;
        }
    }
}
