package cn.teltevik.taoguqu.jianding.bean;

import cn.teltevik.taoguqu.expertshop.bean.OfflineBean;

import java.util.List;

/**
 * The getstorelist reply as the older store list reads it: the same stores as OfflineBean, with
 * its own area-header flag isshowqu.
 */
public class OfflineStoreBean {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends OfflineBean.DataBean {
        private int isshowqu;

        public int getIsshowqu() {
            return isshowqu;
        }

        public void setIsshowqu(int isshowqu) {
            this.isshowqu = isshowqu;
        }
    }
}
