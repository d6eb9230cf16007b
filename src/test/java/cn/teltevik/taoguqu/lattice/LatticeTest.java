/*
 * Drives the lattice screens: the list opens an item's detail screen, and the detail screen likes,
 * shares and forwards that item and switches to a recommended one. The comment screen posts,
 * replies, likes and deletes, and the apply screen checks a slot request before handing over to
 * the audit screen. Each test starts its activities directly and waits on view text, row counts or
 * backend records instead of fixed delays. A like made before collector() sends the user to
 * LoginActivity, so most tests call collector() before acting.
 */
package cn.teltevik.taoguqu.lattice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.circle.activity.DeliveryActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.memberstm.MemberCase;

/** Lattice items (nothing starts the list: it is started here), comments, applying for a slot. */
public class LatticeTest extends MemberCase {

    /**
     * Returns the detail screen only once its price view shows the expected text, so callers never
     * act on views the item's answer has not filled yet.
     */
    private static LattDetailsActivity detail(String thingId, String price) {
        LattDetailsActivity d = start(LattDetailsActivity.class, "thing_id", thingId);
        waitFor(() -> text(d, R.id.price).equals(price));
        return d;
    }

    /** The list, an item with its recommendations, a like (login first, once), the more menu, another item. */
    @Test
    public void browseLikeShareApply() {
        LattlistActivity l = start(LattlistActivity.class);
        RecyclerView rv = l.findViewById(R.id.recy);
        // Three rows are expected, and row 2 is the item whose id 301 the next assertion checks.
        waitFor(() -> count(rv) == 3);
        // Compares the introduction and the price of the first row in one string, so a mismatch
        // prints both.
        assertEquals("清代铜香炉 ￥99", text(row(rv, 0), R.id.introduction) + " " + text(row(rv, 0), R.id.price));
        row(rv, 2).performClick();
        assertEquals("301", waitStarted(l, LattDetailsActivity.class).getStringExtra("thing_id"));
        LattDetailsActivity d = detail("301", "￥680");
        assertEquals(2, count(d.findViewById(R.id.recy_recom)));
        // Without a session the like only opens LoginActivity; after collector() the same tap sets
        // the count to 1, and a third tap only shows the already-liked toast, so one user counts
        // once.
        click(d, R.id.rl_zan);
        waitStarted(d, LoginActivity.class);
        collector();
        click(d, R.id.rl_zan);
        waitFor(() -> text(d, R.id.tv_start_num).equals("1"));
        click(d, R.id.rl_zan);
        waitToast("你已赞过！");
        click(d, R.id.ll_more);
        // The more menu is a popup window, so its views are looked up through pop and not through
        // the activity.
        assertEquals(View.VISIBLE, pop(R.id.zhuanm).getVisibility());
        pop(R.id.shar).performClick();
        // String.valueOf keeps the wait from failing while no toast exists yet, and endsWith
        // accepts any prefix before the cancel text.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("分享取消了"));
        click(d, R.id.ll_more);
        pop(R.id.zhuanm).performClick();
        assertEquals("301", waitStarted(d, DeliveryActivity.class).getStringExtra("thing_id"));
        row(d.findViewById(R.id.recy_recom), 0).performClick();           // 303: like, comments... follow it
        // The recommended item 303 loads into this same activity, so waiting for its price ￥99
        // shows that the switch is done.
        waitFor(() -> text(d, R.id.price).equals("￥99"));
        click(d, R.id.rl_zan);
        waitFor(() -> text(d, R.id.tv_start_num).equals("1"));
        // Exactly one like for 303 reaches the backend, and it is separate from the like on 301.
        assertEquals(1, backend.state().where("likes", "thing_id", "303").size());
    }

    /** Tapping the star itself likes the item too. */
    @Test
    public void theStarLikes() {
        collector();
        LattDetailsActivity d = detail("301", "￥680");
        click(d, R.id.start_zan);
        waitFor(() -> text(d, R.id.tv_start_num).equals("1"));
    }

    /**
     * Looks the id up in the content view of the popup currently shown.
     */
    private static View pop(int id) {
        return popup().getContentView().findViewById(id);
    }

