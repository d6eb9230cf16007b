/*
 * Wraps the single customer-service uid in a data object, and getData returns null when that block
 * is absent.
 */
package cn.teltevik.taoguqu.shouye.bean;

/**
 * The customer-service account (RongCloud get_kefu_user_id).
 */
public class KeFuId {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uid;

        public String getUid() {
            return uid;
        }
    }
}
