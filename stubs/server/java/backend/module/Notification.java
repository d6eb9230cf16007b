// Part of the backend stand-in (stubs/server): module notification (message centre).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The message centre. State list "notifications": notifi_id, uid, type ("1" system notice, "2"
 * trade logistics), title, content, ctime, is_read (1 read). Users who have read "about us" since
 * it last changed are in list "aboutus_read" (uid). Interaction messages (notification?a=
 * interaction) are counted from list "interactions" (uid, title, is_read) when it exists.
 */
public class Notification extends Module {

    private static boolean unread(JsonObject n) {
        return !"1".equals(State.text(n, "is_read"));
    }

    /** Unread counts (is_system, is_logistics, interaction_num, is_aboutus) and the latest of each kind. */
    public Object getnewmsg(Req r) {
        // Asked by the home tab before any login too: a visitor has no messages.
        String me = uid(r) == null ? "" : uid(r);
        int sys = 0, log = 0, inter = 0;
        JsonArray system = new JsonArray(), logistics = new JsonArray();
        List<JsonObject> mine = state().where("notifications", "uid", me);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject n = mine.get(i);
            boolean isSys = "1".equals(State.text(n, "type"));
            if (unread(n)) {
                if (isSys) sys++;
                else log++;
            }
            JsonArray latest = isSys ? system : logistics;
            if (latest.size() == 0) latest.add(obj("title", n.get("title"), "ctime", n.get("ctime"), "content", n.get("content")));
        }
        String interTitle = "";
        for (JsonObject n : state().where("interactions", "uid", me)) {
            if (unread(n)) inter++;
            interTitle = State.text(n, "title");
        }
        int about = state().find("aboutus_read", "uid", me) == null ? 1 : 0;
        return obj("is_system", sys, "is_logistics", log, "is_aboutus", about, "interaction_num", inter,
                "interaction_title", interTitle, "system", system, "logistics", logistics);
    }

    /** My messages of one type (1 system, 2 logistics), latest first; 1006 when there are none. */
    public Object getmessage(Req r) {
        String me = requireLogin(r), type = r.str("type", "1");
        JsonArray out = new JsonArray();
        List<JsonObject> mine = state().where("notifications", "uid", me);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject n = mine.get(i);
            if (type.equals(State.text(n, "type"))) {
                JsonObject row = without(n, "uid");
                row.addProperty("is_read", unread(n) ? 0 : 1);
                out.add(row);
            }
        }
        return out.size() == 0 ? Reply.empty() : out;
    }

    /** Marks one message (notificat_id) or, with "all", every message of mine read. */
    public Object readnotifimsg(Req r) {
        String me = requireLogin(r), id = r.str("notificat_id", "");
        int n = 0;
        for (JsonObject m : state().where("notifications", "uid", me)) {
            if ("all".equals(id) || id.equals(State.text(m, "notifi_id"))) {
                m.addProperty("is_read", 1);
                n++;
            }
        }
        return n == 0 ? Reply.fail("1", "消息不存在") : Reply.ok();
    }

    /** Opening "about us" clears its dot. */
    public Object aboutus(Req r) {
        String me = requireLogin(r);
        if (state().find("aboutus_read", "uid", me) == null) state().add("aboutus_read", obj("uid", me));
        return Reply.ok();
    }

    // ---- interaction notices (core area) ----
    // List "interactions": interaction_id, uid (to whom), link_type, link_id, is_exist (1 = the linked
    // thing is gone), from_uid, title, content, add_time, is_read.

    /** My interaction notices, newest first, 10 a page, with the sender's name and head; 1006 when none. */
    public Object interaction(Req r) {
        String me = requireLogin(r);
        JsonArray out = new JsonArray();
        List<JsonObject> mine = state().where("interactions", "uid", me);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject n = without(mine.get(i), "uid");
            JsonObject from = state().find("users", "uid", State.text(n, "from_uid"));
            n.addProperty("is_read", unread(n) ? 0 : 1);
            n.add("from_name", from == null ? null : from.get("nickname"));
            n.add("from_headimg", from == null ? null : from.get("avatar"));
            out.add(n);
        }
        return page(out, r, 10);
    }

    /** Marks one of my interaction notices (interaction_id) or, with "all", all of them read. */
    public Object readmsg(Req r) {
        String me = requireLogin(r), id = r.str("interaction_id", "");
        int n = 0;
        for (JsonObject m : state().where("interactions", "uid", me)) {
            if ("all".equals(id) || id.equals(State.text(m, "interaction_id"))) {
                m.addProperty("is_read", 1);
                n++;
            }
        }
        return n == 0 && !"all".equals(id) ? Reply.fail("1", "消息不存在") : Reply.ok();
    }
}
