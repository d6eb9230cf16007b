/*
 * Holds the Discover feed as read-only rows. The class has no setters or constructors, so each
 * field keeps whatever the JSON parser wrote into it, and any field left out of the response stays
 * at its Java default.
 */
package cn.teltevik.taoguqu.shouye.bean;

import java.util.List;

/**
 * The Discover feed (tgqfind index): cards with where a tap leads (rela_type, cat_id, rela_id),
 * pinned (is_top) or not, their picture style and 0-3 pictures.
 */
public class FindInfos {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * rela_type, cat_id, is_top and style_type are ints, so a missing value and an explicit 0
         * both read back as 0 and cannot be told apart.
         */
        private int rela_type;
        private String rela_id;
        private int cat_id;
        /**
         * img is null, not empty, when the card has no pictures key, so check it before reading
         * its size.
         */
        private List<String> img;
        private int is_top;
        private int style_type;
        private String title;
        private String evalu_num;
        private String show_time;
        private String tag_name;

        public int getRela_type() {
            return rela_type;
        }

        public String getRela_id() {
            return rela_id;
        }

        public int getCat_id() {
            return cat_id;
        }

        public List<String> getImg() {
            return img;
        }

        public int getIs_top() {
            return is_top;
        }

        public int getStyle_type() {
            return style_type;
        }

        public String getTitle() {
            return title;
        }

        public String getEvalu_num() {
            return evalu_num;
        }

        public String getShow_time() {
            return show_time;
        }

        public String getTag_name() {
            return tag_name;
        }
    }
}
