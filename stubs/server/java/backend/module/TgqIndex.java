// Part of the backend stand-in (stubs/server): module tgqIndex (home page data).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;

import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class TgqIndex extends Module {

    /** The boot-page ad (MainActivity): adv_pics, adv_type, cat_id, adv_urls from state "bootpage". */
    public Object bootpage(Req r) {
        JsonObject ad = state().obj("bootpage");
        return ad.size() == 0 ? Reply.empty() : ad;
    }

    // ---- home page (core area) ----
    // State "home": the home page's blocks (banner, adv_expert, adv_appraisal, hot_catgs, adv_middle,
    // adv_img, adv_id). "home_goods": recommended goods (goods_id, name, jingle, price, image).
    // "replies": experts' replies to items of list "things" (reply_id, thing_id, expert_id, rtype "0"
    // voice / "1" text, voice, voice_length, rdesc, price, reply_time); who heard or read a reply is
    // in list "listens" (uid, reply_id, thing_id).

    /**
     * The home page's blocks; with thing_id, that item's latest expert reply as a feed row
     * (data.appraisal, one row), 1002 when the item has no reply.
     */
    public Object index(Req r) {
        String thingId = r.str("thing_id");
        if (thingId != null) {
            JsonArray rows = new JsonArray();
            List<JsonObject> replies = state().where("replies", "thing_id", thingId);
            if (replies.isEmpty()) return Reply.fail("1002", "该鉴定不存在");
            rows.add(replyRow(replies.get(replies.size() - 1), uid(r)));
            return obj("appraisal", rows);
        }
        JsonObject home = state().obj("home");
        return home.size() == 0 ? Reply.empty() : home;
    }

    /**
     * Home feeds, 10 a page: type 1 recommended goods, type 2 the newest expert replies (with
     * whether the caller has heard them).
     */
    public Object getindexdata(Req r) {
        String type = r.str("type", "");
        if ("1".equals(type)) return page(state().list("home_goods"), r, 10);
        if (!"2".equals(type)) return Reply.fail("1", "参数错误");
        JsonArray rows = new JsonArray();
        JsonArray replies = state().list("replies");
        for (int i = replies.size() - 1; i >= 0; i--) rows.add(replyRow(replies.get(i).getAsJsonObject(), uid(r)));
        return page(rows, r, 10);
    }

    /** A reply as the feed shows it: the item, the expert, the reply and the caller's listen state. */
    private JsonObject replyRow(JsonObject reply, String me) {
        String thingId = State.text(reply, "thing_id"), replyId = State.text(reply, "reply_id");
        JsonObject thing = state().find("things", "thing_id", thingId);
        JsonObject ex = state().find("experts", "expert_id", State.text(reply, "expert_id"));
        StringBuilder sp = new StringBuilder();
        if (ex != null && ex.has("specialty_arr")) {
            for (JsonElement e : ex.getAsJsonArray("specialty_arr")) sp.append(sp.length() == 0 ? "" : "、").append(e.getAsString());
        }
        int heard = 0;
        boolean mine = false;
        for (JsonElement e : state().list("listens")) {
            String rid = State.text(e, "reply_id");
            if (rid == null ? thingId.equals(State.text(e, "thing_id")) : rid.equals(replyId)) {
                heard++;
                mine |= me != null && me.equals(State.text(e, "uid"));
            }
        }
        JsonElement img = thing == null ? new JsonArray() : thing.get("img");
        return obj("thing_id", thingId, "vip_id", thing == null ? "" : thing.get("uid"),
                "result_type", thing == null ? "0" : thing.get("result_type"), "desc", thing == null ? "" : thing.get("desc"),
                "img", img, "thumb_img", img, "reply_id", replyId, "expert_id", reply.get("expert_id"),
                "reply_vip_id", ex == null || !ex.has("uid") ? "" : ex.get("uid"), "reply_time", reply.get("reply_time"),
                "expert_name", ex == null ? "" : ex.get("name"), "headimg", ex == null ? "" : ex.get("headimg"),
                "specialty", sp.toString(), "voice", reply.has("voice") ? reply.get("voice") : "",
                "voice_length", reply.has("voice_length") ? reply.get("voice_length") : "0",
                "listen_num", String.valueOf(heard), "likes_num", String.valueOf(state().where("likes", "thing_id", thingId).size()),
                "price", reply.get("price"), "is_listen", mine ? 1 : 0, "is_likes", 0,
                "rdesc", reply.has("rdesc") ? reply.get("rdesc") : "", "rtype", reply.get("rtype"), "type", "0",
                "resell_price", reply.has("resell_price") ? reply.get("resell_price") : "0.00");
    }
}
