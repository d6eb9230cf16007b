/*
 * Holds the search result list under data. Each entry gives what one grid cell shows; the grid
 * adapter reads name, price and image.
 */
package cn.teltevik.taoguqu.home.bean;

import java.util.List;

/**
 * Reply of shop?a=searchgoods: the goods found.
 */
public class GoodslistBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String price;
        /**
         * A single picture URL, unlike the list in GoodsDetails.
         */
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getImage() {
            return image;
        }

    }
}
