/*
 * Maps one shop order's detail reply into a DataBean with three parts: the goods list, the order's
 * money, time and state fields, and the receiver. It reuses OrderDetail's row types, extending the
 * goods row with two ids and taking the receiver unchanged. The list and detail screens therefore
 * read the same getters for those fields. All values are strings.
 */
package cn.teltevik.taoguqu.mine.bean;

import java.util.List;

/** One shop order's detail (user?a=orderdetail&id=...). */
public class GoodsDetail {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Goods come as a list but the receiver as one object, whereas OrderDetail's rows carry
         * the receiver as a list.
         */
        private List<GoodsBean> goods;
        private OrderInfoBean order_info;
        private CommonBean common;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoBean order_info) {
            this.order_info = order_info;
        }

        public CommonBean getCommon() {
            return common;
        }

        public void setCommon(CommonBean common) {
            this.common = common;
        }

        /**
         * Inherits goods_name, goods_num, goods_price, goods_image and refund_state from
         * OrderDetail's goods row. Reflective JSON mapping also fills inherited fields, so one
         * reply object sets all seven.
         */
        public static class GoodsBean extends OrderDetail.DataBean.GoodsBean {

            /**
             * goods_id and store_id exist only on the detail row, so an OrderDetail goods row
             * cannot supply them.
             */
            private String goods_id;
            private String store_id;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }
        }

        /** down_time: seconds left before the unpaid order closes. */
        public static class OrderInfoBean {

            private String store_name;
            private String order_sn;
            private String pay_sn;
            private String add_time;
            /**
             * order_amount, shipping_fee, prefer_amount and goods_amount are text, so any sum or
             * difference between them has to be computed after parsing each one.
             */
            private String order_amount;
            private String shipping_fee;
            private String prefer_amount;
            private String goods_amount;
            /**
             * Being text, down_time must be parsed before a countdown can start, and a null value
             * makes that parsing throw.
             */
            private String down_time;
            /**
             * order_state and evaluation_state are string codes, to be compared with equals.
             */
            private String order_state;
            /**
             * delay_time and add_time arrive as text too and are not converted here.
             */
            private String delay_time;
            /**
             * finnshed_time keeps the reply's spelling, and renaming the field would leave it null
             * after parsing.
             */
            private String finnshed_time;
            private String evaluation_state;

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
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

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public String getShipping_fee() {
                return shipping_fee;
            }

            public void setShipping_fee(String shipping_fee) {
                this.shipping_fee = shipping_fee;
            }

            public String getPrefer_amount() {
                return prefer_amount;
            }

            public void setPrefer_amount(String prefer_amount) {
                this.prefer_amount = prefer_amount;
            }

            public String getGoods_amount() {
                return goods_amount;
            }

            public void setGoods_amount(String goods_amount) {
                this.goods_amount = goods_amount;
            }

            public String getDown_time() {
                return down_time;
            }

            public void setDown_time(String down_time) {
                this.down_time = down_time;
            }

            public String getOrder_state() {
                return order_state;
            }

            public void setOrder_state(String order_state) {
                this.order_state = order_state;
            }

            public String getDelay_time() {
                return delay_time;
            }

            public void setDelay_time(String delay_time) {
                this.delay_time = delay_time;
            }

            public String getFinnshed_time() {
                return finnshed_time;
            }

            public void setFinnshed_time(String finnshed_time) {
                this.finnshed_time = finnshed_time;
            }

            public String getEvaluation_state() {
                return evaluation_state;
            }

            public void setEvaluation_state(String evaluation_state) {
                this.evaluation_state = evaluation_state;
            }

        }

        /** The receiver. */
        public static class CommonBean extends OrderDetail.DataBean.CommonBean {
        }
    }
}
