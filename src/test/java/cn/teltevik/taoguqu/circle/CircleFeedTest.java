package cn.teltevik.taoguqu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circle.activity.CircleDetailsActivity;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.circleexpert.activity.CircleAllRExActivity;
import cn.teltevik.taoguqu.circleexpert.keyresale.KeyResaleActivity;
import cn.teltevik.taoguqu.expertshop.ExpertShopActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.newhome.activity.CustomCameraActivity;

public class CircleFeedTest extends CircleCase {

    /** The feed (newest first, 10 a page), filtered by category; a category nobody posted in shows the empty picture, whose tap reloads all. */
    @Test
    public void feedAndCategoryFilter() {
        collector();
        CircleaActivity a = Robolectric.buildActivity(CircleaActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.my_recycler_view);
        waitFor(() -> count(rv) == 10);
        assertEquals(View.GONE, a.findViewById(R.id.appbar).getVisibility());
        settle();
        click(a, R.id.rl_classification);
        row((RecyclerView) pop(R.id.recy_filter), 1).performClick();          // 瓷器
        View first = row(rv, 5, 0);
        assertTrue(texts(first).contains("清末木雕笔筒"));                      // post 206, 1V1 booked with 李老师
        assertTrue(texts(first).contains("正在预约中"));
        assertEquals("匿名用户", text(first, R.id.circle_all_name));
        click(a, R.id.rl_classification);
        row((RecyclerView) pop(R.id.recy_filter), 5).performClick();          // 钱币: no posts
        waitFor(() -> a.findViewById(R.id.mg_wu).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
        click(a, R.id.mg_wu);
        waitFor(() -> rv.getVisibility() == View.VISIBLE && count(rv) == 10);
    }

    /** A like counts once; liking again is refused on the screen. */
    @Test
    public void likePostOnce() {
        collector();
        CircleReAllActivity a = detail("202");
        assertEquals("0", text(a, R.id.tv_start_num));
        click(a, R.id.ll_zan);
        waitFor(() -> text(a, R.id.tv_start_num).equals("1"));
        click(a, R.id.ll_zan);
        waitToast("赞过了要坚定立场哦~");
        assertEquals(1, backend.state().where("likes", "thing_id", "202").size());
    }

    /** A like tapped on a post that is gone (its detail never came) does nothing. */
    @Test
    public void likeGonePost() {
        collector();
        CircleReAllActivity a = start(CircleReAllActivity.class, "thing_id", "999");
        waitToast("该藏品已下架！");
        tap(a, R.id.ll_zan);
        assertFalse(a.isFinishing());
    }

    /** The older detail screen tells of a post that is gone; its share button then does nothing. */
    @Test
    public void goneOnOlderDetail() {
        collector();
        CircleDetailsActivity d = start(CircleDetailsActivity.class, "thing_id", "999");
        waitToast("暂无数据");
        tap(d, R.id.share_circle);
        assertFalse(d.isFinishing());
    }

    /** A free listen on the older detail screen opens the verdict: the button then shows its length, no longer the offer. */
    @Test
    public void freeListenOnOlderDetail() {
        collector();
        CircleDetailsActivity d = start(CircleDetailsActivity.class, "thing_id", "202");
        waitFor(() -> text(d, R.id.yuyingbt).equals("限时免费听"));
        click(d, R.id.yuyingbt);
        waitFor(() -> heard("1", "102") && !text(d, R.id.yuyingbt).equals("限时免费听"));
    }

    /** Leaving the older detail screen while the owner hears the verdict releases its player. */
    @Test
    public void leavingOlderDetailReleasesPlayer() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        collector();
        ActivityController<CircleDetailsActivity> c = Robolectric.buildActivity(CircleDetailsActivity.class,
                intent(CircleDetailsActivity.class, "thing_id", "201")).setup();
        CircleDetailsActivity d = c.get();
        waitFor(() -> !text(d, R.id.circle_all_introduction).isEmpty());
        click(d, R.id.yuyingbt);
        Field f = CircleDetailsActivity.class.getDeclaredField("player");
        f.setAccessible(true);
        MediaPlayer player = (MediaPlayer) f.get(d);
        waitFor(player::isPlaying);
        c.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** The banner starts a new appraisal, 晒宝 a show-off post; both need a login. */
    @Test
    public void newPostFromCircle() {
        CircleaActivity a = Robolectric.buildActivity(CircleaActivity.class).setup().get();
        click(a, R.id.saibao);
        assertEquals(LoginActivity.class.getName(), waitStarted(a).getComponent().getClassName());
        collector();
        click(a, R.id.iv_home_bg);
        Intent camera = waitStarted(a);
        assertEquals(CustomCameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(3, camera.getIntExtra("is_appraisal", -1));
        click(a, R.id.saibao);
        assertEquals(5, waitStarted(a).getIntExtra("is_appraisal", -1));
    }

    /** A post in detail: owner, mode, the expert's verdict and the comments; a post that is gone sends a message reader back to the circle. */
    @Test
    public void viewPostAndGonePost() {
        login("13800000003");
        CircleReAllActivity a = detail("201");
        assertEquals("藏友小王", text(a, R.id.circle_all_name));
        assertEquals("1V1", text(a, R.id.circle_all_moshi));
        RecyclerView verdicts = a.findViewById(R.id.xuanshang);
        assertTrue(texts(row(verdicts, 1, 0)).contains("李老师"));
        ListView comments = a.findViewById(R.id.circle_mylv);
        assertEquals(2, comments.getAdapter().getCount());
        assertTrue(texts(comments.getAdapter().getView(0, null, comments)).contains("谢谢夸奖"));

        CircleReAllActivity gone = start(CircleReAllActivity.class, "thing_id", "999", "fromInfos", 1);
        waitToast("该藏品已下架！");
        assertTrue(gone.isFinishing());
        assertEquals(CircleaActivity.class.getName(), waitStarted(gone).getComponent().getClassName());
    }

    /** The detail screen, reused for another post, shows that post. */
    @Test
    public void reusedDetailShowsNewPost() {
        collector();
        ActivityController<CircleAllRExActivity> c = Robolectric.buildActivity(CircleAllRExActivity.class, intent(CircleAllRExActivity.class, "thing_id", "203")).setup();
        waitFor(() -> text(c.get(), R.id.circle_all_introduction).equals("民国粉彩花瓶，悬赏鉴定"));
        c.newIntent(intent(CircleAllRExActivity.class, "thing_id", "202"));
        waitFor(() -> text(c.get(), R.id.circle_all_introduction).equals("祖传玉佩一块"));
    }

    /** Sharing goes to the share stand-in, which answers cancelled. */
    @Test
    public void sharePost() {
        collector();
        CircleReAllActivity a = detail("202");
        click(a, R.id.share_circle);
        pop(R.id.shar).performClick();
        waitToast("WEIXIN 分享取消了");
    }

    /** The owner's menu: send an appraised post to auction after its notice; a post not yet appraised is refused; offline goes to the shops. */
    @Test
    public void ownerMenu() {
        collector();
        CircleReAllActivity a = detail("201");
        click(a, R.id.share_circle);
        assertEquals("一键送拍", ((TextView) pop(R.id.key_re)).getText().toString());
        assertEquals(View.GONE, pop(R.id.modify).getVisibility());
        pop(R.id.zhuanm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog notice = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.getContentView().getText().toString().startsWith("一键送拍须知"));
        notice.getActionButton(DialogAction.POSITIVE).performClick();
        Intent send = waitStarted(a);
        assertEquals(KeyResaleActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("201", send.getStringExtra("thing_id"));

        CircleReAllActivity waiting = detail("204");
        click(waiting, R.id.share_circle);
        assertEquals(View.VISIBLE, pop(R.id.modify).getVisibility());
        pop(R.id.zhuanm).performClick();
        waitToast("专家评鉴过才可送拍哦");
        click(waiting, R.id.share_circle);
        pop(R.id.off_xian).performClick();
        assertEquals(ExpertShopActivity.class.getName(), waitStarted(waiting).getComponent().getClassName());
    }
}
