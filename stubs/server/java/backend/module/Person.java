// Part of the backend stand-in (stubs/server): module person (the user's own data, app version).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Person extends Module {

    // ---- the appraise area's actions (coupons for an appraisal order, VIP), kept in Experts ----
    private final Experts experts = new Experts(this::state);

    public Object islistencoupon(Req r) { return new Circle().islistencoupon(r); }

    public Object getusedcoupon(Req r) { return experts.getusedcoupon(r); }

    public Object myprivilege(Req r) { return experts.myprivilege(r); }

    public Object viporderapply(Req r) { return experts.viporderapply(r); }

    /** The latest app version (MainActivity's update check): new_version, update_context. */
    public Object getappversion(Req r) {
        JsonObject v = state().obj("app_version");
        return v.size() == 0 ? Reply.empty() : v;
    }

    // ---- personal centre (me area) ----
    // State lists: "follows" (uid follows follow_uid, a user, or expert_id, an expert), "things"
    // (a user's appraisal items: thing_id, uid, desc, img list, result_type 1 real/2 fake/3 doubtful,
    // ctime yyyy-MM-dd), "listens" / "likes" (uid, thing_id), "coupons" (user_coupon_id, uid, state
    // 0 usable/1 used/2 expired, type 3 = listening coupon, price, limit_price, title, end_time,
    // desc), "income_logs" (uid, desc, money, ctime; the balance is in "wallets": uid, balance),
    // "feedbacks".

    private JsonObject user(String uid) {
        return uid == null ? null : state().find("users", "uid", uid);
    }

    private static boolean isExpertUser(JsonObject u) {
        String e = State.text(u, "expert_id");
        return e != null && !e.isEmpty() && !"0".equals(e);
    }

    private int followCount(String key, String value) {
        return state().where("follows", key, value).size();
    }

    /** A user's homepage: avatar, name, follow and fan counts, is_collect, and 10 items a page. */
    public Object myhomepage(Req r) {
        String uid = r.str("user_id", "");
        if (uid.isEmpty()) uid = requireLogin(r);
        JsonObject u = user(uid);
        if (u == null) return Reply.fail("1", "该用户不存在");
        String me = uid(r);
        boolean followed = false;
        for (JsonObject f : state().where("follows", "uid", me == null ? "" : me)) {
            if (uid.equals(State.text(f, "follow_uid"))) followed = true;
        }
        int fans = followCount("follow_uid", uid) + (isExpertUser(u) ? followCount("expert_id", State.text(u, "expert_id")) : 0);
        List<JsonObject> mine = state().where("things", "uid", uid);
        int page = Math.max(1, r.intv("page", 1));
        JsonArray things = new JsonArray();
        for (int i = mine.size() - 1 - (page - 1) * 10, n = 0; i >= 0 && n < 10; i--, n++) {
            JsonObject t = mine.get(i);
            String[] d = (String.valueOf(State.text(t, "ctime")) + "----------").substring(0, 10).split("-", -1);
            things.add(obj("thing_id", t.get("thing_id"), "desc", t.get("desc"), "img", t.get("img"),
                    "result_type", t.get("result_type"), "year", d[0], "month", d[1], "day", d[2]));
        }
        return obj("avatar", u.get("avatar"), "name", u.get("nickname"), "attention_num", followCount("uid", uid),
                "fun_num", fans, "is_collect", followed ? 1 : 0, "thing", things);
    }

    /** Follow the user (user_id). */
    public Object usercollect(Req r) {
        String me = requireLogin(r), uid = r.str("user_id", "");
        if (user(uid) == null) return Reply.fail("1", "该用户不存在");
        if (uid.equals(me)) return Reply.fail("1", "不能关注自己");
        for (JsonObject f : state().where("follows", "uid", me)) {
            if (uid.equals(State.text(f, "follow_uid"))) return Reply.fail("1", "已经关注过了");
        }
        state().add("follows", obj("uid", me, "follow_uid", uid));
        return Reply.ok();
    }

    /** Stop following the user (user_id). */
    public Object canclecollect(Req r) {
        String me = requireLogin(r), uid = r.str("user_id", "");
        for (JsonObject f : state().where("follows", "uid", me)) {
            if (uid.equals(State.text(f, "follow_uid"))) {
                state().list("follows").remove(f);
                return Reply.ok();
            }
        }
        return Reply.fail("1", "还没有关注");
    }

    private JsonObject expertRow(JsonObject ex, String me) {
        String eid = State.text(ex, "expert_id");
        int done = 0;
        for (JsonObject a : state().where("appraisal_applies", "expert_id", eid)) {
            String st = State.text(a, "status");
            if ("3".equals(st) || "4".equals(st)) done++;
        }
        StringBuilder sp = new StringBuilder();
        if (ex.has("specialty_arr")) {
            for (JsonElement e : ex.getAsJsonArray("specialty_arr")) sp.append(sp.length() == 0 ? "" : " ").append(e.getAsString());
        }
        boolean follow = false;
        for (JsonObject f : state().where("follows", "uid", me)) follow |= eid.equals(State.text(f, "expert_id"));
        return obj("id", eid, "name", ex.get("name"), "headimg", ex.get("headimg"), "price", ex.get("price"),
                "specialty", sp.toString(), "fun_num", String.valueOf(followCount("expert_id", eid)),
                "arbit_num", String.valueOf(done), "is_follow", follow ? 1 : 0);
    }

    private JsonObject userRow(JsonObject u, String me) {
        boolean follow = false;
        for (JsonObject f : state().where("follows", "uid", me)) follow |= State.text(u, "uid").equals(State.text(f, "follow_uid"));
        return obj("id", u.get("uid"), "name", u.get("nickname"), "headimg", u.get("avatar"), "is_follow", follow ? 1 : 0,
                "fun_num", String.valueOf(followCount("follow_uid", State.text(u, "uid"))));
    }

    /**
     * Whom I follow, or (is_funs=1) who follows me: experts, or (type=1) collectors. 1006 when
     * there are none.
     */
    public Object myfollowandfuns(Req r) {
        String me = requireLogin(r);
        boolean fans = "1".equals(r.str("is_funs")), users = "1".equals(r.str("type"));
        JsonArray out = new JsonArray();
        if (!fans) {
            for (JsonObject f : state().where("follows", "uid", me)) {
                if (users && f.has("follow_uid")) {
                    JsonObject u = user(State.text(f, "follow_uid"));
                    if (u != null) out.add(userRow(u, me));
                } else if (!users && f.has("expert_id")) {
                    JsonObject ex = state().find("experts", "expert_id", State.text(f, "expert_id"));
                    if (ex != null) out.add(expertRow(ex, me));
                }
            }
        } else {
            JsonObject mine = user(me);
            List<JsonObject> rows = new ArrayList<>(state().where("follows", "follow_uid", me));
            if (isExpertUser(mine)) rows.addAll(state().where("follows", "expert_id", State.text(mine, "expert_id")));
            for (JsonObject f : rows) {
                JsonObject u = user(State.text(f, "uid"));
                if (u == null || isExpertUser(u) == users) continue;
                JsonObject ex = users ? null : state().find("experts", "expert_id", State.text(u, "expert_id"));
                out.add(ex != null ? expertRow(ex, me) : userRow(u, me));
            }
        }
        return out.size() == 0 ? Reply.empty() : out;
    }

    /**
     * Saves the avatar, nickname and sex that were sent. The first time a nickname and an avatar
     * are both set the user earns points, told in integral_remark.
     */
    public Object personsetterup(Req r) {
        JsonObject u = user(requireLogin(r));
        for (String k : new String[]{"avatar", "nickname", "sex"}) {
            String v = r.str(k);
            if (v != null) {
                if (v.trim().isEmpty()) return Reply.fail("1", "资料不能为空");
                u.addProperty(k, v.trim());
            }
        }
        String remark = "";
        if (!u.has("profile_points") && !State.text(u, "avatar").isEmpty() && !State.text(u, "nickname").isEmpty()) {
            u.addProperty("profile_points", 10);
            remark = "完善资料成功，获得10积分";
        }
        return obj("integral_remark", remark);
    }

    /** Moves the logged-in user to a new mobile, checked by the code sent to it (type 2). */
    public Object memchangetel(Req r) {
        JsonObject u = user(requireLogin(r));
        String mobile = r.str("mobile", "");
        if (!checkSms(mobile, r.str("code"))) return Reply.fail("1003", "验证码错误");
        if (state().find("users", "mobile", mobile) != null) return Reply.fail("1", "该手机号已被绑定");
        u.addProperty("mobile", mobile);
        u.addProperty("account", mobile);
        return Reply.ok();
    }

    /**
     * My coupons: the usable ones first, then used and expired; 1006 when there are none. A user who has not taken
     * the newbie gift (newuser_pag_receive 0, its popup leads here) takes it now: the member_config.newbie_coupons.
     */
    public Object getmycoupon(Req r) {
        String uid = requireLogin(r);
        JsonObject u = user(uid);
        if (Member.num(u, "newuser_pag_receive") == 0) {
            u.addProperty("newuser_pag_receive", 1);
            for (JsonElement e : state().obj("member_config").getAsJsonArray("newbie_coupons")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("user_coupon_id", state().nextId("coupons", "user_coupon_id"));
                c.addProperty("uid", uid);
                c.addProperty("state", "0");
                state().add("coupons", c);
            }
        }
        List<JsonObject> mine = state().where("coupons", "uid", uid);
        JsonArray out = new JsonArray();
        for (int pass = 0; pass < 2; pass++) {
            for (JsonObject c : mine) {
                if ("0".equals(State.text(c, "state")) == (pass == 0)) out.add(without(c, "uid"));
            }
        }
        return out.size() == 0 ? Reply.empty() : out;
    }

    /** Items I listened to (type=1) or liked, latest first, 10 a page; img is the first image. */
    public Object mylistenandlikes(Req r) {
        String me = requireLogin(r);
        List<JsonObject> marks = state().where("1".equals(r.str("type")) ? "listens" : "likes", "uid", me);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = marks.size() - 1; i >= 0; i--) {
            JsonObject t = state().find("things", "thing_id", State.text(marks.get(i), "thing_id"));
            if (t == null) continue;
            JsonElement img = t.get("img");
            if (img != null && img.isJsonArray()) img = img.getAsJsonArray().size() > 0 ? img.getAsJsonArray().get(0) : null;
            rows.add(obj("thing_id", t.get("thing_id"), "desc", t.get("desc"), "result_type", t.get("result_type"),
                    "img", img == null ? new JsonPrimitive("") : img));
        }
        return page(rows, r, 10);
    }

    /**
     * The logged-in expert's appraisal orders (list "appraisal_applies"): waiting (paid or in
     * service), status=3 appraised, status=6 cancelled (closed or declined); 10 a page.
     */
    public Object expertappraisal(Req r) {
        JsonObject u = user(requireLogin(r));
        if (!isExpertUser(u)) return Reply.fail("1", "您还不是专家");
        String want = r.str("status", "");
        List<String> states = "3".equals(want) ? Arrays.asList("3", "4") : "6".equals(want) ? Arrays.asList("6", "7") : Arrays.asList("1", "2");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = state().where("appraisal_applies", "expert_id", State.text(u, "expert_id"));
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject a = all.get(i);
            if (!states.contains(State.text(a, "status"))) continue;
            JsonObject buyer = user(State.text(a, "uid"));
            rows.add(obj("img", a.get("img_arr"), "vip_name", buyer == null ? "" : buyer.get("nickname"), "desc", a.get("desc"),
                    "price", a.get("money"), "thing_type", a.has("thing_type") ? a.get("thing_type") : new JsonPrimitive("0"),
                    "thing_id", a.get("thing_id"), "type", a.get("type"), "pay_sn", a.get("pay_sn"),
                    "cancle_reason_desc", a.get("cancle_reason_desc"),
                    "result_type", a.has("result_type") ? a.get("result_type") : new JsonPrimitive("")));
        }
        return page(rows, r, 10);
    }

    /** My account's transactions, latest first, 10 a page. */
    public Object myincomelog(Req r) {
        List<JsonObject> logs = state().where("income_logs", "uid", requireLogin(r));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = logs.size() - 1; i >= 0; i--) rows.add(without(logs.get(i), "uid"));
        return page(rows, r, 10);
    }

    /** Keeps the user's feedback (content). */
    public Object feedback(Req r) {
        String content = r.str("content", "").trim();
        if (content.isEmpty()) return Reply.fail("1", "反馈内容不能为空");
        state().add("feedbacks", obj("uid", uid(r), "content", content));
        return Reply.ok();
    }
}
