package cn.teltevik.taoguqu.circle.bean;


/**
 * The one-key-to-auction notice and whether the user has read it, shaped as BuyerReaderBean.
 */
public class ShootReadBean extends BuyerReaderBean {
}
