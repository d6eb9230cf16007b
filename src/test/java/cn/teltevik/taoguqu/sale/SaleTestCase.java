package cn.teltevik.taoguqu.sale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import cn.teltevik.taoguqu.AppTestCase;

/** Helpers of the sale area's tests: started screens checked, list rows awaited, lots and deposits. */
public abstract class SaleTestCase extends AppTestCase {

    /** Waits for the next screen the activity starts, checks which it is and returns its intent. */
    protected static Intent waitStarted(Activity a, Class<?> screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        org.junit.Assert.assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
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
