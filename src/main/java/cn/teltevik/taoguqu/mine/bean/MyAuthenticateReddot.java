/*
 * Data holder for a status string and four order counters, read from a server reply shaped like
 * the sample below. The nested DataBean holds the counts. Each getter returns its field as stored,
 * and a field never set reads as null for status and data and as 0 for the counts.
 */
package cn.teltevik.taoguqu.mine.bean;

public class MyAuthenticateReddot {

    /**
     * data : {"wait_appraisal_num":"0","wait_pay_num":"0","appraisal_num":"0","cancle_unread_num":"0"}
     * status : 0
     */

    private String status;
    /**
     * Stays null until setData is called. Callers must check it before reading any counts.
     */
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

    /**
     * The four counts are declared as int, but the sample reply gives them as quoted strings such
     * as "0". Whatever maps the reply onto this class must convert those strings to numbers.
     */
    public static class DataBean {
        /**
         * wait_appraisal_num : 0
         * wait_pay_num : 0
         * appraisal_num : 0
         * cancle_unread_num : 0
         */

        private int wait_appraisal_num;
        private int wait_pay_num;
        private int appraisal_num;
        private int cancle_unread_num;

        public int getWait_appraisal_num() {
            return wait_appraisal_num;
        }

        public void setWait_appraisal_num(int wait_appraisal_num) {
            this.wait_appraisal_num = wait_appraisal_num;
        }

        public int getWait_pay_num() {
            return wait_pay_num;
        }

        public void setWait_pay_num(int wait_pay_num) {
            this.wait_pay_num = wait_pay_num;
        }

        public int getAppraisal_num() {
            return appraisal_num;
        }

        public void setAppraisal_num(int appraisal_num) {
            this.appraisal_num = appraisal_num;
        }

        public int getCancle_unread_num() {
            return cancle_unread_num;
        }

        public void setCancle_unread_num(int cancle_unread_num) {
            this.cancle_unread_num = cancle_unread_num;
        }
    }
}
