/*
 * Holds the lottery draw history as a list of entries, each a time and a description, both plain
 * strings read through getters only.
 */
package cn.teltevik.taoguqu.memberstm.bean;

import java.util.List;

/**
 * Lottery records reply of prize?a=integraldrawlog.
 */
public class AwardRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String add_time;
        private String desc;

        public String getAdd_time() {
            return add_time;
        }

        public String getDesc() {
            return desc;
        }
    }
}
