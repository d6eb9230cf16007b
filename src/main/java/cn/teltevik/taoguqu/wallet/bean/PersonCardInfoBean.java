/*
 * Read-only holder: its fields have getters but no setters, so they are filled from outside the
 * class, and the nested types mirror the reply's data object and its card entries.
 */
package cn.teltevik.taoguqu.wallet.bean;

import java.util.List;

/**
 * Reply of YeePay?a=getfinacial: the balance, the withdrawal minimum and notes, and the bound bank cards.
 */
public class PersonCardInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String balance;
        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int cash_min_price;
        private String cash_info;
        /**
         * Null until set; it is not replaced by an empty list.
         */
        private List<CardListBean> cardList;

        public String getBalance() {
            return balance;
        }

        public int getCash_min_price() {
            return cash_min_price;
        }

        public String getCash_info() {
            return cash_info;
        }

        public List<CardListBean> getCardList() {
            return cardList;
        }

        public static class CardListBean {
            private String cardNo;
            private String bindId;

            public String getCardNo() {
                return cardNo;
            }

            public String getBindId() {
                return bindId;
            }
        }
    }
}
