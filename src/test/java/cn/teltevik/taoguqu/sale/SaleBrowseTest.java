/*
 * Browses the sale section: the sale tab of the main screen, lot lists and their filters,
 * reminders, session pages, the organisation and preview lists, lot details and the bid log. Each
 * test builds screens with Robolectric and an intent extra, waits for rows or labels filled from
 * the backend, then taps and compares against backend state. That state is edited mid-test to
 * empty a list, move a start time or remove a lot. Popups and private views are reached through
 * ReflectionHelpers by field name.
 */
package cn.teltevik.taoguqu.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.sale.activity.OnlyPreSaleDetailActivity;
import cn.teltevik.taoguqu.sale.activity.PreviewActivity;
import cn.teltevik.taoguqu.sale.activity.SaleAllActivity;
import cn.teltevik.taoguqu.sale.activity.SaleBidingActivity;
import cn.teltevik.taoguqu.sale.activity.SaleOrganActivity;
import cn.teltevik.taoguqu.sale.activity.SaleSessActivity;
import cn.teltevik.taoguqu.sale.activity.SaleThingDetailActivity;
import cn.teltevik.taoguqu.sale.fragment.SaleFragment;

/** The sale tab, lot lists, reminders, sessions, lot details, the bid log. */
public class SaleBrowseTest extends SaleTestCase {

