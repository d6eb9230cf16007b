/*
 * Runs one screen of the app under Robolectric against a local Backend loaded from a data file,
 * waits for network traffic to stop, and reports what is on screen. start reads system properties
 * for the login, activity class, extras and wait limit. It then builds the intent, sets up the
 * activity, and idles the main looper until the backend has had no request for a second or the
 * deadline passes. report gets every window root through rootViews, prints their texts with
 * printTexts, and draws the shown roots onto one white bitmap saved as a PNG next to the text
 * dump.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/**
 * Starts the app: the backend stand-in with the sample data, then MainActivity under Robolectric (its host here).
 * Waits until the backend has been quiet for a second, prints the texts on screen (dialogs, pop-ups and the last
 * toast included) and writes a screenshot. Run: mvn -q test -Dtest=AppStart
 * Settings (system properties): start.activity (class name), start.extras (k=v,k=v; ints as k=i:5),
 * start.login (a sample user's mobile to log in as first), start.wait (ms, the longest wait), backend.data (data file),
 * start.out (output path without extension, default target/appstart).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before the try, so the finally block stops it even when setup or the report
        // fails.
        Backend backend = Backend.start(System.getProperty("backend.data", "stubs/server/sample-data.json"));
        try {
            String login = System.getProperty("start.login", "");
            // Writes the backend sessions and the login preferences before the activity is built,
            // so the screen starts logged in.
            if (!login.isEmpty()) new Login().as(backend, login);
            Class<? extends Activity> cls = Class.forName(System.getProperty("start.activity",
                    "cn.teltevik.taoguqu.app.MainActivity")).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
            // Entries without '=' are skipped, so the empty default adds nothing; for example
            // id=i:5,name=a puts the int 5 under id and the string a under name.
            for (String kv : System.getProperty("start.extras", "").split(",")) {
                if (!kv.contains("=")) continue;
                // Splitting at the first '=' keeps any later '=' in the value.
                String k = kv.substring(0, kv.indexOf('=')), v = kv.substring(kv.indexOf('=') + 1);
                if (v.startsWith("i:")) intent.putExtra(k, Integer.parseInt(v.substring(2)));
                else intent.putExtra(k, v);
            }
            // setup drives the activity through create, start and resume and makes it visible.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            long end = System.currentTimeMillis() + Long.getLong("start.wait", 20000);
            // Keeps looping while the deadline has not passed and the last backend request came
            // less than a second ago.
            while (System.currentTimeMillis() < end
                    && System.currentTimeMillis() - backend.lastRequestMillis() < 1000) {
                // Advancing the looper clock by 100 ms runs posted and delayed tasks, and the real
                // sleep gives network threads time to deliver answers.
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            // A last idle runs anything posted by answers that arrived during the final sleep.
            shadowOf(Looper.getMainLooper()).idle();
            report(activity);
        } finally {
            backend.stop();
        }
    }

    private void report(Activity activity) throws Exception {
        String out = System.getProperty("start.out", "target/appstart");
        StringWriter text = new StringWriter();
        PrintWriter w = new PrintWriter(text);
        w.println("== " + activity.getClass().getName());
        List<View> roots = rootViews(activity);
        for (View root : roots) {
            // Windows that are still listed but not shown, such as dismissed dialogs, are skipped.
            if (root.isShown()) {
                w.println("-- window " + root.getClass().getSimpleName());
                printTexts(root, w);
            }
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) w.println("-- last toast: " + toast);
        w.flush();
        System.out.println(text);

        View decor = activity.getWindow().getDecorView();
        // The bitmap has the decor's size, so parts of other windows beyond it are cut off.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            if (!root.isShown()) continue;
            // The decor, and any root without window layout params, is drawn at the origin.
            int x = 0, y = 0;
            if (root != decor && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                // Resolves start and end gravity with direction 0, left to right, so the masks
                // below compare with absolute values.
                int g = Gravity.getAbsoluteGravity(lp.gravity, 0);
                // Centered horizontally: with a decor 720 wide and a dialog 600 wide, x = (720 -
                // 600) / 2 + lp.x = 60 + lp.x; other gravities use lp.x as the left offset.
                x = (g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL
                        ? (decor.getWidth() - root.getWidth()) / 2 + lp.x : lp.x;
                int v = g & Gravity.VERTICAL_GRAVITY_MASK;
                // Vertically, bottom gravity measures lp.y up from the bottom edge, so a decor
                // 1280 high, a root 400 high and lp.y 0 give y 880; gravities other than center
                // and bottom use lp.y from the top.
                y = v == Gravity.CENTER_VERTICAL ? (decor.getHeight() - root.getHeight()) / 2 + lp.y
                        : v == Gravity.BOTTOM ? decor.getHeight() - root.getHeight() - lp.y : lp.y;
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    // A dimming window darkens everything drawn so far; for example dimAmount 0.6
                    // gives black at alpha 153 over the layers below.
                    canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
                }
            }
            // save and restore keep one window's translation from carrying over to the next.
            canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restore();
        }
        // Creates the output folder, for example target for the default target/appstart.
        new File(out).getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream png = new FileOutputStream(out + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (FileOutputStream txt = new FileOutputStream(out + ".txt")) {
            // Written as UTF-8 so that non-ASCII texts are kept.
            txt.write(text.toString().getBytes("UTF-8"));
        }
        System.out.println("screenshot: " + out + ".png");
    }

    /** Every window's root view (the activity, dialogs, pop-ups), from the window manager. */
    @SuppressWarnings("unchecked")
    private static List<View> rootViews(Activity activity) throws Exception {
        // WindowManagerGlobal is hidden API, so it is reached by reflection; its mViews list holds
        // the root of each added window.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        // Copied, so later changes to the window list do not affect the list being iterated here.
        return new java.util.ArrayList<>((List<View>) views.get(instance));
    }

    private static void printTexts(View v, PrintWriter w) {
        // A hidden view hides its whole subtree, so the recursion stops here.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Blank texts are skipped and newlines become spaces, so each text takes one output
            // line.
            if (t != null && t.toString().trim().length() > 0) w.println(t.toString().trim().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i), w);
        }
    }

    /** Logs in as a sample user, as the tests do. */
    private static class Login extends cn.teltevik.taoguqu.AppTestCase {
        void as(Backend b, String mobile) {
            // The inherited login reads the backend field, so that field is set first.
            backend = b;
            login(mobile);
        }
    }
}
