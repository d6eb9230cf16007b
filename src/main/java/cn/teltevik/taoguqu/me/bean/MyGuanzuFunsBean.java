/*
 * Holds a status and the data array. Each DataBean inherits id, name, headimg, arbit_num and
 * fun_num from AttentionExpertBean and adds an int follow flag, specialty, price and a checked
 * flag.
 */
package cn.teltevik.taoguqu.me.bean;

import java.util.List;

/**
 * Reply of person?a=myfollowandfuns: the experts or collectors I follow, or my fans.
 */
public class MyGuanzuFunsBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends AttentionExpertBean {
        private int is_follow;
        private String specialty;
        private String price;
        /**
         * checked is the only field with a setter, so it is the row state code can change after
         * parsing.
         */
        private boolean checked;

        public int getIs_follow() {
            return is_follow;
        }

        public String getSpecialty() {
            return specialty;
        }

        public String getPrice() {
            return price;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
