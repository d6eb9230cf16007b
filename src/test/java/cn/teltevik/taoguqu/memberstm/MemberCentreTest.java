/*
 * Checks the member area screens against the test backend: the member centre with its newbie-gift
 * popup and daily tasks, the task centre, the points history, the growth-rule pages, setting a
 * password, and rule articles chosen by keyword. Most tests log in as the sample collector (750
 * points) and compare screen text and the intents a tap starts. The task and password tests also
 * change backend rows and read them back. growthRules and ruleArticle run without logging in.
 */
package cn.teltevik.taoguqu.memberstm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Test;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.me.activity.MyCouponActivity;
import cn.teltevik.taoguqu.memberstm.adapter.FragmentAdapter;
import cn.teltevik.taoguqu.memberstm.activity.IntegralActivity;
import cn.teltevik.taoguqu.memberstm.activity.MemCenActivity;
import cn.teltevik.taoguqu.memberstm.activity.RuleintroduActivity;
import cn.teltevik.taoguqu.memberstm.activity.SettPasswordActivity;
import cn.teltevik.taoguqu.memberstm.activity.SignActivity;
import cn.teltevik.taoguqu.memberstm.activity.StarUserActivity;
import cn.teltevik.taoguqu.memberstm.activity.TaskCenActivity;

/** Member centre, tasks, points history, growth rules, password, rule pages. */
public class MemberCentreTest extends MemberCase {

    /** Level, points, privileges, the newbie gift, daily tasks (a done one is only told). */
    @Test
    public void memberCentre() {
        collector();
        MemCenActivity m = start(openFromMeTab(R.id.rl_fg_mine_member));
        waitFor(() -> text(m, R.id.user_jf).equals("会员积分：750  "));
        assertEquals("藏友小王 二星用户", text(m, R.id.user_name) + " " + text(m, R.id.user_star));
        assertEquals(7, ((SeekBar) m.findViewById(R.id.grade_sch)).getProgress());
        assertEquals("鉴定课程", text(m, R.id.t_course));
        // The newbie-gift popup appears on its own after loading, and its button opens the coupon
        // screen.
        waitFor(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.immediately).performClick();
        waitStarted(m, MyCouponActivity.class);
        RecyclerView tasks = m.findViewById(R.id.task);
        assertEquals("每日签到 成长值+10", text(row(tasks, 0), R.id.tv_task) + " " + text(row(tasks, 0), R.id.task_num));
        row(tasks, 0).findViewById(R.id.iv_task).performClick();
        waitStarted(m, SignActivity.class);
        click(m, R.id.course);
        assertTrue(popup().getContentView().findViewById(R.id.recycler_view).isShown());
        // Marking code 202 done for today makes the reopened centre's first task, the daily
        // sign-in, answer with a toast instead of opening the sign-in screen.
        backend.state().add("task_done", obj("uid", "1", "code", "202", "date", today()));
        MemCenActivity again = start(MemCenActivity.class);
        RecyclerView t2 = again.findViewById(R.id.task);
        // A new screen is started because the first one has already shown its tasks; four rows
        // mean the tasks have loaded.
        waitFor(() -> count(t2) == 4);
        row(t2, 0).findViewById(R.id.iv_task).performClick();
        waitToast("该任务已完成");
    }

    /** Points and tasks, new-user ones first while one is left; each task's shortcut. */
    @Test
    public void taskCentre() {
        collector();
        TaskCenActivity t = start(TaskCenActivity.class);
        waitFor(() -> text(t, R.id.my_integral).equals("  我的积分：750  >  "));
        // The new-user header shows while a new-user task is still undone; setting a password (row
        // 3) is one of them.
        assertEquals("新手任务", text(t, R.id.task_tv_head));
        RecyclerView newbie = t.findViewById(R.id.task_recy);
        assertEquals("设置登录密码", text(row(newbie, 3), R.id.tv_task));
        row(newbie, 3).findViewById(R.id.iv_task).performClick();
        waitStarted(t, SettPasswordActivity.class);
        // Row 0 is already done for the collector, so tapping it only shows a toast.
        row(newbie, 0).findViewById(R.id.iv_task).performClick();
        waitToast("该任务已完成");
        click(t, R.id.ll_it);
        waitStarted(t, IntegralActivity.class);
    }

