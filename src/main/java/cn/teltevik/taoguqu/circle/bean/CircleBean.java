package cn.teltevik.taoguqu.circle.bean;

import java.util.List;

/**
 * One page of circle posts (appraisal?a=getappraisal): each DataBean is a post with its expert replies and comments.
 */
public class CircleBean {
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
        private String expert_id;
        private String expert_name;
        private String expert_type;
        private String time_text;
        private String is_lable;
        private String is_service_charge;
        private String thing_type;
        private String is_anonymous;
        private String thing_status;
        private String resell_price;
        private String supple_desc;
        private String city;
        private List<String> img;
        private List<String> thumb_img;
        private List<String> supple_img;
        private List<String> supple_thumb_img;
        private int is_appraisal;
        private List<AppraisalReplyBean> appraisal_reply;
        private List<ThingEvaluBean> thing_evalu;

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

        public String getApp_status() {
            return app_status;
        }

        public void setApp_status(String app_status) {
            this.app_status = app_status;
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

        public String getTime_text() {
            return time_text;
        }

        public void setTime_text(String time_text) {
            this.time_text = time_text;
        }

        public String getIs_lable() {
            return is_lable;
        }

        public void setIs_lable(String is_lable) {
            this.is_lable = is_lable;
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

        public List<String> getImg() {
            return img;
        }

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

        public int getIs_appraisal() {
            return is_appraisal;
        }

        public void setIs_appraisal(int is_appraisal) {
            this.is_appraisal = is_appraisal;
        }

        public List<AppraisalReplyBean> getAppraisal_reply() {
            return appraisal_reply;
        }

        public void setAppraisal_reply(List<AppraisalReplyBean> appraisal_reply) {
            this.appraisal_reply = appraisal_reply;
        }

        public List<ThingEvaluBean> getThing_evalu() {
            return thing_evalu;
        }

        public void setThing_evalu(List<ThingEvaluBean> thing_evalu) {
            this.thing_evalu = thing_evalu;
        }

        public static class AppraisalReplyBean {
            private int is_listen;
            private int listen_num;
            private int result_type;
            private String id;
            private String thing_id;
            private String expert_id;
            private String expert_name;
            private String expert_type;
            private String headimg;
            private String specialty;
            private String desc;
            private String type;
            private String voice;
            private String voice_length;
            private String listen_price;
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

            public void setOffer_id(String offer_id) {
                this.offer_id = offer_id;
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

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }
        }
    }
}
