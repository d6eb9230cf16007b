/*
 * Carries the result of posting a comment: a status, an error text, and under data the new
 * comment's id and the contact flag, all as strings.
 */
package cn.teltevik.taoguqu.columna.bean;

/**
 * Reply of posting a column comment; data.is_contact "1" asks the user to call the service line.
 */
public class CommentBack {

    private String status;
    private String error;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String evalu_id;
        /**
         * Held as a string, so a check for "1" must compare text, not a number.
         */
        private String is_contact;

        public String getEvalu_id() {
            return evalu_id;
        }

        public void setEvalu_id(String evalu_id) {
            this.evalu_id = evalu_id;
        }

        public String getIs_contact() {
            return is_contact;
        }

        public void setIs_contact(String is_contact) {
            this.is_contact = is_contact;
        }
    }
}
