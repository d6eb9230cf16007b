/*
 * Carries a status string and a list of serializable records. Each record holds text, price and
 * count fields stored as strings, an int type, a list of style image strings, an evaluate list
 * with an open element type, and a list of entries typed to NewExpertBean.DataBean.CateBean. Both
 * the outer class and the record class implement Serializable, so an instance can be written with
 * Java serialization. Accessors only assign or return fields, without validation or copying.
 */
package cn.teltevik.taoguqu.jianding.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding or
 * removing members changes that value, and copies written before the change then fail to
 * deserialize with InvalidClassException.
 */
public class JianDingShouYeBean implements Serializable {

    private String status;

    /**
     * Default serialization writes this list and every record in it. The runtime list class must
     * therefore also be Serializable, or writeObject throws NotSerializableException.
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
     * Implements Serializable itself because writing the outer bean also writes each element of
     * data; without it, serializing the outer bean would fail.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String professional;
        private String headimg;
        private String detailimg;
        private String backimg;
        private String specialty;
        private String cert_type;
        private String desc;
        private String online_price;
        private String nocert_price;
        private String cert_price;
        private String appoint_price;
        private String price;
        /**
         * appraisal_num, fun_num and is_collect are ints in ExpertsMoreBean.DataEntity but Strings
         * here. Numeric use therefore needs parsing, and unset values read as null rather than 0.
         */
        private String appraisal_num;
        private String fun_num;
        private String scores_num;
        private String is_collect;
        private List<String> styleimg;
        /**
         * The element type is left open, so callers get Object elements and must cast. Whatever
         * objects are placed here must also be Serializable for serialization of the record to
         * succeed.
         */
        private List<?> evaluate;
        /**
         * Serialization also writes these entries, so the CateBean instances stored here must be
         * Serializable at runtime for writeObject to succeed.
         */
        private List<NewExpertBean.DataBean.CateBean> specialty_all;
        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<NewExpertBean.DataBean.CateBean> getSpecialty_all() {
            return specialty_all;
        }

        public void setSpecialty_all(List<NewExpertBean.DataBean.CateBean> specialty_all) {
            this.specialty_all = specialty_all;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAppraisal_num() {
            return appraisal_num;
        }

        public void setAppraisal_num(String appraisal_num) {
            this.appraisal_num = appraisal_num;
        }

        public String getFun_num() {
            return fun_num;
        }

        public void setFun_num(String fun_num) {
            this.fun_num = fun_num;
        }

        public String getScores_num() {
            return scores_num;
        }

        public void setScores_num(String scores_num) {
            this.scores_num = scores_num;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public List<String> getStyleimg() {
            return styleimg;
        }

        public void setStyleimg(List<String> styleimg) {
            this.styleimg = styleimg;
        }

        /**
         * Reading elements through this List<?> is allowed. Adding anything other than null
         * through this reference does not compile, because the element type is unknown.
         */
        public List<?> getEvaluate() {
            return evaluate;
        }

        /**
         * Accepts a list of any element type, for example a List<String> or a List<Integer>, and
         * stores that reference unchanged.
         */
        public void setEvaluate(List<?> evaluate) {
            this.evaluate = evaluate;
        }

    }
}
