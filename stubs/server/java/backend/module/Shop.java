// Part of the backend stand-in (stubs/server): module shop (stores and the goods search).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stores and their goods. State list "shop_stores": store_id, store_name, st_pics, st_man, st_tel,
 * user_id (the owner, for chat), area_info, st_jianle, scores_num (good-rating rate, e.g. "0.98").
 * State list "shop_goods": id, name, desc, jingle, price, image (list), customer (its store_id),
 * add_time. Collected stores: state list "store_collects" (uid, store_id).
 */
public class Shop extends Module {

    /** One store (store_id) as a one-item list, with its goods count, fans and whether I collect it. */
    public Object getshops(Req r) {
        JsonObject s = store(state(), r.str("store_id", ""));
        if (s == null) return Reply.fail("1002", "店铺不存在");
        JsonArray out = new JsonArray();
        out.add(storeInfo(s, uid(r)));
        return out;
    }

    /** A store's goods: default order, is_new=true newest first, or is_price ASC / DESC. */
    public Object getgoods(Req r) {
        String sid = r.str("store_id", "");
        if (store(state(), sid) == null) return Reply.fail("1002", "店铺不存在");
        List<JsonObject> goods = state().where("shop_goods", "customer", sid);
        if ("true".equals(r.str("is_new"))) {
            Collections.sort(goods, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return State.text(b, "add_time").compareTo(State.text(a, "add_time"));
                }
            });
        }
        sortByPrice(goods, r.str("is_price"));
        return goods.isEmpty() ? Reply.empty() : Reply.ok(tiles(goods));
    }

    /**
     * Goods whose name (or line) holds "name" (all when empty), optionally within min_price..max_price
     * (a max of 0 is no upper bound) and sorted by is_price ASC / DESC; 1006 when none.
     */
    public Object searchgoods(Req r) {
        String name = r.str("name", "");
        double min = num(r.str("min_price")), max = num(r.str("max_price"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state().list("shop_goods")) {
            JsonObject g = e.getAsJsonObject();
            double price = num(State.text(g, "price"));
            if (!matches(g, name) || price < min || (max > 0 && price > max)) continue;
            found.add(g);
        }
        sortByPrice(found, r.str("is_price"));
        return found.isEmpty() ? Reply.empty() : Reply.ok(tiles(found));
    }

    /**
     * Stores whose name, or one of whose goods, matches "name", each with its first three goods;
     * is_goodnum SORT_ASC / SORT_DESC sorts by the number of goods, is_scores keeps the stores rated
     * at least that rate. 1006 when none.
     */
    public Object searchshopgoods(Req r) {
        String name = r.str("name", "");
        double scores = num(r.str("is_scores"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state().list("shop_stores")) {
            JsonObject s = e.getAsJsonObject();
            List<JsonObject> goods = state().where("shop_goods", "customer", State.text(s, "store_id"));
            boolean hit = name.isEmpty() || State.text(s, "store_name").contains(name);
            for (JsonObject g : goods) hit |= matches(g, name);
            if (!hit || goods.isEmpty() || num(State.text(s, "scores_num")) < scores) continue;
            JsonArray info = new JsonArray();
            for (JsonObject g : goods.subList(0, Math.min(3, goods.size()))) {
                info.add(obj("id", g.get("id"), "image", first(g), "price", g.get("price")));
            }
            rows.add(obj("store_id", s.get("store_id"), "store_name", s.get("store_name"), "st_pics", s.get("st_pics"),
                    "goods_info", info, "goods_count", goods.size()));
        }
        final String sort = r.str("is_goodnum", "");
        if (!sort.isEmpty()) {
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int c = a.get("goods_count").getAsInt() - b.get("goods_count").getAsInt();
                    return "SORT_DESC".equals(sort) ? -c : c;
                }
            });
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) out.add(without(o, "goods_count"));
        return out.size() == 0 ? Reply.empty() : Reply.ok(out);
    }

    /** Collects the store. */
    public Object storecollect(Req r) {
        String uid = requireLogin(r);
        String sid = r.str("store_id", "");
        if (store(state(), sid) == null) return Reply.fail("1002", "店铺不存在");
        if (collected(uid, sid)) return Reply.fail("1003", "已收藏");
        state().add("store_collects", obj("uid", uid, "store_id", sid));
        return Reply.ok();
    }

    /** No longer collects the store. */
    public Object canclestore(Req r) {
        String uid = requireLogin(r);
        String sid = r.str("store_id", "");
        if (!collected(uid, sid)) return Reply.fail("1003", "未收藏");
        JsonArray list = state().list("store_collects");
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonElement e = list.get(i);
            if (uid.equals(State.text(e, "uid")) && sid.equals(State.text(e, "store_id"))) list.remove(i);
        }
        return Reply.ok();
    }

    /** The stores I collect. */
    public Object getcollectshops(Req r) {
        String uid = requireLogin(r);
        JsonArray out = new JsonArray();
        for (JsonObject c : state().where("store_collects", "uid", uid)) {
            JsonObject s = store(state(), State.text(c, "store_id"));
            if (s != null) out.add(storeInfo(s, uid));
        }
        return out.size() == 0 ? Reply.empty() : Reply.ok(out);
    }

    private JsonObject storeInfo(JsonObject s, String uid) {
        String sid = State.text(s, "store_id");
        JsonObject o = s.deepCopy();
        o.addProperty("goods_num", String.valueOf(state().where("shop_goods", "customer", sid).size()));
        o.addProperty("store_collect", String.valueOf(state().where("store_collects", "store_id", sid).size()));
        o.addProperty("is_collect", uid != null && collected(uid, sid) ? "1" : "0");
        return o;
    }

    private boolean collected(String uid, String sid) {
        for (JsonObject c : state().where("store_collects", "uid", uid)) {
            if (sid.equals(State.text(c, "store_id"))) return true;
        }
        return false;
    }

    static JsonObject store(State state, String sid) {
        return state.find("shop_stores", "store_id", sid);
    }

    /** The grid tiles of goods: id, name, price, jingle and the first picture. */
    static JsonArray tiles(List<JsonObject> goods) {
        JsonArray out = new JsonArray();
        for (JsonObject g : goods) {
            out.add(obj("id", g.get("id"), "name", g.get("name"), "price", g.get("price"), "jingle", g.get("jingle"),
                    "image", first(g)));
        }
        return out;
    }

    /** The first picture of the goods, or "". */
    static String first(JsonObject g) {
        JsonArray img = g.getAsJsonArray("image");
        return img == null || img.size() == 0 ? "" : img.get(0).getAsString();
    }

    static boolean matches(JsonObject g, String key) {
        if (key.isEmpty()) return true;
        String name = State.text(g, "name"), jingle = State.text(g, "jingle");
        return (name != null && name.contains(key)) || (jingle != null && jingle.contains(key));
    }

    static void sortByPrice(List<JsonObject> goods, final String order) {
        if (!"ASC".equals(order) && !"DESC".equals(order)) return;
        Collections.sort(goods, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Double.compare(num(State.text(a, "price")), num(State.text(b, "price")));
                return "DESC".equals(order) ? -c : c;
            }
        });
    }

    static double num(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
