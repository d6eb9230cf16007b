/*
 * Carries a status string and a list of detail records. Each record mixes text and image-reference
 * strings, prices stored as strings, int and string counters, a list of style image strings and a
 * nested list of evaluation records. Nothing here computes or validates: each getter returns its
 * field as stored and each setter overwrites it. Reaching an evaluation takes getData, then
 * getEvaluate on an element, then the EvaluateBean getters, and a null is possible at each step if
 * that list was never set.
 */
package cn.teltevik.taoguqu.jianding.bean;

import java.util.List;

public class ExpertsDetailBean {

    private String status;
    /**
     * The list reference is stored and returned as is. It is null until setData runs, so check it
     * before iterating.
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
     * One detail record, static so it can be built on its own.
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
         * Every price field here is a String, so this class does no arithmetic or formatting. A
         * value like "12.50" must be parsed by the caller, and a price that was never set reads as
         * null rather than 0.
         */
        private String online_price;
        private String nocert_price;
        private String cert_price;
        private String appoint_price;
        private String hint;
        private String listen_price;
        private String price;
        private String all_price;
        /**
         * The counters are of mixed types. fun_num, appraisal_num and is_collect are ints and read
         * 0 when unset, while attion_num and thing_num are Strings and read null when unset.
         */
        private int fun_num;
        private String attion_num;
        private int appraisal_num;
        private String thing_num;
        /**
         * An int rather than a boolean, so any flag meaning comes from the values callers compare
         * it against. If never set, it reads as 0.
         */
        private int is_collect;
        /**
         * One string per style image, kept in the order of the list passed to setStyleimg.
         */
        private List<String> styleimg;
        private List<EvaluateBean> evaluate;
        /**
         * A primitive int, so a type of 0 cannot be told apart from a type that was never set.
         */
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public String getAll_price() {
            return all_price;
        }

        public void setAll_price(String all_price) {
            this.all_price = all_price;
        }

        public int getFun_num() {
            return fun_num;
        }

        public void setFun_num(int fun_num) {
            this.fun_num = fun_num;
        }

        public String getAttion_num() {
            return attion_num;
        }

        public void setAttion_num(String attion_num) {
            this.attion_num = attion_num;
        }

        /**
         * Returns 0 both for a real zero count and for a count that was never set.
         */
        public int getAppraisal_num() {
            return appraisal_num;
        }

        public void setAppraisal_num(int appraisal_num) {
            this.appraisal_num = appraisal_num;
        }

        public String getThing_num() {
            return thing_num;
        }

        public void setThing_num(String thing_num) {
            this.thing_num = thing_num;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        /**
         * Returns the stored list itself, so edits made through it change this record.
         */
        public List<String> getStyleimg() {
            return styleimg;
        }

        public void setStyleimg(List<String> styleimg) {
            this.styleimg = styleimg;
        }

        /**
         * Each element is a nested EvaluateBean. The result is null, not an empty list, when
         * setEvaluate was never called.
         */
        public List<EvaluateBean> getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(List<EvaluateBean> evaluate) {
            this.evaluate = evaluate;
        }

        /**
         * One evaluation inside a detail record. It has the same fields as
         * ExpertEmovitonBean.DataBean, except that it has no type field and stores scores as an
         * int.
         */
        public static class EvaluateBean {

            private String vip_id;
            private String thing_id;
            private String desc;
            private String evalu_time;
            /**
             * Holds whole numbers only, so a score of 4.5 cannot be kept here. ExpertEmovitonBean
             * keeps such a score as a float.
             */
            private int scores;
            private String user_img;
            private String thing_desc;
            private String vip_name;
            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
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

            /**
             * Returns 0 when setScores was never called.
             */
            public int getScores() {
                return scores;
            }

            public void setScores(int scores) {
                this.scores = scores;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            /**
             * thing_desc and thing_id are independent strings; nothing here checks that they refer
             * to the same item.
             */
            public String getThing_desc() {
                return thing_desc;
            }

            public void setThing_desc(String thing_desc) {
                this.thing_desc = thing_desc;
            }
        }
    }
}
