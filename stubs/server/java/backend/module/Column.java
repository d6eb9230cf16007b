// Part of the backend stand-in (stubs/server): module column (expert columns: articles, voice, comments).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Columns. State "columns" (article_id, user_id the author, expert_id of an expert author or "0",
 * cat_id 2 illustrated, 3 trailer, 4 notice, 5 voice, title, subtitle, description, back_img,
 * carousel_img, user_describe, show_time, online_time, look_num, listen_price, predete_url (the
 * trial), complete_url, status "1" published), "column_banner", "column_evalus" (evalu_id,
 * article_id, vip_id, desc, p_id the comment answered or "0", evalu_time, end_time, likes: uids),
 * "column_likes" (uid, article_id), "column_listens" (uid, article_id: bought audio, written only
 * by a paid order), "column_orders" (pay_sn, uid, article_id, listen_price, status "0" unpaid) and
 * "teacher_applies". Follows of authors are person's "follows".
 */
public class Column extends Module {

    /** The column banner: pictures with the category and article each opens. */
    public Object getbanner(Req r) {
        JsonObject b = state().obj("column_banner");
        return b.size() == 0 ? Reply.empty() : b;
    }

    /**
     * article_id: that article (counted as one more look), 1006 when not published; else a page (10)
     * of the published articles, of user_id or matching keywords when given.
     */
    public Object getcolumn(Req r) {
        String uid = uid(r);
        if (r.str("article_id") != null) {
            JsonObject c = state().find("columns", "article_id", r.str("article_id"));
            if (c == null || !"1".equals(State.text(c, "status"))) return Reply.fail("1006", "该专栏已下架");
            c.addProperty("look_num", (int) Experts.num(State.text(c, "look_num")) + 1);
            JsonArray one = new JsonArray();
            one.add(row(c, uid));
            return one;
        }
        String author = r.str("user_id", ""), key = r.str("keywords", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state().list("columns")) {
            JsonObject c = e.getAsJsonObject();
            if (!"1".equals(State.text(c, "status"))) continue;
            if (!author.isEmpty() && !author.equals(State.text(c, "user_id"))) continue;
            if (!key.isEmpty() && !State.text(c, "title").contains(key)) continue;
            rows.add(row(c, uid));
        }
        return page(rows, r, 10);
    }

