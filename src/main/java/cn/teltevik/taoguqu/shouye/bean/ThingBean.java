/*
 * Holds a status string and a list of expert reply rows. Nothing in the class sets any field, so
 * every value comes from the parsed response, and absent keys stay null or 0.
 */
package cn.teltevik.taoguqu.shouye.bean;

import java.util.List;

/**
 * An appraisal reply row with its types as numbers (result_type 1-3 verdict, rtype reply kind).
 */
public class ThingBean {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String desc;
        /**
         * result_type is an int, so a missing verdict reads as 0, which falls outside the 1-3
         * range. rtype behaves the same way.
         */
        private int result_type;
        /**
         * img is null rather than empty when the row has no pictures key.
         */
        private List<String> img;
        private String headimg;
        private String expert_name;
        private String specialty;
        private int rtype;
        /**
         * listen_num and voice_length are Strings while is_listen is an int. The count and the
         * length need parsing before any arithmetic or comparison.
         */
        private String listen_num;
        private int is_listen;
        /**
         * price is kept as text here as well, so it needs parsing before any use as a number.
         */
        private String price;
        private String rdesc;
        private String voice_length;

        public String getDesc() {
            return desc;
        }

        public int getResult_type() {
            return result_type;
        }

        public List<String> getImg() {
            return img;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getExpert_name() {
            return expert_name;
        }

        public String getSpecialty() {
            return specialty;
        }

        public int getRtype() {
            return rtype;
        }

        public String getListen_num() {
            return listen_num;
        }

        public int getIs_listen() {
            return is_listen;
        }

        public String getPrice() {
            return price;
        }

        public String getRdesc() {
            return rdesc;
        }

        public String getVoice_length() {
            return voice_length;
        }
    }
}
