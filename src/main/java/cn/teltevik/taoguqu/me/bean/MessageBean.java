/*
 * Holds one DataBean of unread counts and two message lists. LogisticsBean adds no fields to
 * SystemBean, so both lists carry title, ctime and content, and a LogisticsBean can be passed
 * wherever a SystemBean is expected.
 */
package cn.teltevik.taoguqu.me.bean;

import java.util.List;

/**
 * Reply of notification?a=getnewmsg: unread counts and the latest system and logistics messages.
 */
public class MessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * PersonCenterFragment adds these three together for the message dot: is_system 1,
         * is_logistics 0 and is_aboutus 2 give a dot of 3.
         */
        private int is_logistics;
        private int is_system;
        private int is_aboutus;
        /**
         * interaction_num is left out of that sum and shows on no dot in PersonCenterFragment.
         */
        private int interaction_num;
        private String interaction_title;
        private List<SystemBean> system;
        private List<LogisticsBean> logistics;

        public int getIs_logistics() {
            return is_logistics;
        }

        public int getIs_system() {
            return is_system;
        }

        public int getIs_aboutus() {
            return is_aboutus;
        }

        public int getInteraction_num() {
            return interaction_num;
        }

        public String getInteraction_title() {
            return interaction_title;
        }

        public List<SystemBean> getSystem() {
            return system;
        }

        public List<LogisticsBean> getLogistics() {
            return logistics;
        }

        public static class SystemBean {
            private String title;
            private String ctime;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getCtime() {
                return ctime;
            }

            public String getContent() {
                return content;
            }
        }

        public static class LogisticsBean extends SystemBean {
        }
    }
}
