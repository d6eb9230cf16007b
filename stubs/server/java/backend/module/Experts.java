// Part of the backend stand-in (stubs/server): the appraise area's actions of modules appraisal and
// person (experts, their categories, evaluations and follows, appraisal orders, coupons, VIP).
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

/**
 * Appraisal and person actions of the expert shop, called by {@link Appraisal} and {@link Person}.
 * State: "experts" (expert_id, uid, name, headimg, price, specialty_arr) with the profile in
 * "expert_info" (same expert_id: initials, professional, desc, backimg, cert_type "0" online /
 * "1","2" offline, online/nocert/cert/appoint_price, fun_num and appraisal_num before the app's own
 * follows and orders, expert_star, styleimg, is_description); "expert_cats" (id, name, img, type 0
 * appraisal / 1 appreciation); "expert_evalus" (sample ratings, beside the rated orders of
 * "appraisal_applies"); "follows" (uid, expert_id); "coupons" (user_coupon_id, uid, state 0 usable,
 * type 0 appraisal, price, limit_price); "appraisal_prices"; "things" (consultations);
 * "vip_members" (uid, type 1 month / 2 year, end_time) and "vip_orders".
 */
public class Experts extends Module {

    private static final int PAGE = 10;

    /** The state of the backend whose module (appraisal or person) holds this one. */
    private final Supplier<State> state;

    public Experts(Supplier<State> state) {
        this.state = state;
    }

    @Override
    protected State state() {
        return state.get();
    }

    // ---- categories and experts ----

    /** Expert categories (type 0, or type=1 the appreciation ones); with expert_id, that expert's. */
    public Object getexpertcats(Req r) {
        String expertId = r.str("expert_id", "");
        JsonObject ex = expertId.isEmpty() ? null : state().find("experts", "expert_id", expertId);
        if (!expertId.isEmpty() && ex == null) return Reply.fail("1002", "专家不存在");
        String type = r.str("type", "0");
        JsonArray out = new JsonArray();
        for (JsonElement e : state().list("expert_cats")) {
            JsonObject c = e.getAsJsonObject();
            if (ex != null ? !has(ex.getAsJsonArray("specialty_arr"), State.text(c, "name"))
                    : !type.equals(State.text(c, "type"))) continue;
            JsonObject o = c.deepCopy();
            o.add("catg_id", c.get("id"));
            o.add("catg_name", c.get("name"));
            out.add(o);
        }
        return out.size() == 0 ? Reply.empty() : Reply.ok(out);
    }

