/*
 * Describes one gift with its pictures, name, prize, market price, stock count and type, plus the
 * user's points, all read through getters only.
 */
package cn.teltevik.taoguqu.memberstm.bean;

import java.util.List;

/**
 * Gift detail reply of member?a=integralgood: the gift and the user's points.
 */
public class GiftDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> img;
        private String name;
        private String prize;
        private String market_price;
        private String num;
        /**
         * The only float among these fields: prize and num stay strings, so comparing points with
         * prize needs prize parsed first.
         */
        private float user_integral;
        private String prize_type;

        public List<String> getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getPrize() {
            return prize;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getNum() {
            return num;
        }

        public float getUser_integral() {
            return user_integral;
        }

        public String getPrize_type() {
            return prize_type;
        }
    }
}
