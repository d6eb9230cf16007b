/*
 * Drives the appraisal-order screens of user 13800000001 against the test backend's
 * appraisal_applies rows. It covers the tabbed order list, paying, cancelling with a reason,
 * changing the expert and deleting an order. It also covers the offline order screen, rating and
 * sharing a rating, and the detail screen. Each action goes through a MineTestCase click helper
 * that waits for the request it sends. The test then reads the changed row back with apply(id) and
 * checks the toast or the intent the screen started. Some tests change a row or post a
 * CommonTagEvent between steps, so the screen meets a state it did not cause itself.
 */
package cn.teltevik.taoguqu.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.activity.PayAuthenActivity;
import cn.teltevik.taoguqu.auction.activity.PayFuKuanActivity;
import cn.teltevik.taoguqu.auction.activity.PayOfflineActivity;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.jianding.activity.FailJiandingActivity;
import cn.teltevik.taoguqu.jianding.activity.SuccessJiandingActivity;
import cn.teltevik.taoguqu.me.activity.OfflineOrderActivity;
import cn.teltevik.taoguqu.mine.activity.AccreditationActivity;
import cn.teltevik.taoguqu.mine.activity.AuthenticateOrderDetailActivity;
import cn.teltevik.taoguqu.mine.activity.MyAuthenticateActivity;
import cn.teltevik.taoguqu.mine.activity.SharesActvity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.fragment.myauthenticate.AllAuthenticateFragment;
import cn.teltevik.taoguqu.mine.fragment.myauthenticate.ClosedFragment;
import cn.teltevik.taoguqu.mine.fragment.myauthenticate.EvaluationFragment;
import cn.teltevik.taoguqu.mine.fragment.myauthenticate.FuKuanAuthenticateFragment;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

/** My appraisal orders (MyAuthenticateActivity and its tabs), the offline order, rating and the older detail screen. */
public class MyAuthenticateTest extends MineTestCase {

    /**
     * Logs in before starting, so the list's requests on start are made as that user; start then
     * waits for those requests.
     */
    private MyAuthenticateActivity orders() {
        login("13800000001");
        return start(MyAuthenticateActivity.class);
    }

    /**
     * Reads the red-dot count of the given tab, as text, from that tab's custom view.
     */
    private static String dot(MyAuthenticateActivity a, int tab) {
        TabLayout tl = (TabLayout) a.findViewById(R.id.myorder_tabLayout);
        return ((TextView) tl.getTabAt(tab).getCustomView().findViewById(R.id.tv_reddot)).getText().toString();
    }

