/*
 * Checks the buyer's auction orders, the won lot's order and the seller's consignment deposit
 * against backend state, from the tab dots down to the pay chooser. Screens are built with
 * Robolectric and an intent that carries an order id or a tab index. Each test logs in, waits for
 * the reply, then taps and compares labels, started screens and stored rows. No payment is
 * completed: the WeChat option ends in 你取消了支付 and the order keeps its unpaid status. Rows fetched
 * with backend.state().find are edited in place to move an order to a later state before the
 * screen is opened again.
 */
package cn.teltevik.taoguqu.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.sale.activity.MyAuctionOrderActivity;
import cn.teltevik.taoguqu.sale.activity.SaleOrderDetailActivity;
import cn.teltevik.taoguqu.sale.activity.SalePayForBailActivity;
import cn.teltevik.taoguqu.sale.activity.SaleThingDetailActivity;
import cn.teltevik.taoguqu.sale.activity.SalerPayBailSuccessActivity;
import cn.teltevik.taoguqu.sale.fragment.MyAllAuctionFragment;
import cn.teltevik.taoguqu.sale.fragment.MyGetAuctionFragment;
import cn.teltevik.taoguqu.utils.WXPayUtil;

/** My auction orders, paying the balance, the won lot's order, the seller's deposit. */
public class AuctionOrderTest extends SaleTestCase {

