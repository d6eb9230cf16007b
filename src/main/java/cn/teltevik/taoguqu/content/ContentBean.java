/*
 * Read-only holder of the article reply. It has only getters and no setters, so values come only
 * from parsing. A screen cannot record a new collect or follow state on this object after a tap.
 */
package cn.teltevik.taoguqu.content;

/**
 * An article (content detail): title, author (an expert when expert_id is set), counts, and the
 * reader's collect / follow state (1 yes).
 */
public class ContentBean {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String subtitle;
        private String back_img;
        private String user_id;
        private String user_name;
        private String user_img;
        private String expert_id;
        private String add_time;
        /**
         * Counts arrive as strings, so changing collect_num after a collect needs parsing, and
         * this object has no way to store the result.
         */
        private String collect_num;
        private String look_num;
        /**
         * Ints, unlike the string counts; each reads 0 when the reply leaves it out.
         */
        private int is_collect;
        private int is_follow;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getBack_img() {
            return back_img;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getExpert_id() {
            return expert_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getCollect_num() {
            return collect_num;
        }

        public String getLook_num() {
            return look_num;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public int getIs_follow() {
            return is_follow;
        }
    }
}
