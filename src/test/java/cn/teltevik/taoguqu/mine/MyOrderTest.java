/*
 * Drives the buyer's order screens against the test backend: MyOrderActivity with the tab
 * fragments at indexes 0 to 4, the pay, fail and success screens, OrderDetailActivity and
 * ChaKanWuLiuActivity. Each test logs in a seeded user, starts a screen and clicks through it. It
 * then checks row texts, toasts, started intents and the backend records read through order(...).
 * Several tests rewrite an order's order_state after the row is on screen but before the action,
 * so the server's refusal is checked first and the accepted path second on the same row. The two
 * helpers fix the order of login before start, and of showing a tab before reading its list.
 */
package cn.teltevik.taoguqu.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import de.greenrobot.event.EventBus;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.home.activity.GoodDetailsActivity;
import cn.teltevik.taoguqu.home.activity.ShopDetailsActivity;
import cn.teltevik.taoguqu.mine.activity.ChaKanWuLiuActivity;
import cn.teltevik.taoguqu.mine.activity.FailOrderActivity;
import cn.teltevik.taoguqu.mine.activity.MyOrderActivity;
import cn.teltevik.taoguqu.mine.activity.OrderDetailActivity;
import cn.teltevik.taoguqu.mine.activity.SuccessOrderActivity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.fragment.myorder.AllOrderFragment;
import cn.teltevik.taoguqu.mine.fragment.myorder.FaHuoOrderFragment;
import cn.teltevik.taoguqu.mine.fragment.myorder.FuKuanOrderFragment;
import cn.teltevik.taoguqu.mine.fragment.myorder.PingJiaOrderFragment;
import cn.teltevik.taoguqu.mine.fragment.myorder.ShouHuoOrderFragment;

/** My shop orders (MyOrderActivity and its tabs), paying, cancelling, receipt, delete, detail and logistics. */
public class MyOrderTest extends MineTestCase {

    /**
     * Login has to come before start because callers read the All tab's list right after start,
     * without switching tabs; for this buyer that list holds five orders.
     */
    private MyOrderActivity orders() {
        login("13800000001");
        return start(MyOrderActivity.class);
    }

    /** Shows the tab (its list loads when it becomes visible) and returns its list. */
    private RecyclerView tab(MyOrderActivity a, int i, Class<? extends Fragment> c) {
        ((ViewPager) a.findViewById(R.id.myorder_viewPager)).setCurrentItem(i, false);
        // Waits for the load the tab starts when shown; without it the list returned below may not
        // yet hold the new rows.
        settleNew();
        return list(frag(a, c));
    }

    /**
     * Row 0 is a closed order and row 4 an unpaid one of 550.00, with three items over two goods
     * lines and a pay button. Each of the four state tabs holds one order. Clicking the unpaid row
     * opens its detail with order_id 1, and a user with no orders gets the All tab's empty view.
     */
    @Test
    public void browseByStateAndOpen() {
        MyOrderActivity a = orders();
        RecyclerView all = list(frag(a, AllOrderFragment.class));
        assertEquals(5, items(all));
        assertEquals("交易关闭", text(row(all, 0), R.id.tv_item_shop_deal));
        View unpaid = row(all, 4);
        assertEquals("等待买家付款", text(unpaid, R.id.tv_item_shop_deal));
        assertEquals("共3件商品", text(unpaid, R.id.tv_item_good_total_num));
        assertEquals("￥ 550.00", text(unpaid, R.id.tv_item_total_price));
        assertTrue(shown(unpaid, R.id.tv_item_quzhifu));
        // The nested list has one row per goods line, so two rows can add up to the three items
        // counted above.
        assertEquals(2, items((RecyclerView) unpaid.findViewById(R.id.recyclerview_inside_order)));
        assertEquals(1, items(tab(a, 1, FuKuanOrderFragment.class)));
        assertEquals(1, items(tab(a, 2, FaHuoOrderFragment.class)));
        assertEquals(1, items(tab(a, 3, ShouHuoOrderFragment.class)));
        assertEquals(1, items(tab(a, 4, PingJiaOrderFragment.class)));

        // The click is on the whole row, not on a button inside it, and that is what opens the
        // detail screen.
        unpaid.performClick();
        Intent i = waitStarted(a);
        assertEquals(OrderDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("order_id"));

        // A fresh activity after the second login loads the All tab for that user, who has no
        // orders.
        login("13800000003");
        MyOrderActivity none = start(MyOrderActivity.class);
        assertTrue(shown(frag(none, AllOrderFragment.class).getView(), R.id.tv_dingdanwu));
    }

