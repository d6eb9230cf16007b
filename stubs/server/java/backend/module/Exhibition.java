// Part of the backend stand-in (stubs/server): module exhibition (agreements and rules texts).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;

import com.google.gson.JsonObject;

/** Agreements are state list "agreements": agreement_num (e.g. TGQOKS005), title, content. */
public class Exhibition extends Module {

    /** One agreement's text by its number. */
    public Object get_agreement(Req r) {
        JsonObject a = state().find("agreements", "agreement_num", r.str("agreement_num", ""));
        return a == null ? Reply.fail("1002", "协议不存在") : obj("content", a.get("content"));
    }

    // ---- venues (拍场, member area): state list "exhibitions": exhibition_id, name, header, desc, img (urls),
    // add_time, status (text); the daily notice is object "exhibition_notice" (content) ----

    /** Venues, newest first, 10 a page. */
    public Object index(Req r) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : state().list("exhibitions")) {
            JsonObject x = e.getAsJsonObject();
            rows.add(0, obj("exhibition_id", x.get("exhibition_id"), "img", x.get("img"), "desc", x.get("desc"),
                    "header", x.get("header"), "name", x.get("name"), "add_time", x.get("add_time")));
        }
        return page(rows, r, 10);
    }

    /** The venues' notice. */
    public Object get_exhibition_agreement(Req r) {
        JsonObject n = state().obj("exhibition_notice");
        return n.has("content") ? obj("content", n.get("content")) : Reply.empty();
    }

    /** One venue (id): its status, time, name, text, header and pictures. */
    public Object detail(Req r) {
        JsonObject x = state().find("exhibitions", "exhibition_id", r.str("id", ""));
        if (x == null) return Reply.fail("1006", "该拍场不存在");
        return obj("status", x.get("status"), "add_time", x.get("add_time"), "name", x.get("name"), "desc", x.get("desc"),
                "header", x.get("header"), "img", x.get("img"));
    }
}
