/*
 * Holds one response made of a status string and a list of expert records. Each record is a flat
 * set of fields with one getter and one setter per field. Nothing is computed or checked: every
 * getter returns the stored value as is, so object and list fields are null and int fields are 0
 * until set.
 */
package cn.teltevik.taoguqu.newhome.bean;

import java.util.List;

public class ExpertInfos {
    /**
     * Kept as a string, so any comparison against a status value is left to the caller.
     */
    private String status;
    /**
     * Null until setData is called; the getter returns this same list object, not a copy.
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
     * One expert record; its price fields are text, and its counts are ints except scores_num.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String professional;
        private String headimg;
        private String detailimg;
        private String backimg;
        private String specialty;
        private String cert_type;
        private String desc;
        /**
         * Prices are held as strings with no numeric check, so callers must parse them before
         * doing arithmetic.
         */
        private String online_price;
        private String nocert_price;
        private String cert_price;
        private String appoint_price;
        /**
         * Typed as Object, so a caller must check the runtime type before casting it.
         */
        private Object hint;
        private String listen_price;
        private String price;
        /**
         * These int counts read 0 when never set, so a missing count cannot be told apart from a
         * real zero.
         */
        private int appraisal_num;
        private int fun_num;
        /**
         * Stored as a string, unlike the int counts beside it.
         */
        private String scores_num;
        /**
         * An int rather than a boolean; what its values mean is left to the code that reads it.
         */
        private int is_collect;
        private List<String> styleimg;
        /**
         * With a wildcard element type, elements can be read only as Object, and nothing but null
         * can be added through this reference.
         */
        private List<?> evaluate;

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

        public Object getHint() {
            return hint;
        }

        public void setHint(Object hint) {
            this.hint = hint;
        }

        public String getListen_price() {
            return listen_price;
        }

        public void setListen_price(String listen_price) {
            this.listen_price = listen_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getAppraisal_num() {
            return appraisal_num;
        }

        public void setAppraisal_num(int appraisal_num) {
            this.appraisal_num = appraisal_num;
        }

        public int getFun_num() {
            return fun_num;
        }

        public void setFun_num(int fun_num) {
            this.fun_num = fun_num;
        }

        public String getScores_num() {
            return scores_num;
        }

        public void setScores_num(String scores_num) {
            this.scores_num = scores_num;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by this record.
         */
        public List<String> getStyleimg() {
            return styleimg;
        }

        public void setStyleimg(List<String> styleimg) {
            this.styleimg = styleimg;
        }

        public List<?> getEvaluate() {
            return evaluate;
        }

        /**
         * Accepts a list of any element type, because the field is declared as List<?>.
         */
        public void setEvaluate(List<?> evaluate) {
            this.evaluate = evaluate;
        }
    }
}
