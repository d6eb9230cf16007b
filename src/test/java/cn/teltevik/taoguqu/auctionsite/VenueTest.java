/*
 * Tests of the auction venue list, which is added by hand to an IwBuyActivity, and of the screens
 * reached from it. The first test waits for three venues and the daily notice, then adds a second
 * fragment to check that the notice does not show twice. It opens a venue detail, follows buy-now
 * to the dial intent, and opens an unknown venue. The second test closes a detail screen before
 * its answer can arrive.
 */
package cn.teltevik.taoguqu.auctionsite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auctionsite.activity.AuctionThingDetailActivity;
import cn.teltevik.taoguqu.auctionsite.activity.IwBuyActivity;
import cn.teltevik.taoguqu.memberstm.MemberCase;

/** The venues (nothing starts the fragment: it is hosted here), the daily notice, a venue, buying by phone. */
public class VenueTest extends MemberCase {

    /**
     * commitNow adds the fragment at once, so getView() is ready on return. Each call adds another
     * fragment to the same host.
     */
    private static AuctionsiteFragment venues(IwBuyActivity host) {
        AuctionsiteFragment f = new AuctionsiteFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    /**
     * Walks from the venue list to a venue, then to buying by phone, and ends with an unknown
     * venue id.
     */
    @Test
    public void venuesNoticeAndBuying() {
        IwBuyActivity host = start(IwBuyActivity.class);
        RecyclerView rv = venues(host).getView().findViewById(R.id.recy);
        // Rows and the notice dialog both come after asynchronous loads, so one wait covers both.
        waitFor(() -> count(rv) == 3 && ShadowDialog.getLatestDialog() != null);
        assertEquals("拍场展品仅供展示，如需购买请致电客服；展品信息以现场为准。",
                ((MaterialDialog) dialog()).getContentView().getText().toString());
        dialogPick(-1);
        venues(host);
        settle();
        // The second fragment loads too, yet the shown-dialog count stays at the single notice
        // from earlier.
        assertEquals(1, ShadowDialog.getShownDialogs().size());       // once a day
        assertEquals("书画小品展", text(row(rv, 0), R.id.name));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.img_2).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 2).findViewById(R.id.img_more).getVisibility());
        row(rv, 1).performClick();
        AuctionThingDetailActivity d = start(waitStarted(host, AuctionThingDetailActivity.class));
        waitFor(() -> text(d, R.id.name).equals("玉器专场展"));
        assertEquals("展览中", text(d, R.id.tv_status));
        assertEquals(2, count(d.findViewById(R.id.recy)));
        click(d, R.id.buy_now);
        IwBuyActivity buy = start(waitStarted(d, IwBuyActivity.class));
        click(buy, R.id.call);
        Intent dial = shadowOf(buy).getNextStartedActivity();
        // Action and data are joined into one string, so a single assert checks both.
        assertEquals(Intent.ACTION_DIAL + " tel:4000000000", dial.getAction() + " " + dial.getData());

        // Exhibition 99 does not exist on the backend, so the screen toasts and shows its
        // tv_nowweb view.
        AuctionThingDetailActivity none = start(AuctionThingDetailActivity.class, "exhibition_id", "99");
        waitToast("该拍场不存在");
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_nowweb).getVisibility());
    }

    /** Leaving a venue before its details arrive: the late answer does not touch the closed screen. */
    @Test
    public void leaveVenueBeforeItLoads() {
        IwBuyActivity host = start(IwBuyActivity.class);
        RecyclerView rv = venues(host).getView().findViewById(R.id.recy);
        waitFor(() -> count(rv) == 3);
        row(rv, 1).performClick();
        Intent detail = waitStarted(host, AuctionThingDetailActivity.class);
        synchronized (backend.state()) {                               // the backend answers once the screen is closed
            // The full lifecycle runs inside the lock, so the request made during setup is
            // answered only after destroy.
            Robolectric.buildActivity(AuctionThingDetailActivity.class, detail).setup().pause().stop().destroy();
        }
        // Lets the late answer be delivered; the test passes if nothing throws.
        settle();
    }
}
