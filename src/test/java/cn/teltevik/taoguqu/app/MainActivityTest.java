package cn.teltevik.taoguqu.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.expertshop.fragment.ExpertShopFragment;
import cn.teltevik.taoguqu.me.fragment.PersonCenterFragment;
import cn.teltevik.taoguqu.sale.fragment.SaleFragment;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import io.rong.imlib.RongIMClient;

/** MainActivity's jobs: boot ad, guide, version notice, newbie gift, tabs, centre button, auto-login and IM. */
public class MainActivityTest extends CoreCase {

    private MainActivity main(Object... extras) {
        return open(MainActivity.class, extras);
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static boolean shown(MainActivity a, Class<? extends Fragment> c) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(c.getSimpleName());
        return f != null && f.isAdded() && !f.isHidden();
    }

    /** The ad counts down 3, 2, 1, then the guide shows once; a tap on the ad opens its link. */
    @Test
    public void bootAdCountdownAndGuideOnce() {
        MainActivity a = main("adv", 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.temp).getVisibility());
        assertEquals("3跳过", text(a.findViewById(R.id.temp), R.id.tv));
        idleFor(1000);
        assertEquals("2跳过", text(a.findViewById(R.id.temp), R.id.tv));
        idleFor(2100);
        assertEquals(View.GONE, a.findViewById(R.id.temp).getVisibility());
        PopupWindow guide = popup();
        assertTrue(guide.isShowing());
        click(guide.getContentView().findViewById(R.id.iv1));
        assertFalse(guide.isShowing());
        assertTrue(PrefeUtil.getBoolean(app(), "guide", MainActivity.MAIN_GUID_KEY, false));

        MainActivity again = main("adv", 1);
        click(again, R.id.temp);                           // the ad (adv_type 4): the article page
        Intent ad = waitStarted(again);
        assertEquals("H5Activity", screen(ad));
        assertEquals("http://www.app-host.example/platform/wap/articleDetail/id/1", ad.getStringExtra("url"));
        assertEquals(View.GONE, again.findViewById(R.id.temp).getVisibility());
        assertTrue(popup() == guide);                      // seen once: no second guide
    }

    /** Error path: no boot ad on the server shows its error. */
    @Test
    public void bootAdMissing() {
        login("13800000001");
        backend.state().root().add("bootpage", new com.google.gson.JsonObject());
        main();
        waitToast("暂无数据");
    }

    /** A newer version is announced; "don't ask again" silences that version; an older one is not. */
    @Test
    public void versionNotice() {
        backend.state().obj("app_version").addProperty("new_version", "0.9");
        main();
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        backend.state().obj("app_version").addProperty("new_version", "2.5.0");
        main();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现最新版本 2.5.0", d.getTitleView().getText().toString());
        d.setPromptCheckBoxChecked(true);
        click(d.getActionButton(DialogAction.POSITIVE));
        assertEquals("2.5.0", PrefeUtil.getString(app(), "taoguqu", MainActivity.TGQ_VERSION, ""));
        main();
        Dialog last = ShadowDialog.getLatestDialog();
        assertTrue(last == d && !d.isShowing());
    }

    /** The extra gift=0 shows the newbie gift; "立即领取" opens the coupons, "稍后领取" only closes. */
    @Test
    public void newbieGift() {
        main("gift", 1);
        assertTrue(popup() == null);
        MainActivity a = main("gift", 0);
        PopupWindow gift = popup();
        assertTrue(gift.isShowing());
        click(gift.getContentView().findViewById(R.id.immediately));
        assertEquals("MyCouponActivity", screen(waitStarted(a)));
        assertFalse(gift.isShowing());
        MainActivity b = main("gift", 0);
        assertNotSame(gift, popup());
        click(popup().getContentView().findViewById(R.id.later));
        assertFalse(popup().isShowing());
        assertTrue(shadowOf(b).getNextStartedActivity() == null);
    }

    /** Tabs switch; "me" without login opens login and closes the main screen; flag picks the tab. */
    @Test
    public void tabs() {
        MainActivity a = main();
        click(a, R.id.rb_jianding);
        assertTrue(shown(a, ExpertShopFragment.class));
        click(a, R.id.rb_classify);
        assertTrue(shown(a, SaleFragment.class) && !shown(a, ExpertShopFragment.class));
        click(a, R.id.rb_me);
        assertEquals("LoginActivity", screen(waitStarted(a)));
        assertTrue(a.isFinishing());

        login("13800000001");
        MainActivity b = main();
        click(b, R.id.rb_me);
        assertTrue(shown(b, PersonCenterFragment.class));
        assertTrue(shown(main("flag", 4), SaleFragment.class));
    }

    /** The centre button needs a login, then opens the camera (is_appraisal 3); a quick repeat is ignored. */
    @Test
    public void centreButton() {
        MainActivity a = main();
        click(a, R.id.iv_home_bg);
        assertEquals("LoginActivity", screen(waitStarted(a)));
        login("13800000001");
        MainActivity b = main();
        click(b, R.id.iv_home_bg);
        click(b, R.id.iv_home_bg);
        Intent cam = waitStarted(b);
        assertEquals("CustomCameraActivity", screen(cam));
        assertEquals(3, cam.getIntExtra("is_appraisal", 0));
        assertTrue(shadowOf(b).getNextStartedActivity() == null);
    }

    /** A saved login is renewed and the IM connects as that user; a refused password logs out. */
    @Test
    public void autoLoginAndIm() {
        login("13800000001");
        PrefeUtil.saveString(app(), Contant.USER_INFO, "{}");
        main();
        waitFor(() -> "1".equals(RongIMClient.getInstance().getCurrentUserId()));
        assertTrue(PrefeUtil.getString(app(), Contant.USER_INFO, "").contains("藏友小王"));

        backend.state().find("users", "uid", "1").addProperty("passwd", "changed");
        main();
        assertFalse(CheckLoadUtil.checkIsLoad(app()));
    }
}
