/*
 * Maps one page of the venue list; every row keeps its id, picture urls, text fields and add_time
 * as strings, readable only through getters.
 */
package cn.teltevik.taoguqu.auctionsite.bean;

import java.util.List;

/**
 * Venue list reply of exhibition?a=index: one page of venues.
 */
public class AuctionListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String exhibition_id;
        /**
         * Several urls per venue; code that shows them should allow for a null or empty list.
         */
        private List<String> img;
        private String desc;
        private String header;
        private String name;
        private String add_time;

        public String getExhibition_id() {
            return exhibition_id;
        }

        public List<String> getImg() {
            return img;
        }

        public String getDesc() {
            return desc;
        }

        public String getHeader() {
            return header;
        }

        public String getName() {
            return name;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
