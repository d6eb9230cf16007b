package cn.teltevik.taoguqu.shouye.bean;

import cn.teltevik.taoguqu.im.bean.RongBean;

import java.util.List;

/**
 * Chat names and heads of several users (rongCloud gettokens), in the order of the uids asked.
 */
public class ChatInfoList {

    private List<RongBean.DataBean> data;

    public List<RongBean.DataBean> getData() {
        return data;
    }
}
