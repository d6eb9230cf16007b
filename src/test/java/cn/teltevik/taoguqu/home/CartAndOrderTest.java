/*
 * Drives the shopping cart and the order that follows through the real screens against the test
 * backend: each test logs a user in, opens the cart, taps rows and buttons, then checks both the
 * texts shown and the rows the backend holds in carts and orders. The seeded cart of user
 * 13800000001 is what most tests depend on: store 1 has goods 201 at 880 with count 1, and store 2
 * has goods 203 at 560 with count 2. Each next screen is started from the intent the previous one
 * fired, so every step waits for that intent before the next screen is driven.
 */
package cn.teltevik.taoguqu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Test;

import java.util.List;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.home.activity.ConfirmActivity;
import cn.teltevik.taoguqu.home.activity.FailPayActivity;
import cn.teltevik.taoguqu.home.activity.ShoppingCartActivity;
import cn.teltevik.taoguqu.home.activity.SuccessPayActivity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.utils.WXPayUtil;
import de.greenrobot.event.EventBus;

/** The cart (grouped by store, select, counts, delete, check out), then confirming and paying the order. */
public class CartAndOrderTest extends ShopCase {

    /** Rows of the cart list: 0 store 1, 1 its goods 201, 2 store 2, 3 its goods 203. */
    private static View line(ShoppingCartActivity c, int i) {
        // Lays the expandable list out at a fixed size through child(), so i counts the visible
        // rows, store headers and goods lines alike.
        return child((ExpandableListView) c.findViewById(R.id.ecpandable), i);
    }

    /** The cart as the home tab's cart icon opens it. */
    private ShoppingCartActivity cart() {
        login("13800000001");
        MainActivity m = start(MainActivity.class);
        tap(m, R.id.gw);
        // The tap on the cart icon only fires an intent, and the cart screen is started from it.
        ShoppingCartActivity c = start(waitStarted(m));
        // Waiting for the adapter keeps the tests from reading rows before the cart list is
        // filled.
        waitFor(() -> ((ExpandableListView) c.findViewById(R.id.ecpandable)).getExpandableListAdapter() != null);
        return c;
    }

    @Test
    public void cartSelectCountDeleteCheckOut() {
        ShoppingCartActivity c = cart();
        assertEquals("古韵斋", text(line(c, 0), R.id.tv_cartshopname));
        assertEquals("和田玉平安扣", text(line(c, 3), R.id.tv_goods_name));
        assertEquals("2", text(line(c, 3), R.id.tv_edit_account));
        // Choosing store 1's header chooses its one line: 880 × 1 = 880.
        click(line(c, 0).findViewById(R.id.cb_shop));
        assertEquals("￥880.0", text(c, R.id.tv_price));
        // Goods 203 adds 560 × 2 = 1120, so the total is 2000, and with every line chosen the all
        // box turns on.
        click(line(c, 3).findViewById(R.id.cb_goods));
        assertEquals("￥2000.0", text(c, R.id.tv_price));
        assertTrue(((android.widget.CheckBox) c.findViewById(R.id.cb_all)).isChecked());

        click(c, R.id.tv_edit); // edit: counts become steppers
        // Steps goods 201 from 1 to 2.
        click(line(c, 1).findViewById(R.id.btn_add));
        click(c, R.id.tv_edit); // done: the counts are sent
        // Polls the backend until the new count is stored, so the total below follows the saved
        // state: 880 × 2 + 1120 = 2880.
        waitFor(() -> "2".equals(row("carts", "goods_id", "201").get("cnt").getAsString()));
        assertEquals("￥2880.0", text(c, R.id.tv_price));
        click(c, R.id.btn);
        // The order screen gets the total as a plain string and both chosen lines as a
        // serializable list.
        Intent confirm = waitStarted(c);
        assertEquals("2880.0", confirm.getStringExtra("totalPrice"));
        assertEquals(2, ((List<?>) confirm.getSerializableExtra("goods")).size());

        click(c, R.id.tv_edit); // after checking out "all" is unchecked: entering edit mode unchooses all
        click(line(c, 1).findViewById(R.id.cb_goods));
        click(c, R.id.btn_delete);
        click(dialog().findViewById(R.id.btn_sure));
        // After deleting, goods 203 keeps its count of 2. With store 1 now empty its header leaves
        // the list, so row 1 is goods 203 under store 2.
        waitFor(() -> row("carts", "goods_id", "201") == null);
        assertEquals("2", row("carts", "goods_id", "203").get("cnt").getAsString());
        assertEquals("和田玉平安扣", text(line(c, 1), R.id.tv_goods_name));
    }

    /** The total is price times count of the chosen lines only; a count never goes below 1. */
    @Test
    public void totalOfChosenLines() {
        ShoppingCartActivity c = cart();
        // Goods 203 alone: 560 × 2 = 1120.
        click(line(c, 3).findViewById(R.id.cb_goods));
        assertEquals("￥1120.0", text(c, R.id.tv_price));
        // Adding goods 201 gives 1120 + 880 = 2000; unchoosing 203 then leaves 880.
        click(line(c, 1).findViewById(R.id.cb_goods));
        assertEquals("￥2000.0", text(c, R.id.tv_price));
        click(line(c, 3).findViewById(R.id.cb_goods));
        assertEquals("￥880.0", text(c, R.id.tv_price));
        click(c, R.id.tv_edit);
        // From 2, the first step down gives 1 and the second is refused.
        click(line(c, 3).findViewById(R.id.btn_sub));
        click(line(c, 3).findViewById(R.id.btn_sub));
        assertEquals("1", text(line(c, 3), R.id.tv_value));
        click(c, R.id.tv_edit);
        click(line(c, 3).findViewById(R.id.cb_goods));
        // 560 × 1 = 560 rather than 880 + 560, so goods 201 is no longer chosen after the edit
        // round trip, and the lowered count is used.
        assertEquals("￥560.0", text(c, R.id.tv_price));
        click(line(c, 3).findViewById(R.id.cb_goods));
        assertEquals("￥0.0", text(c, R.id.tv_price));
        click(c, R.id.btn); // nothing chosen: no order
        // getNextStartedActivity returns null when no activity has been started since the last
        // read.
        assertNull(shadowOf(c).getNextStartedActivity());
    }

