package cn.teltevik.taoguqu.jianding.bean;

import cn.teltevik.taoguqu.circleexpert.utils.parentBean;

import java.util.ArrayList;

/**
 * Reply of appraisal?a=getexpertcats: the expert specialty categories. Each entry carries a
 * select flag for the filter grids and the checked flag of parentBean for the circle filter, and
 * shows its name in pickers and filter lists.
 */
public class ZhuanJiaZhuanChangBean {

    private String status;
    private ArrayList<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends parentBean {
        private String id;
        private String name;
        private String img;
        /** Appraisal kind of the category, handed on as JIAN_TYPE. */
        private int type;
        private boolean select;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isSelected() {
            return select;
        }

        public void setSelected(boolean selected) {
            this.select = selected;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
