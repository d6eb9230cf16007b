/*
 * Holds the area list reply: a status and a list of areas, each with an int id, a name and a
 * select flag.
 */
package cn.teltevik.taoguqu.expertshop.bean;

import java.util.List;

/**
 * Reply of the area list: the regions offline stores are filtered by. select is the popup's own flag.
 */
public class AreaBean {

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
        private int id;
        private String areaName;
        /**
         * false until set, so every area starts unselected. Nothing here keeps the choice to one
         * area, so marking a new one means clearing the old one.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
