package cn.teltevik.taoguqu.auctionsite.bean;

import java.util.List;

/**
 * Venue item reply of exhibition?a=detail: one venue with its pictures.
 */
public class Auctionthingbean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;
        private String add_time;
        private String name;
        private String desc;
        private String header;
        private List<String> img;

        public String getStatus() {
            return status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getHeader() {
            return header;
        }

        public List<String> getImg() {
            return img;
        }
    }
}
