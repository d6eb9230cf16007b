/*
 * Holds the data array of an expert's tasks. Each DataBean carries the item's pictures as a list,
 * the asker's vip_name, the description and price, the thing type and id, a type, a pay serial, a
 * cancel reason and a result type. Every field except img is a String, so any check on type or
 * result_type compares text.
 */
package cn.teltevik.taoguqu.me.bean;

import java.util.List;

/**
 * Reply of person?a=expertappraisal: an expert's appraisal tasks (pending, done or cancelled).
 */
public class ZhuanjiaPjBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<String> img;
        private String vip_name;
        private String desc;
        private String price;
        private String thing_type;
        private String thing_id;
        private String type;
        private String pay_sn;
        /**
         * The field name must match the reply key as it is spelled; under name-based parsing such
         * as Gson's, renaming it would leave it unfilled.
         */
        private String cancle_reason_desc;
        private String result_type;

        public List<String> getImg() {
            return img;
        }

        public String getVip_name() {
            return vip_name;
        }

        public String getDesc() {
            return desc;
        }

        public String getPrice() {
            return price;
        }

        public String getThing_type() {
            return thing_type;
        }

        public String getThing_id() {
            return thing_id;
        }

        public String getType() {
            return type;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public String getCancle_reason_desc() {
            return cancle_reason_desc;
        }

        public String getResult_type() {
            return result_type;
        }
    }
}
