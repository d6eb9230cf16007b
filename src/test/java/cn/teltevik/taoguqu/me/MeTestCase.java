package cn.teltevik.taoguqu.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.robolectric.shadows.ShadowToast;

import cn.teltevik.taoguqu.AppTestCase;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;

/** Helpers of the me area's tests: views by id, the SMS code the backend logged, started screens. */
public abstract class MeTestCase extends AppTestCase {

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    protected static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /**
     * A click, never taken for a double click: NoDoubleClickUtils drops taps within a second, and
     * ButterKnife's click listeners ignore clicks until the main looper has run once after the last.
     */
    protected static void tap(View v) {
        NoDoubleClickUtils.initLastClickTime();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's items (a BaseQuickAdapter counts its load-more footer too). */
    protected static int items(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        return a instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) a).getData().size() : a.getItemCount();
    }

    protected static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** The last SMS code the backend sent to the mobile (waits for it). */
    protected String smsCode(String mobile) {
        waitFor(() -> backend.state().find("sms_codes", "mobile", mobile) != null);
        return backend.state().find("sms_codes", "mobile", mobile).get("code").getAsString();
    }

    /** Makes the backend hold this code for the mobile, as if it had been sent. */
    protected void givenCode(String mobile, String code) {
        backend.state().remove("sms_codes", "mobile", mobile);
        JsonObject o = new JsonObject();
        o.addProperty("mobile", mobile);
        o.addProperty("code", code);
        backend.state().add("sms_codes", o);
    }

    /** Waits until a toast with this text has shown. */
    protected static void waitToast(String s) {
        waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the next activity the screen starts and returns its intent. */
    protected static Intent waitStarted(Activity a) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Row i of a list, as its adapter makes it. */
    protected static View row(ListView lv, int i) {
        return lv.getAdapter().getView(i, null, lv);
    }

    /** Row i of a recycler list, after a layout pass. */
    protected static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** All the texts under the view, in order, space separated. */
    protected static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i).getVisibility() == View.VISIBLE) sb.append(texts(g.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The popup shown last (the photo source sheet, CommonDialog). */
    protected static PopupWindow latestPopup() {
        return shadowOf((Application) app()).getLatestPopupWindow();
    }

    /** A row for the state list, from key, value pairs. */
    protected JsonObject add(String list, Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return backend.state().add(list, o);
    }

    /** The classes of all the screens the activity started so far (and not yet taken). */
    protected static java.util.List<String> started(Activity a) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) out.add(i.getComponent().getClassName());
        return out;
    }

    protected JsonObject user(String uid) {
        return backend.state().find("users", "uid", uid);
    }
}
