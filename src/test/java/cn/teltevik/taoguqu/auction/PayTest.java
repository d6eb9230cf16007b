/*
 * Tests of the payment screens and of the sign-up step that reports a device channel. The first
 * test registers an EventBus subscriber and opens PayActivity with an order number, amount, order
 * type and caller tag. It taps the UnionPay, WeChat and Alipay entries, then reads the two result
 * events the pay calls post back. It then presses back, confirms, and checks the two other pay
 * screens' extras handling. The second test seeds an SMS code in the backend state, submits a
 * wrong and then a right code, and checks whether a channel_devices row was written.
 */
package cn.teltevik.taoguqu.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.teltevik.taoguqu.AppTestCase;
import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.auction.activity.PayFuKuanActivity;
import cn.teltevik.taoguqu.auction.activity.PayOfflineActivity;
import cn.teltevik.taoguqu.me.activity.InputPWDActivity;
import cn.teltevik.taoguqu.mine.activity.MyAuthenticateActivity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.utils.WXPayUtil;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/** The payment chooser (the pay stand-ins answer cancelled) and the channel report after signing up. */
public class PayTest extends AppTestCase {

    /**
     * Holds the latest event of each type posted on the default bus; each field stays null until
     * one arrives.
     */
    public static class Payments {
        WeChatPayEvent wechat;
        CommonTagEvent alipay;

        /**
         * EventBus delivers by parameter type, so the two overloads of on receive different
         * events.
         */
        @Subscribe
        public void on(WeChatPayEvent e) {
            wechat = e;
        }

        @Subscribe
        public void on(CommonTagEvent e) {
            alipay = e;
        }
    }

    /** The chooser shows the amount, both pay services answer cancelled to the caller's tag, UnionPay is not there. */
    @Test
    public void payChooserAnswersCancelledToTheCallersTag() {
        Payments seen = new Payments();
        // Registered before the screen is built, so results posted during the taps are caught.
        EventBus.getDefault().register(seen);
        PayActivity p = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("Pay_sn", "AD1")
                .putExtra("Pay_amount", "200").putExtra("orderType", WXPayUtil.G).putExtra("tag", "Caller")
                .putExtra("order", 1)).setup().get();
        // The amount extra is shown with a "￥ " prefix, space included.
        assertEquals("￥ 200", ((TextView) p.findViewById(R.id.tv_pop_zhifu_price)).getText().toString());
        // UnionPay makes no call; it only shows a coming-soon toast.
        tap(p.findViewById(R.id.ll_order_zhifu_yinlian));
        assertEquals("功能即将上线！", ShadowToast.getTextOfLatestToast());
        tap(p.findViewById(R.id.ll_order_zhifu_weixin));
        tap(p.findViewById(R.id.ll_order_zhifu_zhifubao));
        // Both results arrive asynchronously, so the test waits for both before checking.
        waitFor(() -> seen.wechat != null && seen.alipay != null);
        // -2 is the WeChat SDK's user-cancel code and 6001 is Alipay's user-cancel status; both
        // results carry the caller's tag extra.
        assertEquals(-2, seen.wechat.getCode());
        assertEquals("Caller", seen.wechat.getTag());
        assertEquals("Caller", seen.alipay.getTag());
        assertEquals("6001", seen.alipay.getMessage());
        // Unregistered so later tests do not feed events into this subscriber.
        EventBus.getDefault().unregister(seen);

        // Back is sent straight to onKeyDown, which asks for confirmation instead of closing.
        p.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmation starts the next screen and finishes through the main looper, so it is
        // idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyAuthenticateActivity.class.getName(),
                shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertTrue(p.isFinishing());

        // The offline screen reads differently named extras (zhiFuDanHao, money) but shows the
        // price in the same format.
        PayOfflineActivity off = Robolectric.buildActivity(PayOfflineActivity.class,
                new Intent().putExtra("zhiFuDanHao", "OF1").putExtra("money", "88").putExtra("tag", "X")).setup().get();
        assertEquals("￥ 88", ((TextView) off.findViewById(R.id.tv_pop_zhifu_price)).getText().toString());

        // With no tag extra, the screen toasts and finishes at once.
        PayFuKuanActivity noTag = Robolectric.buildActivity(PayFuKuanActivity.class,
                new Intent().putExtra("Money", "10")).setup().get();
        assertEquals("Tag is null", ShadowToast.getTextOfLatestToast());
        assertTrue(noTag.isFinishing());
    }

    /** Signing up with the phone's code reports the phone and the manifest's channel; a wrong code reports nothing. */
    @Test
    public void signUpReportsPhoneAndChannel() {
        JsonObject code = new JsonObject();
        code.addProperty("mobile", "13912345678");
        code.addProperty("code", "123456");
        // The code row links mobile and code; the screen's checkcode extra is compared with it on
        // the server side.
        backend.state().add("sms_codes", code);
        Intent in = new Intent().putExtra("phone", "13912345678");
        // new Intent(in) copies the phone extra, so each screen gets its own checkcode without
        // changing the shared base.
        InputPWDActivity wrong = Robolectric.buildActivity(InputPWDActivity.class, new Intent(in).putExtra("checkcode", "000000")).setup().get();
        tap(wrong.findViewById(R.id.btn_ignore));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must not create the channel row.
        assertNull(backend.state().find("channel_devices", "mobile", "13912345678"));
        InputPWDActivity p = Robolectric.buildActivity(InputPWDActivity.class, new Intent(in).putExtra("checkcode", "123456")).setup().get();
        tap(p.findViewById(R.id.btn_ignore));
        waitFor(() -> backend.state().find("channel_devices", "mobile", "13912345678") != null);
        assertEquals("official", backend.state().find("channel_devices", "mobile", "13912345678").get("type").getAsString());
    }
}
