/*
 * Drives the resell screens of buyer and seller through Robolectric against a backend whose state
 * the tests read and edit. Each test opens a screen with intent extras given as name and value
 * pairs, waits for the reply to fill it, then taps and asserts on labels, started screens and
 * extras, toasts and stored rows. Waits, scheduler runs and helpers such as start, tap and field
 * come from the base class. recordVideo serves both the refund test and the shipping test, since
 * each needs a recorded clip before its commit goes through. The tests rely on the rows the
 * backend starts with, such as order 4 in 待收货 and order 2 in 待发货.
 */
package cn.teltevik.taoguqu.resell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circleexpert.Resaleorder.SelectPayActivity;
import cn.teltevik.taoguqu.memberstm.MemberCase;
import cn.teltevik.taoguqu.resell.activity.ApplyRefundActvity;
import cn.teltevik.taoguqu.resell.activity.BuyersRefundActivity;
import cn.teltevik.taoguqu.resell.activity.FillInLogisticsActivity;
import cn.teltevik.taoguqu.resell.activity.MyBuyDetailActivity;
import cn.teltevik.taoguqu.resell.activity.MySellDetailActivity;
import cn.teltevik.taoguqu.resell.activity.RefundActivity;
import cn.teltevik.taoguqu.resell.activity.ResellH5Activity;
import cn.teltevik.taoguqu.resell.activity.VideoRecorderActivity;

/** Resell orders of the buyer and the seller, refunds with a recorded video, shipping. */
public class ResellOrderTest extends MemberCase {

    /**
     * Reads the pay-status label, which the detail tests poll to know the order has loaded and to
     * see its state change after an action.
     */
    private static String status(Activity a) {
        return text(a, R.id.tv_paystatus);
    }

    /** "29:58" as 1798. */
    private static int seconds(String mmss) {
        // Expects exactly one colon; minutes above 59 still work because they are simply
        // multiplied by 60.
        return Integer.parseInt(mmss.split(":")[0]) * 60 + Integer.parseInt(mmss.split(":")[1]);
    }

