/*
 * Holds one home-page response as plain fields: a status string and a data object whose parts each
 * describe a block of ads or counters. Nothing here parses, checks or fetches anything; each value
 * stays exactly as it was set, and any member never set stays null, or 0 for the ints. The nested
 * types come in two shapes. BannerBean, AdvExpertBean and AdvMiddleBean carry one String list per
 * attribute, while AdvAppraisalBean, AdvListBean and AdvTextBean carry one String per attribute.
 * AdvMiddleBean gets BannerBean's lists by inheritance, and hot_catgs uses AdvAppraisalBean for
 * each of its elements.
 */
package cn.teltevik.taoguqu.shouye.bean;

import java.util.List;

public class NewsSouBean {

    /**
     * Kept as a String, so a check of a status code must compare text, e.g.
     * "0".equals(getStatus()), not a number.
     */
    private String status;
    /**
     * Null until set, so a reader must check it before calling any nested getter.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole data object; nothing is merged with the previous one.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The getters and setters only read and write fields. hot_catgs and adv_middle have getters
     * but no setters, so code outside this class can fill them only through reflection, as a JSON
     * mapper does, and not by a setter call.
     */
    public static class DataBean {

        private BannerBean banner;
        private AdvAppraisalBean adv_appraisal;
        private AdvListBean adv_list;
        private AdvExpertBean adv_expert;
        /**
         * An int, so a missing value reads as 0 and cannot be told apart from a real count of
         * zero.
         */
        private int msg_num;
        /**
         * Also 0 when absent. This class keeps no rule that ties it to msg_num.
         */
        private int is_my_read;
        /**
         * A plain String with no parsing here; any ordering or comparison of versions is left to
         * whoever reads it.
         */
        private String data_version;
        /**
         * Null when absent, not an empty list, so a loop over getAdv_text() needs a null check
         * first.
         */
        private List<AdvTextBean> adv_text;
        /**
         * The hot-category pictures under the banner.
         */
        private List<AdvAppraisalBean> hot_catgs;
        /**
         * The middle ad pager: one entry per page in each list.
         */
        private AdvMiddleBean adv_middle;

        /**
         * Returns the stored list itself, so a change made through the returned list also shows up
         * in this bean.
         */
        public List<AdvAppraisalBean> getHot_catgs() {
            return hot_catgs;
        }

        public AdvMiddleBean getAdv_middle() {
            return adv_middle;
        }

        public String getData_version() {
            return data_version;
        }

        public void setData_version(String data_version) {
            this.data_version = data_version;
        }

