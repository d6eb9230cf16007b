/*
 * UI tests for the column section run against a backend whose stored state each test reads or
 * seeds: the article and voice readers, the columns list, the lecturer application steps, VIP
 * purchase and following. Most tests log in, start a screen with an "article_id" extra and wait on
 * shown text before acting, because data arrives asynchronously. Purchases are checked by matching
 * the payment intent's "Pay_amount" and "Pay_sn" extras against the order row the backend
 * recorded.
 */
package cn.teltevik.taoguqu.columna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.AppTestCase;
import cn.teltevik.taoguqu.shouye.H5JsInterface;

public class ColumnTest extends AppTestCase {

    /** An article is liked once; a comment (empty refused) asking for service offers the phone, and is deleted; a withdrawn article is refused. */
    @Test
    public void articleAndComments() {
        login("13800000001");
        ColumnaTVActivity a = start(ColumnaTVActivity.class, "article_id", "1");
        waitFor(() -> text(a, R.id.tv_maintitle).equals("明清青花的辨识要点"));
        android.webkit.WebView web = a.findViewById(R.id.web);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());   // the article page has loaded
        RecyclerView comments = a.findViewById(R.id.recy);
        // The comments list is waited on only after the simulated page finish; one stored comment
        // exists before the test adds its own.
        waitFor(() -> items(comments) == 1);
        View zan = a.findViewById(R.id.ll_bottom_title).findViewById(R.id.ll_zan);      // the article's, not a comment's
        zan.performClick();
        waitFor(() -> text(a, R.id.tv_follownum).equals("1"));
        // The second tap on the same like is refused locally with a toast, so the count stays at
        // 1.
        zan.performClick();
        waitToast("你已赞过！");
        tap(a, R.id.tv_commit);
        waitToast("输入内容不能为空！");
        ((TextView) a.findViewById(R.id.ed_input)).setText("怎么联系客服");
        tap(a, R.id.tv_commit);
        waitFor(() -> items(comments) == 2);
        // The new comment lands at row 0, ahead of the stored one.
        assertTrue(texts(row(comments, 0)).contains("怎么联系客服"));
        popup().getContentView().findViewById(R.id.tv_sure).performClick();
        assertEquals(Intent.ACTION_DIAL, waitStarted(a).getAction());
        // Tapping the user's own comment row offers a delete entry; afterwards only the stored
        // comment remains for article 1.
        row(comments, 0).findViewById(R.id.ll_all).performClick();
        popup().getContentView().findViewById(R.id.tv_delete).performClick();
        waitFor(() -> items(comments) == 1);
        assertEquals(1, backend.state().where("column_evalus", "article_id", "1").size());

