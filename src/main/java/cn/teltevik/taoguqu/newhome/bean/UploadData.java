/*
 * Holds a status string, an error string and a nested DataBean with an id and a url, each field
 * behind a plain getter and setter pair. No code here checks status, so a caller tests it before
 * reading data, which stays null until setData is called.
 */
package cn.teltevik.taoguqu.newhome.bean;

/**
 * Reply of an upload to /mobile/explorer: status "0" on success, and data.id the stored file's id.
 */
public class UploadData {

    private String status;
    private String error;
    /**
     * Null until setData is called, so calling getData().getId() without a check throws
     * NullPointerException.
     */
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

    /**
     * Two independent strings with no validation; either one may be null.
     */
    public static class DataBean {
        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
