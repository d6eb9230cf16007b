package cn.teltevik.taoguqu.shouye.bean;

import java.util.List;

/**
 * The older home page (tgqIndex index): banner, ad picture, hot categories; and the appraisal
 * reply rows of the treasure-circle feed (DataBean.AppraisalBean, the same fields as
 * QuanItemBean.DataBean.AppraisalBean).
 */
public class ShouYeBean {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BannerBean banner;
        private String adv_img;
        private String adv_id;
        private List<HotCatgsBean> hot_catgs;

        public BannerBean getBanner() {
            return banner;
        }

        public String getAdv_img() {
            return adv_img;
        }

        /**
         * The store the ad picture opens.
         */
        public String getAdv_id() {
            return adv_id;
        }

        public List<HotCatgsBean> getHot_catgs() {
            return hot_catgs;
        }

        public static class BannerBean {
            private List<String> adv_pics;
            private List<String> adv_urls;

            public List<String> getAdv_pics() {
                return adv_pics;
            }

            public List<String> getAdv_urls() {
                return adv_urls;
            }
        }

        public static class HotCatgsBean {
            private String adv_pics2;
            private String adv_urls;

            public String getAdv_pics2() {
                return adv_pics2;
            }

            public String getAdv_urls() {
                return adv_urls;
            }
        }

        public static class AppraisalBean {

            private String thing_id;
            private String vip_id;
            private String result_type;
            private String desc;
            private String reply_id;
            private String reply_vip_id;
            private String expert_id;
            private String reply_time;
            private String expert_name;
            private String voice;
            private String voice_length;
            private String listen_num;
            private String likes_num;
            private String headimg;
            private String price;
            /**
             * is_listen and is_likes are ints and read as 0 when never set. The counts and price
             * above are Strings and read as null in the same case.
             */
            private int is_listen;
            private int is_likes;
            private List<String> img;
            private List<String> thumb_img;
            private String rdesc;
            private String rtype;
            private String specialty;
            private String type;
            private String resell_price;

            public String getResell_price() {
                return resell_price;
            }

            public void setResell_price(String resell_price) {
                this.resell_price = resell_price;
            }

            public String getSpecialty() {
                return specialty;
            }

            public void setSpecialty(String specialty) {
                this.specialty = specialty;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getRdesc() {
                return rdesc;
            }

            public void setRdesc(String rdesc) {
                this.rdesc = rdesc;
            }

            public String getRtype() {
                return rtype;
            }

            public void setRtype(String rtype) {
                this.rtype = rtype;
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

            public String getResult_type() {
                return result_type;
            }

            public void setResult_type(String result_type) {
                this.result_type = result_type;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getReply_id() {
                return reply_id;
            }

            public void setReply_id(String reply_id) {
                this.reply_id = reply_id;
            }

            public String getReply_vip_id() {
                return reply_vip_id;
            }

            public void setReply_vip_id(String reply_vip_id) {
                this.reply_vip_id = reply_vip_id;
            }

            public String getExpert_id() {
                return expert_id;
            }

            public void setExpert_id(String expert_id) {
                this.expert_id = expert_id;
            }

            public String getReply_time() {
                return reply_time;
            }

            public void setReply_time(String reply_time) {
                this.reply_time = reply_time;
            }

            public String getExpert_name() {
                return expert_name;
            }

            public void setExpert_name(String expert_name) {
                this.expert_name = expert_name;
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

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getIs_listen() {
                return is_listen;
            }

            public void setIs_listen(int is_listen) {
                this.is_listen = is_listen;
            }

            public int getIs_likes() {
                return is_likes;
            }

            public void setIs_likes(int is_likes) {
                this.is_likes = is_likes;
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
        }
    }
}
