package cn.teltevik.taoguqu.wallet.bean;

/**
 * Reply of YeePay?a=tgq_auth: the page (jump_url) where the user binds a bank card.
 */
public class BindCradBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String jump_url;

        public String getJump_url() {
            return jump_url;
        }
    }
}
