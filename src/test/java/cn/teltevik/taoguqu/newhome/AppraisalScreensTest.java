/*
 * Checks the appraisal screens around ordering: the category pickers SortActivity and
 * SortExpertActivity, SpeedActivity, the pay-method, pay-success and pay-fail screens, and the
 * NewJianBaoActivity menu. Each category screen holds one row whose GridView has the categories,
 * so tapCategory builds a cell from the grid's adapter and clicks it. Results are read from
 * started intents, toasts and appraisal_applies records. The pay-success test changes the
 * backend's appraisal_act object between two starts, which switches the share button's mode.
 */
package cn.teltevik.taoguqu.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.classify.activity.OnlineExpertsActivity;
import cn.teltevik.taoguqu.AppTestCase;
import cn.teltevik.taoguqu.newhome.activity.ExpertListActivity;
import cn.teltevik.taoguqu.newhome.activity.NewJianBaoActivity;
import cn.teltevik.taoguqu.newhome.activity.PayFailActivity;
import cn.teltevik.taoguqu.newhome.activity.PaySortActivity;
import cn.teltevik.taoguqu.newhome.activity.PaySuccessActivity;
import cn.teltevik.taoguqu.newhome.activity.SortActivity;
import cn.teltevik.taoguqu.newhome.activity.SortExpertActivity;
import cn.teltevik.taoguqu.newhome.activity.SpeedActivity;

public class AppraisalScreensTest extends AppTestCase {

    /** Taps cell i of the category screen's grid. */
    private static void tapCategory(RecyclerView rv, int i) {
        // The grid sits inside row 0 of the list. The clicked text is taken from the cell view the
        // adapter builds, so the click reaches the listener the adapter sets on it.
        GridView grid = row(rv, 0).findViewById(R.id.grv);
        grid.getAdapter().getView(i, null, grid).findViewById(R.id.gv_tv_sort).performClick();
    }