    /**
     * A tab that was empty when first shown must reload when shown again, not keep its empty view.
     */
    @Test
    public void aTabShowsOrdersThatCameAfterItWasEmpty() {
        order("3").addProperty("order_state", "2"); // not shipped yet
        MyOrderActivity a = orders();
        tab(a, 3, ShouHuoOrderFragment.class);
        assertTrue(shown(frag(a, ShouHuoOrderFragment.class).getView(), R.id.tv_dingdanwu));
        order("3").addProperty("order_state", "3"); // shipped meanwhile: shown on coming back to the tab
        // Moving to tab 2 and back makes tab 3 visible again, which is what triggers its reload.
        tab(a, 2, FaHuoOrderFragment.class);
        RecyclerView shipped = tab(a, 3, ShouHuoOrderFragment.class);
        // isShown checks that the list has replaced the empty view, not only that it holds rows.
        assertTrue(shipped.isShown());
        assertEquals(1, items(shipped));
    }

    /**
     * Row 4 is order 1, and its pay button passes the amount and pay sn to PayActivity. The
     * payment ends on FailOrderActivity with order 1 unchanged. Posting the event with 9000 and
     * the AllOrderFragment tag then leads to SuccessOrderActivity.
     */
    @Test
    public void payFailsThenSuccessScreenShowsReceiver() {
        MyOrderActivity a = orders();
        click(row(list(frag(a, AllOrderFragment.class)), 4), R.id.tv_item_quzhifu);
        Intent pay = waitStarted(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("550.00", pay.getStringExtra("Pay_amount"));
        assertEquals("SP1001", pay.getStringExtra("Pay_sn"));
        PayActivity p = start(PayActivity.class, pay);
        click(p, R.id.ll_order_zhifu_zhifubao); // the pay stand-in answers unpaid
        assertEquals(FailOrderActivity.class.getName(), waitStarted(a).getComponent().getClassName());
        // State 1 still stored shows the failed payment changed nothing on the backend.
        assertEquals("1", str(order("1"), "order_state"));

        // Only a test can say paid: then the success screen shows the order's receiver.
        EventBus.getDefault().post(new CommonTagEvent("9000", "AllOrderFragment"));
        // The started intent is run as a real SuccessOrderActivity so its receiver fields can be
        // read.
        SuccessOrderActivity s = start(SuccessOrderActivity.class, waitStarted(a));
        // Name and phone are joined by two spaces here, while the detail screen in
        // orderDetailWithCountdownAndLinks uses three.
        assertEquals("王先生  13800000001", text(s, R.id.tv_ddzfsb_name_shouhuoren));
        assertTrue(text(s, R.id.tv_ddzfsb_address_shouhuo).endsWith("文三路1号"));
    }

    /**
     * The first confirm is refused because the order was marked paid after the dialog opened. Once
     * reset to state 1, the cancel goes through and stores state 0, and the fourth reason button
     * is saved as cancel_reason 3.
     */
    @Test
    public void cancelUnpaidOrderWithReason() {
        MyOrderActivity a = orders();
        RecyclerView toPay = tab(a, 1, FuKuanOrderFragment.class);
        // Opens the cancel dialog whose reason buttons and confirm button clickDialog reaches.
        click(row(toPay, 0), R.id.tv_item_quxiaodingdan3);
        order("1").addProperty("order_state", "2"); // paid meanwhile: refused
        clickDialog(R.id.tv_dialog_qxdd_confirm);
        assertEquals("订单当前状态不能取消", toast());
        // Back to state 1 so the second attempt passes the server's state check.
        order("1").addProperty("order_state", "1");
        click(row(toPay, 0), R.id.tv_item_quxiaodingdan3);
        clickDialog(R.id.rb_dialog_qxdd_four);
        clickDialog(R.id.tv_dialog_qxdd_confirm);
        assertEquals("订单取消成功", toast());
        assertEquals("0", str(order("1"), "order_state"));
        assertEquals("3", str(order("1"), "cancel_reason"));
    }

    /**
     * The row is taken while the order reads shipped and is clicked again after each state change.
     * State 3 to 4 is the accepted receipt, and the detail screen's own button does the same, then
     * finishes.
     */
    @Test
    public void confirmReceipt() {
        MyOrderActivity a = orders();
        View shipped = row(tab(a, 3, ShouHuoOrderFragment.class), 0);
        order("3").addProperty("order_state", "2"); // not shipped after all: refused
        click(shipped, R.id.tv_item_querenshouhuo);
        clickDialog(R.id.dialog_warning_confirm);
        assertEquals("订单尚未发货", toast());
        // Reset to 3 so the same row's second attempt is accepted.
        order("3").addProperty("order_state", "3");
        click(shipped, R.id.tv_item_querenshouhuo);
        clickDialog(R.id.dialog_warning_confirm);
        assertEquals("4", str(order("3"), "order_state"));

        order("3").addProperty("order_state", "3"); // from its detail screen: said, and the screen closes
        OrderDetailActivity d = start(OrderDetailActivity.class, "order_id", "3");
        click(d, R.id.tv_od_bottom_querenshouhuo);
        clickDialog(R.id.dialog_warning_confirm);
        assertEquals("确认收货成功", toast());
        // isFinishing is checked, not a started intent, because the detail screen closes itself
        // after receipt.
        assertTrue(d.isFinishing());
    }

    /**
     * Row 0 of All is order 5, the closed one. The server refuses the delete while its state reads
     * 2 and removes the record once it reads 0.
     */
    @Test
    public void deleteOrder() {
        MyOrderActivity a = orders();
        RecyclerView all = list(frag(a, AllOrderFragment.class));
        order("5").addProperty("order_state", "2"); // reopened meanwhile: refused
        click(row(all, 0), R.id.tv_item_shanchudingdan);
        clickDialog(R.id.dialog_warning_confirm);
        assertEquals("订单进行中，不能删除", toast());
        order("5").addProperty("order_state", "0");
        click(row(all, 0), R.id.tv_item_shanchudingdan);
        clickDialog(R.id.dialog_warning_confirm);
        // A null record means the backend removed the order itself rather than changing its
        // status.
        assertNull(order("5"));
        // The list is fetched again through frag so the count reflects the reload after deletion,
        // five rows down to four.
        assertEquals(4, items(list(frag(a, AllOrderFragment.class))));
    }

    /**
     * Order 1 is unpaid, so its detail shows the countdown. The shop name opens store_id 1 and
     * goods row 1 opens good 102. Order 4 shows its completion time, and the unknown id 99 only
     * produces a toast.
     */
    @Test
    public void orderDetailWithCountdownAndLinks() {
        login("13800000001");
        OrderDetailActivity d = start(OrderDetailActivity.class, "order_id", "1");
        assertEquals("等待付款", text(d, R.id.tv_od_deal_type));
        assertTrue(shown(d.getWindow().getDecorView(), R.id.ll_od_CountdownView));
        assertEquals("古韵斋", text(d, R.id.tv_od_shop_name));
        assertEquals("￥ 550.00", text(d, R.id.tv_od_total_price));
        assertEquals("王先生   13800000001", text(d, R.id.tv_od_name_shouhuoren));
        assertEquals("浙江省杭州市西湖区文三路1号", text(d, R.id.tv_od_address_shouhuo));
        RecyclerView goods = list(d, R.id.od_recyclerview);
        assertEquals(2, items(goods));
        click(d, R.id.tv_od_shop_name);
        Intent shop = waitStarted(d);
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("store_id"));
        row(goods, 1).performClick();
        Intent good = waitStarted(d);
        assertEquals(GoodDetailsActivity.class.getName(), good.getComponent().getClassName());
        assertEquals("102", good.getStringExtra("good_id"));

        OrderDetailActivity done = start(OrderDetailActivity.class, "order_id", "4");
        assertEquals("交易成功", text(done, R.id.tv_od_deal_type));
        assertEquals("2024-05-05 12:00:00", text(done, R.id.tv_od_chengjiaoshijian));
        // The activity is not kept, because for a missing order only the toast matters.
        start(OrderDetailActivity.class, "order_id", "99");
        assertEquals("订单不存在", toast());
    }

