/*
 * Models an expert-list payload: a status string plus a list of DataBean records, each describing
 * one expert with profile text, image references, several price strings, counters, flags and
 * nested lists of strings, CateBean categories, EvaluateBean entries and Expert_article entries.
 * Every class is a plain mutable holder with an implicit no-argument constructor and getter/setter
 * pairs, the shape a reflection-based JSON mapper such as Gson fills by matching field names. No
 * method validates, copies or converts anything, so whatever a parser or caller stores is exactly
 * what the getters return later.
 */
package cn.teltevik.taoguqu.jianding.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike CateBean, this outer class and DataBean do not implement Serializable, so a whole
 * NewExpertBean cannot be put into an Intent or Bundle as a Serializable; pass single values or
 * CateBean lists instead.
 */
public class NewExpertBean {

    /**
     * status is a String, not a number, so checks must use string equality such as
     * "0".equals(getStatus()), which also copes with a null status.
     */
    private String status;
    /**
     * Null until set, or when the source has no such key, so code that iterates it must check for
     * null before reading its size or elements.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored reference rather than a copy, and may return null.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getData().
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One expert record. Field names keep their snake_case spellings, so renaming a field changes
     * which key a name-matching mapper binds to it.
     */
    public static class DataBean {

        private String id;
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
         * The price fields are Strings and may hold empty or non-numeric text, so parse them
         * before any arithmetic or comparison; compared as strings, "10" sorts before "9".
         */
        private String online_price;
        private String nocert_price;
        private String cert_price;
        private String appoint_price;
        private String hint;
        private String listen_price;
        /**
         * fun_num, appraisal_num, is_collect and is_description are primitive ints that read as 0
         * when unset, so 0 cannot be told apart from a missing value, whereas attion_num,
         * thing_num and evalu_num are Strings and can be null.
         */
        private int fun_num;
        private String attion_num;
        private int appraisal_num;
        private String price;
        private String thing_num;
        private String user_id;
        private String evalu_num;
        private int is_collect;
        private int is_description;
        /**
         * A primitive float, so an absent value reads as 0.0f rather than null.
         */
        private float expert_star;
        /**
         * The five list fields from here down start as null; specialty_arr and styleimg hold plain
         * strings, while specialty_all holds CateBean id and name pairs.
         */
        private List<String> specialty_arr;
        private List<String> styleimg;
        private List<CateBean> specialty_all;
        private List<EvaluateBean> evaluate;
        private List<Expert_article> expert_article;

        /**
         * The getter and setter pairs below only read or write their own field; none of them
         * checks ranges or nulls.
         */
        public float getExpert_star() {
            return expert_star;
        }

        public void setExpert_star(float expert_star) {
            this.expert_star = expert_star;
        }

        public String getEvalu_num() {
            return evalu_num;
        }

        public void setEvalu_num(String evalu_num) {
            this.evalu_num = evalu_num;
        }

        public List<CateBean> getSpecialty_all() {
            return specialty_all;
        }

        public void setSpecialty_all(List<CateBean> specialty_all) {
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

        public int getAppraisal_num() {
            return appraisal_num;
        }

        public void setAppraisal_num(int appraisal_num) {
            this.appraisal_num = appraisal_num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAttion_num() {
            return attion_num;
        }

        public void setAttion_num(String attion_num) {
            this.attion_num = attion_num;
        }

        public String getThing_num() {
            return thing_num;
        }

        public void setThing_num(String thing_num) {
            this.thing_num = thing_num;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getIs_description() {
            return is_description;
        }

        public void setIs_description(int is_description) {
            this.is_description = is_description;
        }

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

        public List<EvaluateBean> getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(List<EvaluateBean> evaluate) {
            this.evaluate = evaluate;
        }

        public List<Expert_article> getExpert_article() {
            return expert_article;
        }

        public void setExpert_article(List<Expert_article> expert_article) {
            this.expert_article = expert_article;
        }

        /**
         * One entry of DataBean's evaluate list. scores is a float defaulting to 0.0f, and
         * evalu_time is kept as a String, so any date handling needs explicit parsing.
         */
        public static class EvaluateBean {

            private String vip_id;
            private String vip_name;
            private String type;
            private String thing_id;
            private String evalu_time;
            private String desc;
            private float scores;
            private String user_img;
            private String img;
            private String thing_desc;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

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

            public float getScores() {
                return scores;
            }

            public void setScores(float scores) {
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

        /**
         * The only class in this file that implements Serializable, so a CateBean list can go into
         * a Bundle through putSerializable when the list object is itself serializable, for
         * example an ArrayList. It declares no serialVersionUID, so the JVM derives one from the
         * class shape, and adding or removing members changes it.
         */
        public static class CateBean implements Serializable{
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
        /**
         * One entry of DataBean's expert_article list. Its evalu_num is an int while
         * DataBean.evalu_num is a String, so the two counts need different handling despite
         * sharing a name.
         */
        public static class Expert_article{

            private String back_img;
            private String title;
            private String user_describe;
            private String cat_id;
            private String show_time;
            /**
             * look_num and evalu_num read as 0 when unset.
             */
            private int look_num;
            private String article_id;
            private String subtitle;
            private int evalu_num;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCat_id() {
                return cat_id;
            }

            public void setCat_id(String cat_id) {
                this.cat_id = cat_id;
            }

            public String getShow_time() {
                return show_time;
            }

            public void setShow_time(String show_time) {
                this.show_time = show_time;
            }

            public String getArticle_id() {
                return article_id;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getBack_img() {
                return back_img;
            }

            public void setBack_img(String back_img) {
                this.back_img = back_img;
            }

            public String getUser_describe() {
                return user_describe;
            }

            public void setUser_describe(String user_describe) {
                this.user_describe = user_describe;
            }

            public int getLook_num() {
                return look_num;
            }

            public void setLook_num(int look_num) {
                this.look_num = look_num;
            }

            public int getEvalu_num() {
                return evalu_num;
            }

            public void setEvalu_num(int evalu_num) {
                this.evalu_num = evalu_num;
            }
        }
    }
}
