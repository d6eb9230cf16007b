/*
 * Holds a post loaded for editing as one data object: the category as id and name, the description
 * text, and the photo ids as a list of strings. Every field is a plain value set and read through
 * accessors with no checks.
 */
package cn.teltevik.taoguqu.circle.bean;

import java.util.List;

/**
 * A post opened for editing (appraisal?a=goupthing): description, category and photo ids.
 */
public class ModifyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String catg_id;
        private String catg_name;
        private String desc;
        /**
         * Photo ids in list order; the list stays null when the answer sets none.
         */
        private List<String> img_arr;

        public String getCatg_id() {
            return catg_id;
        }

        public void setCatg_id(String catg_id) {
            this.catg_id = catg_id;
        }

        public String getCatg_name() {
            return catg_name;
        }

        public void setCatg_name(String catg_name) {
            this.catg_name = catg_name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<String> getImg_arr() {
            return img_arr;
        }

        public void setImg_arr(List<String> img_arr) {
            this.img_arr = img_arr;
        }
    }
}
