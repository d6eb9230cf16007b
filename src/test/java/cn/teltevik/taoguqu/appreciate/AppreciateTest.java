/*
 * Tests of the appreciation screens, run against the backend's sample data. Each test first picks
 * a user with collector() or expert("1"), builds the activity, waits for its fragments and rows to
 * load, then checks views and backend rows. Some tests change a post's backend row before the
 * screen loads, or between the list loading and the tap, to set up their case. Writing an
 * appreciation is checked both on screen and in the stored reply and post status.
 */
package cn.teltevik.taoguqu.appreciate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.appreciate.activity.AreGoActivity;
import cn.teltevik.taoguqu.appreciate.activity.AreLooksActivity;
import cn.teltevik.taoguqu.appreciate.fragment.AreAllFragment;
import cn.teltevik.taoguqu.appreciate.fragment.AreGoFragment;
import cn.teltevik.taoguqu.circle.CircleCase;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;

public class AppreciateTest extends CircleCase {

    /**
     * Fragments can be added after setup() returns, so this first waits for one of the class to
     * exist. get() relies on the match that the wait has already seen.
     */
    private static RecyclerView list(FragmentActivity a, Class<? extends Fragment> c) {
        waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(c::isInstance));
        Fragment f = a.getSupportFragmentManager().getFragments().stream().filter(c::isInstance).findFirst().get();
        return f.getView().findViewById(R.id.my_recycler_view);
    }

    /** Collectors see all appreciation items and 已鉴赏; an appreciation expert gets 去鉴赏 too, with a hint when nothing waits. */
    @Test
    public void browseAppreciationItems() {
        collector();
        AppreciateActivity a = Robolectric.buildActivity(AppreciateActivity.class).setup().get();
        // A collector gets two tabs; an appreciation expert gets three, as the next block checks.
        assertEquals(2, ((TabLayout) a.findViewById(R.id.myorder_tabLayout)).getTabCount());
        RecyclerView all = list(a, AreAllFragment.class);
        // The list fills asynchronously, so the test waits for both rows before reading row 1.
        waitFor(() -> count(all) == 2);
        assertTrue(texts(row(all, 1)).contains("山水画一幅，请鉴赏"));

        expert("1");
        // Setting claim and status on post 207 before the screen loads leaves nothing waiting for
        // this expert, so the 去鉴赏 list should be empty.
        post("207").addProperty("claim", "2");
        post("207").addProperty("status", "2");                   // another expert took it
        AppreciateActivity e = Robolectric.buildActivity(AppreciateActivity.class).setup().get();
        assertEquals(3, ((TabLayout) e.findViewById(R.id.myorder_tabLayout)).getTabCount());
        list(e, AreGoFragment.class);
        // go_wu is the empty-list hint; it shows only after the fragment's request is answered.
        waitFor(() -> e.findViewById(R.id.go_wu).getVisibility() == View.VISIBLE);
    }

    /** An appreciation expert claims an item and writes an appreciation of at least 100 characters (fewer refused). */
    @Test
    public void writeAppreciation() {
        expert("1");
        AppreciateActivity a = Robolectric.buildActivity(AppreciateActivity.class).setup().get();
        // Waits for exactly one row, which is item 207, then taps its appreciation button.
        row(list(a, AreGoFragment.class), 1, 0).findViewById(R.id.btn_wenzi_pingjian).performClick();
        // Launches the intent that the tap fired, because the started activity is only recorded,
        // not created.
        AreGoActivity g = start(waitStarted(a));
        waitFor(() -> g.findViewById(R.id.ed_content) != null);
        TextView content = g.findViewById(R.id.ed_content);
        // new char[60] holds 60 NUL chars, and replace turns each into 美. That gives 60
        // characters, fewer than the 100 the screen requires.
        content.setText(new String(new char[60]).replace('\0', '美'));
        click(g, R.id.btn_pulish);
        waitToast("请输入至少100个字符！");
        content.setText(new String(new char[110]).replace('\0', '美'));
        // With 110 characters the publish goes through and the detail screen is started.
        click(g, R.id.btn_pulish);
        assertEquals(CircleReAllActivity.class.getName(), waitStarted(g).getComponent().getClassName());
        // The backend stored a reply of rtype 1 for the item and marked the post status 2.
        JsonObject reply = backend.state().find("appraisal_replies", "thing_id", "207");
        assertEquals("1", reply.get("rtype").getAsString());
        assertEquals("2", post("207").get("status").getAsString());
    }

    /** An item taken off the server since the list loaded opens with the server's error, without a crash. */
    @Test
    public void openRemovedAppreciationItem() {
        expert("1");
        AppreciateActivity a = Robolectric.buildActivity(AppreciateActivity.class).setup().get();
        // The row is taken before the removal, so the list still holds an item the server no
        // longer has.
        View item = row(list(a, AreGoFragment.class), 1, 0);
        backend.state().remove("circle_posts", "thing_id", "207");
        item.findViewById(R.id.cicrcle_all_pl_num).performClick();
        AreGoActivity g = start(waitStarted(a));
        waitToast("暂无数据");
        // Lets any remaining answers be delivered, so a late failure would show up before the
        // finishing check.
        settle();
        assertTrue(!g.isFinishing());
    }

    /** The appreciation result shows the logged-in expert's own text; someone who gave none sees no verdict block. */
    @Test
    public void viewAppreciationResult() {
        expert("1");
        AreLooksActivity l = start(AreLooksActivity.class, "thing_id", "208");
        // expert_name filling in is the sign that the result data has arrived.
        waitFor(() -> text(l, R.id.expert_name).length() > 0);
        assertEquals(View.VISIBLE, l.findViewById(R.id.rl_pj).getVisibility());
        assertEquals("李老师", text(l, R.id.expert_name));
        assertTrue(text(l, R.id.text_ev).startsWith("此碗胎质细腻洁白"));
        collector();
        AreLooksActivity other = start(AreLooksActivity.class, "thing_id", "208");
        // This user has no verdict block to wait on, so the mode text 悬赏 serves as the sign that
        // data has arrived.
        waitFor(() -> text(other, R.id.circle_all_moshi).equals("悬赏"));
        assertEquals(View.GONE, other.findViewById(R.id.rl_pj).getVisibility());
    }
}
