/*
 * Runs the points lottery, its card deal, the draw records and the sign-in calendar as the sample
 * collector, who starts with 750 points. Each test checks screen text and the backend's
 * prize_draws, integral_logs and member_signs rows. lottery(chances) opens the lottery screen and
 * waits for both the chance line and the card fragment; cards() reads that fragment's view as the
 * card list. Points are changed by adding or removing integral_logs rows, because points() sums
 * those rows.
 */
package cn.teltevik.taoguqu.memberstm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.memberstm.activity.ApplyConvertActivity;
import cn.teltevik.taoguqu.memberstm.activity.AwardRecordActivity;
import cn.teltevik.taoguqu.memberstm.activity.BoonActivity;
import cn.teltevik.taoguqu.memberstm.activity.ConvertDetailActivity;
import cn.teltevik.taoguqu.memberstm.activity.LotteryActivity;
import cn.teltevik.taoguqu.memberstm.activity.MemCenActivity;
import cn.teltevik.taoguqu.memberstm.activity.SignActivity;

/** The points lottery (chances and points go down, the prize is kept), its records, sign-in. */
public class LotterySignTest extends MemberCase {

    private static RecyclerView cards(LotteryActivity l) {
        return (RecyclerView) l.getSupportFragmentManager().findFragmentById(R.id.fl_card).getView();
    }

    private static LotteryActivity lottery(String chances) {
        LotteryActivity l = start(LotteryActivity.class);
        // Both conditions are needed. The chance text comes from the backend's answer, while
        // cards() would call getView on a null fragment if it ran before the card fragment was
        // added.
        waitFor(() -> text(l, R.id.tv_lattery_chance).equals("当前积分还有" + chances + "抽奖机会")
                && l.getSupportFragmentManager().findFragmentById(R.id.fl_card) != null);
        return l;
    }

    /** Turning a card draws its prize; with the points short no draw is left, and the server refuses too. */
    @Test
    public void lottery() {
        collector();
        LotteryActivity l = lottery("3");
        assertEquals("20积分/次", text(l, R.id.tv_scores_times));
        RecyclerView cards = cards(l);
        View card = row(cards, 4);
        String prize = text(card, R.id.tv_award);
        card.performClick();
        animate(card);
        // animate returns at once for a view with no unfinished animation. Running it over every
        // other card is therefore harmless, and it lets any flip the draw started run to its end.
        for (int i = 0; i < 8; i++) if (i != 4) animate(row(cards, i));
        // The collector already has one draw, so two rows mean this draw is stored; get(1) is
        // taken as the new one.
        waitFor(() -> backend.state().where("prize_draws", "uid", "1").size() == 2);
        assertEquals(prize, backend.state().where("prize_draws", "uid", "1").get(1).get("name").getAsString());
        // Worked example: a prize worth 50 points gives 750 - 20 + 50 + 10 = 790.
        assertEquals(750 - 20 + Integer.parseInt(field("lottery_prizes", "name", prize, "integral")) + 10, points("1"));   // task 103 +10
        assertEquals("当前积分还有2抽奖机会", text(l, R.id.tv_lattery_chance));

        // spent is whatever brings the sum to exactly 10. With 790 points it is "-780", and 790 +
        // (-780) = 10, which is below the 20 a draw costs.
        String spent = String.valueOf(10 - points("1"));                  // 10 points left: short of a draw
        backend.state().add("integral_logs", obj("uid", "1", "desc", "兑换", "integral", spent));
        LotteryActivity none = lottery("0");
        row(cards(none), 0).performClick();
        waitToast("抽奖机会已用光！");
        // Removing the row by its integral value restores the points, so the screen opens with two
        // chances. The row is added back only after that screen has loaded, so the screen offers a
        // draw that the backend then refuses.
        backend.state().remove("integral_logs", "integral", spent);
        LotteryActivity late = lottery("2");
        backend.state().add("integral_logs", obj("uid", "1", "desc", "兑换", "integral", spent));
        View c = row(cards(late), 0);
        c.performClick();
        animate(c);
        waitToast("积分不足");
        // Neither refused draw added a row.
        assertEquals(2, backend.state().where("prize_draws", "uid", "1").size());
    }

