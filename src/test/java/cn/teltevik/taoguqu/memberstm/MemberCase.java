package cn.teltevik.taoguqu.memberstm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.teltevik.taoguqu.AppTestCase;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;

/** Helpers of the member area's tests (member centre, resell orders, lattice, venues): screens, users, points, dialogs. */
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

    /** Starts the screen with these extras (key, value pairs: String or Integer). */
    protected static <T extends Activity> T start(Class<T> cls, Object... extras) {
        Intent i = new Intent(app(), cls);
        for (int k = 0; k + 1 < extras.length; k += 2) {
            if (extras[k + 1] instanceof Integer) i.putExtra((String) extras[k], (int) (Integer) extras[k + 1]);
            else i.putExtra((String) extras[k], (String) extras[k + 1]);
        }
        ActivityController<T> c = Robolectric.buildActivity(cls, i);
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

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and returns the row at position i. */
    protected static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The rows of data of a BaseQuickAdapter list (no header, footer or load-more row). */
    protected static int data(RecyclerView rv) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** All texts under the view, space separated. */
    protected static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static void waitToast(String s) {
        waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Answers the album picker the screen opened with n new picture files. */
    protected static void pickPhotos(Activity a, int n) throws java.io.IOException {
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("item", ".jpg", app().getCacheDir());
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", f);
            ClipData.Item item = new ClipData.Item(Uri.fromFile(f));
            if (clip == null) clip = new ClipData("photos", new String[]{"image/jpeg"}, item);
            else clip.addItem(item);
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, data);
    }

    /** The sample collector, uid 1: 750 points, 3 invites, buyer of resell orders 4-6 and seller of 1-3. */
    protected void collector() {
        as("13800000001");
    }

    protected void as(String mobile) {
        login(mobile);
        NoDoubleClickUtils.initLastClickTime();
    }

    protected String field(String list, String key, String value, String field) {
        JsonObject o = backend.state().find(list, key, value);
        return o == null || !o.has(field) ? null : o.get(field).getAsString();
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

    /** Clicks after the double-click guard has been reset. */
    protected static void tap(Activity a, int id) {
        NoDoubleClickUtils.initLastClickTime();
        click(a, id);
    }

    /** Waits for the activity to start a screen of this class (skipping others it started) and returns its intent. */
    protected static Intent waitStarted(Activity a, Class<?> cls) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null && next[0].getComponent() != null
                && cls.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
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
