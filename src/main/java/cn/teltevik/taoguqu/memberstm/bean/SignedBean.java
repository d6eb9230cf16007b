/*
 * Carries the sign-in reply's day card in a DataBean under the data key. There are getters only
 * and no setters, so its fields are filled solely by reflective JSON mapping, and a key missing
 * from the reply stays null.
 */
package cn.teltevik.taoguqu.memberstm.bean;

/**
 * Sign-in reply of member?a=signIn: the day card (lunar date, good and bad for).
 */
public class SignedBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String special_date_img_url;
        private String yinli;
        private String ji;
        private String yi;

        public String getSpecial_date_img_url() {
            return special_date_img_url;
        }

        public String getYinli() {
            return yinli;
        }

        public String getJi() {
            return ji;
        }

        public String getYi() {
            return yi;
        }
    }
}
