package cn.teltevik.taoguqu.shouye.bean;

import java.util.List;

/**
 * The older home page (tgqIndex index): banner, ad picture, hot categories; and the appraisal
 * reply rows of the treasure-circle feed (DataBean.AppraisalBean, the same fields as
 * QuanItemBean.DataBean.AppraisalBean).
 */
public class ShouYeBean {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BannerBean banner;
        private String adv_img;
        private String adv_id;
        private List<HotCatgsBean> hot_catgs;

        public BannerBean getBanner() {
            return banner;
        }

        public String getAdv_img() {
            return adv_img;
        }

        /**
         * The store the ad picture opens.
         */
        public String getAdv_id() {
            return adv_id;
        }

        public List<HotCatgsBean> getHot_catgs() {
            return hot_catgs;
        }

        public static class BannerBean {
            private List<String> adv_pics;
            private List<String> adv_urls;

            public List<String> getAdv_pics() {
                return adv_pics;
            }

            public List<String> getAdv_urls() {
                return adv_urls;
            }
        }

        public static class HotCatgsBean {
            private String adv_pics2;
            private String adv_urls;

            public String getAdv_pics2() {
                return adv_pics2;
            }

            public String getAdv_urls() {
                return adv_urls;
            }
        }

        /** Gson fills the inherited fields: the same row as QuanItemBean.DataBean.AppraisalBean. */
        public static class AppraisalBean extends QuanItemBean.DataBean.AppraisalBean {
        }
    }
}
