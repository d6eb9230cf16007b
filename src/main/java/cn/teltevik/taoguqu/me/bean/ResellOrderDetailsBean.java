/*
 * Holds one DataBean for a resale order: ids and serial, order and pay status each as an int code
 * plus a text, a remaining_time int, the buyer's name, tel, address and remark, the add time and
 * money, the item's id, picture and description, and the service-charge flag with its amount and
 * serial. Compared with a MyBusinessBean row it adds pay_status, remaining_time, the buyer fields
 * and add_time, and it lacks is_sold_out and sold_out_reason.
 */
package cn.teltevik.taoguqu.me.bean;

/**
 * Reply of the resale order detail: one order with the buyer's address and the states.
 */
public class ResellOrderDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        private String order_sn;
        private int order_status;
        private String order_status_text;
        /**
         * pay_status is the int code beside pay_status_text; Gson leaves it 0 when the reply omits
         * it, so a missing field looks like code 0.
         */
        private int pay_status;
        private String pay_status_text;
        /**
         * The unit of remaining_time is not stated here. It is a value taken at parse time and
         * does not count down by itself, so a live countdown has to start from it on the screen.
         */
        private int remaining_time;
        private String name;
        private String tel;
        private String address;
        private String remark;
        private String add_time;
        private String money;
        private String thing_id;
        private String thing_img;
        private String thing_desc;
        private int is_service_charge;
        private String seller_service_charge;
        private String service_charge_sn;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getOrder_status_text() {
            return order_status_text;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getPay_status_text() {
            return pay_status_text;
        }

        public int getRemaining_time() {
            return remaining_time;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getMoney() {
            return money;
        }

        public String getThing_id() {
            return thing_id;
        }

        public String getThing_img() {
            return thing_img;
        }

        public String getThing_desc() {
            return thing_desc;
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
