/*
 * Holds the data array of DataBean rows, each with a thing_id, a description, one image URL string
 * and a result_type string.
 */
package cn.teltevik.taoguqu.me.bean;

import java.util.List;

/**
 * Reply of person?a=mylistenandlikes: items I listened to (type=1) or liked.
 */
public class ListenZanBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String thing_id;
        private String desc;
        private String img;
        private String result_type;

        public String getThing_id() {
            return thing_id;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public String getResult_type() {
            return result_type;
        }
    }
}
