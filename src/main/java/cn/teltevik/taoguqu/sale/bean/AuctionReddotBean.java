/*
 * Holds three int counts under data. A count that was never filled reads as 0, the same as a real
 * zero, while a missing data object reads as null.
 */
package cn.teltevik.taoguqu.sale.bean;

/**
 * 我的拍卖订单小红点：参拍中、已获拍、已取消的数量
 */
public class AuctionReddotBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int auction_ing_num;

        public int getAuction_ing_num() {
            return auction_ing_num;
        }

        private int auction_ed_num;

        public int getAuction_ed_num() {
            return auction_ed_num;
        }

        private int auction_cancle_num;

        public int getAuction_cancle_num() {
            return auction_cancle_num;
        }
    }

}
