/*
 * Plain data holder for a reply made of a status string and a list of records, each with an id,
 * name, images, text, several prices, counts and a list of evaluations. Every value is kept as a
 * String or a list, with no parsing or checks, so any field never set stays null. The only logic
 * is getExpertsBean, which copies four fields of a record into a new ExpertsBean.DataBean for code
 * that works with that type.
 */
package cn.teltevik.taoguqu.newhome.bean;

import cn.teltevik.taoguqu.jianding.bean.ExpertsBean;

import java.util.List;

/**
 * Has the same shape ColSeResultActivity reads from ColumanBean, a String status plus a data list;
 * because status is a String, compare it with equals, not ==.
 */
public class ExInfo {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object; null if
     * setData was never called.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of data; it holds values only, apart from getExpertsBean.
     */
    public static class DataBean {

        /**
         * Values that look numeric, such as prices and counts, are still Strings here, so sorting
         * or sums need parsing by the caller, and each may be null.
         */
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
         * The price fields are independent of one another; nothing here derives price from the
         * others.
         */
        private String online_price;
        private String nocert_price;
        private String cert_price;
        private String appoint_price;
        private String hint;
        private String listen_price;
        private String price;
        /**
         * Counts are text; "0" and null are different states that this class does not reconcile.
         */
        private String fun_num;
        private String attion_num;
        private String appraisal_num;
        private String thing_num;
        /**
         * A String flag rather than a boolean; the set of values it may hold is not fixed here.
         */
        private String is_collect;
        /**
         * May be null or empty; getStyleimg returns this list without copying it.
         */
        private List<String> styleimg;
        /**
         * Holds EvaluateBean entries; like styleimg, it is null until set and is shared with
         * callers rather than copied.
         */
        private List<EvaluateBean> evaluate;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFun_num() {
            return fun_num;
        }

        public void setFun_num(String fun_num) {
            this.fun_num = fun_num;
        }

        public String getAttion_num() {
            return attion_num;
        }

        public void setAttion_num(String attion_num) {
            this.attion_num = attion_num;
        }

        public String getAppraisal_num() {
            return appraisal_num;
        }

        public void setAppraisal_num(String appraisal_num) {
            this.appraisal_num = appraisal_num;
        }

        public String getThing_num() {
            return thing_num;
        }

        public void setThing_num(String thing_num) {
            this.thing_num = thing_num;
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

        public List<EvaluateBean> getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(List<EvaluateBean> evaluate) {
            this.evaluate = evaluate;
        }
        /**
         * Builds a new ExpertsBean.DataBean on each call and copies only name, nocert_price,
         * appoint_price and cert_price into it; every other field of the result keeps whatever the
         * ExpertsBean.DataBean constructor leaves, and later setter calls on this record do not
         * reach a bean already returned. Example: a record with cert_price "100" yields a bean
         * given "100" through setCert_price, while its id and price are not filled from this
         * record.
         */
        public ExpertsBean.DataBean getExpertsBean(){
            ExpertsBean.DataBean dataBean = new ExpertsBean.DataBean();
            dataBean.setName(name);
            dataBean.setNocert_price(nocert_price);
            dataBean.setAppoint_price(appoint_price);
            dataBean.setCert_price(cert_price);
            return dataBean;
        }
        /**
         * One evaluation entry; every field, including scores and evalu_time, is a String with no
         * parsing, and desc here is separate from the outer record's desc.
         */
        public static class EvaluateBean {

            private String vip_id;
            private String img;
            private String desc;
            private String vip_name;
            private String thing_id;
            private String evalu_time;
            /**
             * The score arrives as text; check it for null before turning it into a number.
             */
            private String scores;
            private String user_img;
            private String thing_desc;

            public String getVip_id() {
                return vip_id;
            }

            public void setVip_id(String vip_id) {
                this.vip_id = vip_id;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getVip_name() {
                return vip_name;
            }

            public void setVip_name(String vip_name) {
                this.vip_name = vip_name;
            }

            public String getThing_id() {
                return thing_id;
            }

            public void setThing_id(String thing_id) {
                this.thing_id = thing_id;
            }

            public String getEvalu_time() {
                return evalu_time;
            }

            public void setEvalu_time(String evalu_time) {
                this.evalu_time = evalu_time;
            }

            public String getScores() {
                return scores;
            }

            public void setScores(String scores) {
                this.scores = scores;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getThing_desc() {
                return thing_desc;
            }

            public void setThing_desc(String thing_desc) {
                this.thing_desc = thing_desc;
            }
        }
    }
}
