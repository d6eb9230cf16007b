/*
 * Holds the data array of order rows. Each DataBean mixes the order's state (an int code beside a
 * status text, plus a pay status text), the item sold with its id, description and picture, and a
 * service-charge part made of an int flag, the charge amount and its own serial number.
 */
package cn.teltevik.taoguqu.me.bean;

import java.util.List;

/**
 * Reply of appraisalOrder?a=myorder: my resale sales (order_type=1) or purchases (order_type=2).
 */
public class MyBusinessBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * order_status is an int code kept alongside the display string order_status_text.
         */
        private int order_status;
        private String order_status_text;
        private String pay_status_text;
        /**
         * money is text, not a number; a sum over rows needs parsing first.
         */
        private String money;
        private String thing_desc;
        private String thing_img;
        private String thing_id;
        private String order_id;
        private String order_sn;
        /**
         * Each int flag has string companions: is_sold_out goes with sold_out_reason, and
         * is_service_charge with seller_service_charge and service_charge_sn.
         */
        private int is_sold_out;
        private String sold_out_reason;
        private int is_service_charge;
        private String seller_service_charge;
        private String service_charge_sn;

        public int getOrder_status() {
            return order_status;
        }

        public String getOrder_status_text() {
            return order_status_text;
        }

        public String getPay_status_text() {
            return pay_status_text;
        }

        public String getMoney() {
            return money;
        }

        public String getThing_desc() {
            return thing_desc;
        }

        public String getThing_img() {
            return thing_img;
        }

        public String getThing_id() {
            return thing_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getIs_sold_out() {
            return is_sold_out;
        }

        public String getSold_out_reason() {
            return sold_out_reason;
        }

        public int getIs_service_charge() {
            return is_service_charge;
        }

        public String getSeller_service_charge() {
            return seller_service_charge;
        }

        public String getService_charge_sn() {
            return service_charge_sn;
        }
    }
}
