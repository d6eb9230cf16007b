/*
 * Holds the recommended goods as a list of rows. NewSouBean.DataBean.GoodsBean extends this row
 * type, so any change to its fields also changes that list's rows.
 */
package cn.teltevik.taoguqu.shouye.bean;

import java.util.List;

/**
 * Recommended goods of the home page (tgqIndex getindexdata type 1).
 */
public class GoodThingBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String goods_id;
        private String name;
        private String jingle;
        /**
         * price arrives as a String, not a number, so any arithmetic or sorting needs an explicit
         * parse.
         */
        private String price;
        private String image;

        public String getGoods_id() {
            return goods_id;
        }

        public String getName() {
            return name;
        }

        /**
         * The goods' short slogan.
         */
        public String getJingle() {
            return jingle;
        }

        public String getPrice() {
            return price;
        }

        public String getImage() {
            return image;
        }
    }
}
