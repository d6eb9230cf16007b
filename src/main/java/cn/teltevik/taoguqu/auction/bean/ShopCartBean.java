/*
 * Maps the cart reply into stores, each with its sid, contact fields and goods list; data has only
 * a getter, so it is filled from outside the class and may be null.
 */
package cn.teltevik.taoguqu.auction.bean;

import java.util.List;

/**
 * Reply of cart?a=get: the cart grouped by store (sid), each store with its goods.
 */
public class ShopCartBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String crm_name;
        private String crm_tel;
        private String sid;
        private List<GoodsBean> goods;

        public String getCrm_name() {
            return crm_name;
        }

        public String getCrm_tel() {
            return crm_tel;
        }

        public String getSid() {
            return sid;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Adds nothing, so every cart row is a GoodsInfo with its selection flag.
         */
        public static class GoodsBean extends GoodsInfo {
        }
    }
}
