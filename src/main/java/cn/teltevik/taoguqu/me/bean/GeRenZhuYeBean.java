/*
 * Holds one DataBean for a homepage reply: the user's avatar, name, two counts and an int
 * is_collect, plus a list of ThingBean entries. Each entry's date comes split into year, month and
 * day strings, and its pictures are a list of image URLs. PersonCenterFragment parses this with
 * Gson and reads only avatar, name, attention_num and fun_num.
 */
package cn.teltevik.taoguqu.me.bean;

import java.util.List;

/**
 * Reply of person?a=myhomepage: a user's header data and the timeline of their appraisal items.
 */
public class GeRenZhuYeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String name;
        /**
         * The counts are strings, so they go to TextView.setText unchanged; any arithmetic on them
         * needs parsing first.
         */
        private String attention_num;
        private String fun_num;
        private int is_collect;
        private List<ThingBean> thing;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getAttention_num() {
            return attention_num;
        }

        public String getFun_num() {
            return fun_num;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public List<ThingBean> getThing() {
            return thing;
        }

        public static class ThingBean {
            private String thing_id;
            private String desc;
            /**
             * The date arrives as three separate strings; nothing here joins or checks them.
             */
            private String year;
            private String month;
            private String day;
            private String result_type;
            /**
             * Under Gson a reply that omits img leaves this list null rather than empty.
             */
            private List<String> img;

            public String getThing_id() {
                return thing_id;
            }

            public String getDesc() {
                return desc;
            }

            public String getYear() {
                return year;
            }

            public String getMonth() {
                return month;
            }

            public String getDay() {
                return day;
            }

            public String getResult_type() {
                return result_type;
            }

            public List<String> getImg() {
                return img;
            }
        }
    }
}
