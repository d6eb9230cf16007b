package cn.teltevik.taoguqu.home.bean;

/**
 * Reply of shop?a=getgoods: the goods of one store, in the same shape as GoodslistBean.
 */
public class ShopgoodsBean extends GoodslistBean {
}
