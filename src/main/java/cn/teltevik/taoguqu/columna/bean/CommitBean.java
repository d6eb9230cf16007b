/*
 * Holds one page of comments: a status and a list of entries. Each entry has its writer, its text,
 * the id, name and text of the comment it replies to, a posting time, a paging value and its like
 * state. Ids and times are strings, while end_time, is_likes and likes_num are ints. Checks of
 * p_id or expert_id against "0" are therefore text comparisons.
 */
package cn.teltevik.taoguqu.columna.bean;

import java.util.List;

/**
 * Reply of column?a=getevalu: one page of comments. p_id "0" marks a top-level comment, expert_id "0" a commenter who is no expert; end_time pages the list.
 */
public class CommitBean {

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
        private String evalu_id;
        /**
         * The writer's id, kept as a string like every other id in this entry.
         */
        private String vip_id;
        private String vip_name;
        private String expert_id;
        private String user_img;
        private String desc;
        /**
         * p_name and p_desc describe the comment replied to, so they only carry content when p_id
         * points at one.
         */
        private String p_id;
        private String p_name;
        private String p_desc;
        private String evalu_time;
        /**
         * Kept as an int, unlike the string evalu_time; an entry parsed without it holds 0.
         */
        private int end_time;
        /**
         * Both like fields have setters, so a screen can change the like state and count in place
         * on the shown entry. Changing one without the other leaves them out of step.
         */
        private int is_likes;
        private int likes_num;

        public String getEvalu_id() {
            return evalu_id;
        }

        public void setEvalu_id(String evalu_id) {
            this.evalu_id = evalu_id;
        }

        public String getVip_id() {
            return vip_id;
        }

        public void setVip_id(String vip_id) {
            this.vip_id = vip_id;
        }

        public String getVip_name() {
            return vip_name;
        }

        public void setVip_name(String vip_name) {
            this.vip_name = vip_name;
        }

        public String getExpert_id() {
            return expert_id;
        }

        public void setExpert_id(String expert_id) {
            this.expert_id = expert_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getP_id() {
            return p_id;
        }

        public void setP_id(String p_id) {
            this.p_id = p_id;
        }

        public String getP_name() {
            return p_name;
        }

        public void setP_name(String p_name) {
            this.p_name = p_name;
        }

        public String getP_desc() {
            return p_desc;
        }

        public void setP_desc(String p_desc) {
            this.p_desc = p_desc;
        }

        public String getEvalu_time() {
            return evalu_time;
        }

        public void setEvalu_time(String evalu_time) {
            this.evalu_time = evalu_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public int getIs_likes() {
            return is_likes;
        }

        public void setIs_likes(int is_likes) {
            this.is_likes = is_likes;
        }

        public int getLikes_num() {
            return likes_num;
        }

        public void setLikes_num(int likes_num) {
            this.likes_num = likes_num;
        }
    }
}
