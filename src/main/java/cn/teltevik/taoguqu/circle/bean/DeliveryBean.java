package cn.teltevik.taoguqu.circle.bean;


/**
 * Answer to appraisal?a=appraisalapply: data is the order sn to pay, pay_money its amount.
 */
public class DeliveryBean {
    private String status;
    private String data;
    private String pay_money;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }
}
