/*
 * Checks the list screens of the me centre against the backend state. It covers message and notice
 * lists with unread dots and mark-read, and coupons split into usable and invalid groups. It also
 * covers listened and liked items, an expert's pending appraisals with cancel by reason, and the
 * row actions of the sales and purchases tabs of MyBusinessActivity. Tests switch accounts with
 * login and may add records first. Each then builds the activity, settles pending work, and reads
 * rows, visibility and started intents. JsonObjects from add and find are live records, so writes
 * the screens make later show in them, and some expected counts are taken from the backend before
 * a screen opens.
 */
package cn.teltevik.taoguqu.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.circleexpert.Resaleorder.SelectPayActivity;
import cn.teltevik.taoguqu.me.activity.LogisticsActivity;
import cn.teltevik.taoguqu.me.activity.MessageActivity;
import cn.teltevik.taoguqu.me.activity.MyBusinessActivity;
import cn.teltevik.taoguqu.me.activity.MyCollectionActivity;
import cn.teltevik.taoguqu.me.activity.MyCouponActivity;
import cn.teltevik.taoguqu.me.activity.MyListeninActivity;
import cn.teltevik.taoguqu.me.activity.MyPingJianActivity;
import cn.teltevik.taoguqu.me.activity.MyZanActivity;
import cn.teltevik.taoguqu.me.activity.NoticeActivity;
import cn.teltevik.taoguqu.resell.activity.FillInLogisticsActivity;
import cn.teltevik.taoguqu.utils.WXPayUtil;

/** Messages, coupons, listened and liked items, expert tasks, my sales and purchases. */
public class CentreListsTest extends MeTestCase {

    /**
     * Returns the view of the i-th fragment in the manager's list; an index beyond that list
     * throws.
     */
    private static View tab(Activity a, int i) {
        return ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(i).getView();
    }

    /**
     * Returns the live record, or null once it is removed, which the cancel test relies on.
     */
    private JsonObject resell(String id) {
        return backend.state().find("resell_orders", "order_id", id);
    }

    @Test
    public void theMessageCentreShowsDotsAndMarksMessagesRead() {
        login("13800000001");
        MessageActivity m = Robolectric.setupActivity(MessageActivity.class);
        // Waiting for this text shows that the message summary has loaded before the other views
        // are read.
        waitFor(() -> "鉴定结果已出".equals(text(m, R.id.tv_tonz)));
        assertEquals("您的订单已签收", text(m, R.id.tv_wuliu));
        assertTrue(shown(m.findViewById(R.id.xiaohong)) && shown(m.findViewById(R.id.xiao2hong)));

        NoticeActivity n = Robolectric.setupActivity(NoticeActivity.class);
        settle();
        ListView notices = n.findViewById(R.id.no_lv);
        assertEquals(2, notices.getAdapter().getCount());
        assertTrue(shownTexts(row(notices, 0)).contains("您的青花瓷瓶鉴定已完成"));

        // Adds an unread notification for uid 1 so the logistics list gains a new first row.
        add("notifications", "notifi_id", "90", "uid", "1", "type", "2", "title", "快递派送中", "content", "订单R1004派送中", "ctime", "2024-05-05 09:00", "is_read", 0);
        LogisticsActivity l = Robolectric.setupActivity(LogisticsActivity.class);
        settle();
        assertTrue(shown(l.findViewById(R.id.all_read)));
        ListView list = l.findViewById(R.id.lo_lv);
        assertTrue(shownTexts(row(list, 0)).contains("快递派送中"));
        // Row 1 is still unread while row 2 is already read, so the dot follows each record.
        assertTrue(shown(row(list, 1).findViewById(R.id.iv_notice_unread)));
        assertFalse(shown(row(list, 2).findViewById(R.id.iv_notice_unread)));
        tap(row(list, 0));
        settle();
        assertEquals(1, backend.state().find("notifications", "notifi_id", "90").get("is_read").getAsInt());
        // Reading one row keeps the all-read button, because row 1 is still unread.
        assertTrue(shown(l.findViewById(R.id.all_read)));
        tap(l, R.id.all_read);
        settle();
        assertEquals(1, backend.state().find("notifications", "notifi_id", "4").get("is_read").getAsInt());
        // Marking all reads record 4 too and hides the button.
        assertFalse(shown(l.findViewById(R.id.all_read)));

        login("13800000003");
        LogisticsActivity none = Robolectric.setupActivity(LogisticsActivity.class);
        settle();
        // User 3 has no logistics messages, so the empty view shows.
        assertTrue(shown(none.findViewById(R.id.tv_tu)));
    }