    /** The prizes are dealt to the cards anew each time the lottery opens (me tab, 会员中心, 福利中心), so no card always holds the best. */
    @Test
    public void cardsAreDealtAnew() {
        collector();
        MemCenActivity m = start(openFromMeTab(R.id.rl_fg_mine_member));
        tap(m, R.id.welfare_center);
        BoonActivity b = start(waitStarted(m, BoonActivity.class));
        RecyclerView rv = b.findViewById(R.id.all_change);
        // Seven welfare rows have loaded; row 0 holds the lottery button that each pass taps.
        waitFor(() -> count(rv) == 7);
        Set<String> orders = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            tap(row(rv, 0).findViewById(R.id.lottery));
            LotteryActivity l = start(waitStarted(b, LotteryActivity.class));
            waitFor(() -> l.getSupportFragmentManager().findFragmentById(R.id.fl_card) != null);
            RecyclerView cards = cards(l);
            StringBuilder order = new StringBuilder();
            for (int k = 0; k < 8; k++) order.append(text(row(cards, k), R.id.tv_award)).append(' ');
            orders.add(order.toString());
        }
        // Three openings that give at least two different card orders show the prizes are not
        // dealt the same way each time.
        assertTrue(orders.size() > 1);
    }

    /** Leaving the redeem, exchange detail, lottery or sign-in screen before its answer comes crashes nothing. */
    @Test
    public void leavingBeforeTheAnswer() {
        collector();
        for (Class<? extends Activity> c : Arrays.asList(ApplyConvertActivity.class, ConvertDetailActivity.class, LotteryActivity.class, SignActivity.class)) {
            // Each screen is created and then destroyed without being resumed. settle() lets its
            // pending answers arrive after the destroy, and the test passes if nothing throws.
            // These controllers are built directly, so they are not kept in SCREENS.
            Robolectric.buildActivity(c, intent(c, "prize_id", "3", "LOG_ID", "1")).create().destroy();
        }
        settle();
    }

    /** My draws; none yet says so. */
    @Test
    public void lotteryRecords() {
        collector();
        AwardRecordActivity a = start(AwardRecordActivity.class);
        RecyclerView rv = a.findViewById(R.id.recy);
        waitFor(() -> texts(rv).contains("抽中 50积分"));
        as("13800000003");
        AwardRecordActivity none = start(AwardRecordActivity.class);
        waitFor(() -> texts(none.findViewById(R.id.recy)).contains("您还没有中奖，快去抽奖吧"));
    }

    /** The month grid, signing today (points, the day card), and only once a day. */
    @Test
    public void signIn() {
        collector();
        SignActivity s = start(SignActivity.class);
        waitFor(() -> text(s, R.id.tv_append).equals("再签到7天可获得额外奖励"));
        GridView grid = s.findViewById(R.id.grid);
        assertTrue(grid.getAdapter().getCount() >= 7 + 28);
        tap(s, R.id.iv_sign);
        animate(s.findViewById(R.id.iv_sign));
        waitToast("签到成功！");
        // The day card pops up with the success toast. Its year text ends in the year character,
        // and its weekday text starts with the weekday word.
        waitFor(() -> popup() != null && popup().isShowing() && text(popup().getContentView(), R.id.tv_year).endsWith("年"));
        assertTrue(text(popup().getContentView(), R.id.tv_week).startsWith("星期"));
        waitFor(() -> text(s, R.id.tv_append).equals("再签到6天可获得额外奖励"));
        // Signing in adds 10: 750 + 10 = 760.
        assertEquals(760, points("1"));
        popup().dismiss();
        // This is a second tap on the same day. settle() is used instead of waitFor because
        // nothing should change, and a single sign row with unchanged points proves it.
        tap(s, R.id.iv_sign);
        settle();
        assertEquals(1, backend.state().where("member_signs", "uid", "1").size());
        assertEquals(760, points("1"));
    }
}
