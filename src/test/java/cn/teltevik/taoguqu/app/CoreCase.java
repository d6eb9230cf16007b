package cn.teltevik.taoguqu.app;

import android.app.Activity;
import android.content.Intent;

import cn.teltevik.taoguqu.AppTestCase;

/** Helpers of the core area's tests: screens opened once their requests are answered, started screens' names. */
public abstract class CoreCase extends AppTestCase {

    /** Starts the screen and waits until its requests have been answered (it makes at least one). */
    protected <T extends Activity> T open(Class<T> cls, Object... extras) {
        long t0 = System.currentTimeMillis();
        T a = start(cls, extras);
        settleAfter(t0);
        return a;
    }

    /** Waits for a request made after t0 (the clock of System.currentTimeMillis), then for the backend to be quiet. */
    protected void settleAfter(long t0) {
        waitFor(() -> backend.lastRequestMillis() >= t0);
        settle();
    }

    /** The simple class name of the screen the intent opens. */
    protected static String screen(Intent i) {
        String c = i.getComponent().getClassName();
        return c.substring(c.lastIndexOf('.') + 1);
    }
}
