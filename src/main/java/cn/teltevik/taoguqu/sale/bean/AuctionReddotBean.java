package cn.teltevik.taoguqu.sale.bean;

/**
 * 我的拍卖订单小红点：参拍中、已获拍、已取消的数量
 */
public class AuctionReddotBean {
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
        private int auction_ing_num;

        public int getAuction_ing_num() {
            return auction_ing_num;
        }

        public void setAuction_ing_num(int auction_ing_num) {
            this.auction_ing_num = auction_ing_num;
        }

        private int auction_ed_num;

        public int getAuction_ed_num() {
            return auction_ed_num;
        }

        public void setAuction_ed_num(int auction_ed_num) {
            this.auction_ed_num = auction_ed_num;
        }

        private int auction_cancle_num;

        public int getAuction_cancle_num() {
            return auction_cancle_num;
        }

        public void setAuction_cancle_num(int auction_cancle_num) {
            this.auction_cancle_num = auction_cancle_num;
        }
    }

}
