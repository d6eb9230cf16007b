package cn.teltevik.taoguqu.columna.bean;

/**
 * Reply of the listen-coupon check: data.is_coupon 1 when the user holds a coupon that can pay for it.
 */
public class HaveCoupon {

    private String status;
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

    public static class DataBean {
        private int is_coupon;

        public int getIs_coupon() {
            return is_coupon;
        }

        public void setIs_coupon(int is_coupon) {
            this.is_coupon = is_coupon;
        }
    }
}
