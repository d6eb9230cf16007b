/*
 * Only nests TodayItemBean under DataBean. Neither outer class has fields, and each item exposes
 * its adv_pics, name and desc through getters alone.
 */
package cn.teltevik.taoguqu.home.bean;

/**
 * Home recommendations of the day (today_item).
 */
public class ResultBean {

    public static class DataBean {
        public static class TodayItemBean {
            private String adv_pics;
            private String name;
            private String desc;

            public String getAdv_pics() {
                return adv_pics;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

        }
    }
}
