/*
 * Drives the profile screens through Robolectric against the test backend, then checks both the
 * views and the backend's state rows (follows, users, uploads, appraisal applies). Each test logs
 * in by mobile first, so every request the screens make runs as that user, and a later login() in
 * the same test switches user for the screens built after it. Helpers from MeTestCase read the
 * backend rows, render list rows and drain started intents, while the two private helpers here
 * build a homepage for a uid and check the follows list. The fixture users appear by uid: 1 is the
 * collector whose numbers end 0001, 2 is an expert and 3 is followed by 1.
 */
package cn.teltevik.taoguqu.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.me.activity.MyAttentionActivity;
import cn.teltevik.taoguqu.me.activity.MyFensiGuanzhuActivity;
import cn.teltevik.taoguqu.me.activity.ZhaunghuYuEActivity;
import cn.teltevik.taoguqu.me.fragment.PersonCenterFragment;
import cn.teltevik.taoguqu.mine.event.CommonEvent;
import de.greenrobot.event.EventBus;

/** The "me" tab and the user's header and dots, homepages, avatar, follows and fans. */
public class ProfileTest extends MeTestCase {

    /**
     * Runs the full create/start/resume lifecycle with the uid in the "user_id" extra, so the
     * screen loads that user at once; a uid with no users row is how the not-found case is
     * reached.
     */
    private GeRenzhuyeActivity homepage(String uid) {
        Intent in = new Intent(app(), GeRenzhuyeActivity.class).putExtra("user_id", uid);
        return Robolectric.buildActivity(GeRenzhuyeActivity.class, in).setup().get();
    }

    /**
     * True when any follows row of uid has the key set to target; rows without the key are
     * skipped, and an empty list gives false.
     */
    private boolean follows(String uid, String key, String target) {
        for (JsonObject f : backend.state().where("follows", "uid", uid)) {
            if (f.has(key) && target.equals(f.get(key).getAsString())) return true;
        }
        return false;
    }

    @Test
    public void theMeTabShowsTheUserAndRefreshesItsDots() {
        login("13800000001");
        MainActivity m = Robolectric.setupActivity(MainActivity.class);
        tap(m, R.id.rb_me);
        waitFor(() -> m.findViewById(R.id.tv_fg_mine_headertext) != null && "藏友小王".equals(text(m, R.id.tv_fg_mine_headertext)));
        // The two counts are checked against the rows themselves, following then fans, so changing
        // the fixture follows needs no change here.
        assertEquals(String.valueOf(backend.state().where("follows", "uid", "1").size()), text(m, R.id.tv_fg_mine_attentions));
        assertEquals(String.valueOf(backend.state().where("follows", "follow_uid", "1").size()), text(m, R.id.tv_fg_mine_fans));
        // The message dot shows 3 with the fixture data; waitFor is needed because the dots fill
        // in after separate requests.
        waitFor(() -> "3".equals(text(m, R.id.dot_fg_mine_message)));
        waitFor(() -> !text(m, R.id.dot_fg_mine_authenticate).isEmpty());
        // The count is read at run time rather than fixed, so the next check only depends on one
        // apply changing.
        int before = Integer.parseInt(text(m, R.id.dot_fg_mine_authenticate));
        // Setting apply 1 to status 1 takes it out of the count behind the dot, e.g. a dot of 2
        // must fall to 1 once the refresh event is handled.
        backend.state().find("appraisal_applies", "id", "1").addProperty("status", "1");
        EventBus.getDefault().post(new CommonEvent(PersonCenterFragment.REFRESH_REDDOT_MSG));
        waitFor(() -> String.valueOf(before - 1).equals(text(m, R.id.dot_fg_mine_authenticate)));
        // Drains the intents started so far, so that get(0) below is the screen the balance row
        // opens.
        started(m);
        tap(m, R.id.rl_fg_mine_balance);
        assertEquals(ZhaunghuYuEActivity.class.getName(), started(m).get(0));
    }

    @Test
    public void aHomepageShowsTheUsersItemsAndFollowsAndUnfollowsThem() {
        login("13800000001");
        GeRenzhuyeActivity h = homepage("3");
        // Uid 3 is followed by uid 1 in the fixture, so the button starts in the followed state.
        waitFor(() -> "客服".equals(text(h, R.id.vip_name)));
        assertEquals("已关注", text(h, R.id.image_guanzhu));
        assertTrue(shownTexts(row((RecyclerView) h.findViewById(R.id.recy), 0)).contains("和田玉佩"));
        tap(h, R.id.image_guanzhu);
        waitToast("已取消关注");
        // The first tap unfollows and removes the row; the second puts it back, so the fixture
        // ends as it began.
        assertFalse(follows("1", "follow_uid", "3"));
        tap(h, R.id.image_guanzhu);
        waitToast("已关注藏友");
        assertTrue(follows("1", "follow_uid", "3"));

        GeRenzhuyeActivity own = homepage("1");
        RecyclerView recy = own.findViewById(R.id.recy);
        waitFor(() -> items(recy) == 3);
        // On one's own homepage the follow button is hidden.
        assertFalse(shown(own.findViewById(R.id.image_guanzhu)));
        assertEquals("2024年", ((TextView) row(recy, 0).findViewById(R.id.year)).getText().toString());
        // The year label shows only on the first item of each year: rows 0 and 1 share one, row 2
        // starts another.
        assertFalse(shown(row(recy, 1).findViewById(R.id.year)));
        assertEquals("2023年", ((TextView) row(recy, 2).findViewById(R.id.year)).getText().toString());

        // Uid 99 has no users row, so the screen only shows the not-found toast.
        homepage("99");
        waitToast("该用户不存在");
    }

