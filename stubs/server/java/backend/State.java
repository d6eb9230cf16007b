// Part of the backend stand-in (stubs/server): the in-memory data, loaded from the JSON data file.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The stand-in's data: one JSON object whose members are named lists (users, goods, ...) and
 * named objects (bootpage, app_version, config). Every access locks the State; request handlers
 * already run while holding that lock, tests may read and change it directly.
 */
public class State {
    private final JsonObject root;

    public State(JsonObject root) {
        this.root = root;
    }

    public static State load(String file) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        return new State(JsonParser.parseString(text).getAsJsonObject());
    }

    /** The whole data object. */
    public synchronized JsonObject root() {
        return root;
    }

    /** The list with this name, created empty when absent. */
    public synchronized JsonArray list(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            root.add(name, e);
        }
        return e.getAsJsonArray();
    }

    /** The object with this name, created empty when absent. */
    public synchronized JsonObject obj(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            root.add(name, e);
        }
        return e.getAsJsonObject();
    }

    /** The first object of the list whose key has this value (compared as text), or null. */
    public synchronized JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            if (matches(e, key, value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** All objects of the list whose key has this value (compared as text), in list order. */
    public synchronized List<JsonObject> where(String list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (matches(e, key, value)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Appends the object to the list and returns it. */
    public synchronized JsonObject add(String list, JsonObject o) {
        list(list).add(o);
        return o;
    }

    /** Removes the objects whose key has this value; returns how many went. */
    public synchronized int remove(String list, String key, String value) {
        int n = 0;
        for (Iterator<JsonElement> it = list(list).iterator(); it.hasNext(); ) {
            if (matches(it.next(), key, value)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** The next numeric id of the list: the largest "id" in it plus one ("1" for an empty list). */
    public synchronized String nextId(String list) {
        return nextId(list, "id");
    }

    /** The next numeric value of the key in the list (largest plus one). */
    public synchronized String nextId(String list, String key) {
        long max = 0;
        for (JsonElement e : list(list)) {
            String v = text(e, key);
            if (v != null && v.matches("\\d{1,18}")) max = Math.max(max, Long.parseLong(v));
        }
        return String.valueOf(max + 1);
    }

    /** The value of the key as text when it is a JSON primitive, else null. */
    public static String text(JsonElement o, String key) {
        if (o == null || !o.isJsonObject()) return null;
        JsonElement v = o.getAsJsonObject().get(key);
        return v != null && v.isJsonPrimitive() ? v.getAsString() : null;
    }

    private static boolean matches(JsonElement e, String key, String value) {
        String v = text(e, key);
        return v != null && v.equals(value);
    }

    @Override
    public synchronized String toString() {
        return root.toString();
    }
}