    /** The tab lists running sessions, its tabs switch the list (an empty one says so), and a pull keeps the tab's list. */
    @Test
    public void saleTabListsSessionsByTabAndRefreshKeepsTheTab() {
        // Flag 4 opens the main screen on its sale tab, and the SaleFragment is then found among
        // its fragments.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("flag", 4)).setup().get();
        Fragment f = null;
        for (Fragment x : main.getSupportFragmentManager().getFragments()) if (x instanceof SaleFragment) f = x;
        // The TabLayout is found inside this list, and its sessions are checked from row 1.
        RecyclerView rv = f.getView().findViewById(R.id.recy);
        waitRows(rv, 1);
        assertEquals("明清瓷器专场", text(row(rv, 1), R.id.tv_name_spec));
        assertEquals("共2件拍品", text(row(rv, 1), R.id.tv_num_sale));
        TabLayout tab = rv.findViewById(R.id.tab);
        // Removing special 2 before selecting tab 1 leaves that tab empty: it toasts 暂时没有机构 and
        // the adapter holds no data.
        backend.state().remove("auction_specials", "special_id", "2");
        tab.getTabAt(1).select();
        waitToast("暂时没有机构");
        assertEquals(0, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
        tab.getTabAt(2).select();
        waitRows(rv, 1);
        assertEquals("近现代书画专场", text(row(rv, 1), R.id.tv_name_spec));
        // Tab 2 lists 近现代书画专场 together with its bid count.
        assertEquals("6次出价", text(row(rv, 1), R.id.tv_offer_num));
        ((SaleFragment) f).onRefresh();
        // After a pull the list must still show tab 2's session.
        settle();
        assertEquals("近现代书画专场", text(row(rv, 1), R.id.tv_name_spec));
        tap(row(rv, 1).findViewById(R.id.ll_sale));
        // Tapping a session opens it by special_id.
        assertEquals("3", waitStarted(main, SaleSessActivity.class).getStringExtra("special_id"));
    }

    /** All lots not ended, filtered by status and category; a category resets the status and its label. */
    @Test
    public void lotListFiltersByStatusAndCategory() {
        SaleAllActivity a = Robolectric.buildActivity(SaleAllActivity.class,
                new Intent().putExtra("list_name", "all")).setup().get();
        RecyclerView rv = a.findViewById(R.id.sess_recy);
        waitRows(rv, 3);
        // Row 0 is a running lot, so its button reads 立即参拍 and is shown.
        assertEquals("立即参拍", text(row(rv, 0), R.id.tv_bt));
        assertTrue(row(rv, 0).findViewById(R.id.tv_bt).isShown());
        assertEquals("¥5000", text(row(rv, 2), R.id.tv_sess_price));
        tap(a.findViewById(R.id.rl_type));
        // The status popup is a private field read by name; its row 2 filters the list to one lot
        // and puts 预展中 on tv_type.
        PopupWindow types = ReflectionHelpers.getField(a, "mTypepop");
        tap(row((RecyclerView) types.getContentView().findViewById(R.id.recy_type), 2).findViewById(R.id.rl_all));
        waitRows(rv, 1);
        assertEquals("预展中", text(a, R.id.tv_type));
        tap(a.findViewById(R.id.rl_status));
        // Row 1 of the category popup picks 瓷器: the list shows two lots and tv_type goes back to
        // 全部.
        PopupWindow cats = ReflectionHelpers.getField(a, "mAllpop");
        tap(row((RecyclerView) cats.getContentView().findViewById(R.id.recy_sale_all), 1).findViewById(R.id.tv_sale_cat));
        waitRows(rv, 2);
        assertEquals("全部", text(a, R.id.tv_type));
        assertEquals("瓷器", text(a, R.id.tv_status));
        tap(a.findViewById(R.id.iv_share));
        // Sharing ends in a toast containing 分享取消了; String.valueOf keeps the check working while
        // no toast has been shown.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("分享取消了"));

        SaleAllActivity zero = Robolectric.buildActivity(SaleAllActivity.class,
                new Intent().putExtra("list_name", "zero")).setup().get();
        RecyclerView zr = zero.findViewById(R.id.sess_recy);
        // The "zero" list holds a single lot.
        waitRows(zr, 1);
        assertEquals("民国粉彩人物盘", text(row(zr, 0), R.id.tv_sess_name));
    }

    /** A reminder needs login; it is set, then cancelled; a lot starting soon refuses it; a refused tap keeps the row. */
    @Test
    public void reminderIsSetAndCancelledOnANotStartedLot() {
        SaleAllActivity a = Robolectric.buildActivity(SaleAllActivity.class,
                new Intent().putExtra("list_name", "to_be_auctioned")).setup().get();
        RecyclerView rv = a.findViewById(R.id.sess_recy);
        waitRows(rv, 1);
        // A lot that has not started offers 提醒我 in its row.
        assertEquals("提醒我", text(row(rv, 0), R.id.tv_time_tx));
        tap(row(rv, 0).findViewById(R.id.ll_time_tx));
        // Without a login the tap opens the login screen; once logged in, the same tap sets the
        // reminder and one remind row exists.
        waitStarted(a, LoginActivity.class);
        login("13800000001");
        tap(row(rv, 0).findViewById(R.id.ll_time_tx));
        waitToast("提醒设置成功，将在开拍前三分钟提醒您");
        assertEquals(1, backend.state().where("auction_reminds", "auction_id", "3").size());

        SaleThingDetailActivity d = Robolectric.buildActivity(SaleThingDetailActivity.class,
                new Intent().putExtra("auction_id", "3")).setup().get();
        // The detail shows the reminder set from the list, and tapping it cancels and removes the
        // remind row.
        waitFor(() -> "已设置".equals(text(d, R.id.tv_notcie_set)));
        tap(d.findViewById(R.id.tv_notcie_set));
        waitToast("已取消提醒，取消提醒可能错过拍品");
        assertEquals("设置提醒", text(d, R.id.tv_notcie_set));
        assertEquals(0, backend.state().where("auction_reminds", "auction_id", "3").size());

        // A begin_time 100 s ahead, in epoch seconds, falls within the three minutes before the
        // start, so a new reminder is refused.
        lot("3").addProperty("begin_time", System.currentTimeMillis() / 1000 + 100);
        tap(d.findViewById(R.id.tv_notcie_set));
        waitToast("即将开拍，无法设置提醒");

        // With lot 3 gone the list tap is refused, and the row keeps the 已设置 label from its
        // earlier successful tap.
        backend.state().remove("auctions", "auction_id", "3");
        tap(row(rv, 0).findViewById(R.id.ll_time_tx));
        waitToast("拍品不存在");
        assertEquals("已设置", text(row(rv, 0), R.id.tv_time_tx));
    }

    /** A booking session shows its addresses and phone, its lot opens the preview-only detail. */
    @Test
    public void sessionShowsBookingDetailsAndOpensItsLots() {
        SaleSessActivity s = Robolectric.buildActivity(SaleSessActivity.class,
                new Intent().putExtra("special_id", "4")).setup().get();
        RecyclerView rv = s.findViewById(R.id.sess_recy);
        waitRows(rv, 1);
        // Special 4 is a booking session, so its address and phone are shown.
        assertTrue(text(s, R.id.tv_preAddress).contains("北京市东城区文化馆一层"));
        assertTrue(text(s, R.id.tv_phone).contains("010-00000000"));
        // Its lot at row 1 opens the preview-only detail.
        tap(row(rv, 1).findViewById(R.id.ll_sess_sale));
        assertEquals("5", waitStarted(s, OnlyPreSaleDetailActivity.class).getStringExtra("auction_id"));

        SaleSessActivity running = Robolectric.buildActivity(SaleSessActivity.class,
                new Intent().putExtra("special_id", "1")).setup().get();
        RecyclerView r2 = running.findViewById(R.id.sess_recy);
        waitRows(r2, 2);
        // A running session hides ll_desc, and its lot opens the normal lot detail.
        assertFalse(shown(running.findViewById(R.id.ll_desc)));
        tap(row(r2, 1).findViewById(R.id.ll_sess_sale));
        waitStarted(running, SaleThingDetailActivity.class);

        SaleSessActivity unknown = Robolectric.buildActivity(SaleSessActivity.class,
                new Intent().putExtra("special_id", "99")).setup().get();
        // Unknown special 99 shows 暂无拍品 in the private textView.
        waitFor(() -> "暂无拍品".equals(((TextView) ReflectionHelpers.getField(unknown, "textView")).getText().toString()));
    }

    /** The organisation list shows every session; the preview list only booking ones with addresses. */
    @Test
    public void organAndPreviewListsShowTheirSessions() {
        SaleOrganActivity o = Robolectric.setupActivity(SaleOrganActivity.class);
        RecyclerView rv = o.findViewById(R.id.sale_recy);
        // The organisation list holds all four sessions, while the preview list holds only the
        // booking one, with its address.
        waitRows(rv, 4);
        assertEquals("秋季文物艺术品预展", text(row(rv, 3), R.id.tv_name_spec));
        PreviewActivity p = Robolectric.setupActivity(PreviewActivity.class);
        RecyclerView pr = p.findViewById(R.id.sale_recy);
        waitRows(pr, 1);
        assertTrue(text(row(pr, 0), R.id.tv_auction).contains("北京市朝阳区国际饭店"));
        tap(row(pr, 0).findViewById(R.id.ll_sale));
        assertEquals("4", waitStarted(p, SaleSessActivity.class).getStringExtra("special_id"));
    }

    /** A running lot's detail, a preview-only one, and an unknown one. */
    @Test
    public void lotDetailShowsPricesStateAndAgency() {
        SaleThingDetailActivity d = Robolectric.buildActivity(SaleThingDetailActivity.class,
                new Intent().putExtra("auction_id", "1")).setup().get();
        waitFor(() -> "清乾隆青花缠枝莲纹瓶".equals(text(d, R.id.tv_title)));
        assertEquals("正在进行", text(d, R.id.tv_status));
        // Lot 1 shows price ¥1000, step ¥100 and a ¥200 deposit not yet paid, so ll_unpaybail is
        // shown.
        assertEquals("¥1000", text(d, R.id.tv_price));
        assertEquals("¥100", text(d, R.id.tv_addwidth));
        assertEquals("古韵拍卖行", text(d, R.id.tv_organ));
        assertEquals("交保证金¥200", text(d, R.id.tv_pay_bail_price));
        assertTrue(shown(d.findViewById(R.id.ll_unpaybail)));
        tap(d.findViewById(R.id.iv_share));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("分享取消了"));

        OnlyPreSaleDetailActivity p = Robolectric.buildActivity(OnlyPreSaleDetailActivity.class,
                new Intent().putExtra("auction_id", "5")).setup().get();
        waitFor(() -> "预展拍品，现场拍卖。".equals(text(p, R.id.tv_desc)));
        // Lot 5 opens in the preview-only detail with its start price.
        assertEquals("¥8000", text(p, R.id.tv_before_bid_startprice));

        SaleThingDetailActivity none = Robolectric.buildActivity(SaleThingDetailActivity.class,
                new Intent().putExtra("auction_id", "99")).setup().get();
        // Unknown lot 99 shows fl_noweb.
        waitFor(() -> shown(none.findViewById(R.id.fl_noweb)));
    }