    @Test
    public void theOwnAvatarIsPickedCompressedAndUploaded() throws IOException {
        login("13800000001");
        GeRenzhuyeActivity own = homepage("1");
        waitFor(() -> "藏友小王".equals(text(own, R.id.vip_name)));
        tap(own, R.id.iv_photo);
        tap(popup().getContentView()
                .findViewById(R.id.tv_pop_gerenziliao_xiangce));
        // Feeds the picked image back as the result of the gallery request the popup made, which
        // starts the compress and upload.
        shadowOf(own).receiveResult(shadowOf(own).getNextStartedActivityForResult().intent, Activity.RESULT_OK, AccountTest.pickedImage());
        waitFor(() -> !user("1").get("avatar").getAsString().endsWith("id=img1"));
        // Everything up to "id=" is stripped from the avatar, which must leave the id of the first
        // upload.
        assertEquals(backend.state().list("uploads").get(0).getAsJsonObject().get("id").getAsString(),
                user("1").get("avatar").getAsString().replaceAll(".*id=", ""));

        login("13800000002");
        GeRenzhuyeActivity expert = homepage("2");
        tap(expert, R.id.iv_photo);
        // Read without waiting, since for an expert the toast comes straight from the tap and no
        // request is made.
        assertEquals("专家请联系客服进行修改", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Takes the view of fragment i in the support fragment manager's list, so it depends on the
     * tabs being added in the order they are shown.
     */
    private static View tab(Activity a, int i) {
        Fragment f = ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments().get(i);
        return f.getView();
    }

    @Test
    public void myFollowsListExpertsAndCollectorsAndUnfollow() {
        login("13800000001");
        MyAttentionActivity a = Robolectric.setupActivity(MyAttentionActivity.class);
        settle();
        ListView experts = tab(a, 0).findViewById(R.id.list_item);
        // Uid 1 follows two experts in the fixture; the first row shows the name and the price
        // line.
        assertEquals(2, experts.getAdapter().getCount());
        assertTrue(shownTexts(row(experts, 0)).contains("李老师"));
        assertTrue(shownTexts(row(experts, 0)).contains("¥ 50起"));
        ListView collectors = tab(a, 1).findViewById(R.id.list_item);
        View r = row(collectors, 0);
        assertTrue(shownTexts(r).contains("客服"));
        tap(r.findViewById(R.id.image_guanzhu));
        settle();
        // Tapping the button on the collector row removes the 1→3 follow.
        assertFalse(follows("1", "follow_uid", "3"));

        login("13800000003");
        MyAttentionActivity none = Robolectric.setupActivity(MyAttentionActivity.class);
        settle();
        // Uid 3 follows nobody, so the experts tab shows the empty text.
        assertTrue(shownTexts(tab(none, 0)).contains("暂无关注"));
    }

    @Test
    public void myFansListCollectorsAndExpertsAndFollowBack() {
        login("13800000001");
        // Removes the first follows row whose follow_uid is 3, so that uid 3 is a fan who is not
        // followed back and its button offers to follow.
        backend.state().list("follows").remove(backend.state().find("follows", "follow_uid", "3"));
        MyFensiGuanzhuActivity a = Robolectric.setupActivity(MyFensiGuanzhuActivity.class);
        settle();
        ListView collectors = tab(a, 0).findViewById(R.id.list_item);
        assertEquals(1, collectors.getAdapter().getCount());
        View r = row(collectors, 0);
        assertTrue(shownTexts(r).contains("客服"));
        TextView back = r.findViewById(R.id.image_guanzhu);
        assertEquals("+ 关注", back.getText().toString());
        tap(back);
        settle();
        // Following back recreates the 1→3 row.
        assertTrue(follows("1", "follow_uid", "3"));
        ListView experts = tab(a, 1).findViewById(R.id.list_item);
        assertEquals(1, experts.getAdapter().getCount());
        assertTrue(shownTexts(row(experts, 0)).contains("李老师"));

        login("13800000002");
        MyFensiGuanzhuActivity none = Robolectric.setupActivity(MyFensiGuanzhuActivity.class);
        settle();
        // Uid 2 has no fans, and the expert-fans tab shows the empty text.
        assertTrue(shownTexts(tab(none, 1)).contains("暂无粉丝"));
    }
}
