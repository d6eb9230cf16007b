/*
 * Runs the account screens through their flows: code and voice-code login, password login, sign-up
 * through InputPWDActivity and LastRegistActivity, and password reset through FindPWDActivity and
 * ChangePWDActivity. It also covers QQ cancel with phone binding, and the agreement page. Most
 * tests build one activity with Robolectric, type into its fields and tap its buttons. They then
 * read the result from the latest toast, the next started intent, the backend state, or the login
 * stored through CheckLoadUtil and PrefeUtil. Codes come from smsCode after a request; givenCode
 * presets one when a screen opens mid-flow with its extras. Each multi-screen flow builds the next
 * screen from the intent the last one started, so extras are checked along the way.
 */
package cn.teltevik.taoguqu.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.me.activity.BindMobileActivity;
import cn.teltevik.taoguqu.me.activity.ChangePWDActivity;
import cn.teltevik.taoguqu.me.activity.CommonLoginActivity;
import cn.teltevik.taoguqu.me.activity.FindPWDActivity;
import cn.teltevik.taoguqu.me.activity.InputPWDActivity;
import cn.teltevik.taoguqu.me.activity.LastRegistActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.me.activity.MyCouponActivity;
import cn.teltevik.taoguqu.me.activity.YuEActivity;
import cn.teltevik.taoguqu.memberstm.activity.MemCenActivity;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.PrefeUtil;

/** Logging in, signing up, resetting the password, binding a phone. */
public class AccountTest extends MeTestCase {

    /** A small picture file, as the album picker hands it back. */
    static Intent pickedImage() throws IOException {
        // Writes an 8 by 8 PNG to the app cache directory, replacing any earlier file, and returns
        // an intent carrying just its file Uri as data.
        File f = new File(app().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(f));
    }

