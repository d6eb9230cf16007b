/*
 * Plain holder that a JSON parser fills from the rating reply. It has a status string and one
 * nested DataBean carrying the head image, the expert's name, the written text and the score. It
 * has no logic: every getter returns what the parser set, or null and 0 for fields the reply
 * lacks.
 */
package cn.teltevik.taoguqu.mine.bean;

/** My rating of an appraisal (appraisal?a=getappraisalevalu): scores 0-5, 0 = none given. */
public class UserEvaluationBean {

    private String status;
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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested because the reply puts these fields under a data object. The field names keep the
     * reply's snake_case keys, such as expert_name, so the setters match them by name.
     */
    public static class DataBean {

        private String headimg;
        private String expert_name;
        private String desc;
        /**
         * Declared int, so a missing or null score reads as 0, the same value as no rating given.
         */
        private int scores;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getExpert_name() {
            return expert_name;
        }

        public void setExpert_name(String expert_name) {
            this.expert_name = expert_name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getScores() {
            return scores;
        }

        public void setScores(int scores) {
            this.scores = scores;
        }
    }
}
