package cn.teltevik.taoguqu.app;

/**
 * The boot-page ad (tgqIndex bootpage): its picture and where a tap leads (the link router's
 * adv_type, cat_id and adv_urls).
 */
public class AdvData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String adv_pics;
        private String adv_type;
        private String cat_id;
        private String adv_urls;

        public String getAdv_pics() {
            return adv_pics;
        }

        public String getAdv_type() {
            return adv_type;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getAdv_urls() {
            return adv_urls;
        }
    }
}