    @Test
    public void codeLoginLogsAKnownUserInAndSendsANewNumberToSignUp() {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        type(a, R.id.et_name, "1380000");
        tap(a, R.id.btn_yanzheng);
        // A seven-digit number is refused before any request, so the toast is read at once instead
        // of waited for.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_name, "13800000001");
        tap(a, R.id.btn_yanzheng);
        waitToast("获取成功");
        String code = smsCode("13800000001");
        // Types a code that surely differs from the issued one: when the issued code is 000000,
        // 000001 is typed, and otherwise 000000.
        type(a, R.id.et_password, code.equals("000000") ? "000001" : "000000");
        tap(a, R.id.btn);
        waitToast("验证码错误");
        type(a, R.id.et_password, code);
        tap(a, R.id.btn);
        waitFor(a::isFinishing);
        // The known number 13800000001 logs in as uid 1.
        assertEquals("1", CheckLoadUtil.getid(app()));
        started(a); // MainActivity, when none was left open

        LoginActivity b = Robolectric.setupActivity(LoginActivity.class);
        type(b, R.id.et_name, "13912345678");
        // This button requests the voice code, and its tip view shows once the request is
        // answered.
        tap(b, R.id.huo_yuyi);
        String voice = smsCode("13912345678");
        waitFor(() -> shown(b.findViewById(R.id.tv_yuyi_ts)));
        type(b, R.id.et_password, voice);
        tap(b, R.id.btn);
        // An unknown number is sent on to set a password, and the code it entered travels as
        // checkcode.
        Intent next = waitStarted(b);
        assertEquals(InputPWDActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(voice, next.getStringExtra("checkcode"));
    }

    /** 获取验证码 tapped twice before its answer, then a login within the minute: no countdown outlives the screen. */
    @Test
    public void aCodeAskedTwiceThenALoginLeavesNoCountdownBehind() {
        // The controller is kept so that the activity can be destroyed explicitly after logging
        // in.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity a = c.get();
        type(a, R.id.et_name, "13800000001");
        tap(a, R.id.btn_yanzheng);
        // Two taps before the first answer can start two countdowns.
        tap(a, R.id.btn_yanzheng);
        settle();
        type(a, R.id.et_password, smsCode("13800000001"));
        tap(a, R.id.btn);
        waitFor(a::isFinishing);
        // After the destroy, the main looper runs 61 seconds of pending work; the test has no
        // assertion and fails only if a leftover tick throws.
        c.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    @Test
    public void signUpSetsThePasswordThenTheProfile() throws IOException {
        // The screen is opened directly with its extras, so the code it sends must be preset for
        // this phone.
        givenCode("13912345678", "123456");
        Intent in = new Intent(app(), InputPWDActivity.class).putExtra("phone", "13912345678").putExtra("checkcode", "123456");
        InputPWDActivity p = Robolectric.buildActivity(InputPWDActivity.class, in).setup().get();
        type(p, R.id.et_name, "abc123");
        type(p, R.id.et_second, "abc124");
        tap(p, R.id.btn_next);
        // A mismatch is caught on the screen itself, before any request.
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(p, R.id.et_name, "abc123");
        type(p, R.id.et_second, "abc123");
        tap(p, R.id.btn_next);
        Intent next = waitStarted(p);
        // Waits on the stored login as well as the started intent, since the next screen can start
        // before the login is saved.
        waitFor(() -> CheckLoadUtil.checkIsLoad(app()));
        JsonObject u = backend.state().find("users", "mobile", "13912345678");
        // The record stays live: later fields written by the profile step show in u without
        // another lookup.
        assertEquals("abc123", u.get("passwd").getAsString());

        LastRegistActivity l = Robolectric.buildActivity(LastRegistActivity.class, next).setup().get();
        type(l, R.id.et_gerenziliao_nicheng, "新藏友");
        tap(l, R.id.btn_next);
        assertEquals("请填写完整信息！", ShadowToast.getTextOfLatestToast());
        tap(l, R.id.rl_change_avater);
        // The album option starts a picker for a result, and the test answers it with the prepared
        // picture.
        tap(popup().getContentView().findViewById(R.id.tv_pop_gerenziliao_xiangce));
        shadowOf(l).receiveResult(shadowOf(l).getNextStartedActivityForResult().intent, Activity.RESULT_OK, pickedImage());
        // The avatar is uploaded as soon as it is picked; settle then lets the upload's answer
        // land before the final submit.
        waitFor(() -> backend.state().list("uploads").size() == 1);
        settle();
        tap(l, R.id.btn_next);
        waitFor(l::isFinishing);
        assertEquals("新藏友", u.get("nickname").getAsString());
        // The avatar is stored as the uploaded URL, not as the local file.
        assertTrue(u.get("avatar").getAsString().startsWith("http"));
        assertEquals("完善资料成功，获得10积分", ShadowToast.getTextOfLatestToast());
    }

    /** A sign-up from the me tab skipping the password ends on MainActivity with the newbie gift: 立即领取 gives it, once. */
    @Test
    public void skippingThePasswordEndsOnMainWithTheNewbieGiftTakenOnce() {
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        tap(first, R.id.rb_me);
        // Without a session the me tab starts LoginActivity, which the test opens from that
        // intent.
        LoginActivity a = start(waitStarted(first));
        type(a, R.id.et_name, "13912345678");
        tap(a, R.id.btn_yanzheng);
        type(a, R.id.et_password, smsCode("13912345678"));
        tap(a, R.id.btn);
        InputPWDActivity p = start(waitStarted(a));
        // Skipping leaves the new user with an empty password and starts MainActivity.
        tap(p, R.id.btn_ignore);
        Intent main = waitStarted(p);
        assertEquals("", backend.state().find("users", "mobile", "13912345678").get("passwd").getAsString());
        MainActivity m = start(main);
        // The newbie gift popup appears on MainActivity without any tap.
        waitFor(() -> popup() != null && popup().isShowing());
        PopupWindow gift = popup();
        tap(gift.getContentView().findViewById(R.id.immediately));
        MyCouponActivity c = start(waitStarted(m));
        RecyclerView coupons = c.findViewById(R.id.recy);
        // The gift adds two coupons, and the newbie appraisal coupon comes first.
        waitFor(() -> items(coupons) == 2);
        assertTrue(shownTexts(row(coupons, 0)).contains("新人鉴定券"));
        tap(m, R.id.rb_me);
        tap(m, R.id.rl_fg_mine_member);
        MemCenActivity centre = start(waitStarted(m));                   // offers the gift while it is not taken
        settle();
        // The member centre must not raise a new popup, since the latest popup is still the one
        // already taken.
        assertTrue(popup() == gift);
    }

    /** The back key before the back arrow asks too: 跳过 there skips the password as well. */
    @Test
    public void theBackKeyOffersToSkipThePassword() {
        givenCode("13912345678", "123456");
        Intent in = new Intent(app(), InputPWDActivity.class).putExtra("phone", "13912345678").putExtra("checkcode", "123456");
        InputPWDActivity p = Robolectric.buildActivity(InputPWDActivity.class, in).setup().get();
        // Calls onKeyDown directly, so the screen's own back-key handling runs and shows a dialog
        // holding the skip button.
        p.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_jump));
        assertEquals(MainActivity.class.getName(), waitStarted(p).getComponent().getClassName());
    }