    @Test
    public void emptyCartSaysSo() {
        // User 13800000002 has no cart lines, so a toast and the no_goods view appear instead.
        login("13800000002");
        ShoppingCartActivity c = start(ShoppingCartActivity.class);
        waitToast("购物车为空，请添加商品");
        assertEquals(View.VISIBLE, c.findViewById(R.id.no_goods).getVisibility());
    }

    @Test
    public void confirmOrderPayFailRetryAndSuccess() {
        ShoppingCartActivity c = cart();
        // Choosing all gives 880 + 1120 = 2000.
        click(c, R.id.cb_all);
        click(c, R.id.btn);
        ConfirmActivity o = start(waitStarted(c));
        // The name is polled first, since the address arrives after the screen opens; the total
        // and street are read only after that.
        waitFor(() -> "王先生".equals(text(o, R.id.tv_name)));
        assertEquals("文三路1号", text(o, R.id.tv_shouhuodizhi));
        assertEquals("2000.0", text(o, R.id.tv_price));
        click(o, R.id.btn_pay);
        Intent pay = waitStarted(o);
        // Two orders share the one pay_sn, both at order_state 1, and user 1's cart rows are gone.
        assertEquals(2, rows("orders", "pay_sn", pay.getStringExtra("Pay_sn")).size());
        assertEquals("1", rows("orders", "pay_sn", pay.getStringExtra("Pay_sn")).get(0).get("order_state").getAsString());
        assertNull(row("carts", "uid", "1"));
        assertEquals("2000.0", pay.getStringExtra("Pay_amount"));
        assertEquals(WXPayUtil.D, pay.getIntExtra("orderType", -1));

        PayActivity p = start(pay);
        click(p, R.id.ll_order_zhifu_zhifubao); // the pay stand-in answers unpaid
        // The failure screen is fired from the confirm screen, not the pay screen, so the wait is
        // on o.
        Intent fail = waitStarted(o);
        assertEquals("FailPayActivity", screen(fail));
        assertEquals("2000.0", fail.getStringExtra("Pay_amount"));
        FailPayActivity f = start(fail);
        click(f, R.id.fl_chongxinzhifu);
        Intent retry = waitStarted(f);
        // The retry carries the first pay_sn and order type back, together with goods 201's name.
        assertEquals(pay.getStringExtra("Pay_sn"), retry.getStringExtra("Pay_sn"));
        assertEquals(WXPayUtil.D, retry.getIntExtra("orderType", -1));
        assertEquals("青花缠枝莲纹碗", retry.getStringExtra("Goods_name"));

        EventBus.getDefault().post(new CommonTagEvent("9000", "ConfirmActivity")); // paid, as only a test can say
        // Idling the main looper delivers the posted event on the main thread and runs what it
        // starts before the wait.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The success screen, again fired from the confirm screen, shows the full address, where
        // the confirm screen showed only the street part.
        SuccessPayActivity s = start(waitStarted(o));
        assertEquals("王先生", text(s, R.id.tv_name));
        assertEquals("浙江省杭州市西湖区文三路1号", text(s, R.id.tv_shouhuodizhi));
    }

    /** The total of the chosen lines is exact to the cent, in the cart and on the order. */
    @Test
    public void totalIsExactToTheCent() {
        // Goods 201 gets price 19.90 and its cart line count 3 before the cart opens, so the
        // chosen line totals 19.90 × 3 = 59.7. A plain double product would print
        // 59.699999999999996.
        row("shop_goods", "id", "201").addProperty("price", "19.90");
        row("carts", "goods_id", "201").addProperty("cnt", "3");
        ShoppingCartActivity c = cart();
        click(line(c, 1).findViewById(R.id.cb_goods));
        assertEquals("￥59.7", text(c, R.id.tv_price));
        click(c, R.id.btn);
        ConfirmActivity o = start(waitStarted(c));
        assertEquals("59.7", text(o, R.id.tv_price));
    }

    @Test
    public void noAddressAsksForOne() {
        login("13800000002");
        // User 2's cart gets one line of goods 102, so there is something to check out.
        backend.state().add("carts", com.google.gson.JsonParser.parseString(
                "{\"uid\":\"2\",\"goods_id\":\"102\",\"cnt\":\"1\"}").getAsJsonObject());
        ShoppingCartActivity c = start(ShoppingCartActivity.class);
        waitFor(() -> ((ExpandableListView) c.findViewById(R.id.ecpandable)).getExpandableListAdapter() != null);
        click(c, R.id.cb_all);
        click(c, R.id.btn);
        ConfirmActivity o = start(waitStarted(c));
        // The dialog about the missing address appears when the confirm screen opens.
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("你还没有收货地址"));
        dialog().dismiss();
        click(o, R.id.btn_pay);
        assertEquals("请添加收货地址", toast());
        // Paying is refused with a toast, and no order row is written for user 2.
        assertEquals(0, rows("orders", "uid", "2").size());
    }
}
