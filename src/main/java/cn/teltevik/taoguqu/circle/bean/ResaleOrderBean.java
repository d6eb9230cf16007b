/*
 * Holds the buy-now view of a resold item in one data object: description, one image reference, a
 * price and a max_price, all plain strings with no checks.
 */
package cn.teltevik.taoguqu.circle.bean;


/**
 * A resold item offered for buying now (appraisalResell?a=buynow).
 */
public class ResaleOrderBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String desc;
        /**
         * A single image string, not a list.
         */
        private String img;
        private String price;
        /**
         * Sits beside price as a second amount; nothing here compares the two or parses either.
         */
        private String max_price;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMax_price() {
            return max_price;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }
    }
}
