/*
 * Holds the VIP reply: an outer status and, under data, a head image, a name, a second status and
 * an end time, all strings.
 */
package cn.teltevik.taoguqu.columna.bean;

/**
 * Reply of the VIP info request: status "0" ordinary, "1" member, "2" yearly member, "3" expired.
 */
public class Vip_Info {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String headimg;
        private String name;
        /**
         * Separate from the outer status of the reply; both are strings, so any state check
         * compares text.
         */
        private String status;
        /**
         * Kept as text; no date parsing happens here.
         */
        private String end_time;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
