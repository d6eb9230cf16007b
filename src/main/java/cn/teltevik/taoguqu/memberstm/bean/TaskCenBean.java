/*
 * Maps the task-centre reply into one DataBean holding the point total, a new-user flag and two
 * task lists whose rows share the same four fields. There are getters only, so values arrive just
 * through reflective JSON mapping.
 */
package cn.teltevik.taoguqu.memberstm.bean;

import java.util.List;

/**
 * Task centre reply of task?a=myTask: points, daily and new-user tasks.
 */
public class TaskCenBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String integral;
        /**
         * An int, unlike the string fields, so a reply without this key leaves it 0 rather than
         * null.
         */
        private int newuser_is_first;
        private List<MyTaskEverydayBean> my_task_everyday;
        private List<MyTaskNewuserBean> my_task_newuser;

        public String getIntegral() {
            return integral;
        }

        public int getNewuser_is_first() {
            return newuser_is_first;
        }

        public List<MyTaskEverydayBean> getMy_task_everyday() {
            return my_task_everyday;
        }

        public List<MyTaskNewuserBean> getMy_task_newuser() {
            return my_task_newuser;
        }

        public static class MyTaskEverydayBean {
            private String name;
            private String integral;
            private int is_complete;
            private String code;

            public String getName() {
                return name;
            }

            public String getIntegral() {
                return integral;
            }

            public int getIs_complete() {
                return is_complete;
            }

            public String getCode() {
                return code;
            }
        }

        /**
         * Adds nothing, so a new-user row has the same name, integral, is_complete and code as a
         * daily row.
         */
        public static class MyTaskNewuserBean extends MyTaskEverydayBean {
        }
    }
}