    /**
     * Replaces the input text and commits it, so each call sends only its own text.
     */
    private void say(LattComActivity c, String s) {
        ((EditText) c.findViewById(R.id.ed_input)).setText(s);
        click(c, R.id.tv_commit);
    }

    /** Comments (not empty), a reply to another's comment, a like, deleting one's own. */
    @Test
    public void comment() {
        collector();
        detail("301", "￥680");
        LattComActivity c = start(LattComActivity.class, "thing_id", "301");
        RecyclerView rv = c.findViewById(R.id.recy);
        // A single space counts as empty input and must be refused with a toast.
        say(c, " ");
        waitToast("输入内容不能为空！");
        say(c, "好碗");
        waitFor(() -> count(rv) == 1);
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.huifu).getVisibility());   // one's own
        as("13800000003");
        // Rows are rebound only when the adapter is told, so this forces row 0 to redraw before
        // its reply button is checked again.
        rv.getAdapter().notifyDataSetChanged();
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.huifu).getVisibility());
        row(rv, 0).findViewById(R.id.huifu).performClick();
        // The hint names the author of the comment being answered.
        assertEquals("回复藏友小王:", ((EditText) c.findViewById(R.id.ed_input)).getHint().toString());
        say(c, "多少钱出");
        waitFor(() -> count(rv) == 2);
        // The newest comment sits at row 0, and a reply is stored with an @ and the author's name
        // in front of its text.
        assertEquals("回复@藏友小王:多少钱出", text(row(rv, 0), R.id.desc));
        row(rv, 1).findViewById(R.id.ll_zan).performClick();
        // The count changes on the row at once, and the backend write for uid 3 is awaited
        // separately afterwards.
        assertEquals("1", text(row(rv, 1), R.id.zan_num));
        waitFor(() -> backend.state().where("thing_evalu_likes", "uid", "3").size() == 1);
        // Tapping the row opens a popup with a delete option; deleting the reply at row 0 leaves
        // one row.
        row(rv, 0).findViewById(R.id.ll_all).performClick();
        popup().getContentView().findViewById(R.id.tv_delete).performClick();
        waitToast("删除成功");
        assertEquals(1, count(rv));
    }

    /** A slot needs a text, 4 or more pictures (uploaded) and a right phone; then the audit screen. */
    @Test
    public void applyForSlot() throws Exception {
        collector();
        ApplygridActivity g = start(ApplygridActivity.class);
        ((EditText) g.findViewById(R.id.edt_desc)).setText("明代青花盘");
        ((EditText) g.findViewById(R.id.money)).setText("888");
        ((EditText) g.findViewById(R.id.phone)).setText("1380000");
        // The first submit has text, price and a seven-digit phone but no pictures, so the picture
        // check fires before the phone check.
        tap(g, R.id.go);
        waitToast("图片太少不好出售，再传几张吧");
        RecyclerView pics = g.findViewById(R.id.online_recyclerview);
        // Row 0 of the picture grid starts the picker; after 4 pictures the grid holds 5 rows, one
        // more than the pictures.
        row(pics, 0).performClick();
        pickPhotos(g, 4);
        waitFor(() -> count(pics) == 5);
        tap(g, R.id.go);
        // With enough pictures the seven-digit phone is now the one check that fails.
        waitToast("请输入正确联系方式");
        ((EditText) g.findViewById(R.id.phone)).setText("13800000001");
        tap(g, R.id.go);
        // The audit screen receives the new item's id as jumpid.
        Intent audit = waitStarted(g, AuditActivity.class);
        String id = audit.getStringExtra("jumpid");
        // The stored item must have status "0" and exactly the 4 uploaded images.
        assertEquals("0 4", field("lattice_things", "thing_id", id, "status") + " "
                + backend.state().find("lattice_things", "thing_id", id).getAsJsonArray("img").size());
        AuditActivity a = start(audit);
        click(a, R.id.bt_quick);
        assertEquals(id, waitStarted(a, CircleReAllActivity.class).getStringExtra("thing_id"));
        // After the audit screen forwards to CircleReAllActivity, the apply screen must already be
        // finishing.
        assertTrue(g.isFinishing());
    }
}
