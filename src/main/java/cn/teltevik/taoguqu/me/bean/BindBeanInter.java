package cn.teltevik.taoguqu.me.bean;

/**
 * Reply that may carry a points remark (integral_remark) to toast after an action that earns points.
 */
public class BindBeanInter {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String integral_remark;

        public String getIntegral_remark() {
            return integral_remark;
        }
    }
}
