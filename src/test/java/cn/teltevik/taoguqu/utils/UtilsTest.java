/*
 * Robolectric tests that call the app's shared helpers directly: the link router, share reporting,
 * task shortcuts, the settings pages and the voice player. Each test calls one entry point and
 * then checks its effects: the intent an activity started, the latest toast, or the rows held in
 * the test backend's state. Some checks depend on login state, so the tests log in a fixed phone
 * number at a set point and check behaviour before and after it. The voice test resets the
 * MediaEngine singleton first, so its expected callback sequence starts from a fresh engine.
 */
package cn.teltevik.taoguqu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.teltevik.taoguqu.app.AdvActivity;
import cn.teltevik.taoguqu.app.CoreCase;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.expertshop.fragment.ExpertShopFragment;
import cn.teltevik.taoguqu.mine.activity.SettingActivity;
import cn.teltevik.taoguqu.mine.fragment.shezhi.GuanyuWomenFragment;
import cn.teltevik.taoguqu.mine.fragment.shezhi.SettingFragment;

/** Public calls: the link router, share points, task shortcuts, voice playback. */
public class UtilsTest extends CoreCase {

    /**
     * Returns the intent the router started, or null if it started none. getNextStartedActivity
     * also removes that intent from the shadow's queue, so each call sees only its own start.
     */
    private Intent route(AdvActivity a, String type, String cat, String id, String remarks) {
        ResponseParamsHandler.handParams(a, type, cat, id, remarks);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Each adv_type opens its screen with its extras; an empty link or an unknown type opens nothing. */
    @Test
    public void linkRouter() {
        AdvActivity a = start(AdvActivity.class);
        // Each row holds the adv_type, the category, the expected screen's simple name and the
        // extra that must carry the id. For example, {"3", "5", ...} expects type 3 with category
        // 5 to open ColumnVoiceActivity with article_id "7", while category "2" of the same type
        // opens ColumnaTVActivity.
        String[][] cases = {{"3", "2", "ColumnaTVActivity", "article_id"}, {"3", "5", "ColumnVoiceActivity", "article_id"},
                {"4", "0", "H5Activity", "url"}, {"5", "0", "NewExpertDelActivity", "id"}, {"6", "0", "CircleReAllActivity", "thing_id"},
                {"7", "0", "H5Activity", "url"}, {"10", "0", "ContentActivity", "id"}, {"11", "0", "SaleThingDetailActivity", "auction_id"},
                {"15", "0", "SaleSessActivity", "special_id"}, {"20", "0", "GiftDetailsActivity", "id"}};
        for (String[] c : cases) {
            Intent i = route(a, c[0], c[1], "7", null);
            // The adv_type is the assertion message, so a failure names the row that broke.
            assertEquals(c[0], c[2], screen(i));
            assertEquals(c[0], "7", i.getStringExtra(c[3]));
        }
        // Type 4 also sets isId to 1, the same extra the article page is started with when its url
        // is an id.
        assertEquals(1, route(a, "4", "0", "7", null).getIntExtra("isId", 0));
        // Type 9 treats the id as a link and starts a chooser rather than one of the app's
        // screens.
        assertEquals(Intent.ACTION_CHOOSER, route(a, "9", "0", "http://www.app-host.example/", null).getAction());
        // Category 1 matches neither column screen, type 12 is not routed, and an empty id stops
        // type 5, so all three start nothing.
        assertNull(route(a, "3", "1", "7", null));
        assertNull(route(a, "12", "0", "7", null));
        assertNull(route(a, "5", "0", "", null));

        // The remarks JSON carries the expert's name, the online_price that becomes the money
        // extra, and the specialty_all categories.
        String expert = "{\"name\":\"李老师\",\"online_price\":\"50\",\"specialty_all\":[{\"catg_id\":\"1\",\"catg_name\":\"瓷器\"}]}";
        assertEquals("LoginActivity", screen(route(a, "8", "0", "1", expert)));   // custom appraisal needs a login
        login("13800000001");
        // After the login, the same link opens SpeedOnlineActivity, with name taken from "name"
        // and money from "online_price".
        Intent custom = route(a, "8", "0", "1", expert);
        assertEquals("SpeedOnlineActivity", screen(custom));
        assertEquals("李老师", custom.getStringExtra("name"));
        assertEquals("50", custom.getStringExtra("money"));
        assertNull(route(a, "8", "0", "1", "{\"name\":\"李老师\",\"specialty_all\":[]}"));   // no categories: no jump
    }

    /**
     * Reads the integral of user uid 1 as a string. After login("13800000001") that is the
     * logged-in user, as the user_id "1" checked in taskShortcuts shows.
     */
    private String points() {
        return backend.state().find("users", "uid", "1").get("integral").getAsString();
    }

    /** A share is reported; the first one of the day earns points, a later one says "分享成功"; logged out, nothing. */
    @Test
    public void sharePoints() {
        long t0 = System.currentTimeMillis();
        ShareInterUtils.intershare();
        settleAfter(t0);
        // While logged out, the share is not reported, so no share_logs row is written.
        assertEquals(0, backend.state().list("share_logs").size());
        login("13800000001");
        t0 = System.currentTimeMillis();
        ShareInterUtils.intershare();
        settleAfter(t0);
        // The first share of the day moves the points from 0 to 5 with no toast at all. A second
        // plain share only toasts and leaves them at 5. A SIGN_TYPE share still adds 5, giving 10,
        // so that type is counted apart from the daily plain share.
        assertEquals("5", points());
        assertNull(ShadowToast.getTextOfLatestToast());
        ShareInterUtils.intershare();
        waitToast("分享成功");
        assertEquals("5", points());
        t0 = System.currentTimeMillis();
        ShareInterUtils.intershare(ShareInterUtils.SIGN_TYPE);
        settleAfter(t0);
        assertEquals("10", points());
    }

    /** Task codes open their screens or tabs, or only hint. */
    @Test
    public void taskShortcuts() {
        // The login comes first because code 102 passes on the logged-in user's id, and
        // MainActivity is kept so the tab that code 204 switches to can be checked.
        login("13800000001");
        MainActivity main = open(MainActivity.class);
        AdvActivity a = start(AdvActivity.class);
        // Codes 102, 210 and 212 are checked by their extras: user_id "1", list_name
        // "to_be_auctioned" and is_appraisal 5.
        TaskUtils.taskcode(a, "102");
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("user_id"));
        TaskUtils.taskcode(a, "210");
        assertEquals("to_be_auctioned", shadowOf(a).getNextStartedActivity().getStringExtra("list_name"));
        TaskUtils.taskcode(a, "212");
        assertEquals(5, shadowOf(a).getNextStartedActivity().getIntExtra("is_appraisal", 0));
        // Each row is a task code and the simple name of the screen it opens; codes 203 and 209
        // both open CircleaActivity.
        String[][] screens = {{"103", "LotteryActivity"}, {"104", "SettPasswordActivity"}, {"202", "SignActivity"},
                {"203", "CircleaActivity"}, {"209", "CircleaActivity"}};
        for (String[] s : screens) {
            TaskUtils.taskcode(a, s[0]);
            assertEquals(s[1], screen(shadowOf(a).getNextStartedActivity()));
        }
        TaskUtils.taskcode(a, "204");
        // Idles the main looper so any work that code 204 posted runs before its jump and tab are
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("MainActivity", screen(shadowOf(a).getNextStartedActivity()));
        // The tab counts as shown when the fragment tagged with ExpertShopFragment's simple name
        // is visible in the MainActivity opened above.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(ExpertShopFragment.class.getSimpleName()).isVisible());
        TaskUtils.taskcode(a, "207");
        // Code 207 opens nothing and only shows this hint, and code 101 neither opens a screen nor
        // (as checked) starts anything.
        assertEquals("评论任何内容均可获得奖励，快去体验吧", ShadowToast.getTextOfLatestToast());
        TaskUtils.taskcode(a, "101");
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** The settings pages (a fragmentUtils.CompatActivity) outlive a recreation: the open page stays, back returns to the first. */
    @Test
    public void pagesOutliveARecreation() {
        login("13800000001");
        // setup() takes the activity through create, start and resume. startFragment then puts the
        // about page above the settings page before recreate() destroys and rebuilds the activity.
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        c.get().startFragment(GuanyuWomenFragment.class);
        c.recreate();
        // After the rebuild the manager still holds both pages: the settings page at 0 and the
        // about page at 1.
        List<Fragment> pages = c.get().getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        assertTrue(pages.get(1) instanceof GuanyuWomenFragment && pages.get(1).isVisible());
        // Back pops the top page rather than finishing the activity, which the isFinishing check
        // confirms.
        c.get().onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(c.get().isFinishing());
        assertTrue(pages.get(0) instanceof SettingFragment && pages.get(0).isVisible());
    }

    /** A reply is downloaded then played; the same reply again pauses, then resumes; no link plays nothing. */
    @Test
    public void voicePlayback() throws Exception {
        // Clears the static engine field so getInstance below builds a new engine, and the
        // recorded callbacks start from its first play.
        Field f = MediaEngine.class.getDeclaredField("engine");
        f.setAccessible(true);
        f.set(null, null);
        // Every data source is reported as 40000 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(40000, 0));
        List<String> heard = new ArrayList<>();
        // Records each callback in order, so the exact sequence can be compared as a string.
        MediaEngine.OnMeidaStateListener l = new MediaEngine.OnMeidaStateListener() {
            public void onBeginLoad() { heard.add("load"); }
            public void onPaused() { heard.add("paused"); }
            public void onPrepared() { heard.add("prepared"); }
            public void onCompletion() { heard.add("done"); }
        };
        MediaEngine e = MediaEngine.getInstance();
        String url = "http://www.app-host.example/explorer?id=voice1";
        e.beginPlay(url, l);
        // The first play reports paused, then load, then prepared, ending in state 2. The second
        // call on the same url moves the state to 3 and the third back to 2 with prepared last.
        waitFor(() -> e.getMediaState() == 2);
        assertEquals("[paused, load, prepared]", heard.toString());
        e.beginPlay(url, l);
        assertEquals(3, e.getMediaState());
        e.beginPlay(url, l);
        assertEquals(2, e.getMediaState());
        assertEquals("prepared", heard.get(heard.size() - 1));

        heard.clear();
        e.beginPlay("", l);                                              // no link: nothing plays
        settle();
        // An empty link gives two paused callbacks and leaves the state at 3.
        assertEquals("[paused, paused]", heard.toString());
        assertEquals(3, e.getMediaState());
    }
}
