/*
 * Holds a status string and the data array of messages. NoticeAdapter ignores is_read, while
 * LogisticsAdapter treats a message as read only when is_read equals 1 and changes it locally
 * through setIs_read.
 */
package cn.teltevik.taoguqu.me.bean;

import java.util.List;

/**
 * Reply of notification?a=getmessage: system (type=2) or logistics (type=1) messages with their read flag.
 */
public class LogistBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String notifi_id;
        /**
         * Any value other than 1 counts as unread, including 0, which Gson leaves when the reply
         * omits the field.
         */
        private int is_read;
        private String title;
        private String content;
        private String ctime;

        public String getNotifi_id() {
            return notifi_id;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
