/*
 * Holds the filter response as one data object carrying two lists, experts and other keywords,
 * each filled and read only through plain getters and setters. Nothing is checked, so the data
 * object or either list stays null until set.
 */
package cn.teltevik.taoguqu.circle.bean;

import java.util.List;
import cn.teltevik.taoguqu.circleexpert.utils.parentBean;

/**
 * Filter choices of the circle feed (appraisal?a=getsearch): experts and other keywords; a row shows its name.
 */
public class FilterBean {
    /**
     * Null until setData runs, and callers reach both lists only through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ExpertBean> expert;
        private List<OtherBean> other;

        public List<ExpertBean> getExpert() {
            return expert;
        }

        public void setExpert(List<ExpertBean> expert) {
            this.expert = expert;
        }

        public List<OtherBean> getOther() {
            return other;
        }

        public void setOther(List<OtherBean> other) {
            this.other = other;
        }

        /**
         * An expert choice that carries expert_id beside the shown name and also takes whatever
         * parentBean defines.
         */
        public static class ExpertBean extends parentBean {
            private String expert_id;
            private String name;

            public String getExpert_id() {
                return expert_id;
            }

            public void setExpert_id(String expert_id) {
                this.expert_id = expert_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns only the name, so anything that renders the bean through toString, such as
             * an ArrayAdapter, shows just that text; a null name gives null.
             */
            @Override
            public String toString() {
                return name;
            }
        }

        /**
         * A keyword choice in which keyword is kept apart from the name that toString returns, so
         * the shown label and the stored keyword may differ.
         */
        public static class OtherBean extends parentBean {
            private String keyword;
            private String name;

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                return name;
            }
        }
    }
}
