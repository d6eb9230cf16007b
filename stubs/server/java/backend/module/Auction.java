// Part of the backend stand-in (stubs/server): module auction (the sale tab: sessions, lots, reminders, bid logs).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Auction sessions ("专场") are state list "auction_specials": special_id, name, agency_id,
 * agency_name, cover_img, look_num, preview_address, auction_address, contact_number, booking
 * (true: a preview-and-offline-auction session, status "4") and begin_time / end_time (epoch
 * seconds; begin_in / end_in give them relative to the first use instead). Lots are state list
 * "auctions": auction_id, special_id, cat_id, cat_name, name, img [], detail_img [], description,
 * starting_price, mark_up_price, deposit_price, max_bid_price, look_num, thing_id, recommend,
 * preview_only, begin_time / end_time (or begin_in / end_in). Their status follows the clock:
 * "2" not started, "3" bidding, "4" ended (and preview-only lots). Bids are "auction_bids"
 * (auction_id, uid, bid_price, add_time), reminders "auction_reminds" (uid, auction_id),
 * categories "auction_cats" (cat_id, cat_name), the tab header "auction_home".
 */
public class Auction extends Module {
    static final int PAGE = 10;

    /** The sale tab's header: banner and the five entry images. */
    public Object auctionhmoe(Req r) {
        return state().obj("auction_home");
    }

