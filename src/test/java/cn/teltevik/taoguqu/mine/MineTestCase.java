package cn.teltevik.taoguqu.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.teltevik.taoguqu.AppTestCase;
import cn.teltevik.taoguqu.R;

/** Helpers of the order tests: screens started with extras, list rows, dialogs, started screens, state rows. */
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

    /** Row i of a recycler list, after a layout pass. */
    protected static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The rows the list shows (a quick adapter's data, without its load-more row). */
    protected static int count(RecyclerView rv) {
        RecyclerView.Adapter ad = rv.getAdapter();
        if (ad instanceof BaseQuickAdapter) return ((BaseQuickAdapter) ad).getData().size();
        return ad == null ? 0 : ad.getItemCount();
    }

    /** The content of the popup window shown last. */
    protected static View popup() {
        return shadowOf((android.app.Application) app()).getLatestPopupWindow().getContentView();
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

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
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

    protected void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /** Clicks a view of the dialog shown last. */
    protected void clickDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        settleNew();
    }

    /** Waits for the next screen the activity starts and returns its intent. */
    protected static Intent next(Activity a) {
        Intent[] n = new Intent[1];
        waitFor(() -> (n[0] = shadowOf(a).getNextStartedActivity()) != null);
        return n[0];
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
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
