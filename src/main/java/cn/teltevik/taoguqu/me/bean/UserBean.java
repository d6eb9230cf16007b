package cn.teltevik.taoguqu.me.bean;

/**
 * Reply of user?a=login (and the log-in after sign-up or binding): status, error and the user's data.
 */
public class UserBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int newuser_pag_receive;

        public int getNewuser_pag_receive() {
            return newuser_pag_receive;
        }
    }
}
