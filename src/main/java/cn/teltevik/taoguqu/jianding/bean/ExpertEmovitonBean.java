/*
 * Holds a status string and a list of records whose fields give a member's id, name and avatar
 * next to a scored, timed description of an item. Every accessor only stores or returns its field,
 * with no checks or copying, so fields never set stay null and scores stays 0.0.
 */
package cn.teltevik.taoguqu.jianding.bean;

import java.util.List;

public class ExpertEmovitonBean {

    private String status;
    /**
     * The getter returns the same list reference the setter received. Changing the list obtained
     * from getData therefore changes this bean's contents, and the list is null until setData
     * runs.
     */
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

    /**
     * One element of the data list. It is static, so it can be created without an outer instance.
     */
    public static class DataBean {

        private String desc;
        private String evalu_time;
        private String type;
        /**
         * Kept as a float, so a fractional score such as 4.5 is held exactly. The evaluation class
         * inside ExpertsDetailBean stores scores as an int instead.
         */
        private float scores;
        private String vip_id;
        private String user_img;
        private String vip_name;
        private String thing_id;
        private String img;
        private String thing_desc;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVip_id() {
            return vip_id;
        }

        public void setVip_id(String vip_id) {
            this.vip_id = vip_id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getEvalu_time() {
            return evalu_time;
        }

        public void setEvalu_time(String evalu_time) {
            this.evalu_time = evalu_time;
        }

        /**
         * Returns 0.0 both for a real zero score and when setScores was never called, because the
         * field is primitive.
         */
        public float getScores() {
            return scores;
        }

        public void setScores(float scores) {
            this.scores = scores;
        }

        public String getVip_name() {
            return vip_name;
        }

        public void setVip_name(String vip_name) {
            this.vip_name = vip_name;
        }

        public String getThing_id() {
            return thing_id;
        }

        public void setThing_id(String thing_id) {
            this.thing_id = thing_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getThing_desc() {
            return thing_desc;
        }

        public void setThing_desc(String thing_desc) {
            this.thing_desc = thing_desc;
        }
    }
}
