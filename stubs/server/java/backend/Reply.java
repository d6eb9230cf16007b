// Part of the backend stand-in (stubs/server): one answer, {"status":"0","error":"","data":...}.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * An answer of the app's backend. Status "0" is success, "1006" no data (or the end of a list),
 * anything else an error whose text is in "error". A handler returns a Reply or any data object
 * (then wrapped by {@link #ok(Object)}), or throws {@link Stop} to answer at once.
 */
public final class Reply {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final String status;
    public final String error;
    public final JsonElement data;
    private final JsonObject extra = new JsonObject();

    private Reply(String status, String error, JsonElement data) {
        this.status = status;
        this.error = error;
        this.data = data;
    }

    /** Success with data: a JsonElement, Map, List, String or any bean (serialised with Gson). */
    public static Reply ok(Object data) {
        return new Reply("0", "", tree(data));
    }

    /** Success without data. */
    public static Reply ok() {
        return new Reply("0", "", null);
    }

    /** Status "1006": nothing there, or no more pages. */
    public static Reply empty() {
        return new Reply("1006", "暂无数据", null);
    }

    public static Reply fail(String status, String error) {
        return new Reply(status, error, null);
    }

    /** Adds a field beside status/error/data (some answers carry e.g. a count there). */
    public Reply put(String key, Object value) {
        extra.add(key, tree(value));
        return this;
    }

    /** What a handler returned, as a Reply (null is a plain success). */
    public static Reply of(Object result) {
        if (result instanceof Reply) return (Reply) result;
        return result == null ? ok() : ok(result);
    }

    /** Any object as a Gson tree (null becomes JsonNull). */
    public static JsonElement tree(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        if (o instanceof JsonElement) return (JsonElement) o;
        return GSON.toJsonTree(o);
    }

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("error", error);
        if (data != null) o.add("data", data);
        for (String k : extra.keySet()) o.add(k, extra.get(k));
        return o;
    }

    @Override
    public String toString() {
        return GSON.toJson(toJson());
    }

    /** Thrown by a handler (or a Module helper such as requireLogin) to answer with this reply. */
    public static class Stop extends RuntimeException {
        public final Reply reply;

        public Stop(Reply reply) {
            super(reply.status + " " + reply.error, null, false, false);
            this.reply = reply;
        }
    }
}
