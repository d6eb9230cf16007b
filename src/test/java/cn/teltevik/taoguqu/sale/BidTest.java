/*
 * Follows a buyer from the lot detail through the deposit, bidding, sending a lot for appraisal,
 * and the appraisal result. Every test signs in by phone number, opens screens with Robolectric
 * and an intent extra, and checks labels, toasts, started screens and backend rows. Backend state
 * is edited between steps to set up cases such as a missing address, a raised price, a lot that
 * has begun or an expert reply. detail() is the shared entry and waits for the lot's title before
 * any tap. Payment stops at the chooser, whose WeChat option ends in a cancel toast and leaves the
 * order unpaid.
 */
package cn.teltevik.taoguqu.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.home.activity.NewAddressActivity;
import cn.teltevik.taoguqu.home.bean.AddressBean;
import cn.teltevik.taoguqu.sale.activity.PayForBailActivity;
import cn.teltevik.taoguqu.sale.activity.SaleDeliveryActivity;
import cn.teltevik.taoguqu.sale.activity.SaleThingDetailActivity;
import cn.teltevik.taoguqu.sale.activity.SendDetailsActivity;
import cn.teltevik.taoguqu.sale.bean.AuctionThingBean;
import cn.teltevik.taoguqu.utils.WXPayUtil;

/** The deposit, bidding, sending a lot for appraisal and its result. */
public class BidTest extends SaleTestCase {

    /**
     * Builds the lot detail for an id and waits until its title is longer than five characters,
     * taken as the sign that the reply has filled it.
     */
    private SaleThingDetailActivity detail(String id) {
        SaleThingDetailActivity d = Robolectric.buildActivity(SaleThingDetailActivity.class,
                new Intent().putExtra("auction_id", id)).setup().get();
        waitFor(() -> text(d, R.id.tv_title).length() > 5);
        return d;
    }

    /** The deposit needs an address; it makes an unpaid order that the pay stand-in leaves unpaid. */
    @Test
    public void depositOrderGoesToThePayChooserAndStaysUnpaid() {
        login("13800000001");
        // Removing the addresses of uid 1 makes the deposit screen show its no-address block.
        backend.state().remove("addresses", "uid", "1");
        SaleThingDetailActivity d = detail("2");
        tap(d.findViewById(R.id.ll_unpaybail));
        Intent go = waitStarted(d, PayForBailActivity.class);
        // Lot 2's deposit, 100, is passed on as a string.
        assertEquals("100", go.getStringExtra("bail_price"));
        // A first instance is destroyed right after create, and settle() runs before the real
        // instance is built from the same intent.
        Robolectric.buildActivity(PayForBailActivity.class, go).create().destroy();
        settle();
        PayForBailActivity p = Robolectric.buildActivity(PayForBailActivity.class, go).setup().get();
        waitFor(() -> shown(p.findViewById(R.id.rl_noaddress)));
        tap(p.findViewById(R.id.tv_agree_pay_bail));
        // A deposit without an address is refused.
        waitToast("请选择收货地址！");
        AddressBean.Addresses addr = new AddressBean.Addresses();
        addr.setRname("王先生");
        addr.setRtel("13800000001");
        addr.setRprovince("北京市");
        addr.setRcity("北京市");
        addr.setRaddress("文化路1号");
        Bundle b = new Bundle();
        b.putSerializable("addresses", addr);
        tap(p.findViewById(R.id.rl_noaddress));
        // The new-address answer comes back with result code 11 and the address in a Bundle under
        // "result"; the screen then shows the receiver.
        shadowOf(p).receiveResult(waitStarted(p, NewAddressActivity.class), 11, new Intent().putExtra("result", b));
        assertEquals("王先生", text(p, R.id.tv_name));
        tap(p.findViewById(R.id.tv_agree_pay_bail));
        Intent pay = waitStarted(p, PayActivity.class);
        assertEquals(WXPayUtil.G, pay.getIntExtra("orderType", 0));
        assertEquals("100", pay.getStringExtra("Pay_amount"));
        // The deposit row is found by the pay number the chooser received, and it holds the chosen
        // street address.
        JsonObject dep = backend.state().find("auction_deposits", "order_sn", pay.getStringExtra("Pay_sn"));
        assertEquals("文化路1号", dep.get("address").getAsString());

        PayActivity chooser = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        tap(chooser.findViewById(R.id.ll_order_zhifu_weixin));
        waitToast("你取消了支付！");
        // After the cancelled payment the deposit keeps status "0" and the deposit screen stays
        // open.
        assertEquals("0", dep.get("status").getAsString());
        assertFalse(p.isFinishing());
    }