    /** The points history, newest first, earned and spent. */
    @Test
    public void pointsHistory() {
        collector();
        IntegralActivity i = start(IntegralActivity.class);
        RecyclerView rv = i.findViewById(R.id.recy);
        waitFor(() -> count(rv) >= 5);
        assertEquals("抽奖获得50积分 +50", text(row(rv, 0), R.id.task_name) + " " + text(row(rv, 0), R.id.task_num));
        assertEquals("-300", text(row(rv, 2), R.id.task_num));
        click(i, R.id.notic);
        // The notice opens the growth rules on page 1 through the tbvp extra, which growthRules
        // then checks.
        assertEquals(1, waitStarted(i, StarUserActivity.class).getIntExtra("tbvp", 0));
        as("13800000003");
        RecyclerView none = start(IntegralActivity.class).findViewById(R.id.recy);
        // settle() comes before the count because an empty history shows no rows and no text to
        // wait for.
        settle();
        assertEquals(0, items(none));
    }

    /** The growth rules open on the page asked for, each an H5 page. */
    @Test
    public void growthRules() {
        StarUserActivity s = start(StarUserActivity.class, "tbvp", 1);
        ViewPager vp = s.findViewById(R.id.viewpager);
        assertEquals(1, vp.getCurrentItem());
        WebView web = ((FragmentAdapter) vp.getAdapter()).getItem(1).getView().findViewById(R.id.web);
        // The page's fragment view is reached through the adapter, and its WebView's last URL must
        // end with the H5 file.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/exppointsInfo.html"));
        assertEquals(0, ((ViewPager) start(StarUserActivity.class, "tbvp", 0).findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** A password needs 6 characters and two equal entries; then task 104 is done. */
    @Test
    public void setPassword() {
        collector();
        SettPasswordActivity p = start(SettPasswordActivity.class);
        EditText one = p.findViewById(R.id.et_xiugaimima_new), two = p.findViewById(R.id.et_xiugaimima_again);
        one.setText("12345");
        two.setText("12345");
        click(p, R.id.tv_setpw);
        // Five characters are refused before the two entries are compared.
        waitToast("密码需为6-16位非特殊字符");
        one.setText("654321");
        two.setText("654320");
        click(p, R.id.tv_setpw);
        waitToast("两次密码输入不同，请重新输入！");
        two.setText("654321");
        click(p, R.id.tv_setpw);
        // Once the two entries agree the screen finishes itself; the wait also covers the request
        // it sends.
        waitFor(p::isFinishing);
        assertEquals("654321", field("users", "uid", "1", "passwd"));
        // Reading the code back from the task_done row with code 104 proves that the row exists.
        assertEquals("104", field("task_done", "code", "104", "code"));
        // The task adds 20: 750 + 20 = 770.
        assertEquals(770, points("1"));
    }

    /** An H5 article by keyword, with its title. */
    @Test
    public void ruleArticle() {
        RuleintroduActivity r = start(RuleintroduActivity.class, "keyword", "aboutUsInfo");
        assertEquals("关于我们", text(r, R.id.toolbar_title));
        // The keyword picks both the title and the URL, which ends with /keyword/ followed by the
        // keyword.
        assertTrue(shadowOf((WebView) r.findViewById(R.id.web)).getLastLoadedUrl().endsWith("/keyword/aboutUsInfo"));
        assertEquals("邀请好友规则介绍", text(start(RuleintroduActivity.class, "keyword", "inviteUserRuleInfo"), R.id.toolbar_title));
    }
}