    /**
     * appraisal?a=getexperts for the expert shop: id = one expert's profile; type 4 = every expert
     * with his initial plus the category names; otherwise a page of experts of the category value
     * (or is_name), sorted by type 1 heat, 2 appraisals, 3 price high to low (or is_price SORT_ASC /
     * SORT_DESC, is_heat).
     */
    public Object getexperts(Req r) {
        String uid = uid(r);
        if (r.str("id") != null) {
            JsonObject ex = state().find("experts", "expert_id", r.str("id"));
            if (ex == null) return Reply.fail("1002", "专家不存在");
            JsonArray one = new JsonArray();
            one.add(profile(ex, uid, true));
            return one;
        }
        if ("4".equals(r.str("type"))) {
            JsonArray experts = new JsonArray();
            for (JsonElement e : state().list("experts")) {
                JsonObject ex = e.getAsJsonObject();
                experts.add(obj("expert_id", ex.get("expert_id"), "name", ex.get("name"), "price", ex.get("price"),
                        "initials", info(ex).get("initials"), "specialty_arr", ex.get("specialty_arr")));
            }
            JsonArray catgs = new JsonArray();
            for (JsonObject c : state().where("expert_cats", "type", "0")) catgs.add(c.get("name"));
            return obj("experts", experts, "catgs", catgs);
        }
        String cat = r.str("value", r.str("is_name", ""));
        if (cat.startsWith("全部")) cat = "";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state().list("experts")) {
            JsonObject ex = e.getAsJsonObject();
            // name_type 1 (the search's experts found by name): is_name is part of the expert's name.
            if ("1".equals(r.str("name_type")) ? !State.text(ex, "name").contains(cat)
                    : !cat.isEmpty() && !has(ex.getAsJsonArray("specialty_arr"), cat)) continue;
            if ("1".equals(r.str("expert_type")) && !"1".equals(State.text(info(ex), "type"))) continue;
            rows.add(profile(ex, uid, false));
        }
        final String sort = r.str("is_price") != null ? ("SORT_ASC".equals(r.str("is_price")) ? "price_asc" : "price")
                : r.str("is_heat") != null ? "fun_num" : "2".equals(r.str("type")) ? "appraisal_num"
                : "3".equals(r.str("type")) ? "price" : "1".equals(r.str("type")) ? "fun_num" : "";
        if (!sort.isEmpty()) {
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    String k = sort.startsWith("price") ? "price" : sort;
                    int c = Double.compare(num(State.text(b, k)), num(State.text(a, k)));
                    return "price_asc".equals(sort) ? -c : c;
                }
            });
        }
        return page(rows, r, PAGE);
    }

    /** An expert's evaluations, newest first, 10 a page. */
    public Object getexpertevalu(Req r) {
        JsonObject ex = state().find("experts", "expert_id", r.str("expert_id", ""));
        if (ex == null) return Reply.fail("1002", "专家不存在");
        return page(evaluations(State.text(ex, "expert_id")), r, PAGE);
    }

    /** Follows the expert. */
    public Object expertcollect(Req r) {
        String uid = requireLogin(r);
        JsonObject ex = state().find("experts", "expert_id", r.str("expert_id", ""));
        if (ex == null) return Reply.fail("1002", "专家不存在");
        if (follows(uid, State.text(ex, "expert_id"))) return Reply.fail("1002", "已关注该专家");
        state().add("follows", obj("uid", uid, "expert_id", ex.get("expert_id")));
        return Reply.ok();
    }

    /** Stops following the expert. */
    public Object canclecollect(Req r) {
        String uid = requireLogin(r);
        String expertId = r.str("expert_id", "");
        for (JsonObject f : state().where("follows", "uid", uid)) {
            if (expertId.equals(State.text(f, "expert_id"))) {
                state().list("follows").remove(f);
                return Reply.ok();
            }
        }
        return Reply.fail("1002", "未关注该专家");
    }

    // ---- appraisal orders ----

    /** The default prices: quick appraisal, offer, people limit, VIP month and year. */
    public Object getdfprice(Req r) {
        return state().obj("appraisal_prices");
    }

    /**
     * Applies for an appraisal: type 0 one-to-one online with expert_id (his online price), 1 / 2
     * offline with expert_id and num (no-certificate or appointment price each), 3 quick (the
     * default price) and 4 reward (the offer price for each of people_limit experts). A usable
     * coupon of the user is taken off. Answers the pay number as data and pay_money; an order with
     * nothing to pay is booked at once.
     */
    public Object appraisalapply(Req r) {
        String uid = requireLogin(r);
        int type = r.intv("type", -1);
        JsonObject ex = state().find("experts", "expert_id", r.str("expert_id", ""));
        JsonObject prices = state().obj("appraisal_prices");
        int num = 1;
        double price;
        List<String> img = r.list("img");
        String thingId = r.str("thing_id");
        if (thingId != null) {
            // a circle post sent for appraisal (DeliveryActivity, SbExpertActivity): its photos
            img = new Circle().sendForAppraisal(thingId, uid, false);
            if (img == null) return Reply.fail("1002", "该藏品不能送鉴");
        }
        if (type == 0 || type == 1 || type == 2) {
            if (ex == null) return Reply.fail("1002", "专家不存在");
            if (type == 0) {
                price = num(State.text(info(ex), "online_price"));
            } else {
                num = r.intv("num", 0);
                if (num < 1) return Reply.fail("1002", "请选择约见数量");
                price = num(State.text(info(ex), type == 1 ? "nocert_price" : "appoint_price"));
            }
        } else if (type == 3) {
            price = num(State.text(prices, "apprailsal_getorder_price"));
        } else if (type == 4) {
            // A reward pays the offer price to each of people_limit experts.
            num = r.intv("people_limit", 1);
            if (num < 1 || num > (int) num(State.text(prices, "appraisal_people_limit"))) return Reply.fail("1002", "悬赏人数错误");
            price = num(State.text(prices, "appraisal_offer_price"));
        } else {
            return Reply.fail("1002", "鉴定类型错误");
        }
        if ((type == 0 || type == 3 || type == 4) && img.isEmpty()) return Reply.fail("1002", "请上传鉴定图片");
        double money = price * num;
        String couponId = r.str("user_coupon_id", "");
        if (!couponId.isEmpty()) {
            JsonObject c = state().find("coupons", "user_coupon_id", couponId);
            if (c == null || !uid.equals(State.text(c, "uid")) || !"0".equals(State.text(c, "state"))
                    || num(State.text(c, "limit_price")) > money) {
                return Reply.fail("1002", "优惠券不可用");
            }
            money = Math.max(0, money - num(State.text(c, "price")));
        }
        String id = state().nextId("appraisal_applies");
        String payMoney = money == 0 ? "0" : String.format(Locale.US, "%.2f", money);
        JsonArray imgs = new JsonArray();
        for (String i : img) imgs.add(i);
        JsonObject a = obj("id", id, "uid", uid, "expert_id", ex == null ? "0" : State.text(ex, "expert_id"),
                "type", String.valueOf(type), "status", money == 0 ? "1" : "0", "desc", r.str("desc", ""),
                "img_arr", imgs, "money", payMoney, "price", String.format(Locale.US, "%.2f", price),
                "num", String.valueOf(num), "pay_sn", "P" + (1000 + Integer.parseInt(id)),
                "order_sn", "A" + (1000 + Integer.parseInt(id)), "thing_id", thingId != null ? thingId : state().nextId("appraisal_applies", "thing_id"),
                "auction_id", "0", "catg_id", r.str("catg_id", ""), "is_anonymous", r.str("is_anonymous", "0"),
                "user_coupon_id", couponId, "apply_time", now());
        state().add("appraisal_applies", a);
        if (thingId != null) new Circle().sendForAppraisal(thingId, uid, true);
        return Reply.ok(State.text(a, "pay_sn")).put("pay_money", payMoney);
    }

    /** Posts an item for consultation (free): it joins the user's appraisal items. */
    public Object appraisalthing(Req r) {
        String uid = requireLogin(r);
        List<String> img = r.list("img");
        if (img.isEmpty()) return Reply.fail("1002", "请上传鉴定图片");
        if (r.str("desc", "").trim().isEmpty()) return Reply.fail("1002", "请输入描述内容");
        JsonArray imgs = new JsonArray();
        for (String i : img) imgs.add(i);
        String thingId = state().nextId("things", "thing_id");
        state().add("things", obj("thing_id", thingId, "uid", uid, "desc", r.str("desc"), "img", imgs,
                "catg_id", r.str("catg_id", ""), "result_type", 0, "ctime", now().substring(0, 10)));
        return Reply.ok(thingId);
    }

    /**
     * After the app's pay screen reported success: keeps the pay channel on the order and answers
     * its item for sharing, and the red-packet activity of state "appraisal_act" (act_id,
     * act_share_title, act_share_url) while one runs (act_is_shelf "0", else "1"). It marks nothing paid.
     */
    public Object appraisalpayback(Req r) {
        String uid = requireLogin(r);
        JsonObject a = state().find("appraisal_applies", "pay_sn", r.str("pay_sn", ""));
        if (a == null || !uid.equals(State.text(a, "uid"))) return Reply.fail("1002", "订单不存在");
        a.addProperty("pay_type", r.str("pay_type", "0"));
        JsonArray img = a.has("img_arr") && a.get("img_arr").isJsonArray() ? a.getAsJsonArray("img_arr") : new JsonArray();
        JsonObject act = state().obj("appraisal_act");
        boolean running = act.has("act_id");
        return Reply.ok().put("thing_id", State.text(a, "thing_id")).put("thing_title", State.text(a, "desc"))
                .put("thing_img", img.size() > 0 ? img.get(0).getAsString() : "").put("act_id", running ? State.text(act, "act_id") : "0")
                .put("act_share_title", running ? State.text(act, "act_share_title") : "")
                .put("act_share_url", running ? State.text(act, "act_share_url") : "").put("act_is_shelf", running ? "0" : "1");
    }

    // ---- person: coupons for an order, VIP ----

    /** My unused coupons of the type, state 0 when usable for price (limit_price reached), else 1. */
    public Object getusedcoupon(Req r) {
        String uid = requireLogin(r);
        String type = r.str("type", "0");
        double price = num(r.str("price", "0"));
        JsonArray out = new JsonArray();
        for (JsonObject c : state().where("coupons", "uid", uid)) {
            if (!"0".equals(State.text(c, "state")) || !type.equals(State.text(c, "type"))) continue;
            JsonObject o = without(c, "uid");
            o.addProperty("state", num(State.text(c, "limit_price")) <= price ? 0 : 1);
            out.add(o);
        }
        return out.size() == 0 ? Reply.empty() : Reply.ok(out);
    }

    /** My privilege: name, head, status "0" none, "1" monthly, "2" yearly, "3" expired, end_time. */
    public Object myprivilege(Req r) {
        String uid = requireLogin(r);
        JsonObject u = state().find("users", "uid", uid);
        JsonObject m = state().find("vip_members", "uid", uid);
        String status = "0", end = "";
        if (m != null) {
            end = State.text(m, "end_time");
            status = end.compareTo(now()) < 0 ? "3" : State.text(m, "type");
        }
        return obj("headimg", u.get("avatar"), "name", u.get("nickname"), "status", status, "end_time", end);
    }

    /** Orders VIP: type 1 a month, 2 a year, at the price the app shows, checked here. */
    public Object viporderapply(Req r) {
        String uid = requireLogin(r);
        String type = r.str("type", "");
        JsonObject prices = state().obj("appraisal_prices");
        String key = "1".equals(type) ? "vip_month_price" : "2".equals(type) ? "vip_year_price" : null;
        if (key == null) return Reply.fail("1002", "请选择开通方式");
        if (num(r.str("price", "")) != num(State.text(prices, key))) return Reply.fail("1002", "价格已变动，请重新选择");
        String id = state().nextId("vip_orders");
        String paySn = "V" + (1000 + Integer.parseInt(id));
        state().add("vip_orders", obj("id", id, "uid", uid, "type", type,
                "price", State.text(prices, key), "pay_sn", paySn, "status", "0"));
        return Reply.ok(paySn);
    }

    // ---- helpers ----

    /** The expert's profile row, as the lists and the profile page read it. */
    JsonObject profile(JsonObject ex, String uid, boolean full) {
        JsonObject in = info(ex);
        String eid = State.text(ex, "expert_id");
        JsonObject p = in.deepCopy();
        for (String k : ex.keySet()) p.add(k, ex.get(k));
        p.remove("uid");
        p.addProperty("id", eid);
        p.addProperty("fun_num", (int) num(State.text(in, "fun_num")) + state().where("follows", "expert_id", eid).size());
        p.addProperty("appraisal_num", (int) num(State.text(in, "appraisal_num")) + state().where("appraisal_applies", "expert_id", eid).size());
        p.addProperty("is_collect", uid != null && follows(uid, eid) ? 1 : 0);
        p.addProperty("is_show", 1);
        JsonArray spec = ex.getAsJsonArray("specialty_arr");
        StringBuilder sb = new StringBuilder();
        JsonArray all = new JsonArray();
        for (JsonElement s : spec) {
            sb.append(sb.length() == 0 ? "" : ",").append(s.getAsString());
            JsonObject c = state().find("expert_cats", "name", s.getAsString());
            if (c != null) all.add(obj("catg_id", c.get("id"), "catg_name", c.get("name")));
        }
        p.addProperty("specialty", sb.toString());
        p.add("specialty_all", all);
        JsonObject user = state().find("users", "expert_id", eid);
        p.addProperty("user_id", user == null ? "" : State.text(user, "uid"));
        if (full) {
            List<JsonObject> ev = evaluations(eid);
            JsonArray latest = new JsonArray();
            for (JsonObject e : ev.subList(0, Math.min(3, ev.size()))) latest.add(e);
            p.add("evaluate", latest);
            p.addProperty("evalu_num", String.valueOf(ev.size()));
            JsonArray articles = new JsonArray();
            if (user != null) {
                for (JsonObject c : state().where("columns", "user_id", State.text(user, "uid"))) {
                    if ("1".equals(State.text(c, "status"))) articles.add(c.deepCopy());
                }
            }
            p.add("expert_article", articles);
        }
        return p;
    }

    JsonObject info(JsonObject ex) {
        JsonObject in = state().find("expert_info", "expert_id", State.text(ex, "expert_id"));
        return in == null ? new JsonObject() : in;
    }

    boolean follows(String uid, String expertId) {
        for (JsonObject f : state().where("follows", "uid", uid)) {
            if (expertId.equals(State.text(f, "expert_id"))) return true;
        }
        return false;
    }

    /** The sample ratings and the rated orders of the expert, newest first. */
    private List<JsonObject> evaluations(String eid) {
        List<JsonObject> out = new ArrayList<>(state().where("expert_evalus", "expert_id", eid));
        for (JsonObject a : state().where("appraisal_applies", "expert_id", eid)) {
            if (!a.has("scores")) continue;
            JsonObject u = state().find("users", "uid", State.text(a, "uid"));
            JsonArray img = a.has("img_arr") && a.get("img_arr").isJsonArray() ? a.getAsJsonArray("img_arr") : new JsonArray();
            out.add(obj("expert_id", eid, "vip_id", a.get("uid"), "vip_name", u == null ? "" : u.get("nickname"),
                    "user_img", u == null ? "" : u.get("avatar"), "desc", a.get("evalu_desc"), "scores", a.get("scores"),
                    "evalu_time", a.get("apply_time"), "type", a.get("type"), "thing_id", a.get("thing_id"),
                    "img", img.size() > 0 ? img.get(0) : "", "thing_desc", a.get("desc")));
        }
        Collections.reverse(out);
        return out;
    }

    static boolean has(JsonArray a, String v) {
        if (a == null || v == null) return false;
        for (JsonElement e : a) if (v.equals(e.getAsString())) return true;
        return false;
    }

    static double num(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
