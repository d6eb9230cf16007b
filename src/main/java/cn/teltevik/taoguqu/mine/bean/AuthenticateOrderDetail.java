/*
 * Maps the appraisal-order list reply into a list of DataBean rows, one per order, each field
 * named after its JSON key. Every value, ids and money included, is a string. A reply without data
 * leaves getData null rather than an empty list.
 */
package cn.teltevik.taoguqu.mine.bean;

import java.util.List;

/** My appraisal orders (appraisal?a=myappraisal): one row per order. */
public class AuthenticateOrderDetail {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Mutable through its setters, so a row can be updated in place without a new fetch.
     */
    public static class DataBean {
        /** type "1"/"2" offline, "4" reward; status "0" unpaid … "7" not appraised (see AllAuthenticateOrderAdapter) */
        private String id;
        private String type;
        private String status;
        private String desc;
        /**
         * The images arrive here already as a list, so, unlike the detail bean's img, no second
         * parse is needed; img beside it is a separate single string.
         */
        private List<String> img_arr;
        private String img;
        /**
         * auction_id, thing_id and id are strings, so comparing ids needs equals.
         */
        private String auction_id;
        private String thing_id;
        private String pay_sn;
        /**
         * money is text such as "100.00", so a caller needing arithmetic must parse it.
         */
        private String money;
        private String order_sn;
        private String headimg;
        /**
         * A list, so an expert's several specialties come as separate strings, and joining them
         * for display is left to the caller.
         */
        private List<String> specialty_arr;
        private String expert_name;
        /**
         * Named cancle_reason_desc here but cancle_reason in the detail bean, each matching its
         * own reply's key.
         */
        private String cancle_reason_desc;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<String> getImg_arr() {
            return img_arr;
        }

        public void setImg_arr(List<String> img_arr) {
            this.img_arr = img_arr;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAuction_id() {
            return auction_id;
        }

        public void setAuction_id(String auction_id) {
            this.auction_id = auction_id;
        }

        public String getThing_id() {
            return thing_id;
        }

        public void setThing_id(String thing_id) {
            this.thing_id = thing_id;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public List<String> getSpecialty_arr() {
            return specialty_arr;
        }

        public void setSpecialty_arr(List<String> specialty_arr) {
            this.specialty_arr = specialty_arr;
        }

        public String getExpert_name() {
            return expert_name;
        }

        public void setExpert_name(String expert_name) {
            this.expert_name = expert_name;
        }

        public String getCancle_reason_desc() {
            return cancle_reason_desc;
        }

        public void setCancle_reason_desc(String cancle_reason_desc) {
            this.cancle_reason_desc = cancle_reason_desc;
        }
    }
}