    /**
     * Order 3 is shipped, and its detail's logistics button starts ChaKanWuLiuActivity with
     * carrier, waybill and three trace rows. The same waybill is found when the screen starts with
     * order_sn S1003 instead of an order_id. Order 2, paid but not shipped, gets only a toast.
     */
    @Test
    public void trackShipmentOfShopAndAuctionOrders() {
        login("13800000001");
        OrderDetailActivity d = start(OrderDetailActivity.class, "order_id", "3");
        click(d, R.id.tv_od_bottom_chakanwuliu2);
        ChaKanWuLiuActivity w = start(ChaKanWuLiuActivity.class, waitStarted(d));
        assertEquals("顺丰速运", text(w, R.id.tv_ckwl_kuaidi_gongsi));
        assertEquals("SF1234567890", text(w, R.id.tv_ckwl_yundan_hao));
        RecyclerView traces = list(w, R.id.recyclerview_chakan_wuliu);
        assertEquals(3, items(traces));
        assertEquals("杭州市 已签收", text(row(traces, 0), R.id.tv_item_address_wuliuxinxi));

        // Starting by sn rather than id must reach the same shipment, so the waybill matches the
        // one above.
        ChaKanWuLiuActivity bySn = start(ChaKanWuLiuActivity.class, "order_sn", "S1003");
        assertEquals("SF1234567890", text(bySn, R.id.tv_ckwl_yundan_hao));
        start(ChaKanWuLiuActivity.class, "order_id", "2"); // paid, not shipped
        assertEquals("暂无物流信息", toast());
    }
}
