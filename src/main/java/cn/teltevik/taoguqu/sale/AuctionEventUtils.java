/*
 * Posts an AuctionOrderEvent carrying the given message on the default EventBus, for whatever
 * subscribers are registered.
 */
package cn.teltevik.taoguqu.sale;

import cn.teltevik.taoguqu.sale.event.AuctionOrderEvent;

import de.greenrobot.event.EventBus;

public class AuctionEventUtils {

    //刷新数据和小红点 （订单中心，个人中心的参拍小红点）
    public static void pushRefreshMsg(String message) {
        EventBus.getDefault().post(new AuctionOrderEvent(message));
    }
}