    @Test
    public void passwordLoginKeepsThePassword() {
        CommonLoginActivity a = Robolectric.setupActivity(CommonLoginActivity.class);
        // Empty fields are refused locally, so the toast is read at once.
        tap(a, R.id.btn);
        assertEquals("用户名或者密码不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_name, "13800000002");
        type(a, R.id.et_password, "654321");
        tap(a, R.id.btn);
        waitToast("用户名和密码不匹配");
        type(a, R.id.et_password, "123456");
        tap(a, R.id.btn);
        waitFor(a::isFinishing);
        // After login the uid, the password under the taoguqu preferences, and expert_id "1" are
        // all stored for this account.
        assertEquals("2", CheckLoadUtil.getid(app()));
        assertEquals("123456", PrefeUtil.getString(app(), "taoguqu", "pwd", ""));
        assertEquals("1", PrefeUtil.getString(app(), "expert_id", ""));
    }

    @Test
    public void aForgottenPasswordIsResetBySmsAndLogsIn() {
        FindPWDActivity f = Robolectric.setupActivity(FindPWDActivity.class);
        type(f, R.id.et_name, "13912345678");
        tap(f, R.id.btn_yanzheng);
        // An unregistered number is refused by the backend, so this toast is waited for.
        waitToast("该手机号未注册");
        type(f, R.id.et_name, "13800000001");
        tap(f, R.id.btn_yanzheng);
        String code = smsCode("13800000001");
        // A five-digit code is refused on the screen before any request.
        type(f, R.id.et_password, "12345");
        tap(f, R.id.btn);
        assertEquals("验证码长度错误，请重新输入！", ShadowToast.getTextOfLatestToast());
        type(f, R.id.et_password, code);
        tap(f, R.id.btn);
        Intent next = waitStarted(f);
        // The checked code is passed on to the change screen as code.
        assertEquals(code, next.getStringExtra("code"));

        ChangePWDActivity c = Robolectric.buildActivity(ChangePWDActivity.class, next).setup().get();
        type(c, R.id.et_name, "newpw1");
        type(c, R.id.et_password, "newpw2");
        tap(c, R.id.btn);
        assertEquals("两次输入密码不一致！", ShadowToast.getTextOfLatestToast());
        type(c, R.id.et_password, "newpw1");
        tap(c, R.id.btn);
        waitFor(c::isFinishing);
        // The new password is written both to user 1's record and to the stored preferences.
        assertEquals("newpw1", user("1").get("passwd").getAsString());
        assertEquals("newpw1", PrefeUtil.getString(app(), "taoguqu", "pwd", ""));
    }

    @Test
    public void qqSignInIsCancelledAndABoundPhoneLogsIn() {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        tap(a, R.id.iv_qq);
        // Cancelling the QQ sign-in shows a toast and starts nothing.
        waitToast("已取消");

        // Opens the bind screen with QQ profile extras; binding a new number creates a user named
        // after name.
        Intent in = new Intent(app(), BindMobileActivity.class).putExtra("type", 1).putExtra("openid", "qq-42")
                .putExtra("gender", "1").putExtra("iconurl", "http://www.app-host.example/explorer?id=img2").putExtra("name", "QQ藏友");
        BindMobileActivity b = Robolectric.buildActivity(BindMobileActivity.class, in).setup().get();
        tap(b, R.id.btn);
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        type(b, R.id.et_name, "13912345678");
        tap(b, R.id.btn_yanzheng);
        type(b, R.id.et_password, smsCode("13912345678"));
        tap(b, R.id.btn);
        waitFor(b::isFinishing);
        JsonObject u = backend.state().find("users", "mobile", "13912345678");
        assertEquals("QQ藏友", u.get("nickname").getAsString());
        // The openid is linked to the new uid, and that same uid becomes the logged-in one.
        assertEquals(u.get("uid").getAsString(), backend.state().find("user_bindings", "openid", "qq-42").get("uid").getAsString());
        assertEquals(u.get("uid").getAsString(), CheckLoadUtil.getid(app()));
    }

    @Test
    public void theRegisterLinkShowsTheUserAgreement() {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        tap(a, R.id.tv_zhuce);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(YuEActivity.class.getName(), next.getComponent().getClassName());
        YuEActivity y = Robolectric.buildActivity(YuEActivity.class, next).setup().get();
        assertTrue(text(y, R.id.toolbar_title).endsWith("协议"));
        WebView web = y.findViewById(R.id.web);
        assertNotNull(web);
        // The agreement is a web page, and only the end of its URL is checked.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/keyword/tgqAgreementInfo"));
    }
}
