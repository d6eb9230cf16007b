// Part of the backend stand-in (stubs/server): module tgqSearch (the search over everything).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

/**
 * One keyword over every kind of item: the shop's goods ("shop_goods"), experts by name and by
 * specialty ("experts", "expert_info"), column articles ("columns"), articles ("contents"), the
 * treasure circle's items ("circle_posts") and the Discover cards ("find_items").
 */
public class TgqSearch extends Module {

    /** Everything whose text holds "keywords", one list per kind; 1006 when nothing is found. */
    public Object index(Req r) {
        String key = r.str("keywords", "").trim();
        if (key.isEmpty()) return Reply.fail("1003", "请输入关键词");
        JsonArray goods = new JsonArray(), expert = new JsonArray(), recommend = new JsonArray(), articles = new JsonArray(),
                content = new JsonArray(), things = new JsonArray(), find = new JsonArray();
        for (JsonElement e : state().list("shop_goods")) {
            if (Shop.matches(e.getAsJsonObject(), key)) goods.add(Shop.tiles(Collections.singletonList(e.getAsJsonObject())).get(0));
        }
        for (JsonElement e : state().list("experts")) {
            JsonObject x = e.getAsJsonObject();
            if (has(x, "name", key)) {
                expert.add(expert(x));
            } else if (x.get("specialty_arr") != null && x.get("specialty_arr").toString().contains(key)) {
                recommend.add(expert(x));
            }
        }
        for (JsonElement e : state().list("columns")) {
            JsonObject c = e.getAsJsonObject();
            if (!"1".equals(State.text(c, "status")) || !(has(c, "title", key) || has(c, "subtitle", key))) continue;
            JsonArray img = c.getAsJsonArray("carousel_img");
            articles.add(obj("article_id", c.get("article_id"), "cat_id", c.get("cat_id"), "title", c.get("title"),
                    "subtitle", c.get("subtitle"), "look_num", c.get("look_num"),
                    "evalu_num", String.valueOf(state().where("column_evalus", "article_id", State.text(c, "article_id")).size()),
                    "carousel_img", img == null || img.size() == 0 ? "" : img.get(0).getAsString()));
        }
        for (JsonElement e : state().list("contents")) {
            JsonObject c = e.getAsJsonObject();
            if (!has(c, "title", key)) continue;
            content.add(obj("id", c.get("id"), "title", c.get("title"), "look_num", c.get("look_num"),
                    "evalu_num", String.valueOf(state().where("content_comments", "content_id", State.text(c, "id")).size())));
        }
        for (JsonElement e : state().list("circle_posts")) {
            JsonObject t = e.getAsJsonObject();
            if (!has(t, "desc", key)) continue;
            JsonArray img = t.getAsJsonArray("img");
            JsonObject reply = state().find("appraisal_replies", "thing_id", State.text(t, "thing_id"));
            things.add(obj("thing_id", t.get("thing_id"), "desc", t.get("desc"),
                    "img", img == null || img.size() == 0 ? "" : img.get(0).getAsString(),
                    "img_size", String.valueOf(img == null ? 0 : img.size()),
                    "result_type", reply == null ? 0 : reply.get("result_type").getAsInt()));
        }
        for (JsonElement e : state().list("find_items")) {
            JsonObject f = e.getAsJsonObject();
            if (!has(f, "title", key)) continue;
            JsonArray img = f.getAsJsonArray("img");
            f = obj("rela_type", f.get("rela_type"), "rela_id", f.get("rela_id"), "cat_id", f.get("cat_id"),
                    "tag_name", f.get("tag_name"), "title", f.get("title"), "evalu_num", f.get("evalu_num"),
                    "img", img == null || img.size() == 0 ? "" : img.get(0).getAsString());
            find.add(f);
        }
        if (goods.size() + expert.size() + recommend.size() + articles.size() + content.size() + things.size() + find.size() == 0) {
            return Reply.empty();
        }
        return obj("goods", goods, "expert", expert, "expert_recommend", recommend, "articles", articles,
                "content", content, "things", things, "find", find);
    }

    private JsonObject expert(JsonObject x) {
        String id = State.text(x, "expert_id");
        JsonObject info = state().find("expert_info", "expert_id", id);
        return obj("id", id, "name", x.get("name"), "headimg", x.get("headimg"), "specialty_arr", x.get("specialty_arr"),
                "desc", info == null ? "" : info.get("professional"),
                "arbit_num", String.valueOf(state().where("appraisal_applies", "expert_id", id).size()));
    }

    private static boolean has(JsonObject o, String field, String key) {
        String v = State.text(o, field);
        return v != null && v.contains(key);
    }
}
