/*
 * Lists the user's points changes, each with a description, time and amount; the amount is a
 * String, so callers must parse it before any sums.
 */
package cn.teltevik.taoguqu.memberstm.bean;

import java.util.List;

/**
 * Points history reply of task?a=myntegrallog.
 */
public class IntegreBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String desc;
        private String add_time;
        private String integral;

        public String getDesc() {
            return desc;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
