// Part of the backend stand-in (stubs/server): module appraisal.
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Appraisal module. The appraisal orders ("applies") live in state list "appraisal_applies", one
 * object per order: id, uid (the buyer), expert_id, type ("0" online, "1"/"2" offline, "4"
 * reward), status ("0" unpaid, "1" booked/paid, "2" in service, "3" appraised (to rate), "4"
 * rated, "5" refunded, "6" closed, "7" the expert declined), desc, img_arr, money, price, num,
 * pay_sn, order_sn, thing_id, auction_id ("0" = none), apply_time and the other time texts,
 * cancle_reason, cancle_reason_desc, reply, and after rating evalu_desc, scores. Experts are
 * state list "experts": expert_id, name, headimg, price, specialty_arr.
 */
public class Appraisal extends Module {

    private static final List<String> ROW_KEYS = Arrays.asList("id", "type", "status", "desc", "img_arr",
            "auction_id", "thing_id", "pay_sn", "money", "order_sn", "cancle_reason_desc");

    /** My appraisal orders, newest first, 10 a page; is_status 0 unpaid, 5 to rate/rated, 6 refunded/closed. */
    public Object myappraisal(Req r) {
        String uid = requireLogin(r);
        String is = r.str("is_status");
        List<String> states = is == null ? null
                : "0".equals(is) ? Arrays.asList("0") : "5".equals(is) ? Arrays.asList("3", "4")
                : "6".equals(is) ? Arrays.asList("5", "6") : Arrays.asList(is);
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> mine = state().where("appraisal_applies", "uid", uid);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject a = mine.get(i);
            if (states != null && !states.contains(State.text(a, "status"))) continue;
            JsonObject row = new JsonObject();
            for (String k : ROW_KEYS) if (a.has(k)) row.add(k, a.get(k));
            if (!row.has("auction_id")) row.addProperty("auction_id", "0");
            JsonObject ex = expert(State.text(a, "expert_id"));
            if (ex != null) {
                row.add("expert_name", ex.get("name"));
                row.add("headimg", ex.get("headimg"));
                row.add("specialty_arr", ex.get("specialty_arr"));
            }
            rows.add(row);
        }
        return page(rows, r, 10);
    }

    /** The red counts: to pay, to rate, declined by the expert; for an expert, the orders waiting for him. */
    public Object myappraisalnum(Req r) {
        String uid = requireLogin(r);
        JsonObject u = state().find("users", "uid", uid);
        String expertId = State.text(u, "expert_id");
        int waitPay = 0, toRate = 0, declined = 0, waitAppraisal = 0;
        for (JsonElement e : state().list("appraisal_applies")) {
            String st = State.text(e, "status");
            if (uid.equals(State.text(e, "uid"))) {
                if ("0".equals(st)) waitPay++;
                if ("3".equals(st)) toRate++;
                if ("7".equals(st)) declined++;
            }
            if (expertId != null && expertId.equals(State.text(e, "expert_id")) && ("1".equals(st) || "2".equals(st))) {
                waitAppraisal++;
            }
        }
        return obj("wait_appraisal_num", waitAppraisal, "wait_pay_num", waitPay,
                "appraisal_num", toRate, "cancle_unread_num", declined);
    }

    /** One of my orders with its expert; img is the image list as JSON text. */
    public Object appraisaldetail(Req r) {
        JsonObject a = myApply(r, "apply_id");
        JsonObject d = a.deepCopy();
        d.remove("uid");
        JsonObject ex = expert(State.text(a, "expert_id"));
        if (ex != null) {
            d.add("expert_name", ex.get("name"));
            d.add("headimg", ex.get("headimg"));
            d.add("specialty_arr", ex.get("specialty_arr"));
        }
        d.addProperty("img", a.has("img_arr") ? a.get("img_arr").toString() : "");
        return d;
    }

    /**
     * Cancels an order by pay_sn or apply_id with a reason code: an unpaid one closes ("6"), a
     * booked offline one (code "5", cancel the appraisal) is refunded ("5").
     */
    public Object cancleappraisal(Req r) {
        JsonObject a = r.str("pay_sn") != null ? myApply(r, "pay_sn") : myApply(r, "apply_id");
        String st = State.text(a, "status");
        String code = r.str("cancle_code", "0");
        if ("0".equals(st)) {
            a.addProperty("status", "6");
        } else if ("1".equals(st) && "5".equals(code) && !"0".equals(State.text(a, "type"))) {
            a.addProperty("status", "5");
        } else {
            return Reply.fail("1002", "订单当前状态不能取消");
        }
        a.addProperty("cancle_reason", code);
        return Reply.ok();
    }

    /** "Don't appraise" / no expert to move to: an order the expert declined is refunded. */
    public Object usercancleappraisal(Req r) {
        JsonObject a = myApply(r, "pay_sn");
        if (!"7".equals(State.text(a, "status"))) return Reply.fail("1002", "订单当前状态不能退款");
        a.addProperty("status", "5");
        a.addProperty("cancle_reason", "4");
        return Reply.ok();
    }

    /** Deletes a finished order (to rate, rated, refunded, closed); running ones stay. */
    public Object delappraisal(Req r) {
        JsonObject a = myApply(r, "apply_id");
        if (!Arrays.asList("3", "4", "5", "6").contains(State.text(a, "status"))) {
            return Reply.fail("1002", "订单进行中，不能删除");
        }
        state().remove("appraisal_applies", "id", State.text(a, "id"));
        return Reply.ok();
    }

    /** The user confirms an offline appraisal in service is done: it is then to be rated. */
    public Object completeappraisal(Req r) {
        JsonObject a = myApply(r, "apply_id");
        if (!"2".equals(State.text(a, "status"))) return Reply.fail("1002", "鉴定尚未开始");
        a.addProperty("status", "3");
        return Reply.ok();
    }

    /** Moves a declined order to another expert (who then has it booked). */
    public Object changeapplyexpert(Req r) {
        JsonObject a = myApply(r, "apply_id");
        if (!"7".equals(State.text(a, "status"))) return Reply.fail("1002", "订单当前状态不能更换专家");
        JsonObject ex = expert(r.str("expert_id"));
        if (ex == null) return Reply.fail("1002", "专家不存在");
        a.add("expert_id", ex.get("expert_id"));
        a.addProperty("status", "1");
        a.addProperty("cancle_reason_desc", "");
        return Reply.ok();
    }

    /** Rates the expert of an appraised order (by order_sn): desc and scores 1-5. */
    public Object appraisalevalu(Req r) {
        String uid = requireLogin(r);
        JsonObject a = state().find("appraisal_applies", "order_sn", r.str("order_sn", ""));
        if (a == null || !uid.equals(State.text(a, "uid"))) return Reply.fail("1002", "订单不存在");
        if (!"3".equals(State.text(a, "status"))) return Reply.fail("1002", "该订单不能评价");
        int scores = r.intv("scores", 0);
        if (scores < 1 || scores > 5) return Reply.fail("1002", "评分错误");
        a.addProperty("evalu_desc", r.str("desc", ""));
        a.addProperty("scores", scores);
        a.addProperty("status", "4");
        return Reply.ok();
    }

    /** My rating of an order: the expert's head and name, my text and score; 1006 if not rated. */
    public Object getappraisalevalu(Req r) {
        JsonObject a = myApply(r, "apply_id");
        if (!a.has("scores")) return Reply.empty();
        JsonObject ex = expert(State.text(a, "expert_id"));
        return obj("headimg", ex == null ? "" : ex.get("headimg"), "expert_name", ex == null ? "" : ex.get("name"),
                "desc", a.get("evalu_desc"), "scores", a.get("scores"));
    }

    /**
     * The experts list. type 6 (value = a declined order's id): the other experts the order can
     * move to, or 1006 when there are none; the other forms are the expert shop's (Experts).
     */
    public Object getexperts(Req r) {
        if ("6".equals(r.str("type"))) {
            JsonObject a = state().find("appraisal_applies", "id", r.str("value", ""));
            if (a == null) return Reply.fail("1002", "订单不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : state().list("experts")) {
                if (State.text(e, "expert_id").equals(State.text(a, "expert_id"))) continue;
                JsonObject x = e.getAsJsonObject();
                out.add(obj("expert_id", x.get("expert_id"), "name", x.get("name"), "price", x.get("price"),
                        "specialty_arr", x.get("specialty_arr")));
            }
            return out.size() == 0 ? Reply.empty() : Reply.ok(out);
        }
        return experts.getexperts(r);
    }

    // ---- the expert shop's actions (appraise area), kept in Experts ----
    private final Experts experts = new Experts(this::state);

    public Object getexpertcats(Req r) { return experts.getexpertcats(r); }

    public Object getexpertevalu(Req r) { return experts.getexpertevalu(r); }

    public Object expertcollect(Req r) { return experts.expertcollect(r); }

    public Object canclecollect(Req r) { return experts.canclecollect(r); }

    public Object getdfprice(Req r) { return experts.getdfprice(r); }

    public Object appraisalapply(Req r) { return experts.appraisalapply(r); }

    public Object appraisalthing(Req r) { return experts.appraisalthing(r); }

    public Object appraisalpayback(Req r) { return experts.appraisalpayback(r); }

    // ---- the collectors' circle and appreciation centre (circle area), kept in Circle ----
    private final Circle circle = new Circle();

    public Object getappraisal(Req r) { return circle.getappraisal(r); }

    public Object getsearch(Req r) { return circle.getsearch(r); }

    public Object appraisallikes(Req r) { return circle.appraisallikes(r); }

    public Object replylikes(Req r) { return circle.replylikes(r); }

    public Object islisten(Req r) { return circle.islisten(r); }

    public Object goappraisal(Req r) { return circle.goappraisal(r); }

    public Object canclereply(Req r) { return circle.canclereply(r); }

    public Object appraisalreply(Req r) { return circle.appraisalreply(r); }

    public Object selectedreplys(Req r) { return circle.selectedreplys(r); }

    public Object selectedreply(Req r) { return circle.selectedreply(r); }

    public Object getthingevalu(Req r) { return new Lattice().getthingevalu(r); }

    public Object thingevalu(Req r) { return circle.thingevalu(r); }

    public Object delthingevalu(Req r) { return circle.delthingevalu(r); }

    public Object goupthing(Req r) { return circle.goupthing(r); }

    public Object subupthing(Req r) { return circle.subupthing(r); }

    public Object cancleupthing(Req r) { return circle.cancleupthing(r); }

    public Object thingresell(Req r) { return circle.thingresell(r); }

    private JsonObject expert(String expertId) {
        return expertId == null ? null : state().find("experts", "expert_id", expertId);
    }

    /** The logged-in user's order whose key has the request's value of param; else answers 1002. */
    private JsonObject myApply(Req r, String param) {
        String uid = requireLogin(r);
        String key = "apply_id".equals(param) ? "id" : param;
        JsonObject a = state().find("appraisal_applies", key, r.str(param, ""));
        if (a == null || !uid.equals(State.text(a, "uid"))) throw new Reply.Stop(Reply.fail("1002", "订单不存在"));
        return a;
    }

    /**
     * The logged-in expert declines one of the appraisals waiting for them (pay_sn), with the
     * reason (cancle_reason_desc): status "7", shown in the expert's cancelled tab (me area).
     */
    public Object expertcancleappraisal(Req r) {
        JsonObject u = state().find("users", "uid", requireLogin(r));
        String reason = r.str("cancle_reason_desc", "").trim();
        if (reason.isEmpty()) return Reply.fail("1", "请填写取消原因");
        for (JsonObject a : state().where("appraisal_applies", "pay_sn", r.str("pay_sn", ""))) {
            String st = State.text(a, "status");
            if (State.text(a, "expert_id").equals(State.text(u, "expert_id")) && ("1".equals(st) || "2".equals(st))) {
                a.addProperty("status", "7");
                a.addProperty("cancle_reason_desc", reason);
                return Reply.ok();
            }
        }
        return Reply.fail("1", "该鉴定不能取消");
    }

    // ---- auction lots sent for appraisal (the sale area): an apply with auction_id set ----

    /**
     * Sends an auction lot for appraisal: type 3 quick (no expert chosen, the configured
     * auction_apply_price), type 0 to expert_id (at the expert's price). Answers the unpaid
     * order's pay_sn and pay_money; a lot with an apply still running answers 1002.
     */
    public Object auction_to_apply(Req r) {
        String uid = requireLogin(r);
        JsonObject lot = state().find("auctions", "auction_id", r.str("auction_id", ""));
        if (lot == null) return Reply.fail("1006", "拍品不存在");
        if (r.str("catg_id", "").isEmpty()) return Reply.fail("1002", "请选择藏品分类");
        if (r.str("desc", "").isEmpty()) return Reply.fail("1002", "请填写藏品描述");
        String auctionId = State.text(lot, "auction_id");
        for (JsonObject x : state().where("appraisal_applies", "auction_id", auctionId)) {
            String st = State.text(x, "status");
            if (uid.equals(State.text(x, "uid")) && Arrays.asList("0", "1", "2").contains(st)) {
                return Reply.fail("1002", "该拍品已送鉴，请勿重复提交");
            }
        }
        String type = r.str("type", "3");
        String expertId = r.str("expert_id", "0");
        String money;
        if ("3".equals(type)) {
            money = State.text(state().obj("config"), "auction_apply_price");
            if (money == null) money = "30";
        } else {
            JsonObject ex = expert(expertId);
            if (ex == null) return Reply.fail("1002", "专家不存在");
            money = State.text(ex, "price");
        }
        String id = state().nextId("appraisal_applies");
        state().add("appraisal_applies", obj("id", id, "uid", uid, "expert_id", expertId, "type", type, "status", "0",
                "desc", r.str("desc"), "img_arr", lot.has("img") ? lot.get("img") : new JsonArray(), "money", money,
                "price", money, "num", "1", "pay_sn", "PA" + id, "order_sn", "AA" + id, "thing_id", "0",
                "auction_id", auctionId, "catg_id", r.str("catg_id"), "apply_time", "刚刚", "reply", ""));
        return obj("pay_sn", "PA" + id, "pay_money", money);
    }

    /**
     * My paid appraisal of an auction lot with its expert and the reply (reply_type "0" voice /
     * "1" text, result_type "1"-"3", voice, voice_length, is_listen, desc, thing_type, dynasty,
     * price_range; empty fields until the expert answers). 1006 when there is none.
     */
    public Object auction_thing_detail(Req r) {
        String uid = requireLogin(r);
        JsonObject a = null;
        for (JsonObject x : state().where("appraisal_applies", "auction_id", r.str("auction_id", ""))) {
            if (uid.equals(State.text(x, "uid")) && !"0".equals(State.text(x, "status"))) a = x;
        }
        if (a == null) return Reply.empty();
        JsonObject ex = expert(State.text(a, "expert_id"));
        JsonObject reply = obj("reply_type", "", "result_type", "", "voice_length", "0", "voice", "", "desc", "",
                "is_listen", 0, "thing_type", "", "dynasty", "", "price_range", "");
        if (a.has("reply") && a.get("reply").isJsonObject()) {
            for (String k : a.getAsJsonObject("reply").keySet()) reply.add(k, a.getAsJsonObject("reply").get(k));
        }
        String specialty = "";
        if (ex != null && ex.has("specialty_arr")) {
            for (JsonElement s : ex.getAsJsonArray("specialty_arr")) specialty += (specialty.isEmpty() ? "" : " ") + s.getAsString();
        }
        return obj("desc", a.get("desc"), "thumb_img", a.get("img_arr"), "img", a.get("img_arr"),
                "time_text", a.get("apply_time"), "headimg", ex == null ? "" : ex.get("headimg"),
                "expert_name", ex == null ? "" : ex.get("name"), "specialty", specialty, "type", a.get("type"),
                "status", a.get("status"), "expert_id", a.get("expert_id"), "reply", reply);
    }

    // ---- listening to an expert's reply (core area: the home feed; the circle screens too) ----
    // The replies are state list "replies" (reply_id, thing_id, expert_id, rtype, price, ...); who
    // heard one is in "listens" (uid, reply_id, thing_id); a paid listen waits in "listen_orders"
    // (pay_sn, uid, reply_id, price, paid) until its payment is confirmed.

    /**
     * Listens to a reply (reply_id) at its price: free ones are heard at once; a priced one gives
     * a listen order whose pay_sn is answered as data. A price other than the reply's is refused.
     */
    public Object appraisallisten(Req r) {
        String uid = requireLogin(r);
        JsonObject reply = circle.reply(r.str("reply_id", ""));
        if (reply == null) return Reply.fail("1002", "鉴定回复不存在");
        String replyId = State.text(reply, "reply_id"), price = State.text(reply, "price");
        if (num(r.str("price", "")) != num(price)) return Reply.fail("1", "价格已变动，请刷新");
        for (JsonObject l : state().where("listens", "uid", uid)) {
            if (replyId.equals(State.text(l, "reply_id"))) return Reply.ok();
        }
        if (num(price) <= 0) {
            state().add("listens", obj("uid", uid, "reply_id", replyId, "thing_id", reply.get("thing_id")));
            return Reply.ok();
        }
        if ("1".equals(r.str("is_coupon"))) {
            // A listening coupon (circle's detail) opens the reply without paying.
            JsonObject c = circle.listenCoupon(uid);
            if (c == null) return Reply.fail("1002", "没有可用的听鉴定券");
            c.addProperty("state", 1);
            state().add("listens", obj("uid", uid, "reply_id", replyId, "thing_id", reply.get("thing_id")));
            return Reply.ok();
        }
        String paySn = "L" + (1000 + Integer.parseInt(state().nextId("listen_orders")));
        state().add("listen_orders", obj("id", state().nextId("listen_orders"), "pay_sn", paySn, "uid", uid,
                "reply_id", replyId, "price", price, "paid", false));
        return Reply.ok(paySn);
    }

    /** After paying a listen order (pay_sn): once the payment is confirmed, the reply is heard. */
    public Object listenpayback(Req r) {
        String uid = requireLogin(r);
        JsonObject order = state().find("listen_orders", "pay_sn", r.str("pay_sn", ""));
        if (order == null || !uid.equals(State.text(order, "uid"))) return Reply.fail("1002", "订单不存在");
        if (!order.get("paid").getAsBoolean()) return Reply.fail("1", "订单未支付");
        JsonObject reply = circle.reply(State.text(order, "reply_id"));
        if (!heard(uid, State.text(order, "reply_id"))) {
            state().add("listens", obj("uid", uid, "reply_id", order.get("reply_id"), "thing_id", reply == null ? "" : reply.get("thing_id")));
        }
        return Reply.ok();
    }

    private boolean heard(String uid, String replyId) {
        for (JsonObject l : state().where("listens", "uid", uid)) {
            if (replyId.equals(State.text(l, "reply_id"))) return true;
        }
        return false;
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
