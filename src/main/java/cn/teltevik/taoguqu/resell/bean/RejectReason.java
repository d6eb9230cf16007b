/*
 * Carries the refund reasons as data.list, each an id with display text. With only getters, every
 * field reads as null until filled, so callers test data and list before use.
 */
package cn.teltevik.taoguqu.resell.bean;

import java.util.List;

/**
 * Refund reasons reply of OneKeyResell?a=reject_reason.
 */
public class RejectReason {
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
            private String text;

            public String getId() {
                return id;
            }

            public String getText() {
                return text;
            }
        }
    }
}
