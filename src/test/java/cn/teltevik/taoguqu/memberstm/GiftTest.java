/*
 * Checks the points pages, welfare centre, all gifts, gift detail, redeeming and exchange records,
 * against the backend's integral_goods and integral_exchanges rows. Screens are started through
 * MemberCase helpers, and views are read once waitFor sees the loaded rows. Redeeming goes through
 * redeem(), which checks that the address block shows only for physical gifts, and address(),
 * which fills it and confirms the area picker. The collector starts with 750 points, and each
 * redemption is checked by the points left and by the exchange row it adds.
 */
package cn.teltevik.taoguqu.memberstm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.memberstm.activity.AllInteGiftActivity;
import cn.teltevik.taoguqu.memberstm.activity.ApplyConvertActivity;
import cn.teltevik.taoguqu.memberstm.activity.BoonActivity;
import cn.teltevik.taoguqu.memberstm.activity.ConvertDetailActivity;
import cn.teltevik.taoguqu.memberstm.activity.ExchangeActivity;
import cn.teltevik.taoguqu.memberstm.activity.GiftDetailsActivity;
import cn.teltevik.taoguqu.memberstm.activity.LotteryActivity;

/** Welfare centre, gifts, redeeming points (refused when short), exchanges. */
public class GiftTest extends MemberCase {

