/*
 * Carries a status string and a list of records. Each record has text and price strings, a few int
 * counters, a list of style image strings and a nested list of evaluation entries. Unlike the
 * detail bean, setters are grouped before getters, and the evaluation entry holds its images as a
 * list and its score as a string. Accessors only assign or return fields, with no validation or
 * copying, so unset object fields read as null and unset int fields read as 0.
 */
package cn.teltevik.taoguqu.jianding.bean;

import java.util.List;

public class ExpertsMoreBean {

    private String status;
    /**
     * Typed to the nested DataEntity. getData hands back the exact list that setData received.
     */
    private List<DataEntity> data;


    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One record of the data list, static so it needs no outer instance.
     */
    public static class DataEntity {
        private String desc;
        /**
         * fun_num and is_collect are ints, so 0 means either a real zero or never set.
         * JianDingShouYeBean keeps fields with the same names as Strings.
         */
        private int fun_num;
        private int is_collect;
        private List<EvaluateEntity> evaluate;
        private List<String> styleimg;

        private String id;
        private String name;
        private String professional;
        private String headimg;
        private String detailimg;
        private String backimg;
        private String specialty;
        /**
         * appraisal_num is an int while scores_num is a String. Any numeric use of scores_num
         * needs the caller to parse it first, and it is null when never set.
         */
        private int appraisal_num;
        private String scores_num;
        private String cert_type;
        /**
         * All prices are Strings with no conversion here, so callers parse them and must handle
         * null.
         */
        private String online_price;
        private String nocert_price;
        private String cert_price;
        private String appoint_price;
        private String price;



        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEvaluate(List<EvaluateEntity> evaluate) {
            this.evaluate = evaluate;
        }

        public void setStyleimg(List<String> styleimg) {
            this.styleimg = styleimg;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProfessional(String professional) {
            this.professional = professional;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setDetailimg(String detailimg) {
            this.detailimg = detailimg;
        }

        public void setBackimg(String backimg) {
            this.backimg = backimg;
        }

        public void setSpecialty(String specialty) {
            this.specialty = specialty;
        }

        /**
         * Stores any int, including negative values; no range check is made.
         */
        public void setAppraisal_num(int appraisal_num) {
            this.appraisal_num = appraisal_num;
        }

        public void setScores_num(String scores_num) {
            this.scores_num = scores_num;
        }

        public void setCert_type(String cert_type) {
            this.cert_type = cert_type;
        }

        public void setOnline_price(String online_price) {
            this.online_price = online_price;
        }

        public void setNocert_price(String nocert_price) {
            this.nocert_price = nocert_price;
        }

        public void setCert_price(String cert_price) {
            this.cert_price = cert_price;
        }

        public void setAppoint_price(String appoint_price) {
            this.appoint_price = appoint_price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setFun_num(int fun_num) {
            this.fun_num = fun_num;
        }


        /**
         * Accepts any int; nothing here maps it to true or false.
         */
        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Returns null, not an empty list, if setEvaluate was never called.
         */
        public List<EvaluateEntity> getEvaluate() {
            return evaluate;
        }

        public List<String> getStyleimg() {
            return styleimg;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getProfessional() {
            return professional;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getDetailimg() {
            return detailimg;
        }

        public String getBackimg() {
            return backimg;
        }

        public String getSpecialty() {
            return specialty;
        }

        public int getAppraisal_num() {
            return appraisal_num;
        }

        /**
         * Returned as the raw string, with no conversion to a number.
         */
        public String getScores_num() {
            return scores_num;
        }

        public String getCert_type() {
            return cert_type;
        }

        public String getOnline_price() {
            return online_price;
        }

        public String getNocert_price() {
            return nocert_price;
        }

        public String getCert_price() {
            return cert_price;
        }

        public String getAppoint_price() {
            return appoint_price;
        }

        public String getPrice() {
            return price;
        }

        public int getFun_num() {
            return fun_num;
        }

        public int getIs_collect() {
            return is_collect;
        }


        /**
         * One evaluation entry. Compared with ExpertsDetailBean.EvaluateBean, it adds expert_id,
         * expert_name, id, type, is_show, reply and is_del, and it drops user_img, thing_id and
         * thing_desc.
         */
        public static class EvaluateEntity {
            private String expert_id;
            private String type;
            /**
             * A String here, so a value like "4.5" is kept as text and any numeric use needs
             * parsing by the caller.
             */
            private String scores;
            private String desc;
            private String evalu_time;

            private String id;

            private String expert_name;


            private String vip_id;
            private String vip_name;


            /**
             * is_show and is_del are Strings, so checks on them must compare text rather than
             * numbers; this class does not interpret either one.
             */
            private String is_show;

            private String reply;
            private String is_del;


            public void setExpert_id(String expert_id) {
                this.expert_id = expert_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setScores(String scores) {
                this.scores = scores;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setEvalu_time(String evalu_time) {
                this.evalu_time = evalu_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setExpert_name(String expert_name) {
                this.expert_name = expert_name;
            }



            public void setVip_id(String vip_id) {
                this.vip_id = vip_id;
            }

            public void setVip_name(String vip_name) {
                this.vip_name = vip_name;
            }


            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public void setReply(String reply) {
                this.reply = reply;
            }

            public void setIs_del(String is_del) {
                this.is_del = is_del;
            }

            /**
             * Declared after the setters, which Java allows. Unlike the String img of the other
             * evaluation classes, this is a list with one string per image.
             */
            private List<String>img;

            public void setImg(List<String> img) {
                this.img = img;
            }

            public String getId() {
                return id;
            }

            public String getExpert_id() {
                return expert_id;
            }

            public String getExpert_name() {
                return expert_name;
            }

            public String getType() {
                return type;
            }

            public String getVip_id() {
                return vip_id;
            }

            public String getVip_name() {
                return vip_name;
            }

            public String getScores() {
                return scores;
            }

            public String getDesc() {
                return desc;
            }

            public String getIs_show() {
                return is_show;
            }

            public String getEvalu_time() {
                return evalu_time;
            }

            /**
             * Returns the stored list itself, or null if setImg was never called.
             */
            public List<String> getImg() {
                return img;
            }

            public String getReply() {
                return reply;
            }

            /**
             * Returns the raw string; this class does not filter or hide entries based on it.
             */
            public String getIs_del() {
                return is_del;
            }
        }
    }
}
