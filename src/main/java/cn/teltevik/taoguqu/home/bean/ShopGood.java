/*
 * A plain holder for one store-listing response: a status string and a list of DataBean entries,
 * one per store. Every field is set and read only through its getter and setter, with no checks,
 * so null values and an empty or null list pass through unchanged. Only DataBean overrides
 * toString, which gives each store a readable one-line form.
 */
package cn.teltevik.taoguqu.home.bean;

import java.util.List;

/**
 *
 *各店铺商品信息
 */

public class ShopGood {
    /**
     * Kept as a String and never parsed or compared here, so any value the caller sets is returned
     * as is.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the same list reference that was set, or null if setData was never called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    private List<DataBean> data;

    /**
     * One store's details; all fields are Strings except store_banner, so counts and flags such as
     * goods_num or is_collect must be parsed by the caller if arithmetic or boolean logic is
     * needed.
     */
    public static class DataBean {
        private String store_id;
        private String store_name;
        private String st_pics;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getSt_pics() {
            return st_pics;
        }

        public void setSt_pics(String st_pics) {
            this.st_pics = st_pics;
        }

        public String getSt_man() {
            return st_man;
        }

        public void setSt_man(String st_man) {
            this.st_man = st_man;
        }

        public String getSt_tel() {
            return st_tel;
        }

        public void setSt_tel(String st_tel) {
            this.st_tel = st_tel;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getArea_info() {
            return area_info;
        }

        public void setArea_info(String area_info) {
            this.area_info = area_info;
        }

        public String getStore_collect() {
            return store_collect;
        }

        public void setStore_collect(String store_collect) {
            this.store_collect = store_collect;
        }

        public String getSt_jianle() {
            return st_jianle;
        }

        public void setSt_jianle(String st_jianle) {
            this.st_jianle = st_jianle;
        }

        /**
         * Typed as Object, so the caller must check and cast whatever was stored before using it.
         */
        public Object getStore_banner() {
            return store_banner;
        }

        public void setStore_banner(Object store_banner) {
            this.store_banner = store_banner;
        }

        private String st_man;
        private String st_tel;
        private String user_id;
        private String area_info;
        private String store_collect;
        private String st_jianle;
        private Object store_banner;
        private String goods_num;
        private String is_collect;

        /**
         * The count arrives as text; a missing value is null rather than zero.
         */
        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getScores_num() {
            return scores_num;
        }

        public void setScores_num(String scores_num) {
            this.scores_num = scores_num;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        private String scores_num;

        @Override
        public String toString() {
            // Builds the text field by field; a null String field prints as the word null inside
            // quotes, so store_id "7" with no name gives DataBean{store_id='7', store_name='null',
            // and so on.
            final StringBuffer sb = new StringBuffer("DataBean{");
            sb.append("store_id='").append(store_id).append('\'');
            sb.append(", store_name='").append(store_name).append('\'');
            sb.append(", st_pics='").append(st_pics).append('\'');
            sb.append(", st_man='").append(st_man).append('\'');
            sb.append(", st_tel='").append(st_tel).append('\'');
            sb.append(", user_id='").append(user_id).append('\'');
            sb.append(", area_info='").append(area_info).append('\'');
            sb.append(", store_collect='").append(store_collect).append('\'');
            sb.append(", st_jianle='").append(st_jianle).append('\'');
            // Appended without quotes because the value is an Object, so it prints through its own
            // toString, or null.
            sb.append(", store_banner=").append(store_banner);
            sb.append(", goods_num='").append(goods_num).append('\'');
            sb.append(", scores_num='").append(scores_num).append('\'');
            sb.append(", is_collect='").append(is_collect).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
