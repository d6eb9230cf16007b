/*
 * Holds one page of offline stores: a status and a list of stores. Each store has string ids, an
 * area name, a store name, an address, address notes and two image references, plus an int showqu.
 * Apart from showqu, which is set after parsing, the fields hold the reply as received.
 */
package cn.teltevik.taoguqu.expertshop.bean;

import java.util.List;

/**
 * Reply of shop?a=getstorelist: one page of offline stores. showqu is set to 1 on the first store of each area run, to show the area header.
 */
public class OfflineBean {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String store_id;
        /**
         * The id and the name of the store's area travel together, both as strings.
         */
        private String area_id;
        private String area;
        private String name;
        private String address;
        private String address_description;
        private String backimg;
        private String headimg;
        /**
         * A run is only a sequence of adjacent stores with the same area. For stores in areas A,
         * A, B, A, in list order, showqu becomes 1, 0, 1, 1, because B breaks the run and the last
         * A gets a second header.
         */
        private int showqu;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress_description() {
            return address_description;
        }

        public void setAddress_description(String address_description) {
            this.address_description = address_description;
        }

        public String getBackimg() {
            return backimg;
        }

        public void setBackimg(String backimg) {
            this.backimg = backimg;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public int getShowqu() {
            return showqu;
        }

        /**
         * Defaults to 0 (no header), so a store never passed through the marking step shows no
         * area header.
         */
        public void setShowqu(int showqu) {
            this.showqu = showqu;
        }
    }
}
