/*
 * Maps the collected-articles reply into a list of DataBean rows, each with a title, an author
 * name and three counts.
 */
package cn.teltevik.taoguqu.mine.bean;

import java.util.List;

/** My collected articles. */
public class ContentCollectionBean {

    /**
     * Null, not empty, when the reply lacks a data key, so a caller must check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String user_name;
        /**
         * like_num, look_num and evalu_num are strings such as "12". Adding to one or comparing
         * two needs Integer.parseInt first, which throws on null or non-digit text.
         */
        private String like_num;
        private String look_num;
        private String evalu_num;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getLook_num() {
            return look_num;
        }

        public void setLook_num(String look_num) {
            this.look_num = look_num;
        }

        public String getEvalu_num() {
            return evalu_num;
        }

        public void setEvalu_num(String evalu_num) {
            this.evalu_num = evalu_num;
        }
    }
}
