package cn.teltevik.taoguqu.sale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import cn.teltevik.taoguqu.AppTestCase;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;

/** Helpers of the sale area's tests: views by id, lists, toasts, started screens, backend rows. */
public abstract class SaleTestCase extends AppTestCase {

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** Taps the view (the app's double-tap guard is reset first, as if a second had passed). */
    protected static void tap(View v) {
        NoDoubleClickUtils.initLastClickTime();
        v.performClick();
    }

    protected static void waitToast(String s) {
        waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the next screen the activity starts, checks which it is and returns its intent. */
    protected static Intent waitStarted(Activity a, Class<?> screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        org.junit.Assert.assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Row i of a recycler list (adapter position), after a layout pass. */
    protected static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Waits until the list's adapter holds n items (headers and footers not counted). */
    protected static void waitRows(RecyclerView rv, int n) {
        waitFor(() -> rv.getAdapter() != null && ((BaseQuickAdapter) rv.getAdapter()).getData().size() == n);
    }

    protected JsonObject lot(String id) {
        return backend.state().find("auctions", "auction_id", id);
    }

    /** What only a test may do (the pay stand-in never pays): the user has a paid deposit on the lot. */
    protected void payDeposit(String uid, String auctionId) {
        JsonObject d = new JsonObject();
        d.addProperty("order_id", "9" + uid + auctionId);
        d.addProperty("uid", uid);
        d.addProperty("auction_id", auctionId);
        d.addProperty("price", 100);
        d.addProperty("status", "1");
        d.addProperty("deposit_status", "1");
        backend.state().add("auction_deposits", d);
    }
}