        public BannerBean getBanner() {
            return banner;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        public AdvAppraisalBean getAdv_appraisal() {
            return adv_appraisal;
        }

        public void setAdv_appraisal(AdvAppraisalBean adv_appraisal) {
            this.adv_appraisal = adv_appraisal;
        }

        public AdvListBean getAdv_list() {
            return adv_list;
        }

        public void setAdv_list(AdvListBean adv_list) {
            this.adv_list = adv_list;
        }

        public AdvExpertBean getAdv_expert() {
            return adv_expert;
        }

        public void setAdv_expert(AdvExpertBean adv_expert) {
            this.adv_expert = adv_expert;
        }

        public int getMsg_num() {
            return msg_num;
        }

        public void setMsg_num(int msg_num) {
            this.msg_num = msg_num;
        }

        public int getIs_my_read() {
            return is_my_read;
        }

        public void setIs_my_read(int is_my_read) {
            this.is_my_read = is_my_read;
        }

        public List<AdvTextBean> getAdv_text() {
            return adv_text;
        }

        public void setAdv_text(List<AdvTextBean> adv_text) {
            this.adv_text = adv_text;
        }

        /**
         * Four separate String lists, and nothing here keeps their lengths equal. Code that pairs
         * entry i of adv_pics with entry i of another list should bound i by the shorter one: with
         * 3 pictures and 2 urls, only i = 0 and i = 1 are safe to read from both.
         */
        public static class BannerBean {

            private String name;
            private String desc;
            /**
             * setAdv_pics stores the given list by reference, so a later change to that list is
             * seen here too.
             */
            private List<String> adv_pics;
            private List<String> adv_type;
            private List<String> adv_urls;
            private List<String> cat_id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public List<String> getAdv_pics() {
                return adv_pics;
            }

            public void setAdv_pics(List<String> adv_pics) {
                this.adv_pics = adv_pics;
            }

            public List<String> getAdv_type() {
                return adv_type;
            }

            public void setAdv_type(List<String> adv_type) {
                this.adv_type = adv_type;
            }

            public List<String> getAdv_urls() {
                return adv_urls;
            }

            public void setAdv_urls(List<String> adv_urls) {
                this.adv_urls = adv_urls;
            }

            public List<String> getCat_id() {
                return cat_id;
            }

            public void setCat_id(List<String> cat_id) {
                this.cat_id = cat_id;
            }
        }

        /**
         * Has the same six String fields as AdvListBean but is a separate type, so one cannot
         * stand in for the other in code. hot_catgs also uses this type, one object per list
         * element.
         */
        public static class AdvAppraisalBean {

            private String name;
            private String desc;
            private String adv_pics;
            private String adv_type;
            private String adv_urls;
            private String cat_id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getAdv_pics() {
                return adv_pics;
            }

            public void setAdv_pics(String adv_pics) {
                this.adv_pics = adv_pics;
            }

            public String getAdv_type() {
                return adv_type;
            }

            public void setAdv_type(String adv_type) {
                this.adv_type = adv_type;
            }

            public String getAdv_urls() {
                return adv_urls;
            }

            public void setAdv_urls(String adv_urls) {
                this.adv_urls = adv_urls;
            }

            public String getCat_id() {
                return cat_id;
            }

            public void setCat_id(String cat_id) {
                this.cat_id = cat_id;
            }
        }

        public static class AdvListBean {

            private String name;
            private String desc;
            private String adv_pics;
            private String adv_type;
            private String adv_urls;
            private String cat_id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getAdv_pics() {
                return adv_pics;
            }

            public void setAdv_pics(String adv_pics) {
                this.adv_pics = adv_pics;
            }

            public String getAdv_type() {
                return adv_type;
            }

            public void setAdv_type(String adv_type) {
                this.adv_type = adv_type;
            }

            public String getAdv_urls() {
                return adv_urls;
            }

            public void setAdv_urls(String adv_urls) {
                this.adv_urls = adv_urls;
            }

            public String getCat_id() {
                return cat_id;
            }

            public void setCat_id(String cat_id) {
                this.cat_id = cat_id;
            }
        }

        /**
         * Has the same four lists as BannerBean plus its own remarks, but is declared on its own
         * rather than by extending BannerBean. A BannerBean reference therefore cannot hold one,
         * unlike AdvMiddleBean.
         */
        public static class AdvExpertBean {

            private String name;
            private String desc;
            /**
             * One String for the whole group, not one per list entry.
             */
            private String remarks;
            private List<String> adv_pics;
            private List<String> adv_type;
            private List<String> adv_urls;
            private List<String> cat_id;

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public List<String> getAdv_pics() {
                return adv_pics;
            }

            public void setAdv_pics(List<String> adv_pics) {
                this.adv_pics = adv_pics;
            }

            public List<String> getAdv_type() {
                return adv_type;
            }

            public void setAdv_type(List<String> adv_type) {
                this.adv_type = adv_type;
            }

            public List<String> getAdv_urls() {
                return adv_urls;
            }

            public void setAdv_urls(List<String> adv_urls) {
                this.adv_urls = adv_urls;
            }

            public List<String> getCat_id() {
                return cat_id;
            }

            public void setCat_id(List<String> cat_id) {
                this.cat_id = cat_id;
            }
        }

        /**
         * Unlike the other single-entry types, it has two name fields, name_red and name1_black,
         * instead of one name, and no adv_pics field.
         */
        public static class AdvTextBean {

            private String name_red;
            private String name1_black;
            private String desc;
            private String adv_type;
            private String adv_urls;
            private String cat_id;

            public String getName_red() {
                return name_red;
            }

            public void setName_red(String name_red) {
                this.name_red = name_red;
            }

            public String getName1_black() {
                return name1_black;
            }

            public void setName1_black(String name1_black) {
                this.name1_black = name1_black;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getAdv_type() {
                return adv_type;
            }

            public void setAdv_type(String adv_type) {
                this.adv_type = adv_type;
            }

            public String getAdv_urls() {
                return adv_urls;
            }

            public void setAdv_urls(String adv_urls) {
                this.adv_urls = adv_urls;
            }

            public String getCat_id() {
                return cat_id;
            }

            public void setCat_id(String cat_id) {
                this.cat_id = cat_id;
            }
        }

        /**
         * Shaped like BannerBean, plus a single remarks String.
         */
        public static class AdvMiddleBean extends BannerBean {
            /**
             * BannerBean has no remarks field, so this is the only field added. With no setter,
             * only reflection can fill it, and it reads as null when absent.
             */
            private String remarks;

            public String getRemarks() {
                return remarks;
            }
        }
    }
}
