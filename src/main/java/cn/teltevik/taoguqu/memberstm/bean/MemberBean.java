/*
 * Maps the member-centre reply: profile picture and name, points, level progress, star, a new-user
 * flag, and two lists, privileges and tasks. Getters only, so absent lists stay null and need
 * checking before iteration.
 */
package cn.teltevik.taoguqu.memberstm.bean;

import java.util.List;

/**
 * Member centre reply of member?a=myIndex: level, points, privileges and tasks.
 */
public class MemberBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String headimg;
        private String name;
        private String integral;
        /**
         * The only numeric field in DataBean; the others, integral included, are strings, so
         * arithmetic mixing the two needs parsing first.
         */
        private double level_proportion;
        private String star;
        /**
         * Kept as a raw string, like the other flags in this class.
         */
        private String newuser_pag_receive;
        private List<PrivilegesBean> privileges;
        private List<MyTaskBean> my_task;

        public String getHeadimg() {
            return headimg;
        }

        public String getName() {
            return name;
        }

        public String getIntegral() {
            return integral;
        }

        public double getLevel_proportion() {
            return level_proportion;
        }

        public String getStar() {
            return star;
        }

        public String getNewuser_pag_receive() {
            return newuser_pag_receive;
        }

        public List<PrivilegesBean> getPrivileges() {
            return privileges;
        }

        public List<MyTaskBean> getMy_task() {
            return my_task;
        }

        public static class PrivilegesBean {
            private String name;
            private String desc;
            /**
             * Ownership flag kept as the raw string; this class does not interpret it.
             */
            private String is_my_privilege;

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getIs_my_privilege() {
                return is_my_privilege;
            }
        }

        public static class MyTaskBean {
            private String name;
            private String integral;
            /**
             * is_complete and code are raw strings that this class does not interpret.
             */
            private String is_complete;
            private String code;

            public String getName() {
                return name;
            }

            public String getIntegral() {
                return integral;
            }

            public String getIs_complete() {
                return is_complete;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
