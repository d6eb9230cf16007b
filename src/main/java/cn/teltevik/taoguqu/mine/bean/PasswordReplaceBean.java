package cn.teltevik.taoguqu.mine.bean;

/** The reply of user?a=uppasswd (PasswordReplaceActivity keeps a field of this type). */
public class PasswordReplaceBean {

    private String status;
    private String error;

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
}
