package cn.teltevik.taoguqu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import cn.teltevik.taoguqu.AppTestCase;
import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.PrefeUtil;

/** Helpers of the circle area's tests: screens, views, lists, popups, the sample collector and expert, backend rows. */
public abstract class CircleCase extends AppTestCase {

    /** The sample collector, uid 1 (owner of posts 201, 204, 205, 208). */
    protected void collector() {
        login("13800000001");
        NoDoubleClickUtils.initLastClickTime();
    }

    /** The sample expert, uid 2 = expert 1 (李老师), as an appraisal ("0") or appreciation ("1") expert. */
    protected void expert(String type) {
        login("13800000002");
        PrefeUtil.saveString(app(), "expert_type", type);
    }

    /** Starts the screen with these extras (key, value pairs: String or Integer). */
    protected static <T extends Activity> T start(Class<T> cls, Object... extras) {
        Intent i = new Intent(app(), cls);
        for (int k = 0; k + 1 < extras.length; k += 2) {
            Object v = extras[k + 1];
            if (v instanceof Integer) i.putExtra((String) extras[k], (int) (Integer) v);
            else i.putExtra((String) extras[k], (String) v);
        }
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Starts the screen the intent names, as the app would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent i) {
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A post's detail screen once its data has arrived. */
    protected static CircleReAllActivity detail(String thingId) {
        CircleReAllActivity a = start(CircleReAllActivity.class, "thing_id", thingId);
        waitFor(() -> !text(a, R.id.circle_all_introduction).isEmpty());
        return a;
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
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Waits for the list to hold n rows and returns row i. */
    protected static View row(RecyclerView rv, int n, int i) {
        waitFor(() -> count(rv) == n);
        return row(rv, i);
    }

    protected static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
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
        return shadowOf((Application) app()).getLatestPopupWindow();
    }

    /** A view of the latest popup. */
    protected static View pop(int id) {
        return popup().getContentView().findViewById(id);
    }

    protected static void waitToast(String s) {
        waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the next screen the activity starts. */
    protected static Intent waitStarted(Activity a) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    protected JsonObject post(String thingId) {
        return backend.state().find("circle_posts", "thing_id", thingId);
    }

    protected String field(String list, String key, String value, String field) {
        JsonObject o = backend.state().find(list, key, value);
        return o == null || !o.has(field) ? null : o.get(field).getAsString();
    }

    /** Whether the user heard (or read) the verdict. */
    protected boolean heard(String uid, String replyId) {
        return backend.state().where("listens", "reply_id", replyId).stream().anyMatch(l -> uid.equals(l.get("uid").getAsString()));
    }
}
