/*
 * Maps the detail reply of one post: a status and a list of DataEntity holding the post's text,
 * counts, flags, photo lists and three nested lists for expert replies, comments and offers. Every
 * field has a plain getter and setter except in the offer subclass, which has getters only;
 * nothing is checked or converted, and lists are stored and returned by reference.
 * CircleDetailBean extends it unchanged, so both names read the same JSON. Its nested types
 * parallel CircleBean's but differ in fields and in some field types.
 */
package cn.teltevik.taoguqu.circle.bean;

import java.util.List;

/**
 * One post in detail (appraisal?a=getappraisal&thing_id=): photos, expert replies, comments and resale offers.
 */
public class CollectionDetail {
    private String status;
    /**
     * A list although the reply is for one post, so readers take an element and must allow for
     * null or empty.
     */
    private List<DataEntity> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Stores the given list itself; later changes by the caller show here.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * The post. It declares all its own fields and does not extend SingItem.DataBean as
     * CircleBean.DataBean does, so the two post types share no supertype.
     */
    public static class DataEntity {
        /**
         * The only int flag of the post; is_likes and is_anonymous beside it are strings, so each
         * is tested in its own type. As an int it reads 0 until set.
         */
        private int is_appraisal;
        private String thing_id;
        private String vip_id;
        private String vip_name;
        private String user_img;
        private String desc;
        private String time_text;
        /**
         * Counts arrive as text, e.g. "12"; raising one means Integer.parseInt, then
         * String.valueOf(13), and text that is not a number throws NumberFormatException.
         */
        private String is_likes;
        private String likes_num;
        private String evalu_num;
        /**
         * type and thing_type sit beside status and thing_status; the bean keeps each field on its
         * own and relates none of them.
         */
        private String type;
        private String status;
        /**
         * Also text, so any limit check has to parse it first.
         */
        private String people_limit;
        /**
         * headimg and the expert_ fields sit on the post itself, apart from the expert fields of
         * each entry in appraisal_reply.
         */
        private String headimg;
        private String expert_id;
        private String expert_name;
        private String expert_type;
        private String catg_name;
        private String city;
        /**
         * is_anonymous is text, and the bean does not hide vip_name or user_img by it.
         */
        private String is_anonymous;
        /**
         * resell_price is text; compare prices after parsing, e.g. Double.parseDouble("300").
         */
        private String resell_price;
        /**
         * supple_desc, supple_img and supple_thumb_img are kept apart from desc, img and
         * thumb_img; the bean never merges them.
         */
        private String supple_desc;
        private String thing_status;
        private String thing_type;
        /**
         * img and thumb_img are separate lists and the bean does not keep them the same length, so
         * index one by the other only after checking both sizes.
         */
        private List<String> img;
        private List<String> thumb_img;
        private List<String> supple_img;
        private List<String> supple_thumb_img;
        /**
         * The three nested lists are typed with this class's own member types,
         * AppraisalReplyEntity, ThingEvaluEntity and AppraisalOrderBean.
         */
        private List<AppraisalReplyEntity> appraisal_reply;
        private List<ThingEvaluEntity> thing_evalu;
        /**
         * The simple name here is the member class DataEntity.AppraisalOrderBean, not
         * CircleBean's, so these offers also carry is_minprice and is_dropprice.
         */
        private List<AppraisalOrderBean> appraisal_order;

        public int getIs_appraisal() {
            return is_appraisal;
        }

        public void setIs_appraisal(int is_appraisal) {
            this.is_appraisal = is_appraisal;
        }

        /**
         * Among the nested types of this class only AppraisalReplyEntity carries thing_id;
         * ThingEvaluEntity has none.
         */
        public String getThing_id() {
            return thing_id;
        }

        public void setThing_id(String thing_id) {
            this.thing_id = thing_id;
        }

        /**
         * The same three names, vip_id, vip_name and user_img, reappear in each ThingEvaluEntity.
         */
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

        public String getTime_text() {
            return time_text;
        }

