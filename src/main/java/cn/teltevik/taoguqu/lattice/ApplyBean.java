/*
 * Wraps one DataBean of three strings, jump_id, cat_id and jump_type, behind getters only.
 */
package cn.teltevik.taoguqu.lattice;

/**
 * Reply of lattice?a=subthing: where the audit screen's button leads.
 */
public class ApplyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Has no setters, so nothing in the class writes the fields, and each stays null until filled
     * from outside.
     */
    public static class DataBean {
        private String jump_id;
        private String cat_id;
        private String jump_type;

        public String getJump_id() {
            return jump_id;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getJump_type() {
            return jump_type;
        }
    }
}
