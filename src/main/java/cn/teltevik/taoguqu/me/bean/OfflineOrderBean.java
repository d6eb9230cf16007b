/*
 * Holds one DataBean for an offline appraisal order: the item text, the expert's name, picture and
 * specialties, and the order's count, price, money, serial numbers and status. Every field except
 * specialty_arr, a list of strings, is a String.
 */
package cn.teltevik.taoguqu.me.bean;

import java.util.List;

/**
 * Reply of appraisal?a=appraisaldetail for an offline appraisal order.
 */
public class OfflineOrderBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String desc;
        private String expert_name;
        /**
         * num is text like the amounts, so counting or totalling with it needs parsing first.
         */
        private String num;
        private String price;
        private String order_sn;
        private String money;
        private String pay_sn;
        private String status;
        private String headimg;
        private List<String> specialty_arr;

        public String getDesc() {
            return desc;
        }

        public String getExpert_name() {
            return expert_name;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getMoney() {
            return money;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public String getStatus() {
            return status;
        }

        public String getHeadimg() {
            return headimg;
        }

        public List<String> getSpecialty_arr() {
            return specialty_arr;
        }
    }
}