    private static void cancelPayment(PayFailActivity fail) {
        // image_tou raises the give-up dialog. Its positive button confirms, and idling runs that
        // callback before the caller checks the result.
        tap(fail, R.id.image_tou);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Quick appraisal by category: the category screen hands the category to the form, which orders at the quick price. */
    @Test
    public void quickAppraisalByCategory() throws Exception {
        login("13800000001");
        // Type 1 is the mode the menu's rapid tile sends, as appraisalMenu checks.
        SortActivity sort = start(SortActivity.class, "type", 1);
        RecyclerView rv = sort.findViewById(R.id.rv);
        waitFor(() -> items(rv) == 1);
        // Cell 2 is the category with catg_id 3, and the tap passes both its name and id in the
        // intent.
        tapCategory(rv, 2);
        Intent next = waitStarted(sort);
        assertEquals("书画", next.getStringExtra("tv"));
        assertEquals("3", next.getStringExtra("catg_id"));
        SpeedActivity form = start(next);
        // The quick price is loaded after start, so the test waits for it.
        waitFor(() -> text(form, R.id.price_new_speed).equals("20.00"));
        tap(form, R.id.btn_tijiao);
        // An empty description is the first thing refused.
        waitToast("请输入描述内容");
        ((TextView) form.findViewById(R.id.et_desc)).setText("山水立轴");
        RecyclerView photos = form.findViewById(R.id.online_recyclerview);
        row(photos, 0).performClick();
        pickPhotos(form, 4);
        // Five rows: four photos after the add cell in row 0.
        waitFor(() -> items(photos) == 5);
        tap(form, R.id.btn_tijiao);
        Intent pay = waitStarted(form);
        assertEquals("20.00", pay.getStringExtra("Pay_amount"));
        JsonObject order = backend.state().find("appraisal_applies", "desc", "山水立轴");
        // Type 3 marks a quick appraisal, and the catg_id handed over by the category screen is
        // kept on the order.
        assertEquals("3", order.get("type").getAsString());
        assertEquals("3", order.get("catg_id").getAsString());
    }

    /** The experts of the category tapped; a tap opens the profile. */
    @Test
    public void expertsOfCategory() {
        // This test runs without logging in.
        SortExpertActivity sort = start(SortExpertActivity.class);
        RecyclerView rv = sort.findViewById(R.id.rv);
        waitFor(() -> items(rv) == 1);
        tapCategory(rv, 2);                                             // 书画
        ExpertListActivity list = start(waitStarted(sort));
        RecyclerView experts = list.findViewById(R.id.newjianding_recyclerview);
        waitFor(() -> items(experts) == 1);
        assertTrue(texts(row(experts, 0)).contains("王老师"));
        row(experts, 0).performClick();
        // The tapped expert's id, 2, is passed to the profile.
        assertEquals("2", waitStarted(list).getStringExtra("id"));
    }

    /** After a reported payment the success screen shares the item, or the red packet while one runs; a failed one can be given up. */
    @Test
    public void payResultScreens() {
        login("13800000001");
        PaySuccessActivity ok = start(PaySuccessActivity.class, "pay_sn", "P1001", "thing_id", "11");
        waitFor(() -> text(ok, R.id.go_share).equals("去分享"));
        tap(ok, R.id.go_share);
        // This toast shows the share was attempted and then ended without sharing.
        waitToast(" 分享取消了");
        JsonObject act = backend.state().obj("appraisal_act");                 // a red-packet activity runs
        act.addProperty("act_id", "7");
        act.addProperty("act_share_url", "http://www.app-host.example/platform/wap/act/7");
        PaySuccessActivity red = start(PaySuccessActivity.class, "pay_sn", "P1001", "thing_id", "11");
        waitFor(() -> text(red, R.id.go_share).equals("发红包，去抽奖"));
        // Reset so waitToast sees the second share's toast and not the first one.
        ShadowToast.reset();
        tap(red, R.id.go_share);
        waitToast(" 分享取消了");
        // Status stays 0, so neither share marked the order paid.
        assertEquals("0", backend.state().find("appraisal_applies", "pay_sn", "P1001").get("status").getAsString());

        // JSQ only closes the fail screen and starts nothing, while CBQ opens CircleaActivity on
        // giving up.
        PayFailActivity jsq = start(PayFailActivity.class, "FAIL", "JSQ");
        cancelPayment(jsq);
        assertTrue(jsq.isFinishing());
        assertNull(shadowOf(jsq).getNextStartedActivity());

        PayFailActivity cbq = start(PayFailActivity.class, "FAIL", "CBQ");
        cancelPayment(cbq);
        assertTrue(waitStarted(cbq).getComponent().getClassName().endsWith("CircleaActivity"));
    }

    /** The pay-method screen: only Alipay pays (the stand-in answers unpaid); the others are not open yet. */
    @Test
    public void payMethod() {
        PaySortActivity pay = start(PaySortActivity.class, "Pay_sn", "P1001", "Pay_amount", "50.00");
        // The amount from the intent is shown with the currency sign.
        assertEquals("￥ 50.00", text(pay, R.id.tv_pop_zhifu_price));
        tap(pay, R.id.ll_order_zhifu_weixin);
        // The weixin row only shows a toast.
        assertEquals("功能即将上线！", ShadowToast.getTextOfLatestToast());
        tap(pay, R.id.ll_order_zhifu_zhifubao);
        // Status 0 after the zhifubao tap shows that no payment was recorded.
        assertEquals("0", backend.state().find("appraisal_applies", "pay_sn", "P1001").get("status").getAsString());
    }

    /** The appraisal menu's tiles open the category screens in their modes; back closes it. */
    @Test
    public void appraisalMenu() {
        NewJianBaoActivity menu = start(NewJianBaoActivity.class);
        tap(menu, R.id.rapid_identifiication);
        Intent rapid = waitStarted(menu);
        assertEquals(SortActivity.class.getName(), rapid.getComponent().getClassName());
        // The rapid tile sends type 1; the online tile opens OnlineExpertsActivity; back finishes
        // the menu.
        assertEquals(1, rapid.getIntExtra("type", 0));
        tap(menu, R.id.online_one_or);
        assertEquals(OnlineExpertsActivity.class.getName(), waitStarted(menu).getComponent().getClassName());
        tap(menu, R.id.back_jianbao);
        assertTrue(menu.isFinishing());
    }
}
