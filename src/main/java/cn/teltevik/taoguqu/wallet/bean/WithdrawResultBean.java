package cn.teltevik.taoguqu.wallet.bean;

/**
 * Reply of YeePay?a=cash: the page (jump_url) that shows the withdrawal's result.
 */
public class WithdrawResultBean {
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
