package cn.teltevik.taoguqu.jianding.adapter;

import android.content.Context;

import cn.teltevik.taoguqu.jianding.bean.ZhuanJiaZhuanChangBean;

import java.util.List;

/**
 * The category list of the older expert screens (AllOfExpertsFragment, OnlineExpertsActivity):
 * the same selectable rows as ZhuanJiaZhuanChangAdapterz.
 */
public class ZJZChangAdapterz extends ZhuanJiaZhuanChangAdapterz {

    public ZJZChangAdapterz(Context context, List<ZhuanJiaZhuanChangBean.DataBean> list) {
        super(context, list);
    }
}
