package cn.teltevik.taoguqu.shouye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.CoreCase;
import cn.teltevik.taoguqu.shouye.activity.H5Activity;
import cn.teltevik.taoguqu.shouye.activity.WebViewActivity;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;
import cn.teltevik.taoguqu.utils.photocat.photoview.PhotoView;

/** Web pages: the article page with its share and JS bridge, the older web page, the picture pager. */
public class WebPagesTest extends CoreCase {

    private static final String IMG = "http://www.app-host.example/explorer?id=img";

    private static TextView indicator(ImagePagerActivity p) {
        ViewGroup root = (ViewGroup) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
        return (TextView) root.getChildAt(1);
    }

    /** An article by id: its page loads, sharing is answered (cancelled here), its pictures and links open. */
    @Test
    public void articlePage() {
        H5Activity a = start(H5Activity.class, "url", "1", "isId", 1);
        WebView web = a.findViewById(R.id.web);
        assertEquals("https://www.antiques.example/platform/wap/articleDetail/id/1", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        click(a, R.id.share);
        waitFor(() -> " 分享取消了".equals(ShadowToast.getTextOfLatestToast()));
        H5JsInterface js = (H5JsInterface) shadowOf(web).getJavascriptInterface("jsObj");
        js.jumpToApp2_0("0", "", "", "", IMG + "2", new String[]{IMG + "1", IMG + "2", IMG + "3"});
        Intent pics = waitStarted(a);
        assertEquals(1, pics.getIntExtra("image_index", 0));
        js.jumpToApp2_0("10", "2", "0", "", "", new String[0]);
        Intent art = waitStarted(a);
        assertEquals("ContentActivity", screen(art));
        assertEquals("2", art.getStringExtra("id"));
        assertEquals("2/3", indicator(start(pics)).getText().toString());
    }

    /** A page the intent names, off the app's site or over http, shows but its JS bridge opens nothing. */
    @Test
    public void bridgeOnlyOnOwnPage() {
        H5Activity a = start(H5Activity.class, "url", "http://www.antiques.example/platform/wap/articleDetail/id/2");
        WebView web = a.findViewById(R.id.web);
        H5JsInterface js = (H5JsInterface) shadowOf(web).getJavascriptInterface("jsObj");
        for (String page : new String[]{shadowOf(web).getLastLoadedUrl(), "https://www.other.example/id/2"}) {
            shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
            js.jumpToApp2_0("10", "2", "0", "", "", new String[0]);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(page, shadowOf(a).getNextStartedActivity());
        }
    }

    /** Error paths: a page without url says so (no share for a plain url); the pager clamps a wrong index. */
    @Test
    public void missingUrlAndWrongIndex() {
        H5Activity a = start(H5Activity.class, "url", "");
        waitToast("参数错误！");
        assertEquals(View.GONE, a.findViewById(R.id.share).getVisibility());
        Intent i = new Intent(app(), ImagePagerActivity.class)
                .putStringArrayListExtra("image_urls", new ArrayList<>(Arrays.asList(IMG + "1", IMG + "2")))
                .putExtra("image_index", 5);
        assertEquals("1/2", indicator(start(i)).getText().toString());
    }

    /** The older web page: its JS bridge opens goods and circle items; the register button needs to be logged out. */
    @Test
    public void olderWebPage() {
        WebViewActivity a = start(WebViewActivity.class, "web", "7");
        WebView web = a.findViewById(R.id.web);
        assertEquals("https://www.antiques.example/platform/wap/articleDetail/id/7", shadowOf(web).getLastLoadedUrl());
        WebJsInterface js = (WebJsInterface) shadowOf(web).getJavascriptInterface("jsObj");
        js.jumpToApp(1, 201);
        assertEquals("201", waitStarted(a).getStringExtra("good_id"));
        js.jumpToApp(3, 11);
        assertEquals("11", waitStarted(a).getStringExtra("thing_id"));
        click(a, R.id.btn);
        assertEquals("LoginActivity", screen(waitStarted(a)));
        login("13800000001");
        click(a, R.id.btn);
        waitToast("你已登录无需再次注册");
    }

    private static long time;

    /** Touches the view with one finger at each x, y pair (a second finger's down or up: action POINTER_DOWN or POINTER_UP). */
    private static void touch(View v, int action, float... xy) {
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < pp.length; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        int a = action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP ? action | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : action;
        v.dispatchTouchEvent(MotionEvent.obtain(0, time += 16, a, pp.length, pp, pc, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    /** A picture zoomed by a pinch moves with a drag; dragged on past its edge, the pager turns to the picture beside it. */
    @Test
    public void zoomedPictureHandsDragToPagerAtEdge() {
        ImagePagerActivity p = start(new Intent(app(), ImagePagerActivity.class).putExtra("image_index", 1)
                .putStringArrayListExtra("image_urls", new ArrayList<>(Arrays.asList(IMG + "1", IMG + "2", IMG + "3"))));
        settle();
        ViewPager pager = (ViewPager) ((ViewGroup) indicator(p).getParent()).getChildAt(0);
        touch(pager, MotionEvent.ACTION_DOWN, 160, 50);
        touch(pager, MotionEvent.ACTION_POINTER_DOWN, 160, 50, 160, 250);
        for (int y = 270; y <= 450; y += 20) touch(pager, MotionEvent.ACTION_MOVE, 160, 50, 160, y);
        touch(pager, MotionEvent.ACTION_POINTER_UP, 160, 50, 160, 450);
        touch(pager, MotionEvent.ACTION_UP, 160, 50);
        assertTrue(((PhotoView) pager.getChildAt(0)).getScale() > 1);
        touch(pager, MotionEvent.ACTION_DOWN, 20, 200);
        for (int x = 40; x <= 600; x += 20) touch(pager, MotionEvent.ACTION_MOVE, x, 200);
        touch(pager, MotionEvent.ACTION_UP, 600, 200);
        settle();
        assertEquals("1/3", indicator(p).getText().toString());
    }
}
