/*
 * Maps the shop-order list reply into a list of DataBean rows, each with store, amount and state
 * fields plus nested goods and receiver lists. GoodsDetail extends both GoodsBean and CommonBean,
 * so changing a field here changes what the detail reply can read too. All values are strings, and
 * an absent key leaves its field null.
 */
package cn.teltevik.taoguqu.mine.bean;

import java.util.List;

/** My shop orders (user?a=getorder&state=...): one row per order. */
public class OrderDetail {

    /**
     * Null when the reply has no data key, so a missing list and an empty one need separate
     * handling by the caller.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String order_id;
        private String store_name;
        /**
         * pay_amount and shipping_fee are separate text values, so showing a total or a fee line
         * means parsing each one.
         */
        private String pay_amount;
        /**
         * order_goods_num is a string count, read as text and separate from the size of the goods
         * list.
         */
        private String order_goods_num;
        private String shipping_fee;
        /**
         * order_state and evaluation_state are string codes, so checks must compare them with
         * equals against a string code, not as numbers.
         */
        private String order_state;
        private String evaluation_state;
        /**
         * pay_sn, like the detail's order_sn and pay_sn, is kept as text with no format check.
         */
        private String pay_sn;
        /**
         * One order may list several goods, and each GoodsBean describes one line of the order.
         */
        private List<GoodsBean> goods;
        /**
         * The receiver arrives as a list here, while GoodsDetail's reply has it as a single object
         * of the subclass.
         */
        private List<CommonBean> common;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getOrder_goods_num() {
            return order_goods_num;
        }

        public void setOrder_goods_num(String order_goods_num) {
            this.order_goods_num = order_goods_num;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public String getEvaluation_state() {
            return evaluation_state;
        }

        public void setEvaluation_state(String evaluation_state) {
            this.evaluation_state = evaluation_state;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public List<CommonBean> getCommon() {
            return common;
        }

        public void setCommon(List<CommonBean> common) {
            this.common = common;
        }

        /**
         * Base of GoodsDetail's goods row, which adds goods_id and store_id, so its five fields
         * are filled through either reply.
         */
        public static class GoodsBean {

            private String goods_name;
            /**
             * goods_num and goods_price are text. A line total such as "2" times "35.00", giving
             * 70.00, takes parsing both first.
             */
            private String goods_num;
            private String goods_price;
            private String goods_image;
            /**
             * refund_state belongs to each goods line, so one order can hold lines in different
             * refund states.
             */
            private String refund_state;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getRefund_state() {
                return refund_state;
            }

            public void setRefund_state(String refund_state) {
                this.refund_state = refund_state;
            }

        }

        /** The receiver. */
        public static class CommonBean {

            /**
             * Every receiver field keeps the reply's reciver_ spelling. Renaming one would leave
             * it null after parsing, both in this reply and in the detail reply that reuses the
             * class.
             */
            private String reciver_name;
            private String reciver_tel;
            private String reciver_province;
            /**
             * county comes before city in field order, which has no effect on parsing, and display
             * order is up to the caller.
             */
            private String reciver_county;
            private String reciver_city;
            private String reciver_address;

            public String getReciver_name() {
                return reciver_name;
            }

            public void setReciver_name(String reciver_name) {
                this.reciver_name = reciver_name;
            }

            public String getReciver_tel() {
                return reciver_tel;
            }

            public void setReciver_tel(String reciver_tel) {
                this.reciver_tel = reciver_tel;
            }

            public String getReciver_province() {
                return reciver_province;
            }

            public void setReciver_province(String reciver_province) {
                this.reciver_province = reciver_province;
            }

            public String getReciver_county() {
                return reciver_county;
            }

            public void setReciver_county(String reciver_county) {
                this.reciver_county = reciver_county;
            }

            public String getReciver_city() {
                return reciver_city;
            }

            public void setReciver_city(String reciver_city) {
                this.reciver_city = reciver_city;
            }

            public String getReciver_address() {
                return reciver_address;
            }

            public void setReciver_address(String reciver_address) {
                this.reciver_address = reciver_address;
            }

        }
    }
}
