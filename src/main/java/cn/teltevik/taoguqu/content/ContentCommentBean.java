/*
 * Holds a list of article comments. is_like and like_num are the only fields with setters, so a
 * like can be shown in place on a displayed comment while everything else stays as parsed.
 */
package cn.teltevik.taoguqu.content;

import java.util.List;

/**
 * Comments of an article (content getevalu): each with its writer, text, time, likes, and the
 * comment it replies to (parent_*; parent_id "0" or empty for none).
 */
public class ContentCommentBean {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String evalu_id;
        private String user_id;
        private String user_name;
        private String user_header;
        private String expert_id;
        private String desc;
        private String evalu_time;
        /**
         * Change is_like and like_num together; updating one alone leaves the shown state and
         * count out of step.
         */
        private int is_like;
        private int like_num;
        /**
         * Null until set, a third case beside "0" and empty that any check for a missing parent
         * has to handle.
         */
        private String parent_id;
        private String parent_user_name;
        private String parent_desc;

        public String getEvalu_id() {
            return evalu_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_header() {
            return user_header;
        }

        public String getExpert_id() {
            return expert_id;
        }

        public String getDesc() {
            return desc;
        }

        public String getEvalu_time() {
            return evalu_time;
        }

        public int getIs_like() {
            return is_like;
        }

        /**
         * Only the like state and count can be changed after parsing; the other fields are
         * read-only.
         */
        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getParent_user_name() {
            return parent_user_name;
        }

        public String getParent_desc() {
            return parent_desc;
        }
    }
}
