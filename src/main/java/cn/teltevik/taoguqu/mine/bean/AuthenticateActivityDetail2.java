/*
 * Maps one appraisal order's detail reply: a top-level status plus a DataBean whose fields are all
 * strings, including prices, times and counts. Callers must parse any number they need. Getters
 * and setters let a screen read the parsed reply and change it in place.
 */
package cn.teltevik.taoguqu.mine.bean;

/** One appraisal order's detail (appraisal?a=appraisaldetail); img is the JSON-array text of the image urls. */
public class AuthenticateActivityDetail2 {

    /**
     * The reply's status, separate from data.status, which holds the order's own state.
     */
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Field names double as the JSON keys, since none carries a name annotation. Renaming one, or
     * correcting a spelling such as cancle_reason, would leave it null on every parse.
     */
    public static class DataBean {

        private String apply_time;
        private String appoint_pay_time;
        /**
         * appoint_price and end_price, like money and price, are kept as the reply's text, and
         * nothing here checks that they are numeric.
         */
        private String appoint_price;
        private String appoint_time;
        /**
         * The time fields hold whatever text the reply sends, with no conversion to a date or
         * timestamp.
         */
        private String appraisal_time;
        private String cancle_reason;
        private String desc;
        private String end_pay_time;
        private String end_price;
        private String expert_name;
        private String headimg;
        /**
         * A single string, so turning it into a list of urls takes a second JSON parse by the
         * caller, unlike the img_arr list of the order-list rows.
         */
        private String img;
        private String money;
        /**
         * num, like the other counts, is text, and an absent key leaves it null, so parsing it
         * without a check can throw.
         */
        private String num;
        private String order_sn;
        private String pay_sn;
        private String price;
        /**
         * reply and cancle_reason are free text, and either may be null when the reply omits it.
         */
        private String reply;
        /**
         * The order's state as a string code; compare it with equals, not ==.
         */
        private String status;
        private String type;

        public String getApply_time() {
            return apply_time;
        }

        public void setApply_time(String apply_time) {
            this.apply_time = apply_time;
        }

        public String getAppoint_pay_time() {
            return appoint_pay_time;
        }

        public void setAppoint_pay_time(String appoint_pay_time) {
            this.appoint_pay_time = appoint_pay_time;
        }

        public String getAppoint_price() {
            return appoint_price;
        }

        public void setAppoint_price(String appoint_price) {
            this.appoint_price = appoint_price;
        }

        public String getAppoint_time() {
            return appoint_time;
        }

        public void setAppoint_time(String appoint_time) {
            this.appoint_time = appoint_time;
        }

        public String getAppraisal_time() {
            return appraisal_time;
        }

        public void setAppraisal_time(String appraisal_time) {
            this.appraisal_time = appraisal_time;
        }

        public String getCancle_reason() {
            return cancle_reason;
        }

        public void setCancle_reason(String cancle_reason) {
            this.cancle_reason = cancle_reason;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getEnd_pay_time() {
            return end_pay_time;
        }

        public void setEnd_pay_time(String end_pay_time) {
            this.end_pay_time = end_pay_time;
        }

        public String getEnd_price() {
            return end_price;
        }

        public void setEnd_price(String end_price) {
            this.end_price = end_price;
        }

        public String getExpert_name() {
            return expert_name;
        }

        public void setExpert_name(String expert_name) {
            this.expert_name = expert_name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
