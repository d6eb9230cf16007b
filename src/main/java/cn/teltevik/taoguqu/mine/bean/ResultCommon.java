package cn.teltevik.taoguqu.mine.bean;

/**
 * The common envelope of every reply: status "0" is success, error the server's message, data the
 * payload kept as JSON text (callers parse it again into their own bean).
 */
public class ResultCommon {

    private String status;
    private String data;
    private String error;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