    /** Sessions, 10 a page; type 1 not started, 2 bidding, 3 ended, 4 preview (booking); none = all. */
    public Object specialList(Req r) {
        String type = r.str("type", "");
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : state().list("auction_specials")) {
            JsonObject s = e.getAsJsonObject();
            if (type.isEmpty() || type.equals(specialStatus(state(), s))) out.add(special(state(), s));
        }
        return page(out, r, PAGE);
    }

    /** 1006 for an unknown session, else ok (the lot detail opens the session only then). */
    public Object checkspecialstatus(Req r) {
        JsonObject s = state().find("auction_specials", "special_id", r.str("special_id", ""));
        return s == null ? Reply.fail("1006", "专场不存在") : Reply.ok();
    }

    /** One session with its lots, 10 a page. */
    public Object specialauctions(Req r) {
        JsonObject s = state().find("auction_specials", "special_id", r.str("special_id", ""));
        if (s == null) return Reply.fail("1006", "专场不存在");
        List<JsonElement> lots = new ArrayList<>();
        for (JsonObject a : state().where("auctions", "special_id", State.text(s, "special_id"))) lots.add(lotRow(state(), a, uid(r)));
        int page = Math.max(1, r.intv("page", 1));
        if ((page - 1) * PAGE >= lots.size() && page > 1) return Reply.empty();
        JsonArray rows = new JsonArray();
        for (JsonElement e : lots.subList(Math.min(lots.size(), (page - 1) * PAGE), Math.min(lots.size(), page * PAGE))) rows.add(e);
        return obj("special_info", special(state(), s), "auctions_info", rows);
    }

    /**
     * Lots not yet ended, 10 a page, with the categories. list_name: all, zero (start price 0),
     * to_be_auctioned (not started), identified_boutique (appraised), recommend; auction_status
     * "2" / "3" and cat_id narrow it ("" = any).
     */
    public Object getAllAuctions(Req r) {
        String list = r.str("list_name", "all");
        String st = blank(r.str("auction_status"));
        String cat = blank(r.str("cat_id"));
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : state().list("auctions")) {
            JsonObject a = e.getAsJsonObject();
            String status = lotStatus(state(), a);
            if (!"2".equals(status) && !"3".equals(status)) continue;
            if (!st.isEmpty() && !st.equals(status)) continue;
            if (!cat.isEmpty() && !cat.equals(State.text(a, "cat_id"))) continue;
            if ("zero".equals(list) && num(a, "starting_price") != 0) continue;
            if ("to_be_auctioned".equals(list) && !"2".equals(status)) continue;
            if ("identified_boutique".equals(list) && "0".equals(State.text(a, "thing_id"))) continue;
            if ("recommend".equals(list) && !"1".equals(State.text(a, "recommend"))) continue;
            out.add(lotRow(state(), a, uid(r)));
        }
        int page = Math.max(1, r.intv("page", 1));
        if ((page - 1) * PAGE >= out.size()) return Reply.empty();
        JsonArray rows = new JsonArray();
        for (JsonElement e : out.subList((page - 1) * PAGE, Math.min(out.size(), page * PAGE))) rows.add(e);
        return obj("auctions_info", rows, "cat_info", state().list("auction_cats").deepCopy());
    }

    /**
     * Turns the start reminder of a not-started lot on (wake_status 1) or off (0). A lot already
     * bidding answers 2, one starting within three minutes 3 (nothing changes then).
     */
    public Object setauctionremind(Req r) {
        String uid = requireLogin(r);
        JsonObject a = lot(r);
        long left = num(a, "begin_time") - now();
        if (!"2".equals(lotStatus(state(), a))) return obj("wake_status", 2, "wake_status_string", "拍品已开拍，无需提醒");
        if (left <= 180) return obj("wake_status", 3, "wake_status_string", "即将开拍，无法设置提醒");
        String id = State.text(a, "auction_id");
        for (JsonObject w : state().where("auction_reminds", "uid", uid)) {
            if (id.equals(State.text(w, "auction_id"))) {
                state().list("auction_reminds").remove(w);
                return obj("wake_status", 0, "wake_status_string", "已取消提醒");
            }
        }
        state().add("auction_reminds", obj("uid", uid, "auction_id", id));
        return obj("wake_status", 1, "wake_status_string", "提醒设置成功，将在开拍前三分钟提醒您");
    }

    /** A lot's detail for the logged-in user: deposit, appraisal apply, latest bids, and the won order. */
    public Object getauctiondetail(Req r) {
        JsonObject a = lot(r);
        String uid = uid(r);
        JsonObject info = lotRow(state(), a, uid);
        JsonObject d = obj("auction_info", info, "deposit_status", paidDeposit(state(), uid, State.text(a, "auction_id")) == null ? "0" : "1");
        JsonObject apply = uid == null ? null : apply(state(), uid, State.text(a, "auction_id"));
        d.addProperty("apply_status", apply == null ? "" : applyStatus(apply));
        if (apply != null) {
            d.add("money", apply.get("money"));
            d.add("pay_sn", apply.get("pay_sn"));
        }
        JsonArray log = new JsonArray();
        List<JsonObject> bids = bids(state(), State.text(a, "auction_id"));
        for (JsonObject b : bids.subList(0, Math.min(5, bids.size()))) log.add(obj("user_name", userName(state(), State.text(b, "uid")), "bid_price", b.get("bid_price")));
        d.add("offer_log", log);
        JsonObject dep = uid == null ? null : paidDeposit(state(), uid, State.text(a, "auction_id"));
        if (dep != null && dep.has("order_status")) d.add("shot_status", obj("status", State.text(dep, "order_status"), "order_id", dep.get("order_id")));
        return d;
    }

    /** All bids of a lot, newest first, 20 a page: status "0" for the leading bid, "1" for the others. */
    public Object setauctionofferlog(Req r) {
        JsonObject a = lot(r);
        List<JsonObject> bids = bids(state(), State.text(a, "auction_id"));
        List<JsonElement> out = new ArrayList<>();
        for (int i = 0; i < bids.size(); i++) {
            JsonObject b = bids.get(i);
            out.add(obj("status", i == 0 ? "0" : "1", "user_name", userName(state(), State.text(b, "uid")),
                    "bid_price", b.get("bid_price"), "add_time", b.get("add_time")));
        }
        return page(out, r, 20);
    }

    // ---- shared with AuctionOrder ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long epoch) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(epoch * 1000));
    }

    /** begin_in / end_in (seconds from now) become begin_time / end_time on first use. */
    static void fixTimes(JsonObject o) {
        for (String k : new String[]{"begin", "end"}) {
            if (o.has(k + "_in")) {
                o.addProperty(k + "_time", now() + o.get(k + "_in").getAsLong());
                o.remove(k + "_in");
            }
        }
    }

    static String lotStatus(State state, JsonObject a) {
        fixTimes(a);
        settle(state, a);
        if (a.has("preview_only") && a.get("preview_only").getAsBoolean()) return "4";
        long now = now();
        return now < num(a, "begin_time") ? "2" : now < num(a, "end_time") ? "3" : "4";
    }

    static String specialStatus(State state, JsonObject s) {
        fixTimes(s);
        if (s.has("booking") && s.get("booking").getAsBoolean()) return "4";
        long now = now();
        return now < num(s, "begin_time") ? "1" : now < num(s, "end_time") ? "2" : "3";
    }

    /** A session row as the lists and the session header read it. */
    static JsonObject special(State state, JsonObject s) {
        JsonObject o = s.deepCopy();
        String status = specialStatus(state, s);
        int lots = 0, offers = 0;
        for (JsonObject a : state.where("auctions", "special_id", State.text(s, "special_id"))) {
            lots++;
            offers += bids(state, State.text(a, "auction_id")).size();
        }
        o.addProperty("status", status);
        o.addProperty("auction_num", String.valueOf(lots));
        o.addProperty("offer_num", String.valueOf(offers));
        o.addProperty("begin_time_string", time(num(s, "begin_time")));
        o.addProperty("end_time_string", time(num(s, "end_time")));
        o.addProperty("now_time", now());
        o.remove("booking");
        return o;
    }

    /** A lot row (also the detail's auction_info) with its price, bid count and my reminder. */
    static JsonObject lotRow(State state, JsonObject a, String uid) {
        JsonObject o = a.deepCopy();
        o.addProperty("status", lotStatus(state, a));
        o.addProperty("offer_num", String.valueOf(bids(state, State.text(a, "auction_id")).size()));
        o.addProperty("max_bid_price", num(a, "max_bid_price"));
        o.addProperty("begin_time", num(a, "begin_time"));
        o.addProperty("end_time", num(a, "end_time"));
        o.addProperty("begin_time_string", time(num(a, "begin_time")));
        o.addProperty("end_time_string", time(num(a, "end_time")));
        o.addProperty("now_time", now());
        boolean wake = false;
        if (uid != null) {
            for (JsonObject w : state.where("auction_reminds", "uid", uid)) wake |= State.text(a, "auction_id").equals(State.text(w, "auction_id"));
        }
        o.addProperty("wake_status", wake ? "1" : "0");
        JsonObject s = state.find("auction_specials", "special_id", String.valueOf(State.text(a, "special_id")));
        if (s != null) {
            o.add("agency_id", s.get("agency_id"));
            o.add("agency_name", s.get("agency_name"));
            o.add("agency_headimg", s.get("agency_headimg"));
        }
        o.remove("preview_only");
        o.remove("settled");
        return o;
    }

    /** The bids of a lot, newest (highest) first. */
    static List<JsonObject> bids(State state, String auctionId) {
        List<JsonObject> l = state.where("auction_bids", "auction_id", auctionId);
        List<JsonObject> out = new ArrayList<>();
        for (int i = l.size() - 1; i >= 0; i--) out.add(l.get(i));
        return out;
    }

    /** The user's paid deposit on the lot, or null. */
    static JsonObject paidDeposit(State state, String uid, String auctionId) {
        if (uid == null) return null;
        for (JsonObject d : state.where("auction_deposits", "uid", uid)) {
            if (auctionId.equals(State.text(d, "auction_id")) && "1".equals(State.text(d, "status"))) return d;
        }
        return null;
    }

    /**
     * Once a lot has ended: the leading bidder's paid deposit becomes a won order (order_status
     * "0", the balance to pay within three days); the other paid deposits are returned ("3").
     */
    static void settle(State state, JsonObject a) {
        if (a.has("settled") || !a.has("end_time") || now() < num(a, "end_time")) return;
        a.addProperty("settled", true);
        String id = State.text(a, "auction_id");
        List<JsonObject> bids = bids(state, id);
        String winner = bids.isEmpty() ? null : State.text(bids.get(0), "uid");
        for (JsonObject d : state.where("auction_deposits", "auction_id", id)) {
            if (!"1".equals(State.text(d, "status"))) continue;
            if (State.text(d, "uid").equals(winner)) {
                long price = num(a, "max_bid_price");
                d.addProperty("order_status", "0");
                d.addProperty("end_order_sn", "AE" + State.text(d, "order_id") + id);
                d.addProperty("end_price", price - num(d, "price"));
                d.addProperty("offer_price", price);
                d.addProperty("pay_deadline", num(a, "end_time") + 3 * 24 * 3600);
                d.addProperty("deposit_status", "1");
            } else {
                d.addProperty("deposit_status", "3");
            }
        }
    }

    /** The user's latest appraisal apply for the lot (state list "appraisal_applies"), or null. */
    static JsonObject apply(State state, String uid, String auctionId) {
        JsonObject last = null;
        for (JsonObject x : state.where("appraisal_applies", "auction_id", auctionId)) {
            if (uid.equals(State.text(x, "uid"))) last = x;
        }
        return last;
    }

    static String userName(State state, String uid) {
        JsonObject u = state.find("users", "uid", String.valueOf(uid));
        String n = u == null ? null : State.text(u, "nickname");
        return n == null ? "藏友" + uid : n;
    }

    /** The apply's state as the lot detail reads it: "3" unpaid, "1" paid and running or appraised, "2" closed. */
    static String applyStatus(JsonObject apply) {
        String st = State.text(apply, "status");
        if ("0".equals(st)) return "3";
        return "1".equals(st) || "2".equals(st) || "3".equals(st) || "4".equals(st) ? "1" : "2";
    }

    static long num(JsonObject o, String key) {
        String v = State.text(o, key);
        try {
            return v == null || v.isEmpty() ? 0 : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        String v = State.text(o, key);
        return v == null ? "" : v;
    }

    private static String blank(String v) {
        return v == null ? "" : v;
    }

    private JsonObject lot(Req r) {
        JsonObject a = state().find("auctions", "auction_id", r.str("auction_id", ""));
        if (a == null) throw new Reply.Stop(Reply.fail("1006", "拍品不存在"));
        return a;
    }
}
