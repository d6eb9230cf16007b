/*
 * Holds a status string and one nested data object, which pairs a single special-info record with
 * a list of auction records, all reached through plain getters and setters. Nothing is validated,
 * converted or copied: each setter keeps the value or reference it is given, so a nested list
 * handed in stays shared with its caller. Reading deep values means walking getData, then
 * getSpecial_info or getAuctions_info, and any level can return null if it was never set. The
 * same-named field can have a different type in different records, so handling depends on which
 * record a value came from.
 */
package cn.teltevik.taoguqu.sale.bean;

import java.util.List;

public class SalesessBean {

    /**
     * Wrapper-level status, distinct from the status fields inside SpecialInfoBean and
     * AuctionsInfoBean.
     */
    private String status;
    /**
     * Unlike SaleOrderBean and SaleOrganBean, data here is a single object rather than a list, so
     * callers get one DataBean or null.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups two parts: one special-info record and a list of auction records. Nothing links an
     * auction back to this record except its own special_id string.
     */
    public static class DataBean {

        private SpecialInfoBean special_info;
        /**
         * Kept as the caller's list reference. Both an empty list and a null list are possible;
         * only null needs a check before iteration.
         */
        private List<AuctionsInfoBean> auctions_info;

        /**
         * Returns null when never set, so a chain such as getData().getSpecial_info().getName()
         * throws NullPointerException at the first level that is null.
         */
        public SpecialInfoBean getSpecial_info() {
            return special_info;
        }

        public void setSpecial_info(SpecialInfoBean special_info) {
            this.special_info = special_info;
        }

        public List<AuctionsInfoBean> getAuctions_info() {
            return auctions_info;
        }

        public void setAuctions_info(List<AuctionsInfoBean> auctions_info) {
            this.auctions_info = auctions_info;
        }

        /**
         * Same field set as SaleOrganBean.DataBean, minus agency_name. Because the types are
         * unrelated, one cannot be passed where the other is expected.
         */
        public static class SpecialInfoBean {

            private String special_id;
            private String agency_id;
            private String name;
            private String cover_img;
            /**
             * Times come in pairs, a _string field and a plain field, all held as String here. No
             * parsing happens, and nothing keeps a pair consistent.
             */
            private String preview_time_string;
            private String preview_time;
            private String begin_time_string;
            private String begin_time;
            private String end_time_string;
            private String end_time;
            /**
             * Counts are Strings. Arithmetic needs parsing first, which must handle null or
             * non-numeric text; for example, Integer.parseInt("12") gives 12.
             */
            private String auction_num;
            private String offer_num;
            private String status;
            private String sort_no;
            private String add_time;
            private String del_time;
            private String preview_address;
            private String auction_address;
            private String contact_number;
            private String look_num;
            /**
             * Primitive int, so it reads 0 when unset. AuctionsInfoBean keeps its now_time as a
             * nullable Long instead.
             */
            private int now_time;

            /**
             * Accessors follow a different order from the field declarations; the order has no
             * effect on behavior.
             */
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

            public String getLook_num() {
                return look_num;
            }

            public void setLook_num(String look_num) {
                this.look_num = look_num;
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
        }

        /**
         * One auction record within auctions_info. It repeats agency_id, special_id and the
         * address and contact fields of the special record, and each copy is set on its own, so
         * the two can hold different values.
         */
        public static class AuctionsInfoBean {

            private String auction_id;
            /**
             * Held as a String, while starting_price, reserve_price, mark_up_price and
             * deposit_price are int, so comparing the highest bid with them needs parsing first.
             * For example, "1500" parsed to 1500 can then be compared with a starting_price of
             * 1000.
             */
            private String max_bid_price;
            private String wake_status;
            /**
             * Boxed Long, so it stays null when unset. Assigning it to a long or using it in
             * arithmetic unboxes it, and unboxing null throws NullPointerException.
             */
            private Long now_time;
            private String type;
            private String agency_id;
            private String special_id;
            /**
             * cat_id and cat_name are separate fields filled on their own; no code here derives
             * one from the other.
             */
            private String cat_id;
            private String thing_id;
            private String name;
            /**
             * These four prices are primitive int, so each reads 0 when never set, and a real 0
             * looks the same as a missing value.
             */
            private int starting_price;
            private int reserve_price;
            private int mark_up_price;
            private int deposit_price;
            /**
             * A String here, while SaleOrderBean keeps auction_status as an int, so status checks
             * must match the type of the record they read.
             */
            private String status;
            private String recommend;
            private String sort_no;
            private String offer_num;
            private String preview_time_string;
            private String preview_time;
            private String begin_time_string;
            /**
             * Boxed Long here, while end_time in this record and begin_time in SpecialInfoBean are
             * Strings. Comparing start with end means converting the String side, and a null
             * begin_time throws when unboxed.
             */
            private Long begin_time;
            private String end_time_string;
            private String end_time;
            private String add_time;
            private String recommend_time;
            private String audit_time;
            private String update_time;
            private String del_time;
            private String cat_name;
            private String preview_address;
            private String auction_address;
            private String contact_number;
            private String look_num;
            /**
             * Two separate image lists, each null until set and each kept by reference.
             */
            private List<String> img;
            private List<String> detail_img;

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