    /** Comments of the article, newest first, 10 at a time: end_time 0 the newest, else those before it. */
    public Object getevalu(Req r) {
        String uid = uid(r);
        long before = r.intv("end_time", 0);
        List<JsonObject> all = state().where("column_evalus", "article_id", r.str("article_id", ""));
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0 && out.size() < 10; i--) {
            JsonObject e = all.get(i);
            if (before != 0 && Experts.num(State.text(e, "end_time")) >= before) continue;
            out.add(comment(e, uid));
        }
        return out.size() == 0 ? Reply.empty() : Reply.ok(out);
    }

    /** Comments on an article, or (p_id) answers a comment of it; is_contact "1" when the text asks for service. */
    public Object articleevalu(Req r) {
        String uid = requireLogin(r);
        String desc = r.str("desc", "").trim();
        if (desc.isEmpty()) return Reply.fail("1002", "请输入评论内容");
        JsonObject c = state().find("columns", "article_id", r.str("article_id", ""));
        if (c == null) return Reply.fail("1006", "该专栏已下架");
        String pid = r.str("p_id", "0");
        if (!"0".equals(pid) && state().find("column_evalus", "evalu_id", pid) == null) return Reply.fail("1002", "评论不存在");
        long end = System.currentTimeMillis() / 1000;
        for (JsonElement e : state().list("column_evalus")) end = Math.max(end, (long) Experts.num(State.text(e, "end_time")) + 1);
        String id = state().nextId("column_evalus", "evalu_id");
        state().add("column_evalus", obj("evalu_id", id, "article_id", State.text(c, "article_id"), "vip_id", uid,
                "desc", desc, "p_id", pid, "evalu_time", Experts.now(), "end_time", end, "likes", new JsonArray()));
        boolean contact = desc.contains("客服") || desc.contains("联系") || desc.contains("电话");
        return obj("evalu_id", id, "is_contact", contact ? "1" : "0");
    }

    /** Likes a comment once. */
    public Object articleevalulikes(Req r) {
        String uid = requireLogin(r);
        JsonObject e = state().find("column_evalus", "evalu_id", r.str("evalu_id", ""));
        if (e == null) return Reply.fail("1002", "评论不存在");
        JsonArray likes = e.getAsJsonArray("likes");
        if (Experts.has(likes, uid)) return Reply.fail("1002", "你已赞过");
        likes.add(uid);
        return Reply.ok();
    }

    /** Deletes my own comment. */
    public Object delevalu(Req r) {
        String uid = requireLogin(r);
        JsonObject e = state().find("column_evalus", "evalu_id", r.str("evalu_id", ""));
        if (e == null || !uid.equals(State.text(e, "vip_id"))) return Reply.fail("1002", "只能删除自己的评论");
        state().remove("column_evalus", "evalu_id", State.text(e, "evalu_id"));
        return Reply.ok();
    }

    /** Likes an article once. */
    public Object articlelikes(Req r) {
        String uid = requireLogin(r);
        String aid = r.str("article_id", "");
        if (state().find("columns", "article_id", aid) == null) return Reply.fail("1006", "该专栏已下架");
        for (JsonObject l : state().where("column_likes", "uid", uid)) {
            if (aid.equals(State.text(l, "article_id"))) return Reply.fail("1002", "你已赞过");
        }
        state().add("column_likes", obj("uid", uid, "article_id", aid));
        return Reply.ok();
    }

    /** Orders the full audio of a paid voice column: answers pay_sn and listen_price (unpaid). */
    public Object articlelisten(Req r) {
        String uid = requireLogin(r);
        JsonObject c = state().find("columns", "article_id", r.str("article_id", ""));
        if (c == null) return Reply.fail("1006", "该专栏已下架");
        if (Experts.num(State.text(c, "listen_price")) == 0) return Reply.fail("1002", "该专栏可免费收听");
        if (bought(uid, State.text(c, "article_id"))) return Reply.fail("1002", "已购买");
        String id = state().nextId("column_orders");
        String paySn = "L" + (1000 + Integer.parseInt(id));
        state().add("column_orders", obj("id", id, "pay_sn", paySn, "uid", uid, "article_id", c.get("article_id"),
                "listen_price", c.get("listen_price"), "status", "0"));
        return obj("pay_sn", paySn, "listen_price", c.get("listen_price"));
    }

    /** A lecturer application: name, work and desc are needed, with the uploaded ID card and certificates. */
    public Object teacher(Req r) {
        String uid = requireLogin(r);
        for (String k : new String[]{"name", "work", "desc"}) {
            if (r.str(k, "").trim().isEmpty()) return Reply.fail("1002", "请填写完整信息");
        }
        if (r.str("frontimg", "").isEmpty() || r.str("backimg", "").isEmpty()) return Reply.fail("1002", "请上传身份证照片");
        JsonObject a = obj("id", state().nextId("teacher_applies"), "uid", uid, "status", "0");
        for (String k : new String[]{"name", "work", "desc", "certimg", "frontimg", "backimg", "province", "city"}) {
            a.addProperty(k, r.str(k, ""));
        }
        state().add("teacher_applies", a);
        return Reply.ok();
    }

    private boolean bought(String uid, String articleId) {
        if (uid == null) return false;
        for (JsonObject l : state().where("column_listens", "uid", uid)) {
            if (articleId.equals(State.text(l, "article_id"))) return true;
        }
        return false;
    }

    /** An article as the app reads it; the full audio only when free or bought. */
    private JsonObject row(JsonObject c, String uid) {
        JsonObject o = c.deepCopy();
        String aid = State.text(c, "article_id");
        JsonObject author = state().find("users", "uid", State.text(c, "user_id"));
        o.add("user_name", author == null ? null : author.get("nickname"));
        o.add("user_img", author == null ? null : author.get("avatar"));
        String eid = State.text(c, "expert_id");
        boolean expert = eid != null && !eid.isEmpty() && !"0".equals(eid);
        o.addProperty("expert_id", expert ? eid : "");
        int likes = state().where("column_likes", "article_id", aid).size();
        o.addProperty("likes_num", likes);
        o.addProperty("like_num", likes);
        boolean liked = false, follow = false;
        if (uid != null) {
            for (JsonObject l : state().where("column_likes", "uid", uid)) liked |= aid.equals(State.text(l, "article_id"));
            for (JsonObject f : state().where("follows", "uid", uid)) {
                follow |= expert ? eid.equals(State.text(f, "expert_id")) : State.text(c, "user_id").equals(State.text(f, "follow_uid"));
            }
        }
        o.addProperty("is_like", liked ? 1 : 0);
        o.addProperty("is_follow", follow ? 1 : 0);
        o.addProperty("evalu_num", state().where("column_evalus", "article_id", aid).size());
        boolean listen = Experts.num(State.text(c, "listen_price")) == 0 || bought(uid, aid);
        o.addProperty("is_listen", listen ? 1 : 0);
        if (!listen) o.addProperty("complete_url", "");
        o.addProperty("listen_price", String.format(Locale.US, "%.2f", Experts.num(State.text(c, "listen_price"))));
        o.remove("status");
        return o;
    }

    private JsonObject comment(JsonObject e, String uid) {
        JsonObject u = state().find("users", "uid", State.text(e, "vip_id"));
        JsonObject p = state().find("column_evalus", "evalu_id", State.text(e, "p_id"));
        JsonObject pu = p == null ? null : state().find("users", "uid", State.text(p, "vip_id"));
        JsonArray likes = e.getAsJsonArray("likes");
        String expertId = u == null ? "0" : State.text(u, "expert_id");
        return obj("evalu_id", e.get("evalu_id"), "vip_id", e.get("vip_id"), "vip_name", u == null ? "" : u.get("nickname"),
                "expert_id", expertId == null ? "0" : expertId, "user_img", u == null ? "" : u.get("avatar"),
                "desc", e.get("desc"), "p_id", e.get("p_id"), "p_name", pu == null ? "" : pu.get("nickname"),
                "p_desc", p == null ? "" : p.get("desc"), "evalu_time", e.get("evalu_time"), "end_time", e.get("end_time"),
                "is_likes", uid != null && Experts.has(likes, uid) ? 1 : 0, "likes_num", likes.size());
    }
}
