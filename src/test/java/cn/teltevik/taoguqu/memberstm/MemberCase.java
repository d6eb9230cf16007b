package cn.teltevik.taoguqu.memberstm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.teltevik.taoguqu.AppTestCase;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;

/**
 * Helpers of the member area's tests (member centre, resell orders, lattice, venues): screens, users, points, dialogs.
 * The sample collector (AppTestCase.collector, uid 1) has 750 points, 3 invites, bought resell orders 4-6 and sold 1-3.
 */
public abstract class MemberCase extends AppTestCase {
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    /** Closes the test's screens, so none of them (still listening on EventBus) reacts in a later test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : SCREENS) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        SCREENS.clear();
    }

    /** Starts the screen with these extras (see AppTestCase.intent), to be closed after the test. */
    protected static <T extends Activity> T start(Class<T> cls, Object... extras) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent(cls, extras));
        SCREENS.add(c);
        return c.setup().get();
    }

    /** Starts the screen the intent names, as the app would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent i) {
        try {
            return start((Class<T>) Class.forName(i.getComponent().getClassName()), i.getExtras());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> T start(Class<T> cls, android.os.Bundle extras) {
        Intent i = new Intent(app(), cls);
        if (extras != null) i.putExtras(extras);
        ActivityController<T> c = Robolectric.buildActivity(cls, i);
        SCREENS.add(c);
        return c.setup().get();
    }

    /** Logs in as the user with this mobile; the double-tap guard is reset. */
    protected void as(String mobile) {
        login(mobile);
        NoDoubleClickUtils.initLastClickTime();
    }

    /** The user's points as the backend keeps them (shares plus the points log). */
    protected int points(String uid) {
        int n = 0;
        for (JsonObject l : backend.state().where("integral_logs", "uid", uid)) n += l.get("integral").getAsInt();
        return n;
    }

    /** Picks item i of the latest list dialog (or none when i < 0) and presses its positive button. */
    protected static void dialogPick(int i) {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        if (i >= 0) d.setSelectedIndex(i);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start a screen of this class (skipping others it started) and returns its intent. */
    protected static Intent waitStarted(Activity a, Class<?> cls) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null && next[0].getComponent() != null
                && cls.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /** Runs the view's flip animation to its end (start, half way, end), as drawing frames would. */
    protected static void animate(View v) {
        android.view.animation.Animation an = v.getAnimation();
        if (an == null || an.hasEnded()) return;
        if (!an.isInitialized()) an.initialize(v.getWidth(), v.getHeight(), 1080, 1920);
        long t = an.getStartTime() > 0 ? an.getStartTime() : android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        an.setStartTime(t);
        for (long dt : new long[]{0, an.getDuration() * 3 / 4, an.getDuration() + 1}) {
            an.getTransformation(t + dt, new android.view.animation.Transformation());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
    }

    protected static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /** Lets the looper's clock run on (count-downs, animations) by ms. */
    protected static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }
}
