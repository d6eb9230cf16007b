/*
 * Holds the lottery data: draws left, points per draw, rule text and a prize list. Every nested
 * class also implements Serializable, because Java serialization writes the whole object graph and
 * a field of a non-Serializable type would make writing fail with NotSerializableException.
 */
package cn.teltevik.taoguqu.memberstm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Lottery reply of prize?a=integralDrawIndex: chances, points per draw and the 8 prizes. Passed to the card fragment as a Serializable.
 */
public class PrizeBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Draws left arrive as an int, while the points cost per draw stays a String.
         */
        private int my_time;
        private String every_time_integral;
        private String rule_info;
        private List<PrizesBean> prizes;

        public int getMy_time() {
            return my_time;
        }

        public String getEvery_time_integral() {
            return every_time_integral;
        }

        public String getRule_info() {
            return rule_info;
        }

        public List<PrizesBean> getPrizes() {
            return prizes;
        }

        public static class PrizesBean implements Serializable {
            private String prize_id;
            private String name;
            private String desc;

            public String getPrize_id() {
                return prize_id;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