        public void setTime_text(String time_text) {
            this.time_text = time_text;
        }

        public String getIs_likes() {
            return is_likes;
        }

        public void setIs_likes(String is_likes) {
            this.is_likes = is_likes;
        }

        public String getLikes_num() {
            return likes_num;
        }

        public void setLikes_num(String likes_num) {
            this.likes_num = likes_num;
        }

        public String getEvalu_num() {
            return evalu_num;
        }

        public void setEvalu_num(String evalu_num) {
            this.evalu_num = evalu_num;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPeople_limit() {
            return people_limit;
        }

        public void setPeople_limit(String people_limit) {
            this.people_limit = people_limit;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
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

        public String getCatg_name() {
            return catg_name;
        }

        public void setCatg_name(String catg_name) {
            this.catg_name = catg_name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getIs_anonymous() {
            return is_anonymous;
        }

        public void setIs_anonymous(String is_anonymous) {
            this.is_anonymous = is_anonymous;
        }

        public String getResell_price() {
            return resell_price;
        }

        public void setResell_price(String resell_price) {
            this.resell_price = resell_price;
        }

        public String getSupple_desc() {
            return supple_desc;
        }

        public void setSupple_desc(String supple_desc) {
            this.supple_desc = supple_desc;
        }

        public String getThing_status() {
            return thing_status;
        }

        public void setThing_status(String thing_status) {
            this.thing_status = thing_status;
        }

        public String getThing_type() {
            return thing_type;
        }

        public void setThing_type(String thing_type) {
            this.thing_type = thing_type;
        }

        /**
         * Returns the stored list itself, so editing the result edits this bean.
         */
        public List<String> getImg() {
            return img;
        }

        /**
         * Setters keep the reference they are given; passing null clears the list.
         */
        public void setImg(List<String> img) {
            this.img = img;
        }

        public List<String> getThumb_img() {
            return thumb_img;
        }

        public void setThumb_img(List<String> thumb_img) {
            this.thumb_img = thumb_img;
        }

        public List<String> getSupple_img() {
            return supple_img;
        }

        public void setSupple_img(List<String> supple_img) {
            this.supple_img = supple_img;
        }

        public List<String> getSupple_thumb_img() {
            return supple_thumb_img;
        }

        public void setSupple_thumb_img(List<String> supple_thumb_img) {
            this.supple_thumb_img = supple_thumb_img;
        }

        /**
         * Null until something sets it.
         */
        public List<AppraisalReplyEntity> getAppraisal_reply() {
            return appraisal_reply;
        }

        public void setAppraisal_reply(List<AppraisalReplyEntity> appraisal_reply) {
            this.appraisal_reply = appraisal_reply;
        }

        /**
         * Null until set, so code walking the comments must check before looping.
         */
        public List<ThingEvaluEntity> getThing_evalu() {
            return thing_evalu;
        }

        public void setThing_evalu(List<ThingEvaluEntity> thing_evalu) {
            this.thing_evalu = thing_evalu;
        }

        /**
         * Its elements are DataEntity.AppraisalOrderBean, so getIs_minprice and getIs_dropprice
         * work without a cast.
         */
        public List<AppraisalOrderBean> getAppraisal_order() {
            return appraisal_order;
        }

        public void setAppraisal_order(List<AppraisalOrderBean> appraisal_order) {
            this.appraisal_order = appraisal_order;
        }

        /**
         * One expert reply in detail. Compared with CircleBean's AppraisalReplyBean it adds
         * reply_id, vip_id, check, is_used, thing_type, dynasty and price_range, and holds
         * listen_num and result_type as strings instead of ints.
         */
        public static class AppraisalReplyEntity {
            private int is_listen;
            /**
             * The only boolean here; it reads false until setCheck is called.
             */
            private boolean check;
            private String id;
            /**
             * reply_id and id are separate fields; the bean does not relate them.
             */
            private String reply_id;
            private String thing_id;
            private String vip_id;
            private String expert_id;
            private String expert_name;
            private String expert_type;
            private String headimg;
            private String specialty;
            private String desc;
            private String type;
            private String voice;
            private String voice_length;
            /**
             * listen_price, listen_num and likes_num are all text; arithmetic on them needs
             * parsing, e.g. Integer.parseInt("3") + 1 gives 4.
             */
            private String listen_price;
            private String listen_num;
            private String likes_num;
            private String is_likes;
            private String is_used;
            /**
             * A string here where CircleBean's reply holds an int; moving a value across needs
             * Integer.parseInt one way and String.valueOf the other.
             */
            private String result_type;
            private String thing_type;
            private String dynasty;
            private String price_range;

            /**
             * is_listen is an int in both reply types, so it alone copies across unchanged.
             */
            public int getIs_listen() {
                return is_listen;
            }

            public void setIs_listen(int is_listen) {
                this.is_listen = is_listen;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getReply_id() {
                return reply_id;
            }

            public void setReply_id(String reply_id) {
                this.reply_id = reply_id;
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

            public String getListen_num() {
                return listen_num;
            }

            public void setListen_num(String listen_num) {
                this.listen_num = listen_num;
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

            /**
             * is_used is text, like every flag of this class except is_listen and check.
             */
            public String getIs_used() {
                return is_used;
            }

            public void setIs_used(String is_used) {
                this.is_used = is_used;
            }

            public String getResult_type() {
                return result_type;
            }

            public void setResult_type(String result_type) {
                this.result_type = result_type;
            }

            public String getThing_type() {
                return thing_type;
            }

            public void setThing_type(String thing_type) {
                this.thing_type = thing_type;
            }

            public String getDynasty() {
                return dynasty;
            }

            public void setDynasty(String dynasty) {
                this.dynasty = dynasty;
            }

            /**
             * dynasty and price_range are free text on the reply; nothing here checks them.
             */
            public String getPrice_range() {
                return price_range;
            }

            public void setPrice_range(String price_range) {
                this.price_range = price_range;
            }
        }

        /**
         * One comment in detail. Beside CircleBean's ThingEvaluBean it drops thing_id and adds
         * user_img, evalu_time, expert_id and three parent_ fields.
         */
        public static class ThingEvaluEntity {
            private String id;
            private String vip_id;
            private String vip_name;
            private String user_img;
            private String desc;
            /**
             * evalu_time is kept as the text received; nothing here parses it.
             */
            private String evalu_time;
            private String expert_id;
            /**
             * parent_id, parent_name and parent_desc are plain text fields; no link to another
             * ThingEvaluEntity object is kept.
             */
            private String parent_id;
            private String parent_name;
            private String parent_desc;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getEvalu_time() {
                return evalu_time;
            }

            public void setEvalu_time(String evalu_time) {
                this.evalu_time = evalu_time;
            }

            public String getExpert_id() {
                return expert_id;
            }

            public void setExpert_id(String expert_id) {
                this.expert_id = expert_id;
            }

            public String getParent_id() {
                return parent_id;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public String getParent_name() {
                return parent_name;
            }

            public void setParent_name(String parent_name) {
                this.parent_name = parent_name;
            }

            public String getParent_desc() {
                return parent_desc;
            }

            public void setParent_desc(String parent_desc) {
                this.parent_desc = parent_desc;
            }
        }

        /**
         * The qualified name in extends is needed: inside DataEntity the simple name
         * AppraisalOrderBean means this class, so it would name itself. It adds two int flags and,
         * like its parent, has getters only.
         */
        public static class AppraisalOrderBean extends CircleBean.DataBean.AppraisalOrderBean {
            /**
             * Both flags are ints, so they read 0 until filled.
             */
            private int is_minprice;
            private int is_dropprice;

            /**
             * No setter, so callers can read the flag but not change it on this object.
             */
            public int getIs_minprice() {
                return is_minprice;
            }

            public int getIs_dropprice() {
                return is_dropprice;
            }
        }
    }
}