    /**
     * Returns the raw visibility constant, compared with View.VISIBLE or View.GONE, so INVISIBLE
     * matches neither.
     */
    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Records a video of 12 s from the screen's add-video tile, once the user grants the permissions it asks for (a stop
     *  before 10 s is refused), and hands it back. */
    private void recordVideo(Activity a) {
        tap(a, R.id.iv_add_video);
        // The tap makes the screen ask for permissions first; the request is kept so its code and
        // names can be answered below.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(a).getNextStartedActivityForResult();                  // the permission dialog; the recorder waits for it
        // Nothing further may be started yet: the recorder only opens once the permission answer
        // arrives.
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        shadowOf(a.getApplication()).grantPermissions(asked.requestedPermissions);
        // A fresh int array is all zeros, the value of PackageManager.PERMISSION_GRANTED, so every
        // asked permission is reported as granted.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // The grant makes the screen start the recorder for a result; this intent builds the
        // recorder and later carries its answer back.
        ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        VideoRecorderActivity v = Robolectric.buildActivity(VideoRecorderActivity.class, ask.intent).setup().get();
        click(v, R.id.btn_record);
        // A stop after 3 s must be refused with the under-10-seconds toast, and recording keeps
        // going.
        run(3000);
        click(v, R.id.btn_record);
        waitToast("视频不能少于10秒");
        // 3 s plus 9.5 s of scheduler time gives 12.5 s, past the 10 s floor, so this stop is
        // accepted with result code 200 and 12 in the "progress" extra.
        run(9500);
        click(v, R.id.btn_record);
        assertEquals(200, shadowOf(v).getResultCode());
        assertEquals(12, shadowOf(v).getResultIntent().getIntExtra("progress", 0));
        // Hands the recorder's result back under the request's intent; the calling screen then
        // shows its btn_record view.
        shadowOf(a).receiveResult(ask.intent, 200, shadowOf(v).getResultIntent());
        assertEquals(View.VISIBLE, shown(a, R.id.btn_record));
    }

    /** The buyer's unpaid order counts down and goes to pay or is cancelled; a shipped one is received. */
    @Test
    public void buyerOrder() {
        collector();
        MyBuyDetailActivity a = start(MyBuyDetailActivity.class, "order_id", "5");
        // Waits for order 5 to load; its status shows 待付款 (awaiting payment).
        waitFor(() -> status(a).equals("待付款"));
        int left = seconds(text(a, R.id.tv_time));
        // On first reading more than 1790 s must remain, that is a countdown above 29:50.
        assertTrue(left > 1790);
        run(2000);
        // Two seconds of scheduler time must lower the shown countdown by exactly 2, so the timer
        // ticks once a second.
        assertEquals(left - 2, seconds(text(a, R.id.tv_time)));
        tap(a, R.id.tv_unpaid_nowpay);
        Intent pay = waitStarted(a, SelectPayActivity.class);
        // Pay_sn and orderType tell the pay chooser what to pay; 5 is used here for the buyer's
        // order, 6 for the seller's service charge in sellerOrder.
        assertEquals("R1005", pay.getStringExtra("Pay_sn"));
        assertEquals(5, pay.getIntExtra("orderType", 0));
        tap(a, R.id.tv_cancel_pay);
        // The cancel has to be confirmed in a popup, whose tv_sure view is clicked directly.
        popup().getContentView().findViewById(R.id.tv_sure).performClick();
        waitToast("取消订单成功！");
        // Cancelling leaves the order row in place and sets its buyer_uid to an empty string.
        assertEquals("", field("resell_orders", "order_id", "5", "buyer_uid"));

        MyBuyDetailActivity b = start(MyBuyDetailActivity.class, "order_id", "4");
        waitFor(() -> status(b).equals("待收货"));
        // An order awaiting receipt still offers a refund.
        assertEquals(View.VISIBLE, shown(b, R.id.tv_apply_refund));
        tap(b, R.id.tv_receiving_confrim);
        // -1 is the value of DialogInterface.BUTTON_POSITIVE; here it confirms the receipt.
        dialogPick(-1);
        waitFor(() -> status(b).equals("已完成"));
        // order_status "3" is what the row holds once the screen shows 已完成 (completed).
        assertEquals("3", field("resell_orders", "order_id", "4", "order_status"));

        MyBuyDetailActivity none = start(MyBuyDetailActivity.class, "order_id", "99");
        // An unknown order id gives a toast and the error frame instead of a detail.
        waitToast("订单不存在");
        assertEquals(View.VISIBLE, shown(none, R.id.fl_error));
    }

    /** A refund needs a reason (其他原因 with a note) and a 10-60 s video, uploaded, then applied for. */
    @Test
    public void applyRefundWithVideo() {
        collector();
        ApplyRefundActvity a = start(ApplyRefundActvity.class, "order_id", "4", "order_sn", "R1004", "thing_img", "x",
                "thing_desc", "和田玉佩", "thing_id", "14", "money", "1200.00");
        // The price label puts ￥ before the money extra as passed.
        assertEquals("￥1200.00", text(a, R.id.tv_price));
        settle();
        // The checks run in a fixed order: reason, then a note for the other-reason choice, then
        // the video; each commit stops at the first unmet rule.
        tap(a, R.id.btn_commit);
        waitToast("请选择退款原因");
        tap(a, R.id.ll_fill_reason);
        // Option 3 is 其他原因 (other reason), which needs a written note that is left empty here.
        dialogPick(3);
        tap(a, R.id.btn_commit);
        waitToast("选择其他原因时，必须填写原因!");
        tap(a, R.id.ll_fill_reason);
        // Option 1 is 物品破损 (item damaged), as the stored refund reason below confirms; it needs no
        // note.
        dialogPick(1);
        tap(a, R.id.btn_commit);
        waitToast("请录制一个10~60秒的视频");
        // The commit goes through only once a clip has been recorded.
        recordVideo(a);
        tap(a, R.id.btn_commit);
        // On success the buyer's detail for the same order is started.
        assertEquals("4", waitStarted(a, MyBuyDetailActivity.class).getStringExtra("order_id"));
        // pay_status "2" is the refunding state, and the new refund row is keyed by the order
        // number R1004.
        assertEquals("2", field("resell_orders", "order_id", "4", "pay_status"));
        assertEquals("物品破损", field("resell_refunds", "order_sn", "R1004", "refund_reason"));
    }

    /** The buyer's refund detail; an order without a refund shows the error view. */
    @Test
    public void buyerRefundDetail() {
        as("13800000003");
        BuyersRefundActivity b = start(BuyersRefundActivity.class, "order_id", "3", "order_sn", "R1003", "thing_img", "x",
                "thing_desc", "字画两幅", "thing_id", "12", "pay_status", "已退款", "order_status", "交易关闭");
        // The refund number is TK followed by the order number, so R1003 gives TKR1003; each label
        // joins a fixed prefix with its value.
        waitFor(() -> text(b, R.id.reason_number).equals("退款单号：TKR1003"));
        assertEquals("退款原因：物品破损", text(b, R.id.reason_return));
        assertEquals("退款说明：到货时瓶口有裂", text(b, R.id.reason_instructions));
        assertEquals("退款金额：¥500.00", text(b, R.id.reason_price));
        // The error frame stays hidden while a refund is found.
        assertEquals(View.GONE, shown(b, R.id.fl_error));
        BuyersRefundActivity none = start(BuyersRefundActivity.class, "order_id", "2", "order_sn", "R1002", "thing_img", "x",
                "thing_desc", "铜镜一面", "thing_id", "13", "pay_status", "已付款", "order_status", "待发货");
        // Order 2 has no refund row, so the screen toasts and shows the error frame.
        waitToast("暂无退款信息");
        assertEquals(View.VISIBLE, shown(none, R.id.fl_error));
    }

    /** The seller's orders: a closed one asks for the missing service charge, a paid one goes to shipping. */
    @Test
    public void sellerOrder() {
        collector();
        MySellDetailActivity closed = start(MySellDetailActivity.class, "order_id", "3");
        waitFor(() -> status(closed).equals("交易关闭"));
        // A closed order offers to pay the missing service charge.
        tap(closed, R.id.tv_closed_addfee);
        Intent pay = waitStarted(closed, SelectPayActivity.class);
        // The charge has its own number, SC followed by the order's digits, its amount as a
        // two-decimal string, and orderType 6.
        assertEquals("SC1003", pay.getStringExtra("Pay_sn"));
        assertEquals("25.00", pay.getStringExtra("Pay_amount"));
        assertEquals(6, pay.getIntExtra("orderType", 0));

        MySellDetailActivity paid = start(MySellDetailActivity.class, "order_id", "2");
        waitFor(() -> status(paid).equals("待发货"));
        // The closed-order block stays hidden for a paid order.
        assertEquals(View.GONE, shown(paid, R.id.ll_closed));
        tap(paid, R.id.tv_ship);
        // Shipping opens the logistics form, keyed by order number.
        assertEquals("R1002", waitStarted(paid, FillInLogisticsActivity.class).getStringExtra("order_sn"));
        MySellDetailActivity none = start(MySellDetailActivity.class, "order_id", "99");
        waitToast("订单不存在");
        assertEquals(View.VISIBLE, shown(none, R.id.fl_error));
    }

    /** Shipping needs the express number, a company and a video; the order is then shipped. */
    @Test
    public void ship() {
        collector();
        FillInLogisticsActivity f = start(FillInLogisticsActivity.class, "order_id", "2", "order_sn", "R1002");
        // The form first loads the receiver, whose name fills tv_name.
        waitFor(() -> text(f, R.id.tv_name).equals("王先生"));
        settle();
        // The checks run in order: express number, then company, then video.
        tap(f, R.id.btn_commit);
        waitToast("请输入快递单号");
        ((EditText) f.findViewById(R.id.ed_ordernum)).setText("SF0001");
        tap(f, R.id.btn_commit);
        waitToast("请选择一个快递公司");
        tap(f, R.id.ll_choose_log);
        // Index 0 in the company dialog is 顺丰速运.
        dialogPick(0);
        assertEquals("顺丰速运", text(f, R.id.tv_log_company));
        recordVideo(f);
        tap(f, R.id.btn_commit);
        assertEquals("2", waitStarted(f, MySellDetailActivity.class).getStringExtra("order_id"));
        // The three stored fields are joined into one string so that a single assert shows all of
        // them; order_status "2" is the shipped state.
        JsonObject o = backend.state().find("resell_orders", "order_id", "2");
        assertEquals("2 顺丰速运 SF0001", o.get("order_status").getAsString() + " " + o.get("express_name").getAsString()
                + " " + o.get("express_sn").getAsString());
    }

    /** The seller agrees to a refund or ships again; the same-city H5 page hands the item over. */
    @Test
    public void sellerHandlesRefund() {
        // Puts order 4 into the refunding state directly in backend state, as applyRefundWithVideo
        // leaves it.
        backend.state().find("resell_orders", "order_id", "4").addProperty("pay_status", 2);
        // The refund of R1003 is copied deeply, so the edits below leave the original row alone;
        // the copy becomes a pending refund (state "0") for R1004.
        JsonObject refund = backend.state().find("resell_refunds", "order_sn", "R1003").deepCopy();
        refund.addProperty("order_sn", "R1004");
        refund.addProperty("state", "0");
        backend.state().add("resell_refunds", refund);
        // The seller's side of order 4 is opened while signed in with this phone number.
        as("13800000003");
        RefundActivity r = start(RefundActivity.class, "order_id", "4", "order_sn", "R1004", "thing_img", "x",
                "thing_desc", "和田玉佩", "thing_id", "14", "pay_status", "退款中", "order_status", "待收货");
        waitFor(() -> text(r, R.id.reason_return).equals("退款原因：物品破损"));
        tap(r, R.id.tv_redeliver);
        // Redelivery opens the logistics form with reship set to 1.
        assertEquals(1, waitStarted(r, FillInLogisticsActivity.class).getIntExtra("reship", 0));
        tap(r, R.id.tv_agree_reson);
        dialogPick(-1);
        waitToast("同意退款成功！");
        // Agreeing sets pay_status 3 and order_status 4, checked together as "3 4".
        assertEquals("3 4", field("resell_orders", "order_id", "4", "pay_status") + " " + field("resell_orders", "order_id", "4", "order_status"));

        collector();
        ResellH5Activity eg = start(ResellH5Activity.class, "url", "http://www.app-host.example/platform/wap/x");
        // Without an orderSn extra the H5 screen is the example page: its title reads 查看示例 and its
        // action button is hidden.
        assertEquals("查看示例", text(eg, R.id.tv_title));
        assertEquals(View.GONE, shown(eg, R.id.btn));
        // With an orderSn the title becomes 同城发货 and the button marks that order for same-city
        // delivery.
        ResellH5Activity h = start(ResellH5Activity.class, "url", "http://www.app-host.example/platform/wap/x", "orderSn", "R1002");
        assertEquals("同城发货", text(h, R.id.tv_title));
        click(h, R.id.btn);
        waitToast("已选择为同城发货！");
        // Same-city delivery leaves order_status "2", the value the courier shipment in ship also
        // leaves.
        assertEquals("2", field("resell_orders", "order_id", "2", "order_status"));
    }
}
