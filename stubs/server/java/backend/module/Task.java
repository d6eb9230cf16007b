// Part of the backend stand-in (stubs/server): module task (member tasks).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Member tasks. A share (shareTask, type 1 content, 2 sign-in) is kept in list "share_logs" (uid,
 * type, date); the first share of a type each day earns 5 points, added to the user's "integral".
 */
public class Task extends Module {

    /** Reports a share: integral_remark tells the points earned, empty when today's were already had. */
    public Object shareTask(Req r) {
        String me = requireLogin(r), type = r.str("type", "1");
        if (!"1".equals(type) && !"2".equals(type)) return Reply.fail("1", "参数错误");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        boolean earned = false;
        for (JsonObject s : state().where("share_logs", "uid", me)) {
            earned |= type.equals(State.text(s, "type")) && today.equals(State.text(s, "date"));
        }
        state().add("share_logs", obj("uid", me, "type", type, "date", today));
        if (earned) return obj("integral_remark", "");
        JsonObject u = state().find("users", "uid", me);
        String had = u == null ? null : State.text(u, "integral");
        if (u != null) u.addProperty("integral", (had == null ? 0 : Integer.parseInt(had)) + 5);
        return obj("integral_remark", "分享成功，积分+5");
    }

    // ---- member area: the task centre and the points history (points as in Member) ----

    /** My points and the tasks: daily and new-user ones, new-user first while one is left (newuser_is_first 1). */
    public Object myTask(Req r) {
        String uid = requireLogin(r);
        com.google.gson.JsonArray everyday = new com.google.gson.JsonArray(), newuser = new com.google.gson.JsonArray();
        boolean newLeft = false;
        for (com.google.gson.JsonElement e : state().list("member_tasks")) {
            String code = State.text(e, "code");
            boolean done = Member.taskDone(state(), uid, code);
            JsonObject t = obj("name", State.text(e, "name"), "integral", State.text(e, "integral"), "is_complete", done ? 1 : 0, "code", code);
            if ("newuser".equals(State.text(e, "kind"))) {
                newuser.add(t);
                newLeft |= !done;
            } else {
                everyday.add(t);
            }
        }
        return obj("integral", Member.balance(state(), uid) + ".00", "newuser_is_first", newLeft ? 1 : 0,
                "my_task_everyday", everyday, "my_task_newuser", newuser);
    }

    /** My points history, newest first, 10 a page: desc, add_time, integral (+10 / -200). */
    public Object myntegrallog(Req r) {
        String uid = requireLogin(r);
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject l : state().where("integral_logs", "uid", uid)) {
            int n = Member.num(l, "integral");
            rows.add(0, obj("desc", l.get("desc"), "add_time", l.get("add_time"), "integral", (n > 0 ? "+" : "") + n));
        }
        return page(rows, r, 10);
    }
}
