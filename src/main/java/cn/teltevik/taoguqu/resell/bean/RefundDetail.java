/*
 * Holds one refund record under data: reason, extra text, amount, application time and order
 * number, all as strings. Nothing is parsed here, so amount and time keep whatever text form they
 * were filled with, and a caller converts or formats them itself.
 */
package cn.teltevik.taoguqu.resell.bean;

/**
 * Refund detail reply of OneKeyResell?a=query_refund_detail.
 */
public class RefundDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String refund_reason;
        private String refund_extra;
        private String refund_amount;
        private String refund_application_time;
        private String refund_order_sn;

        public String getRefund_reason() {
            return refund_reason;
        }

        public String getRefund_extra() {
            return refund_extra;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        public String getRefund_application_time() {
            return refund_application_time;
        }

        public String getRefund_order_sn() {
            return refund_order_sn;
        }
    }
}
