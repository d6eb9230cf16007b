// Part of the backend stand-in (stubs/server): module content (articles and their comments).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Articles. State list "contents": id, title, subtitle, back_img, user_id (the author), add_time,
 * look_num. "content_comments": evalu_id, content_id, user_id, desc, evalu_time, parent_id.
 * "content_likes" (uid, evalu_id) and "content_collects" (uid, content_id) hold who liked or
 * collected. Following the author is person usercollect (list "follows").
 */
public class Content extends Module {

    private JsonObject content(Req r, String param) {
        JsonObject c = state().find("contents", "id", r.str(param, ""));
        if (c == null) throw new Reply.Stop(Reply.fail("1002", "该内容不存在"));
        return c;
    }

    /** The article with its author, counts and the caller's collect / follow state; each read counts; 1006 when gone. */
    public Object detail(Req r) {
        JsonObject c = state().find("contents", "id", r.str("id", ""));
        if (c == null) return Reply.empty();
        String me = uid(r), id = State.text(c, "id"), author = State.text(c, "user_id");
        c.addProperty("look_num", Integer.parseInt(State.text(c, "look_num") == null ? "0" : State.text(c, "look_num")) + 1);
        JsonObject u = state().find("users", "uid", author);
        boolean collected = false, follows = false;
        for (JsonObject x : state().where("content_collects", "content_id", id)) collected |= State.text(x, "uid").equals(me);
        for (JsonObject f : state().where("follows", "uid", me == null ? "" : me)) follows |= author.equals(State.text(f, "follow_uid"));
        String expert = u == null ? "" : State.text(u, "expert_id");
        return obj("title", c.get("title"), "subtitle", c.get("subtitle"), "back_img", c.get("back_img"),
                "user_id", author, "user_name", u == null ? "" : u.get("nickname"), "user_img", u == null ? "" : u.get("avatar"),
                "expert_id", expert == null || "0".equals(expert) ? "" : expert, "add_time", c.get("add_time"),
                "look_num", c.get("look_num"), "collect_num", String.valueOf(state().where("content_collects", "content_id", id).size()),
                "is_collect", collected ? 1 : 0, "is_follow", follows ? 1 : 0);
    }

    /** The article's comments, newest first, 10 a page; 1006 past the end. */
    public Object getevalu(Req r) {
        String id = State.text(content(r, "content_id"), "id"), me = uid(r);
        List<JsonObject> all = state().where("content_comments", "content_id", id);
        JsonArray rows = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) rows.add(row(all.get(i), me));
        return page(rows, r, 10);
    }

    private JsonObject row(JsonObject c, String me) {
        String eid = State.text(c, "evalu_id");
        JsonObject u = state().find("users", "uid", State.text(c, "user_id"));
        JsonObject parent = state().find("content_comments", "evalu_id", State.text(c, "parent_id"));
        JsonObject pu = parent == null ? null : state().find("users", "uid", State.text(parent, "user_id"));
        boolean liked = false;
        List<JsonObject> likes = state().where("content_likes", "evalu_id", eid);
        for (JsonObject l : likes) liked |= State.text(l, "uid").equals(me);
        String expert = u == null ? "0" : State.text(u, "expert_id");
        return obj("evalu_id", eid, "user_id", c.get("user_id"), "user_name", u == null ? "" : u.get("nickname"),
                "user_header", u == null ? "" : u.get("avatar"), "expert_id", expert, "desc", c.get("desc"),
                "evalu_time", c.get("evalu_time"), "is_like", liked ? 1 : 0, "like_num", likes.size(),
                "parent_id", parent == null ? "0" : State.text(parent, "evalu_id"),
                "parent_user_name", pu == null ? "" : pu.get("nickname"), "parent_desc", parent == null ? "" : parent.get("desc"));
    }

    /** A new comment (desc) on the article, or a reply to one of its comments (parent_id). */
    public Object evalu(Req r) {
        String me = requireLogin(r), desc = r.str("desc", "").trim();
        String id = State.text(content(r, "content_id"), "id"), parentId = r.str("parent_id", "0");
        if (desc.isEmpty()) return Reply.fail("1", "评论内容不能为空");
        if (!"0".equals(parentId) && state().find("content_comments", "evalu_id", parentId) == null) {
            return Reply.fail("1002", "回复的评论不存在");
        }
        JsonObject c = state().add("content_comments", obj("evalu_id", state().nextId("content_comments", "evalu_id"),
                "content_id", id, "user_id", me, "desc", desc, "parent_id", parentId,
                "evalu_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
        return row(c, me);
    }

    /** Likes a comment (evalu_id) once. */
    public Object like(Req r) {
        String me = requireLogin(r), eid = r.str("evalu_id", "");
        if (state().find("content_comments", "evalu_id", eid) == null) return Reply.fail("1002", "评论不存在");
        for (JsonObject l : state().where("content_likes", "evalu_id", eid)) {
            if (me.equals(State.text(l, "uid"))) return Reply.fail("1", "已经赞过了");
        }
        state().add("content_likes", obj("uid", me, "evalu_id", eid));
        return Reply.ok();
    }

    /** Deletes my comment (id) and the replies to it. */
    public Object delevalu(Req r) {
        String me = requireLogin(r), eid = r.str("id", "");
        JsonObject c = state().find("content_comments", "evalu_id", eid);
        if (c == null) return Reply.fail("1002", "评论不存在");
        if (!me.equals(State.text(c, "user_id"))) return Reply.fail("1", "只能删除自己的评论");
        state().remove("content_comments", "evalu_id", eid);
        state().remove("content_comments", "parent_id", eid);
        return Reply.ok();
    }

    /** Collects the article (content_id), or un-collects it when already collected. */
    public Object collect(Req r) {
        String me = requireLogin(r), id = State.text(content(r, "content_id"), "id");
        for (JsonObject x : state().where("content_collects", "content_id", id)) {
            if (me.equals(State.text(x, "uid"))) {
                state().list("content_collects").remove(x);
                return Reply.ok();
            }
        }
        state().add("content_collects", obj("uid", me, "content_id", id));
        return Reply.ok();
    }
}
