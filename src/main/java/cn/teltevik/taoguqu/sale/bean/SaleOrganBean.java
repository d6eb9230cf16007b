/*
 * Holds a status string and a list of entries, where each entry is a flat record of names, times,
 * counts, addresses and an agency name, kept in plain fields. Every accessor only stores or
 * returns its field, with no parsing or copying, so each value keeps the exact type and text it
 * was given. Almost every entry field is a String, including times and counts, and now_time is the
 * only primitive. Callers must convert values themselves before doing arithmetic or comparing
 * times.
 */
package cn.teltevik.taoguqu.sale.bean;

import java.util.List;

public class SaleOrganBean {

    /**
     * Wrapper-level status, separate from the status field inside each DataBean; both read null
     * until set.
     */
    private String status;
    /**
     * The list reference is stored as given, so the wrapper and its caller share one list. It is
     * null, not empty, until setData is called.
     */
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

    /**
     * Carries the same fields as SalesessBean.DataBean.SpecialInfoBean plus agency_name. The two
     * are unrelated types, so values must be copied across field by field when moving between
     * them.
     */
    public static class DataBean {

        private String special_id;
        private String agency_id;
        private String name;
        private String cover_img;
        /**
         * Each time comes as a pair: a _string field and a plain field, both held as String.
         * Nothing here parses either one or keeps the two in step.
         */
        private String preview_time_string;
        private String preview_time;
        private String begin_time_string;
        private String begin_time;
        private String end_time_string;
        private String end_time;
        /**
         * Counts are stored as text. A caller doing arithmetic must parse them and handle null or
         * non-numeric input; for example, Integer.parseInt("12") gives 12, while parseInt(null)
         * throws NumberFormatException.
         */
        private String auction_num;
        private String offer_num;
        /**
         * Entry-level status, independent of the outer SaleOrganBean status.
         */
        private String status;
        private String sort_no;
        private String add_time;
        private String del_time;
        private String preview_address;
        private String auction_address;
        private String contact_number;
        private String look_num;
        /**
         * The only primitive field in the entry, so it reads 0 when unset while every other field
         * reads null.
         */
        private int now_time;
        /**
         * The one field this entry has beyond the SalesessBean special-info record.
         */
        private String agency_name;


        /**
         * Accessors are not declared in field order; Java does not depend on that order, so they
         * can be moved freely.
         */
        public String getLook_num() {
            return look_num;
        }

        public void setLook_num(String look_num) {
            this.look_num = look_num;
        }

        public String getPreview_address() {
            return preview_address;
        }

        public void setPreview_address(String preview_address) {
            this.preview_address = preview_address;
        }

        public String getAuction_address() {
            return auction_address;
        }

        public void setAuction_address(String auction_address) {
            this.auction_address = auction_address;
        }

        public String getContact_number() {
            return contact_number;
        }

        public void setContact_number(String contact_number) {
            this.contact_number = contact_number;
        }



        public int getNow_time() {
            return now_time;
        }

        public void setNow_time(int now_time) {
            this.now_time = now_time;
        }

        public String getSpecial_id() {
            return special_id;
        }

        public void setSpecial_id(String special_id) {
            this.special_id = special_id;
        }

        public String getAgency_id() {
            return agency_id;
        }

        public void setAgency_id(String agency_id) {
            this.agency_id = agency_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getPreview_time_string() {
            return preview_time_string;
        }

        public void setPreview_time_string(String preview_time_string) {
            this.preview_time_string = preview_time_string;
        }

        public String getPreview_time() {
            return preview_time;
        }

        public void setPreview_time(String preview_time) {
            this.preview_time = preview_time;
        }

        public String getBegin_time_string() {
            return begin_time_string;
        }

        public void setBegin_time_string(String begin_time_string) {
            this.begin_time_string = begin_time_string;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time_string() {
            return end_time_string;
        }

        public void setEnd_time_string(String end_time_string) {
            this.end_time_string = end_time_string;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getAuction_num() {
            return auction_num;
        }

        public void setAuction_num(String auction_num) {
            this.auction_num = auction_num;
        }

        public String getOffer_num() {
            return offer_num;
        }

        public void setOffer_num(String offer_num) {
            this.offer_num = offer_num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSort_no() {
            return sort_no;
        }

        public void setSort_no(String sort_no) {
            this.sort_no = sort_no;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getDel_time() {
            return del_time;
        }

        public void setDel_time(String del_time) {
            this.del_time = del_time;
        }

        public String getAgency_name() {
            return agency_name;
        }

        public void setAgency_name(String agency_name) {
            this.agency_name = agency_name;
        }
    }
}