    /** A detail left before its reply does not crash; one opened without a lot stops its spinner. */
    @Test
    public void lotDetailLeftBeforeItsReplyOrOpenedWithoutALotIsQuiet() {
        // Both details are destroyed right after create and settle() runs afterwards; the test
        // passes as long as nothing throws.
        Robolectric.buildActivity(SaleThingDetailActivity.class, new Intent().putExtra("auction_id", "1")).create().destroy();
        Robolectric.buildActivity(OnlyPreSaleDetailActivity.class, new Intent().putExtra("auction_id", "5")).create().destroy();
        settle();
        // Opened with no auction_id, the preview-only detail must not be left refreshing.
        OnlyPreSaleDetailActivity none = Robolectric.setupActivity(OnlyPreSaleDetailActivity.class);
        assertFalse(((SwipeRefreshLayout) none.findViewById(R.id.swip)).isRefreshing());
    }

    /** The bid log, leader first, names cut to three characters. */
    @Test
    public void bidLogListsEveryBidLeaderFirst() {
        SaleBidingActivity b = Robolectric.buildActivity(SaleBidingActivity.class,
                new Intent().putExtra("auction_id", "4")).setup().get();
        RecyclerView rv = b.findViewById(R.id.sess_recy);
        // Four bids are listed, with the leader first.
        waitRows(rv, 4);
        // A long name is cut to three characters plus "...", while the short 客服 stays whole; this
        // screen prints prices with ￥.
        assertEquals("藏友小...", text(row(rv, 0), R.id.tv_name));
        assertEquals("￥2600", text(row(rv, 0), R.id.tv_price));
        assertEquals("客服", text(row(rv, 1), R.id.tv_name));
    }
}
