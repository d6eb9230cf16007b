/*
 * Plain data holder for a category tree two levels deep. It has a status string and a list of
 * entries, each pairing one first-level category with its list of second-level ones. Every field
 * has only a plain getter and setter, with no checks or defaults beyond Java's own.
 */
package cn.teltevik.taoguqu.classify.bean;

import java.util.List;

/**
 * Reply of search?a=typeinfo: the two-level goods categories. one is the first-level entry (its selected flag marks the chosen row), two its sub-categories.
 */
public class ClassifyBean {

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
        /**
         * Both adapters call getOne() and use the result without a null check, so every entry they
         * show must carry one.
         */
        private OneBean one;
        /**
         * May be null; NewsClassifyAdapter substitutes an empty list before building the grid.
         */
        private List<TwoBean> two;

        public OneBean getOne() {
            return one;
        }

        public void setOne(OneBean one) {
            this.one = one;
        }

        public List<TwoBean> getTwo() {
            return two;
        }

        public void setTwo(List<TwoBean> two) {
            this.two = two;
        }

        public static class OneBean {
            /**
             * An int, so it reads 0 until set.
             */
            private int type_id;
            private String name;
            /**
             * Starts false, so no row is highlighted until code sets one. The chosen row is stored
             * in the data list itself, not in the adapter, and nothing here keeps the choice to a
             * single entry.
             */
            private boolean selected;

            public int getType_id() {
                return type_id;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        /**
         * A second-level category as shown in the grid: an id, a name and an image reference, each
         * stored exactly as given.
         */
        public static class TwoBean {
            private int type_id;
            private String name;
            private String image;

            public int getType_id() {
                return type_id;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
