package cn.teltevik.taoguqu.im.bean;

/**
 * A user's chat identity (rongCloud gettoken): name, head picture and the IM token.
 */
public class RongBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String avatar;
        private String token;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getToken() {
            return token;
        }
    }
}
