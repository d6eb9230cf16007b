/*
 * Holds the reply to a request for the full audio: a status, an error text, and under data a pay
 * number and a listen price.
 */
package cn.teltevik.taoguqu.columna.bean;

/**
 * Reply of column?a=articlelisten: the pay number and price of the full audio.
 */
public class ZhuanLan_Order {

    private String status;
    private String error;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String pay_sn;
        /**
         * A string, so it can go straight into text such as PayForVoiceDialog.Builder.setMoney,
         * which takes a String. Any arithmetic on it needs parsing first.
         */
        private String listen_price;

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }

        public String getListen_price() {
            return listen_price;
        }

        public void setListen_price(String listen_price) {
            this.listen_price = listen_price;
        }
    }
}
