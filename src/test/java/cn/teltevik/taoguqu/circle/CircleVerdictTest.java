/*
 * Tests the verdict side of circle posts under Robolectric: hearing free and paid verdicts, liking
 * one, an expert writing a text or voice verdict, commenting and replying, rewarding bounty
 * answers, and playing a bounty's fifth voice answer. Each test picks a user through the shared
 * CircleCase helpers (collector, expert, login), drives the real screens, and then checks both the
 * widgets and the rows held in the shared backend state. The private helpers wait for verdict
 * rows, build long filler text, and walk from the circle screen to a claimed post so that two
 * expert tests can start from the same claimed state.
 */
package cn.teltevik.taoguqu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.circle.activity.CircleDetailsActivity;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.circle.view.CosTextView;
import cn.teltevik.taoguqu.circleexpert.activity.CircleExpertDetailsGoActivity;
import cn.teltevik.taoguqu.circleexpert.activity.CommentActivity;
import cn.teltevik.taoguqu.circleexpert.fragment.CircleExpertGoFragment;
import cn.teltevik.taoguqu.circleexpert.fragment.RecordVoiceFragment;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;

public class CircleVerdictTest extends CircleCase {

    /**
     * Returns the verdict list only once it shows exactly n rows, so callers never read a row
     * before the detail has bound its verdicts; calling it again after a reload also waits for the
     * new adapter's rows.
     */
    private static RecyclerView verdicts(Activity a, int n) {
        RecyclerView rv = a.findViewById(R.id.xuanshang);
        waitFor(() -> count(rv) == n);
        return rv;
    }

    /**
     * Fills n NUL chars and replaces each one, e.g. many(3) gives "好好好"; the text-verdict test
     * uses 99 and 120 to land just under and over the 100-character minimum.
     */
    private static String many(int n) {
        return new String(new char[n]).replace('\0', '好');
    }

