/*
 * Carries one message string, set once in the constructor and only read afterwards, so receivers
 * tell the refresh kinds apart by that text alone.
 */
package cn.teltevik.taoguqu.sale.event;

/**
 * 拍卖订单刷新消息：AUCTION_REFRESH_MSGx7894（刷新列表和详情）、AUCTION_REFRESH_REDDOT_MSGx77841（刷新小红点）
 */
public class AuctionOrderEvent {
    private String message;

    public AuctionOrderEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
