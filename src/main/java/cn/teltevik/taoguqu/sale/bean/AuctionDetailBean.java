package cn.teltevik.taoguqu.sale.bean;

/**
 * 获拍订单详情（auctionOrder?a=auction_order_detail）
 */
public class AuctionDetailBean {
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
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String tel;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        private String address;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        private String auction_end_time;

        public String getAuction_end_time() {
            return auction_end_time;
        }

        public void setAuction_end_time(String auction_end_time) {
            this.auction_end_time = auction_end_time;
        }

        private String auction_img;

        public String getAuction_img() {
            return auction_img;
        }

        public void setAuction_img(String auction_img) {
            this.auction_img = auction_img;
        }

        private String auction_name;

        public String getAuction_name() {
            return auction_name;
        }

        public void setAuction_name(String auction_name) {
            this.auction_name = auction_name;
        }

        private int offer_price;

        public int getOffer_price() {
            return offer_price;
        }

        public void setOffer_price(int offer_price) {
            this.offer_price = offer_price;
        }

        private String deposit_price;

        public String getDeposit_price() {
            return deposit_price;
        }

        public void setDeposit_price(String deposit_price) {
            this.deposit_price = deposit_price;
        }

        private String end_price;

        public String getEnd_price() {
            return end_price;
        }

        public void setEnd_price(String end_price) {
            this.end_price = end_price;
        }

        private String end_order_sn;

        public String getEnd_order_sn() {
            return end_order_sn;
        }

        public void setEnd_order_sn(String end_order_sn) {
            this.end_order_sn = end_order_sn;
        }

        private int order_status;

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        private String pay_type;

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        private String pay_time;

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        private long pay_surplus_time;

        public long getPay_surplus_time() {
            return pay_surplus_time;
        }

        public void setPay_surplus_time(long pay_surplus_time) {
            this.pay_surplus_time = pay_surplus_time;
        }

        private boolean is_delay_receipt;

        public boolean isIs_delay_receipt() {
            return is_delay_receipt;
        }

        public void setIs_delay_receipt(boolean is_delay_receipt) {
            this.is_delay_receipt = is_delay_receipt;
        }

        private String deposit_status;

        public String getDeposit_status() {
            return deposit_status;
        }

        public void setDeposit_status(String deposit_status) {
            this.deposit_status = deposit_status;
        }
    }
}
