/*
 * Drives an appraisal expert's profile against the test backend, along with the screens it leads
 * to: introduction, evaluations, columns, following and booking an offline appraisal. profile()
 * opens the profile by expert id and waits until the name is filled. Each test then taps, starts
 * the intent the tapped screen fired, and checks texts, list counts and the follows and
 * appraisal_applies rows. The booking tests walk from profile to booking form, confirm screen and
 * pay screen. The outcome is read from the intent the confirm screen fires, or after an event is
 * posted on the default EventBus.
 */
package cn.teltevik.taoguqu.jianding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import de.greenrobot.event.EventBus;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.AppTestCase;
import cn.teltevik.taoguqu.jianding.activity.AppointIdentifyActivity;
import cn.teltevik.taoguqu.jianding.activity.ExpertMoreActivity;
import cn.teltevik.taoguqu.jianding.activity.MoreColumActivity;
import cn.teltevik.taoguqu.jianding.activity.MoreEvtionActivity;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.jianding.activity.OfflineComfirmActivity;
import cn.teltevik.taoguqu.jianding.activity.WebExpertDeActivity;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;

public class ExpertProfileTest extends AppTestCase {

    private NewExpertDelActivity profile(String id) {
        NewExpertDelActivity p = start(NewExpertDelActivity.class, "id", id);
        // The name text stays empty until the expert loads, so its length is polled.
        waitFor(() -> text(p, R.id.name).length() > 0);
        return p;
    }

    /** The profile shows the expert, his latest ratings and the buttons his cert_type allows. */
    @Test
    public void profileShowsExpertRatingsAndButtons() {
        NewExpertDelActivity li = profile("1");
        assertEquals("李老师", text(li, R.id.name));
        // Expert 1 has two evaluations, counted in the label and both listed.
        assertEquals("评价(2)", text(li, R.id.pj_num));
        assertEquals(2, ((ListView) li.findViewById(R.id.aedListView)).getAdapter().getCount());
        assertEquals(View.VISIBLE, li.findViewById(R.id.xs_lv).getVisibility());   // "0,1": online and offline
        assertEquals(View.VISIBLE, li.findViewById(R.id.xx_lv).getVisibility());
        // Expert 1's online price is 50.00.
        assertEquals("¥50.00", text(li, R.id.xs_money));

        NewExpertDelActivity wang = profile("2");                                     // "0": online only
        // Expert 2 shows xs_ov rather than xs_lv.
        assertEquals(View.VISIBLE, wang.findViewById(R.id.xs_ov).getVisibility());
        assertEquals(View.GONE, wang.findViewById(R.id.xx_lv).getVisibility());
        assertEquals("评价(0)", text(wang, R.id.pj_num));

        start(NewExpertDelActivity.class, "id", "99");                              // no such expert
        // Expert 99 is not seeded, and the failed lookup shows the network error toast.
        waitToast("网络异常");
    }

    /** Following counts a fan and is kept by the backend; unfollowing undoes both. */
    @Test
    public void followAndUnfollow() {
        login("13800000001");
        NewExpertDelActivity p = profile("3");
        // The fan count is read from the screen first, so the check is relative to the seeded
        // fans.
        int fans = Integer.parseInt(text(p, R.id.fsn));
        tap(p, R.id.aedTextCollect);
        waitFor(() -> "已关注".equals(text(p, R.id.aedTextCollect)));
        assertEquals(String.valueOf(fans + 1), text(p, R.id.fsn));
        // Following also writes one follows row for expert 3, and unfollowing removes it.
        assertEquals(1, backend.state().where("follows", "expert_id", "3").size());
        tap(p, R.id.aedTextCollect);
        waitFor(() -> "+ 关注".equals(text(p, R.id.aedTextCollect)));
        assertEquals(0, backend.state().where("follows", "expert_id", "3").size());
    }

    /** Following needs a login. */
    @Test
    public void followNeedsLogin() {
        NewExpertDelActivity p = profile("3");
        tap(p, R.id.aedTextCollect);
        assertTrue(waitStarted(p).getComponent().getClassName().endsWith("LoginActivity"));
        // The label stays unchanged, since no follow took place.
        assertEquals("+ 关注", text(p, R.id.aedTextCollect));
    }

    /** The detail row opens the text introduction, or the web page for a rich one. */
    @Test
    public void introduction() {
        NewExpertDelActivity li = profile("1");
        tap(li, R.id.zhuanjia_ll_xiangqin);
        ExpertMoreActivity more = start(waitStarted(li));
        waitFor(() -> text(more, R.id.aemTextProfessional).equals("陶瓷鉴定专家"));
        // Expert 1's introduction lists two items.
        assertEquals(2, items(more.findViewById(R.id.aemRecyclerView)));

        NewExpertDelActivity wang = profile("2");
        tap(wang, R.id.zhuanjia_ll_xiangqin);
        Intent web = waitStarted(wang);
        assertEquals(WebExpertDeActivity.class.getName(), web.getComponent().getClassName());
        // Expert 2's detail opens WebExpertDeActivity with the expert's id.
        assertEquals("2", web.getStringExtra("id"));
    }

