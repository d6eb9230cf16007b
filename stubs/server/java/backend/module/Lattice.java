// Part of the backend stand-in (stubs/server): module lattice (格子 consignment items and their comments).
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
import java.util.List;

/**
 * Lattice items, state list "lattice_things": thing_id, uid, desc, img (urls), price, tel, status
 * ("0" in review, "1" online), is_appraisal_apply, add_time. They are appraisal things: likes
 * ("likes") and comments ("thing_evalus", liked in "thing_evalu_likes": uid, evalu_id) are the
 * circle's, so an item opened in detail is also listed as a circle post (a show-off, type 5).
 */
public class Lattice extends Module {
    private static final String IMG = "http://www.app-host.example/explorer?id=";

    @Override
    protected State state() {
        return Backend.current().state();
    }

    private JsonObject user(String uid) {
        JsonObject u = state().find("users", "uid", uid);
        return u == null ? new JsonObject() : u;
    }

    private boolean liked(String list, String key, String value, String uid) {
        for (JsonObject l : state().where(list, key, value)) if (uid != null && uid.equals(State.text(l, "uid"))) return true;
        return false;
    }

    private List<JsonObject> online() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : state().list("lattice_things")) if ("1".equals(State.text(e, "status"))) out.add(0, e.getAsJsonObject());
        return out;
    }

    private JsonObject row(JsonObject t, Req r) {
        String id = State.text(t, "thing_id");
        JsonObject u = user(State.text(t, "uid"));
        return obj("thing_id", id, "is_appraisal_apply", t.get("is_appraisal_apply"), "user_avatar", u.get("avatar"),
                "user_name", u.get("nickname"), "add_time", t.get("add_time"), "img", t.get("img"), "desc", t.get("desc"),
                "price", t.get("price"), "evalu_num", String.valueOf(state().where("thing_evalus", "thing_id", id).size()),
                "likes_num", state().where("likes", "thing_id", id).size(), "is_likes", liked("likes", "thing_id", id, uid(r)) ? 1 : 0);
    }

    /** Online items, newest first, 10 a page. */
    public Object index(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : online()) rows.add(row(t, r));
        return page(rows, r, 10);
    }

    /** One online item (thing_id), with the other online items as recommendations. */
    public Object latticedetail(Req r) {
        String id = r.str("thing_id", "");
        JsonObject t = state().find("lattice_things", "thing_id", id);
        if (t == null || !"1".equals(State.text(t, "status"))) return Reply.fail("1006", "该藏品已下架");
        if (state().find("circle_posts", "thing_id", id) == null) {
            state().add("circle_posts", obj("thing_id", id, "uid", t.get("uid"), "type", "5", "status", "0", "desc", t.get("desc"),
                    "img", t.get("img"), "catg_id", "", "thing_status", "0", "time_text", t.get("add_time"), "is_lattice", "1"));
        }
        JsonArray others = new JsonArray();
        for (JsonObject o : online()) {
            if (id.equals(State.text(o, "thing_id"))) continue;
            JsonArray img = o.getAsJsonArray("img");
            others.add(obj("thing_id", o.get("thing_id"), "img", img.size() > 0 ? img.get(0) : null, "desc", o.get("desc"), "price", o.get("price")));
        }
        JsonObject d = row(t, r);
        d.add("lattice_things", others);
        return d;
    }

    /** Applies for a lattice slot: desc, price, tel (a mobile), img "[ids]" (4 to 9 pictures); the item waits for review. */
    public Object subthing(Req r) {
        String uid = requireLogin(r);
        String desc = r.str("desc", "").trim(), price = r.str("price", "");
        List<String> ids = r.list("img");
        if (desc.isEmpty() || desc.length() > 400) return Reply.fail("1002", "请输入藏品描述");
        if (ids.size() < 4 || ids.size() > 9) return Reply.fail("1002", "图片太少不好出售，再传几张吧");
        if (!price.matches("\\d{1,6}(\\.\\d{1,2})?")) return Reply.fail("1002", "请输入意向售价");
        if (!r.str("tel", "").matches("1\\d{10}")) return Reply.fail("1002", "请输入正确联系方式");
        JsonArray img = new JsonArray();
        for (String i : ids) img.add(IMG + i);
        String id = String.valueOf(Math.max(1000, Integer.parseInt(state().nextId("lattice_things", "thing_id"))));
        state().add("lattice_things", obj("thing_id", id, "uid", uid, "desc", desc, "img", img, "price", price, "tel", r.str("tel"),
                "status", "0", "is_appraisal_apply", "1", "add_time", Member.now()));
        return obj("jump_id", id, "cat_id", "0", "jump_type", "6");
    }

    /** Likes a comment (evalu_id) once. */
    public Object evalulikes(Req r) {
        String uid = requireLogin(r);
        String id = r.str("evalu_id", "");
        if (state().find("thing_evalus", "id", id) == null) return Reply.fail("1006", "评论不存在");
        if (liked("thing_evalu_likes", "evalu_id", id, uid)) return Reply.fail("1002", "您已经赞过了");
        state().add("thing_evalu_likes", obj("uid", uid, "evalu_id", id));
        return Reply.ok();
    }

    /**
     * appraisal?a=getthingevalu: an item's comments, newest first, 10 older than end_time (the
     * last row's end_time; 0 for the first page). p_id "0" when a comment answers nobody.
     */
    public Object getthingevalu(Req r) {
        String thingId = r.str("thing_id", "");
        int end = r.intv("end_time", 0);
        String me = uid(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : state().where("thing_evalus", "thing_id", thingId)) {
            int id = Integer.parseInt(State.text(e, "id"));
            if (end > 0 && id >= end) continue;
            String uid = State.text(e, "uid");
            JsonObject u = user(uid);
            JsonObject p = state().find("thing_evalus", "id", String.valueOf(State.text(e, "parent_id")));
            String expert = State.text(u, "expert_id");
            String eid = State.text(e, "id");
            rows.add(0, obj("vip_id", uid, "evalu_id", eid, "expert_id", expert == null ? "0" : expert, "desc", e.get("desc"),
                    "user_avatar", u.get("avatar"), "user_name", u.get("nickname"), "p_id", p == null ? "0" : State.text(p, "id"),
                    "p_name", p == null ? "" : user(State.text(p, "uid")).get("nickname"), "p_desc", p == null ? "" : p.get("desc"),
                    "evalu_time", e.get("evalu_time"), "is_likes", liked("thing_evalu_likes", "evalu_id", eid, me) ? 1 : 0,
                    "likes_num", state().where("thing_evalu_likes", "evalu_id", eid).size(), "end_time", id));
        }
        if (rows.isEmpty()) return Reply.empty();
        return rows.size() > 10 ? rows.subList(0, 10) : rows;
    }
}
