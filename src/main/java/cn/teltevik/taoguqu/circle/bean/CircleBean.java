/*
 * Maps a page of circle posts: a status plus a list of DataBean, each inheriting its post fields
 * from SingItem.DataBean and declaring here the nested types for expert replies, comments and
 * offers. The nested classes are plain holders; HlistAdapter, for one, reads the avatar of each
 * AppraisalReplyBean. CollectionDetail reuses AppraisalOrderBean by extending it.
 */
package cn.teltevik.taoguqu.circle.bean;

import cn.teltevik.taoguqu.circleexpert.SingItem;

import java.util.List;

/**
 * One page of circle posts (appraisal?a=getappraisal): each DataBean is a post with its expert replies and comments.
 */
public class CircleBean {
    /**
     * Kept as text, so callers compare it as a string.
     */
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy; changing it changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the whole list by reference.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A post: the fields of SingItem.DataBean, with the nested beans its lists hold.
     */
    public static class DataBean extends SingItem.DataBean {
        /**
         * One expert's reply. is_listen, listen_num and result_type are ints here but strings in
         * CollectionDetail's AppraisalReplyEntity, so the two cannot be copied field for field
         * without conversion.
         */
        public static class AppraisalReplyBean {
            /**
             * An int, so it reads 0 until set rather than null.
             */
            private int is_listen;
            private int listen_num;
            private int result_type;
            private String id;
            /**
             * thing_id is the same key CollectionDetail.DataEntity carries, so a reply can be
             * matched to its post.
             */
            private String thing_id;
            private String expert_id;
            private String expert_name;
            private String expert_type;
            private String headimg;
            private String specialty;
            private String desc;
            private String type;
            /**
             * voice and voice_length are text; a length used in arithmetic, e.g. "15", needs
             * Integer.parseInt first, which throws NumberFormatException on non-numeric text.
             */
            private String voice;
            private String voice_length;
            /**
             * listen_price is text, unlike listen_num above it.
             */
            private String listen_price;
            /**
             * likes_num and is_likes are strings while is_listen is an int, so each flag has to be
             * tested in its own type.
             */
            private String likes_num;
            private String is_likes;

            public int getIs_listen() {
                return is_listen;
            }

            public void setIs_listen(int is_listen) {
                this.is_listen = is_listen;
            }

            public int getListen_num() {
                return listen_num;
            }

            public void setListen_num(int listen_num) {
                this.listen_num = listen_num;
            }

            public int getResult_type() {
                return result_type;
            }

            public void setResult_type(int result_type) {
                this.result_type = result_type;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getThing_id() {
                return thing_id;
            }

            public void setThing_id(String thing_id) {
                this.thing_id = thing_id;
            }

            public String getExpert_id() {
                return expert_id;
            }

            public void setExpert_id(String expert_id) {
                this.expert_id = expert_id;
            }

            public String getExpert_name() {
                return expert_name;
            }

            public void setExpert_name(String expert_name) {
                this.expert_name = expert_name;
            }

            public String getExpert_type() {
                return expert_type;
            }

            public void setExpert_type(String expert_type) {
                this.expert_type = expert_type;
            }

            /**
             * Read by HlistAdapter, which loads it as a round 30dp avatar.
             */
            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getSpecialty() {
                return specialty;
            }

            public void setSpecialty(String specialty) {
                this.specialty = specialty;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getVoice() {
                return voice;
            }

            public void setVoice(String voice) {
                this.voice = voice;
            }

            public String getVoice_length() {
                return voice_length;
            }

            public void setVoice_length(String voice_length) {
                this.voice_length = voice_length;
            }

            public String getListen_price() {
                return listen_price;
            }

            public void setListen_price(String listen_price) {
                this.listen_price = listen_price;
            }

            public String getLikes_num() {
                return likes_num;
            }

            public void setLikes_num(String likes_num) {
                this.likes_num = likes_num;
            }

            public String getIs_likes() {
                return is_likes;
            }

            public void setIs_likes(String is_likes) {
                this.is_likes = is_likes;
            }
        }

        /**
         * A comment under the post: vip_id, vip_name and its text. CollectionDetail's
         * ThingEvaluEntity has more fields and is a separate type.
         */
        public static class ThingEvaluBean {
            private String id;
            private String thing_id;
            private String vip_id;
            private String vip_name;
            private String desc;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getThing_id() {
                return thing_id;
            }

            public void setThing_id(String thing_id) {
                this.thing_id = thing_id;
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

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

        /**
         * An offer on the post, with getters only, so its values are set from outside and callers
         * cannot change them. CollectionDetail.DataEntity.AppraisalOrderBean extends it with two
         * int flags.
         */
        public static class AppraisalOrderBean {
            private String offer_id;
            private String vip_id;
            private String vip_name;
            private String avatar;
            private String price;
            private String pay_time;

            public String getOffer_id() {
                return offer_id;
            }

            public String getVip_id() {
                return vip_id;
            }

            public String getVip_name() {
                return vip_name;
            }

            public String getAvatar() {
                return avatar;
            }

            /**
             * price and pay_time are kept as given; comparing prices means parsing them, e.g.
             * Double.parseDouble("88.00").
             */
            public String getPrice() {
                return price;
            }

            public String getPay_time() {
                return pay_time;
            }
        }
    }
}
