// Part of the backend stand-in (stubs/server): module prize (the points lottery).
package backend.module;

import backend.Backend;
import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The points lottery: 8 prizes in "lottery_prizes" (prize_id, name, desc, integral = points won).
 * A draw costs member_config.draw_cost points, at most draw_per_day a day; draws are kept in
 * "prize_draws" (id, uid, prize_id, name, date, add_time). Points as in Member.
 */
public class Prize extends Module {

    @Override
    protected State state() {
        return Backend.current().state();
    }

    private int cost() {
        return Member.num(state().obj("member_config"), "draw_cost");
    }

    /** Draws left: today's left, and no more than the points pay for. */
    private int chances(String uid) {
        int today = 0;
        for (JsonObject d : state().where("prize_draws", "uid", uid)) if (Member.today().equals(State.text(d, "date"))) today++;
        int left = Math.max(0, Member.num(state().obj("member_config"), "draw_per_day") - today);
        int cost = cost();
        return cost <= 0 ? left : Math.min(left, Member.balance(state(), uid) / cost);
    }

    /** The lottery: my chances, the points a draw costs, the rules and the 8 prizes, dealt to the cards in a new random order. */
    public Object integralDrawIndex(Req r) {
        String uid = requireLogin(r);
        List<JsonElement> dealt = new ArrayList<>();
        state().list("lottery_prizes").forEach(dealt::add);
        Collections.shuffle(dealt);
        JsonArray prizes = new JsonArray();
        for (JsonElement e : dealt) {
            prizes.add(obj("prize_id", State.text(e, "prize_id"), "name", State.text(e, "name"), "desc", State.text(e, "desc")));
        }
        return obj("my_time", chances(uid), "every_time_integral", String.valueOf(cost()),
                "rule_info", state().obj("member_config").get("draw_rule"), "prizes", prizes);
    }

    /** Draws the prize on the card turned (prize_id): takes a chance and the points, pays points won, records it. */
    public Object integralDraw(Req r) {
        String uid = requireLogin(r);
        JsonObject p = state().find("lottery_prizes", "prize_id", r.str("prize_id", ""));
        if (p == null) return Reply.fail("1002", "奖品不存在");
        if (chances(uid) <= 0) {
            return Reply.fail("1002", Member.balance(state(), uid) < cost() ? "积分不足" : "今日抽奖机会已用光");
        }
        Member.addPoints(state(), uid, -cost(), "积分抽奖");
        int won = Member.num(p, "integral");
        if (won > 0) Member.addPoints(state(), uid, won, "抽奖获得" + State.text(p, "name"));
        state().add("prize_draws", obj("id", state().nextId("prize_draws"), "uid", uid, "prize_id", p.get("prize_id"),
                "name", p.get("name"), "date", Member.today(), "add_time", Member.now()));
        Member.completeTask(state(), uid, "103");
        return obj("prize_id", p.get("prize_id"), "name", p.get("name"));
    }

    /** My draws, newest first, 20 a page. */
    public Object integraldrawlog(Req r) {
        String uid = requireLogin(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : state().where("prize_draws", "uid", uid)) {
            rows.add(0, obj("add_time", d.get("add_time"), "desc", "抽中 " + State.text(d, "name")));
        }
        return page(rows, r, 20);
    }
}
