/*
 * Holds a parsed response made of a status string and a list of DataBean items, each item carrying
 * display text, image addresses, counters and int flags for one entry. There are only getters and
 * setters, so nothing is checked: a missing String or List stays null and a missing int stays 0.
 * DataBean is Serializable but the outer class is not, so single items can go through Java
 * serialization while the wrapper cannot. Getter names keep the underscores of the fields, so
 * bean-style property names come out as back_img, is_like and so on.
 */
package cn.teltevik.taoguqu.columna.bean;

import java.io.Serializable;
import java.util.List;

public class ColumanBean {

    /**
     * Kept as raw text, with no check of its value.
     */
    private String status;
    /**
     * Stays null until setData is called; getData returns this same list object, so changes made
     * through it show up in this bean.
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
     * One entry of the data list. Java serialization works only if every field value is
     * serializable too; carousel_img is declared only as List, so the concrete list stored there
     * decides whether writing the object succeeds.
     */
    public static class DataBean implements Serializable {

        private String back_img;
        private String title;
        private String user_id;
        private String show_time;
        private String online_time;
        /**
         * Int flag with no range check; it is 0 when the source left it out.
         */
        private int is_like;
        private String article_id;
        private String cat_id;
        private int is_listen;
        /**
         * Separate from like_num further down: setting one leaves the other unchanged, so callers
         * must read the counter their data fills.
         */
        private int likes_num;
        private String subtitle;
        private String user_name;
        private String user_img;
        private String user_describe;
        private String description;
        private int like_num;
        private int look_num;
        /**
         * The setter stores the caller's list itself, so later changes to that list show through
         * getCarousel_img.
         */
        private List<String> carousel_img;
        /**
         * Price is held as text, so no number parsing or format check happens here.
         */
        private String listen_price;
        private String expert_id;
        private String predete_url;
        private String complete_url;
        private int is_follow;
        private int evalu_num;


        public String getOnline_time() {
            return online_time;
        }

        public void setOnline_time(String online_time) {
            this.online_time = online_time;
        }

        public String getExpert_id() {
            return expert_id;
        }

        public void setExpert_id(String expert_id) {
            this.expert_id = expert_id;
        }

        public String getBack_img() {
            return back_img;
        }

        public void setBack_img(String back_img) {
            this.back_img = back_img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public int getLikes_num() {
            return likes_num;
        }

        public void setLikes_num(int likes_num) {
            this.likes_num = likes_num;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getUser_describe() {
            return user_describe;
        }

        public void setUser_describe(String user_describe) {
            this.user_describe = user_describe;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public String getListen_price() {
            return listen_price;
        }

        public void setListen_price(String listen_price) {
            this.listen_price = listen_price;
        }

        public List<String> getCarousel_img() {
            return carousel_img;
        }

        public void setCarousel_img(List<String> carousel_img) {
            this.carousel_img = carousel_img;
        }

        public String getShow_time() {
            return show_time;
        }

        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

        public String getPredete_url() {
            return predete_url;
        }

        public void setPredete_url(String predete_url) {
            this.predete_url = predete_url;
        }

        public String getComplete_url() {
            return complete_url;
        }

        public void setComplete_url(String complete_url) {
            this.complete_url = complete_url;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        // Alias accessors backed by the same is_like field
        public int getIs_likes() {
            return is_like;
        }

        /**
         * Writes straight into is_like, so whichever of setIs_like and setIs_likes runs last
         * decides what both getters return; for example setIs_like(1) then setIs_likes(0) leaves
         * both at 0.
         */
        public void setIs_likes(int is_likes) {
            is_like = is_likes;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getIs_listen() {
            return is_listen;
        }

        public void setIs_listen(int is_listen) {
            this.is_listen = is_listen;
        }

        public int getLook_num() {
            return look_num;
        }

        public void setLook_num(int look_num) {
            this.look_num = look_num;
        }

        public int getEvalu_num() {
            return evalu_num;
        }

        public void setEvalu_num(int evalu_num) {
            this.evalu_num = evalu_num;
        }
    }
}
