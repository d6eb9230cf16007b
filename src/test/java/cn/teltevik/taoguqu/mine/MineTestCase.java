package cn.teltevik.taoguqu.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.teltevik.taoguqu.AppTestCase;
import cn.teltevik.taoguqu.R;

/** Helpers of the order tests: screens started with extras and clicks that wait for the backend, lists, state rows. */
public abstract class MineTestCase extends AppTestCase {

    /** Starts the screen with these extras (key, value pairs) and waits for its requests. */
    protected <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent i = new Intent(app(), cls);
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return start(cls, i);
    }

    protected <T extends Activity> T start(Class<T> cls, Intent i) {
        T a = Robolectric.buildActivity(cls, i).setup().get();
        settleNew();
        return a;
    }

    protected static <F extends Fragment> F frag(FragmentActivity a, Class<F> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** The order list of a list fragment. */
    protected static RecyclerView list(Fragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.common_recyclerview_only);
    }

    protected static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    protected static boolean shown(View v, int id) {
        return v.findViewById(id).isShown();
    }

    protected void click(View v, int id) {
        v.findViewById(id).performClick();
        settleNew();
    }

    /** Runs the main looper until a request sent now has been answered (none within half a second: done). */
    protected void settleNew() {
        long before = backend.lastRequestMillis(), end = System.currentTimeMillis() + 500;
        while (backend.lastRequestMillis() == before && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            sleep(20);
        }
        settle();
    }

    /** As click(View, int): waits for the backend after the click. */
    @Override
    protected void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /** Clicks a view of the dialog shown last. */
    protected void clickDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        settleNew();
    }

    protected JsonObject apply(String id) {
        return backend.state().find("appraisal_applies", "id", id);
    }

    protected JsonObject order(String id) {
        return backend.state().find("orders", "order_id", id);
    }

    protected static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }
}