    @Test
    public void couponsShowTheUsableOnesThenTheInvalidOnesUnderOneHeader() {
        login("13800000003");
        MyCouponActivity none = Robolectric.setupActivity(MyCouponActivity.class);
        settle();
        assertTrue(shown(none.findViewById(R.id.no_yh)));

        // Of the four coupons, states 0 are usable and states 1 and 2 are not. 902 (limit 0) shows
        // any amount and 904 shows 满100; 901 then carries the invalid header and 903 follows
        // without it, matching the order they were added.
        add("coupons", "user_coupon_id", 901, "uid", "3", "state", 2, "type", 0, "price", "30", "limit_price", 200, "title", "节日券");
        add("coupons", "user_coupon_id", 902, "uid", "3", "state", 0, "type", 3, "price", "5", "limit_price", 0, "title", "听鉴定券");
        add("coupons", "user_coupon_id", 903, "uid", "3", "state", 1, "type", 0, "price", "10", "limit_price", 50, "title", "新人券");
        add("coupons", "user_coupon_id", 904, "uid", "3", "state", 0, "type", 0, "price", "20", "limit_price", 100, "title", "鉴定券");
        MyCouponActivity c = Robolectric.setupActivity(MyCouponActivity.class);
        settle();
        RecyclerView recy = c.findViewById(R.id.recy);
        assertEquals(4, items(recy));
        assertTrue(shownTexts(row(recy, 0)).contains("任意金额可用"));
        assertTrue(shownTexts(row(recy, 1)).contains("满100可用"));
        assertTrue(shown(row(recy, 2).findViewById(R.id.ll_invalid_title)));
        assertTrue(shownTexts(row(recy, 2)).contains("节日券"));
        assertFalse(shown(row(recy, 3).findViewById(R.id.ll_invalid_title)));
    }

    @Test
    public void listenedAndLikedItemsOpenTheirAppraisal() {
        login("13800000001");
        MyListeninActivity l = Robolectric.setupActivity(MyListeninActivity.class);
        settle();
        RecyclerView heard = l.findViewById(R.id.listenin_lv_me);
        // Two listened items load, the first being the vase.
        assertEquals(2, items(heard));
        assertTrue(shownTexts(row(heard, 0)).contains("青花瓷瓶一只"));
        tap(row(heard, 0).findViewById(R.id.ting_zan_ll));
        Intent open = shadowOf(l).getNextStartedActivity();
        assertEquals(CircleReAllActivity.class.getName(), open.getComponent().getClassName());
        // Opening a listened item passes its thing_id, 11 here.
        assertEquals("11", open.getStringExtra("thing_id"));

        MyZanActivity z = Robolectric.setupActivity(MyZanActivity.class);
        settle();
        RecyclerView liked = z.findViewById(R.id.zan_lv_me);
        assertEquals(1, items(liked));
        assertTrue(shownTexts(row(liked, 0)).contains("和田玉佩"));

        login("13800000002");
        MyZanActivity none = Robolectric.setupActivity(MyZanActivity.class);
        settle();
        // User 2 has no liked items, so the empty view shows.
        assertTrue(shown(none.findViewById(R.id.tv_haha)));
    }

    /**
     * Counts the expert's apply records whose status is any of the given strings; getAsString
     * matches numbers stored as text or as numbers, and no states give 0.
     */
    private int applies(String expertId, String... states) {
        int n = 0;
        for (JsonObject a : backend.state().where("appraisal_applies", "expert_id", expertId)) {
            if (java.util.Arrays.asList(states).contains(a.get("status").getAsString())) n++;
        }
        return n;
    }

