/*
 * Holds a response made of a status string and a list of item records, and turns the first record
 * into a CircleBean.DataBean through getitem. The nested DataBean is a flat record of strings,
 * string lists, lists of CircleBean's own nested types and one int flag. getitem reads it field by
 * field and hands each value to the matching setter on a new CircleBean.DataBean. A second nested
 * class, AppraisalReplyBean, holds one reply's fields but is not the type used by the reply lists
 * here.
 */
package cn.teltevik.taoguqu.circleexpert;

import cn.teltevik.taoguqu.circle.bean.CircleBean;

import java.util.List;

public class SingItem {

    /**
     * Kept as given; nothing in this class reads it apart from its getter.
     */
    private String status;
    /**
     * Only the element at index 0 is used by getitem; any further elements are ignored.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, or null when it was never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the list reference without copying, so later changes to the caller's list are seen by
     * getitem.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Builds a new CircleBean.DataBean on each call, so two calls give two separate objects filled
     * from the same first element.
     */
    public CircleBean.DataBean getitem(){
        CircleBean.DataBean dataBean =new CircleBean.DataBean();

       // Precondition: data must be non-null and hold at least one element. A null list throws
       // NullPointerException and an empty one throws IndexOutOfBoundsException, both before any
       // field is copied.
       DataBean  xdata=getData().get(0);
       dataBean.setThing_id(xdata.getThing_id());
       dataBean.setVip_name(xdata.getVip_name());

        dataBean.setUser_img(xdata.getUser_img());
        dataBean.setIs_likes(xdata.getIs_likes());
        dataBean.setDesc(xdata.getDesc());
        dataBean.setImg(xdata.getImg());
        dataBean.setAdd_time(xdata.getAdd_time());
        dataBean.setThumb_img(xdata.getThumb_img());
        // time_text is read straight from the field rather than through getTime_text; the getter
        // returns the same field, so the value is identical.
        dataBean.setTime_text(xdata.time_text);
        dataBean.setLikes_num(xdata.getLikes_num());
        dataBean.setEvalu_num(xdata.getEvalu_num());

       // This group also reads fields directly; because DataBean is nested inside SingItem, its
       // private fields are reachable here.
       dataBean.setType(xdata.type);
        dataBean.setStatus(xdata.status);
        dataBean.setHeadimg(xdata.headimg);
        dataBean.setExpert_name(xdata.expert_name);
        dataBean.setPeople_limit(xdata.people_limit);
        dataBean.setApp_status(xdata.app_status);
        // Both lists are already typed with CircleBean.DataBean's nested classes, so they go to
        // the target setters without conversion.
        dataBean.setAppraisal_reply(xdata.getAppraisal_reply());
        dataBean.setThing_evalu(xdata.getThing_evalu());

        // From here on, the fields declared at the top of DataBean are carried over, along with
        // vip_id and is_lable.
        dataBean.setVip_id(xdata.getVip_id());
        dataBean.setIs_lable(xdata.getIs_lable());
        dataBean.setExpert_type(xdata.getExpert_type());
        dataBean.setIs_service_charge(xdata.getIs_service_charge());
        dataBean.setThing_type(xdata.getThing_type());
        dataBean.setIs_anonymous(xdata.getIs_anonymous());
        dataBean.setThing_status(xdata.getThing_status());
        dataBean.setResell_price(xdata.getResell_price());
        dataBean.setSupple_desc(xdata.getSupple_desc());
        dataBean.setCity(xdata.getCity());
        dataBean.setSupple_img(xdata.getSupple_img());
        dataBean.setSupple_thumb_img(xdata.getSupple_thumb_img());
        // Three DataBean fields are never copied: expert_id, is_appraisal and appraisal_offer. On
        // the result they keep whatever value a new CircleBean.DataBean starts with.
        return  dataBean;
    }

    /**
     * One item record. Every scalar is a String except is_appraisal, an int that reads 0 until
     * set. List fields stay null until their setter is called.
     */
    public static class DataBean {
        private String expert_type;
        private  String  is_service_charge;//是否有收费查看专家点评:0
        private  String thing_type;//卖物:2 或评估:0
        private  String is_anonymous;//是否匿名:1某某
        private  String thing_status;//已下架到:4  或者是上架:0
        private  String resell_price;//欲转卖的价格::0
        private  String supple_desc;//补充描述:-
        private  String city;//城市
        private  List<String> supple_img;//补充描述图片
        private  List<String> supple_thumb_img;//补充描述小图
        /**
         * Typed with CircleBean's AppraisalOrderBean; getitem does not carry this list over.
         */
        private  List<CircleBean.DataBean.AppraisalOrderBean> appraisal_offer;
        /**
         * Copied by getitem through getIs_lable.
         */
        private String is_lable;
        public String getExpert_type() {
            return expert_type;
        }

        public void setExpert_type(String expert_type) {
            this.expert_type = expert_type;
        }

        public String getIs_service_charge() {
            return is_service_charge;
        }

        public void setIs_service_charge(String is_service_charge) {
            this.is_service_charge = is_service_charge;
        }

        public String getThing_type() {
            return thing_type;
        }

        public void setThing_type(String thing_type) {
            this.thing_type = thing_type;
        }

        public String getIs_anonymous() {
            return is_anonymous;
        }

        public void setIs_anonymous(String is_anonymous) {
            this.is_anonymous = is_anonymous;
        }

        public String getThing_status() {
            return thing_status;
        }

