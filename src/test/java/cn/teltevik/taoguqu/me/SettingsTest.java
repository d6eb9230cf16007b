/*
 * Checks the settings pages against the test backend: editing the profile, feedback, logging out,
 * the about page, moving the bound phone and changing the password. SettingActivity is built with
 * an "id" extra that picks the page it opens on, and its rows swap the shown content in place,
 * which is why most steps tap and then settle() before reading views of the same activity. Other
 * screens are reached by taking the intent a tap started and building that activity from it, so
 * extras pass along as in the app. Results are checked in the backend's users and feedbacks rows
 * and in the "taoguqu" preferences where the login is kept.
 */
package cn.teltevik.taoguqu.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.me.activity.CommonLoginActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.me.activity.ZhaunghuYuEActivity;
import cn.teltevik.taoguqu.memberstm.activity.RuleintroduActivity;
import cn.teltevik.taoguqu.mine.activity.PasswordReplaceActivity;
import cn.teltevik.taoguqu.mine.activity.PhoneModifyActivity;
import cn.teltevik.taoguqu.mine.activity.SettingActivity;
import cn.teltevik.taoguqu.mine.fragment.shezhi.FeedbackActivity;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.PrefeUtil;

/** The settings, logging out, about us, changing the phone and the password. */
public class SettingsTest extends MeTestCase {

