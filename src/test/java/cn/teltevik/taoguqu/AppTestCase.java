package cn.teltevik.taoguqu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Module;
import com.lzy.okgo.OkGo;
import de.greenrobot.event.EventBus;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.PrefeUtil;

/**
 * Base of the app's tests: a fresh backend stand-in with the sample data for each test, and helpers to wait for the
 * answers that arrive on the main looper, to log in as the login screen does, and to start screens, read and tap their
 * views, lists, popups, dialogs and toasts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(System.getProperty("backend.data", "stubs/server/sample-data.json"));
        // Screens of earlier tests in this sandbox are still registered on the static bus: start with a new one.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Kept-alive connections of an earlier test still lead to its stopped backend.
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, with short sleeps, until the condition holds; fails after 15 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            sleep(20);
        }
    }

    /** Runs the main looper for at least half a second, until the backend has been quiet for 300 ms. */
    protected void settle() {
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > 500
                && System.currentTimeMillis() - backend.lastRequestMillis() > 300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as the sample user with this mobile: the backend's sessions and the prefs the login screen saves. */
    protected JsonObject login(String mobile) {
        JsonObject user = backend.state().find("users", "mobile", mobile);
        JsonObject data = Module.without(user, "passwd");
        String uid = data.get("uid").getAsString();
        backend.loginAll(uid);
        Context c = app();
        PrefeUtil.saveString(c, "expert_type", text(data, "expert_type"));
        PrefeUtil.saveString(c, "expert_id", text(data, "expert_id"));
        PrefeUtil.saveString(c, Contant.USER_INFO, data.toString());
        PrefeUtil.saveString(c, "taoguqu", "isLogin", "login");
        PrefeUtil.saveString(c, "taoguqu", "userid", uid);
        PrefeUtil.saveString(c, "taoguqu", "phone", mobile);
        PrefeUtil.saveString(c, "taoguqu", "pwd", user.get("passwd").getAsString());
        return data;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The sample collector, uid 1, logged in; the double-tap guard is reset. */
    protected void collector() {
        login("13800000001");
        NoDoubleClickUtils.initLastClickTime();
    }

    /** A field of the first row of the backend's list with key = value (null when there is none). */
    protected String field(String list, String key, String value, String field) {
        JsonObject o = backend.state().find(list, key, value);
        return o == null || !o.has(field) ? null : o.get(field).getAsString();
    }

    /** An intent for the screen with these extras (key, value pairs: String, Integer or Boolean). */
    protected static Intent intent(Class<?> cls, Object... extras) {
        Intent i = new Intent(app(), cls);
        for (int k = 0; k + 1 < extras.length; k += 2) {
            Object v = extras[k + 1];
            if (v instanceof Integer) i.putExtra((String) extras[k], (int) (Integer) v);
            else if (v instanceof Boolean) i.putExtra((String) extras[k], (boolean) (Boolean) v);
            else i.putExtra((String) extras[k], (String) v);
        }
        return i;
    }

    /** Starts the screen with these extras (see intent). */
    protected static <T extends Activity> T start(Class<T> cls, Object... extras) {
        return Robolectric.buildActivity(cls, intent(cls, extras)).setup().get();
    }

    /** Starts the screen the intent names, as the app would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent i) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void type(View root, int id, String s) {
        ((TextView) root.findViewById(id)).setText(s);
    }

    protected static void type(Activity a, int id, String s) {
        type(a.getWindow().getDecorView(), id, s);
    }

    protected static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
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

    /** The texts under the view that are shown (hidden children skipped), space separated. */
    protected static String shownTexts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shown(g.getChildAt(i))) sb.append(shownTexts(g.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Clicks the view and runs the main looper. */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view with this id (not static: the order tests' base waits for the backend after it). */
    protected void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * A click, never taken for a double click: NoDoubleClickUtils drops taps within a second, and
     * ButterKnife's click listeners ignore clicks until the main looper has run once after the last.
     */
    protected static void tap(View v) {
        NoDoubleClickUtils.initLastClickTime();
        click(v);
    }

    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Lays the list out in a 1080 x 50000 frame (a last row of no height too) and returns the row at position i. */
    protected static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The adapter's rows (with a BaseQuickAdapter's header, footer or load-more row). */
    protected static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The list's items: for a BaseQuickAdapter its data, without header, footer, load-more row or empty view. */
    protected static int items(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        return a instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) a).getData().size() : count(rv);
    }

    /** The popup window shown last. */
    protected static PopupWindow popup() {
        return shadowOf((Application) app()).getLatestPopupWindow();
    }

    /** The dialog shown last. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The toast shown last. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with this text has shown. */
    protected static void waitToast(String s) {
        waitFor(() -> s.equals(toast()));
    }

    /** Opens the app's main screen, taps the me tab and then its row, as a user does, and returns the screen it starts. */
    protected static Intent openFromMeTab(int row) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main, R.id.rb_me);
        tap(main, row);
        return waitStarted(main);
    }

    /** Waits for the next screen the activity starts and returns its intent. */
    protected static Intent waitStarted(Activity a) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Answers the album picker the screen opened with n new picture files (taking it off the started screens). */
    protected static void pickPhotos(Activity a, int n) throws IOException {
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity();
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

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