        public void setThing_status(String thing_status) {
            this.thing_status = thing_status;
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

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        /**
         * Returns the stored list or null; getitem passes whatever is here to the target, null
         * included.
         */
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
        public List<CircleBean.DataBean.AppraisalOrderBean> getAppraisal_offer() {
            return appraisal_offer;
        }

        public void setAppraisal_offer(List<CircleBean.DataBean.AppraisalOrderBean> appraisal_offer) {
            this.appraisal_offer = appraisal_offer;
        }public String getIs_lable() {
            return is_lable;
        }

        public void setIs_lable(String is_lable) {
            this.is_lable = is_lable;
        }

        /**
         * Counts such as likes_num and evalu_num are held as Strings, so any arithmetic on them
         * needs parsing first.
         */
        private String thing_id;
        private String vip_id;
        private String vip_name;
        private String user_img;
        private String desc;
        private String add_time;
        private String is_likes;
        private String likes_num;
        private String evalu_num;
        private String type;
        private String status;
        private String people_limit;
        private String app_status;
        private String headimg;
        /**
         * Has a getter and setter, but getitem skips it, unlike expert_name.
         */
        private String expert_id;
        private String expert_name;
        private String time_text;
        private List<String> img;
        private List<String> thumb_img;
        /**
         * These two lists hold CircleBean.DataBean's nested types, not the AppraisalReplyBean
         * declared further down in this class.
         */
        private List<CircleBean.DataBean.AppraisalReplyBean> appraisal_reply;
        private List<CircleBean.DataBean.ThingEvaluBean> thing_evalu;
        /**
         * A primitive int, so it reads 0 when never set, while the String fields read null.
         */
        private int is_appraisal;

        public String getHeadimg() {
            return headimg;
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

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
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

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getTime_text() {
            return time_text;
        }

        public void setTime_text(String time_text) {
            this.time_text = time_text;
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

        public String getIs_likes() {
            return is_likes;
        }

        public void setIs_likes(String is_likes) {
            this.is_likes = is_likes;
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

        public String getApp_status() {
            return app_status;
        }

        public void setApp_status(String app_status) {
            this.app_status = app_status;
        }

        /**
         * Returns 0 when never set; getitem does not copy this flag.
         */
        public int getIs_appraisal() {
            return is_appraisal;
        }

        public void setIs_appraisal(int is_appraisal) {
            this.is_appraisal = is_appraisal;
        }

        public List<String> getThumb_img() {
            return thumb_img;
        }

        public void setThumb_img(List<String> thumb_img) {
            this.thumb_img = thumb_img;
        }

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        /**
         * Returns the stored list itself, or null when it was never set.
         */
        public List<CircleBean.DataBean.AppraisalReplyBean> getAppraisal_reply() {
            return appraisal_reply;
        }

        public void setAppraisal_reply(List<CircleBean.DataBean.AppraisalReplyBean> appraisal_reply) {
            this.appraisal_reply = appraisal_reply;
        }

        public List<CircleBean.DataBean.ThingEvaluBean> getThing_evalu() {
            return thing_evalu;
        }

        public void setThing_evalu(List<CircleBean.DataBean.ThingEvaluBean> thing_evalu) {
            this.thing_evalu = thing_evalu;
        }

        /**
         * A reply record with its own fields. It shares the name AppraisalReplyBean with
         * CircleBean.DataBean's class, but the two are separate types, so instances of this one
         * cannot go into appraisal_reply.
         */
        public static class AppraisalReplyBean {
            private String id;
            private String thing_id;
            private String expert_id;
            private String expert_name;
            private String vip_id;
            private String vip_name;
            /**
             * voice and voice_length are both Strings; any duration math needs parsing first.
             */
            private String voice;
            private String voice_length;
            private String result_type;
            private String reply_time;
            private String listen_num;
            private String likes_num;
            /**
             * is_used and is_del are String flags, unlike is_listen and is_likes below, which are
             * ints.
             */
            private String is_used;
            private String is_del;
            private String thing_type;
            private String dynasty;        // 年代
            private String price_range;    // 定价范围
            private String headimg;
            private String listen_price;//听取价格
            private int is_listen;//是否听;
            private int is_likes;//是否赞;
            private String is_lable;//是否是真实标签:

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

            /**
             * Kept as a String like the other reply fields; nothing here checks its value.
             */
            public String getResult_type() {
                return result_type;
            }

            public void setResult_type(String result_type) {
                this.result_type = result_type;
            }

            public String getReply_time() {
                return reply_time;
            }

            public void setReply_time(String reply_time) {
                this.reply_time = reply_time;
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

            public String getIs_used() {
                return is_used;
            }

            public void setIs_used(String is_used) {
                this.is_used = is_used;
            }

            public String getIs_del() {
                return is_del;
            }

            public void setIs_del(String is_del) {
                this.is_del = is_del;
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

            public String getPrice_range() {
                return price_range;
            }

            public void setPrice_range(String price_range) {
                this.price_range = price_range;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getListen_price() {
                return listen_price;
            }

            public void setListen_price(String listen_price) {
                this.listen_price = listen_price;
            }

            /**
             * An int flag that reads 0 until set.
             */
            public int getIs_listen() {
                return is_listen;
            }

            /**
             * Stores the value as given; there is no range check, so any int is accepted.
             */
            public void setIs_listen(int is_listen) {
                this.is_listen = is_listen;
            }

            /**
             * Same int form as is_listen; the outer DataBean keeps its is_likes as a String, so
             * values cannot pass between them without conversion.
             */
            public int getIs_likes() {
                return is_likes;
            }

            public void setIs_likes(int is_likes) {
                this.is_likes = is_likes;
            }
        }
    }
}