    /**
     * The extra selects the opening page: these tests use 0 for the personal pages and 2 for the
     * about page. settle() lets its first requests finish before the caller reads views.
     */
    private SettingActivity settings(int id) {
        Intent in = new Intent(app(), SettingActivity.class).putExtra("id", id);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, in).setup().get();
        settle();
        return s;
    }

    @Test
    public void theSettingsEditTheProfileAndSendFeedback() {
        login("13800000001");
        SettingActivity s = settings(0);
        assertEquals("(当前版本号v1.0)", text(s, R.id.tv_setting_banbenhao));
        tap(s, R.id.rl_setting_geren_ziliao);
        settle();
        assertEquals("藏友小王", text(s, R.id.et_ziliao_nickname));
        // A nickname of one space is refused like an empty one, so the check trims before testing
        // for empty.
        type(s, R.id.et_ziliao_nickname, " ");
        tap(s, R.id.btn_ziliao_save);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(s, R.id.et_ziliao_nickname, "王藏友");
        tap(s, R.id.rb_ziliao_nv);
        tap(s, R.id.btn_ziliao_save);
        waitToast("信息保存成功！");
        assertEquals("王藏友", user("1").get("nickname").getAsString());
        // The second sex button is stored as "1", and both fields come back from the users row,
        // not the screen.
        assertEquals("1", user("1").get("sex").getAsString());

        tap(s, R.id.rl_setting_yijian_fankui);
        Intent fb = shadowOf(s).getNextStartedActivity();
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class, fb).setup().get();
        tap(f, R.id.btn_feedback);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(f, R.id.et_feedback, "希望增加夜间模式");
        tap(f, R.id.btn_feedback);
        // The feedback screen finishes only after a successful send, so the feedbacks row can be
        // read after the wait.
        waitFor(f::isFinishing);
        assertEquals("希望增加夜间模式", backend.state().list("feedbacks").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void loggingOutClearsTheLoginAndTheMeTabAsksForIt() {
        login("13800000001");
        MainActivity m = Robolectric.setupActivity(MainActivity.class);
        tap(m, R.id.rb_me);
        waitFor(() -> "藏友小王".equals(text(m, R.id.tv_fg_mine_headertext)));
        // Drains earlier intents so waitStarted returns the one the settings row starts.
        started(m);
        tap(m, R.id.rl_fg_mine_setting);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, waitStarted(m)).setup().get();
        tap(s, R.id.rl_setting_tuichu_denglu);
        waitFor(s::isFinishing);
        assertFalse(CheckLoadUtil.checkIsLoad(app()));
        // Logging out empties the stored password as well as the login flag.
        assertEquals("", PrefeUtil.getString(app(), "taoguqu", "pwd", ""));
        // The main screen it was opened from is finished too, and the login screen is started in
        // its place.
        assertTrue(m.isFinishing());
        assertTrue(started(m).contains(LoginActivity.class.getName()));
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        tap(again, R.id.rb_me);
        // Once logged out, the me tab starts the login screen instead of showing the profile.
        assertTrue(started(again).contains(LoginActivity.class.getName()));
        // The balance screen, opened without a login, only toasts that one is needed.
        Robolectric.setupActivity(ZhaunghuYuEActivity.class);
        waitToast("请先登录");
    }

    @Test
    public void aboutUsChecksTheVersionAndOpensTheArticles() {
        login("13800000001");
        SettingActivity s = settings(2);
        tap(s, R.id.rl_updates);
        settle();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog title carries the backend's new_version; setting that to the app's own
        // version makes the next check report up to date.
        assertEquals("发现最新版本 2.5.0", d.getTitleView().getText().toString());
        backend.state().obj("app_version").addProperty("new_version", "1.0");
        tap(s, R.id.rl_updates);
        waitToast("已是最新版本！");
        tap(s, R.id.mianze);
        Intent art = shadowOf(s).getNextStartedActivity();
        assertEquals(RuleintroduActivity.class.getName(), art.getComponent().getClassName());
        // The disclaimer opens the rule article screen with the keyword telling it which article
        // to load.
        assertEquals("disclaimerInfo", art.getStringExtra("keyword"));
        tap(s, R.id.kefu);
        assertEquals("tel:4000000000", shadowOf(s).getNextStartedActivity().getDataString());
    }

    @Test
    public void theBoundPhoneMovesToANewNumberCheckedByBothCodes() {
        login("13800000001");
        SettingActivity s = settings(0);
        tap(s, R.id.rl_setting_zhanghao_anquan);
        settle();
        // The bound phone shows with its middle four digits masked.
        assertEquals("138****0001", text(s, R.id.tv_anquan_phone));
        tap(s, R.id.rl_anquan_shouji);
        settle();
        tap(s, R.id.xiugai_huoqu_yanzhengma);
        String code = smsCode("13800000001");
        // Types a code that surely differs from the one sent: if the code is 000000 it types
        // 000001, otherwise 000000.
        type(s, R.id.et_xiugaimima_new, code.equals("000000") ? "000001" : "000000");
        tap(s, R.id.tv_xiugaimima_lijixiugai);
        // A wrong code is refused by the backend and only a toast shows, with no screen started;
        // the same screen is reused for the right code.
        waitToast("网络错误，请重新获取验证码成功");
        type(s, R.id.et_xiugaimima_new, code);
        tap(s, R.id.tv_xiugaimima_lijixiugai);
        Intent next = waitStarted(s);
        assertEquals(PhoneModifyActivity.class.getName(), next.getComponent().getClassName());

        PhoneModifyActivity p = Robolectric.buildActivity(PhoneModifyActivity.class, next).setup().get();
        // Six digits is not a valid mobile, so the code is not requested and the toast is read at
        // once.
        type(p, R.id.xiugai_new_phone, "139123");
        tap(p, R.id.xiugai_huoqu_yangzhengma);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(p, R.id.xiugai_new_phone, "13912345678");
        tap(p, R.id.xiugai_huoqu_yangzhengma);
        type(p, R.id.xiugai_yangzhengma_select, smsCode("13912345678"));
        tap(p, R.id.xiugai_select);
        waitToast("修改成功");
        // Both the users row and the stored phone preference take the new number.
        assertEquals("13912345678", user("1").get("mobile").getAsString());
        assertEquals("13912345678", PrefeUtil.getString(app(), "taoguqu", "phone", ""));
    }

    @Test
    public void thePasswordIsChangedThenLogsIn() {
        login("13800000001");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, openFromMeTab(R.id.rl_fg_mine_setting)).setup().get();
        tap(s, R.id.rl_setting_zhanghao_anquan);
        settle();
        tap(s, R.id.rl_anquan_mima);
        // Each check below uses the same screen, changing one field at a time.
        PasswordReplaceActivity p = Robolectric.buildActivity(PasswordReplaceActivity.class, waitStarted(s)).setup().get();
        type(p, R.id.et_xiugaimima_old, "111111");
        type(p, R.id.et_xiugaimima_new, "abcdef");
        type(p, R.id.et_xiugaimima_again, "abcdeg");
        tap(p, R.id.tv_xiugaimima_lijixiugai);
        // The two new passwords are compared on the screen before any request, so the toast is
        // read without waiting.
        assertEquals("两次密码输入不同，请重新输入！", ShadowToast.getTextOfLatestToast());
        type(p, R.id.et_xiugaimima_again, "abcdef");
        tap(p, R.id.tv_xiugaimima_lijixiugai);
        // The mismatch of the old password is only found by the backend, so this toast needs
        // waitFor.
        waitToast("原密码错误");
        type(p, R.id.et_xiugaimima_old, "123456");
        tap(p, R.id.tv_xiugaimima_lijixiugai);
        waitFor(p::isFinishing);
        assertEquals("abcdef", user("1").get("passwd").getAsString());

        CommonLoginActivity c = Robolectric.setupActivity(CommonLoginActivity.class);
        type(c, R.id.et_name, "13800000001");
        type(c, R.id.et_password, "abcdef");
        // Logging in with the new password proves the backend now checks against it; the login
        // screen finishes on success.
        tap(c, R.id.btn);
        waitFor(c::isFinishing);
    }

    @Test
    public void theCodeButtonWaitsAndTheNewPhoneIsSavedAsSent() {
        login("13800000001");
        PhoneModifyActivity p = Robolectric.setupActivity(PhoneModifyActivity.class);
        type(p, R.id.xiugai_new_phone, "13912345678");
        tap(p, R.id.xiugai_huoqu_yangzhengma);
        String code = smsCode("13912345678");
        // After the code is sent the request button is disabled for its wait.
        waitFor(() -> !p.findViewById(R.id.xiugai_huoqu_yangzhengma).isEnabled());

        // Back on the screen later, the code that came is typed in without asking again.
        PhoneModifyActivity again = Robolectric.setupActivity(PhoneModifyActivity.class);
        // A new screen instance, with no new request, accepts the code sent to the first one,
        // because the backend keeps it against the mobile.
        type(again, R.id.xiugai_new_phone, "13912345678");
        type(again, R.id.xiugai_yangzhengma_select, code);
        tap(again, R.id.xiugai_select);
        waitToast("修改成功");
        assertEquals("13912345678", PrefeUtil.getString(app(), "taoguqu", "phone", ""));
    }
}
