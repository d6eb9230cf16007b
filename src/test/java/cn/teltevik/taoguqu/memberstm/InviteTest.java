/*
 * Drives the invite screen and the reward detail against the test backend, first as the sample
 * collector and then as a user with no invites. invite() checks the header and invitee rows, the
 * share toast, the rule link and the reward link. rewardDetail() checks the totals, then paging
 * once ten more invites are stored, then the empty message.
 */
package cn.teltevik.taoguqu.memberstm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.memberstm.activity.PrizeActivity;
import cn.teltevik.taoguqu.memberstm.activity.RewardActivity;
import cn.teltevik.taoguqu.memberstm.activity.RuleintroduActivity;

/** Inviting friends (the me tab's 邀请好友 row) and the reward detail. */
public class InviteTest extends MemberCase {

    /** Count, reward, the ranking, sharing (the stand-in cancels), the rules, the reward detail. */
    @Test
    public void invite() {
        collector();
        PrizeActivity p = start(openFromMeTab(R.id.rl_fg_mine_invite));
        RecyclerView rv = p.findViewById(R.id.recy_inv);
        // Four rows for the collector's three invites: row 0 is the header with the count and the
        // total, and rows 1 to 3 are the invitees.
        waitFor(() -> count(rv) == 4);
        assertEquals("3人 30元", text(row(rv, 0), R.id.tv_num) + " " + text(row(rv, 0), R.id.tv_price));
        assertEquals("藏友小赵 139****0013 ¥15", text(row(rv, 1), R.id.name) + " " + text(row(rv, 1), R.id.phone) + " " + text(row(rv, 1), R.id.tv_money));
        assertEquals(View.VISIBLE, row(rv, 3).findViewById(R.id.label).getVisibility());
        row(rv, 0).findViewById(R.id.bt_share).performClick();
        // Only the ending of the toast is compared. String.valueOf turns a missing toast into
        // "null", so the wait keeps going instead of throwing.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("分享取消了"));
        assertNotNull("the share's thumbnail", BitmapFactory.decodeResource(p.getResources(), R.drawable.tubiao));
        click(p, R.id.notice);
        assertEquals("inviteUserRuleInfo", waitStarted(p, RuleintroduActivity.class).getStringExtra("keyword"));
        row(rv, 0).findViewById(R.id.ll_reward).performClick();
        waitStarted(p, RewardActivity.class);
        as("13800000003");
        PrizeActivity none = start(PrizeActivity.class);
        RecyclerView r2 = none.findViewById(R.id.recy_inv);
        // With no invites the list still has two rows: a header reading zero people, and a second
        // row whose content block is hidden.
        waitFor(() -> count(r2) == 2 && text(row(r2, 0), R.id.tv_num).equals("0人"));
        assertEquals(View.GONE, row(r2, 1).findViewById(R.id.ll_content).getVisibility());
    }

    /** Reward totals and rows, a second page under the same header; none yet says so. */
    @Test
    public void rewardDetail() {
        collector();
        RewardActivity r = start(RewardActivity.class);
        RecyclerView rv = r.findViewById(R.id.recy_inv);
        waitFor(() -> text(r, R.id.coupon_pic).equals("60元") && count(rv) >= 4);
        assertEquals("3人 30元", text(r, R.id.people_num) + " " + text(r, R.id.price));
        assertEquals("邀请藏友小赵注册 ¥20元 ¥15元", text(row(rv, 1), R.id.name) + " " + text(row(rv, 1), R.id.coupon)
                + " " + text(row(rv, 1), R.id.money));
        // Ten more invites for uid 1, on top of the collector's three, make 13, which is more than
        // the first page shows.
        for (int i = 0; i < 10; i++) {
            backend.state().add("member_invites", obj("uid", "1", "user_name", "藏友" + i, "reward_money", "1", "coupon_price", "1", "add_time", "2024-05-09 10:00"));
        }
        r.onRefresh();
        // After the refresh the first page holds ten invites, so three are left for page 2.
        waitFor(() -> items(rv) == 10);
        row(rv, 11);                                                     // the load-more row asks for page 2
        // 10 + 3 = 13 once page 2 is appended below the first.
        waitFor(() -> items(rv) == 13);
        assertTrue(texts(row(rv, 0)).startsWith("奖励明细"));               // the header stays
        as("13800000003");
        RewardActivity none = start(RewardActivity.class);
        waitFor(() -> texts(none.findViewById(R.id.recy_inv)).contains("您还没获得任何奖励"));
    }
}
