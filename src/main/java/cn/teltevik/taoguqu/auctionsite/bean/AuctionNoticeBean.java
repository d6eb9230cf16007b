package cn.teltevik.taoguqu.auctionsite.bean;

/**
 * Venue notice reply of exhibition?a=get_exhibition_agreement: the notice text, shaped as the
 * sale agreement reply.
 */
public class AuctionNoticeBean extends cn.teltevik.taoguqu.sale.bean.AuctionNoticeBean {
}
