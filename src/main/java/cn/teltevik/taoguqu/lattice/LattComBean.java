/*
 * Holds a list of DataBean comment entries, each with its author, text, the p_ fields, time and
 * like state. Only is_likes and likes_num have setters, so they are the only values that can
 * change after an entry is filled.
 */
package cn.teltevik.taoguqu.lattice;

import java.util.List;

/**
 * Comment page reply of appraisal?a=getthingevalu: comments older than end_time.
 */
public class LattComBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Identifiers are strings; only the like fields and end_time are ints.
         */
        private String vip_id;
        private String evalu_id;
        private String expert_id;
        private String desc;
        private String user_avatar;
        private String user_name;
        private String p_id;
        private String p_name;
        private String p_desc;
        private String evalu_time;
        private int is_likes;
        private int likes_num;
        /**
         * One int per entry, read through getEnd_time; it has no setter.
         */
        private int end_time;

        public String getVip_id() {
            return vip_id;
        }

        public String getEvalu_id() {
            return evalu_id;
        }

        public String getExpert_id() {
            return expert_id;
        }

        public String getDesc() {
            return desc;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getP_id() {
            return p_id;
        }

        public String getP_name() {
            return p_name;
        }

        public String getP_desc() {
            return p_desc;
        }

        public String getEvalu_time() {
            return evalu_time;
        }

        public int getIs_likes() {
            return is_likes;
        }

        /**
         * When the like state changes, likes_num must be set as well, because nothing here keeps
         * the two in step.
         */
        public void setIs_likes(int is_likes) {
            this.is_likes = is_likes;
        }

        public int getLikes_num() {
            return likes_num;
        }

        public void setLikes_num(int likes_num) {
            this.likes_num = likes_num;
        }

        public int getEnd_time() {
            return end_time;
        }
    }
}
