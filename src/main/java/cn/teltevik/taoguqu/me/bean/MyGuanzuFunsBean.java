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

    public static class DataBean {
        private String id;
        private String name;
        private String headimg;
        private int is_follow;
        private String specialty;
        private String fun_num;
        private String arbit_num;
        private String price;
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public String getSpecialty() {
            return specialty;
        }

        public String getFun_num() {
            return fun_num;
        }

        public String getArbit_num() {
            return arbit_num;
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