            public String getLook_num() {
                return look_num;
            }

            public void setLook_num(String look_num) {
                this.look_num = look_num;
            }

            public String getMax_bid_price() {
                return max_bid_price;
            }

            public void setMax_bid_price(String max_bid_price) {
                this.max_bid_price = max_bid_price;
            }



            public String getWake_status() {
                return wake_status;
            }

            public void setWake_status(String wake_status) {
                this.wake_status = wake_status;
            }

            /**
             * Returns the boxed value exactly as stored; check it for null before unboxing.
             */
            public Long getNow_time() {
                return now_time;
            }

            public void setNow_time(Long now_time) {
                this.now_time = now_time;
            }

            public String getAuction_id() {
                return auction_id;
            }

            public void setAuction_id(String auction_id) {
                this.auction_id = auction_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAgency_id() {
                return agency_id;
            }

            public void setAgency_id(String agency_id) {
                this.agency_id = agency_id;
            }

            public String getSpecial_id() {
                return special_id;
            }

            public void setSpecial_id(String special_id) {
                this.special_id = special_id;
            }

            public String getCat_name() {
                return cat_name;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            public String getCat_id() {
                return cat_id;
            }

            public void setCat_id(String cat_id) {
                this.cat_id = cat_id;
            }

            public String getThing_id() {
                return thing_id;
            }

            public void setThing_id(String thing_id) {
                this.thing_id = thing_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStarting_price() {
                return starting_price;
            }

            public void setStarting_price(int starting_price) {
                this.starting_price = starting_price;
            }

            public int getReserve_price() {
                return reserve_price;
            }

            public void setReserve_price(int reserve_price) {
                this.reserve_price = reserve_price;
            }

            public int getMark_up_price() {
                return mark_up_price;
            }

            public void setMark_up_price(int mark_up_price) {
                this.mark_up_price = mark_up_price;
            }

            public int getDeposit_price() {
                return deposit_price;
            }

            public void setDeposit_price(int deposit_price) {
                this.deposit_price = deposit_price;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getRecommend() {
                return recommend;
            }

            public void setRecommend(String recommend) {
                this.recommend = recommend;
            }

            public String getSort_no() {
                return sort_no;
            }

            public void setSort_no(String sort_no) {
                this.sort_no = sort_no;
            }

            public String getOffer_num() {
                return offer_num;
            }

            public void setOffer_num(String offer_num) {
                this.offer_num = offer_num;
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

            /**
             * Same rule as getNow_time: unboxing a null begin_time throws NullPointerException.
             */
            public Long getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(Long begin_time) {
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

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getRecommend_time() {
                return recommend_time;
            }

            public void setRecommend_time(String recommend_time) {
                this.recommend_time = recommend_time;
            }

            public String getAudit_time() {
                return audit_time;
            }

            public void setAudit_time(String audit_time) {
                this.audit_time = audit_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getDel_time() {
                return del_time;
            }

            public void setDel_time(String del_time) {
                this.del_time = del_time;
            }

            public List<String> getImg() {
                return img;
            }

            /**
             * Stores the given list itself, so later adds or removes on the caller's list change
             * what getImg returns.
             */
            public void setImg(List<String> img) {
                this.img = img;
            }

            public List<String> getDetail_img() {
                return detail_img;
            }

            /**
             * Shares the list the same way setImg does; detail_img and img are never merged or
             * checked against each other.
             */
            public void setDetail_img(List<String> detail_img) {
                this.detail_img = detail_img;
            }
        }
    }
}
