/*
 * Wraps the data object of the reminder reply; wake_status is an int, so it reads 0 if never
 * filled, while wake_status_string stays null in that case.
 */
package cn.teltevik.taoguqu.sale.bean;

/**
 * 设置/取消开拍提醒的返回：wake_status 1 设置成功（任务中心刷新），2、3 刷新列表
 */
public class SaleRemBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int wake_status;

        public int getWake_status() {
            return wake_status;
        }

        private String wake_status_string;

        public String getWake_status_string() {
            return wake_status_string;
        }
    }

}
