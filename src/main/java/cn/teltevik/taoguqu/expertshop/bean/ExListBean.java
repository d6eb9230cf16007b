/*
 * Holds one parsed expert-list response: a status string and a list of DataBean entries. Each
 * entry carries an expert's text fields, prices, counters, image lists and a nested list of
 * specialty categories. Fields use the snake_case names of the response keys, so a field-based
 * JSON binder can fill them directly. Every accessor simply reads or writes its field, with no
 * checks, copies or defaults.
 */
package cn.teltevik.taoguqu.expertshop.bean;

import java.util.List;

public class ExListBean {

    /**
     * Kept as text, so callers compare it as a string value rather than as a number; it is null
     * until set.
     */
    private String status;
    /**
     * Null until set; the getter returns this same list, so changes made through it change the
     * bean.
     */
    private List<DataBean> data;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One expert entry. Every field starts at null or 0 and changes only through the setters or a
     * binder.
     */
    public static class DataBean {
        /**
         * Stored under its key name but exposed through getId and setId, so a binder that goes by
         * accessor names sees a property called id instead.
         */
        private String expert_id;
        private String name;
        private String type;
        private String professional;
        private String headimg;
        private String detailimg;
        private String backimg;
        private String specialty;
        private String cert_type;
        private String desc;
        /**
         * Prices here and below are Strings, so any arithmetic or comparison on them needs the
         * caller to parse them first.
         */
        private String online_price;
        private String nocert_price;
        private String cert_price;
        private String appoint_price;
        private String hint;
        private String listen_price;
        /**
         * Unlike the neighbouring count appraisal_num, which is a String and reads as null when
         * unset, fun_num is an int and reads as 0.
         */
        private int fun_num;
        private String appraisal_num;
        /**
         * An int, so an unset value reads as 0 rather than null; is_show below behaves the same
         * way.
         */
        private int is_description;
        private int is_show;
        private String price;
        //图片
        private List<String> styleimg;
        /**
         * Both lists start null; specialty_arr holds plain strings while specialty_all holds id
         * and name pairs.
         */
        private List<String> specialty_arr;
        private List<SpecialtyAllBean> specialty_all;

        /**
         * Reads expert_id; there is no getExpert_id, so this is the only getter for that field.
         */
        public String getId() {
            return expert_id;
        }

        public void setId(String id) {
            this.expert_id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getProfessional() {
            return professional;
        }

        public void setProfessional(String professional) {
            this.professional = professional;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getDetailimg() {
            return detailimg;
        }

        public void setDetailimg(String detailimg) {
            this.detailimg = detailimg;
        }

        public String getBackimg() {
            return backimg;
        }

        public void setBackimg(String backimg) {
            this.backimg = backimg;
        }

        public String getSpecialty() {
            return specialty;
        }

        public void setSpecialty(String specialty) {
            this.specialty = specialty;
        }

        public String getCert_type() {
            return cert_type;
        }

        public void setCert_type(String cert_type) {
            this.cert_type = cert_type;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getOnline_price() {
            return online_price;
        }

        public void setOnline_price(String online_price) {
            this.online_price = online_price;
        }

        public String getNocert_price() {
            return nocert_price;
        }

        public void setNocert_price(String nocert_price) {
            this.nocert_price = nocert_price;
        }

        public String getCert_price() {
            return cert_price;
        }

        public void setCert_price(String cert_price) {
            this.cert_price = cert_price;
        }

        public String getAppoint_price() {
            return appoint_price;
        }

        public void setAppoint_price(String appoint_price) {
            this.appoint_price = appoint_price;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getListen_price() {
            return listen_price;
        }

        public void setListen_price(String listen_price) {
            this.listen_price = listen_price;
        }

        public int getFun_num() {
            return fun_num;
        }

        public void setFun_num(int fun_num) {
            this.fun_num = fun_num;
        }

        public String getAppraisal_num() {
            return appraisal_num;
        }

        public void setAppraisal_num(String appraisal_num) {
            this.appraisal_num = appraisal_num;
        }

        public int getIs_description() {
            return is_description;
        }

        public void setIs_description(int is_description) {
            this.is_description = is_description;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Returns the stored list itself, not a copy, as the other list getters do.
         */
        public List<String> getStyleimg() {
            return styleimg;
        }

        public void setStyleimg(List<String> styleimg) {
            this.styleimg = styleimg;
        }

        public List<String> getSpecialty_arr() {
            return specialty_arr;
        }

        public void setSpecialty_arr(List<String> specialty_arr) {
            this.specialty_arr = specialty_arr;
        }

        public List<SpecialtyAllBean> getSpecialty_all() {
            return specialty_all;
        }

        public void setSpecialty_all(List<SpecialtyAllBean> specialty_all) {
            this.specialty_all = specialty_all;
        }

        /**
         * A category entry that pairs catg_id with catg_name; both stay Strings and are null until
         * set.
         */
        public static class SpecialtyAllBean {

            private String catg_id;
            private String catg_name;

            public String getCatg_id() {
                return catg_id;
            }

            public void setCatg_id(String catg_id) {
                this.catg_id = catg_id;
            }

            public String getCatg_name() {
                return catg_name;
            }

            public void setCatg_name(String catg_name) {
                this.catg_name = catg_name;
            }
        }
    }
}
