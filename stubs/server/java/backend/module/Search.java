// Part of the backend stand-in (stubs/server): module search.
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Search. Goods categories: state "goods_types" (one: type_id, name; two: its sub-categories with
 * type_id, name, image) and "type_goods" (id, type_id, name, image, price). Hot keywords: state
 * list "hot_keywords" (keywords).
 */
public class Search extends Module {

    /** The two-level goods categories. */
    public Object typeinfo(Req r) {
        JsonArray types = state().list("goods_types");
        return types.size() == 0 ? Reply.empty() : Reply.ok(types);
    }

    /** The goods of one category (tid = a type_id, first or second level). */
    public Object tid(Req r) {
        String tid = r.str("tid", "");
        JsonArray goods = new JsonArray();
        for (JsonElement g : state().list("type_goods")) {
            if (tid.equals(State.text(g, "type_id"))) goods.add(without(g.getAsJsonObject(), "type_id"));
        }
        return obj("goods", goods);
    }

    /** The hot keywords (hot) and the user's history (his, kept by the app itself: empty here). */
    public Object hot(Req r) {
        return obj("hot", state().list("hot_keywords"), "his", new JsonArray());
    }
}
