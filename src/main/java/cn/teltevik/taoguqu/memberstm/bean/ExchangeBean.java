/*
 * Carries the user's points together with a list of past exchanges; each exchange keeps picture,
 * prize, name, time, status and its prize_log_id. Getters only, so absent parts stay null.
 */
package cn.teltevik.taoguqu.memberstm.bean;

import java.util.List;

/**
 * Exchange history reply of member?a=exchangeinfo: points and one page of exchanges.
 */
public class ExchangeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_integral;
        private List<PrizeLogBean> prize_log;

        public String getUser_integral() {
            return user_integral;
        }

        public List<PrizeLogBean> getPrize_log() {
            return prize_log;
        }

        public static class PrizeLogBean {
            private String img;
            private String prize;
            private String prize_name;
            private String add_time;
            /**
             * A raw string that is given no meaning here.
             */
            private String status;
            /**
             * Names one exchange; ConvertDetailBean's request is keyed by a parameter of the same
             * name.
             */
            private String prize_log_id;

            public String getImg() {
                return img;
            }

            public String getPrize() {
                return prize;
            }

            public String getPrize_name() {
                return prize_name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getStatus() {
                return status;
            }

            public String getPrize_log_id() {
                return prize_log_id;
            }
        }
    }
}