    @Test
    public void browseByStateAndOpenByType() {
        // This is set before the list opens, so order 7 is counted among the orders to rate.
        backend.state().find("appraisal_applies", "id", "7").addProperty("status", "3"); // offline, to rate
        MyAuthenticateActivity a = orders();
        RecyclerView all = list(frag(a, AllAuthenticateFragment.class));
        // Eight orders, newest first; row 3 is the closed one.
        assertEquals(8, items(all));
        View newest = row(all, 0);
        assertEquals("紫砂壶一把", text(newest, R.id.tv_desc));
        assertEquals("预约中", text(newest, R.id.tv_status));
        assertEquals("已关闭", text(row(all, 3), R.id.tv_status));
        assertEquals(2, items(list(frag(a, FuKuanAuthenticateFragment.class))));
        assertEquals(1, items(list(frag(a, ClosedFragment.class))));
        // The dots of the first three tabs, compared as the strings they show.
        assertEquals(Arrays.asList("1", "2", "2"), Arrays.asList(dot(a, 0), dot(a, 1), dot(a, 2)));
        RecyclerView toRate = list(frag(a, EvaluationFragment.class));
        assertEquals(3, items(toRate));
        row(toRate, 0).performClick(); // the offline one opens its order screen only
        // waitStarted takes the started intent off the queue, so a null next intent proves the
        // click started nothing else.
        assertEquals(OfflineOrderActivity.class.getName(), waitStarted(a).getComponent().getClassName());
        assertNull(shadowOf(a).getNextStartedActivity());

        row(all, 1).performClick(); // offline order 7
        Intent i = waitStarted(a);
        assertEquals(OfflineOrderActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("7", i.getStringExtra("order_id"));
        row(all, 5).performClick(); // online order 3, appraised
        i = waitStarted(a);
        assertEquals(CircleReAllActivity.class.getName(), i.getComponent().getClassName());
        // The online order opens by its thing_id extra, which is 13 for order 3, not by its order
        // id.
        assertEquals("13", i.getStringExtra("thing_id"));

        login("13800000003");
        MyAuthenticateActivity none = start(MyAuthenticateActivity.class);
        // For a user with no orders, the first row of the all tab carries the empty message.
        assertTrue(shownTexts(row(list(frag(none, AllAuthenticateFragment.class)), 0)).contains("您还没有鉴宝记录"));
    }

    @Test
    public void payUnpaidOrderFailsToFailureScreen() {
        MyAuthenticateActivity a = orders();
        click(row(list(frag(a, FuKuanAuthenticateFragment.class)), 0), R.id.tv_unpaid_topay);
        Intent pay = waitStarted(a);
        assertEquals(PayFuKuanActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the amount and the pay number of order 2 as extras.
        assertEquals("200", pay.getStringExtra("Money"));
        assertEquals("P1002", pay.getStringExtra("Pay_sn"));
        PayFuKuanActivity p = start(PayFuKuanActivity.class, pay);
        click(p, R.id.rl_zhifubao); // the pay stand-in answers unpaid
        // The failure screen is started by the list screen a, not by the pay screen, and order 2
        // stays unpaid at status 0.
        Intent fail = waitStarted(a);
        assertEquals(FailJiandingActivity.class.getName(), fail.getComponent().getClassName());
        assertEquals("0", str(apply("2"), "status"));

        // Only a test can say paid: then the success screen opens for this order.
        click(row(list(frag(a, FuKuanAuthenticateFragment.class)), 0), R.id.tv_unpaid_topay);
        // This takes the pay screen's intent off the queue, so the next wait finds the intent the
        // event causes.
        waitStarted(a);
        // The second value names the fragment the event is meant for. The success screen then
        // receives order 2's pay number, with online set to 1.
        EventBus.getDefault().post(new CommonTagEvent("9000", "FuKuanAuthenticateFragment"));
        Intent ok = waitStarted(a);
        assertEquals(SuccessJiandingActivity.class.getName(), ok.getComponent().getClassName());
        assertEquals("P1002", ok.getStringExtra("pay_sn"));
        assertEquals("1", ok.getStringExtra("online"));
    }

    @Test
    public void cancelWithReasonRefundAndSeeReason() {
        MyAuthenticateActivity a = orders();
        click(row(list(frag(a, FuKuanAuthenticateFragment.class)), 0), R.id.tv_unpaid_cancel);
        // Ticking the second reason stores cancle_reason 1, so reasons are stored counting from 0.
        clickDialog(R.id.rb_dialog_qxdd_two);
        clickDialog(R.id.tv_dialog_qxdd_confirm);
        assertEquals("6", str(apply("2"), "status"));
        assertEquals("1", str(apply("2"), "cancle_reason"));
        // Order 2 is cancelled to status 6 and leaves the unpaid tab, which keeps only order 1.
        assertEquals(1, items(list(frag(a, FuKuanAuthenticateFragment.class))));

        RecyclerView all = list(frag(a, AllAuthenticateFragment.class));
        View declined = row(all, 2); // order 6, declined by the expert
        assertEquals("未鉴定", text(declined, R.id.tv_status));
        // The double-tap guard is reset before each quick click so that it does not swallow the
        // click.
        NoDoubleClickUtils.initLastClickTime();
        click(declined, R.id.tv_dont_seereason);
        MaterialDialog reason = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("图片不清晰，无法鉴定", reason.getContentView().getText().toString());
        reason.dismiss();
        NoDoubleClickUtils.initLastClickTime();
        click(declined, R.id.tv_dont_sign);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settleNew();
        // Refusing the declined order asks for the refund: the order moves to status 5 and a toast
        // appears.
        assertEquals("5", str(apply("6"), "status"));
        assertEquals("已申请 自动退款 !", toast());

        // The order got paid meanwhile: the stand-in refuses, the screen says why.
        apply("1").addProperty("status", "1");
        // Order 1 is now row 0 of the unpaid tab. The screen still shows it as unpaid, but its
        // backend row says paid.
        click(row(list(frag(a, FuKuanAuthenticateFragment.class)), 0), R.id.tv_unpaid_cancel);
        clickDialog(R.id.tv_dialog_qxdd_confirm);
        // The backend's refusal message is shown as the toast.
        assertEquals("订单当前状态不能取消", toast());
    }

    /** Each new cancel dialog sends the reason it shows ticked (the first), not the one ticked in the last. */
    @Test
    public void aNewCancelDialogSendsTheReasonItShows() {
        login("13800000001");
        MyAuthenticateActivity a = start(openFromMeTab(R.id.rl_fg_mine_authenticate));
        for (int k = 0; k < 2; k++) {
            RecyclerView rv = list(k == 0 ? frag(a, FuKuanAuthenticateFragment.class) : frag(a, AllAuthenticateFragment.class));
            // Order 1 is the last row of the all tab because that list is newest first.
            View unpaid = row(rv, k == 0 ? 0 : items(rv) - 1); // order 2 among the unpaid, order 1 among all
            click(unpaid.findViewById(R.id.tv_unpaid_cancel));
            click(dialog().findViewById(R.id.rb_dialog_qxdd_three));
            // Closing with the cancel button sends nothing, so the next dialog has to start from
            // the first reason again.
            click(dialog().findViewById(R.id.tv_dialog_qxdd_cancle)); // closed: nothing sent
            click(unpaid.findViewById(R.id.tv_unpaid_cancel));
            clickDialog(R.id.tv_dialog_qxdd_confirm);
        }
        // Both orders get reason 0, the first option, even though the third was ticked in the
        // dialog that was closed.
        assertEquals("0", str(apply("2"), "cancle_reason"));
        assertEquals("0", str(apply("1"), "cancle_reason"));
    }

    @Test
    public void changeExpertOfDeclinedOrder() {
        MyAuthenticateActivity a = orders();
        RecyclerView all = list(frag(a, AllAuthenticateFragment.class));
        NoDoubleClickUtils.initLastClickTime();
        // Row 2 is declined order 6, and the popup lists the two other experts.
        click(row(all, 2), R.id.rl_unsign_changeex);
        RecyclerView experts = (RecyclerView) popup().getContentView().findViewById(R.id.recy);
        assertEquals(2, items(experts));
        assertEquals("王老师", text(row(experts, 0), R.id.tv_expert_name));
        click(popup().getContentView(), R.id.tv_confirm);
        // Confirming without a pick assigns the first listed expert, id 2, and puts the order back
        // to status 1.
        assertEquals("2", str(apply("6"), "expert_id"));
        assertEquals("1", str(apply("6"), "status"));
        assertEquals("更换成功！", toast());

        // No other expert left: the screen offers the refund instead.
        apply("8").addProperty("status", "7");
        // With order 8 at status 7 and experts 2 and 3 gone, there is nobody to offer, so a dialog
        // offers the refund instead.
        backend.state().remove("experts", "expert_id", "2");
        backend.state().remove("experts", "expert_id", "3");
        NoDoubleClickUtils.initLastClickTime();
        // Row 0 is order 8, the newest.
        click(row(list(frag(a, AllAuthenticateFragment.class)), 0), R.id.rl_unsign_changeex);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("无匹配的专家，点击确认系统将自动给您退款!", d.getContentView().getText().toString());
    }

    @Test
    public void deleteClosedOrder() {
        MyAuthenticateActivity a = orders();
        click(row(list(frag(a, ClosedFragment.class)), 0), R.id.tv_closed_del);
        clickDialog(R.id.dialog_warning_confirm);
        // apply returns null once the row has been deleted.
        assertNull(apply("5"));
        assertEquals("删除成功！", toast());
        // The all tab reloads after the delete: 8 - 1 = 7.
        assertEquals(7, items(list(frag(a, AllAuthenticateFragment.class))));
    }

    @Test
    public void offlineOrderActions() {
        login("13800000001");
        OfflineOrderActivity o = start(OfflineOrderActivity.class, "order_id", "2");
        assertEquals("字画两幅", text(o, R.id.tv_aod_desc));
        assertEquals("2", text(o, R.id.tv_aod_jianding_shuliang));
        assertEquals("200", text(o, R.id.tv_money));
        // Order 2 is unpaid, so its pay-and-cancel bar is shown.
        assertTrue(shown(o.getWindow().getDecorView(), R.id.ll_aod_bottom_daifukuan));
        click(o, R.id.tv_aod_bottom_qufukuan);
        Intent pay = waitStarted(o);
        assertEquals(PayOfflineActivity.class.getName(), pay.getComponent().getClassName());
        // The offline pay screen receives the same pay number, P1002, under a different extra
        // name.
        assertEquals("P1002", pay.getStringExtra("zhiFuDanHao"));
        click(o, R.id.tv_aod_bottom_quxiaodingdan);
        // With no reason ticked, confirming cancels order 2, and the offline screen closes itself.
        clickDialog(R.id.tv_dialog_qxdd_confirm);
        assertEquals("6", str(apply("2"), "status"));
        assertTrue(o.isFinishing());

        OfflineOrderActivity toRate = start(OfflineOrderActivity.class, "order_id", "3");
        click(toRate, R.id.tv_aod_bottom_qupingjia);
        Intent eva = waitStarted(toRate);
        assertEquals(AccreditationActivity.class.getName(), eva.getComponent().getClassName());
        assertEquals("A1003", eva.getStringExtra("order_sn"));
        // The rating screen receives the order number and the expert's specialty list.
        assertEquals(Arrays.asList("瓷器", "玉器"), eva.getStringArrayListExtra("specialty_arr"));
        click(toRate, R.id.tv_add_reply); // not rated yet: refused
        // Adding a reply to an unrated order is refused, and the screen shows the generic
        // network-error text.
        assertEquals("网络错误！", toast());

        OfflineOrderActivity rated = start(OfflineOrderActivity.class, "order_id", "4");
        click(rated, R.id.tv_add_reply);
        // A rated order's reply button opens a screen with apply_id 4; the class of that screen is
        // not checked.
        assertEquals("4", waitStarted(rated).getStringExtra("apply_id"));
        click(rated, R.id.tv_delete_order);
        clickDialog(R.id.dialog_warning_confirm);
        assertNull(apply("4"));
    }

    @Test
    public void rateExpertThenShareRatingAsImage() {
        login("13800000001");
        OfflineOrderActivity o = start(OfflineOrderActivity.class, "order_id", "3");
        click(o, R.id.tv_aod_bottom_qupingjia);
        Intent i = waitStarted(o);
        // The rating screen is started from the intent the order screen built.
        AccreditationActivity acc = start(AccreditationActivity.class, i);
        ((RatingBar) acc.findViewById(R.id.rating_bar)).setRating(3);
        ((TextView) acc.findViewById(R.id.edit_tv)).setText("讲解细致");
        // Four characters typed, out of the 500 allowed.
        assertEquals("4/500", text(acc, R.id.zi_num));
        click(acc, R.id.tijiao);
        // Submitting stores status 4 and a score of 3, then starts the share screen for order 3.
        assertEquals("4", str(apply("3"), "status"));
        assertEquals(3, apply("3").get("scores").getAsInt());
        Intent share = waitStarted(acc);
        assertEquals("3", share.getStringExtra("apply_id"));

        SharesActvity s = start(SharesActvity.class, share);
        assertEquals("李老师", text(s, R.id.ex_name));
        assertEquals("讲解细致", text(s, R.id.pj_contant));
        assertEquals(3f, ((RatingBar) s.findViewById(R.id.rating_bar)).getRating(), 0f);
        click(s, R.id.share); // screenshot, then the share stand-in answers cancelled
        // Sharing leaves the share screen open.
        assertFalse(s.isFinishing());

        // Rating again: the stand-in refuses, the screen stays and says why.
        AccreditationActivity again = start(AccreditationActivity.class, i);
        // The same intent again: the backend refuses a second rating, and the screen stays open
        // with the toast.
        click(again, R.id.tijiao);
        assertEquals("该订单不能评价", toast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void olderDetailScreen() {
        login("13800000001");
        AuthenticateOrderDetailActivity d = start(AuthenticateOrderDetailActivity.class, "order_id", "1");
        // Order 1 is awaiting payment, so the countdown is shown.
        assertEquals("等待付款", text(d, R.id.tv_aod_deal_type));
        assertTrue(shown(d.getWindow().getDecorView(), R.id.ll_aod_CountdownView));
        RecyclerView pics = list(d, R.id.aod_recyclerview_pic);
        assertEquals(4, items(pics));
        row(pics, 1).findViewById(R.id.itemImageStyleimg).performClick();
        Intent pager = waitStarted(d);
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        // Tapping picture 1 opens the pager at index 1.
        assertEquals(1, pager.getIntExtra("image_index", -1));
        click(d, R.id.tv_aod_bottom_qufukuan);
        assertEquals(PayAuthenActivity.class.getName(), waitStarted(d).getComponent().getClassName());
        click(d, R.id.tv_aod_bottom_quxiaodingdan);
        click(dialog().findViewById(R.id.rb_dialog_qxdd_three));
        click(dialog().findViewById(R.id.tv_dialog_qxdd_cancle)); // closed: a new dialog sends the reason it shows
        click(d, R.id.tv_aod_bottom_quxiaodingdan);
        clickDialog(R.id.tv_dialog_qxdd_confirm);
        assertEquals("6", str(apply("1"), "status"));
        // The reason is 0 even though the third was ticked before that dialog was closed.
        assertEquals("0", str(apply("1"), "cancle_reason"));

        // Paid (only a test says so): the reload hides the unpaid bar and its countdown.
        AuthenticateOrderDetailActivity paid = start(AuthenticateOrderDetailActivity.class, "order_id", "2");
        // The row is changed after the screen has loaded; the event makes the screen load again
        // and pick up the paid status.
        apply("2").addProperty("status", "1");
        EventBus.getDefault().post(new CommonTagEvent("9000", "1"));
        settleNew();
        assertFalse(shown(paid.getWindow().getDecorView(), R.id.ll_aod_bottom_daifukuan));
        assertFalse(shown(paid.getWindow().getDecorView(), R.id.ll_aod_CountdownView));

        AuthenticateOrderDetailActivity done = start(AuthenticateOrderDetailActivity.class, "order_id", "3");
        // Order 3 shows the expert's reply.
        assertEquals("清代和田玉，包浆自然", text(done, R.id.tv_aod_zhuanjia_huifu));
        AuthenticateOrderDetailActivity service = start(AuthenticateOrderDetailActivity.class, "order_id", "7");
        click(service, R.id.tv_aod_bottom_wanchengjianding1);
        clickDialog(R.id.dialog_warning_confirm);
        // Confirming the finish on order 7 moves it to status 3.
        assertEquals("3", str(apply("7"), "status"));
        AuthenticateOrderDetailActivity rated = start(AuthenticateOrderDetailActivity.class, "order_id", "4");
        click(rated, R.id.tv_aod_bottom_shanchudingdan);
        clickDialog(R.id.dialog_warning_confirm);
        assertNull(apply("4"));

        start(AuthenticateOrderDetailActivity.class, "order_id", "99");
        // An unknown order id ends in a toast.
        assertEquals("订单不存在", toast());
    }
}