    @Test
    public void anExpertCancelsAPendingAppraisalWithAReason() {
        login("13800000002");
        JsonObject mine = add("appraisal_applies", "id", "90", "uid", "1", "expert_id", "1", "type", "0", "status", "2",
                "desc", "汝窑笔洗", "money", "80", "pay_sn", "P9090", "thing_id", "90", "cancle_reason_desc", "");
        // img_arr is set on the live record after add, as a real JSON array.
        mine.add("img_arr", com.google.gson.JsonParser.parseString("[\"http://www.app-host.example/explorer?id=img1\"]"));
        // Expected tab sizes come from the backend: statuses 1 and 2 for tab 0, and 6 and 7 for
        // tab 2.
        int pendingBefore = applies("1", "1", "2"), cancelledBefore = applies("1", "6", "7");
        MyPingJianActivity p = Robolectric.setupActivity(MyPingJianActivity.class);
        settle();
        RecyclerView pending = tab(p, 0).findViewById(R.id.frg_attention);
        assertEquals(pendingBefore, items(pending));
        TextView dot = ((TabLayout) p.findViewById(R.id.myorder_tabLayout)).getTabAt(0).getCustomView().findViewById(R.id.tv_reddot);
        assertEquals(String.valueOf(pendingBefore), dot.getText().toString());
        View r = row(pending, 0);
        assertTrue(shownTexts(r).contains("汝窑笔洗"));
        assertTrue(shownTexts(r).contains("已支付： \u00A580"));
        tap(r.findViewById(R.id.tv_cancel));
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        tap(d.getActionButton(DialogAction.POSITIVE));
        // An empty reason is refused with the dialog's positive button, before any request.
        assertEquals("取消原因不能为空！", ShadowToast.getTextOfLatestToast());
        tap(r.findViewById(R.id.tv_cancel));
        d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getInputEditText().setText("图片不清楚");
        tap(d.getActionButton(DialogAction.POSITIVE));
        waitToast("取消成功！");
        settle();
        // The cancel sets status "7" on the same record that the test added.
        assertEquals("7", mine.get("status").getAsString());
        assertEquals(pendingBefore - 1, items(pending));
        // The red dot is updated along with the list, dropping by one.
        assertEquals(String.valueOf(pendingBefore - 1), dot.getText().toString());
        RecyclerView cancelled = tab(p, 2).findViewById(R.id.frg_attention);
        assertEquals(cancelledBefore + 1, items(cancelled));
        tap(row(cancelled, 0).findViewById(R.id.tv_cancel));
        // The reason typed earlier is shown again from the cancelled row.
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("图片不清楚"));
    }

    @Test
    public void mySalesAreCancelledPutOnTopShippedAndChargedTheFee() {
        login("13800000001");
        MyBusinessActivity b = Robolectric.setupActivity(MyBusinessActivity.class);
        settle();
        RecyclerView sales = tab(b, 0).findViewById(R.id.recy);
        // Three sales load, and row 2 is the one on sale.
        assertEquals(3, items(sales));
        View onSale = row(sales, 2);
        assertTrue(shownTexts(onSale).contains("在售中"));
        tap(onSale.findViewById(R.id.tv_selling_top));
        waitToast("置顶成功！");
        // Putting the sale on top writes a top field to resale order 1.
        assertTrue(resell("1").has("top"));
        tap(row(sales, 1).findViewById(R.id.tv_ship));
        Intent ship = shadowOf(b).getNextStartedActivity();
        assertEquals(FillInLogisticsActivity.class.getName(), ship.getComponent().getClassName());
        assertEquals("R1002", ship.getStringExtra("order_sn"));
        tap(row(sales, 0).findViewById(R.id.tv_closed_addfee));
        Intent fee = shadowOf(b).getNextStartedActivity();
        assertEquals(SelectPayActivity.class.getName(), fee.getComponent().getClassName());
        assertEquals("25.00", fee.getStringExtra("Pay_amount"));
        // The fee row starts payment for 25.00, tagged with WXPayUtil.F.
        assertEquals(WXPayUtil.F, fee.getIntExtra("orderType", -1));
        tap(onSale.findViewById(R.id.tv_selling_cancel_sell));
        // Cancelling asks for confirmation through a popup first.
        tap(popup().getContentView().findViewById(R.id.tv_sure));
        waitToast("取消转卖成功");
        settle();
        assertNull(resell("1"));
        // The cancelled order is removed from the backend and from the list.
        assertEquals(2, items(sales));
    }

    @Test
    public void myPurchasesArePaidConfirmedAndDeleted() {
        login("13800000001");
        // Changes order 6's status before the screen loads, which shapes the three rows the
        // purchases tab shows.
        resell("6").addProperty("order_status", 4);
        MyBusinessActivity b = Robolectric.setupActivity(MyBusinessActivity.class);
        settle();
        RecyclerView buys = tab(b, 1).findViewById(R.id.recy);
        assertEquals(3, items(buys));
        tap(row(buys, 1).findViewById(R.id.tv_unpaid_nowpay));
        Intent pay = shadowOf(b).getNextStartedActivity();
        assertEquals("R1005", pay.getStringExtra("Pay_sn"));
        // Paying row 1 passes its order number and WXPayUtil.E.
        assertEquals(WXPayUtil.E, pay.getIntExtra("orderType", -1));
        tap(row(buys, 1).findViewById(R.id.tv_unpaid_cdetail));
        assertEquals("5", shadowOf(b).getNextStartedActivity().getStringExtra("order_id"));
        tap(row(buys, 2).findViewById(R.id.tv_receiving_confrim));
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        settle();
        // Confirming receipt through the dialog sets order 4's status to 3.
        assertEquals(3, resell("4").get("order_status").getAsInt());
        tap(row(buys, 0).findViewById(R.id.tv_closed_del));
        waitToast("删除订单成功");
        settle();
        // Deleting the closed order at row 0 leaves two rows.
        assertEquals(2, items(buys));
    }

    @Test
    public void leavingMyBusinessWhileItsListsRefreshDoesNotCrash() {
        login("13800000001");
        ActivityController<MyBusinessActivity> open = Robolectric.buildActivity(MyBusinessActivity.class).setup();
        settle();
        for (int i = 0; i < 2; i++) {
            ((SwipeRefreshLayout.OnRefreshListener) open.get().getSupportFragmentManager().getFragments().get(i)).onRefresh();
        }
        open.pause().stop().destroy();
        // Settling after the destroy delivers those answers; the test fails only if one of them
        // throws.
        settle();
    }

    /**
     * Adds a collect record for uid 1 with a single key, and does not check for duplicates.
     */
    private void collects(String list, String key, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", "1");
        o.addProperty(key, id);
        backend.state().add(list, o);
    }

    @Test
    public void collectedGoodsAndShopsAreListedAndUncollected() {
        collects("goods_collects", "goods_id", "101");
        collects("goods_collects", "goods_id", "102");
        collects("store_collects", "store_id", "2");
        login("13800000001");
        Intent row = openFromMeTab(R.id.rl_fg_mine_collection);
        long sent = System.currentTimeMillis();
        ActivityController<MyCollectionActivity> open = Robolectric.buildActivity(MyCollectionActivity.class, row).create();
        // The loop ends once a request arrived at or after sent and no new one came for 200 ms, so
        // the answer is in before the pages are made.
        while (backend.lastRequestMillis() < sent || System.currentTimeMillis() - backend.lastRequestMillis() < 200) {
            sleep(20); // the answer is in before the first frame makes the pages, as it is here
        }
        // Finishes the lifecycle that create() began, so the pages are built after the answer.
        MyCollectionActivity c = open.start().postCreate(null).resume().visible().get();
        settle();
        ListView goods = tab(c, 0).findViewById(R.id.frg_collection);
        assertEquals(2, goods.getAdapter().getCount());
        TabLayout tabs = c.findViewById(R.id.myorder_tabLayout);
        // Selecting tab 1 loads the shops page.
        tabs.getTabAt(1).select();
        settle();
        ListView shops = tab(c, 1).findViewById(R.id.frg_collection);
        assertTrue(shownTexts(row(shops, 0)).contains("玉缘阁"));
        tap(row(shops, 0).findViewById(R.id.item_myCollection_shop));
        // Opening a shop passes its store_id, 2 here.
        assertEquals("2", shadowOf(c).getNextStartedActivity().getStringExtra("store_id"));
        tabs.getTabAt(0).select();
        settle();
        assertTrue(shownTexts(row(goods, 0)).contains("铜镜"));
        tap(row(goods, 0).findViewById(R.id.item_myCollection_cancel));
        settle();
        // Uncollecting the first good leaves one of uid 1's two collects.
        assertEquals(1, backend.state().where("goods_collects", "uid", "1").size());

        // Clears user 3's shop collects so that both pages of user 3 are empty.
        backend.state().remove("store_collects", "uid", "3");
        login("13800000003");
        tabs.getTabAt(1).select();
        // Switching away and back makes the goods page load again for the account now logged in.
        tabs.getTabAt(0).select();
        settle();
        // User 3 has no goods collects, so the empty view shows.
        assertTrue(shown(tab(c, 0).findViewById(R.id.tv_jianding)));
        login("13800000001");
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        settle();
        assertFalse(shown(tab(c, 0).findViewById(R.id.tv_jianding)));
        // Back on user 1 both empty views are hidden again, so each reload resets them.
        assertFalse(shown(tab(c, 1).findViewById(R.id.tv_haha)));
    }
}
