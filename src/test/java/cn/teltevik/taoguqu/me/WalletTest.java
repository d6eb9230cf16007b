/*
 * Checks the balance screen and the withdraw flow against the test backend, reading amounts from
 * the views and the wallets row. The withdraw screen loads the balance and the bound card by
 * request; a card is bound through a web page whose jumpToUserCash callback finishes it, and the
 * withdraw screen only shows the card after it is restarted. Amounts are checked on the screen
 * first (100 minimum, card needed) and then by the backend, which takes a whole withdrawal off the
 * balance.
 */
package cn.teltevik.taoguqu.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.me.activity.ZhaunghuYuEActivity;
import cn.teltevik.taoguqu.wallet.activity.BalanceWithdrawActivity;
import cn.teltevik.taoguqu.wallet.activity.WalletBindActivity;

/** The balance's transactions, binding a bank card and withdrawing. */
public class WalletTest extends MeTestCase {

    @Test
    public void theBalanceListsTransactionsLatestFirst() {
        login("13800000001");
        ZhaunghuYuEActivity z = Robolectric.setupActivity(ZhaunghuYuEActivity.class);
        settle();
        RecyclerView recy = z.findViewById(R.id.recy);
        // Uid 1 has three transactions and the latest, +50.00, is at the top.
        assertEquals(3, items(recy));
        assertTrue(shownTexts(row(recy, 0)).contains("+50.00"));
        tap(z, R.id.withdraw);
        assertEquals(BalanceWithdrawActivity.class.getName(), shadowOf(z).getNextStartedActivity().getComponent().getClassName());

        login("13800000003");
        ZhaunghuYuEActivity none = Robolectric.setupActivity(ZhaunghuYuEActivity.class);
        settle();
        // Uid 3 has none, so the first row is the empty message.
        assertTrue(shownTexts(row((RecyclerView) none.findViewById(R.id.recy), 0)).contains("您还没有金额流水哦"));
    }

    @Test
    public void aBoundCardTakesAWholeWithdrawalFromTheBalance() throws Exception {
        login("13800000001");
        ActivityController<BalanceWithdrawActivity> c = Robolectric.buildActivity(BalanceWithdrawActivity.class).setup();
        BalanceWithdrawActivity w = c.get();
        waitFor(() -> "¥358.50".equals(text(w, R.id.tv_banlance)));
        // The balance of 358.50 is over 100, so the notice says a withdrawal is possible.
        assertEquals("超过100元，已满足提现标准", text(w, R.id.tv_money_notice));
        type(w, R.id.ed_money, "150");
        // The clear button empties the amount and the notice goes back to the balance-based text.
        tap(w, R.id.iv_cancel);
        assertEquals("超过100元，已满足提现标准", text(w, R.id.tv_money_notice));
        type(w, R.id.ed_money, "150");
        tap(w, R.id.btn_withdraw);
        // With no card bound the screen refuses without a request.
        assertEquals("请先绑定银行卡", ShadowToast.getTextOfLatestToast());

        tap(w, R.id.ll_bind);
        Intent bind = waitStarted(w);
        assertEquals(WalletBindActivity.class.getName(), bind.getComponent().getClassName());
        WalletBindActivity page = Robolectric.buildActivity(WalletBindActivity.class, bind).setup().get();
        try (InputStream in = new URL(bind.getStringExtra("jump_url")).openStream()) {
            in.read();
        }
        // Calling the page's callback directly finishes the bind page the way the web page would.
        page.jumpToUserCash("");
        assertTrue(page.isFinishing());
        // The withdraw screen refreshes only when it is stopped and restarted, which is when it
        // shows the new card ending 1234.
        c.pause().stop().restart().start().resume();
        waitFor(() -> text(w, R.id.tv_cardnum).endsWith("1234"));

        type(w, R.id.ed_money, "50");
        tap(w, R.id.btn_withdraw);
        // 50 is under the 100 minimum and is refused on the screen.
        assertEquals("单次提现至少100元哦", ShadowToast.getTextOfLatestToast());
        type(w, R.id.ed_money, "150");
        tap(w, R.id.btn_withdraw);
        Intent result = waitStarted(w);
        assertTrue(result.getStringExtra("jump_url").contains("cashresult"));
        // The whole 150 leaves the balance: 358.50 − 150 = 208.50.
        assertEquals("208.50", backend.state().find("wallets", "uid", "1").get("balance").getAsString());
    }

    @Test
    public void deletingADigitKeepsTheWithdrawButtonOn() {
        login("13800000001");
        BalanceWithdrawActivity w = Robolectric.setupActivity(BalanceWithdrawActivity.class);
        Button btn = w.findViewById(R.id.btn_withdraw);
        // No amount yet, so the withdraw button takes no clicks.
        assertFalse(btn.isClickable());
        type(w, R.id.ed_money, "150");
        ((EditText) w.findViewById(R.id.ed_money)).getText().delete(2, 3);
        // Removing the last digit of 150 leaves 15, and the button stays clickable.
        assertTrue(btn.isClickable());
        type(w, R.id.ed_money, "");
        // Clearing the amount switches it off again.
        assertFalse(btn.isClickable());
    }

    @Test
    public void withdrawAllBeforeTheBalanceHasComeDoesNothing() {
        login("13800000001");
        synchronized (backend.state()) {                                 // the balance answer waits until after the tap
            BalanceWithdrawActivity w = Robolectric.setupActivity(BalanceWithdrawActivity.class);
            tap(w, R.id.tv_withdraw);
            // Without a loaded balance, the withdraw-all tap leaves the amount empty.
            assertEquals("", text(w, R.id.ed_money));
        }
    }
}
