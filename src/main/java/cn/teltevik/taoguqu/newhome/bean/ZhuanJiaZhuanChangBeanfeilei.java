/*
 * Wraps one list of ZhuanJiaZhuanChangBean in a package-private field; the getter and setter pass
 * the same list reference in and out, and the field stays null until set.
 */
package cn.teltevik.taoguqu.newhome.bean;

import cn.teltevik.taoguqu.jianding.bean.ZhuanJiaZhuanChangBean;

import java.util.List;

public class ZhuanJiaZhuanChangBeanfeilei {
   List<ZhuanJiaZhuanChangBean> mZhuanJiaZhuanChangBean;

    public List<ZhuanJiaZhuanChangBean> getmZhuanJiaZhuanChangBean() {
        return mZhuanJiaZhuanChangBean;
    }

    public void setmZhuanJiaZhuanChangBean(List<ZhuanJiaZhuanChangBean> mZhuanJiaZhuanChangBean) {
        this.mZhuanJiaZhuanChangBean = mZhuanJiaZhuanChangBean;
    }
}