    /**
     * Finds a tab's list by the class of its fragment among the attached ones, so only tabs
     * already created can be read; a missing one fails with the class name.
     */
    private RecyclerView list(MyAuctionOrderActivity a, Class<? extends Fragment> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.common_recyclerview_only);
        }
        throw new AssertionError(tab.getSimpleName());
    }

    /**
     * Reads the red-dot text of a tab's custom view; an empty string means the dot was cleared.
     */
    private String dot(MyAuctionOrderActivity a, int tab) {
        TabLayout t = a.findViewById(R.id.tablayout);
        return text(t.getTabAt(tab).getCustomView(), R.id.tv_reddot);
    }

    /** The four tabs, their dots, and the rows of bidding, lost and won lots. */
    @Test
    public void myAuctionOrdersShowEachLotsStateAndTheDots() {
        login("13800000001");
        MyAuctionOrderActivity a = Robolectric.setupActivity(MyAuctionOrderActivity.class);
        // The dots fill in after the screen opens; once tab 1 shows its dot, tabs 2 and 3 are read
        // directly.
        waitFor(() -> "1".equals(dot(a, 1)));
        assertEquals("1", dot(a, 2));
        assertEquals("1", dot(a, 3));
        RecyclerView all = list(a, MyAllAuctionFragment.class);
        // Three rows: bidding (row 0), lost with the deposit returned (row 1), and won with 2100
        // to pay (row 2).
        waitRows(all, 3);
        assertEquals("参拍中", text(row(all, 0), R.id.tv_status));
        assertEquals("当前价:  ¥1000", text(row(all, 0), R.id.tv_current_price));
        assertEquals("未获拍", text(row(all, 1), R.id.tv_status));
        assertEquals("已原路返还", text(row(all, 1), R.id.tv_unget_status));
        assertEquals("恭喜获拍", text(row(all, 2), R.id.tv_status));
        assertEquals("应付款:  ¥2100", text(row(all, 2), R.id.tv_get_money));
        // A bidding row opens the lot detail, while a won row opens its order detail under
        // ORDERID.
        tap(row(all, 0));
        assertEquals("1", waitStarted(a, SaleThingDetailActivity.class).getStringExtra("auction_id"));
        tap(row(all, 2));
        assertEquals("1", waitStarted(a, SaleOrderDetailActivity.class).getStringExtra("ORDERID"));

        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(3).select();
        // Selecting tab 3 clears its dot, and the backend sets cancel_read on deposit order 3.
        waitFor(() -> "".equals(dot(a, 3)));
        assertTrue(backend.state().find("auction_deposits", "order_id", "3").get("cancel_read").getAsBoolean());
    }

    /** The balance of a won lot goes to the pay chooser and stays unpaid. */
    @Test
    public void balanceOfAWonLotGoesToThePayChooserAndStaysUnpaid() {
        login("13800000001");
        // The index extra opens the screen on tab 2, so the won-lot fragment is attached when
        // list() looks for it.
        MyAuctionOrderActivity a = Robolectric.buildActivity(MyAuctionOrderActivity.class,
                new Intent().putExtra("MyAuctionOrderActivity_index", 2)).setup().get();
        RecyclerView won = list(a, MyGetAuctionFragment.class);
        waitRows(won, 1);
        tap(row(won, 0).findViewById(R.id.tv_get_pay));
        Intent pay = waitStarted(a, PayActivity.class);
        // WXPayUtil.H marks the balance of a won lot, while the deposits use WXPayUtil.G.
        assertEquals(WXPayUtil.H, pay.getIntExtra("orderType", 0));
        assertEquals("2100", pay.getStringExtra("Pay_amount"));
        PayActivity chooser = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        // Choosing WeChat ends in the cancelled-payment toast, after which order 1 must still be
        // "0".
        tap(chooser.findViewById(R.id.ll_order_zhifu_weixin));
        waitToast("你取消了支付！");
        assertEquals("0", backend.state().find("auction_deposits", "order_id", "1").get("order_status").getAsString());
    }

    /** The won lot's order: to pay with its balance, then shipped (extend once, confirm). */
    @Test
    public void wonOrderDetailPaysExtendsAndConfirms() {
        login("13800000001");
        SaleOrderDetailActivity d = Robolectric.buildActivity(SaleOrderDetailActivity.class,
                new Intent().putExtra("ORDERID", "1")).setup().get();
        waitFor(() -> "等待付款".equals(text(d, R.id.tv_status_text)));
        // The bottom amount is the 2100 due, shown apart from the ¥500 deposit.
        assertEquals("¥2100", text(d, R.id.tv_bottom_money));
        assertEquals("¥500", text(d, R.id.tv_bond));
        // Copying must put exactly the shown order number into the clipboard's first item.
        tap(d.findViewById(R.id.tv_copy_order));
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(d, R.id.tv_order), cm.getPrimaryClip().getItemAt(0).getText().toString());
        tap(d.findViewById(R.id.tv_pay));
        assertEquals("2100", waitStarted(d, PayActivity.class).getStringExtra("Pay_amount"));

        JsonObject order = backend.state().find("auction_deposits", "order_id", "1");
        // Moves order 1 to status "2" in place; the same object is read at the end, where it must
        // hold the "3" set by confirming receipt.
        order.addProperty("order_status", "2");
        SaleOrderDetailActivity s = Robolectric.buildActivity(SaleOrderDetailActivity.class,
                new Intent().putExtra("ORDERID", "1")).setup().get();
        waitFor(() -> "等待收货".equals(text(s, R.id.tv_status_text)));
        assertTrue(shown(s.findViewById(R.id.tv_extend_time)));
        // The delivery time can be extended once; a second tap is refused.
        tap(s.findViewById(R.id.tv_extend_time));
        waitToast("延长收货成功！");
        tap(s.findViewById(R.id.tv_extend_time));
        waitToast("已延长过收货时间");
        tap(s.findViewById(R.id.tv_confirm));
        // Confirming receipt goes through a warning dialog, whose confirm view is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_warning_confirm));
        waitToast("确认收货成功！");
        assertEquals("3", order.get("order_status").getAsString());

        SaleOrderDetailActivity none = Robolectric.buildActivity(SaleOrderDetailActivity.class,
                new Intent().putExtra("ORDERID", "3")).setup().get();
        // Order id 3 gives 订单不存在 (order not found) and the fl_noweb frame.
        waitToast("订单不存在");
        assertTrue(shown(none.findViewById(R.id.fl_noweb)));
    }

    /** The seller's consignment deposit: its price and the chooser; once paid, the success screen. */
    @Test
    public void sellerDepositGoesToThePayChooserAndPaidOneShowsSuccess() {
        login("13800000001");
        SalePayForBailActivity p = Robolectric.buildActivity(SalePayForBailActivity.class,
                new Intent().putExtra("order_id", "1")).setup().get();
        // The deposit screen has loaded once its price reads ¥300.
        waitFor(() -> "¥300".equals(text(p, R.id.tv_bail_price)));
        tap(p.findViewById(R.id.tv_agree_pay_bail));
        Intent pay = waitStarted(p, PayActivity.class);
        // The deposit is paid under its own number SD1 and type WXPayUtil.G.
        assertEquals("SD1", pay.getStringExtra("Pay_sn"));
        assertEquals(WXPayUtil.G, pay.getIntExtra("orderType", 0));

        // Marking the deposit paid makes a reopened screen go straight to the success screen.
        backend.state().find("seller_deposits", "deposit_order_id", "1").addProperty("order_status", "1");
        SalePayForBailActivity paid = Robolectric.buildActivity(SalePayForBailActivity.class,
                new Intent().putExtra("order_id", "1")).setup().get();
        waitStarted(paid, SalerPayBailSuccessActivity.class);

        // Unknown id 9 only has to toast; the screen itself is not read.
        Robolectric.buildActivity(SalePayForBailActivity.class, new Intent().putExtra("order_id", "9")).setup();
        waitToast("订单不存在");
    }
}