    /** The welfare centre: my points, gifts, shortcuts to a gift and the lottery. */
    @Test
    public void welfareCentre() {
        collector();
        BoonActivity b = start(BoonActivity.class);
        RecyclerView rv = b.findViewById(R.id.all_change);
        waitFor(() -> count(rv) == 7);                                   // header, 5 gifts, foot
        assertEquals("750积分", text(row(rv, 0), R.id.integ_num));
        assertEquals("紫砂茶杯 300积分", text(row(rv, 1), R.id.tv_name) + " " + text(row(rv, 1), R.id.gift_price));
        // The gift rows start at index 1; row 2 is the gift with id 2.
        row(rv, 2).findViewById(R.id.ly_gift).performClick();
        assertEquals("2", waitStarted(b, GiftDetailsActivity.class).getStringExtra("id"));
        // The header's recommended shortcut opens gift 5.
        row(rv, 0).findViewById(R.id.recomme).performClick();
        assertEquals("5", waitStarted(b, GiftDetailsActivity.class).getStringExtra("id"));
        row(rv, 0).findViewById(R.id.lottery).performClick();
        waitStarted(b, LotteryActivity.class);
        while (backend.state().list("integral_goods").size() > 0) backend.state().list("integral_goods").remove(0);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) b).onRefresh();
        waitFor(() -> texts(row(rv, 1)).contains("礼品上架中，请等待"));       // the foot, below the header
        // The header's hot-push shortcut shows a busy toast.
        row(rv, 0).findViewById(R.id.hot_push).performClick();
        waitToast("系统繁忙，请稍后再试");
    }

    /** All gifts, by category and by points; a category with none says so. */
    @Test
    public void allGifts() {
        AllInteGiftActivity g = start(AllInteGiftActivity.class);
        RecyclerView rv = g.findViewById(R.id.gift_recy);
        // All five gifts show before any filter.
        waitFor(() -> items(rv) == 5);
        click(g, R.id.rl_categories);
        // The third category in the popup leaves two gifts and its name in the category label.
        row(popup().getContentView().findViewById(R.id.recy_all), 2).findViewById(R.id.rl_all).performClick();
        waitFor(() -> items(rv) == 2);
        assertEquals("虚拟商品", text(g, R.id.tv_categories));
        click(g, R.id.rl_sort);
        row(popup().getContentView().findViewById(R.id.recy_all), 2).findViewById(R.id.rl_all).performClick();
        // The third sort option orders by most points, putting that coupon first.
        waitFor(() -> text(row(rv, 0), R.id.tv_name).equals("鉴定优惠券10元"));
        assertEquals("积分最高", text(g, R.id.tv_sort));
        // With every prize_type 1 good removed, the category picked next has none and shows the
        // empty foot.
        backend.state().remove("integral_goods", "prize_type", "1");
        click(g, R.id.rl_categories);
        row(popup().getContentView().findViewById(R.id.recy_all), 1).findViewById(R.id.rl_all).performClick();
        waitFor(() -> texts(rv).contains("礼品上架中，请等待"));
    }

    /** A gift's detail; its button reads 积分不足 and does nothing when the points are short. */
    @Test
    public void giftDetail() {
        collector();
        GiftDetailsActivity d = start(GiftDetailsActivity.class, "id", "1");
        // Stock is shown once the detail has loaded.
        waitFor(() -> text(d, R.id.in_stock).equals("库存：20"));
        assertEquals("300积分 立即兑换", text(d, R.id.gift_price) + " " + text(d, R.id.tv_ec));
        tap(d, R.id.rl_exchange);
        // The exchange button passes the gift id as prize_id.
        assertEquals("1", waitStarted(d, ApplyConvertActivity.class).getStringExtra("prize_id"));
        GiftDetailsActivity dear = start(GiftDetailsActivity.class, "id", "5");
        waitFor(() -> text(dear, R.id.tv_ec).equals("积分不足"));
        // Gift 5 costs more than the collector's points, so the button is relabelled and takes no
        // clicks.
        assertFalse(dear.findViewById(R.id.rl_exchange).isClickable());
    }

    /**
     * Waits for the points line, which means the gift and points have loaded, then checks that the
     * address block shows only when physical is true.
     */
    private static ApplyConvertActivity redeem(String prizeId, boolean physical) {
        ApplyConvertActivity a = start(ApplyConvertActivity.class, "prize_id", prizeId);
        waitFor(() -> text(a, R.id.tv_myscore).startsWith("我的积分："));
        assertEquals(physical ? View.VISIBLE : View.GONE, a.findViewById(R.id.ll_physical).getVisibility());
        return a;
    }

    /**
     * Fills the address fields, then opens the area picker, waits for its real dialog rather than
     * the progress one, and accepts what it preselects.
     */
    private void address(ApplyConvertActivity a) {
        ((EditText) a.findViewById(R.id.ed_name)).setText("王先生");
        ((EditText) a.findViewById(R.id.ed_phone)).setText("13800000001");
        ((EditText) a.findViewById(R.id.ed_address)).setText("文三路1号");
        tap(a, R.id.tv_area);
        waitFor(() -> !(dialog() instanceof ProgressDialog) && dialog() != null && dialog().isShowing());
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Redeeming a virtual and a physical gift (address checked); refused when the points are short. */
    @Test
    public void redeemPoints() {
        collector();
        ApplyConvertActivity v = redeem("3", false);
        tap(v, R.id.tv_confirm);
        // The new exchange's log id 2 opens its detail.
        assertEquals("2", waitStarted(v, ConvertDetailActivity.class).getStringExtra("LOG_ID"));
        // The virtual gift costs 100: 750 − 100 = 650.
        assertEquals(650, points("1"));
        ApplyConvertActivity p = redeem("2", true);
        tap(p, R.id.tv_confirm);
        // A physical gift with no address is refused with the name check first.
        waitToast("姓名不能为空");
        address(p);
        assertEquals("北京市北京市东城区", text(p, R.id.tv_area));
        tap(p, R.id.tv_confirm);
        waitStarted(p, ConvertDetailActivity.class);
        // The new exchange row 3 is pending (status 0) and keeps the chosen province.
        assertEquals("0 北京市", field("integral_exchanges", "log_id", "3", "status") + " " + field("integral_exchanges", "log_id", "3", "province"));
        // The physical gift costs 120: 650 − 120 = 530.
        assertEquals(530, points("1"));
        ApplyConvertActivity dear = redeem("5", true);
        address(dear);
        tap(dear, R.id.tv_confirm);
        waitToast("积分不足");
        // A refused redemption takes no points.
        assertEquals(530, points("1"));
        ExchangeActivity e = start(ExchangeActivity.class);
        RecyclerView rv = e.findViewById(R.id.rec);
        waitFor(() -> items(rv) == 3);
        // Row 0 is the points header, so the newest exchange, still pending, is row 1.
        assertEquals("我的积分：530", text(row(rv, 0), R.id.tv_inter_num));
        assertEquals("青花瓷书签 审核中", text(row(rv, 1), R.id.tv_name_change) + " " + text(row(rv, 1), R.id.tv_status_change));
    }

    /** Exchanges and their detail: shipped (express), a code to copy, refused with the reason. */
    @Test
    public void exchangeDetail() {
        collector();
        ExchangeActivity e = start(ExchangeActivity.class);
        RecyclerView rv = e.findViewById(R.id.rec);
        waitFor(() -> items(rv) == 1);
        // Row 0 is the header, so row 1 is the one fixture exchange.
        row(rv, 1).findViewById(R.id.rl_record).performClick();
        ConvertDetailActivity d = start(waitStarted(e, ConvertDetailActivity.class));
        waitFor(() -> text(d, R.id.tv_convert_status).equals("兑换成功"));
        // That shipped exchange shows its courier and number, and its address block is visible.
        assertEquals("顺丰速运SF1234567890 300积分", text(d, R.id.tv_express) + " " + text(d, R.id.tv_scores));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_physical).getVisibility());
        // Adds a second exchange, approved with a code, to read its detail.
        backend.state().add("integral_exchanges", obj("log_id", "7", "uid", "1", "prize_id", "4", "prize", "50", "order_sn", "DH7",
                "status", "1", "prize_code", "CODE77", "add_time", "2024-05-09 10:00"));
        ConvertDetailActivity code = start(ConvertDetailActivity.class, "LOG_ID", "7");
        waitFor(() -> text(code, R.id.tv_exchangecode).equals("CODE77"));
        click(code, R.id.tv_copy);
        // Copying puts the code on the clipboard as its first item.
        assertEquals("CODE77", ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        // Status 2 with a reason makes the same exchange show as refused.
        backend.state().find("integral_exchanges", "log_id", "7").addProperty("status", "2");
        backend.state().find("integral_exchanges", "log_id", "7").addProperty("reason", "兑换码已发完");
        ConvertDetailActivity refused = start(ConvertDetailActivity.class, "LOG_ID", "7");
        waitFor(() -> text(refused, R.id.tv_convert_status).equals("未通过审核"));
        assertEquals("兑换码已发完", text(refused, R.id.tv_reason));
        // Started without a LOG_ID, the detail shows only the no-web frame.
        assertTrue(start(ConvertDetailActivity.class).findViewById(R.id.fl_noweb).isShown());
    }
}
