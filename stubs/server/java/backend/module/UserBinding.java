// Part of the backend stand-in (stubs/server): module userBinding (QQ / WeChat sign-in).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonObject;

/**
 * Third-party sign-in. State list "user_bindings": openid, type (1 QQ, 2 WeChat), uid; written by
 * user?a=regmobile when a phone is bound.
 */
public class UserBinding extends Module {

    /** A bound openid logs its user in (the user as user?a=login answers); "1" when not bound. */
    public Object isbinding(Req r) {
        JsonObject b = state().find("user_bindings", "openid", r.str("openid", ""));
        if (b == null || !r.str("type", "").equals(State.text(b, "type"))) return Reply.fail("1", "未绑定手机号");
        JsonObject u = state().find("users", "uid", State.text(b, "uid"));
        r.login(State.text(u, "uid"));
        return without(u, "passwd");
    }
}