    /** All evaluations of an expert, newest first. */
    @Test
    public void evaluations() {
        NewExpertDelActivity li = profile("1");
        tap(li, R.id.pj_jp);
        MoreEvtionActivity all = start(waitStarted(li));
        RecyclerView list = all.findViewById(R.id.my_recycler_view);
        waitFor(() -> items(list) == 2);
        // 回复很快 comes before 讲解细致, which is the newest-first order.
        assertTrue(texts(row(list, 0)).contains("回复很快"));
        assertTrue(texts(row(list, 1)).contains("讲解细致"));
    }

    /** An expert's columns (the profile hides its entry, so the screen starts with its extra). */
    @Test
    public void expertColumns() {
        // The columns screen is started directly with user_id 2.
        MoreColumActivity cols = start(MoreColumActivity.class, "user_id", "2");
        RecyclerView list = cols.findViewById(R.id.my_recycler_view);
        waitFor(() -> items(list) == 2);
        assertTrue(texts(row(list, 0)).contains("明清青花的辨识要点"));
    }

    /** An offline appointment makes an unpaid order at the expert's price; paying it (cancelled) shows the failure. */
    @Test
    public void offlineAppointment() {
        login("13800000001");
        NewExpertDelActivity li = profile("1");
        tap(li, R.id.xx_lv);
        AppointIdentifyActivity book = start(waitStarted(li));
        assertEquals("专家：李老师", text(book, R.id.aaiTextName));
        tap(book, R.id.aaiRLSubmit);
        // Submitting with an empty description is refused with a toast.
        waitToast("请输入描述内容");
        ((TextView) book.findViewById(R.id.aaiEditDesc)).setText("一对青花碗");
        tap(book, R.id.aaiRLSubmit);
        OfflineComfirmActivity confirm = start(waitStarted(book));
        waitFor(() -> backend.state().find("appraisal_applies", "desc", "一对青花碗") != null);
        JsonObject order = backend.state().find("appraisal_applies", "desc", "一对青花碗");
        // The order costs 200.00, not the 50.00 online price, and stays at status 0 until it is
        // paid.
        assertEquals("200.00", order.get("money").getAsString());
        assertEquals("0", order.get("status").getAsString());
        settle();
        tap(confirm, R.id.btn_pay);
        Intent pay = waitStarted(confirm);
        assertTrue(pay.getComponent().getClassName().endsWith("PayOfflineActivity"));
        // The pay screen receives the order's pay_sn as zhiFuDanHao, together with the same money.
        assertEquals(order.get("pay_sn").getAsString(), pay.getStringExtra("zhiFuDanHao"));
        assertEquals("200.00", pay.getStringExtra("money"));
        tap(start(pay), R.id.ll_order_zhifu_zhifubao);                   // the pay stand-in answers cancelled
        // The failure screen is fired from the confirm screen, so the wait is on confirm.
        assertTrue(waitStarted(confirm).getComponent().getClassName().endsWith("FailJiandingActivity"));
        // After the failure the order is still at status 0.
        assertEquals("0", order.get("status").getAsString());
    }

    /** With a certificate: the chosen option makes a type-2 order at the expert's appointment deposit. */
    @Test
    public void offlineAppointmentWithCertificate() {
        login("13800000001");
        NewExpertDelActivity li = profile("1");
        tap(li, R.id.xx_lv);
        AppointIdentifyActivity book = start(waitStarted(li));
        // aaiRadioBtnYes chooses the certificate option.
        tap(book, R.id.aaiRadioBtnYes);
        ((TextView) book.findViewById(R.id.aaiEditDesc)).setText("一只青花罐");
        tap(book, R.id.aaiRLSubmit);
        OfflineComfirmActivity confirm = start(waitStarted(book));
        // The confirm screen shows 100.00 in yuyuejin, the same amount the order stores.
        assertEquals("100.00", text(confirm, R.id.yuyuejin));
        waitFor(() -> backend.state().find("appraisal_applies", "desc", "一只青花罐") != null);
        JsonObject order = backend.state().find("appraisal_applies", "desc", "一只青花罐");
        assertEquals("2", order.get("type").getAsString());
        assertEquals("100.00", order.get("money").getAsString());
    }

    /** A WeChat payment reported paid (posted here: the pay stand-in only cancels) tells the server the WeChat channel, 2. */
    @Test
    public void offlineAppointmentPaidByWeChat() {
        login("13800000001");
        NewExpertDelActivity li = profile("1");
        tap(li, R.id.xx_lv);
        AppointIdentifyActivity book = start(waitStarted(li));
        ((TextView) book.findViewById(R.id.aaiEditDesc)).setText("一对青花碗");
        tap(book, R.id.aaiRLSubmit);
        OfflineComfirmActivity confirm = start(waitStarted(book));
        waitFor(() -> backend.state().find("appraisal_applies", "desc", "一对青花碗") != null);
        JsonObject order = backend.state().find("appraisal_applies", "desc", "一对青花碗");
        settle();
        tap(confirm, R.id.btn_pay);
        tap(start(waitStarted(confirm)), R.id.ll_order_zhifu_weixin);
        // The WeChat row is tapped first, and its toast is waited for before the event is posted.
        waitToast("你取消了支付！");
        EventBus.getDefault().post(new WeChatPayEvent(0, "OfflineComfirmActivity"));
        // Polls until the order gains pay_type, then checks that its value is 2.
        waitFor(() -> order.has("pay_type"));
        assertEquals("2", order.get("pay_type").getAsString());
    }
}
