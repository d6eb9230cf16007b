package cn.teltevik.taoguqu.home.bean;

import java.io.Serializable;

/**
 * A single-goods order line: Good is sent as [{gid, cnt}] in the "goods" field of order?a=enter.
 */
public class DanpinBean {

    public static class Good implements Serializable {
        private String gid;
        private String cnt;

        public Good() {
        }

        public Good(String gid, String cnt) {
            this.gid = gid;
            this.cnt = cnt;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getCnt() {
            return cnt;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }
    }
}
