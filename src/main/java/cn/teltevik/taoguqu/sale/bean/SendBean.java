package cn.teltevik.taoguqu.sale.bean;

import java.util.List;

/**
 * 拍品送鉴详情（appraisal?a=auction_thing_detail）：描述、图片、专家及其评鉴 reply
 */
public class SendBean {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String desc;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        private List<String> thumb_img;

        public List<String> getThumb_img() {
            return thumb_img;
        }

        public void setThumb_img(List<String> thumb_img) {
            this.thumb_img = thumb_img;
        }

        private List<String> img;

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        private String time_text;

        public String getTime_text() {
            return time_text;
        }

        public void setTime_text(String time_text) {
            this.time_text = time_text;
        }

        private String headimg;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        private String expert_name;

        public String getExpert_name() {
            return expert_name;
        }

        public void setExpert_name(String expert_name) {
            this.expert_name = expert_name;
        }

        private String specialty;

        public String getSpecialty() {
            return specialty;
        }

        public void setSpecialty(String specialty) {
            this.specialty = specialty;
        }

        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        private String expert_id;

        public String getExpert_id() {
            return expert_id;
        }

        public void setExpert_id(String expert_id) {
            this.expert_id = expert_id;
        }

        private ReplyBean reply;

        public ReplyBean getReply() {
            return reply;
        }

        public void setReply(ReplyBean reply) {
            this.reply = reply;
        }

        public static class ReplyBean {
            private String reply_type;

            public String getReply_type() {
                return reply_type;
            }

            public void setReply_type(String reply_type) {
                this.reply_type = reply_type;
            }

            private String result_type;

            public String getResult_type() {
                return result_type;
            }

            public void setResult_type(String result_type) {
                this.result_type = result_type;
            }

            private String voice_length;

            public String getVoice_length() {
                return voice_length;
            }

            public void setVoice_length(String voice_length) {
                this.voice_length = voice_length;
            }

            private String voice;

            public String getVoice() {
                return voice;
            }

            public void setVoice(String voice) {
                this.voice = voice;
            }

            private String desc;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            private int is_listen;

            public int getIs_listen() {
                return is_listen;
            }

            public void setIs_listen(int is_listen) {
                this.is_listen = is_listen;
            }

            private String thing_type;

            public String getThing_type() {
                return thing_type;
            }

            public void setThing_type(String thing_type) {
                this.thing_type = thing_type;
            }

            private String dynasty;

            public String getDynasty() {
                return dynasty;
            }

            public void setDynasty(String dynasty) {
                this.dynasty = dynasty;
            }

            private String price_range;

            public String getPrice_range() {
                return price_range;
            }

            public void setPrice_range(String price_range) {
                this.price_range = price_range;
            }
        }
    }
}
