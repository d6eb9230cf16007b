/*
 * Models the data object of the auction-item appraisal detail: the item's text and two image
 * lists, fields about the appraising expert, and one nested ReplyBean with the appraisal itself.
 * No setter or constructor takes values, so anything filled must reach the private fields by
 * reflection. Nearly every value is a String, including voice_length; is_listen alone is an int.
 */
package cn.teltevik.taoguqu.sale.bean;

import java.util.List;

/**
 * 拍品送鉴详情（appraisal?a=auction_thing_detail）：描述、图片、专家及其评鉴 reply
 */
public class SendBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String desc;

        public String getDesc() {
            return desc;
        }

        /**
         * thumb_img and img are separate lists, and either may be null if never filled, so check
         * before iterating.
         */
        private List<String> thumb_img;

        public List<String> getThumb_img() {
            return thumb_img;
        }

        private List<String> img;

        public List<String> getImg() {
            return img;
        }

        private String time_text;

        public String getTime_text() {
            return time_text;
        }

        private String headimg;

        public String getHeadimg() {
            return headimg;
        }

        private String expert_name;

        public String getExpert_name() {
            return expert_name;
        }

        private String specialty;

        public String getSpecialty() {
            return specialty;
        }

        private String type;

        public String getType() {
            return type;
        }

        private String status;

        public String getStatus() {
            return status;
        }

        private String expert_id;

        public String getExpert_id() {
            return expert_id;
        }

        /**
         * reply is null until filled, so code reading the appraisal has to check it before use.
         */
        private ReplyBean reply;

        public ReplyBean getReply() {
            return reply;
        }

        /**
         * The appraisal answer: its kind and result as strings, a voice clip with its length kept
         * as text, and the judged type, dynasty and price range.
         */
        public static class ReplyBean {
            private String reply_type;

            public String getReply_type() {
                return reply_type;
            }

            private String result_type;

            public String getResult_type() {
                return result_type;
            }

            private String voice_length;

            public String getVoice_length() {
                return voice_length;
            }

            private String voice;

            public String getVoice() {
                return voice;
            }

            private String desc;

            public String getDesc() {
                return desc;
            }

            /**
             * The one int field of this bean; unlike the String fields it holds 0 rather than null
             * when never filled.
             */
            private int is_listen;

            public int getIs_listen() {
                return is_listen;
            }

            private String thing_type;

            public String getThing_type() {
                return thing_type;
            }

            private String dynasty;

            public String getDynasty() {
                return dynasty;
            }

            private String price_range;

            public String getPrice_range() {
                return price_range;
            }
        }
    }
}