    /** A free voice verdict is heard at once; a paid text one goes to the pay stand-in (unpaid), or opens with a listening coupon. */
    @Test
    public void listenFreeAndPaidVerdicts() {
        collector();
        CircleReAllActivity a = detail("203");
        // The list gets a new adapter object when the detail is fetched again, so keeping the old
        // one lets the wait below tell that the reload after listening has happened.
        RecyclerView.Adapter<?> before = verdicts(a, 2).getAdapter();
        Button voice = row(verdicts(a, 2), 0).findViewById(R.id.yuyingbt);
        assertEquals("限时免费听", voice.getText().toString());
        voice.performClick();
        waitFor(() -> heard("1", "103") && verdicts(a, 2).getAdapter() != before);     // the detail reloads

        JsonObject coupon = backend.state().find("coupons", "user_coupon_id", "1");
        coupon.addProperty("state", 1);
        CosTextView paid = row(verdicts(a, 2), 1).findViewById(R.id.textpj);
        assertTrue(paid.getText().toString().endsWith("付费查看更多"));
        paid.performClick();
        Intent pay = waitStarted(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2.00", pay.getStringExtra("Pay_amount"));
        // The listen order is looked up by the pay number carried in the started intent; it stays
        // unpaid because the pay screen is never run.
        assertEquals("false", field("listen_orders", "pay_sn", pay.getStringExtra("Pay_sn"), "paid"));

        coupon.addProperty("state", 0);
        paid.performClick();
        waitFor(() -> popup() != null && popup().isShowing() && pop(R.id.tv_sure) != null);
        assertEquals("是否使用优惠券", ((TextView) pop(R.id.tv_title)).getText().toString());
        pop(R.id.tv_sure).performClick();
        waitFor(() -> heard("1", "104"));
        // Using the coupon sets its state back to "1", the same value that earlier sent the tap to
        // payment.
        assertEquals("1", coupon.get("state").getAsString());
        assertFalse(heard("1", "101"));
    }

    /** An expert's verdict can be liked only after listening, once. */
    @Test
    public void likeVerdictAfterListening() {
        collector();
        CircleReAllActivity a = detail("203");
        row(verdicts(a, 2), 0).findViewById(R.id.haha).performClick();
        waitToast("请先收听!");
        RecyclerView.Adapter<?> before = verdicts(a, 2).getAdapter();
        row(verdicts(a, 2), 0).findViewById(R.id.yuyingbt).performClick();                 // the free voice verdict
        waitFor(() -> heard("1", "103") && verdicts(a, 2).getAdapter() != before);     // the detail reloads
        row(verdicts(a, 2), 0).findViewById(R.id.haha).performClick();
        // The like count is read from the freshly bound row, because the list reloads after
        // listening.
        waitFor(() -> ((TextView) row(verdicts(a, 2), 0).findViewById(R.id.z)).getText().toString().equals("1"));
        assertEquals(1, backend.state().where("reply_likes", "reply_id", "103").size());
    }

    /** Text verdict: an appraisal expert claims a quick post from 去鉴宝, writes at least 100 characters, tags it and fills type, dynasty and price. */
    @Test
    public void expertWritesTextVerdict() {
        // By the time the started intent is returned, the backend already marks post 204 as
        // claimed.
        Intent claimed = claimCenser();
        assertEquals("1", post("204").get("claim").getAsString());

        CircleExpertDetailsGoActivity d = start(claimed);
        settle(); // the post's detail sets the appraisal type that decides where a sent verdict leads
        waitFor(() -> d.findViewById(R.id.ed_content) != null);
        TextView content = d.findViewById(R.id.ed_content);
        content.setText(many(99));
        click(d, R.id.btn_pulish);
        waitToast("请输入至少100个字符！");
        content.setText(many(120));
        click(d, R.id.btn_pulish);
        // The tag tapped here is stored as result_type "1"; in the voice test the tag jia gives
        // "2".
        click(d, R.id.zhen);
        click(d, R.id.btn_goon);
        ((TextView) d.findViewById(R.id.leixing)).setText("铜器");
        ((TextView) d.findViewById(R.id.caodai)).setText("明");
        ((TextView) d.findViewById(R.id.jiage)).setText("1-2万");
        NoDoubleClickUtils.initLastClickTime();
        click(d, R.id.btn_done);
        // A text verdict on this quick post leads back to the post's detail screen; the reply is
        // stored with rtype "1" and the post's status moves to "3".
        assertEquals(CircleReAllActivity.class.getName(), waitStarted(d).getComponent().getClassName());
        JsonObject reply = backend.state().find("appraisal_replies", "thing_id", "204");
        assertEquals("1", reply.get("rtype").getAsString());
        assertEquals("1", reply.get("result_type").getAsString());
        assertEquals("明", reply.get("dynasty").getAsString());
        assertEquals("3", post("204").get("status").getAsString());
    }

    /** Text verdict: the expert cancels his claim and leaves the screen before the answer comes; the late answer must not crash the app. */
    @Test
    public void expertLeavesWhileCancelling() {
        // The screen is built from a real claim, so iv_cancel and the cancel button act on post
        // 204.
        ActivityController<CircleExpertDetailsGoActivity> c = Robolectric.buildActivity(CircleExpertDetailsGoActivity.class, claimCenser()).setup();
        waitFor(() -> c.get().findViewById(R.id.iv_cancel) != null);
        click(c.get(), R.id.iv_cancel);
        c.get().findViewById(R.id.btn_cancel_pingjian).performClick();
        // The activity is destroyed right after the cancel tap, before the backend has answered,
        // so the answer reaches a dead screen.
        c.pause().stop().destroy();
        // Waiting for the cleared claim and then settling lets the late callback run before the
        // status check.
        waitFor(() -> post("204").get("claim").getAsString().isEmpty());
        settle();
        assertEquals("1", post("204").get("status").getAsString());
    }

    /** Voice verdict: the booked 1V1 expert records through the microphone (too short is refused), the sound is uploaded and sent with the verdict. */
    @Test
    public void expertRecordsVoiceVerdict() throws Exception {
        expert("0");
        // Without these grants the record button would ask for permissions instead of recording.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CircleExpertDetailsGoActivity d = start(CircleExpertDetailsGoActivity.class, "thing_id", "206");
        waitFor(() -> !text(d, R.id.circle_all_introduction).isEmpty());
        click(d, R.id.btn_yuying_pingjian);
        waitFor(() -> d.getSupportFragmentManager().findFragmentById(R.id.fl_pingjian) instanceof RecordVoiceFragment);
        Fragment rec = d.getSupportFragmentManager().findFragmentById(R.id.fl_pingjian);
        View hold = d.findViewById(R.id.btn_pingjian);
        // mSoundData holds the path of the file the fragment records into; reflection is the only
        // way the test can reach it.
        Field sound = RecordVoiceFragment.class.getDeclaredField("mSoundData");
        sound.setAccessible(true);

        // Pressing and releasing at once is shorter than the allowed recording length, so the
        // fragment refuses it with the toast below.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(ShadowToast.showedToast("录音时间不符合规格,长按开始录音"));

        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Writes an AMR header and three bytes into the recording file, so the later upload finds
        // a file with content.
        Files.write(new File((String) sound.get(rec)).toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        sleep(3100);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_result).getVisibility());
        click(d, R.id.btn_sendvoice);
        waitFor(() -> d.findViewById(R.id.jia) != null);
        click(d, R.id.jia);
        click(d, R.id.btn_goon);
        ((TextView) d.findViewById(R.id.leixing)).setText("木雕");
        ((TextView) d.findViewById(R.id.caodai)).setText("清");
        ((TextView) d.findViewById(R.id.jiage)).setText("500以下");
        NoDoubleClickUtils.initLastClickTime();
        click(d, R.id.btn_done);
        // Uploading the sound and then sending the verdict both run in the background, so the
        // reply row appears only later.
        waitFor(() -> backend.state().find("appraisal_replies", "thing_id", "206") != null);
        JsonObject reply = backend.state().find("appraisal_replies", "thing_id", "206");
        assertEquals("0", reply.get("rtype").getAsString());
        assertEquals("2", reply.get("result_type").getAsString());
        assertEquals("3", reply.get("voice_length").getAsString());
        // The first upload's id must end the reply's voice URL, which ties the sent verdict to the
        // recorded file.
        String upload = backend.state().list("uploads").get(0).getAsJsonObject().get("id").getAsString();
        assertTrue(reply.get("voice").getAsString().endsWith("id=" + upload));
    }

