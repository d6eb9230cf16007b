package cn.teltevik.taoguqu.find;

/**
 * How many appraisals and appreciations wait (appraisal getappraisalnum), for the Discover badges.
 */
public class ExpertJianNum {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appraisal_num;
        private String appreciate_num;

        public String getAppraisal_num() {
            return appraisal_num;
        }

        public String getAppreciate_num() {
            return appreciate_num;
        }
    }
}
