/*
 * Splits one exchange record into three independent parts: the exchange itself with status, order
 * number, reason and code, the gift, and the delivery address with courier details. Each part is a
 * separate object reached through DataBean, so any of them may be null when the reply leaves it
 * out; only getters exist.
 */
package cn.teltevik.taoguqu.memberstm.bean;

/**
 * Exchange detail reply of member?a=exchangeinfo&prize_log_id=: status, gift and delivery.
 */
public class ConvertDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ExchangeInfoBean exchange_info;
        private GoodInfoBean good_info;
        private AddressBean address;

        public ExchangeInfoBean getExchange_info() {
            return exchange_info;
        }

        public GoodInfoBean getGood_info() {
            return good_info;
        }

        public AddressBean getAddress() {
            return address;
        }

        public static class ExchangeInfoBean {
            /**
             * Status is kept as the raw string from the reply; this class gives it no meaning, so
             * turning it into text is left to callers.
             */
            private String status;
            private String order_sn;
            private String reason;
            private String prize_code;
            private String prize_id;

            public String getStatus() {
                return status;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getReason() {
                return reason;
            }

            public String getPrize_code() {
                return prize_code;
            }

            public String getPrize_id() {
                return prize_id;
            }
        }

        public static class GoodInfoBean {
            private String img;
            private String name;
            private String prize;
            /**
             * prize_type is a raw string; nothing here decides what each value means.
             */
            private String prize_type;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getPrize() {
                return prize;
            }

            public String getPrize_type() {
                return prize_type;
            }
        }

        /**
         * All eight fields are strings, tel and the region parts included; no formatting or
         * validation happens here.
         */
        public static class AddressBean {
            private String name;
            private String tel;
            private String province;
            private String city;
            private String area;
            private String address;
            /**
             * Courier name and number are read from the same address object as the recipient
             * fields, not from exchange_info.
             */
            private String express_name;
            private String express_num;

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }

            public String getExpress_name() {
                return express_name;
            }

            public String getExpress_num() {
                return express_num;
            }
        }
    }
}
