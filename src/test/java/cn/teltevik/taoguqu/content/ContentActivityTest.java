package cn.teltevik.taoguqu.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.CoreCase;
import cn.teltevik.taoguqu.shouye.H5JsInterface;

/** An article with comments. */
public class ContentActivityTest extends CoreCase {

    /** The article screen, once its page has loaded (which loads the comments). */
    private ContentActivity article(String id) {
        ContentActivity a = open(ContentActivity.class, "id", id);
        WebView web = a.findViewById(R.id.web);
        String url = shadowOf(web).getLastLoadedUrl();
        if (url != null) {
            long t0 = System.currentTimeMillis();
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            settleAfter(t0);
        }
        return a;
    }

    private void send(ContentActivity a, String s) {
        ((EditText) a.findViewById(R.id.ed_input)).setText(s);
        click(a, R.id.tv_commit);
    }

    /** The article, its comments; comment, reply, like, delete one's own, collect, follow the author, share. */
    @Test
    public void readAndComment() {
        login("13800000001");
        ContentActivity a = article("1");
        assertEquals("明清青花瓷的辨识要点", text(a, R.id.tv_title));
        assertEquals("李老师", text(a, R.id.tv_name));
        assertEquals("收藏 1", text(a, R.id.tv_collnum));
        assertEquals("阅读 121", text(a, R.id.tv_rednum));
        RecyclerView rv = a.findViewById(R.id.recy);
        assertEquals(3, count(rv));
        assertEquals("回复@李老师:受教了，谢谢老师！", text(row(rv, 1), R.id.desc));

        send(a, "好文章");
        waitFor(() -> count(rv) == 4);
        assertEquals("好文章", text(row(rv, 0), R.id.desc));
        click(row(rv, 3).findViewById(R.id.huifu));                        // reply to 李老师's comment
        send(a, "同感");
        waitFor(() -> count(rv) == 5);
        assertEquals("1", backend.state().find("content_comments", "desc", "同感").get("parent_id").getAsString());

        click(row(rv, 4).findViewById(R.id.ll_zan));                       // liked by one already
        waitFor(() -> backend.state().where("content_likes", "evalu_id", "1").size() == 2);
        assertEquals("2", text(row(rv, 4), R.id.zan_num));

        click(row(rv, 0).findViewById(R.id.ll_all));                       // my own comment: delete
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.tv_delete));
        waitToast("删除成功");
        assertEquals(4, count(rv));
        assertNull(backend.state().find("content_comments", "desc", "同感"));

        click(a, R.id.tv_iscoll);
        waitFor(() -> "已收藏".equals(text(a, R.id.tv_iscoll)));
        assertEquals(2, backend.state().where("content_collects", "content_id", "1").size());
        click(a, R.id.iv_add_guanzhun);
        waitToast("关注成功");
        assertNotNull(backend.state().find("follows", "follow_uid", "2"));
        click(a, R.id.iv_share);
        waitToast(" 分享取消了");
    }

    /** Rules: a missing article says so; logged out, commenting asks to log in; an empty comment is refused. */
    @Test
    public void rules() {
        ContentActivity gone = article("99");
        assertEquals(View.VISIBLE, gone.findViewById(R.id.fl_noweb).getVisibility());
        assertEquals("该内容未找到！", text(gone, R.id.tv_nowweb));
        ContentActivity a = article("2");
        assertEquals("收藏入门：如何看包浆", text(a, R.id.tv_title));
        send(a, "想评论");
        assertEquals("LoginActivity", screen(waitStarted(a)));
        login("13800000003");
        ContentActivity own = article("2");
        assertEquals(View.GONE, own.findViewById(R.id.iv_add_guanzhun).getVisibility());  // the author himself
        send(own, "   ");
        waitToast("输入内容不能为空！");
        assertEquals(0, backend.state().where("content_comments", "content_id", "2").size());
    }

    /** Deleting one's own comment above the last one, then liking the last one (its row moved up). */
    @Test
    public void likeAfterDelete() {
        login("13800000001");
        ContentActivity a = article("1");
        RecyclerView rv = a.findViewById(R.id.recy);
        click(row(rv, 1).findViewById(R.id.ll_all));                       // my own reply
        click(popup().getContentView().findViewById(R.id.tv_delete));
        waitToast("删除成功");
        click(row(rv, 1).findViewById(R.id.ll_zan));                       // 李老师's, now the last
        waitFor(() -> backend.state().where("content_likes", "evalu_id", "1").size() == 2);
    }

    /** A missing article: share does nothing, the page still says so. */
    @Test
    public void shareMissingArticle() {
        ContentActivity gone = article("99");
        click(gone, R.id.iv_share);
        assertEquals("该内容未找到！", text(gone, R.id.tv_nowweb));
    }

    /** The page's JS bridge opens a link only while the article's own https page is shown, not one over http or off the site. */
    @Test
    public void bridgeOnlyOnOwnPage() {
        ContentActivity a = article("1");
        WebView web = a.findViewById(R.id.web);
        String own = shadowOf(web).getLastLoadedUrl();
        H5JsInterface js = (H5JsInterface) shadowOf(web).getJavascriptInterface("jsObj");
        for (String page : new String[]{own.replace("https:", "http:"), "https://www.other.example/", own}) {
            shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
            js.jumpToApp2_0("10", "2", "0", "", "", new String[0]);
            assertEquals(page, page.equals(own), shadowOf(a).getNextStartedActivity() != null);
        }
    }
}
