// Part of the backend stand-in (stubs/server): module tgqfind (the Discover feed).
package backend.module;

import backend.Module;
import backend.Req;
import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * The Discover feed. State list "find_items": rela_type, rela_id, cat_id (where a tap leads),
 * is_top, style_type (1 promotion), img (0-3 pictures), title, tag_name, evalu_num, show_time.
 */
public class Tgqfind extends Module {

    /** The cards, pinned ones first, 10 a page; "keywords" keeps the cards whose title holds it. */
    public Object index(Req r) {
        String keywords = r.str("keywords", "");
        JsonArray top = new JsonArray(), rest = new JsonArray();
        for (JsonElement e : state().list("find_items")) {
            String title = State.text(e, "title");
            if (!keywords.isEmpty() && (title == null || !title.contains(keywords))) continue;
            ("1".equals(State.text(e, "is_top")) ? top : rest).add(e);
        }
        top.addAll(rest);
        return page(top, r, 10);
    }
}
