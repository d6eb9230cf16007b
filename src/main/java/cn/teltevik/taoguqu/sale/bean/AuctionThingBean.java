package cn.teltevik.taoguqu.sale.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 拍品详情（auction?a=getauctiondetail）：拍品信息、保证金状态、送鉴状态、最近出价、获拍状态
 */
public class AuctionThingBean {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private AuctionInfoBean auction_info;

        public AuctionInfoBean getAuction_info() {
            return auction_info;
        }

        public void setAuction_info(AuctionInfoBean auction_info) {
            this.auction_info = auction_info;
        }

        private String deposit_status;

        public String getDeposit_status() {
            return deposit_status;
        }

        public void setDeposit_status(String deposit_status) {
            this.deposit_status = deposit_status;
        }

        private String apply_status;

        public String getApply_status() {
            return apply_status;
        }

        public void setApply_status(String apply_status) {
            this.apply_status = apply_status;
        }

        private String money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        private String pay_sn;

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }

        private List<OfferBean> offer_log;

        public List<OfferBean> getOffer_log() {
            return offer_log;
        }

        public void setOffer_log(List<OfferBean> offer_log) {
            this.offer_log = offer_log;
        }

        private Shot_status_Bean shot_status;

        public Shot_status_Bean getShot_status() {
            return shot_status;
        }

        public void setShot_status(Shot_status_Bean shot_status) {
            this.shot_status = shot_status;
        }

        public static class AuctionInfoBean implements Serializable {
            private String status;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            private List<String> img;

            public List<String> getImg() {
                return img;
            }

            public void setImg(List<String> img) {
                this.img = img;
            }

            private List<String> detail_img;

            public List<String> getDetail_img() {
                return detail_img;
            }

            public void setDetail_img(List<String> detail_img) {
                this.detail_img = detail_img;
            }

            private int mark_up_price;

            public int getMark_up_price() {
                return mark_up_price;
            }

            public void setMark_up_price(int mark_up_price) {
                this.mark_up_price = mark_up_price;
            }

            private int max_bid_price;

            public int getMax_bid_price() {
                return max_bid_price;
            }

            public void setMax_bid_price(int max_bid_price) {
                this.max_bid_price = max_bid_price;
            }

            private int starting_price;

            public int getStarting_price() {
                return starting_price;
            }

            public void setStarting_price(int starting_price) {
                this.starting_price = starting_price;
            }

            private String deposit_price;

            public String getDeposit_price() {
                return deposit_price;
            }

            public void setDeposit_price(String deposit_price) {
                this.deposit_price = deposit_price;
            }

            private long now_time;

            public long getNow_time() {
                return now_time;
            }

            public void setNow_time(long now_time) {
                this.now_time = now_time;
            }

            private long begin_time;

            public long getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(long begin_time) {
                this.begin_time = begin_time;
            }

            private long end_time;

            public long getEnd_time() {
                return end_time;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }

            private String begin_time_string;

            public String getBegin_time_string() {
                return begin_time_string;
            }

            public void setBegin_time_string(String begin_time_string) {
                this.begin_time_string = begin_time_string;
            }

            private String end_time_string;

            public String getEnd_time_string() {
                return end_time_string;
            }

            public void setEnd_time_string(String end_time_string) {
                this.end_time_string = end_time_string;
            }

            private String offer_num;

            public String getOffer_num() {
                return offer_num;
            }

            public void setOffer_num(String offer_num) {
                this.offer_num = offer_num;
            }

            private String thing_id;

            public String getThing_id() {
                return thing_id;
            }

            public void setThing_id(String thing_id) {
                this.thing_id = thing_id;
            }

            private String wake_status;

            public String getWake_status() {
                return wake_status;
            }

            public void setWake_status(String wake_status) {
                this.wake_status = wake_status;
            }

            private String look_num;

            public String getLook_num() {
                return look_num;
            }

            public void setLook_num(String look_num) {
                this.look_num = look_num;
            }

            private String agency_name;

            public String getAgency_name() {
                return agency_name;
            }

            public void setAgency_name(String agency_name) {
                this.agency_name = agency_name;
            }

            private String agency_headimg;

            public String getAgency_headimg() {
                return agency_headimg;
            }

            public void setAgency_headimg(String agency_headimg) {
                this.agency_headimg = agency_headimg;
            }

            private String special_id;

            public String getSpecial_id() {
                return special_id;
            }

            public void setSpecial_id(String special_id) {
                this.special_id = special_id;
            }

            private String description;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }

        public static class OfferBean {
            private String user_name;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            private String bid_price;

            public String getBid_price() {
                return bid_price;
            }

            public void setBid_price(String bid_price) {
                this.bid_price = bid_price;
            }
        }

        public static class Shot_status_Bean {
            private String status;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            private String order_id;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }
        }
    }
}
