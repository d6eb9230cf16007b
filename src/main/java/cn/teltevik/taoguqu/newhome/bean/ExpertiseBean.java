package cn.teltevik.taoguqu.newhome.bean;

import java.util.List;

/**
 * Reply of appraisal?a=getexpertcats&expert_id=: the categories an expert judges. A second-level entry has id and name, a top-level one only catg_id and catg_name.
 */
public class ExpertiseBean {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String catg_id;
        private String catg_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCatg_id() {
            return catg_id;
        }

        public void setCatg_id(String catg_id) {
            this.catg_id = catg_id;
        }

        public String getCatg_name() {
            return catg_name;
        }

        public void setCatg_name(String catg_name) {
            this.catg_name = catg_name;
        }

        /** The picker shows the second-level name, or the top-level one when there is none. */
        @Override
        public String toString() {
            return name != null ? name : catg_name;
        }
    }
}