    /** With a paid deposit a bid raises the price; the leader bidding again is already highest. */
    @Test
    public void bidRaisesThePriceAndTheLeaderIsToldHeIsHighest() {
        login("13800000001");
        SaleThingDetailActivity d = detail("1");
        // Lot 1 already has this member's deposit, so the bid bar is shown.
        assertTrue(shown(d.findViewById(R.id.ll_begin_payed)));
        // The first offer is the current price plus one step: ¥1000 + ¥100 = ¥1100.
        assertEquals("¥1100", text(d, R.id.tv_offer));
        tap(d.findViewById(R.id.iv_sub));
        // Lowering the offer to ¥1000, which is not above the current price, is refused.
        waitToast("低于当前价不能出价哦！");
        tap(d.findViewById(R.id.iv_add));
        // One step up gives ¥1200.
        assertEquals("¥1200", text(d, R.id.tv_offer));
        tap(d.findViewById(R.id.btn_offer));
        waitToast("出价成功！");
        waitFor(() -> "¥1200".equals(text(d, R.id.tv_price)));
        assertEquals(1200, lot("1").get("max_bid_price").getAsInt());
        // After the bid the price is ¥1200 and the next offer is ¥1300.
        assertEquals("¥1300", text(d, R.id.tv_offer));
        tap(d.findViewById(R.id.btn_offer));
        // A second bid by the leader is refused, and no second bid row is stored.
        waitToast("您已是最高价！");
        assertEquals(1, backend.state().where("auction_bids", "auction_id", "1").size());

        backend.loginAll("3");
        // Another member gets a deposit for lot 1, and the price is then raised to 1500 directly
        // in the lot row.
        payDeposit("3", "1");
        lot("1").addProperty("max_bid_price", 1500);
        tap(d.findViewById(R.id.btn_offer));
        // The stale ¥1300 offer is refused with a minimum of 1500 + 100 = 1600, and the screen
        // then refreshes its price to ¥1500.
        waitToast("出价不能低于¥1600");
        waitFor(() -> "¥1500".equals(text(d, R.id.tv_price)));
    }

    /** When a not-started lot begins, the countdown bar gives way to the bid bar. */
    @Test
    public void startedLotSwapsTheCountdownBarForTheBidBar() {
        login("13800000001");
        payDeposit("1", "3");
        SaleThingDetailActivity d = detail("3");
        // Before the start, the lot with a paid deposit shows ll_paybail.
        assertTrue(shown(d.findViewById(R.id.ll_paybail)));
        // begin_time is in epoch seconds; ten seconds in the past makes the lot running at the
        // next refresh.
        lot("3").addProperty("begin_time", System.currentTimeMillis() / 1000 - 10);
        ((SwipeRefreshLayout.OnRefreshListener) d).onRefresh();
        // The activity itself is the refresh listener; after a refresh the status reads 正在进行 and
        // the bars swap.
        waitFor(() -> "正在进行".equals(text(d, R.id.tv_status)));
        assertFalse(shown(d.findViewById(R.id.ll_paybail)));
        assertTrue(shown(d.findViewById(R.id.ll_begin_payed)));
    }

