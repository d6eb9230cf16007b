package cn.teltevik.taoguqu.circleexpert.keyresale;

import cn.teltevik.taoguqu.circleexpert.Resaleorder.RelBuyReadBean;

/**
 * The seller's must-read text of one-key-to-auction, shaped as RelBuyReadBean.
 */
public class KeyReSeelReadBean extends RelBuyReadBean {
}
