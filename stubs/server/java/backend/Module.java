// Part of the backend stand-in (stubs/server): the base of the handler classes in backend.module.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of one backend module: /mobile/user?a=login runs {@code public Object login(Req r)} of
 * backend.module.User (one instance per Backend). Handlers run one at a time, holding the State's
 * lock, so they may read and change the state freely.
 */
public abstract class Module {
    private static final SecureRandom RANDOM = new SecureRandom();
    Backend backend;

    protected Backend backend() {
        return backend;
    }

    protected State state() {
        return backend.state();
    }

    /** The logged-in user's uid, or null. */
    protected String uid(Req r) {
        return r.uid();
    }

    /** The logged-in user's uid; when nobody is logged in, answers "1001" 请先登录 instead. */
    protected String requireLogin(Req r) {
        String uid = r.uid();
        if (uid == null) throw new Reply.Stop(Reply.fail("1001", "请先登录"));
        return uid;
    }

    /** One page of the items (param "page", 1-based, default 1); an empty page is Reply.empty(). */
    protected Reply page(List<? extends JsonElement> items, Req r, int pageSize) {
        int page = Math.max(1, r.intv("page", 1));
        int from = (page - 1) * pageSize;
        if (from >= items.size()) return Reply.empty();
        JsonArray out = new JsonArray();
        for (JsonElement e : items.subList(from, Math.min(items.size(), from + pageSize))) out.add(e);
        return Reply.ok(out);
    }

    protected Reply page(JsonArray items, Req r, int pageSize) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : items) l.add(e);
        return page(l, r, pageSize);
    }

    /** Makes a random 6-digit SMS code for the mobile, keeps it in state "sms_codes" and logs it. */
    protected String smsCode(String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        state().remove("sms_codes", "mobile", mobile);
        state().add("sms_codes", obj("mobile", mobile, "code", code));
        Backend.log("SMS to " + mobile + ": " + code);
        return code;
    }

    /** Whether the code is the last one sent to the mobile. */
    protected boolean checkSms(String mobile, String code) {
        JsonObject o = state().find("sms_codes", "mobile", mobile);
        return o != null && code != null && code.equals(State.text(o, "code"));
    }

    /** A JSON object from key, value pairs; values as in Reply.ok (JsonElement, String, number, bean...). */
    protected static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add(String.valueOf(keyValues[i]), Reply.tree(keyValues[i + 1]));
        }
        return o;
    }

    /** A deep copy of the object without the given keys (e.g. a user without "passwd"). */
    public static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String k : keys) copy.remove(k);
        return copy;
    }
}