    /** An expert may not send; a user's quick appraisal needs a category and makes an unpaid apply. */
    @Test
    public void sendingALotForAppraisalMakesAnUnpaidApply() {
        login("13800000002");
        SaleThingDetailActivity e = detail("1");
        tap(e.findViewById(R.id.tv_send_jian));
        // Signed in with this number, the tap is refused with 此功能仅对用户开放.
        waitToast("此功能仅对用户开放");
        // expert_type of user uid 1 is emptied before signing in with 13800000001, and that member
        // then gets 一键送鉴.
        backend.state().find("users", "uid", "1").addProperty("expert_type", "");
        login("13800000001");
        SaleThingDetailActivity d = detail("1");
        assertEquals("一键送鉴", text(d, R.id.tv_send_jian));
        tap(d.findViewById(R.id.tv_send_jian));
        Intent go = waitStarted(d, SaleDeliveryActivity.class);
        // The lot travels to the send screen as a serializable extra named "pic".
        assertEquals("清乾隆青花缠枝莲纹瓶", ((AuctionThingBean.DataBean.AuctionInfoBean) go.getSerializableExtra("pic")).getName());
        SaleDeliveryActivity s = Robolectric.buildActivity(SaleDeliveryActivity.class, go).setup().get();
        tap(s.findViewById(R.id.bt_kuai));
        // A quick send without a category is refused.
        waitToast("请选择分类！");
        tap(s.findViewById(R.id.rl_type));
        // The category picker is an AlertDialog; its positive button selects 玉器.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "玉器".equals(text(s, R.id.type)));
        tap(s.findViewById(R.id.bt_kuai));
        Intent pay = waitStarted(s, PayActivity.class);
        // The quick send costs 30 and makes an apply in status "0" with catg_id "2", found by its
        // pay number.
        assertEquals("30", pay.getStringExtra("Pay_amount"));
        JsonObject apply = backend.state().find("appraisal_applies", "pay_sn", pay.getStringExtra("Pay_sn"));
        assertEquals("0 2", apply.get("status").getAsString() + " " + apply.get("catg_id").getAsString());

        ((SwipeRefreshLayout.OnRefreshListener) d).onRefresh();
        // After a refresh the button reads 送鉴结果; with the apply unpaid, the tap opens the chooser
        // for the same 30.
        waitFor(() -> "送鉴结果".equals(text(d, R.id.tv_send_jian)));
        tap(d.findViewById(R.id.tv_send_jian));
        assertEquals("30", waitStarted(d, PayActivity.class).getStringExtra("Pay_amount"));
    }

    /** The appraisal result of a lot, with the expert's verdict; none gives the taken-down notice. */
    @Test
    public void appraisalResultShowsTheExpertsVerdict() {
        login("13800000001");
        SendDetailsActivity gone = Robolectric.buildActivity(SendDetailsActivity.class,
                new Intent().putExtra("auction_id", "1")).setup().get();
        // With no apply for lot 1 the screen toasts that the lot is taken down; the tap that
        // follows must not throw.
        waitToast("该藏品已下架！");
        tap(gone.findViewById(R.id.one_quick));
        // Builds an apply in status "3" by expert 1 for lot 1, reusing the lot's images, with a
        // reply whose reply_type and result_type are "1".
        JsonObject reply = new JsonObject();
        reply.addProperty("reply_type", "1");
        reply.addProperty("result_type", "1");
        reply.addProperty("desc", "真品，乾隆官窑。");
        JsonObject apply = new JsonObject();
        apply.addProperty("id", "50");
        apply.addProperty("uid", "1");
        apply.addProperty("expert_id", "1");
        apply.addProperty("type", "3");
        apply.addProperty("status", "3");
        apply.addProperty("desc", "青花瓶");
        apply.add("img_arr", lot("1").get("img"));
        apply.addProperty("auction_id", "1");
        apply.addProperty("apply_time", "今天");
        apply.add("reply", reply);
        backend.state().add("appraisal_applies", apply);
        SendDetailsActivity s = Robolectric.buildActivity(SendDetailsActivity.class,
                new Intent().putExtra("auction_id", "1")).setup().get();
        waitFor(() -> "青花瓶".equals(text(s, R.id.circle_all_introduction)));
        // Expert 1 is shown by name, and this reply shows all_ty and textpj and hides yuyingbt.
        assertEquals("李老师", text(s, R.id.sale_expert_name));
        assertTrue(shown(s.findViewById(R.id.all_ty)));
        assertTrue(shown(s.findViewById(R.id.textpj)));
        assertFalse(shown(s.findViewById(R.id.yuyingbt)));
    }
}