    /** Comment (empty refused; asking for service offers the phone), reply to another's comment, delete one's own. */
    @Test
    public void commentReplyDelete() {
        collector();
        CommentActivity c = start(CommentActivity.class, "thing_id", "202");
        click(c, R.id.fabiao);
        waitToast("内容不能为空");
        ((TextView) c.findViewById(R.id.edt_text)).setText("请问怎么联系客服？");
        NoDoubleClickUtils.initLastClickTime();
        click(c, R.id.fabiao);
        waitFor(c::isFinishing);
        assertEquals(111, shadowOf(c).getResultCode());
        assertEquals("请问怎么联系客服？", field("thing_evalus", "thing_id", "202", "desc"));

        CircleReAllActivity a = detail("201");
        click(a, R.id.ll_pl);
        // Feeds the comment screen's result 111 back to the detail, which then offers the service
        // phone; confirming it starts a dial intent.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 111, new Intent());
        pop(R.id.tv_sure).performClick();
        assertEquals(Intent.ACTION_DIAL, waitStarted(a).getAction());

        ListView lv = a.findViewById(R.id.circle_mylv);
        // Position 1 is 客服's comment, so the reply screen gets parent_id "1" and that name.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);      // 客服's comment
        pop(R.id.tv_reply).performClick();
        Intent reply = waitStarted(a);
        assertEquals("1", reply.getStringExtra("parent_id"));
        assertEquals("客服", reply.getStringExtra("name"));
        // Position 0 is the user's own comment, which offers delete; removing it drops backend row
        // id 2 and leaves one comment in the list.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);      // my own
        pop(R.id.tv_delete).performClick();
        waitFor(() -> lv.getAdapter().getCount() == 1);
        assertNull(backend.state().find("thing_evalus", "id", "2"));
    }

