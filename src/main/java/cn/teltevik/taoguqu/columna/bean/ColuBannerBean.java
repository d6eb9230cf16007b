/*
 * Holds the banner reply as three string lists under data, with getters and setters only.
 */
package cn.teltevik.taoguqu.columna.bean;

import java.util.List;

/**
 * Reply of the column banner request: parallel lists of picture, category and article id.
 */
public class ColuBannerBean {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The three lists are not tied together, and their sizes are whatever the reply gives.
         * Reading index i from all three is in range only when i is below every list's size.
         */
        private List<String> adv_pics;
        private List<String> adv_catgs;
        private List<String> adv_ids;

        public List<String> getAdv_pics() {
            return adv_pics;
        }

        public void setAdv_pics(List<String> adv_pics) {
            this.adv_pics = adv_pics;
        }

        public List<String> getAdv_catgs() {
            return adv_catgs;
        }

        public void setAdv_catgs(List<String> adv_catgs) {
            this.adv_catgs = adv_catgs;
        }

        public List<String> getAdv_ids() {
            return adv_ids;
        }

        public void setAdv_ids(List<String> adv_ids) {
            this.adv_ids = adv_ids;
        }
    }
}
