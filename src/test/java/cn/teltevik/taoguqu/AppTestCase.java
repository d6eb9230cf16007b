package cn.teltevik.taoguqu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Module;
import com.lzy.okgo.OkGo;
import de.greenrobot.event.EventBus;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.PrefeUtil;

/**
 * Base of the app's tests: a fresh backend stand-in with the sample data for each test, and helpers to wait for the
 * answers that arrive on the main looper and to log in as the login screen does.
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

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