    /** The reward button stays hidden; run anyway, the owner picks answers (none is refused) and the bounty closes. */
    @Test
    public void rewardBountyAnswers() {
        // User 13800000003 is the owner of bounty 203, so the reward flow is offered to them.
        login("13800000003");
        CircleReAllActivity a = detail("203");
        RecyclerView rv = verdicts(a, 2);
        Button reward = a.findViewById(R.id.btn_dashang);
        assertEquals(View.GONE, reward.getVisibility());
        // performClick runs the handler even though the button is GONE; the first tap switches to
        // picking and relabels it 确定打赏, and the second tap, with nothing checked, is refused.
        reward.performClick();
        assertEquals("确定打赏", reward.getText().toString());
        reward.performClick();
        waitToast("至少选择一个！");
        ((CheckBox) row(rv, 0).findViewById(R.id.cb)).setChecked(true);
        reward.performClick();
        waitToast("打赏成功");
        // Rewarding marks the checked reply 103 as used and moves the post to status "3".
        assertEquals("1", field("appraisal_replies", "reply_id", "103", "is_used"));
        assertEquals("3", post("203").get("status").getAsString());
    }

    /** On the older detail screen the typed comment is sent with 发表. */
    @Test
    public void commentFromOlderDetail() {
        collector();
        CircleDetailsActivity d = start(CircleDetailsActivity.class, "thing_id", "202");
        waitFor(() -> !text(d, R.id.circle_all_introduction).isEmpty());
        type(d, R.id.fabiao_circle_neirong, "包浆不错");
        click(d, R.id.circle_fabiao);
        waitToast("发表成功");
        assertEquals("包浆不错", field("thing_evalus", "thing_id", "202", "desc"));
    }

    /** The owner of a bounty with five answers hears the fifth answer from its own voice button. */
    @Test
    public void ownerHearsFifthAnswer() throws Exception {
        // Gives every data source a 3000 ms length, so the shadow player accepts whatever voice
        // URL the screen sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        collector();
        // Copies reply 105 four times as 902 to 905, each with its own voice URL img2 to img5, so
        // with the original the bounty has five answers and the fifth points at img5.
        for (int i = 2; i <= 5; i++) {
            JsonObject r = backend.state().find("appraisal_replies", "reply_id", "105").deepCopy();
            r.addProperty("reply_id", "90" + i);
            r.addProperty("voice", "http://www.app-host.example/explorer?id=img" + i);
            backend.state().add("appraisal_replies", r);
        }
        CircleDetailsActivity d = start(CircleDetailsActivity.class, "thing_id", "208");
        waitFor(() -> d.findViewById(R.id.expert_dashang5).getVisibility() == View.VISIBLE);
        click(d, R.id.dyuyingbt5);
        // The private player field is read so the test can check which URL the fifth button
        // actually loaded.
        Field f = CircleDetailsActivity.class.getDeclaredField("player");
        f.setAccessible(true);
        MediaPlayer player = (MediaPlayer) f.get(d);
        waitFor(() -> shadowOf(player).getDataSource() != null);
        assertEquals(DataSource.toDataSource("http://www.app-host.example/explorer?id=img5"), shadowOf(player).getDataSource());
    }

    /** As an appraisal expert, claims the quick post 204 (the bronze censer) from 去鉴宝 with a text verdict; the started screen. */
    private Intent claimCenser() {
        expert("0");
        // The circle screen holds the 去鉴宝 fragment; the test waits until that fragment is attached
        // before searching for it.
        CircleaActivity circle = Robolectric.buildActivity(CircleaActivity.class).setup().get();
        waitFor(() -> circle.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CircleExpertGoFragment));
        Fragment go = circle.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CircleExpertGoFragment).findFirst().get();
        RecyclerView rv = go.getView().findViewById(R.id.my_recycler_view);
        // The row is found by the censer's text rather than by position, then its text-verdict
        // button claims the post and the intent that would start the verdict screen is returned.
        waitFor(() -> count(rv) == 3);
        int i = 0;
        while (!texts(row(rv, i)).contains("铜香炉一只，底有款")) i++;
        row(rv, i).findViewById(R.id.btn_wenzi_pingjian).performClick();
        return waitStarted(circle);
    }
}
