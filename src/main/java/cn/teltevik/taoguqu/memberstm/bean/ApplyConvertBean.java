package cn.teltevik.taoguqu.memberstm.bean;

/**
 * Redeem reply of member?a=integral_exchange: the new exchange record id.
 */
public class ApplyConvertBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String log_id;

        public String getLog_id() {
            return log_id;
        }
    }
}
