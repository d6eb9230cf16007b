package cn.teltevik.taoguqu.jianding.bean;

import cn.teltevik.taoguqu.expertshop.bean.ExListBean;

/**
 * One expert as the older profile screens hold it: the same entry as the expert list's.
 */
public class ExpertsBean {

    public static class DataBean extends ExListBean.DataBean {
    }
}
