/*
 * Holds one page of the data array. Each DataBean is desc, money and ctime as strings, which
 * ZhuanHuAdapter shows as they come, so any sign on money must already be part of the text.
 */
package cn.teltevik.taoguqu.me.bean;

import java.util.List;

/**
 * Reply of person?a=myincomelog: the account's transactions, one page.
 */
public class ZhuangHuYBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String desc;
        private String money;
        private String ctime;

        public String getDesc() {
            return desc;
        }

        public String getMoney() {
            return money;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
