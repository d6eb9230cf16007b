/*
 * Wraps express companies under data.list, each with an id and e_name. There are only getters, so
 * any level left unset reads as null, and callers check data and list before iterating.
 */
package cn.teltevik.taoguqu.resell.bean;

import java.util.List;

/**
 * Express companies reply of express?a=getexpresslist.
 */
public class LogsCompany {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String e_name;

            public String getId() {
                return id;
            }

            public String getE_name() {
                return e_name;
            }
        }
    }
}
