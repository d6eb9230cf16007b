/*
 * Maps the list of experts an order can move to, each row also carrying a local checked flag for
 * the choosing screen.
 */
package cn.teltevik.taoguqu.mine.bean;

import java.util.List;

/** The experts an unmatched appraisal order can move to (appraisal?a=getexperts&type=6). */
public class MatchExpectsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * expert_id is the expert's text id. price is text as well and needs parsing before any
         * arithmetic.
         */
        private String expert_id;
        private String name;
        private String price;
        private List<String> specialty_arr;
        /** Local selection state of the choose-expert list, not part of the reply. */
        private boolean checked;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<String> getSpecialty_arr() {
            return specialty_arr;
        }

        public void setSpecialty_arr(List<String> specialty_arr) {
            this.specialty_arr = specialty_arr;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Rows start unchecked after parsing because the reply has no checked key. Whether one or
         * many rows may be checked is up to the caller, since nothing here clears the other rows.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
