/*
 * Orders goods beans by numeric price, with the direction taken from the shared static flag
 * MyApplication.isRight. Equal prices fall back to name order.
 */
package cn.teltevik.taoguqu.utils;

import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.classify.bean.ClassifyGoodsBean;

import java.util.Comparator;

/***
 * 自定义商品比较器：按价格排序（升降序由 MyApplication.isRight 决定），价格相同时按名称排序
 */

public class MyComparator implements Comparator {
    /**
     * 重写compare方法
     */
    @Override
    public int compare(Object arg0, Object arg1) {
        // Both arguments must be GoodsBean instances; anything else throws ClassCastException.
        ClassifyGoodsBean.DataBean.GoodsBean bean0 = (ClassifyGoodsBean.DataBean.GoodsBean) arg0;
        ClassifyGoodsBean.DataBean.GoodsBean bean1 = (ClassifyGoodsBean.DataBean.GoodsBean) arg1;


        // When isRight is true prices ascend, so 5 sorts before 8; when it is false they descend,
        // so 8 sorts before 5.
        if (MyApplication.isRight) {
            if (Double.valueOf(bean0.getPrice()) > Double.valueOf(bean1.getPrice())) {
                return 1;
            } else if (Double.valueOf(bean0.getPrice()) < Double.valueOf(bean1.getPrice())) {
                return -1;
            }
            // Equal prices fall back to String.compareTo on names, ascending in both directions.
            return bean0.getName().compareTo(bean1.getName());
        } else {
            if (Double.valueOf(bean0.getPrice()) > Double.valueOf(bean1.getPrice())) {
                return -1;
            } else if (Double.valueOf(bean0.getPrice()) < Double.valueOf(bean1.getPrice())) {
                return 1;
            }
            return bean0.getName().compareTo(bean1.getName());
        }
    }
}
