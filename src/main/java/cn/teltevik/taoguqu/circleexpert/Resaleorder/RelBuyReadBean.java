package cn.teltevik.taoguqu.circleexpert.Resaleorder;

import cn.teltevik.taoguqu.sale.bean.AuctionNoticeBean;

/**
 * The buyer's must-read text shown from the resale order screen, shaped as AuctionNoticeBean.
 */
public class RelBuyReadBean extends AuctionNoticeBean {
}
