// Part of the backend stand-in (stubs/server): module YeePay (the balance, bank cards, withdrawal).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * The wallet. State list "wallets": uid, balance (yuan, text); "bank_cards": uid, bindId, cardNo;
 * "withdrawals": id, uid, amount, bindId. Binding a card happens on the payment provider's page
 * (jump_url, here YeePay?a=bindcard with a one-time token, list "bind_tokens"); a withdrawal is
 * taken from the balance at once and logged in Person's "income_logs".
 */
public class YeePay extends Module {

    static final int CASH_MIN = 100;
    static final String HOST = "http://www.app-host.example";

    private JsonObject wallet(String uid) {
        JsonObject w = state().find("wallets", "uid", uid);
        if (w == null) w = state().add("wallets", obj("uid", uid, "balance", "0.00"));
        return w;
    }

    /** Balance, withdrawal minimum and notes, and my bound cards. */
    public Object getfinacial(Req r) {
        String me = requireLogin(r);
        JsonArray cards = new JsonArray();
        for (JsonObject c : state().where("bank_cards", "uid", me)) cards.add(obj("cardNo", c.get("cardNo"), "bindId", c.get("bindId")));
        return obj("balance", State.text(wallet(me), "balance"), "cash_min_price", CASH_MIN, "cardList", cards,
                "cash_info", "单次提现金额不低于" + CASH_MIN + "元，须为整数\n提现将在1-3个工作日内到账\n如有疑问请咨询客服");
    }

    /** The page where I bind a bank card (jump_url). */
    public Object tgq_auth(Req r) {
        String me = requireLogin(r);
        String token = Long.toHexString(Double.doubleToLongBits(Math.random()));
        state().add("bind_tokens", obj("token", token, "uid", me));
        return obj("jump_url", HOST + "/mobile/YeePay?a=bindcard&token=" + token);
    }

    /** The provider's page, submitted: binds a card (cardNo, default a test card) for the token's user. */
    public Object bindcard(Req r) {
        JsonObject t = state().find("bind_tokens", "token", r.str("token", ""));
        if (t == null) return Reply.fail("1", "链接已失效");
        state().list("bind_tokens").remove(t);
        String uid = State.text(t, "uid");
        String no = r.str("cardNo", "6222020000001234");
        String bindId = "B" + state().nextId("bank_cards", "seq");
        state().remove("bank_cards", "uid", uid);
        state().add("bank_cards", obj("uid", uid, "seq", bindId.substring(1), "bindId", bindId,
                "cardNo", no.substring(0, 4) + " **** **** " + no.substring(no.length() - 4)));
        return Reply.ok();
    }

    /** Withdraws a whole amount (at least the minimum, at most the balance) to my card (bindId). */
    public Object cash(Req r) {
        String me = requireLogin(r);
        JsonObject card = state().find("bank_cards", "bindId", r.str("bindId", ""));
        if (card == null || !me.equals(State.text(card, "uid"))) return Reply.fail("1", "请先绑定银行卡");
        int amount = r.intv("amount", 0);
        if (amount < CASH_MIN) return Reply.fail("1", "单次提现至少" + CASH_MIN + "元");
        JsonObject w = wallet(me);
        BigDecimal balance = new BigDecimal(State.text(w, "balance"));
        if (balance.compareTo(BigDecimal.valueOf(amount)) < 0) return Reply.fail("1", "当前余额不足");
        w.addProperty("balance", balance.subtract(BigDecimal.valueOf(amount)).setScale(2).toPlainString());
        String id = state().nextId("withdrawals");
        state().add("withdrawals", obj("id", id, "uid", me, "amount", amount, "bindId", card.get("bindId")));
        state().add("income_logs", obj("uid", me, "desc", "提现到银行卡", "money", "-" + amount + ".00", "ctime", java.time.LocalDate.now().toString()));
        return obj("jump_url", HOST + "/mobile/YeePay?a=cashresult&id=" + id);
    }

    /** The provider's result page of a withdrawal. */
    public Object cashresult(Req r) {
        JsonObject w = state().find("withdrawals", "id", r.str("id", ""));
        return w == null ? Reply.fail("1", "记录不存在") : without(w, "uid");
    }
}
