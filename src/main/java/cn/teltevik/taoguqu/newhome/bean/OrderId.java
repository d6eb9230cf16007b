package cn.teltevik.taoguqu.newhome.bean;

/**
 * Reply of an appraisal order request: data is the pay number, pay_money the amount still to pay ("" or "0" when nothing is due).
 */
public class OrderId {

    private String status;
    private String error;
    private String data;
    private String pay_money;
    private String thing_id;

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

    public String getThing_id() {
        return thing_id;
    }

    public void setThing_id(String thing_id) {
        this.thing_id = thing_id;
    }
}
