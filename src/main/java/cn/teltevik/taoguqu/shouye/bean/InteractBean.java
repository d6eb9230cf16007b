package cn.teltevik.taoguqu.shouye.bean;

import java.util.List;

/**
 * Interaction notices (notification interaction): who did what, whether it is read, and what it
 * links to (link_type, link_id; is_exist 1 when the linked thing is gone).
 */
public class InteractBean {

    /** A column (专栏) notice. */
    public static final int LINK_COLUMN = 1;
    /** A comment on an appraisal in the circle; link_id is the thing_id. */
    public static final int LINK_APPRAISAL = 2;
    /** A Discover notice. */
    public static final int LINK_FIND = 3;
    /** Someone followed the user; from_uid is who. */
    public static final int LINK_ATTEND = 4;
    /** An announcement. */
    public static final int LINK_ANNOUNCEMENT = 5;
    /** The newbie gift was given. */
    public static final int LINK_GIFT = 6;
    /** A coupon was given. */
    public static final int LINK_COUPON = 7;
    /** A coupon expires. */
    public static final int LINK_COUPON_EXPIRED = 8;
    /** A reply to an article (资讯); link_id is the article. */
    public static final int LINK_CONTENT = 9;
    /** An item sent to auction; link_id is the auction. */
    public static final int LINK_AUCTION_THING = 10;
    /** Auction notices 11-14: the lot, the auction orders, the won orders, one order. */
    public static final int LINK_SALE_LOT = 11;
    public static final int LINK_SALE_ORDERS = 12;
    public static final int LINK_SALE_WON = 13;
    public static final int LINK_SALE_ORDER = 14;
    /** The seller's bail is due; link_id is the bail order. */
    public static final int LINK_SALER_BAIL = 15;
    /** Membership given. */
    public static final int LINK_MEMBERSHIP = 16;
    /** Member level raised. */
    public static final int LINK_UPGRADE = 17;

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String interaction_id;
        private int link_type;
        private String link_id;
        private int is_read;
        private int is_exist;
        private String from_uid;
        private String from_headimg;
        private String title;
        private String content;
        private String add_time;

        public String getInteraction_id() {
            return interaction_id;
        }

        public int getLink_type() {
            return link_type;
        }

        public String getLink_id() {
            return link_id;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public int getIs_exist() {
            return is_exist;
        }

        public String getFrom_uid() {
            return from_uid;
        }

        public String getFrom_headimg() {
            return from_headimg;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
