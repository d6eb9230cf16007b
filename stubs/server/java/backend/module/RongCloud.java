// Part of the backend stand-in (stubs/server): module rongCloud (IM tokens and user cards).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class RongCloud extends Module {

    /** Name, avatar and IM token of the user "uid". */
    public Object gettoken(Req r) {
        JsonObject u = state().find("users", "uid", r.str("uid", ""));
        return u == null ? Reply.fail("1", "用户不存在") : card(r.str("uid"), u);
    }

    /** The same for each of "uids" ([1, 2] or repeated), in order; unknown users give an empty card. */
    public Object gettokens(Req r) {
        JsonArray out = new JsonArray();
        for (String uid : r.list("uids")) out.add(card(uid, state().find("users", "uid", uid)));
        return out;
    }

    /** The customer service's uid (state "config".kefu_uid). */
    public Object get_kefu_user_id(Req r) {
        String uid = State.text(state().obj("config"), "kefu_uid");
        return uid == null ? Reply.empty() : obj("uid", uid);
    }

    private static JsonObject card(String uid, JsonObject u) {
        String name = u == null ? "" : State.text(u, "nickname");
        String avatar = u == null ? "" : State.text(u, "avatar");
        return obj("uid", uid, "name", name == null ? "" : name, "avatar", avatar == null ? "" : avatar,
                "token", "imtoken-" + uid);
    }

    /** Records the device, phone and app channel reported after binding a phone (state list "channel_devices"). */
    public Object upchanneldevice(Req r) {
        if (r.str("mobile", "").isEmpty()) return Reply.fail("1002", "手机号不能为空");
        state().remove("channel_devices", "mobile", r.str("mobile"));
        state().add("channel_devices", obj("device_token", r.str("device_token", ""), "mobile", r.str("mobile"),
                "type", r.str("type", "")));
        return Reply.ok();
    }
}