        start(ColumnaTVActivity.class, "article_id", "3");
        waitToast("该专栏已下架!");
    }

    /** A paid voice column opens as the start command opens it (its player service bound) and plays its trial; at its end the full audio is ordered, unpaid. */
    @Test
    public void voiceTrialThenBuy() {
        login("13800000001");
        // Every source reports a length of 3000 ms, so the total time reads 00:03 and idling the
        // main looper three seconds runs the trial to its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));   // each audio lasts 3 s
        ColumnVoiceActivity v = start(ColumnVoiceActivity.class, "article_id", "2");
        waitFor(() -> text(v, R.id.tv_version).equals("此为试听版本内容"));
        tap(v, R.id.play);
        waitFor(() -> text(v, R.id.tv_total_time).equals("00:03"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // the trial plays to its end
        PopupWindow buy = popup();
        assertTrue(texts(buy.getContentView()).contains("9.90"));
        buy.getContentView().findViewById(R.id.tv_sure).performClick();
        Intent pay = waitStarted(v);
        assertEquals("9.90", pay.getStringExtra("Pay_amount"));
        // The order row must exist with status "0", and its pay_sn must equal the payment screen's
        // extra, tying the screen to the backend row.
        JsonObject order = backend.state().find("column_orders", "article_id", "2");
        assertEquals("0", order.get("status").getAsString());
        assertEquals(order.get("pay_sn").getAsString(), pay.getStringExtra("Pay_sn"));
    }

    /** A column page's JS bridge opens its links only while the column's own https page is shown, not one over http or off the site. */
    @Test
    public void bridgeOnlyOnOwnPage() {
        // The voice and article screens are each checked with the same three pages.
        for (Activity a : new Activity[]{start(ColumnVoiceActivity.class, "article_id", "2"), start(ColumnaTVActivity.class, "article_id", "1")}) {
            WebView web = a.findViewById(R.id.web);
            waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
            String own = shadowOf(web).getLastLoadedUrl();
            H5JsInterface js = (H5JsInterface) shadowOf(web).getJavascriptInterface("jsObj");
            // For each screen, the pages are its own URL switched to http, a foreign host, and its
            // exact own URL; only the last may launch an activity.
            for (String page : new String[]{own.replace("https:", "http:"), "https://www.other.example/", own}) {
                // Firing onPageStarted sets the page the bridge checks before each call.
                shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
                js.jumpToApp2_0("10", "2", "0", "", "", new String[0]);
                shadowOf(Looper.getMainLooper()).idle();
                // The page string is the assertion message, so a failure names the URL that
                // misbehaved.
                assertEquals(page, page.equals(own), shadowOf(a).getNextStartedActivity() != null);
            }
        }
    }

    /** The columns home lists the articles; a voice one opens the voice reader. */
    @Test
    public void columnsHome() {
        ColumnaActivity home = start(ColumnaActivity.class);
        RecyclerView list = home.findViewById(R.id.my_recycler_view);
        waitFor(() -> items(list) == 2);
        assertTrue(texts(row(list, 1)).contains("听专家讲高古玉"));
        row(list, 1).findViewById(R.id.ll_all).performClick();
        Intent open = waitStarted(home);
        // The voice article at row 1 resolves to ColumnVoiceActivity, with its id passed as a
        // string extra.
        assertEquals(ColumnVoiceActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("article_id"));
    }

    /** "我要开课" leads through the three steps to the application the backend keeps. */
    @Test
    public void lecturerApplication() throws Exception {
        login("13800000001");
        LecturerActivity intro = start(LecturerActivity.class);
        tap(intro, R.id.btn_apply);
        UpActivity up = start(waitStarted(intro));
        // Going on with all fields empty is refused before any request.
        tap(up, R.id.next);
        waitToast("请填写完整信息！");
        ((TextView) up.findViewById(R.id.edt_name)).setText("赵老师");
        ((TextView) up.findViewById(R.id.edt_message)).setText("博物馆研究员");
        ((TextView) up.findViewById(R.id.edt_jianjie)).setText("研究宋瓷二十年");
        tap(up, R.id.next);
        waitFor(() -> up.findViewById(R.id.id_pos) != null);
        // Each of the two photo slots gets one picked photo, and both uploads must be recorded
        // before the next step.
        for (int id : new int[]{R.id.id_pos, R.id.id_other}) {
            tap(up, id);
            pickPhotos(up, 1);
        }
        waitFor(() -> backend.state().list("uploads").size() == 2);
        settle();
        tap(up, R.id.next_one);
        waitFor(() -> up.findViewById(R.id.btn) != null);
        tap(up, R.id.btn);
        // Submitting finishes the activity; the stored application is then found by the name typed
        // earlier.
        waitFor(up::isFinishing);
        JsonObject apply = backend.state().find("teacher_applies", "name", "赵老师");
        assertEquals("博物馆研究员", apply.get("work").getAsString());
        assertFalse(apply.get("frontimg").getAsString().isEmpty());
    }

    /** VIP status and buying a yearly VIP at the backend's price (the order stays unpaid); an old VIP shows expired. */
    @Test
    public void vipStatusAndBuy() {
        login("13800000001");
        MyPrerogativeActivity vip = start(MyPrerogativeActivity.class);
        // With no VIP row for the user, the screen reports a plain user.
        waitFor(() -> text(vip, R.id.tv_member).equals("普通用户"));
        settle();
        tap(vip, R.id.ll_buyvip);
        View pop = popup().getContentView();
        ((RadioGroup) pop.findViewById(R.id.rg)).check(R.id.rb_year);
        pop.findViewById(R.id.tv_buy).performClick();
        Intent pay = waitStarted(vip);
        assertEquals("300.00", pay.getStringExtra("Pay_amount"));
        assertEquals("2", backend.state().find("vip_orders", "pay_sn", pay.getStringExtra("Pay_sn")).get("type").getAsString());

        // A membership for uid 1 with an end time in the past is seeded, so a freshly started
        // screen reports it as expired.
        JsonObject old = new JsonObject();
        old.addProperty("uid", "1");
        old.addProperty("type", "1");
        old.addProperty("end_time", "2020-01-01 00:00:00");
        backend.state().add("vip_members", old);
        MyPrerogativeActivity again = start(MyPrerogativeActivity.class);
        waitFor(() -> text(again, R.id.tv_member).equals("你的会员已过期"));
    }

    /** A preview column (cat 3) of a followed expert: its follow button unfollows him. */
    @Test
    public void unfollowFromPreview() {
        login("13800000001");
        // Article 1's row is deep-copied so the stored original stays untouched, then stored under
        // id 4 with cat 3 to make a preview.
        JsonObject preview = backend.state().find("columns", "article_id", "1").deepCopy();
        preview.addProperty("article_id", "4");
        preview.addProperty("cat_id", "3");
        backend.state().add("columns", preview);
        ColumnaTVActivity a = start(ColumnaTVActivity.class, "article_id", "4");
        waitFor(() -> text(a, R.id.toolbar_title).equals("专栏预告"));
        // The seeded state has the user following expert 1, so this tap removes the follow row.
        tap(a, R.id.iv_add_guanzhun);
        waitToast("已取消");
        assertNull(backend.state().find("follows", "expert_id", "1"));
    }
}
