/*
 * Adds order_status, kept as a String, to every field inherited from BailOrderBean.DataBean, all
 * held under the reply's data object.
 */
package cn.teltevik.taoguqu.sale.bean;

/**
 * 卖家送拍保证金订单：order_status 0 待支付
 */
public class SalerBailOrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BailOrderBean.DataBean {
        private String order_status;

        public String getOrder_status() {
            return order_status;
        }
    }

}
