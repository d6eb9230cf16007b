package cn.teltevik.taoguqu.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.teltevik.taoguqu.AppTestCase;

/** Helpers of the core area's tests: screens with extras, texts and clicks by id, list rows, started screens. */
public abstract class CoreCase extends AppTestCase {

    /** Starts the screen with these extras (key, value pairs: String or Integer). */
    protected static <T extends Activity> T start(Class<T> cls, Object... extras) {
        Intent i = new Intent(app(), cls);
        for (int k = 0; k + 1 < extras.length; k += 2) {
            if (extras[k + 1] instanceof Integer) i.putExtra((String) extras[k], (int) (Integer) extras[k + 1]);
            else i.putExtra((String) extras[k], (String) extras[k + 1]);
        }
        return start(i);
    }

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

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent i) {
        try {
            Class<T> cls = (Class<T>) Class.forName(i.getComponent() != null ? i.getComponent().getClassName()
                    : "cn.teltevik.taoguqu.im.ui.ConversationActivity");
            return Robolectric.buildActivity(cls, i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Lays the list out and returns the row at position i. */
    protected static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    protected static void waitToast(String s) {
        waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the next screen the activity starts and returns its intent. */
    protected static Intent started(Activity a) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The simple class name of the screen the intent opens. */
    protected static String screen(Intent i) {
        String c = i.getComponent().getClassName();
        return c.substring(c.lastIndexOf('.') + 1);
    }
}
